/*
 * Declares the binding for the signup layout. It keeps final references to the form's views and to
 * the bound UserModel, and leaves setUserModel and the binding logic to the concrete subclass.
 * Every static inflate or bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.signup. The overloads without a component argument first
 * fetch DataBindingUtil.getDefaultComponent() and pass it on to the overload that takes one.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.pelvodex.ownerapp.model.UserModel;

/**
 * The view fields are final and set once in the constructor, so each keeps pointing to the same
 * widget for as long as the binding lives.
 */
public abstract class SignupBinding extends ViewDataBinding {
    @NonNull
    public final EditText lastNameEt;
    @NonNull
    public final TextView lawTxt;
    @NonNull
    public final ScrollView mainLayout;
    @NonNull
    public final EditText nameEt;
    @NonNull
    public final EditText phoneNumEt;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatButton signupBtn;
    /**
     * Stays null until the subclass's setUserModel stores a model; getUserModel reads it back from
     * here.
     */
    @Bindable
    protected UserModel mUserModel;

    /**
     * The subclass finds these views in the inflated tree and passes them in; _localFieldCount
     * goes unchanged to ViewDataBinding.
     */
    protected SignupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText lastNameEt, TextView lawTxt, ScrollView mainLayout
            , EditText nameEt, EditText phoneNumEt, ProgressBar progressBar
            , AppCompatButton signupBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lastNameEt = lastNameEt;
        this.lawTxt = lawTxt;
        this.mainLayout = mainLayout;
        this.nameEt = nameEt;
        this.phoneNumEt = phoneNumEt;
        this.progressBar = progressBar;
        this.signupBtn = signupBtn;
    }

    public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot) {
        // A null root is allowed; with no parent, attachToRoot has nothing to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.signup, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.signup and returns the binding typed through the
        // explicit type argument.
        return ViewDataBinding.<SignupBinding>inflateInternal(inflater, R.layout.signup, root, attachToRoot, component);
    }

    @NonNull
    public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, which the component-taking overload below expresses as a null
        // root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.signup, null, false, component)
     */
    @NonNull
    @Deprecated
    public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SignupBinding>inflateInternal(inflater, R.layout.signup, null, false, component);
    }

    public static SignupBinding bind(@NonNull View view) {
        // Wraps a view already inflated from the signup layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     *
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static SignupBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the general binding type, so the result is cast down to
        // SignupBinding.
        return (SignupBinding) bind(component, view, R.layout.signup);
    }

    @Nullable
    public UserModel getUserModel() {
        // Returns the model last stored by setUserModel, or null if none was set.
        return mUserModel;
    }

    public abstract void setUserModel(@Nullable UserModel userModel);
}
