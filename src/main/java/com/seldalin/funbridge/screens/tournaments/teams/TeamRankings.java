/*
 * Shows a paged ranking of teams, or of players, for one team tournament category, with an
 * interclub layout used when the category is 38. onCreateView reads the arguments and cache and
 * wires the filter widgets, and onResume registers for handler messages and asks for the team
 * summary, either replayed from CacheTeamSummary or fetched from the server. The first summary
 * sets the default division and period. Every filter setter updates its label and field and may
 * call lancerRecherche, which posts a ranking request and picks one of three adapters by whether a
 * turn and a group are set. onHandle receives both kinds of response, fills the matching list and
 * refreshes the swipe paging state. Integer filters use -12345 and string filters use null to mean
 * "not set".
 */
package com.seldalin.funbridge.screens.tournaments.teams;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetTeamRankingResponse;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.webservices.Period;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.ResultTournamentPlayer;
import com.seldalin.funbridge.webservices.TeamResult;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the swipe listener for loading more pages and the handler listener for network
 * responses. The listener is registered in onResume and removed in onStop, so responses that
 * arrive while the screen is stopped are not handled here.
 */
public class TeamRankings extends FunBridgeFragment implements SwipyRefreshLayout.OnRefreshListener, FunBridgeActivity.OnHandleListener {
  /**
   * Category ID taken from the "categoryID" argument, or 12 when the key is missing. A value of 38
   * switches on interclub mode, and 12 is the only category that builds a month list for the
   * period filter.
   */
  private long     mCategory;
  private TextView txtFiltreDivision;
  private TextView txtFiltreMonth;
  private TextView txtFiltreTurn;
  private TextView txtFiltreGroup;

  // Cache variables
  private String       defaultTargetPeriodID;
  /**
   * Division string from the "division" argument. The first summary converts it with
   * Utils.getDivisionIntFromString and falls back to division 1 when the result is not positive.
   */
  private String       defaultDivisionSelected;
  /**
   * Period IDs offered by the period dialog, at the same indexes as choosablePeriodStr.
   */
  private List<String> listAvailablePeriodID;
  private Period       currentPeriod     = null;
  /**
   * Labels shown in the period dialog. They are built only for category 12, so for other
   * categories the array stays empty and the dialog lists nothing.
   */
  private String[]     choosablePeriodStr;
  /**
   * In interclub mode this holds three fixed names, and the index is the division filter value.
   * Otherwise the period dialog rebuilds it as six labels each time it opens.
   */
  private String[]     divisions;
  private int[]        divisionsInt;
  /**
   * Team ID compared against every row so that the user's own team is highlighted.
   */
  private String       myTeamID;
  // filter values
  private int          filtreDivision    = -12345;
  /**
   * Selected period ID. Outside interclub, lancerRecherche refuses to search while this is null.
   */
  private String       filtrePeriode     = null;
  /**
   * One-based turn number, or -12345 for the whole period. It decides which adapter is shown and
   * whether the group filter is enabled.
   */
  private int          filtreTurn        = -12345;
  /**
   * Group letter starting at "A". It is only sent to the server together with a turn.
   */
  private String       filtreGroup       = null;

  private View headerFiltreGroup;
  private LinearLayoutButton divisionBtn;
  private LinearLayoutButton tourBtn;
  private LinearLayoutButton groupBtn;
  private View legendPeriod;
  private View legendTurn;
  private View legendGroup;

  private RecyclerView recyclerView;
  private LineTeamAdapater adapterLineTeam;
  private LineTeamWithProjectionAdapter adapterLineTeamWithProjection;
  private LinePlayerAdapter adapterLinePlayer;
  private SwipyRefreshLayout swipyRefreshLayout;

  private List<TeamResult> teamResults = new ArrayList<>();
  private List<TeamResult> teamResultsWithProjection = new ArrayList<>();
  private List<ResultTournamentPlayer> playerResults = new ArrayList<>();

  /**
   * Server index of the first loaded row. A fresh filter search sets it to -1 and the response
   * replaces it with the offset the server chose; top paging moves it back before the request is
   * sent.
   */
  private int offset = 0;
  /**
   * Total row count reported by the last ranking response, -1 before any response arrives.
   */
  private int totalSize = -1;
  private static final int NB_MAX_RESULTS_PER_REQUEST = 50;
  private boolean refreshProcessing = false;

  private boolean periodActivated = true;

