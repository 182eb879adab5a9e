/*
 * Shows a team page for a team championship or an interclub competition, either for the player's
 * own team, built from the cached team summary, or for another team, loaded by its ID from the
 * arguments. onViewCreated reads the arguments. onResume registers the fragment as a handle
 * listener and starts network requests through Communicator. The answers come back as Messages in
 * onHandle, which updates CacheTeamSummary or currentTeamDetail and then calls
 * onGetTeamSummaryResponse to rebuild every section. For the player's own team, a one-second Timer
 * refreshes the play-button countdown and asks for a new summary when a deadline has passed or the
 * cache is dirty.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.CommunicatorJSON
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse
import com.seldalin.funbridge.responses.GetEventsResponse
import com.seldalin.funbridge.responses.GetTeamResponse
import com.seldalin.funbridge.responses.GetTeamSummaryResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.HomeTilesConfiguration
import com.seldalin.funbridge.responses.LeaveTeamResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.SendRequestToTeamResponse
import com.seldalin.funbridge.responses.SetChatMessageReadResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.teams.dialog.TeamTournamentManageMyTeamDialogFragment
import com.seldalin.funbridge.screens.tournaments.teams.dialog.TeamTournamentSendRequestToTeamSuccessDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.MediumButtonView
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaRegular
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.viewutils.text.NexaXBoldButton
import com.seldalin.funbridge.viewutils.tournaments.teams.MyTeamDivisionHistoryView
import com.seldalin.funbridge.viewutils.tournaments.teams.MyTeamLastTournamentsView
import com.seldalin.funbridge.viewutils.tournaments.teams.MyTeamRankingView
import com.seldalin.funbridge.viewutils.tournaments.teams.MyTeamView
import com.seldalin.funbridge.webservices.ChatMessage
import com.seldalin.funbridge.webservices.DivisionHistoryEntry
import com.seldalin.funbridge.webservices.Event
import com.seldalin.funbridge.webservices.EventField
import com.seldalin.funbridge.webservices.Team
import com.seldalin.funbridge.webservices.TeamPlayer
import com.seldalin.funbridge.webservices.TournamentArchive

import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern

/**
 * Acts as the handler for the server answers and as the click listener for its three embedded
 * sub-views: last tournaments, team members and division history.
 */
class TeamTournamentMyTeamFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, MyTeamLastTournamentsView.MyTeamLastTournamentsListener, MyTeamView.MyTeamViewListener, MyTeamDivisionHistoryView.MyTeamDivisionHistoryListener {

    /**
     * These lateinit views are bound in initView, which runs again after a configuration change,
     * so they always point into the current `global` layout.
     */
    private lateinit var headerView: HeaderView
    private lateinit var subHeaderTv: NexaBold
    private lateinit var subHeaderDivisionIv: ImageView
    private lateinit var subHeaderFlagIv: ImageView
    private lateinit var infoContainer: ConstraintLayout
    private lateinit var infoTv: NexaBold
    private lateinit var warningContainer: ConstraintLayout
    private lateinit var warningTv: NexaBold
    private lateinit var functioningBtn: MediumButtonView

    private lateinit var shortcutContainerCv: MaterialCardView
    private lateinit var writeTeamContainer: LinearLayout
    private lateinit var writeTeamBadge: NexaRegular
    private lateinit var manageTeamContainer: LinearLayout
    private lateinit var manageTeamBadge: NexaRegular
    private lateinit var manageTeamSeparator: View
    private lateinit var teamResultContainer: LinearLayout
    private lateinit var teamResultLabel: NexaXBold
    private lateinit var teamResultSeparator: View
    private lateinit var generalRankingContainer: LinearLayout
    private lateinit var rankingView: MyTeamRankingView

    private lateinit var myTeamView: MyTeamView

    /**
     * Filled only from a GET_TEAM answer. When it is non-null, onGetTeamSummaryResponse shows this
     * team instead of the cached summary's team.
     */
    private var currentTeamDetail : Team? = null
    /**
     * Both flags are recomputed from team.players on each render. The captain flag chooses between
     * the manage and leave controls, and the substitute flag disables the play button.
     */
    private var iAmTheCaptain = false
    private var iAmSubstitute = false

    private lateinit var lastTournamentView: MyTeamLastTournamentsView

    private lateinit var divisionHistoryView: MyTeamDivisionHistoryView

    private lateinit var seeAllTeamsBtn: NexaXBoldButton
    private lateinit var leaveTeamBtn: NexaBoldButton
    /**
     * The only nullable view reference, so every use goes through `?.`.
     */
    private var myTeamBtnContainerParent: ConstraintLayout? = null
    private lateinit var myTeamBtnContainer: LinearLayoutButton
    private lateinit var myTeamBtnFirstText: NexaBold
    private lateinit var myTeamBtnSecondText: NexaBold

    /**
     * Comes from the "teamID" argument or from the ID in a GET_TEAM answer. It is reused to reload
     * the team after a join request.
     */
    private var teamID : String? = null
    /**
     * Stays 0 until onViewCreated reads "categoryID", which defaults to 12 when the key is absent.
     */
    private var mCategory  = 0L
    /**
     * True only when the arguments ask for detail and the given team ID differs from the player's
     * own team ID for this category, so opening one's own team by ID still shows the own-team
     * page.
     */
    private var showTeamDetail = false
    /**
     * Set while a summary request is in flight and cleared when a summary is rendered.
     * updateRemainingTime checks it so the one-second timer does not stack duplicate requests.
     */
    private var refreshProcessing = false

    /**
     * Null means no countdown is running. updateBoutonJouer starts one only when this is null, and
     * stopTimer sets it back to null.
     */
    private var globalTimer: Timer? = null

    /**
     * Holds the last archives answer so that onConfigurationChanged can redraw the list without a
     * new request.
     */
    private var archivesResponse: GetTournamentArchivesResponse? = null

    //******************
    //* LIFE CYCLE    **
    //******************
    private fun isInterclub(): Boolean {
        // Category 38 selects the interclub variant everywhere in this class: other URLs, other
        // header and title, and no leave button or division history.
        return mCategory == 38L
    }

    private fun getArchivesCount(): Int {
        // Used both as the `count` of the archives request and as the threshold for the "see all"
        // link, so tablets ask for and show twice as many entries as phones.
        return if(isTablette()) 10 else 5
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // `global` is the fragment's root view, and initView looks up every child in it.
        global = inflater.inflate(R.layout.fragment_team_tournament_my_team, container, false)

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The category is read before anything else because the later team-ID check and initView
        // both depend on it.
        if (arguments != null) {
            mCategory = requireArguments().getLong("categoryID", 12L)
            splashOFF()
            // If detail is requested without a team ID, the fragment shows an error popup and
            // posts a back navigation. The post delays the pop until after the current view setup,
            // and showTeamDetail stays false.
            if (requireArguments().containsKey("showTeamDetail") && requireArguments().getBoolean("showTeamDetail", false)) {
                if (requireArguments().containsKey("teamID")){
                    teamID = requireArguments().getString("teamID")
                    // Example: when the argument holds the same ID that CacheTeamSummary returns
                    // for this category, showTeamDetail becomes false and the page behaves as "my
                    // team".
                    showTeamDetail = CacheTeamSummary.getMyTeamID(mCategory) != teamID
                } else {
                    global.post(Runnable {
                        splashOFF()
                        getParent()?.onBackPressed()
                    })
                    Utils.popupInfo(getParent(), getString(R.string.errorHasOccured))
                }
            }
        }

        // Runs after the arguments are read because the initial visibility of several views
        // depends on showTeamDetail and the category.
        initView()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-inflates the layout into the existing root, rebinds all views, then replays the
        // cached summary and the last archives answer, so the new layout is filled without a
        // network call.
        val parentView = view as ViewGroup?
        if (parentView != null) {
            parentView.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_team_tournament_my_team, parentView, false)
            parentView.addView(global)
            initView()
            onGetTeamSummaryResponse()
            onGetTournamentArchivesResponse(archivesResponse)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so onHandle receives answers only while the
        // fragment is resumed.
        getParent().registerHandleListener(this)

        // The detail mode fetches one team. The own-team mode fetches the summary, or uses the
        // cache if it is fresh, and the latest archives.
        if (showTeamDetail) {
            if (teamID != null) {
                // Without a team ID the detail mode makes no request, so the page stays empty.
                callGetTeam(teamID!!)
            }
        } else {
            requeterGetTeamSummary()
            getArchives()
        }
    }

