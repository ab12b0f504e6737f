/*
 * Binds the signup form two ways: the three EditTexts show the UserModel's firstName, lastName and
 * phoneNumber, and edits are written back through setters. The constructor maps the view tree into
 * an 8-slot array, takes its widgets from fixed slots, then calls invalidateAll. executeBindings
 * reads and clears mDirtyFlags under a lock. It copies model values into the fields when either
 * flag bit is set, and it installs the text watchers only when bit 0x2 is set. The three
 * InverseBindingListeners run on each text change and store the new text in the model currently
 * held in mUserModel.
 */
package com.pelvodex.ownerapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.UserModel;

public class SignupBindingImpl extends SignupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 4 to 7; the private constructor's casts read these exact
        // indices, so the two must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 4);
        sViewsWithIds.put(R.id.lawTxt, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.signupBtn, 7);
    }
    /**
     * The root LinearLayout from slot 0; it is kept only to clear its tag during construction.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse bindings: push edited text back into the model
    private InverseBindingListener lastNameEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String when the watcher reports a change.
            String lastNameEtandroidTextAttrChanged = TextViewBindingAdapter.getTextString(lastNameEt);
            {
                // Inverse of userModel.lastName
                String userModelLastName = lastNameEtandroidTextAttrChanged;
                // userModel != null
                boolean userModelJavaLangObjectNull = false;
                // Copies mUserModel into a local so that the null check and the setter call use
                // the same reference.
                UserModel userModel = mUserModel;
                userModelJavaLangObjectNull = (userModel) != (null);
                // With no model set, the edited text is dropped and nothing is stored.
                if (userModelJavaLangObjectNull) {
                    userModel.setLastName(((java.lang.String) (userModelLastName)));
                }
            }
        }
    };
    private InverseBindingListener nameEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern as the last-name listener, but nameEt feeds the model's firstName.
            String nameEtandroidTextAttrChanged = TextViewBindingAdapter.getTextString(nameEt);
            {
                // Inverse of userModel.firstName
                String userModelFirstName = nameEtandroidTextAttrChanged;
                // userModel != null
                boolean userModelJavaLangObjectNull = false;
                UserModel userModel = mUserModel;
                userModelJavaLangObjectNull = (userModel) != (null);
                if (userModelJavaLangObjectNull) {
                    userModel.setFirstName(((java.lang.String) (userModelFirstName)));
                }
            }
        }
    };
    private InverseBindingListener phoneNumEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern again, writing the phone field's text into phoneNumber.
            String phoneNumEtandroidTextAttrChanged = TextViewBindingAdapter.getTextString(phoneNumEt);
            {
                // Inverse of userModel.phoneNumber
                String userModelPhoneNumber = phoneNumEtandroidTextAttrChanged;
                // userModel != null
                boolean userModelJavaLangObjectNull = false;
                UserModel userModel = mUserModel;
                userModelJavaLangObjectNull = (userModel) != (null);
                if (userModelJavaLangObjectNull) {
                    userModel.setPhoneNumber(((java.lang.String) (userModelPhoneNumber)));
                }
            }
        }
    };
    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full refresh. The field starts at -1
     * (all bits set) until the constructor's invalidateAll sets it to 0x2. Every access holds the
     * lock on this.
     */
    private long mDirtyFlags = -1L;

    public SignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count; slots 0 to 7 cover the root, the three edit texts at 1 to 3, and
        // the four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order decides which view is which: 1 is the first-name field, 2 the last-name field
     * and 3 the phone field, so a wrong index would bind the wrong widget.
     */
    private SignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        // Tags were only needed to locate views during mapping, so they are cleared here.
        this.lastNameEt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEt.setTag(null);
        this.phoneNumEt.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets the initial texts and installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; any pending 0x1 is absorbed, because the 0x3 mask in
                // executeBindings already matches 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id, so a caller can tell that this layout has no such
        // variable.
        boolean variableSet = true;
        // 5 is the userModel variable id
        if (5 == variableId) {
            // A non-null argument of another type fails here with ClassCastException.
            setUserModel((com.pelvodex.ownerapp.model.UserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserModel(@Nullable UserModel UserModel) {
        // The field is stored before the flag is raised, so the pass that follows reads the new
        // model.
        this.mUserModel = UserModel;
        synchronized(this) {
            // ORs rather than assigns, so a pending 0x2 refresh survives; after construction the
            // flags become 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // 5 is the same id that setVariable matches, so observers of the userModel property hear
        // of the change.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock together; a change that arrives during this
        // pass sets bits again and causes a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userModelPhoneNumber = null;
        java.lang.String userModelFirstName = null;
        java.lang.String userModelLastName = null;
        com.pelvodex.ownerapp.model.UserModel userModel = mUserModel;

        // Matches either bit. If the model is null, the three strings stay null and the fields are
        // given null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (userModel != null) {
                    // read userModel.phoneNumber
                    userModelPhoneNumber = userModel.getPhoneNumber();
                    // read userModel.lastName
                    userModelLastName = userModel.getLastName();
                    // read userModel.firstName
                    userModelFirstName = userModel.getFirstName();
                }
        }
        // Example: the first pass after construction and setUserModel sees 0x3, so it sets the
        // texts here and installs the watchers below; a later setUserModel alone gives 0x1, so
        // only the texts are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEt, userModelLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEt, userModelFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumEt, userModelPhoneNumber);
        }
        // Only a full invalidation (0x2) attaches the listeners, so repeated model changes do not
        // install them again.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEtandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumEtandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): userModel
        flag 1 (0x2L): null
    flag mapping end*/
}
