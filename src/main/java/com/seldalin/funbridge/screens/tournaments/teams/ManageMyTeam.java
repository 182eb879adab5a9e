/*
 * Drives the captain-only team management screen: it shows each member as a starter or substitute,
 * lets the captain change that split, hand over the captaincy, remove members and, outside
 * interclub mode, disband the team, search for players, open invitations or edit the description.
 * onResume registers the fragment for activity messages and loads the team summary, either from
 * CacheTeamSummary or through a Communicator request, and onGetTeamSummaryResponse rebuilds the
 * row list from that cache. Every server action shows the splash, sends a request whose reply
 * comes back through onHandle, and then refreshes the data or leaves the screen. The category read
 * from the arguments picks the interclub or classic web-service URLs and decides which controls
 * are shown. Unsaved composition edits are tracked by two flags, and onBackPressed checks them to
 * ask for confirmation before leaving.
 */
package com.seldalin.funbridge.screens.tournaments.teams;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.ChangeCaptainResponse;
import com.seldalin.funbridge.responses.ChangeCompositionResponse;
import com.seldalin.funbridge.responses.DeleteTeamResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.responses.RemovePlayerResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.FormattedTeamPlayerComposition;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.Team;
import com.seldalin.funbridge.webservices.TeamPlayer;
import com.seldalin.funbridge.webservices.TeamPlayerComposition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Fragment for the team management screen; it implements OnHandleListener so the parent activity
 * can pass it the replies to the requests it starts.
 */