  /**
   * Interclub mode is decided by the category alone; every layout branch and request URL in the
   * class depends on this check.
   */
  private boolean isInterclub() {
    return mCategory == 38L;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout inflated here holds both the interclub and the regular widgets; the code below
    // picks one set and hides the other header.
    global = inflater.inflate(R.layout.equipes_classements, container, false);
    if(getArguments()!=null) {
      // Default 12 applies only when the argument key is missing. Without any arguments the
      // category stays 0.
      mCategory = getArguments().getLong("categoryID", 12L);
    }
    // Interclub divisions are fixed here. The index is the filter value and is uppercased into the
    // request's "division" parameter.
    if(isInterclub()) {
      divisions = new String[3];
      divisions[0] = "Excellence";
      divisions[1] = "Honneur";
      divisions[2] = "Promotion";
      divisionsInt = new int[3];
      divisionsInt[0] = 0;
      divisionsInt[1] = 1;
      divisionsInt[2] = 2;
    }
    // Read from the cache before any network call, so it may be null. onHandle refills it once the
    // summary arrives.
    currentPeriod = CacheTeamSummary.getCurrentPeriod(mCategory);
    // For category 12, a "periodID" argument takes priority over the current period as the default
    // target. Other categories always default to the current period.
    if(mCategory == 12L){
      if (getArguments().containsKey("periodID")) {
        defaultTargetPeriodID = getArguments().getString("periodID");
      }
      else if (currentPeriod!=null) {
        defaultTargetPeriodID = currentPeriod.periodID;
      }
    }
    else {
      if(currentPeriod!=null) {
        defaultTargetPeriodID = currentPeriod.periodID;
        periodActivated = false;
      }
    }

    // The argument list takes priority over the cached one. If both are null,
    // requeterGetTeamSummary goes to the network and onHandle fills the list from the refreshed
    // cache.
    if (getArguments().containsKey("listAvailablePeriodID")) {
      listAvailablePeriodID = (List<String>) getArguments().getSerializable("listAvailablePeriodID");
      log("the argument listAvailablePeriodID is set for the screen, value:" + listAvailablePeriodID);
    } else {
      listAvailablePeriodID = CacheTeamSummary.getListAvailablePeriodID(mCategory);
      log("the argument listAvailablePeriodID is not set for the screen, com.seldalin.funbridge.cache value read instead:" + listAvailablePeriodID);
    }

    if (getArguments().containsKey("division"))
      defaultDivisionSelected = getArguments().getString("division");

    // Own team ID read from the cache now and read again after every summary response.
    myTeamID = CacheTeamSummary.getMyTeamID(mCategory);

    // System help
    if(isInterclub())
      global.findViewById(R.id.help).setVisibility(View.INVISIBLE);
    else {
      global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          openHelpForAncre("team_tournament");
        }
      });
    }

    // Interclub and regular layouts each have their own widget for every filter. These fields
    // point to whichever set is in use, so later code only branches to format the text.
    if(isInterclub()) {
      txtFiltreDivision = (TextView) global.findViewById(R.id.equipes_classements_division_interclub);
      divisionBtn = (LinearLayoutButton) global.findViewById(R.id.equipes_classements_division_interclub_button);
      // The click handler posts the dialog to the root view's queue instead of opening it directly
      // inside the handler.
      divisionBtn.setOnClickListener(view -> global.post(this::ouvrirPopUpSelectionFiltreDivision));
    }
    else {
      txtFiltreDivision = (TextView) global.findViewById(R.id.equipes_classements_filtre_division_zone);
      txtFiltreDivision.setOnClickListener(view -> global.post(this::ouvrirPopUpSelectionFiltreDivision));
    }

    // Starts empty so that a tap before the first summary response opens an empty list instead of
    // failing on a null array.
    choosablePeriodStr = new String[]{};
    txtFiltreMonth = (TextView) global.findViewById(R.id.equipes_classements_filtre_periode_zone);
    TextView sofDownM;

    // Looking up the same ID inside txtFiltreMonth returns txtFiltreMonth itself, because
    // View.findViewById checks the view's own ID first.
    sofDownM = (TextView) txtFiltreMonth.findViewById(R.id.equipes_classements_filtre_periode_zone);
    sofDownM.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        global.post(new Runnable() {
          public void run() {
            ouvrirPopUpSelectionFiltrePeriode();
          }
        });
      }
    });

    if(isInterclub()) {
      txtFiltreTurn = (TextView) global.findViewById(R.id.equipes_classements_tour_interclub);
      txtFiltreTurn.setText("-");
      tourBtn = (LinearLayoutButton) global.findViewById(R.id.equipes_classements_tour_interclub_button);
      tourBtn.setOnClickListener(view -> global.post(this::ouvrirPopUpSelectionFiltreTurn));
    }
    else {
      txtFiltreTurn = (TextView) global.findViewById(R.id.equipes_classements_filtre_tour_zone);
      txtFiltreTurn.setOnClickListener(view -> global.post(this::ouvrirPopUpSelectionFiltreTurn));
    }

    // The group filter starts disabled and unclickable. updateGroupFilterState enables it once a
    // turn is selected.
    if(isInterclub()) {
      headerFiltreGroup = global.findViewById(R.id.equipes_classements_group_interclub_label);
      headerFiltreGroup.setEnabled(false);
      txtFiltreGroup = (TextView) global.findViewById(R.id.equipes_classements_group_interclub);
      txtFiltreGroup.setEnabled(false);
      groupBtn = (LinearLayoutButton) global.findViewById(R.id.equipes_classements_group_interclub_button);
      groupBtn.setOnClickListener(view -> global.post(this::ouvrirPopUpSelectionFiltreGroup));
      groupBtn.setClickable(false);
    }
    else {
      headerFiltreGroup = global.findViewById(R.id.equipes_classements_header_groupe);
      headerFiltreGroup.setEnabled(false);
      txtFiltreGroup = (TextView) global.findViewById(R.id.equipes_classements_filtre_groupe_zone);
      txtFiltreGroup.setOnClickListener(view -> global.post(this::ouvrirPopUpSelectionFiltreGroup));
      txtFiltreGroup.setClickable(false);
    }

    legendPeriod = global.findViewById(R.id.equipes_classements_legend_period);
    legendTurn = global.findViewById(R.id.equipes_classements_legend_tour);
    legendGroup = global.findViewById(R.id.equipes_classements_legend_group);

    // Interclub rows hide their flags, so the country columns of the period and turn legends are
    // hidden too.
    if(isInterclub()){
      global.findViewById(R.id.equipes_classements_legend_period_country).setVisibility(View.INVISIBLE);
      global.findViewById(R.id.equipes_classements_legend_tour_country).setVisibility(View.INVISIBLE);
    }

    // All three adapters share one RecyclerView. setCurrentAdapter swaps between them, and each
    // adapter reads its own list field.
    adapterLineTeam = new LineTeamAdapater();
    adapterLineTeamWithProjection = new LineTeamWithProjectionAdapter();
    adapterLinePlayer = new LinePlayerAdapter();
    recyclerView = (RecyclerView) global.findViewById(R.id.equipes_classements_recyclerview);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.separateur_gris_1px));
    recyclerView.addItemDecoration(dividerItemDecoration);

    // Swipe paging stays disabled until a ranking response shows that there are rows outside the
    // loaded range.
    swipyRefreshLayout = (SwipyRefreshLayout) global.findViewById(R.id.equipes_classements_swipy_refresh_layout);
    swipyRefreshLayout.setOnRefreshListener(this);
    swipyRefreshLayout.setEnabled(false);

    setHeader();
    return global;
  }

  /**
   * In interclub mode the team header is hidden and the interclub header is filled from the home
   * tile item returned by Utils.getHomeItem, when that item exists. Otherwise the interclub header
   * is hidden.
   */
  private void setHeader() {
    if(isInterclub()) {
      global.findViewById(R.id.equipes_classements_main_header_team).setVisibility(View.GONE);
      HomeTilesConfiguration.HomeSubItem homeSubItem = Utils.getHomeItem(CurrentSession.home, 49);
      ImageView bg = (ImageView) global.findViewById(R.id.equipes_classements_interclub_header_bg);
      ImageView gradient = (ImageView) global.findViewById(R.id.equipes_classements_interclub_header_gradient);
      if(homeSubItem!=null)
        initHeaderInterclub(homeSubItem, bg, gradient, null, null, 0.0f);
    }
    else{
      global.findViewById(R.id.equipes_classements_main_header_interclub).setVisibility(View.GONE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    getParent().registerHandleListener(this);
    requeterGetTeamSummary();
  }

  /**
   * Replays the cache only when it is not due for refresh and both the current period and the
   * period list are known. Otherwise it shows the splash and starts a Communicator whose result
   * comes back as GET_TEAM_SUMMARY in onHandle. Interclub uses its own summary URL.
   */
  private void requeterGetTeamSummary() {
    if (!CacheTeamSummary.hasToRefresh(mCategory) && currentPeriod != null && listAvailablePeriodID != null)
      onGetTeamSummaryResponse(CacheTeamSummary.get(mCategory));
    else {
      refreshProcessing = true;
      splashON();
      Bundle bParams = new Bundle();
      bParams.putString("sessionId", CurrentSession.getSessionID());
      URL.Url url = isInterclub() ? URL.Url.GETINTERCLUBSSUMMARY : URL.Url.GETTEAMSUMMARY;
      Communicator c = new Communicator<GetTeamSummaryResponse>(false, bParams, getParent().getHandler(), url,
        INTERNAL_MESSAGES.GET_TEAM_SUMMARY, getActivity(), new TypeReference<FbResponse<GetTeamSummaryResponse>>() {
      });
      c.start();
    }
  }

  /**
   * On the first call, while the division is still -12345, it applies the defaults and lets the
   * filter setters start the search. Later calls, for example after a resume, apply the stored
   * filters again without searching and only restore the adapter, legend, paging and group state.
   */
  private void onGetTeamSummaryResponse(GetTeamSummaryResponse response) {
    if (mCategory == 12L) {
      // Each period ID is mapped to its month label, with the month clamped to at least 1. For
      // example, month 3 reads monthsFirstLetterMaj[2]. The debug suffix is added only when
      // logging is on, the server was changed and the root URL is not production.
      String[] monthsFirstLetterMaj = Utils.getMonthsFirstLetterMaj();
      choosablePeriodStr = new String[listAvailablePeriodID.size()];
      for (int i = 0; i < choosablePeriodStr.length; i++) {
        int iMonth = Period.getIntMonth(listAvailablePeriodID.get(i));
        if (iMonth < 1)
          iMonth = 1;
        choosablePeriodStr[i] = monthsFirstLetterMaj[iMonth - 1];
        if (Utils.LOGD && CurrentSession.serverChange&&!URL.isUrlRootProd())
          choosablePeriodStr[i] = choosablePeriodStr[i]+" (dev :"+listAvailablePeriodID.get(i)+")";
      }
    }
    if (filtreDivision == -12345) {
      // Interclub with no team defaults to index 1 ("Honneur"). With a team, the team's division
      // name is looked up case-insensitively, and an unknown name falls back to index 0.
      if (isInterclub() && response.team == null) {
        txtFiltreDivision.setText("Honneur");
        filtrerParDivision(1, true);
      }
      else if (isInterclub() && response.team != null) {
        txtFiltreDivision.setText(response.team.division);
        int defaultDivisionInt = getDivisionIntChosen(response.team.division);
        filtrerParDivision(defaultDivisionInt, true);
      }
      else {
        // The division is applied without a search, because lancerRecherche also needs a period.
        // The period setter below passes true and starts the single search, which does not happen
        // when there is no current period or default target.
        int defaultDivisionInt = Utils.getDivisionIntFromString(defaultDivisionSelected);
        if (defaultDivisionInt > 0)
          filtrerParDivision(defaultDivisionInt, false);
        else
          filtrerParDivision(1, false);
        if (currentPeriod != null && defaultTargetPeriodID != null) {
          filtrerParPeriode(defaultTargetPeriodID, Period.getStrMonthFirstLetterMaj(defaultTargetPeriodID) + (Utils.LOGD && CurrentSession.serverChange && !URL.isUrlRootProd() ? " (dev :" + defaultTargetPeriodID + ")" : ""), true);
        }
      }
    }
    else {
      // The stored value is unchanged, so filtrerParDivision only refreshes the label and does not
      // search.
      filtrerParDivision(filtreDivision, false);


      // The adapter follows the same priority as lancerRecherche: group, then turn, then period.
      // Each later setAdapter call overrides the earlier one.
      if(isInterclub()) {
        if(filtreTurn==-12345 && filtreGroup==null)
          recyclerView.setAdapter(adapterLineTeamWithProjection);
      }
      else {
        if (filtrePeriode != null) {
          // The stored period is passed back unchanged, so the setter only refreshes the label and
          // does not search.
          filtrerParPeriode(filtrePeriode,Period.getStrMonthFirstLetterMaj(filtrePeriode)+(Utils.LOGD && CurrentSession.serverChange && !URL.isUrlRootProd() ? " (dev :"+filtrePeriode+")" : ""),false);
          recyclerView.setAdapter(adapterLineTeamWithProjection);
        }
      }
      if (filtreTurn != -12345) {
        filtrerParTour(filtreTurn, false);
        recyclerView.setAdapter(adapterLineTeam);
      }
      if (filtreGroup != null) {
        filtrerParGroupe(filtreGroup, false);
        recyclerView.setAdapter(adapterLinePlayer);
      }
      updateLegend();
      updateSwipyRefreshLayoutState();
      updateGroupFilterState();
      // Redraws the rows from the lists kept since the last responses; no new request is made
      // here.
      if (recyclerView.getAdapter() != null)
        recyclerView.getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * Returns the index of the name in divisions that matches, ignoring case, or 0 when none
   * matches. It is only called in interclub mode, where divisions is set in onCreateView.
   */
  private int getDivisionIntChosen(String defaultDivision) {
    for (int i = 0; i < divisions.length; i++) {
      if (divisions[i].equalsIgnoreCase(defaultDivision))
        return i;
    }
    return 0;
  }


  @Override
  public void onStart() {
    super.onStart();
  }


  @Override
  public void refreshParentState() {
    if (getParent() instanceof MenusActivity) {
      MenusActivity p = (MenusActivity) getParent();
      p.setBackTextVisible(false);
      p.setHamburgerVisible(true);
      p.setBack(true);
      p.setHamburgerBlack(true);
      p.setHome(false);
      p.set_currentTab(SCREEN.EQUIPES_CLASSEMENTS);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Pairs with the registration in onResume.
    getParent().unregisterHandleListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
  }


//-----------------------------------------------  [debut] filtres  ----------------------------------------------------------------------------
  // FILTRE PAR DIVISION :
  private void ouvrirPopUpSelectionFiltreDivision() {
    // Regular labels are the Division string, a space and a number from 1 to 6. Dialog index
    // "which" maps to division which + 1 in regular mode and to which itself in interclub mode,
    // where the index is the value.
    if (!isInterclub()) {
      divisions = new String[6];
      String dv = getString(R.string.Division) + getString(R.string.FBespace);
      for (int t = 0; t < divisions.length; t++) {
        divisions[t] = dv + (t + 1);
      }
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(getString(R.string.app_name))
      .setNegativeButton(R.string.Cancel, null)
      .setItems(divisions, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          if (isInterclub())
            filtrerParDivision(which, true);
          else
            filtrerParDivision(which + 1, true);
        }
      });
    builder.show();
  }

  // FILTRE PAR PERIODE :
  private void ouvrirPopUpSelectionFiltrePeriode() {
    // "which" indexes both listAvailablePeriodID and choosablePeriodStr, which works because
    // onGetTeamSummaryResponse builds the labels from that same list in the same order.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(getString(R.string.app_name))
      .setNegativeButton(R.string.Cancel, null)
      .setItems(choosablePeriodStr, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          filtrerParPeriode(listAvailablePeriodID.get(which), choosablePeriodStr[which], true);
        }
      });
    builder.show();
  }

  // FILTRE PAR TOUR :
  private void ouvrirPopUpSelectionFiltreTurn() {
    // The current period offers only its played turns, and any other period offers the full count
    // from the cache. For example, a current period with nbPlayedTours 2 lists two entries, and
    // choosing the second sends turn 2.
    String[] nbplayedtour = null;
    if (filtrePeriode != null && currentPeriod != null && filtrePeriode.equals(currentPeriod.periodID))
      nbplayedtour = new String[currentPeriod.nbPlayedTours];
    else
      nbplayedtour = new String[CacheTeamSummary.getNbToursPerPeriod(mCategory)];
    for (int l = 0; l < nbplayedtour.length; l++) {
      nbplayedtour[l] = getString(R.string.turn, "" + (l + 1));
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
      .setTitle(getString(R.string.app_name));
    // Delete appears only when a turn is set. It sends -12345, which filtrerParTour treats as out
    // of range, and that also clears the group.
    if(filtreTurn!=-12345) {
      builder.setNeutralButton(R.string.Delete, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          filtrerParTour(-12345, true);
        }
      });
    }
    builder.setNegativeButton(R.string.Cancel, null)
      .setItems(nbplayedtour, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          filtrerParTour((which+1), true);
        }
      });
    builder.show();
  }

  // FILTRE PAR GROUPE :
  private void ouvrirPopUpSelectionFiltreGroup() {
    // Offers one group per starter slot in a team, labelled with the letters 'A' + l. For example,
    // nbMax 3 gives A, B and C, and the chosen letter becomes the "group" parameter.
    int nbMax = CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory);
    String[] groups = new String[nbMax];

    for (int l = 0; l < groups.length; l++) {
      groups[l] = getString(R.string.Group) + getString(R.string.FBespace) + (char) (65 + l);
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
      .setTitle(getString(R.string.app_name));
    if(filtreGroup!=null) {
      builder.setNeutralButton(R.string.Delete, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          filtrerParGroupe(null, true);
        }
      });
    }
    builder.setNegativeButton(R.string.Cancel, null)
      .setItems(groups, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          String filtre = (char) (65 + which) + "";
          filtrerParGroupe(filtre, true);
        }
      });
    builder.show();
  }

  // FONCTIONS
  private void filtrerParDivision(int encours, boolean lancerrecherche) {
    // Regular values outside 1 to 6 show the placeholder and are stored as -12345. Interclub
    // values index divisions directly. A search runs only when the value changed, is set, and the
    // caller asked for one.
    if(isInterclub()) {
      txtFiltreDivision.setText(divisions[encours]);
    }
    else {
      if (encours < 1 || encours > 6) {
        txtFiltreDivision.setText(getString(R.string.FB3TiretsEspaceFlecheVersLeBas));
        encours = -12345;
      }
      else {
        txtFiltreDivision.setText(encours + getString(R.string.FBespace) + getString(R.string.FBflecheverslebas));
      }
    }

    // Comparing before assigning means that calling again with the same value only refreshes the
    // label, which onGetTeamSummaryResponse relies on.
    if (filtreDivision != encours) {
      filtreDivision = encours;
      if (filtreDivision != -12345 && lancerrecherche)
        lancerRecherche(-1, true);
    }
  }

  private void filtrerParPeriode(String encours, String strToDisplay, boolean lancerrecherche) {
    // A null period shows the placeholder and does not search. A non-null period shows the given
    // label followed by the arrow.
    if (encours == null) {
      txtFiltreMonth.setText(getString(R.string.FB3TiretsEspaceFlecheVersLeBas));
      encours = null;
    } else {
      txtFiltreMonth.setText(strToDisplay + getString(R.string.FBespace) + getString(R.string.FBflecheverslebas));
    }
    // When the new period is the current one and the selected turn is beyond the turns played so
    // far, the turn is cleared without a search before the period search starts. For example, turn
    // 4 with nbPlayedTours 3 is cleared, and that also clears the group.
    if (filtrePeriode != encours) {
      filtrePeriode = encours;
      if (filtrePeriode != null) {
        if (currentPeriod != null && filtrePeriode.equals(currentPeriod.periodID) && filtreTurn > currentPeriod.nbPlayedTours) {
          filtrerParTour(-12345, false);
        }
      }
      if (filtrePeriode != null && lancerrecherche)
        lancerRecherche(-1, true);
    }
  }

  private void filtrerParTour(int tour, boolean lancerrecherche) {
    int encours = tour;
    // The valid range is 1 to the cached number of turns per period. Anything else, including
    // -12345, shows the placeholder, clears the group without searching and stores -12345.
    if (encours < 1 || encours > CacheTeamSummary.getNbToursPerPeriod(mCategory)) {
      if(isInterclub()) {
        txtFiltreTurn.setText(getString(R.string.FBtiret));
      }
      else {
        txtFiltreTurn.setText(getString(R.string.FB3TiretsEspaceFlecheVersLeBas));
      }
      filtrerParGroupe(null, false);
      encours = -12345;
    }
    else {
      if(isInterclub()) {
        txtFiltreTurn.setText(""+encours);
      }
      else {
        txtFiltreTurn.setText(encours + getString(R.string.FBespace) + getString(R.string.FBflecheverslebas));
      }
    }
    // Unlike the division and period setters, this one also searches when the turn is cleared, so
    // the view goes back to the period ranking.
    if (filtreTurn != encours) {
      filtreTurn = encours;
      if (lancerrecherche)
        lancerRecherche(-1, true);
    }
  }

  private void filtrerParGroupe(String encours, boolean lancerrecherche) {
    // An empty string is treated the same as null.
    if (encours == null || "".equals(encours)) {
      if(isInterclub()) {
        txtFiltreGroup.setText(getString(R.string.FBtiret));
      }
      else {
        txtFiltreGroup.setText(getString(R.string.FB3TiretsEspaceFlecheVersLeBas));
      }
      encours= null;
    }
    else {
      if(isInterclub()) {
        txtFiltreGroup.setText(encours);
      }
      else {
        txtFiltreGroup.setText(encours + getString(R.string.FBespace) + getString(R.string.FBflecheverslebas));
      }
    }
    // While no group is stored this block always runs, so a call from null to null with
    // lancerrecherche true still starts a search.
    if (filtreGroup==null||!filtreGroup.equals(encours)) {
      filtreGroup = encours;
      if (lancerrecherche)
        lancerRecherche(-1, true);
    }
  }

