/*
 * Binds the cell_private_home_archive layout into a holder of six child views plus the root.
 * inflate builds the views and passes the root to bind. bind finds each child by id in a fixed
 * order and throws at the first one that is missing. It then passes them to the private
 * constructor, so a binding exists only when all six were found. Callers fill and style the row
 * through the public final fields.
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

public final class CellPrivateHomeArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child bound as NexaXBold; the name, rank and result views are NexaBold, so code that
   * treats them alike must go through a shared supertype.
   */
  @NonNull
  public final NexaXBold cellPrivateHomeArchiveDate;

  @NonNull
  public final NexaBold cellPrivateHomeArchiveName;

  @NonNull
  public final NexaBold cellPrivateHomeArchiveRank;

  @NonNull
  public final NexaBold cellPrivateHomeArchiveResult;

  @NonNull
  public final ImageView cellPrivateHomeArchiveSearch;

  @NonNull
  public final View cellPrivateHomeArchiveSeparator;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private CellPrivateHomeArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaXBold cellPrivateHomeArchiveDate,
      @NonNull NexaBold cellPrivateHomeArchiveName, @NonNull NexaBold cellPrivateHomeArchiveRank,
      @NonNull NexaBold cellPrivateHomeArchiveResult, @NonNull ImageView cellPrivateHomeArchiveSearch,
      @NonNull View cellPrivateHomeArchiveSeparator) {
    this.rootView = rootView;
    this.cellPrivateHomeArchiveDate = cellPrivateHomeArchiveDate;
    this.cellPrivateHomeArchiveName = cellPrivateHomeArchiveName;
    this.cellPrivateHomeArchiveRank = cellPrivateHomeArchiveRank;
    this.cellPrivateHomeArchiveResult = cellPrivateHomeArchiveResult;
    this.cellPrivateHomeArchiveSearch = cellPrivateHomeArchiveSearch;
    this.cellPrivateHomeArchiveSeparator = cellPrivateHomeArchiveSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPrivateHomeArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no layout parameters for the root; whoever adds
    // it to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPrivateHomeArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row's own root comes back instead of the parent, which bind
    // expects.
    View root = inflater.inflate(R.layout.cell_private_home_archive, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since the parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPrivateHomeArchiveBinding bind(@NonNull View rootView) {
    // required view id: cell_private_home_archive_date
    NexaXBold cellPrivateHomeArchiveDate = ViewBindings.findChildViewById(rootView, R.id.cell_private_home_archive_date);
    // Lookups search inside the root's children, not the root itself, and run in field order, so
    // the first missing id in this sequence is the one named in the exception.
    if (cellPrivateHomeArchiveDate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_home_archive_date)));
    }
    // required view id: cell_private_home_archive_name
    NexaBold cellPrivateHomeArchiveName = ViewBindings.findChildViewById(rootView, R.id.cell_private_home_archive_name);
    // The cast to the declared type happens at the assignment above, so a view with this id of a
    // different class fails with ClassCastException before this check.
    if (cellPrivateHomeArchiveName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_home_archive_name)));
    }
    // required view id: cell_private_home_archive_rank
    NexaBold cellPrivateHomeArchiveRank = ViewBindings.findChildViewById(rootView, R.id.cell_private_home_archive_rank);
    if (cellPrivateHomeArchiveRank == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_home_archive_rank)));
    }
    // required view id: cell_private_home_archive_result
    NexaBold cellPrivateHomeArchiveResult = ViewBindings.findChildViewById(rootView, R.id.cell_private_home_archive_result);
    if (cellPrivateHomeArchiveResult == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_home_archive_result)));
    }
    // required view id: cell_private_home_archive_search
    ImageView cellPrivateHomeArchiveSearch = ViewBindings.findChildViewById(rootView, R.id.cell_private_home_archive_search);
    // Bound as ImageView, so the layout's view with this id must be an ImageView or a subclass.
    if (cellPrivateHomeArchiveSearch == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_home_archive_search)));
    }
    // required view id: cell_private_home_archive_separator
    View cellPrivateHomeArchiveSeparator = ViewBindings.findChildViewById(rootView, R.id.cell_private_home_archive_separator);
    // Declared as plain View, so any view class with this id is accepted; only its absence fails.
    if (cellPrivateHomeArchiveSeparator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_home_archive_separator)));
    }
    // The root cast to ConstraintLayout happens only after all six children were found. Three
    // arguments share the type NexaBold, so their order must follow the constructor's parameter
    // order exactly.
    return new CellPrivateHomeArchiveBinding((ConstraintLayout) rootView,
        cellPrivateHomeArchiveDate, cellPrivateHomeArchiveName, cellPrivateHomeArchiveRank,
        cellPrivateHomeArchiveResult, cellPrivateHomeArchiveSearch, cellPrivateHomeArchiveSeparator);
  }
}
