package com.seldalin.funbridge.screens.tournaments.teams;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;

/**
 * Entry screen for team tournaments: a player with no team sees create, join and invitation
 * options, and a player with a team is sent to their team screen.
 */
public class TeamTournamentHome extends FunBridgeFragment  implements FunBridgeActivity.OnHandleListener {

    private View btnClassements;
    private View btnClassementsSeparator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        global = inflater.inflate(R.layout.equipes_home,container,false);

        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpForAncre("team_tournament");
            }
        });

        btnClassementsSeparator = global.findViewById(R.id.equipes_home_btn_classement_separateur);
        btnClassements = global.findViewById(R.id.equipes_home_btn_classement);

        // The rankings button stays hidden until a summary shows a period set and the championship
        // started.
        btnClassementsSeparator.setVisibility(View.GONE);
        btnClassements.setVisibility(View.GONE);


        return global;
    }

    @Override
    public void onResume(){
        super.onResume();
        getParent().registerHandleListener(this);
        requeterGetTeamSummary();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity activity = ((MenusActivity)getParent());
            activity.setBackTextVisible(false);
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(true);
            activity.setHome(true);
            activity.set_currentTab(SCREEN.EQUIPES_HOME);
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        getParent().unregisterHandleListener(this);
    }
    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onHandle(Message msg) {
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_TEAM_SUMMARY:
                GetTeamSummaryResponse tsRsp = (GetTeamSummaryResponse)msg.getData().getSerializable("RSP");
                if (tsRsp != null) {
                    // The response is stored in the cache under key 12 before being drawn, because
                    // onGetTeamSummary reads from the cache and not from the message.
                    CacheTeamSummary.refresh(tsRsp, 12L);
                    onGetTeamSummary();
                }
                splashOFF();
                break;

            case GET_EVENTS:
                GetEventsResponse gerRsp =  (GetEventsResponse)msg.getData().getSerializable("RSP");
                // Events are read only for a CATEGORY field equal to TEAM, which is the signal
                // that the team summary has changed.
                if ((gerRsp != null) && (gerRsp.listEvent != null) && (!gerRsp.listEvent.isEmpty())) {
                    for (Event event : gerRsp.listEvent) {
                        if (event.fields == null) {
                            // An event without fields ends the whole loop, so later events in the
                            // same response are not examined.
                            break;
                        }
                        for (EventField ef : event.fields) {
                            if (ef.name.equalsIgnoreCase("CATEGORY") && ef.value.equalsIgnoreCase("TEAM")) {
                                log("EVENT TEAM : "+ef);
                                CacheTeamSummary.setHasToRefresh(12L);
                                // Each matching field starts a new summary request; the cache is
                                // marked stale first so the request is not skipped by the
                                // 10-second rule.
                                requeterGetTeamSummary();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Expects the cache for key 12 to hold a summary; it is called only after a successful fetch
     * or when the cache is fresh.
     */
    private void onGetTeamSummary() {
        GetTeamSummaryResponse tsRsp = CacheTeamSummary.get(12L);

        if (tsRsp.team == null) {
            // On affiche l'écran invitation à créer une équipe ou en rejoindre une
            String nbTeams = tsRsp.nbTeams + "";
            ((TextView) global.findViewById(R.id.equipes_nb_teams)).setText(nbTeams);

            // Nombre d'invitations
            View badge = global.findViewById(R.id.equipes_home_badge_invitations);
            TextView texteBadge = (TextView) global.findViewById(R.id.equipes_home_texte_badge_invitations);

            if (tsRsp.nbRequests > 0) {
                badge.setVisibility(View.VISIBLE);
                // The badge shows counts up to 99 as numbers; 100 or more shows "99+".
                texteBadge.setText(tsRsp.nbRequests < 100 ? (tsRsp.nbRequests + "") : "99+");
            } else {
                badge.setVisibility(View.GONE);
            }

            // Ouvrir l'écran de création d'équipe
            global.findViewById(R.id.equipes_home_btn_creer_equipe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FunBridgeActivity activity = getParent();
                    if (activity != null) {
                        activity.switchContent(SCREEN.EQUIPES_CREER_EQUIPE, new Bundle());
                    }
                }
            });

            // Ouvrir l'écran de recherche d'une équipe
            global.findViewById(R.id.equipes_home_btn_rejoindre_equipe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FunBridgeActivity activity = getParent();
                    if (activity != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("searchMode", true);
                        activity.switchContent(SCREEN.EQUIPES_LISTER_EQUIPES, bundle);
                    }
                }
            });

            // Ouvrir l'écran de gestion des invitations
            global.findViewById(R.id.equipes_home_btn_gerer_mes_invitations).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FunBridgeActivity activity = getParent();
                    if (activity != null) {
                        activity.switchContent(SCREEN.EQUIPES_MES_INVITATIONS, new Bundle());
                    }
                }
            });

            // Ouvrir l'écran des classments des équipes
            if ((tsRsp.period != null) && (tsRsp.championshipStarted)) {
                btnClassements.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ouvrirEcranClassementsEquipes();
                    }
                });

                btnClassementsSeparator.setVisibility(View.VISIBLE);
                btnClassements.setVisibility(View.VISIBLE);
            } else {
                btnClassementsSeparator.setVisibility(View.GONE);
                btnClassements.setVisibility(View.GONE);
                // The listener is removed along with the button, so a view hidden after an earlier
                // summary cannot still open the rankings.
                btnClassements.setOnClickListener(null);
            }
        } else {
            // Navigation is posted to run after the current handling, and isAdded stops it if the
            // fragment has been detached by then.
            global.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        FunBridgeActivity activity = getParent();
                        if (activity != null) {
                            // This screen is popped before the team screen opens, so going back
                            // from the team screen does not return here.
                            activity.onBackPressed(true);
                            activity.switchContent(SCREEN.EQUIPES_MON_EQUIPE, new Bundle());
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches only when the cache is marked stale or more than 10000 ms old: a summary fetched 4 s
     * ago is redrawn from the cache without a network call.
     */
    private void requeterGetTeamSummary() {
        if (CacheTeamSummary.hasToRefresh(12L) ||
                (System.currentTimeMillis() - CacheTeamSummary.lastRefresh(12L) > 10000)) {
            splashON();
            Bundle param = new Bundle();
            param.putString("sessionId", CurrentSession.getSessionID());
            final Communicator<GetTeamSummaryResponse> wsThread = new Communicator<>(false,
                    param, getParent().getHandler(),
                    URL.Url.GETTEAMSUMMARY,
                    INTERNAL_MESSAGES.GET_TEAM_SUMMARY,
                    getActivity(),
                    new TypeReference<FbResponse<GetTeamSummaryResponse>>(){});
            wsThread.start();
        } else {
            onGetTeamSummary();
        }
    }

    private void ouvrirEcranClassementsEquipes() {
        FunBridgeActivity activity = getParent();
        if (activity != null) {
            activity.switchContent(SCREEN.EQUIPES_CLASSEMENTS, new Bundle());
        }
    }
}
