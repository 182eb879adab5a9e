/*
 * Gives typed access to the five child views of the share dialog layout. inflate builds the tree
 * and passes its root to bind. bind finds each view by id in a fixed order and calls the private
 * constructor only when all five are present; otherwise it throws a NullPointerException naming
 * the first id not found. getRoot hands back the ConstraintLayout root that bind received.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DialogFragmentShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView shareClose;
    @NonNull
    public final ImageView shareMainIcon;
    @NonNull
    public final NexaBold shareSendMessage;
    @NonNull
    public final NexaBold shareShareLink;
    @NonNull
    public final NexaXBold shareTitle;

    /**
     * Private; bind is its only caller and has already ensured that every argument is non-null.
     */
    private DialogFragmentShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView shareClose, @NonNull ImageView shareMainIcon, @NonNull NexaBold shareSendMessage, @NonNull NexaBold shareShareLink, @NonNull NexaXBold shareTitle) {
        this.rootView = rootView;
        this.shareClose = shareClose;
        this.shareMainIcon = shareMainIcon;
        this.shareSendMessage = shareSendMessage;
        this.shareShareLink = shareShareLink;
        this.shareTitle = shareTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with attachToRoot false so it returns the layout's root, which bind
        // needs. addView does any attaching and requires parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.dialog_fragment_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentShareBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        // The order is close, main_icon, send_message, share_link, title. When more than one view
        // is missing, the earliest in that order is the one named.
        missingId: {
            id = R.id.share_close;
            // findChildViewById returns null rather than throwing when no view below rootView has
            // the id.
            ImageView shareClose = ViewBindings.findChildViewById(rootView, id);
            if (shareClose == null) {
                break missingId;
            }

            id = R.id.share_main_icon;
            ImageView shareMainIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareMainIcon == null) {
                break missingId;
            }

            id = R.id.share_send_message;
            NexaBold shareSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (shareSendMessage == null) {
                break missingId;
            }

            id = R.id.share_share_link;
            NexaBold shareShareLink = ViewBindings.findChildViewById(rootView, id);
            if (shareShareLink == null) {
                break missingId;
            }

            id = R.id.share_title;
            NexaXBold shareTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new DialogFragmentShareBinding((ConstraintLayout) rootView, shareClose, shareMainIcon, shareSendMessage, shareShareLink, shareTitle);
        }
        // Only reached via a break, so id is the lookup that failed; its resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
