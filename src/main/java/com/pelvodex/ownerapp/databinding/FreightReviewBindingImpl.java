/*
 * Binds a FreightModel and an ElementsListResponseModel onto a freight review screen, and writes
 * edits of two price fields and two checkboxes back into the FreightModel. setItem and setFreight
 * store their model, set a dirty bit and request a rebind. executeBindings later takes the pending
 * bits, works out texts and visibilities, and pushes them into the views held here and in the
 * superclass. mDirtyFlags is shared by the setters and the binding pass, and access to it is
 * guarded by synchronizing on this instance. The constructor assigns every view field before
 * invalidateAll, because the first pass both fills the views and attaches the reverse listeners.
 */
package com.pelvodex.ownerapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.ElementModel;
import com.pelvodex.ownerapp.model.ElementsListResponseModel;
import com.pelvodex.ownerapp.model.FreightModel;
import com.pelvodex.ownerapp.view.customViews.FontFitTextView;

import java.util.List;

/**
 * Bits 0x1 (item), 0x2 (freight) and 0x4 (full rebind) come from outside executeBindings. Each
 * higher bit is set only inside executeBindings, to record which branch of a condition was taken
 * so later steps know which values to read.
 */
public class FreightReviewBindingImpl extends FreightReviewBinding  {

    /**
     * No included layouts are passed to mapBindings, so every view comes from this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 22 to 44 of the array that mapBindings returns. The private
     * constructor reads that array by index, so a slot number changed here must be changed there
     * too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296352, 22);
        sViewsWithIds.put(R.id.priceTxt, 23);
        sViewsWithIds.put(2131296401, 24);
        sViewsWithIds.put(2131296316, 25);
        sViewsWithIds.put(2131296462, 26);
        sViewsWithIds.put(2131296612, 27);
        sViewsWithIds.put(R.id.srcDot, 28);
        sViewsWithIds.put(R.id.dstDot, 29);
        sViewsWithIds.put(R.id.lineLoc, 30);
        sViewsWithIds.put(R.id.srcLayout, 31);
        sViewsWithIds.put(R.id.dstLayout, 32);
        sViewsWithIds.put(R.id.vehicle_dot, 33);
        sViewsWithIds.put(R.id.freight_dot, 34);
        sViewsWithIds.put(R.id.packing_dot, 35);
        sViewsWithIds.put(R.id.weight_dot, 36);
        sViewsWithIds.put(R.id.line, 37);
        sViewsWithIds.put(R.id.weightLayout, 38);
        sViewsWithIds.put(2131296513, 39);
        sViewsWithIds.put(2131296649, 40);
        sViewsWithIds.put(2131296341, 41);
        sViewsWithIds.put(2131296411, 42);
        sViewsWithIds.put(2131296533, 43);
        sViewsWithIds.put(2131296535, 44);
    }
    // views
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    /**
     * Shows the vehicle text built at the end of executeBindings, or the dash string when no
     * vehicle id is set.
     */
    @NonNull
    private final AppCompatTextView mboundView14;
    @NonNull
    private final AppCompatTextView mboundView16;
    @NonNull
    private final AppCompatTextView mboundView18;
    /**
     * Also supplies the Resources used to look up the R.string.tuna text that follows the weight.
     */
    @NonNull
    private final AppCompatTextView mboundView19;
    @NonNull
    private final AppCompatTextView mboundView21;
    @NonNull
    private final AppCompatTextView mboundView6;
    /**
     * Checked state mirrors saveFrom. The box is enabled only while the freight's fromId is null.
     */
    @NonNull
    private final CheckBox mboundView8;
    /**
     * Checked state mirrors saveTo. The box is enabled only while the freight's toId is null.
     */
    @NonNull
    private final CheckBox mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener cargoPriceEtandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after the user edits cargoPriceEt and copies the new text into the bound freight's
        // cargoPrice.
        @Override
        public void onChange() {
            // Inverse of model.cargoPrice
            //         is model.setCargoPrice((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(cargoPriceEt);
            // localize variables for thread safety
            FreightModel model = mFreight;

            // An edit made while no freight is bound is dropped, and the widget keeps its text.
            if (model != null) {
                model.setCargoPrice(callbackArg_0);
            }
        }
    };
    /**
     * Copies the save-from checkbox state into the freight whenever the user toggles it.
     */
    private InverseBindingListener mboundView8androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.saveFrom
            //         is model.setSaveFrom((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView8.isChecked();
            // localize variables for thread safety
            FreightModel model = mFreight;

            if (model != null) {
                model.setSaveFrom(callbackArg_0);
            }
        }
    };
    /**
     * Same as the listener above, for the save-to checkbox and saveTo.
     */
    private InverseBindingListener mboundView9androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.saveTo
            //         is model.setSaveTo((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView9.isChecked();
            // localize variables for thread safety
            FreightModel model = mFreight;

            if (model != null) {
                model.setSaveTo(callbackArg_0);
            }
        }
    };
    /**
     * Copies the suggested price text into the freight's priceFromUser after each edit.
     */
    private InverseBindingListener suggestedPriceEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.priceFromUser
            //         is model.setPriceFromUser((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(suggestedPriceEt);
            // localize variables for thread safety
            FreightModel model = mFreight;

            if (model != null) {
                model.setPriceFromUser(callbackArg_0);
            }
        }
    };

    /**
     * mapBindings walks the root view and returns a 45-slot array, indexes 0 to 44, that the
     * private constructor unpacks.
     */
    public FreightReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FreightReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches. The views follow by slot,
        // in the order the superclass constructor declares its parameters.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[25]
            , (Button) bindings[41]
            , (EditText) bindings[7]
            , (LinearLayout) bindings[22]
            , (ImageView) bindings[29]
            , (LinearLayout) bindings[32]
            , (RelativeLayout) bindings[24]
            , (LinearLayout) bindings[20]
            , (ProgressBar) bindings[42]
            , (View) bindings[34]
            , (LinearLayout) bindings[15]
            , (View) bindings[37]
            , (View) bindings[30]
            , (CoordinatorLayout) bindings[0]
            , (FloatingActionButton) bindings[26]
            , (View) bindings[35]
            , (LinearLayout) bindings[17]
            , (FontFitTextView) bindings[23]
            , (ProgressBar) bindings[39]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            , (LinearLayout) bindings[43]
            , (TextView) bindings[44]
            , (ImageView) bindings[28]
            , (LinearLayout) bindings[31]
            , (EditText) bindings[5]
            , (CheckBox) bindings[27]
            , (View) bindings[33]
            , (LinearLayout) bindings[13]
            , (Button) bindings[40]
            , (View) bindings[36]
            , (LinearLayout) bindings[38]
            );
        // Clears the tag that each bound view carried. rb1 to rb3 later reuse the tag to hold
        // element ids.
        this.cargoPriceEt.setTag(null);
        this.explanationLayout.setTag(null);
        this.freightLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (AppCompatTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (AppCompatTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.packingLayout.setTag(null);
        this.rb1.setTag(null);
        this.rb2.setTag(null);
        this.rb3.setTag(null);
        this.suggestedPriceEt.setTag(null);
        this.vehicleLayout.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Schedules the first full pass, which fills every view and registers the reverse
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so other pending bits are replaced. 0x4 falls inside
                // both the 0x5 and 0x6 masks, so the item and freight parts are both recomputed.
                mDirtyFlags = 0x4L;
        }
        // Schedules the pass rather than running it here, so several changes in a row are applied
        // in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set means a pass is still waiting to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((ElementsListResponseModel) variable);
        }
        else if (1 == variableId) {
            setFreight((FreightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ElementsListResponseModel Item) {
        // The field is stored before the dirty bit is set, so a pass that sees bit 0x1 also sees
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setFreight(@Nullable FreightModel Freight) {
        // Bit 0x2 limits the next pass to the freight-driven views, unless 0x4 is also pending.
        this.mFreight = Freight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the models appear only after
        // a setter call or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the pending bits and clears them under the lock, so a setter called
        // during this pass schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one consistent pair of models for the whole pass, even if a setter
        // runs meanwhile.
        ElementsListResponseModel item = mItem;
        FreightModel freight = mFreight;
        ElementModel rb1Model = null;
        ElementModel rb2Model = null;
        ElementModel rb3Model = null;
        int itemDataSize = 0;
        int rb1Id = 0;
        int rb2Id = 0;
        int rb3Id = 0;
        boolean hasRb1 = false;
        boolean hasRb2 = false;
        boolean hasRb3 = false;
        int rb1Visibility = 0;
        int rb2Visibility = 0;
        int rb3Visibility = 0;

        // Recomputes the radio buttons when the item changed or on a full rebind. For example, a
        // list of two elements shows rb1 and rb2 with their titles and ids, while rb3 gets GONE,
        // id 0 and the R.string.nothing text.
        if ((dirtyFlags & 0x5L) != 0) {
            // read item.data
            List<ElementModel> itemData = null;
            if (item != null) {
                itemData = item.getData();
            }
            if (itemData != null) {
                itemDataSize = itemData.size();
                // Only the first three elements are shown, and a fourth or later element is
                // ignored.
                rb1Model = (itemDataSize > 0) ? itemData.get(0) : null;
                rb2Model = (itemDataSize > 1) ? itemData.get(1) : null;
                rb3Model = (itemDataSize > 2) ? itemData.get(2) : null;
            }
            // A slot with no element gets id 0.
            rb3Id = (rb3Model != null) ? rb3Model.getId() : 0;
            rb1Id = (rb1Model != null) ? rb1Model.getId() : 0;
            hasRb2 = itemDataSize > 1;
            hasRb1 = itemDataSize > 0;
            hasRb3 = itemDataSize > 2;
            // Of the branch bits set here, 0x100, 0x40000000 and 0x10000 are the ones read later,
            // to decide whether to fetch the titles of rb2, rb1 and rb3.
            if((dirtyFlags & 0x5L) != 0) {
                if(hasRb2) {
                        dirtyFlags |= 0x100L | 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasRb1) {
                        dirtyFlags |= 0x400000L | 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x200000L | 0x20000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasRb3) {
                        dirtyFlags |= 0x10000L | 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000L | 0x8000000L;
                }
            }
            rb2Id = (rb2Model != null) ? rb2Model.getId() : 0;
            // GONE hides the button and frees its space in the layout.
            rb2Visibility = hasRb2 ? View.VISIBLE : View.GONE;
            rb1Visibility = hasRb1 ? View.VISIBLE : View.GONE;
            rb3Visibility = hasRb3 ? View.VISIBLE : View.GONE;
        }

        String reviewTitleMassege = null;
        String sentDateTime = null;
        String srcAddress = null;
        String dstAddress = null;
        String freightTitle = null;
        String packingTitle = null;
        String weightText = null;
        String explanation = null;
        String vehicleNoText = null;
        String cargoPrice = null;
        String priceFromUser = null;
        boolean saveFrom = false;
        boolean saveTo = false;
        boolean fromIdNull = false;
        boolean toIdNull = false;
        boolean vehicleIdZero = false;
        int insuranceVisibility = 0;
        int explanationVisibility = 0;
        int freightVisibility = 0;
        int packingVisibility = 0;
        int vehicleVisibility = 0;
        ElementModel vehicleModel = null;

        // Recomputes the freight-driven values. With a null freight every read is skipped:
        // explanation, packing, freight and vehicle sections are hidden, cargoPriceEt is hidden,
        // both checkboxes are unchecked but enabled, and the vehicle text becomes the dash string.
        if ((dirtyFlags & 0x6L) != 0) {
            ElementModel freightModel = null;
            ElementModel packingModel = null;
            Integer vehicleNo = null;
            Integer toId = null;
            Integer fromId = null;
            Integer weight = null;
            boolean isPelvodexInsurance = false;
            String sentTime = null;
            String sentDate = null;

            if (freight != null) {
                freightModel = freight.getFreightModel();
                saveTo = freight.getSaveTo();
                sentTime = freight.getSentTime();
                vehicleModel = freight.getVehicleModel();
                priceFromUser = freight.getPriceFromUser();
                explanation = freight.getExplanation();
                vehicleNo = freight.getVehicleNo();
                dstAddress = freight.getDstAddress();
                toId = freight.getToId();
                fromId = freight.getFromId();
                saveFrom = freight.getSaveFrom();
                reviewTitleMassege = freight.getReviewTitleMassege();
                cargoPrice = freight.getCargoPrice();
                isPelvodexInsurance = freight.getIsPelvodexInsurance();
                weight = freight.getWeight();
                sentDate = freight.getMSentDate();
                packingModel = freight.getPackingModel();
                srcAddress = freight.getSrcAddress();
            }
            // The insurance flag drives insuranceVisibility below, which shows or hides
            // cargoPriceEt.
            if((dirtyFlags & 0x6L) != 0) {
                if(isPelvodexInsurance) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read freight.freightModel.id and title
            int freightModelId = 0;
            if (freightModel != null) {
                freightModelId = freightModel.getId();
                freightTitle = freightModel.getTitle();
            }
            int vehicleModelId = (vehicleModel != null) ? vehicleModel.getId() : 0;
            // Only null hides the explanation section, so an empty string keeps it visible.
            boolean explanationNull = explanation == null;
            toIdNull = toId == null;
            fromIdNull = fromId == null;
            insuranceVisibility = isPelvodexInsurance ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x6L) != 0) {
                if(explanationNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(toIdNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(fromIdNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Converts the boxed vehicle number to text, and a null number gives null text.
            vehicleNoText = (vehicleNo != null) ? vehicleNo.toString() : null;
            String weightString = (weight != null) ? weight.toString() : null;
            // read freight.packingModel.title and id
            int packingModelId = 0;
            if (packingModel != null) {
                packingTitle = packingModel.getTitle();
                packingModelId = packingModel.getId();
            }
            // An id of 0, including a missing model, means no choice, and the matching section is
            // hidden.
            boolean freightModelIdZero = freightModelId == 0;
            vehicleIdZero = vehicleModelId == 0;
            explanationVisibility = explanationNull ? View.GONE : View.VISIBLE;
            boolean packingModelIdZero = packingModelId == 0;
            if((dirtyFlags & 0x6L) != 0) {
                if(freightModelIdZero) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                // A non-zero vehicle id sets 0x200, which makes the barrier block below run.
                if(vehicleIdZero) {
                        dirtyFlags |= 0x400L | 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x80000000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(packingModelIdZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            freightVisibility = freightModelIdZero ? View.GONE : View.VISIBLE;
            vehicleVisibility = vehicleIdZero ? View.GONE : View.VISIBLE;
            // For example, a weight of 12 gives "12 " followed by the R.string.tuna text.
            weightText = (weightString + " ") + mboundView19.getResources().getString(R.string.tuna);
            packingVisibility = packingModelIdZero ? View.GONE : View.VISIBLE;
            // read ((freight.mSentDate + " ") + "-") + " " + freight.sentTime
            sentDateTime = sentDate + " " + "-" + " " + sentTime;
        }

        // The title is read only when bit 0x40000000 says the first element exists.
        String rb1Title = ((dirtyFlags & 0x40000000L) != 0 && rb1Model != null) ? rb1Model.getTitle() : null;

        ElementModel barrierModel = null;
        boolean barrierIdZero = false;
        // Runs only when the vehicle id is non-zero in this pass.
        if ((dirtyFlags & 0x200L) != 0) {
            // read freight.barrierModel
            if (freight != null) {
                barrierModel = freight.getBarrierModel();
            }
            // A missing barrier model counts as id 0.
            barrierIdZero = ((barrierModel != null) ? barrierModel.getId() : 0) == 0;
            if((dirtyFlags & 0x200L) != 0) {
                // 0x1000000 or 0x800000 records the outcome, and either bit tells the next block
                // to read the vehicle title.
                if(barrierIdZero) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }

        String rb3Title = ((dirtyFlags & 0x10000L) != 0 && rb3Model != null) ? rb3Model.getTitle() : null;
        String rb2Title = ((dirtyFlags & 0x100L) != 0 && rb2Model != null) ? rb2Model.getTitle() : null;
        String rb1Text = null;
        String rb2Text = null;
        String rb3Text = null;
        // Empty slots get the R.string.nothing text, even though the visibility above hides them.
        if ((dirtyFlags & 0x5L) != 0) {
            rb2Text = hasRb2 ? rb2Title : rb2.getResources().getString(R.string.nothing);
            rb3Text = hasRb3 ? rb3Title : rb3.getResources().getString(R.string.nothing);
            rb1Text = hasRb1 ? rb1Title : rb1.getResources().getString(R.string.nothing);
        }

        String vehicleTitle = null;
        String vehicleTitleComma = null;
        // The mask 0x1800000 matches only after the barrier block ran. The vehicle model is read
        // again from the freight here.
        if ((dirtyFlags & 0x1800000L) != 0) {
            // read freight.vehicleModel.title
            if (freight != null) {
                vehicleModel = freight.getVehicleModel();
            }
            if (vehicleModel != null) {
                vehicleTitle = vehicleModel.getTitle();
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                // For example, "Truck" becomes "Truck ,".
                vehicleTitleComma = (vehicleTitle + " ") + ",";
            }
        }

        String vehicleBarrierTitle = null;
        if ((dirtyFlags & 0x800000L) != 0) {
            String barrierTitle = (barrierModel != null) ? barrierModel.getTitle() : null;
            // Continuing the example, a barrier titled "Box" gives "Truck ,Box".
            vehicleBarrierTitle = vehicleTitleComma + barrierTitle;
        }

        // barrier.id == 0 ? vehicle.title : (vehicle.title + " ,") + barrier.title
        String vehicleText = ((dirtyFlags & 0x200L) != 0) ? (barrierIdZero ? vehicleTitle : vehicleBarrierTitle) : null;
        // When the vehicle id is 0, bit 0x200 was never set and vehicleText is null, so the dash
        // string replaces it.
        if ((dirtyFlags & 0x6L) != 0) {
            if (vehicleIdZero) {
                vehicleText = mboundView14.getResources().getString(R.string.dash_str);
            }
        } else {
            vehicleText = null;
        }

        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The freight views are written only when the freight part was recomputed. setText and
            // setChecked leave a view alone when the value is unchanged, so a value coming back
            // from a reverse listener does not reset the field.
            TextViewBindingAdapter.setText(this.cargoPriceEt, cargoPrice);
            this.cargoPriceEt.setVisibility(insuranceVisibility);
            this.explanationLayout.setVisibility(explanationVisibility);
            this.freightLayout.setVisibility(freightVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, reviewTitleMassege);
            TextViewBindingAdapter.setText(this.mboundView10, sentDateTime);
            TextViewBindingAdapter.setText(this.mboundView11, srcAddress);
            TextViewBindingAdapter.setText(this.mboundView12, dstAddress);
            TextViewBindingAdapter.setText(this.mboundView14, vehicleText);
            TextViewBindingAdapter.setText(this.mboundView16, freightTitle);
            TextViewBindingAdapter.setText(this.mboundView18, packingTitle);
            TextViewBindingAdapter.setText(this.mboundView19, weightText);
            TextViewBindingAdapter.setText(this.mboundView21, explanation);
            TextViewBindingAdapter.setText(this.mboundView6, vehicleNoText);
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, saveFrom);
            // Enabled only while the freight has no fromId, and the save-to box follows toId in
            // the same way.
            this.mboundView8.setEnabled(fromIdNull);
            CompoundButtonBindingAdapter.setChecked(this.mboundView9, saveTo);
            this.mboundView9.setEnabled(toIdNull);
            this.packingLayout.setVisibility(packingVisibility);
            TextViewBindingAdapter.setText(this.suggestedPriceEt, priceFromUser);
            this.vehicleLayout.setVisibility(vehicleVisibility);
        }
        // Bit 0x5 covers both an item change and a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            // Stores the element id on the button as an Integer, with 0 for an empty slot.
            this.rb1.setTag(Integer.valueOf(rb1Id));
            this.rb1.setVisibility(rb1Visibility);
            TextViewBindingAdapter.setText(this.rb1, rb1Text);
            this.rb2.setTag(Integer.valueOf(rb2Id));
            this.rb2.setVisibility(rb2Visibility);
            TextViewBindingAdapter.setText(this.rb2, rb2Text);
            this.rb3.setTag(Integer.valueOf(rb3Id));
            this.rb3.setVisibility(rb3Visibility);
            TextViewBindingAdapter.setText(this.rb3, rb3Text);
        }
        // The listeners are fixed fields, so they are attached once, on a pass that carries bit
        // 0x4. From then on each edit calls its onChange and updates the bound freight.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.cargoPriceEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cargoPriceEtandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView8, (CompoundButton.OnCheckedChangeListener)null, mboundView8androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView9, (CompoundButton.OnCheckedChangeListener)null, mboundView9androidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.suggestedPriceEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, suggestedPriceEtandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
