/*
 * Shows a server ranking as a paged list inside a fragment, with a ranking-type selector, period
 * and filter tab rows, a legend, and floating scroll buttons. onCreateView restores the mode,
 * ranking type and options, from the saved state or else the fragment arguments. onResume builds
 * the views and adapter, registers listeners and asks for the first page with offset -1. Each tab
 * or selector click updates the state fields and sends a new request. Replies come back through
 * onHandle, which merges the rows into the adapter, tracks the loaded window (offset, totalSize)
 * and finds the current user's row. Swiping at the top or bottom edge loads the previous or next
 * page of up to 50 rows.
 */
package com.seldalin.funbridge.screens.rankings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetMainRankingResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.CenterLayoutManager;
import com.seldalin.funbridge.webservices.MainRankingPlayer;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Serves as its own click listener for every tab and button, as the activity's message handler for
 * server replies, as the adapter's row-click listener and as the swipe-to-load listener.
 */
public class RankingsScreenOld extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, View.OnClickListener,
        MainRankingsAbstractAdapter.OnRankingLineClickedListener, SwipyRefreshLayout.OnRefreshListener {


    /**
     * Period choice kept on the client; it is turned into a server option string by
     * getCurrentOptPeriodServerString, and TOTAL is sent as CURRENT_PERIOD for SERIE rankings.
     */
    private enum OPT_PERIOD{
        CURRENT_PERIOD,
        PREVIOUS_PERIOD,
        TOTAL
    }
    /**
     * Filter choice shared by all filter rows; NONE produces no option string, while MORE_THAN_5
     * and MORE_THAN_100 are only used by the countries filter row.
     */
    private enum OPT_FILTER{
        NONE,
        FRIENDS,
        COUNTRY,
        MORE_THAN_5,
        MORE_THAN_100
    }

    /**
     * Page size for each request; onRefresh also uses it to step the offset backwards when loading
     * the page above.
     */
    private final static int DEFAULT_NB_MAX_RESULTS = 50;

    /**
     * Decides which ranking types are offered; restored from an int ordinal in onCreateView and
     * saved back as its ordinal.
     */
    private RANKING_SCREEN_MODE currentMode;
    private RankingType currentType;
    /**
     * Type list in the same order as the selector dialog rows, so a dialog index maps straight to
     * a type; sorted once in onCreateView.
     */
    private List<RankingType> availableTypes = new ArrayList<>();

    // Tabs
    private OPT_PERIOD currentOptPeriod;
    private OPT_FILTER currentOptFilter;

    private View typeSelector;
    private ImageView typeSelectorImg;
    private TextView typeSelectorTxt;

    // period tab views
    private View tabPeriodLayout;
    private TextView tabPreviousMonth;
    private TextView tabCurrentMonth;
    private TextView tabAllPeriods;
    /**
     * Two-tab period row (previous/current) shown instead of tabPeriodLayout only for SERIE
     * rankings.
     */
    private View tabSeriePeriodLayout;
    private TextView tabSeriePreviousPeriod;
    private TextView tabSerieCurrentPeriod;

    // filter tab views
    private View tabFilterV1Layout;
    private TextView tabFilterAllV1;
    private TextView tabFilterFriendsV1;
    private TextView tabFilterCountryV1;
    private View tabFilterV2Layout;
    private TextView tabFilterAllV2;
    private TextView tabFilterFriendsV2;
    // filter tab views for countries
    private View countriesFiltersLayout;
    private TextView countriesFilterAll;
    private TextView countriesFilterMoreThan5;
    private TextView countriesFilterMoreThan100;

    // legend views
    private View defaultLegend;
    private TextView playersCountTxt;
    private TextView defaultLegendRightText;
    /**
     * Shown in place of defaultLegend only for the COUNTRIES ranking type.
     */
    private View countriesFilterLegend;

    // infos FB views
    private View fbPointsInfosZone;
    private TextView fbPointsInfosText;

    // recyclerview stuff
    private RecyclerView recyclerView;
    private CenterLayoutManager recyclerViewLayoutManager;
    private MainRankingsAbstractAdapter currentAdapter;
    private View listSpinner;
    private View emptyListView;
    private SwipyRefreshLayout swipyRefreshLayout;
    /**
     * Server index of the first row held by the adapter; -12345 before any reply, -1 after
     * clearRecyclerViewContent, and replaced by the reply's offset whenever a reply counts as a
     * first launch.
     */
    private int offset = -12345;
    /**
     * Total number of rows on the server for the current query, used to decide which swipe
     * directions can load more; -1 after a clear marks the next reply as a first launch.
     */
    private int totalSize = -12345;
    /**
     * The user's own entry as returned with the last reply; a rank of -1 means the user is not
     * ranked.
     */
    private MainRankingPlayer currentUserRanking = null;
    /**
     * Index of the user's row in the adapter list, or -1 when that row is not among the loaded
     * rows.
     */
    private int currentUserPositionInList = -1;


    // fab buttons stuff
    private View scrollButtonsLayout;
    private View goToTopBtn;
    /**
     * Shows the player's flag for country rankings and the player's avatar otherwise; see
     * updateCenterOnPlayerBtnImage.
     */
    private ImageView centerOnPlayerBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in the inherited global field, which initHelpButton later searches for the help
        // view.
        global = inflater.inflate(R.layout.rankings, container, false);

        // Defaults used when neither saved state nor arguments supply a value.
        this.currentMode = RANKING_SCREEN_MODE.DEFAULT;
        this.currentOptPeriod = OPT_PERIOD.CURRENT_PERIOD;
        this.currentOptFilter = OPT_FILTER.NONE;
        this.currentType = null;

        Bundle bArgs = this.getArguments();
        Bundle bSavedInstance = savedInstanceState;
        // Saved state wins over arguments, so a recreated screen keeps what the user picked rather
        // than what it was opened with.
        if(bSavedInstance == null) { bSavedInstance = bArgs; }


        if(bSavedInstance != null) {
            // Falls back to the DEFAULT ordinal when the key is missing.
            this.currentMode = RANKING_SCREEN_MODE.parseModeFromInt(bSavedInstance.getInt("rankingsScreenMode", RANKING_SCREEN_MODE.DEFAULT.ordinal()));
            if (bSavedInstance.containsKey("type")) {
                String typeStr = bSavedInstance.getString("type");
                // The type is rebuilt from the same server string that onSaveInstanceState writes
                // with getServerType.
                this.currentType = new RankingType(typeStr);
            }
            if (bSavedInstance.containsKey("options")) {
                // There can be 0, 1 or 2 options max
                //     - none selected
                //     - 1 option selected (filter or period)
                //     - 2 options selected (filter and period)

                String currentOptsStr = bSavedInstance.getString("options");

                // Both options are read from one semicolon-separated string; e.g. "TOTAL;FRIENDS"
                // gives TOTAL and FRIENDS, and a token that matches neither parser is ignored.
                this.currentOptPeriod = extractPeriodFromOptsServerString(currentOptsStr);
                this.currentOptFilter = extractFilterFromOptsServerString(currentOptsStr);
            }

        }

        // Replaces the field's empty initial list with the types allowed by the restored mode.
        this.availableTypes = this.currentMode.getAvailableTypesForMode();
        this.sortAvailableTypes();
        // With no restored type, the first entry after sorting is used, so the mode must offer at
        // least one type or get(0) throws.
        if(this.currentType == null) { this.currentType = this.availableTypes.get(0); }

        // Only looks the views up here; their content and listeners are set in onResume, because
        // it needs the current type and session data.
        findViews(global);

        return global;
    }

    /**
     * Sets the menus activity's bars for this screen (back, black hamburger, home, rankings tab);
     * other parent types are left alone.
     */
    @Override
    public void refreshParentState() {
        // init top or bottom bar
        if (getParent() instanceof MenusActivity) {
            MenusActivity act = (MenusActivity) getParent();
            act.setBackTextVisible(false);
            act.setHamburgerVisible(true);
            act.setBack(true);
            act.setHamburgerBlack(true);
            act.setHome(true);
            act.set_currentTab(SCREEN.RANKINGS);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides any splash overlay before a new request shows the list spinner.
        splashOFF();

        // initViews already installs an adapter, and onCurrentTypeChanged then releases it and
        // builds a fresh one for the current type.
        this.initViews();

        onCurrentTypeChanged();

        // Registered before the request so the reply message finds this fragment as a listener.
        this.getParent().registerHandleListener(this);
        this.registerListeners();

        // Offset -1 asks for the default page; onHandle treats such a reply as a first launch and
        // scrolls to the user's row.
        requestGetMainRanking(-1);
    }

    @Override
    public void onStop() {
        super.onStop();

        splashOFF();

        // Paired with the registration in onResume so no reply or click reaches a stopped
        // fragment.
        this.getParent().unregisterHandleListener(this);
        this.unregisterListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written in the same three keys and formats that onCreateView reads back, so the options
        // go out as the server string built by formatOptions.
        outState.putInt("rankingsScreenMode", this.currentMode.ordinal());
        outState.putString("type", this.currentType.getServerType());
        outState.putString("options", formatOptions(getCurrentOptions()));
    }

    /**
     * Returns the first token that parses as a period; e.g. "FRIENDS;PREVIOUS_PERIOD" gives
     * PREVIOUS_PERIOD, and a string with none gives CURRENT_PERIOD.
     */
    private static OPT_PERIOD extractPeriodFromOptsServerString(String serverStr) {
        for(String opt : serverStr.split(Pattern.quote(";"))) {
            OPT_PERIOD result = parseOptPeriod(opt);
            if(result != null) {
                return result;
            }
        }

        // defaut
        return OPT_PERIOD.CURRENT_PERIOD;
    }

    /**
     * Matching is exact and case-sensitive; any other token yields null so the caller keeps
     * scanning.
     */
    private static OPT_PERIOD parseOptPeriod(String optStr) {
        switch(optStr) {
            case "PREVIOUS_PERIOD":
                return OPT_PERIOD.PREVIOUS_PERIOD;
            case "CURRENT_PERIOD":
                return OPT_PERIOD.CURRENT_PERIOD;
            case "TOTAL":
                return OPT_PERIOD.TOTAL;
            default:
                return null;
        }
    }

    /**
     * Same scan as the period version; a string with no recognised filter token gives NONE.
     */
    private static OPT_FILTER extractFilterFromOptsServerString(String serverStr) {
        for(String opt : serverStr.split(Pattern.quote(";"))) {
            OPT_FILTER result = parseOptFilter(opt);
            if(result != null) {
                return result;
            }
        }

        // defaut
        return OPT_FILTER.NONE;
    }

    /**
     * Only these two filter strings map back; any other token, including the countries thresholds
     * written by getCurrentOptFilterServerString, yields null.
     */
    private static OPT_FILTER parseOptFilter(String optStr) {
        switch(optStr) {
            case "COUNTRY":
                return OPT_FILTER.COUNTRY;
            case "FRIENDS":
                return OPT_FILTER.FRIENDS;
            default:
                return null;
        }
    }

    /*
        INIT VIEWS STUFF
     */

    private void findViews(View inflatedView) {

        findTypeSelectorViews(inflatedView);

        findPeriodTabViews(inflatedView);

        findFilterTabViews(inflatedView);

        // Info zone about federation points, shown only when the type's federation is PF (see
        // onCurrentTypeChanged).
        fbPointsInfosZone = inflatedView.findViewById(R.id.fb_points_info_zone);
        fbPointsInfosText = fbPointsInfosZone.findViewById(R.id.fb_points_info_text);

        findLegendViews(inflatedView);

        findListViews(inflatedView);

        findFabsViews(inflatedView);

    }

    /**
     * Each finder looks up a container first and then its children inside it, so a child id only
     * has to be unique within its container.
     */
    private void findTypeSelectorViews(View inflatedView) {
        typeSelector = inflatedView.findViewById(R.id.type_selector);
        typeSelectorImg = typeSelector.findViewById(R.id.type_selector_icon);
        typeSelectorTxt = typeSelector.findViewById(R.id.type_selector_txt);
    }

    private void findPeriodTabViews(View inflatedView) {
        tabPeriodLayout = inflatedView.findViewById(R.id.period_tab_layout);
        tabPreviousMonth = tabPeriodLayout.findViewById(R.id.previous_period_tab);
        tabCurrentMonth = tabPeriodLayout.findViewById(R.id.current_period_tab);
        tabAllPeriods = tabPeriodLayout.findViewById(R.id.all_periods_tab);

        tabSeriePeriodLayout = inflatedView.findViewById(R.id.serie_period_tab);
        tabSeriePreviousPeriod = tabSeriePeriodLayout.findViewById(R.id.serie_previous_period_tab);
        tabSerieCurrentPeriod = tabSeriePeriodLayout.findViewById(R.id.serie_current_period_tab);
    }

    private void findFilterTabViews(View inflatedView) {
        // filter type v1 with 3 tabs
        tabFilterV1Layout = inflatedView.findViewById(R.id.filter_tab_v1_layout);
        tabFilterAllV1 = tabFilterV1Layout.findViewById(R.id.filter_all_tab_v1);
        tabFilterFriendsV1 = tabFilterV1Layout.findViewById(R.id.filter_friends_tab_v1);
        tabFilterCountryV1 = tabFilterV1Layout.findViewById(R.id.filter_country_tab_v1);

        // filter type v2 with 2 tabs, for federations with country filter
        tabFilterV2Layout = inflatedView.findViewById(R.id.filter_tab_v2_layout);
        tabFilterAllV2 = tabFilterV2Layout.findViewById(R.id.filter_all_tab_v2);
        tabFilterFriendsV2 = tabFilterV2Layout.findViewById(R.id.filter_friends_tab_v2);

        // filter type v3 specific for countries rankings with 3 tabs
        countriesFiltersLayout = inflatedView.findViewById(R.id.countries_search_filters);
        // These three tabs are looked up from the whole inflated view, not from
        // countriesFiltersLayout.
        countriesFilterAll = inflatedView.findViewById(R.id.countries_search_nofilter);
        countriesFilterMoreThan5 = inflatedView.findViewById(R.id.countries_search_more_than_5);
        countriesFilterMoreThan100 = inflatedView.findViewById(R.id.countries_search_more_than_100);
    }

    private void findLegendViews(View inflatedView) {
        defaultLegend = inflatedView.findViewById(R.id.default_legend);
        playersCountTxt = defaultLegend.findViewById(R.id.players_count);
        defaultLegendRightText = defaultLegend.findViewById(R.id.default_legend_right_text);

        countriesFilterLegend = inflatedView.findViewById(R.id.countries_filter_legend);
    }

    private void findListViews(View inflatedView) {
        recyclerView = inflatedView.findViewById(R.id.recycler_view);
        listSpinner = inflatedView.findViewById(R.id.list_spinner);
        emptyListView = inflatedView.findViewById(R.id.empty_list_view);
        swipyRefreshLayout = inflatedView.findViewById(R.id.equipes_classements_swipy_refresh_layout);
    }

    private void findFabsViews(View inflatedView) {
        scrollButtonsLayout = inflatedView.findViewById(R.id.scroll_buttons_layout);

        goToTopBtn = scrollButtonsLayout.findViewById(R.id.go_to_top_btn);
        centerOnPlayerBtn = scrollButtonsLayout.findViewById(R.id.center_on_player_btn);
    }

    /*
        UPDATE VIEWS STUFF
     */

    private void initViews() {

        // init helpButton
        initHelpButton();

        // init type selector
        this.updateTypeSelectorViews();

        // update filters/legend
        this.setMonthFiltersTexts();
        this.setCountriesFiltersTexts();

        // init recyclerview
        this.initRecyclerView();

        // init swipyRefreshLayout
        this.initSwipyRefreshLayout();

        // init center on player btn
        this.initCenterOnPlayerBtn();
    }

    private void initHelpButton() {
        View helpBtn = global.findViewById(R.id.help);
        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RankingsScreenOld.this.openHelpForAncre("rankings");
            }
        });
    }

    /**
     * Month labels follow the server clock, not the device clock, so they match the periods the
     * server ranks.
     */
    private void setMonthFiltersTexts() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(CurrentSession.getServerTime());
        this.tabCurrentMonth.setText(Utils.getMonthFirstLetterMaj(cal.get(Calendar.MONTH)));

        // Calendar.add rolls the year as needed, so a January server date labels the previous tab
        // with December.
        cal.add(Calendar.MONTH, -1);
        this.tabPreviousMonth.setText(Utils.getMonthFirstLetterMaj(cal.get(Calendar.MONTH)));
    }

    /**
     * Builds labels such as "<greater-or-equal text> 5 <players min text>" from two string
     * resources and the numbers 5 and 100.
     */
    private void setCountriesFiltersTexts() {
        String greaterThanOrEqualsStr = this.getString(R.string.FBgreaterThanOrEquals);
        String playersMinStr = this.getString(R.string.playersMin);
        this.countriesFilterMoreThan5.setText(String.format("%s %s %s", greaterThanOrEqualsStr, 5, playersMinStr));
        this.countriesFilterMoreThan100.setText(String.format("%s %s %s", greaterThanOrEqualsStr, 100, playersMinStr));
    }

    /**
     * A vertical, non-reversed layout manager; it is kept in a field because updateScrollButtons
     * queries its visible positions.
     */
    private void initRecyclerView() {
        this.recyclerViewLayoutManager = new CenterLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.recyclerViewLayoutManager);

        this.currentAdapter = this.instantiateAdapter();
        this.recyclerView.setAdapter(this.currentAdapter);
    }

    private void initSwipyRefreshLayout() {
        // Swipe loading stays off until a reply arrives; updateSwipyRefreshLayoutState enables it
        // when more rows exist.
        this.swipyRefreshLayout.setEnabled(false);
    }

    private void initCenterOnPlayerBtn() {
        // Posted so the button has been measured before the image is loaded at its measured width
        // and height.
        this.centerOnPlayerBtn.post(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached before the posted runnable runs; then there is no
                // context to load into.
                if(!RankingsScreenOld.this.isAdded()) {
                    return;
                }

                RankingsScreenOld.this.updateCenterOnPlayerBtnImage();
            }
        });
    }

    private void updateCenterOnPlayerBtnImage() {
        // Country rankings show the player's flag from the profile country code; every other type
        // shows the player's avatar.
        if(RankingType.RANKING_TYPES.COUNTRIES.equals(this.currentType.mainType)) {
            CacheDrapeau.loadRoundedBitmap(this.getContext(), CurrentSession.getPlayerProfile().countryCode, this.centerOnPlayerBtn, this.centerOnPlayerBtn.getMeasuredWidth(), this.centerOnPlayerBtn.getMeasuredHeight());
        }
        else {
            CacheAvatar.loadRoundedBitmap(this.getContext(), CurrentSession.getPlayerInfo().playerID, this.centerOnPlayerBtn, CurrentSession.getPlayerInfo().avatar, this.centerOnPlayerBtn.getMeasuredWidth(), this.centerOnPlayerBtn.getMeasuredHeight());
        }
    }

    /**
     * Re-applies every type-dependent view (info zone, legend, tab rows, selected tabs, button
     * image) and swaps the adapter, since each main type uses its own adapter class.
     */
    private void onCurrentTypeChanged() {
        // The info zone appears only when the current type's federation equals FEDERATION.PF.
        this.fbPointsInfosZone.setVisibility(FEDERATION.PF.equals(this.currentType.federation) ? View.VISIBLE : View.GONE);

        this.updateLegendVisibility();
        this.updateLegendRightText();

        this.updateTabsVisibility();
        this.updateSelectedPeriodTabs();
        this.updateSelectedFilterTabs();

        this.updateCenterOnPlayerBtnImage();

        // Called last so the new adapter starts empty; the caller then sends a request to fill it.
        this.updateCurrentAdapter();
    }

    private void updateTabsVisibility() {
        this.updatePeriodTabVisibility();
        this.updateFilterTabVisibility();
    }

    /**
     * Period tabs: the two-tab row for SERIE, none for COUNTRIES and AVERAGE_PERF, and the
     * three-tab row for every other type.
     */
    private void updatePeriodTabVisibility() {
        switch(this.currentType.mainType) {
            case SERIE:
                this.tabPeriodLayout.setVisibility(View.GONE);
                this.tabSeriePeriodLayout.setVisibility(View.VISIBLE);
                break;
            case COUNTRIES:
            case AVERAGE_PERF: // no period available for these rankings types
                this.tabSeriePeriodLayout.setVisibility(View.GONE);
                this.tabPeriodLayout.setVisibility(View.GONE);
                break;
            case DUELS:
            case FEDERATIONS:
            case ARGINE_DUELS:
            default:
                this.tabSeriePeriodLayout.setVisibility(View.GONE);
                this.tabPeriodLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * At most one filter row is visible: the countries row for COUNTRIES, V1 or V2 for
     * FEDERATIONS, and V1 for the rest.
     */
    private void updateFilterTabVisibility() {
        switch(this.currentType.mainType) {
            case COUNTRIES :
                this.tabFilterV1Layout.setVisibility(View.GONE);
                this.tabFilterV2Layout.setVisibility(View.GONE);
                this.countriesFiltersLayout.setVisibility(View.VISIBLE);
                break;
            case FEDERATIONS:
                this.countriesFiltersLayout.setVisibility(View.GONE); // never for FEDERATIONS

                // A federation that has a country uses the two-tab V2 row, which has no country
                // tab; a null federation counts as having none and gets V1.
                boolean hasCountry = this.currentType.federation != null && this.currentType.federation.hasCountry();
                this.tabFilterV1Layout.setVisibility(hasCountry ? View.GONE : View.VISIBLE);
                this.tabFilterV2Layout.setVisibility(hasCountry ? View.VISIBLE : View.GONE);

                break;
            case SERIE:
            case AVERAGE_PERF:
            case DUELS:
            case ARGINE_DUELS:
            default:
                this.countriesFiltersLayout.setVisibility(View.GONE);
                this.tabFilterV1Layout.setVisibility(View.VISIBLE);
                this.tabFilterV2Layout.setVisibility(View.GONE);
                break;
        }
    }

    private void updateLegendVisibility() {
        if (RankingType.RANKING_TYPES.COUNTRIES.equals(this.currentType.mainType)) {
            this.defaultLegend.setVisibility(View.GONE);
            this.countriesFilterLegend.setVisibility(View.VISIBLE);
        }
        else {
            this.countriesFilterLegend.setVisibility(View.GONE);
            this.defaultLegend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The right-hand legend text depends on the ranking type and is refreshed on every type
     * change.
     */
    private void updateLegendRightText() {
        this.defaultLegendRightText.setText(this.currentType.getRankingsLegendText(this.getContext()));
    }

    private void updateTypeSelectorViews() {
        int selectorIconId = this.currentType.getCorrespondingSelectorIconID();
        // A negative id means the type has no selector icon, so the icon view is hidden instead of
        // being set.
        if(selectorIconId >= 0) {
            this.typeSelectorImg.setVisibility(View.VISIBLE);
            this.typeSelectorImg.setImageResource(selectorIconId);
        }
        else {
            this.typeSelectorImg.setVisibility(View.GONE);
        }

        this.typeSelectorTxt.setText(this.currentType.getLocalizedTitle(this.getContext()));
    }

    /**
     * Sets the selection in both period rows at once, so switching between a SERIE and a non-SERIE
     * type shows a consistent choice without extra work.
     */
    private void updateSelectedPeriodTabs() {
        switch(this.currentOptPeriod) {
            case PREVIOUS_PERIOD:
                this.selectTab(tabPreviousMonth);
                this.unselectMiddleTab(tabCurrentMonth);
                this.unselectRightTab(tabAllPeriods);
                this.selectTab(tabSeriePreviousPeriod);
                this.unselectRightTab(tabSerieCurrentPeriod);
                break;
            case CURRENT_PERIOD:
                this.unselectLeftTab(tabPreviousMonth);
                this.selectTab(tabCurrentMonth);
                this.unselectRightTab(tabAllPeriods);
                this.unselectLeftTab(tabSeriePreviousPeriod);
                this.selectTab(tabSerieCurrentPeriod);
                break;
            // The series row has no total tab, so TOTAL highlights its current tab, matching the
            // CURRENT_PERIOD string sent for series.
            case TOTAL:
                this.unselectLeftTab(tabPreviousMonth);
                this.unselectMiddleTab(tabCurrentMonth);
                this.selectTab(tabAllPeriods);
                this.unselectLeftTab(tabSeriePreviousPeriod);
                this.selectTab(tabSerieCurrentPeriod);
                break;
        }
    }

    /**
     * Every filter row is updated on each change, whether or not it is visible; tabs not matching
     * the filter are reset to the unselected look for their position.
     */
    private void updateSelectedFilterTabs() {

        switch(this.currentOptFilter) {
            case NONE:
                this.selectTab(tabFilterAllV1);
                this.unselectMiddleTab(tabFilterFriendsV1);
                this.unselectRightTab(tabFilterCountryV1);
                this.selectTab(tabFilterAllV2);
                this.unselectRightTab(tabFilterFriendsV2);
                this.selectTab(countriesFilterAll);
                this.unselectMiddleTab(countriesFilterMoreThan5);
                this.unselectRightTab(countriesFilterMoreThan100);
                break;
            // Friends has no counterpart in the countries row, so that row falls back to its All
            // tab.
            case FRIENDS:
                this.unselectLeftTab(tabFilterAllV1);
                this.selectTab(tabFilterFriendsV1);
                this.unselectRightTab(tabFilterCountryV1);
                this.unselectLeftTab(tabFilterAllV2);
                this.selectTab(tabFilterFriendsV2);
                this.selectTab(countriesFilterAll);
                this.unselectMiddleTab(countriesFilterMoreThan5);
                this.unselectRightTab(countriesFilterMoreThan100);
                break;
            case COUNTRY:
                this.unselectLeftTab(tabFilterAllV1);
                this.unselectMiddleTab(tabFilterFriendsV1);
                this.selectTab(tabFilterCountryV1);
                // V2 has no country tab, so under COUNTRY the V2 row shows All as selected.
                this.selectTab(tabFilterAllV2);
                this.unselectRightTab(tabFilterFriendsV2);
                this.selectTab(countriesFilterAll);
                this.unselectMiddleTab(countriesFilterMoreThan5);
                this.unselectRightTab(countriesFilterMoreThan100);
                break;
            // Country thresholds exist only in the countries row; the V1 and V2 rows show All.
            case MORE_THAN_5:
                this.selectTab(tabFilterAllV1);
                this.unselectMiddleTab(tabFilterFriendsV1);
                this.unselectRightTab(tabFilterCountryV1);
                this.selectTab(tabFilterAllV2);
                this.unselectRightTab(tabFilterFriendsV2);
                this.unselectLeftTab(countriesFilterAll);
                this.selectTab(countriesFilterMoreThan5);
                this.unselectRightTab(countriesFilterMoreThan100);
                break;
            case MORE_THAN_100:
                this.selectTab(tabFilterAllV1);
                this.unselectMiddleTab(tabFilterFriendsV1);
                this.unselectRightTab(tabFilterCountryV1);
                this.selectTab(tabFilterAllV2);
                this.unselectRightTab(tabFilterFriendsV2);
                this.unselectLeftTab(countriesFilterAll);
                this.unselectMiddleTab(countriesFilterMoreThan5);
                this.selectTab(countriesFilterMoreThan100);
                break;
        }
    }

    /**
     * The three unselect helpers differ only in the half-rectangle drawable, picked by the tab's
     * position (left, right or middle) in its row.
     */
    private void unselectLeftTab(TextView tab) {
        tab.setBackgroundResource(R.drawable.demirectangle_blanc_gauche);
        tab.setTextColor(Utils.getColor(this.getContext(), R.color.FunBridgeVert));
    }

    private void unselectRightTab(TextView tab) {
        tab.setBackgroundResource(R.drawable.demirectangle_blanc_droite);
        tab.setTextColor(Utils.getColor(this.getContext(), R.color.FunBridgeVert));
    }

    private void unselectMiddleTab(TextView tab) {
        tab.setBackgroundResource(R.drawable.demirectangle_blanc_centre);
        tab.setTextColor(Utils.getColor(this.getContext(), R.color.FunBridgeVert));
    }

    /**
     * A selected tab has its background resource cleared and white text, while unselected tabs get
     * a drawable and green text.
     */
    private void selectTab(TextView tab) {
        tab.setBackgroundResource(0);
        tab.setTextColor(Utils.getColor(this.getContext(), R.color.White));
    }

    /**
     * Releases the old adapter before replacing it; the new one starts with no rows.
     */
    private void updateCurrentAdapter() {
        if(this.currentAdapter != null) {
            this.currentAdapter.release();
        }

        this.currentAdapter = this.instantiateAdapter();
        this.recyclerView.setAdapter(this.currentAdapter);
    }

    private void updateNbPlayers(int nb){
        // Splits the resource at its first "/" and formats the part after it with the player
        // count; the resource must contain a "/" or split[1] throws.
        String[] split = getString(R.string.rankNumPlayers).split(Pattern.quote("/"));
        String txtNb = split[0]+"/";
        String strAX = String.format(split[1], nb);
        // The part before the slash, with the slash added back, and the formatted part are passed
        // separately to Utils.formatInBold.
        this.playersCountTxt.setText(Utils.formatInBold(this.getContext(), txtNb , strAX));
    }

    private void updateSwipyRefreshLayoutState() {
        // Posted, so it runs after the current reply has been handled and the adapter count
        // includes the rows added by addResultsInList.
        this.swipyRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                RankingsScreenOld.this.swipyRefreshLayout.setRefreshing(false);
                // Everything on the server is loaded when the window starts at 0 or below and
                // reaches totalSize; e.g. offset 0, 40 rows, total 40 turns swiping off.
                if(RankingsScreenOld.this.offset + RankingsScreenOld.this.recyclerView.getAdapter().getItemCount() >= RankingsScreenOld.this.totalSize
                    && RankingsScreenOld.this.offset <= 0) {
                    RankingsScreenOld.this.swipyRefreshLayout.setEnabled(false);
                }
                else {
                    RankingsScreenOld.this.swipyRefreshLayout.setEnabled(true);
                    // offset 100, 50 rows, total 500 gives BOTH; offset 100, 50 rows, total 150
                    // gives TOP; offset 0 with rows missing below gives BOTTOM.
                    RankingsScreenOld.this.swipyRefreshLayout.setDirection(RankingsScreenOld.this.offset > 0
                            ? (RankingsScreenOld.this.offset + RankingsScreenOld.this.recyclerView.getAdapter().getItemCount() < RankingsScreenOld.this.totalSize ? SwipyRefreshLayoutDirection.BOTH : SwipyRefreshLayoutDirection.TOP)
                            : SwipyRefreshLayoutDirection.BOTTOM);
                }
            }
        });
    }

    /**
     * Shows the go-to-top button unless the first row is visible, and shows the center-on-player
     * button when the user's row is loaded but off screen, or ranked but not loaded.
     */
    private void updateScrollButtons() {
        int firstVisibleItemPosition = this.recyclerViewLayoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = this.recyclerViewLayoutManager.getChildCount();

        // Enters when the user's row is loaded, or the user has no ranking; the else branch means
        // the user is ranked but outside the loaded window, so the button stays visible to fetch
        // that page.
        if(this.currentUserPositionInList != -1 || this.currentUserRanking == null || this.currentUserRanking.rank == -1) {
            // The range check adds getChildCount to the first visible position, so a row just past
            // the last visible child still counts as visible.
            if(this.currentUserPositionInList == -1 || (this.currentUserPositionInList >= firstVisibleItemPosition && this.currentUserPositionInList <= firstVisibleItemPosition + visibleItemCount)) {
                this.centerOnPlayerBtn.setVisibility(View.GONE);
            }
            else {
                this.centerOnPlayerBtn.setVisibility(View.VISIBLE);
            }
        }
        else {
            this.centerOnPlayerBtn.setVisibility(View.VISIBLE);
        }

        if(firstVisibleItemPosition == 0) {
            this.goToTopBtn.setVisibility(View.GONE);
        }
        else {
            this.goToTopBtn.setVisibility(View.VISIBLE);
        }

        // Invalidates the buttons and their layout so the visibility changes are redrawn.
        this.goToTopBtn.invalidate();
        this.centerOnPlayerBtn.invalidate();
        this.scrollButtonsLayout.invalidate();
    }

    private void onTypeSelectorClicked() {
        openPopUpChoiceTypeSelector(this.availableTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the row index in the dialog, built from availableTypes in the same
                // order, so get(which) is the chosen type.
                RankingsScreenOld.this.currentType = RankingsScreenOld.this.availableTypes.get(which);

                RankingsScreenOld.this.updateTypeSelectorViews();
                RankingsScreenOld.this.onCurrentTypeChanged();
                RankingsScreenOld.this.updateInfoText();

                // A new type starts from the default window with offset -1, as on first load.
                requestGetMainRanking(-1);
            }
        });
    }

    /*
        TYPE SELECTOR STUFF
     */

    private void openPopUpChoiceTypeSelector(List<RankingType> types, DialogInterface.OnClickListener onTypeClickListener) {

        // One localised title per type, in list order, so the dialog's click index matches
        // availableTypes.
        final String[] tableau = new String[types.size()];
        for (int i = 0; i < tableau.length; i++) {
            tableau[i] = types.get(i).getLocalizedTitle(this.getContext());
        }
        new AlertDialog.Builder(getActivity())
                .setItems(tableau, onTypeClickListener)
                .setNegativeButton(getString(R.string.Close), null)
                .setCancelable(true)
                .show();

        // On KITKAT and later, taps still queued on the selector are dropped once the dialog is
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            typeSelector.cancelPendingInputEvents();
        }
    }

    /*
        LISTENERS STUFF
     */

    private void registerListeners() {
        // Every tab and button uses this fragment as listener; onClick tells them apart by view
        // id.
        this.typeSelector.setOnClickListener(this);

        // all period tabs
        this.tabPreviousMonth.setOnClickListener(this);
        this.tabCurrentMonth.setOnClickListener(this);
        this.tabAllPeriods.setOnClickListener(this);
        this.tabSeriePreviousPeriod.setOnClickListener(this);
        this.tabSerieCurrentPeriod.setOnClickListener(this);

        // all filter tabs
        this.tabFilterAllV1.setOnClickListener(this);
        this.tabFilterFriendsV1.setOnClickListener(this);
        this.tabFilterCountryV1.setOnClickListener(this);
        this.tabFilterAllV2.setOnClickListener(this);
        this.tabFilterFriendsV2.setOnClickListener(this);

        // countries filter
        this.countriesFilterAll.setOnClickListener(this);
        this.countriesFilterMoreThan5.setOnClickListener(this);
        this.countriesFilterMoreThan100.setOnClickListener(this);

        // Swipe loading calls onRefresh with the direction the user pulled.
        swipyRefreshLayout.setOnRefreshListener(this);
        goToTopBtn.setOnClickListener(this);
        centerOnPlayerBtn.setOnClickListener(this);

        // Both scroll state changes and each scroll step re-check which floating buttons to show.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RankingsScreenOld.this.updateScrollButtons();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RankingsScreenOld.this.updateScrollButtons();
            }
        });
    }

    /**
     * Detaches the listeners set in registerListeners, plus the adapter's row-click listener.
     */
    private void unregisterListeners() {
        this.typeSelector.setOnClickListener(null);

        // all period tabs
        this.tabPreviousMonth.setOnClickListener(null);
        this.tabCurrentMonth.setOnClickListener(null);
        this.tabAllPeriods.setOnClickListener(null);
        this.tabSeriePreviousPeriod.setOnClickListener(null);
        this.tabSerieCurrentPeriod.setOnClickListener(null);

        // all filter tabs
        this.tabFilterAllV1.setOnClickListener(null);
        this.tabFilterFriendsV1.setOnClickListener(null);
        this.tabFilterCountryV1.setOnClickListener(null);
        this.tabFilterAllV2.setOnClickListener(null);
        this.tabFilterFriendsV2.setOnClickListener(null);

        // adapter's ranking line clicked listener
        if(this.currentAdapter != null) {
            this.currentAdapter.setListener(null);
        }

        this.swipyRefreshLayout.setOnRefreshListener(null);
        this.goToTopBtn.setOnClickListener(null);
        this.centerOnPlayerBtn.setOnClickListener(null);
    }

    /*
        CLICK STUFF
     */

    @Override
    public void onClick(View view) {
        // Dispatches on view id; the three top period tabs also refresh the points info text, and
        // every tab change requests the default window with offset -1.
        if(view.getId() == this.typeSelector.getId()) {
            this.onTypeSelectorClicked();
        }
        else if(view.getId() == this.tabPreviousMonth.getId()) {
            this.selectOptPeriod(OPT_PERIOD.PREVIOUS_PERIOD);
            this.updateInfoText();
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.tabCurrentMonth.getId()) {
            this.selectOptPeriod(OPT_PERIOD.CURRENT_PERIOD);
            this.updateInfoText();
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.tabAllPeriods.getId()) {
            this.selectOptPeriod(OPT_PERIOD.TOTAL);
            this.updateInfoText();
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.tabSeriePreviousPeriod.getId()) {
            this.selectOptPeriod(OPT_PERIOD.PREVIOUS_PERIOD);
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.tabSerieCurrentPeriod.getId()) {
            this.selectOptPeriod(OPT_PERIOD.CURRENT_PERIOD);
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.tabFilterAllV1.getId()) {
            this.selectOptFilter(OPT_FILTER.NONE);
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.tabFilterFriendsV1.getId()) {
            this.selectOptFilter(OPT_FILTER.FRIENDS);
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.tabFilterCountryV1.getId()) {
            this.selectOptFilter(OPT_FILTER.COUNTRY);
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.tabFilterAllV2.getId()) {
            this.selectOptFilter(OPT_FILTER.NONE);
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.tabFilterFriendsV2.getId()) {
            this.selectOptFilter(OPT_FILTER.FRIENDS);
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.goToTopBtn.getId()) {
            this.onBtnGoToTopClicked();
        }
        else if(view.getId() == this.centerOnPlayerBtn.getId()) {
            this.onBtnCenterOnPlayerClicked();
        }
        else if(view.getId() == this.countriesFilterAll.getId()) {
            this.selectOptFilter(OPT_FILTER.NONE);
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.countriesFilterMoreThan5.getId()) {
            this.selectOptFilter(OPT_FILTER.MORE_THAN_5);
            requestGetMainRanking(-1);
        }
        else if(view.getId() == this.countriesFilterMoreThan100.getId()) {
            this.selectOptFilter(OPT_FILTER.MORE_THAN_100);
            requestGetMainRanking(-1);
        }
    }

    /**
     * TOTAL shows the cumulative-points message; both other periods share the standard message.
     */
    private void updateInfoText() {
        switch (this.currentOptPeriod) {
            case TOTAL:
                this.fbPointsInfosText.setText(R.string.FBPointsCumulMessage);
                break;
            default:
                this.fbPointsInfosText.setText(R.string.FBPointsMessage);
        }
    }


    /**
     * Only updates the state and tab look; the caller is responsible for sending the new request.
     */
    private void selectOptPeriod(OPT_PERIOD period) {
        this.currentOptPeriod = period;
        this.updateSelectedPeriodTabs();
    }

    private void selectOptFilter(OPT_FILTER filter) {
        this.currentOptFilter = filter;
        this.updateSelectedFilterTabs();
    }

    /**
     * Uses the same condition as updateScrollButtons: scroll if the row is loaded or nothing can
     * be fetched, otherwise clear the list and request offset -1 so the reply scrolls to the user.
     */
    private void onBtnCenterOnPlayerClicked() {
        if(this.currentUserPositionInList != -1
            || this.currentUserRanking == null
            || this.currentUserRanking.rank == -1) {
            // Scrolling does nothing when the user is unranked, because scrollToPlayerPosition
            // ignores a negative position.
            this.scrollToPlayerPosition();
        }
        else {
            this.clearRecyclerViewContent();
            this.requestGetMainRanking(-1);
        }

        this.updateScrollButtons();
    }

    private void onBtnGoToTopClicked() {
        // If the loaded window already starts at row 0 the list just scrolls; otherwise it is
        // cleared and the first page is fetched from offset 0.
        if(this.offset == 0 && !this.currentAdapter.getDataList().isEmpty()) {
            this.scrollToTop();
        }
        else {
            this.clearRecyclerViewContent();
            this.requestGetMainRanking(0);
        }

        this.updateScrollButtons();
    }

    /*
        RANKING LINE CLICKED STUFF
     */

    @Override
    public void onRankingLineClicked(MainRankingPlayer correspondingItem) {
        // Opens the tapped player's profile card by id and pseudo.
        this.ouvrirCarteDeVisite(correspondingItem.playerID, correspondingItem.playerPseudo);
    }

    /*
        SWIPE REFRESH LAYOUT STUFF
     */

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {

        // TOP loads the rows just above the window; any other direction loads the rows just after
        // the last loaded one.
        if(direction == SwipyRefreshLayoutDirection.TOP) {
            int nextOffset = this.offset - DEFAULT_NB_MAX_RESULTS;
            int nbMaxResult = DEFAULT_NB_MAX_RESULTS;
            // Clamps at the start: with offset 30, nextOffset is -20, so 30 rows are requested
            // from offset 0 and exactly the missing rows come back.
            if(nextOffset < 0) {
                nbMaxResult = nextOffset + DEFAULT_NB_MAX_RESULTS;
                nextOffset = 0;
            }

            // Moved before the request so that addResultsInList sees requestedOffset <= offset and
            // inserts the rows at the top.
            this.offset = nextOffset;
            requestGetMainRanking(nextOffset, nbMaxResult);
        }
        else {
            // E.g. offset 100 with 50 loaded rows requests from 150; offset is unchanged because
            // appended rows do not move the window's start.
            int nextOffset = this.offset + this.recyclerView.getAdapter().getItemCount();
            requestGetMainRanking(nextOffset);
        }

    }


    /*
        HELPER STUFF
     */

    private void sortAvailableTypes() {
        // The comparator takes the player's country code, so the order of types can depend on the
        // player's country.
        String playerCountryCode = Utils.getPlayerCountryCode();
        Collections.sort(this.availableTypes, new RankingType.SortComparator(playerCountryCode));
    }

    /**
     * SERIE and COUNTRIES each get a dedicated adapter; every other type uses the default adapter.
     * Each adapter receives this fragment and the current type.
     */
    private MainRankingsAbstractAdapter instantiateAdapter() {
        MainRankingsAbstractAdapter adapter;
        switch(this.currentType.mainType) {
            case SERIE:
                adapter = new MainRankingsAbstractAdapter.MainRankingSerieAdapter(this, this.currentType);
                break;
            case COUNTRIES:
                adapter = new MainRankingsAbstractAdapter.MainRankingCountryAdapter(this, this.currentType);
                break;
            case DUELS:
            case FEDERATIONS:
            case AVERAGE_PERF:
            case ARGINE_DUELS:
            default:
                adapter = new MainRankingsAbstractAdapter.MainRankingDefaultAdapter(this, this.currentType);
                break;
        }
        return adapter;
    }

    /**
     * Returns the adapter index of the user's row, or -1 if the user is unranked or the row is not
     * loaded.
     */
    private int getUserPositionInCurrentRanking() {
        if(this.currentUserRanking == null || this.currentUserRanking.rank == -1) {
            return -1;
        }

        // In country rankings the user's row is the one whose country code matches the player's
        // profile country.
        if(RankingType.RANKING_TYPES.COUNTRIES.equals(this.currentType.mainType)) {
            int i = 0;
            for(MainRankingPlayer ranking : this.currentAdapter.getDataList()) {
                if(ranking.countryCode.equals(CurrentSession.getPlayerProfile().countryCode)) {
                    return i;
                }
                i++;
            }
        }
        else {
            int i = 0;
            for(MainRankingPlayer ranking : this.currentAdapter.getDataList()) {
                // Players are matched by id, not by object, so a row from a later page still
                // matches the entry from the reply.
                if(ranking.playerID == this.currentUserRanking.playerID) {
                    return i;
                }
                i++;
            }
        }

        // Reached only when the loop finds no match; indexOf then gives -1 unless the same object
        // is in the list.
        return this.currentAdapter.getDataList().indexOf(this.currentUserRanking);
    }

    /**
     * Default-size page; -1 asks for the default window, which onHandle treats as a first launch.
     */
    private void requestGetMainRanking(int offset) {
        this.requestGetMainRanking(offset, DEFAULT_NB_MAX_RESULTS);
    }

    /**
     * Reads type and options from the current state at call time, so state must be updated before
     * calling.
     */
    private void requestGetMainRanking(int offset, int nbMaxResult) {
        String rankingType = this.currentType.getServerType();
        List<String> optionsList = this.getCurrentOptions();

        this.requestGetMainRanking(rankingType, offset, nbMaxResult, optionsList);
    }

    /**
     * Period string first, then filter string; either is left out when its getter returns null, so
     * the list holds 0 to 2 entries.
     */
    private List<String> getCurrentOptions() {
        List<String> optionsList = new ArrayList<>();
        String serverStringOptPeriod = this.getCurrentOptPeriodServerString();
        String serverStringOptFilter = this.getCurrentOptFilterServerString();
        if(serverStringOptPeriod != null) {
            optionsList.add(serverStringOptPeriod);
        }
        if(serverStringOptFilter != null) {
            optionsList.add(serverStringOptFilter);
        }
        return optionsList;
    }

    /**
     * Returns null for COUNTRIES, AVERAGE_PERF and any other type, so no period option is sent for
     * them.
     */
    private String getCurrentOptPeriodServerString() {
        String serverStr = null;

        switch(this.currentType.mainType) {
            case SERIE:
                // series have no total: it maps to the current period
                switch(this.currentOptPeriod) {
                    case PREVIOUS_PERIOD:
                        serverStr = "PREVIOUS_PERIOD";
                        break;
                    case CURRENT_PERIOD:
                    case TOTAL:
                        serverStr = "CURRENT_PERIOD";
                        break;
                }
                break;
            case DUELS:
            case FEDERATIONS:
            case ARGINE_DUELS:
                switch(this.currentOptPeriod) {
                    case PREVIOUS_PERIOD:
                        serverStr = "PREVIOUS_PERIOD";
                        break;
                    case CURRENT_PERIOD:
                        serverStr = "CURRENT_PERIOD";
                        break;
                    case TOTAL:
                        serverStr = "TOTAL";
                        break;
                }
                break;
            case COUNTRIES:
            case AVERAGE_PERF:
            default:
                // nothing to do
                break;
        }

        return serverStr;
    }

    /**
     * Returns null when currentOptFilter is NONE, or when a filter has no string for the current
     * type.
     */
    private String getCurrentOptFilterServerString() {
        String serverStr = null;

        switch(this.currentType.mainType) {
            case SERIE:
            case AVERAGE_PERF:
            case FEDERATIONS:
            case DUELS:
            case ARGINE_DUELS:
                switch (this.currentOptFilter) {
                    case FRIENDS:
                        serverStr = "FRIENDS";
                        break;
                    case COUNTRY:
                        serverStr = "COUNTRY";
                        break;
                }
                // falls through: a selected countries filter is sent as well
            case COUNTRIES:
                // Only MORE_THAN_5 and MORE_THAN_100 match here; e.g. COUNTRIES with MORE_THAN_100
                // gives "COUNTRY_FILTER:100", while FRIENDS leaves the value from the first
                // switch.
                switch (this.currentOptFilter) {
                    case MORE_THAN_5:
                        serverStr = "COUNTRY_FILTER:5";
                        break;
                    case MORE_THAN_100:
                        serverStr = "COUNTRY_FILTER:100";
                        break;
                }
                break;
            default:
                // nothing to do
                break;
        }

        return serverStr;
    }

    /**
     * Converts the option list to its single-string server form before building the request.
     */
    private void requestGetMainRanking(String rankingType, int offset, int nbMaxResult, List<String> optionsList) {
        String optionsStr = this.formatOptions(optionsList);

        this.requestGetMainRanking(rankingType, optionsStr, offset, nbMaxResult);
    }

    /**
     * Joins with ";" and no trailing separator: ["TOTAL", "FRIENDS"] gives "TOTAL;FRIENDS", one
     * entry gives itself, and an empty list gives "".
     */
    private String formatOptions(List<String> optionsList) {
        String optionsStr = "";
        for(String opt : optionsList) {
            if(optionsStr.isEmpty()) {
                optionsStr = opt;
            }
            else {
                optionsStr = String.format("%s;%s", optionsStr, opt);
            }
        }
        return optionsStr;
    }

    private void requestGetMainRanking(String rankingType, String optionsStr, int offset, int nbMaxResult) {
        // The full-list spinner appears for default-window requests or after a clear; page loads
        // from swiping rely on the swipe indicator instead.
        if (offset == -1 || this.offset == -1) {
            this.listSpinner.setVisibility(View.VISIBLE);
        }

        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("type", rankingType);
        bundle.putString("options", optionsStr);
        bundle.putInt("offset", offset);
        bundle.putInt("nbMaxResult", nbMaxResult);

        // Sends the request with the fragment's handler and the GET_MAIN_RANKING code; onHandle
        // processes messages with that code.
        new Communicator<GetMainRankingResponse>(false,
                bundle,
                this.getHandler(),
                URL.Url.GETMAINRANKING,
                INTERNAL_MESSAGES.GET_MAIN_RANKING ,
                this.getContext(),
                new TypeReference<FbResponse<GetMainRankingResponse>>() {}).start();
    }


    /*
        HANDLE STUFF
     */

    @Override
    public void onHandle(Message msg) {
        // msg.what must be an ordinal of INTERNAL_MESSAGES; a value out of range throws.
        INTERNAL_MESSAGES codeMSG = INTERNAL_MESSAGES.values()[msg.what];
        switch (codeMSG) {
            case GET_MAIN_RANKING:
                this.splashOFF();
                GetMainRankingResponse rsp = (GetMainRankingResponse) msg.getData().getSerializable("RSP");
                // The offset sent with the request, read back from the reply bundle; -1 when
                // absent.
                int requestedOffset = msg.getData().getInt("offset", -1);

                // A null reply leaves the list and spinner as they were.
                if (rsp != null) {

                    this.listSpinner.setVisibility(View.GONE);

                    //Compteur du nombre de joueurs classes
                    this.updateNbPlayers(rsp.nbRankedPlayers);

                    // The empty view depends on the server's total, not on the rows in this page.
                    this.emptyListView.setVisibility((rsp.totalSize <= 0) ? View.VISIBLE : View.GONE);


                    // A default-window request or a prior clear resets the window from the reply;
                    // page loads keep offset and totalSize, since onRefresh already moved offset
                    // for TOP pages.
                    boolean firstLaunch = (this.totalSize == -1) || requestedOffset == -1;
                    if(firstLaunch) {
                        this.offset = rsp.offset;
                        this.totalSize = rsp.totalSize;

                    }
                    // Called before the rows are added, but the posted work runs afterwards, so it
                    // sees the new item count.
                    this.updateSwipyRefreshLayoutState();

                    // firstLaunch replaces the list, a page at or before offset is prepended and
                    // any later page is appended.
                    this.addResultsInList(rsp.ranking, this.currentAdapter.getDataList(), requestedOffset, this.currentAdapter, firstLaunch);

                    this.currentUserRanking = rsp.rankingPlayer;
                    // Recomputed after every merge because prepending shifts the user's index.
                    this.currentUserPositionInList = this.getUserPositionInCurrentRanking();

                    // Only a default-window load scrolls to the user's row; page loads leave the
                    // scroll position alone.
                    if(requestedOffset == -1) {
                        this.recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted so the scroll runs after the new rows are laid out, and
                                // skipped if the fragment was detached or is being removed in the
                                // meantime.
                                if(RankingsScreenOld.this.isAdded() && !RankingsScreenOld.this.isRemoving()) {
                                    RankingsScreenOld.this.scrollToPlayerPosition();
                                }
                            }
                        });
                    }

                }
                break;
            default:
                this.splashOFF();
                break;
        }

    }

    /*
        RECYCLERVIEW UPDATE STUFF
     */

    private void scrollToPlayerPosition() {
        // A negative position means the user's row is not loaded, so there is nothing to scroll
        // to.
        if (this.currentUserPositionInList >= 0) {
            this.recyclerView.smoothScrollToPosition(this.currentUserPositionInList);
        }
    }

    private void scrollToTop() {
        this.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * The count is taken before clearing so the removal notice covers every row that was shown.
     */
    private void clearRecyclerViewContent() {
        synchronized (this) {
            int initCount = this.currentAdapter.getDataList().size();
            this.currentAdapter.getDataList().clear();
            this.currentAdapter.notifyItemRangeRemoved(0, initCount);
        }
        // Setting both to -1 makes the next request show the spinner and makes its reply count as
        // a first launch.
        this.offset = -1;
        this.totalSize = -1;
    }


    /**
     * Merges a page into the adapter's list and sends the matching notify call; uses the offset
     * field, so for TOP pages onRefresh must update it first.
     */
    private <T> void addResultsInList(List<T> itemsToAdd, List<T> listToUpdate, int requestedOffset, RecyclerView.Adapter adapterToUpdate, boolean isFirstUpdate) {
        // Replaces all content: on a first launch the old rows belong to a different window or
        // query.
        if (isFirstUpdate || requestedOffset == -1) {
            synchronized (this) {
                listToUpdate.clear();
                listToUpdate.addAll(itemsToAdd);
                adapterToUpdate.notifyDataSetChanged();
            }
        }
        else if (requestedOffset <= this.offset){
            synchronized (this) {
                listToUpdate.addAll(0, itemsToAdd);
                adapterToUpdate.notifyItemRangeInserted(0, itemsToAdd.size());
            }
        }
        else {
            synchronized (this) {
                // New rows go after the current last row; e.g. 50 existing rows and 50 new ones
                // notify positions 50 to 99.
                int startIndex = listToUpdate.size();
                listToUpdate.addAll(itemsToAdd);
                adapterToUpdate.notifyItemRangeInserted(startIndex, itemsToAdd.size());
            }
        }
    }

}
