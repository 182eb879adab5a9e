/*
 * Shows one player's result for a tournament: rank, deals played, optional points and score, a
 * list of per-deal results, and a button to resume play or start the next tournament. onResume
 * registers the fragment as the parent activity's handle listener and calls refresh, which sends
 * the tournament ID from CurrentSession through a Communicator. The reply comes back in onHandle,
 * which refills resultDealList, stores the tournament with its category, result type and timezone,
 * and calls updateData to bind the views. Resume clicks send a play request chosen by categoryID,
 * and their replies launch the game activity. For category 6 with an end date, a one-second Timer
 * drives a countdown on the UI thread.
 */
package com.seldalin.funbridge.screens.results

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheInfosTdj
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.network.URL.Url
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetResultDealForTournamentResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.results.adapter.resultscreen.ResultScreenAdapter
import com.seldalin.funbridge.screens.results.adapter.resultscreen.ResultScreenListener
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.Tournament
import java.util.Timer
import java.util.TimerTask

/**
 * Receives network replies through onHandle as a FunBridgeActivity.OnHandleListener, and lets
 * adapter rows open a deal through openEndOfDeal as a ResultScreenListener.
 */
class ResultScreenFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, ResultScreenListener {

    private lateinit var header: HeaderView
    private lateinit var rankingTournamentBtn : MaterialCardView
    private lateinit var rankingTournamentRankTv : NexaBold

    private lateinit var typeInfoTv : NexaXBold
    private lateinit var timerTv : NexaBold
    private lateinit var pointsExpertTv : NexaBold
    private lateinit var dealsPlayedTv : NexaBold
    private lateinit var resultTv : NexaBold
    private lateinit var rankingRv : RecyclerView

    private lateinit var btnContainerShadow: View
    private lateinit var btnContainer: FrameLayout
    private lateinit var resumeBtn: NexaBoldButton


    // DATA
    private val resultDealList: MutableList<ResultDeal> = ArrayList()
    /**
     * Stays null until a result reply carries a tournament; updateData does nothing while it is
     * null, and the resume and ranking actions read it.
     */
    var tournament: Tournament? = null
    /**
     * Defaults to true and is forwarded to the ranking, end-of-deal and game screens; when false
     * in category 8, a finished tournament offers a Next tournament button.
     */
    private var isFromArchives = true
    /**
     * A value of 1 selects the PerPeer label and any other value selects IMP; onHandle overwrites
     * it with the tournament's resultType.
     */
    private var resultType: Int = 1
    /**
     * Rebuilt by every initView call, over the same resultDealList instance.
     */
    private var resultScreenAdapter: ResultScreenAdapter? = null
    /**
     * Starts from the arguments (default 1) and is replaced by the tournament's category in
     * onHandle; it picks the header, the play request and which rows are visible.
     */
    var categoryID: Long = 1L
    /**
     * Set only for category 6, from the tournament name; when set, updateData prefixes its label
     * to the result type.
     */
    private var timezone: Constants.TIMEZONE? = null

    /**
     * Non-null only while a countdown runs; stopTimer resets it, and a queued tick checks it
     * before writing.
     */
    private var globalTimer: Timer? = null
    /**
     * Stays null unless the arguments contain "endDate"; the countdown is measured against it.
     */
    private var endDate: Long? = null

