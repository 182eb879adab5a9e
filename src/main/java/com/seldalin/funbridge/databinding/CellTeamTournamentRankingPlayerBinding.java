/*
 * Binds the player variant of a team-tournament ranking row, giving callers typed, non-null
 * references to its ten children. The inflate overloads inflate the player layout and hand its
 * root to bind, and bind can also be called on a view inflated by other code. bind resolves each
 * child by ID in a fixed order and constructs the binding only if every lookup succeeds. Otherwise
 * it throws a NullPointerException carrying the resource name of the first ID not found. The rank
 * and separator IDs have the same names as those in the team ranking row, but lookups run only
 * inside this root, so the two layouts do not interfere.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

/**
 * All references are captured once in bind; nothing here re-queries the hierarchy, so if a child
 * is later removed from the layout tree, the field still points at the detached view.
 */
public final class CellTeamTournamentRankingPlayerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellTeamTournamentRankingPlayerCaptainIv;

  @NonNull
  public final ConstraintLayout cellTeamTournamentRankingPlayerContainer;

  @NonNull
  public final AvatarView cellTeamTournamentRankingPlayerIcon;

  @NonNull
  public final NexaBold cellTeamTournamentRankingPlayerImp;

  @NonNull
  public final NexaBold cellTeamTournamentRankingPlayerPoints;

  @NonNull
  public final NexaBold cellTeamTournamentRankingPlayerPseudo;

  @NonNull
  public final ImageView cellTeamTournamentRankingPlayerTeamIv;

  @NonNull
  public final NexaBoldButton cellTeamTournamentRankingPlayerTeamName;

  /**
   * Found through R.id.cell_team_tournament_ranking_rank, an ID name also used by the team ranking
   * row binding.
   */
  @NonNull
  public final NexaBold cellTeamTournamentRankingRank;

  @NonNull
  public final View cellTeamTournamentRankingSeparator;

  /**
   * Private so the only path to an instance is bind, which guarantees that none of the ten view
   * arguments is null.
   */
  private CellTeamTournamentRankingPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellTeamTournamentRankingPlayerCaptainIv,
      @NonNull ConstraintLayout cellTeamTournamentRankingPlayerContainer,
      @NonNull AvatarView cellTeamTournamentRankingPlayerIcon,
      @NonNull NexaBold cellTeamTournamentRankingPlayerImp,
      @NonNull NexaBold cellTeamTournamentRankingPlayerPoints,
      @NonNull NexaBold cellTeamTournamentRankingPlayerPseudo,
      @NonNull ImageView cellTeamTournamentRankingPlayerTeamIv,
      @NonNull NexaBoldButton cellTeamTournamentRankingPlayerTeamName,
      @NonNull NexaBold cellTeamTournamentRankingRank,
      @NonNull View cellTeamTournamentRankingSeparator) {
    this.rootView = rootView;
    this.cellTeamTournamentRankingPlayerCaptainIv = cellTeamTournamentRankingPlayerCaptainIv;
    this.cellTeamTournamentRankingPlayerContainer = cellTeamTournamentRankingPlayerContainer;
    this.cellTeamTournamentRankingPlayerIcon = cellTeamTournamentRankingPlayerIcon;
    this.cellTeamTournamentRankingPlayerImp = cellTeamTournamentRankingPlayerImp;
    this.cellTeamTournamentRankingPlayerPoints = cellTeamTournamentRankingPlayerPoints;
    this.cellTeamTournamentRankingPlayerPseudo = cellTeamTournamentRankingPlayerPseudo;
    this.cellTeamTournamentRankingPlayerTeamIv = cellTeamTournamentRankingPlayerTeamIv;
    this.cellTeamTournamentRankingPlayerTeamName = cellTeamTournamentRankingPlayerTeamName;
    this.cellTeamTournamentRankingRank = cellTeamTournamentRankingRank;
    this.cellTeamTournamentRankingSeparator = cellTeamTournamentRankingSeparator;
  }

  /**
   * Satisfies ViewBinding; the returned root is the view to add to a container or return from an
   * adapter's view creation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root carries no
   * parent-specific layout parameters.
   */
  @NonNull
  public static CellTeamTournamentRankingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTeamTournamentRankingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout parameters;
    // attachToRoot stays false so that the binding, not the inflater, decides when to add the
    // view.
    View root = inflater.inflate(R.layout.cell_team_tournament_ranking_player, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static CellTeamTournamentRankingPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup either stores its view and falls through to the next, or breaks to the error
    // path at the end, skipping the constructor.
    missingId: {
      id = R.id.cell_team_tournament_ranking_player_captain_iv;
      ImageView cellTeamTournamentRankingPlayerCaptainIv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingPlayerCaptainIv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_player_container;
      ConstraintLayout cellTeamTournamentRankingPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingPlayerContainer == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_player_icon;
      AvatarView cellTeamTournamentRankingPlayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingPlayerIcon == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_player_imp;
      NexaBold cellTeamTournamentRankingPlayerImp = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingPlayerImp == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_player_points;
      NexaBold cellTeamTournamentRankingPlayerPoints = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingPlayerPoints == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_player_pseudo;
      NexaBold cellTeamTournamentRankingPlayerPseudo = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingPlayerPseudo == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_player_team_iv;
      ImageView cellTeamTournamentRankingPlayerTeamIv = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingPlayerTeamIv == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_player_team_name;
      NexaBoldButton cellTeamTournamentRankingPlayerTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingPlayerTeamName == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_rank;
      NexaBold cellTeamTournamentRankingRank = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingRank == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_ranking_separator;
      View cellTeamTournamentRankingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentRankingSeparator == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root cast throws
      // ClassCastException if the layout's top-level element is another type.
      return new CellTeamTournamentRankingPlayerBinding((ConstraintLayout) rootView,
          cellTeamTournamentRankingPlayerCaptainIv, cellTeamTournamentRankingPlayerContainer,
          cellTeamTournamentRankingPlayerIcon, cellTeamTournamentRankingPlayerImp,
          cellTeamTournamentRankingPlayerPoints, cellTeamTournamentRankingPlayerPseudo,
          cellTeamTournamentRankingPlayerTeamIv, cellTeamTournamentRankingPlayerTeamName,
          cellTeamTournamentRankingRank, cellTeamTournamentRankingSeparator);
    }
    // Turns the failing integer ID into its package:type/entry name, so the message shows, for
    // example, the captain icon's ID name when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
