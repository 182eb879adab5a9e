/*
 * Drives the home screen of a tournament competition: it fetches a summary of the player's
 * standing and pages of played-tournament archives, then fills the header, the status block, the
 * countdown, the gauge and the list from them. Both requests start on resume and their replies
 * come back through onHandle, and they can arrive in either order. An archives page that arrives
 * before the summary is parked in mTourResponse and applied once the summary lands.
 * setTournamentValues turns the summary's status string into visibility and text for each widget
 * and starts a CountDownTimer that re-requests the summary once when it runs out. Scrolling near
 * the bottom loads the next archives page. A configuration change rebuilds the view tree in place
 * and re-applies everything from the cached state.
 */
package com.seldalin.funbridge.screens.tournaments.iobc

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL.Url
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetIOBCSummaryResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.GaugeViewIOBC
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.BebasNeue
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaRegular
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.viewutils.text.NexaXButton
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.Tournament
import com.seldalin.funbridge.webservices.TournamentArchive

import java.io.Serializable
import java.util.Locale

/**
 * Hosts the screen, receives network replies as a handle listener of the parent activity, and
 * answers clicks on the played-tournaments and ranking rows through the shared onClick.
 */
class IOBCHomeFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    View.OnClickListener {

    /**
     * Last summary received. While it is null, onClick ignores taps and archive pages are buffered
     * instead of shown.
     */
    private var mSummary: GetIOBCSummaryResponse? = null
    /**
     * Archives page that arrived before any summary. onHandle applies it to the adapter and clears
     * it once a summary arrives.
     */
    private var mTourResponse: GetTournamentArchivesResponse? = null
    /**
     * Tournament from the latest summary; goToResumeTournament reads it and does nothing while it
     * is null.
     */
    private var mTournament: Tournament? = null
    private var mCredit: Int = 0
    private var mHasRefreshPeriod: Boolean = false
    /**
     * Countdown started by setTournamentValues; onPause cancels the timer held here.
     */
    private var mTimer: CountDownTimer? = null

    /**
     * Kept non-null: onHandle turns a null from the server into an empty string before storing it,
     * so it can be passed straight to the adapter after a rotation.
     */
    private var mFirstTournamentIdFromQualif : String = ""
    /**
     * Every archive received across all pages, in arrival order; onConfigurationChanged hands this
     * whole list to the new adapter.
     */
    private var mArchivesList: MutableList<TournamentArchive> = mutableListOf()
    /**
     * Total count reported by the server; the scroll listener only asks for more while this
     * exceeds the number of archives already held.
     */
    private var mArchivesTotalSize = 0
    /**
     * Paging offset sent with the next request; it is taken as-is from the offset field of the
     * last reply, not computed locally.
     */
    private var mArchivesOffset = 0
    /**
     * Set by the scroll listener before a page request and cleared when the archives reply is
     * handled, so one scroll gesture cannot fire several requests.
     */
    private var mIsLoading = false
    /**
     * Page size sent as "count" with every archives request.
     */
    private var mNbMax = 100

    private var mAdapter: IOBCTournamentAdapter = IOBCTournamentAdapter()


    /**
     * Re-registers for replies and re-fetches the summary on every resume. Archive paging is reset
     * and restarted only the first time the recycler has no adapter, so coming back to the screen
     * keeps the pages already loaded.
     */
    override fun onResume() {
        super.onResume()
        // Must happen before the requests below start, or their replies would reach no listener.
        parent.registerHandleListener(this)
        callSummary()
        requireView().findViewById<RecyclerView>(R.id.iobc_played_tour_home_recycler)?.let { recycler ->
            if (recycler.layoutManager == null) {
                recycler.layoutManager = LinearLayoutManager(requireContext())
            }
            if (recycler.adapter == null) {
                recycler.adapter = mAdapter
                // Clears the adapter, the accumulated list and both paging counters together, so
                // the first request starts from offset 0 with no leftover rows.
                mAdapter.mList.clear()
                mArchivesList.clear()
                mArchivesOffset = 0
                mArchivesTotalSize = 0
                callArchivesTournament()
            }
        }
    }

    /**
     * Cancels the countdown before unregistering so no tick touches the views while the fragment
     * is paused.
     */
    override fun onPause() {
        mTimer?.cancel()
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the inflated root in the inherited global field, which onConfigurationChanged
        // later replaces with a fresh inflation.
        global = inflater.inflate(R.layout.fragment_iobc_home, container, false)
        return global
    }

