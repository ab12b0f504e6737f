/*
 * Shows one FeedbackModel as a row with a title and a reason check box. setItem and invalidateAll
 * set dirty bits 0x1 and 0x2 and request a rebind. executeBindings takes and clears those bits
 * under the instance lock, reads the title and checked state when the item is non-null, and writes
 * them to the views. The check box and row layout live in superclass fields, while the title view
 * is kept here.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.model.FeedbackModel;

public class FeedbackRowBindingImpl extends FeedbackRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.TextView titleView;
    /**
     * 0x1 means a new item and 0x2 a full invalidation; the constructor resets the start value -1
     * to 0x2.
     */
    private long dirtyFlags = -1L;

    public FeedbackRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the row layout, 1 the title and 2 the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FeedbackRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The check box and the row are passed in the order of the superclass constructor's
        // parameters.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.reasonChk.setTag(null);
        this.rowLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if setItem is never called.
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
        // Variable id 3 is the only one handled; a value that is not a FeedbackModel throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setItem((com.pelvodex.ownerapp.model.FeedbackModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FeedbackModel Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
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
            dirtyFlags = this.dirtyFlags;
            // The flags are read and zeroed in one locked step, so later setItem calls trigger
            // their own pass.
            this.dirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemChecked = false;
        com.pelvodex.ownerapp.model.FeedbackModel item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, the title stays null and the check box gets false.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.checked
                    itemChecked = item.isChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            // The check box shows the model's state, and setChecked leaves it alone when it
            // already matches.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reasonChk, itemChecked);
        }
    }
}
