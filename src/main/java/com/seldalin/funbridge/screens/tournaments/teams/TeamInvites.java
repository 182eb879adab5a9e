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
import com.seldalin.funbridge.responses.AnswerRequestResponse;
import com.seldalin.funbridge.responses.CancelRequestResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.ListRequestsForTeamResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.TeamRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the team requests for the session in two sections: invitations received, which can be
 * accepted or refused, and requests sent, which can be cancelled.
 */
public class TeamInvites extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener{

    private ViewGroup layoutlistInvitationsRecues;
    private ViewGroup layoutlistInvitationsEnvoyees;

    private List<TeamRequest> listInvitationsRecues = new ArrayList<>();
    private List<TeamRequest> listInvitationsEnvoyees = new ArrayList<>();

    private ViewGroup container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        global = inflater.inflate(R.layout.equipes_team_invitations,container,false);
        this.container = container;

        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpForAncre("team_tournament");
            }
        });

        layoutlistInvitationsRecues = (ViewGroup)global.findViewById(R.id.equipes_team_invitations_list_invits_recues);
        layoutlistInvitationsEnvoyees = (ViewGroup)global.findViewById(R.id.equipes_team_invitations_list_invits_envoyees);

        return global;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The listener is registered in onResume but removed in onStop, so replies arriving
        // between pause and stop still reach this fragment.
        getParent().registerHandleListener(this);
        listRequestsForTeam();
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
            activity.setHome(false);
            activity.set_currentTab(SCREEN.EQUIPES_TEAM_INVITATIONS);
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

    /**
     * Shows the splash and starts a background request; the reply comes back through the parent's
     * handler as LIST_REQUEST_FOR_TEAM.
     */
    private void listRequestsForTeam(){
        splashON();
        Bundle param = new Bundle();
        param.putString("sessionId", CurrentSession.getSessionID());
        final Communicator<ListRequestsForTeamResponse> wsThread = new Communicator<>(false,
                param, getParent().getHandler(),
                URL.Url.LISTREQUESTFORTEAM,
                INTERNAL_MESSAGES.LIST_REQUEST_FOR_TEAM,
                getContext(),
                new TypeReference<FbResponse<ListRequestsForTeamResponse>>(){});
        wsThread.start();
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is read as an ordinal of INTERNAL_MESSAGES, so the Communicator must send the
        // enum's ordinal; reordering the enum changes which case handles each reply.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case LIST_REQUEST_FOR_TEAM:
                ListRequestsForTeamResponse response = (ListRequestsForTeamResponse)msg.getData().getSerializable("RSP");
                if (response != null) {
                    // Both lists are cleared before refilling so a reload replaces the previous
                    // contents instead of appending duplicates.
                    listInvitationsRecues.clear();
                    listInvitationsEnvoyees.clear();
                    // With a null request list the cleared lists are not redrawn, so the rows from
                    // the previous load stay on screen.
                    if (response.requests != null) {
                        for (TeamRequest teamRequest : response.requests) {
                            // Requests whose author is exactly "TEAM" were sent by the team and go
                            // to the sent list; any other author, including null, counts as an
                            // invitation received.
                            if ("TEAM".equals(teamRequest.author)) {
                                listInvitationsEnvoyees.add(teamRequest);
                            } else {
                                listInvitationsRecues.add(teamRequest);
                            }
                        }

                        updateListInvitationsRecues();
                        updateListInvitationsEnvoyees();
                    }
                }
                // The splash is turned off even when the response is null, so a failed load does
                // not leave the screen blocked.
                splashOFF();
                break;
            case ANSWER_REQUEST:
                AnswerRequestResponse aRrsp = (AnswerRequestResponse)msg.getData().getSerializable("RSP");
                splashOFF();
                if (aRrsp != null) {
                    // Only a successful answer triggers a reload; on failure the list stays as it
                    // was and the splash is already off.
                    if (aRrsp.result) {
                        listRequestsForTeam();
                    }
                }
                break;
            case CANCEL_REQUEST:
                CancelRequestResponse cRrsp = (CancelRequestResponse)msg.getData().getSerializable("RSP");
                if (cRrsp != null) {
                    if (cRrsp.result) {
                        listRequestsForTeam();
                    }
                }
                splashOFF();
                break;
        }
    }

    /**
     * Rebuilds every row from scratch, and the empty placeholder shows only when the list has no
     * entries.
     */
    private void updateListInvitationsRecues() {
        layoutlistInvitationsRecues.removeAllViews();
        View emptyView = global.findViewById(R.id.equipes_team_invitations_list_invits_recues_empty);
        if (listInvitationsRecues.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        int index = 0;
        for (final TeamRequest tr : listInvitationsRecues) {
            View layoutLine = getLayoutInflater().inflate(R.layout.equipes_team_invitation_line, container, false);
            // The first row hides its separator, so separators appear only between rows: three
            // rows give two separators.
            layoutLine.findViewById(R.id.equipes_team_invitation_line_separateur).setVisibility(index == 0 ? View.GONE : View.VISIBLE);

            AvatarView avatarPlayer = (AvatarView)layoutLine.findViewById(R.id.equipes_team_invitation_line_avatar);

            avatarPlayer.setPlayerAvatar(new PlayerLight(tr), tr.connected, true);
            avatarPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler captures the row's own request, so each row acts on its own
                    // player even after the list is rebuilt.
                    ouvrirCarteDeVisite(tr.playerID, tr.pseudo);
                }
            });

            ((TextView)layoutLine.findViewById(R.id.equipes_team_invitation_line_pseudo)).setText(tr.pseudo);

            layoutLine.findViewById(R.id.equipes_team_invitation_line_refuser).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refuserInvitationJoueur(tr);
                }
            });
            layoutLine.findViewById(R.id.equipes_team_invitation_line_accepter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    accepterInvitationJoueur(tr);
                }
            });

            layoutlistInvitationsRecues.addView(layoutLine);
            index++;
        }
    }

    /**
     * Same layout rules as the received list, but each row uses the sent-line layout with a single
     * cancel button.
     */
    private void updateListInvitationsEnvoyees() {
        layoutlistInvitationsEnvoyees.removeAllViews();

        View emptyView = global.findViewById(R.id.equipes_team_invitations_list_invits_envoyees_empty);
        if (listInvitationsEnvoyees.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        int index = 0;
        for (final TeamRequest tr : listInvitationsEnvoyees) {
            View layoutLine = getLayoutInflater().inflate(R.layout.equipes_team_invitation_line_send, container, false);
            layoutLine.findViewById(R.id.equipes_team_invitation_line_separateur).setVisibility(index == 0 ? View.GONE : View.VISIBLE);

            AvatarView avatarPlayer = (AvatarView)layoutLine.findViewById(R.id.equipes_team_invitation_line_avatar);

            avatarPlayer.setPlayerAvatar(new PlayerLight(tr), tr.connected, true);
            avatarPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ouvrirCarteDeVisite(tr.playerID, tr.pseudo);
                }
            });

            ((TextView)layoutLine.findViewById(R.id.equipes_team_invitation_line_pseudo)).setText(tr.pseudo);

            layoutLine.findViewById(R.id.equipes_team_invitation_line_annuler).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    annulerDemandeJoueur(tr);
                }
            });

            layoutlistInvitationsEnvoyees.addView(layoutLine);
            index++;
        }
    }

    private void annulerDemandeJoueur(TeamRequest teamRequest) {
        cancelRequest(teamRequest);
    }

    private void refuserInvitationJoueur(TeamRequest teamRequest) {
        answerRequest(teamRequest, false);
    }

    private void accepterInvitationJoueur(TeamRequest teamRequest) {
        answerRequest(teamRequest, true);
    }

    private void answerRequest(TeamRequest teamRequest, boolean accept) {
        splashON();
        // The cached team summary under key 12 is marked stale before the answer is sent, so the
        // home screen fetches it again whatever the result.
        CacheTeamSummary.setHasToRefresh(12L);
        Bundle param = new Bundle();
        param.putString("sessionId", CurrentSession.getSessionID());
        param.putString("requestID", teamRequest.ID);
        param.putBoolean("accept", accept);
        final Communicator<AnswerRequestResponse> wsThread = new Communicator<>(false,
                param, getParent().getHandler(),
                URL.Url.ANSWERREQUEST,
                INTERNAL_MESSAGES.ANSWER_REQUEST,
                getContext(),
                new TypeReference<FbResponse<AnswerRequestResponse>>(){});
        wsThread.start();
    }

    /**
     * Sends the cancel; on success the CANCEL_REQUEST case reloads the whole list.
     */
    private void cancelRequest(TeamRequest teamRequest) {
        splashON();
        Bundle param = new Bundle();
        param.putString("sessionId", CurrentSession.getSessionID());
        param.putString("requestID", teamRequest.ID);
        final Communicator<CancelRequestResponse> wsThread = new Communicator<>(false,
                param, getParent().getHandler(),
                URL.Url.CANCELREQUEST,
                INTERNAL_MESSAGES.CANCEL_REQUEST,
                getContext(),
                new TypeReference<FbResponse<CancelRequestResponse>>(){});
        wsThread.start();
    }
}
