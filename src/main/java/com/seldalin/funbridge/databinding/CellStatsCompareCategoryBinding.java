/*
 * Gives typed access to the four child views of the cell_stats_compare_category layout: an icon, a
 * label, a button and a separator. Both inflate overloads build the view tree and hand it to bind,
 * which finds each view by ID in a fixed order and throws on the first one absent. The resulting
 * object is immutable, and its public fields can be read without null checks.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;

public final class CellStatsCompareCategoryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellStatsCompareCategoryIcon;

  @NonNull
  public final NexaBold cellStatsCompareCategoryLabel;

  @NonNull
  public final NexaBoldButton cellStatsCompareToCategoryBtn;

  @NonNull
  public final View cellStatsCompareToCategorySeparator;

  /**
   * Private so that only bind, after all four lookups have succeeded, can create an instance.
   */
  private CellStatsCompareCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellStatsCompareCategoryIcon,
      @NonNull NexaBold cellStatsCompareCategoryLabel,
      @NonNull NexaBoldButton cellStatsCompareToCategoryBtn,
      @NonNull View cellStatsCompareToCategorySeparator) {
    this.rootView = rootView;
    this.cellStatsCompareCategoryIcon = cellStatsCompareCategoryIcon;
    this.cellStatsCompareCategoryLabel = cellStatsCompareCategoryLabel;
    this.cellStatsCompareToCategoryBtn = cellStatsCompareToCategoryBtn;
    this.cellStatsCompareToCategorySeparator = cellStatsCompareToCategorySeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellStatsCompareCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellStatsCompareCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, the root is added by
    // the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_stats_compare_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellStatsCompareCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view being searched, which is what
      // the error path after the block reports.
      id = R.id.cell_stats_compare_category_icon;
      ImageView cellStatsCompareCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellStatsCompareCategoryIcon == null) {
        break missingId;
      }

      id = R.id.cell_stats_compare_category_label;
      NexaBold cellStatsCompareCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellStatsCompareCategoryLabel == null) {
        break missingId;
      }

      id = R.id.cell_stats_compare_to_category_btn;
      // The button is the third lookup. If the icon and label exist but it does not, the block is
      // left here and the message names cell_stats_compare_to_category_btn.
      NexaBoldButton cellStatsCompareToCategoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellStatsCompareToCategoryBtn == null) {
        break missingId;
      }

      id = R.id.cell_stats_compare_to_category_separator;
      View cellStatsCompareToCategorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellStatsCompareToCategorySeparator == null) {
        break missingId;
      }

      return new CellStatsCompareCategoryBinding((ConstraintLayout) rootView,
          cellStatsCompareCategoryIcon, cellStatsCompareCategoryLabel, cellStatsCompareToCategoryBtn,
          cellStatsCompareToCategorySeparator);
    }
    // Reached only through a break, since the block otherwise ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
