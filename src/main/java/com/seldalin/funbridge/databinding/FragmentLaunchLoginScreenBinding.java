/*
 * Wraps the inflated login layout and exposes each required child as a typed, non-null final
 * field. Callers either use one of the two inflate overloads, which both end in bind, or call bind
 * on a view tree that already exists. bind looks up every child by resource id in a fixed order
 * and stops at the first one that is absent, throwing with that view's resource name, so a
 * returned instance always holds every view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.FBInputView;
import com.seldalin.funbridge.viewutils.buttons.FacebookCustomLoginButton2;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances come only from bind, since the constructor is private; every field is assigned once
 * and never changes, so a binding kept after its view tree is discarded still points at the old
 * views.
 */
public final class FragmentLaunchLoginScreenBinding implements ViewBinding {

/**
 * Top view of the inflated layout; bind casts it to ConstraintLayout only after all children were
 * found, so a layout with another root type fails with a ClassCastException rather than the
 * missing-id error.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final NexaBoldButton launchLoginScreenConnectBtn;

@NonNull
public final ImageView launchLoginScreenContactIv;

@NonNull
public final NexaBold launchLoginScreenContactTv;

@NonNull
public final FacebookCustomLoginButton2 launchLoginScreenFacebookLoginButton;

@NonNull
public final NexaBold launchLoginScreenForgottenPasswordTv;

@NonNull
public final FBInputView launchLoginScreenIdentifierTv;

@NonNull
public final NexaBold launchLoginScreenNoAccountTv;

@NonNull
public final NexaBold launchLoginScreenOrTv;

@NonNull
public final FBInputView launchLoginScreenPasswordTv;

@NonNull
public final NexaXBold launchLoginScreenTitleTv;

/**
 * Both line views are held as plain View, so only View members are reachable through them without
 * a cast; bind checks only that they exist.
 */
@NonNull
public final View launchLoginScreenWhereLeftLine;

@NonNull
public final View launchLoginScreenWhereRightLine;

private FragmentLaunchLoginScreenBinding(

    @NonNull ConstraintLayout rootView,

    @NonNull NexaBoldButton launchLoginScreenConnectBtn,

    @NonNull ImageView launchLoginScreenContactIv,

    @NonNull NexaBold launchLoginScreenContactTv,

    @NonNull FacebookCustomLoginButton2 launchLoginScreenFacebookLoginButton,

    @NonNull NexaBold launchLoginScreenForgottenPasswordTv,

    @NonNull FBInputView launchLoginScreenIdentifierTv,

    @NonNull NexaBold launchLoginScreenNoAccountTv,

    @NonNull NexaBold launchLoginScreenOrTv,

    @NonNull FBInputView launchLoginScreenPasswordTv,

    @NonNull NexaXBold launchLoginScreenTitleTv,

    @NonNull View launchLoginScreenWhereLeftLine,

    @NonNull View launchLoginScreenWhereRightLine) {

    this.rootView = rootView;

    this.launchLoginScreenConnectBtn = launchLoginScreenConnectBtn;

    this.launchLoginScreenContactIv = launchLoginScreenContactIv;

    this.launchLoginScreenContactTv = launchLoginScreenContactTv;

    this.launchLoginScreenFacebookLoginButton = launchLoginScreenFacebookLoginButton;

    this.launchLoginScreenForgottenPasswordTv = launchLoginScreenForgottenPasswordTv;

    this.launchLoginScreenIdentifierTv = launchLoginScreenIdentifierTv;

    this.launchLoginScreenNoAccountTv = launchLoginScreenNoAccountTv;

    this.launchLoginScreenOrTv = launchLoginScreenOrTv;

    this.launchLoginScreenPasswordTv = launchLoginScreenPasswordTv;

    this.launchLoginScreenTitleTv = launchLoginScreenTitleTv;

    this.launchLoginScreenWhereLeftLine = launchLoginScreenWhereLeftLine;

    this.launchLoginScreenWhereRightLine = launchLoginScreenWhereRightLine;
}

/**
 * Returns the same root object on every call, which is the view produced by inflate or the one
 * passed to bind.
 */
@Override

@NonNull
public ConstraintLayout getRoot() {

    return rootView;
}

@NonNull
public static FragmentLaunchLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {

    // Passes a null parent and false, so the root is inflated without parent layout parameters and
    // is not attached anywhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentLaunchLoginScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // view is the layout root rather than parent and can go straight to bind; parent is still
    // passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.fragment_launch_login_screen, parent, false);

    if (attachToParent) {

        // Attaches by hand after inflating; if attachToParent is true while parent is null, this
        // call throws a NullPointerException.
        parent.addView(root);
    }

    return bind(root);
}

@NonNull
public static FragmentLaunchLoginScreenBinding bind(@NonNull View rootView) {

    // Declared outside the labelled block so the id of the latest lookup survives a break and
    // names the view that was missing.
    int id;

    // Every failed lookup breaks out of this block and only the final return leaves it normally,
    // so reaching the code after the block always means some view was absent.
    missingId:

    {

        // Lookups search the descendants of rootView, not rootView itself, and run in the order
        // below; if several views are missing, only the first in this order is reported.
        id = R.id.launch_login_screen_connect_btn;

        NexaBoldButton launchLoginScreenConnectBtn = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenConnectBtn == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_contact_iv;

        ImageView launchLoginScreenContactIv = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenContactIv == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_contact_tv;

        NexaBold launchLoginScreenContactTv = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenContactTv == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_facebook_login_button;

        FacebookCustomLoginButton2 launchLoginScreenFacebookLoginButton = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenFacebookLoginButton == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_forgotten_password_tv;

        NexaBold launchLoginScreenForgottenPasswordTv = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenForgottenPasswordTv == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_identifier_tv;

        FBInputView launchLoginScreenIdentifierTv = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenIdentifierTv == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_no_account_tv;

        NexaBold launchLoginScreenNoAccountTv = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenNoAccountTv == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_or_tv;

        NexaBold launchLoginScreenOrTv = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenOrTv == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_password_tv;

        FBInputView launchLoginScreenPasswordTv = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenPasswordTv == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_title_tv;

        NexaXBold launchLoginScreenTitleTv = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenTitleTv == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_where_left_line;

        View launchLoginScreenWhereLeftLine = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenWhereLeftLine == null) {

            break missingId;
        }

        id = R.id.launch_login_screen_where_right_line;

        View launchLoginScreenWhereRightLine = ViewBindings.findChildViewById(rootView, id);

        if (launchLoginScreenWhereRightLine == null) {

            break missingId;
        }

        // Reached only when all twelve lookups returned non-null.
        return new FragmentLaunchLoginScreenBinding(

        (ConstraintLayout) rootView,

        launchLoginScreenConnectBtn,

        launchLoginScreenContactIv,

        launchLoginScreenContactTv,

        launchLoginScreenFacebookLoginButton,

        launchLoginScreenForgottenPasswordTv,

        launchLoginScreenIdentifierTv,

        launchLoginScreenNoAccountTv,

        launchLoginScreenOrTv,

        launchLoginScreenPasswordTv,

        launchLoginScreenTitleTv,

        launchLoginScreenWhereLeftLine,

        launchLoginScreenWhereRightLine);
    }

    // If, for example, only the contact text view is missing, id still equals
    // R.id.launch_login_screen_contact_tv and the name comes back in the form
    // package:id/launch_login_screen_contact_tv.
    String missingId = rootView.getResources().getResourceName(id);

    // Reports a layout that lacks a required view at bind time, with its resource name, instead of
    // leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