public class ManageMyTeam extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * Parent ViewGroup received in onCreateView; the adapter inflates each row layout against it.
     */
    private ViewGroup container;

    private RecyclerView recyclerViewPlayers;
    /**
     * Adapter bound to tmpCompo; it is created once in onCreateView and notified again after every
     * sort.
     */
    private TeamPlayerCompositionAdapter adapterPlayers;

    /**
     * Set true by a starter/substitute toggle and cleared when a summary is rebuilt or a
     * composition is saved; it decides both the look of the validate button and whether back asks
     * for confirmation.
     */
    private boolean isCompoModified = false;
    /**
     * Display list for the RecyclerView: one entry per team member plus one header entry with no
     * player, which the sort places between the starters and the substitutes.
     */
    private ArrayList<TeamPlayerComposition> tmpCompo = new ArrayList<TeamPlayerComposition>();
    /**
     * Copy of the team's members from the last summary; its size limits how many starters may be
     * switched off.
     */
    private List<TeamPlayer> players = new ArrayList<TeamPlayer>();

    /**
     * Validate button; it starts grey and not clickable and becomes clickable only after an edit.
     */
    private View btnValider;

    /**
     * When true, onBackPressed lets the activity handle back as usual; a composition edit sets it
     * false and a successful save sets it true again.
     */
    private boolean canQuitScreen = true;

    /**
     * Team category read from the fragment arguments; 38 selects interclub mode, and it is the key
     * for every CacheTeamSummary lookup.
     */
    private long mCategory;

    @Override
    public View onCreateView(LayoutInflater list, ViewGroup c, Bundle savedState) {
        global = list.inflate(R.layout.equipes_manager, c, false);

        container = c;

        if (getArguments() != null) {
            // With arguments but no "categoryID" entry, 12 is used; with no arguments at all, the
            // field keeps its default of 0.
            mCategory = getArguments().getLong("categoryID", 12L);
        }

        // In interclub mode the help icon is kept in the layout but hidden, so nothing around it
        // moves.
        if (isInterclub()) {
            global.findViewById(R.id.help).setVisibility(View.INVISIBLE);
        } else {
            global.findViewById(R.id.help).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openHelpForAncre("team_tournament");
                }
            });
        }

        recyclerViewPlayers = global.findViewById(R.id.equipes_manager_recyclerview_players);
        // Vertical list with nested scrolling turned off, so the rows scroll together with the
        // outer screen rather than on their own.
        recyclerViewPlayers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewPlayers.setNestedScrollingEnabled(false);

        adapterPlayers = new TeamPlayerCompositionAdapter();
        recyclerViewPlayers.setAdapter(adapterPlayers);

        // The button is disabled until onCompositionModified runs; onGetTeamSummaryResponse
        // attaches its click listener later.
        btnValider = global.findViewById(R.id.equipes_manager_btn_valider);
        btnValider.setBackgroundResource(R.drawable.rectangle_gris_clair_with_shadow);
        btnValider.setClickable(false);

        // Reads the team from CacheTeamSummary during view creation, before onResume asks for any
        // refresh.
        setInterclubHeader();

        return global;
    }

    /**
     * Interclub mode is chosen only by the category value 38; every URL choice and control
     * visibility in the screen depends on this test.
     */
    private boolean isInterclub() {
        return (mCategory == 38L);
    }

    /**
     * Registers for activity messages before sending the request, so the GET_TEAM_SUMMARY reply
     * reaches onHandle.
     */
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        requeterTeamSummary();
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Sets the host toolbar for this screen (back and black hamburger shown, home hidden, current
     * tab set); other host activities are left unchanged.
     */
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity activity = (MenusActivity) getParent();
            activity.setBackTextVisible(false);
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(true);
            activity.setHome(false);
            activity.set_currentTab(SCREEN.EQUIPES_MANAGER);
        }
    }

    /**
     * Unregistering in onStop, to match the registration in onResume, stops replies from reaching
     * a fragment that is no longer visible.
     */
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Returning false lets the activity go back as usual; returning true consumes the press while
     * the confirmation dialog is shown for unsaved composition edits.
     */
    public boolean onBackPressed() {
        if (canQuitScreen) {
            return false;
        } else {
            if (isCompoModified) {
                // Choosing Yes sets canQuitScreen before going back again, so the second
                // onBackPressed call returns false and the screen closes; choosing No leaves the
                // edits in place.
                Utils.popupDialog(getActivity(), getString(R.string.Warning), getString(R.string.teamChangesNotSaved), getString(R.string.Yes), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        canQuitScreen = true;
                        // The nested posts run the parent's back action two turns of the UI
                        // message queue later, instead of inside the dialog's click callback.
                        global.post(new Runnable() {
                            @Override
                            public void run() {
                                global.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getParent().onBackPressed();
                                    }
                                });
                            }
                        });
                    }
                }, getString(R.string.No), null);
                // The press is consumed while the dialog waits for the user's answer.
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Shows exactly one of the two headers: the classic header, or the interclub header with the
     * team name and division as its title.
     */
    private void setInterclubHeader() {
        RelativeLayout headerClassic = global.findViewById(R.id.equipes_manager_header);
        RelativeLayout headerInterclub = global.findViewById(R.id.equipes_manager_header_interclub);
        if (isInterclub()) {
            headerClassic.setVisibility(View.GONE);
            // Home tile 49 supplies the interclub header images; if the tile is missing, the
            // images are not set up but the title is still filled in.
            HomeTilesConfiguration.HomeSubItem item = Utils.getHomeItem(CurrentSession.home, 49);
            if (item != null) {
                ImageView image = (ImageView) global.findViewById(R.id.equipes_manager_image_bg_interclub);
                ImageView imageGradient = (ImageView) global.findViewById(R.id.equipes_manager_image_bg_interclub_gradient);
                initHeaderInterclub(item, image, imageGradient, null, null, 0);
            }
            // Team name and division are joined with a newline; if both are missing or empty, the
            // title is empty.
            Team team = CacheTeamSummary.get(mCategory).team;

            StringBuilder sb = new StringBuilder();
            if ((team.name != null) && (!team.name.isEmpty())) {
                sb.append(team.name).append("\n");
            }
            // The division is shown with only its first letter capitalised. For example, "GOLD" or
            // "gold" is shown as "Gold". Nothing is shown for a missing or empty division.
            if ((team.division != null) && (!team.division.isEmpty())) {
                sb.append(getString(R.string.Division)).append(" ").append(team.division.substring(0, 1).toUpperCase() + team.division.substring(1).toLowerCase());
            }

            TextView tv = (TextView) global.findViewById(R.id.equipes_manager_interclub_title);
            tv.setText(sb);

        } else {
            headerInterclub.setVisibility(View.GONE);
        }
    }


    /**
     * Sends a network request only when the cache for this category is marked stale; otherwise it
     * rebuilds the screen at once from the cached summary. In both cases the work ends in
     * onGetTeamSummaryResponse.
     */
    private void requeterTeamSummary() {
        if (CacheTeamSummary.hasToRefresh(mCategory)) {
            splashON();
            Bundle b = new Bundle();

            b.putString("sessionId", CurrentSession.getSessionID());

            // Interclub teams use their own summary endpoint; the reply type and the message id
            // are the same as for classic teams.
            URL.Url u = URL.Url.GETTEAMSUMMARY;
            if (isInterclub()) {
                u = URL.Url.GETINTERCLUBSSUMMARY;
            }

            // The reply is handled asynchronously through the parent's handler and comes back to
            // onHandle as GET_TEAM_SUMMARY.
            Communicator c = new Communicator(false, b, getParent().getHandler(),
                    u, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, getActivity(),
                    new TypeReference<FbResponse<GetTeamSummaryResponse>>() {
                    });
            c.start();
        } else {
            onGetTeamSummaryResponse();
        }
    }

    /**
     * Sends the full player list with a substitute flag for each player, not just the changes; the
     * reply is handled in onHandle under CHANGE_COMPOSITION.
     */
    private void changeComposition(ArrayList<FormattedTeamPlayerComposition> formattedCompo) {
        splashON();
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        b.putSerializable("players", formattedCompo);


        URL.Url u = URL.Url.CHANGECOMPOSITION;
        if (isInterclub()) {
            u = URL.Url.CHANGEINTERCLUBCOMPOSITION;
        }
        Communicator c = new Communicator(false, b, getParent().getHandler(),
                u, INTERNAL_MESSAGES.CHANGE_COMPOSITION, getActivity(),
                new TypeReference<FbResponse<ChangeCompositionResponse>>() {
                });
        c.start();
    }

    /**
     * Rebuilds the screen from the cached summary. It leaves the screen if there is no team or if
     * the current user is not its captain; otherwise it sets up the controls for the mode,
     * rebuilds the row list and resets the edit state.
     */
    private void onGetTeamSummaryResponse() {
        GetTeamSummaryResponse result = CacheTeamSummary.get(mCategory);
        Team team = result.team;
        // Without a team nothing can be managed, so back is run two queue turns later.
        if (team == null) {
            global.post(new Runnable() {
                @Override
                public void run() {
                    global.post(new Runnable() {
                        @Override
                        public void run() {
                            getParent().onBackPressed();
                        }
                    });
                }
            });
        } else {
            // Any member marked captain whose id equals the session player's id grants access; the
            // order of the members does not matter.
            boolean isCaptain = false;
            for (TeamPlayer o : team.players) {
                if (o.captain && (o.playerID == CurrentSession.getPlayerInfo().playerID)) {
                    isCaptain = true;
                }
            }
            if (!isCaptain) {
                Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                global.post(new Runnable() {
                    @Override
                    public void run() {
                        global.post(new Runnable() {
                            @Override
                            public void run() {
                                getParent().onBackPressed();
                            }
                        });
                    }
                });
                return;
            }

            // Interclub mode hides search, invitations, description and disband, along with the
            // divider above them; only captaincy transfer and the composition stay available.
            if (isInterclub()) {
                global.findViewById(R.id.equipes_manager_btn_chercher_joueur).setVisibility(View.GONE);
                global.findViewById(R.id.equipes_manager_btn_invitations).setVisibility(View.GONE);
                global.findViewById(R.id.equipes_manager_btn_editer_description).setVisibility(View.GONE);
                global.findViewById(R.id.equipes_manager_btn_dissoudre_equipe).setVisibility(View.GONE);
                global.findViewById(R.id.equipes_manager_top_divider).setVisibility(View.GONE);
            } else {
                View btnChercherJoueur = global.findViewById(R.id.equipes_manager_btn_chercher_joueur);
                ImageView picto = (ImageView) btnChercherJoueur.findViewById(R.id.equipes_manager_btn_chercher_joueur_picto);
                TextView texte = (TextView) btnChercherJoueur.findViewById(R.id.equipes_manager_btn_chercher_joueur_texte);
                // Searching for players is allowed only below 6 members: with 5 members the button
                // is active, while with 6 it is greyed and its listener removed.
                if (team.players.size() < 6) {
                    picto.setColorFilter(ContextCompat.getColor(getContext(), R.color.neutral600), PorterDuff.Mode.SRC_IN);
                    texte.setTextColor(Utils.getColor(getContext(), R.color.textcolor_invert));
                    btnChercherJoueur.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSearchPlayerScreen();
                        }
                    });
                } else {
                    picto.setColorFilter(ContextCompat.getColor(getContext(), R.color.neutral200), PorterDuff.Mode.SRC_IN);
                    texte.setTextColor(Utils.getColor(getContext(), R.color.FunBridgeGris));
                    btnChercherJoueur.setOnClickListener(null);
                }

                View btnInvitations = global.findViewById(R.id.equipes_manager_btn_invitations);
                // The badge is hidden at 0, shows the exact count from 1 to 99, and shows "99+"
                // above that; for example 150 pending requests display as "99+".
                int nbInvitations = result.nbRequests;
                global.findViewById(R.id.equipes_manager_badge_invitations).setVisibility((nbInvitations > 0) ? View.VISIBLE : View.GONE);
                if (nbInvitations > 99) {
                    ((TextView) global.findViewById(R.id.equipes_manager_texte_badge_invitations)).setText("99+");
                } else {
                    ((TextView) global.findViewById(R.id.equipes_manager_texte_badge_invitations)).setText("" + nbInvitations);
                }
                btnInvitations.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FunBridgeActivity root = getParent();
                        if (root != null) {
                            root.switchContent(SCREEN.EQUIPES_TEAM_INVITATIONS, new Bundle());
                        }
                    }
                });

                global.findViewById(R.id.equipes_manager_btn_dissoudre_equipe).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dissoudreEquipe();
                    }
                });
                global.findViewById(R.id.equipes_manager_btn_editer_description).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ouvrirEcranEditerDescription();
                    }
                });
            }

            // The transfer listener reads the team captured from this summary; with a single
            // member a tap does nothing, because there is nobody to hand the captaincy to.
            global.findViewById(R.id.equipes_manager_btn_transferer_capitanat).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (team.players.size() > 1) {
                        ouvrirPopUpTransfertCapitanat(team);
                    }
                }
            });


            // Keeps a separate copy of the member list so that the starter-count check in the
            // switch listener uses the size of the latest summary.
            players.clear();
            players.addAll(team.players);

            // Each row starts with the substitute flag from the server; toggles change only these
            // TeamPlayerComposition objects, not the TeamPlayer data.
            tmpCompo.clear();
            for (TeamPlayer p : players) {
                TeamPlayerComposition comp = new TeamPlayerComposition();
                comp.player = p;
                comp.substitute = p.substitute;
                tmpCompo.add(comp);
            }

            // Header entry with no player; it is marked as a substitute so that the sort puts it
            // after every starter, and its header flag puts it before the real substitutes.
            TeamPlayerComposition headerSubstitutes = new TeamPlayerComposition();
            headerSubstitutes.player = null;
            headerSubstitutes.substitute = true;
            headerSubstitutes.isHeaderSubstitutes = true;
            tmpCompo.add(headerSubstitutes);

            // Sorts the rebuilt list and marks the first substitute before the adapter redraws the
            // rows.
            updateTmpCompo();

            btnValider.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    validerCompoPressed();
                }
            });
            // A freshly loaded summary counts as unedited, so the validate button is disabled
            // again.
            isCompoModified = false;
            btnValider.setClickable(false);
        }
    }

    /**
     * Sends the composition only if the number of non-substitute rows equals the per-category
     * starter count; the header row is flagged as a substitute and so is never counted. For
     * example, with a required count of 4 and 3 starters, an info popup appears and nothing is
     * sent.
     */
    private void validerCompoPressed() {
        if (tmpCompo.size() >= CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory)) {
            int nbTitulaires = 0;
            for (TeamPlayerComposition o : tmpCompo) {
                if (!o.substitute) {
                    nbTitulaires++;
                }
            }
            // This requires an exact count, so too many starters are refused just as too few are.
            if (nbTitulaires != CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory)) {
                Utils.popupInfo(getActivity(), getString(R.string.select4Titulaires));
            } else {
                // The header row and any row without a player are left out, so the request lists
                // only real members.
                ArrayList<FormattedTeamPlayerComposition> formattedCompo = new ArrayList<FormattedTeamPlayerComposition>();
                for (TeamPlayerComposition o : tmpCompo) {
                    if (!o.isHeaderSubstitutes) {
                        if (o.player != null) {
                            formattedCompo.add(new FormattedTeamPlayerComposition(o.player.playerID, o.substitute));
                        }
                    }
                }
                changeComposition(formattedCompo);
            }
        }
    }

    /**
     * Lists every member not marked captain, by pseudo, and opens the confirmation step for the
     * one chosen; the array is sized as the team size minus one.
     */
    private void ouvrirPopUpTransfertCapitanat(final Team team) {

        final CharSequence[] otherPlayers = new CharSequence[team.players.size() - 1];
        int cpt = 0;
        for (TeamPlayer o : team.players) {
            if (!o.captain) {
                otherPlayers[cpt] = o.pseudo;
                cpt++;
            }
        }

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        builderSingle.setTitle(getString(R.string.Country));
        builderSingle.setNegativeButton(R.string.Cancel, null);
        builderSingle.setTitle(R.string.selectNewCaptain);
        // The index of the chosen item is mapped back to a TeamPlayer by comparing pseudos; if
        // several members share a pseudo, the last match in the loop is used.
        builderSingle.setItems(otherPlayers, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                CharSequence playerChoose = otherPlayers[which];
                //retrouver le joueur
                TeamPlayer o = null;
                for (TeamPlayer tp : team.players) {
                    if (tp.pseudo.equals(playerChoose)) {
                        o = tp;
                    }
                }
                if (o != null) {
                    ouvrirPopUpValiderTransfertCapitanat(o);
                }
            }
        });
        builderSingle.show();
    }

    /**
     * Posting opens the confirmation popup after the selection dialog's click has been handled;
     * confirming sends the CHANGE_CAPTAIN request.
     */
    private void ouvrirPopUpValiderTransfertCapitanat(final TeamPlayer playerChoose) {
        global.post(new Runnable() {
            @Override
            public void run() {
                Utils.popupDialog(getActivity(), getString(R.string.confirmTransfertLeadership, playerChoose.pseudo), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeCaptain(playerChoose);
                    }
                });
            }
        });
    }

    private void openSearchPlayerScreen() {
        getParent().switchContent(SCREEN.EQUIPES_RECH_JOUEURS, new Bundle());
    }


    /**
     * The new captain's id goes in "playerID"; when the reply arrives, onHandle reads the id back
     * from the message data under that same key.
     */
    private void changeCaptain(TeamPlayer o) {
        splashON();
        Bundle b = new Bundle();

        b.putString("sessionId", CurrentSession.getSessionID());
        b.putLong("playerID", o.playerID);

        URL.Url u = URL.Url.CHANGECAPTAIN;
        if (isInterclub()) {
            u = URL.Url.CHANGEINTERCLUBCAPTAIN;
        }

        Communicator c = new Communicator(false, b, getParent().getHandler(),
                u, INTERNAL_MESSAGES.CHANGE_CAPTAIN, getActivity(), new TypeReference<FbResponse<ChangeCaptainResponse>>() {
        });
        c.start();
    }

    private void ouvrirEcranEditerDescription() {
        if (getParent() != null) {
            getParent().switchContent(SCREEN.EQUIPES_EDIT_TEAM_DESCRIPTION, new Bundle());
        }
    }

    /**
     * Runs after each starter/substitute toggle: marks the screen as edited, blocks a plain back,
     * sorts the rows again and turns the validate button green and clickable.
     */
    private void onCompositionModified() {
        isCompoModified = true;
        canQuitScreen = false;
        updateTmpCompo();
        btnValider.setBackgroundResource(isCompoModified ? R.drawable.rectangle_vertserie_with_shadow : R.drawable.rectangle_gris_clair_with_shadow);
        btnValider.setClickable(isCompoModified);
    }

    /**
     * Sorts tmpCompo into three groups: starters by descending average performance, then the
     * header, then substitutes by descending average performance. It then marks the first real
     * substitute and redraws. For example, starters at 0.52 and 0.48 give (0.48 - 0.52) * 10000 =
     * -400, so the 0.52 player comes first; differences below 0.0001 round to 0 and count as
     * equal.
     */
    private void updateTmpCompo() {
        // trier
        Collections.sort(tmpCompo, new Comparator<TeamPlayerComposition>() {
            @Override
            public int compare(TeamPlayerComposition o1, TeamPlayerComposition o2) {
                // This branch puts o1 first when o2 is a substitute and o1 is either a starter or
                // the header, so starters and the header come before every real substitute.
                if (o2.substitute && (!o1.substitute || o1.isHeaderSubstitutes)) {
                    return -100000;
                } else if ((o2.substitute && !o2.isHeaderSubstitutes) || (!o1.substitute)) {
                    return (int) ((o2.player.averagePerformance - o1.player.averagePerformance) * 10000.);
                } else {
                    return 100000;
                }
            }
        });

        // Exactly one row, the first real substitute after sorting, gets isFirstSubstitute; all
        // other rows are reset, so a flag left from an earlier order does not remain.
        boolean isFirstSubstitutesPlayerFound = false;
        for (TeamPlayerComposition o : tmpCompo) {
            if (o.substitute && !isFirstSubstitutesPlayerFound && !o.isHeaderSubstitutes) {
                isFirstSubstitutesPlayerFound = true;
                o.isFirstSubstitute = true;
            } else {
                o.isFirstSubstitute = false;
            }
        }

        adapterPlayers.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation with the player's pseudo before sending the removal request.
     */
    private void exclureJoueur(final TeamPlayer playerToRemove) {
        Utils.popupDialog(getActivity(), getString(R.string.teamExcludePlayerConfirmation, playerToRemove.pseudo), new OnClickListener() {
            @Override
            public void onClick(View v) {
                removePlayer(playerToRemove.playerID, playerToRemove.pseudo);
            }
        });
    }

    /**
     * Sends both the id and the pseudo of the removed player; the reply comes back to onHandle as
     * REMOVE_PLAYER.
     */
    private void removePlayer(long playerToRemoveID, String playerToRemovePseudo) {
        splashON();
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        b.putLong("playerID", playerToRemoveID);
        b.putString("pseudo", playerToRemovePseudo);
        Communicator c = new Communicator(false, b, getParent().getHandler(), URL.Url.REMOVEPLAYER, INTERNAL_MESSAGES.REMOVE_PLAYER, getContext(),
                new TypeReference<FbResponse<RemovePlayerResponse>>() {
                });
        c.start();
    }

    /**
     * Receives the replies to this screen's requests and to events; each reply object is read from
     * the message bundle under "RSP", and a null reply is ignored.
     */
    @Override
    public void onHandle(Message msg) {
        // msg.what is used as an index into the INTERNAL_MESSAGES enum, so a sender must pass the
        // enum's ordinal.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {

            case GET_TEAM_SUMMARY: {
                // The summary is written to the cache before the screen is rebuilt, because
                // onGetTeamSummaryResponse reads only from the cache.
                GetTeamSummaryResponse result = (GetTeamSummaryResponse) msg.getData().getSerializable("RSP");
                if (result != null) {
                    CacheTeamSummary.refresh(result, mCategory);
                    onGetTeamSummaryResponse();
                }

                // The splash is hidden even when the reply is null, because requeterTeamSummary
                // showed it before sending.
                splashOFF();
                break;
            }

            // On success or failure alike, the team cache is marked stale and the screen is
            // closed; a failure also shows an error popup.
            case REMOVE_PLAYER: {
                RemovePlayerResponse result = (RemovePlayerResponse) msg.getData().getSerializable("RSP");
                splashOFF();
                if (result != null) {
                    if (result.result) {
                        CacheTeamSummary.setHasToRefresh(mCategory);
                        global.post(new Runnable() {
                            @Override
                            public void run() {
                                getParent().onBackPressed();
                            }
                        });
                    } else {
                        CacheTeamSummary.setHasToRefresh(mCategory);
                        global.post(new Runnable() {
                            @Override
                            public void run() {
                                getParent().onBackPressed();
                            }
                        });
                        Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                    }
                }
                break;
            }

            // Whatever the result, the whole team summary cache is cleared and the screen is
            // closed; a failure also shows an error popup.
            case DELETE_TEAM: {
                DeleteTeamResponse result = (DeleteTeamResponse) msg.getData().getSerializable("RSP");
                splashOFF();
                if (result != null) {
                    CacheTeamSummary.clear();
                    if (result.result) {
                        global.post(new Runnable() {
                            @Override
                            public void run() {
                                getParent().onBackPressed();
                            }
                        });
                    } else {
                        global.post(new Runnable() {
                            @Override
                            public void run() {
                                getParent().onBackPressed();
                            }
                        });
                        Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                    }
                }

                break;
            }

            case CHANGE_COMPOSITION: {
                ChangeCompositionResponse result = (ChangeCompositionResponse) msg.getData().getSerializable("RSP");
                splashOFF();
                if (result != null) {
                    // On success the cache is marked stale and fetched again, which rebuilds the
                    // rows from server data; the edit flags and button state are then reset so
                    // back no longer asks for confirmation.
                    if (result.result) {
                        CacheTeamSummary.setHasToRefresh(mCategory);
                        requeterTeamSummary();
                        canQuitScreen = true;
                        isCompoModified = false;
                        btnValider.setBackgroundResource(R.drawable.rectangle_gris_clair_with_shadow);
                        btnValider.setClickable(false);
                    } else {
                        // On refusal the reply's pseudos are joined with the localized comma
                        // separator; for example ["A", "B"] becomes "A" + separator + "B" inside
                        // the warning text, and the local edits are kept.
                        String virgule = getString(R.string.FBvirguleEspace);
                        String pseudos = "";
                        for (int i = 0; i < result.listPseudo.size(); i++) {
                            if (i != 0) {
                                pseudos = pseudos + virgule;
                            }
                            pseudos = pseudos + result.listPseudo.get(i);
                        }
                        Utils.popupInfo(getActivity(), getString(R.string.teamChangeCompositionWarning, pseudos));
                    }
                }
                break;
            }

            // After a successful transfer the current user is no longer captain, so the cache is
            // marked stale and the screen is closed; the new captain's pseudo is found in the
            // cached team by id.
            case CHANGE_CAPTAIN: {
                ChangeCaptainResponse result = (ChangeCaptainResponse) msg.getData().getSerializable("RSP");
                splashOFF();
                if (result != null) {
                    if (result.result) {
                        long newCaptainID = msg.getData().getLong("playerID");
                        Team team = CacheTeamSummary.get(mCategory).team;
                        TeamPlayer newCaptain = null;
                        for (TeamPlayer o : team.players) {
                            if (newCaptainID == o.playerID) {
                                newCaptain = o;
                            }
                        }
                        CacheTeamSummary.setHasToRefresh(mCategory);
                        global.post(new Runnable() {
                            @Override
                            public void run() {
                                getParent().onBackPressed();
                            }
                        });
                        Utils.popupInfo(getActivity(), getString(R.string.teamLeaderShipTransfered, newCaptain.pseudo));
                    }
                }
                break;
            }

            // Watches for event fields named CATEGORY: the value TEAM marks category 12 stale and
            // INTERCLUBS marks category 38 stale, ignoring case, and each match then calls
            // requeterTeamSummary for the current category.
            case GET_EVENTS: {
                GetEventsResponse result = (GetEventsResponse) msg.getData().getSerializable("RSP");
                if ((result != null) && (result.listEvent != null) && (!result.listEvent.isEmpty())) {
                    for (Event e : result.listEvent) {
                        if (e.fields == null) {
                            break;
                        }
                        for (EventField f : e.fields) {
                            // requeterTeamSummary fetches only if this screen's own category is
                            // stale; otherwise it rebuilds the screen from the cache as it stands.
                            if (f.name.equalsIgnoreCase("CATEGORY")) {
                                if (f.value.equalsIgnoreCase("TEAM")) {
                                    log("EVENT TEAM : " + f);
                                    CacheTeamSummary.setHasToRefresh(12L);
                                    requeterTeamSummary();
                                }  else if (f.value.equalsIgnoreCase("INTERCLUBS")) {
                                    CacheTeamSummary.setHasToRefresh(38L);
                                    requeterTeamSummary();
                                }
                            }
                        }
                    }
                }
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Asks for confirmation before sending the request that deletes the team.
     */
    private void dissoudreEquipe() {
        Utils.popupDialog(getActivity(), getString(R.string.deleteTeamWarning), new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTeam();
            }
        });
    }

    /**
     * The request carries only the session id; the reply comes back to onHandle as DELETE_TEAM.
     */
    private void deleteTeam() {
        splashON();
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        Communicator c = new Communicator(false, b, getParent().getHandler(), URL.Url.DELETETEAM, INTERNAL_MESSAGES.DELETE_TEAM, getContext(),
                new TypeReference<FbResponse<DeleteTeamResponse>>() {
                });
        c.start();
    }

    /**
     * Binds each tmpCompo entry to one row layout; the header entry and player entries use the
     * same view holder and differ only in which parts are visible.
     */
    private class TeamPlayerCompositionAdapter extends RecyclerView.Adapter<ViewHolderPlayer> {

        public TeamPlayerCompositionAdapter() {
            // Stable ids let RecyclerView match rows by getItemId between calls to
            // notifyDataSetChanged.
            setHasStableIds(true);
        }

        @Override
        public ViewHolderPlayer onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated against the fragment's stored container but not attached, so
            // RecyclerView can add it itself.
            return new ViewHolderPlayer(getLayoutInflater().inflate(R.layout.equipes_manager_line_joueur, container, false), getLayoutInflater(), container);
        }

        /**
         * Every part of a row is set on each bind, because view holders are reused for other
         * entries and even for the header entry.
         */
        @Override
        public void onBindViewHolder(ViewHolderPlayer vh, int position) {
            final TeamPlayerComposition tpc = tmpCompo.get(position);
            if (tpc.isHeaderSubstitutes) {
                vh.headerSubsitute.setVisibility(View.VISIBLE);
                vh.separateur.setVisibility(View.GONE);
                vh.playerView.setVisibility(View.GONE);
            } else {
                vh.headerSubsitute.setVisibility(View.GONE);

                // The separator is hidden on the first row and on the first substitute, which
                // comes right after the substitutes header.
                if ((position > 0) && (!tpc.isFirstSubstitute)) {
                    vh.separateur.setVisibility(View.VISIBLE);
                } else {
                    vh.separateur.setVisibility(View.GONE);
                }
                vh.playerView.setVisibility(View.VISIBLE);

                vh.avatarView.setPlayerAvatar(new PlayerLight(tpc.player), tpc.player.connected, true);
                vh.avatarView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ouvrirCarteDeVisite(tpc.player.playerID, tpc.player.pseudo);
                    }
                });

                vh.iconCaptain.setVisibility((tpc.player.captain) ? View.VISIBLE : View.GONE);
                vh.pseudo.setText(tpc.player.pseudo);

                if (isInterclub()) {
                    vh.serie.setVisibility(View.INVISIBLE);
                } else {
                    CacheSerie.loadBitmapWithNewIcon(getContext(), tpc.player.serie, vh.serie);
                }

                // The old listener is removed before setChecked; otherwise setting the state of a
                // reused row would run a listener that changes the substitute flag of another row.
                vh.switchTitulaire.setOnCheckedChangeListener(null);
                vh.switchTitulaire.setChecked(!tpc.substitute);
                vh.switchTitulaire.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                        // Unchecking is refused when the team has no more members than the
                        // required starter count; for example with 4 required and 4 members, the
                        // switch is turned back on in a later queue turn and an info popup is
                        // shown.
                        if ((!isChecked) && (players.size() <= CacheTeamSummary.getNbMaxTitulairesPerTeam(mCategory))) {
                            global.post(new Runnable() {
                                @Override
                                public void run() {
                                    buttonView.setChecked(true);
                                }
                            });
                            Utils.popupInfo(getActivity(), getString(R.string.teamNeeds4Titulaires));
                        } else {
                            // valider le changement
                            if (tpc.substitute == isChecked) {
                                // The flag is changed only when it differs from the switch state,
                                // so setting a value that matches the row does not mark the screen
                                // as edited.
                                tpc.substitute = !isChecked;
                                onCompositionModified();
                            }
                        }
                    }
                });

                // No exclude button in interclub mode or on the captain's own row; it is made
                // INVISIBLE rather than GONE, so the row keeps its layout.
                if (isInterclub()) {
                    vh.btnExclure.setVisibility(View.INVISIBLE);
                } else if (tpc.player.captain) {
                    vh.btnExclure.setVisibility(View.INVISIBLE);
                } else {
                    vh.btnExclure.setVisibility(View.VISIBLE);
                    vh.btnExclure.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exclureJoueur(tpc.player);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return tmpCompo.size();
        }

        /**
         * Returns the entry's getPlayerID as the stable id; the header entry goes through the same
         * call.
         */
        @Override
        public long getItemId(int position) {
            return tmpCompo.get(position).getPlayerID();
        }
    }

    /**
     * Holds the views of one row; all are looked up once when the holder is created and reused on
     * every bind.
     */
    static class ViewHolderPlayer extends RecyclerView.ViewHolder {

        public View headerSubsitute;
        public View separateur;
        public View playerView;
        public AvatarView avatarView;
        public View iconCaptain;
        public TextView pseudo;
        public ImageView serie;
        public SwitchCompat switchTitulaire;
        public View btnExclure;

        public ViewHolderPlayer(View itemView, LayoutInflater inflater, ViewGroup container) {
            super(itemView);
            headerSubsitute = itemView.findViewById(R.id.equipes_manager_line_header_substitute);
            separateur = itemView.findViewById(R.id.equipes_manager_line_separateur);
            playerView = itemView.findViewById(R.id.equipes_manager_line_player_views);
            avatarView = (AvatarView) itemView.findViewById(R.id.equipes_manager_line_avatar);
            iconCaptain = itemView.findViewById(R.id.equipes_manager_line_icon_captain);
            pseudo = (TextView) itemView.findViewById(R.id.equipes_manager_line_pseudo);
            serie = (ImageView) itemView.findViewById(R.id.equipes_manager_line_serie);
            switchTitulaire = (SwitchCompat) itemView.findViewById(R.id.equipes_manager_line_chkbox_titulaire);
            btnExclure = itemView.findViewById(R.id.equipes_manager_line_exclure);
        }
    }
}
