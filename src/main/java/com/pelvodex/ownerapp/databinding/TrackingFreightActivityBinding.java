/*
 * Declares the binding for the freight-tracking layout. It holds the root CoordinatorLayout and
 * the ServerFreightModel to display, and leaves setFreight to the concrete subclass. All static
 * inflate and bind overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.tracking_freight_activity. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.ServerFreightModel;

/**
 * Exposes only the root layout as a view field; the other views are reached through the subclass.
 */
public abstract class TrackingFreightActivityBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout mainLayout;
    /**
     * Null until the subclass's setFreight stores a model; getFreight reads it back.
     */
    @Bindable
    protected ServerFreightModel mFreight;

    /**
     * The subclass supplies the CoordinatorLayout found in the inflated tree.
     */
    protected TrackingFreightActivityBinding(Object _bindingComponent, View _root
            , int _localFieldCount, CoordinatorLayout mainLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
    }

    public static TrackingFreightActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking overload with the default component; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.tracking_freight_activity, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static TrackingFreightActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.tracking_freight_activity and returns the binding
        // typed by the explicit type argument.
        return ViewDataBinding.<TrackingFreightActivityBinding>inflateInternal(inflater, R.layout.tracking_freight_activity, root, attachToRoot, component);
    }

    @NonNull
    public static TrackingFreightActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the overload below uses a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.tracking_freight_activity, null, false, component)
     */
    @NonNull
    @Deprecated
    public static TrackingFreightActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TrackingFreightActivityBinding>inflateInternal(inflater, R.layout.tracking_freight_activity, null, false, component);
    }

    public static TrackingFreightActivityBinding bind(@NonNull View view) {
        // Binds to a view that was already inflated from this layout, instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static TrackingFreightActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The general binding returned by ViewDataBinding.bind is cast down to this type.
        return (TrackingFreightActivityBinding) bind(component, view, R.layout.tracking_freight_activity);
    }

    @Nullable
    public ServerFreightModel getFreight() {
        // Returns the model last stored by setFreight, or null.
        return mFreight;
    }

    public abstract void setFreight(@Nullable ServerFreightModel freight);
}
