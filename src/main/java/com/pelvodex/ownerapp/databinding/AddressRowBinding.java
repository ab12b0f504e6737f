/*
 * Declares the address row binding and its inflate entry point. The concrete binding that fills
 * the texts comes back from inflate through the data-binding mapper.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.AddressModel;

/**
 * Base binding for the address_row layout: the clickable row and the item variable;
 * AddressRowBindingImpl does the binding.
 */
public abstract class AddressRowBinding extends ViewDataBinding {
    /**
     * The root of the row, slot 0 of the layout's bindings.
     */
    @NonNull
    public final LinearLayout rowLayout;

    /**
     * setItem in the subclass announces changes to this field under variable id 3.
     */
    @Bindable
    protected AddressModel mItem;

    protected AddressRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowLayout = rowLayout;
    }

    @Nullable
    public AddressModel getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable AddressModel item);

    @NonNull
    public static AddressRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the row is returned
        // unattached.
        return ViewDataBinding.<AddressRowBinding>inflateInternal(inflater, R.layout.address_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
