/*
 * Shows the ranking of every player for one deal in a ViewPager of up to three pages: all players,
 * rows grouped by contract, and followed players. Each page is a RecyclerView with its own
 * EndOfDealAllContractsAdapter built over that page's list. Selecting a page clears its list and
 * calls callGetResultForDeal, which sends a request through Communicator carrying the offset, the
 * page size and the two flags that identify the page. The answer comes back in onHandle as a
 * GET_RESULT_FOR_DEAL message. There the rows are wrapped in EndOfDealAllContractsData and
 * appended or prepended according to isToUP, and scrolling to either end of the players or
 * contracts list fetches the next or previous 100 rows, tracked by offset and offsetList and
 * serialised by isLoading. The fragment registers with its parent activity for messages only
 * between onResume and onPause.
 */
package com.seldalin.funbridge.screens.results

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.FunBridgeLoginActivity
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CacheEntame
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetResultForDealResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.popups.ranking.TargetPlayersDialogFragment
import com.seldalin.funbridge.screens.results.adapter.endofdealallcontracts.EndOfDealAllContractsAdapter
import com.seldalin.funbridge.screens.results.adapter.endofdealallcontracts.EndOfDealAllContractsListener
import com.seldalin.funbridge.screens.results.model.EndOfDealAllContractsData
import com.seldalin.funbridge.screens.results.model.LoaderEndOfDealAllContracts
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.CenterLayoutManager
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton
import com.seldalin.funbridge.viewutils.ranking.TargetPlayerView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerInfo
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.ResultTournamentPlayer
import com.seldalin.funbridge.webservices.Tournament

import kotlin.math.max
import kotlin.math.min

/**
 * Receives callbacks from three sources through its overrides: handler messages from the parent
 * activity (onHandle), row actions (launchVisitCard, viewGame) and the target-player choice
 * (onSeeButtonClick). All of them feed the same paging fields declared below.
 */
class EndOfDealAllContractsFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    EndOfDealAllContractsListener, TargetPlayersDialogFragment.OnTargetPopupClickListener {

    /**
     * Identifier of the deal, sent with every result request. It is read from the arguments and
     * rewritten by callGetResultForDeal with the value passed in, which in this file is always
     * this same field.
     */
    private var dealIDstr: String? = null
    /**
     * The player's own result for the deal, from the arguments. Its dealIndex feeds the header
     * title. Every reload is skipped while it is null, because each call to callGetResultForDeal
     * is wrapped in resultDeal?.let.
     */
    private var resultDeal: ResultDeal? = null
    private var tournament: Tournament? = null
    /**
     * Starts at 1 and is replaced by the argument, then by the tournament's categoryID on each
     * accepted response. The value 43 hides the friends tab, cuts the pager to two pages and
     * enables the session player update in onHandle. The value 20 enables the target player
     * display.
     */
    private var categoryID = 1L

    /**
     * Index of the page whose data is loaded, or -1 before any page has loaded. onResume uses -1
     * to pick the first tab. onPageSelected compares against it, so a page is reloaded only when
     * the index changes.
     */
    private var currentPageSelected = -1
    /**
     * Row index of the current user in the players, contracts and friends lists respectively, or
     * -1 when that row is not loaded. updateScrollButtons and onBtnCenterOnPlayerClicked read the
     * entry that matches the visible page.
     */
    private var currentUserPositionInListPlayers = -1
    private var currentUserPositionInListContracts = -1
    private var currentUserPositionInListFriends = -1
    /**
     * Value of the IndexResultPlayer attribute from the latest response, or -1 if none has been
     * parsed. It is passed into every row and used directly as the user's row index on the
     * contracts page.
     */
    private var currentDealPosition = -1

    /**
     * Rank taken from the tournament's resultPlayer. When it is not -1, the center button stays
     * visible even though the user's row is not loaded, except on the contracts page.
     */
    private var currentRankPlayer = -1
    /**
     * Passed into every EndOfDealAllContractsData. The default 2 is replaced by the tournament's
     * resultType on each accepted response.
     */
    private var resultType = 2
    private var currentContract: String? = null
    /**
     * Offset of the most recently loaded page. The value -1 is a sentinel: it is sent to the
     * server as is, and a response to an offset of -1 makes onHandle jump to the user, target or
     * contract row. The scroll listeners move offset by nbMaxResult before they request.
     */
    private var offset = -1
    /**
     * Offsets of every page held in the current list, in load order. Its minimum and maximum mark
     * the first and last loaded pages, so paging up and down is computed from them rather than
     * from offset. It is cleared whenever the list is rebuilt from scratch.
     */
    private var offsetList: MutableList<Int> = mutableListOf()
    /**
     * Total row counts reported by the server for each page. A scroll listener keeps paging only
     * while its total exceeds the number of entries in its list.
     */
    private var sizeOfPlayers = 0
    private var sizeOfContracts = 0
    private var sizeOfFriends = 0
    /**
     * Together these two flags name the page being loaded: both false for players, groupByContract
     * for contracts, followed for friends. They are sent with each request and compared with the
     * values returned with the response, so stale results can be dropped.
     */
    private var followed = false
    private var groupByContract = false
    /**
     * True while a result request is outstanding. Both scroll listeners check it, so only one
     * paging request runs at a time.
     */
    private var isLoading = false
    /**
     * Direction of the next page. True appends the response after the loaded rows; false inserts
     * it before them. The scroll listeners set it, and the other reload paths leave it unchanged.
     */
    private var isToUP = true
    /**
     * Target players from the latest response. currentTarget is the one shown in the tablet card;
     * the card keeps it across responses and falls back to the first entry when it is null.
     */
    private var targetList: MutableList<ResultDeal> = mutableListOf()
    private var currentTarget: ResultDeal? = null
    /**
     * Argument that makes the first resume open the contracts tab instead of the players tab.
     */
    private var displayContractsRanking = false
    /**
     * Width in pixels of one tab's slot for the indicator, computed once the tab layout has been
     * laid out. Until then it stays 0, which collapses the indicator.
     */
    private var indicatorWidth = 0

    private lateinit var header: HeaderView
    private lateinit var tabLayout: TabLayout
    private lateinit var tabFriend: NexaBold
    private lateinit var indicatorView: View
    private lateinit var viewPager: ViewPager
    private lateinit var playersContainer: ViewGroup
    private lateinit var playersRv: RecyclerView
    private lateinit var contractsContainer: ViewGroup
    private lateinit var contractsRv: RecyclerView
    private lateinit var friendsContainer: ViewGroup
    private lateinit var friendsRv: RecyclerView
    private lateinit var goToTopBtn: FBFloatingActionButton
    private lateinit var centerOnPlayerBtn: AvatarView
    /**
     * Floating target view used on phones. On tablets the inline card fields below are used
     * instead.
     */
    private var targetPlayerView: TargetPlayerView? = null

