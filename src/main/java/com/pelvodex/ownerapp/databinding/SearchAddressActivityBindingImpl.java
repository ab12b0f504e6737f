/*
 * Binds an AddressModel to the search address screen. setItem stores the model, sets dirty bit 0x1
 * and schedules executeBindings. That pass writes the model's filter into a text view and its text
 * into searchEt. Typing in searchEt flows back through an InverseBindingListener into the model's
 * text, but only while a model is set. The watcher is attached only on the full rebind, bit 0x2,
 * which invalidateAll sets.
 */
package com.pelvodex.ownerapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvodex.ownerapp.model.AddressModel;

public class SearchAddressActivityBindingImpl extends SearchAddressActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to array indexes 3 to 8, which the constructor passes as search button,
        // progress bars, province button, list and empty text. Tagged views take indexes 0 to 2.
        sViewsWithIds.put(2131296551, 3);
        sViewsWithIds.put(2131296513, 4);
        sViewsWithIds.put(2131296517, 5);
        sViewsWithIds.put(2131296527, 6);
        sViewsWithIds.put(2131296397, 7);
        sViewsWithIds.put(2131296514, 8);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private InverseBindingListener searchEtandroidTextAttrChanged = new InverseBindingListener() {
        // Reads searchEt's text when the change happens and stores it as the current item's text.
        // The edit is dropped when mItem is null.
        @Override
        public void onChange() {
            // Inverse of item.text
            //         is item.setText((java.lang.String) newValue)
            String itemText = TextViewBindingAdapter.getTextString(searchEt);
            AddressModel item = mItem;
            // item.setText((java.lang.String))
            boolean itemJavaLangObjectNull = false;
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setText(((java.lang.String) (itemText)));
            }
        }
    };

    /**
     * mapBindings fills 9 slots, indexes 0 to 8, from the root view.
     */
    public SearchAddressActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The array indexes must follow the superclass parameter order. For example, index 1 is
     * searchEt and index 0 is mainLayout.
     */
    private SearchAddressActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the tags of the three views bound by expressions: mainLayout, the filter text and
        // searchEt.
        this.mainLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.searchEt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2. executeBindings treats that as both a data refresh and a watcher attachment.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
     * Variable id 3 is the item. Any other id returns false, and a value that is not an
     * AddressModel throws from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((com.pelvodex.ownerapp.model.AddressModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Nested changes inside the item are not watched, since onFieldChange always returns false.
     * Only a new setItem or invalidateAll refreshes the text.
     */
    @Override
    public void setItem(@Nullable com.pelvodex.ownerapp.model.AddressModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock. Reads filter and text when bit 0x3 is set,
     * then writes them, and attaches the watcher on 0x2.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemFilter = null;
        java.lang.String itemText = null;
        com.pelvodex.ownerapp.model.AddressModel item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, which clears the filter text and the
                // search field.
                if (item != null) {
                    // read item.filter
                    itemFilter = item.getFilter();
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEt, itemText);
        }
        // Attached once per full rebind. The listener reads mItem when text changes, so a later
        // setItem needs no new watcher.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEtandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
