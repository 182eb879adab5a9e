/*
 * Shows a searchable, paged list of teams for one team-tournament category and loads it from a web
 * service 50 teams at a time. onViewCreated reads the category and search mode from the arguments,
 * initView binds the views and wires the delayed name search, the country chooser and
 * pull-to-load-more, and onResume asks for the first page when the list is empty. Every request
 * goes through callListTeams, which starts a Communicator; its LIST_TEAMS reply reaches onHandle,
 * which updates currentOffset and totalSize, clears or appends to teamList and refreshes the
 * adapter. The name and country filters stay in fields, so every later request, including
 * load-more, sends them again.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.ListTeamsResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.teams.adapter.allteams.TeamTournamentAllTeamsAdapter
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentEmpty
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.countries.CountriesUtils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.TeamLight
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection

/**
 * Implements the activity handle listener to receive web service replies, the refresh listener for
 * loading more at the bottom, and the adapter listener for taps on a team.
 */
class TeamTournamentAllTeamsFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    SwipyRefreshLayout.OnRefreshListener,
    TeamTournamentAllTeamsAdapter.TeamTournamentAllTeamsListener {

    private lateinit var headerView: HeaderView
    private lateinit var helpIv: ImageView
    private lateinit var subHeaderTv: NexaBold
    private lateinit var filterContainer: LinearLayoutButton
    private var filterIv: ImageView? = null
    private lateinit var filterFlagIv: ImageView
    private lateinit var filterTv: NexaBold
    private lateinit var searchTil: TextInputLayout
    private lateinit var searchTiet: TextInputEditText
    private lateinit var countryLabel: NexaXBold
    private lateinit var divisionLabel: NexaXBold
    private lateinit var swipyRefreshLayout: SwipyRefreshLayout
    private lateinit var teamsRv: RecyclerView
    private lateinit var goToTopBtn: FBFloatingActionButton
    private var container: ViewGroup? = null
    /**
     * Country code sent as "countryCode"; null means no country filter. Only
     * lancerRechercheParPays sets it.
     */
    private var filtrePays: String? = null
    /**
     * Display name of the chosen country, kept so onConfigurationChanged can restore the filter
     * label.
     */
    private var countryName: String? = null
    /**
     * Last team name sent to the server; searchByTeamName compares against it to skip repeated
     * requests for the same text.
     */
    private var teamNameFilter: String? = null
    /**
     * Total count reported by the last response; updateSwipyRefreshLayoutState compares it with
     * teamList.size to decide whether more can be loaded.
     */
    private var totalSize = 0
    /**
     * Offset echoed by the last response; 0 means the list holds only the first page.
     */
    private var currentOffset = 0
    private var adapter: TeamTournamentAllTeamsAdapter? = null
    /**
     * Holds TeamLight entries, or a single TeamTournamentEmpty placeholder when the server reports
     * zero teams, hence the Any? element type.
     */
    private val teamList: MutableList<Any?> = ArrayList()
    private var searchMode =
        true // true for search mode (default mode from "join a team" flow) and false to see all teams

    private var currentCategory: Long = 0
    /**
     * Set while search text is restored in code, so the text watcher does not schedule a search.
     */
    private var initSearchInProgress = false

    companion object {
        private const val NB_MAX_PAR_REQUETE = 50
    }

    /**
     * Category 38 hides the country and division labels, the help icon and the country filter, and
     * switches the request URL.
     */
    private val isInterclub: Boolean
        get() = currentCategory == 38L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(R.layout.fragment_team_tournament_all_teams, container, false)
        // The container is stored in a field, but no other method in this class reads it.
        this@TeamTournamentAllTeamsFragment.container = container
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // The default of 12 applies only when arguments exist without "categoryID"; with no
            // arguments at all the category stays 0.
            currentCategory = requireArguments().getLong("categoryID", 12L)
        }
        if (arguments?.containsKey("searchMode") == true) {
            searchMode = requireArguments().getBoolean("searchMode")
        }
        initView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout in place instead of recreating the fragment: initView rebinds all
        // views and builds a new adapter over the same teamList, then the country label and search
        // text are restored.
        val parent = view as ViewGroup?
        if (parent != null) {
            parent.removeAllViewsInLayout()
            global =
                layoutInflater.inflate(R.layout.fragment_team_tournament_all_teams, parent, false)
            (parent as ViewGroup?)!!.addView(global)
            initView()
            if (filtrePays != null) {
                filterTv.text = countryName
                filterIv?.hide()
                filterFlagIv.show()
                CacheDrapeau.loadBitmap(context, filtrePays, filterFlagIv)
            }
            if (teamNameFilter != null) {
                // The flag must be set before setText, because setText fires onTextChanged
                // synchronously and would otherwise post a delayed search.
                initSearchInProgress = true
                searchTiet.setText(teamNameFilter)
                initSearchInProgress = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // Only an empty list triggers a load; when returning to the screen the loaded teams are
        // kept and only the refresh state is synced.
        if (teamList.isEmpty()) {
            callListTeams(0)
        } else {
            updateSwipyRefreshLayoutState()
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here means replies that arrive while paused are not handled by this
        // fragment.
        parent.unregisterHandleListener(this)
    }

    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity)._currentTab = SCREEN.EQUIPES_LISTER_EQUIPES
        }
    }

    // region init methods

    private fun initView() {
        headerView = global.findViewById(R.id.team_tournament_all_teams_header)
        helpIv = global.findViewById(R.id.team_tournament_all_teams_help)
        subHeaderTv = global.findViewById(R.id.team_tournament_all_teams_sub_header_tv)
        filterContainer = global.findViewById(R.id.team_tournament_all_teams_filter_container)
        filterIv = global.findViewById(R.id.team_tournament_all_teams_filter_iv)
        filterFlagIv = global.findViewById(R.id.team_tournament_all_teams_filter_flag_iv)
        filterTv = global.findViewById(R.id.team_tournament_all_teams_filter_tv)
        searchTil = global.findViewById(R.id.team_tournament_all_teams_search_til)
        searchTiet = global.findViewById(R.id.team_tournament_all_teams_search_tiet)
        countryLabel = global.findViewById(R.id.team_tournament_all_teams_country_label)
        divisionLabel = global.findViewById(R.id.team_tournament_all_teams_division_label)
        swipyRefreshLayout =
            global.findViewById(R.id.team_tournament_all_teams_swipy_refresh_layout)
        teamsRv = global.findViewById(R.id.team_tournament_all_teams_rv)
        goToTopBtn = global.findViewById(R.id.team_tournament_all_teams_go_to_top_btn)


        // Interclub lists omit the country and division columns, so their labels are hidden.
        countryLabel.visibility = if (isInterclub) View.GONE else View.VISIBLE
        divisionLabel.visibility = if (isInterclub) View.GONE else View.VISIBLE

        // adapter
        adapter = TeamTournamentAllTeamsAdapter(
            teamList,
            isInterclub,
            this@TeamTournamentAllTeamsFragment
        )
        teamsRv.adapter = adapter

        // Every scroll re-evaluates whether the go-to-top button should be shown.
        teamsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
            }
        })
        swipyRefreshLayout.setOnRefreshListener(this)
        // Before any response, teamList and totalSize are both 0, so 0 >= 0 leaves
        // pull-to-load-more disabled.
        updateSwipyRefreshLayoutState()

        headerView.setTitle(
            if (searchMode) getString(R.string.joinTeam) else getString(R.string.SeeAllTeams))
        if (isInterclub) {
            helpIv.invisible()
        } else {
            helpIv.setOnClickListener { openHelpForAncre("team_tournament") }
        }

        searchTiet.addTextChangedListener(object : TextWatcher {
            private var handler = Handler(Looper.getMainLooper())
            private var workRunnable: Runnable? = null

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Delays the search: each change cancels the pending runnable and posts a new one 1 s
            // later, so typing "abcd" quickly sends a single search for "abcd". In this path,
            // lengths 1 to 3 are ignored without a message, and empty text clears the name filter.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!initSearchInProgress) {
                    // délai de traitement sur onTextChanged
                    workRunnable?.let { handler.removeCallbacks(it) }
                    workRunnable = Runnable {
                        if (s.isNotEmpty() && s.length >= 4) {
                            searchByTeamName(s.toString())
                        } else if (s.isEmpty()) {
                            searchByTeamName("")
                        }
                    }
                    handler.postDelayed(workRunnable!!, 1000)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The keyboard search action searches at once, with no delay, so here 1 to 3 characters do
        // reach the popup in searchByTeamName.
        searchTiet.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchByTeamName(searchTiet.editableText.toString())
                hideKeyboardFrom(requireContext(), searchTiet)
                return@setOnEditorActionListener true
            }
            false
        }

        if (isInterclub) {
            filterContainer.hide()
        }
        // A null country from the chooser resets the label and clears the filter; in both cases
        // the list is reloaded from offset 0, even if the same country is chosen again.
        filterContainer.setOnClickListener {
            CountriesUtils.ShowCountryChooser(activity, { country ->
                if (country == null) {
                    filterTv.text = getString(R.string.filterByCountry)
                    filterIv?.show()
                    filterFlagIv.hide()
                } else {
                    countryName = country.countryName
                    filterTv.text = countryName
                    filterIv?.hide()
                    filterFlagIv.show()
                    CacheDrapeau.loadBitmap(context, country.countryCode, filterFlagIv)
                }
                lancerRechercheParPays(country?.countryCode)
            }, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Drops queued input events on the button, such as a second tap, once the chooser
                // has been opened.
                filterContainer.cancelPendingInputEvents()
            }
        }
        setHeader()
    }

    //endregion

    private fun setHeader() {
        // The subtitle shows the team count from the cached summary for this category, or a dash
        // when nothing is cached.
        val ts = CacheTeamSummary.get(currentCategory)
        val isInterclub = currentCategory == 38L
        if (isInterclub) {
            Utils.getHomeItem(
                CurrentSession.home,
                49
            )?.let { headerView.initView(it) }
        }
        ts?.let {
            // nb equipes
            subHeaderTv.text =
                getString(R.string.numberOfExistingTeams, it.nbTeams.toString())
        } ?: kotlin.run {
            subHeaderTv.text = getString(R.string.FBtiret)
        }
    }

    // region goToTop

    private fun updateScrollButtons() {
        // The button is hidden only while the first row is visible. Its click listener is
        // reassigned on every call, which has the same effect each time.
        val layoutManager = teamsRv.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        goToTopBtn.visibility = if (firstVisibleItemPosition == 0) View.GONE else View.VISIBLE
        goToTopBtn.invalidate()

        goToTopBtn.setOnClickListener {
            onBtnGoToTopClicked()
        }
    }

    /**
     * Example: after one load-more, currentOffset is 50, so the list is cleared and page 0 is
     * requested again instead of scrolling. With offset 0 and a non-empty filtered list it only
     * scrolls.
     */
    private fun onBtnGoToTopClicked() {
        val adapter = teamsRv.adapter as TeamTournamentAllTeamsAdapter

        // première page déjà chargée et non vide : on remonte simplement en haut de la liste
        if (currentOffset == 0 && adapter.listFiltered.isNotEmpty()) {
            teamsRv.smoothScrollToPosition(0)
        } else {
            // cas ou current offset > 0 ie on est dans le cas d'une liste paginée
            // cas liste filtrée mais vide (currentOffset=0 && listFiltered.isEmpty())
            clearRecyclerViewContent(adapter)
            callListTeams(0)
        }
        updateScrollButtons()
    }

    //endregion
    // region adapter

    @Synchronized
    private fun clearRecyclerViewContent(adapter: TeamTournamentAllTeamsAdapter) {
        // The size is read before clearing, so the removal notice covers every row that was there.
        val size = adapter.list.size
        adapter.list.clear()
        adapter.notifyItemRangeRemoved(0, size)
    }

    // endregion

    /**
     * Update swipyRefreshLayout state
     */
    private fun updateSwipyRefreshLayoutState() {
        // Stops any spinner first. Example: with 50 of 120 teams loaded, pulling from the bottom
        // is enabled; at 120 of 120 it is disabled. The empty placeholder gives size 1 against a
        // total of 0, which also disables it.
        swipyRefreshLayout.isRefreshing = false
        if (teamList.size >= totalSize) {
            swipyRefreshLayout.isEnabled = false
        } else {
            swipyRefreshLayout.isEnabled = true
            swipyRefreshLayout.direction = SwipyRefreshLayoutDirection.BOTTOM
        }
    }

    private fun searchByTeamName(teamName: String) {
        val nbChar = teamName.length
        // Only lengths 1 to 3 are rejected; an empty string passes and clears the filter. Because
        // the filter starts as null, the first "" still differs and triggers a request.
        if (nbChar in 1..3) {
            Utils.popupInfo(activity, getString(R.string.min4characters))
        } else {
            if (teamNameFilter != teamName) {
                teamNameFilter = teamName
                callListTeams(0)
            }
        }
    }

    /**
     * Always reloads from offset 0, even when the country code has not changed.
     */
    private fun lancerRechercheParPays(pays: String?) {
        filtrePays = pays
        callListTeams(0)
    }

    // region swipyRefreshLayout management

    /**
     * Appelé si on a atteint le bas de la liste des équipes disponibles et que l'on fait un pull to refresh
     *
     * @param direction
     */
    override fun onRefresh(direction: SwipyRefreshLayoutDirection) {
        // load more
        callListTeams(teamList.size)
    }

    //endregion
    // region WSCallers

    private fun callListTeams(offset: Int = currentOffset) {
        callListTeams(teamNameFilter, filtrePays, searchMode, offset)
    }

    private fun callListTeams(search: String?, pays: String?, search_mode: Boolean, offset: Int) {
        // The splash overlay appears only for first-page loads; onHandle turns it off after any
        // LIST_TEAMS reply.
        if (offset <= 0) {
            splashON()
        }
        val parameters = Bundle()
        parameters.putString("sessionId", CurrentSession.getSessionID())
        parameters.putString("search", search)
        parameters.putString("countryCode", pays)
        parameters.putBoolean("searchMode", search_mode)
        parameters.putInt("offset", offset)
        parameters.putInt("nbMax", NB_MAX_PAR_REQUETE)
        // Interclub categories use their own listing endpoint; both are expected to answer with a
        // ListTeamsResponse.
        val url: URL.Url =
            if (isInterclub) URL.Url.LISTINTERCLUBTEAMS else URL.Url.LISTTEAMS
        // The reply is handled as a LIST_TEAMS message in onHandle, so it is processed only while
        // this fragment is registered as a handle listener.
        val cLogin = Communicator(
            false,
            parameters,
            handler,
            url,
            INTERNAL_MESSAGES.LIST_TEAMS,
            context,
            object : TypeReference<FbResponse<ListTeamsResponse>>() {}
        )
        cLogin.start()
    }

    // endregion
    // region recycler view

    override fun openTeamDetail(teamLight: TeamLight) {
        val parent = parent
        parent?.let {
            val scr = SCREEN.EQUIPES_CDV
            val args = Bundle()
            // The detail screen gets the team ID and the current category, so it opens within the
            // same tournament context.
            args.putString("teamID", teamLight.ID)
            args.putLong("categoryID", currentCategory)
            it.switchContent(scr, args)
        }
    }

    // endregion
    // region communication management

    override fun onHandle(msg: Message) {
        // msg.what is used as an index into the enum values, so senders must pass the ordinal of
        // an INTERNAL_MESSAGES entry.
        val msgEnum = INTERNAL_MESSAGES.values()[msg.what]
        when (msgEnum) {
            INTERNAL_MESSAGES.LIST_TEAMS -> {
                val b = msg.data
                // Android 13 and above use the typed getSerializable; older versions cast the
                // result, giving null when the entry is missing or of another type.
                val response: ListTeamsResponse? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        b.getSerializable("RSP", ListTeamsResponse::class.java)
                    } else {
                        b.getSerializable("RSP") as? ListTeamsResponse
                    }
                response?.let {
                    currentOffset = it.offset
                    totalSize = it.totalSize
                    // An offset of 0 or less marks a new search or first page, so old rows are
                    // dropped; any other offset appends the page at the end of the list.
                    if (currentOffset <= 0) {
                        teamList.clear()
                    }
                    if (totalSize == 0) {
                        // When the server reports no teams, one placeholder row is shown instead
                        // of an empty list.
                        teamList.add(TeamTournamentEmpty())
                    } else {
                        teamList.addAll(teamList.size, it.teams)
                    }
                    updateSwipyRefreshLayoutState()
                    adapter?.notifyDataSetChanged()
                }
                // Called even when the response is missing, so the splash overlay never stays on
                // after a LIST_TEAMS message.
                splashOFF()
            }
            else -> {}
        }
    }

    //endregion
}
