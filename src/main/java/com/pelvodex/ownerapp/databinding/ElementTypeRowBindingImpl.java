/*
 * Pushes one ElementModel into a row holding a radio button and a title text. setItem stores the
 * item and sets dirty bit 0x1, and invalidateAll sets bit 0x2; both schedule a rebind.
 * executeBindings then snapshots and clears the bits under the instance lock, reads checked and
 * title from the item, and writes them to the two views. A null item unchecks the button and sets
 * null title text.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.model.ElementModel;

public class ElementTypeRowBindingImpl extends ElementTypeRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.RadioButton radioButtonView;
    @NonNull
    private final android.widget.TextView titleView;
    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    private long dirtyFlags = -1L;

    public ElementTypeRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root row at 0, the radio button at 1 and the title at 2, with no
        // included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElementTypeRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
        );
        this.radioButtonView = (android.widget.RadioButton) bindings[1];
        this.radioButtonView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        // The tags on all three views are cleared once mapBindings has found them.
        this.row.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and leaves the item
        // unchanged.
        if (3 == variableId) {
            setItem((com.pelvodex.ownerapp.model.ElementModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ElementModel Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 3, then defers the view update to the scheduled
        // executeBindings.
        notifyPropertyChanged(3);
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
            // Taking the flags and zeroing them together means an item set during this pass
            // schedules a further pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.pelvodex.ownerapp.model.ElementModel item = mItem;
        boolean itemChecked = false;
        java.lang.String itemTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.checked
                if(item != null)
                    itemChecked = item.getChecked();
                if(item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // CompoundButtonBindingAdapter.setChecked writes the state to the radio button only
            // when it differs from the current one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonView, itemChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
}
