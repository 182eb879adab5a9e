/*
 * Binds the empty-state cell layout, which exposes no child views, so the binding holds only its
 * root ConstraintLayout. inflate creates the view from
 * R.layout.cell_team_tournament_all_teams_empty and hands it to bind, which checks for null and
 * casts.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.seldalin.funbridge.R;

public final class CellTeamTournamentAllTeamsEmptyBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

private CellTeamTournamentAllTeamsEmptyBinding(@NonNull ConstraintLayout rootView) {
  this.rootView = rootView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static CellTeamTournamentAllTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static CellTeamTournamentAllTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The root is added to parent by hand, so the returned view is the cell itself and not parent.
  View root = inflater.inflate(R.layout.cell_team_tournament_all_teams_empty, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static CellTeamTournamentAllTeamsEmptyBinding bind(@NonNull View rootView) {
  // The explicit check throws a NullPointerException named "rootView", even though the parameter
  // is annotated non-null.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  return new CellTeamTournamentAllTeamsEmptyBinding((ConstraintLayout) rootView);
}
}
