/*
 * Gives typed access to six views of the replay dialog layout, which include
 * replayFromTrickLayout, a LinearLayout container. inflate builds the tree and hands its root to
 * bind. bind looks up each view by id in a fixed order and builds the binding only if all of them
 * are found; otherwise it throws a NullPointerException naming the first id missing. The fields
 * are final, so a binding stays tied to the tree it was built from.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DialogFragmentReplayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView replayClose;
    @NonNull
    public final NexaXBold replayFromBeginning;
    @NonNull
    public final NexaXBold replayFromCards;
    @NonNull
    public final LinearLayout replayFromTrickLayout;
    @NonNull
    public final ImageView replayMainIcon;
    @NonNull
    public final NexaXBold replayTitle;

    /**
     * Private, so the only way to get an instance is through bind, which null-checks all six views
     * first.
     */
    private DialogFragmentReplayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView replayClose, @NonNull NexaXBold replayFromBeginning, @NonNull NexaXBold replayFromCards, @NonNull LinearLayout replayFromTrickLayout, @NonNull ImageView replayMainIcon, @NonNull NexaXBold replayTitle) {
        this.rootView = rootView;
        this.replayClose = replayClose;
        this.replayFromBeginning = replayFromBeginning;
        this.replayFromCards = replayFromCards;
        this.replayFromTrickLayout = replayFromTrickLayout;
        this.replayMainIcon = replayMainIcon;
        this.replayTitle = replayTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentReplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate hands back the layout's own root rather than
        // parent. Attaching, when asked for, is done by addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_replay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentReplayBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's id.
        int id;
        // Views are checked in this order: close, from_beginning, from_cards, from_trick_layout,
        // main_icon, title. For example, if replay_from_cards and replay_title are both absent,
        // the exception names replay_from_cards.
        missingId: {
            id = R.id.replay_close;
            ImageView replayClose = ViewBindings.findChildViewById(rootView, id);
            if (replayClose == null) {
                break missingId;
            }

            id = R.id.replay_from_beginning;
            NexaXBold replayFromBeginning = ViewBindings.findChildViewById(rootView, id);
            if (replayFromBeginning == null) {
                break missingId;
            }

            id = R.id.replay_from_cards;
            NexaXBold replayFromCards = ViewBindings.findChildViewById(rootView, id);
            if (replayFromCards == null) {
                break missingId;
            }

            id = R.id.replay_from_trick_layout;
            // Only the LinearLayout itself is checked. Views inside it are neither held nor
            // verified here, so code that needs them has to reach them through
            // replayFromTrickLayout.
            LinearLayout replayFromTrickLayout = ViewBindings.findChildViewById(rootView, id);
            if (replayFromTrickLayout == null) {
                break missingId;
            }

            id = R.id.replay_main_icon;
            ImageView replayMainIcon = ViewBindings.findChildViewById(rootView, id);
            if (replayMainIcon == null) {
                break missingId;
            }

            id = R.id.replay_title;
            NexaXBold replayTitle = ViewBindings.findChildViewById(rootView, id);
            if (replayTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new DialogFragmentReplayBinding((ConstraintLayout) rootView, replayClose, replayFromBeginning, replayFromCards, replayFromTrickLayout, replayMainIcon, replayTitle);
        }
        // id holds the lookup that failed, and getResourceName turns it into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
