/*
 * Shows the ranking of a previous series as a paged list: it first loads the players around the
 * current player, then loads pages before or after them as the user scrolls.
 * callGetPreviousRankingSerie sends each request through a Communicator, and onHandle takes the
 * reply, fills the period header, sorts the players and adds them to the front or back of
 * seriesList, which SerieAdapter displays. A loader row marks a page in flight, and isLoading
 * stops scrolling from starting a second page request while one is pending. The offset and
 * totalSize from each reply steer the next request, and the two floating buttons either scroll to
 * loaded rows or clear the list and reload from offset 0 or -1.
 */
package com.seldalin.funbridge.screens.tournaments.series

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPreviousRankingSerieResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.ranking.model.RankingEmpty
import com.seldalin.funbridge.screens.tournaments.series.adapter.SerieAdapter
import com.seldalin.funbridge.screens.tournaments.series.adapter.SerieListener
import com.seldalin.funbridge.screens.tournaments.series.model.RankingEmptySerie
import com.seldalin.funbridge.screens.tournaments.series.model.RankingLoaderSerie
import com.seldalin.funbridge.viewutils.CenterLayoutManager
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.RankingSeriePlayer

import java.text.DateFormat
import java.util.Date

/**
 * Registers with the parent activity as its handle listener for ranking replies, and serves as the
 * SerieListener for taps on rows.
 */
class SeriesPreviousFragment: FunBridgeFragment(), FunBridgeActivity.OnHandleListener, SerieListener {
    private lateinit var seriesCurrentIv : ImageView
    private lateinit var seriesCurrentPeriodTv : NexaBold
    private lateinit var seriesRv : RecyclerView
    private lateinit var goToTopBtn: FBFloatingActionButton
    private lateinit var centerOnPlayerBtn : AvatarView
    /**
     * Series key from the "serie" argument, sent as previousSerie in every request; null when the
     * argument is missing.
     */
    private var serie: String? = null
    // The period shown above the list, kept so that a view built again (back from a player's
    // card) shows it without a new request.
    private var periodSerie: String? = null
    private var periodText: String? = null

    private var seriesAdapter : SerieAdapter? = null
    /**
     * The value -1 asks for the page around the current player; after each reply it holds the
     * offset the server returned.
     */
    private var offset: Int = -1
    /**
     * Player count reported by the server; scrolling stops asking for pages once the loaded player
     * rows reach this number.
     */
    private var totalSize: Int = 0
    private var isLoading: Boolean = false
    /**
     * Adapter position of the current player, or -1 when they are not among the loaded rows;
     * currentUserRankingAll keeps the last row found for them and is never reset, so the center
     * button can still reload around them after the list is cleared.
     */
    private var currentUserPositionInListAll: Int = -1
    private var currentUserRankingAll: RankingSeriePlayer? = null
    companion object {
        /**
         * Medium-style date format in the default locale, used for both period dates; nbMaxResult
         * is the page size sent with each request.
         */
        private val dfDate: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        private var nbMaxResult = 100
    }

