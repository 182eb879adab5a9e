/*
 * Shows a filterable, paged list of private tournaments with live countdowns and favorite stars.
 * Filter and search changes go through the select methods, which store the value, redraw the
 * header label and, when asked, call requestNewResearch to fetch a first page of up to 50 results;
 * later pages are fetched by pulling the swipe layout. Server replies return as handler messages
 * to onHandle, which replaces or extends listTournaments, updates both tournament caches and
 * recomputes the allowed swipe directions. A one-second timer refreshes the time label of every
 * row holder the adapter has created, and star taps send a request whose reply patches the
 * matching tournaments in place. onCreateView must run before onResume, whose posted
 * initScreenState wires listeners onto the views found there.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CachePrivateTournamentsList;
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE;
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_RECURRENCE;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.ListPrivateTournamentsResponse;
import com.seldalin.funbridge.responses.SetPrivateTournamentFavoriteResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.countries.CountriesUtils;
import com.seldalin.funbridge.utils.countries.CountryEntry;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PrivateTournament;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout;
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself with the parent activity as the handle listener in onResume and unregisters in
 * onStop; it is also the swipe layout's refresh listener, so onRefresh receives the pull
 * direction.
 */
public class PrivateTournamentsList extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, SwipyRefreshLayout.OnRefreshListener {

    /* DATA */
    private static final int NB_CHAR_MIN_FOR_AUTO_RESEARCH = 3;
    /**
     * Page size sent as nbMax with every list request; a bottom pull asks for the next page at an
     * offset equal to the current list size, e.g. 50 after one full page.
     */
    private static final int NB_MAX_RESULTS_PER_REQUEST = 50;

    /* VIEW DATA */
    private View headerFilters;
    private TextView nbDealsFilterView;
    private TextView languageFilterView;
    private TextView rankingTypeFilterView;
    private TextView accessRuleFilterView;
    private View btnFilter;
    private View btnFavoriteFilter;
    private ImageView btnFavoriteFilterImg;
    private EditText seachEditText;
    private RecyclerView recyclerView;
    private View listSpinner;
    private TextView emptyListText;
    private ViewGroup container;
    private SwipyRefreshLayout swipyRefreshLayout;

