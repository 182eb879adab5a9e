/*
 * Gives typed access to the views of the dialog_fragment_stats_compare_to layout, so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind. bind looks up each
 * required child view by id in a fixed order and passes them to the private constructor, so a
 * returned instance never has a null field. The root must be a ConstraintLayout, and if any of the
 * eleven child views is absent, bind throws instead of returning a partial object.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class DialogFragmentStatsCompareToBinding implements ViewBinding {
  /**
   * The view given to bind, kept as the layout's root; getRoot returns it, and every public field
   * below is a view found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView statsCompareToCategoryRecycler;

  @NonNull
  public final ImageView statsCompareToClose;

  @NonNull
  public final NestedScrollView statsCompareToContainerNsv;

  @NonNull
  public final RecyclerView statsCompareToRecycler;

  @NonNull
  public final TextInputEditText statsCompareToSearch;

  @NonNull
  public final ImageView statsCompareToSearchIv;

  @NonNull
  public final ConstraintLayout statsCompareToSearchLayout;

  @NonNull
  public final ProgressBar statsCompareToSearchProgress;

  @NonNull
  public final TextInputLayout statsCompareToSearchTil;

  @NonNull
  public final NexaBold statsCompareToSelectCategoryTv;

  @NonNull
  public final NexaXBold statsCompareToTitle;

  /**
   * Private, so bind is the only way to build an instance; it receives views already checked for
   * null and only stores them.
   */
  private DialogFragmentStatsCompareToBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView statsCompareToCategoryRecycler, @NonNull ImageView statsCompareToClose,
      @NonNull NestedScrollView statsCompareToContainerNsv,
      @NonNull RecyclerView statsCompareToRecycler,
      @NonNull TextInputEditText statsCompareToSearch, @NonNull ImageView statsCompareToSearchIv,
      @NonNull ConstraintLayout statsCompareToSearchLayout,
      @NonNull ProgressBar statsCompareToSearchProgress,
      @NonNull TextInputLayout statsCompareToSearchTil,
      @NonNull NexaBold statsCompareToSelectCategoryTv, @NonNull NexaXBold statsCompareToTitle) {
    this.rootView = rootView;
    this.statsCompareToCategoryRecycler = statsCompareToCategoryRecycler;
    this.statsCompareToClose = statsCompareToClose;
    this.statsCompareToContainerNsv = statsCompareToContainerNsv;
    this.statsCompareToRecycler = statsCompareToRecycler;
    this.statsCompareToSearch = statsCompareToSearch;
    this.statsCompareToSearchIv = statsCompareToSearchIv;
    this.statsCompareToSearchLayout = statsCompareToSearchLayout;
    this.statsCompareToSearchProgress = statsCompareToSearchProgress;
    this.statsCompareToSearchTil = statsCompareToSearchTil;
    this.statsCompareToSelectCategoryTv = statsCompareToSelectCategoryTv;
    this.statsCompareToTitle = statsCompareToTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build layout
   * params from; the caller must attach or show the root itself.
   */
  @NonNull
  public static DialogFragmentStatsCompareToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentStatsCompareToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. The parent still supplies layout params,
    // but the call returns the new root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.dialog_fragment_stats_compare_to, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentStatsCompareToBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break out of the labelled block it still holds
    // the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.stats_compare_to_category_recycler;
      // Lookups run in field order and stop at the first null. For example, if this recycler is
      // found but stats_compare_to_close is not, the break leaves id equal to
      // R.id.stats_compare_to_close and the nine later lookups never run.
      RecyclerView statsCompareToCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.stats_compare_to_close;
      ImageView statsCompareToClose = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToClose == null) {
        break missingId;
      }

      id = R.id.stats_compare_to_container_nsv;
      NestedScrollView statsCompareToContainerNsv = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToContainerNsv == null) {
        break missingId;
      }

      id = R.id.stats_compare_to_recycler;
      RecyclerView statsCompareToRecycler = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToRecycler == null) {
        break missingId;
      }

      id = R.id.stats_compare_to_search;
      TextInputEditText statsCompareToSearch = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToSearch == null) {
        break missingId;
      }

      id = R.id.stats_compare_to_search_iv;
      ImageView statsCompareToSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToSearchIv == null) {
        break missingId;
      }

      id = R.id.stats_compare_to_search_layout;
      ConstraintLayout statsCompareToSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToSearchLayout == null) {
        break missingId;
      }

      id = R.id.stats_compare_to_search_progress;
      ProgressBar statsCompareToSearchProgress = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToSearchProgress == null) {
        break missingId;
      }

      id = R.id.stats_compare_to_search_til;
      TextInputLayout statsCompareToSearchTil = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToSearchTil == null) {
        break missingId;
      }

      id = R.id.stats_compare_to_select_category_tv;
      NexaBold statsCompareToSelectCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToSelectCategoryTv == null) {
        break missingId;
      }

      id = R.id.stats_compare_to_title;
      NexaXBold statsCompareToTitle = ViewBindings.findChildViewById(rootView, id);
      if (statsCompareToTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new DialogFragmentStatsCompareToBinding((ConstraintLayout) rootView,
          statsCompareToCategoryRecycler, statsCompareToClose, statsCompareToContainerNsv,
          statsCompareToRecycler, statsCompareToSearch, statsCompareToSearchIv,
          statsCompareToSearchLayout, statsCompareToSearchProgress, statsCompareToSearchTil,
          statsCompareToSelectCategoryTv, statsCompareToTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
