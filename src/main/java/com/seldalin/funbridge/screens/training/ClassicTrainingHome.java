/*
 * Shows the training home screen: deal counts and cumulative results for the IMP mode (result type
 * 2) and the per-pair mode (result type 1), a short list of recent training archives, and a play
 * or resume button for each mode. Each onResume registers this fragment as the parent activity's
 * message listener, then sends two background requests: one for the summary and one for the
 * archive page. Each reply comes back through onHandle under the message type given to its
 * Communicator, and the handler fills the views from it. Every request uses category 1. Play and
 * replay replies launch the game activity with request code 42, and tapping an archive either
 * starts play or opens its results.
 */
package com.seldalin.funbridge.screens.training;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse;
import com.seldalin.funbridge.responses.GetTrainingSummary2Response;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.responses.ResetLastResultForPlayerResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.archives.ArchiveLine;
import com.seldalin.funbridge.screens.archives.ArchivesLayoutManager;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.TournamentArchive;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for network replies from the parent activity and for taps on rows in the archive list.
 * The view fields below are bound once in onCreateView and then updated by onHandle.
 */
public class ClassicTrainingHome extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, ArchivesLayoutManager.ArchivesSelectedListener<ArchiveLine> {

    /**
     * Header container whose background changes with orientation on tablets. It can still be null
     * if a configuration change arrives before onCreateView has run.
     */
    private LinearLayout bg;
    /**
     * Summary labels. They show dash placeholders until a GET_TRAINING_SUMMARY2 reply fills them.
     */
    private TextView nbDonnesIMP;
    private TextView nbDonnesParPaires;
    private TextView cumulIMP;
    private TextView moyenneParPaires;

    /**
     * Only one of archivesLayout and noArchivesText is visible, depending on whether the last
     * archive reply was empty.
     */
    private LinearLayout archivesLayout;
    private ArchivesLayoutManager<ArchiveLine> archivesLayoutManager;
    private View noArchivesText;
    /**
     * Opens the full archive screen. It is shown only when the server's totalSize is larger than
     * the number of archives this screen fetches.
     */
    private View btnVoirPlus;

    /**
     * These labels read Play or Resume, depending on whether the fetched archives hold an
     * unfinished entry of that result type.
     */
    private TextView playIMP;
    private TextView playParPaires;

