/*
 * Inflates or wraps the cell_spinner_image layout and binds its single image view, failing at once
 * if that view is absent.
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

public final class CellSpinnerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cellSpinnerImageIv;

  private CellSpinnerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cellSpinnerImageIv) {
    this.rootView = rootView;
    this.cellSpinnerImageIv = cellSpinnerImageIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSpinnerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached cell with no parent; the caller attaches getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSpinnerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_spinner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSpinnerImageBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is a direct if rather than a labelled block, and this
    // is the only ID that can be reported.
    int id = R.id.cell_spinner_image_iv;
    ImageView cellSpinnerImageIv = ViewBindings.findChildViewById(rootView, id);
    if (cellSpinnerImageIv == null) {
      // The ID is turned into its resource name so the exception names the view that was not
      // found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException even though the
    // image was already found.
    return new CellSpinnerImageBinding((ConstraintLayout) rootView, cellSpinnerImageIv);
  }
}
