/*
 * Shows a two-tab ranking panel: a tab strip bound to a pager whose two pages are recycler lists,
 * the first for the serie ranking and the second for friends. initView must run before anything
 * else. Its first call builds the adapters, the pager and the listeners, and later calls only
 * return to the first tab and reload it. Selecting a page asks the GeneralRankingListener for
 * data, and the caller sends results back through setSerieList and setFriendSerieList, which sort,
 * trim and refresh the lists. A separate indicator view is sized from the screen width and slides
 * with the pager's scroll offset.
 */
package com.seldalin.funbridge.viewutils.series

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CachePlayer
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.screens.tournaments.series.adapter.SerieAdapter
import com.seldalin.funbridge.screens.tournaments.series.adapter.SerieListener
import com.seldalin.funbridge.screens.tournaments.series.adapter.SeriesPagerAdapter
import com.seldalin.funbridge.screens.tournaments.series.model.RankingEmptySerie
import com.seldalin.funbridge.screens.tournaments.series.model.RankingFriendSerie
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.RankingSeriePlayer
import com.seldalin.funbridge.webservices.SerieStatus
import java.text.Collator

class GeneralRankingView : ConstraintLayout, SerieListener {


    private lateinit var tabLayout: TabLayout
    private lateinit var tabIndicator: View
    private lateinit var tab1: NexaBold
    private lateinit var tab2: NexaBold
    private lateinit var viewPager: ViewPager
    private lateinit var serieRv: RecyclerView
    private lateinit var friendsRv: RecyclerView
    private lateinit var seeAll : NexaBold

    private var serieAdapter: SerieAdapter? = null
    private var serieFriendAdapter: SerieAdapter? = null
    private var seriesPagerAdapter: SeriesPagerAdapter? = null
    /**
     * -1 means no page has been loaded yet, so the next onPageSelected(0) always passes the change
     * check and requests data.
     */
    private var currentPageSelected = -1
    /**
     * Holds either ranked players or a single RankingEmptySerie placeholder, hence the Any element
     * type; it is changed in place and then the adapter is notified.
     */
    private val serieList = ArrayList<Any>()
    private val serieFriendList = ArrayList<Any>()
    /**
     * Replaced on each initView and sorted in place by setSerieList whenever page 0 is selected.
     */
    private var rankingExtract: MutableList<RankingSeriePlayer> = ArrayList()
    private var generalRankingListener: GeneralRankingListener? = null

    /**
     * Stays 0 until the first posted layout pass runs, so indicator margins computed before then
     * are only dp4.
     */
    private var indicatorWidth = 0
    private var isAlreadyInit = false

    /**
     * All three constructors inflate the same layout and bind the same child views, so each view
     * is set before initView can use it.
     */
    constructor(context: Context) : super(context) {
        val inflate = inflate(context, R.layout.view_general_ranking, this)

        tabLayout = inflate.findViewById(R.id.view_general_ranking_tablayout)
        tabIndicator = inflate.findViewById(R.id.view_general_ranking_tablayout_indicator)
        tab1 = inflate.findViewById(R.id.view_general_ranking_tab_1)
        tab2 = inflate.findViewById(R.id.view_general_ranking_tab_2)
        viewPager = inflate.findViewById(R.id.view_general_ranking_pager)
        serieRv = inflate.findViewById(R.id.view_general_ranking_serie_rv)
        friendsRv = inflate.findViewById(R.id.view_general_ranking_friends_rv)
        seeAll = inflate.findViewById(R.id.view_general_ranking_see_all)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflate = inflate(context, R.layout.view_general_ranking, this)

        tabLayout = inflate.findViewById(R.id.view_general_ranking_tablayout)
        tabIndicator = inflate.findViewById(R.id.view_general_ranking_tablayout_indicator)
        tab1 = inflate.findViewById(R.id.view_general_ranking_tab_1)
        tab2 = inflate.findViewById(R.id.view_general_ranking_tab_2)
        viewPager = inflate.findViewById(R.id.view_general_ranking_pager)
        serieRv = inflate.findViewById(R.id.view_general_ranking_serie_rv)
        friendsRv = inflate.findViewById(R.id.view_general_ranking_friends_rv)
        seeAll = inflate.findViewById(R.id.view_general_ranking_see_all)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflate = inflate(context, R.layout.view_general_ranking, this)

        tabLayout = inflate.findViewById(R.id.view_general_ranking_tablayout)
        tabIndicator = inflate.findViewById(R.id.view_general_ranking_tablayout_indicator)
        tab1 = inflate.findViewById(R.id.view_general_ranking_tab_1)
        tab2 = inflate.findViewById(R.id.view_general_ranking_tab_2)
        viewPager = inflate.findViewById(R.id.view_general_ranking_pager)
        serieRv = inflate.findViewById(R.id.view_general_ranking_serie_rv)
        friendsRv = inflate.findViewById(R.id.view_general_ranking_friends_rv)
        seeAll = inflate.findViewById(R.id.view_general_ranking_see_all)
    }