    /**
     * Holds the last page of archives. Each reply clears and refills it, so pages are never mixed.
     * It also backs ArchivesLightAdapter.
     */
    private List<TournamentArchive> listTournamentArchives = new ArrayList<TournamentArchive>();
    /**
     * Result type of the last play request. It is set before the isAdded check, so it changes even
     * when no request is sent.
     */
    public int mResultType = 1;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.donnes_libres, container, false);

        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpForAncre("training_tournament");
            }
        });

        bg = (LinearLayout) global.findViewById(R.id.donneslibres_bg_header);

        nbDonnesIMP = (TextView) global.findViewById(R.id.donneslibres_imp_nbDonnes);
        nbDonnesParPaires = (TextView) global.findViewById(R.id.donneslibres_paires_nbDonnes);
        cumulIMP = (TextView) global.findViewById(R.id.donneslibres_imp_resultats);
        moyenneParPaires = (TextView) global.findViewById(R.id.donneslibres_paires_resultats);

        nbDonnesIMP.setText(" - " + getString(R.string.Deals));
        nbDonnesParPaires.setText(" - " + getString(R.string.Deals));
        cumulIMP.setText(" - ");
        moyenneParPaires.setText(" - ");
        // Each trash icon first asks for confirmation and then clears the stored result for its
        // own mode.
        global.findViewById(R.id.donneslibres_imp_poubelle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetMoyenne(2);
            }
        });
        global.findViewById(R.id.donneslibres_paires_poubelle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetMoyenne(1);
            }
        });

        archivesLayout = (LinearLayout) global.findViewById(R.id.donneslibres_archives);
        // The manager draws ArchiveLine rows for category 1 and reports taps back to
        // onArchiveSelected.
        archivesLayoutManager = new ArchivesLayoutManager<ArchiveLine>(getLayoutInflater(), archivesLayout, container, ArchiveLine.class, 1L);
        archivesLayoutManager.setArchivesSelectedListener(this);
        noArchivesText = global.findViewById(R.id.donneslibres_archives_emptylist);

        btnVoirPlus = global.findViewById(R.id.donneslibres_voirPlusDArchives);
        btnVoirPlus.setVisibility(View.GONE);
        btnVoirPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToArchivesLight();
            }
        });

        playIMP = (TextView) global.findViewById(R.id.donneslibres_play_IMP);
        playParPaires = (TextView) global.findViewById(R.id.donneslibres_play_ParPaires);
        // Both buttons start as Play. Once archives arrive, onHandle rewrites them and may switch
        // them to Resume.
        playIMP.setText(getString(R.string.Play) + getString(R.string.FBespace) + "("+getString(R.string.IMPRanking) +")");
        playParPaires.setText(getString(R.string.Play) + getString(R.string.FBespace) + "(" + getString(R.string.PerPeer) + ")");
        playIMP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jouerDonneLibre(2);
            }
        });
        playParPaires.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jouerDonneLibre(1);
            }
        });

        // Applies the orientation background now that bg is bound.
        updateBGdrawable();
        return global;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Picks the header background again, because the orientation may have changed without the
        // view being recreated.
        updateBGdrawable();
    }

    /**
     * Acts on tablets only: portrait uses the portrait artwork and any other orientation uses the
     * landscape one. On phones the layout's own background is kept.
     */
    private void updateBGdrawable() {
        if (isTablette()) {
            if (bg != null) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    bg.setBackgroundResource(R.drawable.bg_elites_portrait);
                } else {
                    bg.setBackgroundResource(R.drawable.bg_elites_paysage);
                }
            }
        }
    }

    /**
     * Requests the counters for both modes. The splash opened here is closed when the
     * GET_TRAINING_SUMMARY2 reply reaches onHandle.
     */
    private void getTrainingSummary2(){
        getParent().splashON();
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        Communicator<GetTrainingSummary2Response> communicator = new Communicator<GetTrainingSummary2Response>(false, params, getParent().getHandler(), URL.Url.GETTRAININGSUMMARY2, INTERNAL_MESSAGES.GET_TRAINING_SUMMARY2, getActivity(), new TypeReference<FbResponse<GetTrainingSummary2Response>>() {});
        communicator.start();
    }

    /**
     * Fetches the newest archives from offset 0. No splash is opened for this request, so handling
     * its reply closes none.
     */
    private void getArchives(){
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putLong("categoryID", 1L);
        params.putInt("offset", 0);
        params.putInt("count", getArchivesCount());
        Communicator<GetTournamentArchivesResponse> communicator = new Communicator<GetTournamentArchivesResponse>(false, params, getParent().getHandler(), URL.Url.GETTOURNAMENTARCHIVES, INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, getActivity(), new TypeReference<FbResponse<GetTournamentArchivesResponse>>() {});
        communicator.start();
    }

    /**
     * The same count decides whether the see-more button shows. For example, a phone with
     * totalSize 7 fetches 5 and shows the button, because 7 > 5.
     */
    private int getArchivesCount(){
        return isTablette() ? 10 : 5;
    }

    /**
     * Asks the server for a training deal of the given result type and sends the stored convention
     * choices along with it. Missing preferences fall back to 0 or an empty string. The reply goes
     * through this fragment's own handler and is handled as PLAY_TOURNAMENT_TRAINING.
     */
    private void jouerDonneLibre(int type){
        mResultType = type;
        // The request needs an attached activity for the splash, the preferences and the
        // Communicator, so nothing is sent while the fragment is detached.
        if (isAdded()){
            splashON();
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            SharedPreferences sharedPreferences = getParent().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            params.putInt("conventionProfil", sharedPreferences.getInt("convention", 0));
            params.putString("conventionValue", sharedPreferences.getString("conventionFreeProfile", ""));
            params.putInt("cardsConventionProfil", sharedPreferences.getInt("cardsConventionProfile", 0));
            params.putString("cardsConventionValue", sharedPreferences.getString("cardsConvValue", ""));
            params.putInt("resultType", type);
            Communicator<PlayTournamentResponse> communicator = new Communicator<PlayTournamentResponse>(false, params, getHandler(), URL.Url.PLAYTOURNAMENTTRAINING, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING,getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() {});
            communicator.start();
        }
    }

    /**
     * On tablets this opens the end-of-deal screen for the last entry in listPlayedDeals, so that
     * list must not be empty. On phones it opens the result screen and passes the tournament ID
     * through CurrentSession instead of the bundle.
     */
    private void goToResumeTournament(TournamentArchive archive){
        Bundle b = new Bundle();
        if (getResources().getBoolean(R.bool.isTablette)) {
            b.putString("dealIDstr", archive.listPlayedDeals.get(archive.listPlayedDeals.size()-1));
            b.putLong("categoryID", 1L);
            b.putInt("resultType", archive.resultType);
            b.putBoolean("isFromArchives", true);
            getParent().switchContent(SCREEN.END_OF_DEAL, b);
        }
        else{
            CurrentSession.resultScreenTournamentIDstr = archive.tournamentID;
            b.putLong("categoryID", 1L);
            b.putInt("resultType", archive.resultType);
            b.putBoolean("isFromArchives", true);
            getParent().switchContent(SCREEN.RESULT_SCREEN, b);
        }
    }

    /**
     * Builds a confirmation dialog whose message names the mode. Only Yes sends the reset; Cancel
     * or dismissing the dialog does nothing.
     */
    private void resetMoyenne(final int trainingResultType){
        AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
        ad.setTitle(getString(R.string.Warning));
        String message = "";
        if (trainingResultType == 2) {
            message = getString(R.string.resetTrainingIMP) + getString(R.string.FBespace) + "(" + getString(R.string.IMP) + ")";
        }
        else {
            message = getString(R.string.resetTrainingMP) + getString(R.string.FBespace) + "(" + getString(R.string.PerPeer) + ")";
        }
        ad.setMessage(message);
        ad.setNegativeButton(getString(R.string.Cancel), null);
        ad.setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                getParent().splashON();
                Bundle params = new Bundle();
                params.putString("sessionId", CurrentSession.getSessionID());
                params.putLong("categoryID", 1L);
                params.putInt("resultType", trainingResultType);
                // Types 2 and 1 map to separate message types so the replies can be told apart.
                // Any other value keeps the generic type.
                INTERNAL_MESSAGES messageType = INTERNAL_MESSAGES.RESET_LAST_RESULT_FOR_PLAYER;
                if ( trainingResultType == 2) {
                    messageType = INTERNAL_MESSAGES.RESET_LAST_RESULT_FOR_PLAYER_IMP;
                }
                else if ( trainingResultType == 1) {
                    messageType = INTERNAL_MESSAGES.RESET_LAST_RESULT_FOR_PLAYER_PAR_PAIRES;
                }
                Communicator<ResetLastResultForPlayerResponse> communicator = new Communicator<ResetLastResultForPlayerResponse>(false, params, getParent().getHandler(), URL.Url.RESETLASTRESULTFORPLAYER, messageType, getActivity(), new TypeReference<FbResponse<ResetLastResultForPlayerResponse>>() {});
                communicator.start();
            }
        });
        ad.setCancelable(true);
        ad.show();
    }

    /**
     * Registers the listener before sending the requests, so their replies reach onHandle. Both
     * requests are sent on every resume, for example when returning from the game activity, so the
     * counters and archives are refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        getTrainingSummary2();
        getArchives();
    }

    /**
     * Removes the listener that onResume added, keeping the two calls paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
    }

    /**
     * Opens the full archive screen for category 1.
     */
    private void goToArchivesLight(){
        Bundle b = new Bundle();
        b.putLong("categoryID", 1L);
        getParent().switchContent(SCREEN.ARCHIVES_LIGTH, b);
    }

    @Override
    public void onHandle(Message msg) {
        Bundle b;
        switch(INTERNAL_MESSAGES.values()[msg.what]){
            case GET_TRAINING_SUMMARY2:
                getParent().splashOFF();
                b = msg.getData();
                GetTrainingSummary2Response sumResp =(GetTrainingSummary2Response) b.getSerializable("RSP");
                if (sumResp != null) {
                    nbDonnesIMP.setText(Utils.formatNbDonnes(getActivity(), sumResp.nbPlayedDealIMP));
                    cumulIMP.setText(Utils.formatResult(2, sumResp.cumulResultIMP, true, 1));
                    nbDonnesParPaires.setText(Utils.formatNbDonnes(getActivity(), sumResp.nbPlayedDealMP));
                    moyenneParPaires.setText(Utils.formatResult(1, sumResp.cumulResultMP, true, 1));
                }
                break;
            case GET_TOURNAMENT_ARCHIVES:
                b = msg.getData();
                GetTournamentArchivesResponse getArchivesTournamentResponse = (GetTournamentArchivesResponse) b.getSerializable("RSP");
                if (getArchivesTournamentResponse != null) {
                    // If archives is null, the list and the labels stay as they were, but the
                    // see-more button is still updated from totalSize.
                    if (getArchivesTournamentResponse.archives != null) {
                        listTournamentArchives.clear();
                        listTournamentArchives.addAll(getArchivesTournamentResponse.archives);
                        archivesLayoutManager.remplir(listTournamentArchives);
                        noArchivesText.setVisibility(listTournamentArchives.isEmpty() ? View.VISIBLE : View.GONE);
                        archivesLayout.setVisibility(listTournamentArchives.isEmpty() ? View.GONE : View.VISIBLE);
                        boolean hasIMPResume = false;
                        boolean hasMPResume = false;
                        // Finds unfinished archives by type. For example, one unfinished entry
                        // with resultType 2 turns the IMP label into Resume, while the per-pair
                        // label stays Play unless an unfinished resultType 1 entry is also in the
                        // fetched page.
                        for (TournamentArchive tournamentArchive : listTournamentArchives) {
                            if (tournamentArchive.finished == false) {
                                if ( tournamentArchive.resultType == 2) {
                                    hasIMPResume = true;
                                }
                                else if ( tournamentArchive.resultType == 1) {
                                    hasMPResume = true;
                                }
                            }
                        }
                        if (hasIMPResume){
                            playIMP.setText(getString(R.string.Resume) + getString(R.string.FBespace) + "("+getString(R.string.IMP) +")");
                        }
                        else {
                            playIMP.setText(getString(R.string.Play) + getString(R.string.FBespace) + "("+getString(R.string.IMP) +")");
                        }
                        if (hasMPResume){
                            playParPaires.setText(getString(R.string.Resume) + getString(R.string.FBespace) + "(" + getString(R.string.PerPeer) + ")");
                        }
                        else {
                            playParPaires.setText(getString(R.string.Play) + getString(R.string.FBespace) + "(" + getString(R.string.PerPeer) + ")");
                        }
                    }
                    btnVoirPlus.setVisibility(getArchivesTournamentResponse.totalSize > getArchivesCount() ? View.VISIBLE : View.GONE);
                }
                break;
            // A reset reply closes its splash and then requests the summary again, which opens the
            // splash until the new counters arrive.
            case RESET_LAST_RESULT_FOR_PLAYER_IMP:
                getParent().splashOFF();
                getTrainingSummary2();
                break;
            case RESET_LAST_RESULT_FOR_PLAYER_PAR_PAIRES:
                getParent().splashOFF();
                getTrainingSummary2();
                break;
            case PLAY_TOURNAMENT_TRAINING:
                b = msg.getData();
                PlayTournamentResponse playResp = (PlayTournamentResponse)  b.getSerializable("RSP");
                // The game activity is started only if the response is present, but the splash is
                // closed in either case.
                if (playResp != null) {
                    Intent intent = Utils.getIntentForGameActivity(getActivity());
                    intent.putExtra("isFromResults",false);
                    intent.putExtra("tableTournament", playResp.tableTournament);
                    safedk_ClassicTrainingHome_startActivityForResult_971252083fff2a41119efe3932a353ee(this, intent, 42);
                }
    	        getParent().splashOFF();
                break;
            // Works like play, but marks the table as a replay from results. It needs both a
            // response and its table.
            case REPLAY:
                b = msg.getData();
                ReplayResponse replayResp = (ReplayResponse) b.getSerializable("RSP");
                if ((replayResp != null) && (replayResp.tableTournament != null)) {
                    Intent intent = Utils.getIntentForGameActivity(getActivity());
                    intent.putExtra("isReplay",true);
                    intent.putExtra("isFromResults",true);
                    intent.putExtra("tableTournament", replayResp.tableTournament);
                    safedk_ClassicTrainingHome_startActivityForResult_971252083fff2a41119efe3932a353ee(this, intent, 42);
                }
                getParent().splashOFF();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshParentState() {
        if((getParent()) instanceof MenusActivity){
            MenusActivity parent = (MenusActivity) getParent();
            parent.setBackTextVisible(false);
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(true);
            parent.set_currentTab(SCREEN.DONNES_LIBRES);
            parent.updateHamburger();
        }
    }

    @Override
    public void onArchiveSelected(ArchiveLine line) {
        TournamentArchive tournArchive = line.getTournamentArchive();
        if ((tournArchive.listPlayedDeals == null) || (tournArchive.listPlayedDeals.size() == 0)) {
            jouerDonneLibre(tournArchive.resultType);
        }
        else {
            goToResumeTournament(tournArchive);
        }
    }

    // Logs the call and skips it when there is no intent
    public static void safedk_ClassicTrainingHome_startActivityForResult_971252083fff2a41119efe3932a353ee(ClassicTrainingHome fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/training/ClassicTrainingHome;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // The fragment is passed in explicitly because the method is static.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Caches a row's subviews in the row's tag, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolderArchive{
        public TextView date;
        public TextView rang;
        public TextView resultat;
        public View line;
        public View fleche;
    }

    /**
     * List adapter over listTournamentArchives. getItemId returns 0 for every row.
     */
    private class ArchivesLightAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listTournamentArchives.size();
        }

        @Override
        public Object getItem(int position) {
            return listTournamentArchives.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View curView = convertView;
            TournamentArchive item = (TournamentArchive) getItem(position);
            ViewHolderArchive holderArchive;
            // A new row is inflated only when there is no recycled view to reuse. A reused row
            // gets its holder back from the tag.
            if (curView ==  null) {
                curView = getLayoutInflater().inflate(R.layout.archives_line, parent, false);
                holderArchive = new ViewHolderArchive();
                holderArchive.line = curView.findViewById(R.id.archives_line_texts);
                holderArchive.date = (TextView) curView.findViewById(R.id.archives_line_date);
                holderArchive.rang = (TextView) curView.findViewById(R.id.archives_line_rang);
                holderArchive.resultat = (TextView) curView.findViewById(R.id.archives_line_resultat);
                holderArchive.fleche = curView.findViewById(R.id.archives_line_fleche);
                curView.setTag(holderArchive);
            } else {
                holderArchive = (ViewHolderArchive) curView.getTag();
            }
            // An entry whose tournamentID is "empty list" is drawn as a single no-archives row
            // with blank date and result and no arrow.
            if (item.tournamentID.equals("empty list")){
                holderArchive.date.setText("");
                holderArchive.rang.setText(getString(R.string.NoArchives));
                holderArchive.resultat.setText("");
                holderArchive.fleche.setVisibility(View.GONE);
            }
            else {
                holderArchive.date.setText(Utils.formatDateMessage(getActivity(), item.date, true));
                // Unfinished entries show the ongoing text on a tinted background. Finished
                // entries show rank out of players on a transparent background, which also clears
                // any tint left on a recycled row.
                if (item.finished == false) {
                    holderArchive.rang.setText(getString(R.string.ongoing));
                    holderArchive.line.setBackgroundColor(Utils.getColor(getContext(),R.color.FunBridgeJauneUltraTransparent));
                } else {
                    holderArchive.rang.setText(Utils.formatRank(getActivity(), item.rank, item.nbPlayers));
                    holderArchive.line.setBackgroundColor(Color.TRANSPARENT);
                }
                // Here formatResult receives the item's own rank, whereas the header summary
                // passes 1.
                holderArchive.resultat.setText(Utils.formatResult(item.resultType, item.result, true, item.rank));
                holderArchive.fleche.setVisibility(View.VISIBLE);
            }
            return curView;
        }

    }
}
