/*
 * Holds references to the five required child views of the division-history cell layout. inflate
 * creates the hierarchy from R.layout.cell_team_tournament_division_history, optionally adds it to
 * a parent, and passes it to bind. bind finds each child by id in a fixed order and builds the
 * binding only when all five exist. Otherwise it throws with the resource name of the missing id.
 * The fields never change after construction.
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
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Constructed only through bind. getRoot returns the ConstraintLayout the cell was inflated as.
 */
public final class CellTeamTournamentDivisionHistoryBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ConstraintLayout cellTeamTournamentDivisionHistoryDivisionContainer;

@NonNull
public final ImageView cellTeamTournamentDivisionHistoryDivisionIv;

@NonNull
public final NexaBold cellTeamTournamentDivisionHistoryPeriod;

@NonNull
public final ImageView cellTeamTournamentDivisionHistoryProjectionIv;

@NonNull
public final View cellTeamTournamentDivisionHistorySeparator;

private CellTeamTournamentDivisionHistoryBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout cellTeamTournamentDivisionHistoryDivisionContainer,
    @NonNull ImageView cellTeamTournamentDivisionHistoryDivisionIv,
    @NonNull NexaBold cellTeamTournamentDivisionHistoryPeriod,
    @NonNull ImageView cellTeamTournamentDivisionHistoryProjectionIv,
    @NonNull View cellTeamTournamentDivisionHistorySeparator) {
  this.rootView = rootView;
  this.cellTeamTournamentDivisionHistoryDivisionContainer = cellTeamTournamentDivisionHistoryDivisionContainer;
  this.cellTeamTournamentDivisionHistoryDivisionIv = cellTeamTournamentDivisionHistoryDivisionIv;
  this.cellTeamTournamentDivisionHistoryPeriod = cellTeamTournamentDivisionHistoryPeriod;
  this.cellTeamTournamentDivisionHistoryProjectionIv = cellTeamTournamentDivisionHistoryProjectionIv;
  this.cellTeamTournamentDivisionHistorySeparator = cellTeamTournamentDivisionHistorySeparator;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static CellTeamTournamentDivisionHistoryBinding inflate(
    @NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * parent supplies layout params during inflation. It must be non-null when attachToParent is true,
 * since addView is then called on it.
 */
@NonNull
public static CellTeamTournamentDivisionHistoryBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot stays false, so this call returns the cell root. The manual addView below
  // attaches it without changing what bind receives.
  View root = inflater.inflate(R.layout.cell_team_tournament_division_history, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * rootView must be a ConstraintLayout, because it is cast to one when the binding is built.
 */
@NonNull
public static CellTeamTournamentDivisionHistoryBinding bind(@NonNull View rootView) {
  // A missing required view breaks out with its id still in "id".
  int id;
  // Lookups run in this order: container, division image, period, projection image, separator. The
  // first one that returns null ends the block and leaves its id for the error message.
  missingId: {
    id = R.id.cell_team_tournament_division_history_division_container;
    ConstraintLayout cellTeamTournamentDivisionHistoryDivisionContainer = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentDivisionHistoryDivisionContainer == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_division_history_division_iv;
    ImageView cellTeamTournamentDivisionHistoryDivisionIv = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentDivisionHistoryDivisionIv == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_division_history_period;
    NexaBold cellTeamTournamentDivisionHistoryPeriod = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentDivisionHistoryPeriod == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_division_history_projection_iv;
    ImageView cellTeamTournamentDivisionHistoryProjectionIv = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentDivisionHistoryProjectionIv == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_division_history_separator;
    View cellTeamTournamentDivisionHistorySeparator = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentDivisionHistorySeparator == null) {
      break missingId;
    }

    // Reached only when all five lookups returned non-null views.
    return new CellTeamTournamentDivisionHistoryBinding((ConstraintLayout) rootView,
        cellTeamTournamentDivisionHistoryDivisionContainer,
        cellTeamTournamentDivisionHistoryDivisionIv, cellTeamTournamentDivisionHistoryPeriod,
        cellTeamTournamentDivisionHistoryProjectionIv,
        cellTeamTournamentDivisionHistorySeparator);
  }
  // Converts the id left by the failed lookup into its resource name. For example, it gives the
  // name of R.id.cell_team_tournament_division_history_period when that view is absent.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
