/*
 * Declares the view fields and the AddressModel variable of the search address screen. Static
 * inflate and bind methods resolve R.layout.search_address_activity through ViewDataBinding and
 * return the concrete binding. A subclass supplies setItem and keeps the views in step with mItem.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.AddressModel;

/**
 * The public fields are fixed at construction and are never null. Each one references a view in
 * the inflated layout.
 */
public abstract class SearchAddressActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarCenter;

  @NonNull
  public final LinearLayout provinceBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final EditText searchEt;

  /**
   * Written only by the subclass's setItem. getItem returns whatever was last set, or null before
   * any call.
   */
  @Bindable
  protected AddressModel mItem;

  /**
   * Receives the views already located by the subclass and stores them in the final fields.
   */
  protected SearchAddressActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTxt, LinearLayout mainLayout, ProgressBar progressBar,
      ProgressBar progressBarCenter, LinearLayout provinceBtn, RecyclerView recyclerView,
      ImageView searchBtn, EditText searchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTxt = emptyTxt;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.progressBarCenter = progressBarCenter;
    this.provinceBtn = provinceBtn;
    this.recyclerView = recyclerView;
    this.searchBtn = searchBtn;
    this.searchEt = searchEt;
  }

  public abstract void setItem(@Nullable AddressModel item);

  @Nullable
  public AddressModel getItem() {
    return mItem;
  }

  /**
   * Uses the app's default DataBindingComponent. When attachToRoot is true, the layout is added to
   * root.
   */
  @NonNull
  public static SearchAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchAddressActivityBinding>inflateInternal(inflater, R.layout.search_address_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SearchAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchAddressActivityBinding>inflateInternal(inflater, R.layout.search_address_activity, null, false, component);
  }

  /**
   * The view must be the root of a search_address_activity layout; the result is cast to this
   * type.
   */
  public static SearchAddressActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchAddressActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchAddressActivityBinding)bind(component, view, R.layout.search_address_activity);
  }
}
