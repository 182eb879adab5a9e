/*
 * Gives typed, non-null access to seven KnockoutTableCellView children of the
 * cell_knockout_table_tablet layout and to its ConstraintLayout root. Both inflate overloads
 * inflate the layout and pass the root to bind; bind can also be called on a root inflated
 * elsewhere. bind resolves the seven ids in a fixed order and builds the binding only if all of
 * them are found; otherwise it throws, naming the first id that was missing.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.elimination.KnockoutTableCellView;

/**
 * Implements ViewBinding through getRoot; the seven cells are public final fields set once by the
 * private constructor.
 */
public final class CellKnockoutTableTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cell fields differ only in their numeric suffix, which mirrors the _1_1 to _3_1 ids: four
   * with first number 1, two with 2 and one with 3.
   */
  @NonNull
  public final KnockoutTableCellView cellTableTabletView11;

  @NonNull
  public final KnockoutTableCellView cellTableTabletView12;

  @NonNull
  public final KnockoutTableCellView cellTableTabletView13;

  @NonNull
  public final KnockoutTableCellView cellTableTabletView14;

  @NonNull
  public final KnockoutTableCellView cellTableTabletView21;

  @NonNull
  public final KnockoutTableCellView cellTableTabletView22;

  @NonNull
  public final KnockoutTableCellView cellTableTabletView31;

  /**
   * Every cell parameter has the same type, so passing two of them in the wrong order would still
   * compile and silently bind one cell to another's field; the call in bind must keep this order.
   */
  private CellKnockoutTableTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull KnockoutTableCellView cellTableTabletView11,
      @NonNull KnockoutTableCellView cellTableTabletView12,
      @NonNull KnockoutTableCellView cellTableTabletView13,
      @NonNull KnockoutTableCellView cellTableTabletView14,
      @NonNull KnockoutTableCellView cellTableTabletView21,
      @NonNull KnockoutTableCellView cellTableTabletView22,
      @NonNull KnockoutTableCellView cellTableTabletView31) {
    this.rootView = rootView;
    this.cellTableTabletView11 = cellTableTabletView11;
    this.cellTableTabletView12 = cellTableTabletView12;
    this.cellTableTabletView13 = cellTableTabletView13;
    this.cellTableTabletView14 = cellTableTabletView14;
    this.cellTableTabletView21 = cellTableTabletView21;
    this.cellTableTabletView22 = cellTableTabletView22;
    this.cellTableTabletView31 = cellTableTabletView31;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellKnockoutTableTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellKnockoutTableTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; the parent, if given, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.cell_knockout_table_tablet, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellKnockoutTableTabletBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in the order 1_1, 1_2, 1_3, 1_4, 2_1, 2_2, 3_1. With both 1_3 and 3_1
      // missing, for example, the exception names 1_3.
      id = R.id.cell_table_tablet_view_1_1;
      // The generic return type is inferred from this assignment, so a view with this id that is
      // not a KnockoutTableCellView throws a ClassCastException here instead of failing the null
      // check.
      KnockoutTableCellView cellTableTabletView11 = ViewBindings.findChildViewById(rootView, id);
      if (cellTableTabletView11 == null) {
        break missingId;
      }

      id = R.id.cell_table_tablet_view_1_2;
      KnockoutTableCellView cellTableTabletView12 = ViewBindings.findChildViewById(rootView, id);
      if (cellTableTabletView12 == null) {
        break missingId;
      }

      id = R.id.cell_table_tablet_view_1_3;
      KnockoutTableCellView cellTableTabletView13 = ViewBindings.findChildViewById(rootView, id);
      if (cellTableTabletView13 == null) {
        break missingId;
      }

      id = R.id.cell_table_tablet_view_1_4;
      KnockoutTableCellView cellTableTabletView14 = ViewBindings.findChildViewById(rootView, id);
      if (cellTableTabletView14 == null) {
        break missingId;
      }

      id = R.id.cell_table_tablet_view_2_1;
      KnockoutTableCellView cellTableTabletView21 = ViewBindings.findChildViewById(rootView, id);
      if (cellTableTabletView21 == null) {
        break missingId;
      }

      id = R.id.cell_table_tablet_view_2_2;
      KnockoutTableCellView cellTableTabletView22 = ViewBindings.findChildViewById(rootView, id);
      if (cellTableTabletView22 == null) {
        break missingId;
      }

      id = R.id.cell_table_tablet_view_3_1;
      KnockoutTableCellView cellTableTabletView31 = ViewBindings.findChildViewById(rootView, id);
      if (cellTableTabletView31 == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point; the cast still throws a ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new CellKnockoutTableTabletBinding((ConstraintLayout) rootView, cellTableTabletView11,
          cellTableTabletView12, cellTableTabletView13, cellTableTabletView14, cellTableTabletView21,
          cellTableTabletView22, cellTableTabletView31);
    }
    // id still holds the id whose lookup failed, because each break happens right after that id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
