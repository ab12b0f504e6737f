/*
 * Gives typed access to the login screen's views and its two bindable model variables, and creates
 * instances from the login layout. The constructor fills each view field once from views the
 * subclass resolved out of the inflated hierarchy. The two models are read back through getters,
 * while their setters are left to the concrete subclass. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.login, and the short forms supply DataBindingUtil's default
 * component.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.GetTokenResponseModel;
import com.pelvodex.ownerapp.model.UserModel;

public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editPhone;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView retryToken;

  @NonNull
  public final TextView signupBtn;

  /**
   * Holds whatever setGetTokenResponse last received, possibly null; the getter hands back this
   * same reference.
   */
  @Bindable
  protected GetTokenResponseModel mGetTokenResponse;

  @Bindable
  protected UserModel mUserModel;

  /**
   * Stores the already resolved views; _localFieldCount tells the base class how many observable
   * fields it must track for this binding.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editPhone, AppCompatButton loginBtn, ScrollView mainLayout, ProgressBar progressBar,
      TextView retryToken, TextView signupBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPhone = editPhone;
    this.loginBtn = loginBtn;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.retryToken = retryToken;
    this.signupBtn = signupBtn;
  }

  public abstract void setGetTokenResponse(@Nullable GetTokenResponseModel getTokenResponse);

  @Nullable
  public GetTokenResponseModel getGetTokenResponse() {
    return mGetTokenResponse;
  }

  public abstract void setUserModel(@Nullable UserModel userModel);

  @Nullable
  public UserModel getUserModel() {
    return mUserModel;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the overloads that take a
    // component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false the layout is inflated detached, so the caller must
    // add the returned root view itself.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.login, null, false, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one, casting the base result to
    // this type.
    return (LoginBinding)bind(component, view, R.layout.login);
  }
}
