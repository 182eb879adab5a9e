/*
 * Binds the period-recap row layout, exposing fourteen typed references that include two Barriers
 * and a Space as well as the visible texts and images. The inflate overloads inflate the recap
 * layout and forward its root to bind, which callers can also invoke directly. bind looks up
 * thirteen children by ID in a fixed order. The container field is taken from the root itself, so
 * it is the same object getRoot returns. A failed lookup stops the sequence and throws a
 * NullPointerException naming that ID, and no instance is built.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Every field is final and set once by the private constructor, so the references a caller reads
 * never change after bind returns.
 */
public final class CellTeamTournamentRecapPeriodBinding implements ViewBinding {
  /**
   * Holds the same object as cellTeamTournamentRecapPeriodContainer; both come from one cast of
   * the root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView cellTeamTournamentRecapPeriodAvatarIv;

  /**
   * The Space is bound even though it draws nothing, so removing it from the layout makes bind
   * fail.
   */
  @NonNull
  public final Space cellTeamTournamentRecapPeriodAvatarSpace;

  /**
   * Barriers are layout helpers, but they are still required children: a layout without this ID
   * stops bind with the missing-view exception.
   */
  @NonNull
  public final Barrier cellTeamTournamentRecapPeriodBottomBarrier;

  @NonNull
  public final ImageView cellTeamTournamentRecapPeriodCaptainIv;

  /**
   * No ID lookup backs this field, so it can never be the reported missing view.
   */
  @NonNull
  public final ConstraintLayout cellTeamTournamentRecapPeriodContainer;

  @NonNull
  public final NexaBold cellTeamTournamentRecapPeriodPlayedRankTv;

  @NonNull
  public final NexaBold cellTeamTournamentRecapPeriodPlayedTourTv;

  @NonNull
  public final NexaBold cellTeamTournamentRecapPeriodPseudoTv;

  @NonNull
  public final View cellTeamTournamentRecapPeriodSeparator;

  @NonNull
  public final ConstraintLayout cellTeamTournamentRecapPeriodTeamContainer;

  @NonNull
  public final ShapeableImageView cellTeamTournamentRecapPeriodTeamIv;

  @NonNull
  public final Barrier cellTeamTournamentRecapPeriodTopBarrier;

  @NonNull
  public final NexaBold cellTeamTournamentRecapPeriodTotalImpTv;

  @NonNull
  public final NexaBold cellTeamTournamentRecapPeriodTotalPointsTv;

