/*
 * Shows the team captain a screen to manage their team and its line-up, for both the regular team
 * category and the interclub category (38). The team summary comes either from CacheTeamSummary or
 * from a Communicator request. Each request's reply goes to parent.handler, which passes it to
 * onHandle by its INTERNAL_MESSAGES value. onHandle then updates the cache and re-renders, or
 * leaves the screen. mCategory chooses the cache key, the endpoints and the layout branch.
 * isCompoModified and canQuitScreen link the composition editor to the validate button and to back
 * navigation. onResume must register the handle listener before any request, and onPause removes
 * it.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.cache.CacheTeamSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.ChangeCaptainResponse
import com.seldalin.funbridge.responses.ChangeCompositionResponse
import com.seldalin.funbridge.responses.DeleteTeamResponse
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetEventsResponse
import com.seldalin.funbridge.responses.GetTeamSummaryResponse
import com.seldalin.funbridge.responses.RemovePlayerResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.teams.dialog.TeamTournamentManageMyTeamDialogFragment
import com.seldalin.funbridge.screens.tournaments.teams.dialog.TeamTournamentTransfertLeadershipDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaRegular
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.viewutils.text.NexaXBoldButton
import com.seldalin.funbridge.viewutils.tournaments.teams.ManageMyTeamView
import com.seldalin.funbridge.webservices.Event
import com.seldalin.funbridge.webservices.EventField
import com.seldalin.funbridge.webservices.FormattedTeamPlayerComposition
import com.seldalin.funbridge.webservices.TeamPlayer
import java.util.Locale

/**
 * Serves both as the activity's handle listener and as ManageMyTeamView's listener. Network
 * replies and composition events (exclude, show player, modified) therefore both arrive in this
 * class and change the same state.
 */
class TeamTournamentManageMyTeamFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, ManageMyTeamView.ManageMyTeamViewListener {
    /**
     * Stays 0 until onViewCreated reads the arguments. Every cache lookup, URL choice and header
     * branch uses it, apart from the header and event paths that use the fixed key 12.
     */
    private var mCategory = 0L
    private lateinit var headerView: HeaderView
    private lateinit var subHeaderTv: NexaBold
    private lateinit var shortcutContainer: MaterialCardView
    private lateinit var subHeaderDivisionIv: ImageView
    private lateinit var subHeaderFlagIv: ImageView
    private lateinit var searchUserContainer: LinearLayout
    private lateinit var searchUserIv: ImageView
    private lateinit var searchUserTv: NexaXBold
    private lateinit var searchUserArrowIv: ImageView
    private lateinit var editDescriptionContainer: LinearLayout
    private lateinit var manageInvitesContainer: LinearLayout
    private lateinit var manageInvitesBadge: NexaRegular
    private lateinit var manageMyTeamView: ManageMyTeamView
    private lateinit var transfertLeadershipBtn: NexaXBoldButton
    private lateinit var dissolveTeamBtn: NexaBoldButton
    private lateinit var validBtnShadow: View
    private lateinit var validBtnContainer: ConstraintLayout
    private lateinit var validBtn: LinearLayoutButton

    /**
     * True only while the edited line-up differs from the original in at least one substitute
     * flag. It controls whether the validate button and its shadow are shown.
     */
    private var isCompoModified = false
    /**
     * When true, onBackPressed lets the parent navigate. onCompositionModified clears it whenever
     * a real change exists. A successful save or a confirmed discard sets it back to true.
     */
    private var canQuitScreen = true

    /**
     * Category 38 is the only one treated as interclub. Endpoints, header layout and the available
     * controls all branch on this result.
     */
    private fun isInterclub(): Boolean {
        return mCategory == 38L
    }

