/*
 * Binds a FreightModel to a freight order sheet in both directions. setFreight stores the model,
 * sets dirty bit 0x1 and schedules a rebind. executeBindings then reads the model's fields,
 * derives display text and enabled states, and writes them into the views. Edits typed into seven
 * text fields flow back through InverseBindingListeners, which call the matching setter on
 * whatever model is current. mDirtyFlags is shared state guarded by synchronized(this):
 * executeBindings snapshots and clears it, then adds branch bits 0x4 to 0x200 to its local copy to
 * choose which derived values to compute.
 */
package com.pelvodex.ownerapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.FreightModel;

/**
 * Holds the views of the sheet that have no public field, plus one listener per two-way text
 * field. Rebinding runs only when dirty bits are set.
 */
public class OrderFreightSheetBindingImpl extends OrderFreightSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to indexes in the array that mapBindings returns. The constructors read
        // views with ids at indexes 14 to 29, and views with bound expressions at indexes 0 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296500, 14);
        sViewsWithIds.put(R.id.srcAddressTextInputLayout, 15);
        sViewsWithIds.put(R.id.dstAddressTextInputLayout, 16);
        sViewsWithIds.put(R.id.srcLayout, 17);
        sViewsWithIds.put(R.id.sentTimeBtn, 18);
        sViewsWithIds.put(2131296569, 19);
        sViewsWithIds.put(R.id.srcInfoDot, 20);
        sViewsWithIds.put(R.id.dstInfoDot, 21);
        sViewsWithIds.put(R.id.lineInfo, 22);
        sViewsWithIds.put(R.id.srcInfoLayout, 23);
        sViewsWithIds.put(R.id.dstInfoLayout, 24);
        sViewsWithIds.put(2131296315, 25);
        sViewsWithIds.put(2131296461, 26);
        sViewsWithIds.put(2131296513, 27);
        sViewsWithIds.put(2131296649, 28);
        sViewsWithIds.put(2131296341, 29);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private InverseBindingListener dstEtandroidTextAttrChanged = new InverseBindingListener() {
        // Copies dstEt's current text into the model's dstAddress. mFreight is read when the
        // change happens, so the edit goes to the model set at that moment. The edit is dropped if
        // no model is set.
        @Override
        public void onChange() {
            // Inverse of model.dstAddress
            //         is model.setDstAddress((java.lang.String) newValue)
            String modelDstAddress = TextViewBindingAdapter.getTextString(dstEt);
            FreightModel model = mFreight;
            // model.setDstAddress((java.lang.String))
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setDstAddress(((java.lang.String) (modelDstAddress)));
            }
        }
    };
    /**
     * Same two-way path for the multi-line field at index 13, which writes into explanation. Like
     * the other listeners, it does nothing while mFreight is null.
     */
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.explanation
            //         is model.setExplanation((java.lang.String) newValue)
            String modelExplanation = TextViewBindingAdapter.getTextString(mboundView13);
            FreightModel model = mFreight;
            // model.setExplanation((java.lang.String))
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setExplanation(((java.lang.String) (modelExplanation)));
            }
        }
    };
    /**
     * Writes receiverNameEt's text into the model's receiverName when a model is set.
     */
    private InverseBindingListener receiverNameEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.receiverName
            //         is model.setReceiverName((java.lang.String) newValue)
            String modelReceiverName = TextViewBindingAdapter.getTextString(receiverNameEt);
            FreightModel model = mFreight;
            // model.setReceiverName((java.lang.String))
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setReceiverName(((java.lang.String) (modelReceiverName)));
            }
        }
    };
    /**
     * Writes receiverPhoneEt's text into receiverPhone. The text is passed on as a string, with no
     * parsing or checking.
     */
    private InverseBindingListener receiverPhoneEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.receiverPhone
            //         is model.setReceiverPhone((java.lang.String) newValue)
            String modelReceiverPhone = TextViewBindingAdapter.getTextString(receiverPhoneEt);
            FreightModel model = mFreight;
            // model.setReceiverPhone((java.lang.String))
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setReceiverPhone(((java.lang.String) (modelReceiverPhone)));
            }
        }
    };
    /**
     * Writes senderNameEt's text into the model's senderName when a model is set.
     */
    private InverseBindingListener senderNameEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.senderName
            //         is model.setSenderName((java.lang.String) newValue)
            String modelSenderName = TextViewBindingAdapter.getTextString(senderNameEt);
            FreightModel model = mFreight;
            // model.setSenderName((java.lang.String))
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setSenderName(((java.lang.String) (modelSenderName)));
            }
        }
    };
    /**
     * Writes senderPhoneEt's text into senderPhone, again as an unchecked string.
     */
    private InverseBindingListener senderPhoneEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.senderPhone
            //         is model.setSenderPhone((java.lang.String) newValue)
            String modelSenderPhone = TextViewBindingAdapter.getTextString(senderPhoneEt);
            FreightModel model = mFreight;
            // model.setSenderPhone((java.lang.String))
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setSenderPhone(((java.lang.String) (modelSenderPhone)));
            }
        }
    };
    /**
     * Writes srcEt's text into srcAddress. The field can only be edited while fromId is null,
     * because executeBindings sets srcEt's enabled state from that test.
     */
    private InverseBindingListener srcEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.srcAddress
            //         is model.setSrcAddress((java.lang.String) newValue)
            String modelSrcAddress = TextViewBindingAdapter.getTextString(srcEt);
            FreightModel model = mFreight;
            // model.setSrcAddress((java.lang.String))
            boolean modelJavaLangObjectNull = false;
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setSrcAddress(((java.lang.String) (modelSrcAddress)));
            }
        }
    };

    /**
     * mapBindings walks the root view and fills an array of 30 slots, indexes 0 to 29. It uses the
     * layout's tags and the sViewsWithIds table, then hands the array to the private constructor.
     */
    public OrderFreightSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each array index is cast to the type of the matching superclass parameter. The order of the
     * arguments must match that constructor exactly, or the cast fails or the wrong view lands in
     * a field.
     */
    private OrderFreightSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[25]
            , (android.widget.Button) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[22]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[26]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Button) bindings[28]
            );
        // Clears the tags on the bound views once they have been located. Only this class keeps
        // references to them afterwards.
        this.dstEt.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.google.android.material.textfield.TextInputEditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.receiverNameEt.setTag(null);
        this.receiverPhoneEt.setTag(null);
        this.scrollView.setTag(null);
        this.senderNameEt.setTag(null);
        this.senderPhoneEt.setTag(null);
        this.srcEt.setTag(null);
        // Links this binding to the root view. After that, an inflated sheet is bound at most
        // once.
        setRootTag(root);
        // Called last so that the first executeBindings pass fills every view and attaches the
        // text watchers.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x2 alone. executeBindings tests 0x3 for data and 0x2 for
     * watchers, so this one bit triggers both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit remains, including one set after executeBindings took its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the freight model. Any other id returns false so the caller knows it was
     * not handled. A value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFreight((com.pelvodex.ownerapp.model.FreightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before the flag is set, so the scheduled pass reads the new value.
     * Changes made inside the model later are not observed, because onFieldChange always returns
     * false. They show only after setFreight or invalidateAll runs again.
     */
    @Override
    public void setFreight(@Nullable com.pelvodex.ownerapp.model.FreightModel Freight) {
        this.mFreight = Freight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered; the constructor passes 0 local fields. So nothing is
     * ever treated as changed here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Computes values in stages driven by dirty bits. Bit 0x3 reads the model and records null and
     * zero tests as branch bits. Bit 0x4 reads the barrier, bit 0x300 the vehicle title, and bit
     * 0x100 builds the combined title. The views are written last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A setFreight that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String freightFreightModelTitle = null;
        boolean freightFromIdEqualsNull = false;
        java.lang.String freightPackingModelTitle = null;
        java.lang.String freightDstAddress = null;
        java.lang.Integer freightWeight = null;
        java.lang.String freightWeightString = null;
        java.lang.String freightExplanation = null;
        java.lang.String freightReceiverPhone = null;
        java.lang.String freightSrcAddress = null;
        java.lang.String mboundView3Text = null;
        int freightBarrierId = 0;
        java.lang.String freightSenderName = null;
        com.pelvodex.ownerapp.model.ElementModel freightVehicleModel = null;
        java.lang.String freightVehicleModelTitle = null;
        java.lang.String freightVehicleModelTitleWithComma = null;
        java.lang.String freightVehicleAndBarrierTitle = null;
        com.pelvodex.ownerapp.model.ElementModel freightPackingModel = null;
        boolean freightToIdEqualsNull = false;
        com.pelvodex.ownerapp.model.ElementModel freightFreightModel = null;
        java.lang.Integer freightToId = null;
        java.lang.Integer freightFromId = null;
        java.lang.String freightSentTime = null;
        java.lang.String freightSenderPhone = null;
        int freightVehicleId = 0;
        boolean freightVehicleIdEq0 = false;
        boolean freightBarrierIdEq0 = false;
        java.lang.String freightMsSentDate = null;
        com.pelvodex.ownerapp.model.ElementModel freightBarrierModel = null;
        java.lang.String freightReceiverName = null;
        com.pelvodex.ownerapp.model.FreightModel freight = mFreight;

        // Runs when the model changed (0x1) or a full rebind was requested (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, every local keeps its default, null or 0. That blanks the
                // texts, shows the car type prompt and enables both address fields.
                if (freight != null) {
                    // read freight.freightModel
                    freightFreightModel = freight.getFreightModel();
                    // read freight.weight
                    freightWeight = freight.getWeight();
                    // read freight.sentTime
                    freightSentTime = freight.getSentTime();
                    // read freight.vehicleModel
                    freightVehicleModel = freight.getVehicleModel();
                    // read freight.receiverPhone
                    freightReceiverPhone = freight.getReceiverPhone();
                    // read freight.senderPhone
                    freightSenderPhone = freight.getSenderPhone();
                    // read freight.mSentDate
                    freightMsSentDate = freight.getMSentDate();
                    // read freight.receiverName
                    freightReceiverName = freight.getReceiverName();
                    // read freight.senderName
                    freightSenderName = freight.getSenderName();
                    // read freight.explanation
                    freightExplanation = freight.getExplanation();
                    // read freight.packingModel
                    freightPackingModel = freight.getPackingModel();
                    // read freight.dstAddress
                    freightDstAddress = freight.getDstAddress();
                    // read freight.toId
                    freightToId = freight.getToId();
                    // read freight.fromId
                    freightFromId = freight.getFromId();
                    // read freight.srcAddress
                    freightSrcAddress = freight.getSrcAddress();
                }


                if (freightFreightModel != null) {
                    // read freight.freightModel.title
                    freightFreightModelTitle = freightFreightModel.getTitle();
                }
                // Weight is shown as its decimal string, so 12 becomes "12". A null weight leaves
                // the text null.
                if (freightWeight != null) {
                    // read freight.weight.toString()
                    freightWeightString = freightWeight.toString();
                }

                // A missing vehicle model leaves the id at 0, which counts the same as an unchosen
                // vehicle.
                if (freightVehicleModel != null) {
                    // read freight.vehicleModel.id
                    freightVehicleId = freightVehicleModel.getId();
                }

                if (freightPackingModel != null) {
                    // read freight.packingModel.title
                    freightPackingModelTitle = freightPackingModel.getTitle();
                }

                // read (freight.toId) == (null)
                freightToIdEqualsNull = (freightToId)==(null);

                // read (freight.fromId) == (null)
                freightFromIdEqualsNull = (freightFromId)==(null);
            // Records whether toId is null: 0x20 for null, 0x10 otherwise. The same test later
            // decides whether dstEt can be edited.
            if((dirtyFlags & 0x3L) != 0) {
                if(freightToIdEqualsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Records whether fromId is null: 0x80 for null, 0x40 otherwise. This mirrors the toId
            // test, for srcEt.
            if((dirtyFlags & 0x3L) != 0) {
                if(freightFromIdEqualsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read (freight.vehicleModel.id) == (0)
            freightVehicleIdEq0 = (freightVehicleId) == (0);
            // A vehicle id of 0 sets 0x8. Any other id sets 0x4, and only 0x4 lets the barrier
            // stage below run.
            if((dirtyFlags & 0x3L) != 0) {
                if(freightVehicleIdEq0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Reached only when a vehicle is chosen. With id 0, the barrier is never read.
        if ((dirtyFlags & 0x4L) != 0) {

                if (freight != null) {
                    // read freight.barrierModel
                    freightBarrierModel = freight.getBarrierModel();
                }


                // A missing barrier model leaves its id at 0, so it is treated as having no
                // barrier.
                if (freightBarrierModel != null) {
                    // read freight.barrierModel.id
                    freightBarrierId = freightBarrierModel.getId();
                }


                // read (freight.barrierModel.id) == (0)
                freightBarrierIdEq0 = (freightBarrierId) == (0);
            // A barrier id of 0 sets 0x200; a non-zero id sets 0x100.
            if((dirtyFlags & 0x4L) != 0) {
                if(freightBarrierIdEq0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // Bit 0x300 is set only through the 0x4 branch, so the vehicle title is read only when a
        // vehicle is chosen. The vehicle model is read again here because this stage can run
        // without relying on the earlier read.
        if ((dirtyFlags & 0x300L) != 0) {

                if (freight != null) {
                    // read freight.vehicleModel
                    freightVehicleModel = freight.getVehicleModel();
                }


                if (freightVehicleModel != null) {
                    // read freight.vehicleModel.title
                    freightVehicleModelTitle = freightVehicleModel.getTitle();
                }
            // The suffix is built only when the barrier has a non-zero id. For a title of "Truck"
            // it gives "Truck ,".
            if((dirtyFlags & 0x100L) != 0) {

                    // read ((freight.vehicleModel.title) + (" ")) + (",")
                    freightVehicleModelTitleWithComma = ((freightVehicleModelTitle) + (" ")) + (",");
            }
        }

        // Appends the barrier title to the suffix. For example, vehicle "Truck" and barrier "Box"
        // give "Truck ,Box".
        if ((dirtyFlags & 0x100L) != 0) {

                // read (((freight.vehicleModel.title) + (" ")) + (",")) + (freight.barrierModel.title)
                freightVehicleAndBarrierTitle = (freightVehicleModelTitleWithComma) + ((freightBarrierModel != null) ? (freightBarrierModel.getTitle()) : (null));
        }

        // With a vehicle chosen, a barrier id of 0 shows the vehicle title alone. Otherwise the
        // combined title is shown.
        if ((dirtyFlags & 0x4L) != 0) {

                // read (freight.barrierModel.id) == (0) ? freight.vehicleModel.title : (((freight.vehicleModel.title) + (" ")) + (",")) + (freight.barrierModel.title)
                mboundView3Text = (freightBarrierIdEq0) ? (freightVehicleModelTitle) : (freightVehicleAndBarrierTitle);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // without a chosen vehicle the car type prompt is shown
                if (freightVehicleIdEq0) {
                    // Reached only on the 0x8 branch. There the 0x4 block was skipped, so this
                    // string resource is the text that gets shown.
                    mboundView3Text = this.mboundView3.getResources().getString(R.string.select_car_type);
                }
        }
        // Writes all derived values in one place. This runs even when the model is null, so stale
        // text from an earlier model is replaced.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dstEt, freightDstAddress);
            // The destination field can be edited only while toId is null. Once a destination id
            // is set, the field is read-only.
            this.dstEt.setEnabled(freightToIdEqualsNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, freightWeightString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, freightExplanation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, freightFreightModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, freightPackingModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, freightSentTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, freightMsSentDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiverNameEt, freightReceiverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiverPhoneEt, freightReceiverPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderNameEt, freightSenderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderPhoneEt, freightSenderPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.srcEt, freightSrcAddress);
            // The source field can be edited only while fromId is null, matching the dstEt rule
            // above.
            this.srcEt.setEnabled(freightFromIdEqualsNull);
        }
        // Watchers are attached only on a full rebind. Replacing the model with setFreight sets
        // just 0x1, so the listeners from the first pass stay in place and keep reading mFreight.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dstEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dstEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receiverNameEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receiverNameEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receiverPhoneEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receiverPhoneEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.senderNameEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, senderNameEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.senderPhoneEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, senderPhoneEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.srcEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, srcEtandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): freight
        flag 1 (0x2L): full rebind
        flag 2 (0x4L): (freight.vehicleModel.id) == (0) is false
        flag 3 (0x8L): (freight.vehicleModel.id) == (0) is true
        flag 4 (0x10L): (freight.toId) == (null) is false
        flag 5 (0x20L): (freight.toId) == (null) is true
        flag 6 (0x40L): (freight.fromId) == (null) is false
        flag 7 (0x80L): (freight.fromId) == (null) is true
        flag 8 (0x100L): (freight.barrierModel.id) == (0) is false
        flag 9 (0x200L): (freight.barrierModel.id) == (0) is true
    flag mapping end*/
}
