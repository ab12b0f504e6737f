/*
 * Passes a ServerFreightModel down to an included DriverInfoSheetBinding. This binding has no
 * bindings of its own for the model. The constructor maps 3 slots: 0 is the root
 * CoordinatorLayout, 1 is an inner CoordinatorLayout holding the include, and 2 is the child
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner all reach the child as well.
 * executeBindings hands the freight to the child when a flag is set, then runs the child's
 * bindings in the same pass.
 */
package com.pelvodex.ownerapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.ServerFreightModel;

public class TrackingFreightActivityBindingImpl extends TrackingFreightActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 3 slots; slot 1 holds the include tagged "driver_info_sheet", whose
        // binding goes into slot 2 using R.layout.driver_info_sheet.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"driver_info_sheet"},
            new int[] {2},
            new int[] {R.layout.driver_info_sheet});
        // No views are looked up by id alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    /**
     * Child binding for the included sheet; it receives every freight this binding is given.
     */
    @NonNull
    private final com.pelvodex.ownerapp.databinding.DriverInfoSheetBinding mboundView11;

    /**
     * Bit 0x1 means the freight changed and bit 0x2 means a full refresh; it starts at -1 until
     * the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public TrackingFreightActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TrackingFreightActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.mainLayout.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.pelvodex.ownerapp.databinding.DriverInfoSheetBinding) bindings[2];
        // Makes this binding the container of the child, which links the two bindings' rebinding.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also redraws the included sheet.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts even when this binding's own flags are clear.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the freight variable id
        if (1 == variableId) {
            setFreight((com.pelvodex.ownerapp.model.ServerFreightModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than 1.
            return variableSet;
    }

    public void setFreight(@Nullable ServerFreightModel Freight) {
        this.mFreight = Freight;
        synchronized(this) {
            // ORs the bit, so a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to handle.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so LiveData inside the sheet follows the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together under the lock; changes made during the pass raise
        // bits again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvodex.ownerapp.model.ServerFreightModel freight = mFreight;
        // Matches either bit; for example, flags 0x3 after construction plus setFreight hand the
        // freight, possibly null, to the child.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView11.setFreight(freight);
        }
        // Runs the child's pending bindings now instead of waiting for its own scheduled pass.
        executeBindingsOn(mboundView11);
    }
    /* flag mapping
        flag 0 (0x1L): freight
        flag 1 (0x2L): null
    flag mapping end*/
}