    /**
     * Keeps the inflated root in global. initView looks up every view from it, and the posted back
     * navigations run through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        global = inflater.inflate(R.layout.fragment_team_tournament_manage_my_team, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: arguments with no "categoryID" key give 12. A null arguments bundle leaves
        // mCategory at 0.
        if (arguments != null) mCategory = requireArguments().getLong("categoryID", 12L)
        initView()
    }

    /**
     * Re-inflates the layout inside the current root so the new configuration's resources apply.
     * initView must run first because onGetTeamSummaryResponse writes to the newly bound views.
     * The screen is rebuilt from the cache alone, with no request. The composition view therefore
     * shows the cached players again, and isCompoModified is reset.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val container = view as ViewGroup?
        if (container != null) {
            container.removeAllViewsInLayout()
            global = layoutInflater.inflate(R.layout.fragment_team_tournament_manage_my_team, container, false)
            container.addView(global)
            initView()
            onGetTeamSummaryResponse()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering before callTeamSummary lets the summary reply reach onHandle. Because this
        // runs on every resume, coming back from the search, invitation or edit screens reloads
        // the team whenever the cache asks for a refresh.
        parent.registerHandleListener(this)
        callTeamSummary()
    }

    override fun onPause() {
        super.onPause()
        // Once unregistered, replies that arrive while paused are no longer handled here.
        parent.unregisterHandleListener(this)
    }

    /**
     * Only a MenusActivity parent gets its back, hamburger, home and tab state set. With any other
     * parent this does nothing.
     */
    override fun refreshParentState() {
        val activity = parent
        if (activity is MenusActivity) {
            activity.setBackTextVisible(true)
            activity.setHamburgerVisible(true)
            activity.setBack(true)
            activity.setHamburgerBlack(false)
            activity.setHome(true)
            activity.set_currentTab(SCREEN.EQUIPES_MANAGER)
        }
    }

    /**
     * Returning true consumes the back press. If canQuitScreen is true, it returns false and the
     * parent navigates. If a change is pending, it shows a confirmation and consumes the press.
     * "Yes" sets canQuitScreen first and then posts parent.onBackPressed, so that second pass
     * returns false and the screen really leaves. "No" keeps the screen and the edits.
     */
    override fun onBackPressed(): Boolean {
        if (canQuitScreen) return false
        if (isCompoModified) {
            Utils.popupDialog(activity as Activity, getString(R.string.Warning), getString(R.string.teamChangesNotSaved), getString(R.string.Yes),
                {
                    canQuitScreen = true
                    global.post { parent.onBackPressed() }
                }, getString(R.string.No), null)
            return true
        }
        return false
    }

    /**
     * The lateinit fields must be rebound after every inflation, because they point into the
     * current global. The method ends with setHeader, which reads the cached summary.
     */
    private fun initView() {
        headerView = global.findViewById(R.id.team_tournament_manage_my_team_header)

        subHeaderDivisionIv = global.findViewById(R.id.team_tournament_manage_my_team_sub_header_division_iv)
        subHeaderTv = global.findViewById(R.id.team_tournament_manage_my_team_sub_header_tv)
        subHeaderFlagIv = global.findViewById(R.id.team_tournament_manage_my_team_sub_header_flag_iv)

        shortcutContainer = global.findViewById(R.id.team_tournament_manage_my_team_shortcut_container)

        searchUserContainer = global.findViewById(R.id.team_tournament_manage_my_team_search_user_container)
        searchUserIv = global.findViewById(R.id.team_tournament_manage_my_team_search_user_iv)
        searchUserTv = global.findViewById(R.id.team_tournament_manage_my_team_search_user_tv)
        searchUserArrowIv = global.findViewById(R.id.team_tournament_manage_my_team_search_user_arrow_iv)
        editDescriptionContainer = global.findViewById(R.id.team_tournament_manage_my_team_edit_desc_container)
        manageInvitesContainer = global.findViewById(R.id.team_tournament_manage_my_team_invites_container)
        manageInvitesBadge = global.findViewById(R.id.team_tournament_manage_my_team_invites_badge)
        manageMyTeamView = global.findViewById(R.id.team_tournament_manage_my_team_view)

        transfertLeadershipBtn = global.findViewById(R.id.team_tournament_manage_my_team_transfert_leadership_btn)
        dissolveTeamBtn = global.findViewById(R.id.team_tournament_manage_my_team_dissolve_team_btn)

        validBtnShadow = global.findViewById(R.id.team_tournament_manage_my_team_btn_shadow)
        validBtnContainer = global.findViewById(R.id.team_tournament_manage_my_team_btn_container)
        validBtn = global.findViewById(R.id.team_tournament_manage_my_team_btn)
        setHeader()
    }

