/*
 * Holds typed references to the views of the fragment_commented_list layout: a recycler with its
 * loader, a count, a filter button and a horizontally scrolling chip group with its own count. The
 * inflate methods build the tree and pass it to bind, or bind is called on a tree that is already
 * inflated. bind looks up each of the eight children by id in a fixed order, throws on the first
 * one absent, and otherwise passes all of them with the root to the private constructor. getRoot
 * returns that root ConstraintLayout.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class FragmentCommentedListBinding implements ViewBinding {
  /**
   * Top of the tree; private, and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that is looked up and required like the visible children, so a
   * layout without it fails in bind.
   */
  @NonNull
  public final Barrier commentedListBarrier;

  @NonNull
  public final NexaBold commentedListCount;

  @NonNull
  public final LinearLayoutButton commentedListFilter;

  @NonNull
  public final ChipGroup commentedListFilterChipgroup;

  @NonNull
  public final BebasNeueBold commentedListFilterCount;

  @NonNull
  public final HorizontalScrollView commentedListFilterScrollView;

  @NonNull
  public final ProgressBar commentedListLoader;

  @NonNull
  public final RecyclerView commentedListRecycler;

  /**
   * Private, so an instance exists only after bind has found every child; fields are final and set
   * once here.
   */
  private FragmentCommentedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier commentedListBarrier, @NonNull NexaBold commentedListCount,
      @NonNull LinearLayoutButton commentedListFilter,
      @NonNull ChipGroup commentedListFilterChipgroup,
      @NonNull BebasNeueBold commentedListFilterCount,
      @NonNull HorizontalScrollView commentedListFilterScrollView,
      @NonNull ProgressBar commentedListLoader, @NonNull RecyclerView commentedListRecycler) {
    this.rootView = rootView;
    this.commentedListBarrier = commentedListBarrier;
    this.commentedListCount = commentedListCount;
    this.commentedListFilter = commentedListFilter;
    this.commentedListFilterChipgroup = commentedListFilterChipgroup;
    this.commentedListFilterCount = commentedListFilterCount;
    this.commentedListFilterScrollView = commentedListFilterScrollView;
    this.commentedListLoader = commentedListLoader;
    this.commentedListRecycler = commentedListRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentedListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is the layout's own root; the parent only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_commented_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentedListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step sets id before the lookup, so the first child not found decides the id reported;
      // for example, if only the recycler were absent, all seven earlier lookups would pass and id
      // would hold R.id.commented_list_recycler.
      id = R.id.commented_list_barrier;
      Barrier commentedListBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commentedListBarrier == null) {
        break missingId;
      }

      id = R.id.commented_list_count;
      NexaBold commentedListCount = ViewBindings.findChildViewById(rootView, id);
      if (commentedListCount == null) {
        break missingId;
      }

      id = R.id.commented_list_filter;
      LinearLayoutButton commentedListFilter = ViewBindings.findChildViewById(rootView, id);
      if (commentedListFilter == null) {
        break missingId;
      }

      id = R.id.commented_list_filter_chipgroup;
      ChipGroup commentedListFilterChipgroup = ViewBindings.findChildViewById(rootView, id);
      if (commentedListFilterChipgroup == null) {
        break missingId;
      }

      id = R.id.commented_list_filter_count;
      BebasNeueBold commentedListFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (commentedListFilterCount == null) {
        break missingId;
      }

      // This id's entry name mixes underscores with camel case; getResourceName reports it exactly
      // as commented_list_filter_scrollView if it is missing.
      id = R.id.commented_list_filter_scrollView;
      HorizontalScrollView commentedListFilterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (commentedListFilterScrollView == null) {
        break missingId;
      }

      id = R.id.commented_list_loader;
      ProgressBar commentedListLoader = ViewBindings.findChildViewById(rootView, id);
      if (commentedListLoader == null) {
        break missingId;
      }

      id = R.id.commented_list_recycler;
      RecyclerView commentedListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentedListRecycler == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // given view is not a ConstraintLayout.
      return new FragmentCommentedListBinding((ConstraintLayout) rootView, commentedListBarrier,
          commentedListCount, commentedListFilter, commentedListFilterChipgroup,
          commentedListFilterCount, commentedListFilterScrollView, commentedListLoader,
          commentedListRecycler);
    }
    // Turns the numeric id left at the break into its resource name, ending in id/ and the entry
    // name, so the thrown message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