    override fun onPause() {
        super.onPause()
        getParent().unregisterHandleListener(this)
        // Stops the countdown while the fragment is not visible. The next summary render starts it
        // again through updateBoutonJouer.
        stopTimer()
    }

    /**
     * Adjusts the toolbar only when hosted by MenusActivity. Other hosts are left unchanged.
     */
    override fun refreshParentState() {
        if (getParent() is MenusActivity){
            val parent: MenusActivity = getParent() as MenusActivity
            parent.setBackTextVisible(true)
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.EQUIPES_MON_EQUIPE)
        }
    }

    /**
     * Binds every view from `global`, sets the header by category, and applies the first
     * visibility rules. The data-dependent parts are filled later by onGetTeamSummaryResponse.
     */
    private fun initView() {
        headerView = global.findViewById(R.id.team_tournament_my_team_header)
        subHeaderDivisionIv = global.findViewById(R.id.team_tournament_my_team_sub_header_division_iv)
        subHeaderTv = global.findViewById(R.id.team_tournament_my_team_sub_header_tv)
        subHeaderFlagIv = global.findViewById(R.id.team_tournament_my_team_sub_header_flag_iv)
        infoContainer = global.findViewById(R.id.team_tournament_my_team_info_container)
        infoTv = global.findViewById(R.id.team_tournament_my_team_info_tv)
        warningContainer = global.findViewById(R.id.team_tournament_my_team_warning_container)
        warningTv = global.findViewById(R.id.team_tournament_my_team_warning_tv)

        shortcutContainerCv = global.findViewById(R.id.team_tournament_my_team_shortcut_container)
        writeTeamContainer = global.findViewById(R.id.team_tournament_my_team_write_team_container)
        writeTeamBadge = global.findViewById(R.id.team_tournament_my_team_write_team_badge)
        manageTeamContainer = global.findViewById(R.id.team_tournament_my_team_manage_team_container)
        manageTeamBadge = global.findViewById(R.id.team_tournament_my_team_manage_team_badge)
        manageTeamSeparator = global.findViewById(R.id.team_tournament_my_team_manage_team_separator)
        teamResultContainer = global.findViewById(R.id.team_tournament_my_team_team_result_container)
        teamResultLabel = global.findViewById(R.id.team_tournament_my_team_team_result_label)
        teamResultSeparator = global.findViewById(R.id.team_tournament_my_team_team_result_separator)
        generalRankingContainer = global.findViewById(R.id.team_tournament_my_team_general_ranking_container)
        rankingView = global.findViewById(R.id.team_tournament_my_team_ranking_view)
        functioningBtn = global.findViewById(R.id.team_tournament_my_team_functioning)

        myTeamView = global.findViewById(R.id.team_tournament_my_team_view)

        lastTournamentView = global.findViewById(R.id.team_tournament_my_team_last_tournaments_view)

        divisionHistoryView = global.findViewById(R.id.team_tournament_my_team_division_history_view)

        seeAllTeamsBtn = global.findViewById(R.id.team_tournament_my_team_see_all_teams_btn)
        leaveTeamBtn = global.findViewById(R.id.team_tournament_my_team_leave_team_btn)
        myTeamBtnContainerParent = global.findViewById(R.id.team_tournament_my_team_btn_container)
        myTeamBtnContainer = global.findViewById(R.id.team_tournament_my_team_btn)
        myTeamBtnFirstText = global.findViewById(R.id.team_tournament_my_team_btn_first_text)
        myTeamBtnSecondText = global.findViewById(R.id.team_tournament_my_team_btn_second_text)

        // The interclub header comes from the home tile configuration in CurrentSession. If no
        // matching item is found, the header keeps its layout defaults.
        if(isInterclub()){
            val plages = CurrentSession.home
            val elInterclubs: HomeTilesConfiguration.HomeSubItem? = Utils.getHomeItem(plages, 49)
            if (elInterclubs != null) {
                headerView.initView(elInterclubs)
            }

        } else {
            headerView.setIcon(R.drawable.group3)
            headerView.setImageResource(R.drawable.img_tournaments)
            headerView.setTitle(getString(R.string.teamChampionship))
        }

        // The last-tournaments list and the all-teams link make sense only for the player's own
        // team, and the leave link is never shown for interclub.
        lastTournamentView.visibility = if(showTeamDetail) View.GONE else View.VISIBLE
        seeAllTeamsBtn.visibility = if(showTeamDetail) View.GONE else View.VISIBLE
        leaveTeamBtn.visibility = if(isInterclub() || showTeamDetail) View.GONE else  View.VISIBLE

        // Opens the team list in browse mode ("searchMode" false) for the same category.
        seeAllTeamsBtn.setOnClickListener {
            val parent = getParent()
            val args = Bundle()
            args.putLong("categoryID", mCategory)
            args.putBoolean("searchMode", false)
            parent?.switchContent(SCREEN.EQUIPES_LISTER_EQUIPES, args)
        }
    }

    //******************
    //** ACTIONS     **
    //******************
    private fun goToArchiveLightScreen() {
        // Interclub opens its own played-tours screen with empty arguments. Other categories open
        // the light archives screen filtered by category.
        if(isInterclub()) {
            val parent = getParent()
            val args = Bundle()
            parent.switchContent(SCREEN.INTERCLUB_TOUR_PLAYED, args)
        }
        else {
            val parent = getParent()
            val args = Bundle()
            args.putLong("categoryID", mCategory)
            parent?.switchContent(SCREEN.ARCHIVES_LIGTH, args)
        }
    }

    // Affiche la liste des derniers tournois de l'equipe
    private fun onGetTournamentArchivesResponse(gtar: GetTournamentArchivesResponse?) {
        // A null answer leaves the list as it was.
        log("onGetTournamentArchivesResponse: gtar = $gtar")
        if (gtar != null) {
            // The "see all" flag is set when the server holds more archives than were requested.
            // Example: on a phone the count is 5, so totalSize 7 gives true and totalSize 5 gives
            // false.
            lastTournamentView.initView(gtar.archives, gtar.totalSize > getArchivesCount(), isInterclub(), this)
        }
    }

    /**
     * Rebuilds every data-driven part of the page from one team, taking the detail team if one is
     * loaded or else the cached summary's team. It is called after each summary or team answer,
     * after a configuration change, and directly when the cache is still fresh.
     */
    private fun onGetTeamSummaryResponse() {
        val teamSumup = CacheTeamSummary.get(mCategory)
        var team = currentTeamDetail
        if (team == null){
            team = teamSumup.team
        }
        // Clearing the flag here lets the timer request a new summary again once this render has
        // happened.
        refreshProcessing  = false

        // With no team to show, the page posts a back navigation and marks the cache for refresh,
        // so the next visit fetches a new summary instead of reusing the empty one.
        if (team == null) {
            global.post(Runnable {
                splashOFF()
                getParent().onBackPressed()
            })
            CacheTeamSummary.setHasToRefresh(mCategory)
        } else {
            // The current player's ID is matched against the member list. A player who is missing
            // from the list gets false for both flags.
            iAmTheCaptain = team.players.any { it.playerID == CurrentSession.getPlayerInfo().playerID && it.captain}
            iAmSubstitute = team.players.any { it.playerID == CurrentSession.getPlayerInfo().playerID && it.substitute}

            // Interclub builds a multi-line title: the team name on the first line, then text that
            // depends on the period status.
            if(isInterclub()) {
                var title = SpannableStringBuilder()
                val ongoingMaj = getString(R.string.ongoingMaj)

                functioningBtn.show()
                functioningBtn.setOnClickListener {
                    teamSumup?.rulesURL?.let { it1 -> openWebView(it1) }
                }
                // Starts as "Team : <name>\n". An empty or null name leaves just the label and the
                // colon.
                title = SpannableStringBuilder(StringBuilder()
                    .append(getString(R.string.team))
                    .append(" : ")
                    .append(if(team.name.isNullOrEmpty()) "" else team.name)
                    .append("\n")
                    .toString())

                // Only the statuses WAITING, FINISHED and STARTED add text. Any other status, or a
                // null status, leaves just the team line.
                if(teamSumup != null && teamSumup.period.status != null){
                    if(teamSumup.period.status == "WAITING"){
                        val text = getString(R.string.interclubsWelcome, Utils.formatDateddMMMM(teamSumup.period.dateStart),
                            Utils.formatDateddMMMM(teamSumup.period.dateEnd))
                        title.append(text)
                    } else if(teamSumup.period.status == "FINISHED"){
                        val text =  getString(R.string.interclubsWelcomeFinished, Utils.formatDateddMMMM(teamSumup.period.dateStart),
                            Utils.formatDateddMMMM(teamSumup.period.dateEnd))
                        title.append(text)
                    }
                    else if(teamSumup.period.status == "STARTED"){
                        // When the summary carries the current tour, its dates are used. Otherwise
                        // the period's current tour dates are used.
                        val textEvent = if (teamSumup.tour!=null) {
                            // For Chinese and Taiwanese the first two format arguments are
                            // swapped. Example: tour 2 of 5 passes "2","5" in other languages and
                            // "5","2" for CN and TW, matching the order expected by those
                            // translations.
                            when (Utils.getLocalLanguage()) {
                                Utils.LANGAGE.CN, Utils.LANGAGE.TW -> {getString(
                                    R.string.tourNumberAndDate,
                                    teamSumup.nbTourPerPeriod.toString(),
                                    teamSumup.period.currentTourID.toString(),
                                    Utils.formatDateddMMMM(teamSumup.tour.dateStart),
                                    Utils.formatDateddMMMM(teamSumup.tour.dateEnd))}

                                else ->{getString(
                                    R.string.tourNumberAndDate,
                                    teamSumup.period.currentTourID.toString(),
                                    teamSumup.nbTourPerPeriod.toString(),
                                    Utils.formatDateddMMMM(teamSumup.tour.dateStart),
                                    Utils.formatDateddMMMM(teamSumup.tour.dateEnd))}
                            }
                        }
                        else {
                            when (Utils.getLocalLanguage()) {
                                Utils.LANGAGE.CN, Utils.LANGAGE.TW -> {getString(
                                    R.string.tourNumberAndDate,
                                    teamSumup.nbTourPerPeriod.toString(),
                                    teamSumup.period.currentTourID.toString(),
                                    Utils.formatDateddMMMM(teamSumup.period.currentTourDateStart),
                                    Utils.formatDateddMMMM(teamSumup.period.currentTourDateEnd))}

                                else ->{getString(
                                    R.string.tourNumberAndDate,
                                    teamSumup.period.currentTourID.toString(),
                                    teamSumup.nbTourPerPeriod.toString(),
                                    Utils.formatDateddMMMM(teamSumup.period.currentTourDateStart),
                                    Utils.formatDateddMMMM(teamSumup.period.currentTourDateEnd))}
                            }
                        }

                        // lengthBefore marks where the green label starts. The span covers the
                        // label plus the three characters of " : ". Example: a title of length 20
                        // with a label of length 8 gives a span from 20 to 31.
                        val lengthBefore = title.length
                        title.append(ongoingMaj)
                            .append(" : ")
                            .append(textEvent)

                        title = SpannableStringBuilder(title)
                        // " : " is coloured together with the label
                        title.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.green500
                                )
                            ), lengthBefore, lengthBefore + ongoingMaj.length + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )

                    }


                }


                // Only the STARTED text carries a colour span, so only that case keeps the
                // Spannable. The other cases set a plain String.
                if(teamSumup.period.status == "STARTED"){
                    subHeaderTv.text = title
                } else {
                    subHeaderTv.text = title.toString()
                }

                // Interclub teams have no division badge or flag in the sub-header.
                subHeaderDivisionIv.hide()
                subHeaderFlagIv.hide()
            }
            else {
                // In detail mode currentTeamDetail must already be set, because `!!` throws if it
                // is null.
                subHeaderTv.text = getString(R.string.team) + " : " + (if (showTeamDetail) currentTeamDetail!!.name else CacheTeamSummary.get(12L).team.name)
            }
            // The info box is hidden when the description is null or empty.
            infoContainer.visibility = if (team.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            infoTv.text = team.description
            rankingView.initView(mCategory, currentTeamDetail, showTeamDetail)
            // The division icon and the country flag are filled only for category 12.
            if (mCategory == 12L) {
                subHeaderDivisionIv.setImageResource(Utils.getTeamDivisionResID(team.division))
                CacheDrapeau.loadBitmap(context, team!!.countryCode, subHeaderFlagIv)
            }

            myTeamView.initView(mCategory, team.players, isInterclub() , showTeamDetail, this)

            // `&&` binds tighter than `||`. Results are hidden for a detail team with an invalid
            // division, or for the player's own team when the championship has not started, has no
            // period, or the division is invalid. Only the detail case also hides the whole
            // shortcut card.
            if (showTeamDetail && !Utils.isValidDivision(team.division) || !showTeamDetail && (!teamSumup.championshipStarted || teamSumup.period == null || !Utils.isValidDivision(team.division))){
                teamResultContainer.hide()
                teamResultSeparator.hide()
                if (showTeamDetail) {
                    shortcutContainerCv.hide()
                }
            } else {
                teamResultContainer.show()
                teamResultContainer.setOnClickListener {
                    val parent = getParent()
                    val args = Bundle()
                    // The listener captures the team and period from this render. A later render
                    // sets a new listener with fresh values.
                    args.putSerializable("team", team)
                    // A detail team takes the current period from the cache helper, because the
                    // summary's period belongs to the player's own team.
                    args.putSerializable("period", if (showTeamDetail) CacheTeamSummary.getCurrentPeriod(mCategory) else teamSumup.period)
                    args.putLong("categoryID", mCategory)
                    args.putBoolean("showTeamDetail", true)
                    parent?.switchContent(SCREEN.EQUIPES_RECAP, args)
                }
                teamResultLabel.text = getString(if (showTeamDetail) R.string.teamResults else R.string.myTeamResults)
                teamResultSeparator.show()
            }

            // The general ranking shortcut appears only for the player's own team after the
            // championship has started.
            if  (teamSumup.championshipStarted && !showTeamDetail) {
                generalRankingContainer.show()
                generalRankingContainer.setOnClickListener {
                    ouvrirEcranClassementsEquipes()
                }
            } else {
                generalRankingContainer.hide()
            }
            writeTeamContainer.visibility = if(showTeamDetail) View.GONE else View.VISIBLE
            writeTeamContainer.setOnClickListener{
                ouvrirChatEquipe()
            }
            // The unread count comes from the summary. The GET_EVENTS and SET_CHAT_MESSAGE_READ
            // answers adjust the same badge later.
            updateBadgeBoutonMessagerie(teamSumup.nbMessages)
            // A captain gets the manage shortcut and never the leave link. Every other member gets
            // the leave link only for a non-interclub own team.
            if (iAmTheCaptain) {
                leaveTeamBtn.hide()
                manageTeamContainer.show()
                manageTeamContainer.setOnClickListener {
                    ouvrirManagerEquipe()
                }
                manageTeamSeparator.show()
                if (teamSumup.nbRequests > 0) {
                    manageTeamBadge.show()
                    // Pending join requests are capped in the badge. Example: 150 shows "99+" and
                    // 7 shows "7".
                    manageTeamBadge.text = if (teamSumup.nbRequests > 99) "99+" else teamSumup.nbRequests.toString()
                } else {
                    manageTeamBadge.hide()
                }
            } else {
                manageTeamContainer.hide()
                manageTeamSeparator.hide()
                if(!isInterclub() && !showTeamDetail) {
                    leaveTeamBtn.show()
                    // ORs the underline flag into the existing paint flags so that the other text
                    // flags stay set.
                    leaveTeamBtn.setPaintFlags(leaveTeamBtn.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                    leaveTeamBtn.setOnClickListener {
                        // The dialog is opened in exit mode. Only onClickExitTeam triggers work
                        // here, and the dissolve and exclude callbacks do nothing.
                        val dialog =  TeamTournamentManageMyTeamDialogFragment.newInstance("EXIT_TEAM_TYPE")
                        dialog.setListener(object :
                            TeamTournamentManageMyTeamDialogFragment.TeamTournamentManageMyTeamDialogListener {
                            override fun onClickDissolveTeam() {}
                            override fun onClickExcludePlayer(player: TeamPlayer) {}
                            override fun onClickExitTeam() {
                                leaveTeam()
                            }
                        })
                        dialog.show(childFragmentManager, "TeamTournamentManageMyTeamDialogFragment")
                    }
                }
            }

            // Warnings apply only to a non-interclub own team. Before the start, a short roster
            // warns that players are needed. After the start, the period-end warning appears only
            // when the division is invalid or no next tour date exists (dateNextTour ≤ 0), and the
            // roster is below the title-holder limit. Example: with a limit of 4 and 3 players,
            // the warning is shown.
            if(mCategory != 38L && !showTeamDetail) {
                if(!teamSumup.championshipStarted) {
                    if(team.players.count() < CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory)) {
                        val textEvent = getString(R.string.teamNeeds4Players)
                        warningTv.text = textEvent
                        warningContainer.show()
                    } else {
                        warningContainer.hide()
                    }
                } else {
                    if (!Utils.isValidDivision(team.division) || teamSumup.dateNextTour <= 0L) {
                        if (team.players.count() < CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory)) {
                            val textEvent = getString(R.string.teamNeeds4PlayersPeriodEnd)
                            warningTv.text = textEvent
                            warningContainer.show()
                        } else {
                            warningContainer.hide()
                        }
                    } else {
                        warningContainer.hide()
                    }
                }
            } else {
                warningContainer.hide()
            }

            // The play button depends on the summary and on the captain and substitute flags set
            // above, so it must be updated after them.
            updateBoutonJouer()

            // The link shows the team count from the summary, for example "(128)" after the label.
            seeAllTeamsBtn.text = getString(R.string.SeeAllTeams) +" ("+teamSumup.nbTeams+")"

            // Division history is parsed from the team's compact string and shown only outside
            // interclub.
            if(!isInterclub()) {
                divisionHistoryView.show()
                divisionHistoryView.initView(formatDivisionHistory(team.divisionHistory), this)
            } else {
                divisionHistoryView.hide()
            }
        }
    }

    /**
     * Parses a history string of "DIVISION-COUNT" pieces separated by ";" into a list. Consecutive
     * pieces with the same division are merged by adding their counts, and each new division gets
     * an evolution computed from the previous one. Example: "P2-2 ;P2-1 ;P3-3" gives P2 with 3
     * periods and evolution 0, then P3 with 3 periods and evolution calculerEvolution("P2","P3").
     * A null input gives an empty list.
     */
    private fun formatDivisionHistory(a_divisionHistory: String?): List<DivisionHistoryEntry> {
        val returnListValue: MutableList<DivisionHistoryEntry> = ArrayList()
        if (a_divisionHistory != null) {
            /*
		P2-2 ;P3-3 ;M2-3 ;N1-4 ;
		M4-1 ;N3-3 ;M1-2 ;N4-2
		*/
            val divisions = a_divisionHistory.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            var prevHistoryEntry: DivisionHistoryEntry? = null
            var infos: Array<String>
            for (division in divisions) {
                infos = division.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Pieces without a "-" are skipped. A count that is not numeric makes toInt throw
                // NumberFormatException, which is not caught here.
                if (infos.size > 1) {
                    val nomDivision = infos[0].trim { it <= ' ' }
                    val nombrePeriodes = infos[1].trim { it <= ' ' }
                        .toInt()
                    var entry = DivisionHistoryEntry()
                    // The first entry has no predecessor to compare with, so its evolution is 0.
                    if (prevHistoryEntry == null) {
                        entry.evolution = 0
                        entry.division = nomDivision
                        entry.nbPeriode = nombrePeriodes
                        returnListValue.add(entry)
                        prevHistoryEntry = entry
                    } else {
                        // Only neighbours are merged. A division that comes back after another one
                        // starts a new entry.
                        if (prevHistoryEntry.division == nomDivision) {
                            prevHistoryEntry.nbPeriode += nombrePeriodes
                        } else {
                            entry = DivisionHistoryEntry()
                            entry.evolution = DivisionHistoryEntry.calculerEvolution(
                                prevHistoryEntry.division,
                                nomDivision
                            )
                            entry.division = nomDivision
                            entry.nbPeriode = nombrePeriodes
                            returnListValue.add(entry)
                            prevHistoryEntry = entry
                        }
                    }
                } else {
                    // Something is missing in the original string
                }
            }
        }
        return returnListValue
    }

    /**
     * Zero or negative counts hide the badge. Counts from 1 to 99 are shown as numbers, and 100 or
     * more shows "99+".
     */
    private fun updateBadgeBoutonMessagerie(nbMessages: Int) {
        if (nbMessages < 1) {
            writeTeamBadge.hide()
        } else {
            writeTeamBadge.show()
            writeTeamBadge.text =
                if (nbMessages < 100) Integer.toString(nbMessages) else "99+"
        }
    }

    /**
     * Picks the play button's look and click action from the summary. Detail mode offers a join
     * request, a championship that has not started is disabled, and a team with a division is
     * disabled for a substitute, when there is no tour, or when all deals are played, and is
     * playable otherwise. Any other case is disabled. The texts are filled right after, and the
     * countdown timer starts if needed.
     */
    private fun updateBoutonJouer() {
        val teamSumup = CacheTeamSummary.get(mCategory)
        myTeamBtnContainerParent?.show()
        // The join button is active only when the player has no team in the cached summary. A
        // player who already has a team does not see the button at all.
        if (showTeamDetail) {
            if (teamSumup?.team == null ) {
                myTeamBtnContainer.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
                myTeamBtnContainer.setOnClickListener {
                    sendRequestToTeam()
                }
            } else {
                myTeamBtnContainerParent?.hide()
                myTeamBtnContainer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                myTeamBtnContainer.setOnClickListener(null)
            }
            myTeamBtnSecondText.hide()

        } else if (!teamSumup.championshipStarted) {
            myTeamBtnContainer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
            myTeamBtnContainer.setOnClickListener(null)
            myTeamBtnSecondText.hide()
        } else if (teamSumup.team.division != null && teamSumup.team.division!="DNO") {
            if(iAmSubstitute){
                myTeamBtnContainer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                myTeamBtnContainer.setOnClickListener(null)
                myTeamBtnSecondText.show()
            } else if (teamSumup.tour == null) {
                myTeamBtnContainer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                myTeamBtnContainer.setOnClickListener(null)
                myTeamBtnSecondText.hide()
            } else if (teamSumup.tour.tournament != null && (teamSumup.tour.tournament.resultPlayer != null) && (teamSumup.tour.tournament.resultPlayer.nbDealPlayed >= teamSumup.tour.tournament.countDeal)){
                myTeamBtnContainer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
                myTeamBtnContainer.setOnClickListener(null)
                myTeamBtnSecondText.hide()
            } else {
                myTeamBtnContainer.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
                myTeamBtnContainer.setOnClickListener{
                    jouerTournoisParEquipe()
                }
                myTeamBtnSecondText.show()
            }
        } else {
            myTeamBtnContainer.setBackgroundResource(R.drawable.rectangle_neutral600_50radius)
            myTeamBtnContainer.setOnClickListener(null)
            myTeamBtnSecondText.hide()
        }
        // Fills the texts immediately so the button is not blank until the first timer tick.
        updateBoutonJouerOnlySetTexts(CurrentSession.getServerTime())
        // The countdown runs only for the player's own team and is started only once. stopTimer
        // resets the field so a later render can start it again.
        if (globalTimer == null && !showTeamDetail) {
            startTimer()
        }
    }

    /**
     * Writes the button texts for the given server time and returns true when the deadline being
     * counted down has passed. Example: dateNextTour 1000 and currentTime 1500 return true. The
     * not-started, no-division and detail branches never ask for a refresh.
     */
    private fun updateBoutonJouerOnlySetTexts(currentTime: Long): Boolean {
        var refreshNeeded = false
        val teamSumup = CacheTeamSummary.get(mCategory)
        // Without a cached summary the own-team mode has nothing to show, so no text is written
        // and no refresh is requested.
        if (teamSumup == null && !showTeamDetail) {
            return false
        }

        if (showTeamDetail) {
            myTeamBtnFirstText.text = getString(R.string.joinThisTeam)
            refreshNeeded = false
        }else if (!teamSumup.championshipStarted) {
            myTeamBtnFirstText.text = getString(
                R.string.championshipStartDuration,
                Utils.formatRemainingTime(context, teamSumup.dateNextPeriod - currentTime)
            )
        } else if (teamSumup.team.division != null && teamSumup.team.division!="DNO") {
            if (iAmSubstitute) {
               myTeamBtnFirstText.text = getString(R.string.youAreSubstitute)
               // A positive dateNextTour means a next tour is scheduled. Otherwise the countdown
               // targets the next period.
               if ( teamSumup.dateNextTour > 0 ) {
                   var nextRound = getString(
                       R.string.nextTeamTour,
                       Utils.formatRemainingTime(context, teamSumup.dateNextTour - currentTime)
                   )
                   // Pattern.quote makes "\n" a literal. Line breaks in the translation are
                   // replaced by a space so the second line stays on one row.
                   nextRound = nextRound.replace(Pattern.quote("\n").toRegex(), getString(R.string.FBespace))
                   refreshNeeded = (teamSumup.dateNextTour < currentTime)
                   myTeamBtnSecondText.text = nextRound
               } else {
                   var nextRound = getString(
                       R.string.teamNextPeriod,
                       Utils.formatRemainingTime(context, teamSumup.dateNextPeriod - currentTime)
                   )
                   nextRound = nextRound.replace(Pattern.quote("\n").toRegex(), getString(R.string.FBespace))
                   refreshNeeded = (teamSumup.dateNextPeriod < currentTime)
                   myTeamBtnSecondText.text = nextRound
               }

            } else if (teamSumup.tour == null) {
                if ( teamSumup.dateNextTour > 0 ) {
                    myTeamBtnFirstText.text = getString(
                        R.string.nextTeamTour,
                        Utils.formatRemainingTime(context, teamSumup.dateNextTour - currentTime)
                    )
                    refreshNeeded = (teamSumup.dateNextTour < currentTime)
                } else {
                    myTeamBtnFirstText.text = getString(
                        R.string.teamNextPeriod,
                        Utils.formatRemainingTime(context, teamSumup.dateNextPeriod - currentTime)
                    )
                    refreshNeeded = (teamSumup.dateNextPeriod < currentTime)
                }
            } else if (teamSumup.tour.tournament == null || teamSumup.tour.tournament.resultPlayer == null || teamSumup.tour.tournament.resultPlayer.nbDealPlayed < teamSumup.tour.tournament.countDeal) {
                // le tour est en cours et pas fini
                myTeamBtnFirstText.text =  if (teamSumup.tour.tournament == null) getString(R.string.playTeamTour, teamSumup.tour.tourID.toString())
                else getString(R.string.resumeTeamTour, teamSumup.tour.tourID.toString())
                // The first text shows "play" before the tour's tournament exists and "resume"
                // once it exists. The second text counts down to the end of the tour.
                myTeamBtnSecondText.text = getString(R.string.Remainingtime)+getString(R.string.FBdeuxpoints) +
                        Utils.formatRemainingTime(context, teamSumup.tour.dateEnd - currentTime)
                refreshNeeded = (teamSumup.tour.dateEnd < currentTime)
            } else {
                if ( teamSumup.dateNextTour > 0 ) {
                    myTeamBtnFirstText.text = getString(
                        R.string.nextTeamTour,
                        Utils.formatRemainingTime(context, teamSumup.dateNextTour - currentTime)
                    )
                    refreshNeeded = (teamSumup.dateNextTour < currentTime)
                } else {
                    myTeamBtnFirstText.text = getString(
                        R.string.teamNextPeriod,
                        Utils.formatRemainingTime(context, teamSumup.dateNextPeriod - currentTime)
                    )
                    refreshNeeded = (teamSumup.dateNextPeriod < currentTime)
                }
            }
        } else {
            // Teams without a division only see the countdown to the next period, and no refresh
            // is requested.
            myTeamBtnFirstText.text = getString(
                R.string.teamNextPeriod,
                Utils.formatRemainingTime(context, teamSumup.dateNextPeriod - currentTime)
            )
        }


        return refreshNeeded
    }

    /**
     * Without a team in the summary there is no chatroom, so the page shows an error and posts a
     * back navigation. Otherwise it asks for the chatroom with its participants.
     */
    private fun ouvrirChatEquipe() {
        val teamSumup = CacheTeamSummary.get(mCategory)
        if (teamSumup.team == null) {
            global.post(Runnable {
                getParent().onBackPressed()
            })
            Utils.popupInfo(activity, getString(R.string.errorHasOccured))
        } else {
            val id: String = teamSumup.chatroomID
            callChatroomWithPlayers(id)

        }
    }


    /**
     * The answer arrives as GET_CHATROOM_IN_MYTEAM through this fragment's own handler, not the
     * parent's, and then opens the conversation screen.
     */
    private fun callChatroomWithPlayers(chatRoomId: String) {
        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        params.putString("chatroomID", chatRoomId)
        params.putBoolean("includeParticipants", true)

        val commGetChatRooms = Communicator(
            false, params, getHandler(),
            URL.Url.GETCHATROOM, INTERNAL_MESSAGES.GET_CHATROOM_IN_MYTEAM, activity, object : TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {}
        )
        commGetChatRooms.start()
    }

    /**
     * Opens the rankings screen. Non-interclub categories need a current period and the list of
     * available period IDs. Interclub passes only the division and the category. If these
     * conditions are not met, or there is no summary or team, nothing happens.
     */
    private fun ouvrirEcranClassementsEquipes() {
        val ts = CacheTeamSummary.get(mCategory) ?: return

        if (ts.team != null) {
            val currentPeriod = ts.period
            val currentDivision = ts.team.division
            if (currentPeriod != null && ts.listAvailablePeriodID!=null && mCategory!=38L) {
                // The list is copied into an ArrayList so it can be put in the Bundle as a
                // Serializable.
                val periodList = ArrayList(ts.listAvailablePeriodID)
                val args = Bundle()
                args.putSerializable("period", currentPeriod)
                args.putString("division", currentDivision)
                args.putSerializable("listAvailablePeriodID", periodList)

                val parent = getParent()
                parent?.switchContent(SCREEN.EQUIPES_CLASSEMENTS, args)
            } else if(mCategory==38L){
                val parent = getParent()
                val args = Bundle()
                args.putString("division", ts.team.division)
                args.putLong("categoryID", 38L)

                parent.switchContent(SCREEN.EQUIPES_CLASSEMENTS, args)
            }
        }
    }

    /**
     * The search screen receives no arguments, so it does not get this fragment's category.
     */
    private fun openSearchPlayerScreen() {
        val parent = getParent()

        parent?.switchContent(SCREEN.EQUIPES_RECH_JOUEURS, Bundle())
    }

    /**
     * Sends the leave request with the session ID only. The LEAVE_TEAM answer either clears the
     * cache and navigates away, or shows an error.
     */
    internal fun leaveTeam() {
        splashON()

        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())
        val csoft = Communicator(
            false,
            params,
            getParent().getHandler(),
            URL.Url.LEAVETEAM,
            INTERNAL_MESSAGES.LEAVE_TEAM, activity, object : TypeReference<FbResponse<LeaveTeamResponse>>() {}
        )
        csoft.start()
    }

    /**
     * Opens the team management screen for the current category.
     */
    private fun ouvrirManagerEquipe() {
        val parent = getParent()
        val args = Bundle()
        args.putLong("categoryID", mCategory)

        parent?.switchContent(SCREEN.EQUIPES_MANAGER, args)
    }

    /**
     * Forwards to the overload that takes a player ID and pseudo, which is outside this class.
     */
    private fun ouvrirCarteDeVisite(p: TeamPlayer) {
        ouvrirCarteDeVisite(p.playerID, p.pseudo)
    }

    /**
     * Contacts the server only when the cache says the category must be refreshed. The splash and
     * refreshProcessing stay set until the GET_TEAM_SUMMARY answer is handled. Otherwise the page
     * renders straight from the cache.
     */
    private fun requeterGetTeamSummary() {
        if (CacheTeamSummary.hasToRefresh(mCategory)) {
            refreshProcessing = true
            splashON()
            log("getTeamSummary ... ")

            val params = Bundle()
            params.putString("sessionId", CurrentSession.getSessionID())
            params.putLong("categoryID", mCategory)

            // Interclub and the team championship use different endpoints, but both answers are
            // read as GetTeamSummaryResponse.
            val url = if(isInterclub()) {
                URL.Url.GETINTERCLUBSSUMMARY
            } else {
                URL.Url.GETTEAMSUMMARY
            }

            val commGetTeamSummary = Communicator(
                false, params, getParent().getHandler(),
                url, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, activity, object : TypeReference<FbResponse<GetTeamSummaryResponse>>() {}
            )
            commGetTeamSummary.start()
        } else {
            onGetTeamSummaryResponse()
        }
    }

    /**
     * Loads one team by ID, using the interclub endpoint for category 38. The GET_TEAM answer sets
     * currentTeamDetail and redraws the page.
     */
    private fun callGetTeam(teamId: String) {
        splashON()
        val teamParams = Bundle()
        teamParams.putString("sessionId", CurrentSession.getSessionID())
        teamParams.putString("teamID", teamId)

        val url = if(isInterclub()) URL.Url.GETINTERCLUBTEAM else URL.Url.GETTEAM

        val commGetTeam = Communicator(
            false, teamParams, getParent().getHandler(),
            url, INTERNAL_MESSAGES.GET_TEAM, activity, object : TypeReference<FbResponse<GetTeamResponse>>() {}
        )
        commGetTeam.start()
    }

    //*****************
    //** TIMER       **
    //*****************
    private fun stopTimer() {
        // Calling cancel then purge stops future ticks and drops the cancelled task. Setting the
        // field to null lets updateBoutonJouer start a new timer later.
        if (null != globalTimer) {
            globalTimer!!.cancel()
            globalTimer!!.purge()
            globalTimer = null
        }
    }

    /**
     * Ticks every second with no initial delay. The server time is read on the timer thread and
     * the UI work is posted to the main thread through a view. A tick that finds the fragment
     * detached stops the timer.
     */
    private fun startTimer() {
        stopTimer()
        globalTimer = Timer()
        globalTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val currentTime = CurrentSession.getServerTime()
                myTeamBtnContainer.post(Runnable {
                    if(isAdded){
                        updateRemainingTime(currentTime)
                    } else {
                        stopTimer()
                    }
                })

            }
        }, 0L, 1000L)
    }

    /**
     * Interclub deadlines never mark the cache. In both modes a new summary is requested when the
     * cache is dirty and no summary request is already pending.
     */
    private fun updateRemainingTime(currentTime: Long) {
        var refreshNeeded = updateBoutonJouerOnlySetTexts(currentTime)
        if(isInterclub()) {
            refreshNeeded = false
        }
        log("UPDATE REMAINING TIME => current time : $currentTime\trefreshNeeded:$refreshNeeded")
        if (refreshNeeded) {
            CacheTeamSummary.setHasToRefresh(mCategory)
        }
        if (!refreshProcessing && CacheTeamSummary.isDirty(mCategory)) {
            requeterGetTeamSummary()
        }
    }

    //******************
    //* REQUESTS
    //******************
    private fun jouerTournoisParEquipe() {
        // Only forwards to playTournament, which picks the team or interclub endpoint.
        playTournament()
    }

    /**
     * Needs currentTeamDetail, which is set by an earlier GET_TEAM answer. The
     * SEND_REQUEST_TO_TEAM answer either shows a success dialog or reloads the team.
     */
    private fun sendRequestToTeam() {
        splashON()

        val teamIdParams = Bundle()
        teamIdParams.putString("sessionId", CurrentSession.getSessionID())
        teamIdParams.putString("teamID", currentTeamDetail!!.ID)

        val getEvents = Communicator(
            false, teamIdParams, getParent().getHandler(),
            URL.Url.SENDREQUESTTOTEAM, INTERNAL_MESSAGES.SEND_REQUEST_TO_TEAM,  context, object : TypeReference<FbResponse<SendRequestToTeamResponse>>() {}
        )
        getEvents.start()
    }

    private fun getArchives() {
        // Skipped when the fragment is not attached, since getParent and the session are needed to
        // build the request.
        if(isAdded) {
            val params = Bundle()
            params.putString("sessionId", CurrentSession.getSessionID())
            params.putLong("categoryID", mCategory)
            // Always asks for the newest archives: offset 0 with the size for the device.
            params.putInt("offset", 0)
            params.putInt("count", getArchivesCount())

            val commGetEvents = Communicator(
                false, params, getParent().getHandler(),
                URL.Url.GETTOURNAMENTARCHIVES, INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, activity, object : TypeReference<FbResponse<GetTournamentArchivesResponse>>() {}
            )
            commGetEvents.start()
        }
    }

    /**
     * Starts the current team or interclub tournament, sending the player's bidding and card-play
     * convention settings from shared preferences. Missing settings default to 0 and the empty
     * string. The PLAY_TEAM_TOURNAMENT answer opens the game activity.
     */
    private fun playTournament() {
        splashON()
        val settings = requireActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)

        val params = Bundle()
        params.putString("sessionId", CurrentSession.getSessionID())

        params.putInt("conventionProfil", settings.getInt("convention", 0))
        params.putString("conventionValue", settings.getString("conventionFreeProfile", ""))
        params.putInt("cardsConventionProfil", settings.getInt("cardsConventionProfile", 0))
        params.putString("cardsConventionValue", settings.getString("cardsConvValue", ""))

        val url = if(isInterclub()) URL.Url.PLAYINTERCLUBTOURNAMENT else URL.Url.PLAYTEAMTOURNAMENT

        val csoft = Communicator(
            false, params, getParent().getHandler(),
            url, INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT, activity, object : TypeReference<FbResponse<PlayTournamentResponse>>() {}
        )
        csoft.start()
    }

    /**
     * On tablets it opens the end-of-deal screen for the last played deal. On phones it stores the
     * tournament ID in CurrentSession and opens the result screen. It needs a non-empty
     * listPlayedDeals, which showTournament checks first.
     */
    private fun goToResumeTournament(selectedTournament: TournamentArchive) {
        val args = Bundle()
        if(requireContext().resources.getBoolean(R.bool.isTablette)) {
            args.putString("dealIDstr", selectedTournament.listPlayedDeals[selectedTournament.listPlayedDeals.size-1])
            args.putLong("categoryID", selectedTournament.categoryID)
            args.putInt("resultType", selectedTournament.resultType)
            args.putBoolean("isFromArchives", true)

            val parent = getParent()

            parent?.switchContent(SCREEN.END_OF_DEAL, args)

        } else {
            CurrentSession.resultScreenTournamentIDstr = selectedTournament.tournamentID
            args.putLong("categoryID", selectedTournament.categoryID)
            args.putInt("resultType", selectedTournament.resultType)
            args.putBoolean("isFromArchives", true)

            val parent = getParent()

            parent?.switchContent(SCREEN.RESULT_SCREEN, args)
        }
    }

    //***************************
    // * LISTENERS
    //***************************

    override fun onClickSeeAllTournaments() {
        // Callback from the last-tournaments view.
        goToArchiveLightScreen()
    }

    /**
     * An archive with no played deals does not open a result screen. It starts the current
     * tournament through playTournament instead.
     */
    override fun showTournament(tournament: TournamentArchive) {
        if (tournament.listPlayedDeals != null && tournament.listPlayedDeals.size != 0) {
            goToResumeTournament(tournament)
        } else {
            playTournament()
        }
    }

    override fun onClickSearchMembers() {
        openSearchPlayerScreen()
    }

    override fun showPLayer(teamPlayer: TeamPlayer) {
        ouvrirCarteDeVisite(teamPlayer)
    }

    /**
     * In detail mode the shown team is passed along. For the player's own team the screen gets no
     * team argument.
     */
    override fun onClickSeeAllDivisionHistory() {
        val parent = getParent()
        val args = Bundle()

        if (showTeamDetail){
            args.putSerializable("team", currentTeamDetail!!)
        }
        parent?.switchContent(SCREEN.EQUIPES_DIVISION_HISTORY, args)
    }

    //******************
    //* ON HANDLE MESSAGE
    //******************
    override fun onHandle(msg: Message) {
            // Messages that arrive after the fragment is detached are ignored. msg.what is used as
            // an ordinal of INTERNAL_MESSAGES, so it must be a valid index.
            if (isAdded) {
                when (INTERNAL_MESSAGES.values()[msg.what]) {
                    INTERNAL_MESSAGES.GET_TEAM_SUMMARY -> {
                        // Android 13 (TIRAMISU) added the typed getSerializable. Older versions
                        // use the deprecated call with a safe cast, so a wrong type gives null.
                        val input: GetTeamSummaryResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            msg.data.getSerializable("RSP", GetTeamSummaryResponse::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            msg.data.getSerializable("RSP") as? GetTeamSummaryResponse
                        }

                        // The cache is updated before rendering, because onGetTeamSummaryResponse
                        // reads from the cache. The splash is turned off even when the answer is
                        // null.
                        if (input != null) {
                            CacheTeamSummary.refresh(input, mCategory)
                            onGetTeamSummaryResponse()
                        }
                        splashOFF()
                    }
                    INTERNAL_MESSAGES.GET_TEAM -> {
                        val input: GetTeamResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            msg.data.getSerializable("RSP", GetTeamResponse::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            msg.data.getSerializable("RSP") as? GetTeamResponse
                        }

                        if (input != null) {
                            // Storing the team and its ID makes the next render show this team,
                            // and lets a later join request reload it.
                            currentTeamDetail = input.team
                            teamID = input.team.ID
                            onGetTeamSummaryResponse()
                        }
                        splashOFF()
                    }

                    INTERNAL_MESSAGES.LEAVE_TEAM -> {
                        val leaveTeamResponse: LeaveTeamResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            msg.data.getSerializable("RSP", LeaveTeamResponse::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            msg.data.getSerializable("RSP") as? LeaveTeamResponse
                        }

                        if (leaveTeamResponse != null) {
                            // Leaving clears all cached summaries, then posts a back navigation
                            // followed by the teams home screen, so the departed team is not shown
                            // again.
                            if (leaveTeamResponse.result) {
                                CacheTeamSummary.clear()
                                getHandler().post {
                                        getParent()?.onBackPressed(true)
                                        getParent()?.switchContent(SCREEN.EQUIPES_HOME, Bundle())
                                    }
                            } else {
                                Utils.popupInfo(activity, getString(R.string.errorHasOccured))
                            }

                        }
                        splashOFF()
                    }

                    INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT -> {
                        val playTournComm: PlayTournamentResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            msg.data.getSerializable("RSP", PlayTournamentResponse::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            msg.data.getSerializable("RSP") as? PlayTournamentResponse
                        }

                        // The game activity starts only when the answer carries a table. The
                        // splash is turned off on the parent in every case.
                        if (playTournComm != null && playTournComm.tableTournament != null) {
                            val intent = Utils.getIntentForGameActivity(activity)
                            intent.putExtra("tableTournament", playTournComm.tableTournament)
                            intent.putExtra("isFromResults", false)
                            intent.putExtra("isFromArchives", false)
                            startActivityForResult(intent, 42)
                        }
                        getParent()?.splashOFF()
                    }
                    INTERNAL_MESSAGES.SEND_REQUEST_TO_TEAM -> {
                        val input: SendRequestToTeamResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            msg.data.getSerializable("RSP", SendRequestToTeamResponse::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            msg.data.getSerializable("RSP") as? SendRequestToTeamResponse
                        }
                        if (input != null) {
                            // An answer without a request ID reloads the team so the page reflects
                            // the server state. Otherwise a success dialog is shown, and
                            // dismissing it navigates back.
                            if (input.request == null || input.request.ID == null ) {
                                callGetTeam(teamID!!)
                            } else {
                                val teamName = currentTeamDetail!!.name

                                val dialog = TeamTournamentSendRequestToTeamSuccessDialogFragment.newInstance(teamName)
                                dialog.setListener(object :
                                    TeamTournamentSendRequestToTeamSuccessDialogFragment.TeamTournamentSendRequestToTeamSuccessDialogListener {
                                    override fun onDismiss() {
                                        global.post {
                                            getParent()?.onBackPressed()
                                        }
                                    }
                                })
                                dialog.show(
                                    childFragmentManager,
                                    "TeamTournamentSendRequestToTeamSuccessDialogFragment"
                                )
                            }
                        }
                        splashOFF()
                    }

                    INTERNAL_MESSAGES.GET_EVENTS -> {
                        val getEventsResponse: GetEventsResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            msg.data.getSerializable("RSP", GetEventsResponse::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            msg.data.getSerializable("RSP") as? GetEventsResponse
                        }

                        // Looks for CATEGORY fields. TEAM and INTERCLUBS mark categories 12 and 38
                        // for refresh and then ask for this fragment's own category summary. A
                        // CHAT_MESSAGE may raise the unread badge.
                        if (getEventsResponse?.listEvent != null) {
                            val it: Iterator<Event> = getEventsResponse.listEvent.iterator()
                            while (it.hasNext()) {
                                val e: Event = it.next()
                                // An event without fields is skipped; the later events are still read.
                                if (e.fields == null) continue
                                for (f: EventField in e.fields) {
                                    if (f.name.equals("CATEGORY", ignoreCase = true)) {
                                        if (f.value.equals("TEAM", ignoreCase = true)) {
                                            log("EVENT TEAM : $f")
                                            CacheTeamSummary.setHasToRefresh(12L)
                                            requeterGetTeamSummary()
                                        } else if(f.value.equals("INTERCLUBS", ignoreCase = true)) {
                                            CacheTeamSummary.setHasToRefresh(38L)
                                            requeterGetTeamSummary()
                                        }
                                        // support Chat msg tournoi par equipe
                                        else if (f.value.equals("CHAT_MESSAGE", ignoreCase = true)) {
                                            // Parse failures in the event data are swallowed, so a
                                            // bad chat payload leaves the badge unchanged.
                                            try {
                                                val message = CommunicatorJSON.parseAnswer(
                                                    f.data,
                                                    object : TypeReference<ChatMessage>() {}
                                                )
                                                if (null != message && null != message.chatroomID) {
                                                    // Only unread messages in the category-12 team
                                                    // chatroom that were written by someone else add one
                                                    // to the cached unread count. Messages with no
                                                    // author count too.
                                                    if (message.chatroomID == CacheTeamSummary.get(12L).chatroomID && !message.read && (message.author == null || message.author.playerID != CurrentSession.getPlayerInfo().playerID)) {
                                                        val teamSum = CacheTeamSummary.get(
                                                            12L
                                                        )
                                                        teamSum.nbMessages++
                                                        updateBadgeBoutonMessagerie(teamSum.nbMessages)
                                                    }
                                                }
                                            } catch (ignore: Exception) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // When a chat message is marked read and the answer's chatroomID matches the
                    // team chatroom, the badge is cleared to 0. The cached count itself is not
                    // changed here.
                    INTERNAL_MESSAGES.SET_CHAT_MESSAGE_READ -> {
                        val chatResponse: SetChatMessageReadResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            msg.data.getSerializable("RSP", SetChatMessageReadResponse::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            msg.data.getSerializable("RSP") as? SetChatMessageReadResponse
                        }

                        val messageChatroomId =
                            msg.data.getString("chatroomID")
                        val teamSum = CacheTeamSummary.get(mCategory)
                        if (chatResponse != null && teamSum != null && teamSum.chatroomID != null && teamSum.chatroomID == messageChatroomId) {
                            updateBadgeBoutonMessagerie(0)
                        }
                    }

                    // A non-null answer is kept for configuration changes and drawn right away.
                    INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                        val archivesResp: GetTournamentArchivesResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            msg.data.getSerializable("RSP", GetTournamentArchivesResponse::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            msg.data.getSerializable("RSP") as? GetTournamentArchivesResponse
                        }
                        if( archivesResp != null) {
                            archivesResponse = archivesResp
                            onGetTournamentArchivesResponse(archivesResp)
                        }
                    }

                    INTERNAL_MESSAGES.GET_CHATROOM_IN_MYTEAM -> {
                        val chatroomResponse: GetChatroomWithPlayerResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            msg.data.getSerializable("RSP", GetChatroomWithPlayerResponse::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            msg.data.getSerializable("RSP") as? GetChatroomWithPlayerResponse
                        }

                            // The conversation opens full screen only when the answer holds a
                            // chatroom. Otherwise the click has no visible effect.
                            if(chatroomResponse?.getChatroom() != null) {
                                val parent = getParent()
                                val args = Bundle()
                                args.putSerializable("chatroom", chatroomResponse.getChatroom())
                                args.putBoolean("isFullScreen", true)
                                parent?.switchContent(SCREEN.CHAT_ROOM_CONVERSATION, args)
                            }
                    }
                    else -> {}
                }
            }
    }
}
