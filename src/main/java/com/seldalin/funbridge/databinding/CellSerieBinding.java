/*
 * Holds typed references to the sixteen child views of the cell_serie layout: an avatar block, a
 * header strip of four NexaXBold labels between two separators, and a row of NexaBold texts with a
 * rank image and containers. inflate builds the tree from the layout resource and hands its root
 * to bind. bind resolves each child by id in one fixed sequence, stopping at the first gap with a
 * NullPointerException that names the resource. Callers then read the public fields and the root;
 * the holder has no mutable state and does no work after construction.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CellSerieBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, whose ConstraintLayout return type depends on the cast made in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The avatar field is typed as the app's own AvatarView, so the layout must declare that exact
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final AvatarView cellSerieAvatar;

  @NonNull
  public final LinearLayout cellSerieAvatarContainer;

  @NonNull
  public final View cellSerieHeaderFirstSeparator;

  @NonNull
  public final ConstraintLayout cellSerieHeaderLabelContainer;

  /**
   * The four header labels share the NexaXBold type, while the value texts further down use
   * NexaBold; swapping the class of one in the layout breaks bind with ClassCastException.
   */
  @NonNull
  public final NexaXBold cellSerieHeaderPlayedTournamentsLabel;

  @NonNull
  public final NexaXBold cellSerieHeaderPlayerLabel;

  @NonNull
  public final NexaXBold cellSerieHeaderRankLabel;

  @NonNull
  public final NexaXBold cellSerieHeaderResultLabel;

  @NonNull
  public final View cellSerieHeaderSecondSeparator;

  /**
   * Value fields are final and assigned once, so a holder reused for another row must have its
   * contents updated through these same views rather than replaced.
   */
  @NonNull
  public final NexaBold cellSeriePlayedTournamentsTv;

  @NonNull
  public final NexaBold cellSeriePseudo;

  @NonNull
  public final ImageView cellSerieRankProjectionIv;

  @NonNull
  public final ConstraintLayout cellSerieRankTournamentContainer;

  @NonNull
  public final NexaBold cellSerieRankTv;

  @NonNull
  public final NexaBold cellSerieResultTv;

  @NonNull
  public final View cellSerieSeparator;

  private CellSerieBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView cellSerieAvatar,
      @NonNull LinearLayout cellSerieAvatarContainer, @NonNull View cellSerieHeaderFirstSeparator,
      @NonNull ConstraintLayout cellSerieHeaderLabelContainer,
      @NonNull NexaXBold cellSerieHeaderPlayedTournamentsLabel,
      @NonNull NexaXBold cellSerieHeaderPlayerLabel, @NonNull NexaXBold cellSerieHeaderRankLabel,
      @NonNull NexaXBold cellSerieHeaderResultLabel, @NonNull View cellSerieHeaderSecondSeparator,
      @NonNull NexaBold cellSeriePlayedTournamentsTv, @NonNull NexaBold cellSeriePseudo,
      @NonNull ImageView cellSerieRankProjectionIv,
      @NonNull ConstraintLayout cellSerieRankTournamentContainer,
      @NonNull NexaBold cellSerieRankTv, @NonNull NexaBold cellSerieResultTv,
      @NonNull View cellSerieSeparator) {
    this.rootView = rootView;
    this.cellSerieAvatar = cellSerieAvatar;
    this.cellSerieAvatarContainer = cellSerieAvatarContainer;
    this.cellSerieHeaderFirstSeparator = cellSerieHeaderFirstSeparator;
    this.cellSerieHeaderLabelContainer = cellSerieHeaderLabelContainer;
    this.cellSerieHeaderPlayedTournamentsLabel = cellSerieHeaderPlayedTournamentsLabel;
    this.cellSerieHeaderPlayerLabel = cellSerieHeaderPlayerLabel;
    this.cellSerieHeaderRankLabel = cellSerieHeaderRankLabel;
    this.cellSerieHeaderResultLabel = cellSerieHeaderResultLabel;
    this.cellSerieHeaderSecondSeparator = cellSerieHeaderSecondSeparator;
    this.cellSeriePlayedTournamentsTv = cellSeriePlayedTournamentsTv;
    this.cellSeriePseudo = cellSeriePseudo;
    this.cellSerieRankProjectionIv = cellSerieRankProjectionIv;
    this.cellSerieRankTournamentContainer = cellSerieRankTournamentContainer;
    this.cellSerieRankTv = cellSerieRankTv;
    this.cellSerieResultTv = cellSerieResultTv;
    this.cellSerieSeparator = cellSerieSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSerieBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so layout params on the root that need a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSerieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand afterwards, so the root passed to bind is
    // always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.cell_serie, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSerieBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    // All sixteen lookups sit in one labelled block; any break leaves it with id set, and only a
    // complete pass reaches the return inside it.
    missingId: {
      id = R.id.cell_serie_avatar;
      // The target type is inferred from the local variable, so a mismatch between this class and
      // the view declared in the layout shows up as ClassCastException rather than the
      // missing-view error.
      AvatarView cellSerieAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieAvatar == null) {
        break missingId;
      }

      id = R.id.cell_serie_avatar_container;
      LinearLayout cellSerieAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieAvatarContainer == null) {
        break missingId;
      }

      id = R.id.cell_serie_header_first_separator;
      View cellSerieHeaderFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieHeaderFirstSeparator == null) {
        break missingId;
      }

      id = R.id.cell_serie_header_label_container;
      ConstraintLayout cellSerieHeaderLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieHeaderLabelContainer == null) {
        break missingId;
      }

      // Lookups follow the order of the fields, so when several views are absent the error reports
      // the earliest one, for example the played-tournaments label before the player label.
      id = R.id.cell_serie_header_played_tournaments_label;
      NexaXBold cellSerieHeaderPlayedTournamentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieHeaderPlayedTournamentsLabel == null) {
        break missingId;
      }

      id = R.id.cell_serie_header_player_label;
      NexaXBold cellSerieHeaderPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieHeaderPlayerLabel == null) {
        break missingId;
      }

      id = R.id.cell_serie_header_rank_label;
      NexaXBold cellSerieHeaderRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieHeaderRankLabel == null) {
        break missingId;
      }

      id = R.id.cell_serie_header_result_label;
      NexaXBold cellSerieHeaderResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieHeaderResultLabel == null) {
        break missingId;
      }

      id = R.id.cell_serie_header_second_separator;
      View cellSerieHeaderSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieHeaderSecondSeparator == null) {
        break missingId;
      }

      id = R.id.cell_serie_played_tournaments_tv;
      NexaBold cellSeriePlayedTournamentsTv = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriePlayedTournamentsTv == null) {
        break missingId;
      }

      id = R.id.cell_serie_pseudo;
      NexaBold cellSeriePseudo = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriePseudo == null) {
        break missingId;
      }

      id = R.id.cell_serie_rank_projection_iv;
      ImageView cellSerieRankProjectionIv = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieRankProjectionIv == null) {
        break missingId;
      }

      id = R.id.cell_serie_rank_tournament_container;
      ConstraintLayout cellSerieRankTournamentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieRankTournamentContainer == null) {
        break missingId;
      }

      id = R.id.cell_serie_rank_tv;
      NexaBold cellSerieRankTv = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieRankTv == null) {
        break missingId;
      }

      id = R.id.cell_serie_result_tv;
      NexaBold cellSerieResultTv = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieResultTv == null) {
        break missingId;
      }

      id = R.id.cell_serie_separator;
      View cellSerieSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieSeparator == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails at this cast even
      // though every child was found.
      return new CellSerieBinding((ConstraintLayout) rootView, cellSerieAvatar,
          cellSerieAvatarContainer, cellSerieHeaderFirstSeparator, cellSerieHeaderLabelContainer,
          cellSerieHeaderPlayedTournamentsLabel, cellSerieHeaderPlayerLabel,
          cellSerieHeaderRankLabel, cellSerieHeaderResultLabel, cellSerieHeaderSecondSeparator,
          cellSeriePlayedTournamentsTv, cellSeriePseudo, cellSerieRankProjectionIv,
          cellSerieRankTournamentContainer, cellSerieRankTv, cellSerieResultTv, cellSerieSeparator);
    }
    // id keeps the value from the failing step; Resources.getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
