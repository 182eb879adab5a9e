/*
 * Shows a tournament home screen built from a server summary. The summary's status string becomes
 * a BicStateEnum, and that state decides which section is visible (coming, qualifiers, day off or
 * finale) and how the rankings, rules, congratulation text, countdown and background are filled.
 * Two requests feed the screen: the summary and the list of played tournament archives. An archive
 * reply that arrives before any summary is parked in tourResponse and applied once the summary
 * arrives. onResume registers the handle listener and requests the summary, and onPause cancels
 * the countdown and unregisters. Clicks lead to web pages, ranking screens, or starting or
 * resuming a tournament.
 */
package com.seldalin.funbridge.screens.tournaments.iobc

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentIobcHomeBinding
import com.seldalin.funbridge.getSerializableCompat
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetIOBCSummaryResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.IOBCTournamentAdapter
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.IOBCTournamentListener
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model.TournamentArchiveData
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model.TournamentArchiveHeader
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model.TournamentArchiveSeeMore
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.bic.BicRankingQualificationsListener
import com.seldalin.funbridge.viewutils.bic.BicRankingQualificationsView
import com.seldalin.funbridge.viewutils.bic.BicStateEnum
import com.seldalin.funbridge.viewutils.bic.BicSubHeaderListener
import com.seldalin.funbridge.webservices.TournamentArchive
import java.util.Locale

/**
 * Receives server replies through OnHandleListener.onHandle. Also acts as click listener for its
 * own buttons, the sub-header, the ranking views and the played-tournament adapter.
 */
