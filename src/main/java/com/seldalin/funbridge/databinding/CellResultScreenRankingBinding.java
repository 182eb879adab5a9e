/*
 * Holds typed references to the eleven named child views of the cell_result_screen_ranking layout
 * and to its ConstraintLayout root. inflate creates the layout and passes the root to bind, which
 * looks up each child by id in declaration order and builds an instance only when every lookup
 * succeeds. The first id not found stops the search and is reported in a NullPointerException, so
 * a layout that loses or renames one of these ids fails at bind time. Callers then fill the
 * avatar, text and image fields directly.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class CellResultScreenRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold cellResultScreenRankingFbPoints;

  @NonNull
  public final NexaBold cellResultScreenRankingPlayedDeals;

  /**
   * A custom AvatarView; the lookup casts to this class, so a layout using another view class
   * under this id throws ClassCastException in bind.
   */
  @NonNull
  public final AvatarView cellResultScreenRankingPlayerAvatar;

  /**
   * A LinearLayout nested inside the root, found by its own id; it is distinct from rootView.
   */
  @NonNull
  public final LinearLayout cellResultScreenRankingPlayerContainer;

  @NonNull
  public final NexaBold cellResultScreenRankingPlayerPseudo;

  @NonNull
  public final NexaBold cellResultScreenRankingRank;

  @NonNull
  public final NexaBold cellResultScreenRankingResult;

  @NonNull
  public final NexaBold cellResultScreenRankingSection;

  /**
   * Held as plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View cellResultScreenRankingSeparator;

  @NonNull
  public final ImageView cellResultScreenRankingSerie;

  @NonNull
  public final FrameLayout cellResultScreenRankingSerieContainer;

  /**
   * Private so only bind builds instances, after all children are found; seven parameters are
   * NexaBold and one wrong argument position in bind would compile yet wire the wrong view.
   */
  private CellResultScreenRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellResultScreenRankingFbPoints,
      @NonNull NexaBold cellResultScreenRankingPlayedDeals,
      @NonNull AvatarView cellResultScreenRankingPlayerAvatar,
      @NonNull LinearLayout cellResultScreenRankingPlayerContainer,
      @NonNull NexaBold cellResultScreenRankingPlayerPseudo,
      @NonNull NexaBold cellResultScreenRankingRank, @NonNull NexaBold cellResultScreenRankingResult,
      @NonNull NexaBold cellResultScreenRankingSection, @NonNull View cellResultScreenRankingSeparator,
      @NonNull ImageView cellResultScreenRankingSerie,
      @NonNull FrameLayout cellResultScreenRankingSerieContainer) {
    this.rootView = rootView;
    this.cellResultScreenRankingFbPoints = cellResultScreenRankingFbPoints;
    this.cellResultScreenRankingPlayedDeals = cellResultScreenRankingPlayedDeals;
    this.cellResultScreenRankingPlayerAvatar = cellResultScreenRankingPlayerAvatar;
    this.cellResultScreenRankingPlayerContainer = cellResultScreenRankingPlayerContainer;
    this.cellResultScreenRankingPlayerPseudo = cellResultScreenRankingPlayerPseudo;
    this.cellResultScreenRankingRank = cellResultScreenRankingRank;
    this.cellResultScreenRankingResult = cellResultScreenRankingResult;
    this.cellResultScreenRankingSection = cellResultScreenRankingSection;
    this.cellResultScreenRankingSeparator = cellResultScreenRankingSeparator;
    this.cellResultScreenRankingSerie = cellResultScreenRankingSerie;
    this.cellResultScreenRankingSerieContainer = cellResultScreenRankingSerieContainer;
  }

  /**
   * Returns the root bind cast, narrowed from the interface's View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellResultScreenRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout attributes unresolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellResultScreenRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach false so it shapes layout params, and is
    // then attached by hand only on request; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.cell_result_screen_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks stop at the first missing id; if both the avatar and the section are absent, only
   * cell_result_screen_ranking_player_avatar is reported.
   */
  @NonNull
  public static CellResultScreenRankingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cell_result_screen_ranking_fb_points;
      // The found view is cast to NexaBold on assignment, so a differently typed view under this
      // id throws ClassCastException rather than counting as missing.
      NexaBold cellResultScreenRankingFbPoints = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingFbPoints == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_ranking_played_deals;
      NexaBold cellResultScreenRankingPlayedDeals = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingPlayedDeals == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_ranking_player_avatar;
      AvatarView cellResultScreenRankingPlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingPlayerAvatar == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_ranking_player_container;
      LinearLayout cellResultScreenRankingPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingPlayerContainer == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_ranking_player_pseudo;
      NexaBold cellResultScreenRankingPlayerPseudo = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingPlayerPseudo == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_ranking_rank;
      NexaBold cellResultScreenRankingRank = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingRank == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_ranking_result;
      NexaBold cellResultScreenRankingResult = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingResult == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_ranking_section;
      NexaBold cellResultScreenRankingSection = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingSection == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_ranking_separator;
      View cellResultScreenRankingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingSeparator == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_ranking_serie;
      ImageView cellResultScreenRankingSerie = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingSerie == null) {
        break missingId;
      }

      id = R.id.cell_result_screen_ranking_serie_container;
      FrameLayout cellResultScreenRankingSerieContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellResultScreenRankingSerieContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CellResultScreenRankingBinding((ConstraintLayout) rootView,
          cellResultScreenRankingFbPoints, cellResultScreenRankingPlayedDeals,
          cellResultScreenRankingPlayerAvatar, cellResultScreenRankingPlayerContainer,
          cellResultScreenRankingPlayerPseudo, cellResultScreenRankingRank,
          cellResultScreenRankingResult, cellResultScreenRankingSection,
          cellResultScreenRankingSeparator, cellResultScreenRankingSerie,
          cellResultScreenRankingSerieContainer);
    }
    // id keeps the value assigned just before the failed lookup, and getResourceName turns it into
    // a full name like com.seldalin.funbridge:id/cell_result_screen_ranking_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
