/*
 * Binds the cell_mini_bridge_home_label layout, holding the ConstraintLayout root and one
 * BebasNeueBold text view as fields; an instance is made either through inflate, which always ends
 * in bind, or through bind on an existing view.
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
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;

public final class CellMiniBridgeHomeLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BebasNeueBold cellMiniBridgeHomeLabelTv;

  private CellMiniBridgeHomeLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull BebasNeueBold cellMiniBridgeHomeLabelTv) {
    this.rootView = rootView;
    this.cellMiniBridgeHomeLabelTv = cellMiniBridgeHomeLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMiniBridgeHomeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMiniBridgeHomeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the cell root needs attachToRoot false; addView then attaches on request, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.cell_mini_bridge_home_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMiniBridgeHomeLabelBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, a break always means cell_mini_bridge_home_label_tv was not
    // found, and that name goes into the exception message.
    missingId: {
      id = R.id.cell_mini_bridge_home_label_tv;
      BebasNeueBold cellMiniBridgeHomeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (cellMiniBridgeHomeLabelTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new CellMiniBridgeHomeLabelBinding((ConstraintLayout) rootView,
          cellMiniBridgeHomeLabelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
