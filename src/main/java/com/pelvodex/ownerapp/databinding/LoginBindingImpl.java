/*
 * Keeps the login views in step with a UserModel and a GetTokenResponseModel. Setters store a
 * model, OR a bit into mDirtyFlags under the instance lock and request a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed: 0x1 comes
 * from the user model, 0x2 from the token response, and 0x4 from invalidateAll, which forces both.
 * Text typed into the phone and token fields flows back into the UserModel through two inverse
 * listeners, which executeBindings attaches whenever the 0x4 bit is set.
 */
package com.pelvodex.ownerapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvodex.ownerapp.R;

public class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that are only kept as references to slots 5 to 8 of the nine-entry
        // array built by mapBindings; slots 0 to 4 hold the root and the views the expressions
        // write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editPhone, 5);
        sViewsWithIds.put(R.id.retryToken, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.signupBtn, 8);
    }
    // views
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * Copies the phone field's current text into userModel.phoneNumber after each edit; if no
     * UserModel is set, the text is dropped and the field and model differ until the next bind.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userModel.phoneNumber
            //         is userModel.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // userModel != null
            boolean userModelJavaLangObjectNull = false;
            // userModel
            com.pelvodex.ownerapp.model.UserModel userModel = mUserModel;



            userModelJavaLangObjectNull = (userModel) != (null);
            if (userModelJavaLangObjectNull) {




                userModel.setPhoneNumber(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Does the same as the phone listener, but writes the token field's text into userModel.token.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userModel.token
            //         is userModel.setToken((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // userModel != null
            boolean userModelJavaLangObjectNull = false;
            // userModel
            com.pelvodex.ownerapp.model.UserModel userModel = mUserModel;



            userModelJavaLangObjectNull = (userModel) != (null);
            if (userModelJavaLangObjectNull) {




                userModel.setToken(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings reports work before the first bind; the
     * constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1;
    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the nine views indexed as above; sIncludes is null,
        // so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags that were used to locate these views, then tags the root with this
        // binding so that bind can find it again later.
        this.loginBtn.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views show the initial model values and the text
        // watchers get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone makes both the 0x5 and 0x6 checks in
                // executeBindings pass and also triggers the watcher setup, so other bits add
                // nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 5 and 2 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false, so the caller knows the variable does not belong to this layout.
        boolean variableSet = true;
        // 5: userModel
        if (5 == variableId) {
            setUserModel((com.pelvodex.ownerapp.model.UserModel) variable);
        }
        // 2: getTokenResponse
        else if (2 == variableId) {
            setGetTokenResponse((com.pelvodex.ownerapp.model.GetTokenResponseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserModel(@Nullable com.pelvodex.ownerapp.model.UserModel UserModel) {
        // The field is written before the flag, so executeBindings, which reads mUserModel after
        // taking the flags, sees the new model; a null model binds null text to both fields.
        this.mUserModel = UserModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setGetTokenResponse(@Nullable com.pelvodex.ownerapp.model.GetTokenResponseModel GetTokenResponse) {
        // Marks only bit 0x2, so the next bind recomputes the button title, the phone field's
        // enabled state and the panel visibility but leaves the text fields alone.
        this.mGetTokenResponse = GetTokenResponse;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed up is 0, so
        // there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setter that runs during this
            // bind sets its bit afresh and gets a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // userModel.phoneNumber
        java.lang.String userModelPhoneNumber = null;
        // userModel.token
        java.lang.String userModelToken = null;
        // userModel
        com.pelvodex.ownerapp.model.UserModel userModel = mUserModel;
        // !getTokenResponse.smsSent
        boolean getTokenResponseSmsSent = false;
        // getTokenResponse.smsSent
        java.lang.Boolean getTokenResponseSmsSent1 = null;
        // getTokenResponse
        com.pelvodex.ownerapp.model.GetTokenResponseModel getTokenResponse = mGetTokenResponse;
        java.lang.String buttonTitle = null;
        int getTokenResponseSmsSentViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                if (userModel != null) {
                    // read userModel.phoneNumber
                    userModelPhoneNumber = userModel.getPhoneNumber();
                    // read userModel.token
                    userModelToken = userModel.getToken();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read getTokenResponse.smsSent
                getTokenResponseSmsSent1 = (getTokenResponse != null) ? getTokenResponse.getSmsSent() : null;
                // read !boolean.valueOf(getTokenResponse.smsSent)
                getTokenResponseSmsSent = !androidx.databinding.ViewDataBinding.safeUnbox(getTokenResponseSmsSent1);
            if((dirtyFlags & 0x6L) != 0) {
                if(getTokenResponseSmsSent) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read !getTokenResponse.smsSent ? View.GONE : View.VISIBLE
                getTokenResponseSmsSentViewGONEViewVISIBLE = ((getTokenResponseSmsSent) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read !getTokenResponse.smsSent ? @string/get_code_title : @string/login_title
            buttonTitle = ((getTokenResponseSmsSent) ?
                    (loginBtn.getResources().getString(R.string.get_code_title))
                    :
                    (loginBtn.getResources().getString(R.string.login_title)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Applied only when the token response changed or a full invalidate happened, since
            // these three views depend on nothing else.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginBtn, buttonTitle);
            this.mboundView1.setEnabled(getTokenResponseSmsSent);
            this.mboundView2.setVisibility(getTokenResponseSmsSentViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both text fields are refreshed from the same model read, so a new UserModel replaces
            // the phone and token text together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userModelPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userModelToken);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidate; setting a new model later needs no
            // re-registration, because the listeners read mUserModel when they fire instead of
            // capturing it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
    }
}
