/*
 * Shows the private tournaments home as two pager pages: a paged tournament list topped by a
 * header, and a paged list of archives. It also routes taps to the play, detail, filter and
 * creation screens. Every server request goes through a Communicator, and its reply comes back as
 * a Message in onHandle, which merges the data into the fields and adapters. Tournaments are
 * fetched in pages of NB_MAX from tournamentOffset, and reset() drops the held response so the
 * next reply starts a fresh list; archives are fetched in pages of COUNT from currentArchiveOffset
 * into archiveList. The handle listener is registered in onResume and removed in onStop, and
 * filter and search state lives in PrivateFilterManager until onDestroy.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments

import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CachePrivateTournamentsList
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPrivateTournamentsResponse
import com.seldalin.funbridge.responses.GetPrivateTournamentsSummaryResponse
import com.seldalin.funbridge.responses.GetResultForTournamentResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.popups.PrivateFilterDialogFragment
import com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter.PrivateHomeAdapter
import com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter.PrivateHomeArchiveAdapter
import com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter.PrivateHomeArchiveListener
import com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter.PrivateHomeHeaderAdapter
import com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter.PrivateTournamentsPagerAdapter
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PrivateTournament
import com.seldalin.funbridge.webservices.TournamentArchive

import java.io.Serializable
import java.util.ArrayList

import kotlin.math.max
import kotlin.math.min

/**
 * Fragment behind the home screen; it implements the click listeners of the header, the list rows
 * and the archive rows, plus the activity handle listener that delivers server replies.
 */
