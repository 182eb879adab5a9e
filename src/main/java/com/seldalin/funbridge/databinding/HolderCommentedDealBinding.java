/*
 * Gives typed access to the holder_commented_deal layout: a CardView root and four child views,
 * held in public final fields. Both inflate overloads inflate the layout without attaching it, add
 * it to the parent only when asked, and pass it to bind. bind is the only caller of the private
 * constructor. It resolves the children in a fixed order and throws at the first absent one, so
 * any binding it returns has every field set.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.CustomRatingBar;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderCommentedDealBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; it is the view passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NexaBold commentedResultDifficultyLabel;

  @NonNull
  public final CustomRatingBar commentedResultRatingBar;

  @NonNull
  public final ImageView holderCommentedDealChevron;

  @NonNull
  public final NexaXBold holderCommentedDealTitle;

  private HolderCommentedDealBinding(@NonNull CardView rootView,
      @NonNull NexaBold commentedResultDifficultyLabel,
      @NonNull CustomRatingBar commentedResultRatingBar,
      @NonNull ImageView holderCommentedDealChevron,
      @NonNull NexaXBold holderCommentedDealTitle) {
    this.rootView = rootView;
    this.commentedResultDifficultyLabel = commentedResultDifficultyLabel;
    this.commentedResultRatingBar = commentedResultRatingBar;
    this.holderCommentedDealChevron = holderCommentedDealChevron;
    this.holderCommentedDealTitle = holderCommentedDealTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment; the caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static HolderCommentedDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCommentedDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attaching, because LayoutInflater would then return the
    // parent instead of the new root, and bind needs the root. A non-null parent still supplies
    // the layout parameters.
    View root = inflater.inflate(R.layout.holder_commented_deal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCommentedDealBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.commented_result_difficulty_label;
      NexaBold commentedResultDifficultyLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultDifficultyLabel == null) {
        break missingId;
      }

      id = R.id.commented_result_rating_bar;
      CustomRatingBar commentedResultRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultRatingBar == null) {
        break missingId;
      }

      id = R.id.holder_commented_deal_chevron;
      ImageView holderCommentedDealChevron = ViewBindings.findChildViewById(rootView, id);
      if (holderCommentedDealChevron == null) {
        break missingId;
      }

      id = R.id.holder_commented_deal_title;
      NexaXBold holderCommentedDealTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderCommentedDealTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException here.
      return new HolderCommentedDealBinding((CardView) rootView, commentedResultDifficultyLabel,
          commentedResultRatingBar, holderCommentedDealChevron, holderCommentedDealTitle);
    }
    // Only reachable by a break, so id still names the lookup that returned null; getResourceName
    // renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
