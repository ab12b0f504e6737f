/*
 * Declares the binding contract for the feedback_row layout, exposing the reason check box and the
 * root row layout as public fields, plus a bindable FeedbackModel item. The static inflate and
 * bind factories without a component argument pass DataBindingUtil's default component to their
 * deprecated overloads. Those overloads inflate or bind R.layout.feedback_row and cast the result.
 * The concrete class supplies setItem, which stores the model and schedules the view update.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.FeedbackModel;

public abstract class FeedbackRowBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox reasonChk;

    @NonNull
    public final LinearLayout rowLayout;

    /**
     * The last value given to setItem, possibly null; getItem returns it unchanged.
     */
    @Bindable
    protected FeedbackModel mItem;

    /**
     * Stores the check box and the root layout that the concrete binding has already located.
     */
    protected FeedbackRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox reasonChk, LinearLayout rowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reasonChk = reasonChk;
        this.rowLayout = rowLayout;
    }

    @Nullable
    public FeedbackModel getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable FeedbackModel item);

    @NonNull
    public static FeedbackRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the row view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedbackRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FeedbackRowBinding>inflateInternal(inflater, R.layout.feedback_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FeedbackRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedbackRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the row's layout parameters are not resolved against any
        // container.
        return ViewDataBinding.<FeedbackRowBinding>inflateInternal(inflater, R.layout.feedback_row, null, false, bindingComponent);
    }

    @NonNull
    public static FeedbackRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FeedbackRowBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of an inflated feedback_row layout for this cast to succeed.
        return (FeedbackRowBinding)bind(bindingComponent, view, R.layout.feedback_row);
    }
}