@Suppress("SameParameterValue")
class IOBCFragment :
    FunBridgeFragment(),
    FunBridgeActivity.OnHandleListener,
    View.OnClickListener,
    BicSubHeaderListener,
    BicRankingQualificationsListener,
    IOBCTournamentListener {

    /**
     * Latest summary from the server, and null until the first reply. onClick, onClickRanking and
     * playGame do nothing while it is null, and initDataAdapter requires it to be set.
     */
    private var summary: GetIOBCSummaryResponse? = null
    /**
     * Archive reply that arrived while summary was still null. The summary branch of onHandle
     * applies it and then clears it so it is used only once.
     */
    private var tourResponse: GetTournamentArchivesResponse? = null

    /**
     * Guards the countdown's onFinish so that one finished period triggers at most one summary
     * refresh. It is set back to false only when a new summary reports COMING.
     */
    internal var hasRefreshPeriod: Boolean = false

    /**
     * Cap on TournamentArchiveData rows in the adapter list. Headers and the see-more item do not
     * count toward it.
     */
    private val MAX_SHOW_PLAYED_TOURNAMENTS = 5

    // id of the first qualification tournament, used to split the archives between qualifiers and finals
    private var firstTournamentIdFromQualif = ""
    /**
     * Qualifier and final totals from the last archive reply, shown in the section headers. They
     * are kept here so onConfigurationChanged can rebuild the list without a request.
     */
    private var nbQualifTournaments = 0
    private var nbFinalTournaments = 0

    /**
     * Countdown started by initSubHeader, replaced on each call, and cancelled in onPause.
     */
    private var timer: CountDownTimer? = null

    /**
     * Every archive received since the last reset in onResume. onConfigurationChanged rebuilds the
     * list from it.
     */
    private val archivesList = mutableListOf<TournamentArchive>()

    /**
     * Total number of archives reported by the server. The see-more item compares the shown rows
     * against this value.
     */
    private var archivesTotalSize = 0
    /**
     * Offset sent with the next archive request. It is reset to 0 in onResume and then taken from
     * each reply.
     */
    private var archivesOffset = 0
    /**
     * Number of archives asked for per request, sent as "count".
     */
    private var nbMax = 100
    /**
     * Adapter for the played-tournament list. onConfigurationChanged replaces it together with the
     * RecyclerView it belongs to.
     */
    private var tournamentAdapter: IOBCTournamentAdapter = IOBCTournamentAdapter(this)

    /**
     * View binding of this screen. Fields read with ?. are nullable, meaning those views exist
     * only in some layout variants.
     */
    private var binding: FragmentIobcHomeBinding by FragmentViewBindingDelegate(FragmentIobcHomeBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the inflated root in global. onConfigurationChanged swaps it for the root of a
        // newly inflated binding.
        global = inflater.inflate(R.layout.fragment_iobc_home, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the header is filled. Both steps are repeated after a
        // configuration change because the views are recreated.
        initListener()
        initHeader()
    }

    override fun onResume() {
        super.onResume()
        // Lets onHandle receive replies through the parent. It must be paired with
        // unregisterHandleListener in onPause so a paused fragment gets no messages.
        getParent().registerHandleListener(this)
        // The summary is requested on every resume, so the state, countdown and rankings follow
        // the server after returning from a game or another screen.
        callSummary()

        // Archives are fetched only while the RecyclerView has no adapter, which is the first
        // resume of this view. The list and offset are reset first, so the fetch starts at offset
        // 0 and archivesList holds no duplicates.
        binding.iobcHomePlayedTournamentsRv?.let { recyclerView ->
            if (recyclerView.adapter == null) {
                recyclerView.adapter = tournamentAdapter
                tournamentAdapter.clearList()
                archivesList.clear()
                archivesOffset = 0
                callArchivesTournament()
            }
        }
    }

    override fun onPause() {
        // Stopping the countdown keeps its onFinish from requesting a summary while the screen is
        // paused.
        timer?.cancel()
        getParent().unregisterHandleListener(this)
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout is rebuilt in place for the new configuration. The old children are removed
        // and a new binding is inflated into the same root, so the layout variant for the new
        // configuration is used without recreating the fragment.
        val rootView: ViewGroup? = view as ViewGroup?

        if (rootView != null) {
            rootView.removeAllViewsInLayout()

            binding = FragmentIobcHomeBinding.inflate(layoutInflater, rootView, false)
            global = binding.root
            rootView.addView(global)

            // Cached data is re-applied without a request. When no summary has arrived yet nothing
            // is filled, and the pending replies fill the views later.
            summary?.let {
                initData(it)

                // The new RecyclerView is a different view, so it gets a new adapter, which is
                // then filled from every archive received so far.
                tournamentAdapter = IOBCTournamentAdapter(this)
                val recyclerView = binding.iobcHomePlayedTournamentsRv
                recyclerView?.adapter = tournamentAdapter
                initDataAdapter(
                    archivesList,
                    firstTournamentIdFromQualif,
                    nbQualifTournaments,
                    nbFinalTournaments
                )
            }

            // Click listeners are set again because the buttons are newly inflated views.
            initListener()
        }

        initHeader()
    }

    private fun initHeader() {
        // Header content is looked up in the cached home data of CurrentSession through
        // Utils.getHomeItem.
        val headerInfo = Utils.getHomeItem(CurrentSession.home, 39)
        binding.iobcHomeHeaderView.initView(headerInfo)
    }

    private fun initSubHeader(summary: GetIOBCSummaryResponse) {
        // The status must exactly match a BicStateEnum constant name, otherwise valueOf throws
        // IllegalArgumentException.
        val state = BicStateEnum.valueOf(summary.status)
        binding.iobcHomeSubHeader.let {
            it.setData(summary, isTablette())
            it.setListener(this)

            //Initialize count down
            val dateBeforeTimer = when (state) {
                BicStateEnum.COMING, BicStateEnum.DAYOFF -> summary.startDate
                else -> summary.endDate
            }
            // Before the start (COMING, DAYOFF) the countdown targets startDate, otherwise
            // endDate, both measured against server time. For example, endDate 90,000 ms after
            // server time gives about 90 one-second ticks and then onFinish. A value of zero or
            // less makes CountDownTimer finish right after start.
            val timerValue = dateBeforeTimer - CurrentSession.getServerTime()
            timer = object : CountDownTimer(timerValue, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each tick passes the remaining milliseconds with the state captured when the
                    // timer was built, not a later state.
                    it.setTimer(state, millisUntilFinished)
                }

                override fun onFinish() {
                    // refresh the summary once the period is over
                    if (!hasRefreshPeriod) {
                        // Set before the call so that a countdown that finishes again before a
                        // COMING summary arrives does not trigger another refresh.
                        hasRefreshPeriod = true
                        callSummary()
                    }
                }
            }.start()

            //Display the date, with its first letter in upper case
            if (state == BicStateEnum.NONE || state == BicStateEnum.COMING) {
                // The date is shown only for NONE and COMING. For COMING it is the start date, and
                // for NONE it is the end date, following the choice made above.
                var formattedTime = Utils.formatDateTournament(
                    requireContext(),
                    dateBeforeTimer,
                    true,
                    true
                )
                // Only a leading lower-case character is title-cased with the default locale, and
                // the rest of the text is unchanged.
                formattedTime = formattedTime.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        Locale.getDefault()
                    ) else it.toString()
                }
                // The first-letter-capitalised date is passed to the sub-header through setDate.
                it.setDate(formattedTime)
            }
        }
    }

    /**
     * Buttons that are missing from the current layout variant are skipped by ?. and all present
     * ones route to onClick.
     */
    private fun initListener() {
        binding.iobcHomePricesBtn?.setOnClickListener(this)
        binding.iobcHomeComingPricesBtn?.setOnClickListener(this)
        binding.iobcHomeQualifiersPricesBtn?.setOnClickListener(this)
        binding.iobcHomeDayOffPricesBtn?.setOnClickListener(this)
        binding.iobcHomeFinalePricesBtn?.setOnClickListener(this)
        binding.iobcHomeRulesBtn?.setOnClickListener(this)
        binding.iobcHomeComingRulesBtn?.setOnClickListener(this)
        binding.iobcHomeQualifiersRulesBtn?.setOnClickListener(this)
        binding.iobcHomeDayOffRulesBtn?.setOnClickListener(this)
        binding.iobcHomeFinaleRulesBtn?.setOnClickListener(this)
        binding.iobcHomePlayedTournamentsContainerBtn?.setOnClickListener(this)
    }

    // region WebService
    private fun callArchivesTournament() {
        // Requests one page of archives starting at archivesOffset, with nbMax entries, under the
        // same category id that goToResumeTournament uses.
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putLong("categoryID", 32)
        params.putInt("offset", archivesOffset)
        params.putInt("count", nbMax)

        // Unlike the other requests, this one uses the fragment's own handler. Its reply is tagged
        // GET_TOURNAMENT_ARCHIVES and read in onHandle.
        Communicator(
            false,
            params,
            getHandler(),
            URL.Url.GETTOURNAMENTARCHIVES,
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES,
            activity,
            object : TypeReference<FbResponse<GetTournamentArchivesResponse>>() {}
        ).start()
    }

    internal fun callSummary() {
        // Also reached from the countdown's onFinish, so the isAdded check keeps a detached
        // fragment from starting a request.
        if (isAdded) {
            // The splash started here is turned off in the summary branch of onHandle, whether or
            // not a summary was read.
            splashON()
            val params = Bundle()
            params.putString("sessionId", CurrentSession.getSessionID())
            Communicator(
                false,
                params,
                getParent().getHandler(),
                URL.Url.GETBICTOURNAMENTSUMMARY,
                INTERNAL_MESSAGES.GET_BIC_TOURNAMENT_SUMMARY,
                activity,
                object : TypeReference<FbResponse<GetIOBCSummaryResponse>>() {}
            ).start()
        }
    }

    // endregion

    override fun refreshParentState() {
        // The menu bar is set up only when the parent is a MenusActivity, and other parents are
        // left as they are.
        if (getParent() is MenusActivity) {
            val parent = getParent() as MenusActivity
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setBackTextVisible(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.IOBC)
        }
    }

    override fun onHandle(msg: Message?) {
        // msg.what is read as the ordinal of INTERNAL_MESSAGES. A null message throws through !!,
        // and an ordinal out of range throws an index error.
        val internalMess: INTERNAL_MESSAGES = INTERNAL_MESSAGES.values()[msg!!.what]
        when (internalMess) {
            // Registering and unregistering both answer with a full summary, so all three messages
            // refresh the whole screen the same way.
            INTERNAL_MESSAGES.GET_BIC_TOURNAMENT_SUMMARY,
            INTERNAL_MESSAGES.REGISTER_BIC_TOURNAMENT,
            INTERNAL_MESSAGES.UNREGISTER_BIC_TOURNAMENT -> {
                summary = msg.data.getSerializableCompat("RSP")

                summary?.let { resp ->
                    initData(resp)

                    // An archive reply that came before this summary is applied now and cleared,
                    // so it is not applied a second time.
                    this.tourResponse?.let {
                        initDataAdapter(
                            it.archives,
                            it.firstTournamentIdFromQualif,
                            it.nbQualifTournaments,
                            it.nbFinalTournaments
                        )
                        this.tourResponse = null
                    }

                    // A COMING summary re-arms the refresh guard, so the next countdown end
                    // requests a new summary. In other states the guard keeps its value, so at
                    // most one automatic refresh follows until a COMING summary arrives.
                    val state = BicStateEnum.valueOf(resp.status)
                    if (state == BicStateEnum.COMING) {
                        hasRefreshPeriod = false
                    }
                }
                // The splash goes off even when the reply held no summary.
                getParent().splashOFF()
            }

            INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC -> {
                // A reply with a table tournament opens the game activity with request code 42. A
                // reply without one only turns the splash off.
                val response = msg.data.getSerializableCompat<PlayTournamentResponse>("RSP")
                val tour = response?.tableTournament
                if (tour != null) {
                    val intent = Utils.getIntentForGameActivity(activity)
                    intent.putExtra("tableTournament", tour)
                    intent.putExtra("isFromResults", false)
                    intent.putExtra("isFromArchives", false)
                    startActivityForResult(intent, 42)
                }
                // The splash is turned off once the response is handled, whether or not it has a
                // tournament.
                getParent().splashOFF()
            }

            // A reply whose archives list is null is ignored entirely, and its total, offset and
            // counts are not stored.
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                val resp: GetTournamentArchivesResponse? =
                    msg.data.getSerializableCompat("RSP")

                resp?.archives?.let {
                    // The page is appended to archivesList, and the offset and total come from the
                    // reply rather than being computed here.
                    this.archivesTotalSize = resp.totalSize
                    this.archivesOffset = resp.offset
                    archivesList.addAll(it)

                    // can be null in the response
                    if (resp.firstTournamentIdFromQualif == null) {
                        // An empty id is the value that initDataAdapter treats as "every archive
                        // belongs to the qualifiers".
                        resp.firstTournamentIdFromQualif = ""
                    }
                    this.firstTournamentIdFromQualif = resp.firstTournamentIdFromQualif

                    this.nbQualifTournaments = resp.nbQualifTournaments
                    this.nbFinalTournaments = resp.nbFinalTournaments

                    // initDataAdapter needs the summary for the state and thresholds, so without
                    // it the reply is parked. Only the archives of this reply are passed, not the
                    // whole archivesList.
                    if (summary != null) {
                        initDataAdapter(
                            it,
                            resp.firstTournamentIdFromQualif,
                            resp.nbQualifTournaments,
                            resp.nbFinalTournaments
                        )
                    } else {
                        // set temporary response to add it later
                        this.tourResponse = resp
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Builds the mixed list shown in the played-tournament section: a finals header with rows,
     * then a qualifiers header with rows, with at most MAX_SHOW_PLAYED_TOURNAMENTS rows in total
     * and an optional see-more item. When there is nothing to show, it displays the empty
     * container instead.
     */
    private fun initDataAdapter(
        tourArchivesList: List<TournamentArchive>,
        firstTournamentIdFromQualif: String,
        nbQualifTournaments: Int,
        nbFinalTournaments: Int
    ) {
        // Precondition: summary must be non-null, and every caller checks it first. The state
        // chooses the empty-button rule and the finals visibility rule and is handed to the
        // adapter.
        val state = BicStateEnum.valueOf(summary!!.status)

        // create a map of tournaments by periodID
        val tournamentsByPeriod = tourArchivesList.groupBy { it.periodID }

        // get the final and qualif lists, correctly ordered
        val qualificationsList = tournamentsByPeriod
            .filter { period ->
                period.value.any { it.tournamentID == firstTournamentIdFromQualif }
                        || firstTournamentIdFromQualif.isEmpty()
            }
            .values
            .firstOrNull() ?: emptyList()

        // groupBy keeps periods in order of their first archive. Qualifiers are the first period
        // containing firstTournamentIdFromQualif, or simply the first period when that id is
        // empty, and finals are the first period without it. For example, with periods A[t1,t2]
        // and B[t3,t4] and the id t3, qualifiers are B and finals are A. With an empty id, finals
        // are always empty.
        val finalList = if (firstTournamentIdFromQualif.isNotEmpty()) {
            tournamentsByPeriod
                .filter { period -> period.value.none { it.tournamentID == firstTournamentIdFromQualif } }
                .values
                .firstOrNull() ?: emptyList()
        } else {
            emptyList()
        }

        // The empty container replaces the list. Its play button appears only in QUALIFIERS with
        // time left before endDate and nbAvailableTournaments above 0. For example, 10 minutes
        // left with 2 available shows it, and 0 available hides it.
        if (((qualificationsList.isEmpty() && finalList.isEmpty())) || summary == null) {
            binding.iobcHomePlayedTournamentsEmptyContainer?.visibility = View.VISIBLE
            binding.iobcHomePlayedTournamentsRv?.visibility = View.GONE

            val emptyBtn = binding.iobcHomePlayedTournamentsEmptyBtn
            emptyBtn?.let {
                it.setOnClickListener(this)

                val timerValue = summary!!.endDate - CurrentSession.getServerTime()
                val availableTournament =
                    summary!!.qualifierRank?.nbAvailableTournaments ?: 0

                // only show the btn in qualifiers, if there's tournament to play and the timer didn't end
                if (state == BicStateEnum.QUALIFIERS && timerValue > 0 && availableTournament > 0) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
        } else {
            // Holds TournamentArchiveHeader, TournamentArchiveData and TournamentArchiveSeeMore
            // items together, so it is typed Any.
            val list = mutableListOf<Any>()

            binding.iobcHomePlayedTournamentsEmptyContainer?.visibility = View.GONE
            binding.iobcHomePlayedTournamentsRv?.visibility = View.VISIBLE

            // final tournaments header and items
            if (finalList.isNotEmpty()) {
                // The header shows the server's total of final tournaments, not the number of rows
                // that fit under it.
                list.add(TournamentArchiveHeader(BicStateEnum.FINALS, nbFinalTournaments))
                for (tournamentArchive in finalList) {
                    // Only data rows are counted, so the loop stops after the fifth row across
                    // both sections.
                    if (list.filterIsInstance<TournamentArchiveData>().size < MAX_SHOW_PLAYED_TOURNAMENTS) {
                        val fResChamp =
                            summary!!.finalRank?.thresholdResultQualified ?: 0.0
                        list.add(TournamentArchiveData(tournamentArchive, fResChamp))
                    } else {
                        break
                    }
                }
            }

            // in finals, qualification tournaments are only shown while the final ranking isn't reached
            val showQualifTournaments =
                state != BicStateEnum.FINALS || summary!!.finalRank?.let { it.nbFinishedTournaments < it.nbTourToBeRanked } == true

            // qualifications tournaments header and items
            if (qualificationsList.isNotEmpty()
                && list.filterIsInstance<TournamentArchiveData>().size < MAX_SHOW_PLAYED_TOURNAMENTS
                && showQualifTournaments
            ) {
                // Qualifiers get a header only if a row slot is left. In FINALS they appear only
                // while finalRank exists and its finished count is still below nbTourToBeRanked,
                // so a null finalRank hides them in that state.
                list.add(
                    TournamentArchiveHeader(
                        BicStateEnum.QUALIFIERS,
                        nbQualifTournaments
                    )
                )
                for (tournamentArchive in qualificationsList) {
                    if (list.filterIsInstance<TournamentArchiveData>().size < MAX_SHOW_PLAYED_TOURNAMENTS) {
                        // Qualifier rows carry the qualifierRank threshold, or 0.0 when
                        // qualifierRank is missing.
                        val qResChamp = summary!!.qualifierRank?.thresholdResultQualified ?: 0.0

                        list.add(TournamentArchiveData(tournamentArchive, qResChamp))
                    } else {
                        break
                    }
                }
            }

            // show the "see more" btn if there's more archives
            if ((list.filterIsInstance<TournamentArchiveData>().size == MAX_SHOW_PLAYED_TOURNAMENTS)
                && archivesTotalSize > list.filterIsInstance<TournamentArchiveData>().size
            ) {
                // Added only when all 5 row slots are used and the server reports more archives.
                // For example, a total of 12 with 5 rows shown adds it, while a total of 5 does
                // not.
                list.add(TournamentArchiveSeeMore())
            }

            // The adapter receives the state together with the list.
            tournamentAdapter.setList(list, state)
        }
    }

    /**
     * Applies a summary to every part of the screen. The sub-header and countdown come first, then
     * the section matching the state is shown and the others are hidden, and finally rules,
     * rankings, the congratulation text and the background are filled. States not listed in the
     * when leave all section visibilities as they were.
     */
    private fun initData(summary: GetIOBCSummaryResponse) {
        initSubHeader(summary)

        val state = BicStateEnum.valueOf(summary.status)
        when (state) {
            BicStateEnum.NONE, BicStateEnum.COMING -> {
                binding.iobcHomeComing?.visibility = View.VISIBLE
                binding.iobcHomeQualifiers.visibility = View.GONE
                binding.iobcHomeDayOff.visibility = View.GONE
                binding.iobcHomeFinale.visibility = View.GONE
                binding.iobcHomePlayedTournamentsContainer?.visibility = View.GONE
                binding.iobcHomePlayedTournamentsContainerBtn?.visibility = View.GONE

                // The rules description is shown only on tablets and only when it is not blank.
                val hasDescription = !summary.rulesDescription.isNullOrBlank()
                binding.iobcHomeComingRulesDescriptionContainer?.visibility =
                    if (isTablette() && hasDescription) View.VISIBLE else View.GONE
                binding.iobcHomeComingRulesDescriptionTv?.text = summary.rulesDescription
                binding.iobcHomeComingRulesMoreAboutTv?.let { more ->
                    more.paintFlags = more.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    // The click opens the rulesURL of the summary being applied.
                    more.setOnClickListener { openWebView(summary.rulesURL) }
                }

            }

            BicStateEnum.QUALIFIERS, BicStateEnum.EVENT, BicStateEnum.CLOSED_EVENT -> {
                binding.iobcHomeComing?.visibility = View.GONE
                binding.iobcHomeQualifiers.visibility = View.VISIBLE
                binding.iobcHomeDayOff.visibility = View.GONE
                binding.iobcHomeFinale.visibility = View.GONE
                binding.iobcHomePlayedTournamentsContainer?.visibility = View.VISIBLE
                binding.iobcHomePlayedTournamentsContainerBtn.visibility = View.VISIBLE
            }

            BicStateEnum.DAYOFF -> {
                binding.iobcHomeComing?.visibility = View.GONE
                binding.iobcHomeQualifiers.visibility = View.GONE
                binding.iobcHomeDayOff.visibility = View.VISIBLE
                binding.iobcHomeFinale.visibility = View.GONE
                binding.iobcHomePlayedTournamentsContainer?.visibility = View.VISIBLE
                binding.iobcHomePlayedTournamentsContainerBtn.visibility = View.VISIBLE
            }

            BicStateEnum.FINALS -> {
                binding.iobcHomeComing?.visibility = View.GONE
                binding.iobcHomeQualifiers.visibility = View.GONE
                binding.iobcHomeDayOff.visibility = View.GONE
                binding.iobcHomeFinale.visibility = View.VISIBLE
                binding.iobcHomePlayedTournamentsContainer?.visibility = View.VISIBLE
                binding.iobcHomePlayedTournamentsContainerBtn.visibility = View.VISIBLE
            }

            BicStateEnum.CLOSED -> {
                binding.iobcHomeComing?.visibility = View.GONE
                binding.iobcHomeQualifiers.visibility = View.GONE
                binding.iobcHomeDayOff.visibility = View.GONE
                binding.iobcHomeFinale.visibility = View.VISIBLE
                binding.iobcHomePlayedTournamentsContainer?.visibility = View.VISIBLE
                binding.iobcHomePlayedTournamentsContainerBtn.visibility = View.VISIBLE
            }
            else -> {}
        }

        setRules(summary, state)
        setRanking(summary, state)
        setCongratulationMessage(summary)
        setBackground(summary)
    }

    /**
     * Does nothing when no background URL is given. An invalid URL shows the default image. A
     * pattern is loaded as a bitmap and tiled as the view background, and any other image is
     * loaded directly into the view.
     */
    private fun setBackground(summary: GetIOBCSummaryResponse) {
        if (summary.backgroundImageUrl != null) {
            if (URLUtil.isValidUrl(summary.backgroundImageUrl)) {
                val tempUrl = summary.backgroundImageUrl

                val requestOptions = RequestOptions()
                    .error(R.drawable.ic_img_home)

                var urlResult = tempUrl
                // Only non-pattern images get the width parameter from UtilsKT, while tiled
                // patterns are requested as they are.
                if (summary.backgroundPattern.not())
                    urlResult = UtilsKT.addParamToUrl(
                        urlResult,
                        UtilsKT.getImageWidthToLoad(requireContext())
                    )

                if (summary.backgroundPattern) {
                    // submit() loads the bitmap without a view target, so the listener itself sets
                    // the result as the view background. Returning false lets Glide carry on with
                    // its normal handling.
                    Glide.with(this)
                        .asBitmap()
                        .load(urlResult)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // On failure the default image is set as the background, the same
                                // slot the tiled pattern would use.
                                getParent().runOnUiThread {
                                    binding.iobcHomeBackgroundIv.background = ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_img_home
                                    )
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any?,
                                target: Target<Bitmap>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The view is updated through runOnUiThread, since it is touched
                                // from a Glide callback.
                                getParent().runOnUiThread {
                                    val drawable = BitmapDrawable(resources, resource).apply {
                                        // REPEAT on both axes tiles the bitmap across the whole
                                        // view instead of stretching it.
                                        tileModeX = Shader.TileMode.REPEAT
                                        tileModeY = Shader.TileMode.REPEAT
                                    }
                                    binding.iobcHomeBackgroundIv.background = drawable
                                }
                                return false
                            }
                        })
                        .submit()
                } else {
                    // The error drawable from requestOptions replaces a failed load.
                    Glide
                        .with(this)
                        .load(urlResult)
                        .apply(requestOptions)
                        .into(binding.iobcHomeBackgroundIv)
                }

            } else {
                // An invalid URL sets the default image as the image resource, not as the
                // background.
                binding.iobcHomeBackgroundIv.setImageResource(R.drawable.ic_img_home)
            }
        }
    }

    /**
     * Fills the day-off congratulation texts from qualifierRank and leaves them untouched when it
     * is null.
     */
    private fun setCongratulationMessage(summary: GetIOBCSummaryResponse) {
        val stats = summary.qualifierRank

        if (stats != null) {
            // Qualification needs nbTourToFinish finished tournaments and a result strictly above
            // the threshold. For example, 6 finished out of 5 with 62.0 against 60.0 qualifies,
            // while a result of 60.0 does not.
            val isQualifiedAndFinished =
                stats.nbFinishedTournaments >= stats.nbTourToFinish && stats.result > stats.thresholdResultQualified
            val isNotPlayingTheQualif =
                stats.nbFinishedTournaments < stats.nbTourToBeRanked

            binding.iobcHomeDayOffCongratulationLabelTv.text = getString(
                if (isQualifiedAndFinished) R.string.congratulationPlayer else R.string.sorryPlayer,
                CurrentSession.getPlayerInfo()?.pseudo ?: ""
            )

            // Being qualified is checked before too few tournaments, so a qualified player never
            // sees the did-not-play text.
            binding.iobcHomeDayOffCongratulationSubLabelTv.text = getString(
                when {
                    isQualifiedAndFinished -> R.string.youAreQualified
                    isNotPlayingTheQualif -> R.string.youDidNotPlayTheQualifiers
                    else -> R.string.youAreNotQualified
                }
            )
        }
    }

    /**
     * Fills the qualification ranking view chosen by the state, then the finale ranking view, then
     * the finale rules and info visibility.
     */
    private fun setRanking(summary: GetIOBCSummaryResponse, state: BicStateEnum) {
        // The qualifier phases and the closed state check qualifierRank, while EVENT and
        // CLOSED_EVENT check finalRank. The flag is true once the finished count reaches
        // nbTourToBeRanked, and a missing rank gives false.
        val isPlayerRegistered = when (state) {
            BicStateEnum.QUALIFIERS, BicStateEnum.DAYOFF, BicStateEnum.FINALS, BicStateEnum.CLOSED -> {
                summary.qualifierRank != null && summary.qualifierRank!!.nbFinishedTournaments >= summary.qualifierRank!!.nbTourToBeRanked
            }

            BicStateEnum.EVENT, BicStateEnum.CLOSED_EVENT -> {
                summary.finalRank != null && summary.finalRank!!.nbFinishedTournaments >= summary.finalRank!!.nbTourToBeRanked
            }

            else -> {
                false
            }
        }

        val stats = summary.qualifierRank
        // With too few qualifier tournaments the status is "unplayed", except on phones in DAYOFF,
        // FINALS or CLOSED where it is empty. Otherwise it is "unplayed" only in EVENT or
        // CLOSED_EVENT while finalRank is below nbTourToBeRanked.
        val statusQualTxt = if (stats != null && stats.nbFinishedTournaments < stats.nbTourToBeRanked) {
            if ((state == BicStateEnum.DAYOFF || state == BicStateEnum.FINALS || state == BicStateEnum.CLOSED) && !isTablette()) "" else getString(
                R.string.unplayedMasc
            )
        } else {
            if (summary.finalRank == null) {
                ""
            } else {
                val resultsFinal = summary.finalRank!!
                when {
                    resultsFinal.nbFinishedTournaments >= resultsFinal.nbTourToBeRanked -> ""
                    state == BicStateEnum.EVENT || state == BicStateEnum.CLOSED_EVENT -> getString(
                        R.string.unplayedMasc
                    )

                    else -> ""
                }
            }
        }

        // The view depends on the state, and NONE or COMING choose no view, so no ranking is set
        // for them.
        val view: BicRankingQualificationsView? = when (state) {
            BicStateEnum.QUALIFIERS, BicStateEnum.EVENT, BicStateEnum.CLOSED_EVENT -> binding.iobcHomeQualifiersRankingQualificationView
            BicStateEnum.DAYOFF -> binding.iobcHomeDayOffRankingQualificationView
            BicStateEnum.FINALS, BicStateEnum.CLOSED -> binding.iobcHomeFinaleRankingQualificationView
            else -> null
        }

        view?.let {
            // EVENT and CLOSED_EVENT rank by finalRank, and every other state uses qualifierRank.
            val ranking = if (state == BicStateEnum.EVENT || state == BicStateEnum.CLOSED_EVENT) {
                summary.finalRank
            } else {
                summary.qualifierRank
            }

            if (ranking != null) {
                // DAYOFF, FINALS and CLOSED show this view in QUALIFIERS mode.
                val showState =
                    if (state == BicStateEnum.EVENT || state == BicStateEnum.CLOSED_EVENT) state else BicStateEnum.QUALIFIERS
                // Marked qualified only in the open states EVENT and QUALIFIERS, once the finished
                // count reaches nbTourToBeRanked.
                val isQualified =
                    (state == BicStateEnum.EVENT || state == BicStateEnum.QUALIFIERS) && ranking.nbFinishedTournaments >= ranking.nbTourToBeRanked
                // The argument after the result comparison is true exactly when statusQualTxt was
                // set to the "unplayed" string above.
                it.setData(
                    showState,
                    ranking.nbPlayers,
                    isPlayerRegistered,
                    statusQualTxt,
                    isQualified,
                    ranking.rank,
                    Utils.formatResult(1, ranking.result, true, 1),
                    ranking.result > ranking.thresholdResultQualified,
                    statusQualTxt == getString(R.string.unplayedMasc),
                    isTablette()
                )
            }

            // The listener is set even when there is no ranking to show.
            it.setListener(this)
        }

        // The finals status is chosen by priority: too few qualifier tournaments, then not
        // qualified (outside EVENT and CLOSED_EVENT), then too few final tournaments, then empty.
        // canPlayFinales uses the same rule as the congratulation message.
        val notEnoughQualTournaments =
            summary.qualifierRank?.let { it.nbFinishedTournaments < it.nbTourToBeRanked } == true
        val notEnoughFinalsTounaments =
            summary.finalRank?.let { it.nbFinishedTournaments < it.nbTourToBeRanked } == true
        val canPlayFinales =
            summary.qualifierRank?.let { it.nbFinishedTournaments >= it.nbTourToFinish && it.result > it.thresholdResultQualified } == true

        val statusFinalesTxt = when {
            notEnoughQualTournaments -> getString(R.string.youDidNotPlayTheQualifiers)
            !canPlayFinales && (state != BicStateEnum.EVENT && state != BicStateEnum.CLOSED_EVENT) -> getString(
                R.string.youAreNotQualified
            )

            notEnoughFinalsTounaments -> getString(R.string.unplayedMasc)
            else -> ""
        }

        // The finale view is filled only when finalRank exists, and is marked qualified only in
        // FINALS with enough finished tournaments.
        binding.iobcHomeFinaleRankingFinaleView.let {
            summary.finalRank?.let { stats ->
                it.setData(
                    BicStateEnum.FINALS,
                    stats.nbPlayers,
                    stats.nbFinishedTournaments >= stats.nbTourToBeRanked,
                    statusFinalesTxt,
                    state == BicStateEnum.FINALS && stats.nbFinishedTournaments >= stats.nbTourToBeRanked,
                    stats.rank,
                    Utils.formatResult(1, stats.result, true, 1),
                    stats.result > stats.thresholdResultQualified,
                    statusFinalesTxt == getString(R.string.unplayedMasc),
                    isTablette()
                )
            }

            it.setListener(this)
        }

        summary.finalRank?.let { rank ->
            binding.iobcHomeFinaleRulesTv.let {
                // The minimum-played text appears in FINALS for a player who may play the finals
                // but is still below nbTourToFinish. The info container appears once that count is
                // reached.
                it.visibility =
                    if (state == BicStateEnum.FINALS && rank.nbFinishedTournaments < rank.nbTourToFinish && canPlayFinales) View.VISIBLE else View.GONE
                it.text = getString(
                    R.string.minimumPlayedTournaments,
                    rank.nbTourToFinish.toString()
                )
            }

            binding.iobcHomeFinaleInfoContainer.visibility =
                if (state == BicStateEnum.FINALS && rank.nbFinishedTournaments >= rank.nbTourToFinish) View.VISIBLE else View.GONE
        }
    }

    /**
     * Fills the rules block from finalRank in EVENT and from qualifierRank otherwise, and hides it
     * in CLOSED_EVENT. When the rank is null, the container stays shown with the texts from the
     * last call.
     */
    private fun setRules(summary: GetIOBCSummaryResponse, state: BicStateEnum) {
        if (state != BicStateEnum.CLOSED_EVENT) {
            binding.iobcHomeQualifiersRulesContainer.show()

            val stats = if (state == BicStateEnum.EVENT) {
                summary.finalRank
            } else {
                summary.qualifierRank
            }

            stats?.let { ranking ->
                //Minimum number of tournaments played
                binding.iobcHomeQualifiersRulesNumberTv.let {
                    // The minimum-played text hides once nbTourToFinish is reached. In EVENT it is
                    // also hidden when only one tournament is required.
                    it.visibility =
                        if (ranking.nbFinishedTournaments < ranking.nbTourToFinish && (state != BicStateEnum.EVENT || ranking.nbTourToFinish != 1)) View.VISIBLE else View.GONE
                    it.text = getString(
                        R.string.minimumPlayedTournaments,
                        ranking.nbTourToFinish.toString()
                    )
                }

                //Top X%
                binding.iobcHomeQualifiersRulesPercentTv.let {
                    // The top-percent rule shows only before the minimum is reached and never in
                    // EVENT.
                    it.visibility =
                        if (ranking.nbFinishedTournaments < ranking.nbTourToFinish && state != BicStateEnum.EVENT) View.VISIBLE else View.GONE
                    it.text = getString(
                        R.string.bicRankTop,
                        ranking.nbTourToFinish.toString(),
                        Utils.formatResult(1, ranking.thresholdResultQualified, true, 1)
                    )
                }

                //Is Qualified
                binding.iobcHomeQualifiersRulesQualifiedTv.let {
                    // Once the minimum is reached, the result decides between the qualified text
                    // (strictly above the threshold) and the not-qualified text. For example, 60.0
                    // against a threshold of 60.0 shows not-qualified.
                    it.visibility =
                        if (ranking.nbFinishedTournaments >= ranking.nbTourToFinish && ranking.result > ranking.thresholdResultQualified && state != BicStateEnum.EVENT) View.VISIBLE else View.GONE

                    val stringBuilder = StringBuilder()
                    stringBuilder.append(getString(R.string.temporarilyQualified))
                    stringBuilder.append("\n")
                    stringBuilder.append(
                        getString(
                            R.string.bicRankTop,
                            ranking.nbTourToFinish.toString(),
                            Utils.formatResult(1, ranking.thresholdResultQualified, true, 1)
                        )
                    )
                    it.text = stringBuilder
                }

                //Is non qualified
                binding.iobcHomeQualifiersRulesUnqualifiedTv.let {
                    it.visibility =
                        if (ranking.nbFinishedTournaments >= ranking.nbTourToFinish && ranking.result <= ranking.thresholdResultQualified && state != BicStateEnum.EVENT) View.VISIBLE else View.GONE

                    val stringBuilder = StringBuilder()
                    stringBuilder.append(getString(R.string.temporarilyNotQualified))
                    stringBuilder.append("\n")
                    stringBuilder.append(
                        getString(
                            R.string.bicRankTop,
                            ranking.nbTourToFinish.toString(),
                            Utils.formatResult(1, ranking.thresholdResultQualified, true, 1)
                        )
                    )
                    it.text = stringBuilder
                }

                // In EVENT the rules container hides once the minimum is reached or when only one
                // tournament is needed, and the info container shows once the minimum is reached.
                binding.iobcHomeQualifiersRulesContainer.visibility =
                    if (state == BicStateEnum.EVENT && (ranking.nbFinishedTournaments >= ranking.nbTourToFinish || ranking.nbTourToFinish == 1)) View.GONE else View.VISIBLE
                binding.iobcHomeQualifiersInfoContainer.visibility =
                    if (state == BicStateEnum.EVENT && ranking.nbFinishedTournaments >= ranking.nbTourToFinish) View.VISIBLE else View.GONE
            }
        } else {
            binding.iobcHomeQualifiersRulesContainer.hide()
            binding.iobcHomeQualifiersInfoContainer.hide()
        }
    }

    /**
     * Resuming a tournament in progress comes first, then the credit check, then starting a new
     * tournament.
     */
    private fun playGame() {
        summary?.let {
            when {
                it.tournament != null -> {
                    // resume the tournament in progress
                    goToResumeTournament(true)
                }

                // Blocks only when cost is strictly greater than credit, so a cost of 10 with 10
                // credits still plays.
                it.cost > it.credit -> {
                    // we don't have enough credit to start a tournament
                    showPopupNotEnoughtCredit(null, true)
                }

                else -> {
                    // start a new iobc tournament
                    playTourBIC()
                }
            }
        }
    }

    /**
     * With no deal played, a new tournament is started instead of resuming. Otherwise tablets open
     * the end-of-deal screen on the last played deal and phones open the result screen.
     */
    private fun goToResumeTournament(isArchive: Boolean) {
        val bundle = Bundle()
        summary?.let { summary ->
            summary.tournament?.let { tournament ->
                val resultPlayer = tournament.resultPlayer

                // Precondition for resuming: arrayDealIDstr is non-null and holds at least
                // nbDealPlayed entries. For example, 3 deals played reads index 2.
                if (resultPlayer.nbDealPlayed == 0) {
                    playTourBIC()
                } else {
                    if (isTablette()) {
                        bundle.putString(
                            "dealIDstr",
                            tournament.arrayDealIDstr!![resultPlayer.nbDealPlayed - 1]
                        )
                        bundle.putLong("categoryID", 32.toLong())
                        bundle.putInt("resultType", tournament.resultType)
                        bundle.putBoolean("isFromArchives", isArchive)
                        getParent().switchContent(SCREEN.END_OF_DEAL, bundle)
                    } else {
                        // The phone result screen finds the tournament through
                        // CurrentSession.resultScreenTournamentIDstr, not through the bundle.
                        CurrentSession.resultScreenTournamentIDstr = tournament.tourIDstr
                        bundle.putLong("categoryID", 32.toLong())
                        bundle.putInt("resultType", tournament.resultType)
                        bundle.putBoolean("isFromArchives", isArchive)
                        getParent().switchContent(SCREEN.RESULT_SCREEN, bundle)
                    }
                }
            }
        }
    }

    /**
     * Starts a new tournament with the convention settings stored in preferences, defaulting to 0
     * or an empty string when unset. The reply is handled under PLAY_TOURNAMENT_BIC, which turns
     * the splash off.
     */
    private fun playTourBIC() {
        splashON()

        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())

        // Get convention and cards convention profile
        val settings = requireContext().getSharedPreferences(
            "FunBridgePreferences",
            Context.MODE_PRIVATE
        )
        params.putInt("conventionProfil", settings.getInt("convention", 0))
        params.putString(
            "conventionValue",
            settings.getString("conventionFreeProfile", "")
        )
        params.putInt(
            "cardsConventionProfil",
            settings.getInt(
                "cardsConventionProfile",
                0
            )
        )
        params.putString(
            "cardsConventionValue",
            settings.getString("cardsConvValue", "")
        )

        Communicator(
            false,
            params,
            getParent().getHandler(),
            URL.Url.PLAYTOURNAMENTBIC,
            INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC,
            activity,
            object : TypeReference<FbResponse<PlayTournamentResponse>>() {}
        ).start()
    }

    /**
     * Every click is ignored until a summary has arrived. Buttons missing from the current layout
     * are null and never match the clicked view.
     */
    override fun onClick(v: View) {
        summary?.let {
            when (v) {
                binding.iobcHomePlayedTournamentsContainerBtn -> onClickMoreTournament()

                binding.iobcHomePricesBtn,
                binding.iobcHomeComingPricesBtn,
                binding.iobcHomeQualifiersPricesBtn,
                binding.iobcHomeDayOffPricesBtn,
                binding.iobcHomeFinalePricesBtn -> openWebView(it.prizesURL)

                binding.iobcHomeRulesBtn,
                binding.iobcHomeComingRulesBtn,
                binding.iobcHomeQualifiersRulesBtn,
                binding.iobcHomeDayOffRulesBtn,
                binding.iobcHomeFinaleRulesBtn -> openWebView(it.rulesURL)

                binding.iobcHomePlayedTournamentsEmptyBtn -> playGame()
            }
        }
    }

    /**
     * The reply is a full summary, handled in onHandle like a summary refresh. No splash is shown
     * for this request.
     */
    override fun onClickRegister() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        Communicator(
            false,
            params,
            getParent().getHandler(),
            URL.Url.REGISTERBICTOURNAMENT,
            INTERNAL_MESSAGES.REGISTER_BIC_TOURNAMENT,
            activity,
            object : TypeReference<FbResponse<GetIOBCSummaryResponse>>() {}
        ).start()
    }

    /**
     * Same flow as registering. The UNREGISTER_BIC_TOURNAMENT reply also replaces the summary.
     */
    override fun onClickUnRegister() {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        Communicator(
            false,
            params,
            getParent().getHandler(),
            URL.Url.UNREGISTERBICTOURNAMENT,
            INTERNAL_MESSAGES.UNREGISTER_BIC_TOURNAMENT,
            activity,
            object : TypeReference<FbResponse<GetIOBCSummaryResponse>>() {}
        ).start()
    }

    override fun onClickPlay() {
        playGame()
    }

    /**
     * The ranking screen gets the state name, which is null when stateEnum is null, together with
     * the current summary.
     */
    override fun onClickRanking(stateEnum: BicStateEnum?) {
        summary?.let {
            val params = Bundle()
            params.putString("status", stateEnum?.name)
            params.putSerializable("summary", it)
            getParent().switchContent(SCREEN.IOBC_RANKING, params)
        }
    }

    /**
     * Opens the archive on its last played deal. listPlayedDeals must not be empty, or index -1
     * throws.
     */
    override fun onClickTournament(tournamentArchive: TournamentArchive) {
        goToTournamentArchive(
            true,
            tournamentArchive.categoryID.toInt(),
            tournamentArchive.resultType,
            tournamentArchive.tournamentID,
            tournamentArchive.listPlayedDeals[tournamentArchive.listPlayedDeals.size - 1]
        )
    }

    /**
     * The played-tournaments screen receives the current summary, not the archives loaded here.
     */
    override fun onClickMoreTournament() {
        summary?.let {
            val params = Bundle()
            params.putSerializable("summary", it)
            getParent().switchContent(SCREEN.IOBC_PLAYED_TOUR, params)
        }
    }
}
