/*
 * Shows a knockout tournament ranking in two swipeable tabs: tab 0 lists all players and tab 1
 * lists only friends. The all-players list loads in pages. A request starts from view setup, a
 * button or a scroll near either end. Each reply is handled in onHandle, which records the served
 * offset in offsetList and merges the rows into allList, above or below the rows already shown.
 * The friends list is requested once, the first time its page becomes visible. isLoading, set
 * before each paged request and cleared by its reply, stops the scroll listener from starting
 * overlapping loads.
 */
package com.seldalin.funbridge.screens.tournaments.elimination

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentKnockoutRankingBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.elimination.adapter.RankingViewAdapter
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.ranking.model.RankingEmpty
import com.seldalin.funbridge.screens.tournaments.series.model.RankingEmptySerie
import com.seldalin.funbridge.screens.tournaments.series.model.RankingLoaderSerie
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.CenterLayoutManager
import com.seldalin.funbridge.webservices.KnockoutRankingPlayer
import com.seldalin.funbridge.webservices.KnockoutTournamentRanking
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * Receives replies through OnHandleListener while resumed, and receives row clicks from both
 * ranking adapters through OnPlayerClickListener.
 */
class KnockoutRankingFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    RankingViewAdapter.OnPlayerClickListener {
    /**
     * Row count asked for in the next all-players request. A previous-page load can shrink it to
     * fit before offset 0, and every next-page load sets it back to 100.
     */
    private var nbMaxResult = 100

    /**
     * Offsets of the pages already merged into allList, taken from the server replies. Its min and
     * max are the bounds used for the next previous or next page.
     */
    private var offsetList = mutableListOf<Int>()
    /**
     * Start index sent with the next all-players request. -1 asks for the page around the current
     * player, and each reply overwrites it with the offset actually served.
     */
    private var offset: Int = 0
    /**
     * Total number of ranked players the server reports. Scrolling stops asking for more once
     * allList holds that many entries.
     */
    private var totalSize = 0
    private lateinit var adapter: RankingViewAdapter
    private lateinit var adapterFriend: RankingViewAdapter
    private var currentUserRankingAll: KnockoutRankingPlayer? = null
    private var currentUserRankingFriend: KnockoutRankingPlayer? = null
    private var registered = false
    /**
     * When true, the header shows the final-result title, the status legend is hidden, and both
     * adapters get the flag.
     */
    private var finished = false

    private var nbRound: Int = 0
    private var currentRound = 1
    private var matchId: Long = -1L
    private var matchName = ""

    /**
     * Set on the first friends request so that swiping back and forth between the tabs never
     * requests the friends list twice.
     */
    private var isFriendCalled = false
    private var isLoading = false

    private var binding: FragmentKnockoutRankingBinding by FragmentViewBindingDelegate(
        FragmentKnockoutRankingBinding::class.java,
        this
    )
    private var tournamentId: Long = 0

    /**
     * Index of the current player's row in each list's filtered items, or -1 when that list does
     * not hold the player.
     */
    private var currentUserPositionInListAll: Int = -1
    private var currentUserPositionInListFriend: Int = -1
    private var tabPosition = 0

    /**
     * Holds ranking rows and also placeholder items: a loader row at the top or bottom, or an
     * empty-result row. It is therefore typed Any.
     */
    private var allList = ArrayList<Any>()
    private var friendList = ArrayList<Any>()
    /**
     * Width in pixels of one tab step for the sliding indicator. initTabLayout sets it from a
     * dimension resource.
     */
    private var indicatorWidth = 0
    private var subscriptionPlanRequired: String? = null
    private var colorsHeader: Array<String>? = arrayOf()
    private lateinit var knockoutRankingPagerAdapter: KnockoutRankingPagerAdapter

