/*
 * Binds the fragment_dialog_game_result layout, with a LinearLayout root, to eight views,
 * including a MultiCriteriaView, a ProgressBar and a RecyclerView. inflate produces the view tree
 * and forwards it to bind. bind searches the eight ids in a fixed order and builds the binding
 * through the private constructor only when every search returns a view. The first empty search
 * stops the method with a NullPointerException that names the missing id, and the final cast
 * requires the root to be a LinearLayout.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.game.gamekt.MultiCriteriaView;
import com.seldalin.funbridge.viewutils.text.BebasNeue;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

public final class FragmentDialogGameResultBinding implements ViewBinding {
    /**
     * Private root; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NexaXButton gameResultDialogButton;

    @NonNull
    public final NexaXButton gameResultDialogDeclineButton;

    @NonNull
    public final MultiCriteriaView gameResultDialogMultiCriteriaView;

    @NonNull
    public final ProgressBar gameResultDialogProgress;

    @NonNull
    public final BebasNeue gameResultDialogProgressLabel;

    /**
     * Resolved by its own id like every other view; bind does not check which views sit inside it.
     */
    @NonNull
    public final RelativeLayout gameResultDialogProgressLayout;

    @NonNull
    public final NexaXBold gameResultDialogProgressTime;

    @NonNull
    public final RecyclerView gameResultDialogRecycler;

    private FragmentDialogGameResultBinding(@NonNull LinearLayout rootView,
            @NonNull NexaXButton gameResultDialogButton, @NonNull NexaXButton gameResultDialogDeclineButton,
            @NonNull MultiCriteriaView gameResultDialogMultiCriteriaView, @NonNull ProgressBar gameResultDialogProgress,
            @NonNull BebasNeue gameResultDialogProgressLabel, @NonNull RelativeLayout gameResultDialogProgressLayout,
            @NonNull NexaXBold gameResultDialogProgressTime, @NonNull RecyclerView gameResultDialogRecycler) {
        this.rootView = rootView;
        this.gameResultDialogButton = gameResultDialogButton;
        this.gameResultDialogDeclineButton = gameResultDialogDeclineButton;
        this.gameResultDialogMultiCriteriaView = gameResultDialogMultiCriteriaView;
        this.gameResultDialogProgress = gameResultDialogProgress;
        this.gameResultDialogProgressLabel = gameResultDialogProgressLabel;
        this.gameResultDialogProgressLayout = gameResultDialogProgressLayout;
        this.gameResultDialogProgressTime = gameResultDialogProgressTime;
        this.gameResultDialogRecycler = gameResultDialogRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogGameResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToParent false, so the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogGameResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the layout's root instead of parent, which bind needs;
        // parent, when given, still sets the root's layout params.
        View root = inflater.inflate(R.layout.fragment_dialog_game_result, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the eight lookups in order, each assigning id before it searches, so the failure path
     * knows which one came up empty. A view of the wrong class under a matching id fails with
     * ClassCastException instead.
     */
    @NonNull
    public static FragmentDialogGameResultBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its resource name.
        int id;
        missingId: {
            id = R.id.game_result_dialog_button;
            NexaXButton gameResultDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (gameResultDialogButton == null) {
                break missingId;
            }

            id = R.id.game_result_dialog_decline_button;
            NexaXButton gameResultDialogDeclineButton = ViewBindings.findChildViewById(rootView, id);
            if (gameResultDialogDeclineButton == null) {
                break missingId;
            }

            id = R.id.game_result_dialog_multi_criteria_view;
            MultiCriteriaView gameResultDialogMultiCriteriaView = ViewBindings.findChildViewById(rootView, id);
            if (gameResultDialogMultiCriteriaView == null) {
                break missingId;
            }

            id = R.id.game_result_dialog_progress;
            ProgressBar gameResultDialogProgress = ViewBindings.findChildViewById(rootView, id);
            if (gameResultDialogProgress == null) {
                break missingId;
            }

            id = R.id.game_result_dialog_progress_label;
            BebasNeue gameResultDialogProgressLabel = ViewBindings.findChildViewById(rootView, id);
            if (gameResultDialogProgressLabel == null) {
                break missingId;
            }

            id = R.id.game_result_dialog_progress_layout;
            RelativeLayout gameResultDialogProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameResultDialogProgressLayout == null) {
                break missingId;
            }

            id = R.id.game_result_dialog_progress_time;
            NexaXBold gameResultDialogProgressTime = ViewBindings.findChildViewById(rootView, id);
            if (gameResultDialogProgressTime == null) {
                break missingId;
            }

            id = R.id.game_result_dialog_recycler;
            RecyclerView gameResultDialogRecycler = ViewBindings.findChildViewById(rootView, id);
            if (gameResultDialogRecycler == null) {
                break missingId;
            }

            // Every lookup has returned a view by this point, so all eight fields and the root are
            // non-null.
            return new FragmentDialogGameResultBinding((LinearLayout) rootView, gameResultDialogButton,
                    gameResultDialogDeclineButton, gameResultDialogMultiCriteriaView, gameResultDialogProgress,
                    gameResultDialogProgressLabel, gameResultDialogProgressLayout, gameResultDialogProgressTime,
                    gameResultDialogRecycler);
        }
        // With game_result_dialog_recycler absent and all others present, the seven earlier checks
        // pass and id ends as the recycler's id. The message then ends with
        // id/game_result_dialog_recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
