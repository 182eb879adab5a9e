/*
 * Shows one knockout tournament as a list of matches that the user pages through by round, using a
 * ViewPager header for round selection and a RecyclerView for the matches. Each page of matches is
 * requested with callGetKnockoutTournamentTree, and the reply comes back through the parent's
 * handler to onHandle. handleGetKnockoutTournamentTree then merges it into matchesMap (round
 * number to matches) and rebuilds or extends tableList, which backs knockoutTableAdapter. On
 * phones each row is one Match of the shown round. In tablet mode each row is a MatchTablet
 * holding a slice of every round in matchesMap. offset, totalSize and lastRound carry the paging
 * state shared by the refresh gestures, round changes and the response handler.
 */
package com.seldalin.funbridge.screens.tournaments.elimination

import android.app.AlertDialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentKnockoutTableBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetKnockoutTournamentTreeResponse
import com.seldalin.funbridge.responses.KnockoutTournamentRankingPlayer
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.elimination.adapter.KnockoutTableAdapter
import com.seldalin.funbridge.screens.tournaments.elimination.adapter.KnockoutTableHeaderAdapter
import com.seldalin.funbridge.screens.tournaments.elimination.dialog.KnockoutTableSearchPlayerDialogFragment
import com.seldalin.funbridge.screens.tournaments.elimination.dialog.adapter.KnockoutTableSearchPlayerListener
import com.seldalin.funbridge.screens.tournaments.elimination.model.MatchTablet
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.CenterLayoutManager
import com.seldalin.funbridge.viewutils.MiddleItemFinder
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayout
import com.seldalin.swipyrefreshlayout.SwipyRefreshLayoutDirection

class KnockoutTableFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, KnockoutTableHeaderAdapter.KnockoutTableHeaderListener, KnockoutTableAdapter.KnockoutTableListener, SwipyRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Page size for a tree request when no other size is given; a top refresh also asks for 8
         * rows.
         */
        private const val DEFAULT_NB_MAX_RESULTS = 8
    }

    private var binding: FragmentKnockoutTableBinding by FragmentViewBindingDelegate(FragmentKnockoutTableBinding::class.java, this)
    private var tournamentId: Long = 0L
    /**
     * Round count passed in the arguments; it sets the number of header pages and the step list
     * entries, and the last page index in tablet clamping.
     */
    private var nbRound = 0
    /**
     * One-based round from the arguments, used only for the first header page and for the tablet
     * not-found scroll check.
     */
    private var currentRound = 1
    private var registered = false
    private var matchId: Long = -1L
    private var matchName: String = ""
    private var playerId = 0L
    private var playerName: String = ""
    /**
     * Forwarded unchanged to the match detail screen.
     */
    private var subscriptionPlanRequired: String? = null
    /**
     * Becomes null when the argument has no colorsHeader list.
     */
    private var colorsHeader: Array<String>? = emptyArray()
    /**
     * Player whose match is highlighted and scrolled to; -1 means no focus, and by default it is
     * the logged-in player.
     */
    private var playerIdFocus: Long = CurrentSession.getPlayerInfo().playerID

    /**
     * Round number to its loaded matches; insertion order is kept, so keys.indexOf gives a round's
     * column in tablet mode.
     */
    private val matchesMap = LinkedHashMap<Int, List<Match>>()
    private var currentPodium: List<KnockoutTournamentRankingPlayer> = emptyList()

    /**
     * Rows shown by knockoutTableAdapter: Match items on phones, MatchTablet items in tablet mode;
     * setData detects and converts the wrong kind after a mode change.
     */
    private var tableList = ArrayList<Any>()

    private var knockoutTableAdapter: KnockoutTableAdapter? = null
    /**
     * Server index of the first loaded row in the shown round; it is replaced by the response on a
     * full reload, moved by a top refresh and halved or doubled by changeItem.
     */
    private var offset: Int = -12345
    /**
     * Total number of rows in the shown round as reported by the last full reload;
     * updateSwipyRefreshLayoutState compares it with what is loaded.
     */
    private var totalSize: Int = -12345
    /**
     * One-based round of the last handled response; when it differs from the page now shown, the
     * next response replaces the list instead of extending it.
     */
    private var lastRound = -12345
    /**
     * Index of the middle visible row on phones, reported by MiddleItemFinder when a scroll ends;
     * changeItem scales it to the next round.
     */
    private var currentPositionMiddleOnScreen = 0
    /**
     * Row to scroll to on phones after a round change reloads the list; a refresh resets it to 0.
     */
    private var positionOnScreen = 0
    /**
     * Tablet scroll distance in pixels, summed from scroll events and reapplied after a full
     * reload, then zeroed; a new player focus or step choice zeroes it.
     */
    private var currentScrollY = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        global =  inflater.inflate(R.layout.fragment_knockout_table, container, false)
        return global
    }

    /**
     * Reads the arguments and builds the views, then sends the first tree request. The pager and
     * adapter must be set up first, because the request's default round reads the pager page and
     * the response handler uses the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            tournamentId = it.getLong("tournamentId")
            nbRound = it.getInt("nbRound")
            currentRound = it.getInt("currentRound")

            registered = it.getBoolean("register")
            matchId = it.getLong("matchId")
            matchName = it.getString("name", "")
            playerId = it.getLong("playerId")
            playerName = it.getString("pseudo", "")
            subscriptionPlanRequired = it.getString("subscriptionPlanRequired")
            colorsHeader = it.getStringArrayList("colorsHeader")?.toTypedArray()
        }

        initHeader()
        initializeAvatarAndSearch()

        initializeViewPagerAdapter()
        initSwipyRefreshLayout()

        // A player passed in the arguments becomes the focus; round -1 lets the response pick the
        // page of the latest round that player reached.
        if(playerId != 0L && playerName.isNotEmpty()) {
            currentScrollY = 0
            playerIdFocus = playerId
            callGetKnockoutTournamentTree(offset = -1, playerIdFocus = playerIdFocus, round = -1)
            binding.knockoutTableSearch.setText(playerName)
            binding.knockoutTableSearchClear.show()
        } else {
            // With no player argument the logged-in player stays the focus, and the round comes
            // from the page set by initializeViewPagerAdapter.
            callGetKnockoutTournamentTree(offset = -1, playerIdFocus = playerIdFocus)
        }
    }

    /**
     * Rebuilds the layout for the new configuration inside the existing root view without a new
     * request; the pager setup and setData reuse matchesMap and tableList, and tableList is
     * converted if the row kind no longer fits the mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (this@KnockoutTableFragment.view as ViewGroup?)?.let {
            // The old binding's views are removed first so the fresh binding's root is the only
            // child.
            it.removeAllViewsInLayout()
            binding = FragmentKnockoutTableBinding.inflate(layoutInflater, it, false)
            global =  binding.root
            it.addView(global)
            initHeader()
            initializeAvatarAndSearch()
            initializeViewPagerAdapter()
            initSwipyRefreshLayout()
        }
    }

    /**
     * onHandle is registered with the parent only between onResume and onPause.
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
     * Sets up the MenusActivity toolbar buttons and marks the knockout table as the current tab;
     * other parent types are left as they are.
     */
    override fun refreshParentState() {
        parent?.let {
            if(it is MenusActivity) {
                it.setHamburgerVisible(true)
                it.setBack(true)
                it.setBackTextVisible(true)
                it.setHamburgerBlack(false)
                it.setHome(true)
                it._currentTab = SCREEN.KNOCKOUT_TABLE
            }
        }
    }


    /** INITIALIZATIONS **/
    private fun initHeader() {
        // Title, background image and gradient colours from the arguments.
        with(binding.knockoutTableHeaderView) {
            setTitle(matchName)
            setImageResource(R.drawable.bg_img_sat)
            setFederationGradient(colorsHeader)
        }
    }

    private fun initializeAvatarAndSearch() {
        //AVATAR
        with(binding.knockoutTableAvatarView) {
            // The avatar shortcut to the logged-in player appears only when the player is
            // registered in the tournament.
            visibility = if(registered) View.VISIBLE else View.GONE

            setPlayerAvatar(PlayerLight(CurrentSession.getPlayerInfo()))
            // Focuses the logged-in player and reloads with round -1, so the response moves the
            // pager to the latest round in which that player appears.
            setOnClickListener {
                currentScrollY = 0
                playerIdFocus = CurrentSession.getPlayerInfo().playerID
                callGetKnockoutTournamentTree(offset = -1, playerIdFocus = playerIdFocus, round = -1)
                this@KnockoutTableFragment.binding.knockoutTableSearch.setText(CurrentSession.getPlayerInfo().pseudo)
                this@KnockoutTableFragment.binding.knockoutTableSearchClear.show()
            }
        }

        //SEARCH
        binding.knockoutTableSearchLayout.setOnClickListener {
            showDialogSearchPlayer()
        }
        binding.knockoutTableSearch.setOnClickListener {
            showDialogSearchPlayer()
        }
        // Clears the focus locally without a new request; the adapter gets the current podium
        // again, and this call omits the withNotify = false flag used elsewhere.
        binding.knockoutTableSearchClear.setOnClickListener {
            playerIdFocus = -1L
            binding.knockoutTableSearch.setText("")
            binding.knockoutTableSearchClear.hide()
            knockoutTableAdapter?.setPlayerIdFocusAndPodium(playerIdFocus, currentPodium)
        }
    }

    /**
     * Opens the player search for this tournament; a chosen player becomes the focus, the scroll
     * memory is reset and the tree is reloaded with round -1 so the response picks that player's
     * page.
     */
    private fun showDialogSearchPlayer() {
        KnockoutTableSearchPlayerDialogFragment.newInstance(tournamentId).apply {
            setListener(object: KnockoutTableSearchPlayerListener {
                override fun showUser(playerLight: PlayerLight) {
                    currentScrollY = 0
                    playerIdFocus = playerLight.playerId
                    callGetKnockoutTournamentTree(offset = -1, playerIdFocus = playerIdFocus, round = -1)
                    this@KnockoutTableFragment.binding.knockoutTableSearch.setText(playerLight.pseudo)
                    this@KnockoutTableFragment.binding.knockoutTableSearchClear.show()
                }
            })
            show(this@KnockoutTableFragment.childFragmentManager, "KnockoutTableSearchPlayerDialogFragment")
        }
    }

    /**
     * Builds the round pager, picks its first page and then binds the list through updateView; it
     * runs again after a configuration change.
     */
    private fun initializeViewPagerAdapter() {
        with(binding.knockoutTableCurrentTournamentVp) {
            adapter = KnockoutTableHeaderAdapter(nbRound, isTabletMode(), this@KnockoutTableFragment)
            // In tablet mode a third of the pager width is padding on each side with clipping off,
            // so the pages beside the centre stay partly visible; the listener removes itself
            // after the first layout.
            if (isTabletMode()) {
                viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            post {
                                val eightOfScreenDiff = width / 3
                                setPadding(
                                    eightOfScreenDiff,
                                    0,
                                    eightOfScreenDiff,
                                    0
                                )
                                clipToPadding = false
                                offscreenPageLimit = 3
                            }
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                )
            }

            addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Keeps the arrow visibility in step with swipes as well as arrow taps.
                    updateArrow()
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageSelected(position: Int) {

                }

            })

            // Pages are zero-based and rounds one-based. In tablet mode the first and last pages
            // are never centred, so with 4 rounds and currentRound 1 the page becomes 1.
            var matchIdx = currentRound-1
            if(isTabletMode()) {
                if(matchIdx == 0) matchIdx+=1
                if(matchIdx == nbRound-1) matchIdx-=1
            }
            // After a rebuild with loaded data, the page follows the second round key in
            // matchesMap; with keys 2, 3, 4 it is page 2. This needs at least two keys.
            if(matchesMap.isNotEmpty()) {
                matchIdx = matchesMap.keys.elementAt(1)-1
            }

            setCurrentItem(matchIdx)
            // Records the shown round so the next response is only treated as the same round if
            // the pager has not moved.
            lastRound = binding.knockoutTableCurrentTournamentVp.currentItem+1
        }
        updateView()
    }

    /**
     * Refresh gestures start disabled; updateSwipyRefreshLayoutState enables them once a response
     * shows there are more rows.
     */
    private fun initSwipyRefreshLayout() {
        with(binding.knockoutTableSwipyRefreshLayout) {
            isEnabled = false
            setOnRefreshListener(this@KnockoutTableFragment)
        }
    }

    /**
     * Posted so it reads the adapter count after the latest inserts. Example: offset 0, 8 rows,
     * total 32 gives BOTTOM; offset 8, 8 rows, total 16 gives TOP; offset 8, 8 rows, total 32
     * gives BOTH. The adapter must already exist, which setData ensures before any response.
     */
    private fun updateSwipyRefreshLayoutState() {
        this@KnockoutTableFragment.binding.knockoutTableSwipyRefreshLayout.post {
            this@KnockoutTableFragment.binding.knockoutTableSwipyRefreshLayout.isRefreshing = false
            var numberOfDisplayedItem = knockoutTableAdapter!!.itemCount

            if(isTabletMode()) {
                // A tablet row is counted as two rows of the shown round.
                numberOfDisplayedItem *= 2
            }

            if (offset + numberOfDisplayedItem >= totalSize && offset <= 0) {
                this@KnockoutTableFragment.binding.knockoutTableSwipyRefreshLayout.isEnabled = false
            } else {
                this@KnockoutTableFragment.binding.knockoutTableSwipyRefreshLayout.isEnabled = true
                this@KnockoutTableFragment.binding.knockoutTableSwipyRefreshLayout.direction = if(offset > 0) {
                    if(offset + numberOfDisplayedItem < totalSize) SwipyRefreshLayoutDirection.BOTH
                    else SwipyRefreshLayoutDirection.TOP
                } else {
                    SwipyRefreshLayoutDirection.BOTTOM
                }
            }
        }
    }

    /**
     * True when either tablet boolean resource is set for the current configuration.
     */
    private fun isTabletMode(): Boolean {
        val isBigTablet = resources.getBoolean(R.bool.isBigTablette)
        val isBigTabletLandscape = resources.getBoolean(R.bool.isBigTabletteLandscape)
        return isBigTablet || isBigTabletLandscape
    }


    /** UPDATE **/
    /** update the list of the match to watch **/
    private fun updateData() {
        // Rebuilds tableList from matchesMap and needs a non-empty map. Phones take the current
        // page's round, which must be a key. Tablet rows are slices: with 16, 8 and 4 matches in
        // the first three rounds, matchByPart is 4 and each of the 4 rows holds 4, 2 and 1
        // matches.
        tableList.clear()
        if(isTabletMode()) {
            // If the first round has fewer than 4 matches, matchByPart is 0 and no tablet rows are
            // added.
            val matchByPart = matchesMap.entries.first().value.size / 4
            for(i in 0 until matchByPart) {
                tableList.add(MatchTablet(matchMap = matchesMap.entries.map {
                    it.key to it.value.subList(it.value.size/matchByPart*i, (i+1)*(it.value.size/matchByPart))
                }.toMap(LinkedHashMap())))
            }
        } else {
            tableList.addAll(matchesMap[binding.knockoutTableCurrentTournamentVp.currentItem+1]!!)
        }
    }

    /** bind the list of the match to the recycler view **/
    private fun setData() {
        // Converts rows left in the other mode's form, as after a rotation that changes
        // isTabletMode.
        if (tableList.isNotEmpty() && ((isTabletMode() && tableList.first() is Match) || (!isTabletMode() && tableList.first() is MatchTablet))) { // if is tablet and tableList's first is (old format) Match OR if is phone and tableLit's is MatchTablet
            updateData()
        }

        // Refreshes the highlight data before binding, without a notify, since the adapter is
        // about to be attached.
        knockoutTableAdapter?.setPlayerIdFocusAndPodium(playerIdFocus, currentPodium, withNotify = false)
        // The adapter is created once with tableList; later changes are made to tableList and
        // followed by notify calls on the adapter.
        if (knockoutTableAdapter == null) {
            knockoutTableAdapter = KnockoutTableAdapter(tableList, this@KnockoutTableFragment)
        }
        with(binding.knockoutTableRv) {
            adapter = knockoutTableAdapter
            onFlingListener = null
            addOnScrollListener(when {
                // Tablet mode keeps the summed vertical scroll for restoring it after a reload;
                // phones instead record the middle row for changeItem.
                isTabletMode() -> {
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            currentScrollY+=dy
                        }
                    }
                }
                else -> {
                    MiddleItemFinder(context, binding.knockoutTableRv.layoutManager as CenterLayoutManager, object : MiddleItemFinder.MiddleItemCallback {
                        override fun scrollFinished(middleElement: Int) {
                            currentPositionMiddleOnScreen = middleElement
                        }
                    }, 0)
                }
            })
            // Posted so the list height is measured before it is passed to the adapter.
            post {
                knockoutTableAdapter?.setHeightRecycler(height)
            }
        }
    }

    /** Update the view with the new data and the new navigation round **/
    private fun updateView() {
        setData()
        updateArrow()
    }

    /** update the round to view **/
    private fun changeItem(newCurrentItem: Int) {
        // Moving to a later round halves the paging values because each round has half the matches
        // of the one before; going back doubles them. Example: offset 16, total 64, middle row 6
        // moving forward gives offset 8, total 32, positionOnScreen 3 and a request from offset 7.
        val goBack : Boolean = binding.knockoutTableCurrentTournamentVp.currentItem > newCurrentItem

        offset = if(goBack) offset*2 else offset/2
        totalSize = if(goBack) totalSize*2 else totalSize/2
        positionOnScreen = maxOf(0, if(goBack) currentPositionMiddleOnScreen*2 else currentPositionMiddleOnScreen/2)

        // The page is changed before the request so the request's default round is the new page.
        binding.knockoutTableCurrentTournamentVp.setCurrentItem(newCurrentItem,true)
        callGetKnockoutTournamentTree(offset = maxOf(0,offset+positionOnScreen-4))

        // After the request, positionOnScreen is capped at 4, matching the 4 rows asked for before
        // the middle row, and lowered by one when going back; the response handler then scrolls
        // phones to it.
        if(positionOnScreen>4) positionOnScreen = 4

        if(goBack) positionOnScreen--
        currentPositionMiddleOnScreen = 0
    }

    /** update the visibility of the arrow **/
    private fun updateArrow() {
        // In tablet mode the edge pages are never centred, so arrows stop at pages 1 and
        // nbRound-2. The listeners are set again on every call.
        val firstRound = if(isTabletMode()) 1 else 0
        with(binding.knockoutTableLeftBtn) {
            visibility = if (binding.knockoutTableCurrentTournamentVp.currentItem == firstRound) View.INVISIBLE else View.VISIBLE
            setOnClickListener {
                if (binding.knockoutTableCurrentTournamentVp.currentItem > firstRound) {
                    changeItem(binding.knockoutTableCurrentTournamentVp.currentItem - 1)
                }
            }
        }

        // This local lastRound is a page index and is separate from the lastRound field.
        val lastRound = if(isTabletMode()) nbRound-2 else nbRound-1
        with(binding.knockoutTableRightBtn) {
            visibility = if (binding.knockoutTableCurrentTournamentVp.currentItem == lastRound) View.INVISIBLE else View.VISIBLE
            setOnClickListener {
                if (binding.knockoutTableCurrentTournamentVp.currentItem < lastRound) {
                    changeItem(binding.knockoutTableCurrentTournamentVp.currentItem + 1)
                }
            }
        }
    }

    /** Position in the list of the item containing the focused player, or -1 **/
    private fun getPlayerPositionInList(playerIdFocus: Long): Int {
        // Tablet mode first finds the highest round in matchesMap where the player appears, then
        // returns the first row whose slice of that round contains the player; a row with no slice
        // for that round is skipped.
        val listData = knockoutTableAdapter?.getDataList() ?: emptyList()

        if(isTabletMode()) {
            val roundPlayerFocus = getRoundOfPLayerIdFocus(playerID = playerIdFocus, matchMap = matchesMap)
            listData.filterIsInstance<MatchTablet>().forEachIndexed { index, matchTablet ->
                if(matchTablet.matchMap[roundPlayerFocus]?.any { it.player1?.playerID == playerIdFocus || it.player2?.playerID == playerIdFocus }?.not() != false) {
                   return@forEachIndexed
                }
                return index
            }
        } else {
            // On phones the row is the first match with the player on either side.
            listData.filterIsInstance<Match>().forEachIndexed { index, match ->
                if(match.player1?.playerID != playerIdFocus && match.player2?.playerID != playerIdFocus) {
                    return@forEachIndexed
                }
                return index
            }
        }

        return -1
    }

    /** WEBSERVICES CALL **/

    /** Webservice call to get the tournament tree **/
    private fun callGetKnockoutTournamentTree(offset: Int, nbMaxResults: Int = DEFAULT_NB_MAX_RESULTS, playerIdFocus: Long = -1L, round: Int = binding.knockoutTableCurrentTournamentVp.currentItem+1) {
        // Sends nothing when the fragment is not attached. The default round is read from the
        // pager at call time, pages being zero-based.
        if(isAdded) {
            // The splash covers a full reload, shown when this request or the stored offset is -1;
            // splashOFF in the response handler hides it.
            if(offset == -1 || this@KnockoutTableFragment.offset == -1) {
                parent.splashON()
            }

            val paramRequest = Bundle()
            paramRequest.putString("sessionId", CurrentSession.getSessionID())
            paramRequest.putLong("tournamentId", tournamentId)
            paramRequest.putInt("round", round)
            paramRequest.putInt("depth", 1)
            paramRequest.putInt("offset", offset)
            paramRequest.putInt("size", nbMaxResults)
            // A player id is sent only when a focus is given; refreshes and plain round changes
            // send none.
            if(playerIdFocus != -1L) {
                paramRequest.putLong("playerId", playerIdFocus)
            }

            // The response is delivered as a GET_KNOCKOUT_TOURNAMENT_TREE message on the parent's
            // handler, which onHandle reads.
            val logged: Communicator<GetKnockoutTournamentTreeResponse> = Communicator(
                false,
                paramRequest,
                this.parent.handler,
                URL.Url.GETKNOCKOUTTOURNAMENTTREE,
                INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_TREE,
                activity,
                object : TypeReference<FbResponse<GetKnockoutTournamentTreeResponse>>() {}
            )

            logged.start()
        }
    }


    /** EVENT **/

    /** Event to show the steps of the knockout tournament **/
    override fun showPopupStepList() {
        // Builds a non-cancelable dialog listing every round from the last, j = nbRound, down to
        // the first, each as a button that jumps to that round.
        val mBuilder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.RoundedCornersDialog)
        var mDialog: AlertDialog? = null

        (this@KnockoutTableFragment.view as ViewGroup?)?.let {
            val mView = layoutInflater.inflate(R.layout.popup_knockout_table_step, it, false)

            mBuilder.setView(mView)
            mBuilder.setCancelable(false)

            mDialog = mBuilder.create()
            mDialog?.let {
                // Building List
                val mContainer = mView.findViewById<LinearLayout>(R.id.popup_knockout_table_step_list_container)
                // With 4 rounds, j runs 4, 3, 2, 1; the icon and label for each come from UtilsKT
                // with j and nbRound.
                for (i in 0 until nbRound) {
                    val j = nbRound-i

                    val mStepButton = layoutInflater.inflate(R.layout.textview_button_outlined_with_icon, null) as ConstraintLayoutButton

                    val globalMargin = mStepButton.resources.getDimension(R.dimen.dp16).toInt()
                    val paddingNOK = mStepButton.resources.getDimension(R.dimen.dp50).toInt()
                    val paddingTablet = mStepButton.resources.getDimension(R.dimen.dp100).toInt()

                    val params = FrameLayout.LayoutParams(-1, -2)
                    params.setMargins(0, globalMargin, 0, 0)
                    mStepButton.setLayoutParams(params)

                    mStepButton.setPadding(if(isTablette()) paddingTablet else paddingNOK, 0, if(isTablette()) paddingTablet else paddingNOK, 0)

                    // picto
                    mStepButton.findViewById<ImageView>(R.id.textview_button_iv).setImageResource(UtilsKT.tourStepIcon(j, nbRound))

                    mStepButton.findViewById<NexaBold>(R.id.textview_button_tv).text = UtilsKT.tourStep(j, nbRound, mStepButton.context)

                    mStepButton.setClickable(true)
                    // mDialog is captured so each button can close the dialog before switching
                    // rounds.
                    mStepButton.setOnClickListener {
                        mDialog?.cancel()

                        currentScrollY = 0
                        // Round j is page j-1, clamped off the edge pages in tablet mode as in
                        // initializeViewPagerAdapter.
                        var page = j-1
                        if (isTabletMode()) {
                            if (page == 0) page += 1
                            if (page == nbRound - 1) page -= 1
                        }
                        binding.knockoutTableCurrentTournamentVp.setCurrentItem(page, true)
                        // The round argument is left at its default, so it reads the page just
                        // set; with a round other than -1, the response does not move the pager.
                        callGetKnockoutTournamentTree(offset = -1, playerIdFocus = playerIdFocus)
                    }

                    mContainer.addView(mStepButton)
                }// end for listbuilding

                mView.findViewById<ImageView>(R.id.popup_knockout_table_step_picto_close_iv).setOnClickListener {
                    mDialog?.cancel()
                }

                // Close button
                mView.findViewById<NexaBold>(R.id.popup_knockout_table_step_close_tv).apply {
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener {
                        mDialog?.cancel()
                    }
                }

                mDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                mDialog?.setCancelable(false)
                mDialog?.setCanceledOnTouchOutside(false)
                mDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                mDialog?.show()
            }
        }
    }

    /**
     * Opens the player's card through the parent.
     */
    override fun showPlayer(playerID: Long, pseudo: String) {
        parent?.ouvrirCarteDeVisite(playerID, pseudo)
    }

    /**
     * Opens the match detail screen with the match id and this screen's header data.
     */
    override fun showMatchDetail(matchId: Long) {
        val screen = SCREEN.KNOCKOUT_DEFIS
        val bundle = Bundle()
        bundle.putLong("matchId", matchId)
        bundle.putString("subscriptionPlanRequired", subscriptionPlanRequired)
        bundle.putString("name", matchName)
        // The colours are taken from the original arguments, not from colorsHeader.
        bundle.putStringArrayList("colorsHeader", arguments?.getStringArrayList("colorsHeader"))

        switchToScreen(screen, bundle)
    }

    /**
     * TOP loads up to 8 rows before the current offset and moves offset first, so the response
     * offset equals the stored one and is prepended. Example: offset 5 gives newOffset -3, a size
     * of 5 and offset 0.
     */
    override fun onRefresh(direction: SwipyRefreshLayoutDirection) {
        positionOnScreen = 0
        if(direction == SwipyRefreshLayoutDirection.TOP) {
            val nbItemToAsk = 8
            val newOffset = offset-nbItemToAsk
            val nbMaxResults = if (newOffset < 0) newOffset+nbItemToAsk else nbItemToAsk
            offset = if(newOffset < 0) 0 else newOffset
            callGetKnockoutTournamentTree(offset = offset, nbMaxResults = nbMaxResults)
        } else {
            // BOTTOM asks from just past the loaded rows while leaving the stored offset alone, so
            // the response offset is larger and is appended; a tablet row counts as two.
            var numberOfDisplayedItem = knockoutTableAdapter!!.itemCount

            if(isTabletMode()) {
                numberOfDisplayedItem *= 2
            }

            callGetKnockoutTournamentTree(offset = offset + numberOfDisplayedItem)
        }
    }



    /** Useful function **/
    private fun getRoundOfPLayerIdFocus(playerID: Long, matchMap: Map<Int, List<Match>>): Int {
        // Highest round key whose matches include the player on either side, or -1. Example: a
        // player in rounds 1, 2 and 3 gives 3.
        var roundPlayerFocus = -1
        matchMap.entries.forEach { (round, listMatch) ->
            if (listMatch.any { it.player1?.playerID == playerID || it.player2?.playerID == playerID }
                && (roundPlayerFocus == -1 || round > roundPlayerFocus)) {
                roundPlayerFocus = round
            }
        }

        return roundPlayerFocus
    }

    /** webservice call management **/
    override fun onHandle(msg: Message?) {
        // msg.what is an ordinal of INTERNAL_MESSAGES; a null message throws here.
        when (INTERNAL_MESSAGES.values()[msg!!.what]) {
            INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_TREE -> {
                // From API 33 the typed getSerializable is used; older releases cast, which gives
                // null for a wrong type.
                val rsp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetKnockoutTournamentTreeResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? GetKnockoutTournamentTreeResponse
                }
                // Missing offset, round or playerId entries become -1.
                handleGetKnockoutTournamentTree(rsp, msg.data.getInt("offset", -1), msg.data.getInt("round", -1), msg.data.getLong("playerId", -1L))
            }
            else -> { /* nothing */ }
        }
    }

    /**
     * Merges one tree response into the shown data, by full replace, prepend or append, then
     * updates the refresh gestures and scrolls. A null response only hides the splash.
     */
    private fun handleGetKnockoutTournamentTree(rsp: GetKnockoutTournamentTreeResponse?, offset: Int, round: Int, playerId: Long) {
        rsp?.let {
            // The podium is kept for the clear-search button and passed to the adapter without a
            // notify, since the insert notifications below redraw the rows.
            currentPodium = rsp.podium
            knockoutTableAdapter?.setPlayerIdFocusAndPodium(playerIdFocus, rsp.podium, withNotify = false)

            val newRoundFromPLayerID = getRoundOfPLayerIdFocus(playerID = playerId, matchMap = rsp.matchesMap)
            // Only a request sent with round -1 lets the response choose the page, namely the
            // latest round where the focused player appears, clamped off the edge pages in tablet
            // mode.
            if (playerId != -1L && rsp.matchesMap.isNotEmpty() && newRoundFromPLayerID != -1 && round == -1) {
                var page = newRoundFromPLayerID - 1
                if (isTabletMode()) {
                    if (page == 0) page += 1
                    if (page == nbRound - 1) page -= 1
                }
                binding.knockoutTableCurrentTournamentVp.setCurrentItem(page, true)
            }

            // Computed after any page jump, so a jump to the player's round also counts as a new
            // round and replaces the list.
            val needToStartFromZero = totalSize == -1 || offset == -1 || lastRound != binding.knockoutTableCurrentTournamentVp.currentItem + 1
            if (needToStartFromZero) {
                this@KnockoutTableFragment.offset = rsp.offset
                this@KnockoutTableFragment.totalSize = rsp.totalSize
            }

            if (needToStartFromZero) { //! Only if request for the new round
                synchronized(this@KnockoutTableFragment) {
                    matchesMap.clear()
                    rsp.matchesMap.forEach { (t, u) ->
                        matchesMap[t] = u
                    }

                    // Removal is notified with the old tableList size, before updateData clears
                    // and refills it.
                    knockoutTableAdapter?.notifyItemRangeRemoved(0, tableList.size)
                    updateData()
                    knockoutTableAdapter?.notifyItemRangeInserted(0, tableList.size)
                }
            } else if (offset <= this@KnockoutTableFragment.offset) { //! ADD ITEM to top if new item
                synchronized(this@KnockoutTableFragment) {
                    // new matches first, then the ones already known
                    rsp.matchesMap.forEach { (key, value) ->
                        val newList = ArrayList<Match>()
                        // New matches go before the known ones and are deduplicated by id; each
                        // round in the response must already be a key of matchesMap.
                        newList.addAll(value.filter { match -> matchesMap[key]!!.none { it.id == match.id } })
                        newList.addAll(matchesMap[key]!!)
                        matchesMap[key] = newList
                    }

                    // The prepended rows are built from the response alone, sliced as in
                    // updateData, and their count drives the insert notification.
                    val itemCount = if (isTabletMode()) {
                        var count = 0
                        val matchByPart = rsp.matchesMap.entries.first().value.size / 4
                        val newTableList = mutableListOf<MatchTablet>()
                        for (i in 0 until matchByPart) {
                            newTableList.add(MatchTablet(matchMap = rsp.matchesMap.entries.map {
                                it.key to it.value.subList(
                                    it.value.size / matchByPart * i,
                                    (i + 1) * (it.value.size / matchByPart),
                                )
                            }.toMap(LinkedHashMap())))
                        }
                        tableList.addAll(0, newTableList)
                        count = newTableList.size

                        count
                    } else {
                        rsp.matchesMap[binding.knockoutTableCurrentTournamentVp.currentItem + 1]?.let { tableList.addAll(0, it); it.size } ?: 0
                    }

                    knockoutTableAdapter?.notifyItemRangeInserted(0, itemCount)
                }
            } else { //! ADD ITEM to bottom if new item
                synchronized(this@KnockoutTableFragment) {
                    // matches already known first, then the new ones
                    rsp.matchesMap.forEach { (key, value) ->
                        val newList = ArrayList<Match>()
                        // Known matches stay first and only matches with unseen ids are added
                        // after them; each response round must already be a key.
                        newList.addAll(matchesMap[key]!!)
                        newList.addAll(value.filter { match -> matchesMap[key]!!.none { it.id == match.id } })
                        matchesMap[key] = newList
                    }

                    // Tablet rows are sliced from the response as in updateData and appended;
                    // phones append the current page's round from the response, or nothing.
                    val itemCount = if (isTabletMode()) {
                        val matchByPart = rsp.matchesMap.entries.first().value.size / 4

                        val newTableList = mutableListOf<MatchTablet>()
                        for (i in 0 until matchByPart) {
                            newTableList.add(MatchTablet(matchMap = rsp.matchesMap.entries.map {
                                it.key to it.value.subList(
                                    it.value.size / matchByPart * i,
                                    (i + 1) * (it.value.size / matchByPart),
                                )
                            }.toMap(LinkedHashMap())))
                        }
                        tableList.addAll(newTableList)

                        newTableList.size
                    } else {
                        rsp.matchesMap[binding.knockoutTableCurrentTournamentVp.currentItem + 1]?.let { tableList.addAll(it); it.size } ?: 0
                    }

                    // The new rows are already appended, so they start itemCount rows before the
                    // end of the list.
                    knockoutTableAdapter?.notifyItemRangeInserted(tableList.size - itemCount, itemCount)
                }
            }

            // Marks this round as loaded so the next response for it extends the list.
            lastRound = binding.knockoutTableCurrentTournamentVp.currentItem + 1

            // need to change disposition after add item to recycler view
            updateSwipyRefreshLayoutState()

            // Posted so the new rows are laid out before scrolling; the check skips it if the
            // fragment has been detached or is being removed by then.
            if (playerId != -1L) {
                binding.knockoutTableRv.post {
                    if (isAdded && !isRemoving) {
                        val position = getPlayerPositionInList(playerId)
                        if (position >= 0) {
                            // Phones scroll to the row; tablet mode computes a pixel offset,
                            // because a row holds several rounds side by side.
                            if(isTabletMode()) {
                                val itemTab = binding.knockoutTableRv.children.first()
                                // The first visible row's height is split into 8 units, from which
                                // the focused match's height inside the row is computed.
                                val sixteenOfRecyclerViewHeight = itemTab.height/8

                                var eightOfRecyclerViewHeightToUse = sixteenOfRecyclerViewHeight
                                var matchDisposition = 0

                                // matchDisposition becomes the index of the player's match within
                                // the row's slice of the round, and stays 0 when it is first or
                                // missing.
                                knockoutTableAdapter?.getDataList()?.filterIsInstance<MatchTablet>()?.let {
                                    it[position].matchMap[newRoundFromPLayerID]?.forEachIndexed {
                                            index, match ->
                                        if(matchDisposition == 0 && (match.player1?.playerID == playerId || match.player2?.playerID == playerId)) {
                                            matchDisposition = index
                                        }
                                    }
                                }

                                // Column 0 gives 2 units per match above, column 1 gives 1 unit
                                // plus 4 units per match, and later columns give a fixed 3 units.
                                matchesMap.keys.indexOf(newRoundFromPLayerID).let {
                                    eightOfRecyclerViewHeightToUse = when(it) {
                                        0 -> { matchDisposition*(2*sixteenOfRecyclerViewHeight) }
                                        1 -> {
                                            sixteenOfRecyclerViewHeight + (matchDisposition*(2*sixteenOfRecyclerViewHeight)) + matchDisposition*2*eightOfRecyclerViewHeightToUse
                                        }
                                        else -> {
                                            eightOfRecyclerViewHeightToUse*3
                                        }
                                    }
                                }
                                // The result centres that point in the list and is clamped at 0;
                                // scrollBy is relative to the current scroll. Example: 800 px rows
                                // so 1 unit is 100, position 2, column 0, index 1, list 1000 px
                                // gives 1600 + 200 - 400 = 1400.
                                val scrollValue = itemTab.height*position + eightOfRecyclerViewHeightToUse - ((binding.knockoutTableRv.height-2*sixteenOfRecyclerViewHeight)/2)

                                binding.knockoutTableRv.scrollBy(0, maxOf(0,scrollValue))
                            } else {
                                binding.knockoutTableRv.smoothScrollToPosition(position)
                            }
                        } else {
                            // If the player is not in the list, tablet mode only scrolls when the
                            // starting round is loaded, using the same column offsets with no row
                            // position.
                            if(isTabletMode()) {
                                val currentRoundInMatchesMap = matchesMap.keys.indexOf(this@KnockoutTableFragment.currentRound) != -1
                                if(currentRoundInMatchesMap) {
                                    val itemTab = binding.knockoutTableRv.children.first()
                                    val sixteenOfRecyclerViewHeight = itemTab.height/8

                                    matchesMap.keys.indexOf(newRoundFromPLayerID).let {
                                        val eightOfRecyclerViewHeightToUse = when(it) {
                                            0 -> { 0 }
                                            1 -> sixteenOfRecyclerViewHeight
                                            else -> {
                                                sixteenOfRecyclerViewHeight*3
                                            }
                                        }

                                        val scrollValue = eightOfRecyclerViewHeightToUse - ((binding.knockoutTableRv.height-2*sixteenOfRecyclerViewHeight)/2)

                                        binding.knockoutTableRv.scrollBy(0, maxOf(0, scrollValue))
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // scroll to last item or to right position after rotation
                handler.postDelayed({
                    // Without a focus, only a full reload restores the scroll: tablet mode replays
                    // the summed pixels, and phones go to the row chosen by changeItem. The 250 ms
                    // delay lets the new rows lay out first.
                    if(needToStartFromZero) {
                        if(isTabletMode()) {
                            binding.knockoutTableRv.scrollBy(0, currentScrollY)
                            currentScrollY = 0
                        } else {
                            if (positionOnScreen >= 0) {
                                binding.knockoutTableRv.scrollToPosition(positionOnScreen)
                            }
                        }
                    }
                }, 250)
            }
        }

        // Runs for every response, including a null one, to hide the splash that a full reload
        // request shows.
        splashOFF()
    }
}
