/*
 * Binds one ServerFreightModel to the views of an archived-freight row. It fills text views with
 * the loading date, start and end points, vehicle, product, packing, weight, price, driver and
 * pricing method, and it shows or hides two views by porterage and status. setFreight and
 * invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings later copies and
 * clears those bits under the object lock, reads the model once, picks fallback strings and writes
 * the bound views. Bits 0x1 and 0x2 mean "freight changed" and "redraw everything". The higher
 * bits are only set inside executeBindings, to choose which fallback strings to build.
 */
package com.pelvodex.ownerapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.ServerFreightModel;

/**
 * Keeps the id-less bound views and the binding logic; the views that have ids go to the base
 * class constructor.
 */
public class ArchivedFreightRowBindingImpl extends ArchivedFreightRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slots 14 to 32 hold
        // views found by id, and slots 0 to 13 are the views bound in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srcDot, 14);
        sViewsWithIds.put(R.id.dstDot, 15);
        sViewsWithIds.put(R.id.lineLoc, 16);
        sViewsWithIds.put(R.id.srcLayout, 17);
        sViewsWithIds.put(R.id.dstLayout, 18);
        sViewsWithIds.put(R.id.vehicle_dot, 19);
        sViewsWithIds.put(R.id.freight_dot, 20);
        sViewsWithIds.put(R.id.packing_dot, 21);
        sViewsWithIds.put(R.id.weight_dot, 22);
        sViewsWithIds.put(R.id.line, 23);
        sViewsWithIds.put(R.id.vehicleLayout, 24);
        sViewsWithIds.put(R.id.freightLayout, 25);
        sViewsWithIds.put(R.id.packingLayout, 26);
        sViewsWithIds.put(R.id.weightLayout, 27);
        sViewsWithIds.put(R.id.driver_vehicle_dot, 28);
        sViewsWithIds.put(R.id.barrier_dot, 29);
        sViewsWithIds.put(R.id.vline, 30);
        sViewsWithIds.put(R.id.driverVehicleLayout, 31);
        sViewsWithIds.put(R.id.barrierLayout, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final com.pelvodex.ownerapp.view.customViews.FontFitTextView mboundView13;
    @NonNull
    private final com.pelvodex.ownerapp.view.customViews.FontFitTextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public ArchivedFreightRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root's hierarchy into a 33-slot array (indices 0 to 32), which the private
        // constructor unpacks by index; the count must reach past the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ArchivedFreightRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched; the id'd views go to
        // the base in its parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for binding, now that the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.pelvodex.ownerapp.view.customViews.FontFitTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (com.pelvodex.ownerapp.view.customViews.FontFitTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Links this binding to the root view, so the library can find it again from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even before any
        // freight is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the all-ones starting value; bit 0x2 alone
                // is enough because every write in executeBindings is gated on mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the "freight" variable
        if (1 == variableId) {
            setFreight((com.pelvodex.ownerapp.model.ServerFreightModel) variable);
        }
        else {
            // An unknown id leaves the binding untouched and returns false, so the caller can tell
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFreight(@Nullable ServerFreightModel Freight) {
        // The model is stored before the flag is raised, so a rebind that sees bit 0x1 also sees
        // the new model; null is accepted and makes executeBindings skip every getter.
        this.mFreight = Freight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the bindable property with id 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setFreight that arrives mid-pass raises
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model once into a local keeps the whole pass on one model, even if
        // setFreight runs meanwhile.
        com.pelvodex.ownerapp.model.ServerFreightModel freight = mFreight;
        java.lang.Float freightWeight = null;
        java.lang.String freightWeightText = null;
        java.lang.Boolean freightPorterage = null;
        java.lang.Integer freightStatusId = null;
        java.lang.String freightMPriceForOwner = null;
        java.lang.String freightPriceText = null;
        java.lang.String freightEndPointAddress = null;
        java.lang.String freightStartPointAddress = null;
        java.lang.String freightLoadingType = null;
        java.lang.String freightDriverLoadingType = null;
        java.lang.String freightDriverName = null;
        java.lang.String freightPricingMethodTitle = null;
        java.lang.String freightLoadingDateString = null;
        java.lang.String freightPacking = null;
        java.lang.String freightProduct = null;
        java.lang.String freightDriverVehicleType = null;
        java.lang.String freightVehicleType = null;
        java.lang.String toProvinceCommaToCity = null;
        java.lang.String fromProvinceCommaFromCity = null;
        java.lang.String driverVehicleTypeCommaDriverLoadingType = null;
        java.lang.String vehicleTypeCommaLoadingType = null;
        java.lang.String startPointText = null;
        java.lang.String endPointText = null;
        java.lang.String driverVehicleText = null;
        java.lang.String vehicleText = null;
        boolean endPointAddressNotNull = false;
        boolean startPointAddressNotNull = false;
        boolean loadingTypeNull = false;
        boolean driverLoadingTypeNull = false;
        int porterageVisibility = 0;
        int statusIdVisibility = 0;

        // Runs when the freight changed (0x1) or after a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null freight every value stays null; safeUnbox then yields false and 0,
                // so the porterage icon is hidden and mboundView9 is shown.
                if (freight != null) {
                    freightWeight = freight.getWeight();
                    freightEndPointAddress = freight.getEndPointAddress();
                    freightLoadingType = freight.getLoadingType();
                    freightPorterage = freight.isPorterage();
                    freightPacking = freight.getPacking();
                    freightStatusId = freight.getStatusId();
                    freightProduct = freight.getProduct();
                    freightDriverLoadingType = freight.getDriverLoadingType();
                    freightDriverName = freight.getDriverName();
                    freightPricingMethodTitle = freight.getPricingMethodTitle();
                    freightLoadingDateString = freight.getLoadingDateString();
                    freightMPriceForOwner = freight.getMPriceForOwner();
                    freightStartPointAddress = freight.getStartPointAddress();
                }

            // Example: a weight of 12.5 gives "12.5"; a null weight stays null here and is printed
            // as "null" when joined below.
            java.lang.String freightWeightToString = freightWeight != null ? freightWeight.toString() : null;
            endPointAddressNotNull = freightEndPointAddress != null;
            loadingTypeNull = freightLoadingType == null;
            boolean porterage = ViewDataBinding.safeUnbox(freightPorterage);
            int statusId = ViewDataBinding.safeUnbox(freightStatusId);
            driverLoadingTypeNull = freightDriverLoadingType == null;
            startPointAddressNotNull = freightStartPointAddress != null;

            // choose which fallback values have to be read below
            dirtyFlags |= endPointAddressNotNull ? 0x80L : 0x40L;
            // A null loading type selects 0x800, which shows the bare vehicle type; otherwise
            // 0x400 makes the block further down build "type,loading".
            dirtyFlags |= loadingTypeNull ? 0x800L : 0x400L;
            dirtyFlags |= porterage ? 0x20L : 0x10L;
            dirtyFlags |= driverLoadingTypeNull ? 0x200L : 0x100L;
            dirtyFlags |= startPointAddressNotNull ? 0x8L : 0x4L;

            porterageVisibility = porterage ? android.view.View.VISIBLE : android.view.View.GONE;
            // Status id 8 hides mboundView9; any other value shows it, including the 0 that comes
            // from a null id.
            boolean statusIdEight = statusId == 8;
            // Example: a price of "150000" becomes "150000 " followed by the rial_str resource
            // text.
            freightPriceText = freightMPriceForOwner + " " + mboundView13.getResources().getString(R.string.rial_str);
            dirtyFlags |= statusIdEight ? 0x2000L : 0x1000L;
            // Example: a weight of 12.5 becomes "12.5 " followed by the tuna resource text.
            freightWeightText = freightWeightToString + " " + mboundView8.getResources().getString(R.string.tuna);
            statusIdVisibility = statusIdEight ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Built only when the end address is null; province "P" and city "C" give "P,C", and a
        // null part is written as "null".
        if ((dirtyFlags & 0x40L) != 0) {
                java.lang.String freightToProvince = null;
                java.lang.String freightToCity = null;
                if (freight != null) {
                    freightToProvince = freight.getToProvince();
                    freightToCity = freight.getToCity();
                }
                toProvinceCommaToCity = freightToProvince + "," + freightToCity;
        }
        // Mask 0x300 enters for either driver-loading case, because both need the driver vehicle
        // type; the joined string is built only when the loading type is present (0x100).
        if ((dirtyFlags & 0x300L) != 0) {

                if (freight != null) {
                    freightDriverVehicleType = freight.getDriverVehicleType();
                }
                if((dirtyFlags & 0x100L) != 0) {
                        driverVehicleTypeCommaDriverLoadingType = freightDriverVehicleType + "," + freightDriverLoadingType;
                }
        }
        // Built only when the start address is null; it joins the from-province and from-city with
        // a comma, just as the end point does.
        if ((dirtyFlags & 0x4L) != 0) {
                java.lang.String freightFromProvince = null;
                java.lang.String freightFromCity = null;
                if (freight != null) {
                    freightFromProvince = freight.getFromProvince();
                    freightFromCity = freight.getFromCity();
                }
                fromProvinceCommaFromCity = freightFromProvince + "," + freightFromCity;
        }
        // Either loading-type case needs the vehicle type; "type,loading" is built only under
        // 0x400, when the loading type is present.
        if ((dirtyFlags & 0xc00L) != 0) {

                if (freight != null) {
                    freightVehicleType = freight.getVehicleType();
                }
                if((dirtyFlags & 0x400L) != 0) {
                        vehicleTypeCommaLoadingType = freightVehicleType + "," + freightLoadingType;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each text takes the direct value or the fallback chosen earlier; a fallback that was
            // not chosen was never built and is still null, so the selector bits must be set
            // before these reads.
            startPointText = startPointAddressNotNull ? freightStartPointAddress : fromProvinceCommaFromCity;
            endPointText = endPointAddressNotNull ? freightEndPointAddress : toProvinceCommaToCity;
            driverVehicleText = driverLoadingTypeNull ? freightDriverVehicleType : driverVehicleTypeCommaDriverLoadingType;
            vehicleText = loadingTypeNull ? freightVehicleType : vehicleTypeCommaLoadingType;
        }
        // TextViewBindingAdapter.setText skips the update when the new text equals the current
        // one, so a rebind with unchanged data does not reset the views.
        if ((dirtyFlags & 0x3L) != 0) {

            // GONE rather than INVISIBLE, so a freight without porterage leaves no empty space for
            // the icon.
            this.mboundView1.setVisibility(porterageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, freightDriverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, driverVehicleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, freightPricingMethodTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, freightPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, freightLoadingDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, startPointText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, endPointText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vehicleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, freightProduct);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, freightPacking);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, freightWeightText);
            this.mboundView9.setVisibility(statusIdVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
