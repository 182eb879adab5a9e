/*
 * Binds its layout, rooted in a ConstraintLayout, to seven views: three NexaBold, two
 * NexaBoldButton, a NexaXBold and a plain View. inflate builds the tree and passes it to bind,
 * which resolves each id in declared order and hands the results to the private constructor. A
 * missing id ends binding with a NullPointerException carrying that id's resource name, so a
 * returned binding has all seven fields set.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentDialogFacebookConnectErrorBinding implements ViewBinding {
    /**
     * Private root; getRoot exposes it as a ConstraintLayout, the type bind casts to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NexaBold dialogFacebookErrorClose;

    @NonNull
    public final NexaBold dialogFacebookErrorHelp;

    @NonNull
    public final NexaBoldButton dialogFacebookErrorHelpBtn;

    @NonNull
    public final NexaBold dialogFacebookErrorInfo;

    @NonNull
    public final NexaBoldButton dialogFacebookErrorResetBtn;

    /**
     * Typed as plain View, so bind only requires that some view with this id exists, whatever its
     * class.
     */
    @NonNull
    public final View dialogFacebookErrorSeparator;

    @NonNull
    public final NexaXBold dialogFacebookErrorTitle;

    private FragmentDialogFacebookConnectErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull NexaBold dialogFacebookErrorClose, @NonNull NexaBold dialogFacebookErrorHelp,
            @NonNull NexaBoldButton dialogFacebookErrorHelpBtn, @NonNull NexaBold dialogFacebookErrorInfo,
            @NonNull NexaBoldButton dialogFacebookErrorResetBtn, @NonNull View dialogFacebookErrorSeparator,
            @NonNull NexaXBold dialogFacebookErrorTitle) {
        this.rootView = rootView;
        this.dialogFacebookErrorClose = dialogFacebookErrorClose;
        this.dialogFacebookErrorHelp = dialogFacebookErrorHelp;
        this.dialogFacebookErrorHelpBtn = dialogFacebookErrorHelpBtn;
        this.dialogFacebookErrorInfo = dialogFacebookErrorInfo;
        this.dialogFacebookErrorResetBtn = dialogFacebookErrorResetBtn;
        this.dialogFacebookErrorSeparator = dialogFacebookErrorSeparator;
        this.dialogFacebookErrorTitle = dialogFacebookErrorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogFacebookConnectErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogFacebookConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root, not parent, comes back for bind; parent, if
        // present, still provides layout params.
        View root = inflater.inflate(R.layout.fragment_dialog_facebook_connect_error, parent, false);
        // Attaching needs a non-null parent; a null parent here throws a NullPointerException from
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each typed local needs the view under its id to be of that class. A view of another class
     * fails with ClassCastException at its assignment, not with the missing-view error.
     */
    @NonNull
    public static FragmentDialogFacebookConnectErrorBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.dialog_facebook_error_close;
            NexaBold dialogFacebookErrorClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogFacebookErrorClose == null) {
                break missingId;
            }

            id = R.id.dialog_facebook_error_help;
            NexaBold dialogFacebookErrorHelp = ViewBindings.findChildViewById(rootView, id);
            if (dialogFacebookErrorHelp == null) {
                break missingId;
            }

            id = R.id.dialog_facebook_error_help_btn;
            NexaBoldButton dialogFacebookErrorHelpBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogFacebookErrorHelpBtn == null) {
                break missingId;
            }

            id = R.id.dialog_facebook_error_info;
            NexaBold dialogFacebookErrorInfo = ViewBindings.findChildViewById(rootView, id);
            if (dialogFacebookErrorInfo == null) {
                break missingId;
            }

            id = R.id.dialog_facebook_error_reset_btn;
            NexaBoldButton dialogFacebookErrorResetBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogFacebookErrorResetBtn == null) {
                break missingId;
            }

            id = R.id.dialog_facebook_error_separator;
            View dialogFacebookErrorSeparator = ViewBindings.findChildViewById(rootView, id);
            if (dialogFacebookErrorSeparator == null) {
                break missingId;
            }

            id = R.id.dialog_facebook_error_title;
            NexaXBold dialogFacebookErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogFacebookErrorTitle == null) {
                break missingId;
            }

            // Reached once all seven lookups succeed; the ConstraintLayout cast is the last check.
            return new FragmentDialogFacebookConnectErrorBinding((ConstraintLayout) rootView, dialogFacebookErrorClose,
                    dialogFacebookErrorHelp, dialogFacebookErrorHelpBtn, dialogFacebookErrorInfo,
                    dialogFacebookErrorResetBtn, dialogFacebookErrorSeparator, dialogFacebookErrorTitle);
        }
        // If only the separator's id is absent, the six other checks pass, id still holds the
        // separator's id here, and the message ends with that id's entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
