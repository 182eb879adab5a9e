/*
 * Shows a paged ranking list whose type, period and filter the player picks, backed by the
 * getMainRanking web service. Setup restores the mode, type and options; onCurrentTypeChanged
 * shows the matching tab strips and swaps in a new adapter, and every change of type, period or
 * filter sends requestGetMainRanking. Responses come back through onHandle, which replaces,
 * prepends or appends rows in the adapter's dataList and keeps offset, totalSize and the player's
 * position in step. Those three fields drive the scroll buttons and the pull directions of the
 * refresh layout, so they must be updated before either is recomputed.
 */
package com.seldalin.funbridge.screens.rankings

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentRankingBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.GetMainRankingResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.CenterLayoutManager
import com.seldalin.funbridge.webservices.MainRankingPlayer
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection
import java.util.Calendar
import java.util.regex.Pattern

/**
 * The main rankings (the layout fragment_ranking; RankingsScreenOld is the same screen on the
 * older "rankings" layout). Arguments, also restored from the saved state: "rankingsScreenMode"
 * (RANKING_SCREEN_MODE ordinal), "type" (server ranking type), "options" (server options joined
 * by ';'). The list is read from getMainRanking by pages of 50 around a window [offset, offset +
 * rows); offset -1 asks for the page around the player.
 */
class RankingsScreenFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    MainRankingsAbstractAdapter.OnRankingLineClickedListener, SwipyRefreshLayout.OnRefreshListener {

    /**
     * Stored by name in the "options" string, so renaming a constant changes what is sent to the
     * server and what saved state restores.
     */
    private enum class OptPeriod { CURRENT_PERIOD, PREVIOUS_PERIOD, TOTAL }
    /**
     * MORE_THAN_5 and MORE_THAN_100 apply only to the countries ranking; FRIENDS and COUNTRY apply
     * to the others.
     */
    private enum class OptFilter { NONE, FRIENDS, COUNTRY, MORE_THAN_5, MORE_THAN_100 }

    /**
     * The binding is only valid while the view exists, which is why posted callbacks check isAdded
     * or view before touching it.
     */
    private val binding: FragmentRankingBinding by FragmentViewBindingDelegate(FragmentRankingBinding::class.java, this)

    private var currentMode = RANKING_SCREEN_MODE.DEFAULT
    /**
     * Set from the arguments or saved state, or otherwise to the first entry of the sorted
     * availableTypes.
     */
    private lateinit var currentType: RankingType
    /**
     * Sorted in place by RankingType.SortComparator using the player's country code, so the first
     * entry is also the default type.
     */
    private var availableTypes: MutableList<RankingType> = mutableListOf()
    private var currentOptPeriod = OptPeriod.CURRENT_PERIOD
    private var currentOptFilter = OptFilter.NONE

