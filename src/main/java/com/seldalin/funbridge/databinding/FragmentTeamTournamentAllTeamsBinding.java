/*
 * Holds typed references to the all-teams layout's views: NexaXBold and NexaBold text views,
 * several ImageViews, a LinearLayoutButton, a HeaderView, a RecyclerView, a TextInputEditText and
 * TextInputLayout, two ConstraintLayouts, an FBFloatingActionButton and a SwipyRefreshLayout. The
 * inflate overloads build the layout and pass its root to bind, which resolves each child by id in
 * field order. Sixteen views are required, and a missing one stops bind with a
 * NullPointerException naming it. seriesPreviousContainer and teamTournamentAllTeamsFilterIv are
 * looked up without a null check, so those two fields may be null. All references are final after
 * construction.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;

public final class FragmentTeamTournamentAllTeamsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts its argument to ConstraintLayout
   * before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable: bind stores whatever the lookup returned, so a layout without this id yields null
   * here rather than an exception, and callers must check it before use.
   */
  @Nullable
  public final ConstraintLayout seriesPreviousContainer;

  @NonNull
  public final NexaXBold teamTournamentAllTeamsCountryLabel;

  @NonNull
  public final NexaXBold teamTournamentAllTeamsDivisionLabel;

  @NonNull
  public final LinearLayoutButton teamTournamentAllTeamsFilterContainer;

  @NonNull
  public final ImageView teamTournamentAllTeamsFilterFlagIv;

  /**
   * Nullable for the same reason as seriesPreviousContainer, unlike
   * teamTournamentAllTeamsFilterFlagIv just above, which bind requires.
   */
  @Nullable
  public final ImageView teamTournamentAllTeamsFilterIv;

  @NonNull
  public final NexaBold teamTournamentAllTeamsFilterTv;

  @NonNull
  public final FBFloatingActionButton teamTournamentAllTeamsGoToTopBtn;

  @NonNull
  public final HeaderView teamTournamentAllTeamsHeader;

  @NonNull
  public final ImageView teamTournamentAllTeamsHelp;

  @NonNull
  public final RecyclerView teamTournamentAllTeamsRv;

  @NonNull
  public final TextInputEditText teamTournamentAllTeamsSearchTiet;

  @NonNull
  public final TextInputLayout teamTournamentAllTeamsSearchTil;

  @NonNull
  public final ConstraintLayout teamTournamentAllTeamsSubHeader;

  @NonNull
  public final ImageView teamTournamentAllTeamsSubHeaderIv;

  @NonNull
  public final NexaBold teamTournamentAllTeamsSubHeaderTv;

  @NonNull
  public final SwipyRefreshLayout teamTournamentAllTeamsSwipyRefreshLayout;

  @NonNull
  public final NexaXBold teamTournamentAllTeamsTeamLabel;

  private FragmentTeamTournamentAllTeamsBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout seriesPreviousContainer,
      @NonNull NexaXBold teamTournamentAllTeamsCountryLabel,
      @NonNull NexaXBold teamTournamentAllTeamsDivisionLabel,
      @NonNull LinearLayoutButton teamTournamentAllTeamsFilterContainer,
      @NonNull ImageView teamTournamentAllTeamsFilterFlagIv,
      @Nullable ImageView teamTournamentAllTeamsFilterIv,
      @NonNull NexaBold teamTournamentAllTeamsFilterTv,
      @NonNull FBFloatingActionButton teamTournamentAllTeamsGoToTopBtn,
      @NonNull HeaderView teamTournamentAllTeamsHeader, @NonNull ImageView teamTournamentAllTeamsHelp,
      @NonNull RecyclerView teamTournamentAllTeamsRv,
      @NonNull TextInputEditText teamTournamentAllTeamsSearchTiet,
      @NonNull TextInputLayout teamTournamentAllTeamsSearchTil,
      @NonNull ConstraintLayout teamTournamentAllTeamsSubHeader,
      @NonNull ImageView teamTournamentAllTeamsSubHeaderIv,
      @NonNull NexaBold teamTournamentAllTeamsSubHeaderTv,
      @NonNull SwipyRefreshLayout teamTournamentAllTeamsSwipyRefreshLayout,
      @NonNull NexaXBold teamTournamentAllTeamsTeamLabel) {
    this.rootView = rootView;
    this.seriesPreviousContainer = seriesPreviousContainer;
    this.teamTournamentAllTeamsCountryLabel = teamTournamentAllTeamsCountryLabel;
    this.teamTournamentAllTeamsDivisionLabel = teamTournamentAllTeamsDivisionLabel;
    this.teamTournamentAllTeamsFilterContainer = teamTournamentAllTeamsFilterContainer;
    this.teamTournamentAllTeamsFilterFlagIv = teamTournamentAllTeamsFilterFlagIv;
    this.teamTournamentAllTeamsFilterIv = teamTournamentAllTeamsFilterIv;
    this.teamTournamentAllTeamsFilterTv = teamTournamentAllTeamsFilterTv;
    this.teamTournamentAllTeamsGoToTopBtn = teamTournamentAllTeamsGoToTopBtn;
    this.teamTournamentAllTeamsHeader = teamTournamentAllTeamsHeader;
    this.teamTournamentAllTeamsHelp = teamTournamentAllTeamsHelp;
    this.teamTournamentAllTeamsRv = teamTournamentAllTeamsRv;
    this.teamTournamentAllTeamsSearchTiet = teamTournamentAllTeamsSearchTiet;
    this.teamTournamentAllTeamsSearchTil = teamTournamentAllTeamsSearchTil;
    this.teamTournamentAllTeamsSubHeader = teamTournamentAllTeamsSubHeader;
    this.teamTournamentAllTeamsSubHeaderIv = teamTournamentAllTeamsSubHeaderIv;
    this.teamTournamentAllTeamsSubHeaderTv = teamTournamentAllTeamsSubHeaderTv;
    this.teamTournamentAllTeamsSwipyRefreshLayout = teamTournamentAllTeamsSwipyRefreshLayout;
    this.teamTournamentAllTeamsTeamLabel = teamTournamentAllTeamsTeamLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static FragmentTeamTournamentAllTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamTournamentAllTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout root that bind expects; parent,
    // when given, only shapes the root's layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.fragment_team_tournament_all_teams, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamTournamentAllTeamsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing;
    // seriesPreviousContainer and teamTournamentAllTeamsFilterIv are optional.
    int id;
    missingId: {
      // Optional lookup: it neither sets id nor checks for null, so a null result goes straight to
      // the constructor and a later break still reports the correct required id.
      ConstraintLayout seriesPreviousContainer = ViewBindings.findChildViewById(rootView,
          R.id.series_previous_container);

      // Each required lookup records its id before searching, which lets the error path name the
      // view that was missing.
      id = R.id.team_tournament_all_teams_country_label;
      NexaXBold teamTournamentAllTeamsCountryLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsCountryLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_division_label;
      NexaXBold teamTournamentAllTeamsDivisionLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsDivisionLabel == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_filter_container;
      LinearLayoutButton teamTournamentAllTeamsFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsFilterContainer == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_filter_flag_iv;
      ImageView teamTournamentAllTeamsFilterFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsFilterFlagIv == null) {
        break missingId;
      }

      // Second optional view, handled like seriesPreviousContainer: if the filter icon is absent
      // the field gets null, and id keeps R.id.team_tournament_all_teams_filter_flag_iv from the
      // previous step, which is harmless because no break follows.
      ImageView teamTournamentAllTeamsFilterIv = ViewBindings.findChildViewById(rootView,
          R.id.team_tournament_all_teams_filter_iv);

      id = R.id.team_tournament_all_teams_filter_tv;
      NexaBold teamTournamentAllTeamsFilterTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsFilterTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_go_to_top_btn;
      FBFloatingActionButton teamTournamentAllTeamsGoToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsGoToTopBtn == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_header;
      HeaderView teamTournamentAllTeamsHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_help;
      ImageView teamTournamentAllTeamsHelp = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsHelp == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_rv;
      RecyclerView teamTournamentAllTeamsRv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsRv == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_search_tiet;
      TextInputEditText teamTournamentAllTeamsSearchTiet = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsSearchTiet == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_search_til;
      TextInputLayout teamTournamentAllTeamsSearchTil = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsSearchTil == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_sub_header;
      ConstraintLayout teamTournamentAllTeamsSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsSubHeader == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_sub_header_iv;
      ImageView teamTournamentAllTeamsSubHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsSubHeaderIv == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_sub_header_tv;
      NexaBold teamTournamentAllTeamsSubHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsSubHeaderTv == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_swipy_refresh_layout;
      SwipyRefreshLayout teamTournamentAllTeamsSwipyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsSwipyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.team_tournament_all_teams_team_label;
      NexaXBold teamTournamentAllTeamsTeamLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamTournamentAllTeamsTeamLabel == null) {
        break missingId;
      }

      // Reached only after all sixteen required lookups pass; the cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new FragmentTeamTournamentAllTeamsBinding((ConstraintLayout) rootView,
          seriesPreviousContainer, teamTournamentAllTeamsCountryLabel,
          teamTournamentAllTeamsDivisionLabel, teamTournamentAllTeamsFilterContainer,
          teamTournamentAllTeamsFilterFlagIv, teamTournamentAllTeamsFilterIv,
          teamTournamentAllTeamsFilterTv, teamTournamentAllTeamsGoToTopBtn,
          teamTournamentAllTeamsHeader, teamTournamentAllTeamsHelp, teamTournamentAllTeamsRv,
          teamTournamentAllTeamsSearchTiet, teamTournamentAllTeamsSearchTil,
          teamTournamentAllTeamsSubHeader, teamTournamentAllTeamsSubHeaderIv,
          teamTournamentAllTeamsSubHeaderTv, teamTournamentAllTeamsSwipyRefreshLayout,
          teamTournamentAllTeamsTeamLabel);
    }
    // Only a break arrives here, and id is the first missing required id in lookup order. For
    // example, if both the RecyclerView and the team label are absent, the block stops at
    // team_tournament_all_teams_rv and the message names that id; the team label is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
