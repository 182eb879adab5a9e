/*
 * Holds typed references to the views of the fragment_commented_filter layout: two labelled
 * switches, a list, a loader and reset and see controls. inflate builds the tree and passes it to
 * bind, or bind is called directly on an inflated view. bind checks each required child by id in a
 * fixed order and throws on the first one absent; otherwise it builds the instance through the
 * private constructor. The main layout field is not looked up as a child: it is the root view
 * itself, so it and getRoot refer to the same object.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class FragmentCommentedFilterBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot; it is the same object as commentedFilterMainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold commentedFilterFailedLabel;

  @NonNull
  public final SwitchCompat commentedFilterFailedSwitch;

  @NonNull
  public final NexaBold commentedFilterLabel;

  @NonNull
  public final ProgressBar commentedFilterLoader;

  /**
   * Set from the root view itself in bind, not found by id, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout commentedFilterMainLayout;

  @NonNull
  public final NexaBold commentedFilterNotPlayedLabel;

  @NonNull
  public final SwitchCompat commentedFilterNotPlayedSwitch;

  @NonNull
  public final RecyclerView commentedFilterRecycler;

  @NonNull
  public final NexaBold commentedFilterReset;

  @NonNull
  public final NexaBold commentedFilterSeeButton;

  @NonNull
  public final View commentedFilterSeeButtonBackground;

  /**
   * Private, so every instance comes from bind after all eleven child lookups have succeeded.
   */
  private FragmentCommentedFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold commentedFilterFailedLabel,
      @NonNull SwitchCompat commentedFilterFailedSwitch, @NonNull NexaBold commentedFilterLabel,
      @NonNull ProgressBar commentedFilterLoader,
      @NonNull ConstraintLayout commentedFilterMainLayout,
      @NonNull NexaBold commentedFilterNotPlayedLabel,
      @NonNull SwitchCompat commentedFilterNotPlayedSwitch,
      @NonNull RecyclerView commentedFilterRecycler, @NonNull NexaBold commentedFilterReset,
      @NonNull NexaBold commentedFilterSeeButton,
      @NonNull View commentedFilterSeeButtonBackground) {
    this.rootView = rootView;
    this.commentedFilterFailedLabel = commentedFilterFailedLabel;
    this.commentedFilterFailedSwitch = commentedFilterFailedSwitch;
    this.commentedFilterLabel = commentedFilterLabel;
    this.commentedFilterLoader = commentedFilterLoader;
    this.commentedFilterMainLayout = commentedFilterMainLayout;
    this.commentedFilterNotPlayedLabel = commentedFilterNotPlayedLabel;
    this.commentedFilterNotPlayedSwitch = commentedFilterNotPlayedSwitch;
    this.commentedFilterRecycler = commentedFilterRecycler;
    this.commentedFilterReset = commentedFilterReset;
    this.commentedFilterSeeButton = commentedFilterSeeButton;
    this.commentedFilterSeeButtonBackground = commentedFilterSeeButtonBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is the layout's own root; the parent only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_commented_filter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentedFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so at the break it holds the first missing id; for
      // example, if both failed-filter views are found but the label is not, id is
      // R.id.commented_filter_label.
      id = R.id.commented_filter_failed_label;
      NexaBold commentedFilterFailedLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentedFilterFailedLabel == null) {
        break missingId;
      }

      id = R.id.commented_filter_failed_switch;
      SwitchCompat commentedFilterFailedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentedFilterFailedSwitch == null) {
        break missingId;
      }

      id = R.id.commented_filter_label;
      NexaBold commentedFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentedFilterLabel == null) {
        break missingId;
      }

      id = R.id.commented_filter_loader;
      ProgressBar commentedFilterLoader = ViewBindings.findChildViewById(rootView, id);
      if (commentedFilterLoader == null) {
        break missingId;
      }

      // The main layout is taken from the root view rather than searched for, so no id is set and
      // no null check follows; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout commentedFilterMainLayout = (ConstraintLayout) rootView;

      id = R.id.commented_filter_not_played_label;
      NexaBold commentedFilterNotPlayedLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentedFilterNotPlayedLabel == null) {
        break missingId;
      }

      id = R.id.commented_filter_not_played_switch;
      SwitchCompat commentedFilterNotPlayedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentedFilterNotPlayedSwitch == null) {
        break missingId;
      }

      id = R.id.commented_filter_recycler;
      RecyclerView commentedFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentedFilterRecycler == null) {
        break missingId;
      }

      id = R.id.commented_filter_reset;
      NexaBold commentedFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (commentedFilterReset == null) {
        break missingId;
      }

      id = R.id.commented_filter_see_button;
      NexaBold commentedFilterSeeButton = ViewBindings.findChildViewById(rootView, id);
      if (commentedFilterSeeButton == null) {
        break missingId;
      }

      id = R.id.commented_filter_see_button_background;
      View commentedFilterSeeButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (commentedFilterSeeButtonBackground == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is passed twice, once as the root
      // and once as the main layout.
      return new FragmentCommentedFilterBinding((ConstraintLayout) rootView,
          commentedFilterFailedLabel, commentedFilterFailedSwitch, commentedFilterLabel,
          commentedFilterLoader, commentedFilterMainLayout, commentedFilterNotPlayedLabel,
          commentedFilterNotPlayedSwitch, commentedFilterRecycler, commentedFilterReset,
          commentedFilterSeeButton, commentedFilterSeeButtonBackground);
    }
    // Converts the numeric id left by the break into its resource name, such as one ending in
    // id/commented_filter_label, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
