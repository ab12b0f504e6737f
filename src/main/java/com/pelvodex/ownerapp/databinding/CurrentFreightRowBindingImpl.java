/*
 * Binds one ServerFreightModel to a freight row layout through the androidx data binding
 * framework. setFreight stores the model, sets dirty bit 0x1 and requests a rebind. invalidateAll
 * does the same with bit 0x2. executeBindings later reads and clears those bits under the object
 * lock, pulls each field from the model, and writes text and visibility into the bound views. The
 * bindings array from mapBindings feeds both this class and its superclass: slots 0 to 25 hold the
 * views touched by binding expressions, and slots 26 to 49 hold the id-only views listed in
 * sViewsWithIds. Dirty bits above 0x2 exist only inside a single executeBindings pass.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvodex.ownerapp.R;

/**
 * Concrete binding for the freight row. The public view fields it passes to the superclass
 * constructor, and the mFreight field it writes, are declared in CurrentFreightRowBinding.
 */
public class CurrentFreightRowBindingImpl extends CurrentFreightRowBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings has no child bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource id of each view that has an id but no binding expression to its slot
        // in the bindings array. mapBindings uses this to place those views in slots 26 to 49,
        // which the private constructor then casts and hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srcDot, 26);
        sViewsWithIds.put(R.id.dstDot, 27);
        sViewsWithIds.put(R.id.lineLoc, 28);
        sViewsWithIds.put(R.id.srcLayout, 29);
        sViewsWithIds.put(R.id.dstLayout, 30);
        sViewsWithIds.put(R.id.vehicle_dot, 31);
        sViewsWithIds.put(R.id.freight_dot, 32);
        sViewsWithIds.put(R.id.packing_dot, 33);
        sViewsWithIds.put(R.id.weight_dot, 34);
        sViewsWithIds.put(R.id.line, 35);
        sViewsWithIds.put(R.id.vehicleLayout, 36);
        sViewsWithIds.put(R.id.freightLayout, 37);
        sViewsWithIds.put(R.id.packingLayout, 38);
        sViewsWithIds.put(R.id.weightLayout, 39);
        sViewsWithIds.put(R.id.onlineRD, 40);
        sViewsWithIds.put(R.id.onlineRDImg, 41);
        sViewsWithIds.put(R.id.cashRD, 42);
        sViewsWithIds.put(R.id.cashRDImg, 43);
        sViewsWithIds.put(R.id.driver_vehicle_dot, 44);
        sViewsWithIds.put(R.id.barrier_dot, 45);
        sViewsWithIds.put(R.id.plaque_dot, 46);
        sViewsWithIds.put(R.id.vline, 47);
        sViewsWithIds.put(R.id.driverVehicleLayout, 48);
        sViewsWithIds.put(R.id.barrierLayout, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN field holds the view from slot N of the bindings array. They stay private
     * because only executeBindings writes to them.
     */
    @NonNull
    private final com.pelvodex.ownerapp.view.customViews.FontFitTextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView18;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView21;
    @NonNull
    private final com.pelvodex.ownerapp.view.customViews.FontFitTextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public CurrentFreightRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the size of the array mapBindings returns, indices 0 to 49, one slot per view that
        // this class or its superclass keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private CurrentFreightRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because the layout observes no observable fields. The
        // casts are positional, so each slot must line up with the matching superclass parameter.
        // Moving one wires the wrong view to a public field or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[45]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[25]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.view.View) bindings[44]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (android.view.View) bindings[32]
            , (android.widget.LinearLayout) bindings[37]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.view.View) bindings[33]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.Button) bindings[12]
            , (android.view.View) bindings[46]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.Button) bindings[24]
            , (android.view.View) bindings[31]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[34]
            , (android.widget.LinearLayout) bindings[39]
            );
        // mapBindings finds bound views through their tags. Once each view is stored in a field,
        // its tag is set back to null so the view's tag slot is free again.
        this.callToDriverBtn.setTag(null);
        this.cancelBtn.setTag(null);
        // Slot 0 is the row's root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.pelvodex.ownerapp.view.customViews.FontFitTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.pelvodex.ownerapp.view.customViews.FontFitTextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.paymentBtn.setTag(null);
        this.plaqueLayout.setTag(null);
        this.trackingFreightBtn.setTag(null);
        // Links this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // Runs after every field is assigned. It overwrites the all-ones initial mDirtyFlags with
        // 0x2 and schedules a first executeBindings, so the views get values even if setFreight is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing is enough: every expression here reads from mFreight,
                // so bit 0x2 alone makes executeBindings recompute all of them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since there are no included child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the freight variable. Any other id returns false so the caller can tell
        // the variable does not belong to this layout.
        if (1 == variableId) {
            setFreight((com.pelvodex.ownerapp.model.ServerFreightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFreight(@Nullable com.pelvodex.ownerapp.model.ServerFreightModel Freight) {
        // The model is stored before the flag is set, so a rebind caused by the flag sees the new
        // object. A null model is accepted; it hides every visibility-bound view because each
        // condition then evaluates to its hidden side.
        this.mFreight = Freight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1. requestRebind then schedules executeBindings rather
        // than running it inline, so several setFreight calls before the next frame collapse into
        // one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A setFreight that arrives
        // during the pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived local starts as null, false or 0. When freight is null the model reads
        // below are skipped and these defaults flow into the views.
        java.lang.Float freightWeight = null;
        boolean freightCanCancelFreight = false;
        // mFreight is read once into a local so the whole pass uses the same model even if
        // setFreight replaces it in the meantime.
        com.pelvodex.ownerapp.model.ServerFreightModel freight = mFreight;
        int freightPaymentBtnVisibility = 0;
        java.lang.String freightPelaqueDigit3 = null;
        java.lang.String freightDriverLoadingType = null;
        java.lang.String freightPricingMethodTitle = null;
        java.lang.String freightLoadingDateString = null;
        java.lang.Integer freightId = null;
        java.lang.String freightEndPointAddress = null;
        boolean freightDriverLoadingTypeJavaLangObjectNull = false;
        int freightCancelViewVisibility = 0;
        java.lang.String freightDriverPhone = null;
        boolean freightDriverPhoneJavaLangObjectNull = false;
        boolean freightEndPointAddressJavaLangObjectNotNull = false;
        int androidxDatabindingViewDataBindingSafeUnboxFreightStatusId = 0;
        java.lang.String freightPacking = null;
        java.lang.String freightPlaqueSerial = null;
        java.lang.String freightMPriceForOwner = null;
        boolean freightLoadingTypeJavaLangObjectNull = false;
        java.lang.String freightLoadingType = null;
        java.lang.String freightStartPointAddress = null;
        boolean freightStartPointAddressJavaLangObjectNotNull = false;
        java.lang.String freightPlaque = null;
        boolean freightPlaqueJavaLangObjectNull = false;
        java.lang.String freightStatusTitle = null;
        java.lang.String freightProduct = null;
        java.lang.String freightPelaqueDigit2 = null;
        java.lang.String freightPelaquechar = null;
        java.lang.String freightDriverName = null;
        java.lang.Integer freightStatusId = null;
        boolean freightShowPaymentBtn = false;
        boolean statusIdGreaterThan0 = false;
        boolean statusIdGreaterThan1 = false;
        boolean statusIdGreaterThan2 = false;
        int callToDriverBtnVisibility = 0;
        int plaqueLayoutVisibility = 0;
        int trackingFreightBtnVisibility = 0;
        int mboundView10Visibility = 0;
        int mboundView14Visibility = 0;
        java.lang.String freightWeightToString = null;
        java.lang.String mboundView3AndroidStringRialStrFreightMPriceForOwner = null;
        java.lang.String mboundView9AndroidStringTunaFreightWeight = null;
        java.lang.String freightToProvinceFreightToCity = null;
        java.lang.String freightToProvince = null;
        java.lang.String freightToCity = null;
        java.lang.String freightDriverVehicleType = null;
        java.lang.String freightDriverVehicleTypeFreightDriverLoadingType = null;
        java.lang.String freightFromProvinceFreightFromCity = null;
        java.lang.String freightFromProvince = null;
        java.lang.String freightFromCity = null;
        java.lang.String freightVehicleType = null;
        java.lang.String freightVehicleTypeFreightLoadingType = null;
        java.lang.String mboundView4Text = null;
        java.lang.String mboundView5Text = null;
        java.lang.String mboundView6Text = null;
        java.lang.String mboundView16Text = null;

        // After construction, only bits 0x1 and 0x2 are ever stored in mDirtyFlags, so this test
        // decides whether anything is recomputed at all.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every read is skipped, so the id, names, titles, plaque parts
                // and date are bound as null text.
                if (freight != null) {
                    // read freight.canCancelFreight()
                    freightCanCancelFreight = freight.canCancelFreight();
                    // read freight.showPaymentBtn()
                    freightShowPaymentBtn = freight.showPaymentBtn();
                    // read freight.id
                    freightId = freight.getId();
                    // read freight.pelaqueDigit3
                    freightPelaqueDigit3 = freight.getPelaqueDigit3();
                    // read freight.driverLoadingType
                    freightDriverLoadingType = freight.getDriverLoadingType();
                    // read freight.pricingMethodTitle
                    freightPricingMethodTitle = freight.getPricingMethodTitle();
                    // read freight.loadingDateString
                    freightLoadingDateString = freight.getLoadingDateString();
                    // read freight.driverPhone
                    freightDriverPhone = freight.getDriverPhone();
                    // read freight.weight
                    freightWeight = freight.getWeight();
                    // read freight.pelaqueDigit2
                    freightPelaqueDigit2 = freight.getPelaqueDigit2();
                    // read freight.endPointAddress
                    freightEndPointAddress = freight.getEndPointAddress();
                    // read freight.loadingType
                    freightLoadingType = freight.getLoadingType();
                    // read freight.packing
                    freightPacking = freight.getPacking();
                    // read freight.plaqueSerial
                    freightPlaqueSerial = freight.getPlaqueSerial();
                    // read freight.statusId
                    freightStatusId = freight.getStatusId();
                    // read freight.product
                    freightProduct = freight.getProduct();
                    // read freight.plaque
                    freightPlaque = freight.getPlaque();
                    // read freight.driverName
                    freightDriverName = freight.getDriverName();
                    // read freight.mPriceForOwner
                    freightMPriceForOwner = freight.getMPriceForOwner();
                    // read freight.startPointAddress
                    freightStartPointAddress = freight.getStartPointAddress();
                    // read freight.statusTitle
                    freightStatusTitle = freight.getStatusTitle();
                    // read freight.pelaquechar
                    freightPelaquechar = freight.getPelaquechar();
                }


                // Bits from 0x4 upward are set only on the local copy and record which side each
                // condition took. Later blocks test them so only the fields a chosen side needs
                // are fetched. The pairs are: 0x4/0x8 cancel, 0x10/0x20 driver phone, 0x40/0x80
                // status above 2, 0x100/0x200 driver loading type, 0x400/0x800 loading type,
                // 0x1000/0x2000 status above 0, 0x4000/0x8000 payment, 0x10000/0x20000 plaque,
                // 0x40000/0x80000 start address, 0x100000/0x200000 end address, 0x400000/0x800000
                // status above 1.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (freightCanCancelFreight) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // Bit 0x8000 or 0x4000 mirrors showPaymentBtn. No later block reads it; the
                // payment visibility is computed directly below.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (freightShowPaymentBtn) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read freight.canCancelFreight() ? View.VISIBLE : View.GONE
                freightCancelViewVisibility = ((freightCanCancelFreight) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read freight.showPaymentBtn() ? View.VISIBLE : View.GONE
                freightPaymentBtnVisibility = ((freightShowPaymentBtn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Each null check is taken once here and reused both for the branch bits and for the
            // final choice of text.
            freightDriverLoadingTypeJavaLangObjectNull = (freightDriverLoadingType) == (null);
            freightDriverPhoneJavaLangObjectNull = (freightDriverPhone) == (null);
            freightEndPointAddressJavaLangObjectNotNull = (freightEndPointAddress) != (null);
            freightLoadingTypeJavaLangObjectNull = (freightLoadingType) == (null);
            // safeUnbox turns a null statusId into 0, so a missing status hides all four
            // status-gated views below.
            androidxDatabindingViewDataBindingSafeUnboxFreightStatusId = androidx.databinding.ViewDataBinding.safeUnbox(freightStatusId);
            freightPlaqueJavaLangObjectNull = (freightPlaque) == (null);
            // The price text is built in two steps: here the raw value plus a space, and later the
            // rial_str resource is appended. For example, "1500" becomes "1500 " followed by that
            // resource string.
            mboundView3AndroidStringRialStrFreightMPriceForOwner = (freightMPriceForOwner) + (" ");
            freightStartPointAddressJavaLangObjectNotNull = (freightStartPointAddress) != (null);

            if((dirtyFlags & 0x3L) != 0) {
                if(freightDriverLoadingTypeJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(freightDriverPhoneJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(freightEndPointAddressJavaLangObjectNotNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(freightLoadingTypeJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(freightPlaqueJavaLangObjectNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(freightStartPointAddressJavaLangObjectNotNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // read freight.weight.toString()
                freightWeightToString = (freightWeight != null) ? (freightWeight.toString()) : null;
                // read freight.driverPhone == null ? View.GONE : View.VISIBLE
                callToDriverBtnVisibility = ((freightDriverPhoneJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // These thresholds reveal parts of the row by status. For example, statusId 2
                // makes the above-0 and above-1 checks true and the above-2 check false, so
                // mboundView10, mboundView11 and mboundView14 show while trackingFreightBtn stays
                // hidden. statusId 3 shows all four.
                statusIdGreaterThan2 = androidxDatabindingViewDataBindingSafeUnboxFreightStatusId > 2;
                statusIdGreaterThan0 = androidxDatabindingViewDataBindingSafeUnboxFreightStatusId > 0;
                statusIdGreaterThan1 = androidxDatabindingViewDataBindingSafeUnboxFreightStatusId > 1;
                // read freight.plaque == null ? View.GONE : View.VISIBLE
                plaqueLayoutVisibility = ((freightPlaqueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (mboundView3AndroidStringRialStrFreightMPriceForOwner) + (mboundView3.getResources().getString(R.string.rial_str))
                mboundView3AndroidStringRialStrFreightMPriceForOwner = (mboundView3AndroidStringRialStrFreightMPriceForOwner) + (mboundView3.getResources().getString(R.string.rial_str));
                // The weight text is also built in two steps: 12.5 becomes "12.5 " here, and the
                // tuna resource string is appended further down.
                mboundView9AndroidStringTunaFreightWeight = (freightWeightToString) + (" ");

            if((dirtyFlags & 0x3L) != 0) {
                if(statusIdGreaterThan2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Bit 0x2000 or 0x1000 mirrors the above-0 check, and 0x800000 or 0x400000 below
            // mirrors the above-1 check. The visibilities themselves are taken from the booleans,
            // not from these bits.
            if((dirtyFlags & 0x3L) != 0) {
                if(statusIdGreaterThan0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusIdGreaterThan1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                // read (androidxDatabindingViewDataBindingSafeUnboxFreightStatusId > 2) ? (View.VISIBLE) : (View.GONE)
                trackingFreightBtnVisibility = ((statusIdGreaterThan2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (androidxDatabindingViewDataBindingSafeUnboxFreightStatusId > 0) ? (View.VISIBLE) : (View.GONE)
                mboundView10Visibility = ((statusIdGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (androidxDatabindingViewDataBindingSafeUnboxFreightStatusId > 1) ? (View.VISIBLE) : (View.GONE)
                mboundView14Visibility = ((statusIdGreaterThan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (mboundView9AndroidStringTunaFreightWeight) + (mboundView9.getResources().getString(R.string.tuna))
                mboundView9AndroidStringTunaFreightWeight = (mboundView9AndroidStringTunaFreightWeight) + (mboundView9.getResources().getString(R.string.tuna));
        }
        // destination falls back to "province,city" when no end point address is set
        if ((dirtyFlags & 0x100000L) != 0) {

                // The null check is repeated because this block also runs for a null model: a
                // missing freight leaves endPointAddress null, which sets bit 0x100000.
                if (freight != null) {
                    // read freight.toProvince
                    freightToProvince = freight.getToProvince();
                    // read freight.toCity
                    freightToCity = freight.getToCity();
                }

                // For example, toProvince "P" and toCity "C" give "P,C".
                freightToProvinceFreightToCity = ((freightToProvince) + (",")) + (freightToCity);
        }
        // Mask 0x300 covers both sides of the driverLoadingType check, so driverVehicleType is
        // read on every full rebind. It is needed either alone or joined.
        if ((dirtyFlags & 0x300L) != 0) {

                if (freight != null) {
                    // read freight.driverVehicleType
                    freightDriverVehicleType = freight.getDriverVehicleType();
                }
            // The joined form is built only under 0x100, when driverLoadingType is non-null. For
            // example, "Truck" and "Bulk" give "Truck,Bulk".
            if ((dirtyFlags & 0x100L) != 0) {

                    freightDriverVehicleTypeFreightDriverLoadingType = ((freightDriverVehicleType) + (",")) + (freightDriverLoadingType);
            }
        }
        // origin falls back to "province,city" when no start point address is set
        if ((dirtyFlags & 0x40000L) != 0) {

                // Same reasoning as the destination block: a null model also reaches here, because
                // a missing freight leaves startPointAddress null and sets bit 0x40000.
                if (freight != null) {
                    // read freight.fromProvince
                    freightFromProvince = freight.getFromProvince();
                    // read freight.fromCity
                    freightFromCity = freight.getFromCity();
                }

                // For example, fromProvince "P" and fromCity "C" give "P,C".
                freightFromProvinceFreightFromCity = ((freightFromProvince) + (",")) + (freightFromCity);
        }
        // Mask 0xc00 covers both sides of the loadingType check, so vehicleType is read on every
        // full rebind.
        if ((dirtyFlags & 0xc00L) != 0) {

                if (freight != null) {
                    // read freight.vehicleType
                    freightVehicleType = freight.getVehicleType();
                }
            // vehicleType is joined with loadingType only under 0x400, when loadingType is
            // non-null.
            if ((dirtyFlags & 0x400L) != 0) {

                    freightVehicleTypeFreightLoadingType = ((freightVehicleType) + (",")) + (freightLoadingType);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // A null loadingType shows vehicleType alone. Otherwise the row shows
                // "vehicleType,loadingType". The driver line on the next line follows the same
                // rule with the driver's fields.
                mboundView6Text = ((freightLoadingTypeJavaLangObjectNull) ? (freightVehicleType) : (freightVehicleTypeFreightLoadingType));
                mboundView16Text = ((freightDriverLoadingTypeJavaLangObjectNull) ? (freightDriverVehicleType) : (freightDriverVehicleTypeFreightDriverLoadingType));
                // The origin text uses startPointAddress when it is set, otherwise the
                // province,city fallback built above. The destination text on the next line
                // follows the same rule with the end fields.
                mboundView4Text = ((freightStartPointAddressJavaLangObjectNotNull) ? (freightStartPointAddress) : (freightFromProvinceFreightFromCity));
                mboundView5Text = ((freightEndPointAddressJavaLangObjectNotNull) ? (freightEndPointAddress) : (freightToProvinceFreightToCity));
        }
        // Views are written only on a full recompute. TextViewBindingAdapter.setText skips the
        // write when the new text equals what the view already shows.
        if ((dirtyFlags & 0x3L) != 0) {

            // The call button is shown only when a driver phone exists. The cancel button follows
            // canCancelFreight.
            this.callToDriverBtn.setVisibility(callToDriverBtnVisibility);
            this.cancelBtn.setVisibility(freightCancelViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, freightStatusTitle);
            this.mboundView10.setVisibility(mboundView10Visibility);
            // mboundView11 shares mboundView10's above-0 visibility, so both appear and hide
            // together.
            this.mboundView11.setVisibility(mboundView10Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, freightPricingMethodTitle);
            // mboundView14 appears only from status 2 upward.
            this.mboundView14.setVisibility(mboundView14Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, freightDriverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, mboundView16Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, freightPelaqueDigit2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, freightPelaquechar);
            // A null id clears the text instead of showing "null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, (freightId!=null)?(freightId.toString()):null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, freightPelaqueDigit3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, freightPlaqueSerial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, freightLoadingDateString);
            // Receives the price text with the rial_str resource appended.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringRialStrFreightMPriceForOwner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, freightProduct);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, freightPacking);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mboundView9AndroidStringTunaFreightWeight);
            this.paymentBtn.setVisibility(freightPaymentBtnVisibility);
            // The plaque block is hidden when plaque is null, while its digit and serial texts
            // above are still bound.
            this.plaqueLayout.setVisibility(plaqueLayoutVisibility);
            // The tracking button appears only from status 3 upward.
            this.trackingFreightBtn.setVisibility(trackingFreightBtnVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