    /**
     * The interclub branch builds "name - Division X" and hides the division and flag icons. The
     * other branch shows "team : name" with a division icon and a flag, and reads the cache entry
     * under the fixed key 12. Example: name "Aces" with division "ELITE" gives "Aces - " + the
     * Division string + " Elite".
     */
    private fun setHeader() {
        if (isInterclub()) {
            // If the home item is null, headerView is left as inflated, without initView.
            val homeItem = Utils.getHomeItem(CurrentSession.home, 49)
            if (homeItem != null) headerView.initView(homeItem, false)
            val teamSummary = CacheTeamSummary.get(mCategory)
            val team = teamSummary.team
            val title = StringBuilder()
            // The name and its " - " separator are added only for a non-empty name, so an unnamed
            // team shows just the division part.
            if (team.name?.isNotEmpty() == true) {
                title.append(team.name).append(" - ")
            }
            // Capitalises the division for display. Example: "ELITE" becomes "Elite". Nothing is
            // shown for a missing or empty division.
            if (!team.division.isNullOrEmpty()) {
                title.append(getString(R.string.Division)).append(" ").append(
                    team.division.substring(0, 1).uppercase(Locale.getDefault())
                            + (team.division.substring(1).lowercase(Locale.getDefault()))
                )
            }
            subHeaderTv.text = title
            subHeaderDivisionIv.hide()
            subHeaderFlagIv.hide()
        } else {
            val teamSummary = CacheTeamSummary.get(12L)
            val team = teamSummary.team
            val title = getString(R.string.team) + " : " + team.name
            subHeaderTv.text = title
            subHeaderDivisionIv.setImageResource(Utils.getTeamDivisionResID(team.division))
            CacheDrapeau.loadBitmap(context, team.countryCode, subHeaderFlagIv)
        }
    }

    /**
     * Both paths end in onGetTeamSummaryResponse. When a refresh is needed, the splash stays on
     * until the GET_TEAM_SUMMARY reply refreshes the cache and renders. Otherwise the screen
     * renders straight from the cache.
     */
    private fun callTeamSummary() {
        if (CacheTeamSummary.hasToRefresh(mCategory)) {
            splashON()
            val param = Bundle()
            param.putString("sessionId", CurrentSession.getSessionID())
            val url =
                if (isInterclub()) URL.Url.GETINTERCLUBSSUMMARY
                else URL.Url.GETTEAMSUMMARY
            val comUser = Communicator(
                false, param, parent.handler, url, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, activity as Context,
                object : TypeReference<FbResponse<GetTeamSummaryResponse>>() {})
            comUser.start()
        } else {
            onGetTeamSummaryResponse()
        }
    }

    /**
     * Sends every player's ID together with their substitute flag, not only the changed ones. The
     * splash stays on until the CHANGE_COMPOSITION branch of onHandle turns it off.
     */
    private fun changeComposition(composition: ArrayList<FormattedTeamPlayerComposition>) {
        splashON()
        val param = Bundle()
        param.putString("sessionId", CurrentSession.getSessionID())
        param.putSerializable("players", composition)
        val url =
            if (isInterclub()) URL.Url.CHANGEINTERCLUBCOMPOSITION
            else URL.Url.CHANGECOMPOSITION
        val comUser = Communicator(
            false, param, parent.handler, url, INTERNAL_MESSAGES.CHANGE_COMPOSITION, activity as Context,
            object : TypeReference<FbResponse<ChangeCompositionResponse>>() {})
        comUser.start()
    }