    /* MEMBERS */
    private Timer globalTimer = null;
    private Handler timerHandler = new Handler();
    /**
     * Remembered so that initScreenState can show the filter header again, without animation,
     * after the view is recreated.
     */
    private boolean isHeaderFiltersVisible = false;
    /**
     * ALL is sent to the server as an empty nbDeals string, i.e. no filter on the deal count.
     */
    private NB_DEALS_FILTERS nbDealsFilter = NB_DEALS_FILTERS.ALL;
    /**
     * Country code picked in the country chooser; null means no filter and is sent as an empty
     * countryCode.
     */
    private String languageFilter = null;
    /**
     * Null means every access rule is accepted; it is sent as an empty accessRule string.
     */
    private PRIVATE_TOURNAMENTS_ACCESS_RULE accessRuleFilter = null;
    /**
     * Holds 1 or 2 once a ranking filter is chosen; the code treats -12345 as no filter and sends
     * it as rankingType 0.
     */
    private int rankingTypeFilter = -12345;
    private String searchText = null;
    private boolean favoriteFilter;
    /**
     * True only while the list is settling after a fling; the one-second timer skips row updates
     * during that time.
     */
    private boolean isScrollPerforming = false;
    private AdapterTournaments adapterTournaments;
    /**
     * Backs the adapter: replaced wholesale by a first-page reply and appended to by later pages,
     * with both writes made while holding the fragment's lock.
     */
    private List<PrivateTournament> listTournaments = new ArrayList<>();
    /**
     * Offset the server reported for the last first page; later pages leave it unchanged, and
     * updateSwipyRefreshLayoutState reads it to decide whether a top pull is possible.
     */
    private int currentOffset;
    /**
     * Total result count from the latest reply; reset to -12345 before each new search.
     */
    private int totalSize = -12345;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log("ON CREATE VIEW");
        global = inflater.inflate(R.layout.private_tour_list, container, false);
        // Kept because the adapter inflates row layouts against this parent in onCreateViewHolder.
        this.container = container;
        // init data member
        favoriteFilter = false;
        // init view data
        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpForAncre("tournament_privates");
            }
        });

        // Header
        btnFilter = global.findViewById(R.id.btn_filter);
        View headerContent = global.findViewById(R.id.header_content_linear_layout);
        headerFilters = headerContent.findViewById(R.id.header_content_filters);
        nbDealsFilterView = headerFilters.findViewById(R.id.deals_number_filter);
        languageFilterView = headerFilters.findViewById(R.id.language_filter);
        rankingTypeFilterView = headerFilters.findViewById(R.id.rankings_filter);
        accessRuleFilterView = headerFilters.findViewById(R.id.access_rule_filter);
        btnFavoriteFilter = global.findViewById(R.id.btn_filter_favorites);
        btnFavoriteFilterImg = btnFavoriteFilter.findViewById(R.id.btn_filter_favorites_img);
        seachEditText = global.findViewById(R.id.research_edit_text);
        // The leading dot is a placeholder character that the image span below replaces with the
        // magnifier icon, followed by a space string and the layout's original hint.
        SpannableStringBuilder spannableHint = new SpannableStringBuilder("." + getString(R.string.FBespace) + seachEditText.getHint());
        // Icon size comes from a dimension resource truncated to whole pixels; the loupe bitmap is
        // scaled to a square of that size and the span covers only index 0 to 1.
        int span_size = Float.valueOf(getContext().getResources().getDimension(R.dimen.taille_image_span)).intValue();
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.loupe), span_size, span_size, true);
        ImageSpan imageSpan = new ImageSpan(getContext(), scaledBitmap);
        spannableHint.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        seachEditText.setHint(spannableHint);

        // List of tournaments
        listSpinner = global.findViewById(R.id.spinner_list_result);
        // Hidden until a first-page request is sent from requestListPrivateTournaments.
        listSpinner.setVisibility(View.GONE);
        swipyRefreshLayout = global.findViewById(R.id.swipy_refresh_layout);
        recyclerView = swipyRefreshLayout.findViewById(R.id.recycler_view);
        emptyListText = global.findViewById(R.id.empty_list_result);
        return global;
    }

    public void onResume() {
        super.onResume();
        log("ON RESUME");
        // Pairs with unregisterHandleListener in onStop.
        getParent().registerHandleListener(this);
        // initScreenState runs later from the handler queue, after onResume has returned; it
        // creates the adapter and attaches all listeners.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                initScreenState();
            }
        });
        // An empty list means nothing is loaded yet or the last search found nothing, so a fresh
        // first page is requested; otherwise the kept list is refreshed through the cache and the
        // swipe state recomputed.
        if (listTournaments.isEmpty()) {
            requestNewResearch();
        }
        else {
            synchronized (this) {
                // Locked on the fragment, as onHandle does when it writes listTournaments.
                listTournaments = CachePrivateTournamentsList.getTournamentsUpdated(listTournaments);
            }
            updateSwipyRefreshLayoutState();
        }
    }

    /**
     * Reapplies every stored filter to its header label with research set to false, so restoring
     * the screen sends no request, then attaches listeners, a new adapter and the timer. It runs
     * on every resume, so a fresh adapter replaces the previous one each time.
     */
    public void initScreenState() {
        // Header
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeFiltersAppear(true);
            }
        });
        // Restores an already opened filter header directly, without the fade used for a tap.
        if (isHeaderFiltersVisible)
            makeFiltersAppear(false);
        // The search field text itself is not set here; only the stored searchText is kept for the
        // next request.
        selectNbDealsFilter(nbDealsFilter, false);
        selectLanguageFilter(languageFilter, false);
        selectRankingTypeFilter(rankingTypeFilter, false);
        selectAccessRuleFilter(accessRuleFilter, false);
        selectFavoriteFilter(favoriteFilter, false);
        selectSearchText(searchText, false);

        nbDealsFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopUpNbGivesFilterChoice();
            }
        });
        languageFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopUpLanguageFilterChoice();
            }
        });
        rankingTypeFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopUpRankingTypeFilterChoice();
            }
        });
        accessRuleFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopUpAccessRuleFilterChoice();
            }
        });
        btnFavoriteFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFavoriteFilter(!favoriteFilter, true);
            }
        });
        // The keyboard search action accepts an empty text, which clears the search, or one of at
        // least three characters; one or two characters only show a toast and send nothing.
        seachEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                log("onEditorAction => " + actionId);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = seachEditText.getEditableText().toString();
                    if (searchText.length() > 0 && searchText.length() < NB_CHAR_MIN_FOR_AUTO_RESEARCH)
                        toast(PrivateTournamentsList.this.getString(R.string.min4characters));
                    else
                        selectSearchText(searchText, true);
                    return true;
                }
                return false;
            }
        });
        // Every edit that leaves three or more characters sends a new search, so typing "abcd"
        // sends one request for "abc" and another for "abcd". Dropping below three clears the
        // search once: cutting "abc" to "ab" sets searchText to empty and searches again, while
        // further deletions find it already empty and send nothing.
        seachEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= NB_CHAR_MIN_FOR_AUTO_RESEARCH) {
                    selectSearchText(s.toString(), true);
                }
                else if (searchText != null && !searchText.equals("")
                        && s.length() < NB_CHAR_MIN_FOR_AUTO_RESEARCH) {
                    selectSearchText("", true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // List of tournaments
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // A new adapter starts with an empty holder list, which it fills as RecyclerView asks for
        // rows.
        adapterTournaments = new AdapterTournaments();
        recyclerView.setAdapter(adapterTournaments);
        recyclerView.removeOnScrollListener(null);
        recyclerView.addOnScrollListener(onScrollListener);
        // Pull results reach onRefresh below with the direction that was pulled.
        swipyRefreshLayout.setOnRefreshListener(this);

        // Timer
        if (globalTimer == null)
            startTimer();

    }

    /**
     * The animated path fades the filter button out and fades the header in only once the first
     * fade ends; the other path swaps both visibilities at once.
     */
    private void makeFiltersAppear(boolean animate) {
        isHeaderFiltersVisible = true;
        if (animate) {
            fadeOutView(btnFilter, new Runnable() {
                @Override
                public void run() {
                    fadeInView(headerFilters, null);
                }
            });
        }
        else {
            btnFilter.setVisibility(View.GONE);
            headerFilters.setVisibility(View.VISIBLE);
        }
    }

    private void selectFavoriteFilter(boolean filter, boolean research) {
        // Every select method returns early, storing nothing, when the fragment is not attached,
        // because getString and the view updates below need an attached fragment.
        if (!isAdded())
            return;
        this.favoriteFilter = filter;
        btnFavoriteFilterImg.setImageResource(filter ? R.drawable.icon_filter_on : R.drawable.icon_filter_off);
        if (research)
            requestNewResearch();
    }

    private void selectSearchText(String s, boolean research) {
        if (!isAdded())
            return;
        this.searchText = s;
        if (research)
            requestNewResearch();
    }

    private void selectNbDealsFilter(NB_DEALS_FILTERS nbDealsFilter, boolean research) {
        if (!isAdded())
            return;
        this.nbDealsFilter = nbDealsFilter;
        // The label is followed by the FBespaceFlecheVersLeBas string, appended the same way to
        // every filter label.
        String s = nbDealsFilter.toDisplayString(nbDealsFilterView.getContext()) + getString(R.string.FBespaceFlecheVersLeBas);
        nbDealsFilterView.setText(s);
        if (research)
            requestNewResearch();
    }

    private void selectLanguageFilter(String language, boolean research) {
        if (!isAdded())
            return;
        this.languageFilter = language;
        // The code is shown through Locale with an empty language, so a code such as FR gives the
        // device's own name for that country; null shows All.
        String s = (language == null ? getString(R.string.All) : (new Locale("", language).getDisplayCountry().trim()));
        s += getString(R.string.FBespaceFlecheVersLeBas);
        languageFilterView.setText(s);
        if (research)
            requestNewResearch();
    }

    private void selectRankingTypeFilter(int rty, boolean research) {
        if (!isAdded())
            return;
        String s;
        // Only 2 and 1 are kept, labelled IMP and PerPeer; any other value, including -12345, is
        // stored as -12345 and labelled All.
        if (rty == 2) {
            s = getString(R.string.IMP);
            this.rankingTypeFilter = rty;
        }
        else if (rty == 1) {
            s = getString(R.string.PerPeer);
            this.rankingTypeFilter = rty;
        }
        else {
            s = getString(R.string.All);
            this.rankingTypeFilter = -12345;
        }
        s += getString(R.string.FBespaceFlecheVersLeBas);
        rankingTypeFilterView.setText(s);
        if (research)
            requestNewResearch();
    }

    private void selectAccessRuleFilter(PRIVATE_TOURNAMENTS_ACCESS_RULE accessRuleFilter, boolean research) {
        if (!isAdded())
            return;
        this.accessRuleFilter = accessRuleFilter;
        // Null shows All; a rule shows its own context-based text.
        String s = (accessRuleFilter == null ? getString(R.string.All) : accessRuleFilter.toString(accessRuleFilterView.getContext()));
        s += getString(R.string.FBespaceFlecheVersLeBas);
        accessRuleFilterView.setText(s);
        if (research)
            requestNewResearch();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshParentState() {
        // Only a MenusActivity parent is configured: back and hamburger shown in black, back text
        // and home hidden, and the current tab set to this screen.
        if (getParent() instanceof MenusActivity) {
            ((MenusActivity)getParent()).setBackTextVisible(false);
            ((MenusActivity)getParent()).setHamburgerVisible(true);
            ((MenusActivity)getParent()).setBack(true);
            ((MenusActivity)getParent()).setHamburgerBlack(true);
            ((MenusActivity)getParent()).setHome(false);
            ((MenusActivity)getParent()).set_currentTab(SCREEN.PRIVATE_TOURNAMENTS_LIST);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops onHandle calls from the parent once the fragment is no longer visible.
        getParent().unregisterHandleListener(this);
    }

    public void onPause() {
        super.onPause();
    }

    private void openPopUpNbGivesFilterChoice() {
        // One row per enum constant in declaration order, so the clicked index picks
        // values()[which] directly; ALL is both the first row and the neutral button.
        final int nbem = NB_DEALS_FILTERS.values().length;
        String[] dealNumberList = new String[nbem];
        for (int i = 0; i< nbem; i++)
            dealNumberList[i] = NB_DEALS_FILTERS.values()[i].toDisplayString(getContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.dealNumber))
                .setItems(dealNumberList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position of the selected item
                        selectNbDealsFilter(NB_DEALS_FILTERS.values()[which], true);
                    }
                })
                .setNeutralButton(getString(R.string.All), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectNbDealsFilter(NB_DEALS_FILTERS.ALL, true);
                    }
                })
                .setNegativeButton(getString(R.string.Close), null).setCancelable(true);
        builder.show();
        // cancelPendingInputEvents exists from API 19; it drops input events still queued for the
        // filter label once the dialog is shown.
        if (Build.VERSION.SDK_INT >= 19) {
            nbDealsFilterView.cancelPendingInputEvents();
        }
    }

    private void openPopUpLanguageFilterChoice() {
        CountriesUtils.ShowCountryChooser(getActivity(), new CountriesUtils.OnCountrieChooseListener() {
            @Override
            public void OnCountryChoosen(CountryEntry countryentry) {
                // A null entry from the chooser clears the language filter.
                String countryCodeChosen = (countryentry == null ? null : countryentry.countryCode);
                selectLanguageFilter(countryCodeChosen, true);
            }
        }, true);
        if (Build.VERSION.SDK_INT >= 19) {
            languageFilterView.cancelPendingInputEvents();
        }
    }

    private void openPopUpRankingTypeFilterChoice() {
        // Rows are All, IMP, PerPeer, which the click handler maps to -12345, 2 and 1; tapping the
        // second row stores 2 and labels the filter IMP.
        String[] rankingTypeSList = {getString(R.string.All), getString(R.string.IMP), getString(R.string.PerPeer)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.Rankings))
                .setItems(rankingTypeSList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position of the selected item
                        int tmp_rty;
                        tmp_rty = (which == 0 ? -12345 :
                                (which == 1 ? 2 : 1));
                        selectRankingTypeFilter(tmp_rty, true);
                    }
                })
                .setNeutralButton(getString(R.string.All), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectRankingTypeFilter(-12345, true);
                    }
                })
                .setNegativeButton(getString(R.string.Close), null).setCancelable(true);
        builder.show();
        if (Build.VERSION.SDK_INT >= 19) {
            rankingTypeFilterView.cancelPendingInputEvents();
        }
    }

    private void openPopUpAccessRuleFilterChoice() {
        PRIVATE_TOURNAMENTS_ACCESS_RULE[] values = PRIVATE_TOURNAMENTS_ACCESS_RULE.values();
        // One extra slot so that row 0 is All and row i maps to values()[i - 1], e.g. row 1 picks
        // the first access rule.
        String[] accessRuleSList = new String[values.length+1];
        accessRuleSList[0] = getString(R.string.All);
        for (int i=0; i<values.length; i++) {
            accessRuleSList[i+1] = values[i].toString(getContext());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.tournamentAccess))
                .setItems(accessRuleSList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position of the selected item
                        if (which<1)
                            selectAccessRuleFilter(null, true);
                        else
                            selectAccessRuleFilter(PRIVATE_TOURNAMENTS_ACCESS_RULE.values()[which-1], true);
                    }
                })
                .setNeutralButton(getString(R.string.All), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectAccessRuleFilter(null, true);
                    }
                })
                .setNegativeButton(getString(R.string.Close), null).setCancelable(true);
        builder.show();
        if (Build.VERSION.SDK_INT >= 19) {
            accessRuleFilterView.cancelPendingInputEvents();
        }
    }

    public void onHandle(Message msg) {
        // msg.what is read as an INTERNAL_MESSAGES ordinal; constants without a case here leave
        // the screen unchanged.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case LIST_PRIVATE_TOURNAMENTS:
                // The reply and the offset of its request come from the message bundle; a null
                // reply skips every list update but still hides the spinner.
                ListPrivateTournamentsResponse ltr = (ListPrivateTournamentsResponse)msg.getData().getSerializable("RSP");
                int offset = msg.getData().getInt("offset");
                if (ltr != null) {
                    // Offset 0 or -1 marks a first page: the list is replaced and currentOffset
                    // taken from the reply. Any other offset appends after the last row, e.g. 50
                    // rows plus a 30-row reply inserts positions 50 to 79.
                    if (offset == -1 || offset == 0) {
                        synchronized (this) {
                            this.listTournaments = ltr.results;
                            adapterTournaments.notifyDataSetChanged();
                            currentOffset = ltr.offset;
                        }
                        // The empty-result text is shown only for an empty first page.
                        emptyListText.setVisibility(ltr.results.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                    else {
                        synchronized (this) {
                            int currentSize = listTournaments.size();
                            listTournaments.addAll(currentSize, ltr.results);
                            adapterTournaments.notifyItemRangeInserted(currentSize, ltr.results.size());
                        }
                    }
                    // Both caches receive only the rows of this reply, not the whole list.
                    totalSize = ltr.totalSize;
                    updateSwipyRefreshLayoutState();
                    CachePrivateTournamentsList.updateTournaments(ltr.results);
                    CachePrivateTournamentsSummary.updateTournaments(ltr.results);
                }
                // Hidden for null replies too, so a failed first page does not leave the spinner
                // running.
                listSpinner.setVisibility(View.GONE);
                break;
            case SET_PRIVATE_TOURNAMENT_FAVORITE:
                SetPrivateTournamentFavoriteResponse r = (SetPrivateTournamentFavoriteResponse)msg.getData().getSerializable("RSP");
                // Only a successful reply changes local state; a null reply or a false result
                // shows an error popup and leaves the star as it was.
                if (r != null && r.result) {
                    String propertiesID = msg.getData().getString("propertiesID");
                    boolean favorite = msg.getData().getBoolean("favorite");
                    if (propertiesID != null && listTournaments != null) {
                        synchronized (this) {
                            for (PrivateTournament pt : listTournaments) {
                                if (pt.properties != null) {
                                    // Every tournament sharing this propertiesID is updated; the
                                    // favorite count moves by one, e.g. 7 becomes 8 when favorite
                                    // is true and 6 when it is false.
                                    if (propertiesID.equals(pt.properties.propertiesID)) {
                                        pt.favorite = favorite;
                                        pt.properties.nbPlayersFavorite += (favorite ? 1 : -1);
                                        adapterTournaments.updateFavoriteState(pt);
                                        CachePrivateTournamentsList.updateTournament(pt);
                                        CachePrivateTournamentsSummary.updateTournament(pt);
                                    }
                                }
                            }
                        }
                    }
                }
                else
                    Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                // Ends the splash that requestSetPrivateTournamentFavorite shows, whatever the
                // outcome.
                splashOFF();
                break;
            case REFRESH_UI:
                // While attached, every row is redrawn and the timer restarted; once detached the
                // timer is only stopped.
                if (isAdded()) {
                    adapterTournaments.notifyDataSetChanged();
                    startTimer();
                }
                else
                    stopTimer();
                break;
        }
    }

    private void updateSwipyRefreshLayoutState() {
        // Posted to the layout's queue; it always stops the refresh animation before choosing
        // directions.
        swipyRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipyRefreshLayout.setRefreshing(false);
                // Pulling is disabled only when the first page holds every result, e.g. offset 0,
                // 120 rows, total 120. Otherwise offset 0 allows BOTTOM; offset 50 with 50 rows of
                // 120 allows BOTH; offset 70 with 50 rows reaches 120 and allows only TOP.
                if (currentOffset + recyclerView.getAdapter().getItemCount() >= totalSize && currentOffset <= 0)
                    swipyRefreshLayout.setEnabled(false);
                else {
                    swipyRefreshLayout.setEnabled(true);
                    swipyRefreshLayout.setDirection(
                            currentOffset <= 0 ?
                                    SwipyRefreshLayoutDirection.BOTTOM :
                                    (currentOffset + recyclerView.getAdapter().getItemCount() < totalSize ?
                                            SwipyRefreshLayoutDirection.BOTH :
                                            SwipyRefreshLayoutDirection.TOP));
                }
            }
        });
    }

    /**
     * Cancels and purges the timer, then clears the field so initScreenState and startTimer know
     * none is running.
     */
    private void stopTimer() {
        if (globalTimer != null) {
            globalTimer.cancel();
            globalTimer.purge();
            globalTimer = null;
        }
    }

    /**
     * Any running timer is stopped first, so this field holds one at a time. Ticks start at once
     * and repeat every 1000 ms on the timer thread; each posts the update to the fragment handler
     * so views change on its thread, and a null handler skips that tick.
     */
    private void startTimer() {
        stopTimer();
        globalTimer = new Timer();
        globalTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Handler handler = getHandler();
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateRemainingTime(CurrentSession.getServerTime());
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * A detached fragment stops the timer; otherwise rows are updated unless a fling is settling,
     * the list is empty or no adapter exists yet.
     */
    private void updateRemainingTime(long now) {
        if (!isAdded())
            stopTimer();
        else if (!isScrollPerforming && !listTournaments.isEmpty() && adapterTournaments != null)
            adapterTournaments.updateRemainingTime(now);
    }

    private void openTournamentDetailsScreen(final PrivateTournament pt) {
        // Returns early when detached, since getHandler and the parent activity are needed below.
        if (!isAdded())
            return;
        // A null parent or tournament switches nothing; otherwise the tournament is passed under
        // the key "tournament" to the details screen.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                FunBridgeActivity fba = getParent();
                if (fba != null && pt != null) {
                    Bundle b = new Bundle();
                    b.putSerializable("tournament", pt);
                    fba.switchContent(SCREEN.PRIVATE_TOURNAMENTS_DETAILS, b);
                }
            }
        });
    }

    /*
    * Class AdapterTournaments
    * */

    private class AdapterTournaments extends RecyclerView.Adapter<ViewHolderTournament> {

        /**
         * Every holder this adapter created, kept so the timer and favorite replies can update
         * rows without rebinding; holders are added but never removed, and access is guarded by
         * the list's own lock.
         */
        private List<ViewHolderTournament> listHolders;
        /**
         * Read from resources on each bind and reused to join the texts of name and detail lines.
         */
        private String espaceTiretEspace;

        /**
         * Stable IDs let RecyclerView match rows across notifyDataSetChanged calls by getItemId.
         */
        public AdapterTournaments() {
            super();
            setHasStableIds(true);
            listHolders = new ArrayList<>();
        }

        @NonNull
        @Override
        public ViewHolderTournament onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Row layout inflated against the fragment's container without attaching, so
            // RecyclerView places it.
            View view = getLayoutInflater().inflate(R.layout.private_tour_list_item_with_button, PrivateTournamentsList.this.container, false);
            ViewHolderTournament vh = new ViewHolderTournament(view);
            synchronized (listHolders) {
                listHolders.add(vh);
            }
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderTournament holder, int position) {
            espaceTiretEspace = holder.itemView.getContext().getString(R.string.FBespacetiretespace);

            // Holders are reused, so the tournament is bound first; the timer and favorite updates
            // rely on it to know what each holder shows.
            final PrivateTournament tournament = listTournaments.get(position);
            holder.bindTournament(tournament);
            updateFavoriteButton(holder, tournament);
            // avatar
            holder.avatar.setPlayerAvatar(tournament.owner, tournament.owner.connected, false);
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ouvrirCarteDeVisite(tournament.owner.playerID, tournament.owner.pseudo);
                }
            });
            // flag
            CacheDrapeau.loadBitmap(holder.languageFlag.getContext(), tournament.owner.countryCode, holder.languageFlag);
            // name
            holder.name.setText(tournament.properties.name);
            // owner name
            holder.creator.setText(espaceTiretEspace + tournament.owner.pseudo);
            // line 2 : properties
            String txt = tournament.properties.nbDeals + holder.line2.getContext().getString(R.string.FBespace) +
                    holder.line2.getContext().getString(tournament.properties.nbDeals > 1 ? R.string.DealsMaj : R.string.Deal);
            String txt2 = Utils.formatRankingType(holder.line2.getContext(), tournament.properties.rankingType);
            String txt3 = PRIVATE_TOURNAMENTS_RECURRENCE.parseFromServerKey(tournament.properties.recurrence).toString(holder.line2.getContext());
            txt += espaceTiretEspace + txt2 + espaceTiretEspace + txt3;
            holder.line2.setText(txt);
            // line 3: nb players favorites
            updateFavoritesText(holder, tournament);
            // line 4 players
            if (tournament.nbPlayers > 0) {
                txt = "" + tournament.nbPlayers;
                if (tournament.nbFriends > 0)
                    txt += getString(R.string.FBespaceParentheseXParenthese, (tournament.nbFriends > 1 ?
                            getString(R.string.nbFriends, "" + tournament.nbFriends) : getString(R.string.oneFriend)));
                holder.nbPlayersTxt.setText(txt);
                holder.nbPlayersZone.setVisibility(View.VISIBLE);
            }
            else
                holder.nbPlayersZone.setVisibility(View.GONE);
            // access rule icon
            boolean isVisible = tournament.properties.accessRule.equals(PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.toServerKey());
            holder.iconAccessRule.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            // arrow
            holder.clickZone.setOnClickListener(null);
            // Fills the time label at bind time so a new row does not wait up to a second for the
            // next tick.
            updateRemainingTime(holder, CurrentSession.getServerTime());
        }

        @Override
        public int getItemCount() {
            return listTournaments.size();
        }

        /**
         * The ID is the hash of tournamentID, matching the stable IDs enabled in the constructor.
         */
        public long getItemId(int position) {
            return listTournaments.get(position).tournamentID.hashCode();
        }

        /**
         * Walks every holder ever created, including recycled ones, and returns true as soon as
         * any of them shows a finished tournament.
         */
        public boolean updateRemainingTime(long now) {
            boolean allFinished = false;
            if (listHolders != null) {
                synchronized (listHolders) {
                    for (ViewHolderTournament vh: listHolders) {
                        if (updateRemainingTime(vh, now) || allFinished)
                            allFinished = true;
                    }
                }
            }
            return allFinished;
        }

        /**
         * Three states from the server time: not started, running, finished. Every state sets the
         * background, the text, the click listener and shows the arrow; only finished returns
         * true.
         */
        private boolean updateRemainingTime(ViewHolderTournament vh, long now) {
            if (vh.tournament == null)
                return false;
            if (vh.tournament.startDate > now) {
                vh.time.setBackgroundResource(R.drawable.rectangle_gris_moyen);
                String text;
                // More than 24 h before the start, i.e. over 86,400,000 ms, the start date is
                // shown; a start 3 h away, 10,800,000 ms, shows a countdown instead.
                if (vh.tournament.startDate - now > 24*3600*1000L)
                    text = getString(R.string.debut)+getString(R.string.FBespace)+Utils.formatDateTournament(PrivateTournamentsList.this.getContext(), vh.tournament.startDate, false, true);
                else
                    text = vh.time.getContext().getString(R.string.startsTime, Utils.formatRemainingTime(vh.time.getContext(), vh.tournament.startDate - now));
                vh.time.setText(text);
                vh.clickZone.setOnClickListener(new TournamentLineClickListener(vh.tournament));
                vh.arrow.setVisibility(View.VISIBLE);
            }
            else if (vh.tournament.endDate > now) {
                // While running, the label turns grey once the player has played at least nbDeals
                // deals and stays yellow before that.
                if (vh.tournament.listPlayedDeals != null && vh.tournament.properties != null &&
                        vh.tournament.listPlayedDeals.size() >= vh.tournament.properties.nbDeals)
                    vh.time.setBackgroundResource(R.drawable.rectangle_gris_moyen);
                else
                    vh.time.setBackgroundResource(R.drawable.rectangle_jaune);
                String text = vh.time.getContext().getString(R.string.Remainingtime) + vh.time.getContext().getString(R.string.FBdeuxpoints) +
                        Utils.formatRemainingTime(vh.time.getContext(), vh.tournament.endDate-now);
                vh.time.setText(text);
                vh.clickZone.setOnClickListener(new TournamentLineClickListener(vh.tournament));
                vh.arrow.setVisibility(View.VISIBLE);
            }
            else {
                vh.time.setBackgroundResource(R.drawable.rectangle_gris_moyen);
                vh.time.setText(vh.time.getContext().getString(R.string.tournamentFinished));
                vh.clickZone.setOnClickListener(new TournamentLineClickListener(vh.tournament));
                vh.arrow.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        }

        /**
         * Matches holders by tournamentID and copies the new count into the holder's own
         * tournament object, which may be a different instance than pt.
         */
        private void updateFavoriteState(PrivateTournament pt) {
            if (listHolders != null) {
                synchronized (listHolders) {
                    // Mise à jour du bouton favori
                    for (ViewHolderTournament vh : listHolders) {
                        if (vh.tournament != null && pt.tournamentID.equals(vh.tournament.tournamentID)) {
                            vh.tournament.properties.nbPlayersFavorite = pt.properties.nbPlayersFavorite;
                            updateFavoriteButton(vh, pt);
                            updateFavoritesText(vh, pt);
                        }
                    }
                }
            }
        }

        /**
         * The listener carries the opposite state, so a tap on a favorite requests false and a tap
         * on a non-favorite requests true; without properties the button is left as it was.
         */
        private void updateFavoriteButton(ViewHolderTournament vh, PrivateTournament pt) {
            if (pt.properties != null) {
                if (pt.favorite) {
                    vh.btnFavorite.setImageResource(R.drawable.star_on);
                    vh.btnFavorite.setOnClickListener(new SetFavoriteListener(pt.properties.propertiesID, false));
                }
                else {
                    vh.btnFavorite.setImageResource(R.drawable.star_plus);
                    vh.btnFavorite.setOnClickListener(new SetFavoriteListener(pt.properties.propertiesID, true));
                }
            }
        }

        /**
         * Shows the favorite count and, when friends favor it too, a parenthesised friends part;
         * e.g. 8 favorites with 2 friends adds nbFriends formatted with 2.
         */
        private void updateFavoritesText(ViewHolderTournament vh, PrivateTournament pt) {
            String txt = "" + pt.properties.nbPlayersFavorite;
            if (pt.properties.nbFriendsFavorite > 0) {
                txt += getString(R.string.FBespaceParentheseXParenthese,
                        (pt.properties.nbFriendsFavorite > 1 ? getString(R.string.nbFriends, "" + pt.properties.nbFriendsFavorite) : getString(R.string.oneFriend)));
            }
            vh.nbFavoriteTxt.setText(txt);
        }

    }

    /**
     * Static so it holds no fragment reference; it finds each view once, and the detail views are
     * searched inside the details child.
     */
    private static class ViewHolderTournament extends RecyclerView.ViewHolder {

        /* VIEW DATA */
        private View clickZone;
        // left
        private ImageView btnFavorite;
        // right
        private View details;
        private AvatarView avatar;
        private ImageView languageFlag;
        private TextView name;
        private TextView creator;
        private TextView line2;
        private TextView nbFavoriteTxt;
        private View nbPlayersZone;
        private TextView nbPlayersTxt;
        // time and arrow on right
        private TextView time;
        private View iconAccessRule;
        private View arrow;
        // data
        private PrivateTournament tournament = null;

        /**
         * The players text is searched inside its zone so hiding the zone hides the text too.
         */
        public ViewHolderTournament(View itemView) {
            super(itemView);
            clickZone = itemView.findViewById(R.id.click_zone);
            // left
            btnFavorite = itemView.findViewById(R.id.btn_add_remove_to_favorite);
            // right
            details = itemView.findViewById(R.id.details);
            avatar = details.findViewById(R.id.avatar);
            languageFlag = details.findViewById(R.id.language_flag);
            name = details.findViewById(R.id.tournament_name);
            creator = details.findViewById(R.id.creator_name);
            line2 = details.findViewById(R.id.details_line_2);
            nbFavoriteTxt = details.findViewById(R.id.details_nb_favorites);
            nbPlayersZone = details.findViewById(R.id.details_nb_players_zone);
            nbPlayersTxt = nbPlayersZone.findViewById(R.id.details_nb_players_text);
            time = itemView.findViewById(R.id.time);
            iconAccessRule = details.findViewById(R.id.icon_access_rule);
            arrow = itemView.findViewById(R.id.right_arrow);
        }

        /**
         * Holders start with a null tournament, which updateRemainingTime treats as nothing to
         * draw.
         */
        public void bindTournament(PrivateTournament t) {
            tournament = t;
        }
    }

    /*
     * Listeners
     * */

    private class TournamentLineClickListener implements View.OnClickListener {

        /**
         * Captured when the timer or a bind sets the listener, so a tap opens the tournament the
         * row showed at that moment.
         */
        private PrivateTournament tournament;

        private TournamentLineClickListener(PrivateTournament t) {
            tournament = t;
        }

        @Override
        public void onClick(View view) {
            openTournamentDetailsScreen(tournament);
        }

    }

    /**
     * Holds the propertiesID and the requested state decided by updateFavoriteButton; a tap only
     * sends the request, and the star changes when the reply reaches onHandle.
     */
    private class SetFavoriteListener implements View.OnClickListener {

        private String propertiesID;
        private boolean targetFavoriteState;

        private SetFavoriteListener(String propertiesID, boolean targetFavoriteState) {
            this.propertiesID = propertiesID;
            this.targetFavoriteState = targetFavoriteState;
        }

        @Override
        public void onClick(View v) {
            requestSetPrivateTournamentFavorite(propertiesID, targetFavoriteState);
        }
    }

    /* ENUMERATIONS */

    private enum NB_DEALS_FILTERS {
        /**
         * Declaration order is the row order of the deal-count dialog.
         */
        ALL,
        LESS_OF_5,
        FIVE_TO_TEN,
        TEN_TO_TWENTY,
        MORE_THAN_TWENTY,
        ;

        public String toDisplayString(Context ctx) {
            switch (this) {
                case LESS_OF_5:
                    return ctx.getString(R.string.num_5);
                case FIVE_TO_TEN:
                    return ctx.getString(R.string.num_5_10);
                case TEN_TO_TWENTY:
                    return ctx.getString(R.string.num_10_20);
                case MORE_THAN_TWENTY:
                    return ctx.getString(R.string.num_20);
                default:
                    return ctx.getString(R.string.All);
            }
        }

        /**
         * ALL maps to an empty string, which the server request uses for no filter.
         */
        public String toServerString() {
            switch (this) {
                case LESS_OF_5:
                    return "<5";
                case FIVE_TO_TEN:
                    return "5-10";
                case TEN_TO_TWENTY:
                    return "10-20";
                case MORE_THAN_TWENTY:
                    return ">20";
                default:
                    return "";
            }
        }

    }

    /* COMMUNICATORS */

    private void requestNewResearch() {
        // Resets totalSize so the swipe state comes from the new reply, then asks for offset 0,
        // which onHandle treats as a fresh first page.
        totalSize = -12345;
        requestListPrivateTournaments(0);
    }

    /* SCROLL MANAGEMENT */

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Dragging and idle both count as not performing, so the timer keeps updating during a
            // finger drag.
            isScrollPerforming = (newState == RecyclerView.SCROLL_STATE_SETTLING);
        }
    };

    /**
     * A null direction just stops the indicator; a TOP pull does nothing here, and BOTTOM or BOTH
     * request the page that starts after the last loaded row.
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == null)
            swipyRefreshLayout.setRefreshing(false);
        else if (!direction.equals(SwipyRefreshLayoutDirection.TOP))
            requestListPrivateTournaments(listTournaments.size());
    }

    /*
     * REQUESTS (to server / in backgrounds)
     * */

    private void requestListPrivateTournaments(int offset) {
        // The empty text is hidden while a request is pending; only first-page requests show the
        // full spinner, as later pages use the swipe indicator.
        emptyListText.setVisibility(View.GONE);
        if (offset <= 0)
            listSpinner.setVisibility(View.VISIBLE);
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        // Null filters are sent as empty strings and the ranking value -12345 as 0.
        b.putString("search", this.searchText == null ? "" : this.searchText);
        b.putString("nbDeals", this.nbDealsFilter == null ? "" : this.nbDealsFilter.toServerString());
        b.putInt("rankingType", this.rankingTypeFilter == -12345 ? 0 : this.rankingTypeFilter);
        b.putString("accessRule", this.accessRuleFilter == null ? "" : this.accessRuleFilter.toServerKey());
        b.putString("countryCode", this.languageFilter == null ? "" : this.languageFilter);
        b.putBoolean("favorite", this.favoriteFilter);
        b.putInt("offset", offset);
        b.putInt("nbMax", NB_MAX_RESULTS_PER_REQUEST);

        // The reply comes back through the fragment handler as a LIST_PRIVATE_TOURNAMENTS message,
        // where onHandle reads an offset to tell first pages from later ones.
        Communicator<ListPrivateTournamentsResponse> c = new Communicator<>(
                false,
                b,
                getHandler(),
                URL.Url.LISTPRIVATETOURNAMENTS,
                INTERNAL_MESSAGES.LIST_PRIVATE_TOURNAMENTS,
                getContext(),
                new TypeReference<FbResponse<ListPrivateTournamentsResponse>>() { });
        c.start();
    }

    private void requestSetPrivateTournamentFavorite(String propertiesID, boolean setFavorite) {
        // A tournament without properties has no propertiesID, so no request is sent.
        if (propertiesID == null)
            return;
        // The splash stays until onHandle handles the SET_PRIVATE_TOURNAMENT_FAVORITE reply.
        splashON();
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        b.putString("propertiesID", propertiesID);
        b.putBoolean("favorite", setFavorite);

        Communicator<SetPrivateTournamentFavoriteResponse> c = new Communicator<>(
                false,
                b,
                getHandler(),
                URL.Url.SETPRIVATETOURNAMENTFAVORITE,
                INTERNAL_MESSAGES.SET_PRIVATE_TOURNAMENT_FAVORITE,
                getContext(),
                new TypeReference<FbResponse<SetPrivateTournamentFavoriteResponse>>() { });
        c.start();
        // The summary cache is marked for refresh right after the request starts, before any reply
        // arrives.
        CachePrivateTournamentsSummary.setHasToRefresh(true);
    }

}