    /**
     * Rebuilds the layout in place instead of letting the activity recreate the fragment. Every
     * widget is new, so text, visibility, listeners, adapter and margins all have to be re-applied
     * from cached state.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        (this@IOBCHomeFragment.view as ViewGroup?)?.let { rootLayout ->
            // Destroy all the views
            rootLayout.removeAllViewsInLayout()

            // Re-create all the views

            global = layoutInflater.inflate(R.layout.fragment_iobc_home, rootLayout, false);
            rootLayout.addView(global)

            // The status block, the list and the prize and rules buttons can only be filled if a
            // summary was already received; otherwise they wait for the next summary reply.
            mSummary?.let { summary ->
                setTournamentValues(
                    summary
                )
                // The old adapter belonged to the discarded recycler, so a new one is created and
                // given the click callback here, not in the archives reply handler.
                mAdapter = IOBCTournamentAdapter()
                mAdapter.setOnTournamentClick(::openPlayedTournament)
                requireView().findViewById<RecyclerView>(R.id.iobc_played_tour_home_recycler)?.let { recycler ->
                    recycler.layoutManager =
                        LinearLayoutManager(requireContext())
                }
                requireView().findViewById<RecyclerView>(R.id.iobc_played_tour_home_recycler)?.let { recycler ->
                    recycler.adapter = mAdapter
                }
                // Passes the full accumulated list, not just the last page, so every page loaded
                // before the rotation shows again.
                mAdapter.setList(
                    mArchivesList,
                    mFirstTournamentIdFromQualif,
                    summary.thresholdResultQualified,
                    summary.status
                )
                requireView().findViewById<RelativeLayout>(R.id.iobc_prices_btn).setOnClickListener {
                    openWebView(summary.prizesURL)
                }
                requireView().findViewById<RelativeLayout>(R.id.iobc_rules_btn).setOnClickListener {
                    openWebView(summary.rulesURL)
                }
            }
            // These run whether or not a summary exists; initPlayerInfo falls back to the
            // session's diamonds for the balance.
            initPlayerInfo()
            initListener()
            handleBICPrice()
        }
        // Margins use the orientation from the new configuration, because the one stored in the
        // resources may not have changed yet at this point.
        setLayoutMargin(newConfig.orientation)
        initHeader()
    }

    /**
     * In landscape, reserves 20% of the screen width as side space, half on each side. For
     * example, 2000 px wide gives marge 400, so 200 px of margin and padding on both the scroll
     * child and the info layout. Portrait resets both to zero.
     */
    private fun setLayoutMargin(currentOrientation: Int) {
        // The cast requires the scroll child's parent to lay it out with FrameLayout params; any
        // other parent type throws ClassCastException here.
        val params: FrameLayout.LayoutParams =
            requireView().findViewById<LinearLayout>(R.id.iobc_scrollview_child_layout).layoutParams as FrameLayout.LayoutParams
        val wm =
            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val mar = DisplayMetrics()
        display.getMetrics(mar)
        var width: Int = mar.widthPixels
        val marge = (width * 0.20).toInt()
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.setMargins(marge / 2, 0, marge / 2, 0)
            requireView().findViewById<RelativeLayout>(R.id.iobc_tournament_info_layout)
                .setPadding(marge / 2, 0, marge / 2, 0)
        } else {
            params.setMargins(0, 0, 0, 0)
            requireView().findViewById<RelativeLayout>(R.id.iobc_tournament_info_layout)
                .setPadding(0, 0, 0, 0)
        }
        requireView().findViewById<LinearLayout>(R.id.iobc_scrollview_child_layout).layoutParams =
            params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLayoutMargin(requireContext().resources.configuration.orientation)
        initPlayerInfo()
        initListener()
        initHeader()
    }

    private fun initHeader()
    {
        // Fills the header from the session's home data for the item the utility finds under the
        // given key.
        requireView().findViewById<HeaderView>(R.id.iobc_home_header).initView(
            Utils.getHomeItem(CurrentSession.home, 39)
        )
    }

    /**
     * Fills the footer with the player's avatar, pseudo and balance, and wires the balance button
     * to the diamonds shop.
     */
    private fun initPlayerInfo() {
        requireView().findViewById<AvatarView>(R.id.iobc_footer_player_icon)
            .setPlayerAvatar(
                PlayerLight(CurrentSession.getPlayerInfo())
            )
        requireView().findViewById<NexaBold>(R.id.iobc_footer_player_name).text =
            CurrentSession.getPlayerInfo().pseudo
        // Once a summary is loaded its credit is shown; before that the session's diamond count is
        // shown.
        mSummary?.let { summary ->
            requireView().findViewById<NexaBold>(R.id.iobc_footer_player_balance).text =
                Utils.getDoubleFormat(summary.credit.toDouble())
        } ?: kotlin.run {
            requireView().findViewById<NexaBold>(R.id.iobc_footer_player_balance).text =
                Utils.getDoubleFormat(CurrentSession.getPlayerInfo().diamonds.toDouble())
        }
        requireView().findViewById<ImageView>(R.id.iobc_footer_player_balance_button)
            .setOnClickListener {
                goToDiamondsShop()
            }
    }

    /**
     * Wires the two navigation rows to onClick and adds infinite scrolling for the archives list
     * inside the nested scroll view.
     */
    private fun initListener() {
        requireView().findViewById<RelativeLayout>(R.id.iobc_played_tournament_layout).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.iobc_ranking_layout).setOnClickListener(this)

        requireView().findViewById<NestedScrollView>(R.id.iobc_scrollview)?.let { scroll ->
            scroll.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->

                if (!mIsLoading && mArchivesTotalSize > mArchivesList.size) {
                    val view = v.getChildAt(v!!.childCount - 1)
                    // Distance between the bottom of the last child and the bottom of the visible
                    // area. For example, child bottom 3000, height 1000 and scrollY 1990 give diff
                    // 10, which is inside the ±14 px window and triggers the next page.
                    val diff = (view.bottom - (v.height + scrollY))
                    if (diff in -14..14) {
                        mIsLoading = true
                        callArchivesTournament()
                    }
                }
            }
        }
    }

    /**
     * Requests one page of archives starting at mArchivesOffset. The reply is expected as
     * GET_TOURNAMENT_ARCHIVES and handled in onHandle, which appends it and clears mIsLoading.
     */
    private fun callArchivesTournament()
    {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putLong("categoryID", 32L)
        params.putInt("offset", mArchivesOffset)
        params.putInt("count", mNbMax)
        val com = Communicator(
            false,
            params,
            handler,
            Url.GETTOURNAMENTARCHIVES,
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES,
            activity,
            object :
                TypeReference<FbResponse<GetTournamentArchivesResponse>>() {})
        com.start()
    }

    /**
     * Shows the splash and asks for the summary. The reply goes to the parent's handler as
     * GET_BIC_TOURNAMENT_SUMMARY, and onHandle turns the splash off. The isAdded check keeps a
     * late timer callback from firing after the fragment is detached.
     */
    private fun callSummary()
    {
        if (isAdded) {
            splashON()
            val params = Bundle()
            params.putString("sessionId", CurrentSession.getSessionID())
            Communicator(
                false, params, parent.handler, Url.GETBICTOURNAMENTSUMMARY, INTERNAL_MESSAGES.GET_BIC_TOURNAMENT_SUMMARY, activity, object :
                    TypeReference<FbResponse<GetIOBCSummaryResponse>>() {}).start()
        }
    }

    /**
     * Sets the menu activity's chrome for this screen and marks the tab; if the parent is any
     * other activity, nothing is changed.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            val ma = parent as MenusActivity
            ma.setHamburgerVisible(true)
            ma.setBack(true)
            ma.setBackTextVisible(true)
            ma.setHamburgerBlack(false)
            ma.setHome(true)
            ma.set_currentTab(SCREEN.IOBC)
        }
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an ordinal into INTERNAL_MESSAGES, so it must be a valid index; any
        // other value throws.
        val m = INTERNAL_MESSAGES.values()[msg.what]
        when (m) {
            INTERNAL_MESSAGES.GET_BIC_TOURNAMENT_SUMMARY -> {
                // A null reply still reaches splashOFF below, so a failed request never leaves the
                // splash showing.
                val rsp = msg.data.getSerializable("RSP") as GetIOBCSummaryResponse?
                mSummary = rsp
                rsp?.let { summary ->
                    initPlayerInfo()
                    // Credit and tournament are copied from the summary before setTournamentValues
                    // runs, so the play-button handlers it installs see current data.
                    mTournament = summary.tournament
                    mCredit = summary.credit
                    setTournamentValues(summary)
                    // Applies an archives page that arrived before this summary, then drops it so
                    // a later summary does not push the same page again.
                    mTourResponse?.let { response ->
                        requireView().findViewById<RecyclerView>(R.id.iobc_played_tour_home_recycler)?.let {
                            mAdapter.setList(response.archives, response.firstTournamentIdFromQualif, summary.thresholdResultQualified, summary.status)
                            mTourResponse = null
                        }
                    }
                    // The prize and rules buttons are wired only once a summary supplies their
                    // URLs.
                    requireView().findViewById<RelativeLayout>(R.id.iobc_prices_btn).setOnClickListener {
                        openWebView(summary.prizesURL)
                    }
                    requireView().findViewById<RelativeLayout>(R.id.iobc_rules_btn).setOnClickListener {
                        openWebView(summary.rulesURL)
                    }
                    // Runs after the footer was filled above, because it may hide that footer.
                    handleBICPrice()
                }
                parent.splashOFF()
            }
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC -> {
                // Opens the game only when the reply carries a table. The splash is turned off
                // either way.
                val rsp = msg.data.getSerializable("RSP") as PlayTournamentResponse?
                if (rsp != null && rsp.tableTournament != null) {
                    val i = Utils.getIntentForGameActivity(activity)
                    i.putExtra("tableTournament", rsp.tableTournament as Serializable)
                    i.putExtra("isFromResults", false)
                    i.putExtra("isFromArchives", false)
                    // Launches the game screen for a result under the request code given here.
                    startActivityForResult(i, 42)
                }
                parent.splashOFF()
            }

            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES ->
            {
                // Appends one page. totalSize and offset are overwritten from each reply, and the
                // page goes to the adapter at once if a summary exists, or is parked in
                // mTourResponse until one arrives.
                val rsp = msg.data.getSerializable("RSP") as GetTournamentArchivesResponse?
                rsp?.let { response ->
                    response.archives?.let { list ->
                        mArchivesTotalSize = response.totalSize
                        mArchivesOffset = response.offset
                        mArchivesList.addAll(list)
                        // Normalises a missing id to an empty string before it is stored in the
                        // non-null field and handed to the adapter.
                        response.firstTournamentIdFromQualif?:run{
                            response.firstTournamentIdFromQualif = ""
                        }
                        mFirstTournamentIdFromQualif = response.firstTournamentIdFromQualif
                        if (mSummary != null) {
                            mAdapter.setList(response.archives, response.firstTournamentIdFromQualif, mSummary!!.thresholdResultQualified, mSummary!!.status)
                        }
                        else {
                            mTourResponse = response
                        }

                        // The click callback is attached after each page rather than in onResume,
                        // so rows only react to taps once a page has arrived.
                        mAdapter.setOnTournamentClick(::openPlayedTournament)
                    }
                }
                // Cleared even when the reply or its archive list is null, so a failed request
                // does not block further paging.
                mIsLoading = false
            }
            else -> {

            }
        }
    }

    /**
     * Adapts the screen to how the summary says entry is paid: useDeals is checked first and wins
     * over usePremium. In either mode, tablets show the player panel and the footer and cost are
     * hidden; premium mode also shows the reserved label. If neither flag is set, nothing changes.
     */
    private fun handleBICPrice() {
        mSummary?.let { summary ->
            if (summary.useDeals) {
                if (isTablette()) {
                    setPlayerInfoBIC()
                    requireView().findViewById<RelativeLayout>(R.id.iobc_player)?.let { view ->
                        view?.show()
                    }
                }
                requireView().findViewById<RelativeLayout>(R.id.iobc_footer).hide()
                requireView().findViewById<BebasNeue>(R.id.iobc_cost).hide()
            } else if (summary.usePremium) {
                if (isTablette()) {
                    setPlayerInfoBIC()
                    requireView().findViewById<RelativeLayout>(R.id.iobc_player)?.let { view ->
                        view?.show()
                    }
                }
                requireView().findViewById<BebasNeue>(R.id.iobc_cost).hide()
                requireView().findViewById<RelativeLayout>(R.id.iobc_footer).hide()
                requireView().findViewById<NexaBold>(R.id.iobc_premium_reserved)?.let { view ->
                    view?.show()
                }
            }
        }
    }

    /**
     * Fills the tablet player panel. In premium mode the label reflects whether a renewable
     * subscription is active; a non-subscriber gets a prompt and a tap on the panel opens the
     * shop. Otherwise the label shows the player's credit amount with a plural form chosen from
     * that same amount.
     */
    private fun setPlayerInfoBIC() {
        requireView().findViewById<AvatarView>(R.id.iobc_player_icon)?.setPlayerAvatar(
            PlayerLight(CurrentSession.getPlayerInfo()))
        requireView().findViewById<NexaBold>(R.id.iobc_player_name)?.text = CurrentSession.getPlayerInfo().pseudo
        mSummary?.let { summary ->
            if (summary.usePremium) {
                // Any non-zero subscription type counts as subscribed.
                if (CurrentSession.getPlayerInfo().renewableSubscriptionType != 0) {
                    requireView().findViewById<NexaBold>(R.id.iobc_player_deal_label)?.let { view ->
                        view.text = HtmlCompat.fromHtml(getString(R.string.premiumSubscribed), 0)
                    }
                } else {
                    requireView().findViewById<NexaBold>(R.id.iobc_player_deal_label)?.let { view ->
                        view.text = getString(R.string.errorPlayerNotPremium)
                    }
                    requireView().findViewById<RelativeLayout>(R.id.iobc_player)?.let { layout ->
                        layout.setOnClickListener {
                            switchToScreen(SCREEN.BOUTIQUE, null)
                        }
                    }
                }
            } else {
                requireView().findViewById<NexaBold>(R.id.iobc_player_deal_label)?.let { view ->
                    view.text = String.format(
                        "%s %s %s",
                        getString(R.string.creditsNum),
                        CurrentSession.getPlayerInfo().creditAmount,
                        resources.getQuantityString(
                            R.plurals.plural_deal,
                            CurrentSession.getPlayerInfo().creditAmount
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps the summary's status to the qualification label's text and to widget visibility, then
     * fills the counters, the countdown, the gauge, the play button, the rank, the result and the
     * score hint. A status not listed leaves visibility untouched and blanks the label. Callers
     * must have a view, since every lookup uses requireView.
     */
    private fun setTournamentValues(summary: GetIOBCSummaryResponse) {
        requireView().findViewById<NexaXBold>(R.id.iobc_qualification_label).text = when (summary.status) {
            "NONE" -> {
                requireView().findViewById<NexaXButton>(R.id.iobc_play).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.iobc_played_tournament_layout).visibility = View.GONE
                requireView().findViewById<BebasNeue>(R.id.iobc_cost).visibility = View.GONE
                requireView().findViewById<GaugeViewIOBC>(R.id.iobc_gauge).visibility = View.GONE
                requireView().findViewById<NexaBold>(R.id.iobc_tournaments_label).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iobc_tournament_available_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iobc_time_layout).visibility = View.GONE
                requireView().findViewById<BebasNeue>(R.id.iobc_tournament_completion).visibility = View.GONE
                getString(R.string.coming)
            }
            "QUALIFIERS" -> {
                requireView().findViewById<NexaXButton>(R.id.iobc_play).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.iobc_played_tournament_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.iobc_tournament_available_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.iobc_time_layout).visibility = View.VISIBLE
                requireView().findViewById<BebasNeue>(R.id.iobc_tournament_completion).visibility = View.VISIBLE
                // During qualifiers the play button stays hidden when no tournament is left to
                // play.
                if (summary.nbAvailableTournaments == 0) {
                    requireView().findViewById<NexaXButton>(R.id.iobc_play).visibility = View.GONE
                }
                getString(R.string.qualifier)
            }
            "CLOSED" -> {
                // After closing, qualified players see their final rank; everyone else has rank
                // and result hidden and the label points to the finals ranking.
                if (summary.qualified) {
                    requireView().findViewById<NexaXBold>(R.id.iobc_rank_label)?.text = getString(R.string.ultimateRank)
                }
                else {
                    requireView().findViewById<NexaBold>(R.id.iobc_rank).visibility = View.GONE
                    requireView().findViewById<NexaBold>(R.id.iobc_result).visibility = View.GONE
                    requireView().findViewById<NexaXBold>(R.id.iobc_rank_label)?.text = getString(R.string.showFinaleRank)
                }
                requireView().findViewById<BebasNeue>(R.id.iobc_cost).visibility = View.GONE
                requireView().findViewById<GaugeViewIOBC>(R.id.iobc_gauge).visibility = View.GONE
                requireView().findViewById<NexaBold>(R.id.iobc_tournaments_label).visibility = View.GONE
                requireView().findViewById<NexaXButton>(R.id.iobc_play).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iobc_tournament_available_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iobc_time_layout).visibility = View.GONE
                requireView().findViewById<BebasNeue>(R.id.iobc_tournament_completion).visibility = View.GONE
                requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info).visibility = View.GONE
                getString(R.string.endedTournament)
            }
            "COMING" -> {
                requireView().findViewById<NexaXButton>(R.id.iobc_play).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.iobc_played_tournament_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.iobc_tournament_available_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.iobc_time_layout).visibility = View.VISIBLE
                requireView().findViewById<BebasNeue>(R.id.iobc_tournament_completion).visibility = View.VISIBLE
                getString(R.string.coming)
            }
            "DAYOFF" -> {
                requireView().findViewById<BebasNeue>(R.id.iobc_cost).visibility = View.GONE
                requireView().findViewById<NexaXButton>(R.id.iobc_play).visibility = View.GONE
                requireView().findViewById<NexaBold>(R.id.iobc_rank).visibility = View.GONE
                requireView().findViewById<NexaBold>(R.id.iobc_result).visibility = View.GONE
                requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info).visibility = View.GONE
                requireView().findViewById<NexaXBold>(R.id.iobc_rank_label)?.text = getString(R.string.showQualifRank)
                // On the day off, only qualified players keep the gauge and completion counter,
                // which show their progress toward the finals.
                if (summary.qualified) {
                    requireView().findViewById<GaugeViewIOBC>(R.id.iobc_gauge).visibility = View.VISIBLE
                    requireView().findViewById<NexaBold>(R.id.iobc_tournaments_label).visibility = View.VISIBLE
                    requireView().findViewById<BebasNeue>(R.id.iobc_tournament_completion).visibility = View.VISIBLE
                }
                else {
                    requireView().findViewById<GaugeViewIOBC>(R.id.iobc_gauge).visibility = View.GONE
                    requireView().findViewById<NexaBold>(R.id.iobc_tournaments_label).visibility = View.GONE
                    requireView().findViewById<BebasNeue>(R.id.iobc_tournament_completion).visibility = View.GONE
                }
                getString(R.string.Final)
            }

            "FINALS" -> {
                // In the finals, non-qualified players lose the play button, rank, result and
                // score hint; qualified players see them, and play only when tournaments remain.
                if (!summary.qualified) {
                    requireView().findViewById<NexaXBold>(R.id.iobc_rank_label)?.text = getString(R.string.showFinaleRank)
                    requireView().findViewById<NexaXButton>(R.id.iobc_play).visibility = View.GONE
                    requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info).visibility = View.GONE
                    requireView().findViewById<NexaBold>(R.id.iobc_rank).visibility = View.GONE
                    requireView().findViewById<NexaBold>(R.id.iobc_result).visibility = View.GONE
                }
                else {
                    requireView().findViewById<NexaBold>(R.id.iobc_rank).visibility = View.VISIBLE
                    requireView().findViewById<NexaBold>(R.id.iobc_result).visibility = View.VISIBLE
                    requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info).visibility = View.VISIBLE

                    if (summary.nbAvailableTournaments == 0) {
                        requireView().findViewById<NexaXButton>(R.id.iobc_play).visibility = View.GONE
                    }
                    else {
                        requireView().findViewById<NexaXButton>(R.id.iobc_play).visibility = View.VISIBLE
                    }
                }
                // Forces the rank label to redraw after its text may have changed in this branch.
                requireView().findViewById<NexaXBold>(R.id.iobc_rank_label).invalidate()
                requireView().findViewById<BebasNeue>(R.id.iobc_cost).visibility = View.GONE
                getString(R.string.Final)
            }
            else -> {
                ""
            }
        }

        requireView().findViewById<BebasNeue>(R.id.iobc_cost).text = summary.cost.toString()
        // Completion reads finished over total, for example "4 / 10".
        requireView().findViewById<BebasNeue>(R.id.iobc_tournament_completion).text = String.format("%d / %d", summary.nbFinishedTournaments, summary.nbTotalTournaments)

        // Non-qualified players in the finals or on the day off get a not-qualified message, and
        // qualified players on the day off get a qualified message. Otherwise the count is shown,
        // for example 3 gives "3 " plus the available text, all lowercased in the device locale.
        if (!summary.qualified && (summary.status == "FINALS" || summary.status == "DAYOFF")) {
            requireView().findViewById<NexaBold>(R.id.iobc_tournament_available).text =
                getString(R.string.finaleNotQualified)
        } else if (summary.qualified && summary.status == "DAYOFF") {
            requireView().findViewById<NexaBold>(R.id.iobc_tournament_available).text =
                getString(R.string.finaleQualified)
        } else {
            requireView().findViewById<NexaBold>(R.id.iobc_tournament_available).text =
                String.format(
                    "%d " + getString(R.string.availableTournaments),
                    summary.nbAvailableTournaments
                ).lowercase(Locale.getDefault())
        }
        // The raw end date shown here only stays until the countdown's first tick replaces it.
        requireView().findViewById<NexaBold>(R.id.iobc_time_left).text = summary.endDate.toString()
        var time = summary.endDate
        // Before an upcoming period or the finals day, the countdown targets the start date;
        // otherwise it targets the end date. Server time is subtracted. For example, start
        // 10,000,000 ms and server time 9,400,000 ms give 600,000 ms, which is ten minutes of
        // one-second ticks.
        if (summary.status == "COMING" || summary.status == "DAYOFF") {
            time = summary.startDate
        }
        time -= CurrentSession.getServerTime()
        // A new timer is created on every call; onPause only cancels the one held in mTimer.
        mTimer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                if (isAdded) {
                    requireView().findViewById<NexaBold>(R.id.iobc_time_left).text = "00:00:00"
                    // The summary is re-fetched at most once per fragment instance, so a reply
                    // whose target time has already passed cannot start an endless refresh loop.
                    if (!mHasRefreshPeriod) {
                        mHasRefreshPeriod = true
                        callSummary()
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (isAdded) {
                    // The tick prefix depends on status: a start-time text when coming, a
                    // finals-start text for qualified players on the day off, and the bare
                    // remaining time otherwise.
                    if (summary.status == "COMING") {
                        requireView().findViewById<NexaBold>(R.id.iobc_time_left).text =
                            getString(R.string.startsTime, Utils.formatHeureDayHHMMSS(requireContext(), millisUntilFinished, false))
                    } else if (summary.qualified && summary.status == "DAYOFF") {
                        requireView().findViewById<NexaBold>(R.id.iobc_time_left).text =
                            getString(R.string.finalBeginsIn, Utils.formatHeureDayHHMMSS(requireContext(), millisUntilFinished, false))
                    } else {
                        requireView().findViewById<NexaBold>(R.id.iobc_time_left).text =
                            Utils.formatHeureDayHHMMSS(requireContext(), millisUntilFinished, false)
                    }
                }
            }
        }
        mTimer!!.start()
        // Repeats the gauge hiding for non-qualified finals players after the earlier status
        // branch, so the block stays hidden in this state.
        if (summary.status == "FINALS")
        {
            if (!summary.qualified) {
                requireView().findViewById<GaugeViewIOBC>(R.id.iobc_gauge).visibility = View.GONE
                requireView().findViewById<NexaBold>(R.id.iobc_tournaments_label).visibility = View.GONE
                requireView().findViewById<BebasNeue>(R.id.iobc_tournament_completion).visibility = View.GONE
            }
        }

        // The gauge uses its high background once the required count is met. For example, 5
        // finished with 5 required is high, and 4 is low.
        if (summary.nbFinishedTournaments >= summary.nbTourToFinish) {
            requireView().findViewById<GaugeViewIOBC>(R.id.iobc_gauge)?.let { view ->
                view.mViewGaugeReal.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_iobc_progress_high)
            }
        }
        else {
            requireView().findViewById<GaugeViewIOBC>(R.id.iobc_gauge)?.let { view ->
                view.mViewGaugeReal.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_iobc_progress_low)
            }
        }

        // Fills the gauge in proportion to finished over total tournaments.
        requireView().findViewById<GaugeViewIOBC>(R.id.iobc_gauge)?.setWidth(
            summary.nbFinishedTournaments.toFloat(),
            summary.nbTotalTournaments.toFloat()
        )

        if (summary.tournament == null) {
            requireView().findViewById<NexaXButton>(R.id.iobc_play).text = getString(R.string.Play)
        } else {
            requireView().findViewById<NexaXButton>(R.id.iobc_play).text = getString(R.string.Resume)
        }
        // A tournament in progress is resumed. Otherwise a cost above the credit opens the
        // not-enough-credit popup; for example, cost 3 with credit 2 shows the popup, while cost 2
        // with credit 2 starts play.
        requireView().findViewById<NexaXButton>(R.id.iobc_play).setOnClickListener {

            if (summary.tournament != null) {
                goToResumeTournament(true)
            }
            else {
                if (summary.cost > summary.credit) {
                    showPopupNotEnoughtCredit(null, true)
                }
                else {
                    playTourBIC()
                }
            }
        }

        // The rank is shown as rank over players, for example "12 / 340", once the server gives a
        // positive rank or the player finished enough tournaments; otherwise a dash is shown.
        if (summary.rank > 0 || summary.nbFinishedTournaments >= summary.nbTourToFinish) {
            requireView().findViewById<NexaBold>(R.id.iobc_rank).text = String.format("%d / %d", summary.rank, summary.nbPlayers)
        }
        else {

            requireView().findViewById<NexaBold>(R.id.iobc_rank).text = "-"
        }

        // The result stays a dash while it is negative or the player has not played enough to be
        // ranked. Once shown, it is red below the qualification threshold and green at or above
        // it.
        if (summary.result < 0 || summary.nbFinishedTournaments < summary.nbTourToBeRanked) {

            requireView().findViewById<NexaBold>(R.id.iobc_result).text = "-"
        }
        else {
            requireView().findViewById<NexaBold>(R.id.iobc_result)?.text =
                Utils.formatResult(
                    1,
                    summary.result,
                    true,
                    1
                )

            if (summary.result < summary.thresholdResultQualified) {
                requireView().findViewById<NexaBold>(R.id.iobc_result)?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red500
                    )
                )
            }
            else {
                requireView().findViewById<NexaBold>(R.id.iobc_result)?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green500
                    )
                )
            }
        }

        // Below the required count, the hint announces the minimum when the period is about to
        // start, warns in red once the player is ranked, and in qualifiers also appends the
        // top-rank condition.
        if (summary.nbFinishedTournaments < summary.nbTourToFinish) {
            if (summary.status == "COMING" || (summary.qualified && summary.status == "DAYOFF"))
            {
                requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info).text =
                    getString(R.string.minimumShortlyPlayedTournaments, summary.nbTourToFinish.toString())
            }
            else {
                if (summary.nbFinishedTournaments >= summary.nbTourToBeRanked) {
                    requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info).text =
                        getString(
                            R.string.minimumPlayedTournaments,
                            summary.nbTourToFinish.toString()
                        )
                    requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.red500))
                } else {
                    val string = StringBuilder()
                    val minimumPlayedText = getString(
                        R.string.minimumPlayedTournaments,
                        summary.nbTourToFinish.toString()
                    )
                    val rankTopText = getString(
                        R.string.bicRankTop,
                        summary.nbTourToFinish.toString(),
                        Utils.formatResult(
                            1,
                            summary.thresholdResultQualified,
                            true,
                            1
                        )
                    )
                    string.append(minimumPlayedText)
                    if (summary.status == "QUALIFIERS") {
                        string.append(" ")
                        string.append(rankTopText)
                    }
                    requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info)
                        .text = string
                    requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.red500))
                }
            }
        } else {
            // With the required count met, the hint is chosen in this order: the rank condition
            // when still below threshold in qualifiers, a finals text in the finals, or a
            // qualifier text plus the condition when at or above threshold in qualifiers. Any
            // other case keeps the previous text.
            if (summary.result < summary.thresholdResultQualified && summary.status == "QUALIFIERS") {
                requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info).text = getString(
                    R.string.bicRankTop,
                    summary.nbTourToFinish.toString(),
                    Utils.formatResult(
                        1,
                        summary.thresholdResultQualified,
                        true,
                        1
                    )
                )
            } else if (summary.nbFinishedTournaments >= summary.nbTourToFinish && summary.status == "FINALS") {
                requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info).text =
                    getString(R.string.bicRankFinal)
            } else if (summary.nbFinishedTournaments >= summary.nbTourToFinish && summary.result >= summary.thresholdResultQualified && summary.status == "QUALIFIERS") {
                requireView().findViewById<NexaRegular>(R.id.iobc_tournament_score_info).text = String.format("%s %s",
                    getString(R.string.bicRankQualifier),
                    getString(
                        R.string.bicRankTop,
                        summary.nbTourToFinish.toString(),
                        Utils.formatResult(
                            1,
                            summary.thresholdResultQualified,
                            true,
                            1
                        )
                    )
                )
            }
        }
    }

    /**
     * Resumes the tournament stored from the summary. With no deal played yet it simply starts
     * one. Tablets open the end-of-deal screen on the last played deal, for example index 2 after
     * 3 deals. Phones store the tournament id in the session and open the results screen.
     * resultPlayer must be non-null here.
     */
    fun goToResumeTournament(isArchive: Boolean) {
        val params = Bundle()
        mTournament?.let {
            if (it.resultPlayer!!.nbDealPlayed == 0) {
                playTourBIC()
            }
            else if (isTablette()) {
                params.putString(
                    "dealIDstr",
                    it.arrayDealIDstr[it.resultPlayer!!.nbDealPlayed - 1]
                )
                params.putLong("categoryID", 32L)
                params.putInt("resultType", it.resultType)
                params.putBoolean("isFromArchives", isArchive)
                parent.switchContent(SCREEN.END_OF_DEAL, params)
            } else {
                CurrentSession.resultScreenTournamentIDstr = it.tourIDstr
                params.putLong("categoryID", 32L)
                params.putInt("resultType", it.resultType)
                params.putBoolean("isFromArchives", isArchive)
                parent.switchContent(SCREEN.RESULT_SCREEN, params)
            }
        }
    }

    /**
     * Starts a tournament with the player's saved bidding and card conventions, read with defaults
     * of 0 and an empty string. The reply comes back as PLAY_TOURNAMENT_BIC through the parent's
     * handler, where the splash is turned off.
     */
    fun playTourBIC() {
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        requireContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).let {
            params.putInt("conventionProfil", it.getInt("convention", 0))
            params.putString("conventionValue", it.getString("conventionFreeProfile", ""))
            params.putInt(
                "cardsConventionProfil",
                it.getInt("cardsConventionProfile", 0)
            )
            params.putString(
                "cardsConventionValue",
                it.getString("cardsConvValue", "")
            )
        }

        val com = Communicator(
            false,
            params,
            parent.handler,
            Url.PLAYTOURNAMENTBIC,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC,
            activity,
            object :
                TypeReference<FbResponse<PlayTournamentResponse>>() {})
        com.start()
    }

    /**
     * Taps do nothing until a summary exists. Both screens receive the threshold and status; the
     * ranking screen also gets the required tournament count and the rank label's current text as
     * its name.
     */
    override fun onClick(v: View?) {
        mSummary?.let { summary ->
            if (v == requireView().findViewById<RelativeLayout>(R.id.iobc_played_tournament_layout)) {
                val args = Bundle().apply {
                    putDouble("threshold", summary.thresholdResultQualified)
                    putString("status", summary.status)
                }
                parent.switchContent(SCREEN.IOBC_PLAYED_TOUR, args)
            } else if (v == requireView().findViewById<RelativeLayout>(R.id.iobc_ranking_layout)) {
                val args = Bundle().apply {
                    putDouble("threshold", summary.thresholdResultQualified)
                    putString("status", summary.status)
                    putInt("nbTourToFinish", summary.nbTourToFinish)
                    putString(
                        "name",
                        requireView().findViewById<NexaXBold>(R.id.iobc_rank_label)?.text?.toString()
                    )
                }
                parent.switchContent(SCREEN.IOBC_RANKING, args)
            }
        }
    }

    /**
     * Opens an archived tournament on its last played deal, so listPlayedDeals must not be empty;
     * an empty list throws IndexOutOfBoundsException.
     */
    private fun openPlayedTournament(tournament: TournamentArchive) {
        goToTournamentArchive(
            true,
            tournament.categoryID.toInt(),
            tournament.resultType,
            tournament.tournamentID,
            tournament.listPlayedDeals[tournament.listPlayedDeals.size - 1]
        )
    }
}
