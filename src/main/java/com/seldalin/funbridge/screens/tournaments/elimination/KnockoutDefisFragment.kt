/*
 * Shows a single knockout duel. It loads the match and its deals from the server and renders them.
 * The view shows the round and opponents, a countdown to the start or end of the match, the final
 * result, a duel header, a strip of results per deal and a list of deals. It also offers buttons
 * to play the next deal or replay one already played. Each server call goes through a Communicator
 * that posts its reply to a handler, and onHandle dispatches on the message type. A match reply
 * updates currentMatch and listDealDuel, then setInfos redraws everything, with initBtn as its
 * last step. The cached views must be bound by initData before any rendering, and a fresh match is
 * fetched on every resume.
 */
package com.seldalin.funbridge.screens.tournaments.elimination

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentKnockoutDefisBinding
import com.seldalin.funbridge.game.gamekt.KTGameActivity
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetKnockoutTournamentMatchResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.responses.ViewGameResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.results.PremiumPlusDialogFragment
import com.seldalin.funbridge.screens.tournaments.elimination.adapter.KnockoutDefisAdapter
import com.seldalin.funbridge.screens.tournaments.elimination.adapter.KnockoutDefisListener
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton
import com.seldalin.funbridge.viewutils.elimination.KnockoutAllResultDuelsView
import com.seldalin.funbridge.viewutils.elimination.KnockoutHeaderDefisListener
import com.seldalin.funbridge.viewutils.elimination.KnockoutHeaderDefisView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.SubscriptionPlan

/**
 * Acts as the screen's handler listener and receives clicks from both the deal adapter and the
 * duel header view. Every rendering method does nothing while currentMatch is null, which is the
 * case until the first match reply arrives.
 */
class KnockoutDefisFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, KnockoutDefisListener,
    KnockoutHeaderDefisListener {

    /**
     * Backs the cached view fields; onConfigurationChanged assigns a fresh binding, after which
     * initData must re-read every view from it.
     */
    private var binding: FragmentKnockoutDefisBinding by FragmentViewBindingDelegate(FragmentKnockoutDefisBinding::class.java, this)

    private lateinit var header: HeaderView
    private lateinit var containerLl: LinearLayout
    private lateinit var subHeaderContainer: ConstraintLayout
    private lateinit var subHeaderStepTv: NexaBold
    private lateinit var subHeaderStartTimeTv: NexaBold
    private lateinit var subHeaderTimerTv: NexaBold
    private lateinit var subHeaderFinalTv: NexaBold
    private lateinit var headerDefisView: KnockoutHeaderDefisView
    private lateinit var timeGroup: Group
    private lateinit var defisTimeTv: NexaBold
    /**
     * Nullable and only used through safe calls, so setInfos skips the results strip when no view
     * is bound.
     */
    private var allResult: KnockoutAllResultDuelsView? = null
    private lateinit var duelsRv: RecyclerView
    private lateinit var replayBtn: NexaBoldButton
    private lateinit var nextDealBtn: ConstraintLayoutButton
    private lateinit var nextDealFirstLabel: NexaBold
    private lateinit var nextDealSecondaryLabel: NexaBold
    private lateinit var scrollView: NestedScrollView

    /**
     * Comes from the "matchId" argument; Bundle.getLong yields 0 when the key is absent, and the
     * match request is then sent with 0.
     */
    private var matchId: Long = 0L
    private var matchName: String = ""
    /**
     * Becomes null when the "colorsHeader" argument is missing; initHeader then leaves the default
     * header image alone.
     */
    private var colorsHeader: Array<String>? = arrayOf()
    /**
     * Set only from the GET_KNOCKOUT_TOURNAMENT_MATCH reply; initRecyclerView, setInfos, initBtn
     * and callShowGame all no-op while it is null.
     */
    private var currentMatch: Match? = null
    /**
     * Set to true the first time a countdown finishes, and nothing shown resets it, so an expired
     * timer triggers at most one automatic refetch for this fragment instance.
     */
    private var alreadyCall = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * The same list instance is handed to the adapter and to the results strip, and it is refilled
     * in place on each reply rather than replaced.
     */
    private val listDealDuel = arrayListOf<DealDuel>()
    /**
     * Number of deals whose playedPlayer1 flag is set in the last reply; it drives the finish
     * test, the button labels and how many replay buttons the popup builds.
     */
    private var nbPlayed = 0
    /**
     * Number of deals with playedPlayer2 set; the match counts as finished only when this equals
     * nbPlayed and nbDeals.
     */
    private var nbAdversairePlayed = 0
    /**
     * Compared against "PREMIUM" and "PREMIUM_PLUS" by checkIfShowPopupPremiumOrPremiumPlus and
     * callPlay; null means no plan is required.
     */
    private var subscriptionPlanRequired: String? = null

    private var duelsBtnContainer: ConstraintLayout? = null
    private var duelsBtnShadow: View? = null

    private var adapter: KnockoutDefisAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View { //This function override standard function onCreateView to get the view
        // The inflated root is kept in global, which onConfigurationChanged later replaces with
        // the root of the new binding.
        global = inflater.inflate(R.layout.fragment_knockout_defis, container, false)
        return global!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        arguments?.let {
            // Bundle.getLong returns 0 for a missing key, and getString with a default returns ""
            // for a missing name.
            matchId = it.getLong("matchId")
            subscriptionPlanRequired = it.getString("subscriptionPlanRequired")
            matchName = it.getString("name", "")
            colorsHeader = it.getStringArrayList("colorsHeader")?.toTypedArray()
        }

        // currentMatch is still null here, so initRecyclerView creates no adapter yet; the adapter
        // first appears when the match reply arrives.
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Registering before the request is sent ensures the reply reaches onHandle; every resume
        // refetches, so returning from a game shows fresh results.
        parent.registerHandleListener(this)
        callGetKnockoutTournamentMatch()
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
        // Stops the countdown so no ticks or finish-triggered refetch happen while the screen is
        // paused; onResume restarts it through the new reply and setInfos.
        cancelTimer()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout inside the existing root instead of recreating the fragment, then
        // rebinds the cached views and redraws from the data already held, so no new request is
        // needed.
        val view = view as ViewGroup?
        if (view != null) {
            view.removeAllViewsInLayout()
            binding = FragmentKnockoutDefisBinding.inflate(layoutInflater, view, false)
            global = binding.root
            view.addView(global)
            // initData also builds a new adapter for the new RecyclerView when a match is already
            // loaded; setInfos then restarts the timer against the new views.
            initData()
            setInfos()
        }
    }

    /**
     * Adjusts the menu chrome only when the host is a MenusActivity; other hosts are left
     * untouched.
     */
    override fun refreshParentState() {
        val parent = parent
        if (parent is MenusActivity) {
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setBackTextVisible(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.KNOCKOUT_DEFIS)
        }
    }

    /**
     * Must run before setInfos or initBtn, since every view field is lateinit and reading one
     * before assignment throws.
     */
    private fun initData() {
        binding.run {
            header = knockoutDefisHeader
            containerLl = knockoutDefisContainer
            subHeaderContainer = knockoutDefisSubHeaderContainer
            subHeaderStepTv = knockoutDefisSubHeaderStepTv
            subHeaderStartTimeTv = knockoutDefisSubHeaderStartTimeTv
            subHeaderTimerTv = knockoutDefisSubHeaderTimerTv
            subHeaderFinalTv = knockoutDefisSubHeaderFinalTv
            scrollView = knockoutDefisScrollView
            headerDefisView = knockoutDefisHeaderContainer
            timeGroup = knockoutDefisTimeGroup
            defisTimeTv = knockoutDefisTimeTv
            allResult = knockoutDefisAllResultContainer
            duelsRv = knockoutDefisRv
            replayBtn = knockoutDefisReplayBtn
            nextDealBtn = knockoutDefisNextDealBtn
            nextDealFirstLabel = knockoutDefisNextDealFirstLabel
            nextDealSecondaryLabel = knockoutDefisNextDealSecondaryLabel
            duelsBtnContainer = knockoutDefisBtnContainer
            duelsBtnShadow = knockoutDefisBtnShadow

            initHeader()
            initRecyclerView()
        }
    }

    private fun initHeader() {
        header.run {
            setTitle(matchName)
            // The federation background and gradient are applied only for a non-empty colour list;
            // null or empty keeps the plain header.
            colorsHeader?.let { colors ->
                if (colors.isNotEmpty()) {
                    setImageResource(R.drawable.bg_img_sat)
                    setFederationGradient(colors)
                }
            }
        }
    }

    private fun initRecyclerView() {
         // Builds a new adapter on every call with a loaded match, which happens on each match
         // reply, so the RecyclerView always gets an adapter bound to the latest Match.
         currentMatch?.let {
             adapter = KnockoutDefisAdapter(listDealDuel, it, this).also {
                 duelsRv.adapter = it
             }
         }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * The duration is the target date minus the server clock. For a date 90000 ms ahead, the timer
     * ticks about once a second for 90 s and then refetches. A date already past gives a
     * non-positive duration, for which CountDownTimer calls onFinish right away.
     */
    private fun startTimer(date: Long) {
        cancelTimer()
        val diff: Long = date - CurrentSession.getServerTime()
        countDownTimer = object : CountDownTimer(diff, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Ticks are ignored once the fragment is detached, so no getString or view access
                // happens without a context.
                if (isAdded && currentMatch != null) {
                    // A started match counts down to its end in the sub-header. Before the start,
                    // player 1 sees the countdown on the next-deal button, while anyone else sees
                    // it in the start-time line.
                    if (currentMatch?.isStarted() == true) {
                        subHeaderTimerTv.text =
                            Utils.formatHeureHHMMSS(context, millisUntilFinished, false)
                    } else {
                        if (currentMatch?.player1ItsMe() == true) {
                            nextDealSecondaryLabel.text =
                                Utils.formatRemainingTime(context, millisUntilFinished)
                        } else {
                            subHeaderStartTimeTv.text =
                                getString(
                                    R.string.tourStartsIn,
                                    Utils.formatHeureHHMMSS(context, millisUntilFinished, false)
                                )
                        }
                    }
                }
            }

            override fun onFinish() {
                // After cancelling, alreadyCall limits this fragment to a single automatic
                // refetch; the reply's setInfos starts a new timer, but when that one finishes no
                // further request is sent.
                cancel()
                if (!alreadyCall) {
                    alreadyCall = true
                    callGetKnockoutTournamentMatch()
                }
            }
        }.start()
    }

    /**
     * Fills every match-dependent view from currentMatch and the deal counters, then calls
     * initBtn. It is safe to call repeatedly, since each call resets visibility and text and
     * restarts the timer.
     */
    private fun setInfos() {
        currentMatch?.run {
            // A match is finished only when both players have played every deal; for example, with
            // nbDeals 5, nbPlayed 5 and nbAdversairePlayed 4 it is not finished, so the timer
            // keeps running.
            val isFinish = nbPlayed == nbAdversairePlayed && nbPlayed == nbDeals
            // player1ItsMe decides the viewpoint throughout: the local player sees "round against
            // opponent", while a spectator sees "match between player 1 and player 2".
            subHeaderStepTv.text = if (player1ItsMe()) {
                getString(
                    R.string.tourAgainst,
                    UtilsKT.tourStep(roundNumber, nbTotalRound, requireContext()),
                    player2.pseudo
                )
            } else {
                getString(
                    R.string.matchBetween,
                    UtilsKT.tourStep(roundNumber, nbTotalRound, requireContext()),
                    player1.pseudo,
                    player2.pseudo
                )
            }

            subHeaderStartTimeTv.run {
                visibility = if (isStarted()) View.GONE else View.VISIBLE
                // Player 1 sees the absolute start date; others see a remaining time computed once
                // here, which onTick then keeps updating.
                text = if (player1ItsMe()) {
                    getString(
                        R.string.tourStart,
                        Utils.formatDateddMMMMHHmm(startDate)
                    )
                } else {
                    getString(
                        R.string.tourStartsIn,
                        Utils.formatHHMMSS(
                            startDate - CurrentSession.getServerTime()
                        )
                    )
                }
            }

            subHeaderTimerTv.run {
                visibility = if (isStarted() && !isFinish) View.VISIBLE else View.GONE
            }

            if (isFinish) {
                cancelTimer()
            } else {
                // The countdown targets endDate once the match has started and startDate before
                // that; a finished match has no timer at all.
                startTimer(if (isStarted()) endDate else startDate)
            }

            subHeaderFinalTv.run {
                // The verdict line needs both a finished match and a winner. Its text is victory
                // or defeat for player 1 and the winner's pseudo for a spectator.
                visibility = if (isFinish && winner != null) View.VISIBLE else View.GONE
                text = if (winner != null) {
                    if (player1ItsMe()) {
                        if (winnerItsMe()) {
                            getString(R.string.victory)
                        } else {
                            getString(R.string.defeat)
                        }
                    } else {
                        getString(R.string.victoryForPlayer, getWinnerPseudo())
                    }
                } else {
                    ""
                }
            }

            headerDefisView.setData(this, isFinish, this@KnockoutDefisFragment)

            // The tie-break note shows only to player 1, on a finished match with a winner and an
            // equal score (isSameResult). The text is still chosen when the note is hidden,
            // between "won, ended first" when winnerItsMe and "lost, ended last" otherwise.
            timeGroup.visibility =
                if (isFinish && isSameResult() && winner != null && player1ItsMe()) View.VISIBLE else View.GONE
            defisTimeTv.text =
                getString(if (isFinish && isSameResult() && winner != null && winnerItsMe()) R.string.matchWonEndedFirst else R.string.matchLostEndedLast)

            allResult?.setData(
                listDealDuel,
                player1,
                player2,
                if (isFinish || !player1ItsMe()) {
                    null
                } else {
                    listDealDuel.lastOrNull { it.playedPlayer1 }?.dealIDstr
                },
                resultType,
                object : KnockoutAllResultDuelsView.KnockoutAllResultDuelsListener {
                    override fun onClickDonne(dealDuel: DealDuel) {
                        // Uses the deal's position in listDealDuel as a child index of the layout
                        // manager. The scroll target is that child's top plus the RecyclerView's
                        // top. When no child is found, the result is null and nothing scrolls.
                        val scrollPosition =
                            duelsRv.layoutManager?.let { manager ->
                                val layout =
                                    manager.getChildAt(listDealDuel.indexOf(dealDuel))
                                val pos =
                                    layout?.top?.plus(
                                        duelsRv.top
                                    )
                                pos
                            }
                        scrollPosition?.let { scrollView.smoothScrollTo(0, it) }
                    }
                }
            )
        }
        // Runs even when currentMatch is null, in which case initBtn also does nothing.
        initBtn()
    }

    private fun initBtn() {
        currentMatch?.run {
            scrollView.show()
            nextDealBtn.run {
                val isPlayable = isStarted()
                visibility = if (player1ItsMe()) {
                    // The next-deal button is shown only to player 1, only after the start, and
                    // only while at least one deal has playedPlayer1 false.
                    if (isPlayable && listDealDuel.any { !it.playedPlayer1 }) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
                setBackgroundResource(
                    if (isPlayable) {
                        R.drawable.rectangle_vertserie_with_shadow
                    } else {
                        R.drawable.rectangle_neutral600_50radius
                    }
                )

                // isPlayable is captured when the button is rendered, so a click before the next
                // refresh uses that value. tournamentId!! throws if the match has no tournament
                // id.
                setOnClickListener {
                    if (nbPlayed < nbDeals && isPlayable) {
                        this@KnockoutDefisFragment.currentMatch?.let { callPlay(it.tournamentId!!) }
                    }
                }
            }
            // Before the start the label reads "next match in"; afterwards it reads "Play" until a
            // deal has been played, and "Next deal" from then on.
            nextDealFirstLabel.text =
                if (isStarted()) getString(if (nbPlayed > 0) R.string.NextDeal else R.string.Play) else getString(
                    R.string.nextMatchIn
                )
            nextDealSecondaryLabel.run {
                visibility = if (isStarted()) View.GONE else View.VISIBLE
                text = Utils.formatRemainingTime(
                    context,
                    startDate!! - CurrentSession.getServerTime()
                )
            }
            replayBtn.run {
                visibility =
                    if (player1ItsMe() && isStarted() && listDealDuel.any { it.playedPlayer1 }) View.VISIBLE else View.GONE
                setOnClickListener {
                    if (nbPlayed > 0) {
                        showPopupReplayDonne()
                    }
                }
            }

            // The bottom button bar and its shadow exist only for player 1; spectators just see
            // the results.
            duelsBtnContainer?.visibility = if (player1ItsMe()) View.VISIBLE else View.GONE
            duelsBtnShadow?.visibility = if (player1ItsMe()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds a non-cancelable popup with one outlined button per played deal. For nbPlayed 3 the
     * buttons read Deal 1 to Deal 3 and replay listDealDuel[0] to listDealDuel[2].
     */
    private fun showPopupReplayDonne() {
        val builder = AlertDialog.Builder(context, R.style.RoundedCornersDialog)

        val viewGroup = view as ViewGroup?
        if (viewGroup != null) {
            val popup = layoutInflater.inflate(R.layout.popup_replay_deal, viewGroup, false)
            builder.setView(popup)
            builder.setCancelable(false)
            val alertDialog = builder.create()
            val containerButtons =
                popup.findViewById<LinearLayout>(R.id.popup_replay_deal_deal_list_container)
            for (i in 0 until nbPlayed) {
                val button = layoutInflater.inflate(
                    R.layout.textview_button_outlined,
                    null
                ) as NexaBoldButton
                val margins =
                    button.resources.getDimension(R.dimen.dp16).toInt()
                val paddingsNotTablets =
                    button.resources.getDimension(R.dimen.dp50).toInt()
                val paddingsTablets =
                    button.resources.getDimension(R.dimen.dp100).toInt()
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, margins, 0, 0)
                button.layoutParams = params
                // Tablets get 100dp of horizontal padding and other devices 50dp; every button
                // also gets a 16dp top margin.
                val paddings = if (isTablette()) paddingsTablets else paddingsNotTablets
                button.setPadding(paddings, 0, paddings, 0)
                val item = getString(R.string.Deal)
                button.text = "$item ${i + 1}"
                button.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.neutral600,
                    )
                )
                button.isClickable = true
                button.setOnClickListener { view: View? ->
                    alertDialog.cancel()
                    val dealIDstr = listDealDuel[i].dealIDstr
                    if (Utils.isReplayEnable(45L)) {
                        if (Utils.canReplayOnlyCards()) {
                            UtilsKT.replayPopupDialog(activity, getView(),
                                { callRestartDeal(dealIDstr, false) },
                                {
                                    callRestartDeal(dealIDstr, true)
                                }
                            )
                        } else {
                            callRestartDeal(dealIDstr, false)
                        }
                    } else {
                        // When replay is unavailable, only an info popup is shown and no request
                        // is sent.
                        Utils.popupInfo(activity, getString(R.string.errorReplayUnavailable))
                    }
                }
                containerButtons.addView(button)
            }

            popup.findViewById<ImageView>(R.id.popup_replay_deal_picto_close_iv)
                .setOnClickListener { alertDialog.cancel() }

            popup.findViewById<NexaBold>(R.id.popup_replay_deal_close_tv)
                .apply {
                    this.paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    this.setOnClickListener { alertDialog.cancel() }
                }

            alertDialog.window?.run {
                // A transparent window background lets the rounded popup layout show its own
                // shape. With cancel disabled, the popup closes only through the close icon, the
                // underlined close text or a deal button.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alertDialog.show()
        }
    }

    /**
     * Returns true when the player's plan is below the required one. "PREMIUM" blocks only
     * FREEMIUM; any other non-null value blocks everyone not on PREMIUM_PLUS; null never blocks.
     */
    private fun checkIfShowPopupPremiumOrPremiumPlus(): Boolean {
        return subscriptionPlanRequired?.let {
            if (it == "PREMIUM") {
                CurrentSession.getPlayerInfo().subscriptionPlan == SubscriptionPlan.FREEMIUM
            } else {
                CurrentSession.getPlayerInfo().subscriptionPlan != SubscriptionPlan.PREMIUM_PLUS
            }
        } ?: false
    }

    /**
     * Asks the server to restart a deal in category 45, sending the player's bidding and card
     * conventions from shared preferences; defaults are profile 4 and 1 with empty values. The
     * reply comes back as REPLAY in onHandle, which starts the game.
     */
    private fun callRestartDeal(dealIDstr: String, skipBids: Boolean) {
        splashON()
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString("dealIDstr", dealIDstr)
        params.putLong("categoryID", 45)
        val sharedPreferences = requireContext().getSharedPreferences(
            "FunBridgePreferences",
            Context.MODE_PRIVATE
        )
        params.putInt(
            "conventionProfil",
            sharedPreferences.getInt("convention", 4)
        )
        params.putString(
            "conventionValue",
            sharedPreferences.getString("conventionFreeProfile", "")
        )
        params.putInt(
            "cardsConventionProfil",
            sharedPreferences.getInt("cardsConventionProfile", 1)
        )
        params.putString(
            "cardsConventionValue",
            sharedPreferences.getString("cardsConvValue", "")
        )
        params.putBoolean("skipBids", skipBids)
        val communicator = Communicator(
            false,
            params,
            parent.handler,
            URL.Url.REPLAY,
            INTERNAL_MESSAGES.REPLAY,
            context,
            object : TypeReference<FbResponse<ReplayResponse>>() {}
        )
        communicator.start()
    }

    /**
     * Skipped when the fragment is detached; otherwise the reply returns as
     * GET_KNOCKOUT_TOURNAMENT_MATCH, which replaces the match and the deal list.
     */
    private fun callGetKnockoutTournamentMatch() {
        if (isAdded) {
            splashON()
            val params = Bundle()
            params.putString("sessionId", CurrentSession.getSessionID())
            params.putLong("matchId", matchId)
            val communicator = Communicator(
                false,
                params,
                parent.handler,
                URL.Url.GETKNOCKOUTTOURNAMENTMATCH,
                INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_MATCH,
                activity,
                object : TypeReference<FbResponse<GetKnockoutTournamentMatchResponse>>() {})
            communicator.start()
        }
    }

    /**
     * Requests one game's view with resultType 2 and player2's id. Unlike the other calls, the
     * Communicator gets the fragment's handler and the parent as its context.
     */
    private fun callShowGame(gameIDstr: String, result: Long, score: String) {
        currentMatch?.run {
            splashON()
            val bundle = Bundle()
            bundle.putString("sessionId", CurrentSession.getSessionID())
            bundle.putString("gameIDstr", gameIDstr)
            bundle.putLong("categoryID", 45)
            bundle.putString("data", "")
            bundle.putDouble("results", result.toDouble())
            bundle.putInt("resultType", 2)
            bundle.putString("score", score)
            bundle.putLong("playerID", player2.playerID)
            val communicator = Communicator(
                false, bundle, handler, URL.Url.VIEWGAME,
                INTERNAL_MESSAGES.VIEW_GAME, parent,
                object : TypeReference<FbResponse<ViewGameResponse>>() {}
            )
            communicator.start()
        }
    }

    private fun callPlay(tournamentId: Long) {
        if (isAdded) {
            // When the required plan is missing, the premium dialog replaces the request; its type
            // follows subscriptionPlanRequired, and anything other than "PREMIUM_PLUS" gives the
            // plain premium variant.
            if (checkIfShowPopupPremiumOrPremiumPlus()) {
                val dialog = PremiumPlusDialogFragment.newInstance(
                    if (subscriptionPlanRequired == "PREMIUM_PLUS") {
                        "TYPE_KNOCKOUT_PREMIUM_PLUS"
                    } else {
                        "TYPE_KNOCKOUT_PREMIUM"
                    }
                )
                dialog.show(childFragmentManager, "PremiumPlusDialogFragment")
            } else {
                splashON()
                val bundle = Bundle()
                bundle.putString("sessionId", CurrentSession.getSessionID())
                bundle.putLong("tournamentId", tournamentId)
                // The reply arrives as TABLE_PLAY, and onHandle opens the game screen with the
                // returned table.
                bundle.putLong("category", 45)

                //Communicator with Url to play
                val communicator = Communicator(
                    false,
                    bundle,
                    parent.handler,
                    URL.Url.TABLEPLAY,
                    INTERNAL_MESSAGES.TABLE_PLAY,
                    activity,
                    object : TypeReference<FbResponse<PlayTournamentResponse>>() {})
                communicator.start()
            }
        }
    }

    override fun onClickShowDeal(gameIDstr: String, result: Double, score: Int) {
        // The result is truncated to a whole number on the way through, for example 12.7 becomes
        // 12 and is sent as 12.0; the score becomes "<score> <points label>".
        callShowGame(gameIDstr, result.toLong(), "$score ${getString(R.string.points)}")
    }

    /**
     * Switches the parent to the end-of-deal screen for category 45. The match id is passed as the
     * tournament id string, or null when no match is loaded. The header colours are re-read from
     * the original arguments.
     */
    override fun onClickShowEndOfDeal(dealIDstr: String) {
        val intent = parent
        val s = SCREEN.END_OF_DEAL
        val bundle = Bundle()
        bundle.putString("dealIDstr", dealIDstr)
        bundle.putLong("categoryID", 45)
        bundle.putString("tournamentIDstr", currentMatch?.id?.toString())
        bundle.putInt("resultType", 2)
        bundle.putBoolean("isFromResultScreenDuels", true)
        bundle.putString("name", matchName)
        bundle.putStringArrayList("colorsHeader", arguments?.getStringArrayList("colorsHeader"))
        intent.switchContent(s, bundle)
    }

    override fun onClickPlay() {
        // tournamentId!! throws if the loaded match has no tournament id; with no match loaded the
        // click does nothing.
        currentMatch?.let { callPlay(it.tournamentId!!) }
    }

    override fun onClickAvatar(playerID: Long, pseudo: String) {
        ouvrirCarteDeVisite(playerID, pseudo)
    }

    override fun onHandle(msg: Message) {
        // msg.what is treated as an ordinal of INTERNAL_MESSAGES, so a value out of range throws;
        // messages not listed fall through to the empty branch.
        val message = INTERNAL_MESSAGES.values()[msg.what]
        when (message) {
            INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_MATCH -> {
                val data = msg.data
                // API 33 and later use the typed getSerializable; older versions cast, which
                // yields null on a wrong type, and null skips the update.
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", GetKnockoutTournamentMatchResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? GetKnockoutTournamentMatchResponse
                }
                response?.let {
                    // currentMatch must be set before initRecyclerView, or no adapter would be
                    // created on the first reply. The list is then refilled in place, the adapter
                    // is notified, and setInfos redraws the screen.
                    currentMatch = it.match
                    initRecyclerView()
                    listDealDuel.clear()
                    nbPlayed = it.dealList.count { it.playedPlayer1 }
                    nbAdversairePlayed = it.dealList.count { it.playedPlayer2 }
                    listDealDuel.addAll(it.dealList)
                    adapter?.setCurrentMatch(it.match)
                    adapter?.notifyDataSetChanged()

                    setInfos()
                }
                // The splash is hidden even when the reply could not be read.
                splashOFF()
            }
            INTERNAL_MESSAGES.REPLAY -> {
                splashOFF()
                val data = msg.data
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", ReplayResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? ReplayResponse
                }
                response?.let {
                    val intent = Utils.getIntentForGameActivity(context)
                    intent.putExtra("isReplay", true)
                    intent.putExtra("isFromResults", true)
                    intent.putExtra("tableTournament", it.tableTournament)
                    // The replay is started from the fragment with request code 42, whereas
                    // TABLE_PLAY starts the game from the parent activity with the same code.
                    startActivityForResult(intent, 42)
                }
            }
            INTERNAL_MESSAGES.TABLE_PLAY -> {
                splashOFF()
                val data = msg.data
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializable("RSP", PlayTournamentResponse::class.java)
                } else {
                    data.getSerializable("RSP") as? PlayTournamentResponse
                }
                response?.let {
                    val intent = Intent(requireContext(), KTGameActivity::class.java)
                    intent.putExtra("isMultiplayer", false)
                    intent.putExtra("isFromResults", false)
                    intent.putExtra("tournamentId", currentMatch?.tournamentId)
                    intent.putExtra("tableTournament", it.tableTournament)
                    intent.putExtra("categoryID", 45L)
                    // The match id goes to the game as a string, while the tournament id and
                    // category stay numeric.
                    intent.putExtra("matchId", matchId.toString())
                    parent.startActivityForResult(intent, 42)
                }
            }
            else -> {}
        }
    }
}
