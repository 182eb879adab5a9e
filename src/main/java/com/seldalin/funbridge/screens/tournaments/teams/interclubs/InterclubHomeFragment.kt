/*
 * Drives the interclub home screen from one server summary. On each resume the fragment registers
 * with the host's handler and requests that summary, and onHandle stores the reply in mSummary.
 * The reply then feeds three renderers: the description text, the play button with its live
 * countdown, and the visibility of buttons by period status and team membership. On tablets the
 * same reply starts a second request, either for all teams or for the tournament archives, and the
 * result fills one of the two recycler adapters. Clicks reach onClick, which matches view ids to
 * switch screens, open the rules page or ask to play a tournament.
 */
package com.seldalin.funbridge.screens.tournaments.teams.interclubs

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTeamSummaryResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.ListTeamsResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.MediumButtonView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.TeamLight
import com.seldalin.funbridge.webservices.TournamentArchive

class InterclubHomeFragment : FunBridgeFragment(),
    FunBridgeActivity.OnHandleListener,
    View.OnClickListener {

    /**
     * Last summary received from the server, null until the first GET_INTERCLUBS_SUMMARY reply.
     * Every renderer and most click branches read it, so they must run after it is set.
     */
    var mSummary: GetTeamSummaryResponse? = null
    /**
     * Kept so that onConfigurationChanged can refill the tablet tour list after rebuilding the
     * layout, without a new request.
     */
    private var mArchiveResponse: GetTournamentArchivesResponse? = null
    /**
     * Kept for the same reason as mArchiveResponse, for the tablet team list.
     */
    private var mTeamResponse : ListTeamsResponse? = null

    /**
     * At most one countdown is live: setButtonText cancels the previous timer before creating
     * another, and onPause cancels it too.
     */
    private var mTimer :  CountDownTimer? = null

    /**
     * Both adapters are created once per fragment and only re-attached to new recyclers, so their
     * lists survive a layout rebuild.
     */
    private val mTourAdapter = InterclubMyTourAdapter()
    private val mTeamAdapter = InterclubAllTeamsAdapter()

    /**
     * Set to true the first time a countdown finishes, so an expiring timer reloads the summary at
     * most once. No code in this class sets it back to false.
     */
    var mHasRefreshPeriod = false

    /**
     * Registering before the request means the listener is in place when the reply is posted to
     * parent.handler. Every resume fetches a fresh summary.
     */
    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        callInterclubsSummary()
    }

    /**
     * Cancelling first stops onTick from updating the button while paused, and the listener is
     * removed before the base class pauses.
     */
    override fun onPause() {
        mTimer?.cancel()
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    /**
     * Shows the splash and sends only the session id. The reply comes back through parent.handler
     * as GET_INTERCLUBS_SUMMARY, and onHandle turns the splash off.
     */
    fun callInterclubsSummary(){
        splashON()
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID())
        // The TypeReference tells Communicator which Jackson type to read the FbResponse wrapper
        // into.
        Communicator(false, b, parent.handler, URL.Url.GETINTERCLUBSSUMMARY, INTERNAL_MESSAGES.GET_INTERCLUBS_SUMMARY, activity,object : TypeReference<FbResponse<GetTeamSummaryResponse?>?>() { }).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the root in the inherited global field, which onConfigurationChanged also
        // replaces.
        global = inflater.inflate(R.layout.fragment_interclub_home, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews uses requireView, so it can only run once the view exists.
        initViews()
    }

    /**
     * The layout is rebuilt in place rather than by recreating the fragment. The new layout is
     * inflated again, and every renderer reruns from the cached responses, with no network call.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        view?.let { view ->
            (view as ViewGroup).let { parent ->
                parent.removeAllViewsInLayout()
                // The parent is passed to supply layout params, but attach is false because
                // addView attaches it on the next line.
                global = layoutInflater.inflate(R.layout.fragment_interclub_home, parent, false)
                parent.addView(global)

                // Listeners must be rewired on the new views before the renderers run.
                // setButtonText also cancels the old timer and starts a new one that targets the
                // new button.
                initViews()
                setButtonText()
                setDescriptionPage()
                setViewsVisibility()

                // The team list is restored only if a LIST_TEAMS reply has arrived. The recycler
                // lookup is nullable because only some layout variants contain it.
                mTeamResponse?.let {

                    requireView().findViewById<RecyclerView?>(R.id.interclub_home_tablet_team_recycler)?.let { recycler ->
                        recycler.layoutManager = LinearLayoutManager(requireContext())
                        recycler.adapter = mTeamAdapter
                    }

                    // Resets the cached teams and rebinds the click handler, just as the
                    // LIST_TEAMS reply does.
                    mTeamAdapter.setList(it.teams)
                    mTeamAdapter.setOnTeamClick { team ->
                        onTeamClick(team)
                    }
                }

                // The archives are restored the same way, only if a GET_TOURNAMENT_ARCHIVES reply
                // has arrived.
                mArchiveResponse?.let {

                    requireView().findViewById<RecyclerView?>(R.id.interclub_home_tablet_tour_recycler)?.let { recycler ->
                        recycler.layoutManager = LinearLayoutManager(requireContext())
                        recycler.adapter = mTourAdapter
                    }

                    mTourAdapter.setList(it.archives)
                    mTourAdapter.setOnTournamentClick { tournament ->
                        onTournamentClick(tournament)
                    }

                    // An empty archive list shows the no-archives label; otherwise the label is
                    // hidden, so a label left from a previous state does not stay visible.
                    if (it.archives.size == 0) {
                        requireView().findViewById<NexaBold?>(R.id.interclub_home_tablet_tour_no_archives)?.show()
                    }
                    else {
                        requireView().findViewById<NexaBold?>(R.id.interclub_home_tablet_tour_no_archives)?.hide()
                    }
                }
            }
        }
    }

    /**
     * Every button routes to this fragment's onClick. Nullable lookups cover views missing from
     * some layout variants. The non-null lookups assume the view exists in every variant and throw
     * otherwise.
     */
    private fun initViews(){
        initHeader()
        requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_result).setOnClickListener(this)
        requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_team).setOnClickListener(this)
        requireView().findViewById<MediumButtonView>(R.id.interclub_home_functioning).setOnClickListener(this)
        requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_rank).setOnClickListener(this)

        requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_rank_no_team)?.setOnClickListener(this)
        requireView().findViewById<MediumButtonView>(R.id.interclub_home_see_teams).setOnClickListener(this)

        requireView().findViewById<View?>(R.id.interclub_home_tablet_teams_click_zone)?.setOnClickListener(this)

        requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_played_tour)?.setOnClickListener(this)

        requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_team_bis)?.setOnClickListener(this)

        requireView().findViewById<MediumButtonView?>(R.id.interclub_home_functioning_no_team)?.setOnClickListener(this)

        requireView().findViewById<View?>(R.id.interclub_home_tablet_tour_click_zone)?.setOnClickListener(this)

        // post defers the check until after layout, so canScroll sees measured sizes. The play
        // background is shown only when canScroll reports that the content scrolls.
        requireView().findViewById<NestedScrollView?>(R.id.interclub_home_scrollview)?.post {
            val scrollView = requireView().findViewById<NestedScrollView?>(R.id.interclub_home_scrollview)
            if (scrollView != null && canScroll(scrollView)) {
                requireView().findViewById<View>(R.id.interclub_home_play_background).show()
            }
            else {
                requireView().findViewById<View>(R.id.interclub_home_play_background).hide()
            }
        }
    }

    private fun initHeader(){
        // Posted so that initView runs after the header has been laid out. The item comes from
        // Utils.getHomeItem over CurrentSession.home with 49.
        requireView().findViewById<HeaderView?>(R.id.interclub_home_image_header)?.post {
            val item = Utils.getHomeItem(CurrentSession.home, 49)
            requireView().findViewById<HeaderView?>(R.id.interclub_home_image_header)?.initView(item)
        }
    }

    /**
     * Renders the play button for the current summary. The running timer is cancelled first so
     * that two countdowns never write to the same button.
     */
    private fun setButtonText(){
        mTimer?.cancel()

        // A player without a team, or with no summary yet, gets no play button and no background.
        if(mSummary == null || mSummary?.team == null){
            requireView().findViewById<View>(R.id.interclub_home_play_background).hide()
            requireView().findViewById<NexaBoldButton>(R.id.interclub_home_play).hide()
            return
        }

        // Only STARTED, WAITING and FINISHED are handled. Any other status, or a null one, leaves
        // the button as it was.
        when (mSummary?.period?.status) {
            "STARTED" -> {

                // The tour counts as played when the player's played deals equal the tournament's
                // deal count; for example, 5 of 8 means not played and the button says resume.
                // Without a tournament the tour is not played.
                val isTourPlayed = if (mSummary?.tour?.tournament != null) {
                    mSummary!!.tour!!.tournament!!.resultPlayer.nbDealPlayed == mSummary!!.tour!!.tournament!!.countDeal
                } else {
                    false
                }

                // Played with a next tour date above 0 gives the next-tour text on a grey
                // background. Played with no next date hides the button. Not played gives resume
                // or play with the current tour id. A trailing newline lets onTick append the
                // countdown on its own line.
                var textToShow = if (isTourPlayed) {
                    if (mSummary!!.dateNextTour > 0) {
                        requireView().findViewById<NexaBoldButton>(R.id.interclub_home_play).setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                        getString(R.string.nextTeamTour)
                    } else {
                        requireView().findViewById<View>(R.id.interclub_home_play_background).hide()
                        requireView().findViewById<NexaBoldButton>(R.id.interclub_home_play).hide()
                        "-"
                    }
                } else {
                    val tour = mSummary?.tour?.tournament
                    if (tour != null) {
                        getString(R.string.resumeTeamTour, mSummary?.period?.currentTourID.toString()) + "\n"
                    } else {
                        getString(R.string.playTeamTour, mSummary?.period?.currentTourID.toString()) + "\n"
                    }
                }

                // Being a substitute replaces whatever text was chosen and greys the button. Its
                // click listener is removed further down.
                if (amISubstitute()) {
                    textToShow = getString(R.string.youAreSubstitute) + "\n"
                    requireView().findViewById<NexaBoldButton>(R.id.interclub_home_play).setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                }
                // The countdown targets the next tour date while the player waits for that tour,
                // else the tour's end, else the period's current tour end.
                val dateToShow = if (isTourPlayed && mSummary!!.dateNextTour > 0) {
                    mSummary!!.dateNextTour
                } else if (mSummary?.tour != null) {
                    mSummary!!.tour!!.dateEnd
                } else {
                    mSummary!!.period.currentTourDateEnd
                }

                // Server time is used so the countdown matches the server's dates. For example,
                // server time 1,000,000 with an end of 4,600,000 gives a 3,600,000 ms timer
                // ticking each second.
                val serverTime = CurrentSession.getServerTime()
                mTimer = object :
                    CountDownTimer(dateToShow - serverTime, 1000) {
                    // isAdded guards against ticks arriving after the fragment has been detached,
                    // when requireContext and requireView would throw.
                    override fun onTick(millisUntilFinished: Long) {
                        if(isAdded) {
                            // In the next-tour case the whole text is rebuilt from the
                            // nextTeamTour template. The 14dp span starts at the length of the
                            // unformatted template and runs to the end.
                            if (isTourPlayed && mSummary!!.dateNextTour > 0) {
                                val beforeTimeString = getString(R.string.nextTeamTour)
                                val timeString = Utils.formatRemainingTime(
                                    requireContext(),
                                    millisUntilFinished
                                )
                                val tourNext = beforeTimeString.length
                                val finalString = getString(R.string.nextTeamTour, timeString)
                                textToShow = finalString
                                val spannableString = SpannableStringBuilder(finalString)
                                    spannableString.setSpan(
                                        AbsoluteSizeSpan(14, true),
                                        tourNext,
                                        finalString.length,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                requireView().findViewById<NexaBoldButton?>(R.id.interclub_home_play)
                                    ?.setText(
                                        spannableString
                                    )

                            } else {
                                // Otherwise the remaining-time suffix is appended to textToShow,
                                // and only that suffix gets the 14dp span. For example, a
                                // 12-character textToShow with a 20-character suffix gives a span
                                // from 12 to 32.
                                val beforeTimeString = getString(R.string.Remainingtime)
                                val timeString =
                                    Utils.formatRemainingTime(requireContext(), millisUntilFinished)
                                val tourNext = beforeTimeString + " " + timeString
                                val str = textToShow + tourNext
                                val spannableString = SpannableStringBuilder(str)
                                spannableString.setSpan(
                                    AbsoluteSizeSpan(14, true),
                                    textToShow.length,
                                    textToShow.length + tourNext.length,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                requireView().findViewById<NexaBoldButton?>(R.id.interclub_home_play)
                                    ?.setText(
                                        spannableString
                                    )
                            }
                        }
                    }

                    // Expiry reloads the summary once. The reply reruns setButtonText, which
                    // builds a timer for the new dates.
                    override fun onFinish() {
                        if(!mHasRefreshPeriod) {
                            mHasRefreshPeriod = true
                            this.cancel()
                            callInterclubsSummary()
                        }
                    }
                }
                mTimer?.start()
                // Clicks are disabled for substitutes and while waiting for the next tour;
                // otherwise a tap goes to onClick and then callPlayTournament.
                if (amISubstitute() || (isTourPlayed && mSummary!!.dateNextTour > 0)) {
                    requireView().findViewById<NexaBoldButton>(R.id.interclub_home_play).setOnClickListener(
                        null
                    )
                }
                else {
                    requireView().findViewById<NexaBoldButton>(R.id.interclub_home_play).setOnClickListener(this)
                }
            }
            "WAITING" -> {
                // Before the period starts the button cannot be clicked and only counts down to
                // the period's start date.
                requireView().findViewById<NexaBoldButton>(R.id.interclub_home_play).setOnClickListener(null)

                val dateStart = mSummary!!.period.dateStart
                val serverTime = CurrentSession.getServerTime()
                mTimer = object : CountDownTimer(dateStart - serverTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {

                        if(isAdded) {
                            // The 14dp span starts at the length of the unformatted
                            // competitionStartDate template and covers the rest of the formatted
                            // text.
                            val startForegroundColorSpan = getString(R.string.competitionStartDate).length
                            val beforeTimeString = getString(R.string.Remainingtime)
                            val timeString =
                                Utils.formatRemainingTime(requireContext(), millisUntilFinished)
                            val tourNext = beforeTimeString + " " + timeString
                            val finalString = getString(R.string.competitionStartDate, tourNext)
                            val spannableString = SpannableStringBuilder(finalString)
                            spannableString.setSpan(
                                AbsoluteSizeSpan(14, true),
                                startForegroundColorSpan,
                                finalString.length,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            requireView().findViewById<NexaBoldButton?>(R.id.interclub_home_play)
                                ?.setText(
                                    spannableString
                                )
                            // The grey background is reapplied on every tick, so it holds even if
                            // the button was recolored in between.
                            requireView().findViewById<NexaBoldButton?>(R.id.interclub_home_play)
                                ?.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                        }
                    }

                    override fun onFinish() {
                        if(!mHasRefreshPeriod) {
                            mHasRefreshPeriod = true
                            this.cancel()
                            callInterclubsSummary()
                        }
                    }
                }
                mTimer?.start()
            }
            "FINISHED" -> {
                // A finished period hides the button and background; the timer was already
                // cancelled at the top of the method.
                requireView().findViewById<View>(R.id.interclub_home_play_background).hide()
                requireView().findViewById<NexaBoldButton>(R.id.interclub_home_play).hide()
            }
        }
    }

    /**
     * Returns true only when the current player's id appears in the team's players with the
     * substitute flag set. It returns false when there is no summary or no team.
     */
    private fun amISubstitute(): Boolean {
        if (mSummary?.team != null) {
            for (playerTeam in mSummary!!.team.players) {
                if (playerTeam.substitute && playerTeam.playerID == CurrentSession.getPlayerInfo().playerID)
                    return true
            }
        }
        return false
    }

    /**
     * Fills the page description according to the period status. WAITING and FINISHED show the
     * period's start and end dates; STARTED builds a spannable with a green "ongoing" prefix.
     */
    private fun setDescriptionPage(){
        when(mSummary?.period?.status){
            "WAITING" ->{
                requireView().findViewById<NexaBold>(R.id.interclub_home_page_description).text = getString(R.string.interclubsWelcome, Utils.formatDateddMMMM(mSummary!!.period.dateStart), Utils.formatDateddMMMM(mSummary!!.period.dateEnd))
            }
            "FINISHED" ->{
                requireView().findViewById<NexaBold>(R.id.interclub_home_page_description).text = getString(R.string.interclubsWelcomeFinished, Utils.formatDateddMMMM(mSummary!!.period.dateStart), Utils.formatDateddMMMM(mSummary!!.period.dateEnd))
            }
            "STARTED" ->{
                // Offset of the green prefix inside message; it stays 0 when the player has a
                // team, because then no intro text comes before it.
                var start = 0
                val tourNumberMsg: String
                val ongoing = getString(R.string.interclubsWelcomeOnGoing, Utils.formatDateddMMMM(mSummary!!.period.dateStart), Utils.formatDateddMMMM(
                    mSummary!!.period.dateEnd))
                var message = ""
                val ongoingStringStart = getString(R.string.ongoingMaj) + " : "
                val localLanguage = Utils.getLocalLanguage()
                // Chinese locales take the tour count before the current tour number
                if (mSummary?.tour != null) {
                    // With a tour in the summary, the tour's own dates are shown. Without one, the
                    // branch below falls back to the period's current tour dates.
                    tourNumberMsg = if (localLanguage == Utils.LANGAGE.CN || localLanguage == Utils.LANGAGE.TW) {
                        getString(R.string.tourNumberAndDate,
                            mSummary!!.nbTourPerPeriod.toString(),
                            mSummary!!.period.currentTourID
                                .toString(),
                            Utils.formatDateddMMMM(
                                mSummary!!.tour.dateStart
                            ),
                            Utils.formatDateddMMMM(
                                mSummary!!.tour.dateEnd
                            )
                        )
                    } else {
                        getString(R.string.tourNumberAndDate,
                            mSummary!!.period.currentTourID
                                .toString(),
                            mSummary!!.nbTourPerPeriod.toString(),
                            Utils.formatDateddMMMM(
                                mSummary!!.tour.dateStart
                            ),
                            Utils.formatDateddMMMM(
                                mSummary!!.tour.dateEnd
                            )
                        )
                    }
                } else {
                    tourNumberMsg = if (localLanguage == Utils.LANGAGE.CN || localLanguage == Utils.LANGAGE.TW) {
                        getString(R.string.tourNumberAndDate,
                            mSummary!!.nbTourPerPeriod.toString(),
                            mSummary!!.period.currentTourID
                                .toString(),
                            Utils.formatDateddMMMM(
                                mSummary!!.period.currentTourDateStart
                            ),
                            Utils.formatDateddMMMM(
                                mSummary!!.period.currentTourDateEnd
                            )
                        )
                    } else {
                        getString(R.string.tourNumberAndDate,
                            mSummary!!.period.currentTourID
                                .toString(),
                            mSummary!!.nbTourPerPeriod.toString(),
                            Utils.formatDateddMMMM(
                                mSummary!!.period.currentTourDateStart
                            ),
                            Utils.formatDateddMMMM(
                                mSummary!!.period.currentTourDateEnd
                            )
                        )
                    }
                }
                // Without a team the ongoing intro comes first, followed by two newlines, and the
                // span start shifts past them. For example, a 40-character intro gives a start of
                // 42.
                if (mSummary?.team == null) {
                    message = ongoing + "\n\n"
                    start = ongoing.length + 2
                }
                message += ongoingStringStart + tourNumberMsg
                val spannableString = SpannableStringBuilder(message)
                val foregroundColorSpan =
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green500))
                // Only the prefix is green: the span runs from start to start plus the prefix
                // length, so the tour details keep the default color.
                spannableString.setSpan(
                    foregroundColorSpan, start, ongoingStringStart.length + start,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                requireView().findViewById<NexaBold>(R.id.interclub_home_page_description).text = spannableString

            }
        }
    }

    /**
     * Does nothing until a summary exists. Tablets toggle the state groups; other layouts only
     * hide individual buttons. The rank subtext is prefixed with "actually" only while STARTED. A
     * rank of -1 shows as "-", so rank 3 of 120 teams shows the ordinal of 3 followed by " / 120".
     */
    private fun setViewsVisibility(){
        if(mSummary != null){
            if(isTablette()){

                when(mSummary!!.period.status){

                    "WAITING" -> {
                        // While waiting, the off-state group is shown. The rank-without-team
                        // button is hidden whether or not the player has a team.
                        requireView().findViewById<Group?>(R.id.interclub_home_group_state_off)?.show()

                        if (mSummary?.team == null) {
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_rank_no_team)?.hide()
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_team_bis)?.hide()
                        }
                        else {
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_rank_no_team)?.hide()
                        }
                    }
                    "STARTED" -> {
                        // Without a team the off-state group is shown and the second team button
                        // is hidden; with a team the rank subtext is set and the on-state group is
                        // shown.
                        if (mSummary?.team == null) {
                            requireView().findViewById<Group?>(R.id.interclub_home_group_state_off)?.show()
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_team_bis)?.hide()
                        }
                        else {
                            val ranking = if (mSummary!!.team.rank == -1) {
                                "-"
                            } else {
                                Utils.getNumberOrdinal(mSummary!!.team.rank)
                            }
                            val buttonText =
                                getString(R.string.actually) + " " + ranking + " / " + mSummary!!.nbTeams
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_rank)
                                ?.setButtonSubText(buttonText)
                            requireView().findViewById<Group?>(R.id.interclub_home_group_state_on)?.show()

                        }
                    }
                    else ->{
                        if (mSummary?.team == null) {
                            requireView().findViewById<Group?>(R.id.interclub_home_group_state_off)?.show()
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_team_bis)?.hide()
                        }
                        else {
                            val ranking = if (mSummary!!.team.rank == -1) {
                                "-"
                            } else {
                                Utils.getNumberOrdinal(mSummary!!.team.rank)
                            }
                            val buttonText = ranking + " / " + mSummary!!.nbTeams
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_rank)
                                ?.setButtonSubText(buttonText)
                            requireView().findViewById<Group?>(R.id.interclub_home_group_state_on)?.show()

                        }
                    }
                }

            }
            else{

                // This branch only hides views and never shows them, so any view it does not hide
                // keeps the visibility it has from the layout or from an earlier call.
                when(mSummary!!.period.status){

                    "WAITING" -> {
                        if (mSummary?.team == null) {
                            requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_team).hide()
                            requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_result).hide()
                            requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_rank).hide()
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_played_tour)?.hide()
                        }
                        else {
                            requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_result).hide()
                            requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_rank).hide()
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_played_tour)?.hide()
                        }
                    }
                    "STARTED" -> {
                        if (mSummary?.team == null) {
                            requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_team).hide()
                            requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_result).hide()
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_played_tour)?.hide()
                        }
                        else {
                            val ranking = if (mSummary!!.team.rank == -1) {
                                "-"
                            } else {
                                Utils.getNumberOrdinal(mSummary!!.team.rank)
                            }
                            val buttonText =
                                getString(R.string.actually) + " " + ranking + " / " + mSummary!!.nbTeams
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_rank)
                                ?.setButtonSubText(buttonText)
                        }
                    }
                    else ->{
                        if (mSummary?.team == null) {
                            requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_team).hide()
                            requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_result).hide()
                            requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_played_tour)?.hide()
                        } else {
                            val ranking = if (mSummary!!.team.rank == -1) {
                                "-"
                            } else {
                                Utils.getNumberOrdinal(mSummary!!.team.rank)
                            }
                            val buttonText = ranking + " / " + mSummary!!.nbTeams
                            requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_rank)?.setButtonSubText(buttonText)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a MenusActivity host is adjusted: it gets hamburger, back, back text and home state,
     * and its current tab is set to INTERCLUB_HOME. Other hosts are left unchanged.
     */
    override fun refreshParentState() {
        if(parent is MenusActivity) {
            val home = parent as MenusActivity
            home.setHamburgerVisible(true)
            home.setBack(true)
            home.setBackTextVisible(true)
            home.setHamburgerBlack(false)
            home.setHome(true)
            home._currentTab = SCREEN.INTERCLUB_HOME
        }
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so senders must pass the
        // ordinal. Each reply is read from the "RSP" entry of the message data.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_INTERCLUBS_SUMMARY -> {
                splashOFF()
                // A null reply only turns the splash off and keeps the previous screen state,
                // apart from mSummary, which becomes null.
                mSummary = msg.data.getSerializable("RSP") as GetTeamSummaryResponse?
                if (mSummary != null) {
                    // Stores the new summary in CacheTeamSummary under 38L.
                    CacheTeamSummary.refresh(mSummary, 38L)
                    // Appends the total team count in parentheses to the see-all-teams label.
                    requireView().findViewById<MediumButtonView>(R.id.interclub_home_see_teams).setButtonText(getString(R.string.SeeAllTeams) + " (" + mSummary!!.nbTeams + ")")
                    setDescriptionPage()
                    setButtonText()
                    setViewsVisibility()
                    if(isTablette()){
                        // Only one tablet list is requested per summary: all teams when the player
                        // has no team or the period is waiting, and the archives otherwise.
                        if(mSummary?.team == null || mSummary?.period?.status == "WAITING"){
                            callAllTeams()
                        }
                        else {
                           callArchives()
                        }
                    }
                }
            }
            INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT -> {
                // Opens the game screen only when the reply carries a table tournament, using
                // request code 42. The splash is turned off through the parent in every case.
                val playTournamentResponse: PlayTournamentResponse? =
                    msg.data.getSerializable("RSP") as PlayTournamentResponse?
                if (playTournamentResponse != null && playTournamentResponse.tableTournament != null) {
                    val intent: Intent = Utils.getIntentForGameActivity(activity)
                    intent.putExtra("tableTournament", playTournamentResponse.tableTournament)
                    intent.putExtra("isFromResults", false)
                    intent.putExtra("isFromArchives", false)
                    startActivityForResult(intent, 42)
                }
                parent.splashOFF()
            }
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                // The reply replaces the cached archives, and the tour recycler is bound to the
                // shared adapter whenever the current layout has it.
                mArchiveResponse = msg.data.getSerializable("RSP") as GetTournamentArchivesResponse?

                mArchiveResponse?.let {

                    requireView().findViewById<RecyclerView?>(R.id.interclub_home_tablet_tour_recycler)?.let { recycler ->
                        recycler.layoutManager = LinearLayoutManager(requireContext())
                        recycler.adapter = mTourAdapter
                    }

                    mTourAdapter.setList(it.archives)
                    mTourAdapter.setOnTournamentClick { tournament ->
                        onTournamentClick(tournament)
                    }

                    if (it.archives.size == 0) {
                        requireView().findViewById<NexaBold?>(R.id.interclub_home_tablet_tour_no_archives)?.show()
                    }
                    else {
                        requireView().findViewById<NexaBold?>(R.id.interclub_home_tablet_tour_no_archives)?.hide()
                    }
                }
            }
            INTERNAL_MESSAGES.LIST_TEAMS -> {
                // The reply replaces the cached teams, and the team recycler is bound the same way
                // when present.
                mTeamResponse = msg.data.getSerializable("RSP") as ListTeamsResponse?

                mTeamResponse?.let {

                    requireView().findViewById<RecyclerView?>(R.id.interclub_home_tablet_team_recycler)?.let { recycler ->
                        recycler.layoutManager = LinearLayoutManager(requireContext())
                        recycler.adapter = mTeamAdapter
                    }

                    mTeamAdapter.setList(it.teams)
                    mTeamAdapter.setOnTeamClick { team ->
                        onTeamClick(team)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * A tournament with played deals opens its archive at the last played deal; for example, 3
     * deals open index 2. One with no played deals sends a play request instead.
     */
    private fun onTournamentClick(tournament: TournamentArchive) {
        if (tournament.listPlayedDeals.size > 0) {
            goToTournamentArchive(true,
                tournament.categoryID.toInt(),
                tournament.resultType,
                tournament.tournamentID,
                tournament.listPlayedDeals.get(tournament.listPlayedDeals.size - 1))
        }
        else {
            callPlayTournament()
        }
    }

    /**
     * Opens the team screen for the clicked team, with categoryID 38.
     */
    private fun onTeamClick(team: TeamLight) {
        Bundle().let {
            it.putString("teamID", team.ID)
            it.putLong("categoryID", 38L)
            parent?.switchContent(SCREEN.EQUIPES_CDV, it)
        }
    }

    /**
     * Compares the clicked id with each candidate's id. The first matching branch handles the
     * click and returns, and a click that matches nothing does nothing.
     */
    override fun onClick(v: View?) {

        val v_id: Int? = v?.id

        if (v_id == requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_team).id || v_id == requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_team_bis)?.id) {

            val b = Bundle()
            b.putLong("categoryID", 38L)
            switchToScreen(SCREEN.EQUIPES_MON_EQUIPE, b)
            return
        }

        if (v_id == requireView().findViewById<MediumButtonView>(R.id.interclub_home_functioning).id || v_id == requireView().findViewById<MediumButtonView?>(R.id.interclub_home_functioning_no_team)?.id) {
            // The rules page opens only when the summary provides a rulesURL.
            if(mSummary?.rulesURL != null) {
                val functioningURL = mSummary!!.rulesURL
                openWebView(functioningURL)
            }
            return
        }

        if (v_id == requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_rank).id || v_id == requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_rank_no_team)?.id) {
            val b = Bundle()
            // The division is null when the player has no team; the ranking screen receives it as
            // it is.
            b.putString("division", mSummary?.team?.division)
            b.putLong("categoryID", 38L)
            parent.switchContent(SCREEN.EQUIPES_CLASSEMENTS, b)
            return
        }

        if (v_id == requireView().findViewById<MediumButtonView>(R.id.interclub_home_see_teams).id || v_id == requireView().findViewById<View?>(R.id.interclub_home_tablet_teams_click_zone)?.id) {
            val bundle = Bundle()
            bundle.putBoolean("searchMode", false)
            bundle.putLong("categoryID", 38L)
            parent.switchContent(SCREEN.EQUIPES_LISTER_EQUIPES, bundle)
            return
        }

        // The played-tours screen is opened with an empty bundle.
        if (v_id == requireView().findViewById<MediumButtonView?>(R.id.interclub_home_view_played_tour)?.id || v_id == requireView().findViewById<View?>(R.id.interclub_home_tablet_tour_click_zone)?.id) {
            val b = Bundle()
            parent.switchContent(SCREEN.INTERCLUB_TOUR_PLAYED, b)
            return
        }

        if (v_id == requireView().findViewById<MediumButtonView>(R.id.interclub_home_view_result).id) {
            // The results screen needs the team's id, name and period, so it opens only when the
            // player has a team.
            if(mSummary?.team != null) {
                val b = Bundle()
                b.putString("teamID", mSummary!!.team.ID)
                b.putString("teamName", mSummary!!.team.name)
                b.putSerializable("period", mSummary!!.period)
                b.putLong("categoryID", 38L)
                parent.switchContent(SCREEN.EQUIPES_RECAP, b)
            }
            return
        }

        if (v_id == requireView().findViewById<NexaBoldButton>(R.id.interclub_home_play).id) {
            callPlayTournament()
        }
    }

    /**
     * Shows the splash and sends the session id plus the convention settings read from the
     * FunBridgePreferences file, defaulting to 0 and "". The reply comes back as
     * PLAY_TEAM_TOURNAMENT. activity!! throws if the fragment is detached.
     */
    private fun callPlayTournament() {
        splashON()
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID())
        val preferences: SharedPreferences = activity!!.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
        b.putInt("conventionProfil", preferences.getInt("convention", 0))
        b.putString("conventionValue", preferences.getString("conventionFreeProfile", ""))
        b.putInt("cardsConventionProfil", preferences.getInt("cardsConventionProfile", 0))
        b.putString("cardsConventionValue", preferences.getString("cardsConvValue", ""))
        Communicator(
            false,
            b,
            parent.handler,
            URL.Url.PLAYINTERCLUBTOURNAMENT,
            INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT,
            activity,
            object : TypeReference<FbResponse<PlayTournamentResponse?>?>() { }).start()
    }

    /**
     * Requests the first page of teams, starting at offset 0 with at most 300, without a splash.
     * The reply comes back as LIST_TEAMS.
     */
    private fun callAllTeams() {
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID())
        b.putInt("offset", 0)
        b.putInt("nbMax", 300)
        Communicator(false, b, parent.handler, URL.Url.LISTINTERCLUBTEAMS, INTERNAL_MESSAGES.LIST_TEAMS, context, object : TypeReference<FbResponse<ListTeamsResponse?>?>() {}).start()
    }

    /**
     * Requests the first 100 archives for category 38, starting at offset 0. The reply comes back
     * as GET_TOURNAMENT_ARCHIVES.
     */
    private fun callArchives() {
        val b = Bundle()
        b.putString("sessionId", CurrentSession.getSessionID())
        b.putLong("categoryID", 38L)
        b.putInt("offset", 0)
        b.putInt("count", 100)
        Communicator(false, b, parent.handler, URL.Url.GETTOURNAMENTARCHIVES, INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, activity, object : TypeReference<FbResponse<GetTournamentArchivesResponse?>?>() { }).start()
    }
}
