/*
 * Holds typed references to the views of the fragment_team_tournament_division_history layout, so
 * callers reach them without their own findViewById calls. Either inflate overload inflates that
 * layout and passes the root to bind. bind looks up nine required views by id in a fixed order and
 * builds the binding only when all of them are found; the first missing one aborts with a
 * NullPointerException naming its resource. Every field is final and set once at bind time, so
 * each new view hierarchy needs its own inflate or bind.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;

/**
 * The constructor is private, so instances come only from inflate or bind.
 */
public final class FragmentTeamTournamentDivisionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NexaXBold teamTournamentDivisionHistoryDivisionLabel;

  @NonNull
  public final HeaderView teamTournamentDivisionHistoryHeader;

  @NonNull
  public final NexaXBold teamTournamentDivisionHistoryPeriodLabel;

  /**
   * Only the list view itself is exposed; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView teamTournamentDivisionHistoryRv;

  @NonNull
  public final ConstraintLayout teamTournamentDivisionHistorySubHeader;

  @NonNull
  public final ImageView teamTournamentDivisionHistorySubHeaderDivisionIv;

  @NonNull
  public final ImageView teamTournamentDivisionHistorySubHeaderFlagIv;

  @NonNull
  public final NexaBold teamTournamentDivisionHistorySubHeaderTv;

  /**
   * Found in the same lookup pass as the other views, so a layout without this refresh container
   * fails bind just like one missing any other view.
   */
  @NonNull
  public final SwipyRefreshLayout teamTournamentDivisionHistorySwipyRefreshLayout;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what the NonNull
   * parameters rely on.
   */
  private FragmentTeamTournamentDivisionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NexaXBold teamTournamentDivisionHistoryDivisionLabel,
      @NonNull HeaderView teamTournamentDivisionHistoryHeader,
      @NonNull NexaXBold teamTournamentDivisionHistoryPeriodLabel,
      @NonNull RecyclerView teamTournamentDivisionHistoryRv,
      @NonNull ConstraintLayout teamTournamentDivisionHistorySubHeader,
      @NonNull ImageView teamTournamentDivisionHistorySubHeaderDivisionIv,
      @NonNull ImageView teamTournamentDivisionHistorySubHeaderFlagIv,
      @NonNull NexaBold teamTournamentDivisionHistorySubHeaderTv,
      @NonNull SwipyRefreshLayout teamTournamentDivisionHistorySwipyRefreshLayout) {
    this.rootView = rootView;
    this.teamTournamentDivisionHistoryDivisionLabel = teamTournamentDivisionHistoryDivisionLabel;
    this.teamTournamentDivisionHistoryHeader = teamTournamentDivisionHistoryHeader;
    this.teamTournamentDivisionHistoryPeriodLabel = teamTournamentDivisionHistoryPeriodLabel;
    this.teamTournamentDivisionHistoryRv = teamTournamentDivisionHistoryRv;
    this.teamTournamentDivisionHistorySubHeader = teamTournamentDivisionHistorySubHeader;
    this.teamTournamentDivisionHistorySubHeaderDivisionIv = teamTournamentDivisionHistorySubHeaderDivisionIv;
    this.teamTournamentDivisionHistorySubHeaderFlagIv = teamTournamentDivisionHistorySubHeaderFlagIv;
    this.teamTournamentDivisionHistorySubHeaderTv = teamTournamentDivisionHistorySubHeaderTv;
    this.teamTournamentDivisionHistorySwipyRefreshLayout = teamTournamentDivisionHistorySwipyRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamTournamentDivisionHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout's root has no parent to resolve its layout params against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTournamentDivisionHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the next step does the attaching, so the view is added once.
    View root = inflater.inflate(R.layout.fragment_team_tournament_division_history, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the view is attached before bind runs, so it
      // stays in the parent even when a lookup then fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTournamentDivisionHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before searching, so when several views are missing only the first
      // in this order is reported; if the label and the list are both absent, the label's id is
      // named.
      id = R.id.team_tournament_division_history_division_label;
      NexaXBold teamTournamentDivisionHistoryDivisionLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentDivisionHistoryDivisionLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_division_history_header;
      HeaderView teamTournamentDivisionHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentDivisionHistoryHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_division_history_period_label;
      NexaXBold teamTournamentDivisionHistoryPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentDivisionHistoryPeriodLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_division_history_rv;
      RecyclerView teamTournamentDivisionHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentDivisionHistoryRv == null) {
        break missingId;
      }

      id = R.id.team_tournament_division_history_sub_header;
      ConstraintLayout teamTournamentDivisionHistorySubHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentDivisionHistorySubHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_division_history_sub_header_division_iv;
      ImageView teamTournamentDivisionHistorySubHeaderDivisionIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentDivisionHistorySubHeaderDivisionIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_division_history_sub_header_flag_iv;
      ImageView teamTournamentDivisionHistorySubHeaderFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentDivisionHistorySubHeaderFlagIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_division_history_sub_header_tv;
      NexaBold teamTournamentDivisionHistorySubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentDivisionHistorySubHeaderTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_division_history_swipy_refresh_layout;
      SwipyRefreshLayout teamTournamentDivisionHistorySwipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentDivisionHistorySwipyRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is another type, even if every child was
      // found.
      return new FragmentTeamTournamentDivisionHistoryBinding((ConstraintLayout) rootView,
          teamTournamentDivisionHistoryDivisionLabel, teamTournamentDivisionHistoryHeader,
          teamTournamentDivisionHistoryPeriodLabel, teamTournamentDivisionHistoryRv,
          teamTournamentDivisionHistorySubHeader, teamTournamentDivisionHistorySubHeaderDivisionIv,
          teamTournamentDivisionHistorySubHeaderFlagIv, teamTournamentDivisionHistorySubHeaderTv,
          teamTournamentDivisionHistorySwipyRefreshLayout);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into text of the form package:id/team_tournament_division_history_rv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
