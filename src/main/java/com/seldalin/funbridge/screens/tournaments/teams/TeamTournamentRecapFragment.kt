/*
 * Shows one team's tournament results and lets the user pick, from a dropdown, either a single
 * tour of the period or a whole-period recap. The team, category and period come from the fragment
 * arguments, and any that are missing are filled from CacheTeamSummary. initView binds the views
 * and builds the dropdown choices. Each selection starts a Communicator request whose reply comes
 * back through the activity handler into onHandle, which refills recapList for the adapter. The
 * initializeInProgress flag stops the text watcher from reacting while the code itself writes the
 * selector text.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.textfield.TextInputLayout
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.toDropDown
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetEventsResponse
import com.seldalin.funbridge.responses.GetPeriodResultResponse
import com.seldalin.funbridge.responses.GetTeamSummaryResponse
import com.seldalin.funbridge.responses.GetTourResultResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.teams.adapter.recap.TeamTournamentRecapAdapter
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.Period
import com.seldalin.funbridge.webservices.Team

import java.io.Serializable
import java.util.Locale

/**
 * Registers as a handle listener so network replies reach onHandle, and as the adapter's listener
 * so taps on player rows reach showPlayer.
 */
class TeamTournamentRecapFragment : FunBridgeFragment(),
    FunBridgeActivity.OnHandleListener,
    TeamTournamentRecapAdapter.TeamTournamentRecapListener {

    private lateinit var header: HeaderView
    private lateinit var subHeaderDivisionIv: ImageView
    private lateinit var subHeaderTv: NexaBold
    private lateinit var subHeaderFlagIv: ImageView
    private lateinit var selectorTil: TextInputLayout
    private lateinit var selectorActv: AutoCompleteTextView
    private lateinit var totalImpLabel: NexaXBold
    private lateinit var playedTourLabel: NexaXBold
    private lateinit var resultLabel: NexaXBold
    private lateinit var rankLabel: NexaXBold
    private lateinit var cumulPointsLabel: NexaXBold
    private lateinit var pointsLabel: NexaXBold
    private lateinit var recapRv: RecyclerView
    private lateinit var recapBottomSeparator: View
    private lateinit var recapSee: NexaBoldButton

    /**
     * The adapter is given this exact list, so results are cleared and refilled in place and then
     * announced with notifyDataSetChanged, never swapped for a new list.
     */
    private val recapList: MutableList<Any> = mutableListOf()

    private var currentTeam: Team? = null
    private var period: Period? = null
    private var adapter: TeamTournamentRecapAdapter? = null
    private var showTeamDetail: Boolean = false
    private var listAvailablePeriodID: List<String>? = null
    /**
     * choices and choicesStr run in parallel: choicesStr[i] is the label of choices[i], and the
     * text watcher turns the picked label back into an index with indexOf. If two labels were
     * equal, the first one would win.
     */
    private val choices: MutableList<RecapChoice> = mutableListOf()
    private val choicesStr: ArrayList<String> = ArrayList()
    /**
     * -12345 marks that nothing has been selected yet, which makes onResume compute a default tour
     * instead of reusing this value.
     */
    private var currentTourSelected: Int = -12345
    private var periodIDSelected: String? = null
    /**
     * While true, setCurrentTourSelected writes the selector text itself, and the text watcher
     * ignores the resulting text changes.
     */
    private var initializeInProgress: Boolean = false
    /**
     * Stays 0 unless a team argument is present. In that case it is read from "categoryID", with
     * 12 as the default.
     */
    private var mCategory: Long = 0L

    /**
     * A tourIndex of 0 or below means the period recap; a positive tourIndex is that tour number
     * within periodID.
     */
    private class RecapChoice(val periodID : String?, val tourIndex : Int, val category : Long) {
        fun toString(ctx : Context?) : String {
            // Category 12, and any period recap, prefixes the label with the period's month and a
            // " / " separator; other entries show only the tour part.
            return (if (category == 12L || tourIndex <= 0) {
                StringBuilder().apply {
                    append(Period.getStrMonthFirstLetterMaj(periodID))
                    // Only when URL.isUrlRootRecette() holds, the raw periodID is appended in
                    // parentheses after the month.
                    if (URL.isUrlRootRecette()) { append("(dev:"); append(periodID); append(")") }
                    append(ctx!!.getString(R.string.FBespaceSlashespace))
                }
            } else { StringBuilder() }).apply {
                // Example: tourIndex 3 formats R.string.turn with "3", and tourIndex 0 appends
                // R.string.Recap. ctx must not be null, because the !! throws otherwise.
                if (tourIndex <= 0) { append(ctx!!.getString(R.string.Recap)) } else { append(ctx!!.getString(R.string.turn, tourIndex.toString())) }
            }.toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // initView and onConfigurationChanged find every view through global, so it must point at
        // the current root.
        global =  inflater.inflate(R.layout.fragment_team_tournament_recap, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentTeam = null
        period = null
        // The typed getSerializable is used from API 33 on, and older versions cast instead, so a
        // value of the wrong type leaves currentTeam null.
        if (requireArguments().containsKey("team")) {
            currentTeam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                requireArguments().getSerializable("team", Team::class.java)
            else
                requireArguments().getSerializable("team") as? Team
            mCategory = requireArguments().getLong("categoryID", 12L)
            showTeamDetail = requireArguments().getBoolean("showTeamDetail", false)
        }

        // A "period" value that is not a Period is ignored, and initView then takes the period
        // from the cache.
        if (requireArguments().containsKey("period")) {
            val periodObj: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                requireArguments().getSerializable("period", Serializable::class.java)
            else
                requireArguments().getSerializable("period").let { if (it is Serializable) it else null }
            if (periodObj is Period) {
                period = periodObj
            }
        }
        initView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Does nothing if the fragment has no view. Otherwise the layout is rebuilt in place: new
        // views are inflated, initView rebinds every lateinit field and makes a fresh adapter over
        // the kept recapList, the sub-header is redrawn from the cache, and the stored selection
        // is forced again.
        val root = view as ViewGroup? ?: return
        root.removeAllViewsInLayout()
        global =  layoutInflater.inflate(R.layout.fragment_team_tournament_recap, root, false)
        root.addView(global)

        initView()
        onGetTeamSummaryResponse()
        // Forcing with the flag set writes the label into the new selector without the watcher
        // reacting. The results for that choice are also requested again.
        initializeInProgress = true
        setCurrentTourSelected(RecapChoice(periodIDSelected, currentTourSelected, mCategory, ), true)
        initializeInProgress = false
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // Without a team ID the screen shows an error and posts the back navigation, so it leaves
        // after the current work on the UI thread is done.
        if (currentTeam?.ID == null) {
            log("This screen need arguments (teamID (String), teamName (String)")
            Utils.popupInfo(activity, getString(R.string.errorHasOccured))
            global.post({ parent.onBackPressed() })
            return
        }
        initializeInProgress = true
        // First resume. The default tour is the period's currentTourID, raised to 0 if negative,
        // and forced to 0 when the cache has no current tour for this category. Example:
        // currentTourID 3 with a cached current tour selects tour 3, while currentTourID -1
        // selects the period recap.
        if (currentTourSelected == -12345) {
            val currentTour = (period?.let { if (it.currentTourID < 0) 0 else it.currentTourID} ?: 0).let { if (CacheTeamSummary.getCurrentTour(mCategory) == null) 0 else it }
            setCurrentTourSelected(RecapChoice(period!!.periodID, currentTour, mCategory), true)
        } else {
            // Later resumes restore the stored choice, forced so that its results are reloaded.
            setCurrentTourSelected(RecapChoice(periodIDSelected, currentTourSelected, mCategory), true)
        }
        // Runs after the selection, so its splash and reply may overlap the results request.
        callGetTeamSummary()
        initializeInProgress = false
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    override fun refreshParentState() {
        val activity = parent
        // The activity's chrome is set only when the host is a MenusActivity; any other host is
        // left as it is.
        if (activity is MenusActivity) {
            activity.setBackTextVisible(true)
            activity.setHamburgerVisible(true)
            activity.setBack(true)
            activity.setHamburgerBlack(false)
            activity.setHome(true)
            activity.set_currentTab(SCREEN.EQUIPES_RECAP)
        }
    }

    private fun initView() {
        if (period == null) {
            // Any later use of period!! in this method depends on this cache fallback having
            // produced a period.
            period = CacheTeamSummary.getCurrentPeriod(mCategory)
        }
        header = global.findViewById(R.id.team_tournament_recap_header)
        subHeaderDivisionIv = global.findViewById(R.id.team_tournament_recap_sub_header_division_iv)
        subHeaderTv = global.findViewById(R.id.team_tournament_recap_sub_header_tv)
        subHeaderFlagIv = global.findViewById(R.id.team_tournament_recap_sub_header_flag_iv)
        selectorTil = global.findViewById(R.id.team_tournament_recap_selector_til)
        selectorActv = global.findViewById(R.id.team_tournament_recap_selector_actv)
        totalImpLabel = global.findViewById(R.id.team_tournament_recap_total_imp_label)
        playedTourLabel = global.findViewById(R.id.team_tournament_recap_played_tour_label)
        resultLabel = global.findViewById(R.id.team_tournament_recap_result_label)
        rankLabel = global.findViewById(R.id.team_tournament_recap_rank_label)
        cumulPointsLabel = global.findViewById(R.id.team_tournament_recap_cumul_points_label)
        pointsLabel = global.findViewById(R.id.team_tournament_recap_points_label)
        recapRv = global.findViewById(R.id.team_tournament_recap_rv)
        recapBottomSeparator = global.findViewById(R.id.team_tournament_recap_bottom_separator)
        recapSee = global.findViewById(R.id.team_tournament_recap_see)

        setInterclubHeader()

        listAvailablePeriodID = CacheTeamSummary.getListAvailablePeriodID(mCategory)

        // With no team, the views are bound but no choices or adapter are built, so adapter stays
        // null and the adapter?. calls do nothing.
        if (currentTeam?.ID == null) {
            return
        }

        header.setTitle(getString(if (currentTeam?.ID == CacheTeamSummary.get(mCategory)?.team?.ID) R.string.myTeamResults else R.string.teamResults))

        choices.clear()
        // Order example: with available periods [A, B, C] and 2 played tours, the choices are the
        // recap of B, tour 1, tour 2, and the recap of the current period. The first entry needs
        // at least two available periods.
        listAvailablePeriodID?.let { if (it.size >= 2) { choices.add(RecapChoice(it[it.size-2], 0, mCategory)) } }
        var i = 1
        while (i <= period!!.nbPlayedTours) {
            choices.add(RecapChoice(period!!.periodID, i, mCategory))
            i++
        }
        choices.add(RecapChoice(period!!.periodID, 0, mCategory))

        choicesStr.clear()
        choicesStr.addAll(choices.map { it.toString(context) })
        // toDropDown may change the selector text, so the flag keeps the watcher from starting a
        // request here.
        initializeInProgress = true
        selectorActv.toDropDown(requireContext(), choicesStr)
        selectorActv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that matches no label (index -1) is ignored. A match selects that choice
                // without force, so picking the current choice again sends no request.
                if(!initializeInProgress) { choicesStr.indexOf(s.toString()).let { if (it != -1) { setCurrentTourSelected(it) } } }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        setLegend(true)

        adapter = TeamTournamentRecapAdapter(recapList, currentTeam!!.name, this)
        recapRv.adapter = adapter

        // The separator and the link to the ranking are shown only when the displayed team is the
        // user's own cached team for this category.
        recapBottomSeparator.isVisible = currentTeam?.ID == CacheTeamSummary.get(mCategory)?.team?.ID
        recapSee.isVisible = (currentTeam?.ID == CacheTeamSummary.get(mCategory)?.team?.ID)

        initializeInProgress = false
    }

    private fun setInterclubHeader() {
        // In category 38, the header is filled from home item 49 of the session when that item
        // exists.
        if (mCategory == 38L) {
            val interclubsItem = Utils.getHomeItem(CurrentSession.home, 49)
            interclubsItem?.let { header.initView(it) }
        }
    }

    /**
     * true shows the tour columns (result, points). false shows the period columns (total IMP,
     * played tours, cumulative points). rankLabel is never changed here.
     */
    private fun setLegend(showLegendTour: Boolean) {
        totalImpLabel.isVisible = !showLegendTour
        resultLabel.isVisible = showLegendTour
        playedTourLabel.isVisible = !showLegendTour
        cumulPointsLabel.isVisible = !showLegendTour
        pointsLabel.isVisible = showLegendTour
    }

    private fun setCurrentTourSelected(choice: Int) {
        setCurrentTourSelected(choice, false)
    }
    /**
     * Looks up the RecapChoice at that index; the index comes from choicesStr, which runs parallel
     * to choices.
     */
    private fun setCurrentTourSelected(choice: Int, force: Boolean) {
        setCurrentTourSelected(choices[choice] , force)
    }
    private fun setCurrentTourSelected(choice : RecapChoice, force: Boolean) {
        // A choice equal to the current one, with the same period and tour, is skipped unless
        // force is set.
        if (currentTourSelected != choice.tourIndex || periodIDSelected != choice.periodID || force) {
            periodIDSelected = choice.periodID
            currentTourSelected = choice.tourIndex
            if (initializeInProgress) {
                // The label is written and then the dropdown list is rebuilt, so that all choices
                // are offered again rather than a list filtered by the new text.
                selectorActv.setText(choice.toString(requireContext()))
                selectorActv.toDropDown(requireContext(), choicesStr)
            }
            //call ws results
            if (currentTourSelected == 0) {
                callPeriodResults(periodIDSelected)
                setLegend(false)
            } else {
                callTourResult(currentTourSelected)
                setLegend(true)
            }
        }
    }

    private fun callPeriodResults(periodID : String?) {
        // The splash is turned off in onHandle when the reply arrives. Replies only reach this
        // fragment between onResume and onPause, while it is registered.
        splashON()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("teamID", currentTeam?.ID)
        bundle.putString("periodID", periodID)
        // Category 38 uses the interclub period endpoint. The reply is tagged GET_PERIOD_RESULTS
        // so that onHandle can route it.
        Communicator(
            false,
            bundle,
            parent.handler,
            if (mCategory == 38L) URL.Url.GETINTERCLUBPERIODRESULTS else  URL.Url.GETPERIODRESULTS,
            INTERNAL_MESSAGES.GET_PERIOD_RESULTS,
            activity,
            object : TypeReference<FbResponse<GetPeriodResultResponse>>() {}
        ).start()
    }

    private fun callTourResult(tourIndex: Int) {
        splashON()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        // The tour index is sent under the "tourID" key.
        bundle.putInt("tourID", tourIndex)
        bundle.putString("teamID", currentTeam?.ID)
        Communicator(
            false,
            bundle,
            parent.handler,
            if (mCategory == 38L) URL.Url.GETINTERCLUBTOURRESULTS else  URL.Url.GETTOURRESULTS,
            INTERNAL_MESSAGES.GET_TOUR_RESULTS,
            activity,
            object : TypeReference<FbResponse<GetTourResultResponse>>() {}
        ).start()
    }

    private fun callGetTeamSummary() {
        // The network is used only when the cache is flagged for refresh; otherwise the sub-header
        // is drawn straight from the cache.
        if (CacheTeamSummary.hasToRefresh(mCategory)) {
            splashON()
            log("getTeamSummary ... ")
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            Communicator(
                false,
                bundle,
                parent.handler,
                if (mCategory == 38L) URL.Url.GETINTERCLUBSSUMMARY else  URL.Url.GETTEAMSUMMARY,
                INTERNAL_MESSAGES.GET_TEAM_SUMMARY,
                activity,
                object : TypeReference<FbResponse<GetTeamSummaryResponse>>() {}
            ).start()
        } else {
            onGetTeamSummaryResponse()
        }
    }

    private fun onGetTeamSummaryResponse() {
        val r = CacheTeamSummary.get(mCategory)
        // The team passed in the arguments takes priority, and the cached own team is used only
        // when none was passed. Nothing is drawn if both are null.
        val team = currentTeam ?: r.team
        if (team != null) {
            if (mCategory == 38L) {
                // Example for category 38: name "Club" and division "EXCELLENCE" give "Club - " +
                // R.string.Division + " Excellence", and both icons are hidden.
                val strb = StringBuilder()
                if (!team.name.isNullOrEmpty()) {
                    strb.append(team.name)
                    strb.append(" - ")
                }
                // Capitalizes only the first letter of the division. Example: "EXCELLENCE" becomes
                // "Excellence". Nothing is shown for a missing or empty division.
                if (!team.division.isNullOrEmpty()) {
                    strb.append(getString(R.string.Division))
                    strb.append(" ")
                    strb.append(team.division.substring(0,1).uppercase(Locale.getDefault()) + team.division.substring(1).lowercase(Locale.getDefault()))
                }
                subHeaderTv.text = strb
                subHeaderDivisionIv.hide()
                subHeaderFlagIv.hide()
            } else {
                subHeaderTv.text = getString(R.string.team) + " : " + team.name
            }
            // Only category 12 shows a division icon and a country flag.
            if (mCategory == 12L) {
                subHeaderDivisionIv.setImageResource(Utils.getTeamDivisionResID(team.division))
                CacheDrapeau.loadBitmap(context, team.countryCode, subHeaderFlagIv)
            }
            // Adds underlining to the existing paint flags and opens the ranking on click.
            with(recapSee) { this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
            recapSee.setOnClickListener { openRankingScreen() }
        }
    }

    private fun openRankingScreen() {
        // Uses the division of the cached own team, not of the displayed team, and does nothing
        // when the cache has no team.
        CacheTeamSummary.get(mCategory)?.team?.let {
            val data = Bundle()
            data.putString("division", it.division)
            data.putLong("categoryID", mCategory)
            parent.switchContent(SCREEN.EQUIPES_CLASSEMENTS, data)
        }
    }
    override fun showPlayer(playerID: Long, playerPseudo: String) {
        ouvrirCarteDeVisite(playerID, playerPseudo)
    }

    override fun onHandle(msg: Message) {
        // msg.what is read as an INTERNAL_MESSAGES ordinal, and each reply is read from the "RSP"
        // key. A null reply keeps the current data but still turns the splash off.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_TEAM_SUMMARY -> {
                val b = msg.data
                val r : GetTeamSummaryResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) b.getSerializable("RSP", GetTeamSummaryResponse::class.java) else b.getSerializable("RSP") as? GetTeamSummaryResponse
                if (r != null) {
                    // The cache is refreshed first, so that onGetTeamSummaryResponse reads the new
                    // summary.
                    CacheTeamSummary.refresh(r, mCategory)
                    onGetTeamSummaryResponse()
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_PERIOD_RESULTS -> {
                val b = msg.data
                val r : GetPeriodResultResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) b.getSerializable("RSP", GetPeriodResultResponse::class.java) else b.getSerializable("RSP") as? GetPeriodResultResponse
                // now show recap
                if (r != null) {
                    recapList.clear()
                    recapList.addAll(r.results)
                    adapter?.notifyDataSetChanged()
                }
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_TOUR_RESULTS -> {
                val b = msg.data
                val r : GetTourResultResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) b.getSerializable("RSP", GetTourResultResponse::class.java) else b.getSerializable("RSP") as? GetTourResultResponse
                if (r != null) {
                    recapList.clear()
                    recapList.addAll(r.results)
                    adapter?.notifyDataSetChanged()
                }
                splashOFF()
            }
            // Only marks the cache as stale for the category named in each event, with no splash
            // or redraw. The new data is fetched the next time callGetTeamSummary runs.
            INTERNAL_MESSAGES.GET_EVENTS -> {
                val b = msg.data
                val r : GetEventsResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) b.getSerializable("RSP", GetEventsResponse::class.java) else b.getSerializable("RSP") as? GetEventsResponse
                if (r!!.listEvent != null && !r.listEvent.isEmpty()) {
                    for (e in r.listEvent) {
                        // An event without fields is skipped; the later events are still read.
                        if (e.fields == null) continue
                        for (f in e.fields) {
                            // Name and value are compared ignoring case, so "team" and "TEAM" both
                            // flag category 12, and a value of "INTERCLUBS" flags category 38.
                            if (f.name.equals("CATEGORY", true)) {
                                if (f.value.equals("TEAM", true)) {
                                    //case equipes
                                    log("EVENT TEAM : $f")
                                    CacheTeamSummary.setHasToRefresh(12L)
                                } else if (f.value.equals("INTERCLUBS", true)) {
                                    //case interclubs
                                    CacheTeamSummary.setHasToRefresh(38L)
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
