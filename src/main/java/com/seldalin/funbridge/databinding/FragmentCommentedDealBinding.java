/*
 * Inflates or wraps the commented-deal layout and exposes its ConstraintLayout root, two views
 * that must exist and two that may be null. bind fails with a NullPointerException only when the
 * filter FrameLayout or the HeaderView is missing. The Guideline and list FrameLayout are stored
 * as whatever the lookup returned, so callers must null-check them.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;

public final class FragmentCommentedDealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout commentedDealFilterFragment;

  /**
   * This field is null whenever the bound tree lacks the guideline id; bind does not fail in that
   * case.
   */
  @Nullable
  public final Guideline commentedDealGuideline;

  @NonNull
  public final HeaderView commentedDealHeader;

  @Nullable
  public final FrameLayout commentedDealListFragment;

  private FragmentCommentedDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout commentedDealFilterFragment, @Nullable Guideline commentedDealGuideline,
      @NonNull HeaderView commentedDealHeader, @Nullable FrameLayout commentedDealListFragment) {
    this.rootView = rootView;
    this.commentedDealFilterFragment = commentedDealFilterFragment;
    this.commentedDealGuideline = commentedDealGuideline;
    this.commentedDealHeader = commentedDealHeader;
    this.commentedDealListFragment = commentedDealListFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentedDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentedDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return this layout's own root, which bind
    // then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_commented_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentedDealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commented_deal_filter_fragment;
      FrameLayout commentedDealFilterFragment = ViewBindings.findChildViewById(rootView, id);
      if (commentedDealFilterFragment == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      Guideline commentedDealGuideline = ViewBindings.findChildViewById(rootView, R.id.commented_deal_guideline);

      // The optional lookup above never assigns id, which is fine because it never breaks. id is
      // set again here before the next required check.
      id = R.id.commented_deal_header;
      HeaderView commentedDealHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentedDealHeader == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      FrameLayout commentedDealListFragment = ViewBindings.findChildViewById(rootView, R.id.commented_deal_list_fragment);

      // Only the filter and header were null-checked. The guideline and list fragment may arrive
      // here as null and are stored unchanged.
      return new FragmentCommentedDealBinding((ConstraintLayout) rootView,
          commentedDealFilterFragment, commentedDealGuideline, commentedDealHeader,
          commentedDealListFragment);
    }
    // id holds either the filter or the header id, since only those two lookups can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
