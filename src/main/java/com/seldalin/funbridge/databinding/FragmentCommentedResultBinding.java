/*
 * Gives typed access to the views of the commented-result layout so callers don't repeat ID
 * lookups. Callers get an instance from either inflate overload, which inflates the layout and
 * hands its root to bind, or by calling bind on a tree that is already inflated. bind looks up
 * each ID and wraps the two included sections in their own binding classes. If a required view is
 * missing it stops at the first one and throws with that view's resource name. Otherwise it passes
 * everything to the private constructor, so non-null fields are set whenever a binding exists.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.CustomRatingBar;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * The constructor is private, so instances come only from bind. Every field is final, so a binding
 * stays tied to the tree it was built from.
 */
public final class FragmentCommentedResultBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract while
   * returning the root typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable fields like this one are null when the inflated layout has no view with that ID, so
   * callers must check before using them.
   */
  @Nullable
  public final View commentedResultBottomView;

  /**
   * Holds a nested binding for the included comment section rather than the raw view. Views inside
   * that section are reached through the nested binding's own fields.
   */
  @NonNull
  public final CommentedDealCommentViewBinding commentedResultCommentSection;

  @Nullable
  public final View commentedResultContentSeparator;

  @NonNull
  public final NexaXBold commentedResultDealName;

  @Nullable
  public final ImageView commentedResultDealResultIconTablet;

  @Nullable
  public final NexaXBold commentedResultDealResultLabelTablet;

  @NonNull
  public final NexaBold commentedResultDifficultyLabel;

  /**
   * Uses the same nested-binding arrangement as the comment section, built from the distribution
   * section's root view.
   */
  @NonNull
  public final CommentedDealDistributionViewBinding commentedResultDistribSection;

  @NonNull
  public final ChipGroup commentedResultFilterChipgroup;

  @NonNull
  public final HorizontalScrollView commentedResultFilterScrollView;

  @NonNull
  public final HeaderView commentedResultHeader;

  @Nullable
  public final View commentedResultIndicator;

  @NonNull
  public final NexaBoldButton commentedResultNextDeal;

  @NonNull
  public final CustomRatingBar commentedResultRatingBar;

  @NonNull
  public final NexaBoldButton commentedResultReplay;

  @NonNull
  public final ImageView commentedResultReview;

  @Nullable
  public final NexaBold commentedResultTabComment;

  @Nullable
  public final NexaBold commentedResultTabDistrib;

  @Nullable
  public final TabLayout commentedResultTablayout;

  @Nullable
  public final View commentedResultTabletContentHeader;

  @Nullable
  public final Guideline commentedResultTopGuideline;

  @NonNull
  public final Space commentedResultTopSpace;

  @NonNull
  public final View commentedResultTopView;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * Only bind calls this, and only after it has null-checked every argument that lands in a
   * NonNull field.
   */
  private FragmentCommentedResultBinding(@NonNull ConstraintLayout rootView,
      @Nullable View commentedResultBottomView,
      @NonNull CommentedDealCommentViewBinding commentedResultCommentSection,
      @Nullable View commentedResultContentSeparator, @NonNull NexaXBold commentedResultDealName,
      @Nullable ImageView commentedResultDealResultIconTablet,
      @Nullable NexaXBold commentedResultDealResultLabelTablet,
      @NonNull NexaBold commentedResultDifficultyLabel,
      @NonNull CommentedDealDistributionViewBinding commentedResultDistribSection,
      @NonNull ChipGroup commentedResultFilterChipgroup,
      @NonNull HorizontalScrollView commentedResultFilterScrollView,
      @NonNull HeaderView commentedResultHeader, @Nullable View commentedResultIndicator,
      @NonNull NexaBoldButton commentedResultNextDeal,
      @NonNull CustomRatingBar commentedResultRatingBar,
      @NonNull NexaBoldButton commentedResultReplay, @NonNull ImageView commentedResultReview,
      @Nullable NexaBold commentedResultTabComment, @Nullable NexaBold commentedResultTabDistrib,
      @Nullable TabLayout commentedResultTablayout, @Nullable View commentedResultTabletContentHeader,
      @Nullable Guideline commentedResultTopGuideline, @NonNull Space commentedResultTopSpace,
      @NonNull View commentedResultTopView, @Nullable Guideline guideline,
      @NonNull ScrollView scrollView2) {
    this.rootView = rootView;
    this.commentedResultBottomView = commentedResultBottomView;
    this.commentedResultCommentSection = commentedResultCommentSection;
    this.commentedResultContentSeparator = commentedResultContentSeparator;
    this.commentedResultDealName = commentedResultDealName;
    this.commentedResultDealResultIconTablet = commentedResultDealResultIconTablet;
    this.commentedResultDealResultLabelTablet = commentedResultDealResultLabelTablet;
    this.commentedResultDifficultyLabel = commentedResultDifficultyLabel;
    this.commentedResultDistribSection = commentedResultDistribSection;
    this.commentedResultFilterChipgroup = commentedResultFilterChipgroup;
    this.commentedResultFilterScrollView = commentedResultFilterScrollView;
    this.commentedResultHeader = commentedResultHeader;
    this.commentedResultIndicator = commentedResultIndicator;
    this.commentedResultNextDeal = commentedResultNextDeal;
    this.commentedResultRatingBar = commentedResultRatingBar;
    this.commentedResultReplay = commentedResultReplay;
    this.commentedResultReview = commentedResultReview;
    this.commentedResultTabComment = commentedResultTabComment;
    this.commentedResultTabDistrib = commentedResultTabDistrib;
    this.commentedResultTablayout = commentedResultTablayout;
    this.commentedResultTabletContentHeader = commentedResultTabletContentHeader;
    this.commentedResultTopGuideline = commentedResultTopGuideline;
    this.commentedResultTopSpace = commentedResultTopSpace;
    this.commentedResultTopView = commentedResultTopView;
    this.guideline = guideline;
    this.scrollView2 = scrollView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root get no container to turn them into
   * layout params. The caller attaches getRoot itself.
   */
  @NonNull
  public static FragmentCommentedResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent only supplies layout
    // params, and the inflated root, not the parent, is returned for bind to use. Attaching is
    // done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_commented_result, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root of an already inflated tree must be a ConstraintLayout, or the cast in the final
   * return throws ClassCastException.
   */
  @NonNull
  public static FragmentCommentedResultBinding bind(@NonNull View rootView) {
    // Required views break out with their ID; views absent from some layout variants may be null.
    int id;
    // The labeled block is left either by the return at its end or by a break. Reaching the code
    // after it means a required view was missing. Because every lookup assigns id before
    // searching, id then holds that view's ID.
    missingId: {
      id = R.id.commented_result_bottom_view;
      // Optional lookups like this assign id but never break, so a later failed check still
      // reports its own ID rather than this one.
      View commentedResultBottomView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commented_result_comment_section;
      View commentedResultCommentSection = ViewBindings.findChildViewById(rootView, id);
      // If the layout lacks the comment section, the block exits here with id set to
      // R.id.commented_result_comment_section, and bind throws without searching any later view.
      if (commentedResultCommentSection == null) {
        break missingId;
      }
      // Runs only after the null check, because the nested bind needs a real root view to look up
      // the section's own children.
      CommentedDealCommentViewBinding binding_commentedResultCommentSection = CommentedDealCommentViewBinding.bind(commentedResultCommentSection);

      id = R.id.commented_result_content_separator;
      View commentedResultContentSeparator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commented_result_deal_name;
      // The generic lookup takes its result type from this variable. A view with this ID that is
      // not a NexaXBold fails with ClassCastException at this assignment instead of returning
      // null.
      NexaXBold commentedResultDealName = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultDealName == null) {
        break missingId;
      }

      id = R.id.commented_result_deal_result_icon_tablet;
      ImageView commentedResultDealResultIconTablet = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commented_result_deal_result_label_tablet;
      NexaXBold commentedResultDealResultLabelTablet = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commented_result_difficulty_label;
      NexaBold commentedResultDifficultyLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultDifficultyLabel == null) {
        break missingId;
      }

      id = R.id.commented_result_distrib_section;
      View commentedResultDistribSection = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultDistribSection == null) {
        break missingId;
      }
      CommentedDealDistributionViewBinding binding_commentedResultDistribSection = CommentedDealDistributionViewBinding.bind(commentedResultDistribSection);

      id = R.id.commented_result_filter_chipgroup;
      ChipGroup commentedResultFilterChipgroup = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultFilterChipgroup == null) {
        break missingId;
      }

      id = R.id.commented_result_filter_scrollView;
      HorizontalScrollView commentedResultFilterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultFilterScrollView == null) {
        break missingId;
      }

      id = R.id.commented_result_header;
      HeaderView commentedResultHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultHeader == null) {
        break missingId;
      }

      id = R.id.commented_result_indicator;
      View commentedResultIndicator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commented_result_next_deal;
      NexaBoldButton commentedResultNextDeal = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultNextDeal == null) {
        break missingId;
      }

      id = R.id.commented_result_rating_bar;
      CustomRatingBar commentedResultRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultRatingBar == null) {
        break missingId;
      }

      id = R.id.commented_result_replay;
      NexaBoldButton commentedResultReplay = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultReplay == null) {
        break missingId;
      }

      id = R.id.commented_result_review;
      ImageView commentedResultReview = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultReview == null) {
        break missingId;
      }

      // The tab labels, tab layout, tablet content header and top guideline are all optional, so a
      // layout variant without any of them still binds.
      id = R.id.commented_result_tab_comment;
      NexaBold commentedResultTabComment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commented_result_tab_distrib;
      NexaBold commentedResultTabDistrib = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commented_result_tablayout;
      TabLayout commentedResultTablayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commented_result_tablet_content_header;
      View commentedResultTabletContentHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commented_result_top_guideline;
      Guideline commentedResultTopGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commented_result_top_space;
      Space commentedResultTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultTopSpace == null) {
        break missingId;
      }

      id = R.id.commented_result_top_view;
      View commentedResultTopView = ViewBindings.findChildViewById(rootView, id);
      if (commentedResultTopView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);

      // Checked last. Lookups run in this fixed order, so when several required views are missing
      // only the first one in the sequence is reported.
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // Reached only when every required view was found. The two nested bindings are passed in
      // place of their section views.
      return new FragmentCommentedResultBinding((ConstraintLayout) rootView,
          commentedResultBottomView, binding_commentedResultCommentSection,
          commentedResultContentSeparator, commentedResultDealName, commentedResultDealResultIconTablet,
          commentedResultDealResultLabelTablet, commentedResultDifficultyLabel,
          binding_commentedResultDistribSection, commentedResultFilterChipgroup,
          commentedResultFilterScrollView, commentedResultHeader, commentedResultIndicator,
          commentedResultNextDeal, commentedResultRatingBar, commentedResultReplay,
          commentedResultReview, commentedResultTabComment, commentedResultTabDistrib,
          commentedResultTablayout, commentedResultTabletContentHeader, commentedResultTopGuideline,
          commentedResultTopSpace, commentedResultTopView, guideline, scrollView2);
    }
    // getResourceName returns the full name with package and type. For example, when scrollView2
    // is missing, the message ends with the package name followed by ":id/scrollView2".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout missing a required view fails here at bind time
    // rather than later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