    /**
     * Must be called before the setters, because it creates the adapters they notify; a second
     * call skips all setup and only resets to the first tab.
     */
    fun initView(
        activity: Activity,
        rankingExtract: MutableList<RankingSeriePlayer>,
        generalRankingListener: GeneralRankingListener
    ) {
        this.rankingExtract = rankingExtract
        this.generalRankingListener = generalRankingListener
        // Reset so that the onPageSelected(0) call further down always fires, even if page 0 was
        // already showing.
        currentPageSelected = -1

        val seriesMarginHorizontal = resources.getDimension(R.dimen.series_margin_horizontal)
        val dp8 = resources.getDimension(R.dimen.dp8)
        val dp4 = resources.getDimension(R.dimen.dp4)

        if (!isAlreadyInit) {
            initRecycler()
            tabLayout.setupWithViewPager(viewPager)
            // Posted because the tab strip's layout params and the window metrics are read only
            // after the view has been laid out.
            tabLayout.post {
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

                val widthPixels: Int
                val leftMargin: Int

                // Portrait takes the shorter screen side and landscape the longer, so the width
                // matches the orientation whichever way the display metrics report it.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    widthPixels = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)

                    val lp = tabLayout.layoutParams
                    leftMargin = if (lp is ViewGroup.MarginLayoutParams) {
                        lp.leftMargin
                    } else {
                        0
                    }
                } else {
                    widthPixels = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels)

                    val lp = tabLayout.layoutParams
                    leftMargin = if (lp is ViewGroup.MarginLayoutParams) {
                        lp.leftMargin
                    } else {
                        0
                    }
                }

                // Each tab gets half of what is left after the side margins and spacing, for
                // example (1080 - 2*16 - 24 - 2*48) / 2 = 464 px.
                indicatorWidth =
                    (widthPixels - (leftMargin * 2) - dp8.toInt() - (seriesMarginHorizontal * 2).toInt()) / 2


                val indicatorParams = tabIndicator.layoutParams as LayoutParams
                indicatorParams.width = indicatorWidth
                // The dp4 side margins keep the indicator off the tab edges, and the same dp4 is
                // added to every later leftMargin.
                indicatorParams.setMargins(dp4.toInt(), 0, dp4.toInt(), 0)

                tabIndicator.layoutParams = indicatorParams
            }


            // The pager adapter is given the two recycler views directly as its two pages.
            seriesPagerAdapter = SeriesPagerAdapter(serieRv, friendsRv)
            viewPager.adapter = seriesPagerAdapter

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                // Moves the indicator in step with the drag, for example position 0 at offset 0.5
                // with a width of 464 gives a left margin of 232 + dp4.
                override fun onPageScrolled(position: Int,
                                            positionOffset: Float,
                                            positionOffsetPixels: Int
                ) {
                    val indicatorParams = tabIndicator.layoutParams as LayoutParams
                    indicatorParams.leftMargin =
                        ((positionOffset + position) * indicatorWidth).toInt() + dp4.toInt()
                    tabIndicator.layoutParams = indicatorParams

                    onPageSelected(position)
                }

