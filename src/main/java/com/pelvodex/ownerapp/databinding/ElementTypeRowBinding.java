/*
 * Declares the binding contract for the element_type_row layout: a public row field for the root
 * LinearLayout, a bindable ElementModel item, and static factories that inflate or attach that
 * layout. Each factory without a component argument forwards to its deprecated counterpart with
 * DataBindingUtil's default component, and those resolve the binding through ViewDataBinding.
 * setItem is abstract, so the concrete binding decides how an item reaches the views.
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
import com.pelvodex.ownerapp.model.ElementModel;

public abstract class ElementTypeRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout row;

    /**
     * Holds the last value passed to setItem; getItem returns it as is, possibly null.
     */
    @Bindable
    protected ElementModel mItem;

    protected ElementTypeRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout row) {
        super(_bindingComponent, _root, _localFieldCount);
        this.row = row;
    }

    @Nullable
    public ElementModel getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable ElementModel item);

    @NonNull
    public static ElementTypeRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the row view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElementTypeRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ElementTypeRowBinding>inflateInternal(inflater, R.layout.element_type_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ElementTypeRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElementTypeRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container.
        return ViewDataBinding.<ElementTypeRowBinding>inflateInternal(inflater, R.layout.element_type_row, null, false, bindingComponent);
    }

    @NonNull
    public static ElementTypeRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ElementTypeRowBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of an inflated element_type_row layout for this cast to
        // succeed.
        return (ElementTypeRowBinding)bind(bindingComponent, view, R.layout.element_type_row);
    }
}
