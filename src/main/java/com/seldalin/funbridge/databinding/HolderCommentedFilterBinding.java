/*
 * Gives typed access to the holder_commented_filter layout: a ConstraintLayout root, an ImageView,
 * a ChipGroup and a NexaXBold. The root is also kept a second time under a separately named field.
 * inflate builds the view tree and delegates to bind, which finds each child under the root and
 * throws at the first one missing; only bind reaches the private constructor.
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

import com.google.android.material.chip.ChipGroup;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class HolderCommentedFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView holderCommentedFilterChevron;

  @NonNull
  public final ChipGroup holderCommentedFilterChipGroup;

  /**
   * Same object as rootView: bind assigns it from the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout holderCommentedFilterMainLayout;

  @NonNull
  public final NexaXBold holderCommentedFilterTitle;

  private HolderCommentedFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView holderCommentedFilterChevron,
      @NonNull ChipGroup holderCommentedFilterChipGroup,
      @NonNull ConstraintLayout holderCommentedFilterMainLayout,
      @NonNull NexaXBold holderCommentedFilterTitle) {
    this.rootView = rootView;
    this.holderCommentedFilterChevron = holderCommentedFilterChevron;
    this.holderCommentedFilterChipGroup = holderCommentedFilterChipGroup;
    this.holderCommentedFilterMainLayout = holderCommentedFilterMainLayout;
    this.holderCommentedFilterTitle = holderCommentedFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCommentedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCommentedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout root, not the parent; the parent,
    // if any, only provides layout parameters.
    View root = inflater.inflate(R.layout.holder_commented_filter, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCommentedFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.holder_commented_filter_chevron;
      ImageView holderCommentedFilterChevron = ViewBindings.findChildViewById(rootView, id);
      if (holderCommentedFilterChevron == null) {
        break missingId;
      }

      id = R.id.holder_commented_filter_chip_group;
      ChipGroup holderCommentedFilterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (holderCommentedFilterChipGroup == null) {
        break missingId;
      }

      // No lookup and no id update here, because the root is itself this layout; a missing title
      // after this point is still reported under the title's id.
      ConstraintLayout holderCommentedFilterMainLayout = (ConstraintLayout) rootView;

      id = R.id.holder_commented_filter_title;
      NexaXBold holderCommentedFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderCommentedFilterTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, else ClassCastException.
      return new HolderCommentedFilterBinding((ConstraintLayout) rootView,
          holderCommentedFilterChevron, holderCommentedFilterChipGroup,
          holderCommentedFilterMainLayout, holderCommentedFilterTitle);
    }
    // id holds the resource whose lookup failed, since each break follows its own assignment. For
    // example, if only the chip group is absent, id is R.id.holder_commented_filter_chip_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