    /**
     * Re-renders the whole screen from the cached summary. If there is no team, or no captain's
     * playerID matches the current player, it shows an error and posts a back navigation, and
     * nothing below runs.
     */
    private fun onGetTeamSummaryResponse() {
        val teamSummary = CacheTeamSummary.get(mCategory)
        val team = teamSummary.team
        if (team == null) {
            Utils.popupInfo(activity as Activity, getString(R.string.errorHasOccured))
            global.post { parent.onBackPressed() }
            return
        }
        // check if the player has the rights to access the composition
        val isCapitaine = team.players.any { it.captain && it.playerID == CurrentSession.getPlayerInfo().playerID }
        if (!isCapitaine) {
            Utils.popupInfo(activity as Activity, getString(R.string.errorHasOccured))
            global.post { parent.onBackPressed() }
            return
        }

        if (isInterclub()) {
            // pas d'invitation en interclub
            shortcutContainer.hide()
            // pas de suppression d'équipe en interclub
            dissolveTeamBtn.hide()
        } else {
            val ctx = requireContext()
            // With fewer than 6 players, the search row is blue800 and tapping it opens player
            // search. With 6 or more, it is neutral200 and taps are ignored. Example: 5 players
            // lets you search, 6 players does not.
            searchUserIv.setColorFilter(
                ContextCompat.getColor(ctx, if (team.players.size < 6) R.color.blue800 else R.color.neutral200),
                PorterDuff.Mode.SRC_IN
            )
            searchUserTv.setTextColor(Utils.getColor(ctx, if (team.players.size < 6) R.color.blue800 else R.color.neutral200))
            searchUserArrowIv.setColorFilter(
                ContextCompat.getColor(ctx, if (team.players.size < 6) R.color.blue800 else R.color.neutral200),
                PorterDuff.Mode.SRC_IN
            )
            // The lambda keeps the team from this render. Each re-render replaces the listener, so
            // it sees the latest cached list.
            searchUserContainer.setOnClickListener {
                if (team.players.size < 6) {
                    openSearchPlayerScreen()
                }
            }
            editDescriptionContainer.setOnClickListener {
                ouvrirEcranEditerDescription()
            }

            manageInvitesContainer.setOnClickListener {
                val bundle = Bundle()
                bundle.putBoolean("isFromResults", true)
                parent?.switchContent(SCREEN.EQUIPES_MES_INVITATIONS, bundle)
            }
            val nbRequests = teamSummary.nbRequests
            manageInvitesBadge.visibility = if (nbRequests > 0) View.VISIBLE else View.GONE
            // Example: 0 requests hides the badge, 42 shows "42" and 150 shows "99+".
            manageInvitesBadge.text = if (nbRequests > 99) "99+" else "$nbRequests"

            // OR-ing in the underline flag keeps the existing paint flags. Repeating it on a
            // re-render changes nothing.
            dissolveTeamBtn.paintFlags = dissolveTeamBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            dissolveTeamBtn.setOnClickListener { dissolveTeam() }
        }
        // Leadership can only go to another member, so the button shows only when there is more
        // than one player.
        transfertLeadershipBtn.visibility = if (team.players.size > 1) View.VISIBLE else View.GONE

        transfertLeadershipBtn.setOnClickListener {
            // The player picked in the dialog is passed to changeCaptain. The CHANGE_CAPTAIN reply
            // then closes the screen on success.
            val dialog = TeamTournamentTransfertLeadershipDialogFragment.newInstance(team)
            dialog.setListener(object : TeamTournamentTransfertLeadershipDialogFragment.TeamTournamentTransfertLeadershipDialogListener {
                override fun onSelectPlayer(playerChoose: TeamPlayer) {
                    changeCaptain(playerChoose)
                }
            })
            dialog.show(childFragmentManager, "TeamTournamentTransfertLeadershipDialogFragment")
        }

        // Rebuilds the editor from the cached players. The view keeps the original list and the
        // edited list that onCompositionModified and validerCompoPressed compare.
        manageMyTeamView.initView(mCategory, team.players, isInterclub(), requireActivity(), this)
        validBtn.setOnClickListener {
            validerCompoPressed()
        }
        // Just after a rebuild the editor matches the server data, so the flag is cleared and the
        // validate button hides.
        isCompoModified = false
        validBtnVisibility()
    }

