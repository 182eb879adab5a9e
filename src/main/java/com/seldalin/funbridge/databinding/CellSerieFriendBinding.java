/*
 * Builds a typed holder for the cell_serie_friend layout. inflate turns the layout resource into a
 * view tree, and bind walks that tree once to pull out nineteen child views by ID and store them
 * in final fields. Both inflate overloads end in bind, so every instance passes through the same
 * lookups. bind either returns a holder whose fields are all non-null or throws before any object
 * exists, naming the first ID it failed to find. Callers then read the public fields directly
 * instead of searching the tree again, and use getRoot to place the whole cell.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class CellSerieFriendBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached from outside only through getRoot. bind casts the given view
   * to ConstraintLayout, so a root of another type fails with ClassCastException before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is set once by the private constructor from a lookup in
   * bind that has already been checked against null, so it can be read without a null test.
   */
  @NonNull
  public final AvatarView cellFriendSerieAvatar;

  @NonNull
  public final ConstraintLayout cellFriendSerieHeaderContainer;

  @NonNull
  public final View cellFriendSerieHeaderFirstSeparator;

  @NonNull
  public final NexaXBold cellFriendSerieHeaderPlayedTournamentsLabel;

  @NonNull
  public final NexaXBold cellFriendSerieHeaderPlayerLabel;

  @NonNull
  public final NexaXBold cellFriendSerieHeaderRankLabel;

  @NonNull
  public final NexaXBold cellFriendSerieHeaderResultLabel;

  @NonNull
  public final View cellFriendSerieHeaderSecondSeparator;

  @NonNull
  public final NexaXBold cellFriendSerieHeaderSerieLabel;

  @NonNull
  public final FrameLayout cellFriendSerieImageContainer;

  @NonNull
  public final ImageView cellFriendSerieIv;

  @NonNull
  public final NexaBold cellFriendSeriePlayedTournamentsTv;

  @NonNull
  public final NexaBold cellFriendSeriePseudo;

  @NonNull
  public final ImageView cellFriendSerieRankProjectionIv;

  @NonNull
  public final ConstraintLayout cellFriendSerieRankTournamentContainer;

  @NonNull
  public final NexaBold cellFriendSerieRankTv;

  @NonNull
  public final NexaBold cellFriendSerieResultTv;

  @NonNull
  public final LinearLayout cellSerieFriendAvatarContainer;

  @NonNull
  public final View cellSerieSeparator;

  /**
   * Private so that instances come only from bind or the inflate overloads, which guarantees that
   * every argument was found under the root.
   */
  private CellSerieFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView cellFriendSerieAvatar,
      @NonNull ConstraintLayout cellFriendSerieHeaderContainer,
      @NonNull View cellFriendSerieHeaderFirstSeparator,
      @NonNull NexaXBold cellFriendSerieHeaderPlayedTournamentsLabel,
      @NonNull NexaXBold cellFriendSerieHeaderPlayerLabel,
      @NonNull NexaXBold cellFriendSerieHeaderRankLabel,
      @NonNull NexaXBold cellFriendSerieHeaderResultLabel,
      @NonNull View cellFriendSerieHeaderSecondSeparator,
      @NonNull NexaXBold cellFriendSerieHeaderSerieLabel,
      @NonNull FrameLayout cellFriendSerieImageContainer, @NonNull ImageView cellFriendSerieIv,
      @NonNull NexaBold cellFriendSeriePlayedTournamentsTv, @NonNull NexaBold cellFriendSeriePseudo,
      @NonNull ImageView cellFriendSerieRankProjectionIv,
      @NonNull ConstraintLayout cellFriendSerieRankTournamentContainer,
      @NonNull NexaBold cellFriendSerieRankTv, @NonNull NexaBold cellFriendSerieResultTv,
      @NonNull LinearLayout cellSerieFriendAvatarContainer, @NonNull View cellSerieSeparator) {
    // Plain stores with no checks; bind enforces the non-null rule before this runs.
    this.rootView = rootView;
    this.cellFriendSerieAvatar = cellFriendSerieAvatar;
    this.cellFriendSerieHeaderContainer = cellFriendSerieHeaderContainer;
    this.cellFriendSerieHeaderFirstSeparator = cellFriendSerieHeaderFirstSeparator;
    this.cellFriendSerieHeaderPlayedTournamentsLabel = cellFriendSerieHeaderPlayedTournamentsLabel;
    this.cellFriendSerieHeaderPlayerLabel = cellFriendSerieHeaderPlayerLabel;
    this.cellFriendSerieHeaderRankLabel = cellFriendSerieHeaderRankLabel;
    this.cellFriendSerieHeaderResultLabel = cellFriendSerieHeaderResultLabel;
    this.cellFriendSerieHeaderSecondSeparator = cellFriendSerieHeaderSecondSeparator;
    this.cellFriendSerieHeaderSerieLabel = cellFriendSerieHeaderSerieLabel;
    this.cellFriendSerieImageContainer = cellFriendSerieImageContainer;
    this.cellFriendSerieIv = cellFriendSerieIv;
    this.cellFriendSeriePlayedTournamentsTv = cellFriendSeriePlayedTournamentsTv;
    this.cellFriendSeriePseudo = cellFriendSeriePseudo;
    this.cellFriendSerieRankProjectionIv = cellFriendSerieRankProjectionIv;
    this.cellFriendSerieRankTournamentContainer = cellFriendSerieRankTournamentContainer;
    this.cellFriendSerieRankTv = cellFriendSerieRankTv;
    this.cellFriendSerieResultTv = cellFriendSerieResultTv;
    this.cellSerieFriendAvatarContainer = cellSerieFriendAvatarContainer;
    this.cellSerieSeparator = cellSerieSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view on every call: the one given to bind or produced by inflate.
    return rootView;
  }

  @NonNull
  public static CellSerieFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSerieFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attaching is always left false here and done by hand below.
    View root = inflater.inflate(R.layout.cell_serie_friend, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the fresh tree whether or not it was attached, so an ID absent from the
    // layout surfaces here as an exception from bind.
    return bind(root);
  }

  @NonNull
  public static CellSerieFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup breaks out of this block on the first null. The block ends in a return, so the
    // code after it runs only when a view was not found.
    missingId: {
      // id is written before each lookup so that, after a break, it still holds the ID that was
      // not found.
      id = R.id.cell_friend_serie_avatar;
      // Searches the views under rootView, not rootView itself. The result is cast to the declared
      // type on assignment, so a view with this ID but another class throws ClassCastException
      // rather than taking the null path.
      AvatarView cellFriendSerieAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieAvatar == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_header_container;
      ConstraintLayout cellFriendSerieHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      // Example: if the avatar is found but this container is not, the block is left here with id
      // equal to R.id.cell_friend_serie_header_container, and that name goes into the message.
      if (cellFriendSerieHeaderContainer == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_header_first_separator;
      View cellFriendSerieHeaderFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieHeaderFirstSeparator == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_header_played_tournaments_label;
      NexaXBold cellFriendSerieHeaderPlayedTournamentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieHeaderPlayedTournamentsLabel == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_header_player_label;
      NexaXBold cellFriendSerieHeaderPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieHeaderPlayerLabel == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_header_rank_label;
      NexaXBold cellFriendSerieHeaderRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieHeaderRankLabel == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_header_result_label;
      NexaXBold cellFriendSerieHeaderResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieHeaderResultLabel == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_header_second_separator;
      View cellFriendSerieHeaderSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieHeaderSecondSeparator == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_header_serie_label;
      NexaXBold cellFriendSerieHeaderSerieLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieHeaderSerieLabel == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_image_container;
      FrameLayout cellFriendSerieImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieImageContainer == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_iv;
      ImageView cellFriendSerieIv = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieIv == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_played_tournaments_tv;
      NexaBold cellFriendSeriePlayedTournamentsTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSeriePlayedTournamentsTv == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_pseudo;
      NexaBold cellFriendSeriePseudo = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSeriePseudo == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_rank_projection_iv;
      ImageView cellFriendSerieRankProjectionIv = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieRankProjectionIv == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_rank_tournament_container;
      ConstraintLayout cellFriendSerieRankTournamentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieRankTournamentContainer == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_rank_tv;
      NexaBold cellFriendSerieRankTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieRankTv == null) {
        break missingId;
      }

      id = R.id.cell_friend_serie_result_tv;
      NexaBold cellFriendSerieResultTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFriendSerieResultTv == null) {
        break missingId;
      }

      id = R.id.cell_serie_friend_avatar_container;
      LinearLayout cellSerieFriendAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieFriendAvatarContainer == null) {
        break missingId;
      }

      id = R.id.cell_serie_separator;
      View cellSerieSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellSerieSeparator == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned views, so the constructor never gets a
      // null argument.
      return new CellSerieFriendBinding((ConstraintLayout) rootView, cellFriendSerieAvatar,
          cellFriendSerieHeaderContainer, cellFriendSerieHeaderFirstSeparator,
          cellFriendSerieHeaderPlayedTournamentsLabel, cellFriendSerieHeaderPlayerLabel,
          cellFriendSerieHeaderRankLabel, cellFriendSerieHeaderResultLabel,
          cellFriendSerieHeaderSecondSeparator, cellFriendSerieHeaderSerieLabel,
          cellFriendSerieImageContainer, cellFriendSerieIv, cellFriendSeriePlayedTournamentsTv,
          cellFriendSeriePseudo, cellFriendSerieRankProjectionIv,
          cellFriendSerieRankTournamentContainer, cellFriendSerieRankTv, cellFriendSerieResultTv,
          cellSerieFriendAvatarContainer, cellSerieSeparator);
    }
    // Turns the numeric ID left in id into its full resource name, so the message names the view
    // in readable form rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
