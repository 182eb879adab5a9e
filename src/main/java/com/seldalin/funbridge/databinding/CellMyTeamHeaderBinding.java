/*
 * Binds the cell_my_team_header layout to a typed holder. inflate builds the views and hands the
 * root to bind, which finds and checks the one required child. The private constructor then stores
 * the root and that child, so callers reach them as fields instead of looking them up by id.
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

public final class CellMyTeamHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold cellMyTeamHeaderTv;

  private CellMyTeamHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellMyTeamHeaderTv) {
    this.rootView = rootView;
    this.cellMyTeamHeaderTv = cellMyTeamHeaderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyTeamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyTeamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent, and bind always receives the right view; the parent only supplies layout
    // parameters here.
    View root = inflater.inflate(R.layout.cell_my_team_header, parent, false);
    // A true attachToParent needs a non-null parent, because the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyTeamHeaderBinding bind(@NonNull View rootView) {
    // required view id: cell_my_team_header_tv
    NexaBold cellMyTeamHeaderTv = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_header_tv);
    if (cellMyTeamHeaderTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_header_tv)));
    }
    // The root is cast only after the child check, so a root that is not a ConstraintLayout fails
    // here with ClassCastException.
    return new CellMyTeamHeaderBinding((ConstraintLayout) rootView, cellMyTeamHeaderTv );
  }
}
