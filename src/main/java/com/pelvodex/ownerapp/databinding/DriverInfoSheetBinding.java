/*
 * Declares the binding for the driver_info_sheet layout: four view fields plus the freight
 * variable. Its inflate and bind factories all go through ViewDataBinding.inflateInternal or bind
 * with that layout id, and return a concrete subclass that implements setFreight. The
 * non-deprecated overloads supply DataBindingUtil.getDefaultComponent() as the component.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.ServerFreightModel;

public abstract class DriverInfoSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final FloatingActionButton callBtn;

  @NonNull
  public final LinearLayout peekHeightView;

  @NonNull
  public final NestedScrollView scrollView;

  @Bindable
  protected ServerFreightModel mFreight;

  protected DriverInfoSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImg, FloatingActionButton callBtn, LinearLayout peekHeightView,
      NestedScrollView scrollView) {
    // _localFieldCount tells the base class how many observable fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImg = avatarImg;
    this.callBtn = callBtn;
    this.peekHeightView = peekHeightView;
    this.scrollView = scrollView;
  }

  public abstract void setFreight(@Nullable ServerFreightModel freight);

  @Nullable
  public ServerFreightModel getFreight() {
    return mFreight;
  }

  @NonNull
  public static DriverInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriverInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DriverInfoSheetBinding>inflateInternal(inflater, R.layout.driver_info_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DriverInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriverInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<DriverInfoSheetBinding>inflateInternal(inflater, R.layout.driver_info_sheet, null, false, component);
  }

  public static DriverInfoSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverInfoSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated driver_info_sheet layout for this lookup to yield
    // this binding type.
    return (DriverInfoSheetBinding)bind(component, view, R.layout.driver_info_sheet);
  }
}
