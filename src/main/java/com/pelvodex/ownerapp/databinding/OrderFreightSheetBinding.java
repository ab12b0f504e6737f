/*
 * Gives typed access to the views of the order freight sheet and to one bindable FreightModel, and
 * creates instances from the order_freight_sheet layout. The constructor fills each public view
 * field once from views the subclass resolved out of the inflated hierarchy, and after that the
 * fields are final and marked non-null. The freight model is read through getFreight, while
 * setFreight is left to the concrete subclass. The inflate and bind overloads all end in
 * ViewDataBinding with the same layout id, and the short forms supply DataBindingUtil's default
 * component.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.FreightModel;

public abstract class OrderFreightSheetBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addTuna;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextInputLayout dstAddressTextInputLayout;

  @NonNull
  public final TextInputEditText dstEt;

  @NonNull
  public final View dstInfoDot;

  @NonNull
  public final LinearLayout dstInfoLayout;

  @NonNull
  public final View lineInfo;

  @NonNull
  public final FloatingActionButton minusTuna;

  @NonNull
  public final LinearLayout peekHeightView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText receiverNameEt;

  @NonNull
  public final EditText receiverPhoneEt;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText senderNameEt;

  @NonNull
  public final EditText senderPhoneEt;

  @NonNull
  public final LinearLayout sentDateBtn;

  @NonNull
  public final LinearLayout sentTimeBtn;

  @NonNull
  public final TextInputLayout srcAddressTextInputLayout;

  @NonNull
  public final TextInputEditText srcEt;

  @NonNull
  public final View srcInfoDot;

  @NonNull
  public final LinearLayout srcInfoLayout;

  @NonNull
  public final LinearLayout srcLayout;

  @NonNull
  public final Button verifyBtn;

  /**
   * Holds whatever setFreight last stored, possibly null; getFreight hands back this same
   * reference.
   */
  @Bindable
  protected FreightModel mFreight;

  /**
   * Takes views in a fixed parameter order that the subclass must match; a swapped argument of the
   * same type, such as two EditTexts, would still compile but point a field at the wrong view.
   */
  protected OrderFreightSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addTuna, Button cancelBtn, TextInputLayout dstAddressTextInputLayout,
      TextInputEditText dstEt, View dstInfoDot, LinearLayout dstInfoLayout, View lineInfo,
      FloatingActionButton minusTuna, LinearLayout peekHeightView, ProgressBar progressBar,
      EditText receiverNameEt, EditText receiverPhoneEt, NestedScrollView scrollView,
      EditText senderNameEt, EditText senderPhoneEt, LinearLayout sentDateBtn,
      LinearLayout sentTimeBtn, TextInputLayout srcAddressTextInputLayout, TextInputEditText srcEt,
      View srcInfoDot, LinearLayout srcInfoLayout, LinearLayout srcLayout, Button verifyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTuna = addTuna;
    this.cancelBtn = cancelBtn;
    this.dstAddressTextInputLayout = dstAddressTextInputLayout;
    this.dstEt = dstEt;
    this.dstInfoDot = dstInfoDot;
    this.dstInfoLayout = dstInfoLayout;
    this.lineInfo = lineInfo;
    this.minusTuna = minusTuna;
    this.peekHeightView = peekHeightView;
    this.progressBar = progressBar;
    this.receiverNameEt = receiverNameEt;
    this.receiverPhoneEt = receiverPhoneEt;
    this.scrollView = scrollView;
    this.senderNameEt = senderNameEt;
    this.senderPhoneEt = senderPhoneEt;
    this.sentDateBtn = sentDateBtn;
    this.sentTimeBtn = sentTimeBtn;
    this.srcAddressTextInputLayout = srcAddressTextInputLayout;
    this.srcEt = srcEt;
    this.srcInfoDot = srcInfoDot;
    this.srcInfoLayout = srcInfoLayout;
    this.srcLayout = srcLayout;
    this.verifyBtn = verifyBtn;
  }

  /**
   * Has no body here; storing mFreight and refreshing the views is up to the subclass.
   */
  public abstract void setFreight(@Nullable FreightModel freight);

  @Nullable
  public FreightModel getFreight() {
    return mFreight;
  }

  @NonNull
  public static OrderFreightSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; use this form rather than the deprecated overload that
    // takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderFreightSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout parameters, and with attachToRoot true the inflated view is also
    // added to it.
    return ViewDataBinding.<OrderFreightSheetBinding>inflateInternal(inflater, R.layout.order_freight_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static OrderFreightSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderFreightSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the returned root carries no parent layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<OrderFreightSheetBinding>inflateInternal(inflater, R.layout.order_freight_sheet, null, false, component);
  }

  public static OrderFreightSheetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from order_freight_sheet instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderFreightSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout, since the layout id selects which
    // binding class is created.
    return (OrderFreightSheetBinding)bind(component, view, R.layout.order_freight_sheet);
  }
}