// ------------------------------------------------------  [FIN] filtres  ----------------------------------------------------------------------------
// LANCEMENT RECHERCHE

  private void lancerRecherche(int offset, boolean resetOffet) {
    // Uses the default page size of 50 rows.
    lancerRecherche(offset, NB_MAX_RESULTS_PER_REQUEST, resetOffet);
  }

  private void lancerRecherche(int offset, int nbMax, boolean resetOffet) {
    // The search needs a division and, outside interclub, a period; otherwise it only logs.
    // Interclub sends the uppercased division name and the period of the cached category-38
    // summary instead of filtrePeriode.
    boolean recherchepossible = true;
    if (filtreDivision == -12345 || (!isInterclub() && filtrePeriode == null))
      recherchepossible = false;
    if (recherchepossible) {
      log("lancement de la recherche :" + "\n\tdivision:" + filtreDivision + "\n\tperiode:" + filtrePeriode + "\n\ttour:" + (filtreTurn == -12345 ? "UNDEFINED" : filtreTurn) + "\n\tgroupe:" + filtreGroup);
      Bundle bParams = new Bundle();
      bParams.putString("sessionId", CurrentSession.getSessionID());

      if(isInterclub()) {
        bParams.putString("division", divisions[filtreDivision].toUpperCase());
        bParams.putString("periodID", CacheTeamSummary.get(38L).period.periodID);
      }
      else {
        bParams.putString("division", Utils.getDivisionStringFromInt(filtreDivision));
        bParams.putString("periodID", filtrePeriode);
      }

      // Turn and group give player rows, turn alone gives team rows for that turn, and no turn
      // gives period rows with projection. The adapter is switched before the request so that the
      // legend already matches.
      if (filtreTurn != -12345) {
        bParams.putInt("tourID", filtreTurn);
        if (filtreGroup != null) {
          bParams.putString("group", filtreGroup);
          setCurrentAdapter(adapterLinePlayer);
        } else
          setCurrentAdapter(adapterLineTeam);
      } else
        setCurrentAdapter(adapterLineTeamWithProjection);
      // onHandle reads "offset", "tourID" and "group" back from the message data to learn which
      // request it is answering.
      bParams.putInt("offset", offset);
      // Top paging and filter changes store the requested offset now. Bottom paging passes false,
      // so offset stays the index of the first loaded row.
      if(resetOffet)
        this.offset = offset;
      bParams.putInt("nbMaxResult", nbMax);
      URL.Url url = isInterclub() ? URL.Url.GETINTERCLUBRANKING : URL.Url.GETTEAMRANKING;
      Communicator c = new Communicator<GetTeamRankingResponse>(false, bParams, getParent().getHandler(), url, INTERNAL_MESSAGES.GET_TEAM_RANKING, getActivity(), new TypeReference<FbResponse<GetTeamRankingResponse>>() {
      });
      c.start();
      // Only a fresh filter search (offset -1) shows the splash and updates the group filter;
      // paging requests rely on the swipe spinner instead.
      if(offset<0) {
        splashON();
        updateGroupFilterState();
      }
    }
    else {
      log("lancerRecherche : la recherche n'a pas pu se lancer, parametre(s) invalide(s) "
              + " division:" + filtreDivision + "   periode:" + filtrePeriode);
    }
  }

  /**
   * Replaces the adapter only when it differs from the current one, and updates the legend when it
   * does.
   */
  private void setCurrentAdapter(RecyclerView.Adapter adapter) {
    RecyclerView.Adapter lastAdapter = recyclerView.getAdapter();
    if(lastAdapter==null || !lastAdapter.equals(adapter)) {
      recyclerView.setAdapter(adapter);
      updateLegend();
    }
  }

  /**
   * Posted to the root view's queue. The group header and text are enabled exactly when a turn is
   * set, and in interclub mode so is the group button.
   */
  private void updateGroupFilterState() {
    global.post(new Runnable() {
      @Override
      public void run() {
        headerFiltreGroup.setEnabled(filtreTurn != -12345);
        txtFiltreGroup.setClickable(filtreTurn != -12345);
        if (isInterclub())
          groupBtn.setClickable(filtreTurn != -12345);
      }
    });
  }

  /**
   * Shows one legend, matching the adapter chosen by lancerRecherche: group rows, turn rows or
   * period rows.
   */
  private void updateLegend() {
    if(filtreTurn!=-12345) {
      if (filtreGroup!= null) { // period tour group
        legendPeriod.setVisibility(View.GONE);
        legendTurn.setVisibility(View.GONE);
        legendGroup.setVisibility(View.VISIBLE);
      } else { // period tour
        legendPeriod.setVisibility(View.GONE);
        legendTurn.setVisibility(View.VISIBLE);
        legendGroup.setVisibility(View.GONE);
      }
    }
    else { // period
      legendPeriod.setVisibility(View.VISIBLE);
      legendTurn.setVisibility(View.GONE);
      legendGroup.setVisibility(View.GONE);
    }
  }


  @SuppressWarnings("unchecked")
  @Override
  public void onHandle(Message msg) {
    // msg.what is used as an index into INTERNAL_MESSAGES.values().
    switch (INTERNAL_MESSAGES.values()[msg.what]) {
      case GET_TEAM_SUMMARY: {
        GetTeamSummaryResponse response = (GetTeamSummaryResponse) msg.getData().getSerializable("RSP");
        // The splash is removed even for a null response. A null response leaves the cache and the
        // filters untouched.
        splashOFF();
        if (response != null) {
          // Refreshes the cache and then reads everything back from it. Only a missing period list
          // or a missing default period is filled in, so values given as arguments keep their
          // priority.
          CacheTeamSummary.refresh(response, mCategory);
          currentPeriod = CacheTeamSummary.getCurrentPeriod(mCategory);
          if (listAvailablePeriodID == null)
            listAvailablePeriodID = CacheTeamSummary.getListAvailablePeriodID(mCategory);
          if (defaultTargetPeriodID == null && currentPeriod != null)
            defaultTargetPeriodID = currentPeriod.periodID;
          myTeamID = CacheTeamSummary.getMyTeamID(mCategory);
          refreshProcessing = false;
          onGetTeamSummaryResponse(response);
        }
      }
      break;

      case GET_TEAM_RANKING: {
        GetTeamRankingResponse response = (GetTeamRankingResponse) msg.getData().getSerializable("RSP");
        String division = msg.getData().getString("division"); // unused
        String periodID = msg.getData().getString("periodID"); // unused
        // A response without "tourID" is a period ranking and goes to the projection list; with a
        // turn, team rows go to teamResults.
        int tour = -12345;
        if (msg.getData().containsKey("tourID"))
          tour = msg.getData().getInt("tourID");
        String group = null; // unused
        if (msg.getData().containsKey("group"))
          group = msg.getData().getString("group");
        // offsetRequest -1 means a fresh load after a filter change: the offset is taken from the
        // server and the list is replaced. Any other value is a page added before or after the
        // loaded rows.
        int offsetRequest = msg.getData().getInt("offset");
        // Captured before the overwrite. After a fresh search it is -1, so a match at index i
        // gives position -1 + i + 1 = i. For example, a match at i = 5 scrolls to row 5.
        int oldOffet = offset;
        if (response != null) {
          if(offsetRequest==-1)
            offset = response.offset;
          totalSize = response.totalSize;
          if (response.teamRanking != null) {
            if(tour==-12345)
              addResultsInList(response.teamRanking, teamResultsWithProjection, offsetRequest, adapterLineTeamWithProjection);
            else
              addResultsInList(response.teamRanking, teamResults, offsetRequest, adapterLineTeam);
          }
          else if (response.playerRanking != null) {
              addResultsInList(response.playerRanking, playerResults, offsetRequest, adapterLinePlayer);
          }
          if(offsetRequest==-1) {
            int myTeamIndex = -12345;
            // Finds the user's own team, or the team of the user's player row, in the page and
            // scrolls to it after the next layout pass.
            if (response.teamRanking != null && response.resultTeam != null) {
              for (int i = 0; i < response.teamRanking.size() && myTeamIndex == -12345; i++) {
                if (response.teamRanking.get(i).teamID.equals(response.resultTeam.teamID))
                  myTeamIndex = oldOffet + i + 1;
              }
            }
            else if (response.playerRanking != null&&response.resultPlayer!=null) {
              for (int i = 0; i < response.playerRanking.size() && myTeamIndex == -12345; i++) {
                if (response.playerRanking.get(i).teamID.equals(response.resultPlayer.teamID))
                  myTeamIndex = oldOffet + i + 1;
              }
            }
            if (myTeamIndex >= 0) {
              int finalMyTeamIndex = myTeamIndex;
              recyclerView.post(new Runnable() {
                @Override
                public void run() {
                  recyclerView.getLayoutManager().scrollToPosition(finalMyTeamIndex);
                }
              });
            }
          }
        }
        // Runs even for a null response so that the swipe spinner and the splash stop.
        updateSwipyRefreshLayoutState();
        splashOFF();
      }
      break;
      default:
        break;
    }
  }

  private void updateSwipyRefreshLayoutState() {
    // Disabled when the loaded rows start at 0 and cover totalSize. Otherwise the direction is
    // bottom only at the start, both when more rows follow, and top only at the end. For example,
    // offset 50 with 50 rows out of 130 gives both; offset 100 with 30 rows gives top only.
    swipyRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        swipyRefreshLayout.setRefreshing(false);
        if (recyclerView.getAdapter() != null && offset + recyclerView.getAdapter().getItemCount() >= totalSize && offset <= 0) {
          swipyRefreshLayout.setEnabled(false);
        } else {
          swipyRefreshLayout.setEnabled(true);
          swipyRefreshLayout.setDirection(
            offset <= 0 ? SwipyRefreshLayoutDirection.BOTTOM :
              (offset + recyclerView.getAdapter().getItemCount() < totalSize) ? SwipyRefreshLayoutDirection.BOTH :
                SwipyRefreshLayoutDirection.TOP
          );
        }
      }
    });
  }

  /**
   * A fresh load replaces the list. A request at or before offset is a top page and is added at
   * the front, because onRefresh stores the new offset first. Any later request is appended. The
   * range insert notifications keep the rows already shown in place.
   */
  private <T> void addResultsInList(List<T> added, List<T> list, int offsetRequest,  RecyclerView.Adapter adapter) {
    if(offsetRequest==-1) {
      synchronized (list) {
        list.clear();
        list.addAll(added);
        adapter.notifyDataSetChanged();
      }
    }
    else if(offsetRequest <= offset) {
      synchronized (this) {
        list.addAll(0, added);
        adapter.notifyItemRangeInserted(0, added.size());
      }
    }
    else {
      synchronized (this) {
        int lastIndex = list.size();
        list.addAll(added);
        adapter.notifyItemRangeInserted(lastIndex, added.size());
      }
    }
  }

  /**
   * Opens the team screen with the team and category. Nothing happens when the fragment has no
   * parent activity.
   */
  private void ouvrirCdvEquipe(String teamID) {
    Bundle bundle = new Bundle();
    bundle.putString("teamID", teamID);
    bundle.putLong("categoryID", mCategory);
    FunBridgeActivity parentFunbridgeActivity = getParent();
    if(parentFunbridgeActivity!=null)
      parentFunbridgeActivity.switchContent(SCREEN.EQUIPES_CDV, bundle);
  }

  @Override
  public void onRefresh(SwipyRefreshLayoutDirection direction) {
      // TOP loads the previous page. When fewer than 50 rows lie before offset, it asks from 0 for
      // just the missing rows: offset 30 gives tmp -20, so 30 rows from 0, while offset 120 gives
      // 50 rows from 70. BOTTOM asks for the rows right after the last loaded one.
      log("Refresh triggered at " + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));
      if(direction == SwipyRefreshLayoutDirection.TOP) {
        int newOffsetTmp = offset - NB_MAX_RESULTS_PER_REQUEST;
        int newOffset = 0;
        int nbMax = NB_MAX_RESULTS_PER_REQUEST;
        if(newOffsetTmp < 0) {
          nbMax = nbMax + newOffsetTmp;
        }
        else {
          newOffset = newOffsetTmp;
        }
        lancerRecherche(newOffset, nbMax, true);
      }
      else {
        lancerRecherche(offset + recyclerView.getAdapter().getItemCount(), false);
      }
  }

  /**
   * Captures the team ID of each row so that a tap on the name opens that team.
   */
  private class OnTeamNameClickListener implements View.OnClickListener {
    private String teamID;

    private OnTeamNameClickListener(String teamID) {
      this.teamID = teamID;
    }
    @Override
    public void onClick(View v) {
      ouvrirCdvEquipe(teamID);
    }
  }

  /**
   * The user's team gets the highlight colour and a rank of 0 or less shows a dash. In regular
   * mode flags load from CacheDrapeau and the trend appears only in the period ranking. In
   * interclub mode the flags are hidden and the projection cell keeps its space only in the period
   * view.
   */
  private void bindViewHolderTeam(ViewHolderTeam holder, TeamResult result, boolean projection) {
    holder.line.setBackgroundResource(result.teamID.equals(myTeamID) ?
      R.color.FunBridgeVertSousbrillanceAlpha04 : R.color.Transparent);
    String rank = (result.rank > 0) ? ("" + result.rank) : getString(R.string.FBtiret);
    holder.rank.setText(rank);
    holder.name.setText(result.name);
    holder.name.setOnClickListener(new OnTeamNameClickListener(result.teamID));
    if(isInterclub()){
      holder.countryFlag.setVisibility(View.INVISIBLE);
      holder.countryFlagLayout.setVisibility(View.INVISIBLE);
    }else {
      CacheDrapeau.loadBitmap(getContext(), result.countryCode, holder.countryFlag);
    }
    holder.total.setText("" + result.points);

    if(isInterclub()) {
      if (projection)
        holder.projection.setVisibility(View.INVISIBLE);
      else
        holder.projection.setVisibility(View.GONE);
    }
    else {
      if (projection) {
        Utils.formatProjection(getContext(), result.trend, holder.projection);
        holder.projection.setVisibility(View.VISIBLE);
      } else {
        holder.projection.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Holds the views of one team row; the team name is underlined because tapping it opens the
   * team.
   */
  static class ViewHolderTeam extends RecyclerView.ViewHolder {
    public View line;
    public TextView rank;
    public TextView name;
    public LinearLayout countryFlagLayout;
    public ImageView countryFlag;
    public TextView total;
    public ImageView projection;

    public ViewHolderTeam(View view) {
      super(view);
      line = view;
      rank = (TextView)view.findViewById(R.id.equipes_classements_line_team_rank);
      name = (TextView)view.findViewById(R.id.equipes_classements_line_team_name);
      name.setPaintFlags(name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      countryFlagLayout = (LinearLayout) view.findViewById(R.id.equipes_classements_line_team_drapeau_layout);
      countryFlag = (ImageView) view.findViewById(R.id.equipes_classements_line_team_drapeau);
      total = (TextView)view.findViewById(R.id.equipes_classements_line_team_total);
      projection = (ImageView)view.findViewById(R.id.equipes_classements_line_team_projection);
    }
  }

  /**
   * Per-turn team ranking read from teamResults, without the trend column. Stable item IDs come
   * from the hash of the teamID.
   */
  private class LineTeamAdapater extends  RecyclerView.Adapter<ViewHolderTeam> {

    public LineTeamAdapater() {
      super();
      setHasStableIds(true);
    }

    @NonNull
    @Override
    public ViewHolderTeam onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
      return new ViewHolderTeam(LayoutInflater.from(parent.getContext()).inflate(R.layout.equipes_classements_line_team, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderTeam holder, int position) {
      TeamResult result = teamResults.get(position);
      bindViewHolderTeam(holder, result, false);
    }

    @Override
    public int getItemCount() {
      return teamResults.size();
    }

    @Override
    public long getItemId(int position) {
      return teamResults.get(position).teamID.hashCode();
    }
  }

  /**
   * Period ranking read from teamResultsWithProjection and bound with the trend column. Item IDs
   * come from the hash of the teamID.
   */
  private class LineTeamWithProjectionAdapter extends RecyclerView.Adapter<ViewHolderTeam> {

    public LineTeamWithProjectionAdapter() {
      super();
      setHasStableIds(true);
    }

    @NonNull
    @Override
    public ViewHolderTeam onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
      return new ViewHolderTeam(LayoutInflater.from(parent.getContext()).inflate(R.layout.equipes_classements_line_team, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderTeam holder, int position) {
      TeamResult result = teamResultsWithProjection.get(position);
      bindViewHolderTeam(holder, result, true);
    }

    @Override
    public int getItemCount() {
      return teamResultsWithProjection.size();
    }

    @Override
    public long getItemId(int position) {
      return teamResultsWithProjection.get(position).teamID.hashCode();
    }

  }

  /**
   * Opens the player card through ouvrirCarteDeVisite with the ID and pseudo captured when the row
   * was bound.
   */
  private class OnAvatarClickListener implements View.OnClickListener {
    private long playerID;
    private String playerPseudo;

    private OnAvatarClickListener(long playerID, String playerPseudo) {
      this.playerID = playerID;
      this.playerPseudo = playerPseudo;
    }

    @Override
    public void onClick(View v) {
      ouvrirCarteDeVisite(playerID, playerPseudo);
    }
  }

  /**
   * Player rows for a turn and group, read from playerResults. Stable item IDs come from the hash
   * of the player's teamID.
   */
  private class LinePlayerAdapter extends RecyclerView.Adapter<ViewHolderPlayer> {

    public LinePlayerAdapter() {
      super();
      setHasStableIds(true);
    }

    @NonNull
    @Override
    public ViewHolderPlayer onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
      return new ViewHolderPlayer(LayoutInflater.from(parent.getContext()).inflate(R.layout.equipes_classements_line_player, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderPlayer holder, int position) {
      ResultTournamentPlayer result = playerResults.get(position);
      // Highlights the rows whose team is the user's team, the same way as the team rows.
      holder.line.setBackgroundResource(result.teamID.equals(myTeamID) ?
        R.color.FunBridgeVertSousbrillanceAlpha04 : R.color.Transparent);
      String rank = (result.rank > 0) ? ("" + result.rank) : getString(R.string.FBtiret);
      holder.rank.setText(rank);
      holder.avatar.setPlayerAvatar(new PlayerLight(result), false, true);
      holder.avatar.setOnClickListener(new OnAvatarClickListener(result.playerID, result.playerPseudo));
      holder.iconCaptain.setVisibility(result.captain ? View.VISIBLE : View.GONE);
      holder.pseudo.setText(result.playerPseudo);
      holder.teamName.setText(result.teamName);
      holder.teamName.setOnClickListener(new OnTeamNameClickListener(result.teamID));
      // The result text comes from Utils.formatResult, which is given the row's rank as well.
      holder.imp.setText(Utils.formatResult(2, result.result, true, result.rank));
      holder.points.setText(""+result.teamPoints);
    }

    @Override
    public int getItemCount() {
      return playerResults.size();
    }

    @Override
    public long getItemId(int position) {
      return playerResults.get(position).teamID.hashCode();
    }
  }

  /**
   * Holds the views of one player row; the team name is underlined because tapping it opens the
   * team.
   */
  static class ViewHolderPlayer extends RecyclerView.ViewHolder {
    public View line;
    public TextView rank;
    public AvatarView avatar;
    public ImageView iconCaptain;
    public TextView pseudo;
    public TextView teamName;
    public TextView imp;
    public TextView points;

    public ViewHolderPlayer(View view) {
      super(view);
      line = view;
      rank = (TextView)view.findViewById(R.id.equipes_classements_line_player_rank);
      avatar = (AvatarView) view.findViewById(R.id.equipes_classements_line_player_avatar_layout);
      iconCaptain = (ImageView) view.findViewById(R.id.equipes_classements_line_player_icon_captain);
      pseudo = (TextView) view.findViewById(R.id.equipes_classements_line_player_pseudo);
      teamName = (TextView) view.findViewById(R.id.equipes_classements_line_player_teamname);
      teamName.setPaintFlags(teamName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      imp = (TextView) view.findViewById(R.id.equipes_classements_line_player_imp);
      points = (TextView) view.findViewById(R.id.equipes_classements_line_player_points);
    }
  }
}
