/*
 * Binds the empty invites cell, a layout with no bound children, so the binding holds only its
 * root ConstraintLayout. inflate creates it from R.layout.cell_team_tournament_invites_empty and
 * passes it to bind.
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

public final class CellTeamTournamentInvitesEmptyBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

private CellTeamTournamentInvitesEmptyBinding(@NonNull ConstraintLayout rootView) {
  this.rootView = rootView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static CellTeamTournamentInvitesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static CellTeamTournamentInvitesEmptyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflates without attaching, so the cell root is returned. The addView below attaches it when
  // asked, which needs a non-null parent.
  View root = inflater.inflate(R.layout.cell_team_tournament_invites_empty, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static CellTeamTournamentInvitesEmptyBinding bind(@NonNull View rootView) {
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // The cast requires the layout root to be a ConstraintLayout.
  return new CellTeamTournamentInvitesEmptyBinding((ConstraintLayout) rootView);
}
}