  /**
   * Private; bind is the only caller and passes fourteen references that are all non-null.
   */
  private CellTeamTournamentRecapPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView cellTeamTournamentRecapPeriodAvatarIv,
      @NonNull Space cellTeamTournamentRecapPeriodAvatarSpace,
      @NonNull Barrier cellTeamTournamentRecapPeriodBottomBarrier,
      @NonNull ImageView cellTeamTournamentRecapPeriodCaptainIv,
      @NonNull ConstraintLayout cellTeamTournamentRecapPeriodContainer,
      @NonNull NexaBold cellTeamTournamentRecapPeriodPlayedRankTv,
      @NonNull NexaBold cellTeamTournamentRecapPeriodPlayedTourTv,
      @NonNull NexaBold cellTeamTournamentRecapPeriodPseudoTv,
      @NonNull View cellTeamTournamentRecapPeriodSeparator,
      @NonNull ConstraintLayout cellTeamTournamentRecapPeriodTeamContainer,
      @NonNull ShapeableImageView cellTeamTournamentRecapPeriodTeamIv,
      @NonNull Barrier cellTeamTournamentRecapPeriodTopBarrier,
      @NonNull NexaBold cellTeamTournamentRecapPeriodTotalImpTv,
      @NonNull NexaBold cellTeamTournamentRecapPeriodTotalPointsTv) {
    this.rootView = rootView;
    this.cellTeamTournamentRecapPeriodAvatarIv = cellTeamTournamentRecapPeriodAvatarIv;
    this.cellTeamTournamentRecapPeriodAvatarSpace = cellTeamTournamentRecapPeriodAvatarSpace;
    this.cellTeamTournamentRecapPeriodBottomBarrier = cellTeamTournamentRecapPeriodBottomBarrier;
    this.cellTeamTournamentRecapPeriodCaptainIv = cellTeamTournamentRecapPeriodCaptainIv;
    this.cellTeamTournamentRecapPeriodContainer = cellTeamTournamentRecapPeriodContainer;
    this.cellTeamTournamentRecapPeriodPlayedRankTv = cellTeamTournamentRecapPeriodPlayedRankTv;
    this.cellTeamTournamentRecapPeriodPlayedTourTv = cellTeamTournamentRecapPeriodPlayedTourTv;
    this.cellTeamTournamentRecapPeriodPseudoTv = cellTeamTournamentRecapPeriodPseudoTv;
    this.cellTeamTournamentRecapPeriodSeparator = cellTeamTournamentRecapPeriodSeparator;
    this.cellTeamTournamentRecapPeriodTeamContainer = cellTeamTournamentRecapPeriodTeamContainer;
    this.cellTeamTournamentRecapPeriodTeamIv = cellTeamTournamentRecapPeriodTeamIv;
    this.cellTeamTournamentRecapPeriodTopBarrier = cellTeamTournamentRecapPeriodTopBarrier;
    this.cellTeamTournamentRecapPeriodTotalImpTv = cellTeamTournamentRecapPeriodTotalImpTv;
    this.cellTeamTournamentRecapPeriodTotalPointsTv = cellTeamTournamentRecapPeriodTotalPointsTv;
  }

  /**
   * Returns the ConstraintLayout that also backs the container field, so either reference can be
   * used to reach the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the inflater builds no layout parameters for a
   * container.
   */
  @NonNull
  public static CellTeamTournamentRecapPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTeamTournamentRecapPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; any attachment happens only through the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_team_tournament_recap_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a failed lookup throws with the root already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static CellTeamTournamentRecapPeriodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the constructor and lands on the error path, which reads the ID left by
    // the step that failed.
    missingId: {
      id = R.id.cell_team_tournament_recap_period_avatar_iv;
      AvatarView cellTeamTournamentRecapPeriodAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodAvatarIv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_period_avatar_space;
      Space cellTeamTournamentRecapPeriodAvatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodAvatarSpace == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_period_bottom_barrier;
      Barrier cellTeamTournamentRecapPeriodBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodBottomBarrier == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_period_captain_iv;
      ImageView cellTeamTournamentRecapPeriodCaptainIv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodCaptainIv == null) {
        break missingId;
      }

      // The container is the root view itself.
      ConstraintLayout cellTeamTournamentRecapPeriodContainer = (ConstraintLayout) rootView;

      // id is not reassigned for the container step, so it holds the captain icon's ID until this
      // line; a later failure overwrites it with its own ID.
      id = R.id.cell_team_tournament_recap_period_played_rank_tv;
      NexaBold cellTeamTournamentRecapPeriodPlayedRankTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodPlayedRankTv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_period_played_tour_tv;
      NexaBold cellTeamTournamentRecapPeriodPlayedTourTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodPlayedTourTv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_period_pseudo_tv;
      NexaBold cellTeamTournamentRecapPeriodPseudoTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodPseudoTv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_period_separator;
      View cellTeamTournamentRecapPeriodSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodSeparator == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_period_team_container;
      ConstraintLayout cellTeamTournamentRecapPeriodTeamContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodTeamContainer == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_period_team_iv;
      ShapeableImageView cellTeamTournamentRecapPeriodTeamIv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodTeamIv == null) {
        break missingId;
      }

      // The top barrier is checked near the end of the sequence even though the bottom barrier is
      // checked early, so when both are absent the bottom barrier's ID is the one reported.
      id = R.id.cell_team_tournament_recap_period_top_barrier;
      Barrier cellTeamTournamentRecapPeriodTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodTopBarrier == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_period_total_imp_tv;
      NexaBold cellTeamTournamentRecapPeriodTotalImpTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodTotalImpTv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_period_total_points_tv;
      NexaBold cellTeamTournamentRecapPeriodTotalPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapPeriodTotalPointsTv == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already stored as the container, so
      // this cast cannot fail once the earlier one has passed.
      return new CellTeamTournamentRecapPeriodBinding((ConstraintLayout) rootView,
          cellTeamTournamentRecapPeriodAvatarIv, cellTeamTournamentRecapPeriodAvatarSpace,
          cellTeamTournamentRecapPeriodBottomBarrier, cellTeamTournamentRecapPeriodCaptainIv,
          cellTeamTournamentRecapPeriodContainer, cellTeamTournamentRecapPeriodPlayedRankTv,
          cellTeamTournamentRecapPeriodPlayedTourTv, cellTeamTournamentRecapPeriodPseudoTv,
          cellTeamTournamentRecapPeriodSeparator, cellTeamTournamentRecapPeriodTeamContainer,
          cellTeamTournamentRecapPeriodTeamIv, cellTeamTournamentRecapPeriodTopBarrier,
          cellTeamTournamentRecapPeriodTotalImpTv, cellTeamTournamentRecapPeriodTotalPointsTv);
    }
    // Resolves the integer ID left after the break into its package:type/entry name, so a missing
    // total-points text, as the last lookup, is reported by that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
