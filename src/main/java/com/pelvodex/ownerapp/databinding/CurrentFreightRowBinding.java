/*
 * Declares the abstract binding for the current_freight_row layout. It holds public final
 * references to the row's id'd views, among them the call, cancel, payment and tracking buttons
 * and the cashRD and onlineRD layouts with their images, plus the bindable freight model. The
 * static inflate and bind methods create or attach the layout through ViewDataBinding and return
 * the concrete subclass, which implements setFreight and fills the views.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.ServerFreightModel;

public abstract class CurrentFreightRowBinding extends ViewDataBinding {
  @NonNull
  public final View barrierDot;

  @NonNull
  public final LinearLayout barrierLayout;

  @NonNull
  public final Button callToDriverBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout cashRD;

  @NonNull
  public final ImageView cashRDImg;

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

  @NonNull
  public final View line;

  @NonNull
  public final View lineLoc;

  @NonNull
  public final LinearLayout onlineRD;

  @NonNull
  public final ImageView onlineRDImg;

  @NonNull
  public final View packingDot;

  @NonNull
  public final LinearLayout packingLayout;

  @NonNull
  public final Button paymentBtn;

  @NonNull
  public final View plaqueDot;

  @NonNull
  public final LinearLayout plaqueLayout;

  @NonNull
  public final ImageView srcDot;

  @NonNull
  public final LinearLayout srcLayout;

  @NonNull
  public final Button trackingFreightBtn;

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
   * Called only by the subclass, with views taken from the inflated layout; each reference is
   * stored once and is final.
   */
  protected CurrentFreightRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barrierDot, LinearLayout barrierLayout, Button callToDriverBtn, Button cancelBtn,
      LinearLayout cashRD, ImageView cashRDImg, View driverVehicleDot, LinearLayout driverVehicleLayout,
      ImageView dstDot, LinearLayout dstLayout, View freightDot, LinearLayout freightLayout, View line,
      View lineLoc, LinearLayout onlineRD, ImageView onlineRDImg, View packingDot,
      LinearLayout packingLayout, Button paymentBtn, View plaqueDot, LinearLayout plaqueLayout,
      ImageView srcDot, LinearLayout srcLayout, Button trackingFreightBtn, View vehicleDot,
      LinearLayout vehicleLayout, View vline, View weightDot, LinearLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierDot = barrierDot;
    this.barrierLayout = barrierLayout;
    this.callToDriverBtn = callToDriverBtn;
    this.cancelBtn = cancelBtn;
    this.cashRD = cashRD;
    this.cashRDImg = cashRDImg;
    this.driverVehicleDot = driverVehicleDot;
    this.driverVehicleLayout = driverVehicleLayout;
    this.dstDot = dstDot;
    this.dstLayout = dstLayout;
    this.freightDot = freightDot;
    this.freightLayout = freightLayout;
    this.line = line;
    this.lineLoc = lineLoc;
    this.onlineRD = onlineRD;
    this.onlineRDImg = onlineRDImg;
    this.packingDot = packingDot;
    this.packingLayout = packingLayout;
    this.paymentBtn = paymentBtn;
    this.plaqueDot = plaqueDot;
    this.plaqueLayout = plaqueLayout;
    this.srcDot = srcDot;
    this.srcLayout = srcLayout;
    this.trackingFreightBtn = trackingFreightBtn;
    this.vehicleDot = vehicleDot;
    this.vehicleLayout = vehicleLayout;
    this.vline = vline;
    this.weightDot = weightDot;
    this.weightLayout = weightLayout;
  }

  /**
   * The subclass must store the model and schedule a rebind, so the views reflect the new freight.
   */
  public abstract void setFreight(@Nullable ServerFreightModel freight);

  @Nullable
  public ServerFreightModel getFreight() {
    return mFreight;
  }

  @NonNull
  public static CurrentFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates current_freight_row; with attachToRoot true the row is added to root, otherwise
    // root only supplies layout parameters.
    return (CurrentFreightRowBinding)ViewDataBinding.<CurrentFreightRowBinding>inflateInternal(inflater, R.layout.current_freight_row, root, attachToRoot, component);
  }

  @NonNull
  public static CurrentFreightRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrentFreightRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the row to a container
    // itself.
    return (CurrentFreightRowBinding)ViewDataBinding.<CurrentFreightRowBinding>inflateInternal(inflater, R.layout.current_freight_row, null, false, component);
  }

  public static CurrentFreightRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrentFreightRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated current_freight_row and wraps it in a binding of
    // this type.
    return (CurrentFreightRowBinding)bind(component, view, R.layout.current_freight_row);
  }
}
