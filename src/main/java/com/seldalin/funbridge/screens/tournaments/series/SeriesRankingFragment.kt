/*
 * Shows a two-page series ranking screen: page 0 is the whole series ranking, loaded from the
 * server in blocks, and page 1 is the player's friends' series statuses, fetched in one request
 * and sorted locally. Requests go out through Communicator and come back as handler messages to
 * onHandle, which merges ranking blocks into seriesList or rebuilds seriesFriendList. Scrolling
 * the ranking to either end inserts a loader row and asks for the previous or next block, and
 * isLoading keeps one block request in flight at a time. The shared fields offset, nbMaxResult,
 * totalSize and the cached current-user entries and positions drive paging and the go-to-top and
 * center-on-player buttons. Message listening is tied to onResume and onPause.
 */
package com.seldalin.funbridge.screens.tournaments.series

import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CachePlayer
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetFriendsSerieStatusResponse
import com.seldalin.funbridge.responses.GetRankingSerie2Response
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.ranking.model.RankingEmpty
import com.seldalin.funbridge.screens.tournaments.series.adapter.SerieAdapter
import com.seldalin.funbridge.screens.tournaments.series.adapter.SerieListener
import com.seldalin.funbridge.screens.tournaments.series.adapter.ranking.SeriesRankingPagerAdapter
import com.seldalin.funbridge.screens.tournaments.series.model.RankingEmptySerie
import com.seldalin.funbridge.screens.tournaments.series.model.RankingFriendSerie
import com.seldalin.funbridge.screens.tournaments.series.model.RankingHeaderSerie
import com.seldalin.funbridge.screens.tournaments.series.model.RankingLoaderSerie
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.CenterLayoutManager
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.RankingSeriePlayer
import com.seldalin.funbridge.webservices.SerieStatus
import java.text.Collator
import kotlin.math.max
import kotlin.math.min

class SeriesRankingFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, SerieListener {

    companion object {
        /**
         * Page size sent with every ranking request; as a companion var it is shared by all
         * instances, and callRankingSerie may shrink it for one request near the top of the
         * ranking before setting it back to 100.
         */
        var nbMaxResult = 100
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var tabIndicator: View
    /**
     * Half of the usable tab width in pixels, computed in a posted block after layout; the
     * indicator is moved by multiples of it.
     */
    private var indicatorWidth = 0
    private lateinit var tab1: NexaBold
    private lateinit var tab2: NexaBold
    private lateinit var viewPager: ViewPager
    private lateinit var seriesContainer: ConstraintLayout
    private lateinit var friendsContainer: ConstraintLayout
    private lateinit var seriesRv: RecyclerView
    private lateinit var friendsRv: RecyclerView
    private var seriesAdapter: SerieAdapter? = null
    private var seriesFriendAdapter: SerieAdapter? = null
    private lateinit var seriesRankingPagerAdapter: SeriesRankingPagerAdapter

    private lateinit var goToTopBtn: FBFloatingActionButton
    private lateinit var centerOnPlayerBtn: AvatarView

    /**
     * Starts at -1 so the first call to the private onPageSelected always loads, whatever the
     * position.
     */
    private var currentPageSelected = -1

    /**
     * True from the moment a paging request is made until its response or failure is handled; the
     * scroll listener issues no request while it is set.
     */
    private var isLoading = false
    /**
     * Server-side total row count; paging on scroll continues only while it exceeds
     * seriesList.size.
     */
    private var totalSize = 0

    /**
     * Rows handed to seriesAdapter: a RankingHeaderSerie, RankingSeriePlayer rows, and at times a
     * RankingLoaderSerie or an empty placeholder; changes here are paired with notify calls on
     * seriesAdapter.
     */
    private val seriesList = arrayListOf<Any>()
    private val seriesFriendList = arrayListOf<Any>()

    /**
     * Offset sent with the next ranking request; -1 asks for the block around the current user,
     * and each response overwrites it with the server's offset.
     */
    private var offset = 0
    /**
     * Offset from the arguments, used when page 0 is loaded through onPageSelected.
     */
    private var myoffset = 0
    /**
     * Tab to select at startup; stays null unless the arguments contain "offset".
     */
    private var tabPosition: Int? = null

    private var currentUserRankingAll: RankingSeriePlayer? = null
    private var currentUserRankingFriend: RankingFriendSerie? = null

    /**
     * Index of the current user in the loaded list of each page, or -1 when the user is unranked
     * or not loaded.
     */
    private var currentUserPositionInListAll = -1
    private var currentUserPositionInListFriend = -1

    /**
     * Friends' statuses keyed by player id, plus an entry for the current user built from the
     * session summary.
     */
    private val seriesStatus = hashMapOf<Long, SerieStatus>()
    private var playerIDs = listOf<Long>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(R.layout.fragment_series_ranking, container, false)
        // recup des donnees passees
        if (arguments != null && requireArguments().containsKey("offset")){
            // "tab" is read only when "offset" is present, defaulting to 0.
            myoffset = requireArguments().getInt("offset", 0)
            tabPosition = requireArguments().getInt("tab", 0)
        }
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Registration lets onHandle receive the Communicator responses; it is undone in onPause.
        getParent().registerHandleListener(this)
    }

