/*
 * Binds the cell_daily_home_history layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds six child views by id and hands them, with the root, to the
 * private constructor. Callers inflate a new cell or bind an existing root, then read the public
 * final fields, which are set once. Binding throws a NullPointerException naming the first missing
 * child in lookup order.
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

public final class CellDailyHomeHistoryBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed only through getRoot; every child field below is found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold cellDailyHomeHistoryDate;

  @NonNull
  public final NexaBold cellDailyHomeHistoryRank;

  @NonNull
  public final NexaBold cellDailyHomeHistoryResult;

  @NonNull
  public final ImageView cellDailyHomeHistorySearchIv;

  @NonNull
  public final View cellDailyHomeHistorySeparator;

  @NonNull
  public final NexaBold cellDailyHomeHistoryZone;

  private CellDailyHomeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellDailyHomeHistoryDate, @NonNull NexaBold cellDailyHomeHistoryRank,
      @NonNull NexaBold cellDailyHomeHistoryResult, @NonNull ImageView cellDailyHomeHistorySearchIv,
      @NonNull View cellDailyHomeHistorySeparator, @NonNull NexaBold cellDailyHomeHistoryZone) {
    this.rootView = rootView;
    this.cellDailyHomeHistoryDate = cellDailyHomeHistoryDate;
    this.cellDailyHomeHistoryRank = cellDailyHomeHistoryRank;
    this.cellDailyHomeHistoryResult = cellDailyHomeHistoryResult;
    this.cellDailyHomeHistorySearchIv = cellDailyHomeHistorySearchIv;
    this.cellDailyHomeHistorySeparator = cellDailyHomeHistorySeparator;
    this.cellDailyHomeHistoryZone = cellDailyHomeHistoryZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDailyHomeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater takes no layout params from a parent and attaches
    // nothing, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDailyHomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root, while false
    // defers attaching; addView then attaches only when asked, so both paths return the same bound
    // root.
    View root = inflater.inflate(R.layout.cell_daily_home_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDailyHomeHistoryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view. If
    // the date view is found but the rank view is not, id is cell_daily_home_history_rank and the
    // later lookups are skipped.
    missingId: {
      id = R.id.cell_daily_home_history_date;
      NexaBold cellDailyHomeHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (cellDailyHomeHistoryDate == null) {
        break missingId;
      }

      id = R.id.cell_daily_home_history_rank;
      NexaBold cellDailyHomeHistoryRank = ViewBindings.findChildViewById(rootView, id);
      if (cellDailyHomeHistoryRank == null) {
        break missingId;
      }

      id = R.id.cell_daily_home_history_result;
      NexaBold cellDailyHomeHistoryResult = ViewBindings.findChildViewById(rootView, id);
      if (cellDailyHomeHistoryResult == null) {
        break missingId;
      }

      id = R.id.cell_daily_home_history_search_iv;
      ImageView cellDailyHomeHistorySearchIv = ViewBindings.findChildViewById(rootView, id);
      if (cellDailyHomeHistorySearchIv == null) {
        break missingId;
      }

      id = R.id.cell_daily_home_history_separator;
      View cellDailyHomeHistorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellDailyHomeHistorySeparator == null) {
        break missingId;
      }

      id = R.id.cell_daily_home_history_zone;
      NexaBold cellDailyHomeHistoryZone = ViewBindings.findChildViewById(rootView, id);
      if (cellDailyHomeHistoryZone == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new CellDailyHomeHistoryBinding((ConstraintLayout) rootView, cellDailyHomeHistoryDate,
          cellDailyHomeHistoryRank, cellDailyHomeHistoryResult, cellDailyHomeHistorySearchIv,
          cellDailyHomeHistorySeparator, cellDailyHomeHistoryZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
