/*
 * Shows one tournament's ranking in a RecyclerView that is fetched in pages of up to
 * NB_MAX_RESULTS rows and grows upward or downward as the user scrolls. callGetResultForTournament
 * builds each request and sends it through a Communicator bound to the parent activity's handler.
 * onHandle takes the reply, strips placeholder rows, records the page offset and inserts the page
 * at the top or bottom of the row list that the adapter renders. Paging depends on shared state
 * (offset, offsetList, isToUP and isLoading), which the scroll listener, the filter toggles and
 * the navigation buttons reset or advance before requesting. Target players appear either in a
 * tablet card filled by setTargetPlayerTablet or in a TargetPlayerView on other layouts.
 */
package com.seldalin.funbridge.screens.results

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetResultForTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.popups.ranking.TargetPlayersDialogFragment
import com.seldalin.funbridge.screens.results.adapter.resultscreenranking.ResultScreenRankingAdapter
import com.seldalin.funbridge.screens.results.adapter.resultscreenranking.ResultScreenRankingListener
import com.seldalin.funbridge.screens.results.model.ResultScreenRankingEmpty
import com.seldalin.funbridge.screens.results.model.ResultScreenRankingLoader
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.CenterLayoutManager
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton
import com.seldalin.funbridge.viewutils.ranking.TargetPlayerView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultTournamentPlayer
import com.seldalin.funbridge.webservices.Tournament

/**
 * Acts as its own handler listener, adapter listener and target-dialog listener, so row clicks,
 * dialog picks and network replies all land on methods of this fragment.
 */
class ResultScreenRankingFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    ResultScreenRankingListener, TargetPlayersDialogFragment.OnTargetPopupClickListener {
    private lateinit var headerView: HeaderView
    private lateinit var filterAll: NexaBold
    private lateinit var filterFriends: NexaBold
    private lateinit var headerSerie: NexaBold
    private lateinit var headerPlayedDeals: NexaBold
    private lateinit var headerFbPoint: NexaBold
    private lateinit var headerSection: NexaBold
    /**
     * Nullable and used only through safe calls, so a layout without these ids leaves the card's
     * serie column untouched.
     */
    private var serieContainer: FrameLayout? = null
    private var serie: ImageView? = null
    /**
     * Read from the arguments and sent unchanged as the tournament key of every request.
     */
    private var tournamentIDstr: String? = null
    private var mTournamentName: String? = null
    /**
     * Passed to the adapter and to Utils.formatResult to pick how a result value is formatted.
     */
    private var resultType = 0
    /**
     * Deal count of the tournament, 100 until the tournament argument supplies one; a target with
     * fewer played deals gets a red deal count, and the signed-in player gets the FBtiret string
     * instead of a rank.
     */
    private var countDeal = 100
    /**
     * Compared case-insensitively with "instant" to hide other players' points and section on the
     * target card.
     */
    private var mTournamentType: String? = null

    /**
     * Friends-only filter, sent as the followed request flag and toggled by filterFriends.
     */
    private var followed = false
    /**
     * Passed to the adapter; with a federation category it also hides the serie column of the
     * target card.
     */
    private var mTournamentOver = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in the inherited global field because initView and onConfigurationChanged look up
        // every view through it.
        global = inflater.inflate(R.layout.fragment_result_screen_ranking, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the fields keep their defaults: categoryID 0, offset -1 and countDeal
        // 100.
        if(arguments!=null){
            tournamentIDstr = requireArguments().getString("tournamentIDstr")
            categoryID = requireArguments().getLong("categoryID")
            resultType = requireArguments().getInt("resultType")
            // API 33 adds a typed getSerializable; older releases use the untyped call with a safe
            // cast, so a value of the wrong type yields null and skips the block below.
            val tournament = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable("tournament", Tournament::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getSerializable("tournament") as? Tournament
            }
            tournament?.let {
                mTournamentType = it.type
                mTournamentName = it.name
                mTournamentOver = it.isOver()
                countDeal = it.countDeal
                // A tournament with players starts with all off, so the first request sends
                // orderFinished true.
                if(it.nbTotalPlayer > 0) all = false
            }
        }
        // Must run before the filter calls, which style filterAll and filterFriends, both lateinit
        // and found in initView.
        initView()
        // This call sets isLoading before the two filter calls run, so they only restyle the
        // filters and reset the rows without sending a second request; the reply of this call
        // later fills the reset list through onHandle.
        callGetResultForTournament()
        selectDealsPlayed(all, offset)
        selectFollowed(followed, offset)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so this fragment is registered as a handler listener
        // only while resumed.
        parent.registerHandleListener(this)
    }

