/*
 * Binds the map screen, whose only work is to pass the freight variable on to the included
 * order_freight_sheet binding. mDirtyFlags records why a rebind is due: bit 0x1 means setFreight
 * ran, and bit 0x2 means invalidateAll ran. Setters and invalidateAll set bits and request a
 * rebind. executeBindings later takes and clears the bits, hands freight to the sheet and runs the
 * sheet's own pending bindings in the same pass.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.FreightModel;

public class ActivityMapsBindingImpl extends ActivityMapsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    static {
        // Slot 0 is mainLayout and slot 1 the sheet's CoordinatorLayout. Slot 2 is the
        // order_freight_sheet include placed inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1,
            new String[] {"order_freight_sheet"},
            new int[] {2},
            new int[] {R.layout.order_freight_sheet});
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    @NonNull
    private final com.pelvodex.ownerapp.databinding.OrderFreightSheetBinding mboundView11;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2, which
     * still forces the first full bind.
     */
    private long mDirtyFlags = -1L;

    public ActivityMapsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMapsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.mainLayout.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.pelvodex.ownerapp.databinding.OrderFreightSheetBinding) bindings[2];
        // Links the sheet binding to this one as its container.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The sheet is invalidated too, so a full rebind here also refreshes every expression
        // inside the included layout.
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
        // With no bits of its own, this binding still counts as pending while the sheet has work
        // queued.
        return mboundView11.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 1 is the freight variable id
        if (1 == variableId) {
            setFreight((FreightModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFreight(@Nullable FreightModel Freight) {
        this.mFreight = Freight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The sheet gets the same owner, so any lifecycle-aware observation inside it follows this
        // screen.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a setFreight that lands during this pass from being
            // lost: it sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        FreightModel freight = mFreight;
        // Mask 0x3 covers both bits: after construction the flags are 0x2, and after setFreight at
        // least 0x1. Either way a null freight is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView11.setFreight(freight);
        }
        // Runs the sheet's bindings now, within this pass.
        executeBindingsOn(mboundView11);
    }
}
