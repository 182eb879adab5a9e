/*
 * Binds the launch layout, holding its seven required children, including a FrameLayout container,
 * as non-null final fields. Both inflate overloads inflate R.layout.fragment_launch_screen and
 * pass the result to bind, which finds each child by id in a fixed order and either returns a
 * fully populated instance or throws naming the first missing id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentLaunchScreenBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

/**
 * Typed as FrameLayout, the one plain container among the fields; bind checks only that it exists,
 * not what it holds.
 */
@NonNull
public final FrameLayout launchScreenContainer;

@NonNull
public final NexaBoldButton launchScreenLoginBtn;

@NonNull
public final ImageView launchScreenLogoIv;

@NonNull
public final NexaBoldButton launchScreenRegisterBtn;

@NonNull
public final NexaXBold launchScreenSubTitleTv;

@NonNull
public final NexaXBold launchScreenTitleTv;

@NonNull
public final NexaBold launchScreenTryTv;

private FragmentLaunchScreenBinding(

    @NonNull ConstraintLayout rootView,

    @NonNull FrameLayout launchScreenContainer,

    @NonNull NexaBoldButton launchScreenLoginBtn,

    @NonNull ImageView launchScreenLogoIv,

    @NonNull NexaBoldButton launchScreenRegisterBtn,

    @NonNull NexaXBold launchScreenSubTitleTv,

    @NonNull NexaXBold launchScreenTitleTv,

    @NonNull NexaBold launchScreenTryTv) {

    this.rootView = rootView;

    this.launchScreenContainer = launchScreenContainer;

    this.launchScreenLoginBtn = launchScreenLoginBtn;

    this.launchScreenLogoIv = launchScreenLogoIv;

    this.launchScreenRegisterBtn = launchScreenRegisterBtn;

    this.launchScreenSubTitleTv = launchScreenSubTitleTv;

    this.launchScreenTitleTv = launchScreenTitleTv;

    this.launchScreenTryTv = launchScreenTryTv;
}

@Override

@NonNull
public ConstraintLayout getRoot() {

    return rootView;
}

@NonNull
public static FragmentLaunchScreenBinding inflate(@NonNull LayoutInflater inflater) {

    // Shortcut for inflating with no parent and no attachment, leaving the caller to place the
    // root.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentLaunchScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

    // The false here is fixed and attachment is decided by attachToParent below, so bind always
    // receives the inflated layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_launch_screen, parent, false);

    if (attachToParent) {

        // Requires a non-null parent whenever attachToParent is true, despite the parameter being
        // marked nullable.
        parent.addView(root);
    }

    return bind(root);
}

@NonNull
public static FragmentLaunchScreenBinding bind(@NonNull View rootView) {

    // Carries the id of the lookup in progress when a break leaves the block, so the error path
    // knows which view failed.
    int id;

    missingId:

    {

        // Checked first, so if the container and a later view are both absent, the error names the
        // container.
        id = R.id.launch_screen_container;

        FrameLayout launchScreenContainer = ViewBindings.findChildViewById(rootView, id);

        if (launchScreenContainer == null) {

            break missingId;
        }

        id = R.id.launch_screen_login_btn;

        NexaBoldButton launchScreenLoginBtn = ViewBindings.findChildViewById(rootView, id);

        if (launchScreenLoginBtn == null) {

            break missingId;
        }

        id = R.id.launch_screen_logo_iv;

        ImageView launchScreenLogoIv = ViewBindings.findChildViewById(rootView, id);

        if (launchScreenLogoIv == null) {

            break missingId;
        }

        id = R.id.launch_screen_register_btn;

        NexaBoldButton launchScreenRegisterBtn = ViewBindings.findChildViewById(rootView, id);

        if (launchScreenRegisterBtn == null) {

            break missingId;
        }

        id = R.id.launch_screen_sub_title_tv;

        NexaXBold launchScreenSubTitleTv = ViewBindings.findChildViewById(rootView, id);

        if (launchScreenSubTitleTv == null) {

            break missingId;
        }

        id = R.id.launch_screen_title_tv;

        NexaXBold launchScreenTitleTv = ViewBindings.findChildViewById(rootView, id);

        if (launchScreenTitleTv == null) {

            break missingId;
        }

        id = R.id.launch_screen_try_tv;

        NexaBold launchScreenTryTv = ViewBindings.findChildViewById(rootView, id);

        if (launchScreenTryTv == null) {

            break missingId;
        }

        // The root is cast only here; a root that is not a ConstraintLayout but has every child
        // present fails with ClassCastException rather than the missing-id error.
        return new FragmentLaunchScreenBinding(

        (ConstraintLayout) rootView,

        launchScreenContainer,

        launchScreenLoginBtn,

        launchScreenLogoIv,

        launchScreenRegisterBtn,

        launchScreenSubTitleTv,

        launchScreenTitleTv,

        launchScreenTryTv);
    }

    // Turns the failed id into a readable name, such as one ending in id/launch_screen_try_tv when
    // the try text view is the only view missing.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