    /**
     * Inflates the layout into global and reads the launch arguments before any view is bound;
     * view binding happens later in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_result_screen, container, false)
        if (arguments != null) {
            categoryID = requireArguments().getLong("categoryID", 1L)
            isFromArchives = requireArguments().getBoolean("isFromArchives", true)
            // The key check is needed because Bundle.getLong returns 0 for a missing key, which
            // would look like a real end date; a missing key leaves endDate null and disables the
            // countdown.
            if (requireArguments().containsKey("endDate")) {
                endDate = requireArguments().getLong("endDate")
            }

        }

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // This check uses the category from the arguments only; onHandle repeats it once the
        // server reply has given the real category.
        if (categoryID == 6L && endDate != null) {
            startTimer()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here and calling refresh reloads the results every time the fragment
        // resumes, for example after returning from the game screen; the listener is removed again
        // in onStop.
        parent.registerHandleListener(this)
        refresh()
    }

    override fun onStop() {
        super.onStop()
        parent.unregisterHandleListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so that no later tick writes into views that no longer exist.
        stopTimer()
    }

    /**
     * Re-inflates the layout inside the existing root view instead of recreating the fragment.
     * initView rebinds every lateinit view and builds a new adapter, and updateData refills the
     * views from the stored tournament. A running timer reads timerTv on each tick, so after the
     * rebinding it writes into the new view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val v = view as ViewGroup?
        if (v != null) {
            v.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_result_screen, v, false)
            v.addView(global)
            initView()
            updateData()
        }
    }

    /**
     * Only a MenusActivity parent is configured: hamburger, back, home and back text are shown,
     * and the current tab is set to the result screen.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            val menusActivity = parent as MenusActivity
            menusActivity.setHamburgerVisible(true)
            menusActivity.setBack(true)
            menusActivity.setHamburgerBlack(false)
            menusActivity.setHome(true)
            menusActivity.setBackTextVisible(true)
            menusActivity.set_currentTab(SCREEN.RESULT_SCREEN)
        }
    }

    /**
     * Must run before updateData, updateRemainingTime or the ranking click touch any lateinit
     * view, because it binds them all.
     */
    private fun initView(){

        header = global.findViewById(R.id.result_screen_header)
        rankingTournamentBtn = global.findViewById(R.id.result_screen_ranking_tournament_btn)
        rankingTournamentRankTv = global.findViewById(R.id.result_screen_ranking_tournament_rank_tv)

        typeInfoTv = global.findViewById(R.id.result_screen_info_tv)
        timerTv = global.findViewById(R.id.result_screen_time_tv)
        pointsExpertTv = global.findViewById(R.id.result_screen_points_expert_tv)
        dealsPlayedTv = global.findViewById(R.id.result_screen_ranking_deals_played_tv)
        resultTv = global.findViewById(R.id.result_screen_ranking_result_tv)
        rankingRv = global.findViewById(R.id.result_screen_ranking_rv)

        btnContainerShadow = global.findViewById(R.id.result_screen_btn_shadow)
        btnContainer = global.findViewById(R.id.result_screen_btn_container)
        resumeBtn = global.findViewById(R.id.result_screen_resume_btn)

        // The adapter receives categoryID as it stands when initView runs, together with the
        // shared list that onHandle refills in place.
        resultScreenAdapter = ResultScreenAdapter(resultDealList, categoryID, this)
        rankingRv.adapter = resultScreenAdapter


        // Opens the ranking screen for the tournament ID held in CurrentSession, passing along the
        // category, result type, archive flag and the loaded tournament.
        rankingTournamentBtn.setOnClickListener {
            val args = Bundle()
            args.putString("tournamentIDstr", CurrentSession.resultScreenTournamentIDstr)
            args.putLong("categoryID", categoryID)
            args.putInt("resultType", resultType)
            args.putBoolean("isFromArchives", isFromArchives)

            // Offset of the ranking page (100 players per page) containing the player
            if (tournament?.resultPlayer != null) {
                // Rounds the rank up to a multiple of 100 and then steps back one page. For
                // example, rank 1 gives 100 - 100 = 0, rank 100 gives 0, rank 101 gives 200 - 100
                // = 100, and rank 250 gives 300 - 100 = 200.
                args.putInt("offset", ((tournament!!.resultPlayer.rank + 99) / 100 * 100) - 100)
            }

            args.putSerializable("tournament", tournament)
            parent.switchContent(SCREEN.RESULT_SCREEN_RANKING, args)
        }

    }

