/*
 * Wraps a layout whose root is a ConstraintLayout and holds references to 37 views in it, of which
 * 12 must exist and 25 may be absent. Both inflate methods create the tree and pass it to bind.
 * bind looks up every id in a fixed order, keeps nulls for the optional views and stops at the
 * first required view it cannot find. The private constructor receives the results positionally
 * and stores them in final fields, so one instance describes one inflated tree for its whole life.
 * Code using this binding must null-check each @Nullable field before touching it.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.MediumButtonView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentInterclubHomeBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout; getRoot returns it so callers can
   * attach or show the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ImageView imageView;

  @Nullable
  public final ConstraintLayout interclubHomeAllTeamLayout;

  @Nullable
  public final View interclubHomeDivider1AllTeam;

  @Nullable
  public final View interclubHomeDivider1Tournament;

  @Nullable
  public final View interclubHomeDivider2Tournament;

  @NonNull
  public final MediumButtonView interclubHomeFunctioning;

  @Nullable
  public final MediumButtonView interclubHomeFunctioningNoTeam;

  /**
   * A ConstraintLayout Group refers to other views by id rather than containing them. It is looked
   * up like any other view and may be null here.
   */
  @Nullable
  public final Group interclubHomeGroupStateOff;

  @Nullable
  public final Group interclubHomeGroupStateOn;

  @NonNull
  public final HeaderView interclubHomeImageHeader;

  @Nullable
  public final NexaXBold interclubHomeLegendDate;

  @Nullable
  public final NexaXBold interclubHomeLegendPoints;

  @Nullable
  public final NexaXBold interclubHomeLegendRank;

  @Nullable
  public final NexaXBold interclubHomeLegendResult;

  @NonNull
  public final NexaBold interclubHomePageDescription;

  @NonNull
  public final NexaBoldButton interclubHomePlay;

  /**
   * Typed as plain View, so only View methods are available without a cast; unlike the dividers,
   * it is required.
   */
  @NonNull
  public final View interclubHomePlayBackground;

  @NonNull
  public final NestedScrollView interclubHomeScrollview;

  @NonNull
  public final MediumButtonView interclubHomeSeeTeams;

  /**
   * Space draws nothing and only takes up room, yet bind still requires it, so a layout lacking it
   * fails to bind.
   */
  @NonNull
  public final Space interclubHomeSpaceBottom;

  @NonNull
  public final Space interclubHomeSpaceTop;

  @Nullable
  public final RecyclerView interclubHomeTabletTeamRecycler;

  @Nullable
  public final View interclubHomeTabletTeamsClickZone;

  @Nullable
  public final View interclubHomeTabletTourClickZone;

  @Nullable
  public final NexaBold interclubHomeTabletTourNoArchives;

  @Nullable
  public final RecyclerView interclubHomeTabletTourRecycler;

  @Nullable
  public final ConstraintLayout interclubHomeTourPlayedLayout;

  @Nullable
  public final ImageView interclubHomeViewAllTeamImage;

  @Nullable
  public final NexaXBold interclubHomeViewAllTeamLabel;

  @Nullable
  public final MediumButtonView interclubHomeViewPlayedTour;

  @NonNull
  public final MediumButtonView interclubHomeViewRank;

  @Nullable
  public final MediumButtonView interclubHomeViewRankNoTeam;

  @NonNull
  public final MediumButtonView interclubHomeViewResult;

  @NonNull
  public final MediumButtonView interclubHomeViewTeam;

  @Nullable
  public final MediumButtonView interclubHomeViewTeamBis;

  @Nullable
  public final NexaXBold textView5;

  @Nullable
  public final NexaBold textView6;

  /**
   * Arguments are positional and several share a type, such as the nine MediumButtonView
   * parameters. A changed order at the call in bind would still compile but would store views in
   * the wrong fields.
   */
  private FragmentInterclubHomeBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView imageView, @Nullable ConstraintLayout interclubHomeAllTeamLayout,
      @Nullable View interclubHomeDivider1AllTeam, @Nullable View interclubHomeDivider1Tournament,
      @Nullable View interclubHomeDivider2Tournament,
      @NonNull MediumButtonView interclubHomeFunctioning,
      @Nullable MediumButtonView interclubHomeFunctioningNoTeam,
      @Nullable Group interclubHomeGroupStateOff, @Nullable Group interclubHomeGroupStateOn,
      @NonNull HeaderView interclubHomeImageHeader, @Nullable NexaXBold interclubHomeLegendDate,
      @Nullable NexaXBold interclubHomeLegendPoints, @Nullable NexaXBold interclubHomeLegendRank,
      @Nullable NexaXBold interclubHomeLegendResult, @NonNull NexaBold interclubHomePageDescription,
      @NonNull NexaBoldButton interclubHomePlay, @NonNull View interclubHomePlayBackground,
      @NonNull NestedScrollView interclubHomeScrollview,
      @NonNull MediumButtonView interclubHomeSeeTeams, @NonNull Space interclubHomeSpaceBottom,
      @NonNull Space interclubHomeSpaceTop,
      @Nullable RecyclerView interclubHomeTabletTeamRecycler,
      @Nullable View interclubHomeTabletTeamsClickZone,
      @Nullable View interclubHomeTabletTourClickZone,
      @Nullable NexaBold interclubHomeTabletTourNoArchives,
      @Nullable RecyclerView interclubHomeTabletTourRecycler,
      @Nullable ConstraintLayout interclubHomeTourPlayedLayout,
      @Nullable ImageView interclubHomeViewAllTeamImage,
      @Nullable NexaXBold interclubHomeViewAllTeamLabel,
      @Nullable MediumButtonView interclubHomeViewPlayedTour,
      @NonNull MediumButtonView interclubHomeViewRank,
      @Nullable MediumButtonView interclubHomeViewRankNoTeam,
      @NonNull MediumButtonView interclubHomeViewResult,
      @NonNull MediumButtonView interclubHomeViewTeam,
      @Nullable MediumButtonView interclubHomeViewTeamBis, @Nullable NexaXBold textView5,
      @Nullable NexaBold textView6) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.interclubHomeAllTeamLayout = interclubHomeAllTeamLayout;
    this.interclubHomeDivider1AllTeam = interclubHomeDivider1AllTeam;
    this.interclubHomeDivider1Tournament = interclubHomeDivider1Tournament;
    this.interclubHomeDivider2Tournament = interclubHomeDivider2Tournament;
    this.interclubHomeFunctioning = interclubHomeFunctioning;
    this.interclubHomeFunctioningNoTeam = interclubHomeFunctioningNoTeam;
    this.interclubHomeGroupStateOff = interclubHomeGroupStateOff;
    this.interclubHomeGroupStateOn = interclubHomeGroupStateOn;
    this.interclubHomeImageHeader = interclubHomeImageHeader;
    this.interclubHomeLegendDate = interclubHomeLegendDate;
    this.interclubHomeLegendPoints = interclubHomeLegendPoints;
    this.interclubHomeLegendRank = interclubHomeLegendRank;
    this.interclubHomeLegendResult = interclubHomeLegendResult;
    this.interclubHomePageDescription = interclubHomePageDescription;
    this.interclubHomePlay = interclubHomePlay;
    this.interclubHomePlayBackground = interclubHomePlayBackground;
    this.interclubHomeScrollview = interclubHomeScrollview;
    this.interclubHomeSeeTeams = interclubHomeSeeTeams;
    this.interclubHomeSpaceBottom = interclubHomeSpaceBottom;
    this.interclubHomeSpaceTop = interclubHomeSpaceTop;
    this.interclubHomeTabletTeamRecycler = interclubHomeTabletTeamRecycler;
    this.interclubHomeTabletTeamsClickZone = interclubHomeTabletTeamsClickZone;
    this.interclubHomeTabletTourClickZone = interclubHomeTabletTourClickZone;
    this.interclubHomeTabletTourNoArchives = interclubHomeTabletTourNoArchives;
    this.interclubHomeTabletTourRecycler = interclubHomeTabletTourRecycler;
    this.interclubHomeTourPlayedLayout = interclubHomeTourPlayedLayout;
    this.interclubHomeViewAllTeamImage = interclubHomeViewAllTeamImage;
    this.interclubHomeViewAllTeamLabel = interclubHomeViewAllTeamLabel;
    this.interclubHomeViewPlayedTour = interclubHomeViewPlayedTour;
    this.interclubHomeViewRank = interclubHomeViewRank;
    this.interclubHomeViewRankNoTeam = interclubHomeViewRankNoTeam;
    this.interclubHomeViewResult = interclubHomeViewResult;
    this.interclubHomeViewTeam = interclubHomeViewTeam;
    this.interclubHomeViewTeamBis = interclubHomeViewTeamBis;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterclubHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot build layout params for the root's XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterclubHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because attaching here would make the inflater return the
    // parent instead of the new root that bind needs. Passing parent only lets the inflater
    // produce fitting layout params.
    View root = inflater.inflate(R.layout.fragment_interclub_home, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterclubHomeBinding bind(@NonNull View rootView) {
    // Views absent from some layout variants may be null; a missing required view
    // leaves the block with its id set.
    int id;
    // Every lookup, optional or required, writes its id into id first, but only required views can
    // break out. So at the throw below, id always holds the id of a required view.
    missingId: {
      id = R.id.imageView;
      // Optional lookup: a null result is kept and passed to the constructor unchanged.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_all_team_layout;
      ConstraintLayout interclubHomeAllTeamLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_divider1_all_team;
      View interclubHomeDivider1AllTeam = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_divider1_tournament;
      View interclubHomeDivider1Tournament = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_divider2_tournament;
      View interclubHomeDivider2Tournament = ViewBindings.findChildViewById(rootView, id);

      // First required view in lookup order. If both this and interclub_home_view_team were
      // missing, only interclub_home_functioning would be named in the exception.
      id = R.id.interclub_home_functioning;
      MediumButtonView interclubHomeFunctioning = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomeFunctioning == null) {
        break missingId;
      }

      id = R.id.interclub_home_functioning_no_team;
      MediumButtonView interclubHomeFunctioningNoTeam = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_group_state_off;
      Group interclubHomeGroupStateOff = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_group_state_on;
      Group interclubHomeGroupStateOn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_image_header;
      HeaderView interclubHomeImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomeImageHeader == null) {
        break missingId;
      }

      id = R.id.interclub_home_legend_date;
      NexaXBold interclubHomeLegendDate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_legend_points;
      NexaXBold interclubHomeLegendPoints = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_legend_rank;
      NexaXBold interclubHomeLegendRank = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_legend_result;
      NexaXBold interclubHomeLegendResult = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_page_description;
      NexaBold interclubHomePageDescription = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomePageDescription == null) {
        break missingId;
      }

      // Example: if the layout lacks interclub_home_play, the optional legend lookups above have
      // already stored their nulls harmlessly. This check then breaks with id equal to
      // R.id.interclub_home_play, and the message names that id.
      id = R.id.interclub_home_play;
      NexaBoldButton interclubHomePlay = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomePlay == null) {
        break missingId;
      }

      id = R.id.interclub_home_play_background;
      View interclubHomePlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomePlayBackground == null) {
        break missingId;
      }

      id = R.id.interclub_home_scrollview;
      NestedScrollView interclubHomeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomeScrollview == null) {
        break missingId;
      }

      id = R.id.interclub_home_see_teams;
      MediumButtonView interclubHomeSeeTeams = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomeSeeTeams == null) {
        break missingId;
      }

      id = R.id.interclub_home_space_bottom;
      Space interclubHomeSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomeSpaceBottom == null) {
        break missingId;
      }

      id = R.id.interclub_home_space_top;
      Space interclubHomeSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomeSpaceTop == null) {
        break missingId;
      }

      // Every lookup from here through interclub_home_view_played_tour is optional, so none of
      // them can end bind, and a tree with none of these ids still binds.
      id = R.id.interclub_home_tablet_team_recycler;
      RecyclerView interclubHomeTabletTeamRecycler = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_tablet_teams_click_zone;
      View interclubHomeTabletTeamsClickZone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_tablet_tour_click_zone;
      View interclubHomeTabletTourClickZone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_tablet_tour_no_archives;
      NexaBold interclubHomeTabletTourNoArchives = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_tablet_tour_recycler;
      RecyclerView interclubHomeTabletTourRecycler = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_tour_played_layout;
      ConstraintLayout interclubHomeTourPlayedLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_view_all_team_image;
      ImageView interclubHomeViewAllTeamImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_view_all_team_label;
      NexaXBold interclubHomeViewAllTeamLabel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_view_played_tour;
      MediumButtonView interclubHomeViewPlayedTour = ViewBindings.findChildViewById(rootView, id);

      // Required again. From here on, required and optional lookups alternate, and lookup order
      // still decides which missing view gets reported.
      id = R.id.interclub_home_view_rank;
      MediumButtonView interclubHomeViewRank = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomeViewRank == null) {
        break missingId;
      }

      id = R.id.interclub_home_view_rank_no_team;
      MediumButtonView interclubHomeViewRankNoTeam = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interclub_home_view_result;
      MediumButtonView interclubHomeViewResult = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomeViewResult == null) {
        break missingId;
      }

      id = R.id.interclub_home_view_team;
      MediumButtonView interclubHomeViewTeam = ViewBindings.findChildViewById(rootView, id);
      if (interclubHomeViewTeam == null) {
        break missingId;
      }

      id = R.id.interclub_home_view_team_bis;
      // The lookups after the last required check are all optional, so nothing from here to the
      // constructor call can lead to the exception.
      MediumButtonView interclubHomeViewTeamBis = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView5;
      NexaXBold textView5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView6;
      NexaBold textView6 = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all 12 required views were found. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, in which case no instance is created.
      return new FragmentInterclubHomeBinding((ConstraintLayout) rootView, imageView,
          interclubHomeAllTeamLayout, interclubHomeDivider1AllTeam, interclubHomeDivider1Tournament,
          interclubHomeDivider2Tournament, interclubHomeFunctioning, interclubHomeFunctioningNoTeam,
          interclubHomeGroupStateOff, interclubHomeGroupStateOn, interclubHomeImageHeader,
          interclubHomeLegendDate, interclubHomeLegendPoints, interclubHomeLegendRank,
          interclubHomeLegendResult, interclubHomePageDescription, interclubHomePlay,
          interclubHomePlayBackground, interclubHomeScrollview, interclubHomeSeeTeams,
          interclubHomeSpaceBottom, interclubHomeSpaceTop, interclubHomeTabletTeamRecycler,
          interclubHomeTabletTeamsClickZone, interclubHomeTabletTourClickZone,
          interclubHomeTabletTourNoArchives, interclubHomeTabletTourRecycler,
          interclubHomeTourPlayedLayout, interclubHomeViewAllTeamImage,
          interclubHomeViewAllTeamLabel, interclubHomeViewPlayedTour, interclubHomeViewRank,
          interclubHomeViewRankNoTeam, interclubHomeViewResult, interclubHomeViewTeam,
          interclubHomeViewTeamBis, textView5, textView6);
    }
    // Converts the numeric id into its package:type/name form so the message names the layout
    // entry. NullPointerException is thrown although nothing was dereferenced, so callers see a
    // missing view as that exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
