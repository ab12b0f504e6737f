/*
 * Declares the binding contract for the freight_review layout, exposing its views as public final
 * fields and holding two bindable values, a FreightModel and an ElementsListResponseModel. The
 * constructor only stores the views that a concrete binding hands it, in the order of its long
 * parameter list, and passes the local field count on to ViewDataBinding. getFreight and getItem
 * return whatever was last stored, while the abstract setters leave it to the subclass how each
 * value reaches the views. All static inflate and bind factories end in ViewDataBinding calls for
 * R.layout.freight_review; the overloads without a component use DataBindingUtil's default one.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.ElementsListResponseModel;
import com.pelvodex.ownerapp.model.FreightModel;
import com.pelvodex.ownerapp.view.customViews.FontFitTextView;

public abstract class FreightReviewBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton addVehicleNo;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final EditText cargoPriceEt;

    @NonNull
    public final LinearLayout childLayout;

    @NonNull
    public final ImageView dstDot;

    @NonNull
    public final LinearLayout dstLayout;

    /**
     * Holds a RelativeLayout container, so EditText methods are not available on this field
     * directly.
     */
    @NonNull
    public final RelativeLayout enterPriceEt;

    @NonNull
    public final LinearLayout explanationLayout;

    @NonNull
    public final ProgressBar firstLoadProgressBar;

    /**
     * Among the dot fields, srcDot and dstDot are ImageViews, while freightDot, packingDot,
     * vehicleDot and weightDot are plain Views.
     */
    @NonNull
    public final View freightDot;

    @NonNull
    public final LinearLayout freightLayout;

    @NonNull
    public final View line;

    @NonNull
    public final View lineLoc;

    @NonNull
    public final CoordinatorLayout mainLayout;

    @NonNull
    public final FloatingActionButton minusVehicleNo;

    @NonNull
    public final View packingDot;

    @NonNull
    public final LinearLayout packingLayout;

    /**
     * Typed as the app's FontFitTextView, so the layout element must be of that class.
     */
    @NonNull
    public final FontFitTextView priceTxt;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * rb1 to rb3 are three separate RadioButton fields; this class does no grouping of them.
     */
    @NonNull
    public final RadioButton rb1;

    @NonNull
    public final RadioButton rb2;

    @NonNull
    public final RadioButton rb3;

    @NonNull
    public final LinearLayout retryButton;

    @NonNull
    public final TextView retryTxt;

    @NonNull
    public final ImageView srcDot;

    @NonNull
    public final LinearLayout srcLayout;

    @NonNull
    public final EditText suggestedPriceEt;

    @NonNull
    public final CheckBox pelvodexInsuranceChk;

    @NonNull
    public final View vehicleDot;

    @NonNull
    public final LinearLayout vehicleLayout;

    @NonNull
    public final Button verifyBtn;

    @NonNull
    public final View weightDot;

    @NonNull
    public final LinearLayout weightLayout;

    /**
     * Java's default leaves this null, so getFreight returns null until a model has been stored.
     */
    @Bindable
    protected FreightModel mFreight;

    @Bindable
    protected ElementsListResponseModel mItem;

    /**
     * The parameter order is fixed and must match the argument order used by the concrete binding.
     * Swapping two views of the same type, such as rb1 and rb2 or the two progress bars, compiles
     * but stores each view in the wrong field.
     */
    protected FreightReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addVehicleNo, Button cancelBtn, EditText cargoPriceEt,
        LinearLayout childLayout, ImageView dstDot, LinearLayout dstLayout,
        RelativeLayout enterPriceEt, LinearLayout explanationLayout,
        ProgressBar firstLoadProgressBar, View freightDot, LinearLayout freightLayout, View line,
        View lineLoc, CoordinatorLayout mainLayout, FloatingActionButton minusVehicleNo,
        View packingDot, LinearLayout packingLayout, FontFitTextView priceTxt,
        ProgressBar progressBar, RadioButton rb1, RadioButton rb2, RadioButton rb3,
        LinearLayout retryButton, TextView retryTxt, ImageView srcDot, LinearLayout srcLayout,
        EditText suggestedPriceEt, CheckBox pelvodexInsuranceChk, View vehicleDot,
        LinearLayout vehicleLayout, Button verifyBtn, View weightDot, LinearLayout weightLayout) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.addVehicleNo = addVehicleNo;
        this.cancelBtn = cancelBtn;
        this.cargoPriceEt = cargoPriceEt;
        this.childLayout = childLayout;
        this.dstDot = dstDot;
        this.dstLayout = dstLayout;
        this.enterPriceEt = enterPriceEt;
        this.explanationLayout = explanationLayout;
        this.firstLoadProgressBar = firstLoadProgressBar;
        this.freightDot = freightDot;
        this.freightLayout = freightLayout;
        this.line = line;
        this.lineLoc = lineLoc;
        this.mainLayout = mainLayout;
        this.minusVehicleNo = minusVehicleNo;
        this.packingDot = packingDot;
        this.packingLayout = packingLayout;
        this.priceTxt = priceTxt;
        this.progressBar = progressBar;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.retryButton = retryButton;
        this.retryTxt = retryTxt;
        this.srcDot = srcDot;
        this.srcLayout = srcLayout;
        this.suggestedPriceEt = suggestedPriceEt;
        this.pelvodexInsuranceChk = pelvodexInsuranceChk;
        this.vehicleDot = vehicleDot;
        this.vehicleLayout = vehicleLayout;
        this.verifyBtn = verifyBtn;
        this.weightDot = weightDot;
        this.weightLayout = weightLayout;
    }

    @Nullable
    public ElementsListResponseModel getItem() {
        // Returns the last item stored by the subclass's setItem, or null.
        return mItem;
    }

    public abstract void setItem(@Nullable ElementsListResponseModel item);

    @Nullable
    public FreightModel getFreight() {
        return mFreight;
    }

    public abstract void setFreight(@Nullable FreightModel freight);

    @NonNull
    public static FreightReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // inflated view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FreightReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FreightReviewBinding>inflateInternal(inflater, R.layout.freight_review, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FreightReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FreightReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attachment, so the returned root view must be added to a container by
        // the caller.
        return ViewDataBinding.<FreightReviewBinding>inflateInternal(inflater, R.layout.freight_review, null, false, bindingComponent);
    }

    @NonNull
    public static FreightReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FreightReviewBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of an inflated freight_review layout for this cast to succeed.
        return (FreightReviewBinding)bind(bindingComponent, view, R.layout.freight_review);
    }
}
