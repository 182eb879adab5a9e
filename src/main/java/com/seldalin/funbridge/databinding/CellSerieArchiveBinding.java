/*
 * Wraps the cell_serie_archive layout so callers reach its ten child views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands the root to
 * bind. bind looks up every child in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first absent id. Once built, the holder only hands out the same
 * view references. No other state is kept or shared.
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

public final class CellSerieArchiveBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's View return type
   * to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is set once in the constructor and was proven non-null
   * by bind, so code using the holder can skip null checks.
   */
  @NonNull
  public final ImageView cellSeriesArchiveArrowRight;

  @NonNull
  public final NexaBold cellSeriesArchiveDate;

  @NonNull
  public final ConstraintLayout cellSeriesArchiveHeader;

  @NonNull
  public final ImageView cellSeriesArchiveHeaderIv;

  @NonNull
  public final NexaBold cellSeriesArchiveHeaderPeriodTv;

  @NonNull
  public final View cellSeriesArchiveHeaderSeparator;

  @NonNull
  public final NexaBold cellSeriesArchiveRank;

  @NonNull
  public final NexaBold cellSeriesArchiveResult;

  @NonNull
  public final ConstraintLayout cellSeriesArchiveResultContainer;

  @NonNull
  public final View cellSeriesArchiveSeparator;

  /**
   * Private, so bind is the only way to get an instance and every instance has passed all ten
   * lookups.
   */
  private CellSerieArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellSeriesArchiveArrowRight, @NonNull NexaBold cellSeriesArchiveDate,
      @NonNull ConstraintLayout cellSeriesArchiveHeader, @NonNull ImageView cellSeriesArchiveHeaderIv,
      @NonNull NexaBold cellSeriesArchiveHeaderPeriodTv, @NonNull View cellSeriesArchiveHeaderSeparator,
      @NonNull NexaBold cellSeriesArchiveRank, @NonNull NexaBold cellSeriesArchiveResult,
      @NonNull ConstraintLayout cellSeriesArchiveResultContainer,
      @NonNull View cellSeriesArchiveSeparator) {
    this.rootView = rootView;
    this.cellSeriesArchiveArrowRight = cellSeriesArchiveArrowRight;
    this.cellSeriesArchiveDate = cellSeriesArchiveDate;
    this.cellSeriesArchiveHeader = cellSeriesArchiveHeader;
    this.cellSeriesArchiveHeaderIv = cellSeriesArchiveHeaderIv;
    this.cellSeriesArchiveHeaderPeriodTv = cellSeriesArchiveHeaderPeriodTv;
    this.cellSeriesArchiveHeaderSeparator = cellSeriesArchiveHeaderSeparator;
    this.cellSeriesArchiveRank = cellSeriesArchiveRank;
    this.cellSeriesArchiveResult = cellSeriesArchiveResult;
    this.cellSeriesArchiveResultContainer = cellSeriesArchiveResultContainer;
    this.cellSeriesArchiveSeparator = cellSeriesArchiveSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSerieArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSerieArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type,
    // while false stops it attaching; attaching by hand below means bind always receives the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.cell_serie_archive, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so that pairing
      // requires a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSerieArchiveBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error can name it.
    int id;
    // The labelled block lets every failed lookup share one error path below, while a full success
    // returns from inside the block.
    missingId: {
      id = R.id.cell_series_archive_arrow_right;
      // The view's type comes from the variable it is assigned to, so a view of another class
      // under this id fails with ClassCastException, not with the missing-view error.
      ImageView cellSeriesArchiveArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriesArchiveArrowRight == null) {
        break missingId;
      }

      id = R.id.cell_series_archive_date;
      NexaBold cellSeriesArchiveDate = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriesArchiveDate == null) {
        break missingId;
      }

      id = R.id.cell_series_archive_header;
      ConstraintLayout cellSeriesArchiveHeader = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriesArchiveHeader == null) {
        break missingId;
      }

      id = R.id.cell_series_archive_header_iv;
      ImageView cellSeriesArchiveHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriesArchiveHeaderIv == null) {
        break missingId;
      }

      id = R.id.cell_series_archive_header_period_tv;
      NexaBold cellSeriesArchiveHeaderPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriesArchiveHeaderPeriodTv == null) {
        break missingId;
      }

      id = R.id.cell_series_archive_header_separator;
      View cellSeriesArchiveHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriesArchiveHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.cell_series_archive_rank;
      NexaBold cellSeriesArchiveRank = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriesArchiveRank == null) {
        break missingId;
      }

      id = R.id.cell_series_archive_result;
      NexaBold cellSeriesArchiveResult = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriesArchiveResult == null) {
        break missingId;
      }

      id = R.id.cell_series_archive_result_container;
      ConstraintLayout cellSeriesArchiveResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriesArchiveResultContainer == null) {
        break missingId;
      }

      id = R.id.cell_series_archive_separator;
      View cellSeriesArchiveSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellSeriesArchiveSeparator == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast means bind on a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new CellSerieArchiveBinding((ConstraintLayout) rootView, cellSeriesArchiveArrowRight,
          cellSeriesArchiveDate, cellSeriesArchiveHeader, cellSeriesArchiveHeaderIv,
          cellSeriesArchiveHeaderPeriodTv, cellSeriesArchiveHeaderSeparator, cellSeriesArchiveRank,
          cellSeriesArchiveResult, cellSeriesArchiveResultContainer, cellSeriesArchiveSeparator);
    }
    // Here id still holds the first id whose lookup failed: if both the header and the rank are
    // absent, the header is checked earlier and is the one named. getResourceName gives the full
    // package:type/name form, which makes the message easy to trace back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
