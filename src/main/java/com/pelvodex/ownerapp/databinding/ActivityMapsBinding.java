package com.pelvodex.ownerapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.model.FreightModel;

/**
 * Base binding for the activity_maps layout. It exposes mainLayout and the freight variable,
 * which the Impl hands on to the included order_freight_sheet.
 */
public abstract class ActivityMapsBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout mainLayout;

    @Bindable
    protected FreightModel mFreight;

    protected ActivityMapsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout mainLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
    }

    @Nullable
    public FreightModel getFreight() {
        return mFreight;
    }

    public abstract void setFreight(@Nullable FreightModel freight);
}
