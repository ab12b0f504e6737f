/*
 * Binds one ServerFreightModel to a driver information sheet: the driver's name, a vehicle line
 * built from vehicle type and loading type, and four plate parts inside a container that is hidden
 * when there is no plaque value. setFreight stores the model and sets a dirty bit, and
 * invalidateAll sets another; either call schedules a rebind. Later, executeBindings snapshots and
 * clears those bits, reads the model once and pushes each value to its view. The dirtyFlags field
 * is the only state shared between the setters and the binding pass, and it is read and written
 * under the instance lock.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.ServerFreightModel;

public class DriverInfoSheetBindingImpl extends DriverInfoSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the views that have ids but no bound expressions to slots 8 to 10 of the bindings
        // array, after the expression-bound slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.infoRow1, 8);
        sViewsWithIds.put(R.id.callBtn, 9);
        sViewsWithIds.put(R.id.avatarIv, 10);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView driverNameView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView vehicleTypeView;
    @NonNull
    private final android.widget.LinearLayout plateContainer;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView plateDigit2View;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView plateCharView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView plateDigit3View;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView plateSerialView;
    /**
     * Bit 0x1 marks a new freight and 0x2 a full invalidation. Bits 0x4/0x8 record whether the
     * loading type is present or null, and 0x10/0x20 whether the plaque is present or null. The
     * start value -1 leaves every bit set until the constructor's invalidateAll replaces it with
     * 0x2.
     */
    private long dirtyFlags = -1L;

    public DriverInfoSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root scroll view at 0, the seven bound views at 1 to 7, and the three
        // id-only views from sViewsWithIds at 8 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DriverInfoSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the id-only views and the root scroll view to the superclass fields. A local field
        // count of 0 means no observable fields are watched, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[10]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[0]
        );
        this.driverNameView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // Clears the layout tag through which mapBindings found this view; the same is done for
        // each bound view below.
        this.driverNameView.setTag(null);
        this.vehicleTypeView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.vehicleTypeView.setTag(null);
        this.plateContainer = (android.widget.LinearLayout) bindings[3];
        this.plateContainer.setTag(null);
        this.plateDigit2View = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.plateDigit2View.setTag(null);
        this.plateCharView = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.plateCharView.setTag(null);
        this.plateDigit3View = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.plateDigit3View.setTag(null);
        this.plateSerialView = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.plateSerialView.setTag(null);
        this.scrollView.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a first full pass, so the views are filled even if setFreight is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 0x2 alone satisfies the 0x3 mask that every
            // binding step tests.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending; executeBindings resets the field to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and a value of another type fails the cast with
        // ClassCastException; any other id returns false.
        if (1 == variableId) {
            setFreight((com.pelvodex.ownerapp.model.ServerFreightModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFreight(@Nullable ServerFreightModel Freight) {
        // The model is stored before the dirty bit is set, so a pass triggered by that bit sees
        // the new model.
        this.mFreight = Freight;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 1 changed, then schedules executeBindings instead of
        // running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setFreight arriving during this pass
        // sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String freightDriverVehicleStringFreightDriverLoadingType = null;
        java.lang.String freightDriverVehicleStringFreightDriverLoadingTypeFreightPlaque = null;
        java.lang.String freightDriverName = null;
        java.lang.String freightDriverLoadingType = null;
        java.lang.String freightPlaqueDigit2 = null;
        java.lang.String freightPlaqueDigit3 = null;
        java.lang.String freightPlaqueSerial = null;
        com.pelvodex.ownerapp.model.ServerFreightModel freight = mFreight;
        java.lang.String freightPlaque = null;
        int freightPlaqueBooleanViewGONEViewVISIBLE = 0;
        java.lang.String freightPlaquechar = null;
        boolean freightDriverLoadingTypeIsEmpty = false;
        java.lang.String freightDriverVehicleString = null;
        boolean freightPlaqueIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null freight skips all reads and leaves each string null, so the checks below
                // treat both loading type and plaque as empty.
                if (freight != null) {
                    // read freight.driverName
                    freightDriverName = freight.getDriverName();
                    // read freight.driverLoadingType
                    freightDriverLoadingType = freight.getDriverLoadingType();
                    // read freight.pelaqueDigit2
                    freightPlaqueDigit2 = freight.getPelaqueDigit2();
                    // read freight.pelaqueDigit3
                    freightPlaqueDigit3 = freight.getPelaqueDigit3();
                    // read freight.plaqueSerial
                    freightPlaqueSerial = freight.getPlaqueSerial();
                    // read freight.plaque
                    freightPlaque = freight.getPlaque();
                    // read freight.pelaquechar
                    freightPlaquechar = freight.getPelaquechar();
                }


                // read freight.driverLoadingType == null
                freightDriverLoadingTypeIsEmpty = (freightDriverLoadingType) == (null);
                // read freight.plaque == null
                freightPlaqueIsEmpty = (freightPlaque) == (null);
            // Records the loading-type branch as bit 0x8 (null) or 0x4 (present) in the local copy
            // only.
            if((dirtyFlags & 0x3L) != 0) {
                if(freightDriverLoadingTypeIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Plaque branch bits: 0x20 when null, 0x10 when present.
            if((dirtyFlags & 0x3L) != 0) {
                if(freightPlaqueIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                    // read freight.plaque == null ? View.GONE : View.VISIBLE
                    freightPlaqueBooleanViewGONEViewVISIBLE = ((freightPlaqueIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // Whenever the 0x3 block ran, one of 0x4/0x8 was just set, so the vehicle type is read on
        // every pass that reaches the views.
        if ((dirtyFlags & 0xcL) != 0) {


                if (freight != null) {
                    // read freight.driverVehicleType
                    freightDriverVehicleString = freight.getDriverVehicleType();
                }

            // The combined text is built only when the loading type is present: vehicle type
            // "Truck" with loading type "Covered" gives "Truck,Covered". A null vehicle type here
            // would give "null,Covered" through string concatenation.
            if ((dirtyFlags & 0x4L) != 0) {

                // read freight.driverVehicleType + ","
                freightDriverVehicleStringFreightDriverLoadingType = (freightDriverVehicleString) + (",");


                // read (freight.driverVehicleType + ",") + (freight.driverLoadingType)
                freightDriverVehicleStringFreightDriverLoadingTypeFreightPlaque = (freightDriverVehicleStringFreightDriverLoadingType) + (freightDriverLoadingType);
            }
        }

        // All seven views are written together from values computed earlier in this same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameView, freightDriverName);
            // Shows the vehicle type alone when the loading type is null, and the comma-joined
            // pair otherwise. With a null freight, both values are null and the view gets null
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleTypeView, ((freightDriverLoadingTypeIsEmpty) ? (freightDriverVehicleString) : (freightDriverVehicleStringFreightDriverLoadingTypeFreightPlaque)));
            // GONE when the plaque is null. The plate part views below are still written while the
            // container is hidden.
            this.plateContainer.setVisibility(freightPlaqueBooleanViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateDigit2View, freightPlaqueDigit2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateCharView, freightPlaquechar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateDigit3View, freightPlaqueDigit3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateSerialView, freightPlaqueSerial);
        }
    }
}
