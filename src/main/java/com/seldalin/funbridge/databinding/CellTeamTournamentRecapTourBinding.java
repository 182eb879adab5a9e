/*
 * Holds direct references to the views of the cell_team_tournament_recap_tour layout. That layout
 * has a ConstraintLayout root, an AvatarView, a Space, two Barriers, an ImageView, a
 * ShapeableImageView, five NexaBold text views, an inner ConstraintLayout and a plain View. Both
 * inflate overloads build the view tree and pass its root to bind. bind resolves each child by id
 * in a fixed order and throws on the first one it cannot find. The constructor is private, so
 * instances come only from bind, and each public field is final and assigned once.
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

public final class CellTeamTournamentRecapTourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView cellTeamTournamentRecapTourAvatarIv;

  @NonNull
  public final Space cellTeamTournamentRecapTourAvatarSpace;

  @NonNull
  public final Barrier cellTeamTournamentRecapTourBottomBarrier;

  @NonNull
  public final ImageView cellTeamTournamentRecapTourCaptainIv;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout cellTeamTournamentRecapTourContainer;

  @NonNull
  public final NexaBold cellTeamTournamentRecapTourGroupAndDealsPlayedTv;

  @NonNull
  public final NexaBold cellTeamTournamentRecapTourPointsTv;

  @NonNull
  public final NexaBold cellTeamTournamentRecapTourPseudoTv;

  @NonNull
  public final NexaBold cellTeamTournamentRecapTourRankTv;

  @NonNull
  public final NexaBold cellTeamTournamentRecapTourResultTv;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View cellTeamTournamentRecapTourSeparator;

  @NonNull
  public final ConstraintLayout cellTeamTournamentRecapTourTeamContainer;

  @NonNull
  public final ShapeableImageView cellTeamTournamentRecapTourTeamIv;

  @NonNull
  public final Barrier cellTeamTournamentRecapTourTopBarrier;

  /**
   * Stores the references without checking them, because bind has already rejected every null
   * result before calling this.
   */
  private CellTeamTournamentRecapTourBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView cellTeamTournamentRecapTourAvatarIv,
      @NonNull Space cellTeamTournamentRecapTourAvatarSpace,
      @NonNull Barrier cellTeamTournamentRecapTourBottomBarrier,
      @NonNull ImageView cellTeamTournamentRecapTourCaptainIv,
      @NonNull ConstraintLayout cellTeamTournamentRecapTourContainer,
      @NonNull NexaBold cellTeamTournamentRecapTourGroupAndDealsPlayedTv,
      @NonNull NexaBold cellTeamTournamentRecapTourPointsTv,
      @NonNull NexaBold cellTeamTournamentRecapTourPseudoTv,
      @NonNull NexaBold cellTeamTournamentRecapTourRankTv,
      @NonNull NexaBold cellTeamTournamentRecapTourResultTv,
      @NonNull View cellTeamTournamentRecapTourSeparator,
      @NonNull ConstraintLayout cellTeamTournamentRecapTourTeamContainer,
      @NonNull ShapeableImageView cellTeamTournamentRecapTourTeamIv,
      @NonNull Barrier cellTeamTournamentRecapTourTopBarrier) {
    this.rootView = rootView;
    this.cellTeamTournamentRecapTourAvatarIv = cellTeamTournamentRecapTourAvatarIv;
    this.cellTeamTournamentRecapTourAvatarSpace = cellTeamTournamentRecapTourAvatarSpace;
    this.cellTeamTournamentRecapTourBottomBarrier = cellTeamTournamentRecapTourBottomBarrier;
    this.cellTeamTournamentRecapTourCaptainIv = cellTeamTournamentRecapTourCaptainIv;
    this.cellTeamTournamentRecapTourContainer = cellTeamTournamentRecapTourContainer;
    this.cellTeamTournamentRecapTourGroupAndDealsPlayedTv = cellTeamTournamentRecapTourGroupAndDealsPlayedTv;
    this.cellTeamTournamentRecapTourPointsTv = cellTeamTournamentRecapTourPointsTv;
    this.cellTeamTournamentRecapTourPseudoTv = cellTeamTournamentRecapTourPseudoTv;
    this.cellTeamTournamentRecapTourRankTv = cellTeamTournamentRecapTourRankTv;
    this.cellTeamTournamentRecapTourResultTv = cellTeamTournamentRecapTourResultTv;
    this.cellTeamTournamentRecapTourSeparator = cellTeamTournamentRecapTourSeparator;
    this.cellTeamTournamentRecapTourTeamContainer = cellTeamTournamentRecapTourTeamContainer;
    this.cellTeamTournamentRecapTourTeamIv = cellTeamTournamentRecapTourTeamIv;
    this.cellTeamTournamentRecapTourTopBarrier = cellTeamTournamentRecapTourTopBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not create LayoutParams for the root element's layout_
   * attributes, so a caller that attaches the root later must supply its own.
   */
  @NonNull
  public static CellTeamTournamentRecapTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTeamTournamentRecapTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach. With true, inflate
    // would return the parent instead of the layout root, and bind would search the wrong view.
    // Here parent only supplies LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.cell_team_tournament_recap_tour, parent, false);
    // parent must be non-null whenever attachToParent is true; with a null parent this addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child lookup must succeed for an instance to be returned. A null result breaks out to
   * the error path, while a view of the wrong class fails earlier at its assignment.
   */
  @NonNull
  public static CellTeamTournamentRecapTourBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the message at the end names.
    int id;
    // Each failed check breaks out of this block and skips the return. For example, if the avatar
    // and space are found but the bottom barrier is not, id stays at
    // cell_team_tournament_recap_tour_bottom_barrier, the ten later lookups never run, and the
    // exception names that resource.
    missingId: {
      id = R.id.cell_team_tournament_recap_tour_avatar_iv;
      // findChildViewById is generic, so its result is cast to AvatarView on assignment. A view of
      // another class under this id throws ClassCastException here instead of reaching the
      // missingId path.
      AvatarView cellTeamTournamentRecapTourAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourAvatarIv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_avatar_space;
      Space cellTeamTournamentRecapTourAvatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourAvatarSpace == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_bottom_barrier;
      Barrier cellTeamTournamentRecapTourBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourBottomBarrier == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_captain_iv;
      ImageView cellTeamTournamentRecapTourCaptainIv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourCaptainIv == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. This cast, like the one in the return,
      // throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout cellTeamTournamentRecapTourContainer = (ConstraintLayout) rootView;
      id = R.id.cell_team_tournament_recap_tour_group_and_deals_played_tv;
      NexaBold cellTeamTournamentRecapTourGroupAndDealsPlayedTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourGroupAndDealsPlayedTv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_points_tv;
      NexaBold cellTeamTournamentRecapTourPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourPointsTv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_pseudo_tv;
      NexaBold cellTeamTournamentRecapTourPseudoTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourPseudoTv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_rank_tv;
      NexaBold cellTeamTournamentRecapTourRankTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourRankTv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_result_tv;
      NexaBold cellTeamTournamentRecapTourResultTv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourResultTv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_separator;
      View cellTeamTournamentRecapTourSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourSeparator == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_team_container;
      ConstraintLayout cellTeamTournamentRecapTourTeamContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourTeamContainer == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_team_iv;
      ShapeableImageView cellTeamTournamentRecapTourTeamIv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourTeamIv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_recap_tour_top_barrier;
      Barrier cellTeamTournamentRecapTourTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRecapTourTopBarrier == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The root is cast again for the
      // rootView field, so rootView and the container field reference the same object.
      return new CellTeamTournamentRecapTourBinding((ConstraintLayout) rootView,
          cellTeamTournamentRecapTourAvatarIv, cellTeamTournamentRecapTourAvatarSpace,
          cellTeamTournamentRecapTourBottomBarrier, cellTeamTournamentRecapTourCaptainIv,
          cellTeamTournamentRecapTourContainer, cellTeamTournamentRecapTourGroupAndDealsPlayedTv,
          cellTeamTournamentRecapTourPointsTv, cellTeamTournamentRecapTourPseudoTv,
          cellTeamTournamentRecapTourRankTv, cellTeamTournamentRecapTourResultTv,
          cellTeamTournamentRecapTourSeparator, cellTeamTournamentRecapTourTeamContainer,
          cellTeamTournamentRecapTourTeamIv, cellTeamTournamentRecapTourTopBarrier);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives an instance with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