    /**
     * Views of the tablet target card and its legend. They are nullable because findViewById
     * returns null when the inflated layout lacks those ids. Every use goes through ?., so a
     * layout without the card simply skips them.
     */
    private var rankLegend: TextView? = null
    private var playerLegend: TextView? = null
    private var contractLegend: TextView? = null
    private var declarerLegend: TextView? = null
    private var entameLegend: TextView? = null
    private var levLegend: TextView? = null
    private var scoreLegend: TextView? = null
    private var resultLegend: TextView? = null
    private var targetCard: MaterialCardView? = null
    private var rank: TextView? = null
    private var playerContainer: LinearLayout? = null
    private var avatar: AvatarView? = null
    private var pseudo: TextView? = null
    private var chevron: ImageView? = null
    private var contract: ImageView? = null
    private var declarer: TextView? = null
    private var entameIV: ImageView? = null
    private var lev: TextView? = null
    private var score: TextView? = null
    private var result: TextView? = null

    /**
     * One adapter per page. The scroll listeners, onHandle and removeLoader each pick the adapter
     * that matches the current flags.
     */
    private var endOfDealAllContractsFriendsAdapter: EndOfDealAllContractsAdapter? = null
    private var endOfDealAllContractsPlayersAdapter: EndOfDealAllContractsAdapter? = null
    private var endOfDealAllContractsAdapter: EndOfDealAllContractsAdapter? = null
    /**
     * Row lists for the three pages. Entries are EndOfDealAllContractsData rows plus at most one
     * LoaderEndOfDealAllContracts placeholder while a page is being fetched, hence the element
     * type Any.
     */
    private var playersList = arrayListOf<Any>()
    private var contractsList = arrayListOf<Any>()

    private var friendsList = arrayListOf<Any>()

    /**
     * Player ids of the current targets, handed to all three adapters when they are created.
     * onHandle clears and refills this same list instead of assigning a new one.
     */
    private val targetIdList: MutableList<Long> = mutableListOf()

    companion object {
        // Page size: the number of rows requested per call, and the step by which offset moves
        // when paging.
        private const val nbMaxResult = 100
    }

