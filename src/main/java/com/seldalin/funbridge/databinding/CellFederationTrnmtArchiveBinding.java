/*
 * Binds the seven views of the cell_federation_trnmt_archive layout to typed fields. Both inflate
 * methods inflate that layout and end in bind, which also accepts a root inflated elsewhere. bind
 * looks up each view under the root in field order and throws a NullPointerException naming the
 * first one that is missing. Otherwise it returns an instance whose views are all non-null and
 * never reassigned.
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
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Only bind builds instances, through the private constructor, so every instance holds all seven
 * views.
 */
public final class CellFederationTrnmtArchiveBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The date view is the only NexaXBold field; the other text views are NexaBold. A view in the
   * layout whose class does not match its field's type fails with a ClassCastException inside
   * bind.
   */
  @NonNull
  public final NexaXBold cellFederationTrnmtArchiveDateTv;

  @NonNull
  public final ImageView cellFederationTrnmtArchiveIv;

  @NonNull
  public final NexaBold cellFederationTrnmtArchiveNameTv;

  @NonNull
  public final NexaBold cellFederationTrnmtArchivePointsTv;

  @NonNull
  public final NexaBold cellFederationTrnmtArchiveRankTv;

  @NonNull
  public final NexaBold cellFederationTrnmtArchiveResultTv;

  /**
   * Typed as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View cellFederationTrnmtArchiveSeparator;

  private CellFederationTrnmtArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaXBold cellFederationTrnmtArchiveDateTv,
      @NonNull ImageView cellFederationTrnmtArchiveIv,
      @NonNull NexaBold cellFederationTrnmtArchiveNameTv,
      @NonNull NexaBold cellFederationTrnmtArchivePointsTv,
      @NonNull NexaBold cellFederationTrnmtArchiveRankTv,
      @NonNull NexaBold cellFederationTrnmtArchiveResultTv,
      @NonNull View cellFederationTrnmtArchiveSeparator) {
    this.rootView = rootView;
    this.cellFederationTrnmtArchiveDateTv = cellFederationTrnmtArchiveDateTv;
    this.cellFederationTrnmtArchiveIv = cellFederationTrnmtArchiveIv;
    this.cellFederationTrnmtArchiveNameTv = cellFederationTrnmtArchiveNameTv;
    this.cellFederationTrnmtArchivePointsTv = cellFederationTrnmtArchivePointsTv;
    this.cellFederationTrnmtArchiveRankTv = cellFederationTrnmtArchiveRankTv;
    this.cellFederationTrnmtArchiveResultTv = cellFederationTrnmtArchiveResultTv;
    this.cellFederationTrnmtArchiveSeparator = cellFederationTrnmtArchiveSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static CellFederationTrnmtArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, supplies layout params. It must be non-null when attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static CellFederationTrnmtArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the cell root. With true, inflate would return
    // parent, and bind would search from there.
    View root = inflater.inflate(R.layout.cell_federation_trnmt_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws after the cell has already been
    // attached.
    return bind(root);
  }

  @NonNull
  public static CellFederationTrnmtArchiveBinding bind(@NonNull View rootView) {
    // Looks up each view; the first missing one breaks out and is reported by id.
    int id;
    // id tracks the most recent lookup. For example, if the date, image and name views are found
    // but the points view is not, id holds the points id and the message names
    // cell_federation_trnmt_archive_points_tv.
    missingId: {
      id = R.id.cell_federation_trnmt_archive_date_tv;
      NexaXBold cellFederationTrnmtArchiveDateTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtArchiveDateTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_archive_iv;
      ImageView cellFederationTrnmtArchiveIv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtArchiveIv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_archive_name_tv;
      NexaBold cellFederationTrnmtArchiveNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtArchiveNameTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_archive_points_tv;
      NexaBold cellFederationTrnmtArchivePointsTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtArchivePointsTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_archive_rank_tv;
      NexaBold cellFederationTrnmtArchiveRankTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtArchiveRankTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_archive_result_tv;
      NexaBold cellFederationTrnmtArchiveResultTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtArchiveResultTv == null) {
        break missingId;
      }

      id = R.id.cell_federation_trnmt_archive_separator;
      View cellFederationTrnmtArchiveSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationTrnmtArchiveSeparator == null) {
        break missingId;
      }

      // Reached only when no check broke out. Every field is then non-null.
      return new CellFederationTrnmtArchiveBinding((ConstraintLayout) rootView,
          cellFederationTrnmtArchiveDateTv, cellFederationTrnmtArchiveIv,
          cellFederationTrnmtArchiveNameTv, cellFederationTrnmtArchivePointsTv,
          cellFederationTrnmtArchiveRankTv, cellFederationTrnmtArchiveResultTv,
          cellFederationTrnmtArchiveSeparator);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