    private lateinit var layoutManager: CenterLayoutManager
    private var currentAdapter: MainRankingsAbstractAdapter? = null
    /**
     * Index in the full ranking of the first loaded row; clearList sets it to -1 to mark that no
     * window is loaded.
     */
    private var offset = -12345
    /**
     * Row count of the whole ranking as reported by the server, used to tell whether more rows
     * exist below the window.
     */
    private var totalSize = -12345
    /**
     * The player's own row as returned with the last response; a rank of -1 means the player is
     * not ranked here.
     */
    private var currentUserRanking: MainRankingPlayer? = null
    /**
     * Index of the player's row in the adapter's dataList, or -1 when it is not among the loaded
     * rows.
     */
    private var currentUserPositionInList = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_ranking, container, false)
        // The saved state wins over the arguments; both use the same keys.
        (savedInstanceState ?: arguments)?.let { b ->
            currentMode = RANKING_SCREEN_MODE.parseModeFromInt(b.getInt("rankingsScreenMode", RANKING_SCREEN_MODE.DEFAULT.ordinal))
            // A saved or passed type wins over the default, even if that type is not in
            // availableTypes for this mode.
            b.getString("type")?.let { currentType = RankingType(it) }
            b.getString("options")?.let { opts ->
                val parts = opts.split(Pattern.quote(";").toRegex())
                // Each parser skips tokens it does not know, so the order of tokens does not
                // matter. "TOTAL;FRIENDS" gives TOTAL and FRIENDS, while an empty string falls
                // back to CURRENT_PERIOD and NONE.
                currentOptPeriod = parts.firstNotNullOfOrNull { parseOptPeriod(it) } ?: OptPeriod.CURRENT_PERIOD
                currentOptFilter = parts.firstNotNullOfOrNull { parseOptFilter(it) } ?: OptFilter.NONE
            }
        }
        availableTypes = currentMode.availableTypesForMode
        availableTypes.sortWith(RankingType.SortComparator(Utils.getPlayerCountryCode()))
        // Needs the mode to offer at least one type, or indexing the empty list throws.
        if (!this::currentType.isInitialized) currentType = availableTypes[0]
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragmentRankingHeader.setTitle(getString(R.string.Rankings))
        binding.fragmentRankingHelp.setOnClickListener { openHelpForAncre("rankings") }
        binding.fragmentRankingTypeSelector.setOnClickListener { onTypeSelectorClicked() }

        // Month names follow the server clock: the current and the previous month.
        val cal = Calendar.getInstance()
        // Uses the server's clock rather than the device's, so both month tabs match the server's
        // periods.
        cal.timeInMillis = CurrentSession.getServerTime()
        binding.fragmentRankingTabCurrentPeriod.text = Utils.getMonthFirstLetterMaj(cal.get(Calendar.MONTH))
        // Calendar rolls the year back as needed, so in January the previous tab shows December.
        cal.add(Calendar.MONTH, -1)
        binding.fragmentRankingTabPreviousPeriod.text = Utils.getMonthFirstLetterMaj(cal.get(Calendar.MONTH))
        val geq = getString(R.string.FBgreaterThanOrEquals)
        val playersMin = getString(R.string.playersMin)
        // Each label is the "greater than or equals" string, the number and the players string,
        // joined by single spaces.
        binding.fragmentRankingTabMoreThan5FilterCountry.text = String.format("%s %s %s", geq, 5, playersMin)
        binding.fragmentRankingTabMoreThan100FilterCountry.text = String.format("%s %s %s", geq, 100, playersMin)

        binding.run {
            // Each period or filter has a tab in every strip that can show it. Only one strip per
            // kind is visible at a time, so all of them call the same handlers.
            fragmentRankingTabPreviousPeriod.setOnClickListener { onPeriodSelected(OptPeriod.PREVIOUS_PERIOD) }
            fragmentRankingTabCurrentPeriod.setOnClickListener { onPeriodSelected(OptPeriod.CURRENT_PERIOD) }
            fragmentRankingTabAllPeriod.setOnClickListener { onPeriodSelected(OptPeriod.TOTAL) }
            fragmentRankingTabSeriePreviousPeriod.setOnClickListener { onPeriodSelected(OptPeriod.PREVIOUS_PERIOD) }
            fragmentRankingTabSerieCurrentPeriod.setOnClickListener { onPeriodSelected(OptPeriod.CURRENT_PERIOD) }
            fragmentRankingTabAllFilterV1.setOnClickListener { onFilterSelected(OptFilter.NONE) }
            fragmentRankingTabFriendsFilterV1.setOnClickListener { onFilterSelected(OptFilter.FRIENDS) }
            fragmentRankingTabCountryFilterV1.setOnClickListener { onFilterSelected(OptFilter.COUNTRY) }
            fragmentRankingTabAllFilterV2.setOnClickListener { onFilterSelected(OptFilter.NONE) }
            fragmentRankingTabFriendsFilterV2.setOnClickListener { onFilterSelected(OptFilter.FRIENDS) }
            fragmentRankingTabNofilterFilterCountry.setOnClickListener { onFilterSelected(OptFilter.NONE) }
            fragmentRankingTabMoreThan5FilterCountry.setOnClickListener { onFilterSelected(OptFilter.MORE_THAN_5) }
            fragmentRankingTabMoreThan100FilterCountry.setOnClickListener { onFilterSelected(OptFilter.MORE_THAN_100) }
        }

        layoutManager = CenterLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.fragmentRankingRv.layoutManager = layoutManager
        // Every scroll recomputes which floating buttons to show from the first visible row.
        binding.fragmentRankingRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
            }
        })
        // Stays off until updateSwipyRefreshLayoutState enables it once a response shows rows
        // beyond the loaded window.
        binding.fragmentRankingSwipyRefreshLayout.isEnabled = false
        binding.fragmentRankingSwipyRefreshLayout.setOnRefreshListener(this)
        binding.fragmentRankingGoToTopBtn.setOnClickListener { onBtnGoToTopClicked() }
        binding.fragmentRankingCenterOnPlayerBtn.setOnClickListener { onBtnCenterOnPlayerClicked() }
        CurrentSession.getPlayerInfo()?.let {
            binding.fragmentRankingCenterOnPlayerBtn.setPlayerAvatar(PlayerLight(it), false, false)
        }
        // Creates and attaches the adapter before onResume sends the first request, because
        // onHandle drops responses while currentAdapter is null.
        onCurrentTypeChanged()
    }

    override fun onResume() {
        super.onResume()
        // Registered before the request goes out, so the response can reach onHandle.
        parent.registerHandleListener(this)
        // Each return to the screen reloads the page around the player; offset -1 asks the server
        // for it.
        requestGetMainRanking(-1)
    }

    override fun onStop() {
        super.onStop()
        splashOFF()
        // From here on, responses are no longer routed to onHandle, so a request still in flight
        // leaves the list as it was.
        parent.unregisterHandleListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("rankingsScreenMode", currentMode.ordinal)
        // Type and options are written only once a type exists; onCreateView then falls back to
        // the first available type.
        if (this::currentType.isInitialized) {
            outState.putString("type", currentType.serverType)
            outState.putString("options", getCurrentOptions().joinToString(";"))
        }
    }

    override fun refreshParentState() {
        val parent = parent
        if (parent is MenusActivity) {
            parent.setBackTextVisible(false)
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setHamburgerBlack(true)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.RANKINGS)
        }
    }

    private fun parseOptPeriod(opt: String): OptPeriod? = when (opt) {
        "PREVIOUS_PERIOD" -> OptPeriod.PREVIOUS_PERIOD
        "CURRENT_PERIOD" -> OptPeriod.CURRENT_PERIOD
        "TOTAL" -> OptPeriod.TOTAL
        else -> null
    }

    /** Only COUNTRY and FRIENDS come back from the options. */
    private fun parseOptFilter(opt: String): OptFilter? = when (opt) {
        "COUNTRY" -> OptFilter.COUNTRY
        "FRIENDS" -> OptFilter.FRIENDS
        else -> null
    }

    /**
     * Rebuilds the header, strips and adapter for currentType but sends no request; callers that
     * need data request it themselves.
     */
    private fun onCurrentTypeChanged() {
        val selectorIconId = currentType.correspondingSelectorIconID
        binding.fragmentRankingTypeSelectorIcon.visibility = if (selectorIconId >= 0) View.VISIBLE else View.GONE
        if (selectorIconId >= 0) binding.fragmentRankingTypeSelectorIcon.setImageResource(selectorIconId)
        binding.fragmentRankingTypeSelectorTv.text = currentType.getLocalizedTitle(context)

        val isCountries = currentType.mainType == RankingType.RANKING_TYPES.COUNTRIES
        binding.run {
            fragmentRankingCountryLegendGroup.visibility = if (isCountries) View.VISIBLE else View.GONE
            fragmentRankingDefaultLegendGroup.visibility = if (isCountries) View.GONE else View.VISIBLE
            fragmentRankingDefaultLegendPoint.text = currentType.getRankingsLegendText(context)

            // Periods: series have two, countries and average performance none.
            when (currentType.mainType) {
                RankingType.RANKING_TYPES.SERIE -> { fragmentRankingPeriodGroup.visibility = View.GONE; fragmentRankingSeriePeriodGroup.visibility = View.VISIBLE }
                RankingType.RANKING_TYPES.COUNTRIES, RankingType.RANKING_TYPES.AVERAGE_PERF,
                RankingType.RANKING_TYPES.AVERAGE_PERF_IMP -> { fragmentRankingPeriodGroup.visibility = View.GONE; fragmentRankingSeriePeriodGroup.visibility = View.GONE }
                else -> { fragmentRankingPeriodGroup.visibility = View.VISIBLE; fragmentRankingSeriePeriodGroup.visibility = View.GONE }
            }
            // Filters: countries have their own; a federation with countries has no country filter.
            val hasCountry = currentType.mainType == RankingType.RANKING_TYPES.FEDERATIONS &&
                currentType.federation != null && currentType.federation.hasCountry()
            // The V2 strip shown for such federations has no country tab. Without this reset,
            // COUNTRY would stay selected and sent with no visible tab.
            if (hasCountry && currentOptFilter == OptFilter.COUNTRY) currentOptFilter = OptFilter.NONE
            fragmentRankingFilterCountryGroup.visibility = if (isCountries) View.VISIBLE else View.GONE
            fragmentRankingFilterV1Group.visibility = if (!isCountries && !hasCountry) View.VISIBLE else View.GONE
            fragmentRankingFilterV2Group.visibility = if (hasCountry) View.VISIBLE else View.GONE
        }
        updateSelectedTabs()

        // The old adapter is released before it is replaced. The new adapter starts empty, so rows
        // come only from the next response.
        currentAdapter?.release()
        currentAdapter = when (currentType.mainType) {
            RankingType.RANKING_TYPES.SERIE -> MainRankingsAbstractAdapter.MainRankingSerieAdapter(this, currentType)
            RankingType.RANKING_TYPES.COUNTRIES -> MainRankingsAbstractAdapter.MainRankingCountryAdapter(this, currentType)
            else -> MainRankingsAbstractAdapter.MainRankingDefaultAdapter(this, currentType)
        }
        binding.fragmentRankingRv.adapter = currentAdapter
    }

    /** The selected label of each strip is fully opaque, with the strip's indicator under it. */
    private fun updateSelectedTabs() {
        binding.run {
            selectLabel(fragmentRankingTablayoutPeriodIndicator, when (currentOptPeriod) {
                OptPeriod.PREVIOUS_PERIOD -> fragmentRankingTabPreviousPeriod
                OptPeriod.CURRENT_PERIOD -> fragmentRankingTabCurrentPeriod
                OptPeriod.TOTAL -> fragmentRankingTabAllPeriod
            }, fragmentRankingTabPreviousPeriod, fragmentRankingTabCurrentPeriod, fragmentRankingTabAllPeriod)
            selectLabel(fragmentRankingTablayoutSeriePeriodIndicator,
                if (currentOptPeriod == OptPeriod.PREVIOUS_PERIOD) fragmentRankingTabSeriePreviousPeriod else fragmentRankingTabSerieCurrentPeriod,
                fragmentRankingTabSeriePreviousPeriod, fragmentRankingTabSerieCurrentPeriod)
            selectLabel(fragmentRankingTablayoutFilterV1Indicator, when (currentOptFilter) {
                OptFilter.FRIENDS -> fragmentRankingTabFriendsFilterV1
                OptFilter.COUNTRY -> fragmentRankingTabCountryFilterV1
                else -> fragmentRankingTabAllFilterV1
            }, fragmentRankingTabAllFilterV1, fragmentRankingTabFriendsFilterV1, fragmentRankingTabCountryFilterV1)
            selectLabel(fragmentRankingTablayoutFilterV2Indicator,
                if (currentOptFilter == OptFilter.FRIENDS) fragmentRankingTabFriendsFilterV2 else fragmentRankingTabAllFilterV2,
                fragmentRankingTabAllFilterV2, fragmentRankingTabFriendsFilterV2)
            selectLabel(fragmentRankingTablayoutFilterCountryIndicator, when (currentOptFilter) {
                OptFilter.MORE_THAN_5 -> fragmentRankingTabMoreThan5FilterCountry
                OptFilter.MORE_THAN_100 -> fragmentRankingTabMoreThan100FilterCountry
                else -> fragmentRankingTabNofilterFilterCountry
            }, fragmentRankingTabNofilterFilterCountry, fragmentRankingTabMoreThan5FilterCountry, fragmentRankingTabMoreThan100FilterCountry)
        }
    }

    /**
     * Dims every label to half opacity except the selected one. It then moves the indicator under
     * the selected label.
     */
    private fun selectLabel(indicator: View, selected: TextView, vararg labels: TextView) {
        labels.forEach { it.alpha = if (it == selected) 1f else 0.5f }
        // Posted because the label's width and x are only known after layout; the isAdded check
        // skips views of a detached fragment.
        selected.post {
            if (!isAdded) return@post
            indicator.layoutParams = indicator.layoutParams.also { it.width = selected.width }
            indicator.x = selected.x
        }
    }

    private fun onPeriodSelected(period: OptPeriod) {
        // The list is not cleared here, because the reply to offset -1 counts as a first launch
        // and replaces all rows.
        currentOptPeriod = period
        updateSelectedTabs()
        requestGetMainRanking(-1)
    }

    private fun onFilterSelected(filter: OptFilter) {
        currentOptFilter = filter
        updateSelectedTabs()
        requestGetMainRanking(-1)
    }

    private fun onTypeSelectorClicked() {
        // Lists the types in the same sorted order as availableTypes, so the index `which` picks
        // the matching type.
        val titles = availableTypes.map { it.getLocalizedTitle(context) }.toTypedArray()
        AlertDialog.Builder(activity)
            .setItems(titles) { _, which ->
                currentType = availableTypes[which]
                onCurrentTypeChanged()
                requestGetMainRanking(-1)
            }
            .setNegativeButton(getString(R.string.Close), null)
            .setCancelable(true)
            .show()
    }

    /**
     * Computes which floating buttons to show from the first visible row, the number of rows on
     * screen and the player's position in the list.
     */
    private fun updateScrollButtons() {
        val first = layoutManager.findFirstVisibleItemPosition()
        val visible = layoutManager.childCount
        val ranking = currentUserRanking
        // The player's button stays while the player is ranked but not on screen (or not loaded).
        binding.fragmentRankingCenterOnPlayerBtn.visibility =
            if (currentUserPositionInList == -1 && ranking != null && ranking.rank != -1) View.VISIBLE
            else if (currentUserPositionInList == -1 || currentUserPositionInList in first..first + visible) View.GONE
            else View.VISIBLE
        // The go-to-top button shows as soon as the first row is scrolled off screen, whether or
        // not row 0 of the ranking is loaded.
        binding.fragmentRankingGoToTopBtn.visibility = if (first == 0) View.GONE else View.VISIBLE
    }

    private fun onBtnCenterOnPlayerClicked() {
        val ranking = currentUserRanking
        // With the player loaded, the list scrolls to the row. If the player is neither loaded nor
        // ranked, nothing happens. If the player is ranked but not loaded, the list is cleared and
        // reloaded around the player.
        if (currentUserPositionInList != -1 || ranking == null || ranking.rank == -1) {
            if (currentUserPositionInList >= 0) binding.fragmentRankingRv.smoothScrollToPosition(currentUserPositionInList)
        } else {
            clearList()
            requestGetMainRanking(-1)
        }
        updateScrollButtons()
    }

    private fun onBtnGoToTopClicked() {
        // Scrolls only when the window already starts at rank 0 and has rows. Otherwise it drops
        // the window and loads the first page.
        if (offset == 0 && currentAdapter?.dataList?.isNotEmpty() == true) {
            binding.fragmentRankingRv.smoothScrollToPosition(0)
        } else {
            clearList()
            requestGetMainRanking(0)
        }
        updateScrollButtons()
    }

    /**
     * Empties the adapter and sets offset and totalSize to -1. The next response then counts as a
     * first launch, and requestGetMainRanking shows the splash.
     */
    private fun clearList() {
        currentAdapter?.let {
            val count = it.dataList.size
            it.dataList.clear()
            it.notifyItemRangeRemoved(0, count)
        }
        offset = -1
        totalSize = -1
    }

    override fun onRankingLineClicked(correspondingItem: MainRankingPlayer) {
        ouvrirCarteDeVisite(correspondingItem.playerID, correspondingItem.playerPseudo)
    }

    /** Pulling at the top loads the page before the window, at the bottom the page after it. */
    override fun onRefresh(direction: SwipyRefreshLayoutDirection) {
        // The row count is read before the new page arrives, so a bottom pull asks for the rows
        // right after the window.
        val loaded = binding.fragmentRankingRv.adapter?.itemCount ?: 0
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // A top pull asks for up to 50 rows ending where the window starts, clipped at 0. For
            // example, offset 30 gives nextOffset -20, so it requests 30 rows from 0; offset 120
            // requests 50 rows from 70.
            var nextOffset = offset - NB_MAX_RESULTS
            var nbMax = NB_MAX_RESULTS
            if (nextOffset < 0) {
                nbMax = nextOffset + NB_MAX_RESULTS
                nextOffset = 0
            }
            // Offset moves before the reply arrives, so in onHandle the requested offset equals
            // offset and the rows are prepended.
            offset = nextOffset
            requestGetMainRanking(nextOffset, nbMax)
        } else {
            // For example, with offset 70 and 100 rows loaded, the next page starts at 170.
            requestGetMainRanking(offset + loaded)
        }
    }

    /** Period sent only for the types that have one (series have no total); then the filter. */
    private fun getCurrentOptions(): List<String> {
        // For example, DUELS with CURRENT_PERIOD and FRIENDS gives ["CURRENT_PERIOD", "FRIENDS"].
        // COUNTRIES with MORE_THAN_5 gives ["COUNTRY_FILTER:5"]. SERIE with TOTAL is sent as
        // CURRENT_PERIOD.
        val options = mutableListOf<String>()
        when (currentType.mainType) {
            RankingType.RANKING_TYPES.SERIE ->
                options.add(if (currentOptPeriod == OptPeriod.PREVIOUS_PERIOD) "PREVIOUS_PERIOD" else "CURRENT_PERIOD")
            RankingType.RANKING_TYPES.DUELS, RankingType.RANKING_TYPES.FEDERATIONS, RankingType.RANKING_TYPES.ARGINE_DUELS ->
                options.add(currentOptPeriod.name)
            else -> {}
        }
        // The countries ranking maps only its two threshold filters. Any other type maps only
        // FRIENDS and COUNTRY, so filters left over from a type switch are dropped.
        val filter = when (currentType.mainType) {
            RankingType.RANKING_TYPES.COUNTRIES -> when (currentOptFilter) {
                OptFilter.MORE_THAN_5 -> "COUNTRY_FILTER:5"
                OptFilter.MORE_THAN_100 -> "COUNTRY_FILTER:100"
                else -> null
            }
            else -> when (currentOptFilter) {
                OptFilter.FRIENDS -> "FRIENDS"
                OptFilter.COUNTRY -> "COUNTRY"
                else -> null
            }
        }
        filter?.let { options.add(it) }
        return options
    }

    /**
     * Pages loaded by pulling skip the splash. Loads around the player, or loads after clearList
     * set offset to -1, show it.
     */
    private fun requestGetMainRanking(offset: Int, nbMaxResult: Int = NB_MAX_RESULTS) {
        if (offset == -1 || this.offset == -1) splashON()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("type", currentType.serverType)
        // Joined with the same separator onCreateView splits on; an empty list sends an empty
        // string.
        bundle.putString("options", getCurrentOptions().joinToString(";"))
        bundle.putInt("offset", offset)
        bundle.putInt("nbMaxResult", nbMaxResult)
        Communicator(false, bundle, handler, URL.Url.GETMAINRANKING, INTERNAL_MESSAGES.GET_MAIN_RANKING, context,
            RequestGetMainRankingType()).start()
    }

    override fun onHandle(msg: Message) {
        // Only GET_MAIN_RANKING replies are handled here, and msg.what must be a valid ordinal of
        // INTERNAL_MESSAGES.
        if (INTERNAL_MESSAGES.values()[msg.what] != INTERNAL_MESSAGES.GET_MAIN_RANKING) return
        splashOFF()
        // From API 33 on, the typed getSerializable is used; older releases fall back to the
        // untyped call and a safe cast.
        val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", GetMainRankingResponse::class.java)
        else msg.data.getSerializable("RSP") as? GetMainRankingResponse
        val adapter = currentAdapter
        // The splash is already hidden, so a reply that is missing, or arrives after the view is
        // gone, just ends here.
        if (rsp == null || adapter == null || view == null) return
        // The offset this reply was for is read from the message data and defaults to -1 when
        // absent, which counts as a first launch.
        val requestedOffset = msg.data.getInt("offset", -1)

        // "rankNumPlayers" is "<label>/<count format>".
        val split = getString(R.string.rankNumPlayers).split(Pattern.quote("/").toRegex())
        binding.fragmentRankingDefaultLegendRank.text =
            Utils.formatInBold(context, split[0] + "/", String.format(split.getOrElse(1) { "%d" }, rsp.nbRankedPlayers))
        binding.fragmentRankingEmptyView.visibility = if (rsp.totalSize <= 0) View.VISIBLE else View.GONE

        // After clearList, or for a load around the player, the window and total come from the
        // server instead of the request.
        val firstLaunch = totalSize == -1 || requestedOffset == -1
        if (firstLaunch) {
            offset = rsp.offset
            totalSize = rsp.totalSize
        }
        updateSwipyRefreshLayoutState()

        val list = adapter.dataList
        val rows = rsp.ranking ?: emptyList()
        when {
            // A first launch replaces every row. A later page is prepended when it starts at or
            // before the window's offset, and appended otherwise.
            firstLaunch -> { list.clear(); list.addAll(rows); adapter.notifyDataSetChanged() }
            requestedOffset <= offset -> { list.addAll(0, rows); adapter.notifyItemRangeInserted(0, rows.size) }
            else -> { val start = list.size; list.addAll(rows); adapter.notifyItemRangeInserted(start, rows.size) }
        }

        currentUserRanking = rsp.rankingPlayer
        // Recomputed after every page, because prepending shifts the index of every loaded row.
        currentUserPositionInList = getUserPositionInCurrentRanking()
        if (requestedOffset == -1) {
            // Posted so the scroll runs after the new rows are laid out; it only follows loads
            // around the player.
            binding.fragmentRankingRv.post {
                if (isAdded && !isRemoving && currentUserPositionInList >= 0) {
                    binding.fragmentRankingRv.smoothScrollToPosition(currentUserPositionInList)
                }
            }
        }
    }

    /** Pull-to-load is on at an end of the window that is not an end of the ranking. */
    private fun updateSwipyRefreshLayoutState() {
        // Runs after the rows are inserted, so loaded counts the new page.
        binding.fragmentRankingSwipyRefreshLayout.post {
            if (!isAdded || view == null) return@post
            val swipy = binding.fragmentRankingSwipyRefreshLayout
            val loaded = binding.fragmentRankingRv.adapter?.itemCount ?: 0
            swipy.setRefreshing(false)
            // For example, with a total of 200: offset 0 and 50 rows gives BOTTOM; offset 50 and
            // 50 rows gives BOTH; offset 150 and 50 rows gives TOP. With a total of 30, offset 0
            // and 30 rows turns pulling off.
            if (offset + loaded >= totalSize && offset <= 0) {
                swipy.isEnabled = false
            } else {
                swipy.isEnabled = true
                swipy.setDirection(if (offset > 0) {
                    if (offset + loaded < totalSize) SwipyRefreshLayoutDirection.BOTH else SwipyRefreshLayoutDirection.TOP
                } else SwipyRefreshLayoutDirection.BOTTOM)
            }
        }
    }

    /** Countries match the player's country, other rankings the player's id. */
    private fun getUserPositionInCurrentRanking(): Int {
        // Gives -1 when there is no player row, the player is unranked, or no adapter exists.
        val ranking = currentUserRanking ?: return -1
        if (ranking.rank == -1) return -1
        val list = currentAdapter?.dataList ?: return -1
        return if (currentType.mainType == RankingType.RANKING_TYPES.COUNTRIES) {
            // For countries, the first row with the player's profile country code counts as the
            // player's position.
            list.indexOfFirst { it.countryCode == CurrentSession.getPlayerProfile().countryCode }
        } else {
            list.indexOfFirst { it.playerID == ranking.playerID }
        }
    }

    companion object {
        /**
         * Page size for each request; a top pull near rank 0 asks for fewer rows.
         */
        private const val NB_MAX_RESULTS = 50
    }
}
