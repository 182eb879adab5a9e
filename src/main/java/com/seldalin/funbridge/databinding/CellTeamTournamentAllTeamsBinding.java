/*
 * Wraps one inflated list cell and keeps direct references to its eleven required child views, so
 * callers can fill the cell without looking views up again. The two inflate methods build the view
 * hierarchy from R.layout.cell_team_tournament_all_teams and pass its root to bind. bind finds
 * each child by id and creates the binding only if every child is present. The fields are final
 * and set once in the private constructor, so a binding stays tied to the views it was built from.
 * If the layout lacks any listed id, bind throws instead of returning a partial binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Instances come only from bind, because the constructor is private. getRoot meets the ViewBinding
 * contract by returning the cell's outer ConstraintLayout.
 */
public final class CellTeamTournamentAllTeamsBinding implements ViewBinding {
/**
 * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so binding a
 * root of any other type fails with ClassCastException.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView cellTeamTournamentAllTeamsArrow;

@NonNull
public final NexaXBold cellTeamTournamentAllTeamsCapitaine;

@NonNull
public final ImageView cellTeamTournamentAllTeamsDivision;

@NonNull
public final FrameLayout cellTeamTournamentAllTeamsDivisionContainer;

@NonNull
public final ImageView cellTeamTournamentAllTeamsFlag;

@NonNull
public final FrameLayout cellTeamTournamentAllTeamsFlagContainer;

@NonNull
public final ShapeableImageView cellTeamTournamentAllTeamsIcon;

@NonNull
public final ConstraintLayout cellTeamTournamentAllTeamsInfoContainer;

@NonNull
public final NexaXBold cellTeamTournamentAllTeamsMemberCount;

@NonNull
public final NexaBold cellTeamTournamentAllTeamsName;

@NonNull
public final View cellTeamTournamentAllTeamsSeparator;

/**
 * Only stores references. bind has already done the null and type checks, which is why every
 * parameter here is non-null.
 */
private CellTeamTournamentAllTeamsBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView cellTeamTournamentAllTeamsArrow,
    @NonNull NexaXBold cellTeamTournamentAllTeamsCapitaine,
    @NonNull ImageView cellTeamTournamentAllTeamsDivision,
    @NonNull FrameLayout cellTeamTournamentAllTeamsDivisionContainer,
    @NonNull ImageView cellTeamTournamentAllTeamsFlag,
    @NonNull FrameLayout cellTeamTournamentAllTeamsFlagContainer,
    @NonNull ShapeableImageView cellTeamTournamentAllTeamsIcon,
    @NonNull ConstraintLayout cellTeamTournamentAllTeamsInfoContainer,
    @NonNull NexaXBold cellTeamTournamentAllTeamsMemberCount,
    @NonNull NexaBold cellTeamTournamentAllTeamsName,
    @NonNull View cellTeamTournamentAllTeamsSeparator) {
  this.rootView = rootView;
  this.cellTeamTournamentAllTeamsArrow = cellTeamTournamentAllTeamsArrow;
  this.cellTeamTournamentAllTeamsCapitaine = cellTeamTournamentAllTeamsCapitaine;
  this.cellTeamTournamentAllTeamsDivision = cellTeamTournamentAllTeamsDivision;
  this.cellTeamTournamentAllTeamsDivisionContainer = cellTeamTournamentAllTeamsDivisionContainer;
  this.cellTeamTournamentAllTeamsFlag = cellTeamTournamentAllTeamsFlag;
  this.cellTeamTournamentAllTeamsFlagContainer = cellTeamTournamentAllTeamsFlagContainer;
  this.cellTeamTournamentAllTeamsIcon = cellTeamTournamentAllTeamsIcon;
  this.cellTeamTournamentAllTeamsInfoContainer = cellTeamTournamentAllTeamsInfoContainer;
  this.cellTeamTournamentAllTeamsMemberCount = cellTeamTournamentAllTeamsMemberCount;
  this.cellTeamTournamentAllTeamsName = cellTeamTournamentAllTeamsName;
  this.cellTeamTournamentAllTeamsSeparator = cellTeamTournamentAllTeamsSeparator;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static CellTeamTournamentAllTeamsBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * When attachToParent is true, parent must be non-null, because addView is called on it directly.
 */
@NonNull
public static CellTeamTournamentAllTeamsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // With attachToRoot false, inflate returns the layout's own root and still uses parent to build
  // its layout params. Attaching through LayoutInflater instead would return parent, which bind
  // could not use.
  View root = inflater.inflate(R.layout.cell_team_tournament_all_teams, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Looks up each child in a fixed order and returns a binding only when all eleven are found. If
 * several are missing, the order decides which id is reported.
 */
@NonNull
public static CellTeamTournamentAllTeamsBinding bind(@NonNull View rootView) {
  // A missing required view breaks out with its id still in "id".
  int id;
  // The labeled block lets each failed lookup jump straight to the error code after it, skipping
  // the constructor call. A successful run returns from inside the block and never reaches the
  // throw.
  missingId: {
    id = R.id.cell_team_tournament_all_teams_arrow;
    ImageView cellTeamTournamentAllTeamsArrow = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsArrow == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_all_teams_capitaine;
    NexaXBold cellTeamTournamentAllTeamsCapitaine = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsCapitaine == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_all_teams_division;
    ImageView cellTeamTournamentAllTeamsDivision = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsDivision == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_all_teams_division_container;
    FrameLayout cellTeamTournamentAllTeamsDivisionContainer = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsDivisionContainer == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_all_teams_flag;
    ImageView cellTeamTournamentAllTeamsFlag = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsFlag == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_all_teams_flag_container;
    FrameLayout cellTeamTournamentAllTeamsFlagContainer = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsFlagContainer == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_all_teams_icon;
    ShapeableImageView cellTeamTournamentAllTeamsIcon = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsIcon == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_all_teams_info_container;
    ConstraintLayout cellTeamTournamentAllTeamsInfoContainer = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsInfoContainer == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_all_teams_member_count;
    NexaXBold cellTeamTournamentAllTeamsMemberCount = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsMemberCount == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_all_teams_name;
    NexaBold cellTeamTournamentAllTeamsName = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsName == null) {
      break missingId;
    }

    id = R.id.cell_team_tournament_all_teams_separator;
    View cellTeamTournamentAllTeamsSeparator = ViewBindings.findChildViewById(rootView, id);
    if (cellTeamTournamentAllTeamsSeparator == null) {
      break missingId;
    }

    // Reached only after every lookup has succeeded, so none of the references passed here is
    // null.
    return new CellTeamTournamentAllTeamsBinding((ConstraintLayout) rootView,
        cellTeamTournamentAllTeamsArrow, cellTeamTournamentAllTeamsCapitaine,
        cellTeamTournamentAllTeamsDivision, cellTeamTournamentAllTeamsDivisionContainer,
        cellTeamTournamentAllTeamsFlag, cellTeamTournamentAllTeamsFlagContainer,
        cellTeamTournamentAllTeamsIcon, cellTeamTournamentAllTeamsInfoContainer,
        cellTeamTournamentAllTeamsMemberCount, cellTeamTournamentAllTeamsName,
        cellTeamTournamentAllTeamsSeparator);
  }
  // getResourceName turns the numeric id into its package:type/name form. For example, a missing
  // arrow reports the name of R.id.cell_team_tournament_all_teams_arrow rather than a bare
  // integer.
  String missingId = rootView.getResources().getResourceName(id);
  // A layout that does not match this binding fails here at bind time, rather than later at the
  // first use of a field.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
