/*
 * Keeps one row's three text views in step with its item. Views are found by binding tags alone,
 * with no id-only views and no includes. dirtyFlags bit 0x1 marks a new item and 0x2 a full
 * invalidate. setItem sets its bit and asks for a rebind, and executeBindings takes and clears the
 * bits and writes all three texts.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.model.AddressModel;

/**
 * Binds AddressModel to one row: title, address and region to their text views.
 */
public class AddressRowBindingImpl extends AddressRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView addressView;
    @NonNull
    private final android.widget.TextView regionView;
    /**
     * All bits are set until the constructor's invalidateAll leaves exactly 0x2.
     */
    private long dirtyFlags = -1L;

    public AddressRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the row at 0, then title, address and region at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AddressRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
        );
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.addressView = (android.widget.TextView) bindings[2];
        this.addressView.setTag(null);
        this.regionView = (android.widget.TextView) bindings[3];
        this.regionView.setTag(null);
        // rowLayout is assigned by the base constructor, so its tag can only be cleared after
        // super returns.
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 3 is item.
        if (3 == variableId) {
            setItem((AddressModel) variable);
            return true;
        }
        // Any other id returns false, so the caller knows this row has no such variable.
        return false;
    }

    @Override
    public void setItem(@Nullable AddressModel Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // A new item is only marked and scheduled. The texts change on the next executeBindings,
        // or at once if the caller runs executePendingBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock keeps a setItem made during this pass from being lost: it
            // sets a fresh bit and schedules another pass.
            this.dirtyFlags = 0;
        }
        AddressModel item = mItem;
        // Example: flags of 0x2 after construction or 0x1 after setItem both pass the 0x3 mask. A
        // null item blanks all three texts.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, item != null ? item.getTitle() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, item != null ? item.getAddress() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regionView, item != null ? item.getRegion() : null);
        }
    }
}
