/*
 * Binds the layout R.layout.commented_deal_distribution_view, whose root must be a
 * ConstraintLayout, to three required child views. Both inflate methods end in bind, and bind
 * returns an instance only when all three children are found; otherwise it throws a
 * NullPointerException naming the first id in lookup order that is missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.BidsPlayedView;
import com.seldalin.funbridge.viewutils.DealDistributionView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentedDealDistributionViewBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final BidsPlayedView commentedResultDealBids;

  @NotNull
  public final DealDistributionView commentedResultDealDistribution;

  @NotNull
  public final View commentedResultDistributionSeparator;

  private CommentedDealDistributionViewBinding(@NotNull ConstraintLayout rootView,
      @NotNull BidsPlayedView commentedResultDealBids,
      @NotNull DealDistributionView commentedResultDealDistribution,
      @NotNull View commentedResultDistributionSeparator) {
    this.rootView = rootView;
    this.commentedResultDealBids = commentedResultDealBids;
    this.commentedResultDealDistribution = commentedResultDealDistribution;
    this.commentedResultDistributionSeparator = commentedResultDistributionSeparator;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static CommentedDealDistributionViewBinding inflate(@NotNull LayoutInflater inflater) {
    // Leaves the root detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static CommentedDealDistributionViewBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself; attaching is left to
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.commented_deal_distribution_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static CommentedDealDistributionViewBinding bind(@NotNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that failed; with the
    // distribution view missing, the bids view passes and the message names
    // commented_result_deal_distribution.
    missingId: {
      id = R.id.commented_result_deal_bids;
      BidsPlayedView commentedResultDealBids = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultDealBids == null) {
        break missingId;
      }

      id = R.id.commented_result_deal_distribution;
      DealDistributionView commentedResultDealDistribution = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultDealDistribution == null) {
        break missingId;
      }

      id = R.id.commented_result_distribution_separator;
      View commentedResultDistributionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultDistributionSeparator == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type throws ClassCastException only after
      // all three children were found.
      return new CommentedDealDistributionViewBinding((ConstraintLayout) rootView,
          commentedResultDealBids, commentedResultDealDistribution,
          commentedResultDistributionSeparator);
    }
    // getResourceName gives the readable name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
