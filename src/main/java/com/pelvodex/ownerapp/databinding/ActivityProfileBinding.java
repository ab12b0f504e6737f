package com.pelvodex.ownerapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.model.ProfileModel;

/**
 * Base binding for the activity_profile layout: the avatar, which the activity loads itself, and
 * the profileModel variable; ActivityProfileBindingImpl does the binding.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImg;

    @Bindable
    protected ProfileModel mProfileModel;

    protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImg = avatarImg;
    }

    @Nullable
    public ProfileModel getProfileModel() {
        return mProfileModel;
    }

    public abstract void setProfileModel(@Nullable ProfileModel profileModel);
}
