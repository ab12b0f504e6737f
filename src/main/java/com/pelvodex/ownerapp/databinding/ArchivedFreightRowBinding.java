/*
 * Declares the archived freight row: nineteen views reachable by name and a freight variable
 * holding a ServerFreightModel. The base constructor only stores what it is given, and inflate
 * builds the binding from archived_freight_row through the data-binding mapper. Filling the views
 * from the freight is left to setFreight in the subclass.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.ServerFreightModel;

/**
 * Base binding for the archived_freight_row layout: the views reached by id and the freight
 * variable; ArchivedFreightRowBindingImpl does the binding.
 */
public abstract class ArchivedFreightRowBinding extends ViewDataBinding {
    /**
     * The row is made of parts, each a LinearLayout with a dot view of matching name. barrier,
     * driverVehicle, freight, packing, vehicle and weight use plain Views as dots, while src and
     * dst use ImageViews.
     */
    @NonNull
    public final View barrierDot;
    @NonNull
    public final LinearLayout barrierLayout;
    @NonNull
    public final View driverVehicleDot;
    @NonNull
    public final LinearLayout driverVehicleLayout;
    @NonNull
    public final ImageView dstDot;
    @NonNull
    public final LinearLayout dstLayout;
    @NonNull
    public final View freightDot;
    @NonNull
    public final LinearLayout freightLayout;
    /**
     * line, lineLoc and vline are plain Views with no paired layout.
     */
    @NonNull
    public final View line;
    @NonNull
    public final View lineLoc;
    @NonNull
    public final View packingDot;
    @NonNull
    public final LinearLayout packingLayout;
    @NonNull
    public final ImageView srcDot;
    @NonNull
    public final LinearLayout srcLayout;
    @NonNull
    public final View vehicleDot;
    @NonNull
    public final LinearLayout vehicleLayout;
    @NonNull
    public final View vline;
    @NonNull
    public final View weightDot;
    @NonNull
    public final LinearLayout weightLayout;

    @Bindable
    protected ServerFreightModel mFreight;

    /**
     * Views arrive in alphabetical order of their names. Every View parameter accepts any view,
     * including a LinearLayout or an ImageView, so a caller that swaps two arguments still
     * compiles, and the order must be kept exactly.
     */
    protected ArchivedFreightRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View barrierDot, LinearLayout barrierLayout, View driverVehicleDot
        , LinearLayout driverVehicleLayout, ImageView dstDot, LinearLayout dstLayout, View freightDot
        , LinearLayout freightLayout, View line, View lineLoc, View packingDot
        , LinearLayout packingLayout, ImageView srcDot, LinearLayout srcLayout, View vehicleDot
        , LinearLayout vehicleLayout, View vline, View weightDot, LinearLayout weightLayout) {
        // _localFieldCount tells the base how many observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierDot = barrierDot;
        this.barrierLayout = barrierLayout;
        this.driverVehicleDot = driverVehicleDot;
        this.driverVehicleLayout = driverVehicleLayout;
        this.dstDot = dstDot;
        this.dstLayout = dstLayout;
        this.freightDot = freightDot;
        this.freightLayout = freightLayout;
        this.line = line;
        this.lineLoc = lineLoc;
        this.packingDot = packingDot;
        this.packingLayout = packingLayout;
        this.srcDot = srcDot;
        this.srcLayout = srcLayout;
        this.vehicleDot = vehicleDot;
        this.vehicleLayout = vehicleLayout;
        this.vline = vline;
        this.weightDot = weightDot;
        this.weightLayout = weightLayout;
    }

    @Nullable
    public ServerFreightModel getFreight() {
        // Returns null until setFreight is called.
        return mFreight;
    }

    public abstract void setFreight(@Nullable ServerFreightModel freight);

    @NonNull
    public static ArchivedFreightRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates archived_freight_row with DataBindingUtil's default component. With
        // attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<ArchivedFreightRowBinding>inflateInternal(inflater, R.layout.archived_freight_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