    override fun refreshParentState() {
        val parent = parent
        // Applies only when hosted by MenusActivity; other parents are left unchanged.
        if (parent is MenusActivity) {
            parent.setBackTextVisible(true)
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.RESULT_SCREEN_RANKING)
        }
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The root view is kept and its content is re-inflated so the new configuration's layout
        // resources apply without recreating the fragment.
        val parentViewGroup = view as ViewGroup?
        parentViewGroup?.apply {
            removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_result_screen_ranking, parentViewGroup, false)
            parentViewGroup.addView(global)
            // Paging restarts at offset -1, the same start as a fresh open; the filter calls then
            // clear the rows and request again unless a request is already running.
            offsetList.clear()
            offset = -1
            initView()
            selectDealsPlayed(all, offset)
            selectFollowed(followed, offset)
        }
    }

    private fun initView() {
        // With offsetList empty, the next request computes its window as if no page had been
        // loaded.
        offsetList.clear()
        headerView = global.findViewById(R.id.result_screen_ranking_header)
        filterAll = global.findViewById(R.id.result_screen_ranking_filter_all_tv)
        filterFriends = global.findViewById(R.id.result_screen_ranking_filter_friends_tv)
        headerSerie = global.findViewById(R.id.result_screen_ranking_header_serie)
        headerPlayedDeals = global.findViewById(R.id.result_screen_ranking_header_played_deals)
        headerFbPoint = global.findViewById(R.id.result_screen_ranking_header_fb_points)
        headerSection = global.findViewById(R.id.result_screen_ranking_header_section)
        rankingRv = global.findViewById(R.id.result_screen_ranking_rv)
        goToTopBtn = global.findViewById(R.id.result_screen_ranking_go_to_top_btn)
        centerOnPlayerBtn = global.findViewById(R.id.result_screen_ranking_center_on_player_btn)

        // target tablet
        targetPlayerView = global.findViewById(R.id.result_screen_ranking_target_btn)
        rankLegend = global.findViewById(R.id.result_screen_ranking_target_rank)
        playerLegend = global.findViewById(R.id.result_screen_ranking_target_players)
        serieLegend = global.findViewById(R.id.result_screen_ranking_target_serie)
        resultLegend = global.findViewById(R.id.result_screen_ranking_target_result)
        dealLegend = global.findViewById(R.id.result_screen_ranking_target_played_deals)
        fbPointLegend = global.findViewById(R.id.result_screen_ranking_target_fb_points)
        sectionLegend = global.findViewById(R.id.result_screen_ranking_target_section)

        cardTarget = global.findViewById(R.id.result_screen_ranking_card_target)
        rank = global.findViewById(R.id.result_screen_ranking_rank)
        avatar = global.findViewById(R.id.result_screen_ranking_player_avatar)
        pseudo = global.findViewById(R.id.result_screen_ranking_player_pseudo)
        chevron = global.findViewById(R.id.result_screen_ranking_player_chevron)
        serieContainer = global.findViewById(R.id.result_screen_ranking_serie_container)
        serie = global.findViewById(R.id.result_screen_ranking_serie)
        result = global.findViewById(R.id.result_screen_ranking_result)

        deals = global.findViewById(R.id.result_screen_ranking_played_deals)

        fbPoint = global.findViewById(R.id.result_screen_ranking_fb_points)

        section = global.findViewById(R.id.result_screen_ranking_section)

        // May be null; it feeds the title, the adapter and the points formatting on the target
        // card.
        mFederation = FEDERATION.parseFederationFromCategoryID(categoryID)

        // && binds tighter than ||, so the column shows for federation categories other than PF
        // and RBBF, and also for category 28 on tablets.
        headerFbPoint.visibility =
            if(FEDERATION.isFederationTournamentCategory(categoryID) && categoryID != FEDERATION.PF.categoryId && categoryID != FEDERATION.RBBF.categoryId || categoryID == 28L && isTablette()) View.VISIBLE else View.GONE
        headerSection.visibility = if(categoryID == 28L) View.VISIBLE else View.GONE

        // gérer le background
        headerView.setImageResource(if(categoryID == 15L) R.drawable.private_tournaments_backgroung else R.drawable.bg_pe_portrait)
        // Federation categories take the mode title from mFederation, or an empty string when it
        // is null; category 15 uses the tournament name from the arguments, and any unlisted
        // category gets an empty title.
        val title: String? = if (FEDERATION.isFederationTournamentCategory(categoryID)) mFederation?.let { getString(it.gameModeTitle) }
            ?: ""
        else if (categoryID == 8L) getString(R.string.rankingfortournament)
        else if (categoryID == 1L) getString(R.string.donneslibres)
        else if (categoryID == 10L) getString(R.string.defierleselites)
        else if (categoryID == 29L) getString(R.string.easyTournaments)
        else if (categoryID == 9L) getString(R.string.CommentedTournaments)
        else if (categoryID == 6L) getString(R.string.rankingfortournament)
        else if (categoryID == 32L) getString(R.string.BIC)
        else if (categoryID == 38L) {
            // Uses the title of home item 49 from the current session, or the generic Tournament
            // string when the item is missing or its title is empty.
            val itemTitle = Utils.getHomeItem(CurrentSession.home, 49)?.title
            if (itemTitle.isNullOrEmpty()) getString(R.string.Tournament) else itemTitle
        }
        else if (categoryID == 15L) mTournamentName
        else ""

        headerView.setTitle(title)
        // Acts only when modePointExpert is already set, as after a configuration change, so the
        // freshly inflated header shows the played-deals label until setEnablePointsExpertsMode
        // switches it again.
        disablerPointsExpertsMode()
        // balancer les listeners
        filterAll.setOnClickListener {
            // Toggling passes -1, so the filtered list is fetched again from the starting request
            // rather than from the current page.
            selectDealsPlayed(!all, -1)
        }

        filterFriends.setOnClickListener {
            selectFollowed(!followed, -1)
        }

        // The adapter is rebuilt on every initView, including after a configuration change, and it
        // is bound to the newly inflated RecyclerView.
        initRecycler()
        // loads the previous or next page when the list reaches its top or bottom
        rankingRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtons()
                if (isAdded && !isLoading) {
                    // sizeOfRanking is the total from the last reply; scroll loads stop once the
                    // list holds at least that many rows, placeholders included.
                    if (sizeOfRanking > resultTournamentPlayerList.size) {
                        val layoutManager: CenterLayoutManager = rankingRv.layoutManager as CenterLayoutManager
                        val visibleItemCount: Int = layoutManager.childCount
                        val totalItemCount: Int = layoutManager.itemCount
                        val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                        // Loads upward when the first row is visible and the smallest loaded
                        // offset is above zero, that is, when rows before the loaded range exist.
                        if (firstVisibleItemPosition == 0 && (offsetList.minOrNull() ?: 0) > 0) {
                            if (!isLoading) {
                                isLoading = true
                                // Existing placeholders are removed first, so only one loader row
                                // is shown, here at position 0.
                                removeLoaderAndEmpty()
                                resultTournamentPlayerList.add(0, ResultScreenRankingLoader())
                                resultScreenRankingAdapter?.notifyItemInserted(0)
                                // Example: with a single page loaded from 150, offset becomes 50
                                // and, with isToUP false, the request asks for 100 rows from 50;
                                // from a page at 60, offset becomes -40 and the request asks for
                                // 60 rows from 0.
                                offset -= NB_MAX_RESULTS
                                isToUP = false
                                callGetResultForTournament()
                            }
                        } else {
                            // Loads downward once the last visible row reaches the end of the
                            // adapter.
                            if (firstVisibleItemPosition + visibleItemCount >= totalItemCount && !isLoading) {
                                // Example: with 350 ranked entries, a page at offset 200 allows a
                                // load (300 < 350), but a page at 300 does not (400 is not below
                                // 350).
                                if (offset + NB_MAX_RESULTS < sizeOfRanking) {
                                    isLoading = true
                                    removeLoaderAndEmpty()
                                    resultTournamentPlayerList.add(ResultScreenRankingLoader())
                                    resultScreenRankingAdapter?.notifyItemInserted(resultTournamentPlayerList.size - 1)
                                    // With isToUP true the request starts after the largest loaded
                                    // offset, and the reply is appended at the bottom.
                                    offset += NB_MAX_RESULTS
                                    isToUP = true
                                    callGetResultForTournament()
                                }
                            }
                        }
                    }
                }

            }
        }
        )
        initCenterOnPlayerBtn()
        // On tablets in category 20 the card is refilled from the targets already held, keeping
        // any player picked earlier through currentTarget.
        if (isTablette() && targetList.isNotEmpty() && categoryID == 20L){
            setTargetPlayerTablet(currentTarget ?: targetList[0])
        }
    }

    /**
     * Null until initRecycler runs; notifications use safe calls, so list edits made before then
     * change only the backing list.
     */
    private var resultScreenRankingAdapter: ResultScreenRankingAdapter? = null

    private fun initRecycler() {
        // Both lists are passed as this fragment's own objects, which it later edits in place
        // before sending notify calls.
        resultScreenRankingAdapter = ResultScreenRankingAdapter(
            resultTournamentPlayerList,
            categoryID,
            mTournamentType,
            mFederation,
            resultType,
            countDeal,
            this,
            resultTournamentTargetPlayerList,
            mTournamentOver
        )
        // Other methods cast this layout manager to CenterLayoutManager and to
        // LinearLayoutManager, so any replacement must satisfy both casts.
        rankingRv.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rankingRv.adapter = resultScreenRankingAdapter
    }
    private fun initCenterOnPlayerBtn() {
        // Posted so the avatar is set after the button has been laid out; isAdded skips the update
        // if the fragment was detached before the post ran.
        centerOnPlayerBtn.post {
            if(isAdded){
                updateCenterOnPlayerBtnImage()
            }
        }
    }

    private fun updateCenterOnPlayerBtnImage(){
        // Shows the signed-in player's avatar from CurrentSession on the button.
        centerOnPlayerBtn.setPlayerAvatar(
            PlayerLight(CurrentSession.getPlayerInfo()),
            false,
            false
        )
    }

    private fun updateScrollButtons(){
        val layoutManager: CenterLayoutManager = rankingRv.layoutManager as CenterLayoutManager
        val firstItemPos = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount

        // Shown when the player has a rank but is not in the loaded rows, or is loaded but outside
        // the visible window. Example: with first visible 10 and 10 children, a player at position
        // 25 shows it (25 > 20), and one at 15 hides it.
        if ((currentUserPositionInList == -1 && currentRankPlayer != -1)
            || (currentUserPositionInList != -1 && ((currentUserPositionInList < firstItemPos) ||
                    (currentUserPositionInList > visibleItemCount + firstItemPos)))) {
            centerOnPlayerBtn.show()
        } else {
            centerOnPlayerBtn.hide()
        }
        // Hidden only while the first row is visible.
        goToTopBtn.visibility = if (firstItemPos == 0) View.GONE else View.VISIBLE
        goToTopBtn.invalidate()

        // Listeners are reassigned on every call, which happens on each scroll event; each
        // assignment replaces the previous one.
        goToTopBtn.setOnClickListener {
            onBtnGoToTopClicked()
        }
        centerOnPlayerBtn.invalidate()
        centerOnPlayerBtn.setOnClickListener {
            onBtnCenterOnPlayerClicked()
        }
    }

    private fun onBtnGoToTopClicked() {
        // A smooth scroll is enough only when the loaded range starts at offset 0. Otherwise the
        // rows are cleared and offset 0 is requested, which asks for 100 rows from 0.
        if (offset == 0 && (rankingRv.adapter as ResultScreenRankingAdapter).listFiltered.isNotEmpty()) {
            rankingRv.smoothScrollToPosition(0)
        } else {
            clearRecyclerViewContent(rankingRv.adapter as ResultScreenRankingAdapter)
            offset = 0
            offsetList.clear()
            callGetResultForTournament()
        }
        updateScrollButtons()
    }

    private fun onBtnCenterOnPlayerClicked() {
        // -1 means the player is outside the loaded rows, so a reset request with offset -1 is
        // sent, and onHandle scrolls to the player's row in the reply.
        if (currentUserPositionInList == -1) {
            clearRecyclerViewContent(rankingRv.adapter as ResultScreenRankingAdapter)
            offset = -1
            offsetList.clear()
            callGetResultForTournament()
        } else if (currentUserPositionInList >= 0) {
            rankingRv.smoothScrollToPosition(currentUserPositionInList)
        }
        updateScrollButtons()
    }

    private fun onTargetPlayerClicked(targets: List<ResultTournamentPlayer>) {
        // Several targets open the picker dialog. A single target is handled directly through
        // onSeeButtonClick, and an empty list does nothing.
        if (targets.size > 1) {
            TargetPlayersDialogFragment.newInstance(targets)
                .show(childFragmentManager, "target_dialog")
        } else if (targets.isNotEmpty()) {
            onSeeButtonClick(targets[0].playerID)
        }
    }
    private fun clearRecyclerViewContent(currentAdapter: ResultScreenRankingAdapter?) {
        // The size is read before clearing because notifyItemRangeRemoved needs the count of rows
        // that were present; the lock is this fragment instance.
        synchronized(this) {
            val currentRecordsNb = currentAdapter?.getList()?.size ?: 0
            currentAdapter?.getList()?.clear()
            currentAdapter?.run {
                notifyItemRangeRemoved(0, currentRecordsNb)
            }
        }
    }
    private fun removeLoaderAndEmpty() {
        // Removes at most one loader row and one empty row, the first of each, and notifies the
        // adapter at the index each one occupied.
        if (resultTournamentPlayerList.any { result -> result is ResultScreenRankingLoader }) {
            val index = resultTournamentPlayerList.indexOfFirst { result -> result is ResultScreenRankingLoader }
            resultTournamentPlayerList.removeAt(index)
            resultScreenRankingAdapter?.notifyItemRemoved(index)
        }
        if (resultTournamentPlayerList.any { result -> result is ResultScreenRankingEmpty }) {
            val index = resultTournamentPlayerList.indexOfFirst { result -> result is ResultScreenRankingEmpty }
            resultTournamentPlayerList.removeAt(index)
            resultScreenRankingAdapter?.notifyItemRemoved(index)
        }
    }

    private fun selectFollowed(newFriends: Boolean, newOffset: Int) {
        followed = newFriends
        filterFriends.setBackgroundResource( if(followed)
                R.drawable.rectangle_neutral100_stroke_neutral300_100_rounded
            else
                R.drawable.rectangle_transparent_stroke_neutral200_100_rounded)

        filterFriends.setCompoundDrawablesWithIntrinsicBounds(
            if(followed)
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_fat_neutral600_small)
            else null, null, null, null)
        // Resetting isToUP and offset makes the next reply be appended to the emptied list as its
        // first page.
        isToUP = true
        offset = newOffset
        // The Empty row is added up front so its message remains if no players arrive; onHandle
        // removes it and adds a new one only if the adapter list stays empty.
        resultTournamentPlayerList.clear()
        if (followed) {
            resultTournamentPlayerList.add(
                ResultScreenRankingEmpty(
                    if(all) getString(R.string.NofriendsInTournament)
                    else getString(R.string.Nofriendshavefinished)
                )
            )
            if(!all){ // if playerFollowed and playerDealPlayed, reset filter all:true
                // selectDealsPlayed sets isLoading and sends the request, so the check below then
                // skips a second one.
                selectDealsPlayed(true, -1)
            }
        } else // if player not followed, set ResultEmpty with text corresponding to state of filters
            resultTournamentPlayerList.add(ResultScreenRankingEmpty(
                if(all) getString(R.string.noResults)
                else getString(R.string.Noplayershavefinished)
            ))
        // The whole list was replaced, so a full refresh is notified.
        resultScreenRankingAdapter?.notifyDataSetChanged()
        // When a request is already running, only the rows and styling change here, and that
        // running request's reply fills the reset list.
        if (!isLoading) {
            isLoading = true
            // call getResultForTournament
            callGetResultForTournament()
        }
    }

    private fun selectDealsPlayed(newOrder: Boolean, newOffset: Int) {
        all = newOrder
        filterAll.setBackgroundResource( if(all)
                R.drawable.rectangle_neutral100_stroke_neutral300_100_rounded
            else
                R.drawable.rectangle_transparent_stroke_neutral200_100_rounded)

        filterAll.setCompoundDrawablesWithIntrinsicBounds(
            if(all)
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_fat_neutral600_small)
            else null, null, null, null)
        isToUP = true
        offset = newOffset
        // Unlike selectFollowed, this leaves the followed filter as it is, so friends-only stays
        // on while all toggles.
        resultTournamentPlayerList.clear()
        if (followed) // if playerFollowed, set ResultEmpty with text corresponding to filter all
            resultTournamentPlayerList.add( ResultScreenRankingEmpty(
                if(all) getString(R.string.NofriendsInTournament)
                else getString(R.string.Nofriendshavefinished)
            ))
        else // if player not followed, set ResultEmpty with text corresponding to state of filters
            resultTournamentPlayerList.add(ResultScreenRankingEmpty(
                if(all) getString(R.string.noResults)
                else getString(R.string.Noplayershavefinished)
            ))
        resultScreenRankingAdapter?.notifyDataSetChanged()
        if (!isLoading) {
            isLoading = true
            // call getResultForTournament
            callGetResultForTournament()
        }
    }


    private fun enablePointsExpertsMode(){
        // The flag makes repeated calls no-ops and tells disablerPointsExpertsMode whether the
        // label has to be restored.
        if(!modePointExpert){
            modePointExpert = true
            headerPlayedDeals.show()
            // Maps a category ID to the label of its points column; unlisted categories get the
            // FBtiret string.
            headerPlayedDeals.text = when(categoryID){
                11L -> getString(R.string.masterPoints)
                13L -> getString(R.string.points_fsb)
                14L -> getString(R.string.points_nbf)
                17L -> getString(R.string.points_wbf)
                18L -> getString(R.string.points_ebu)
                19L -> getString(R.string.points_tbf)
                23L -> getString(R.string.points_fpb)
                25L -> getString(R.string.points_aeb)
                20L,
                24L -> getString(R.string.FunbridgePoints)
                21L -> getString(R.string.points_ebl)
                26L -> getString(R.string.points_cbs)
                27L -> getString(R.string.points_pbu)
                28L -> getString(R.string.points_acbl)
                30L -> getString(R.string.points_sbf)
                31L -> getString(R.string.points_dbf)
                36L -> getString(R.string.points_bboitalia)
                39L -> getString(R.string.points_nbb)
                else -> getString(R.string.FBtiret)
           }
        }
    }

    private fun disablerPointsExpertsMode(){
        if(modePointExpert){
            modePointExpert = false
            headerPlayedDeals.show()
            headerPlayedDeals.text = getString(R.string.Playeddeals)
        }
    }

    override fun setEnablePointsExpertsMode() {
        // Listener callback that switches the played-deals header to the category's points label.
        enablePointsExpertsMode()
    }

    override fun onClickResultScreenRanking(playerID: Long, playerPseudo: String) {
        // Row clicks pass the player's ID and pseudo to the inherited ouvrirCarteDeVisite.
        ouvrirCarteDeVisite(playerID, playerPseudo)
    }

    // ************** URL ****************

    private fun callGetResultForTournament(targetId: Long = 0) {
        // Set here as well as by callers, so every entry point blocks scroll-driven loads until
        // onHandle clears the flag.
        isLoading = true
        // Matched by splashOFF at the end of the onHandle branch for this message.
        parent.splashON()
        var nbMaxResults: Int = NB_MAX_RESULTS
        var offsetTmp = 0
        // Window rules: at offset 0 or below, the count shrinks by the deficit (offset -1 asks for
        // 99 rows, -40 asks for 60 rows from 0). Paging down starts right after the largest loaded
        // page (pages at 0 and 100 give 200). Paging up takes the 100 rows before the smallest
        // page, or only rows 0 up to it when fewer exist (smallest 60 gives 60 rows from 0).
        if (offset <= 0) nbMaxResults = offset + NB_MAX_RESULTS
        else if (isToUP) offsetTmp = (offsetList.maxOrNull() ?: 0) + NB_MAX_RESULTS
        else if ((offsetList.minOrNull() ?: 0) - NB_MAX_RESULTS < 0) nbMaxResults = offsetList.minOrNull() ?: 0
        else offsetTmp = (offsetList.minOrNull() ?: 0) - NB_MAX_RESULTS
        // -1 is sent unchanged instead of a computed start, and a targetId also forces -1 below;
        // onHandle repositions the list only after -1 requests.
        val offsetToPass: Int = if (offset == -1) -1 else offsetTmp
        val params = Bundle()
        // Requests without a target carry no targetId key.
        if (targetId != 0L) {
            params.putLong("targetId", targetId)
        }
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString("tournamentIDstr", tournamentIDstr)
        params.putInt("offset", if (targetId != 0L) -1 else offsetToPass)
        params.putInt("nbMaxResult", nbMaxResults)
        params.putBoolean("followed", followed)
        // The all filter is sent inverted.
        params.putBoolean("orderFinished", !all)
        params.putLong("categoryID", categoryID)
        // Built with the parent's handler and the GET_RESULT_FOR_TOURNAMENT message id, which
        // onHandle matches to process the reply.
        val aComm: Communicator<GetResultForTournamentResponse> =
            Communicator(
                false,
                params,
                parent.handler,
                URL.Url.GETRESULTFORTOURNAMENT,
                INTERNAL_MESSAGES.GET_RESULT_FOR_TOURNAMENT,
                activity as Context?,
                object : TypeReference<FbResponse<GetResultForTournamentResponse>>() {
                })
        aComm.start()
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal of INTERNAL_MESSAGES; other message kinds are ignored.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_RESULT_FOR_TOURNAMENT -> {
                val grftr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetResultForTournamentResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetResultForTournamentResponse
                }
                // targetId and offset are read from the message data under the request's keys,
                // giving 0 and -1 when absent.
                val targetId = msg.data.getLong("targetId")
                // A null or wrongly typed response skips the merge, but updateScrollButtons and
                // splashOFF still run.
                if (grftr != null) {
                    val requestedOffset = msg.data.getInt("offset", -1)
                    removeLoaderAndEmpty()
                    // offset takes the start the reply reports, which can differ from the
                    // requested one, and offsetList keeps it for the next min or max computation.
                    sizeOfRanking = grftr.resultTournament.totalSize
                    offset = grftr.resultTournament.offset
                    offsetList.add(grftr.resultTournament.offset)
                    currentRankPlayer = grftr.resultTournament.resultPlayer?.rank ?: -1
                    // Targets are replaced on every reply, so both target collections hold only
                    // the latest response's targets.
                    targetList.clear()
                    resultTournamentTargetPlayerList.clear()
                    grftr.resultTournament.targets?.let { targetList.addAll(it) }
                    grftr.resultTournament.targets?.forEach { player ->
                        resultTournamentTargetPlayerList.add(player.playerID)
                    }
                    // isToUP false prepends the page, so rows above the first loaded page stay in
                    // order; true appends it.
                    if (!isToUP) {
                        resultTournamentPlayerList.addAll(0, grftr.resultTournament.listResultPlayer)
                    } else {
                        resultTournamentPlayerList.addAll(grftr.resultTournament.listResultPlayer)
                    }
                    // Reset on each reply and set to the player's index within the received page,
                    // or -1 if absent; targetPosition is found the same way for a requested
                    // target.
                    currentUserPositionInList = -1
                    val playerID = grftr.resultTournament.resultPlayer?.playerID
                    var targetPosition = -1
                    grftr.resultTournament.listResultPlayer.forEachIndexed { index, player ->
                        if (player.playerID == playerID) {
                            currentUserPositionInList = index
                        }
                        if (targetId > 0 && player.playerID == targetId) {
                            targetPosition = index
                        }
                    }
                    resultScreenRankingAdapter?.let { adapter ->
                        if (adapter.getList().size > 0) {
                            if (isToUP) {
                                adapter.notifyItemRangeInserted(
                                    resultTournamentPlayerList.size - grftr.resultTournament.listResultPlayer.size,
                                    grftr.resultTournament.listResultPlayer.size
                                )
                            } else {
                                adapter.notifyItemRangeInserted(0, grftr.resultTournament.listResultPlayer.size)
                            }
                        } else {
                            if (followed)
                                resultTournamentPlayerList.add(ResultScreenRankingEmpty(
                                    if(all) getString(R.string.NofriendsInTournament)
                                    else getString(R.string.Nofriendshavefinished)
                                ))
                            else
                                resultTournamentPlayerList.add(ResultScreenRankingEmpty(
                                    if(all) getString(R.string.noResults)
                                    else getString(R.string.Noplayershavefinished)
                                ))
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // Only replies to a -1 request reposition the list: the target row wins over
                    // the player's row, and scrollToPositionWithOffset places it at the top edge.
                    if (requestedOffset == -1) {
                        if (isAdded && !isRemoving) {
                            if (targetPosition >= 0) {
                                (rankingRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(targetPosition, 0)
                            } else if (currentUserPositionInList >= 0) {
                                (rankingRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(currentUserPositionInList, 0)
                            }
                            // let the scroll settle before allowing new page loads
                            Handler(Looper.getMainLooper()).postDelayed({
                                isLoading = false
                            }, 500)
                        }
                    } else {
                        // Paged replies release the guard at once.
                        isLoading = false
                    }
                    // Tablets fill the card, keeping an earlier pick in currentTarget. Other
                    // layouts feed the target view and route its click to onTargetPlayerClicked;
                    // outside category 20 the view is hidden, and in category 20 a reply without
                    // targets leaves it unchanged.
                    if (isTablette()) {
                        val targets = grftr.resultTournament.targets
                        if (!targets.isNullOrEmpty() && categoryID == 20L) {
                            setTargetPlayerTablet(currentTarget ?: targets[0])
                        }
                    } else {
                        targetPlayerView?.let { targetView ->
                            if (categoryID == 20L) {
                                grftr.resultTournament.targets?.let { targets ->
                                    targetView.initView(targets)
                                    targetView.setOnClickListener {
                                        onTargetPlayerClicked(targets)
                                    }
                                }
                            } else {
                                targetView.hide()
                            }
                        }
                    }
                }
                // Runs for null responses too, so the splash started in callGetResultForTournament
                // is turned off for every reply to this message.
                updateScrollButtons()
                parent.splashOFF()
            }
            else -> {}
        }
    }

    override fun onSeeButtonClick(playerId: Long) {
        // On tablets a pick only refills the card from targetList, and an ID not in that list does
        // nothing. Elsewhere the rows are cleared and reloaded with the chosen player as targetId,
        // and onHandle scrolls to that player's row.
        if (isTablette()) {
            targetList.firstOrNull { it.playerID == playerId }?.let { player ->
                currentTarget = player
                setTargetPlayerTablet(player)
            }
            return
        }
        clearRecyclerViewContent(rankingRv.adapter as ResultScreenRankingAdapter)
        offset = -1
        offsetList.clear()
        callGetResultForTournament(playerId)
    }

    private fun setTargetPlayerTablet(target: ResultTournamentPlayer) {
        // While the signed-in player has played fewer than countDeal deals, their rank shows the
        // FBtiret string; any other target gets a formatted rank.
        rank?.text = if (target.nbDealPlayed < countDeal && target.playerID == CurrentSession.getPlayerInfo().playerID)
            getString(R.string.FBtiret)
        else
            Utils.formatRank(requireContext(), target.rank, target.nbTotalPlayer, false, false)
        avatar?.let { avatarView ->
            avatarView.setPlayerAvatar(PlayerLight(target), false, false)
            avatarView.setTarget()
            avatarView.setOnClickListener {
                ouvrirCarteDeVisite(target.playerID, target.playerPseudo)
            }
        }
        pseudo?.text = if (target.guest) getString(R.string.guest) else target.playerPseudo
        // Hidden for exactly one target; otherwise shown, and it opens the picker over targetList.
        if (targetList.size == 1) {
            chevron?.hide()
        } else {
            chevron?.show()
            chevron?.setOnClickListener {
                onTargetPlayerClicked(targetList)
            }
        }
        // Hidden for finished federation tournaments, except categories 20 and 24.
        serieContainer?.visibility =
            if (FEDERATION.isFederationTournamentCategory(categoryID) && mTournamentOver
                && categoryID != 20L && categoryID != 24L) View.GONE else View.VISIBLE
        CacheSerie.loadBitmapWithNewIcon(context, target.playerSerie, serie)
        result?.text = Utils.formatResult(resultType, target.result, true, target.nbDealPlayed)
        deals?.let { dealsView ->
            dealsView.setTextColor(Utils.getColor(dealsView.context, R.color.neutral500))
            // Federation categories with a non-negative masterPoints value show points instead of
            // a deal count. In instant tournaments only the signed-in player's points appear, and
            // other players get FBtiret.
            if (FEDERATION.isFederationTournamentCategory(categoryID) && target.masterPoints >= 0.0) {
                dealsView.text = if (mTournamentType.equals("instant", true)
                    && target.playerID != CurrentSession.getPlayerInfo().playerID)
                    getString(R.string.FBtiret)
                else
                    mFederation?.formatFederationMasterPointsDoubleScore(target.masterPoints)
                        ?: getString(R.string.FBtiret)
            } else {
                dealsView.text = target.nbDealPlayed.toString()
                // Red marks a target that has not played all countDeal deals.
                if (target.nbDealPlayed < countDeal) {
                    dealsView.setTextColor(Utils.getColor(dealsView.context, R.color.FunBridgeRouge))
                }
            }
        }
        fbPoint?.let { fbPointView ->
            if (FEDERATION.isFederationTournamentCategory(categoryID)
                && categoryID != FEDERATION.PF.categoryId
                && categoryID != FEDERATION.RBBF.categoryId
                || FEDERATION.isFederationTournamentCategory(categoryID)
                && categoryID == FEDERATION.ACBL.categoryId && isTablette()) {
                fbPointView.show()
                // Instant tournaments hide other players' FB points with FBtiret, and a null
                // mFederation also yields FBtiret.
                fbPointView.text = if (mTournamentType.equals("instant", true)
                    && target.playerID != CurrentSession.getPlayerInfo().playerID)
                    getString(R.string.FBtiret)
                else
                    mFederation?.formatFederationMasterPointsDoubleScore(target.fbPoints)
                        ?: getString(R.string.FBtiret)
            } else {
                fbPointView.hide()
            }
        }
        section?.let { sectionView ->
            sectionView.visibility =
                if (!FEDERATION.isFederationTournamentCategory(categoryID) || categoryID != FEDERATION.ACBL.categoryId)
                    View.GONE else View.VISIBLE
            sectionView.text = if (mTournamentType.equals("instant", true)
                && target.playerID != CurrentSession.getPlayerInfo().playerID)
                getString(R.string.FBtiret)
            else
                target.section
        }
        // The played-deals and section legends stay hidden, while the other legends and the card
        // are shown.
        rankLegend?.show()
        playerLegend?.show()
        serieLegend?.show()
        resultLegend?.show()
        dealLegend?.hide()
        fbPointLegend?.show()
        sectionLegend?.hide()
        cardTarget?.show()
    }

    // ****************** VARIABLE ****************

    private var categoryID: Long = 0
    /**
     * Total entries reported by the last reply; it bounds downward paging and stops scroll loads
     * once reached.
     */
    private var sizeOfRanking = 0
    /**
     * Rows rendered by the adapter: player entries from replies plus ResultScreenRankingLoader and
     * ResultScreenRankingEmpty placeholders, hence the Any element type.
     */
    private val resultTournamentPlayerList: MutableList<Any> = ArrayList()
    /**
     * Targets from the latest reply, used by the tablet card and its chevron; onSeeButtonClick
     * looks up tablet picks here.
     */
    private var targetList = mutableListOf<ResultTournamentPlayer>()
    /**
     * Player IDs of the same targets, handed to the adapter when it is created.
     */
    private val resultTournamentTargetPlayerList = mutableListOf<Long>()
    /**
     * -1 when the signed-in player is not in the last received page.
     */
    private var currentUserPositionInList = -1
    /**
     * The player's rank from the last reply, or -1 if none; together with position -1 it makes the
     * center button appear.
     */
    private var currentRankPlayer = -1
    private var modePointExpert = false
    /**
     * True from a request until its reply is handled; while set, it blocks scroll-triggered and
     * filter-triggered requests.
     */
    private var isLoading = false
    /**
     * True: the next page starts after the largest loaded offset and is appended. False: it ends
     * at the smallest loaded offset and is prepended.
     */
    private var isToUP = true
    private var mFederation: FEDERATION? = null
    /**
     * Deals-played filter, sent as orderFinished = !all.
     */
    private var all = true
    /**
     * -1 marks the starting request; otherwise it holds the offset of the last reply, moved by 100
     * while scrolling.
     */
    private var offset = -1
    /**
     * Offsets of every page received since the last reset; callGetResultForTournament uses only
     * its minimum and maximum.
     */
    private var offsetList: MutableList<Int> = arrayListOf()
    private lateinit var rankingRv: RecyclerView
    private lateinit var goToTopBtn: FBFloatingActionButton
    private lateinit var centerOnPlayerBtn: AvatarView

    // Dialog target players
    private var currentTarget: ResultTournamentPlayer? = null

    // Views target tablet
    private var targetPlayerView: TargetPlayerView? = null
    private var rankLegend: TextView? = null
    private var playerLegend: TextView? = null
    private var serieLegend: TextView? = null
    private var resultLegend: TextView? = null
    private var dealLegend: TextView? = null
    private var fbPointLegend: TextView? = null
    private var sectionLegend: TextView? = null

    private var cardTarget: MaterialCardView? = null
    private var rank: TextView? = null
    private var avatar: AvatarView? = null
    private var pseudo: TextView? = null
    private var chevron: ImageView? = null
    private var result: TextView? = null

    private var deals: TextView? = null

    private var fbPoint: TextView? = null

    private var section: TextView? = null

    companion object {
        /**
         * Page size, used both as the requested row count and as the scroll step.
         */
        private const val NB_MAX_RESULTS = 100
    }


}
