/*
 * Binds the single NexaBold child of the cell_federation_trnmt_empty layout. Both inflate
 * overloads inflate the layout and pass the root to bind, the same path the other bindings take.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;

public final class CellFederationTrnmtEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold cellFederationEmptyTv;

  private CellFederationTrnmtEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellFederationEmptyTv) {
    this.rootView = rootView;
    this.cellFederationEmptyTv = cellFederationEmptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFederationTrnmtEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFederationTrnmtEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent. A non-null
    // parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_federation_trnmt_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFederationTrnmtEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required id. If it is missing, bind throws a NullPointerException naming
      // it; otherwise it returns a binding whose root is cast to ConstraintLayout.
      id = R.id.cell_federation_empty_tv;
      NexaBold cellFederationEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (cellFederationEmptyTv == null) {
        break missingId;
      }

      return new CellFederationTrnmtEmptyBinding((ConstraintLayout) rootView, cellFederationEmptyTv);
    }
    // Example: a layout without cell_federation_empty_tv yields a message ending in that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
