/*
 * Keeps the profile screen's three text views in step with the profileModel variable. The avatar
 * is found only by its id, so it sits in binding slot 4 and is handed to the base class, while the
 * texts are tag-bound in slots 1 to 3. dirtyFlags bit 0x1 marks a new model and 0x2 a full
 * invalidate. executeBindings consumes both at once and rewrites all three texts together.
 */
package com.pelvodex.ownerapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.R;
import com.pelvodex.ownerapp.model.ProfileModel;

/**
 * Binds ProfileModel to the profile screen: full name, national code and phone number.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the avatar's id to slot 4, past the tag-bound views, so mapBindings can find a view
        // that has no binding expression.
        sViewsWithIds.put(R.id.avatarImg, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView fullNameView;
    @NonNull
    private final android.widget.TextView nationalCodeView;
    @NonNull
    private final android.widget.TextView phoneNumberView;
    /**
     * All bits are set until the constructor's invalidateAll leaves exactly 0x2.
     */
    private long dirtyFlags = -1L;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 to 3 the bound texts and 4 the avatar, found by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The avatar in slot 4 goes to the base, which exposes it as avatarImg for the activity to
        // load.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served mapBindings to find the views; they are cleared once the views are
        // matched.
        this.mboundView0.setTag(null);
        this.fullNameView = (android.widget.TextView) bindings[1];
        this.fullNameView.setTag(null);
        this.nationalCodeView = (android.widget.TextView) bindings[2];
        this.nationalCodeView.setTag(null);
        this.phoneNumberView = (android.widget.TextView) bindings[3];
        this.phoneNumberView.setTag(null);
        // Lets DataBindingUtil.getBinding on the root return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included layouts, so only this binding's own flags count.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 is profileModel.
        if (4 == variableId) {
            setProfileModel((ProfileModel) variable);
            return true;
        }
        // Any other id returns false, telling the caller this layout has no such variable.
        return false;
    }

    @Override
    public void setProfileModel(@Nullable ProfileModel ProfileModel) {
        this.mProfileModel = ProfileModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners under id 4, then schedules executeBindings instead of
        // binding at once.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileModel profileModel = mProfileModel;
        // Example: a new model after the first bind leaves the flags at 0x1, and 0x1 & 0x3 is
        // nonzero, so all three texts are rewritten even if only one field differs. A null model
        // sets each text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameView, profileModel != null ? profileModel.getFullName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nationalCodeView, profileModel != null ? profileModel.getNationalCode() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberView, profileModel != null ? profileModel.getPhoneNumber() : null);
        }
    }
}
