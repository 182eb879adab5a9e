/*
 * Shows the home screen of one knockout tournament and keeps it in step with the server. onResume
 * registers this fragment with the activity handler and requests the tournament summary. onHandle
 * receives each reply by its INTERNAL_MESSAGES value, stores the summary, and rebuilds the screen
 * through initViews. Once the tournament has started, initViews also asks for the player's matches
 * (only if registered), the top of the ranking, and the podium (only if finished); their replies
 * fill the progress and ranking views. One CountDownTimer counts down to the next relevant server
 * time, updates the button label every second, and re-requests the summary when it ends, so the
 * screen moves through start, matches and results without user action.
 */
package com.seldalin.funbridge.screens.tournaments.elimination

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentKnockoutHomeBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.margin
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetKnockoutSummaryResponse
import com.seldalin.funbridge.responses.KnockoutTournamentAllMatchResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.popups.knockout.PlayerRegisteredDialogFragment
import com.seldalin.funbridge.screens.results.PremiumPlusDialogFragment
import com.seldalin.funbridge.screens.tournaments.federations.FederationTrnmtShareDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.elimination.KnockoutPodiumView
import com.seldalin.funbridge.viewutils.elimination.KnockoutPresentationView
import com.seldalin.funbridge.viewutils.elimination.KnockoutProgressView
import com.seldalin.funbridge.viewutils.elimination.KnockoutRankingView
import com.seldalin.funbridge.viewutils.elimination.KnockoutRewardsCellView
import com.seldalin.funbridge.viewutils.elimination.KnockoutSubHeaderView
import com.seldalin.funbridge.viewutils.elimination.KnockoutTableProgressView
import com.seldalin.funbridge.viewutils.elimination.KnockoutTimeRemainingView
import com.seldalin.funbridge.webservices.KnockoutTournamentPodium
import com.seldalin.funbridge.webservices.KnockoutTournamentRanking
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.SubscriptionPlan

/**
 * Implements the callback interfaces of the elimination views and dialogs, so those views pass
 * ranking, match, registration and timer events back here. This fragment then navigates, registers
 * or refreshes in response.
 */
