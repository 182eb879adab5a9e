/*
 * Binds stats_values_view, a MaterialCardView laid out as two mirrored columns, left and right.
 * Each column has a title, a type label, a title container and a LinearLayout list, and the card
 * also holds a Guideline and a separator view. bind resolves all ten children by ID in a fixed
 * order and throws on the first missing one, so a constructed binding never has a null field. The
 * inflate overloads only create the tree and optionally attach it before delegating to bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class StatsValuesViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline statsValueGuideline;

  /**
   * Left and right fields come in matching sets (container list, title, title container, title
   * type), so code that fills one column can mirror the other by swapping the prefix.
   */
  @NonNull
  public final LinearLayout statsValueLeftContainerList;

  @NonNull
  public final NexaXBold statsValueLeftTitle;

  @NonNull
  public final ConstraintLayout statsValueLeftTitleContainer;

  @NonNull
  public final NexaBold statsValueLeftTitleType;

  @NonNull
  public final LinearLayout statsValueRightContainerList;

  @NonNull
  public final NexaXBold statsValueRightTitle;

  @NonNull
  public final ConstraintLayout statsValueRightTitleContainer;

  @NonNull
  public final NexaBold statsValueRightTitleType;

  @NonNull
  public final View statsValueSeparatorTitle;

  /**
   * The constructor only stores references; all null checking happens in bind, its only caller.
   */
  private StatsValuesViewBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline statsValueGuideline,
      @NonNull LinearLayout statsValueLeftContainerList, @NonNull NexaXBold statsValueLeftTitle,
      @NonNull ConstraintLayout statsValueLeftTitleContainer,
      @NonNull NexaBold statsValueLeftTitleType,
      @NonNull LinearLayout statsValueRightContainerList,
      @NonNull NexaXBold statsValueRightTitle,
      @NonNull ConstraintLayout statsValueRightTitleContainer,
      @NonNull NexaBold statsValueRightTitleType, @NonNull View statsValueSeparatorTitle) {
    this.rootView = rootView;
    this.statsValueGuideline = statsValueGuideline;
    this.statsValueLeftContainerList = statsValueLeftContainerList;
    this.statsValueLeftTitle = statsValueLeftTitle;
    this.statsValueLeftTitleContainer = statsValueLeftTitleContainer;
    this.statsValueLeftTitleType = statsValueLeftTitleType;
    this.statsValueRightContainerList = statsValueRightContainerList;
    this.statsValueRightTitle = statsValueRightTitle;
    this.statsValueRightTitleContainer = statsValueRightTitleContainer;
    this.statsValueRightTitleType = statsValueRightTitleType;
    this.statsValueSeparatorTitle = statsValueSeparatorTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsValuesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller receives a detached card and must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsValuesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the root; addView below does the adding, and requesting it with a null parent
    // throws.
    View root = inflater.inflate(R.layout.stats_values_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsValuesViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is guideline, left list, left title, left title container, left type, right
    // list, right title, right title container, right type, separator. id is reassigned before
    // each lookup, so after a break it holds the first missing view in this order, even if later
    // ones are missing too.
    missingId: {
      id = R.id.stats_value_guideline;
      Guideline statsValueGuideline = ViewBindings.findChildViewById(rootView, id);
      if (statsValueGuideline == null) {
        break missingId;
      }

      id = R.id.stats_value_left_container_list;
      LinearLayout statsValueLeftContainerList = ViewBindings.findChildViewById(rootView, id);
      if (statsValueLeftContainerList == null) {
        break missingId;
      }

      id = R.id.stats_value_left_title;
      NexaXBold statsValueLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsValueLeftTitle == null) {
        break missingId;
      }

      id = R.id.stats_value_left_title_container;
      ConstraintLayout statsValueLeftTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsValueLeftTitleContainer == null) {
        break missingId;
      }

      id = R.id.stats_value_left_title_type;
      NexaBold statsValueLeftTitleType = ViewBindings.findChildViewById(rootView, id);
      if (statsValueLeftTitleType == null) {
        break missingId;
      }

      id = R.id.stats_value_right_container_list;
      LinearLayout statsValueRightContainerList = ViewBindings.findChildViewById(rootView, id);
      if (statsValueRightContainerList == null) {
        break missingId;
      }

      id = R.id.stats_value_right_title;
      NexaXBold statsValueRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsValueRightTitle == null) {
        break missingId;
      }

      id = R.id.stats_value_right_title_container;
      ConstraintLayout statsValueRightTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsValueRightTitleContainer == null) {
        break missingId;
      }

      id = R.id.stats_value_right_title_type;
      NexaBold statsValueRightTitleType = ViewBindings.findChildViewById(rootView, id);
      if (statsValueRightTitleType == null) {
        break missingId;
      }

      id = R.id.stats_value_separator_title;
      View statsValueSeparatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsValueSeparatorTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several arguments share a
      // type (two LinearLayouts, two ConstraintLayouts, two of each text type), so swapping a pair
      // would still compile. The MaterialCardView cast throws ClassCastException if the root is
      // another type.
      return new StatsValuesViewBinding((MaterialCardView) rootView, statsValueGuideline,
          statsValueLeftContainerList, statsValueLeftTitle, statsValueLeftTitleContainer,
          statsValueLeftTitleType, statsValueRightContainerList, statsValueRightTitle,
          statsValueRightTitleContainer, statsValueRightTitleType, statsValueSeparatorTitle);
    }
    // The numeric ID is resolved to its full resource name so the exception text identifies the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