class PrivateTournamentsHomeFragment :
    FunBridgeFragment(),
    FunBridgeActivity.OnHandleListener,
    PrivateHomeAdapter.OnTournamentPrivateClickListener,
    PrivateHomeHeaderAdapter.OnTournamentPrivateHeaderClickListener,
    PrivateHomeArchiveListener {
    /**
     * Backing list handed to the archive adapter by reference in initRecycler, so adding to or
     * clearing it here changes what the adapter shows once it is notified; it survives a
     * configuration change because only the adapter is recreated.
     */
    private val archiveList: MutableList<TournamentArchive> = ArrayList()
    private lateinit var privateTournamentsPagerAdapter: PrivateTournamentsPagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var tournamentsContainer: ConstraintLayout
    private lateinit var tournamentsRv: RecyclerView
    private lateinit var adapter: PrivateHomeAdapter
    private lateinit var headerAdapter: PrivateHomeHeaderAdapter
    private lateinit var goToTopBtn: FBFloatingActionButton
    /**
     * Accumulated tournament response; while it is null the next GET_PRIVATE_TOURNAMENTS reply
     * replaces it outright instead of being appended, which is how reset() starts a fresh list.
     */
    private var tournaments: GetPrivateTournamentsResponse? = null

    /**
     * Index of the pager page last treated as selected; position 0 never triggers archive loading,
     * and any other position does, once per change.
     */
    private var currentPageSelected = 0
    /**
     * Width in pixels of the tab indicator, half the usable tab strip width; computed after layout
     * in initViews and used to move the indicator by page position.
     */
    private var indicatorWidth = 0
    /**
     * Offset sent with the next tournament request; advanced by COUNT for each extra page and set
     * back to 0 by reset().
     */
    private var tournamentOffset = 0

    /**
     * Total reported by the latest tournament reply; paging continues while it exceeds the number
     * of results held.
     */
    private var tournamentTotalSize = 0
    /**
     * Set when a scroll triggers the next tournament page and cleared when the reply is handled,
     * so only one page request is pending at a time.
     */
    private var isLoading = false
    private var isLoadingArchives = false
    /**
     * Tournament of the latest play request; the play reply marks it accessGranted and opens its
     * details.
     */
    private var lastTournamentSelected: PrivateTournament? = null
    private lateinit var tabLayout: TabLayout
    private lateinit var tabIndicator: View
    private lateinit var tab1: NexaBold
    private lateinit var tab2: NexaBold

    private lateinit var archivesContainer: ConstraintLayout
    private lateinit var archivesRv: RecyclerView
    private var privateHomeArchiveAdapter: PrivateHomeArchiveAdapter? = null
    /**
     * Next archive offset to request; after each accepted reply it equals archiveList.size, e.g.
     * 50 after a first page of 50.
     */
    private var currentArchiveOffset = 0
    /**
     * Stays at -1 until the first archive reply gives the real total, so the scroll listener's
     * offset < total test (0 < -1) is false and cannot start loading before that reply.
     */
    private var nbTotalArchives = -1

    /**
     * Inflates the layout into global without attaching it to the container; views are looked up
     * later in initViews.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global =
            inflater.inflate(R.layout.private_home_fragment, container, false)

        return global
    }

    /**
     * headerAdapter is lateinit, so initViews must run before the summary reply reaches onHandle
     * and notifies it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        callSummary()
    }

    /**
     * Each resume drops the held list and asks for the first page again with the current
     * PrivateFilterManager filters, so changes made on a filter screen show on return; a non-zero
     * page is re-selected afterwards.
     */
    override fun onResume() {
        super.onResume()

        parent.registerHandleListener(this)
        reset()
        callGetPrivateTournaments()
        if (currentPageSelected != 0) selectTab(currentPageSelected)
    }

    /**
     * Undoes the registration made in onResume.
     */
    override fun onStop() {
        super.onStop()

        parent.unregisterHandleListener(this)
    }

    /**
     * Filters and search outlive pauses and screen switches and are cleared only here, when the
     * fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PrivateFilterManager.clearManager()
    }

    /**
     * Sets the activity's back, home and menu controls and marks this screen as current; does
     * nothing if the host is not a MenusActivity.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).apply {
                setBackTextVisible(true)
                setHamburgerVisible(true)
                setBack(true)
                setHamburgerBlack(false)
                setHome(true)
                _currentTab = SCREEN.PRIVATE_TOURNAMENTS_HOME
            }
        }
    }

    /**
     * Rebuilds the layout inside the existing root view instead of recreating the fragment, then
     * rebinds all views. initViews creates new adapters, so the held tournament response is pushed
     * back into the new list adapter and the selected tab is restored, while archiveList is reused
     * as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Null once the fragment has no view, in which case nothing is rebuilt.
        val wantedParent = (view as ViewGroup?)
        wantedParent?.let {
            wantedParent.removeAllViewsInLayout()

            global = layoutInflater.inflate(R.layout.private_home_fragment, wantedParent, false)

            wantedParent.addView(global)

            initViews()

            tournaments?.let {
                adapter.setList(it)
                adapter.notifyDataSetChanged()
            }
            if (currentPageSelected != 0) selectTab(currentPageSelected)
        }
    }

    /**
     * Binds views, creates adapters, sizes the tab indicator after layout and installs the pager
     * and scroll listeners. It runs again after every configuration change, so every listener is
     * attached to the freshly inflated views.
     */
    private fun initViews() {
        val oneDp = resources.getDimension(R.dimen.dp8)
        val twoDp = resources.getDimension(R.dimen.dp4)

        tabLayout = global.findViewById(R.id.private_home_tablayout)
        tabIndicator = global.findViewById(R.id.private_home_tablayout_indicator)
        tab1 = global.findViewById(R.id.private_home_tab_1)
        tab2 = global.findViewById(R.id.private_home_tab_2)

        viewPager = global.findViewById(R.id.private_home_pager)
        tournamentsContainer = global.findViewById(R.id.private_home_tournaments_container)
        tournamentsRv = global.findViewById(R.id.private_home_tournaments_recycler)
        goToTopBtn = global.findViewById(R.id.private_home_tournaments_go_to_top_btn)
        archivesContainer = global.findViewById(R.id.private_home_archives_container)
        archivesRv = global.findViewById(R.id.private_home_archives_rv)

        initRecycler()

        tabLayout.setupWithViewPager(viewPager)

        // Posted so it runs after layout, when the tab layout's margins are known. Portrait takes
        // the shorter screen side as the width and landscape the longer one; that width minus the
        // left margin counted twice and oneDp is halved, e.g. (1080 - 2*24 - 16) / 2 = 508 px.
        tabLayout.post {
            val rectf = DisplayMetrics()
            parent.windowManager.defaultDisplay.getMetrics(rectf)

            val w1 = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                min(rectf.widthPixels, rectf.heightPixels) - ((tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) * 2 - oneDp.toInt()
            } else {
                max(rectf.widthPixels, rectf.heightPixels) - ((tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) * 2 - oneDp.toInt()
            }

            indicatorWidth = w1 / 2

            val params = tabIndicator.layoutParams as ConstraintLayout.LayoutParams
            params.width = indicatorWidth
            params.setMargins(twoDp.toInt(), 0, twoDp.toInt(), 0)
            tabIndicator.layoutParams = params
        }

        // The pager adapter gets the two containers already present in the layout, tournaments
        // first and archives second, so the pages are existing views rather than inflated ones.
        privateTournamentsPagerAdapter = PrivateTournamentsPagerAdapter(tournamentsContainer, archivesContainer)

        viewPager.adapter = privateTournamentsPagerAdapter

        // Page changes are detected from scroll callbacks, because this listener's own
        // onPageSelected is empty. The indicator's left margin follows position plus offset, e.g.
        // width 500 at position 0 halfway through a swipe gives 250 + twoDp.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val indicatorLP = (tabIndicator.layoutParams as ConstraintLayout.LayoutParams)
                indicatorLP.leftMargin = (indicatorWidth * (position + positionOffset)).toInt() + twoDp.toInt()
                tabIndicator.layoutParams = indicatorLP

                // Any callback at position 1 means the second page is showing. At position 0 the
                // offset runs down towards 0 while swiping back, so the first page counts as
                // selected only once the offset is at most 0.15; the repeated calls are filtered
                // in onPageSelected.
                when {
                    position == 1 -> this@PrivateTournamentsHomeFragment.onPageSelected(position)
                    position == 0 && positionOffset <= 0.15 -> this@PrivateTournamentsHomeFragment.onPageSelected(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {}
        })

        tournamentsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateScrollButtons()
            }

            // Loads the next page only when no request is pending, fewer results are held than the
            // total, and the last adapter item (header included) is visible. Example: total 120
            // with 50 held and the end reached sets the offset to 50 and requests; with 100 held
            // the offset goes to 100; at 120 held nothing more is requested.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (tournaments != null && isAdded && !isLoading) {
                    if (tournamentTotalSize > tournaments!!.results.size) {
                        val visibleItemCount: Int = (tournamentsRv.layoutManager as LinearLayoutManager).childCount
                        val totalItemCount: Int = (tournamentsRv.layoutManager as LinearLayoutManager).itemCount
                        val firstVisibleItemPosition: Int = (tournamentsRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        if (visibleItemCount + firstVisibleItemPosition == totalItemCount) {
                            isLoading = true
                            tournamentOffset += COUNT
                            callGetPrivateTournaments()
                        }

                        updateScrollButtons()
                    }
                }
            }
        })

        // Asks for the next archive page whenever the list has children, the held count is below
        // the total and no archive request is pending; isLoadingArchives is cleared by the reply.
        archivesRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isAdded) {
                    if (currentArchiveOffset < nbTotalArchives && !isLoadingArchives) {
                        if ((archivesRv.layoutManager as LinearLayoutManager).childCount > 0) {
                            isLoadingArchives = true
                            callRequestArchivesList()
                        }
                    }
                }
            }
        })

        goToTopBtn.setOnClickListener {
            onBtnGoToTopClicked()
        }
    }

    /**
     * The tab is selected at once, but the indicator and pager are moved in a post so they use
     * indicatorWidth and the selection after layout, e.g. tab 1 with width 500 gets a margin of
     * 500 + twoDp.
     */
    private fun selectTab(pos: Int) {
        val twoDp = resources.getDimension(R.dimen.dp4)

        tabLayout.getTabAt(pos)?.select()

        tabLayout.post {
            val indicatorLP = (tabIndicator.layoutParams as ConstraintLayout.LayoutParams)
            indicatorLP.leftMargin = tabLayout.selectedTabPosition * indicatorWidth + twoDp.toInt()
            tabIndicator.layoutParams = indicatorLP

            viewPager.currentItem = tabLayout.selectedTabPosition
        }
    }

    /**
     * Makes the next tournament reply replace the list instead of appending to it; called before
     * every fresh fetch.
     */
    fun reset() {
        tournaments = null
        tournamentOffset = 0
    }

    /**
     * Header and tournaments share one RecyclerView through a ConcatAdapter, so list positions
     * count the header adapter's items first.
     */
    private fun initRecycler() {
        headerAdapter = PrivateHomeHeaderAdapter(this)

        adapter = PrivateHomeAdapter(this)

        // Header followed by the tournament list
        val concatAdapter = ConcatAdapter(
            headerAdapter,
            adapter
        )

        tournamentsRv.adapter = concatAdapter

        privateHomeArchiveAdapter = PrivateHomeArchiveAdapter(archiveList, this)
        archivesRv.adapter = privateHomeArchiveAdapter
    }

    /**
     * Hidden only while adapter position 0 is the first one visible; called on scroll state
     * changes, on paging scrolls and after the button is used.
     */
    private fun updateScrollButtons() {
        // Update "Go to top" button
        val linearLayoutManager = (tournamentsRv.layoutManager as LinearLayoutManager)
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        goToTopBtn.visibility = if (firstPosition == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        goToTopBtn.invalidate()
    }

    /**
     * With only the first page loaded and rows present it just scrolls. If further pages were
     * loaded, or the list is empty, it drops the list and requests the first page again.
     */
    private fun onBtnGoToTopClicked() {
        if (tournamentOffset == 0) {
            if (adapter.getList().isNotEmpty()) {
                // we just scroll to top
                scrollToTop()
            } else {
                reset()
                callGetPrivateTournaments()
            }
        } else {
            reset()
            callGetPrivateTournaments()
        }
        updateScrollButtons()
    }

    private fun scrollToTop() {
        tournamentsRv.smoothScrollToPosition(0)
    }

    private fun clearRecyclerViewContent(adapter: PrivateHomeAdapter?) {
        synchronized(this) {
            // we clear all list elements
            val listSize = adapter?.getList()?.size ?: 0
            adapter?.getList()?.clear()
            adapter?.notifyItemRangeRemoved(0, listSize)
        }
    }

    /**
     * Called many times per swipe, so acting only on a change keeps the archive reload to one per
     * switch. Leaving page 0 shows the splash, empties archiveList, notifies the adapter and
     * requests archives from offset 0.
     */
    private fun onPageSelected(position: Int) {
        if (currentPageSelected != position) {
            currentPageSelected = position

            if (position != 0) {
                parent.splashON()

                archiveList.clear()

                privateHomeArchiveAdapter?.notifyDataSetChanged()
                currentArchiveOffset = 0
                callRequestArchivesList()
            }
        }
    }

    /**
     * Asks for the counters shown in the header; the reply updates PrivateFilterManager.summary
     * and CachePrivateTournamentsSummary in onHandle.
     */
    private fun callSummary() {
        splashON()

        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())

        val communicator = Communicator(false, bundle, handler, URL.Url.GETPRIVATETOURNAMENTSSUMMARY, INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS_SUMMARY, context, object : TypeReference<FbResponse<GetPrivateTournamentsSummaryResponse?>?>() {})
        communicator.start()
    }

    /**
     * Sends the current filters, search text, tournamentOffset and NB_MAX; the reply is merged
     * into tournaments in onHandle.
     */
    fun callGetPrivateTournaments() {
        splashON()

        if (isAdded) {
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putSerializable("filters", PrivateFilterManager.getFilterForServer() as Serializable)
            bundle.putString("search", PrivateFilterManager.search)
            bundle.putInt("offset", tournamentOffset)
            bundle.putInt("nbMax", NB_MAX)

            val communicator = Communicator(false, bundle, handler, URL.Url.GETPRIVATETOURNAMENTS, INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS, context, object : TypeReference<FbResponse<GetPrivateTournamentsResponse?>?>() {})
            communicator.start()
        }
    }

    /**
     * Requests COUNT archives starting at currentArchiveOffset; the reply's offset is checked
     * against that same field in onHandle.
     */
    private fun callRequestArchivesList() {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putLong("categoryID", 15)

        bundle.putInt("offset", currentArchiveOffset)
        bundle.putInt("count", COUNT)

        val communicator = Communicator(false, bundle, handler, URL.Url.GETTOURNAMENTARCHIVES, INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, context, object : TypeReference<FbResponse<GetTournamentArchivesResponse?>?>() {})
        communicator.start()
    }

    private fun requestGetResultForTournament(tournament: PrivateTournament?, offset: Int, nbMaxResults: Int) {
        if (isAdded) {
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putString("tournamentIDstr", tournament!!.tournamentID)
            bundle.putInt("offset", offset)
            bundle.putInt("nbMaxResult", nbMaxResults)
            bundle.putBoolean("followed", false)
            bundle.putInt("categoryID", 15)
            bundle.putBoolean("orderFinished", false)
            val communicator = Communicator(false, bundle, handler, URL.Url.GETRESULTFORTOURNAMENT, INTERNAL_MESSAGES.GET_RESULT_FOR_TOURNAMENT, context, object : TypeReference<FbResponse<GetResultForTournamentResponse?>?>() {})
            communicator.start()
        }
    }

    private fun goToResumeTournament(tournamentId: String, result: Int, listPlayedDeals: List<String>) {
        if (!isAdded) return

        val bundle = Bundle()
        if (resources.getBoolean(R.bool.isTablette)) {
            bundle.putString("dealIDstr", listPlayedDeals[listPlayedDeals.size - 1])
            bundle.putLong("categoryID", 15)
            bundle.putInt("resultType", result)
            bundle.putBoolean("isFromArchives", true)
            parent.switchContent(SCREEN.END_OF_DEAL, bundle)
        } else {
            CurrentSession.resultScreenTournamentIDstr = tournamentId
            bundle.putLong("categoryID", 15)
            bundle.putInt("resultType", result)
            bundle.putBoolean("isFromArchives", true)
            parent.switchContent(SCREEN.RESULT_SCREEN, bundle)
        }
    }

    /**
     * An empty password is sent when none is given. Convention settings are read from shared
     * preferences, defaulting to 0 and an empty string. The reply goes to the activity's handler
     * rather than this fragment's.
     */
    private fun requestPlayPrivateTournament(tournamentID: String, password: String = "") {
        if (isAdded) {
            splashON()

            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())

            bundle.putString("tournamentID", tournamentID)
            bundle.putString("password", password)

            // Convention
            val pref = requireActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            bundle.putInt("conventionProfil", pref.getInt("convention", 0))
            bundle.putString("conventionValue", pref.getString("conventionFreeProfile", ""))

            bundle.putInt("cardsConventionProfil", pref.getInt("cardsConventionProfile", 0))
            bundle.putString("cardsConventionValue", pref.getString("cardsConvValue", ""))

            val communicator = Communicator(false, bundle, parent.handler, URL.Url.PLAYPRIVATETOURNAMENT, INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT, activity, object : TypeReference<FbResponse<PlayTournamentResponse?>?>() {})
            communicator.start()
        }
    }

    /**
     * Merges counters from a follow-up page into the held response: the four counts are added,
     * each group offset is added only when the new value is above 1, and offset and totalSize are
     * overwritten. Example: a held nbComingTournaments of 10 plus 4 from the page gives 14, while
     * a comingTournamentOffset of 1 in the page leaves the held value unchanged.
     */
    private fun setTournamentsValue(tourResponse: GetPrivateTournamentsResponse) {
        if (tournaments == null) return

        if (tourResponse.startedTournamentOffset > 1) {
            tournaments!!.startedTournamentOffset += tourResponse.startedTournamentOffset
        }

        if (tourResponse.favoriteTournamentOffset > 1) {
            tournaments!!.favoriteTournamentOffset += tourResponse.favoriteTournamentOffset
        }
        if (tourResponse.inProgressTournamentOffset > 1) {
            tournaments!!.inProgressTournamentOffset += tourResponse.inProgressTournamentOffset
        }
        if (tourResponse.comingTournamentOffset > 1) {
            tournaments!!.comingTournamentOffset += tourResponse.comingTournamentOffset
        }
        tournaments!!.nbFavoriteTournaments += tourResponse.nbFavoriteTournaments
        tournaments!!.nbInProgressTournaments += tourResponse.nbInProgressTournaments
        tournaments!!.nbComingTournaments += tourResponse.nbComingTournaments
        tournaments!!.nbStartedTournaments += tourResponse.nbStartedTournaments

        tournaments!!.offset = tourResponse.offset
        tournaments!!.totalSize = tourResponse.totalSize
    }

    /**
     * Posted to the handler so the switch happens on a later pass of the message loop; parent is
     * read again there, and a null parent or id skips it. Only the id is passed, under
     * "tournamentID".
     */
    private fun openPrivateTournamentDetailsScreen(tournamentID: String?) {
        if (isAdded) {
            handler.post {
                val parent = parent
                if (parent != null && tournamentID != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("tournamentID", tournamentID)
                    parent.switchContent(SCREEN.PRIVATE_TOURNAMENTS_DETAILS, bundle)
                }
            }
        }
    }

    /**
     * Replays an archive; the URL and the reply message both come from lookups by category, so the
     * reply arrives under whatever message getImForCategory returns.
     */
    private fun playTournament(selectedTournament: TournamentArchive) {
        val category: Long = 15
        splashON()

        val url = URL.getTournamentPlayUrlForCategory(category)
        val message = INTERNAL_MESSAGES.getImForCategory(category)
        val tournamentId: String = selectedTournament.tournamentID
        defaultPlayTournament(url, message, tournamentId)
    }

    /**
     * Sends the same convention fields as requestPlayPrivateTournament, but without a password and
     * with the reply going to this fragment's handler.
     */
    private fun defaultPlayTournament(url: URL.Url?, message: INTERNAL_MESSAGES, tournamentId: String) {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())

        val pref = requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)

        bundle.putString("tournamentID", tournamentId)
        bundle.putInt("conventionProfil", pref.getInt("convention", 0))
        bundle.putString("conventionValue", pref.getString("conventionFreeProfile", ""))

        bundle.putInt("cardsConventionProfil", pref.getInt("cardsConventionProfile", 0))
        bundle.putString("cardsConventionValue", pref.getString("cardsConvValue", ""))

        val communicator = Communicator(false, bundle, handler, url, message, context, object : TypeReference<FbResponse<PlayTournamentResponse?>?>() {})
        communicator.start()
    }

    /**
     * Passes the whole tournament object under "tournament", unlike
     * openPrivateTournamentDetailsScreen, which passes only the id.
     */
    override fun onTournamentClick(tour: PrivateTournament) {
        val bundle = Bundle()
        bundle.putSerializable("tournament", tour)
        switchToScreen(SCREEN.PRIVATE_TOURNAMENTS_DETAILS, bundle)
    }

    /**
     * Tournaments not yet started by server time are ignored. Otherwise the checks run in order:
     * finished by the player opens details, a password rule without granted access opens the
     * password popup, and anything else requests play.
     */
    override fun onPlayClick(tour: PrivateTournament) {
        if (!isAdded) return

        if (tour.isStarted(CurrentSession.getServerTime())) {
            // FINISHED
            if (tour.isFinishedByPlayer) {
                openPrivateTournamentDetailsScreen(tour.tournamentID)
            }

            // Access rules
            else if (PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.toServerKey() == tour.properties.accessRule && !tour.accessGranted) {
                openPopUpPassword(tour)
            }
            // IN PROGRESS / COMING
            else {
                lastTournamentSelected = tour
                val tournamentId: String = tour.tournamentID
                requestPlayPrivateTournament(tournamentId)
            }
        }
    }

    /**
     * The positive button and the keyboard Done action both send the typed text and close the
     * keyboard. The dialog cannot be dismissed by back or by an outside touch, only by its
     * buttons.
     */
    private fun openPopUpPassword(tour: PrivateTournament) {
        val dialogBuilder = AlertDialog.Builder(activity)
        val view = parent.layoutInflater.inflate(R.layout.popup_enter_password, null)
        val editTextPassword = view.findViewById<EditText>(R.id.edit_text)
        dialogBuilder.setTitle(R.string.Password)
        dialogBuilder.setView(view)

        dialogBuilder.setPositiveButton(
            R.string.Valider
        ) { dialog, whichButton ->
            val password = editTextPassword.editableText.toString()
            lastTournamentSelected = tour
            val tournamentId: String = tour.tournamentID
            requestPlayPrivateTournament(tournamentId, password)
            closeKeyboard(editTextPassword)
        }
        dialogBuilder.setNegativeButton(R.string.Cancel) { dialog, whichButton -> }
        // Returning true only for Done consumes that action; any other action, or a detached
        // fragment, falls through with false.
        editTextPassword.setOnEditorActionListener { v, actionId, event ->
            if (isAdded) {
                log("editTextPassword onEditorAction => $actionId")
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val password = editTextPassword.editableText.toString()
                    lastTournamentSelected = tour
                    val tournamentId: String = tour.tournamentID
                    requestPlayPrivateTournament(tournamentId, password)
                    closeKeyboard(editTextPassword)
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        val alertDialog = dialogBuilder.create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * A player who has already created at least one tournament goes straight to managing them.
     * Otherwise the limit is checked before the permission, so a player at the limit sees the
     * limit message even when allowed to create.
     */
    override fun onCreateOrManageClick() {
        if (CachePrivateTournamentsSummary.getNumberOfTournamentsCreated() <= 0) {
            // Check limit reached
            if (CachePrivateTournamentsSummary.hasReachedMaxNumberOfTournament()) {
                Utils.popupInfo(activity, getString(R.string.privateTournamentLimitReached))
            } else if (CachePrivateTournamentsSummary.isAllowedToCreateTournaments()) {
                switchToScreen(SCREEN.PRIVATE_TOURNAMENTS_CREATE, Bundle())
            } else {
                Utils.popupInfo(activity, getString(R.string.playerCannotCreateTournament))
            }
        } else {
            switchToScreen(SCREEN.PRIVATE_TOURNAMENTS_MY, Bundle())
        }
    }

    /**
     * On tablets the filter opens as a dialog, and the list is reset and reloaded when it is
     * dismissed, posted and guarded by the dialog still being added. On phones it opens as a
     * screen, and the reload comes from onResume on return.
     */
    override fun onFilterClick() {
        if (isTablette) {
            val fragment = PrivateFilterDialogFragment.newInstance()
            fragment.setListener(object : PrivateFilterDialogFragment.PrivateTournamentFilterDialogListener {
                override fun onPrivateFilterDialogDismiss() {
                    fragment.handler.post {
                        if (fragment.isAdded) {
                            reset()
                            callGetPrivateTournaments()
                        }
                    }
                }
            })
            fragment.show(childFragmentManager, "PrivateFilterDialogFragment")
        } else {
            switchToScreen(SCREEN.PRIVATE_TOURNAMENT_FILTER, null)
        }
    }

    /**
     * Clears the filters, then reloads from the first page.
     */
    override fun onResetClick() {
        PrivateFilterManager.clearFilters()
        reset()
        callGetPrivateTournaments()
    }

    /**
     * Drops the old search filter before storing the new text, then reloads from the first page.
     */
    override fun onTextChangeClick(search: String) {
        reset()
        PrivateFilterManager.removeSearchFilter()
        PrivateFilterManager.search = search
        callGetPrivateTournaments()
    }

    override fun onClickArchiveLight(tournamentArchive: TournamentArchive) {
        // Archives without played deals (and more than one deal) are played again instead of opened
        val isArchiveLight = if (tournamentArchive.listPlayedDeals == null) {
            true
        } else {
            (tournamentArchive.countDeal > 1 && tournamentArchive.listPlayedDeals.size == 0)
        }

        // Example: countDeal 1 with an empty played list is not light and opens details, while
        // countDeal 3 with an empty list is played again.
        if (!isArchiveLight) {
            openPrivateTournamentDetailsScreen(tournamentArchive.tournamentID)
        } else {
            playTournament(tournamentArchive)
        }
    }

    /**
     * msg.what is used as an ordinal into INTERNAL_MESSAGES. On API 33 and above the typed
     * getSerializable is used; below that the safe cast yields null for a missing or different
     * response, and each branch skips its update on null.
     */
    override fun onHandle(msg: Message) {
        val type = INTERNAL_MESSAGES.values()[msg.what]
        when (type) {

            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS_SUMMARY -> {
                val b = msg.data
                val summary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", GetPrivateTournamentsSummaryResponse::class.java)
                } else {
                    b.getSerializable("RSP") as? GetPrivateTournamentsSummaryResponse
                }
                if (summary != null) {
                    // save the data
                    PrivateFilterManager.summary = summary
                    CachePrivateTournamentsSummary.refresh(summary)
                    headerAdapter.notifyDataSetChanged()
                }
            }
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS -> {
                val b = msg.data
                val tourResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", GetPrivateTournamentsResponse::class.java)
                } else {
                    b.getSerializable("RSP") as? GetPrivateTournamentsResponse
                }

                // totalSize is taken from every reply, so the scroll listener's paging limit
                // follows the latest count. Example: with 50 held, a reply with 50 more leaves 100
                // rows in the same list object, which is passed to the cache and the adapter.
                if (tourResponse != null) {
                    tournamentTotalSize = tourResponse.totalSize

                    if (tournaments == null) {
                        tournaments = tourResponse
                    } else {
                        // We initialize the current list to keep old values
                        val currentList = tournaments!!.results
                        // We copy the current container
                        tournaments = GetPrivateTournamentsResponse(tournaments!!)
                        // set missing tournaments values
                        setTournamentsValue(tourResponse)
                        // set the new values into the container
                        tournaments!!.results = currentList
                        tournaments!!.results.addAll(tourResponse.results)
                    }

                    CachePrivateTournamentsList.updateTournaments(tournaments!!.results)
                    adapter.setList(tournaments!!)
                    adapter.notifyDataSetChanged()
                }

                // Cleared even when the reply was null, so a missing page does not block further
                // paging.
                isLoading = false
                splashOFF()
            }
            INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT -> {

                val b = msg.data
                val playTourResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    b.getSerializable("RSP", PlayTournamentResponse::class.java)
                } else {
                    b.getSerializable("RSP") as? PlayTournamentResponse
                }
                // Only a reply carrying a table starts the game; request code 42 identifies it in
                // the activity result. The selected tournament is marked accessGranted, so later
                // taps skip the password popup, and then its details screen is opened.
                if (playTourResponse?.tableTournament != null) {
                    val intentGameActivity = Utils.getIntentForGameActivity(activity)
                    intentGameActivity.putExtra("tableTournament", playTourResponse.tableTournament)
                    intentGameActivity.putExtra("isFromResults", false)
                    intentGameActivity.putExtra("isFromArchives", false)
                    startActivityForResult(intentGameActivity, 42)

                    if (lastTournamentSelected != null) {
                        lastTournamentSelected!!.accessGranted = true

                        // We just call the detail screen so the player can check the time and return back to the game
                        val bundle = Bundle()
                        bundle.putSerializable("tournament", lastTournamentSelected)
                        switchToScreen(SCREEN.PRIVATE_TOURNAMENTS_DETAILS, bundle)
                    }
                }

                // The splash is turned off whether or not the play succeeded.
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                val bb = msg.data
                val response: GetTournamentArchivesResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bb.getSerializable("RSP", GetTournamentArchivesResponse::class.java)
                } else {
                    bb.getSerializable("RSP") as? GetTournamentArchivesResponse
                }

                // The total is stored from any reply with archives, but the list only grows when
                // the reply's offset matches the requested one. Example: after a page switch
                // resets the offset to 0, a late reply for offset 50 is dropped.
                if (response != null && response.archives != null) {
                    nbTotalArchives = response.totalSize

                    // Avoid sync message
                    if (response.offset == currentArchiveOffset) {
                        archiveList.addAll(response.archives)
                        currentArchiveOffset = archiveList.size

                        // Looks for an archive whose name is not a known timezone; the result is not used
                        archiveList.any { archive ->
                            Constants.TIMEZONE.values().firstOrNull { it.name == archive.name } == null
                        }
                    }
                }
                // The adapter, splash and loading flag are updated for every reply, accepted or
                // not, so a dropped or empty reply does not block the next request.
                privateHomeArchiveAdapter?.notifyDataSetChanged()
                splashOFF()
                isLoadingArchives = false
            }
            // The popup is posted and shown only if the fragment is still added when it runs.
            INTERNAL_MESSAGES.PRIVATE_TOURNAMENT_INVALID_PASSWORD -> {
                splashOFF()
                handler.post {
                    if (isAdded) {
                        Utils.popupInfo(activity, getString(R.string.InvalidPassword))
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * COUNT is both the archive page size and the step for tournamentOffset, and NB_MAX is the
     * tournament page size sent to the server; since both are 50, each offset step lines up with
     * one page.
     */
    companion object {
        private const val COUNT = 50
        private const val NB_MAX = 50
    }
}
