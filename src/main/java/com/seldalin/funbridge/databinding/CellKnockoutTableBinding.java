/*
 * Binds the single KnockoutTableCellView of the cell_knockout_table layout. It inflates and binds
 * the same way as the other bindings, so a missing cell_table_cell_view id ends in a
 * NullPointerException that names it.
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

public final class CellKnockoutTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KnockoutTableCellView cellTableCellView;

  private CellKnockoutTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull KnockoutTableCellView cellTableCellView) {
    this.rootView = rootView;
    this.cellTableCellView = cellTableCellView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellKnockoutTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellKnockoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent. A non-null
    // parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_knockout_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellKnockoutTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell_table_cell_view;
      // Returns null when no view below rootView has this id. The assignment then casts to
      // KnockoutTableCellView, so a view of another class under the id fails here.
      KnockoutTableCellView cellTableCellView = ViewBindings.findChildViewById(rootView, id);
      if (cellTableCellView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CellKnockoutTableBinding((ConstraintLayout) rootView, cellTableCellView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