    /**
     * Replies are delivered only while the fragment is between onResume and onPause, because the
     * listener is registered here and removed in onPause.
     */
    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    /**
     * Reads the tournament, match and round context from the arguments. showResult passes the same
     * context on to the table screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tabPosition = it.getInt("position")
            tournamentId = it.getLong("tournamentId")
            nbRound = it.getInt("nbRound")
            matchId = it.getLong("matchId")
            matchName = it.getString("name", "")
            currentRound = it.getInt("currentRound")
            finished = it.getBoolean("finished")
            registered = it.getBoolean("register")
            subscriptionPlanRequired = it.getString("subscriptionPlanRequired")
            colorsHeader = it.getStringArrayList("colorsHeader")?.toTypedArray()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.fragment_knockout_ranking, container, false)
        return global
    }

    /**
     * Re-inflates the layout into the existing root for the new configuration and throws away the
     * loaded pages. It then asks for the page around the current player (offset -1) and rebuilds
     * the adapters, tabs and header on the new views.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val root = (view as ViewGroup?) ?: return
        root.removeAllViewsInLayout()
        binding = FragmentKnockoutRankingBinding.inflate(layoutInflater, root, false)
        global = binding.root
        root.addView(global)
        allList.clear()
        offsetList.clear()
        callRanking(withNewOffset = -1)
        initViews()
    }

    /**
     * isLoading is set before the first request so the scroll listener cannot start a second load
     * while the first is pending. Because allList is empty, callRanking keeps the current offset,
     * which is 0 on a fresh fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLoading = true
        allList.clear()
        offsetList.clear()
        callRanking()
        initViews()
    }

    private fun initViews() {
        initHeader()

        if (finished) binding.fragKnockoutRankingStatusLegend.hide()

        initRecycler()
        initTabLayout()
    }

    /**
     * Both adapters wrap the fragment's own lists, so code that changes allList or friendList must
     * then notify the matching adapter. Only the all-players list pages on scroll; the friends
     * list only refreshes the floating buttons.
     */
    private fun initRecycler() {
        adapter = RankingViewAdapter(this, allList, nbRound, finished)
        binding.fragKnockoutRankingRv.adapter = adapter

        adapterFriend = RankingViewAdapter(this, friendList, nbRound, finished)
        binding.fragKnockoutRankingFriendRv.adapter = adapterFriend

        binding.fragKnockoutRankingRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, x: Int, y: Int) {
                updateScrollButtons()

                // isLoading is the only guard against overlapping requests: every path that starts
                // a load sets it first, and the reply clears it.
                if (isAdded && !isLoading) {
                    // Stops paging once every ranked player is loaded. For example, with totalSize
                    // 250, no more loads happen once allList holds 250 rows.
                    if (totalSize > allList.size) {
                        val layoutManager =
                            binding.fragKnockoutRankingRv.layoutManager as CenterLayoutManager
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                        // Check if we reached the top and we don't have already load the first page.
                        // We load the page before
                        if (pastVisibleItems == 0 && !offsetList.contains(0)) {
                            isLoading = true

                            // Removes any existing loader row first, so the list never holds more
                            // than one loader at a time.
                            removeLoader()

                            allList.add(0, RankingLoaderSerie())
                            adapter.notifyItemInserted(0)

                            callRanking(getPrevious = true, showLoader = false)

                            log("call previous")
                        } else if (pastVisibleItems + visibleItemCount == totalItemCount) {
                            // The next page is requested only if it starts within the total. For
                            // example, with page size 100 and totalSize 250, a max loaded offset
                            // of 100 gives 200 ≤ 250, so a load starts. A max loaded offset of 200
                            // gives 300 > 250, so nothing loads.
                            if (offsetList.max()!! + nbMaxResult <= totalSize) {
                                isLoading = true

                                removeLoader()

                                allList.add(RankingLoaderSerie())

                                adapter.notifyItemInserted(allList.size - 1)

                                callRanking(showLoader = false)

                                log("call next")
                            }
                        }
                    }
                }
            }
        })

        binding.fragKnockoutRankingFriendRv.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(rv: RecyclerView, x: Int, y: Int) {
                updateScrollButtons()
            }
        })
    }

    /**
     * Removes the first loader row found, if any, and tells the all-players adapter about the
     * removed position.
     */
    private fun removeLoader() {
        val index = allList.indexOfFirst { it is RankingLoaderSerie }

        if (index != -1) {
            allList.removeAt(index)

            adapter.notifyItemRemoved(index)
        }
    }

    /**
     * Links the tab bar to a two-page pager and moves a separate indicator view by changing its
     * left margin. It also selects the starting tab given in the arguments.
     */
    private fun initTabLayout() {

        val margin = resources.getDimension(R.dimen.dp4)
        indicatorWidth = resources.getDimension(R.dimen.dp126).toInt()
        binding.fragKnockoutRankingTablayout.setupWithViewPager(binding.fragKnockoutRankingPager)

        knockoutRankingPagerAdapter = KnockoutRankingPagerAdapter(
            binding.fragKnockoutRankingRv,
            binding.fragKnockoutRankingFriendRv
        )
        binding.fragKnockoutRankingPager.adapter = knockoutRankingPagerAdapter

        binding.fragKnockoutRankingPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateScrollButtons()
                val param =
                    binding.fragKnockoutRankingTablayoutIndicator.layoutParams as ConstraintLayout.LayoutParams

                // The indicator follows the swipe. For example, with indicatorWidth 300 px, a
                // margin of 10 px, position 0 and positionOffset 0.5, the left margin becomes 0.5
                // × 300 + 10 = 160 px.
                param.leftMargin =
                    (((position + positionOffset) * indicatorWidth)).toInt() + margin.toInt()
                binding.fragKnockoutRankingTablayoutIndicator.layoutParams = param

                // Calls the fragment's own onPageSelected on every scroll step. This is what
                // triggers the lazy friends load as soon as page 1 is reached.
                this@KnockoutRankingFragment.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {}
        })

        // Both posted blocks run on a later main-thread pass, after the tab below has been
        // selected. Each places the indicator and the pager on the selected tab.
        binding.fragKnockoutRankingTablayout.post {
            val param =
                binding.fragKnockoutRankingTablayoutIndicator.layoutParams as ConstraintLayout.LayoutParams

            param.leftMargin = binding.fragKnockoutRankingTablayout.selectedTabPosition * indicatorWidth + margin.toInt()
            binding.fragKnockoutRankingTablayoutIndicator.layoutParams = param
            binding.fragKnockoutRankingPager.currentItem = binding.fragKnockoutRankingTablayout.selectedTabPosition
        }

        val myPositionTab = binding.fragKnockoutRankingTablayout.getTabAt(tabPosition)
        myPositionTab?.select()

        binding.fragKnockoutRankingTablayout.post {
            val param =
                binding.fragKnockoutRankingTablayoutIndicator.layoutParams as ConstraintLayout.LayoutParams

            param.leftMargin = binding.fragKnockoutRankingTablayout.selectedTabPosition * indicatorWidth + margin.toInt()
            binding.fragKnockoutRankingTablayoutIndicator.layoutParams = param
            binding.fragKnockoutRankingPager.currentItem = binding.fragKnockoutRankingTablayout.selectedTabPosition
        }

        // If the fragment opens directly on the friends tab, this starts the friends request,
        // because no page scroll may happen to trigger it.
        onPageSelected(tabPosition)

        initCenterOnPlayerBtn()
    }

    private fun initCenterOnPlayerBtn() {
        binding.fragKnockoutRankingFabOnMe.post {
            if (isAdded)
                updateCenterOnPlayerBtnImage()
        }
    }

    /**
     * Shows the current session player's avatar on the center-on-me button.
     */
    private fun updateCenterOnPlayerBtnImage() {
        binding.fragKnockoutRankingFabOnMe.setPlayerAvatar(PlayerLight(CurrentSession.getPlayerInfo()), false, false)
    }

    /**
     * Requests the friends list only when a non-first page is showing, nothing is loaded yet, and
     * no request has been made. The friends request ignores offset and always asks for 100 rows.
     */
    private fun onPageSelected(position: Int) {
        if (position != 0 && friendList.size == 0 && !isFriendCalled) {
            isFriendCalled = true
            isLoading = true
            callRanking(isFriend = true)
        }
    }

    /**
     * Updates both floating buttons for whichever tab the pager shows, using that tab's list and
     * stored player position.
     */
    private fun updateScrollButtons() {
        val layoutManager : CenterLayoutManager
        val currentUserPosition : Int

        if(binding.fragKnockoutRankingPager.currentItem == 1) {
            layoutManager =
                binding.fragKnockoutRankingFriendRv.layoutManager as CenterLayoutManager

            currentUserPosition = currentUserPositionInListFriend
        } else {
            layoutManager =
                binding.fragKnockoutRankingRv.layoutManager as CenterLayoutManager

            currentUserPosition = currentUserPositionInListAll
        }

        val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // The center-on-me button shows when a registered player is not in the loaded rows, so
        // tapping can fetch their page. It also shows when the player's row lies outside the
        // visible window. For example, with first visible 10 and 8 visible children, index 20
        // shows the button and index 15 hides it.
        val visibleItemCount = layoutManager.childCount

        // user button
        if ((registered && currentUserPosition == -1) || (currentUserPosition != -1 && ((currentUserPosition < pastVisibleItem || currentUserPosition > pastVisibleItem + visibleItemCount)))) {
            binding.fragKnockoutRankingFabOnMe.show()

        } else {
            binding.fragKnockoutRankingFabOnMe.hide()
        }

        // top button
        binding.fragKnockoutRankingFab.isGone = pastVisibleItem == 0

        // The click listeners are set again on every call, so each tap goes to the current
        // handlers.
        binding.fragKnockoutRankingFab.invalidate()
        binding.fragKnockoutRankingFab.setOnClickListener{
            onBtnGoToTopClicked()
        }

        binding.fragKnockoutRankingFabOnMe.invalidate()
        binding.fragKnockoutRankingFabOnMe.setOnClickListener{
            onBtnCenterOnPlayerClicked()
        }
    }

    /**
     * On the all-players tab, the first page may not be loaded. If the last served offset is not
     * 0, or the list is empty, the list is cleared and reloaded from offset 0. Otherwise, and
     * always on the friends tab, it just scrolls to the top.
     */
    private fun onBtnGoToTopClicked() {
        val mOffset = offset
        val recyclerView : RecyclerView
        val currentAdapter : RankingViewAdapter

        if(binding.fragKnockoutRankingPager.currentItem == 1) {
            recyclerView = binding.fragKnockoutRankingFriendRv
            currentAdapter = recyclerView.adapter as RankingViewAdapter
        } else {
            recyclerView = binding.fragKnockoutRankingRv
            currentAdapter = recyclerView.adapter as RankingViewAdapter
        }

        if (binding.fragKnockoutRankingPager.currentItem != 1 && (mOffset != 0 || currentAdapter.getListUsed().isEmpty())) {
            clearRecyclerViewContent(currentAdapter)
            isLoading = true
            callRanking(withNewOffset = 0)
        } else
            recyclerView.smoothScrollToPosition(0)

        updateScrollButtons()
    }

    /**
     * Clears allList and the adapter's list, then tells the adapter that the counted range is
     * gone. The count is read after allList has been cleared.
     */
    private fun clearRecyclerViewContent(currentAdapter: RankingViewAdapter?) {

        synchronized(this) {
            allList.clear()

            val size = currentAdapter?.getListUsed()?.size ?: 0

            currentAdapter?.getListUsed()?.clear()
            currentAdapter?.notifyItemRangeRemoved(0, size)
        }
    }

    /**
     * On the all-players tab, when the player's row is not loaded, the list is cleared and the
     * page around the player is requested with offset -1. updateListResults then scrolls to that
     * row. Otherwise it smooth-scrolls to the stored index, if the player is in the list.
     */
    private fun onBtnCenterOnPlayerClicked() {
        val recyclerView : RecyclerView
        val currentAdapter : RankingViewAdapter
        val currentUserPosition : Int

        if(binding.fragKnockoutRankingPager.currentItem == 1) {
            recyclerView = binding.fragKnockoutRankingFriendRv
            currentAdapter = recyclerView.adapter as RankingViewAdapter
            currentUserPosition = currentUserPositionInListFriend
        } else {
            recyclerView = binding.fragKnockoutRankingRv
            currentAdapter = recyclerView.adapter as RankingViewAdapter
            currentUserPosition = currentUserPositionInListAll
        }

        if (binding.fragKnockoutRankingPager.currentItem == 0 && currentUserPosition == -1) {
            clearRecyclerViewContent(currentAdapter)

            isLoading = true
            callRanking(withNewOffset = -1)
        } else {
            if (currentUserPosition >= 0) {
                recyclerView.smoothScrollToPosition(currentUserPosition)
            }
        }

        updateScrollButtons()
    }

    /**
     * Sets the final or temporary result title. The federation image and gradient are applied only
     * when header colors were passed and the array is not empty.
     */
    private fun initHeader() {
        binding.fragKnockoutRankingHeaderView.setTitle(getString(if (finished) R.string.Result else R.string.temporaryResult))
        colorsHeader?.let { colors ->
            if(colors.isNotEmpty()) {
                binding.fragKnockoutRankingHeaderView.setImageResource(R.drawable.bg_img_sat)
                binding.fragKnockoutRankingHeaderView.setFederationGradient(colors)
            }
        }
    }

    /**
     * Works out the offset and page size, then sends the ranking request. Nothing is sent once the
     * fragment is detached. Callers that page set isLoading before calling.
     */
    private fun callRanking(isFriend : Boolean = false, getPrevious : Boolean = false, withNewOffset: Int? = null, showLoader : Boolean = true) {
        if (isAdded) {

            // A fixed start such as 0 or -1 resets the loaded-page record, so the reply becomes
            // the only known page.
            if (withNewOffset != null) {
                offsetList.clear()
                offset = withNewOffset
            } else {
                // A previous page ends where the lowest loaded page begins. For example, with a
                // min of 300, the request is offset 200 with size 100. With a min of 40, the page
                // size shrinks to 40 and the offset becomes 0, so rows are not fetched twice.
                if (getPrevious) {
                    if (offsetList.min()!! < nbMaxResult) {
                        nbMaxResult = offsetList.min()!!
                        offset = 0
                    } else
                        offset = offsetList.min()!! - nbMaxResult
                } else {
                    // A next page starts one full page after the highest loaded offset. For
                    // example, a max of 200 gives offset 300. With an empty list, the current
                    // offset is kept, as on the first load.
                    nbMaxResult = 100
                    if (offset != -1 && allList.size > 0)
                        offset = offsetList.max()!! + nbMaxResult

                }
            }

            if (showLoader)
                splashON()

            val params = Bundle()
            params.putString("sessionId", CurrentSession.getSessionID())
            params.putLong("tournamentId", tournamentId)
            params.putBoolean("friends", isFriend)
            params.putBoolean("excludePodium",false)
            params.putBoolean("previous", getPrevious)
            // The friends request ignores paging and always asks for offset -1 with size 100.
            if (isFriend) {
                params.putInt("offset", -1)
                params.putInt("size", 100)
            } else {
                params.putInt("offset", offset)
                params.putInt("size", nbMaxResult)
            }

            // The request runs with these params, and its reply comes back to this fragment
            // through the activity handler as a GET_KNOCKOUT_TOURNAMENT_RANKING message.
            Communicator(
                false,
                params,
                parent.handler,
                URL.Url.GETKNOCKOUTTOURNAMENTRANKING,
                INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_RANKING,
                activity,
                object : TypeReference<FbResponse<KnockoutTournamentRanking>>() {}
            ).start()
        }
    }

    /**
     * The message's what value is used as an index into INTERNAL_MESSAGES. The loading overlay is
     * turned off before the payload is read. A missing or wrongly typed payload leaves the lists
     * and isLoading unchanged.
     */
    override fun onHandle(msg: Message?) {
        when (INTERNAL_MESSAGES.values()[msg!!.what]) {
            INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_RANKING -> {
                splashOFF()

                // From API 33 the typed getSerializable overload is used. Older versions fall back
                // to a safe cast of the untyped result.
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", KnockoutTournamentRanking::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? KnockoutTournamentRanking
                }

                rsp?.let { response ->
                    if (msg.data.getBoolean("friends")) {
                        // Friends rows are appended and the adapter is fully refreshed. The
                        // friends list loads only once, so there is no merge by offset.
                        friendList.addAll(response.ranking)
                        adapterFriend.notifyDataSetChanged()
                        currentUserPositionInListFriend =
                            getUserPositionInCurrentRanking(binding.fragKnockoutRankingFriendRv)
                        isLoading = false
                        updateScrollButtons()
                    } else {
                        // Records the offset the server actually served, which can differ from the
                        // one asked, such as -1. Later previous and next offsets are computed from
                        // this record.
                        offsetList.add(response.offset)
                        offset = response.offset

                        updateListResults(
                            response.ranking,
                            response.size,
                            msg.data.getInt("offset"),
                            msg.data.getBoolean("previous")
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Merges one page into allList. Older pages go on top and newer pages at the bottom, and the
     * player's stored index is recomputed. It clears isLoading, after a posted scroll when the
     * page was requested with offset -1.
     */
    private fun updateListResults(
        listRankingPlayer: List<KnockoutRankingPlayer>,
        totalSize: Int,
        offsetAsked: Int,
        isPrevious: Boolean
    ) {
        this.totalSize = totalSize
        val rv = binding.fragKnockoutRankingRv
        currentUserPositionInListAll = getUserPositionInCurrentRanking(rv)

        // Takes out the loader row inserted by the scroll listener before adding any rows, so
        // indices are counted without it.
        removeLoader()

        if (listRankingPlayer.isNotEmpty()) {
            // Drops a lone empty-state item so that real rows do not follow it.
            if (allList.size == 1 && allList.first() is RankingEmpty)
                allList.clear()

            val size = allList.size

            if (size > 0) {
                if (isPrevious) {
                    allList.addAll(0, listRankingPlayer)

                    // The rows are prepended at 0. The row that was first before the insert, now
                    // at listRankingPlayer.size, is also rebound. For example, 100 new rows move
                    // the old top row to index 100.
                    adapter.notifyItemRangeInserted(0, listRankingPlayer.size)
                    adapter.notifyItemChanged(listRankingPlayer.size)
                } else {
                    allList.addAll(listRankingPlayer)

                    adapter.notifyItemRangeInserted(size, listRankingPlayer.size)
                }
            } else {
                // The list was empty, as after a clear or on the first load, so it is replaced and
                // fully refreshed.
                allList.clear()
                allList.addAll(listRankingPlayer)
                adapter.notifyDataSetChanged()
            }
        } else if (allList.isEmpty()) {
            // An empty page with nothing loaded shows a single empty-state item instead of a blank
            // list.
            allList.add(RankingEmptySerie())
        }

        // Recomputed after the merge, because prepended rows shift the player's index by the size
        // of the new page.
        currentUserPositionInListAll = getUserPositionInCurrentRanking(rv)

        // An offset of -1 asks for the page around the current player: scroll to them
        if (offsetAsked == -1) {
            binding.fragKnockoutRankingRv.post {
                // If the player is not in the returned page, or the fragment is gone by then,
                // no scroll happens, but loading is still marked as finished.
                if (isAdded && !isRemoving && currentUserPositionInListAll >= 0) {
                    // An offset of 0 aligns the player's row with the top edge of the list.
                    val halfRecyclerViewHeight = 0

                    val layoutManager =
                        binding.fragKnockoutRankingRv.layoutManager as CenterLayoutManager

                    layoutManager.scrollToPositionWithOffset(
                        currentUserPositionInListAll, halfRecyclerViewHeight
                    )
                }

                isLoading = false
            }
        } else {
            isLoading = false
        }

        updateScrollButtons()
    }

    /**
     * Returns the first index in the adapter's filtered list whose player ID matches the session
     * player, or -1. The matched row is stored in currentUserRankingAll whichever list is
     * searched.
     */
    private fun getUserPositionInCurrentRanking(
        recyclerView: RecyclerView
    ): Int {

        var position = -1

        val adapterRv = recyclerView.adapter as RankingViewAdapter

        for ((index, value: KnockoutRankingPlayer) in adapterRv.getListFiltered().withIndex()) {
            if (value.player.playerID == CurrentSession.getPlayerInfo().playerID) {
                currentUserRankingAll = value

                position = index
                break
            }
        }

        return position
    }

    /**
     * Sets the menu activity's toolbar state for this screen. Other parent types are left
     * unchanged.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity).set_currentTab(SCREEN.KNOCKOUT_RANKING)
        }
    }

    override fun onAvatarClick(playerId: Long, pseudo: String) {
        ouvrirCarteDeVisite(playerId, pseudo)
    }

    /**
     * Opens the knockout table for the clicked player, passing on the tournament, round, match and
     * registration context received in this fragment's arguments.
     */
    override fun showResult(playerId: Long, pseudo: String) {
        val screen = SCREEN.KNOCKOUT_TABLE
        val bundle = Bundle()

        bundle.putLong("tournamentId", tournamentId)
        bundle.putInt("nbRound", nbRound)
        bundle.putInt("currentRound", currentRound)
        bundle.putBoolean("register", registered)
        bundle.putLong("matchId", matchId)
        bundle.putLong("playerId", playerId)
        bundle.putString("pseudo", pseudo)
        bundle.putString("subscriptionPlanRequired", subscriptionPlanRequired)
        bundle.putString("name", matchName)
        // The header colors are copied again from this fragment's arguments, not from the
        // converted colorsHeader field.
        bundle.putStringArrayList("colorsHeader", arguments?.getStringArrayList("colorsHeader"))

        switchToScreen(screen, bundle)
    }

    /**
     * Two fixed pages: page 0 is the all-players list and page 1 is the friends list. Each page
     * object is the existing RecyclerView from the binding.
     */
    inner class KnockoutRankingPagerAdapter(
        private val rv: RecyclerView,
        private val friendsRv: RecyclerView
    ): PagerAdapter() {
        /**
         * Returns an existing view instead of creating one, so the scroll listeners and adapters
         * set in initRecycler stay attached.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return if (position == 0) rv else friendsRv
        }

        /**
         * The page object is the view itself, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return 2
        }
    }
}
