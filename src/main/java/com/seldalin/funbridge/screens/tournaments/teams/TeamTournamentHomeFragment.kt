/*
 * Shows the team-tournament home screen for a player who has no team: the number of existing
 * teams, a badge of pending invitations, an optional rankings entry, and links to create a team,
 * join one, manage invitations or see rankings. On resume the fragment registers with the parent
 * activity's handler. It then either requests a fresh team summary or reuses the cached one. The
 * response comes back through onHandle, is stored in CacheTeamSummary under key 12L, and is drawn
 * by onGetTeamSummary. If the summary shows the player already belongs to a team, this screen is
 * replaced by the my-team screen, and incoming TEAM events force a new request.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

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
import com.seldalin.funbridge.responses.GetEventsResponse
import com.seldalin.funbridge.responses.GetTeamSummaryResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaRegular

class TeamTournamentHomeFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {

    // region Views

    private lateinit var joinTeamContainer: LinearLayout
    private lateinit var createTeamCv: CardView
    private lateinit var manageTeamInviteContainer: LinearLayout
    private lateinit var rankingsContainer: LinearLayout
    private lateinit var subHeaderTv: NexaBold
    private lateinit var manageTeamInviteBadge: NexaRegular
    private lateinit var manageTeamInviteSeparator: View
    // endregion

    // region Fragment lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is kept in global because initView and onGetTeamSummary find every
        // view through it; attachToRoot is false because the fragment framework adds the returned
        // view itself.
        global = inflater.inflate(R.layout.fragment_team_tournament_home, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Before the view exists there is nothing to rebuild, so the method returns early.
        val parent = view as ViewGroup? ?: return
        // The layout is inflated again so configuration-specific resources apply. initView must
        // then rebind the lateinit fields to the new views before onGetTeamSummary redraws them
        // from the cache, with no network call.
        parent.removeAllViewsInLayout()
        global = layoutInflater.inflate(R.layout.fragment_team_tournament_home, parent, false)
        parent.addView(global)
        initView()
        onGetTeamSummary()
    }

    override fun onResume() {
        super.onResume()
        // Registering before the request lets the response message reach onHandle; it is paired
        // with unregisterHandleListener in onPause.
        parent.registerHandleListener(this)
        requeterGetTeamSummary()
    }

    override fun onPause() {
        super.onPause()
        parent.unregisterHandleListener(this)
    }

    // endregion

    // region FunBridgeFragment methods

    override fun refreshParentState() {
        (parent as? MenusActivity)?.run {
            // These toolbar settings are applied only when the parent is a MenusActivity; any
            // other parent is left untouched.
            setBackTextVisible(true)
            setHamburgerVisible(true)
            setBack(true)
            setHamburgerBlack(false)
            setHome(true)
            set_currentTab(SCREEN.EQUIPES_HOME)
        }
    }

    // endregion

    // region Private

    /** Init views
     */
    private fun initView() {
        // Every lateinit view field is assigned here, so initView has to run before
        // onGetTeamSummary touches them.
        subHeaderTv = global.findViewById(R.id.team_tournament_home_sub_header_tv)
        createTeamCv = global.findViewById(R.id.team_tournament_home_create_team_cv)
        joinTeamContainer = global.findViewById(R.id.team_tournament_home_join_team_container)
        manageTeamInviteContainer = global.findViewById(R.id.team_tournament_home_manage_team_invite_container)
        manageTeamInviteBadge = global.findViewById(R.id.team_tournament_home_manage_team_invite_badge)
        manageTeamInviteSeparator = global.findViewById(R.id.team_tournament_home_manage_team_invite_separator)
        rankingsContainer = global.findViewById(R.id.team_tournament_home_rankings_container)


        // REGISTER EVENT
        createTeamCv.setOnClickListener {
            parent?.switchContent(SCREEN.EQUIPES_CREER_EQUIPE, Bundle())
        }
        joinTeamContainer.setOnClickListener {
            // The team list screen is opened with searchMode set to true, unlike the other
            // destinations, which get an empty Bundle.
            parent?.switchContent(SCREEN.EQUIPES_LISTER_EQUIPES, Bundle().apply { putBoolean("searchMode", true) })
        }
        manageTeamInviteContainer.setOnClickListener {
            parent?.switchContent(SCREEN.EQUIPES_MES_INVITATIONS, Bundle())
        }
        rankingsContainer.setOnClickListener {
            parent?.switchContent(SCREEN.EQUIPES_CLASSEMENTS, Bundle())
        }
    }

    @Suppress("DEPRECATION")
    private fun onGetTeamSummary() {
        // Key 12L is the same key used by every CacheTeamSummary call in this fragment: get,
        // refresh, hasToRefresh, setHasToRefresh and lastRefresh.
        val teamSummary = CacheTeamSummary.get(12L)
        if (teamSummary.team == null) {
            subHeaderTv.setText(getString(R.string.numberOfExistingTeams, teamSummary.nbTeams.toString()))
            if (teamSummary.nbRequests > 0) {
                manageTeamInviteBadge.show()
                // The badge is capped at two digits: 5 shows "5", 99 shows "99", and 100 or more
                // shows "99+".
                manageTeamInviteBadge.text = when {
                    teamSummary.nbRequests < 100 -> "${teamSummary.nbRequests}"
                    else -> "99+"
                }
            } else {
                manageTeamInviteBadge.hide()
            }

            // The rankings entry and its separator appear only when a period is set and the
            // championship has started.
            if (teamSummary.period != null && teamSummary.championshipStarted) {
                manageTeamInviteSeparator.show()
                rankingsContainer.show()
            } else {
                manageTeamInviteSeparator.hide()
                rankingsContainer.hide()
            }
        } else {
            // Si on est dans une equipe on supprime cet écran et on ouvre l'écran Mon Equipe
            global.post {
                if(isAdded) {
                    parent?.onBackPressed(true)
                    parent?.switchContent(SCREEN.EQUIPES_MON_EQUIPE, Bundle())
                }
            }
        }
    }

    /** refresh team summary
     */
    private fun requeterGetTeamSummary() {
        // A request is sent when the cache is flagged or older than 10 seconds. For example, a
        // last refresh 12000 ms ago triggers a request, while one 4000 ms ago with no flag reuses
        // the cache. The splash started here is hidden in onHandle.
        if(CacheTeamSummary.hasToRefresh(12L) || (System.currentTimeMillis() - CacheTeamSummary.lastRefresh(12L)) > 10000L) {
            // On lance la requête
            splashON()
            val data = Bundle()
            data.putString("sessionId", CurrentSession.getSessionID())
            // The result is posted to parent.handler tagged with GET_TEAM_SUMMARY, which onHandle
            // matches to decode the response.
            val communicator = Communicator(false, data, parent.handler, URL.Url.GETTEAMSUMMARY, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, activity, object : TypeReference<FbResponse<GetTeamSummaryResponse>>() {})
            communicator.start()
        }
        else {
            onGetTeamSummary()
        }
    }

    // endregion

    // region OnHandleListener
    @Suppress("DEPRECATION")
    override fun onHandle(msg: Message) {
        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so senders must use a
        // valid ordinal.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_TEAM_SUMMARY -> {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", GetTeamSummaryResponse::class.java) else msg.data.getSerializable("RSP") as? GetTeamSummaryResponse)?.let {
                    CacheTeamSummary.refresh(it, 12L)
                    onGetTeamSummary()
                }
                // The splash is hidden whether or not a response was decoded, balancing splashON
                // in requeterGetTeamSummary.
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_EVENTS -> {
                val rsp: GetEventsResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) msg.data.getSerializable("RSP", GetEventsResponse::class.java) else msg.data.getSerializable("RSP") as? GetEventsResponse
                if (rsp?.listEvent != null && rsp.listEvent.isNotEmpty()) {
                    // An event without fields is skipped; the later events are still checked.
                    search@ for (evt in rsp.listEvent) {
                        if (evt.fields == null)
                            continue@search
                        else {
                            for (field in evt.fields) {
                                // Name and value are compared ignoring case. Every matching field,
                                // even several in one event, flags the cache and calls
                                // requeterGetTeamSummary again.
                                if (field.name.equals("CATEGORY", ignoreCase = true) && field.value.equals("TEAM", ignoreCase = true)) {
                                    log("EVENT TEAM : $field")
                                    CacheTeamSummary.setHasToRefresh(12L)
                                    requeterGetTeamSummary()
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    // endregion
}
