/*
 * Turns the cell_my_team_last_tournament layout into a holder of its thirteen named views plus the
 * root. Either inflate overload builds the views and passes the inflated root to bind. bind looks
 * up every child by id in a fixed order and stops at the first one missing. It then hands them all
 * to the private constructor, so a binding object only exists once every field is non-null.
 * Callers then fill the text views and toggle the two Group views through the public final fields,
 * with getRoot giving the row's ConstraintLayout.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the views
 * under the single root it was bound to.
 */
public final class CellMyTeamLastTournamentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaBold cellMyTeamLastTournamentsDateInterclub;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references at once; the
   * views it lists come from the layout, not from this class.
   */
  @NonNull
  public final Group cellMyTeamLastTournamentsGroup;

  /**
   * A second Group, separate from the first, so two sets of referenced views can be shown or
   * hidden independently.
   */
  @NonNull
  public final Group cellMyTeamLastTournamentsInterclubGroup;

  @NonNull
  public final NexaBold cellMyTeamLastTournamentsPeriod;

  @NonNull
  public final NexaBold cellMyTeamLastTournamentsPoints;

  @NonNull
  public final NexaBold cellMyTeamLastTournamentsPointsInterclub;

  @NonNull
  public final NexaBold cellMyTeamLastTournamentsRank;

  @NonNull
  public final NexaBold cellMyTeamLastTournamentsRankInterclub;

  @NonNull
  public final NexaBold cellMyTeamLastTournamentsResult;

  @NonNull
  public final NexaBold cellMyTeamLastTournamentsResultInterclub;

  @NonNull
  public final NexaBold cellMyTeamLastTournamentsRound;

  /**
   * The only ImageView in the cell; every other child except the two Groups and the separator is
   * bound as NexaBold.
   */
  @NonNull
  public final ImageView cellMyTeamLastTournamentsSearch;

  /**
   * Bound only as View, so nothing beyond the base View methods is available on it without a cast.
   */
  @NonNull
  public final View cellMyTeamLastTournamentsSeparator;

  /**
   * Private, so bind is the only way to create an instance and every argument has already passed
   * its null check.
   */
  private CellMyTeamLastTournamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaBold cellMyTeamLastTournamentsDateInterclub,
      @NonNull Group cellMyTeamLastTournamentsGroup,
      @NonNull Group cellMyTeamLastTournamentsInterclubGroup,
      @NonNull NexaBold cellMyTeamLastTournamentsPeriod,
      @NonNull NexaBold cellMyTeamLastTournamentsPoints,
      @NonNull NexaBold cellMyTeamLastTournamentsPointsInterclub,
      @NonNull NexaBold cellMyTeamLastTournamentsRank,
      @NonNull NexaBold cellMyTeamLastTournamentsRankInterclub,
      @NonNull NexaBold cellMyTeamLastTournamentsResult,
      @NonNull NexaBold cellMyTeamLastTournamentsResultInterclub,
      @NonNull NexaBold cellMyTeamLastTournamentsRound,
      @NonNull ImageView cellMyTeamLastTournamentsSearch,
      @NonNull View cellMyTeamLastTournamentsSeparator) {
    this.rootView = rootView;
    this.cellMyTeamLastTournamentsDateInterclub = cellMyTeamLastTournamentsDateInterclub;
    this.cellMyTeamLastTournamentsGroup = cellMyTeamLastTournamentsGroup;
    this.cellMyTeamLastTournamentsInterclubGroup = cellMyTeamLastTournamentsInterclubGroup;
    this.cellMyTeamLastTournamentsPeriod = cellMyTeamLastTournamentsPeriod;
    this.cellMyTeamLastTournamentsPoints = cellMyTeamLastTournamentsPoints;
    this.cellMyTeamLastTournamentsPointsInterclub = cellMyTeamLastTournamentsPointsInterclub;
    this.cellMyTeamLastTournamentsRank = cellMyTeamLastTournamentsRank;
    this.cellMyTeamLastTournamentsRankInterclub = cellMyTeamLastTournamentsRankInterclub;
    this.cellMyTeamLastTournamentsResult = cellMyTeamLastTournamentsResult;
    this.cellMyTeamLastTournamentsResultInterclub = cellMyTeamLastTournamentsResultInterclub;
    this.cellMyTeamLastTournamentsRound = cellMyTeamLastTournamentsRound;
    this.cellMyTeamLastTournamentsSearch = cellMyTeamLastTournamentsSearch;
    this.cellMyTeamLastTournamentsSeparator = cellMyTeamLastTournamentsSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyTeamLastTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build the root's layout parameters
    // from; whoever later adds the root to a container decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyTeamLastTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the row's own root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.cell_my_team_last_tournament, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root reaches bind whether or not it was attached, so both inflate overloads produce the
    // same checked binding.
    return bind(root);
  }

  @NonNull
  public static CellMyTeamLastTournamentBinding bind(@NonNull View rootView) {
    // required view id: cell_my_team_last_tournaments_date_interclub
    NexaBold cellMyTeamLastTournamentsDateInterclub = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_date_interclub);
    // findChildViewById looks inside each direct child of the root and its descendants, not at the
    // root itself, and returns null when no view has the id. Checks run in this order and throw at
    // the first gap, so if both period and rank were absent the message would name period.
    if (cellMyTeamLastTournamentsDateInterclub == null) {
      // getResourceName returns the full package:type/entry form of the id, so the message names
      // the missing view exactly.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_date_interclub)));
    }
    // required view id: cell_my_team_last_tournaments_group
    Group cellMyTeamLastTournamentsGroup = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_group);
    // A Group is itself a view in the layout, so it must be present just like the text views.
    if (cellMyTeamLastTournamentsGroup == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_group)));
    }
    // required view id: cell_my_team_last_tournaments_interclub_group
    Group cellMyTeamLastTournamentsInterclubGroup = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_interclub_group);
    if (cellMyTeamLastTournamentsInterclubGroup == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_interclub_group)));
    }
    // required view id: cell_my_team_last_tournaments_period
    NexaBold cellMyTeamLastTournamentsPeriod = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_period);
    // findChildViewById is generic, so the cast to the declared type happens at this assignment. A
    // view with this id that is not a NexaBold fails with ClassCastException before this null
    // check is reached.
    if (cellMyTeamLastTournamentsPeriod == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_period)));
    }
    // required view id: cell_my_team_last_tournaments_points
    NexaBold cellMyTeamLastTournamentsPoints = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_points);
    if (cellMyTeamLastTournamentsPoints == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_points)));
    }
    // required view id: cell_my_team_last_tournaments_points_interclub
    NexaBold cellMyTeamLastTournamentsPointsInterclub = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_points_interclub);
    // Each interclub view is looked up under its own id, separate from its plain counterpart, so
    // both must exist in the layout.
    if (cellMyTeamLastTournamentsPointsInterclub == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_points_interclub)));
    }
    // required view id: cell_my_team_last_tournaments_rank
    NexaBold cellMyTeamLastTournamentsRank = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_rank);
    if (cellMyTeamLastTournamentsRank == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_rank)));
    }
    // required view id: cell_my_team_last_tournaments_rank_interclub
    NexaBold cellMyTeamLastTournamentsRankInterclub = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_rank_interclub);
    if (cellMyTeamLastTournamentsRankInterclub == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_rank_interclub)));
    }
    // required view id: cell_my_team_last_tournaments_result
    NexaBold cellMyTeamLastTournamentsResult = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_result);
    if (cellMyTeamLastTournamentsResult == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_result)));
    }
    // required view id: cell_my_team_last_tournaments_result_interclub
    NexaBold cellMyTeamLastTournamentsResultInterclub = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_result_interclub);
    if (cellMyTeamLastTournamentsResultInterclub == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_result_interclub)));
    }
    // required view id: cell_my_team_last_tournaments_round
    NexaBold cellMyTeamLastTournamentsRound = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_round);
    // Any failure here leaves no partly built binding behind, since the constructor runs only
    // after the last check.
    if (cellMyTeamLastTournamentsRound == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_round)));
    }
    // required view id: cell_my_team_last_tournaments_search
    ImageView cellMyTeamLastTournamentsSearch = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_search);
    // The cast rule from the NexaBold lookups applies here too: a view with this id that is not an
    // ImageView fails at assignment.
    if (cellMyTeamLastTournamentsSearch == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_search)));
    }
    // required view id: cell_my_team_last_tournaments_separator
    View cellMyTeamLastTournamentsSeparator = ViewBindings.findChildViewById(rootView, R.id.cell_my_team_last_tournaments_separator);
    // Declared as View, so any view class carrying this id is accepted; only its absence fails.
    if (cellMyTeamLastTournamentsSeparator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_my_team_last_tournaments_separator)));
    }
    // The root cast happens after all lookups, so a root of another type throws ClassCastException
    // even when every child exists. Arguments must follow the constructor's parameter order; most
    // share the type NexaBold, so swapping two of them would still compile but would fill the
    // wrong fields.
    return new CellMyTeamLastTournamentBinding((ConstraintLayout) rootView,
        cellMyTeamLastTournamentsDateInterclub, cellMyTeamLastTournamentsGroup,
        cellMyTeamLastTournamentsInterclubGroup, cellMyTeamLastTournamentsPeriod,
        cellMyTeamLastTournamentsPoints, cellMyTeamLastTournamentsPointsInterclub,
        cellMyTeamLastTournamentsRank, cellMyTeamLastTournamentsRankInterclub,
        cellMyTeamLastTournamentsResult, cellMyTeamLastTournamentsResultInterclub,
        cellMyTeamLastTournamentsRound, cellMyTeamLastTournamentsSearch,
        cellMyTeamLastTournamentsSeparator);
  }
}
