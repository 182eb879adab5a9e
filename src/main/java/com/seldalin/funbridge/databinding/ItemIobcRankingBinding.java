/*
 * Gives typed access to the eighteen required child views of the item_iobc_ranking layout under a
 * ConstraintLayout root. Either inflate overload creates the tree and passes its root to bind,
 * which may also be called on a root inflated elsewhere. bind looks up every id one after another,
 * in alphabetical order from holder_iobc_rank to holder_iobc_separrator, and builds the binding
 * only when all of them are found. The first absent id ends the search and is named in a
 * NullPointerException. Every reference is final, so one instance always points at the same views.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaHeavy;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ItemIobcRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold holderIobcRank;

  @NonNull
  public final AvatarView holderIobcRankAvatar;

  /**
   * Held as a plain View, so only View methods are available without a cast; the same holds for
   * holderIobcRankLayout and holderIobcSeparrator.
   */
  @NonNull
  public final View holderIobcRankHeader;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references, so several views can be shown or hidden in one call.
   */
  @NonNull
  public final Group holderIobcRankHeaderGroup;

  @NonNull
  public final ImageView holderIobcRankHeaderIcon;

  @NonNull
  public final NexaHeavy holderIobcRankHeaderLabel;

  @NonNull
  public final NexaBold holderIobcRankHeaderPlayersCount;

  @NonNull
  public final View holderIobcRankLayout;

  @NonNull
  public final NexaBold holderIobcRankName;

  @NonNull
  public final NexaBold holderIobcRankPlayedTour;

  /**
   * Typed as LinearLayout, which gives callers ViewGroup methods such as addView on it.
   */
  @NonNull
  public final LinearLayout holderIobcRankPlayerContainer;

  @NonNull
  public final NexaBold holderIobcRankResult;

  /**
   * Second Group in this layout; like holderIobcRankHeaderGroup, its visibility is applied to the
   * views it references.
   */
  @NonNull
  public final Group holderIobcRankTourLabelGroup;

  @NonNull
  public final NexaXBold holderIobcRankTourPlayedLabel;

  @NonNull
  public final NexaXBold holderIobcRankTourPlayerLabel;

  @NonNull
  public final NexaXBold holderIobcRankTourRankLabel;

  @NonNull
  public final NexaXBold holderIobcRankTourResultLabel;

  /**
   * The field name keeps the spelling of its id, holder_iobc_separrator.
   */
  @NonNull
  public final View holderIobcSeparrator;

  /**
   * Private so instances come only from bind, after all eighteen lookups returned non-null views;
   * the argument order matches the lookup order in bind.
   */
  private ItemIobcRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold holderIobcRank, @NonNull AvatarView holderIobcRankAvatar,
      @NonNull View holderIobcRankHeader, @NonNull Group holderIobcRankHeaderGroup,
      @NonNull ImageView holderIobcRankHeaderIcon, @NonNull NexaHeavy holderIobcRankHeaderLabel,
      @NonNull NexaBold holderIobcRankHeaderPlayersCount, @NonNull View holderIobcRankLayout,
      @NonNull NexaBold holderIobcRankName, @NonNull NexaBold holderIobcRankPlayedTour,
      @NonNull LinearLayout holderIobcRankPlayerContainer, @NonNull NexaBold holderIobcRankResult,
      @NonNull Group holderIobcRankTourLabelGroup,
      @NonNull NexaXBold holderIobcRankTourPlayedLabel,
      @NonNull NexaXBold holderIobcRankTourPlayerLabel,
      @NonNull NexaXBold holderIobcRankTourRankLabel,
      @NonNull NexaXBold holderIobcRankTourResultLabel, @NonNull View holderIobcSeparrator) {
    this.rootView = rootView;
    this.holderIobcRank = holderIobcRank;
    this.holderIobcRankAvatar = holderIobcRankAvatar;
    this.holderIobcRankHeader = holderIobcRankHeader;
    this.holderIobcRankHeaderGroup = holderIobcRankHeaderGroup;
    this.holderIobcRankHeaderIcon = holderIobcRankHeaderIcon;
    this.holderIobcRankHeaderLabel = holderIobcRankHeaderLabel;
    this.holderIobcRankHeaderPlayersCount = holderIobcRankHeaderPlayersCount;
    this.holderIobcRankLayout = holderIobcRankLayout;
    this.holderIobcRankName = holderIobcRankName;
    this.holderIobcRankPlayedTour = holderIobcRankPlayedTour;
    this.holderIobcRankPlayerContainer = holderIobcRankPlayerContainer;
    this.holderIobcRankResult = holderIobcRankResult;
    this.holderIobcRankTourLabelGroup = holderIobcRankTourLabelGroup;
    this.holderIobcRankTourPlayedLabel = holderIobcRankTourPlayedLabel;
    this.holderIobcRankTourPlayerLabel = holderIobcRankTourPlayerLabel;
    this.holderIobcRankTourRankLabel = holderIobcRankTourRankLabel;
    this.holderIobcRankTourResultLabel = holderIobcRankTourResultLabel;
    this.holderIobcSeparrator = holderIobcSeparrator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIobcRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIobcRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns this layout's own root rather than the parent, which
    // only supplies layout parameters; a true attachToParent needs a non-null parent because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_iobc_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIobcRankingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so when a lookup returns null, the break leaves id naming
    // that child and the later lookups are skipped. For example, if holder_iobc_rank_header_group
    // is missing, the first three lookups succeed, id ends as R.id.holder_iobc_rank_header_group,
    // and fourteen lookups never run.
    missingId: {
      id = R.id.holder_iobc_rank;
      NexaBold holderIobcRank = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRank == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_avatar;
      AvatarView holderIobcRankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankAvatar == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_header;
      View holderIobcRankHeader = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankHeader == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_header_group;
      // A Group is itself a view in the hierarchy, so it is found by id like the other children.
      Group holderIobcRankHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankHeaderGroup == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_header_icon;
      ImageView holderIobcRankHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankHeaderIcon == null) {
        break missingId;
      }

      // The only view held as NexaHeavy; the lookup result is cast to that class.
      id = R.id.holder_iobc_rank_header_label;
      NexaHeavy holderIobcRankHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankHeaderLabel == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_header_players_count;
      NexaBold holderIobcRankHeaderPlayersCount = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankHeaderPlayersCount == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_layout;
      View holderIobcRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankLayout == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_name;
      NexaBold holderIobcRankName = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankName == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_played_tour;
      NexaBold holderIobcRankPlayedTour = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankPlayedTour == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_player_container;
      // The lookup is generic, so assigning the result to a declared type casts it; a view with
      // this id but of a different class fails with ClassCastException instead of producing null.
      LinearLayout holderIobcRankPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankPlayerContainer == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_result;
      NexaBold holderIobcRankResult = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankResult == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_tour_label_group;
      Group holderIobcRankTourLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankTourLabelGroup == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_tour_played_label;
      NexaXBold holderIobcRankTourPlayedLabel = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankTourPlayedLabel == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_tour_player_label;
      NexaXBold holderIobcRankTourPlayerLabel = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankTourPlayerLabel == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_tour_rank_label;
      NexaXBold holderIobcRankTourRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankTourRankLabel == null) {
        break missingId;
      }

      id = R.id.holder_iobc_rank_tour_result_label;
      NexaXBold holderIobcRankTourResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcRankTourResultLabel == null) {
        break missingId;
      }

      // Last lookup; when it succeeds, every required view has been found.
      id = R.id.holder_iobc_separrator;
      View holderIobcSeparrator = ViewBindings.findChildViewById(rootView, id);
      if (holderIobcSeparrator == null) {
        break missingId;
      }

      // Reached only when all eighteen views are non-null; the root must be a ConstraintLayout or
      // this cast fails with ClassCastException.
      return new ItemIobcRankingBinding((ConstraintLayout) rootView, holderIobcRank,
          holderIobcRankAvatar, holderIobcRankHeader, holderIobcRankHeaderGroup,
          holderIobcRankHeaderIcon, holderIobcRankHeaderLabel, holderIobcRankHeaderPlayersCount,
          holderIobcRankLayout, holderIobcRankName, holderIobcRankPlayedTour,
          holderIobcRankPlayerContainer, holderIobcRankResult, holderIobcRankTourLabelGroup,
          holderIobcRankTourPlayedLabel, holderIobcRankTourPlayerLabel, holderIobcRankTourRankLabel,
          holderIobcRankTourResultLabel, holderIobcSeparrator);
    }
    // Converts the number into a name such as package:id/holder_iobc_rank_header_group, so the
    // message names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