                override fun onPageSelected(position: Int) {
                }

            })

            // Queued after the width post on the same view, so indicatorWidth is already set when
            // the indicator is aligned with the selected tab.
            tabLayout.post {
                val indicatorParams = tabIndicator.layoutParams as LayoutParams
                indicatorParams.leftMargin =
                    tabLayout.selectedTabPosition * indicatorWidth + dp4.toInt()
                tabIndicator.layoutParams = indicatorParams
                viewPager.currentItem = tabLayout.selectedTabPosition
            }

            seeAll.apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener {
                    // Passes the selected tab index, 0 for the serie ranking or 1 for friends.
                    generalRankingListener.showAllRanking(tabLayout.selectedTabPosition)
                }
            }
        } else {
            // On a repeat initView, the view goes back to the first tab, realigns the indicator
            // and forces page 0 to reload.
            tabLayout.getTabAt(0)?.select()
            tabLayout.post {
                val indicatorParams = tabIndicator.layoutParams as LayoutParams
                indicatorParams.leftMargin =
                    tabLayout.selectedTabPosition * indicatorWidth + dp4.toInt()
                tabIndicator.layoutParams = indicatorParams
                viewPager.currentItem = tabLayout.selectedTabPosition
            }
            onPageSelected(0)
        }
        isAlreadyInit = true
    }

    /**
     * Clears both lists and attaches new adapters to them, then turns off change animations so
     * that notifyDataSetChanged refreshes do not cross-fade the rows.
     */
    private fun initRecycler() {
        serieList.clear()
        serieAdapter = SerieAdapter(serieList, false, this)
        serieRv.adapter = serieAdapter

        serieFriendList.clear()
        serieFriendAdapter = SerieAdapter(serieFriendList, false, this)
        friendsRv.adapter = serieFriendAdapter

        (serieRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (friendsRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Because currentPageSelected is -1 at this point, this always loads the serie page once
        // during the first setup.
        onPageSelected(0)
    }

    /**
     * Repeated calls with the same position do nothing, so each page asks the listener for data
     * only when the selection actually changes.
     */
    private fun onPageSelected(position: Int) {
        if (currentPageSelected != position) {
            currentPageSelected = position
            if (position == 0) {
                generalRankingListener?.getSerie()
                // The extract passed to initView is shown at once; any fuller result has to arrive
                // through a later setSerieList call.
                setSerieList(rankingExtract)
            } else {
                // The friends page has no local data, so its list stays as it was until
                // setFriendSerieList is called.
                generalRankingListener?.getFriendSerie()
            }
        }
    }

    /**
     * Sorts the caller's list in place, for example ranks [3, -1, 1] become [1, 3, -1]; the
     * subtraction at the end only runs when both ranks are non-negative.
     */
    fun setSerieList(listRankingPlayer: MutableList<RankingSeriePlayer>) {
        // Players without a rank (negative) go to the end
        listRankingPlayer.sortWith(object : Comparator<RankingSeriePlayer> {
            override fun compare(o1: RankingSeriePlayer, o2: RankingSeriePlayer): Int {
                if (o1.rank < 0) {
                    return if (o2.rank < 0) 0 else 1
                } else if (o2.rank < 0) {
                    return -1
                }
                return o1.rank - o2.rank
            }
        })
        this.serieList.clear()
        if (listRankingPlayer.isNotEmpty()) {
            this.serieList.addAll(listRankingPlayer)
        } else {
            // An empty result still shows one placeholder row rather than a blank list.
            this.serieList.add(RankingEmptySerie())
        }
        serieAdapter?.notifyDataSetChanged()
    }

    /**
     * Orders friends by serie, then rank, then pseudo, and keeps a window of at most five rows.
     */
    fun setFriendSerieList(seriesStatus: HashMap<Long, SerieStatus>) {
        ArrayList<Long>(seriesStatus.keys)
        // The key comparator reads values from seriesStatus, so the order depends on serie, then
        // rank, then pseudo, with the Long id only breaking remaining ties.
        val orderedMap = seriesStatus.toSortedMap(object : Comparator<Long> {
            override fun compare(o1: Long, o2: Long): Int {
                val status1: SerieStatus = seriesStatus[o1]!!
                val status2: SerieStatus = seriesStatus[o2]!!

                var returnValue = -1

                // This writes into the SerieStatus objects of the caller's map, turning rank -1
                // into MAX_VALUE so that unranked players sort after ranked ones in the same
                // serie.
                if (status1.rank == -1) {
                    status1.rank = Integer.MAX_VALUE
                }

                if (status2.rank == -1) {
                    status2.rank = Integer.MAX_VALUE
                }

                val serieComparison = Utils.compareSerieToOtherSerie(status1.serie, status2.serie)
                if (serieComparison != 0) {
                    returnValue = serieComparison
                } else if (status1.rank > status2.rank) {
                    returnValue = 1
                } else if (status1.rank >= status2.rank) {
                    val customer1 = CachePlayer.getPlayerWithID(o1)
                    val customer2 = CachePlayer.getPlayerWithID(o2)

                    // Pseudos are compared with the default-locale Collator, and if either player
                    // is not in CachePlayer the code falls through to the id comparison.
                    returnValue = if (customer1 != null && customer2 != null) {
                        Collator.getInstance().compare(customer1.pseudo, customer2.pseudo)
                    } else {
                        0
                    }
                    if (returnValue == 0) {
                        // Distinct ids never compare equal, which matters because the sorted map
                        // would merge two keys that the comparator calls equal.
                        returnValue = o1.compareTo(o2)
                    }
                }

                return returnValue
            }
        })

        // The sorted map iterates in comparator order, so the list index is the display order.
        val fullFriendSerieList: MutableList<RankingFriendSerie> = orderedMap.map {
            RankingFriendSerie(it.value, it.key)
        }.toMutableList()

        val friendSerieList = ArrayList<Any>()

        // Show at most five friends around the current player
        if (fullFriendSerieList.size <= 5) {
            friendSerieList.addAll(fullFriendSerieList)
        } else {
            // first throws NoSuchElementException when the current player is missing from a list
            // of more than five.
            val currentPlayerElement = fullFriendSerieList.first { it.playerId == CurrentSession.getPlayerInfo().playerID }
            val currentPlayerIndex = fullFriendSerieList.indexOf(currentPlayerElement)
            when {
                // For 8 friends, index 1 gives rows 0 to 4, index 6 gives rows 3 to 7, and index 4
                // gives rows 2 to 6 centred on the player.
                currentPlayerIndex < 2 -> {
                    friendSerieList.addAll(fullFriendSerieList.subList(0, 5))
                }
                currentPlayerIndex > fullFriendSerieList.size - 3 -> {
                    friendSerieList.addAll(fullFriendSerieList.subList(fullFriendSerieList.size - 5, fullFriendSerieList.size))
                }
                else -> {
                    friendSerieList.addAll(fullFriendSerieList.subList(currentPlayerIndex - 2, currentPlayerIndex + 3))
                }
            }
        }

        // The shared list is changed in place before notifying, so the adapter sees the new rows.
        serieFriendList.clear()
        serieFriendList.addAll(friendSerieList)
        serieFriendAdapter?.notifyDataSetChanged()
    }

    /**
     * Row taps reported by either adapter are passed on unchanged to the listener from initView.
     */
    override fun showPlayerDetail(playerId: Long, playerPseudo: String) {
        generalRankingListener?.showPlayerDetail(playerId, playerPseudo)
    }

}