    /**
     * Cancels any earlier timer first, so repeated calls from onViewCreated and onHandle never
     * leave two timers running. It then ticks at once and every 1000 ms on the Timer's own thread,
     * and each tick moves onto the UI thread to touch views.
     */
    private fun startTimer(){
        stopTimer()
        globalTimer = Timer()
        globalTimer?.scheduleAtFixedRate(object : TimerTask(){
            override fun run() {
                if(activity != null){
                    activity?.runOnUiThread {
                        // Once the fragment is detached or hidden, the next tick stops the timer
                        // instead of updating it; the countdown restarts only through another
                        // startTimer call.
                        if(isAdded && isVisible) {
                            val now = CurrentSession.getServerTime()

                            // A tick can already be queued on the UI thread when stopTimer runs;
                            // the null check keeps that tick from writing.
                            if(globalTimer != null) {
                                updateRemainingTime(now)
                            }
                        }
                        else {
                            stopTimer()
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Can be called repeatedly. cancel stops future runs, purge drops cancelled tasks, and
     * clearing the field lets the pending ticks and the next startTimer see that no timer is
     * active.
     */
    private fun stopTimer(){
        if(globalTimer != null){
            globalTimer?.cancel()
            globalTimer?.purge()
            globalTimer = null
        }
    }

    /**
     * Remaining time is endDate minus the server time passed in, shown through
     * Utils.formatRemainingTimeJHHMM.
     */
    private fun updateRemainingTime(currentDate: Long){
        if(endDate != null){
            timerTv.visibility = View.VISIBLE
            val remainingTime = endDate!! - currentDate
            timerTv.text = Utils.formatRemainingTimeJHHMM(context, remainingTime, false)

            // A negative difference, for example endDate 5000 with a server time of 8000, giving
            // -3000, replaces the text with "0" followed by the m string.
            if(remainingTime < 0){
                timerTv.text = "0" + getString(R.string.m)
            }

        }
    }

    /**
     * Runs only when CurrentSession holds a tournament ID; otherwise no request is sent and the
     * splash is not shown. The reply comes back as GET_RESULT_DEAL_FOR_TOURNAMENT, whose branch in
     * onHandle hides the splash.
     */
    private fun refresh(){
        if(CurrentSession.resultScreenTournamentIDstr != null){
            splashON()
            val args = Bundle()
            args.putString("sessionId", CurrentSession.getSessionID())
            args.putString("tournamentIDstr",  CurrentSession.resultScreenTournamentIDstr)
            args.putLong("categoryID", categoryID)
            Communicator(false, args, handler, URL.Url.GETRESULTDEALFORTOURNAMENT, INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT, context, object : TypeReference<FbResponse<GetResultDealForTournamentResponse>>(){})
                .start()
        }
    }

    /**
     * Called from updateData, so it runs only after a tournament has been loaded. The title, icon
     * and background are picked from categoryID, and any category not listed falls back to the
     * generic Tournament title and the tournaments image.
     */
    private fun initHeader(){
        header.setTitle(
            if(categoryID == 8L){
                getString(R.string.Historique)
            }
            else if(categoryID == 6L){
                getString(R.string.DayTournament)
            }
            else if(categoryID == 12L){
                getString(R.string.teamChampionship)
            }
            else if(categoryID == 38L){
                var title = ""
                // Category 38 takes its title from home item 49 when that item exists and has a
                // non-empty title, and otherwise uses the Tournament string.
                val interclubItem = Utils.getHomeItem(CurrentSession.home, 49)
                if (interclubItem != null && !interclubItem.title.isNullOrEmpty()) {
                    title = interclubItem.title
                } else {
                    title = getString(R.string.Tournament)
                }

                title
            }
            else if(categoryID == 15L){
                tournament?.name ?: ""
            }
            else if(categoryID == 11L){
                getString(R.string.title_FFB)
            }
            else if(categoryID == 13L){
                getString(R.string.title_FSB)
            }
            else if(categoryID == 14L){
                getString(R.string.title_NBF)
            }
            else if(categoryID == 17L){
                getString(R.string.title_WBF)
            }
            else if(categoryID == 18L){
                getString(R.string.title_EBU)
            }
            else if(categoryID == 19L){
                getString(R.string.title_TBF)
            }
            else if(categoryID == 1L){
                getString(R.string.donneslibres)
            }
            else if(categoryID == 9L){
                getString(R.string.CommentedTournaments)
            }
            else if(categoryID == 10L){
                getString(R.string.defierleselites)
            }
            else if(categoryID == 29L){
                getString(R.string.easyTournaments)
            }
            else
                getString(R.string.Tournament)
        )

        // Only category 6 gets the calendar icon; every other category gets ic_period.
        header.setIcon(if(categoryID == 6L)
            R.drawable.calendar
        else
            R.drawable.ic_period)


        header.setImageResource(if(categoryID == 1L || categoryID == 29L || categoryID == 10L){
            R.drawable.img_training
        }
        else if(categoryID == 15L){
            R.drawable.private_tournaments_backgroung
        }
        else if(categoryID == 5L){
            R.drawable.img_challenges
        }
        else{
            R.drawable.img_tournaments
        })
    }

    /**
     * Sends the request that resumes or continues the current tournament. The convention settings
     * are read from FunBridgePreferences, with 0 or an empty string when they are absent. This
     * method is reachable only through the resume listener that updateData installs while the
     * tournament is non-null, which the tournament!! reads depend on.
     */
    private fun onResumeBtnClicked(){
        splashON()
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        val pref = requireContext().getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE)
        val conventionProfil = pref.getInt("convention", 0)
        val conventionFreeProfile = pref.getString("conventionFreeProfile", "")
        val cardsConventionProfil = pref.getInt("cardsConventionProfile", 0)
        val cardsConvenient = pref.getString("cardsConvValue", "")
        data.putInt("conventionProfil", conventionProfil)
        data.putString("conventionValue", conventionFreeProfile)
        data.putInt("cardsConventionProfil", cardsConventionProfil)
        data.putString("cardsConventionValue", cardsConvenient)

        var playtournament: Url
        var playtournamentWhat: INTERNAL_MESSAGES
        // The federation check comes first, so any category that parseFederationFromCategoryID
        // maps to a federation takes this branch before the explicit category tests below.
        val fed = FEDERATION.parseFederationFromCategoryID(categoryID)
        if(fed != null){
            data.putString("federation", fed.toString())
            data.putString("tournamentID", tournament!!.tourIDstr)
            playtournament = Url.PLAYTOURNAMENTFEDERATION
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION
        }
        else if(categoryID == 1L){
            data.putInt("resultType", tournament!!.resultType)
            playtournament = Url.PLAYTOURNAMENTTRAINING
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING
        }
        else if(categoryID == 32L){
            playtournament = Url.PLAYTOURNAMENTBIC
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC
        }
        else if(categoryID == 8L){
            playtournament = Url.PLAYTOURNAMENTSERIE2
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2
        }
        else if(categoryID == 6L){
            data.putString("tournamentIDstr", CurrentSession.resultScreenTournamentIDstr)
            playtournament = Url.PLAYTOURNAMENTTIMEZONE
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE
            // Some branches mark a summary cache for refresh before the request is sent, so that
            // summary reloads once play starts.
            CacheInfosTdj.hasToRefresh = true
        }
        else if(categoryID == 12L){
            CacheTeamSummary.setHasToRefresh(12L)
            playtournament = Url.PLAYTEAMTOURNAMENT
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT
        }
        else if(categoryID == 38L){
            CacheTeamSummary.setHasToRefresh(38L)
            playtournament = Url.PLAYINTERCLUBTOURNAMENT
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_INTERCLUB_TOURNAMENT
        }
        else if(categoryID == 15L){
            data.putString("tournamentID", tournament!!.tourIDstr)
            CachePrivateTournamentsSummary.setHasToRefresh(true)
            playtournament = Url.PLAYPRIVATETOURNAMENT
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT
        }
        else if(categoryID == 10L){
            playtournament = Url.PLAYSERIETOPCHALLENGETOURNAMENT
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT
        }
        else if(categoryID == 29L){
            playtournament = Url.PLAYSERIEEASYCHALLENGETOURNAMENT
            // The easy-challenge request replies with PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT, which
            // onHandle handles together with the other play replies.
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT
        }
        else {
            // Any category not matched above is sent as a training request, exactly like category
            // 1.
            data.putInt("resultType", tournament!!.resultType)
            playtournament = Url.PLAYTOURNAMENTTRAINING
            playtournamentWhat = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING
        }


        // The reply comes back as the chosen message with a PlayTournamentResponse, which onHandle
        // uses to open the game screen.
        Communicator(false, data, handler, playtournament, playtournamentWhat, context, object : TypeReference<FbResponse<PlayTournamentResponse>>(){})
            .start()
    }

    /**
     * Called from adapter rows. It takes the category and result type from the loaded tournament
     * rather than from the fragment's fields, so the tournament must already be set.
     */
    override fun openEndOfDeal(dealIDstr: String) {
        val args = Bundle()
        args.putString("dealIDstr", dealIDstr)
        args.putLong("categoryID", tournament!!.categoryID)
        args.putInt("resultType", tournament!!.resultType)
        args.putBoolean("isFromArchives", isFromArchives)
        parent.switchContent(SCREEN.END_OF_DEAL, args)
    }

    /**
     * Binds every result view from the loaded tournament; it is called after each result reply and
     * after a configuration change.
     */
    private fun updateData(){
        if(tournament != null) {

            val resultPlayer = tournament!!.resultPlayer

            // A total player count of 0 or less shows the short "not ranked" text instead of a
            // formatted rank.
            val rank = if(resultPlayer.nbTotalPlayer > 0)
                Utils.formatRank(context, resultPlayer.rank, resultPlayer.nbTotalPlayer, false, true)
            else
                getString(R.string.FBnotrankingshort)
            rankingTournamentRankTv.text = rank

            // Points are shown only for federation categories; a negative masterPoints value shows
            // a dash instead of a number.
            val fed = FEDERATION.parseFederationFromCategoryID(categoryID)
            if(fed != null) {
                val masterPoints = resultPlayer.masterPoints
                val pointsExpert = if (masterPoints >= 0)
                    fed.formatNbPointsWon(this.context, masterPoints)
                else
                    getString(R.string.FBtiret)
                pointsExpertTv.text = pointsExpert
                pointsExpertTv.visibility = View.VISIBLE
            }
            else{
                pointsExpertTv.visibility = View.GONE
            }

            // With a timezone set, the label becomes the timezone text, then " - ", then PerPeer
            // or IMP.
            var type = getString(if(resultType == 1) R.string.PerPeer else R.string.IMP)
            if(timezone != null)
                type = Utils.getNewStringForTimezone(timezone!!, requireContext()) + " - " + type
            typeInfoTv.text = type

            val playedDealsStr = getString(R.string.Playeddeals)
            val nbDealsPlayed = resultPlayer.nbDealPlayed

            // For example, 3 deals played out of 5 gives the Playeddeals string followed by "3/5".
            val playedDeals = "$playedDealsStr $nbDealsPlayed/" + (tournament !!.countDeal)
            dealsPlayedTv.text = playedDeals


            // The overall result line appears only for categories 6, 38 and 12 and is hidden for
            // all others.
            if(categoryID == 6L || categoryID == 38L || categoryID == 12L) {
                resultTv.show()
                val resultStr = Utils.formatResult(tournament!!.resultType, tournament!!.resultPlayer.result, true, tournament!!.resultPlayer.nbDealPlayed)

                resultTv.text = resultStr
            }
            else{
                resultTv.hide()
            }


            initHeader()

            // Unfinished tournaments get a resume button. For example, 0 of 5 deals played with
            // currentDealIndex 0 shows NextDeal, and any currentDealIndex above 0 shows Resume.
            if(tournament!!.resultPlayer != null && tournament!!.resultPlayer.nbDealPlayed < tournament!!.countDeal) {
                resumeBtn.show()
                val label = if(tournament!!.currentDealIndex > 0)
                    getString(R.string.Resume)
                else
                    getString(R.string.NextDeal)
                resumeBtn.text = label

                resumeBtn.setOnClickListener {
                    onResumeBtnClicked()
                }

                btnContainer.show()
                btnContainerShadow.show()
            }
            else if(categoryID == 8L && !isFromArchives) {
                resumeBtn.show()
                resumeBtn.text = getString(R.string.NextTournament)

                resumeBtn.setOnClickListener {
                    splashON()
                    val data = Bundle()
                    data.putString("sessionId", CurrentSession.getSessionID())

                    // When the button has no context, the convention fields are left out of the
                    // request.
                    if (resumeBtn.context != null) {
                        val pref =
                            resumeBtn.context.getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE)
                        val conventionProfil = pref!!.getInt("convention", 0)
                        val conventionFreeProfile = pref.getString("conventionFreeProfile", "")
                        val cardsConventionProfil = pref.getInt("cardsConventionProfile", 0)
                        val cardsConvenient = pref.getString("cardsConvValue", "")
                        data.putInt("conventionProfil", conventionProfil)
                        data.putString("conventionValue", conventionFreeProfile)
                        data.putInt("cardsConventionProfil", cardsConventionProfil)
                        data.putString("cardsConventionValue", cardsConvenient)
                    }
                    // This request uses the button's context but replies through the fragment's
                    // handler; the reply carries PLAY_TOURNAMENT_SERIE2.
                    Communicator(
                        false,
                        data,
                        handler,
                        Url.PLAYTOURNAMENTSERIE2,
                        INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2, resumeBtn.context, object : TypeReference<FbResponse<PlayTournamentResponse>>(){}
                    )
                        .start()
                }

                btnContainer.show()
                btnContainerShadow.show()
            }
            else{
                // Clearing the listener keeps a hidden button from sending a play request.
                resumeBtn.hide()
                resumeBtn.setOnClickListener(null)
                btnContainer.hide()
                btnContainerShadow.hide()
            }

            // The list was refilled in place by onHandle, so the adapter is told to redraw all of
            // its rows.
            if(resultScreenAdapter != null) {

                resultScreenAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * msg.what must be an ordinal of INTERNAL_MESSAGES, because it indexes values() directly.
     */
    override fun onHandle(msg: Message) {
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            // All play replies are handled the same way, including PLAY_TOURNAMENT_DUEL, which no
            // request in this fragment sends.
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC,
            INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT,
            INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT,
            INTERNAL_MESSAGES.PLAY_INTERCLUB_TOURNAMENT,
            INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT -> {

                val data = msg.data

                // From API 33 the typed getSerializable is used; older versions cast with as?, so
                // a missing value or a value of the wrong type becomes null.
                val response = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", PlayTournamentResponse::class.java)

                }
                else
                    data.getSerializable("RSP") as? PlayTournamentResponse

                if (response != null) {
                    // Posting to the view's queue starts the game activity with request code 42
                    // after the current message has been handled. The splash is hidden below
                    // whether or not a response arrived.
                    global.post {
                        val gameIntent = Utils.getIntentForGameActivity(context)
                        gameIntent.putExtra("isFromResults", false)
                        gameIntent.putExtra("tableTournament", response.tableTournament)
                        gameIntent.putExtra("isFromArchives", isFromArchives)
                        startActivityForResult(gameIntent, 42)
                    }

                }

                splashOFF()
            }
            INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT -> {
                splashOFF()
                val data = msg.data

                val response = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", GetResultDealForTournamentResponse::class.java)

                }
                else
                    data.getSerializable("RSP") as? GetResultDealForTournamentResponse

                // The rows are cleared and refilled only when the reply carries
                // resultDealTournament; otherwise the previous rows stay as they are.
                if(response != null && response.resultDealTournament != null){
                    resultDealList.clear()

                    var maxDealIndex = -1
                    if(response.resultDealTournament.listResultDeal != null) {
                        for (resultDeal in response.resultDealTournament.listResultDeal) {
                            resultDealList.add(resultDeal)
                            if(resultDeal.played && resultDeal.dealIndex > maxDealIndex)
                                maxDealIndex = resultDeal.dealIndex
                        }
                    }

                    // The server's tournament overrides the category and result type that came
                    // from the arguments.
                    if(response.resultDealTournament.tournament != null){
                        categoryID = response.resultDealTournament.tournament.categoryID
                        resultType = response.resultDealTournament.tournament.resultType
                        tournament = response.resultDealTournament.tournament

                        if(categoryID == 6L){
                            // The day tournament's name holds its timezone
                            val currentTimezone = response.resultDealTournament.tournament.name
                            if(!currentTimezone.isNullOrBlank()) {
                                // Constants.TIMEZONE.valueOf throws IllegalArgumentException when
                                // the name is not exactly one of its constants.
                                timezone = Constants.TIMEZONE.valueOf(currentTimezone)
                            }

                            // The category may become 6 only at this point, so the countdown
                            // starts here; startTimer replaces any timer already started from
                            // onViewCreated.
                            if(endDate != null){
                                startTimer()
                            }
                        }

                        updateData()
                    }

                }

            }

            else -> splashOFF()
        }
    }
}
