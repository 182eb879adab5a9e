/*
 * Gives typed access to the holder_game_result_mult layout: a ConstraintLayout root, eleven public
 * fields for its views, and getRoot. inflate builds the tree and calls bind, which searches under
 * the root for ten ids in alphabetical order. The eleventh field, the main layout, is taken
 * straight from the root. The private constructor is reached only after every lookup succeeds;
 * otherwise bind throws naming the absent id.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class HolderGameResultMultBinding implements ViewBinding {
  /**
   * Shared with holderGameResuleMultMainLayout: both hold the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderGameResuleMultBid;

  @NonNull
  public final NexaBold holderGameResuleMultDeal;

  /**
   * Declared as plain View, so any view type under this id satisfies the lookup.
   */
  @NonNull
  public final View holderGameResuleMultDivider;

  @NonNull
  public final Group holderGameResuleMultGroup;

  @NonNull
  public final ImageView holderGameResuleMultIcon;

  /**
   * Not searched for; it is the root view itself, so it can never be the cause of a missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout holderGameResuleMultMainLayout;

  @NonNull
  public final NexaBold holderGameResuleMultNotPlayed;

  @NonNull
  public final NexaBold holderGameResuleMultPos;

  @NonNull
  public final NexaBold holderGameResuleMultResult;

  @NonNull
  public final NexaBold holderGameResuleMultScore;

  @NonNull
  public final NexaBold holderGameResuleMultTrick;

  private HolderGameResultMultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderGameResuleMultBid, @NonNull NexaBold holderGameResuleMultDeal,
      @NonNull View holderGameResuleMultDivider, @NonNull Group holderGameResuleMultGroup,
      @NonNull ImageView holderGameResuleMultIcon,
      @NonNull ConstraintLayout holderGameResuleMultMainLayout,
      @NonNull NexaBold holderGameResuleMultNotPlayed, @NonNull NexaBold holderGameResuleMultPos,
      @NonNull NexaBold holderGameResuleMultResult, @NonNull NexaBold holderGameResuleMultScore,
      @NonNull NexaBold holderGameResuleMultTrick) {
    this.rootView = rootView;
    this.holderGameResuleMultBid = holderGameResuleMultBid;
    this.holderGameResuleMultDeal = holderGameResuleMultDeal;
    this.holderGameResuleMultDivider = holderGameResuleMultDivider;
    this.holderGameResuleMultGroup = holderGameResuleMultGroup;
    this.holderGameResuleMultIcon = holderGameResuleMultIcon;
    this.holderGameResuleMultMainLayout = holderGameResuleMultMainLayout;
    this.holderGameResuleMultNotPlayed = holderGameResuleMultNotPlayed;
    this.holderGameResuleMultPos = holderGameResuleMultPos;
    this.holderGameResuleMultResult = holderGameResuleMultResult;
    this.holderGameResuleMultScore = holderGameResuleMultScore;
    this.holderGameResuleMultTrick = holderGameResuleMultTrick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderGameResultMultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attachment; the caller is left to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderGameResultMultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the return value on the inflated root rather than the parent; the optional
    // attach happens below.
    View root = inflater.inflate(R.layout.holder_game_result_mult, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderGameResultMultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each assignment to id comes before its lookup, so a break always leaves id pointing at the
    // resource that failed.
    missingId: {
      id = R.id.holder_game_resule_mult_bid;
      ImageView holderGameResuleMultBid = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResuleMultBid == null) {
        break missingId;
      }

      id = R.id.holder_game_resule_mult_deal;
      NexaBold holderGameResuleMultDeal = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResuleMultDeal == null) {
        break missingId;
      }

      id = R.id.holder_game_resule_mult_divider;
      View holderGameResuleMultDivider = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResuleMultDivider == null) {
        break missingId;
      }

      id = R.id.holder_game_resule_mult_group;
      Group holderGameResuleMultGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResuleMultGroup == null) {
        break missingId;
      }

      id = R.id.holder_game_resule_mult_icon;
      ImageView holderGameResuleMultIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResuleMultIcon == null) {
        break missingId;
      }

      // This step leaves id untouched. If holder_game_resule_mult_icon was found and
      // holder_game_resule_mult_not_played is missing, id is set to the not_played resource before
      // the break, so the message still names the right view.
      ConstraintLayout holderGameResuleMultMainLayout = (ConstraintLayout) rootView;

      id = R.id.holder_game_resule_mult_not_played;
      NexaBold holderGameResuleMultNotPlayed = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResuleMultNotPlayed == null) {
        break missingId;
      }

      id = R.id.holder_game_resule_mult_pos;
      NexaBold holderGameResuleMultPos = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResuleMultPos == null) {
        break missingId;
      }

      id = R.id.holder_game_resule_mult_result;
      NexaBold holderGameResuleMultResult = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResuleMultResult == null) {
        break missingId;
      }

      id = R.id.holder_game_resule_mult_score;
      NexaBold holderGameResuleMultScore = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResuleMultScore == null) {
        break missingId;
      }

      id = R.id.holder_game_resule_mult_trick;
      NexaBold holderGameResuleMultTrick = ViewBindings.findChildViewById(rootView, id);
      if (holderGameResuleMultTrick == null) {
        break missingId;
      }

      // Root and main layout are passed as the same object; the cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new HolderGameResultMultBinding((ConstraintLayout) rootView, holderGameResuleMultBid,
          holderGameResuleMultDeal, holderGameResuleMultDivider, holderGameResuleMultGroup,
          holderGameResuleMultIcon, holderGameResuleMultMainLayout, holderGameResuleMultNotPlayed,
          holderGameResuleMultPos, holderGameResuleMultResult, holderGameResuleMultScore,
          holderGameResuleMultTrick);
    }
    // Example: with holder_game_resule_mult_score absent and all else present, the first eight
    // lookups pass and the ninth leaves id at the score resource. getResourceName then supplies
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
