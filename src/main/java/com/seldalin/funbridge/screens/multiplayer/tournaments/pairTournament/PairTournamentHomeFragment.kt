/*
 * Shows a pair-tournament home screen with two tabs, current tournaments and archives, each filled
 * by its own server request. Both requests go through Communicator with the fragment's handler,
 * and their results come back as Messages to onHandle while the fragment is registered with its
 * parent activity. Each response is grouped by day in createDayObject and stored in mDayList or
 * mDayHistoryList. One shared adapter shows whichever list belongs to the selected tab.
 * mTabPosition is the shared state that picks both the list shown and the indicator's offset, and
 * it is kept across the in-place view rebuild done on configuration changes.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentPairTourHomeBinding
import com.seldalin.funbridge.game.gamekt.KTGameActivity
import com.seldalin.funbridge.margin
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPairTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament.adapter.PairTournamentDayAdapter
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.PairTournament
import java.io.Serializable
import java.util.Calendar

class PairTournamentHomeFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    PairTournamentDayAdapter.OnTournamentClickListener {

    private var binding: FragmentPairTourHomeBinding by FragmentViewBindingDelegate(
        FragmentPairTourHomeBinding::class.java,
        this
    )

    private lateinit var mAdapter: PairTournamentDayAdapter
    /**
     * 0 is the Tournaments tab and 1 is Archives. The value outlives the view rebuild in
     * onConfigurationChanged, which is how the selected tab is restored.
     */
    private var mTabPosition: Int = 0

    /**
     * Both lists are replaced whole on each response, and the adapter shows only one of them at a
     * time.
     */
    private var mDayList: MutableList<DayTournament> = mutableListOf()
    private var mDayHistoryList: MutableList<DayTournament> = mutableListOf()

    /**
     * Set in initTabLayout's posted runnable after layout. It stays 0 until then, so a tab
     * selection made earlier would leave the indicator at the dp2 offset.
     */
    private var indicatorWidth = 0

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // Posted so it runs after the sizing runnable that initTabLayout queued earlier, so
        // indicatorWidth is known by then. Selecting an already-selected tab fires
        // onTabReselected, which is why that callback repeats the selection logic.
        if (mTabPosition == 1) {
            binding.pairHomeTablayout.post {
                val tab = binding.pairHomeTablayout.getTabAt(1)
                tab?.select()
            }
        }
    }

    override fun onPause() {
        // Registration in onResume and removal here limit onHandle to the period while the
        // fragment is resumed.
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.fragment_pair_tour_home, container, false)
        return global
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initHeader()

        binding.pairHomeRecycler.layoutManager = LinearLayoutManager(context)
        // The adapter reports tournament and play clicks back to this fragment through
        // OnTournamentClickListener.
        mAdapter = PairTournamentDayAdapter(this, isTablette = isLargeTablette())
        binding.pairHomeRecycler.adapter = mAdapter

        initTabLayout()
        // Both requests run at once and each calls splashON; each response calls splashOFF, and
        // the responses can arrive in either order.
        callPairTournament()
        callPairTournamentHistory()
    }

    /**
     * Rebuilds the view in place instead of recreating the fragment. It clears the children,
     * re-inflates the binding, repeats the onViewCreated setup, fetches both lists again and
     * restores tab 1 if it was active. The new adapter stays empty until the responses arrive.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val parent = view as ViewGroup?
        if (parent != null) {
            parent.removeAllViewsInLayout()
            // Reassigning through the delegate's setter makes later binding accesses use the new
            // views.
            binding = FragmentPairTourHomeBinding.inflate(layoutInflater, parent, false)
            global = binding.root
            parent.addView(global)

            initHeader()

            binding.pairHomeRecycler.layoutManager = LinearLayoutManager(context)
            mAdapter = PairTournamentDayAdapter(this, isTablette = isLargeTablette())
            binding.pairHomeRecycler.adapter = mAdapter

            initTabLayout()
            callPairTournament()
            callPairTournamentHistory()
            if (mTabPosition == 1) {
                binding.pairHomeTablayout.post {
                    val tab = binding.pairHomeTablayout.getTabAt(1)
                    tab?.select()
                }
            }
        }
    }

    private fun initTabLayout() {
        // The value of R.dimen.dp2 in pixels, used both as the indicator's inset and as the base
        // left offset.
        val dp2 = requireContext().resources.getDimension(R.dimen.dp2).toInt()
        binding.pairHomeTablayout.post {
            val metrics = DisplayMetrics()
            val marges = resources.getDimension(R.dimen.pair_home_marge) * 2
            parent.windowManager.defaultDisplay.getMetrics(metrics)
            var currentScreenWidth = metrics.widthPixels
            // Portrait takes the smaller screen side and landscape the larger, so the width
            // matches the current orientation.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                currentScreenWidth = Math.min(metrics.widthPixels, metrics.heightPixels)
            } else {
                currentScreenWidth = Math.max(metrics.widthPixels, metrics.heightPixels)
            }
            // Each half of the width left after margins, minus the inset. For example, 1080 px
            // wide with 64 px of margins and dp2 = 4 gives (1080 - 64) / 2 - 4 = 504.
            indicatorWidth = (((currentScreenWidth - marges) / 2) - dp2).toInt()
            val paramsIndicator =
                binding.pairHomeIndicator.layoutParams as ConstraintLayout.LayoutParams
            paramsIndicator.width = indicatorWidth
            paramsIndicator.setMargins(dp2, dp2, dp2, dp2)
            binding.pairHomeIndicator.layoutParams = paramsIndicator
        }

        binding.pairHomeTablayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val params =
                    binding.pairHomeIndicator.layoutParams as ConstraintLayout.LayoutParams
                tab?.let { mTabPosition = it.position }
                // Moves the indicator under the chosen tab. With indicatorWidth 504 and dp2 4, tab
                // 0 gives a margin of 4 and tab 1 gives 508.
                params.leftMargin = (indicatorWidth * mTabPosition).toFloat().toInt() + dp2
                binding.pairHomeIndicator.layoutParams = params
                // The list is swapped on every selection, so a list that arrived while its tab was
                // hidden shows up here.
                if (mTabPosition == 0) {
                    mAdapter.setList(mDayList)
                } else {
                    mAdapter.setList(mDayHistoryList)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Same handling as onTabSelected, because onResume and onConfigurationChanged may
            // select tab 1 when it is already selected.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val params =
                    binding.pairHomeIndicator.layoutParams as ConstraintLayout.LayoutParams
                tab?.let { mTabPosition = it.position }
                params.leftMargin = (indicatorWidth * mTabPosition).toFloat().toInt() + dp2
                binding.pairHomeIndicator.layoutParams = params
                if (mTabPosition == 0) {
                    mAdapter.setList(mDayList)
                } else {
                    mAdapter.setList(mDayHistoryList)
                }
            }
        })
    }

    /**
     * Sends only the session id. The Communicator reports back through handler with what set to
     * GET_PAIR_TOURNAMENTS, which onHandle reads.
     */
    private fun callPairTournament() {
        splashON()
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        Communicator(
            false, data,
            handler,
            URL.Url.GETPAIRTOURNAMENTS,
            INTERNAL_MESSAGES.GET_PAIR_TOURNAMENTS,
            context,
            object : TypeReference<FbResponse<GetPairTournamentResponse>>() {}
        ).start()
    }

    /**
     * Same request shape as callPairTournament, but for the history URL, tagged
     * GET_PAIR_TOURNAMENTS_HISTORY.
     */
    private fun callPairTournamentHistory() {
        splashON()
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        Communicator(
            false, data,
            handler,
            URL.Url.GETPAIRTOURNAMENTSHISTORY,
            INTERNAL_MESSAGES.GET_PAIR_TOURNAMENTS_HISTORY,
            context,
            object : TypeReference<FbResponse<GetPairTournamentResponse>>() {}
        ).start()
    }

    /**
     * msg.what is taken as an INTERNAL_MESSAGES ordinal, and msg must not be null. Message types
     * not listed here are ignored.
     */
    override fun onHandle(msg: Message?) {
        val type = INTERNAL_MESSAGES.values()[msg!!.what]
        when (type) {
            INTERNAL_MESSAGES.GET_PAIR_TOURNAMENTS -> {
                splashOFF()
                // API 33 and later use the typed getSerializable, and older versions use a safe
                // cast. If "RSP" is missing or of another type, response is null, the block is
                // skipped and the current lists stay unchanged.
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "RSP",
                        GetPairTournamentResponse::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") msg.data.getSerializable("RSP") as? GetPairTournamentResponse
                }
                response?.let { rsp ->
                    handleInvitationButton(rsp.tournaments)
                    handleTournamentCount(rsp.tournaments.size)
                    mDayList = createDayObject(rsp)
                    // The first day group starts expanded.
                    if (mDayList.size > 0) {
                        mDayList[0].areItemsVisible = true
                    }
                    // The list is stored either way, but it reaches the adapter only if its tab is
                    // showing. Otherwise the tab listener shows it later.
                    if (mTabPosition == 0) {
                        mAdapter.setList(mDayList)
                    }
                }
            }
            INTERNAL_MESSAGES.GET_PAIR_TOURNAMENTS_HISTORY -> {
                splashOFF()
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "RSP",
                        GetPairTournamentResponse::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") msg.data.getSerializable("RSP") as? GetPairTournamentResponse
                }
                response?.let {
                    handleArchiveCount(it.tournaments.size)
                    mDayHistoryList = createDayObject(it)
                    if (mDayHistoryList.size > 0) {
                        mDayHistoryList[0].areItemsVisible = true
                    }
                    if (mTabPosition == 1) {
                        mAdapter.setList(mDayHistoryList)
                    }
                }
            }
            else -> {}
        }
    }

    private fun handleTournamentCount(size: Int) {
        // Gives the localized label with the count appended, for example "<Tournaments label> (3)"
        // for three tournaments.
        binding.pairHomeTabTour.text = String.format("%s (%d)", getString(R.string.Tournaments), size)
    }

    private fun handleArchiveCount(size: Int) {
        binding.pairHomeTabArchive.text = String.format("%s (%d)", getString(R.string.Archives), size)
    }

    /**
     * Shows the button if any invitation exists across all tournaments. The badge counts only
     * invitations whose receiver is the current player. For example, 2 + 1 invitations with one
     * addressed to the player shows the button with a badge of 1.
     */
    private fun handleInvitationButton(tournamentList: List<PairTournament>) {
        val playerID = CurrentSession.getPlayerInfo().playerID
        val cptInvit = tournamentList.sumOf { it.invitations.size }
        if (cptInvit > 0) {
            val cptTourInvit = tournamentList.sumOf { tour ->
                tour.invitations.count { it.receiver.id == playerID }
            }

            binding.pairHomeInvitationBtn.show()
            if (cptTourInvit > 0) {
                binding.pairHomeInvitationBtn.setCountNumber(cptTourInvit)
            }
            binding.pairHomeInvitationBtn.setOnClickListener {
                val data = Bundle()
                // mDayList is read when the button is clicked, so the latest grouping is passed
                // on.
                data.putSerializable("tournamentList", mDayList as Serializable)
                parent.switchContent(SCREEN.PAIR_TOUR_INVITATIONS, data)
            }
            binding.pairHomeTablayout.margin(null, 0f)
        }

    }

    /**
     * One day's group of tournaments. date is the first tournament's start time, and
     * areItemsVisible is the expanded flag. Serializable lets a list of these go into a Bundle.
     */
    data class DayTournament(
        var date: Long,
        var tournaments: List<PairTournament>,
        var areItemsVisible: Boolean = false
    ) : Serializable

    /**
     * Groups adjacent tournaments that share a Calendar DAY_OF_YEAR, so only consecutive runs
     * merge and the year is not compared. Every startDate must be non-null. For example, start
     * days 100, 100, 101 give two groups holding 2 and 1 tournaments.
     */
    private fun createDayObject(response: GetPairTournamentResponse): MutableList<DayTournament> {
        val mList: MutableList<DayTournament> = mutableListOf();
        // No tournaments means no day to group them in
        if (response.tournaments.isEmpty()) {
            return mList
        }
        val startDateCal = Calendar.getInstance()
        startDateCal.timeInMillis = response.tournaments[0].startDate!!
        var currentDay = startDateCal[Calendar.DAY_OF_YEAR]
        var tour: MutableList<PairTournament> = mutableListOf()

        response.tournaments.forEach {
            val dayCal = Calendar.getInstance()
            dayCal.timeInMillis = it.startDate!!
            // A change of day closes the current group and starts a new one with this tournament.
            if (currentDay != dayCal[Calendar.DAY_OF_YEAR] && tour.size > 0) {
                mList.add(DayTournament(tour[0].startDate!!, tour))
                tour = mutableListOf()
                tour.add(it)
            } else {
                if (currentDay == dayCal[Calendar.DAY_OF_YEAR]) {
                    tour.add(it)
                }
            }
            currentDay = dayCal[Calendar.DAY_OF_YEAR]
        }

        // Adds the last open group. tour is never empty here, because the first tournament matches
        // the starting currentDay.
        mList.add(
            DayTournament(
                tour[0].startDate!!, tour
            )
        )
        return mList
    }

    private fun initHeader() {
        val header = Utils.getHomeItem(CurrentSession.home, 51)
        binding.pairTourHeader.initView(header)
    }

    /**
     * Takes effect only when hosted by MenusActivity, where it sets the toolbar controls and marks
     * PAIR_TOUR_HOME as the current tab.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity).set_currentTab(SCREEN.PAIR_TOUR_HOME)
        }
    }

    /**
     * Opens the detail screen with the clicked tournament under the key "tournament".
     */
    override fun onTournamentClick(tour: PairTournament) {
        val bundle = Bundle()
        bundle.putSerializable("tournament", tour)
        parent.switchContent(SCREEN.PAIR_TOUR_DETAIL, bundle)
    }

    /**
     * Starts multiplayer play for this tournament; tournamentId must be non-null. The launch goes
     * through parent, so the result for request code 42 is delivered to the activity.
     */
    override fun onPlayClick(tour: PairTournament) {
        val intent = Intent(requireContext(), KTGameActivity::class.java)
        intent.putExtra("isMultiplayer", true)
        intent.putExtra("isFromResults", false)
        intent.putExtra("tournamentId", tour.tournamentId!!)
        intent.putExtra("categoryID", 40L)
        parent.startActivityForResult(intent, 42)
    }
}
