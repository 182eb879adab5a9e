/*
 * Binds the cell_private_home_tour_empty layout: inflate builds the views, bind finds and checks
 * the single required NexaBold child, and the private constructor keeps it with the
 * ConstraintLayout root for callers to read.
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

public final class CellPrivateHomeTourEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold cellPrivateHomeTournamentsEmpty;

  private CellPrivateHomeTourEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellPrivateHomeTournamentsEmpty) {
    this.rootView = rootView;
    this.cellPrivateHomeTournamentsEmpty = cellPrivateHomeTournamentsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPrivateHomeTourEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPrivateHomeTourEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root; the parent, when given,
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.cell_private_home_tour_empty, parent, false);
    // A true attachToParent needs a non-null parent, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPrivateHomeTourEmptyBinding bind(@NonNull View rootView) {
    // required view id: cell_private_home_tournaments_empty
    NexaBold cellPrivateHomeTournamentsEmpty = ViewBindings.findChildViewById(rootView, R.id.cell_private_home_tournaments_empty);
    // findChildViewById returns null when no view under the root has this id, and that null is
    // turned into an exception naming the id.
    if (cellPrivateHomeTournamentsEmpty == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_private_home_tournaments_empty)));
    }
    // The root is cast only after the child check passes, so a root of another type fails here
    // with ClassCastException.
    return new CellPrivateHomeTourEmptyBinding((ConstraintLayout) rootView,
        cellPrivateHomeTournamentsEmpty);
  }
}
