/*
 * Binds the invites header cell, whose only bound child is a single BebasNeueBold view. inflate
 * builds the cell from R.layout.cell_team_tournament_invites_header and hands the root to bind.
 * bind looks up that child and throws with its resource name if it is absent.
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

public final class CellTeamTournamentInvitesHeaderBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Required child. bind fails before construction if the layout has no view with
 * R.id.cell_team_tournament_invites_header_tv.
 */
@NonNull
public final BebasNeueBold cellTeamTournamentInvitesHeaderTv;

private CellTeamTournamentInvitesHeaderBinding(@NonNull ConstraintLayout rootView,
    @NonNull BebasNeueBold cellTeamTournamentInvitesHeaderTv) {
  this.rootView = rootView;
  this.cellTeamTournamentInvitesHeaderTv = cellTeamTournamentInvitesHeaderTv;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static CellTeamTournamentInvitesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static CellTeamTournamentInvitesHeaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The view is attached manually below when requested, so the returned root is the header itself.
  // parent must then be non-null.
  View root = inflater.inflate(R.layout.cell_team_tournament_invites_header, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static CellTeamTournamentInvitesHeaderBinding bind(@NonNull View rootView) {
  // A missing required view breaks out with its id still in "id".
  int id;
  // With a single lookup, the block either returns a binding or exits with id set to the header
  // view's id for the error.
  missingId: {
    id = R.id.cell_team_tournament_invites_header_tv;
    BebasNeueBold cellTeamTournamentInvitesHeaderTv = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentInvitesHeaderTv == null) {
      break missingId;
    }

    return new CellTeamTournamentInvitesHeaderBinding((ConstraintLayout) rootView,
        cellTeamTournamentInvitesHeaderTv);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