class KnockoutHomeFragment : FunBridgeFragment(),
    FunBridgeActivity.OnHandleListener,
    KnockoutRankingView.KnockoutRankingListener,
    KnockoutSubHeaderView.RegisteredListener,
    PlayerRegisteredDialogFragment.OnRegisterClickListener,
    KnockoutTableProgressView.KnockoutTableProgressListener,
    KnockoutProgressView.KnockoutProgressListener,
    KnockoutPresentationView.KnockoutPresentationListener,
    KnockoutPodiumView.KnockoutPodiumListener,
    KnockoutTimeRemainingView.ElapsedTimeListener {

    /**
     * Bound through FragmentViewBindingDelegate and reassigned in onConfigurationChanged, so code
     * must always read the current binding instead of caching child views.
     */
    private var binding: FragmentKnockoutHomeBinding by FragmentViewBindingDelegate(FragmentKnockoutHomeBinding::class.java, this)
    /**
     * Read from the arguments in onViewCreated and sent with every request; it stays 0 if no
     * arguments were given.
     */
    private var tournamentId = 0L
    /**
     * A match to open once on the next resume. It is nonzero only while that jump is pending, and
     * onResume resets it to 0 after navigating.
     */
    private var matchId = 0L
    /**
     * Latest summary from the server. It is null until the first reply, and initViews, the timer
     * and every listener read it.
     */
    private var summary: GetKnockoutSummaryResponse? = null
    /**
     * At most one timer is live: startTimer cancels the previous one before creating another.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the matches and ranking requests and cleared by their replies. While it is true,
     * presentationIsReady keeps the presentation view hidden.
     */
    private var callInProgress = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates into the inherited global field, which onConfigurationChanged later replaces
        // with the new binding root.
        global = inflater.inflate(R.layout.fragment_knockout_home, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments both ids stay 0, and a matchId of 0 means no match is opened on
        // resume.
        arguments?.let {
            tournamentId = it.getLong("tournamentId")
            this.matchId = it.getLong("matchId")
        }
    }

    /**
     * Rebuilds the view tree so the layout matching the new configuration is used. It then fills
     * the views from the cached summary without a network call.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val container = view as ViewGroup?
        if (container != null) {
            // The old children go before the new root is added, so the container never holds both
            // trees at once.
            container.removeAllViewsInLayout()
            binding = FragmentKnockoutHomeBinding.inflate(
                layoutInflater,container, false
            )
            global = binding.root
            container.addView(global)
            // If no summary has arrived yet, initViews only runs the subscribe-button logic, which
            // then hides or disables the button.
            initViews()
        }
    }

    /**
     * Registration must come before callSummary so that the summary reply is delivered to
     * onHandle.
     */
    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // Clears any countdown left over from before the pause; the summary reply will start a
        // fresh one if needed.
        cancelTimer()
        callSummary()
        // A matchId passed in the arguments opens that match screen directly. Both the field and
        // the argument are cleared, so coming back to this fragment does not open the match again.
        if (matchId != 0L) {
            onMatchClick(matchId)
            matchId = 0L
            arguments?.let {
                it.remove("matchId")
            }
        }
    }

    /**
     * Unregistering and stopping the timer here means replies and ticks no longer update a paused
     * screen.
     */
    override fun onPause() {
        parent.unregisterHandleListener(this)
        cancelTimer()
        super.onPause()
    }

    /**
     * Sets the toolbar only when the host is a MenusActivity; any other parent is left as it is.
     */
    override fun refreshParentState() {
        if (parent is MenusActivity) {
            (parent as MenusActivity).apply {
                setHamburgerVisible(true)
                setBack(true)
                setBackTextVisible(true)
                setHamburgerBlack(false)
                setHome(true)
                _currentTab = SCREEN.KNOCKOUT_HOME
            }
        }
    }

    /**
     * Rebuilds the whole screen from summary. It runs after every summary reply and after each
     * configuration change, so each step must be safe to repeat.
     */
    private fun initViews() {
        initHeader()
        // The play/register button is only managed when isTablette() is false.
        if (!isTablette()) {
            initSubscribeButton()
        }

        summary?.let { summary ->
            binding.knockoutHomePresentation.setData(summary, this)
            // Rewards show only once the tournament is finished or an eliminationRound is set, and
            // only when the list is not empty. For example, finished = true with two rewards shows
            // two cells, while finished = false with no eliminationRound hides the block whatever
            // it holds.
            binding.knockoutHomeRewards.visibility =
                if ((summary.finished || summary.eliminationRound != null) && summary.rewards.isNotEmpty()) View.VISIBLE else View.GONE

            // Clearing first stops repeated initViews calls from stacking duplicate reward cells.
            binding.knockoutHomeRewardsContainer.removeAllViews()
            summary.rewards.forEach { rewards ->
                binding.knockoutHomeRewardsContainer.addView(KnockoutRewardsCellView(requireContext()).apply { setData(rewards) })
            }
            binding.knockoutHomeSubHeader.setData(summary, this)
            // Each request started here turns the splash on, and its reply in onHandle turns it
            // off again. This is why onHandle leaves the splash up after a started summary.
            if (summary.isStarted()) {
                if (summary.registered) {
                    callPlayerMatches()
                }
                callRanking()
                if (summary.finished) {
                    // The podium is only requested once the tournament is finished; callRanking
                    // then asks the server to leave the podium out of its list.
                    callPodium()
                }
                binding.knockoutHomeShare.hide()
                binding.knockoutHomeTimeRemaining.setData(this, summary)
                binding.knockoutHomeTableProgress.setData(this, summary)

                // knockoutHomeContainer2 exists only in some layouts, so it is nullable. It is set
                // up only while it is still GONE, so margins are not re-applied on each refresh.
                val easyGetButtonContainer2 = binding.knockoutHomeContainer2
                if (easyGetButtonContainer2 != null && easyGetButtonContainer2.visibility == View.GONE) {
                    easyGetButtonContainer2.show()
                    val marge = resources.getDimension(R.dimen.bic_marge)
                    val dp12 = resources.getDimension(R.dimen.dp12)
                    binding.knockoutHomeTimeRemaining.margin(end = marge, start = marge)
                    binding.knockoutHomePresentation.margin(end =dp12, start = marge)
                    val presentationViewLayoutParams = binding.knockoutHomePresentation.layoutParams
                    // Width is 0 before the table progress view is laid out; in that case the
                    // presentation keeps its own width.
                    if (binding.knockoutHomeTableProgress.width > 0) {
                        presentationViewLayoutParams.width = binding.knockoutHomeTableProgress.width
                    }
                }

            } else {
                // Not started: the countdown view and the share button are shown, and the timer
                // targets the tournament start.
                binding.knockoutHomeTimeRemaining.setData(this, summary)
                binding.knockoutHomeShare.apply {
                    show()
                    setOnClickListener {
                        // Reads the field at click time, so the URL from the latest refresh is
                        // used. If the summary has no tournamentUrl, the click does nothing.
                        this@KnockoutHomeFragment.summary!!.tournamentUrl?.let { url ->
                            FederationTrnmtShareDialogFragment.newInstance(
                                url,
                                this@KnockoutHomeFragment.summary?.name.orEmpty()
                            ).show(
                                childFragmentManager,
                                "FederationTrnmtShareDialogFragment"
                            )
                        }
                    }
                }

                // On tablets the second container is hidden and the three remaining views get the
                // same side margin.
                if (isTablette()) {
                    val notStartedMargin = resources.getDimension(R.dimen.knockout_not_started_margin)
                    binding.knockoutHomeContainer2?.hide()
                    binding.knockoutHomeTimeRemaining.margin(start = notStartedMargin, end = notStartedMargin)
                    binding.knockoutHomePresentation.margin(start = notStartedMargin, end = notStartedMargin)
                    binding.knockoutHomeShare.margin(start = notStartedMargin, end = notStartedMargin)
                }

                // This replaces any timer started earlier in initViews, because startTimer cancels
                // first.
                startTimer(summary.startDate)

            }
        }
    }

    /**
     * Sets the header title, image and federation gradient; it does nothing until a summary
     * exists.
     */
    private fun initHeader() {
        summary?.let { summary ->
            binding.knockoutHomeHeaderView.apply {
                setTitle(summary.name)
                setImageResource(R.drawable.bg_img_sat)
                setFederationGradient(summary.colorsHeader?.toTypedArray())
            }
        }
    }

    /**
     * Chooses the label, background, click action and countdown of the main button from the
     * registration state, the tournament state and the status of currentMatch. Cancelling the
     * timer first means only branches that need a countdown leave one running.
     */
    private fun initSubscribeButton() {

        cancelTimer()

        val summary = summary
        if (summary != null && summary.registered) {
            if (summary.isStarted()) { // Tournament started

                val currentMatch = summary.currentMatch
                // The match is in progress. The player is offered Play/Resume only if their own
                // side is not finished.
                if (currentMatch?.status == Match.MatchStatus.PLAYING.toString()) {
                    if (shouldIPlay(summary) && !summary.currentMatch!!.isFinnish() ) {
                        // Resume when the player's own start date is set, Play when it is not.
                        binding.knockoutHomePlayLabel?.text = if (iAlreadyStart(summary)) {
                            getString(R.string.Resume)
                        } else {
                            getString(R.string.Play)
                        }
                        binding.knockoutHomePlaySecondaryLabel?.apply {
                            show()
                            // Remaining time is endDate minus server time. For example, an endDate
                            // 1,800,000 ms after the current server time shows thirty minutes.
                            text =
                                getString(R.string.Remainingtime) + " " + Utils.formatRemainingTime(
                                    context,
                                    summary.currentMatch!!.endDate!! - CurrentSession.getServerTime()
                                )
                        }
                        binding.knockoutHomePlayBackground?.show()
                        binding.knockoutHomePlay?.apply {
                            show()
                            setBackground(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.rectangle_vertserie_with_shadow
                                )
                            )
                            // Looks up the current match id from the field at click time, not from
                            // the summary captured when the listener was set.
                            setOnClickListener {
                                onMatchClick(this@KnockoutHomeFragment.summary!!.currentMatch!!.id!!)
                            }
                        }
                        // When the match end is reached, onFinish refreshes the summary so the
                        // button moves on to its next state.
                        startTimer(summary.currentMatch!!.endDate!!)
                    } else if (summary.currentMatch!!.isFinnish() && summary.nextMatch != null) {
                        binding.knockoutHomePlayLabel?.text = getString(R.string.nextMatchIn)
                        binding.knockoutHomePlaySecondaryLabel?.apply {
                            show()
                            text = Utils.formatRemainingTime(
                                context,
                                summary.nextMatch!!.startDate!! - CurrentSession.getServerTime()
                            )
                        }
                        binding.knockoutHomePlayBackground?.show()
                        binding.knockoutHomePlay?.apply {
                            show()
                            setBackground(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.rectangle_neutral600_50radius
                                )
                            )
                            setOnClickListener(null)
                        }
                        startTimer(summary.nextMatch!!.startDate!!)
                    } else {
                        // Covers the case where the player's own side is done but the match is
                        // not, so there is nothing to press.
                        binding.knockoutHomePlayBackground?.hide()
                        binding.knockoutHomePlay?.hide()
                        binding.knockoutHomePlay?.setOnClickListener(null)
                        if (summary.currentMatch?.isFinnish() == true) {
                            summary.nextMatch?.let {
                                startTimer(it.startDate!!)
                            }
                        }
                    }
                } else if (currentMatch?.status == Match.MatchStatus.FINISHED.toString() || currentMatch?.status == Match.MatchStatus.WAITING.toString() || currentMatch?.status == Match.MatchStatus.BYE.toString()) { // Not playing soon
                    // Something is still coming: either a next match exists or the current match
                    // has not begun.
                    if (summary.nextMatch != null || (summary.currentMatch != null && !summary.currentMatch!!.isStarted())) {   // Next Match Soon
                        // A countdown is shown only while eliminationRound is null; otherwise the
                        // button is hidden.
                        if (summary.eliminationRound == null) {
                            binding.knockoutHomePlayLabel?.text = getString(R.string.nextMatchIn)
                            val dateRemaining =
                                (if (!summary.currentMatch!!.isStarted()) summary.currentMatch!!.startDate!! else summary.nextMatch!!.startDate!!)
                            binding.knockoutHomePlaySecondaryLabel?.apply {
                                show()
                                text = Utils.formatRemainingTime(
                                    context,
                                    dateRemaining - CurrentSession.getServerTime()
                                )
                            }
                            binding.knockoutHomePlayBackground?.show()
                            binding.knockoutHomePlay?.apply {
                                show()
                                setBackground(
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.rectangle_neutral600_50radius
                                    )
                                )
                                setOnClickListener(null)
                            }
                            startTimer(dateRemaining)
                        } else {
                            binding.knockoutHomePlay?.setOnClickListener(null)
                            binding.knockoutHomePlayBackground?.hide()
                            binding.knockoutHomePlay?.hide()
                        }
                    } else {    // Ranking Soon
                        binding.knockoutHomePlay?.setOnClickListener(null)
                        binding.knockoutHomePlayBackground?.hide()
                        binding.knockoutHomePlay?.hide()
                    }
                } else {
                    // Any other status, or no current match at all, hides the button and its
                    // secondary label.
                    binding.knockoutHomePlay?.setOnClickListener(null)
                    binding.knockoutHomePlaySecondaryLabel?.hide()
                    binding.knockoutHomePlayBackground?.hide()
                    binding.knockoutHomePlay?.hide()
                }
            } else {    // Tournament not started

                // While registration is still open, a registered player sees an unregister button.
                // callRegister sends register = false because registered is true.
                if (!summary.maxRegistrationDateExceeds()) {
                    binding.knockoutHomePlayLabel?.text = getString(R.string.unregister)
                    binding.knockoutHomePlayPrice?.hide()
                    binding.knockoutHomePlaySecondaryLabel?.hide()
                    binding.knockoutHomePlay?.apply {
                        setBackground(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.rectangle_rouge_with_shadow
                            )
                        )
                        setOnClickListener {
                            callRegister()
                        }
                    }
                    binding.knockoutHomePlayBackground?.show()
                    binding.knockoutHomePlay?.show()
                } else { // Registration closed
                    binding.knockoutHomePlay?.setOnClickListener(null)
                    binding.knockoutHomePlaySecondaryLabel?.hide()
                    binding.knockoutHomePlayBackground?.hide()
                    binding.knockoutHomePlay?.hide()
                }
            }
        } else {
            // Not registered, or no summary yet. A started tournament offers no action.
            if (summary != null && summary.isStarted()) { // Tournament started
                binding.knockoutHomePlayBackground?.hide()
                binding.knockoutHomePlaySecondaryLabel?.hide()
                binding.knockoutHomePlay?.hide()
            } else if (summary != null && !summary.maxRegistrationDateExceeds()) {
                binding.knockoutHomePlay?.let { button ->
                    val shape = GradientDrawable()
                    shape.setCornerRadius(resources.getDimension(R.dimen.radiusRoundButton))
                    var chosenColorString = summary.colorCTA
                    var chosenColor = 0
                    if (chosenColorString != null && chosenColorString.isNotEmpty()) {
                        chosenColor = Utils.colorRGBAToARGB(chosenColorString)
                    } else {
                        chosenColor = ContextCompat.getColor(requireContext(), R.color.green500)
                    }
                    shape.setColor(chosenColor)
                    button.setBackground(shape)
                }
                binding.knockoutHomePlayLabel?.text = getString(R.string.register)
                // The price tag appears only for a paid tournament; a cost of 0 leaves it in its
                // current state.
                if (summary.cost!! > 0) {
                    binding.knockoutHomePlayPrice?.apply {
                        setPriceTag(summary.cost!!)
                    }
                    binding.knockoutHomePlayPrice?.show()
                }

                binding.knockoutHomePlaySecondaryLabel?.hide()
                binding.knockoutHomePlayBackground?.show()
                binding.knockoutHomePlay?.apply {
                    show()
                    // Checks the diamond balance at click time. For example, cost 50 with 30
                    // diamonds shows the not-enough-credit popup and stops there, while cost 50
                    // with 60 diamonds goes on to callRegister.
                    setOnClickListener {
                        this@KnockoutHomeFragment.summary?.let { summary ->
                            if (summary.cost!! > CurrentSession.getPlayerInfo().diamonds) {
                                showPopupNotEnoughtCredit(null, true )
                                return@setOnClickListener
                            }
                        }
                        callRegister()
                    }

                }

            } else {            // Registration closed
                // Registration is closed and the player is not registered, so there is no button.
                binding.knockoutHomePlay?.setOnClickListener(null)
                binding.knockoutHomePlaySecondaryLabel?.hide()
                binding.knockoutHomePlayBackground?.hide()
                binding.knockoutHomePlay?.hide()
            }
        }

    }

    /**
     * Stops ticks and onFinish of the current timer; the reference itself is kept.
     */
    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    private fun startTimer(date: Long) {
        // Calling cancel first makes startTimer the only place a new countdown begins, so two
        // timers never run together.
        cancelTimer()
        // The countdown length is the target server time minus CurrentSession.getServerTime(), so a
        // date already past gives zero or a negative length and the timer fires onFinish almost at
        // once, which triggers a summary refresh.
        countDownTimer = object :
            CountDownTimer(date - CurrentSession.getServerTime(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks can arrive after the fragment is detached; the guard keeps getString and
                // binding access to the attached state.
                if (isAdded) {
                    // During a PLAYING match the label gets the remaining-time prefix; otherwise
                    // only the bare duration is shown, as set by initSubscribeButton.
                    if (summary?.isStarted() == true || summary?.currentMatch?.isFinnish() == false) {
                        if (summary?.currentMatch?.status == Match.MatchStatus.PLAYING.toString()) {
                            binding.knockoutHomePlaySecondaryLabel?.text =
                                getString(R.string.Remainingtime) + " " + Utils.formatRemainingTime(
                                    context,
                                    millisUntilFinished
                                )
                        } else {
                            binding.knockoutHomePlaySecondaryLabel?.text =
                                Utils.formatRemainingTime(context, millisUntilFinished)
                        }
                    }
                }
            }

            // If the current match is finished, the refresh waits 15000 ms; otherwise it runs at
            // once. The delayed post is not tied to countDownTimer, so cancelTimer does not stop
            // it, and callSummary does nothing if the fragment is no longer added.
            override fun onFinish() {
                cancel()
                if (summary?.currentMatch?.isFinnish() == true) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        callSummary()
                    }, 15000)
                } else {
                    callSummary()
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * True when the player is in the match and their own end date is still null. For example, with
     * player2ItsMe() true and endDatePlayer2 null, the result is true. && binds tighter than ||,
     * so each side is checked for its own player.
     */
    private fun shouldIPlay(summary: GetKnockoutSummaryResponse): Boolean {
        return summary.currentMatch!!.player1ItsMe() && summary.currentMatch!!.endDatePlayer1 == null ||
                summary.currentMatch!!.player2ItsMe() && summary.currentMatch!!.endDatePlayer2 == null
    }

    /**
     * Same pairing as shouldIPlay but on start dates: true once the player has begun their side,
     * which makes the label Resume.
     */
    private fun iAlreadyStart(summary: GetKnockoutSummaryResponse): Boolean {
        return summary.currentMatch!!.player1ItsMe() && summary.currentMatch!!.startDatePlayer1 != null ||
                summary.currentMatch!!.player2ItsMe() && summary.currentMatch!!.startDatePlayer2 != null
    }

    /**
     * Returns true when the player's plan does not meet the requirement. "PREMIUM" blocks only
     * FREEMIUM; any other non-null value blocks every plan except PREMIUM_PLUS. With no
     * requirement it returns false.
     */
    private fun checkIfShowPopupPremiumOrPremiumPlus(): Boolean {
        return if (summary?.subscriptionPlanRequired != null) {
            if (summary!!.subscriptionPlanRequired == "PREMIUM") {
                CurrentSession.getPlayerInfo().subscriptionPlan == SubscriptionPlan.FREEMIUM
            } else {
                CurrentSession.getPlayerInfo().subscriptionPlan != SubscriptionPlan.PREMIUM_PLUS
            }
        } else {
            false
        }
    }

    // calls

    private fun callSummary() {
        // Does nothing when detached. The splash is turned off in onHandle, either directly or by
        // the follow-up requests of a started tournament.
        if (isAdded) {
            splashON()
            val params = Bundle().apply {
                putString("sessionId", CurrentSession.getSessionID())
                putLong("tournamentId", tournamentId)
            }
            val communicator = Communicator(
                false,
                params,
                parent.handler ,
                URL.Url.GETKNOCKOUTTOURNAMENTSUMMARY,
                INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_SUMMARY,
                activity,
                object : TypeReference<FbResponse<GetKnockoutSummaryResponse>>() {})
            communicator.start()
        }
    }

    private fun callRegister() {
        // Toggles registration. The plan check and the analytics tag apply only when registering,
        // so unregistering always reaches the server call.
        if (isAdded) {
            summary!!.let { summary ->
                if (!summary.registered && checkIfShowPopupPremiumOrPremiumPlus()) {
                    // The dialog type follows the required plan: "PREMIUM_PLUS" gives the plus
                    // variant, anything else gives the premium one.
                    PremiumPlusDialogFragment.newInstance(
                        if (summary.subscriptionPlanRequired == "PREMIUM_PLUS") "TYPE_KNOCKOUT_PREMIUM_PLUS" else "TYPE_KNOCKOUT_PREMIUM"
                    ).show(
                        childFragmentManager,
                        "PremiumPlusDialogFragment"
                    )
                }
                else {

                    summary?.let {
                        if (!it.registered) {
                            ClevertapManager.tagTournamentRegistered(
                                requireContext(),
                                45L, it.tournamentId.toString(), it.cost, it.startDate
                            )
                        }
                    }

                    splashON()
                    val params = Bundle().apply {
                        putString("sessionId", CurrentSession.getSessionID())
                        putLong("tournamentId", tournamentId)
                        // register is the opposite of the current state, so the same call
                        // registers a new player and unregisters a registered one.
                        summary?.let {
                            putBoolean("register", !it.registered)
                        }
                    }
                    val communicator = Communicator(
                        false,
                        params,
                        parent.handler ,
                        URL.Url.KNOCKOUTTOURNAMENTREGISTRATION,
                        INTERNAL_MESSAGES.KNOCKOUT_TOURNAMENT_REGISTRATION,
                        activity,
                        object : TypeReference<FbResponse<Boolean>>() {})
                    // The Boolean reply is handled in onHandle, which refreshes the summary to
                    // redraw the button.
                    communicator.start()
                }
            }
        }
    }

    private fun callPlayerMatches() {
        if (isAdded) {
            // Marks a request as outstanding so the presentation view stays hidden until the
            // reply.
            callInProgress = true
            splashON()
            val params = Bundle().apply {
                putString("sessionId", CurrentSession.getSessionID())
                putLong("tournamentId", tournamentId)
            }
            val communicator = Communicator(
                false,
                params,
                parent.handler ,
                URL.Url.GETKNOCKOUTPLAYERMATCHES,
                INTERNAL_MESSAGES.GET_KNOCKOUT_PLAYER_MATCHES,
                activity,
                object : TypeReference<FbResponse<KnockoutTournamentAllMatchResponse>>() {})
            communicator.start()
        }
    }

    /**
     * Asks for the first 5 ranking entries (offset 0). With friends = true, only the friend list
     * is updated when the reply arrives.
     */
    private fun callRanking(
        friends: Boolean = false
    ) {
        if (isAdded) {
            callInProgress = true
            splashON()
            val params = Bundle().apply {
                putString("sessionId", CurrentSession.getSessionID())
                putLong("tournamentId", tournamentId)
                putBoolean("friends", friends)
                summary?.let { summary ->
                    if (summary.finished) {
                        // Finished tournaments exclude the podium from this list, because
                        // callPodium supplies it separately to the same ranking view.
                        putBoolean("excludePodium", true)
                    }
                }
                putInt("offset", 0)
                putInt("size", 5)
            }
            val communicator = Communicator(
                false,
                params,
                parent.handler ,
                URL.Url.GETKNOCKOUTTOURNAMENTRANKING,
                INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_RANKING,
                activity,
                object : TypeReference<FbResponse<KnockoutTournamentRanking>>() {})
            communicator.start()
        }
    }

    /**
     * Unlike the matches and ranking requests, this one does not touch callInProgress, so it never
     * delays the presentation view.
     */
    private fun callPodium() {
        if (isAdded) {
            splashON()
            val params = Bundle().apply {
                putString("sessionId", CurrentSession.getSessionID())
                putLong("tournamentId", tournamentId)
            }
            val communicator = Communicator(
                false,
                params,
                parent.handler ,
                URL.Url.GETKNOCKOUTTOURNAMENTPODIUM,
                INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_PODIUM,
                activity,
                object : TypeReference<FbResponse<KnockoutTournamentPodium>>() {})
            communicator.start()
        }

    }

    // Listener

    override fun getFriendResult() {
        // onHandle tells this reply apart from the full ranking by the friends flag it reads from
        // msg.data.
        callRanking(friends = true)
    }

    /**
     * The round to open is the current match's round while it is running. Otherwise it is the next
     * match's round, then nbRound, then 1. For example, no current match, no next match and
     * nbRound 4 opens round 4; a running match in round 2 opens round 2.
     */
    override fun showAllResult(selectedTabPosition: Int) {
        val round: Int
        val summary = summary
        if (summary?.currentMatch == null || summary.currentMatch!!.isFinnish()) {
            round = summary?.nextMatch?.roundNumber ?: summary?.nbRound ?: 1
        } else {
            round = summary.currentMatch!!.roundNumber
        }

        switchToScreen(
            SCREEN.KNOCKOUT_RANKING, Bundle().apply {
                putInt("position", selectedTabPosition)
                putLong("tournamentId", tournamentId)
                // Here summary is dereferenced directly, unlike in showPlayerResult, which falls
                // back to 0 when it is null.
                putInt("nbRound", summary!!.nbRound)
                putLong("matchId", summary.currentMatch?.id ?: -1L)
                putInt("currentRound", round)
                putBoolean("register", summary.registered)
                putBoolean("finished", summary.finished)
                putString("subscriptionPlanRequired", summary.subscriptionPlanRequired)
                putString("name", summary.name)
                putStringArrayList("colorsHeader", summary.colorsHeader as ArrayList<String>?)
            }
        )
    }

    override fun showPlayerDetail(playerId: Long, playerPseudo: String) {
        // Player details open through ouvrirCarteDeVisite, as in onPlayerClick and onClickAvatar.
        ouvrirCarteDeVisite(playerId, playerPseudo)
    }

    /**
     * Uses the same round rule as showAllResult and opens the table screen focused on one player.
     * A missing summary gives nbRound 0 and register false.
     */
    override fun showPlayerResult(playerId: Long, playerPseudo: String) {
        val currentRound: Int
        val summary = summary
        if (summary?.currentMatch == null || summary.currentMatch!!.isFinnish()) {
            currentRound = summary?.nextMatch?.roundNumber ?: summary?.nbRound ?: 1
        } else {
            currentRound = summary.currentMatch!!.roundNumber
        }

        switchToScreen(
            SCREEN.KNOCKOUT_TABLE, Bundle().apply {
                putLong("tournamentId", tournamentId)
                putInt("nbRound", summary?.nbRound ?: 0)
                putInt("currentRound", currentRound)
                putBoolean("register", summary?.registered == true)
                putLong("matchId", summary?.currentMatch?.id ?: -1L )
                putLong("playerId", playerId)
                putString("pseudo", playerPseudo)
                putString("subscriptionPlanRequired", summary?.subscriptionPlanRequired)
                putString("name", summary?.name)
                putStringArrayList("colorsHeader", summary?.colorsHeader as ArrayList<String>?)
            }
        )
    }

    /**
     * Same table screen and round rule as showPlayerResult, but without a specific player.
     */
    override fun onClickSeeBoard() {
        val currentRound: Int
        val summary = summary
        if (summary?.currentMatch == null || summary.currentMatch!!.isFinnish()) {
            currentRound = summary?.nextMatch?.roundNumber ?: summary?.nbRound ?: 1
        } else {
            currentRound = summary.currentMatch!!.roundNumber
        }

        switchToScreen(
            SCREEN.KNOCKOUT_TABLE, Bundle().apply {
                putLong("tournamentId", tournamentId)
                putInt("nbRound", summary?.nbRound ?: 0)
                putInt("currentRound", currentRound)
                putBoolean("register", summary?.registered == true)
                putLong("matchId", summary?.currentMatch?.id ?: -1L )
                putString("subscriptionPlanRequired", summary?.subscriptionPlanRequired)
                putString("name", summary?.name)
                putStringArrayList("colorsHeader", summary?.colorsHeader as ArrayList<String>?)
            }
        )
    }

    /**
     * The countdown view ended on its own, so this fragment's timer is stopped and a fresh summary
     * drives the next state.
     */
    override fun onTimerFinished() {
        cancelTimer()
        callSummary()
    }

    /**
     * Reached from a ranking or progress view, from the play button, and from onResume for a
     * pending matchId.
     */
    override fun onMatchClick(matchId: Long) {
        switchToScreen(
            SCREEN.KNOCKOUT_DEFIS, Bundle().apply {
                putLong("matchId", matchId)
                putString("subscriptionPlanRequired", summary?.subscriptionPlanRequired)
                putString("name", summary?.name)
                putStringArrayList("colorsHeader", summary?.colorsHeader as ArrayList<String>?)
            }
        )
    }

    override fun onRegisteredClick() {
        // Opens the list of registered players for this tournament only.
        PlayerRegisteredDialogFragment.newInstance(tournamentId)
            .show(childFragmentManager, "PlayerRegisteredDialogFragment")
    }

    override fun onPlayerClick(playerId: Long, pseudo: String) {
        ouvrirCarteDeVisite(playerId, pseudo)
    }

    override fun callRegisterHome() {
        // Lets a view start the same register/unregister toggle as the main button, with the same
        // plan check.
        callRegister()
    }

    override fun showPopupHomeCredit() {
        showPopupNotEnoughtCredit(null, true )
    }

    override fun cancelTimerHome() {
        cancelTimer()
    }

    override fun callSummaryHome() {
        callSummary()
    }

    override fun onClickAvatar(playerId: Long, pseudo: String) {
        ouvrirCarteDeVisite(playerId, pseudo)
    }

    /**
     * Called by the presentation view and after the matches and ranking replies. The two requests
     * share one flag, so the first reply to arrive clears it.
     */
    override fun presentationIsReady() {
        if (!callInProgress) {
            binding.knockoutHomePresentation.show()
        }
    }

    // FunBridgeActivity.OnHandleListener

    override fun onHandle(msg: Message) {
        // msg.what is the ordinal of an INTERNAL_MESSAGES value, and each reply's payload is
        // stored under the key RSP.
        when (INTERNAL_MESSAGES.values().get(msg.what)) {
            INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_SUMMARY -> {

                // From API 33 the typed getSerializable overload is used; older versions cast, and
                // a wrong type gives null.
                summary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetKnockoutSummaryResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? GetKnockoutSummaryResponse
                }
                // A started tournament keeps the splash up, because initViews has already issued
                // requests whose replies turn it off. A missing summary turns it off at once.
                if (summary != null) {
                    initViews()

                    if (!summary!!.isStarted()) {
                        splashOFF()
                    }
                } else {
                    splashOFF()
                }
            }

            // Any Boolean reply, true or false, triggers a summary refresh; without a payload only
            // the splash is cleared.
            INTERNAL_MESSAGES.KNOCKOUT_TOURNAMENT_REGISTRATION -> {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", Boolean::class.javaObjectType)
                } else {
                    msg.data.getSerializable("RSP") as? Boolean
                })
                    ?.let {
                        callSummary()
                    } ?: splashOFF()
            }

            INTERNAL_MESSAGES.GET_KNOCKOUT_PLAYER_MATCHES -> {
                // The splash and flag are cleared before parsing, so a missing payload still
                // unblocks the presentation view.
                splashOFF()
                callInProgress = false
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", KnockoutTournamentAllMatchResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? KnockoutTournamentAllMatchResponse
                })
                    ?.let {
                        binding.knockoutHomeProgressView.setData(it, this)
                    }
                presentationIsReady()
            }

            // With friends = true, only the friend list is replaced. Otherwise the ranking view is
            // rebuilt, and on layouts with a second container an unregistered player's ranking
            // moves there.
            INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_RANKING -> {
                splashOFF()
                callInProgress = false
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", KnockoutTournamentRanking::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? KnockoutTournamentRanking
                })
                    ?.let { response ->
                        if (msg.data.getBoolean("friends")) {
                            binding.knockoutHomeRankingView.setFriendList(response.ranking)
                        } else {

                            binding.knockoutHomeRankingView.initView(
                                this,
                                response.ranking,
                                summary!!.nbRound,
                                summary!!.finished
                            )

                            binding.knockoutHomeContainer2?.let { container2 ->
                                if (!summary!!.registered) {
                                    // We remove the ranking from the main container, cause there won't be any progress
                                    // And we put it next to the ProgressBar Container
                                    val tableProgressViewLayoutParams = binding.knockoutHomeTableProgress.layoutParams
                                    var prevMarginRight = 0
                                    if (tableProgressViewLayoutParams is ViewGroup.MarginLayoutParams) {
                                        prevMarginRight = tableProgressViewLayoutParams.rightMargin
                                    }
                                    (binding.knockoutHomeRankingView.parent as? ViewGroup)?.removeView(binding.knockoutHomeRankingView)
                                    container2.addView(binding.knockoutHomeRankingView)
                                    val marginTop = resources.getDimension(R.dimen.dp12)
                                    val marginBottom = resources.getDimension(R.dimen.dp10)
                                    val marginRight = resources.getDimensionPixelSize(R.dimen.bic_marge).toFloat()

                                    binding.knockoutHomeRankingView.margin(
                                        start = marginTop,
                                        end = marginRight,
                                        bottom = marginBottom
                                    )
                                    // Matching the table progress width keeps both columns
                                    // aligned; before layout this width is 0.
                                    binding.knockoutHomeRankingView.layoutParams.width = binding.knockoutHomeTableProgress.width

                                }
                            }


                        }
                        // Runs only when the ranking payload was present, unlike the matches
                        // branch, which always calls it.
                        presentationIsReady()
                    }
            }

            INTERNAL_MESSAGES.GET_KNOCKOUT_TOURNAMENT_PODIUM -> {
                splashOFF()
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", KnockoutTournamentPodium::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? KnockoutTournamentPodium
                })
                    ?.let {
                        // Adds the top finishers to the ranking view; this pairs with the
                        // excludePodium request in callRanking.
                        binding.knockoutHomeRankingView.setPodium(it)
                    }
            }

            else -> {
                // Do Nothing
            }
        }
    }

    override fun onElapsedTime() {
        // The elapsed-time callback reloads the summary, which also restarts the countdown through
        // initViews.
        callSummary()
    }
}