    override fun onPause() {
        super.onPause()
        getParent().unregisterHandleListener(this)
    }

    /**
     * Configures the parent's toolbar only when the parent is a MenusActivity, and does nothing
     * otherwise.
     */
    override fun refreshParentState(){
        (getParent() as? MenusActivity)?.let{
            it.setBackTextVisible(true)
            it.setHamburgerVisible(true)
            it.setBack(true)
            it.setHamburgerBlack(false)
            it.setHome(true)
            it.set_currentTab(SCREEN.SERIES_RANKING)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Re-inflates the layout in place and reruns initView so every lateinit view and both
        // adapters are rebound; the lists are fields and persist, and currentPageSelected is kept,
        // so reselecting the same page does not refetch.
        super.onConfigurationChanged(newConfig)
        (view as? ViewGroup)?.let { parent ->
            parent.removeAllViewsInLayout()
            global =
                layoutInflater.inflate(R.layout.fragment_series_ranking, parent, false)
            parent.addView(global)
            initView()
        }
    }


    /**
     * Views are looked up first, then initRecycler installs the CenterLayoutManager instances that
     * the scroll listeners and updateScrollButtons cast to.
     */
    private fun initView(){
        val tabLayoutMargin = resources.getDimension(R.dimen.dp8)
        val indicatorMargin = resources.getDimension(R.dimen.dp4)
        tabLayout = global.findViewById(R.id.series_ranking_tablayout)
        tabIndicator = global.findViewById(R.id.series_ranking_tablayout_indicator)
        tab1 = global.findViewById(R.id.series_ranking_tab_1)
        tab2 = global.findViewById(R.id.series_ranking_tab_2)
        viewPager = global.findViewById(R.id.series_ranking_pager)
        seriesContainer = global.findViewById(R.id.series_ranking_serie_container)
        seriesRv = global.findViewById(R.id.series_ranking_serie_rv)
        friendsContainer = global.findViewById(R.id.series_ranking_serie_friend_container)
        friendsRv = global.findViewById(R.id.series_ranking_friends_rv)
        goToTopBtn = global.findViewById(R.id.series_ranking_go_to_top_btn)
        centerOnPlayerBtn = global.findViewById(R.id.series_ranking_center_on_player_btn)

        initRecycler()
        tabLayout.setupWithViewPager(viewPager)
        // Posted so it runs after layout: width is the short screen side in portrait or the long
        // side in landscape, less twice the tab layout's left margin. With a 1080 px width, a 24
        // px margin and dp8 of 24 px, w is 1032 and indicatorWidth is (1032 - 24) / 2 = 504.
        tabLayout.post {
            val display = DisplayMetrics()
            val w =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                    getParent().windowManager.defaultDisplay.getMetrics(display)
                    min(display.widthPixels, display.heightPixels) -
                        ((tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) * 2
                }else{
                    getParent().windowManager.defaultDisplay.getMetrics(display)
                    max(display.widthPixels, display.heightPixels) -
                        ((tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) * 2
                }
            indicatorWidth = (w - tabLayoutMargin.toInt()) / 2
            tabIndicator.layoutParams = (tabIndicator.layoutParams as ConstraintLayout.LayoutParams).also { params->
                params.width = indicatorWidth
                params.setMargins(indicatorMargin.toInt(), 0, indicatorMargin.toInt(), 0)
            }
        }

        // This fragment treats pager page 0 as seriesContainer's ranking and page 1 as
        // friendsContainer's list, which is why currentItem == 1 selects friendsRv below.
        seriesRankingPagerAdapter = SeriesRankingPagerAdapter(seriesContainer, friendsContainer)

        viewPager.adapter = seriesRankingPagerAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateScrollButtons()
                tabIndicator.layoutParams = (tabIndicator.layoutParams as ConstraintLayout.LayoutParams).also { params->
                    val moveTo = (position + positionOffset) * indicatorWidth.toFloat()
                    params.leftMargin = moveTo.toInt() + (indicatorMargin.toInt())
                }
                onPageSelected(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {}
        })

        seriesRv.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
                // Paging runs only while attached, with no request in flight and with rows still
                // missing on the server.
                if (isAdded && !isLoading && (totalSize > seriesList.size)){
                    val l =  (seriesRv.layoutManager as CenterLayoutManager)
                    val visibleItemCount = l.childCount
                    val totalItemCount = l.itemCount
                    val firstVisibleItemPosition = l.findFirstVisibleItemPosition()
                    // At the top, while the first loaded rank is above 1, a loader is put at index
                    // 1 under the header and the previous block is requested.
                    if (firstVisibleItemPosition == 0 && (seriesList.filterIsInstance<RankingSeriePlayer>()[0].rank) > 1) {
                        isLoading = true
                        removeLoader()
                        seriesList.add(1, RankingLoaderSerie())
                        seriesAdapter?.notifyItemInserted(1)
                        callRankingSerie(true)
                        log("call previous")
                    }
                    else if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {

                        isLoading = true
                        removeLoader()
                        seriesList.add(RankingLoaderSerie())
                        seriesAdapter?.notifyItemInserted(seriesList.size - 1)

                        offset += nbMaxResult
                        callRankingSerie(false)
                        log("call next")
                    }
                }
            }
        })
        // The friends list arrives whole, so scrolling it only refreshes the buttons.
        friendsRv.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
            }
        })
        // Posted after the width calculation above, so indicatorWidth is set when the indicator is
        // placed under the selected tab and the pager is synced to it.
        tabLayout.post {
            tabIndicator.layoutParams = (tabIndicator.layoutParams as ConstraintLayout.LayoutParams).also { params->
                val moveTo = tabLayout.selectedTabPosition * indicatorWidth.toFloat()
                params.leftMargin = moveTo.toInt() + (indicatorMargin.toInt())
            }
            viewPager.setCurrentItem(tabLayout.selectedTabPosition)
        }
        // A tab passed in the arguments is selected, the indicator and pager follow once layout is
        // done, and onPageSelected loads that page's data.
        tabPosition?.let {
            tabLayout.getTabAt(it)?.select()
            tabLayout.post {
                tabIndicator.layoutParams = (tabIndicator.layoutParams as ConstraintLayout.LayoutParams).also { params->
                    val moveTo = tabLayout.selectedTabPosition * indicatorWidth.toFloat()
                    params.leftMargin = moveTo.toInt() + (indicatorMargin.toInt())
                }
                viewPager.setCurrentItem(tabLayout.selectedTabPosition)
            }
            onPageSelected(it)
        }
        initCenterOnPlayerBtn()
    }

    private fun initCenterOnPlayerBtn() {
        // Posted and checked with isAdded so the avatar is set only while the fragment is
        // attached.
        centerOnPlayerBtn.post {
            if (this.isAdded) {
                updateCenterOnPlayerBtnImage()
            }
        }
    }

    private fun updateCenterOnPlayerBtnImage() {
        centerOnPlayerBtn.setPlayerAvatar(
            PlayerLight(CurrentSession.getPlayerInfo())
        )
    }

    /**
     * Works on the page currently shown: the ranking page uses currentUserRankingAll and the
     * friends page uses currentUserRankingFriend.
     */
    private fun updateScrollButtons() {
        val l: CenterLayoutManager
        val userRanking: RankingSeriePlayer?
        val fUserRanking: RankingFriendSerie?
        val userPosition: Int
        if (viewPager.currentItem == 1) {
            l = friendsRv.layoutManager as CenterLayoutManager
            userRanking = null
            fUserRanking = currentUserRankingFriend
            userPosition = currentUserPositionInListFriend
        } else {
            l = seriesRv.layoutManager as CenterLayoutManager
            userRanking = currentUserRankingAll
            fUserRanking = null
            userPosition = currentUserPositionInListAll
        }

        val firstVisibleItemPosition = l.findFirstVisibleItemPosition()
        val visibleItemCount = l.childCount

        // the user is ranked but not loaded in the current list
        val hasRank =
            if (viewPager.currentItem == 0) userRanking != null && userRanking.rank != -1
            else fUserRanking != null && fUserRanking.serieStatus.rank != -1

        // The center button shows when the user is ranked but not loaded, or loaded outside the
        // visible window: with first visible 10, 8 visible rows and userPosition 25, 25 > 18 so it
        // shows.
        if ((userPosition == -1 && hasRank)
            || (userPosition != -1 && (userPosition < firstVisibleItemPosition
                    || (userPosition > (firstVisibleItemPosition + visibleItemCount))))
        ){
            centerOnPlayerBtn.show()
        }else{
            centerOnPlayerBtn.hide()
        }
        // Go-to-top is hidden once row 0 is the first visible row.
        goToTopBtn.visibility =
            if (firstVisibleItemPosition == 0) View.GONE
            else View.VISIBLE
        goToTopBtn.invalidate()
        // Both click listeners are set again on every refresh, so the latest page state is read at
        // click time.
        goToTopBtn.setOnClickListener {
            onBtnGoToTopClicked()
        }

        centerOnPlayerBtn.invalidate()
        centerOnPlayerBtn.setOnClickListener {
        onBtnCenterOnPlayerClicked()
        }
    }

    /**
     * renvoie la position de l'utilisateur courant dans la liste
     * -1 si inexistant
     */

    private fun getUserPositionInCurrentRanking(currentUserRanking: RankingSeriePlayer?, recyclerView: RecyclerView): Int {
        // Unranked users (rank -1) return -1 at once; otherwise the adapter's filtered list is
        // scanned for the same playerID, and that index is used as a RecyclerView position.
        if (currentUserRanking == null || currentUserRanking.rank == -1) return -1
        val adapter = recyclerView.adapter as SerieAdapter
        for ((i, it) in adapter.getListFiltered().withIndex()){
            if (it.playerID == currentUserRanking.playerID) return i
        }
        return adapter.getListFiltered().indexOf(currentUserRanking)
    }

    private fun getUserPositionInCurrentRanking(currentUserRanking: RankingFriendSerie?, recyclerView: RecyclerView): Int {
        // Same lookup for the friends page, matched by playerId in the adapter's filtered friend
        // list.
        if (currentUserRanking == null || currentUserRanking.serieStatus.rank == -1) return -1
        val adapter = recyclerView.adapter as SerieAdapter
        for ((i, it) in adapter.getListFriendFiltered().withIndex()){
            if (it.playerId == currentUserRanking.playerId) return i
        }
        return adapter.getListFriendFiltered().indexOf(currentUserRanking)
    }

    private fun onBtnGoToTopClicked() {
        val offsetLocal = offset
        val (recyclerView: RecyclerView, currentAdapter: SerieAdapter) =
            if (viewPager.currentItem == 1) Pair(friendsRv, friendsRv.adapter as SerieAdapter)
            else Pair(seriesRv, seriesRv.adapter as SerieAdapter)
        // On the ranking page, when the loaded block does not start at offset 0 or nothing is
        // loaded, scrolling cannot reach rank 1, so the list is cleared and the block at offset 0
        // is requested; otherwise the list scrolls.
        if (viewPager.currentItem != 1 && (offsetLocal != 0 || currentAdapter.getListFiltered().isEmpty())) {
            clearRecyclerViewContent(currentAdapter)
            callRankingSerie(false, 0)
        } else {
            recyclerView.smoothScrollToPosition(0)
        }
        updateScrollButtons()
    }

    private fun onBtnCenterOnPlayerClicked() {
        val recyclerView: RecyclerView
        val currentAdapter: SerieAdapter
        val userRanking: RankingSeriePlayer?
        val userPosition: Int
        if (viewPager.currentItem == 1) {
            recyclerView = friendsRv
            currentAdapter = friendsRv.adapter as SerieAdapter
            userRanking = null
            userPosition = currentUserPositionInListFriend
        } else {
            recyclerView = seriesRv
            currentAdapter = seriesRv.adapter as SerieAdapter
            userRanking = currentUserRankingAll
            userPosition = currentUserPositionInListAll
        }
        // When the user is ranked on page 0 but not loaded, the list is cleared and offset -1 is
        // requested; updateListResults scrolls to the user once that response arrives.
        if (viewPager.currentItem == 0 && userPosition == -1 && userRanking != null && userRanking.rank != -1) {
            clearRecyclerViewContent(currentAdapter)
            callRankingSerie(false, -1)
        } else if (userPosition >= 0) {
            recyclerView.smoothScrollToPosition(userPosition)
        }
        updateScrollButtons()
    }

    private fun clearRecyclerViewContent(currentAdapter: SerieAdapter?) {
        // Clears seriesList and the adapter's own list; the size is captured before clearing so
        // the removal notice covers every former row.
        synchronized(this) {
            seriesList.clear()
            val listLeadSize = currentAdapter?.getList()?.size ?: 0
            currentAdapter?.getList()?.clear()
            currentAdapter?.notifyItemRangeRemoved(0, listLeadSize)
        }
    }

    private fun onPageSelected(position: Int) {
        // Repeated calls for the same page are ignored; splashON stays until onHandle calls
        // splashOFF for the response.
        if (currentPageSelected != position){
            currentPageSelected = position
            getParent().splashON()
            // Page 0 restarts from myoffset on an empty list, and any other page fetches the
            // friends' statuses.
            if (position == 0) {
                val adapter: SerieAdapter = seriesRv.adapter as SerieAdapter
                clearRecyclerViewContent(adapter)
                callRankingSerie(false, myoffset)
            }else {
                callFriendsSerieStatus()
            }
        }
    }

    private fun initRecycler(){
        seriesAdapter = SerieAdapter(seriesList, false, this)
        // Both lists need a vertical CenterLayoutManager, because the scroll code casts to that
        // type.
        seriesRv.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        seriesRv.adapter = seriesAdapter
        seriesFriendAdapter =
            SerieAdapter(seriesFriendList, false, this)
        friendsRv.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        friendsRv.adapter = seriesFriendAdapter
    }

    /**
     * Offset rule: an explicit withNewOffset wins; for the previous block it is first loaded rank
     * - 1 - nbMaxResult, clamped to 0; for the next block it is the last loaded rank, with -1 kept
     * as is.
     */
    private fun callRankingSerie(getPrevious: Boolean, withNewOffset: Int? = null){
        val bundle = Bundle()
        if (withNewOffset != null){
            offset = withNewOffset
        } else if (getPrevious){
            val r: RankingSeriePlayer = seriesList.filterIsInstance<RankingSeriePlayer>()[0]
            offset = r.rank - 1
            // With a first loaded rank of 150 the offset is 149 - 100 = 49; with 40 it is 39 - 100
            // < 0, so offset becomes 0 and nbMaxResult 39.
            offset -= nbMaxResult
            if (offset < 0){
                offset = 0
                nbMaxResult = seriesList.filterIsInstance<RankingSeriePlayer>()[0].rank - 1
            }
        } else {
            offset =
                if (offset == -1) offset
                else {
                    seriesList.filterIsInstance<RankingSeriePlayer>().last().rank
                }
        }
        // The session, the player's serie, offset and nbMaxResult form the request parameters.
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putString("serie", CurrentSession.getPlayerProfile().serie)
        bundle.putInt("offset", offset)
        bundle.putInt("nbMaxResult", nbMaxResult)
        // The response comes back to onHandle under INTERNAL_MESSAGES.GET_RANKING_SERIE2, where it
        // is merged into seriesList.
        val c = Communicator(
            false,
            bundle,
            getParent().handler,
            URL.Url.GETRANKINGSERIE2,
            INTERNAL_MESSAGES.GET_RANKING_SERIE2, activity,
            object : TypeReference<FbResponse<GetRankingSerie2Response>>() {}
        )
        c.start()
        // The bundle already holds the size for this request, so resetting afterwards affects only
        // later requests.
        nbMaxResult = 100
    }

    private fun callFriendsSerieStatus() {
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        val c = Communicator(
            false,
            bundle,
            getParent().handler,
            URL.Url.GETFRIENDSSERIESTATUS,
            INTERNAL_MESSAGES.GET_FRIENDS_SERIE_STATUS, activity,
            object : TypeReference<FbResponse<GetFriendsSerieStatusResponse>>() {}
        )
        c.start()
    }

    private fun removeLoader(){
        // Only the first loader is removed; each loader insertion is preceded by removeLoader, so
        // at most one is present.
        if (seriesList.any { it is RankingLoaderSerie }){
            seriesList.indexOfFirst { it is RankingLoaderSerie }.let {
                seriesList.removeAt(it)
                seriesAdapter?.notifyItemRemoved(it)
            }
        }
    }

    /**
     * Called from adapter rows to open the chosen player's card.
     */
    override fun showPlayerDetail(playerId: Long, playerPseudo: String) {
        ouvrirCarteDeVisite(playerId, playerPseudo)
    }

    override fun onHandle(msg: Message) {
        // msg.what is taken as the ordinal of an INTERNAL_MESSAGES value.
        val wMsg: INTERNAL_MESSAGES = INTERNAL_MESSAGES.values()[msg.what]
        when (wMsg) {
            INTERNAL_MESSAGES.GET_RANKING_SERIE2 -> {
                val resp: GetRankingSerie2Response? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        msg.data.getSerializable("RSP", GetRankingSerie2Response::class.java)
                    else msg.data.getSerializable("RSP") as? GetRankingSerie2Response
                if (resp != null
                    && resp.rankingSerie != null && resp.rankingSerie.listRankingPlayer != null) {
                    // A missing "offset" reads as -1, the same value that makes updateListResults
                    // scroll to the user.
                    val offsetAsked = msg.data.getInt("offset", -1)
                    updateListResults(
                        resp.rankingSerie.rankingPlayer,
                        resp.rankingSerie.listRankingPlayer,
                        resp.rankingSerie.totalSize,
                        resp.rankingSerie.offset,
                        offsetAsked
                    )
                } else {
                    // On a missing or incomplete response the loader goes and isLoading is cleared
                    // so a later scroll can retry; the splash is turned off either way.
                    removeLoader()
                    isLoading = false
                }
                getParent().splashOFF()
            }
            INTERNAL_MESSAGES.GET_FRIENDS_SERIE_STATUS -> {
                val resp: GetFriendsSerieStatusResponse? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        msg.data.getSerializable("RSP", GetFriendsSerieStatusResponse::class.java)
                    else msg.data.getSerializable("RSP") as? GetFriendsSerieStatusResponse
                if (resp != null && resp.mapSerieStatus != null) {
                    // The friends map is rebuilt from scratch, and the current user's entry, made
                    // from the session's serie summary, replaces any entry the server sent for the
                    // same id.
                    seriesFriendList.clear()
                    seriesStatus.clear()
                    seriesStatus.putAll(resp.mapSerieStatus)
                    val serieStatus = SerieStatus()
                    serieStatus.rank = CurrentSession.getSerieSummary().rank
                    serieStatus.result = CurrentSession.getSerieSummary().resultPlayer
                    serieStatus.nbTournamentPlayed = CurrentSession.getSerieSummary().nbTournamentPlayed
                    serieStatus.nbPlayerInSerie = CurrentSession.getSerieSummary().nbPlayerSerie
                    serieStatus.trend = CurrentSession.getSerieSummary().trend
                    serieStatus.serie = CurrentSession.getSerieSummary().playerSerie
                    seriesStatus[CurrentSession.getPlayerInfo().playerID] = serieStatus
                    playerIDs = seriesStatus.keys.toList()
                    // Order: serie first through Utils.compareSerieToOtherSerie, then rank
                    // ascending, then pseudo by Collator, or 0 when either player is not cached.
                    val comparator = Comparator<Long> { o1, o2 ->
                        val p1 = seriesStatus[o1]!!
                        val p2 = seriesStatus[o2]!!
                        // Rank -1 is rewritten to Integer.MAX_VALUE in the stored objects, so
                        // unranked friends sort last in their serie and keep MAX_VALUE after
                        // sorting.
                        if (p1.rank == -1) p1.rank = Integer.MAX_VALUE
                        if (p2.rank == -1) p2.rank = Integer.MAX_VALUE
                        val cmp = Utils.compareSerieToOtherSerie(p1.serie, p2.serie)
                        when {
                            (cmp != 0) -> cmp
                            (p1.rank > p2.rank) -> 1
                            (p1.rank >= p2.rank) -> {
                                val pl1 = CachePlayer.getPlayerWithID(o1)
                                val pl2 = CachePlayer.getPlayerWithID(o2)
                                if (pl1 == null || pl2 == null) 0
                                else
                                    Collator.getInstance().compare(pl1.pseudo, pl2.pseudo)
                            }
                            else -> -1
                        }
                    }
                    // Ties left by the comparator are broken by player id, so friends that
                    // compare as equal each keep their own entry in the sorted map.
                    seriesFriendList.addAll(seriesStatus.toSortedMap(comparator.thenBy { it }).map {
                        RankingFriendSerie(serieStatus = it.value, playerId = it.key)
                    })
                    // The whole list was replaced, so the adapter gets a full refresh.
                    seriesFriendAdapter?.notifyDataSetChanged()
                    currentUserRankingFriend = RankingFriendSerie(
                        serieStatus = serieStatus,
                        playerId = CurrentSession.getPlayerInfo().playerID
                    )
                    // The position is looked up after the list is rebuilt, so it indexes the
                    // sorted order.
                    currentUserPositionInListFriend = getUserPositionInCurrentRanking(currentUserRankingFriend, friendsRv)
                    // Posted so the scroll runs after the adapter has laid out the new rows, and
                    // skipped once the fragment is detached or leaving.
                    friendsRv.post{
                        if (this.isAdded && !this.isRemoving && currentUserPositionInListFriend >= 0) {
                            friendsRv.smoothScrollToPosition(currentUserPositionInListFriend)
                        }
                    }
                }
                getParent().splashOFF()
            }
            else -> {}
        }
    }

    /**
     * Merges one ranking block into seriesList and updates paging state and the current user's
     * position.
     */
    private fun updateListResults(
        currentUser: RankingSeriePlayer,
        results: MutableList<RankingSeriePlayer>,
        totalResults: Int,
        newOffset: Int,
        offsetAsked: Int
    ) {
        // totalSize and offset come from the server's reply, not from the request.
        totalSize = totalResults
        offset = newOffset
        currentUserRankingAll = currentUser
        // Ranked rows come first in ascending rank, then negative ranks: [5, -1, 3] becomes [3, 5,
        // -1].
        results.sortWith(compareBy<RankingSeriePlayer> { it.rank < 0 }.thenBy { it.rank })

        removeLoader()
        if (results.isNotEmpty()) {
            // A lone RankingEmpty placeholder is dropped before real rows are merged.
            if (seriesList.size == 1 && seriesList.first() is RankingEmpty) {
                seriesList.clear()
            }
            if (seriesList.size > 0) {
                val r = results[0]
                val u = seriesList.filterIsInstance<RankingSeriePlayer>()
                // A block starting above the first loaded rank is appended; otherwise it goes in
                // after the header at index 1: with ranks 101 to 200 loaded, a block starting at 1
                // is inserted at 1.
                if (r.rank > u[0].rank) {
                    seriesList.addAll(results)
                    seriesAdapter?.notifyItemRangeInserted(seriesList.size - results.size, results.size)
                } else {
                    seriesList.addAll(1, results)
                    seriesAdapter?.notifyItemRangeInserted(1, results.size)
                }
            } else {
                // On an empty list the header comes first, then the rows, with a full refresh.
                seriesList.clear()
                seriesList.add(RankingHeaderSerie())
                seriesList.addAll(results)
                seriesAdapter?.notifyDataSetChanged()
            }
        } else if (seriesList.isEmpty()) {
            seriesList.add(RankingEmptySerie())
        }

        currentUserPositionInListAll = getUserPositionInCurrentRanking(currentUserRankingAll, seriesRv)
        // Only a center-on-player request (offset -1) scrolls to the user.
        if (offsetAsked == -1) {
            seriesRv.post{
                if (this.isAdded && !this.isRemoving && currentUserPositionInListAll >= 0) {
                    seriesRv.smoothScrollToPosition(currentUserPositionInListAll)
                }
            }
        }
        updateScrollButtons()
        // Cleared last, so the scroll listener can page again only after the merge is done.
        isLoading = false
    }
}
