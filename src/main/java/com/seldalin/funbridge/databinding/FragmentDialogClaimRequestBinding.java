/*
 * Binds the fragment_dialog_claim_request layout to five views under a LinearLayout root: two
 * NexaXButton, two NexaXBold and a ProgressBar. inflate produces the tree and calls bind. bind
 * looks up the five ids in order and calls the private constructor only once all of them are
 * found. Otherwise it throws a NullPointerException carrying the first missing id's resource name.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class FragmentDialogClaimRequestBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; its LinearLayout type is imposed by the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NexaXButton claimRequestDialogButton;

    @NonNull
    public final NexaXButton claimRequestDialogDeclineButton;

    @NonNull
    public final NexaXBold claimRequestDialogMainText;

    @NonNull
    public final ProgressBar claimRequestDialogProgress;

    @NonNull
    public final NexaXBold claimRequestDialogProgressTime;

    private FragmentDialogClaimRequestBinding(@NonNull LinearLayout rootView,
            @NonNull NexaXButton claimRequestDialogButton, @NonNull NexaXButton claimRequestDialogDeclineButton,
            @NonNull NexaXBold claimRequestDialogMainText, @NonNull ProgressBar claimRequestDialogProgress,
            @NonNull NexaXBold claimRequestDialogProgressTime) {
        this.rootView = rootView;
        this.claimRequestDialogButton = claimRequestDialogButton;
        this.claimRequestDialogDeclineButton = claimRequestDialogDeclineButton;
        this.claimRequestDialogMainText = claimRequestDialogMainText;
        this.claimRequestDialogProgress = claimRequestDialogProgress;
        this.claimRequestDialogProgressTime = claimRequestDialogProgressTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogClaimRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogClaimRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root rather than parent; a non-null parent
        // still lends its layout params.
        View root = inflater.inflate(R.layout.fragment_dialog_claim_request, parent, false);
        // With attachToParent true and parent null, addView throws a NullPointerException, so pass
        // a parent whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the first failing check is reported. If claim_request_dialog_main_text and
     * claim_request_dialog_progress are both absent, main_text's check fails first, so only that
     * id appears in the message.
     */
    @NonNull
    public static FragmentDialogClaimRequestBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.claim_request_dialog_button;
            NexaXButton claimRequestDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (claimRequestDialogButton == null) {
                break missingId;
            }

            id = R.id.claim_request_dialog_decline_button;
            NexaXButton claimRequestDialogDeclineButton = ViewBindings.findChildViewById(rootView, id);
            if (claimRequestDialogDeclineButton == null) {
                break missingId;
            }

            id = R.id.claim_request_dialog_main_text;
            NexaXBold claimRequestDialogMainText = ViewBindings.findChildViewById(rootView, id);
            if (claimRequestDialogMainText == null) {
                break missingId;
            }

            id = R.id.claim_request_dialog_progress;
            ProgressBar claimRequestDialogProgress = ViewBindings.findChildViewById(rootView, id);
            if (claimRequestDialogProgress == null) {
                break missingId;
            }

            id = R.id.claim_request_dialog_progress_time;
            NexaXBold claimRequestDialogProgressTime = ViewBindings.findChildViewById(rootView, id);
            if (claimRequestDialogProgressTime == null) {
                break missingId;
            }

            // All five views are non-null here; the cast throws ClassCastException for any root
            // that is not a LinearLayout.
            return new FragmentDialogClaimRequestBinding((LinearLayout) rootView, claimRequestDialogButton,
                    claimRequestDialogDeclineButton, claimRequestDialogMainText, claimRequestDialogProgress,
                    claimRequestDialogProgressTime);
        }
        // Looks up the name of the id assigned just before the failing search, giving
        // package:id/entry text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
