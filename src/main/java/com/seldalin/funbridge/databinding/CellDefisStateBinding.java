/*
 * Wraps one inflated cell layout and exposes its child views as typed final fields, so callers can
 * reach them without repeated lookups. Control enters through inflate, which inflates the layout
 * resource and hands its root to bind, or goes straight to bind when a view tree already exists.
 * bind resolves every id below the root, and only when all required ones are found does it call
 * the private constructor, which stores each reference once. The fields fall into three parallel
 * groups (in progress, pending and recent), each with its own card container, avatar, arrow image,
 * pseudo text and separators, plus one section header shared by the cell. A missing required view
 * stops bind with a NullPointerException naming that id, while a few optional lookups are stored
 * exactly as found, possibly null.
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

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.duels.AllResultDuelsView;
import com.seldalin.funbridge.viewutils.duels.DuelsTimerView;
import com.seldalin.funbridge.viewutils.duels.DuelsTrendView;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * A view binding for the {@code cell_defis_state} layout resource, providing access to its views
 * without calling {@code findViewById()} directly.
 */
public final class CellDefisStateBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
     * LinearLayout only when it builds the binding, so a root of any other type fails there with a
     * ClassCastException and no binding is created.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Section header shared by the whole cell. It is the first id bind looks up, so a layout
     * without it fails on this id before any other view is tried.
     */
    @NonNull
    public final BebasNeueBold cellDefisHeaderSectionTv;

    /**
     * Card wrapping the in-progress group. Like the pending and recent cards, bind requires it,
     * and since only bind calls the constructor, this field is never null in a built binding.
     */
    @NonNull
    public final MaterialCardView cellDefisInProgressContainerMcv;

    @NonNull
    public final AllResultDuelsView cellDefisInProgressStateAllResultView;

    @NonNull
    public final ImageView cellDefisInProgressStateArrowIv;

    @NonNull
    public final AvatarView cellDefisInProgressStateAvatar;

    @NonNull
    public final ConstraintLayout cellDefisInProgressStateBottomContainer;

    @NonNull
    public final NexaBoldButton cellDefisInProgressStatePlayBtn;

    @NonNull
    public final NexaXBold cellDefisInProgressStatePseudoTv;

    @NonNull
    public final View cellDefisInProgressStateSeparator;

    /**
     * One of the optional views. bind fetches it without a null check and without routing its id
     * through the error-message variable, so the binding is built even when the layout lacks it.
     * The field may then hold null, and callers reading it cannot assume the view is present.
     */
    @NonNull
    public final View cellDefisInProgressStateSeparatorBottom;

    /**
     * Required timer of the in-progress group, checked in bind right after the optional bottom
     * separator, so its absence still stops the whole binding.
     */
    @NonNull
    public final DuelsTimerView cellDefisInProgressStateTimerView;

    @NonNull
    public final ConstraintLayout cellDefisInProgressStateTopContainer;

    @NonNull
    public final MaterialCardView cellDefisPendingContainerMcv;

    @NonNull
    public final NexaBoldButton cellDefisPendingStateAcceptBtn;

    @NonNull
    public final ImageView cellDefisPendingStateArrowIv;

    @NonNull
    public final AvatarView cellDefisPendingStateAvatar;

    /**
     * Typed as plain View and optional, like the other unchecked fields. bind stores whatever the
     * lookup returns, so this reference may be null when the layout leaves the view out.
     */
    @NonNull
    public final View cellDefisPendingStateEndContainer;

    @NonNull
    public final ConstraintLayout cellDefisPendingStateHeaderContainer;

    /**
     * Wins, losses, draws and trend each appear twice per group, once as a header label and once
     * as an info value, in both the pending and recent groups. bind requires all eight labels and
     * values of each group and the trend container, while the header's empty view is optional.
     */
    @NonNull
    public final NexaXBold cellDefisPendingStateHeaderDrawsLabel;

    @NonNull
    public final View cellDefisPendingStateHeaderEmptyView;

    @NonNull
    public final NexaXBold cellDefisPendingStateHeaderLossesLabel;

    @NonNull
    public final NexaXBold cellDefisPendingStateHeaderTrendLabel;

    @NonNull
    public final NexaXBold cellDefisPendingStateHeaderWinsLabel;

    @NonNull
    public final ConstraintLayout cellDefisPendingStateInfoContainer;

    @NonNull
    public final NexaBold cellDefisPendingStateInfoDraws;

    @NonNull
    public final NexaBold cellDefisPendingStateInfoLosses;

    @NonNull
    public final DuelsTrendView cellDefisPendingStateInfoTrend;

    @NonNull
    public final View cellDefisPendingStateInfoTrendContainer;

    @NonNull
    public final NexaBold cellDefisPendingStateInfoTv;

    @NonNull
    public final NexaBold cellDefisPendingStateInfoWins;

    @NonNull
    public final NexaBold cellDefisPendingStatePseudoTv;

    @NonNull
    public final NexaBoldButton cellDefisPendingStateRefuseBtn;

    @NonNull
    public final View cellDefisPendingStateSeparator;

    @NonNull
    public final View cellDefisPendingStateSeparatorBottom;

    @NonNull
    public final MaterialCardView cellDefisRecentContainerMcv;

    @NonNull
    public final ImageView cellDefisRecentStateArrowIv;

    @NonNull
    public final AvatarView cellDefisRecentStateAvatar;

    @NonNull
    public final NexaBoldButton cellDefisRecentStateDefierBtn;

    /**
     * Declared as ConstraintLayout, yet bind assigns it from an unchecked lookup, so it may be
     * null. The pending group's end container, also optional, is typed only as View.
     */
    @NonNull
    public final ConstraintLayout cellDefisRecentStateEndContainer;

    @NonNull
    public final ConstraintLayout cellDefisRecentStateHeaderContainer;

    @NonNull
    public final NexaXBold cellDefisRecentStateHeaderDrawsLabel;

    @NonNull
    public final View cellDefisRecentStateHeaderEmptyView;

    @NonNull
    public final NexaXBold cellDefisRecentStateHeaderLossesLabel;

    @NonNull
    public final NexaXBold cellDefisRecentStateHeaderTrendLabel;

    @NonNull
    public final NexaXBold cellDefisRecentStateHeaderWinsLabel;

    @NonNull
    public final ConstraintLayout cellDefisRecentStateInfoContainer;

    @NonNull
    public final NexaBold cellDefisRecentStateInfoDraws;

    @NonNull
    public final NexaBold cellDefisRecentStateInfoLosses;

    @NonNull
    public final DuelsTrendView cellDefisRecentStateInfoTrend;

    @NonNull
    public final View cellDefisRecentStateInfoTrendContainer;

    @NonNull
    public final NexaBold cellDefisRecentStateInfoWins;

    /**
     * Label and timer for a pending challenge shown inside the recent group. bind requires both,
     * so any layout bound by this class must contain them even when that state is not displayed.
     */
    @NonNull
    public final NexaBold cellDefisRecentStatePendingChallengeLabel;

    @NonNull
    public final DuelsTimerView cellDefisRecentStatePendingChallengeTimerView;

    @NonNull
    public final NexaXBold cellDefisRecentStatePseudoTv;

    @NonNull
    public final View cellDefisRecentStateSeparator;

    @NonNull
    public final View cellDefisRecentStateSeparatorBottom;

    @NonNull
    public final ConstraintLayout cellDefisRecentStateTopContainer;

    /**
     * Only bind calls this private constructor, after every required lookup has succeeded. The
     * argument order must match the call in bind exactly: many parameters share a type (View,
     * NexaBold, NexaXBold, ConstraintLayout), so swapping two of them would still compile and
     * silently attach the wrong view to a field.
     */
    private CellDefisStateBinding(@NonNull LinearLayout rootView,
                                  @NonNull BebasNeueBold cellDefisHeaderSectionTv,
                                  @NonNull MaterialCardView cellDefisInProgressContainerMcv,
                                  @NonNull AllResultDuelsView cellDefisInProgressStateAllResultView,
                                  @NonNull ImageView cellDefisInProgressStateArrowIv,
                                  @NonNull AvatarView cellDefisInProgressStateAvatar,
                                  @NonNull ConstraintLayout cellDefisInProgressStateBottomContainer,
                                  @NonNull NexaBoldButton cellDefisInProgressStatePlayBtn,
                                  @NonNull NexaXBold cellDefisInProgressStatePseudoTv,
                                  @NonNull View cellDefisInProgressStateSeparator,
                                  @NonNull View cellDefisInProgressStateSeparatorBottom,
                                  @NonNull DuelsTimerView cellDefisInProgressStateTimerView,
                                  @NonNull ConstraintLayout cellDefisInProgressStateTopContainer,
                                  @NonNull MaterialCardView cellDefisPendingContainerMcv,
                                  @NonNull NexaBoldButton cellDefisPendingStateAcceptBtn,
                                  @NonNull ImageView cellDefisPendingStateArrowIv,
                                  @NonNull AvatarView cellDefisPendingStateAvatar,
                                  @NonNull View cellDefisPendingStateEndContainer,
                                  @NonNull ConstraintLayout cellDefisPendingStateHeaderContainer,
                                  @NonNull NexaXBold cellDefisPendingStateHeaderDrawsLabel,
                                  @NonNull View cellDefisPendingStateHeaderEmptyView,
                                  @NonNull NexaXBold cellDefisPendingStateHeaderLossesLabel,
                                  @NonNull NexaXBold cellDefisPendingStateHeaderTrendLabel,
                                  @NonNull NexaXBold cellDefisPendingStateHeaderWinsLabel,
                                  @NonNull ConstraintLayout cellDefisPendingStateInfoContainer,
                                  @NonNull NexaBold cellDefisPendingStateInfoDraws,
                                  @NonNull NexaBold cellDefisPendingStateInfoLosses,
                                  @NonNull DuelsTrendView cellDefisPendingStateInfoTrend,
                                  @NonNull View cellDefisPendingStateInfoTrendContainer,
                                  @NonNull NexaBold cellDefisPendingStateInfoTv,
                                  @NonNull NexaBold cellDefisPendingStateInfoWins,
                                  @NonNull NexaBold cellDefisPendingStatePseudoTv,
                                  @NonNull NexaBoldButton cellDefisPendingStateRefuseBtn,
                                  @NonNull View cellDefisPendingStateSeparator,
                                  @NonNull View cellDefisPendingStateSeparatorBottom,
                                  @NonNull MaterialCardView cellDefisRecentContainerMcv,
                                  @NonNull ImageView cellDefisRecentStateArrowIv,
                                  @NonNull AvatarView cellDefisRecentStateAvatar,
                                  @NonNull NexaBoldButton cellDefisRecentStateDefierBtn,
                                  @NonNull ConstraintLayout cellDefisRecentStateEndContainer,
                                  @NonNull ConstraintLayout cellDefisRecentStateHeaderContainer,
                                  @NonNull NexaXBold cellDefisRecentStateHeaderDrawsLabel,
                                  @NonNull View cellDefisRecentStateHeaderEmptyView,
                                  @NonNull NexaXBold cellDefisRecentStateHeaderLossesLabel,
                                  @NonNull NexaXBold cellDefisRecentStateHeaderTrendLabel,
                                  @NonNull NexaXBold cellDefisRecentStateHeaderWinsLabel,
                                  @NonNull ConstraintLayout cellDefisRecentStateInfoContainer,
                                  @NonNull NexaBold cellDefisRecentStateInfoDraws,
                                  @NonNull NexaBold cellDefisRecentStateInfoLosses,
                                  @NonNull DuelsTrendView cellDefisRecentStateInfoTrend,
                                  @NonNull View cellDefisRecentStateInfoTrendContainer,
                                  @NonNull NexaBold cellDefisRecentStateInfoWins,
                                  @NonNull NexaBold cellDefisRecentStatePendingChallengeLabel,
                                  @NonNull DuelsTimerView cellDefisRecentStatePendingChallengeTimerView,
                                  @NonNull NexaXBold cellDefisRecentStatePseudoTv,
                                  @NonNull View cellDefisRecentStateSeparator,
                                  @NonNull View cellDefisRecentStateSeparatorBottom,
                                  @NonNull ConstraintLayout cellDefisRecentStateTopContainer) {
        // Each field is assigned once and is final, so a binding keeps referring to the view
        // objects found when it was built, even if the hierarchy is changed later.
        this.rootView = rootView;
        this.cellDefisHeaderSectionTv = cellDefisHeaderSectionTv;
        this.cellDefisInProgressContainerMcv = cellDefisInProgressContainerMcv;
        this.cellDefisInProgressStateAllResultView = cellDefisInProgressStateAllResultView;
        this.cellDefisInProgressStateArrowIv = cellDefisInProgressStateArrowIv;
        this.cellDefisInProgressStateAvatar = cellDefisInProgressStateAvatar;
        this.cellDefisInProgressStateBottomContainer = cellDefisInProgressStateBottomContainer;
        this.cellDefisInProgressStatePlayBtn = cellDefisInProgressStatePlayBtn;
        this.cellDefisInProgressStatePseudoTv = cellDefisInProgressStatePseudoTv;
        this.cellDefisInProgressStateSeparator = cellDefisInProgressStateSeparator;
        this.cellDefisInProgressStateSeparatorBottom = cellDefisInProgressStateSeparatorBottom;
        this.cellDefisInProgressStateTimerView = cellDefisInProgressStateTimerView;
        this.cellDefisInProgressStateTopContainer = cellDefisInProgressStateTopContainer;
        this.cellDefisPendingContainerMcv = cellDefisPendingContainerMcv;
        this.cellDefisPendingStateAcceptBtn = cellDefisPendingStateAcceptBtn;
        this.cellDefisPendingStateArrowIv = cellDefisPendingStateArrowIv;
        this.cellDefisPendingStateAvatar = cellDefisPendingStateAvatar;
        this.cellDefisPendingStateEndContainer = cellDefisPendingStateEndContainer;
        this.cellDefisPendingStateHeaderContainer = cellDefisPendingStateHeaderContainer;
        this.cellDefisPendingStateHeaderDrawsLabel = cellDefisPendingStateHeaderDrawsLabel;
        this.cellDefisPendingStateHeaderEmptyView = cellDefisPendingStateHeaderEmptyView;
        this.cellDefisPendingStateHeaderLossesLabel = cellDefisPendingStateHeaderLossesLabel;
        this.cellDefisPendingStateHeaderTrendLabel = cellDefisPendingStateHeaderTrendLabel;
        this.cellDefisPendingStateHeaderWinsLabel = cellDefisPendingStateHeaderWinsLabel;
        this.cellDefisPendingStateInfoContainer = cellDefisPendingStateInfoContainer;
        this.cellDefisPendingStateInfoDraws = cellDefisPendingStateInfoDraws;
        this.cellDefisPendingStateInfoLosses = cellDefisPendingStateInfoLosses;
        this.cellDefisPendingStateInfoTrend = cellDefisPendingStateInfoTrend;
        this.cellDefisPendingStateInfoTrendContainer = cellDefisPendingStateInfoTrendContainer;
        this.cellDefisPendingStateInfoTv = cellDefisPendingStateInfoTv;
        this.cellDefisPendingStateInfoWins = cellDefisPendingStateInfoWins;
        this.cellDefisPendingStatePseudoTv = cellDefisPendingStatePseudoTv;
        this.cellDefisPendingStateRefuseBtn = cellDefisPendingStateRefuseBtn;
        this.cellDefisPendingStateSeparator = cellDefisPendingStateSeparator;
        this.cellDefisPendingStateSeparatorBottom = cellDefisPendingStateSeparatorBottom;
        this.cellDefisRecentContainerMcv = cellDefisRecentContainerMcv;
        this.cellDefisRecentStateArrowIv = cellDefisRecentStateArrowIv;
        this.cellDefisRecentStateAvatar = cellDefisRecentStateAvatar;
        this.cellDefisRecentStateDefierBtn = cellDefisRecentStateDefierBtn;
        this.cellDefisRecentStateEndContainer = cellDefisRecentStateEndContainer;
        this.cellDefisRecentStateHeaderContainer = cellDefisRecentStateHeaderContainer;
        this.cellDefisRecentStateHeaderDrawsLabel = cellDefisRecentStateHeaderDrawsLabel;
        this.cellDefisRecentStateHeaderEmptyView = cellDefisRecentStateHeaderEmptyView;
        this.cellDefisRecentStateHeaderLossesLabel = cellDefisRecentStateHeaderLossesLabel;
        this.cellDefisRecentStateHeaderTrendLabel = cellDefisRecentStateHeaderTrendLabel;
        this.cellDefisRecentStateHeaderWinsLabel = cellDefisRecentStateHeaderWinsLabel;
        this.cellDefisRecentStateInfoContainer = cellDefisRecentStateInfoContainer;
        this.cellDefisRecentStateInfoDraws = cellDefisRecentStateInfoDraws;
        this.cellDefisRecentStateInfoLosses = cellDefisRecentStateInfoLosses;
        this.cellDefisRecentStateInfoTrend = cellDefisRecentStateInfoTrend;
        this.cellDefisRecentStateInfoTrendContainer = cellDefisRecentStateInfoTrendContainer;
        this.cellDefisRecentStateInfoWins = cellDefisRecentStateInfoWins;
        this.cellDefisRecentStatePendingChallengeLabel = cellDefisRecentStatePendingChallengeLabel;
        this.cellDefisRecentStatePendingChallengeTimerView = cellDefisRecentStatePendingChallengeTimerView;
        this.cellDefisRecentStatePseudoTv = cellDefisRecentStatePseudoTv;
        this.cellDefisRecentStateSeparator = cellDefisRecentStateSeparator;
        this.cellDefisRecentStateSeparatorBottom = cellDefisRecentStateSeparatorBottom;
        this.cellDefisRecentStateTopContainer = cellDefisRecentStateTopContainer;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers can use
     * LinearLayout methods on the root without casting it themselves.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload that passes a null parent and false. The root is inflated with no
     * parent to generate layout parameters from, and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static CellDefisStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns its binding. When attachToParent is true, parent must be
     * non-null, because the code calls parent.addView on it; with a null parent and true, that
     * call throws a NullPointerException after inflation has already happened.
     */
    @NonNull
    public static CellDefisStateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that inflate returns the layout's own root
        // rather than the parent. A parent that is given still supplies layout parameters. With
        // true here, root would be the parent, and bind would search from the parent and try to
        // cast it to LinearLayout.
        View root = inflater.inflate(R.layout.cell_defis_state, parent, false);
        // Attaching is done by hand after inflation, adding the root as the parent's last child,
        // so the result matches what attaching during inflation would give while root still points
        // at the layout itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any lookup failure in bind propagates from here, so inflate either returns a complete
        // binding or throws; it never returns a partly filled one.
        return bind(root);
    }

    /**
     * Builds a binding around an existing view tree, such as one inflated elsewhere from the same
     * layout. Required ids are checked below rootView in field order. The first one not found ends
     * the search and later ids are never looked up, so the error names only the earliest missing
     * view in that order. On success, the root and all found views go to the constructor.
     */
    @NonNull
    public static CellDefisStateBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It is assigned before each checked lookup, so at
        // any break it names exactly the missing view. The compiler accepts it as definitely
        // assigned after the block because the block can only be left by its return or by a break
        // that follows such an assignment.
        int id;
        // Labelled block used as a single failure exit. Each null check breaks out of it, skipping
        // the constructor call and landing on the code that builds the error message. The block
        // cannot end normally, because its last statement is a return.
        missingId: {
            // findChildViewById is generic and returns the found view typed to the variable it is
            // assigned to. A view with this id but an incompatible class therefore fails with a
            // ClassCastException at this assignment, not at the null check that follows.
            id = R.id.cell_defis_header_section_tv;
            BebasNeueBold cellDefisHeaderSectionTv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisHeaderSectionTv == null) {
                break missingId;
            }

            id = R.id.cell_defis_in_progress_container_mcv;
            MaterialCardView cellDefisInProgressContainerMcv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisInProgressContainerMcv == null) {
                break missingId;
            }

            id = R.id.cell_defis_in_progress_state_all_result_view;
            AllResultDuelsView cellDefisInProgressStateAllResultView = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisInProgressStateAllResultView == null) {
                break missingId;
            }

            id = R.id.cell_defis_in_progress_state_arrow_iv;
            ImageView cellDefisInProgressStateArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisInProgressStateArrowIv == null) {
                break missingId;
            }

            id = R.id.cell_defis_in_progress_state_avatar;
            AvatarView cellDefisInProgressStateAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisInProgressStateAvatar == null) {
                break missingId;
            }

            id = R.id.cell_defis_in_progress_state_bottom_container;
            ConstraintLayout cellDefisInProgressStateBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisInProgressStateBottomContainer == null) {
                break missingId;
            }

            id = R.id.cell_defis_in_progress_state_play_btn;
            NexaBoldButton cellDefisInProgressStatePlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisInProgressStatePlayBtn == null) {
                break missingId;
            }

            id = R.id.cell_defis_in_progress_state_pseudo_tv;
            NexaXBold cellDefisInProgressStatePseudoTv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisInProgressStatePseudoTv == null) {
                break missingId;
            }

            id = R.id.cell_defis_in_progress_state_separator;
            View cellDefisInProgressStateSeparator = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisInProgressStateSeparator == null) {
                break missingId;
            }

            // Optional lookup. The id is passed inline rather than through id, and the result is
            // not checked, so a layout without this view still binds and the field stays null. No
            // break follows, so leaving id untouched here cannot mislabel an error.
            View cellDefisInProgressStateSeparatorBottom = ViewBindings.findChildViewById(rootView, R.id.cell_defis_in_progress_state_separator_bottom);

            id = R.id.cell_defis_in_progress_state_timer_view;
            DuelsTimerView cellDefisInProgressStateTimerView = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisInProgressStateTimerView == null) {
                break missingId;
            }

            id = R.id.cell_defis_in_progress_state_top_container;
            ConstraintLayout cellDefisInProgressStateTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisInProgressStateTopContainer == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_container_mcv;
            MaterialCardView cellDefisPendingContainerMcv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingContainerMcv == null) {
                break missingId;
            }

            // Worked trace: if the layout lacks the pending accept button, every earlier lookup
            // succeeds, id is set to this value, the lookup returns null, and the break leaves id
            // holding it. The code after the block then turns that id into the message text.
            id = R.id.cell_defis_pending_state_accept_btn;
            NexaBoldButton cellDefisPendingStateAcceptBtn = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateAcceptBtn == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_arrow_iv;
            ImageView cellDefisPendingStateArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateArrowIv == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_avatar;
            AvatarView cellDefisPendingStateAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateAvatar == null) {
                break missingId;
            }

            // Same optional pattern as the in-progress bottom separator: the value may be null and
            // is passed on unchanged.
            View cellDefisPendingStateEndContainer = ViewBindings.findChildViewById(rootView, R.id.cell_defis_pending_state_end_container);

            id = R.id.cell_defis_pending_state_header_container;
            ConstraintLayout cellDefisPendingStateHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateHeaderContainer == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_header_draws_label;
            NexaXBold cellDefisPendingStateHeaderDrawsLabel = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateHeaderDrawsLabel == null) {
                break missingId;
            }

            // Optional header view. Its absence does not stop the pending group from binding,
            // while each label around it is still checked.
            View cellDefisPendingStateHeaderEmptyView = ViewBindings.findChildViewById(rootView, R.id.cell_defis_pending_state_header_empty_view);

            id = R.id.cell_defis_pending_state_header_losses_label;
            NexaXBold cellDefisPendingStateHeaderLossesLabel = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateHeaderLossesLabel == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_header_trend_label;
            NexaXBold cellDefisPendingStateHeaderTrendLabel = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateHeaderTrendLabel == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_header_wins_label;
            NexaXBold cellDefisPendingStateHeaderWinsLabel = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateHeaderWinsLabel == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_info_container;
            ConstraintLayout cellDefisPendingStateInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateInfoContainer == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_info_draws;
            NexaBold cellDefisPendingStateInfoDraws = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateInfoDraws == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_info_losses;
            NexaBold cellDefisPendingStateInfoLosses = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateInfoLosses == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_info_trend;
            DuelsTrendView cellDefisPendingStateInfoTrend = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateInfoTrend == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_info_trend_container;
            View cellDefisPendingStateInfoTrendContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateInfoTrendContainer == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_info_tv;
            NexaBold cellDefisPendingStateInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateInfoTv == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_info_wins;
            NexaBold cellDefisPendingStateInfoWins = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateInfoWins == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_pseudo_tv;
            NexaBold cellDefisPendingStatePseudoTv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStatePseudoTv == null) {
                break missingId;
            }

            id = R.id.cell_defis_pending_state_refuse_btn;
            NexaBoldButton cellDefisPendingStateRefuseBtn = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisPendingStateRefuseBtn == null) {
                break missingId;
            }

            // Both pending separators are fetched without checks. The in-progress and recent
            // groups, by contrast, require their top separator and leave only the bottom one
            // optional.
            View cellDefisPendingStateSeparator = ViewBindings.findChildViewById(rootView, R.id.cell_defis_pending_state_separator);

            View cellDefisPendingStateSeparatorBottom = ViewBindings.findChildViewById(rootView, R.id.cell_defis_pending_state_separator_bottom);

            id = R.id.cell_defis_recent_container_mcv;
            MaterialCardView cellDefisRecentContainerMcv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentContainerMcv == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_arrow_iv;
            ImageView cellDefisRecentStateArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateArrowIv == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_avatar;
            AvatarView cellDefisRecentStateAvatar = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateAvatar == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_defier_btn;
            NexaBoldButton cellDefisRecentStateDefierBtn = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateDefierBtn == null) {
                break missingId;
            }

            // Optional even though it is typed as ConstraintLayout; a null result goes straight to
            // the constructor.
            ConstraintLayout cellDefisRecentStateEndContainer = ViewBindings.findChildViewById(rootView, R.id.cell_defis_recent_state_end_container);

            id = R.id.cell_defis_recent_state_header_container;
            ConstraintLayout cellDefisRecentStateHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateHeaderContainer == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_header_draws_label;
            NexaXBold cellDefisRecentStateHeaderDrawsLabel = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateHeaderDrawsLabel == null) {
                break missingId;
            }

            // Optional, matching the pending header's empty view, so both header rows tolerate its
            // absence.
            View cellDefisRecentStateHeaderEmptyView = ViewBindings.findChildViewById(rootView, R.id.cell_defis_recent_state_header_empty_view);

            id = R.id.cell_defis_recent_state_header_losses_label;
            NexaXBold cellDefisRecentStateHeaderLossesLabel = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateHeaderLossesLabel == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_header_trend_label;
            NexaXBold cellDefisRecentStateHeaderTrendLabel = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateHeaderTrendLabel == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_header_wins_label;
            NexaXBold cellDefisRecentStateHeaderWinsLabel = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateHeaderWinsLabel == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_info_container;
            ConstraintLayout cellDefisRecentStateInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateInfoContainer == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_info_draws;
            NexaBold cellDefisRecentStateInfoDraws = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateInfoDraws == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_info_losses;
            NexaBold cellDefisRecentStateInfoLosses = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateInfoLosses == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_info_trend;
            DuelsTrendView cellDefisRecentStateInfoTrend = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateInfoTrend == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_info_trend_container;
            View cellDefisRecentStateInfoTrendContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateInfoTrendContainer == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_info_wins;
            NexaBold cellDefisRecentStateInfoWins = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateInfoWins == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_pending_challenge_label;
            NexaBold cellDefisRecentStatePendingChallengeLabel = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStatePendingChallengeLabel == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_pending_challenge_timer_view;
            DuelsTimerView cellDefisRecentStatePendingChallengeTimerView = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStatePendingChallengeTimerView == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_pseudo_tv;
            NexaXBold cellDefisRecentStatePseudoTv = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStatePseudoTv == null) {
                break missingId;
            }

            id = R.id.cell_defis_recent_state_separator;
            View cellDefisRecentStateSeparator = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateSeparator == null) {
                break missingId;
            }

            // Last optional lookup. The required top container that follows is the final check
            // before the binding is built.
            View cellDefisRecentStateSeparatorBottom = ViewBindings.findChildViewById(rootView, R.id.cell_defis_recent_state_separator_bottom);

            id = R.id.cell_defis_recent_state_top_container;
            ConstraintLayout cellDefisRecentStateTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (cellDefisRecentStateTopContainer == null) {
                break missingId;
            }

            // Reached only when every checked lookup returned a view. The cast of rootView to
            // LinearLayout happens here, after all lookups, so a root of the wrong type still goes
            // through the full search before failing with a ClassCastException. Arguments follow
            // the constructor's parameter order one for one.
            return new CellDefisStateBinding((LinearLayout) rootView, cellDefisHeaderSectionTv,
                    cellDefisInProgressContainerMcv, cellDefisInProgressStateAllResultView,
                    cellDefisInProgressStateArrowIv, cellDefisInProgressStateAvatar,
                    cellDefisInProgressStateBottomContainer, cellDefisInProgressStatePlayBtn,
                    cellDefisInProgressStatePseudoTv, cellDefisInProgressStateSeparator,
                    cellDefisInProgressStateSeparatorBottom, cellDefisInProgressStateTimerView,
                    cellDefisInProgressStateTopContainer, cellDefisPendingContainerMcv,
                    cellDefisPendingStateAcceptBtn, cellDefisPendingStateArrowIv,
                    cellDefisPendingStateAvatar, cellDefisPendingStateEndContainer,
                    cellDefisPendingStateHeaderContainer, cellDefisPendingStateHeaderDrawsLabel,
                    cellDefisPendingStateHeaderEmptyView, cellDefisPendingStateHeaderLossesLabel,
                    cellDefisPendingStateHeaderTrendLabel, cellDefisPendingStateHeaderWinsLabel,
                    cellDefisPendingStateInfoContainer, cellDefisPendingStateInfoDraws,
                    cellDefisPendingStateInfoLosses, cellDefisPendingStateInfoTrend,
                    cellDefisPendingStateInfoTrendContainer, cellDefisPendingStateInfoTv,
                    cellDefisPendingStateInfoWins, cellDefisPendingStatePseudoTv,
                    cellDefisPendingStateRefuseBtn, cellDefisPendingStateSeparator,
                    cellDefisPendingStateSeparatorBottom, cellDefisRecentContainerMcv,
                    cellDefisRecentStateArrowIv, cellDefisRecentStateAvatar,
                    cellDefisRecentStateDefierBtn, cellDefisRecentStateEndContainer,
                    cellDefisRecentStateHeaderContainer, cellDefisRecentStateHeaderDrawsLabel,
                    cellDefisRecentStateHeaderEmptyView, cellDefisRecentStateHeaderLossesLabel,
                    cellDefisRecentStateHeaderTrendLabel, cellDefisRecentStateHeaderWinsLabel,
                    cellDefisRecentStateInfoContainer, cellDefisRecentStateInfoDraws,
                    cellDefisRecentStateInfoLosses, cellDefisRecentStateInfoTrend,
                    cellDefisRecentStateInfoTrendContainer, cellDefisRecentStateInfoWins,
                    cellDefisRecentStatePendingChallengeLabel,
                    cellDefisRecentStatePendingChallengeTimerView, cellDefisRecentStatePseudoTv,
                    cellDefisRecentStateSeparator, cellDefisRecentStateSeparatorBottom,
                    cellDefisRecentStateTopContainer);
        }
        // Only reached through a break. getResourceName turns the numeric id into its full name in
        // the package:type/entry form, so the message identifies the missing view by name instead
        // of an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause,
        // and a layout that does not match this binding fails at binding time. For example, a
        // missing recent top container yields a message ending in
        // id/cell_defis_recent_state_top_container.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
