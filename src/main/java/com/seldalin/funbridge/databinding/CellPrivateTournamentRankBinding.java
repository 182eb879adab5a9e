/*
 * Binds the cell_private_tournament_rank layout into a holder of seven child views plus the root.
 * inflate builds the views and hands the root to bind, which looks up each child by id in a fixed
 * order. bind throws at the first child that is missing, then passes all seven to the private
 * constructor, so every field of a binding is non-null. The layout nests a ConstraintLayout
 * container below the root. Lookups search all depths below the root, so views can move in or out
 * of that container without changing bind.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class CellPrivateTournamentRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold cellPrivateTournamentRankDeals;

  @NonNull
  public final AvatarView cellPrivateTournamentRankPlayerAvatar;

  /**
   * A ConstraintLayout below the root, bound separately from rootView, so callers can act on it as
   * one view.
   */
  @NonNull
  public final ConstraintLayout cellPrivateTournamentRankPlayerContainer;

  @NonNull
  public final NexaBold cellPrivateTournamentRankPlayerPseudo;

  @NonNull
  public final NexaBold cellPrivateTournamentRankRank;

  @NonNull
  public final NexaBold cellPrivateTournamentRankResult;

  /**
   * Bound only as View, so only base View operations are available on it without a cast.
   */
  @NonNull
  public final View cellPrivateTournamentRankSeparators;

  /**
   * Private, so bind is the only entry point and every argument has passed its null check first.
   */
  private CellPrivateTournamentRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellPrivateTournamentRankDeals,
      @NonNull AvatarView cellPrivateTournamentRankPlayerAvatar,
      @NonNull ConstraintLayout cellPrivateTournamentRankPlayerContainer,
      @NonNull NexaBold cellPrivateTournamentRankPlayerPseudo,
      @NonNull NexaBold cellPrivateTournamentRankRank,
      @NonNull NexaBold cellPrivateTournamentRankResult,
      @NonNull View cellPrivateTournamentRankSeparators) {
    this.rootView = rootView;
    this.cellPrivateTournamentRankDeals = cellPrivateTournamentRankDeals;
    this.cellPrivateTournamentRankPlayerAvatar = cellPrivateTournamentRankPlayerAvatar;
    this.cellPrivateTournamentRankPlayerContainer = cellPrivateTournamentRankPlayerContainer;
    this.cellPrivateTournamentRankPlayerPseudo = cellPrivateTournamentRankPlayerPseudo;
    this.cellPrivateTournamentRankRank = cellPrivateTournamentRankRank;
    this.cellPrivateTournamentRankResult = cellPrivateTournamentRankResult;
    this.cellPrivateTournamentRankSeparators = cellPrivateTournamentRankSeparators;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPrivateTournamentRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no layout parameters for the root; whoever adds
    // it to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPrivateTournamentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root, which bind expects, and
    // not the parent.
    View root = inflater.inflate(R.layout.cell_private_tournament_rank, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because the parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPrivateTournamentRankBinding bind(@NonNull View rootView) {
    // required view id: cell_private_tournament_rank_deals
    NexaBold cellPrivateTournamentRankDeals = ViewBindings.findChildViewById(rootView, R.id.cell_private_tournament_rank_deals);
    // Checks run in field order and stop at the first gap; if both the deals and result views were
    // absent, the message would name the deals view.
    if (cellPrivateTournamentRankDeals == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_tournament_rank_deals)));
    }
    // required view id: cell_private_tournament_rank_player_avatar
    AvatarView cellPrivateTournamentRankPlayerAvatar = ViewBindings.findChildViewById(rootView, R.id.cell_private_tournament_rank_player_avatar);
    // The generic lookup casts at the assignment above, so a view with this id that is not an
    // AvatarView fails with ClassCastException before this check.
    if (cellPrivateTournamentRankPlayerAvatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_tournament_rank_player_avatar)));
    }
    // required view id: cell_private_tournament_rank_player_container
    ConstraintLayout cellPrivateTournamentRankPlayerContainer = ViewBindings.findChildViewById(rootView, R.id.cell_private_tournament_rank_player_container);
    // The container is found like any other child; being a ConstraintLayout does not stop the
    // other lookups from reaching views inside it.
    if (cellPrivateTournamentRankPlayerContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_tournament_rank_player_container)));
    }
    // required view id: cell_private_tournament_rank_player_pseudo
    NexaBold cellPrivateTournamentRankPlayerPseudo = ViewBindings.findChildViewById(rootView, R.id.cell_private_tournament_rank_player_pseudo);
    if (cellPrivateTournamentRankPlayerPseudo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_tournament_rank_player_pseudo)));
    }
    // required view id: cell_private_tournament_rank_rank
    NexaBold cellPrivateTournamentRankRank = ViewBindings.findChildViewById(rootView, R.id.cell_private_tournament_rank_rank);
    if (cellPrivateTournamentRankRank == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_tournament_rank_rank)));
    }
    // required view id: cell_private_tournament_rank_result
    NexaBold cellPrivateTournamentRankResult = ViewBindings.findChildViewById(rootView, R.id.cell_private_tournament_rank_result);
    if (cellPrivateTournamentRankResult == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_tournament_rank_result)));
    }
    // required view id: cell_private_tournament_rank_separators
    View cellPrivateTournamentRankSeparators = ViewBindings.findChildViewById(rootView, R.id.cell_private_tournament_rank_separators);
    // Declared as plain View, so any view class with this id passes; only its absence fails.
    if (cellPrivateTournamentRankSeparators == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_tournament_rank_separators)));
    }
    // The root cast to ConstraintLayout happens only after all seven children were found. Four
    // arguments share the type NexaBold, so they must stay in the constructor's parameter order or
    // the fields will point at the wrong views.
    return new CellPrivateTournamentRankBinding((ConstraintLayout) rootView,
        cellPrivateTournamentRankDeals, cellPrivateTournamentRankPlayerAvatar,
        cellPrivateTournamentRankPlayerContainer, cellPrivateTournamentRankPlayerPseudo,
        cellPrivateTournamentRankRank, cellPrivateTournamentRankResult,
        cellPrivateTournamentRankSeparators);
  }
}
