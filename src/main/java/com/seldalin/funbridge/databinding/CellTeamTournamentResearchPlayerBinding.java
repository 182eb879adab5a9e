/*
 * Binds the cell_team_tournament_research_player layout. Its ConstraintLayout root holds an
 * AvatarView, an inner ConstraintLayout, a NexaBoldButton, two NexaBold text views, a plain View,
 * an ImageView and a FrameLayout. The inflate overloads build the tree and hand its root to bind.
 * bind finds all eight children by id in declaration order and throws on the first absent one, so
 * a returned instance has every field set. getRoot gives back the root that was passed to bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class CellTeamTournamentResearchPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView cellTeamTournamentResearchPlayerAvatar;

  /**
   * Found by id below the root rather than taken from the root itself, so it is a different view
   * from getRoot().
   */
  @NonNull
  public final ConstraintLayout cellTeamTournamentResearchPlayerContainer;

  @NonNull
  public final NexaBoldButton cellTeamTournamentResearchPlayerInviteBtn;

  @NonNull
  public final NexaBold cellTeamTournamentResearchPlayerPerformance;

  @NonNull
  public final NexaBold cellTeamTournamentResearchPlayerPseudo;

  /**
   * Plain View type, so any view class with this id is accepted.
   */
  @NonNull
  public final View cellTeamTournamentResearchPlayerSeparator;

  @NonNull
  public final ImageView cellTeamTournamentResearchPlayerSerie;

  @NonNull
  public final FrameLayout cellTeamTournamentResearchPlayerSerieContainer;

  private CellTeamTournamentResearchPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView cellTeamTournamentResearchPlayerAvatar,
      @NonNull ConstraintLayout cellTeamTournamentResearchPlayerContainer,
      @NonNull NexaBoldButton cellTeamTournamentResearchPlayerInviteBtn,
      @NonNull NexaBold cellTeamTournamentResearchPlayerPerformance,
      @NonNull NexaBold cellTeamTournamentResearchPlayerPseudo,
      @NonNull View cellTeamTournamentResearchPlayerSeparator,
      @NonNull ImageView cellTeamTournamentResearchPlayerSerie,
      @NonNull FrameLayout cellTeamTournamentResearchPlayerSerieContainer) {
    this.rootView = rootView;
    this.cellTeamTournamentResearchPlayerAvatar = cellTeamTournamentResearchPlayerAvatar;
    this.cellTeamTournamentResearchPlayerContainer = cellTeamTournamentResearchPlayerContainer;
    this.cellTeamTournamentResearchPlayerInviteBtn = cellTeamTournamentResearchPlayerInviteBtn;
    this.cellTeamTournamentResearchPlayerPerformance = cellTeamTournamentResearchPlayerPerformance;
    this.cellTeamTournamentResearchPlayerPseudo = cellTeamTournamentResearchPlayerPseudo;
    this.cellTeamTournamentResearchPlayerSeparator = cellTeamTournamentResearchPlayerSeparator;
    this.cellTeamTournamentResearchPlayerSerie = cellTeamTournamentResearchPlayerSerie;
    this.cellTeamTournamentResearchPlayerSerieContainer = cellTeamTournamentResearchPlayerSerieContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTeamTournamentResearchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes produce no LayoutParams until a caller
    // attaches it with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTeamTournamentResearchPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent. parent
    // still supplies LayoutParams, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.cell_team_tournament_research_player, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTeamTournamentResearchPlayerBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break it identifies the missing child.
    int id;
    // A null lookup breaks out and skips the return. For example, if the invite button is absent,
    // id remains cell_team_tournament_research_player_invite_btn, the five later lookups are
    // skipped, and the exception reports that name.
    missingId: {
      id = R.id.cell_team_tournament_research_player_avatar;
      AvatarView cellTeamTournamentResearchPlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentResearchPlayerAvatar == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_research_player_container;
      ConstraintLayout cellTeamTournamentResearchPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentResearchPlayerContainer == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_research_player_invite_btn;
      // The generic lookup is cast to NexaBoldButton on assignment, so a differently typed view
      // under this id throws ClassCastException rather than taking the missingId path.
      NexaBoldButton cellTeamTournamentResearchPlayerInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentResearchPlayerInviteBtn == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_research_player_performance;
      NexaBold cellTeamTournamentResearchPlayerPerformance = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentResearchPlayerPerformance == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_research_player_pseudo;
      NexaBold cellTeamTournamentResearchPlayerPseudo = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentResearchPlayerPseudo == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_research_player_separator;
      View cellTeamTournamentResearchPlayerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentResearchPlayerSeparator == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_research_player_serie;
      ImageView cellTeamTournamentResearchPlayerSerie = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentResearchPlayerSerie == null) {
        break missingId;
      }

      id = R.id.cell_team_tournament_research_player_serie_container;
      FrameLayout cellTeamTournamentResearchPlayerSerieContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellTeamTournamentResearchPlayerSerieContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight lookups, so a root of the
      // wrong type is detected after the children are checked and fails with ClassCastException.
      return new CellTeamTournamentResearchPlayerBinding((ConstraintLayout) rootView,
          cellTeamTournamentResearchPlayerAvatar, cellTeamTournamentResearchPlayerContainer,
          cellTeamTournamentResearchPlayerInviteBtn, cellTeamTournamentResearchPlayerPerformance,
          cellTeamTournamentResearchPlayerPseudo, cellTeamTournamentResearchPlayerSeparator,
          cellTeamTournamentResearchPlayerSerie, cellTeamTournamentResearchPlayerSerieContainer);
    }
    // Converts the failing numeric id into its resource name for the message; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