    /**
     * Inflates the layout and reads the arguments; views are looked up later in initView so
     * onConfigurationChanged can repeat the lookup. On API 33 and later the class-typed
     * getSerializable overload is used. Otherwise a cast with as? yields null for a missing or
     * mistyped value.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        global = inflater.inflate(
            R.layout.fragment_end_of_deal_all_contracts, container, false)
        dealIDstr = requireArguments().getString("dealIDstr")
        resultDeal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable("resultDeal", ResultDeal::class.java)
        } else {
            requireArguments().getSerializable("resultDeal") as? ResultDeal
        }
        categoryID = requireArguments().getLong("categoryID")
        tournament = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable("tournament", Tournament::class.java)
        } else {
            requireArguments().getSerializable("tournament") as? Tournament
        }
        // getBoolean already returns false for a missing key, so the containsKey check gives the
        // same result either way.
        displayContractsRanking = requireArguments().containsKey("displayContractsRanking") && requireArguments().getBoolean("displayContractsRanking")

        return global
    }

    /**
     * Binds views and listeners once the view exists. No request is sent directly from here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Registers for handler messages before selectTab, whose request is answered through onHandle.
     * The first resume opens tab 1 or tab 0. Later resumes reselect the page already shown, which
     * does nothing because selectTab ignores the current page.
     */
    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        if (currentPageSelected == -1) {
            selectTab(if (displayContractsRanking) 1 else 0)
        } else {
            selectTab(currentPageSelected)
        }
    }

    /**
     * Stops receiving messages while paused, so responses that arrive during that time are not
     * applied to this fragment.
     */
    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    /**
     * Rebuilds the layout in place when the configuration changes. The old views are removed, the
     * layout is inflated into the same root, and initView looks everything up again. The row lists
     * and paging state are fragment fields, so loaded rows survive, and initRecyclers wraps them
     * in new adapters.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val rootView = view
        rootView?.let { viewGroup ->
            if (viewGroup is ViewGroup) {
                viewGroup.removeAllViewsInLayout()
                global = getLayoutInflater().inflate(R.layout.fragment_end_of_deal_all_contracts, viewGroup, false)
                viewGroup.addView(global)
                initView()
            }
        }
    }

    /**
     * Sets the toolbar state of whichever of the two host activity types is showing this fragment.
     * Any other host is left unchanged.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity).set_currentTab(SCREEN.END_OF_DEAL_ALL_CONTRACTS)
        } else if (parent is FunBridgeLoginActivity) {
            (parent as FunBridgeLoginActivity).isBack = true
            (parent as FunBridgeLoginActivity).isBackTextVisible = true
            (parent as FunBridgeLoginActivity).isBackBlue = false
        }
    }

    /**
     * Looks up every view, builds the three recyclers, and wires the tab indicator, pager and
     * scroll listeners. It runs from onViewCreated and again after each configuration change, so
     * every listener it adds belongs to the freshly inflated views.
     */
    private fun initView() {
        // config
        val indicatorMargin = resources.getDimension(R.dimen.dp8)
        val indicatorLeftRightMargin = resources.getDimension(R.dimen.dp4)

        // views
        targetCard = global.findViewById(R.id.end_of_deal_all_contracts_card_target)
        rankLegend = global.findViewById(R.id.end_of_deal_all_contracts_legend_rank)
        playerLegend = global.findViewById(R.id.end_of_deal_all_contracts_legend_player)
        contractLegend = global.findViewById(R.id.end_of_deal_all_contracts_legend_contract)
        declarerLegend = global.findViewById(R.id.end_of_deal_all_contracts_legend_decl)
        entameLegend = global.findViewById(R.id.end_of_deal_all_contracts_legend_entame)
        levLegend = global.findViewById(R.id.end_of_deal_all_contracts_legend_lev)
        scoreLegend = global.findViewById(R.id.end_of_deal_all_contracts_legend_score)
        resultLegend = global.findViewById(R.id.end_of_deal_all_contracts_legend_result)

        rank = global.findViewById(R.id.end_of_deal_all_contracts_other_rank)
        playerContainer = global.findViewById(R.id.end_of_deal_all_contracts_other_player_container)
        avatar = global.findViewById(R.id.end_of_deal_all_contracts_other_player_avatar)
        pseudo = global.findViewById(R.id.end_of_deal_all_contracts_other_player_pseudo)
        chevron = global.findViewById(R.id.end_of_deal_all_contracts_other_player_chevron)
        contract = global.findViewById(R.id.end_of_deal_all_contracts_other_contract)
        declarer = global.findViewById(R.id.end_of_deal_all_contracts_other_decl)
        entameIV = global.findViewById(R.id.end_of_deal_all_contracts_other_entame_iv)
        lev = global.findViewById(R.id.end_of_deal_all_contracts_other_lev)
        score = global.findViewById(R.id.end_of_deal_all_contracts_other_score)
        result = global.findViewById(R.id.end_of_deal_all_contracts_other_result)

        // Just below, the header is titled with the deal index over the tournament's deal count,
        // or with a fixed ranking string when categoryID is 43.
        header = global.findViewById(R.id.end_of_deal_all_contracts_header)
        tabLayout = global.findViewById(R.id.end_of_deal_all_contracts_tablayout)
        tabFriend = global.findViewById(R.id.end_of_deal_all_contracts_tab_3)
        indicatorView = global.findViewById(R.id.end_of_deal_all_contracts_tablayout_indicator)
        viewPager = global.findViewById(R.id.end_of_deal_all_contracts_pager)
        playersContainer = global.findViewById(R.id.end_of_deal_all_contracts_players_container)
        playersRv = global.findViewById(R.id.end_of_deal_all_contracts_players_recycler)
        contractsContainer = global.findViewById(R.id.end_of_deal_all_contracts_container)
        contractsRv = global.findViewById(R.id.end_of_deal_all_contracts_contracts_recycler)
        friendsContainer = global.findViewById(R.id.end_of_deal_all_contracts_friends_container)
        friendsRv = global.findViewById(R.id.end_of_deal_all_contracts_friends_recycler)
        goToTopBtn = global.findViewById(R.id.end_of_deal_all_contracts_go_to_top_btn)
        centerOnPlayerBtn = global.findViewById(R.id.end_of_deal_all_contracts_center_on_player_btn)
        targetPlayerView = global.findViewById(R.id.end_of_deal_all_contracts_target_btn)

        // header
        header.setTitle(
            if (categoryID == 43L) getString(R.string.rankingfortournament) else "${getString(R.string.Deal)} ${resultDeal?.dealIndex}/${tournament?.countDeal} - ${getString(R.string.Ranking)}"
        )


        // configure tabLayout & viewpager
        initRecyclers()
        // Category 43 hides the third tab label, and the pager adapter's getCount returns 2 for
        // the same category, so tabs and pages match.
        tabFriend.visibility = if (categoryID == 43L) View.GONE else View.VISIBLE
        // With the tab layout bound to the pager, a tab tap changes the page. That fires
        // onPageScrolled and, through it, the fragment's onPageSelected.
        tabLayout.setupWithViewPager(viewPager)
        // Posted so the tab layout already has its margins and tab count when the width is
        // computed.
        tabLayout.post {
            val display = DisplayMetrics()
            if (null != parent) {
                parent.windowManager?.let {
                    if (null != it.defaultDisplay) {
                        it.defaultDisplay.getMetrics(display)
                    }
                }
            }
            context?.let {
                // Picks the shorter side in portrait and the longer side in landscape, so the
                // width matches the orientation even if the reported metrics do not.
                var displayWidth = if (resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    min(display.widthPixels,display.heightPixels)
                } else {
                    max(display.widthPixels,display.heightPixels)
                }
                // Worked example: a 1080 px portrait width, a 16 px side margin on the tab layout
                // and dp8 resolving to 24 px give 1080 - 32 - 24 = 1024. With three tabs, integer
                // division makes each indicator slot 341 px.
                displayWidth -= (tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?.times(2) ?: 0
                displayWidth -= indicatorMargin.toInt()
                indicatorWidth = displayWidth / tabLayout.tabCount
            }
            // The indicator is sized to one slot with dp4 margins on both sides. After this, its
            // position is driven only through leftMargin.
            val indicatorLayoutParams: ConstraintLayout.LayoutParams = indicatorView.layoutParams as ConstraintLayout.LayoutParams
            indicatorLayoutParams.width = indicatorWidth
            indicatorLayoutParams.setMargins(indicatorLeftRightMargin.toInt(), 0, indicatorLeftRightMargin.toInt(), 0)
            indicatorView.layoutParams = indicatorLayoutParams
        }

        // All pages stay alive. With at most three pages and an off-screen limit of 2, every page
        // is within range of the current one, so destroyItem is not reached while swiping.
        viewPager.adapter = EndOfDealAllContractsPagerAdapter()
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Runs on every scroll frame. It refreshes the buttons for the page being shown
                // and slides the indicator.
                updateScrollButtons()
                val indicatorLayoutParams: ConstraintLayout.LayoutParams =
                    indicatorView.layoutParams as ConstraintLayout.LayoutParams
                // The indicator follows the swipe fractionally. At position 0 with offset 0.5 and
                // a 341 px slot, it sits 170 px plus the dp4 margin from the left.
                indicatorLayoutParams.leftMargin = ((position + positionOffset) * indicatorWidth).toInt() + indicatorLeftRightMargin.toInt()
                indicatorView.layoutParams = indicatorLayoutParams
                // The listener's own onPageSelected is left empty and loading is triggered from
                // here instead. The fragment's onPageSelected ignores repeated calls for the page
                // already selected, so only a change of position starts a request.
                this@EndOfDealAllContractsFragment.onPageSelected(position)
                // The target view is hidden on any page movement. onHandle shows it again only
                // when the players page is loaded.
                targetPlayerView?.hide()
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // This handles endless paging in both directions. It runs only while more players exist
        // than are loaded and no request is in flight. Reaching the top while the lowest loaded
        // offset is above 0 loads the page above. Reaching the bottom loads the next page.
        playersRv.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
                // isAdded guards against callbacks after detach. The size check stops paging once
                // the list holds as many entries as the server's total.
                if (isAdded && !isLoading && sizeOfPlayers > playersList.size) {
                    val layoutManager = (playersRv.layoutManager as CenterLayoutManager)
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // Top of the list with a loaded page above offset 0: a loader is prepended and
                    // the page before the first one is fetched. Example: offsetList [200, 300] and
                    // offset 300 give offset 200, and callGetResultForDeal then requests 100 rows
                    // at 200 - 100 = 100, taken from the minimum of offsetList.
                    if (pastVisibleItem == 0 && (offsetList.minOrNull() ?: 0) > 0) {
                        if (!isLoading) {
                            isLoading = true
                            // Any earlier loader in any list is removed first, so at most one
                            // placeholder is visible.
                            removeLoader()
                            playersList.add(0, LoaderEndOfDealAllContracts())
                            endOfDealAllContractsPlayersAdapter?.notifyItemInserted(0)
                            this@EndOfDealAllContractsFragment.offset -= nbMaxResult
                            isToUP = false
                            resultDeal?.let { callGetResultForDeal(dealIDstr, it) }
                        }
                    } else if (pastVisibleItem + visibleItemCount >= totalItemCount && !isLoading) {
                        // Bottom of the list: a fetch happens only when another page exists past
                        // the current one. Example: offset 200 and 350 players give 300 < 350, so
                        // offset becomes 300 and callGetResultForDeal asks for the maximum of
                        // offsetList plus 100.
                        if (offset + nbMaxResult < sizeOfPlayers) {
                            isLoading = true
                            removeLoader()
                            playersList.add(LoaderEndOfDealAllContracts())
                            endOfDealAllContractsPlayersAdapter?.notifyItemInserted(playersList.size - 1)
                            offset += nbMaxResult
                            isToUP = true
                            resultDeal?.let { callGetResultForDeal(dealIDstr, it) }
                        }
                    }
                }
            }
        })

        // Same two-way paging for the contracts page, bounded by sizeOfContracts. It shares offset
        // and offsetList with the players page, which holds because onPageSelected resets both
        // whenever the page changes.
        contractsRv.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
                if (isAdded && !isLoading && sizeOfContracts > contractsList.size) {
                    val layoutManager = (contractsRv.layoutManager as CenterLayoutManager)
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    if (pastVisibleItem == 0 && (offsetList.minOrNull() ?: 0) > 0) {
                        if (!isLoading) {
                            isLoading = true
                            removeLoader()
                            contractsList.add(0, LoaderEndOfDealAllContracts())
                            endOfDealAllContractsAdapter?.notifyItemInserted(0)
                            offset -= nbMaxResult
                            isToUP = false
                            resultDeal?.let { callGetResultForDeal(dealIDstr, it) }
                        }
                    } else if (pastVisibleItem + visibleItemCount >= totalItemCount && !isLoading) {
                        if (offset + nbMaxResult < sizeOfContracts) {
                            isLoading = true
                            removeLoader()
                            contractsList.add(LoaderEndOfDealAllContracts())
                            endOfDealAllContractsAdapter?.notifyItemInserted(contractsList.size - 1)
                            offset += nbMaxResult
                            isToUP = true
                            resultDeal?.let { callGetResultForDeal(dealIDstr, it) }
                        }
                    }
                }
            }
        })

        // tab indicator position
        tabLayout.post {
            // Once the layout has run, places the indicator under the selected tab and moves the
            // pager to that tab.
            val indicatorLayoutParams: ConstraintLayout.LayoutParams = indicatorView.layoutParams as ConstraintLayout.LayoutParams
            indicatorLayoutParams.leftMargin = tabLayout.selectedTabPosition * indicatorWidth + indicatorLeftRightMargin.toInt()
            indicatorView.layoutParams = indicatorLayoutParams
            viewPager.currentItem = tabLayout.selectedTabPosition
        }

        // target player
        if (isTablette()) {
            // On tablets, restores the inline target card after a rebuild from the targets already
            // held, preferring the one the user picked.
            if (targetList.isNotEmpty() && categoryID == 20L) {
                setTargetPlayerTablet(currentTarget ?: targetList[0])
            }
        }

        initCenterOnPlayerBtn()
    }

    /**
     * Deferred with post so the avatar is set once the button has been laid out. The isAdded check
     * skips it if the fragment was detached by then.
     */
    private fun initCenterOnPlayerBtn() {
        centerOnPlayerBtn.post {
            if (isAdded) updateCenterOnPlayerBtnImage()
        }
    }

    private fun updateCenterOnPlayerBtnImage() {
        // Uses the session's player info, which onHandle may replace for category 43 before
        // calling back here.
        centerOnPlayerBtn.setPlayerAvatar(PlayerLight(CurrentSession.getPlayerInfo()), false, false)
    }

    /**
     * Refreshes both floating buttons for the page shown. The center button shows when the user's
     * row is loaded but off screen, or when it is not loaded while the user has a rank outside the
     * contracts grouping. The go-to-top button shows whenever the first visible row is past 0.
     * Both click listeners are reattached on each call.
     */
    private fun updateScrollButtons() {
        val currentRv: RecyclerView
        var currentUserPosition = 0
        val layoutManager: CenterLayoutManager

        when(viewPager.currentItem) {
            0 -> {
                currentRv = playersRv
                currentUserPosition = currentUserPositionInListPlayers
                layoutManager = currentRv.layoutManager as CenterLayoutManager
            }
            1 -> {
                currentRv = contractsRv
                currentUserPosition = currentUserPositionInListContracts
                layoutManager = currentRv.layoutManager as CenterLayoutManager
            }
            else -> {
                currentRv = friendsRv
                currentUserPosition = currentUserPositionInListFriends
                layoutManager = currentRv.layoutManager as CenterLayoutManager
            }
        }

        val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        // Example: the user at row 150 with first visible row 120 and 10 children gives 150 > 130,
        // so the button shows. At row 125 the row is on screen and the button hides.
        if ((currentUserPosition == -1 && currentRankPlayer != -1 && !groupByContract)|| (currentUserPosition != -1 && (currentUserPosition < pastVisibleItem || currentUserPosition > pastVisibleItem + visibleItemCount))) {
            centerOnPlayerBtn.show()
        } else {
            centerOnPlayerBtn.hide()
        }
        if(pastVisibleItem > 0) {
            goToTopBtn.visibility = View.VISIBLE
        } else {
            goToTopBtn.visibility = View.GONE
        }
        goToTopBtn.invalidate()
        goToTopBtn.setOnClickListener {
            onBtnGoToTopClicked()
        }

        centerOnPlayerBtn.invalidate()
        centerOnPlayerBtn.setOnClickListener {
            onBtnCenterOnPlayerClicked()
        }
    }

    private fun onBtnGoToTopClicked() {
        val currentRv: RecyclerView
        val currentAdapter: EndOfDealAllContractsAdapter
        when(viewPager.currentItem) {
            0 -> {
                currentRv = playersRv
                currentAdapter = playersRv.adapter as EndOfDealAllContractsAdapter
            }
            1 -> {
                currentRv = contractsRv
                currentAdapter = contractsRv.adapter as EndOfDealAllContractsAdapter
            }
            else -> {
                currentRv = friendsRv
                currentAdapter = friendsRv.adapter as EndOfDealAllContractsAdapter
            }
        }

        // offset is the last page loaded, so smooth scrolling is used only when that page is the
        // first one and something is loaded. Otherwise the list is cleared and page 0 is fetched
        // fresh. Example: after paging down once, offset is 100, and a tap reloads from 0 instead
        // of scrolling.
        if (offset == 0 && currentAdapter.getListFiltered().isNotEmpty()) {
            currentRv.smoothScrollToPosition(0)
        } else {
            clearRecyclerViewContent(currentAdapter)
            resultDeal?.let {
                offset = 0
                offsetList.clear()
                callGetResultForDeal(dealIDstr, it)
            }
        }
        updateScrollButtons()
    }

    private fun onBtnCenterOnPlayerClicked() {
        var currentUserPosition = 0
        val currentRv: RecyclerView
        val currentAdapter: EndOfDealAllContractsAdapter

        when(viewPager.currentItem) {
            0 -> {
                currentRv = playersRv
                currentUserPosition = currentUserPositionInListPlayers
                currentAdapter = playersRv.adapter as EndOfDealAllContractsAdapter
            }
            1 -> {
                currentRv = contractsRv
                currentUserPosition = currentUserPositionInListContracts
                currentAdapter = contractsRv.adapter as EndOfDealAllContractsAdapter
            }
            else -> {
                currentRv = friendsRv
                currentUserPosition = currentUserPositionInListFriends
                currentAdapter = friendsRv.adapter as EndOfDealAllContractsAdapter
            }
        }

        // The value -1 means the user's row is not in the list. The list is then cleared and
        // reloaded with offset -1, and onHandle scrolls to the user's row when the response
        // arrives. A row that is loaded is reached by smooth scrolling.
        if (currentUserPosition == -1) {
            clearRecyclerViewContent(currentAdapter)
            resultDeal?.let {
                offset = -1
                offsetList.clear()
                callGetResultForDeal(dealIDstr, it)
            }
        } else if (currentUserPosition >= 0) {
            currentRv.smoothScrollToPosition(currentUserPosition)
        }
        updateScrollButtons()
    }

    @Synchronized
    private fun clearRecyclerViewContent(currentAdapter: EndOfDealAllContractsAdapter?) {
        val oldListSize = currentAdapter?.getList()?.size ?: 0
        currentAdapter?.getList()?.clear()
        currentAdapter?.notifyItemRangeRemoved(0, oldListSize)
    }

    /**
     * Gives each recycler a CenterLayoutManager. The scroll listeners, buttons and onHandle all
     * cast the layout managers to that type, so they must stay CenterLayoutManager. The contracts
     * adapter is the only one built with the extra true argument.
     */
    private fun initRecyclers() {
        endOfDealAllContractsPlayersAdapter = EndOfDealAllContractsAdapter(
            playersList,
            this@EndOfDealAllContractsFragment,
            targetIdList
        )
        playersRv.layoutManager = CenterLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        playersRv.adapter = endOfDealAllContractsPlayersAdapter

        endOfDealAllContractsAdapter = EndOfDealAllContractsAdapter(
            contractsList,
            this@EndOfDealAllContractsFragment,
            targetIdList,
            true
        )
        contractsRv.layoutManager = CenterLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        contractsRv.adapter = endOfDealAllContractsAdapter

        endOfDealAllContractsFriendsAdapter = EndOfDealAllContractsAdapter(
            friendsList, this@EndOfDealAllContractsFragment, targetIdList
        )
        friendsRv.layoutManager = CenterLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        friendsRv.adapter = endOfDealAllContractsFriendsAdapter
    }

    /**
     * Switches the loaded page. It resets paging, sets the two flags that identify the page,
     * empties that page's list and requests it, showing the splash until onHandle turns it off. A
     * call for the page already selected does nothing. Lists of other pages are kept but are
     * cleared when their page is selected again.
     */
    private fun onPageSelected(position: Int) {
        if (currentPageSelected != position) {
            currentPageSelected = position
            parent.splashON()
            // Starting from -1 makes the first response for the page jump to the user's row.
            offset = -1
            offsetList.clear()
            when (position) {
                0 -> {
                    groupByContract = false
                    followed = false
                    playersList.clear()
                    endOfDealAllContractsPlayersAdapter?.notifyDataSetChanged()
                }
                1 -> {
                    groupByContract = true
                    followed = false
                    contractsList.clear()
                    endOfDealAllContractsAdapter?.notifyDataSetChanged()
                }
                2 -> {
                    groupByContract = false
                    followed = true
                    friendsList.clear()
                    endOfDealAllContractsFriendsAdapter?.notifyDataSetChanged()
                }
            }

            resultDeal?.let {
                parent.splashON()
                callGetResultForDeal(dealIDstr, it)
            }
        }
    }

    /**
     * Selects a tab in code and loads it directly instead of waiting for a pager scroll callback.
     * Whichever of this call and the scroll callback reaches onPageSelected first loads the page;
     * the other finds the position already selected and does nothing.
     */
    private fun selectTab(position: Int) {
        if (currentPageSelected != position) {
            val indicatorLeftRightMargin = resources.getDimension(R.dimen.dp4)
            tabLayout.getTabAt(position)?.select()
            tabLayout.post {
                val indicatorLayoutParams: ConstraintLayout.LayoutParams = indicatorView.layoutParams as ConstraintLayout.LayoutParams
                indicatorLayoutParams.leftMargin =
                    tabLayout.selectedTabPosition * indicatorWidth + indicatorLeftRightMargin.toInt()
                indicatorView.layoutParams = indicatorLayoutParams
                viewPager.currentItem = tabLayout.selectedTabPosition
            }
            onPageSelected(position)
        }
    }

    /**
     * Called from a row to open that player's card.
     */
    override fun launchVisitCard(playerID: Long, pseudo: String) {
        ouvrirCarteDeVisite(playerID, pseudo)
    }

    /**
     * Requests a replay of the clicked row. The description, result type, result and score are
     * added only when both the tournament and the fragment's resultDeal are known. A row with a
     * game id is fetched by that id; a row without one is fetched by deal, score, contract and
     * lead.
     */
    override fun viewGame(rd: ResultDeal) {
        splashON()
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        // Local copy that shadows the field, so the nested lets read one consistent value.
        val resultDeal: ResultDeal? = resultDeal
        tournament?.let { theTournament ->
            resultDeal?.let { theResultDeal ->
                data.putString(
                    "data",
                    getString(R.string.Deal) + " : " + theResultDeal.dealIndex + "/" + theTournament.countDeal
                )
                data.putInt("resultType", rd.resultType)
                data.putDouble("results", rd.result)
                data.putString("key", rd.score.toString() + " " + getString(R.string.points))
            }
        }
        // isNullOrEmpty treats an empty id like a missing one, so both fall back to the deal-based
        // request.
        if (!rd.gameIDstr.isNullOrEmpty()) {
            data.putString("gameIDstr", rd.gameIDstr)
            data.putLong("categoryID", categoryID)

            Communicator(
                false,
                data,
                parent.handler,
                URL.Url.VIEWGAME,
                INTERNAL_MESSAGES.VIEW_GAME,
                activity,
                object : TypeReference<FbResponse<ReplayResponse>>() {}
            ).start()
        } else {
            data.putString("dealIDstr", dealIDstr)
            data.putLong("score", rd.score.toLong())
            data.putString("contract", rd.contract)
            data.putLong("categoryID", categoryID)
            data.putString("lead", rd.lead)
            Communicator(
                false,
                data,
                parent.handler,
                URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT,
                INTERNAL_MESSAGES.VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT,
                activity,
                object : TypeReference<FbResponse<ReplayResponse>>() {}
            ).start()
        }
    }

    /**
     * Receives messages posted to the parent's handler while the fragment is resumed. msg.what is
     * used as an ordinal of INTERNAL_MESSAGES, and only REPLAY and GET_RESULT_FOR_DEAL are acted
     * on.
     */
    override fun onHandle(msg: Message) {
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            // Opens the game screen in replay mode with the returned table, started for a result
            // with request code 42. A null response does nothing.
            INTERNAL_MESSAGES.REPLAY -> {
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "RSP",
                        ReplayResponse::class.java
                    )
                } else {
                    msg.data.getSerializable("RSP") as? ReplayResponse
                }
                if (null != rsp) {
                    val gameActivity =
                        Utils.getIntentForGameActivity(activity)
                    gameActivity.putExtra("isReplay", true)
                    gameActivity.putExtra("isFromResults", true)
                    gameActivity.putExtra("tableTournament", rsp.tableTournament)
                    startActivityForResult(gameActivity, 42)
                }
            }

            // Applies one page of results. The splash is turned off for every such message,
            // including one dropped below as stale.
            INTERNAL_MESSAGES.GET_RESULT_FOR_DEAL -> {
                parent.splashOFF()
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "RSP",
                        GetResultForDealResponse::class.java
                    )
                } else {
                    msg.data.getSerializable("RSP") as? GetResultForDealResponse
                }
                rsp?.let { theRsp ->
                    val targetId = msg.data.getLong("targetId")
                    // These are the same keys callGetResultForDeal put in its request bundle. A
                    // missing offset reads as -1, which is then treated as an initial load.
                    val currentOffset = msg.data.getInt("offset", -1)
                    val loadedGroupByContract = msg.data.getBoolean("groupByContract")
                    val loadedFollowed = msg.data.getBoolean("followed")

                    // Targets are replaced from every response, stale ones included, before the
                    // staleness check below.
                    targetList.clear()
                    targetIdList.clear()

                    val targets = theRsp.resultDealTournament.targets
                    if (targets != null) {
                        targetList.addAll(targets)
                        targets.forEach {
                            targetIdList.add(it.playerID)
                        }
                    }
                    // Drops responses for a page that is no longer shown. Example: a contracts
                    // request (groupByContract true) answered after the user moved to players
                    // (both flags false) fails all three tests and is ignored.
                    if ((loadedGroupByContract && groupByContract) || (loadedFollowed && followed) || (!loadedGroupByContract && !groupByContract && !loadedFollowed && !followed)) {

                            // The loader placeholder is removed before the new rows go in, so the
                            // range arithmetic further down counts only real rows.
                            removeLoader()
                        // Tournament fields come from the arguments first and are then overridden
                        // by the response's tournament when it is present.
                        tournament?.let {
                            categoryID = it.categoryID
                            resultType = it.resultType
                            currentRankPlayer = it.resultPlayer.rank
                        }
                        theRsp.resultDealTournament.tournament?.let { resultTournament ->
                            categoryID = resultTournament.categoryID
                            resultType = resultTournament.resultType
                            currentRankPlayer = resultTournament.resultPlayer.rank
                        }
                        // The offset recorded is the one the server reported, not the one
                        // requested, so offsetList holds reported values even when -1 was sent.
                        offset = theRsp.resultDealTournament.offset
                        offsetList.add(theRsp.resultDealTournament.offset)
                        // The total goes to the counter of the page this response belongs to; the
                        // flags have already been matched above.
                        if (followed) {
                            sizeOfFriends = theRsp.resultDealTournament.totalSize
                        } else if (groupByContract) {
                            sizeOfContracts = theRsp.resultDealTournament.totalSize
                        } else {
                            sizeOfPlayers = theRsp.resultDealTournament.totalSize
                        }

                        // IndexResultPlayer must parse as an Int; a non-numeric value is swallowed
                        // and the previous currentDealPosition is kept. PlayerContract is copied
                        // as is. Keys match ignoring case, and a later duplicate key wins.
                        for (attribut in theRsp.resultDealTournament.attributes) {
                            if (attribut.key.equals("IndexResultPlayer", ignoreCase = true)) {
                                try {
                                    currentDealPosition = attribut.value.toInt()
                                } catch (e: Exception) {
                                    // nothing
                                }
                            }
                            if (attribut.key.equals("PlayerContract", ignoreCase = true)) {
                                try {
                                    currentContract = attribut.value
                                } catch (e: Exception) {
                                    // nothing
                                }
                            }
                        }
                        // The list and the adapter are chosen with the same precedence as
                        // setCurrentUserPosition: followed first, then groupByContract, then
                        // players.
                        val concernedList: ArrayList<Any> = if (followed) {
                            friendsList
                        } else if (groupByContract) {
                            contractsList
                        } else {
                            playersList
                        }
                        val currentAdapter: EndOfDealAllContractsAdapter? = if (followed) {
                            endOfDealAllContractsFriendsAdapter
                        } else if (groupByContract) {
                            endOfDealAllContractsAdapter
                        } else {
                            endOfDealAllContractsPlayersAdapter
                        }
                        // Reset before the scan below, so a user who is no longer present ends at
                        // -1.
                        setCurrentUserPosition(-1)
                        val listResultDeal = theRsp.resultDealTournament.listResultDeal
                        // Each server row is wrapped with the current resultType, the user's
                        // contract and the IndexResultPlayer value.
                        val list = listResultDeal.map {
                            EndOfDealAllContractsData(
                                it,
                                resultType,
                                currentContract,
                                currentDealPosition
                            )
                        }

                        // With isToUP false the page was requested above the loaded rows, so it
                        // goes in front.
                        if (!isToUP) {
                            concernedList.addAll(0, list)
                        } else {
                            concernedList.addAll(list)
                        }

                        // On the contracts page, the user's row index comes straight from
                        // IndexResultPlayer. For category 43 on other pages, the row at that index
                        // within this response (not within the accumulated list) replaces the
                        // session's player info and refreshes the center button avatar.
                        if (groupByContract) {
                            currentUserPositionInListContracts = currentDealPosition
                        } else {
                            if (categoryID == 43L) {
                                val playerViaUserPosition =
                                    theRsp.resultDealTournament.listResultDeal.getOrNull(
                                        currentDealPosition
                                    )
                                playerViaUserPosition?.let { playerInfoServer ->
                                    CurrentSession.setPlayerInfo(PlayerInfo(
                                        playerInfoServer.playerID,
                                        playerInfoServer.playerPseudo,
                                        playerInfoServer.avatarPresent
                                    ))
                                }
                                initCenterOnPlayerBtn()
                                currentUserPositionInListPlayers = currentDealPosition
                            }
                        }

                        // Scans the whole accumulated list, so positions account for prepended
                        // pages. A row whose playerID matches the session player overrides the
                        // index set above. targetPosition is found only when a target id was
                        // requested. If several rows match, the last one wins.
                        var targetPosition = -1
                        concernedList.forEachIndexed { index, it ->
                            val item = (it as? EndOfDealAllContractsData)
                            item?.let {
                                if (it.resultDeal.playerID == CurrentSession.getPlayerInfo().playerID) {
                                    setCurrentUserPosition(index)
                                }
                                if (targetId > 0 && it.resultDeal.playerID == targetId) {
                                    targetPosition = index
                                }
                            }
                        }

                        // After an append the whole range at the end is announced. After a prepend
                        // the whole range at the front is announced.
                        currentAdapter?.let { itAdapter ->
                            if (itAdapter.getList().size > 0) {
                                // Example: with 100 rows loaded and 100 appended, this announces
                                // notifyItemRangeInserted(100, 100); a prepend of 100 announces
                                // (0, 100). A list that is still empty after the insert falls back
                                // to notifyDataSetChanged.
                                if (isToUP) {
                                    itAdapter.notifyItemRangeInserted(
                                        concernedList.size - list.size,
                                        list.size
                                    )
                                } else {
                                    itAdapter.notifyItemRangeInserted(
                                        0,
                                        theRsp.resultDealTournament.listResultDeal.size
                                    )
                                }
                            } else {
                                itAdapter.notifyDataSetChanged()
                            }
                        }
                        // A response to offset -1 is an initial load. It jumps to the contract row
                        // on the contracts page, else to the target, else to the user. isLoading
                        // is released 100 ms later, so the onScrolled callbacks caused by the jump
                        // do not start paging at once.
                        if (currentOffset == -1) {
                            if (isAdded && !isRemoving) {
                                if (groupByContract && currentDealPosition != -1) {
                                    (contractsRv.layoutManager as? CenterLayoutManager)?.scrollToPositionWithOffset(currentDealPosition, 0)
                                } else if (targetPosition >= 0) {
                                    (playersRv.layoutManager as? CenterLayoutManager)?.scrollToPositionWithOffset(targetPosition, 0)
                                } else if (getCurrentUserPosition() >= 0) {
                                    (playersRv.layoutManager as? CenterLayoutManager)?.scrollToPositionWithOffset(getCurrentUserPosition(), 0)
                                }
                                val handler = android.os.Handler(Looper.getMainLooper())
                                handler.postDelayed({
                                    isLoading = false
                                }, 100L)
                            }
                        } else {
                            // Paging responses release the lock immediately, so the next scroll
                            // can fetch again.
                            isLoading = false
                        }
                        // Target display is refreshed only for the players page. Any other page
                        // hides the floating view and, on tablets, the inline card.
                        if (currentPageSelected == 0) {
                            if (isTablette()) {
                                theRsp.resultDealTournament.targets?.let { targetList ->
                                    if (targetList.isNotEmpty() && categoryID == 20L) {
                                        // A target picked earlier stays shown; otherwise the first
                                        // target of this response is used.
                                        val target = if (currentTarget != null) {
                                            currentTarget ?: targetList[0]
                                        } else {
                                            targetList[0]
                                        }
                                        setTargetPlayerTablet(target)
                                    }
                                }
                            } else {
                                // On phones, category 20 fills the floating view with the full
                                // target list and opens the chooser on tap, while other categories
                                // hide it. The view is left as it was when the response carries no
                                // targets.
                                targetPlayerView?.apply {
                                    if (categoryID == 20L) {
                                        theRsp.resultDealTournament.targets?.let { target ->
                                            initView2(target)
                                            setOnClickListener {
                                                onTargetPlayerClicked(target)
                                            }
                                        }
                                    } else {
                                        hide()
                                    }
                                }
                            }
                        } else {
                            targetPlayerView?.hide()
                            if (isTablette()) {
                                hideTargetPlayer()
                            }
                        }
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Several targets open a picker dialog, whose listener interface this fragment implements
     * through onSeeButtonClick. A single target goes straight to onSeeButtonClick, and an empty
     * list does nothing.
     */
    private fun onTargetPlayerClicked(targets: List<ResultDeal>) {
        if (targets.size > 1) {
            TargetPlayersDialogFragment.newInstance(ResultTournamentPlayer.resultDealToResultTournamentPlayer(targets)).show(childFragmentManager, "target_dialog")
        } else if (targets.isNotEmpty()) {
            onSeeButtonClick(targets[0].playerID)
        }
    }

    /**
     * On tablets, shows the chosen player in the inline card and stores it in currentTarget; an id
     * not in targetList does nothing. On phones, clears the players list and reloads with the
     * target id, which forces offset -1 so onHandle scrolls to that player's row.
     */
    override fun onSeeButtonClick(playerId: Long) {
        if (isTablette()) {
            targetList.firstOrNull { it.playerID == playerId }?.let {
                currentTarget = it
                setTargetPlayerTablet(it)
            }
        } else {
            val currentAdapter: EndOfDealAllContractsAdapter = playersRv.adapter as EndOfDealAllContractsAdapter
            clearRecyclerViewContent(currentAdapter)
            offset = -1
            offsetList.clear()
            resultDeal?.let {
                callGetResultForDeal(dealIDstr, it, playerId)
            }
        }
    }

    /**
     * Sends one result request built from the paging state. isLoading is set first so the scroll
     * listeners stop requesting. The offset sent is derived from offsetList when offset is above
     * 0, sent as is when it is 0, and forced to -1 when offset is -1 or a target is requested.
     */
    private fun callGetResultForDeal(dealIdstr: String?, rd: ResultDeal, targetId: Long = 0) {
        isLoading = true
        dealIDstr = dealIdstr
        resultDeal = rd
        if (parent == null) {
            return
        }
        var currentOffset = offset
        var currentNbMaxResult = nbMaxResult
        if (currentOffset > 0) {
            // Paging down asks for one page past the highest loaded offset. Example: offsetList
            // [0, 100] gives 200.
            if (isToUP) currentOffset = (offsetList.maxOrNull()
                ?: 0) + nbMaxResult else {
                // near the top: fetch only the rows above the first loaded page
                if ((offsetList.minOrNull() ?: 0) - nbMaxResult < 0) {
                    // Paging up with less than a full page above: only the missing rows are
                    // fetched, starting at 0. Example: a lowest loaded offset of 50 gives offset 0
                    // and 50 rows, so rows 0 to 49 load without overlapping the page at 50.
                    // Otherwise the page starts one full step below the lowest offset.
                    currentNbMaxResult = offsetList.minOrNull() ?: 0
                    currentOffset = 0
                } else {
                    currentOffset = (offsetList.minOrNull() ?: 0) - nbMaxResult
                }
            }
        }

        // The value -1 overrides any derived value, so first loads and re-centring reach the
        // server as -1.
        if (offset == -1) {
            currentOffset = -1
        }
        val data = Bundle()
        // Any non-zero target id is sent and forces offset -1; onHandle reads it back to find the
        // target's row.
        if (targetId != 0L) {
            data.putLong("targetId", targetId)
            currentOffset = -1
        }
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("dealIDstr", dealIdstr)
        // groupByContract, followed and offset are also read by onHandle from the response
        // message, to recognise stale pages and initial loads.
        data.putBoolean("groupByContract", groupByContract)
        data.putBoolean("followed", followed)
        data.putLong("categoryID", categoryID)
        data.putInt("offset", currentOffset)
        data.putInt("nbMaxResult", currentNbMaxResult)
        // The parent's handler and GET_RESULT_FOR_DEAL are passed along with the request, and
        // onHandle acts on messages of that type.
        Communicator(
            false,
            data,
            parent.handler,
            URL.Url.GETRESULTFORDEAL,
            INTERNAL_MESSAGES.GET_RESULT_FOR_DEAL,
            activity,
            object : TypeReference<FbResponse<GetResultForDealResponse>>() {}
        ).start()
    }

    /**
     * Removes one placeholder: the first loader in the first list that has one, checking players,
     * then contracts, then friends, and reports its position to that list's adapter. The scroll
     * listeners call this before adding a loader, so no list gains a second one.
     */
    private fun removeLoader() {
        when {
            playersList.any { it is LoaderEndOfDealAllContracts } -> {
                val indexOfLoader = playersList.indexOfFirst { it is LoaderEndOfDealAllContracts }
                playersList.removeAt(indexOfLoader)
                endOfDealAllContractsPlayersAdapter?.notifyItemRemoved(indexOfLoader)
            }
            contractsList.any { it is LoaderEndOfDealAllContracts } -> {
                val indexOfLoader = contractsList.indexOfFirst { it is LoaderEndOfDealAllContracts }
                contractsList.removeAt(indexOfLoader)
                endOfDealAllContractsAdapter?.notifyItemRemoved(indexOfLoader)
            }
            friendsList.any{it is LoaderEndOfDealAllContracts} -> {
                val indexOfLoader = friendsList.indexOfFirst { it is LoaderEndOfDealAllContracts }
                friendsList.removeAt(indexOfLoader)
                endOfDealAllContractsFriendsAdapter?.notifyItemRemoved(indexOfLoader)
            }
        }
    }

    /**
     * Writes the user's row index for the page named by the flags. followed takes precedence over
     * groupByContract, the same order getCurrentUserPosition reads with.
     */
    private fun setCurrentUserPosition(newPosition: Int) {
        if (followed) {
            currentUserPositionInListFriends = newPosition
        } else if (groupByContract) {
            currentUserPositionInListContracts = newPosition
        } else {
            currentUserPositionInListPlayers = newPosition
        }
    }

    private fun getCurrentUserPosition(): Int {
        return if (followed) {
            currentUserPositionInListFriends
        } else if (groupByContract) {
            currentUserPositionInListContracts
        } else {
            currentUserPositionInListPlayers
        }
    }

    /**
     * Fills the tablet target card from one result row and shows the card with its legend. A score
     * of -32000 is flagged isForfeit: the contract shows the forfait image, and declarer, lead,
     * tricks and score are blanked. The chevron for switching target appears only when there is
     * more than one target.
     */
    private fun setTargetPlayerTablet(target: ResultDeal) {
        val isForfeit = target.score == -32000
        // A rank of -1 is shown as the short not-ranked string.
        rank?.text = if (target.rank == -1) getString(R.string.notrankedshort) else target.rank.toString()
        avatar?.apply {
            setPlayerAvatar(PlayerLight(target), false, false)
            setTarget()
            setOnClickListener { ouvrirCarteDeVisite(target.playerID, target.playerPseudo) }
        }
        pseudo?.text = if (target.guest) getString(R.string.guestUpper) else target.playerPseudo
        if (targetList.size == 1) {
            chevron?.hide()
        } else {
            chevron?.show()
            chevron?.setOnClickListener {
                onTargetPlayerClicked(targetList)
            }
        }
        contract?.apply {
            if (isForfeit) {
                setImageResource(R.drawable.forfait)
            } else {
                // The bid image is rescaled to a fixed 256 by 256 before display.
                setImageBitmap(
                    Bitmap.createScaledBitmap(CacheBids.loadBids(requireContext(), target.contract),
                    256,256, true))
            }
        }
        declarer?.text = if (!isForfeit) Utils.formatDeclarer(target.declarer, requireContext()) else ""
        entameIV?.apply {
            visibility = if (isForfeit) View.INVISIBLE else View.VISIBLE
            if (!isForfeit) CacheEntame.loadEntame(context, target.lead, this)
        }
        lev?.apply {
            if (!isForfeit) Utils.formatNbTricks(requireContext(), this, target.nbTricks, target.contract) else text = ""
        }
        score?.text = if(!isForfeit) target.score.toString() else ""
        result?.text = Utils.formatResult(target.resultType, target.result, true, target.dealIndex)
        // Tapping the card opens the replay unless the contract is "PA" (ignoring case) or the row
        // is a forfeit. For "PA" the listener is set to null, so a listener from a previous target
        // does not remain.
        if (!"PA".equals(target.contract, ignoreCase = true)) {
            targetCard?.setOnClickListener {
                if (!isForfeit) viewGame(target)
            }
        } else {
            targetCard?.setOnClickListener(null)
        }
        targetCard?.show()
        rankLegend?.show()
        playerLegend?.show()
        contractLegend?.show()
        declarerLegend?.show()
        entameLegend?.show()
        levLegend?.show()
        scoreLegend?.show()
        resultLegend?.show()
        targetCard?.show()
        rank?.show()
        playerContainer?.show()
        avatar?.show()
        pseudo?.show()
        contract?.show()
        declarer?.show()
        entameIV?.show()
        lev?.show()
        score?.show()
        result?.show()
    }

    /**
     * Hides every view that setTargetPlayerTablet shows. Each is nullable, so views missing from
     * the layout are skipped.
     */
    private fun hideTargetPlayer() {
        targetCard?.hide()
        rankLegend?.hide()
        playerLegend?.hide()
        contractLegend?.hide()
        declarerLegend?.hide()
        entameLegend?.hide()
        levLegend?.hide()
        scoreLegend?.hide()
        resultLegend?.hide()
        targetCard?.hide()
        rank?.hide()
        playerContainer?.hide()
        avatar?.hide()
        pseudo?.hide()
        contract?.hide()
        declarer?.hide()
        entameIV?.hide()
        lev?.hide()
        score?.hide()
        result?.hide()
    }

    /**
     * Serves the three page containers already found in the layout instead of inflating views.
     * instantiateItem maps 1 to contracts, 2 to friends and any other position to players.
     */
    inner class EndOfDealAllContractsPagerAdapter : PagerAdapter() {
        private val nbPageStandard = 3
        private val nbPageTrainingMode = 2

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            when(position) {
                1 -> contractsContainer
                2 -> friendsContainer
                else -> playersContainer
            }

        /**
         * A page matches its key object because instantiateItem returns the view itself.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View?)
        }

        /**
         * Two pages for category 43, matching the hidden friends tab. categoryID can change in
         * onHandle, so the count is read from the field on each call.
         */
        override fun getCount(): Int = if (categoryID == 43L) nbPageTrainingMode else nbPageStandard
    }
}