    /**
     * The shadow and the button container are always shown or hidden together.
     */
    private fun validBtnVisibility() {
        validBtnShadow.visibility = if (isCompoModified) View.VISIBLE else View.GONE
        validBtnContainer.visibility = if (isCompoModified) View.VISIBLE else View.GONE
    }

    /**
     * Nothing happens, with no message, if the list has fewer players than the maximum number of
     * starters. Otherwise the number of non-substitutes must equal that maximum exactly. Example:
     * with a maximum of 4 and 6 players, 3 starters show the select4Titulaires popup, while 4
     * starters send all 6 entries.
     */
    private fun validerCompoPressed() {
        val myTeamList = manageMyTeamView.getMyTeamList()
        myTeamList.let { team ->
            if (team.size >= CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory)) {
                val titulaires = team.filter { !it.substitute }
                if (titulaires.size != CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory)) {
                    Utils.popupInfo(activity as Activity, getString(R.string.select4Titulaires))
                } else {
                    val communicatorPlayers = team.map { FormattedTeamPlayerComposition(it.playerID, it.substitute) }
                    changeComposition(ArrayList(communicatorPlayers))
                }
            }
        }
    }

    // -------------------------
    // Other screens navigation calls
    // -------------------------

    private fun openSearchPlayerScreen() {
        // The search screen is opened with an empty bundle.
        parent.switchContent(SCREEN.EQUIPES_RECH_JOUEURS, Bundle())
    }

    /**
     * Internal so the leadership dialog's listener can call it. The chosen playerID is sent, and
     * the CHANGE_CAPTAIN branch of onHandle handles the reply.
     */
    internal fun changeCaptain(playerChoose: TeamPlayer) {
        splashON()
        val param = Bundle()
        param.putString("sessionId", CurrentSession.getSessionID())
        param.putLong("playerID", playerChoose.playerID)
        val url =
            if (isInterclub()) URL.Url.CHANGEINTERCLUBCAPTAIN
            else URL.Url.CHANGECAPTAIN
        val comUser = Communicator(
            false, param, parent.handler, url, INTERNAL_MESSAGES.CHANGE_CAPTAIN, activity as Context,
            object : TypeReference<FbResponse<ChangeCaptainResponse>>() {
            })
        comUser.start()
    }

    /**
     * Opens the create-team screen with allowToEdit set, and that screen is used here to edit the
     * description.
     */
    private fun ouvrirEcranEditerDescription() {
        val bundle = Bundle()
        bundle.putBoolean("allowToEdit", true)
        parent?.switchContent(SCREEN.EQUIPES_CREER_EQUIPE, bundle)
    }

    /**
     * Sends the ID and pseudo to REMOVEPLAYER in both categories, since this URL does not depend
     * on isInterclub. The reply is handled in the REMOVE_PLAYER branch.
     */
    private fun excludePlayer(playerID: Long,  playerPseudo: String) {
        splashON()
        val param = Bundle()
        param.putString("sessionId", CurrentSession.getSessionID())
        param.putLong("playerID", playerID)
        param.putString("pseudo", playerPseudo)

        val comUser = Communicator(
            false, param, parent.handler, URL.Url.REMOVEPLAYER, INTERNAL_MESSAGES.REMOVE_PLAYER,
            this.context, object : TypeReference<FbResponse<RemovePlayerResponse>>() {})
        comUser.start()
    }

    /**
     * Asks for confirmation first. Of the dialog's callbacks, only onClickDissolveTeam does
     * anything.
     */
    private fun dissolveTeam() {
        val dialog = TeamTournamentManageMyTeamDialogFragment.newInstance("DISSOLVE_TEAM_TYPE")
        dialog.setListener(object : TeamTournamentManageMyTeamDialogFragment.TeamTournamentManageMyTeamDialogListener {

            override fun onClickExcludePlayer(player: TeamPlayer) {
            }

            override fun onClickDissolveTeam() {
                deleteTeam()
            }

            override fun onClickExitTeam() {

            }
        })
        dialog.show(childFragmentManager, "TeamTournamentManageMyTeamDialogFragment")
    }

    /**
     * There is no interclub endpoint here. It can only be reached from the non-interclub branch,
     * because only that branch shows the dissolve button and gives it a listener.
     */
    private fun deleteTeam() {
        splashON()
        val param = Bundle()
        param.putString("sessionId", CurrentSession.getSessionID())
        val comUser = Communicator(
            false, param, parent.handler, URL.Url.DELETETEAM, INTERNAL_MESSAGES.DELETE_TEAM, this.context,
            object : TypeReference<FbResponse<DeleteTeamResponse>>() {}
        )
        comUser.start()
    }

    /**
     * Called by ManageMyTeamView. It shows a confirmation dialog for the given player, and only
     * onClickExcludePlayer continues, to the private overload with ID and pseudo.
     */
    override fun excludePlayer(teamPlayer: TeamPlayer) {
        val dialog = TeamTournamentManageMyTeamDialogFragment.newInstance("EXCLUDE_PLAYER_TYPE", teamPlayer)
        dialog.setListener(object : TeamTournamentManageMyTeamDialogFragment.TeamTournamentManageMyTeamDialogListener {
            override fun onClickExcludePlayer(player: TeamPlayer) {
                excludePlayer(player.playerID, player.pseudo)
            }

            override fun onClickDissolveTeam() {

            }

            override fun onClickExitTeam() {
            }

        })
        dialog.show(childFragmentManager, "TeamTournamentManageMyTeamDialogFragment")
    }

    /**
     * Passes the player's ID and pseudo on to ouvrirCarteDeVisite.
     */
    override fun showPLayer(teamPlayer: TeamPlayer) {
        ouvrirCarteDeVisite(teamPlayer.playerID, teamPlayer.pseudo)
    }

    /**
     * Each edited entry is matched by playerID against the original list, and only the substitute
     * flag is compared, not the order. Example: original A starter and B substitute, edited A
     * substitute and B starter, marks a change. Swapping them back clears it, hides the button and
     * lets back navigation proceed.
     */
    override fun onCompositionModified() {
        // On check que la nouvelle composition de l'équipe soit différente de la précédente
        val originalList = manageMyTeamView.getOriginalTeamList()
        val newList = manageMyTeamView.getMyTeamList()
        var compoModified = false
        newList.forEach {
            val match = originalList.first { original -> original.playerID == it.playerID }
            if (match.substitute != it.substitute) compoModified = true
        }

        isCompoModified = compoModified
        canQuitScreen = !compoModified
        validBtnVisibility()
    }

    /**
     * msg.what is used as an index into INTERNAL_MESSAGES.values(). Each branch reads the reply
     * stored under "RSP", using the typed getSerializable on Android 13 (TIRAMISU) and later and a
     * cast before that. Either way, a missing or wrongly typed reply comes out as null.
     */
    override fun onHandle(msg: Message) {
        val messageIntern = INTERNAL_MESSAGES.values()[msg.what]
        when (messageIntern) {
            INTERNAL_MESSAGES.GET_TEAM_SUMMARY -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetTeamSummaryResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetTeamSummaryResponse
                }
                if (response != null) {
                    CacheTeamSummary.refresh(response, mCategory)
                    onGetTeamSummaryResponse()
                }
                // Runs even when the response is null, so the splash started by callTeamSummary
                // always ends.
                splashOFF()
            }
            INTERNAL_MESSAGES.REMOVE_PLAYER -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", RemovePlayerResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? RemovePlayerResponse
                }
                splashOFF()
                if (response != null) {
                    // The cache is marked for refresh and the screen is left whether or not the
                    // removal succeeded. A false result adds an error popup.
                    CacheTeamSummary.setHasToRefresh(mCategory)
                    global.post { parent.onBackPressed() }
                    if (!response.result) {
                        Utils.popupInfo(activity as Activity, getString(R.string.errorHasOccured))
                    }
                }
            }
            INTERNAL_MESSAGES.DELETE_TEAM -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", DeleteTeamResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? DeleteTeamResponse
                }
                splashOFF()
                if (response != null) {
                    // Clears CacheTeamSummary instead of marking one category, then leaves the
                    // screen. A false result also shows an error.
                    CacheTeamSummary.clear()
                    global.post { parent.onBackPressed() }
                    if (!response.result) {
                        Utils.popupInfo(activity as Activity, getString(R.string.errorHasOccured))
                    }
                }
            }
            INTERNAL_MESSAGES.CHANGE_COMPOSITION -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", ChangeCompositionResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? ChangeCompositionResponse
                }
                splashOFF()
                if (response != null) {
                    if (response.result) {
                        // Marks the cache and refetches so the editor shows the composition saved
                        // on the server. Then both flags are reset and the validate button hides,
                        // so back navigation works again.
                        CacheTeamSummary.setHasToRefresh(mCategory)
                        callTeamSummary()
                        canQuitScreen = true
                        isCompoModified = false
                        validBtnVisibility()
                    } else {
                        // Joins the refused pseudos with the FBvirguleEspace separator into the
                        // warning text. Example: ["Ann", "Bob"] gives "Ann" + separator + "Bob",
                        // and one name gives just that name.
                        var listPlayer = ""
                        val sep = getString(R.string.FBvirguleEspace)
                        for (index in 0 until response.listPseudo.size) {
                            if (index != 0) {
                                listPlayer = listPlayer + sep
                            }
                            listPlayer = listPlayer + response.listPseudo[index]
                        }
                        Utils.popupInfo(activity as Activity, getString(R.string.teamChangeCompositionWarning, listPlayer))
                    }
                }
            }
            INTERNAL_MESSAGES.CHANGE_CAPTAIN -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", ChangeCaptainResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? ChangeCaptainResponse
                }
                splashOFF()
                if (response != null) {
                    if (response.result) {
                        // Finds the new captain's pseudo in the cached team before marking it for
                        // refresh. Then it leaves the screen and names that player in the popup.
                        val playerID = msg.data.getLong("playerID")
                        val teamSummary = CacheTeamSummary.get(mCategory)
                        val team = teamSummary.team
                        val player = team.players.first { it.playerID == playerID }
                        CacheTeamSummary.setHasToRefresh(mCategory)
                        global.post { parent.onBackPressed() }
                        Utils.popupInfo(activity as Activity, getString(R.string.teamLeaderShipTransfered, player.pseudo))
                    }
                }
            }
            INTERNAL_MESSAGES.GET_EVENTS -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetEventsResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? GetEventsResponse
                }
                // A null response, or an empty or null event list, is skipped.
                if (response != null && response.listEvent.isNullOrEmpty() == false) {
                    for (event: Event in response.listEvent) {
                        // an event without fields stops the processing of the remaining events
                        val fields = event.fields ?: break
                        fields.forEach { field: EventField ->
                            if (field.name.equals("CATEGORY", ignoreCase = true)) {
                                if (field.value.equals("TEAM", ignoreCase = true)) {
                                    log("EVENT TEAM : $field")
                                    CacheTeamSummary.setHasToRefresh(12L)
                                    callTeamSummary()
                                } else if (field.value.equals("INTERCLUBS", ignoreCase = true)) {
                                    CacheTeamSummary.setHasToRefresh(38L)
                                    callTeamSummary()
                                }
                            }
                        }
                    }
                }
            }
            else -> {

            }
        }
    }
}
