/*
 * Holds typed references to the views of the fragment_commented_deal_home layout so callers reach
 * them through fields instead of repeated id lookups. An instance comes from one of the inflate
 * methods, which build the view tree and hand it to bind, or from calling bind directly on a tree
 * that is already inflated. bind looks up each required child by id and fails on the first one
 * that is absent; otherwise it passes them all to the private constructor. getRoot then returns
 * the ConstraintLayout at the top of that tree.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentCommentedDealHomeBinding implements ViewBinding {
  /**
   * Top of the tree; kept private and exposed only through getRoot, while the children below are
   * public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold commentedHomeDescription;

  @NonNull
  public final ConstraintLayoutButton commentedHomeFilter;

  @NonNull
  public final HeaderView commentedHomeHeader;

  @NonNull
  public final NexaBoldButton commentedHomePlay;

  @NonNull
  public final NexaXBold commentedHomeTitle;

  @NonNull
  public final View commentedHomeTopView;

  @NonNull
  public final ImageView imageView10;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found; no field is reassigned after this.
   */
  private FragmentCommentedDealHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold commentedHomeDescription,
      @NonNull ConstraintLayoutButton commentedHomeFilter, @NonNull HeaderView commentedHomeHeader,
      @NonNull NexaBoldButton commentedHomePlay, @NonNull NexaXBold commentedHomeTitle,
      @NonNull View commentedHomeTopView, @NonNull ImageView imageView10) {
    this.rootView = rootView;
    this.commentedHomeDescription = commentedHomeDescription;
    this.commentedHomeFilter = commentedHomeFilter;
    this.commentedHomeHeader = commentedHomeHeader;
    this.commentedHomePlay = commentedHomePlay;
    this.commentedHomeTitle = commentedHomeTitle;
    this.commentedHomeTopView = commentedHomeTopView;
    this.imageView10 = imageView10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentedDealHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentedDealHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's own root rather than the
    // parent; the parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_commented_deal_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentedDealHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is set before each one, so when the block is left,
      // id names the first view not found; for example, if the description is found but the filter
      // is not, id still holds R.id.commented_home_filter at the break.
      id = R.id.commented_home_description;
      NexaBold commentedHomeDescription = ViewBindings.findChildViewById(rootView, id);
      if (commentedHomeDescription == null) {
        break missingId;
      }

      id = R.id.commented_home_filter;
      ConstraintLayoutButton commentedHomeFilter = ViewBindings.findChildViewById(rootView, id);
      if (commentedHomeFilter == null) {
        break missingId;
      }

      id = R.id.commented_home_header;
      HeaderView commentedHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentedHomeHeader == null) {
        break missingId;
      }

      id = R.id.commented_home_play;
      NexaBoldButton commentedHomePlay = ViewBindings.findChildViewById(rootView, id);
      if (commentedHomePlay == null) {
        break missingId;
      }

      id = R.id.commented_home_title;
      NexaXBold commentedHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentedHomeTitle == null) {
        break missingId;
      }

      id = R.id.commented_home_top_view;
      View commentedHomeTopView = ViewBindings.findChildViewById(rootView, id);
      if (commentedHomeTopView == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // given view is not a ConstraintLayout.
      return new FragmentCommentedDealHomeBinding((ConstraintLayout) rootView,
          commentedHomeDescription, commentedHomeFilter, commentedHomeHeader, commentedHomePlay,
          commentedHomeTitle, commentedHomeTopView, imageView10);
    }
    // getResourceName turns the numeric id into a readable name ending in id/ and the entry name,
    // such as id/commented_home_filter, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
