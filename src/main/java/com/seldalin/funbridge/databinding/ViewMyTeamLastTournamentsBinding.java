/*
 * Binds the view_my_team_last_tournaments layout to twenty typed fields: separators, an icon, a
 * RecyclerView, two ConstraintLayout Groups, a set of legend text views, and the no-deal, see and
 * title texts. inflate attaches the layout to the caller's parent, then bind searches that parent
 * for each id in alphabetical order. bind stops at the first id not found and throws with the
 * resource name of that id. On success, the constructor stores the found views without touching
 * them, and getRoot returns the view that was searched.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class ViewMyTeamLastTournamentsBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, so detaching getRoot from its own parent moves the
   * caller's container, not just this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewMyTeamLastTournamentsBottomSeparator;

  @NonNull
  public final View viewMyTeamLastTournamentsFirstSeparator;

  @NonNull
  public final ImageView viewMyTeamLastTournamentsIcon;

  @NonNull
  public final View viewMyTeamLastTournamentsLegendBack;

  /**
   * A ConstraintLayout Group only drives the visibility and elevation of the views it references.
   * Changing its visibility shows or hides those views together, so hiding one of them directly
   * can be undone by the group.
   */
  @NonNull
  public final Group viewMyTeamLastTournamentsLegendGroup;

  /**
   * This is one of the legend texts with Interclub in its id. Like the other legend fields, it is
   * stored even if the layout starts it hidden; the binding never changes visibility.
   */
  @NonNull
  public final NexaXBold viewMyTeamLastTournamentsLegendInterclubDate;

  /**
   * This is a second Group, separate from the legend group. Which views each group references is
   * set in the layout, so setting both on one view lets the last change win.
   */
  @NonNull
  public final Group viewMyTeamLastTournamentsLegendInterclubGroup;

  @NonNull
  public final NexaXBold viewMyTeamLastTournamentsLegendInterclubPoint;

  @NonNull
  public final NexaXBold viewMyTeamLastTournamentsLegendInterclubRank;

  @NonNull
  public final NexaXBold viewMyTeamLastTournamentsLegendInterclubResult;

  @NonNull
  public final NexaXBold viewMyTeamLastTournamentsLegendPeriod;

  @NonNull
  public final NexaXBold viewMyTeamLastTournamentsLegendPoints;

  @NonNull
  public final NexaXBold viewMyTeamLastTournamentsLegendRank;

  @NonNull
  public final NexaXBold viewMyTeamLastTournamentsLegendResult;

  @NonNull
  public final NexaXBold viewMyTeamLastTournamentsLegendRound;

  /**
   * This is declared as NexaBold, unlike the NexaXBold legend and title fields. A layout element
   * with this id of the other class therefore makes bind throw ClassCastException.
   */
  @NonNull
  public final NexaBold viewMyTeamLastTournamentsNoDeal;

  /**
   * This is held only as a reference: no adapter, layout manager or item decoration is set here.
   */
  @NonNull
  public final RecyclerView viewMyTeamLastTournamentsRv;

  @NonNull
  public final View viewMyTeamLastTournamentsSecondSeparator;

  @NonNull
  public final NexaBold viewMyTeamLastTournamentsSee;

  @NonNull
  public final NexaXBold viewMyTeamLastTournamentsTv;

  /**
   * Parameters follow the alphabetical lookup order. Ten share the type NexaXBold and four are
   * plain View, so swapping two arguments of the same type would compile yet wire fields to the
   * wrong views.
   */
  private ViewMyTeamLastTournamentsBinding(@NonNull View rootView,
      @NonNull View viewMyTeamLastTournamentsBottomSeparator,
      @NonNull View viewMyTeamLastTournamentsFirstSeparator,
      @NonNull ImageView viewMyTeamLastTournamentsIcon,
      @NonNull View viewMyTeamLastTournamentsLegendBack,
      @NonNull Group viewMyTeamLastTournamentsLegendGroup,
      @NonNull NexaXBold viewMyTeamLastTournamentsLegendInterclubDate,
      @NonNull Group viewMyTeamLastTournamentsLegendInterclubGroup,
      @NonNull NexaXBold viewMyTeamLastTournamentsLegendInterclubPoint,
      @NonNull NexaXBold viewMyTeamLastTournamentsLegendInterclubRank,
      @NonNull NexaXBold viewMyTeamLastTournamentsLegendInterclubResult,
      @NonNull NexaXBold viewMyTeamLastTournamentsLegendPeriod,
      @NonNull NexaXBold viewMyTeamLastTournamentsLegendPoints,
      @NonNull NexaXBold viewMyTeamLastTournamentsLegendRank,
      @NonNull NexaXBold viewMyTeamLastTournamentsLegendResult,
      @NonNull NexaXBold viewMyTeamLastTournamentsLegendRound,
      @NonNull NexaBold viewMyTeamLastTournamentsNoDeal,
      @NonNull RecyclerView viewMyTeamLastTournamentsRv,
      @NonNull View viewMyTeamLastTournamentsSecondSeparator,
      @NonNull NexaBold viewMyTeamLastTournamentsSee, @NonNull NexaXBold viewMyTeamLastTournamentsTv) {
    // The constructor only assigns fields and does no validation. bind guarantees non-null values
    // before calling it, and it is private so no other path can pass null.
    this.rootView = rootView;
    this.viewMyTeamLastTournamentsBottomSeparator = viewMyTeamLastTournamentsBottomSeparator;
    this.viewMyTeamLastTournamentsFirstSeparator = viewMyTeamLastTournamentsFirstSeparator;
    this.viewMyTeamLastTournamentsIcon = viewMyTeamLastTournamentsIcon;
    this.viewMyTeamLastTournamentsLegendBack = viewMyTeamLastTournamentsLegendBack;
    this.viewMyTeamLastTournamentsLegendGroup = viewMyTeamLastTournamentsLegendGroup;
    this.viewMyTeamLastTournamentsLegendInterclubDate = viewMyTeamLastTournamentsLegendInterclubDate;
    this.viewMyTeamLastTournamentsLegendInterclubGroup = viewMyTeamLastTournamentsLegendInterclubGroup;
    this.viewMyTeamLastTournamentsLegendInterclubPoint = viewMyTeamLastTournamentsLegendInterclubPoint;
    this.viewMyTeamLastTournamentsLegendInterclubRank = viewMyTeamLastTournamentsLegendInterclubRank;
    this.viewMyTeamLastTournamentsLegendInterclubResult = viewMyTeamLastTournamentsLegendInterclubResult;
    this.viewMyTeamLastTournamentsLegendPeriod = viewMyTeamLastTournamentsLegendPeriod;
    this.viewMyTeamLastTournamentsLegendPoints = viewMyTeamLastTournamentsLegendPoints;
    this.viewMyTeamLastTournamentsLegendRank = viewMyTeamLastTournamentsLegendRank;
    this.viewMyTeamLastTournamentsLegendResult = viewMyTeamLastTournamentsLegendResult;
    this.viewMyTeamLastTournamentsLegendRound = viewMyTeamLastTournamentsLegendRound;
    this.viewMyTeamLastTournamentsNoDeal = viewMyTeamLastTournamentsNoDeal;
    this.viewMyTeamLastTournamentsRv = viewMyTeamLastTournamentsRv;
    this.viewMyTeamLastTournamentsSecondSeparator = viewMyTeamLastTournamentsSecondSeparator;
    this.viewMyTeamLastTournamentsSee = viewMyTeamLastTournamentsSee;
    this.viewMyTeamLastTournamentsTv = viewMyTeamLastTournamentsTv;
  }

  /**
   * getRoot returns the root passed to bind unchanged; it performs no lookup and creates nothing.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyTeamLastTournamentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is never inflated into a null parent, because this check stops the call first.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent immediately. If parent already holds children with the same
    // ids, the search in bind can return those instead of the newly added ones.
    inflater.inflate(R.layout.view_my_team_last_tournaments, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMyTeamLastTournamentsBinding bind(@NonNull View rootView) {
    int id;
    // Failure exits through a labeled break rather than twenty separate throws. id is reassigned
    // before every search, so it always names the most recent lookup when the block is left early.
    missingId: {
      id = R.id.view_my_team_last_tournaments_bottom_separator;
      View viewMyTeamLastTournamentsBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsBottomSeparator == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_first_separator;
      View viewMyTeamLastTournamentsFirstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsFirstSeparator == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_icon;
      ImageView viewMyTeamLastTournamentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsIcon == null) {
        break missingId;
      }

      // A plain View is accepted here, so any view class works for this id. Only the typed lookups
      // can fail on class as well as absence.
      id = R.id.view_my_team_last_tournaments_legend_back;
      View viewMyTeamLastTournamentsLegendBack = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendBack == null) {
        break missingId;
      }

      // ViewBindings searches children of rootView, not rootView itself. An id placed on the root
      // element alone would not be found here and would end in the missing-view exception.
      id = R.id.view_my_team_last_tournaments_legend_group;
      Group viewMyTeamLastTournamentsLegendGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendGroup == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_legend_interclub_date;
      NexaXBold viewMyTeamLastTournamentsLegendInterclubDate = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendInterclubDate == null) {
        break missingId;
      }

      // This lookup fails only when the element is absent. Suppose the Interclub group is missing
      // while the eight lookups before it succeed: id is left at
      // view_my_team_last_tournaments_legend_interclub_group and the message names it.
      id = R.id.view_my_team_last_tournaments_legend_interclub_group;
      Group viewMyTeamLastTournamentsLegendInterclubGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendInterclubGroup == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_legend_interclub_point;
      NexaXBold viewMyTeamLastTournamentsLegendInterclubPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendInterclubPoint == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_legend_interclub_rank;
      NexaXBold viewMyTeamLastTournamentsLegendInterclubRank = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendInterclubRank == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_legend_interclub_result;
      NexaXBold viewMyTeamLastTournamentsLegendInterclubResult = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendInterclubResult == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_legend_period;
      NexaXBold viewMyTeamLastTournamentsLegendPeriod = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendPeriod == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_legend_points;
      NexaXBold viewMyTeamLastTournamentsLegendPoints = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendPoints == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_legend_rank;
      NexaXBold viewMyTeamLastTournamentsLegendRank = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendRank == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_legend_result;
      NexaXBold viewMyTeamLastTournamentsLegendResult = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendResult == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_legend_round;
      NexaXBold viewMyTeamLastTournamentsLegendRound = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsLegendRound == null) {
        break missingId;
      }

      // A NexaBold lookup like the see text below; the lookups are mixed with NexaXBold only by
      // alphabetical id order.
      id = R.id.view_my_team_last_tournaments_no_deal;
      NexaBold viewMyTeamLastTournamentsNoDeal = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsNoDeal == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_rv;
      RecyclerView viewMyTeamLastTournamentsRv = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsRv == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_second_separator;
      View viewMyTeamLastTournamentsSecondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsSecondSeparator == null) {
        break missingId;
      }

      id = R.id.view_my_team_last_tournaments_see;
      NexaBold viewMyTeamLastTournamentsSee = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsSee == null) {
        break missingId;
      }

      // This is the last required view. Passing this check means all twenty lookups returned
      // non-null, so the return below runs.
      id = R.id.view_my_team_last_tournaments_tv;
      NexaXBold viewMyTeamLastTournamentsTv = ViewBindings.findChildViewById(rootView, id);
      if (viewMyTeamLastTournamentsTv == null) {
        break missingId;
      }

      // The return is reached only when every lookup in the block succeeded. The root stored is
      // the view that was searched, not any child found here.
      return new ViewMyTeamLastTournamentsBinding(rootView, viewMyTeamLastTournamentsBottomSeparator,
          viewMyTeamLastTournamentsFirstSeparator, viewMyTeamLastTournamentsIcon,
          viewMyTeamLastTournamentsLegendBack, viewMyTeamLastTournamentsLegendGroup,
          viewMyTeamLastTournamentsLegendInterclubDate, viewMyTeamLastTournamentsLegendInterclubGroup,
          viewMyTeamLastTournamentsLegendInterclubPoint, viewMyTeamLastTournamentsLegendInterclubRank,
          viewMyTeamLastTournamentsLegendInterclubResult, viewMyTeamLastTournamentsLegendPeriod,
          viewMyTeamLastTournamentsLegendPoints, viewMyTeamLastTournamentsLegendRank,
          viewMyTeamLastTournamentsLegendResult, viewMyTeamLastTournamentsLegendRound,
          viewMyTeamLastTournamentsNoDeal, viewMyTeamLastTournamentsRv,
          viewMyTeamLastTournamentsSecondSeparator, viewMyTeamLastTournamentsSee,
          viewMyTeamLastTournamentsTv);
    }
    // This runs only after a break. The resource name comes from the same Resources object as
    // rootView, so the message reads as package:id/entry for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