    /**
     * Keeps the inflated root in global, which initView and onHandle read views from.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_series_previous, container, false)

        if (this.arguments != null && this.requireArguments().containsKey("serie")) {
            serie = arguments?.getString("serie")
        }

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wait shows only when onResume will load, i.e. while the list is empty.
        if (seriesList.isEmpty()) splashON()
        initView()
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // A resume loads only while the list is empty; with offset still -1 the first request
        // centres on the current player.
        if (seriesList.isEmpty()) {
            callGetPreviousRankingSerie(false, offset)
        }
    }

    override fun onStop() {
        super.onStop()
        parent.unregisterHandleListener(this)
    }

    /**
     * Sets the toolbar only when hosted by MenusActivity: back and home enabled, hamburger visible
     * and not black, and the current tab marked as SERIES_PREVIOUS.
     */
    override fun refreshParentState() {
        if(parent is MenusActivity) {
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity).set_currentTab(SCREEN.SERIES_PREVIOUS)
        }
    }

    /**
     * Inflates the layout again inside the existing root and rebinds it; seriesList, periodSerie
     * and periodText are fields, so the rows and the header come back without a new request.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val parentView: ViewGroup? = view as ViewGroup?
        if (parentView != null) {
            parentView.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_series_previous, parentView, false)
            parentView.addView(global)
            initView()
        }
    }

    private fun initView() {
        seriesCurrentIv = global.findViewById<ImageView>(R.id.series_previous_current_iv)
        seriesCurrentPeriodTv = global.findViewById<NexaBold>(R.id.series_previous_period_tv)
        seriesRv = global.findViewById<RecyclerView>(R.id.series_previous_rv)
        goToTopBtn = global.findViewById<FBFloatingActionButton>(R.id.series_previous_go_to_top_btn)
        centerOnPlayerBtn = global.findViewById<AvatarView>(R.id.series_previous_center_on_player_btn)
        // periodSerie is still null on the first creation and gets its value from the first reply.
        CacheSerie.loadBitmapWithNewIcon(context, periodSerie, seriesCurrentIv)
        periodText?.let { seriesCurrentPeriodTv.text = it }

        initRecycler()
        // A new listener is added on every initView, but each time to a freshly inflated
        // RecyclerView.
        seriesRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
                // Counts only player rows, so a loader or empty row does not count toward
                // totalSize.
                if (isAdded && !isLoading && totalSize > seriesList.filterIsInstance(RankingSeriePlayer::class.java).size) {
                    val layoutManager = seriesRv.layoutManager as CenterLayoutManager?
                    val visibleItemCount = layoutManager!!.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                    // At the very top with ranks above 1 still unloaded, for example a first rank
                    // of 151, the earlier page is fetched.
                    if (pastVisibleItems == 0 && seriesList.filterIsInstance(RankingSeriePlayer::class.java)[0].rank > 1) {
                        isLoading = true

                        // Removing any old loader first keeps a single loader row, which
                        // removeLoader in onHandle takes away again.
                        removeLoader()
                        seriesList.add(0, RankingLoaderSerie())
                        seriesAdapter?.notifyItemInserted(0)

                        callGetPreviousRankingSerie(true)
                        log("call previous")
                    } else if (pastVisibleItems + visibleItemCount == totalItemCount) {
                        isLoading = true

                        removeLoader()
                        seriesList.add(RankingLoaderSerie())
                        seriesAdapter?.notifyItemInserted(seriesList.size - 1)

                        offset += nbMaxResult
                        callGetPreviousRankingSerie(false)
                        log("call next")
                    }
                }
            }
        })

        initCenterOnPlayerBtn()
    }

    private fun initRecycler() {
        // The adapter is built over seriesList, so every change to that list must be followed by a
        // notify call on seriesAdapter.
        seriesAdapter = SerieAdapter(seriesList, false, this)
        seriesRv.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        seriesRv.adapter = seriesAdapter
    }

    private fun initCenterOnPlayerBtn() {
        // Posting waits until the button is laid out; isAdded guards against the fragment having
        // been detached in the meantime.
        centerOnPlayerBtn.post {
            if (isAdded) {
                updateCenterOnPlayerBtnImage()
            }
        }
    }

    private fun updateCenterOnPlayerBtnImage() {
        centerOnPlayerBtn.setPlayerAvatar(PlayerLight(CurrentSession.getPlayerInfo()), false, false)
    }

    private val seriesList: MutableList<Any> = mutableListOf()

    private fun updateScrollButtons() {
        val layoutManager = seriesRv.layoutManager as CenterLayoutManager
        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
        // The last visible position is estimated as the first visible position plus the child
        // count, so it can run one past the last row really visible.
        val lastVisibleItemPosition: Int = firstVisibleItemPosition + layoutManager.childCount

        /* Afficher le bouton centrer user */
        if ((currentUserPositionInListAll == -1 && currentUserRankingAll != null && currentUserRankingAll?.rank != -1) || (currentUserPositionInListAll != -1 && (currentUserPositionInListAll < firstVisibleItemPosition || currentUserPositionInListAll > lastVisibleItemPosition)))
            centerOnPlayerBtn.show()
        else
            centerOnPlayerBtn.hide()

        /* Afficher le bouton aller en haut de la liste */
        goToTopBtn.visibility = if (firstVisibleItemPosition == 0) View.GONE else View.VISIBLE

        goToTopBtn.invalidate()
        // The click listeners are assigned again on every call, so each view built after a
        // configuration change gets them too.
        goToTopBtn.setOnClickListener { onBtnGoToTopClicked() }
        centerOnPlayerBtn.invalidate()
        centerOnPlayerBtn.setOnClickListener { onBtnCenterOnPlayerClicked() }
    }

    /**
     * The position is the filtered index plus one; if several rows match the player, the last one
     * wins, and rows with rank -1 are ignored.
     */
    private fun getUserPositionInCurrentRanking() {
        currentUserPositionInListAll = -1

        val serieAdapter = seriesRv.adapter as SerieAdapter
        serieAdapter.getListFiltered().forEachIndexed { index, player ->
            val current = (index + 1)
            if (player.playerID == CurrentSession.getPlayerInfo().playerID && player.rank != -1) {
                currentUserRankingAll = player
                currentUserPositionInListAll = current
            }
        }
    }

    private fun onBtnGoToTopClicked() {
        val serieAdapter = seriesRv.adapter as SerieAdapter
        // Scrolls only when the list already starts at offset 0; otherwise it clears the list and
        // asks for the first page.
        if (offset == 0 && serieAdapter.getListFiltered().isNotEmpty()) {
            seriesRv.smoothScrollToPosition(0)
        } else {
            clearRecyclerViewContent(serieAdapter)

            callGetPreviousRankingSerie(false, 0)
        }

        updateScrollButtons()
    }

    private fun onBtnCenterOnPlayerClicked() {
        val serieAdapter = seriesRv.adapter as SerieAdapter

        // If the player is known but not loaded, the list is cleared and the page is requested
        // with offset -1, whose reply scrolls to them in onHandle.
        if (currentUserPositionInListAll == -1 && currentUserRankingAll != null && currentUserRankingAll?.rank != -1) {
            clearRecyclerViewContent(serieAdapter)
            callGetPreviousRankingSerie(false, -1)

            updateScrollButtons()
        } else {
            if (currentUserPositionInListAll >= 0) {
                seriesRv.smoothScrollToPosition(currentUserPositionInListAll)
            }
            updateScrollButtons()
        }
    }

    private fun clearRecyclerViewContent(currentAdapter: SerieAdapter?) {
        // The size is read before clearing, so the removed range covers every row that was there.
        synchronized(this) {
            val size = currentAdapter?.getList()?.size ?: 0
            currentAdapter?.getList()?.clear()
            currentAdapter?.notifyItemRangeRemoved(0, size)
        }
    }

    /**
     * Picks the offset: an explicit withNewOffset wins; for an earlier page it steps back from the
     * first loaded rank; otherwise it continues from the last loaded rank, unless offset is still
     * -1.
     */
    private fun callGetPreviousRankingSerie(getPrevious: Boolean, withNewOffset: Int? = null) {
        val data = Bundle()
        var count = nbMaxResult
        if(withNewOffset != null) {
            offset = withNewOffset
        } else if (getPrevious) {
            val serieList = seriesList.filterIsInstance(RankingSeriePlayer::class.java)
            // With a first rank of 151, count is 100 and offset is 50; with a first rank of 31,
            // count is 30 and offset is 0.
            count = minOf(nbMaxResult, serieList[0].rank - 1)
            offset = serieList[0].rank - 1 - count
        } else if (offset != -1) {
            val serieList = seriesList.filterIsInstance(RankingSeriePlayer::class.java)
            offset = serieList.last().rank
        }
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("previousSerie", serie)
        data.putInt("offset", offset)
        data.putInt("nbMaxResult", count)
        val com = Communicator(false, data, handler, URL.Url.GETPREVIOUSRANKINGSERIE, INTERNAL_MESSAGES.GET_PREVIOUS_RANKING_SERIE, context, object : TypeReference<FbResponse<GetPreviousRankingSerieResponse>>() {})
        com.start()
    }

    private fun removeLoader() {
        // Removes only the first loader row found, which is enough because the scroll code never
        // adds a second one.
        if (seriesList.any { it is RankingLoaderSerie }) {
            val i = seriesList.indexOfFirst { it is RankingLoaderSerie }
            seriesList.removeAt(i)
            seriesAdapter?.notifyItemRemoved(i)
        }
    }


    /**
     * The adapter calls this for a row tap, and it passes the id and pseudo to
     * ouvrirCarteDeVisite.
     */
    override fun showPlayerDetail(playerId: Long, playerPseudo: String) {
        ouvrirCarteDeVisite(playerId, playerPseudo)
    }

    override fun onHandle(msg: Message) {
        // Treats msg.what as the ordinal of an INTERNAL_MESSAGES entry.
        val msgType = INTERNAL_MESSAGES.entries[msg.what]
        when (msgType) {
            INTERNAL_MESSAGES.GET_PREVIOUS_RANKING_SERIE -> {
                val data = msg.data
                var r : GetPreviousRankingSerieResponse? = null
                // From API 33 on, the response is read with the typed getSerializable; older
                // versions use the deprecated one with a safe cast.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    r = data.getSerializable("RSP",GetPreviousRankingSerieResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    r = data.getSerializable("RSP") as? GetPreviousRankingSerieResponse
                }
                if (r != null) {
                    if(r.rankingSerie != null && r.rankingSerie.listRankingPlayer != null) {
                        // This offset comes from the message data, with -1 as the default; -1
                        // marks the request around the player, which triggers the scroll below.
                        val dataOffset = data.getInt("offset", -1)
                        periodSerie = r.rankingSerie.serie
                        CacheSerie.loadBitmapWithNewIcon(context, periodSerie, seriesCurrentIv)
                        val startDate = Date(r.rankingSerie.periodStart)
                        val startDateString = dfDate.format(startDate)
                        val endDate = Date(r.rankingSerie.periodEnd)
                        val endDateString = dfDate.format(endDate)
                        periodText = "${getString(R.string.periodFrom)} $startDateString ${getString(R.string.tothe)} $endDateString"
                        seriesCurrentPeriodTv.text = periodText


                        // Offset and total are taken from the reply, so the next bottom load and
                        // the stop test use the server's numbers.
                        offset = r.rankingSerie.offset
                        totalSize = r.rankingSerie.totalSize

                        // Rows with a negative rank go to the end, so ranks [3, -1, 1] become [1,
                        // 3, -1].
                        r.rankingSerie.listRankingPlayer.sortWith { a, b ->
                            if (a.rank < 0 && b.rank < 0) 0 else if (a.rank < 0) 1 else if (b.rank < 0) -1 else a.rank - b.rank
                        }

                        removeLoader()
                        if(r.rankingSerie.listRankingPlayer.isNotEmpty()) {
                            // A list holding only a RankingEmpty placeholder is emptied before
                            // real rows arrive.
                            if (seriesList.size == 1 && seriesList.first() is RankingEmpty) {
                                seriesList.clear()
                            }
                            if (seriesList.size > 0) {
                                // If the page starts after the current first rank, it was a next
                                // page and is appended; otherwise it is prepended. For example,
                                // 201 against 101 appends, while 51 against 151 prepends.
                                if (r.rankingSerie.listRankingPlayer[0].rank > seriesList.filterIsInstance(RankingSeriePlayer::class.java)[0].rank) {
                                    seriesList.addAll(r.rankingSerie.listRankingPlayer)
                                    seriesAdapter?.notifyItemRangeInserted(
                                        seriesList.size - r.rankingSerie.listRankingPlayer.size,
                                        r.rankingSerie.listRankingPlayer.size
                                    )
                                } else {
                                    seriesList.addAll(0, r.rankingSerie.listRankingPlayer)
                                    seriesAdapter?.notifyItemRangeInserted(
                                        0,
                                        r.rankingSerie.listRankingPlayer.size
                                    )
                                }
                            } else {
                                // The first page fills the empty list and redraws everything.
                                seriesList.clear()
                                seriesList.addAll(r.rankingSerie.listRankingPlayer)
                                seriesAdapter?.notifyDataSetChanged()
                            }
                        } else if(seriesList.isEmpty()) {
                            seriesList.add(RankingEmptySerie())
                        }

                        // The player's position is computed after the merge, since prepending
                        // shifts every index.
                        getUserPositionInCurrentRanking()

                        if(dataOffset == -1) {
                            // Posting lets the new rows reach the layout before scrolling, and the
                            // isAdded and isRemoving checks skip the scroll if the fragment is
                            // leaving.
                            seriesRv.post {
                                run {
                                    if (isAdded && !isRemoving && currentUserPositionInListAll >= 0) {
                                        seriesRv.smoothScrollToPosition(currentUserPositionInListAll)
                                    }
                                }
                            }
                        }
                    }
                }

                // Runs even when the reply is empty, so a failed call still unlocks paging and
                // hides the splash.
                isLoading = false
                splashOFF()
            }
            else -> {}
        }
    }

}
