/*
 * Shows the summary screen for one tournament series, with the strings, icon, help anchor, tab and
 * server URLs chosen by whether categoryId is 29. onCreateView builds a fixed pool of hidden
 * archive rows, and onStart sends the summary request. The reply, handled in onHandle, fills the
 * counter, the play/resume button, the rows and the see-more button. The play button and the row
 * clicks either send a play request, whose reply opens the game activity, or switch the parent to
 * a result screen. onHandle is registered with the parent in onStart and removed in onStop.
 */
package com.seldalin.funbridge.screens.training;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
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
import com.seldalin.funbridge.responses.GetSerieTopChallengeSummary;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.TournamentArchive;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.util.base64.Base64;

/**
 * categoryId is read from the arguments in onCreate and must be present before onCreateView, which
 * compares it with 29.
 */
public class SerieTopEasyChallengeHome extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    /** Max number of {@link ArchiveLine} this screen can handle. */
    private int nbMaxArchivesLines;
    /** Archives Lines holders. */
    private List<ArchiveLine> archivesLines = new ArrayList<ArchiveLine>();
    /**
     * Archives from the last summary reply, refilled on each reply; index i here matches row i of
     * archivesLines.
     */
    private List<TournamentArchive> listElitesArchives;
    private ImageView bg;

    private LinearLayout linearLayoutArchives;

    private TextView title;
    /**
     * Read from the "categoryID" argument; 29 selects the easy-tournament strings, icon, help
     * anchor, tab and URLs, and any other value selects the elite ones.
     */
    private Long categoryId;

    private TextView textNoArchives;
    /**
     * Shown only when the server reports more archives than there are rows.
     */
    private TextView boutonVoirPlus;
    /**
     * Its label and click action are set on each summary reply in onHandle.
     */
    private TextView boutonJouer;
    /**
     * Shows the number of remaining tournaments over the total.
     */
    private TextView tournoisDipo;
    private TextView description;
    private ImageView iconPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments categoryId stays null.
        if (getArguments() != null) {
            categoryId = getArguments().getLong("categoryID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The splash is turned off by the summary reply in onHandle.
        getParent().splashON();
        global= inflater.inflate(R.layout.elites_easy, container, false);
        // Row pool size is 10 on tablets and 5 on phones; onStart sends the same count as
        // nbArchives, so the reply and the rows line up.
        if (getResources().getBoolean(R.bool.isTablette)) {
            nbMaxArchivesLines = 10;
        } else {
            nbMaxArchivesLines = 5;
        }
        listElitesArchives = new ArrayList<TournamentArchive>();

        //header
        iconPage= global.findViewById(R.id.elites_star);
        // Here categoryId is unboxed by ==; later checks use equals((long) 29) against a boxed
        // Long, which gives the same result for a non-null value.
        if(categoryId == 29){
            iconPage.setImageResource(R.drawable.icon_faciles);
        } else {
            iconPage.setImageResource(R.drawable.eliteb);
        }

        tournoisDipo = (TextView)global.findViewById(R.id.elites_available_tournaments);

        //background
        bg = (ImageView) global.findViewById(R.id.elites_bg);

        //archives
        textNoArchives= (TextView) global.findViewById(R.id.elites_text_noarchives);
        boutonVoirPlus = (TextView) global.findViewById(R.id.elites_voir_plus);
        boutonJouer = (TextView) global.findViewById(R.id.elites_play);
        title = global.findViewById(R.id.elites_easy_title);
        description = global.findViewById(R.id.elites_easy_description);

        if(categoryId.equals((long) 29)) {
            title.setText(getString(R.string.easyTournaments));
        } else {
            title.setText(getString(R.string.defierleselites));
        }
        if(categoryId.equals((long) 29)) {
            description.setText(getString(R.string.easyTournamentsModeDescription));
        } else {
            description.setText(getString(R.string.texteDescription_elites));
        }

        // Called once bg has been found, so the tablet background is applied at creation and not
        // only on configuration changes.
        updateBGdrawable();
        linearLayoutArchives = (LinearLayout) global.findViewById(R.id.elites_liste_archive);
        // Cleared because the view can be rebuilt while this fragment and its list survive, and
        // rows from an older layout must not stay in the pool.
        archivesLines.clear();
        for (int i = 0; i < nbMaxArchivesLines; i++) {
            // Each row is inflated against container without being attached, then added to
            // linearLayoutArchives; rows start hidden.
            ArchiveLine line = inflateLine(container);
            archivesLines.add(line);
            linearLayoutArchives.addView(line.line);
        }
        // The help anchor follows the same category test.
        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryId.equals((long) 29)) {
                    openHelpForAncre("easy_tournaments");
                } else {
                    openHelpForAncre("tournament_elite");
                }

            }
        });

        if (categoryId == 29) {
            // Opening the easy screen stores newEasyTournaments = true in the app preferences;
            // apply writes it asynchronously.
            SharedPreferences sharedPref = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            if (sharedPref != null) {
                SharedPreferences.Editor sharedPrefEdit = sharedPref.edit();
                sharedPrefEdit.putBoolean("newEasyTournaments", true);
                sharedPrefEdit.apply();
            }
        }


        return global;
    }

    @Override
    public void refreshParentState() {
        // Only a MenusActivity parent gets its toolbar state and current tab updated; any other
        // parent is left unchanged.
        if (getParent() instanceof MenusActivity) {
            MenusActivity parent = (MenusActivity) getParent();
            parent.setBackTextVisible(false);
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(true);
            if(categoryId.equals((long) 29)) {
                parent.set_currentTab(SCREEN.ELITES_EASY);
            } else {
                parent.set_currentTab(SCREEN.ELITES);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered before the request starts so the summary reply is delivered
        // to onHandle. It is unregistered in onStop.
        getParent().registerHandleListener(this);
        getParent().splashON();

        // The request carries the session id and the row count; both categories reply with the
        // same message id, so one onHandle case serves both.
        Bundle rqBundle = new Bundle();
        rqBundle.putString("sessionId", CurrentSession.getSessionID());
        rqBundle.putInt("nbArchives", nbMaxArchivesLines);
        if(categoryId.equals((long) 29)) {
            // Category 29 uses the easy summary URL, and any other value uses the top challenge
            // URL.
            new Communicator<GetSerieTopChallengeSummary>(false, rqBundle, getParent().getHandler(), URL.Url.GETSERIEEASYCHALLENGESUMMARY,
                    INTERNAL_MESSAGES.GET_SERIE_TOP_CHALLENGE_SUMMARY, getActivity(), new TypeReference<FbResponse<GetSerieTopChallengeSummary>>() {
            }).start();
        } else {
            new Communicator<GetSerieTopChallengeSummary>(false, rqBundle, getParent().getHandler(), URL.Url.GETSERIETOPCHALLENGESUMMARY,
                    INTERNAL_MESSAGES.GET_SERIE_TOP_CHALLENGE_SUMMARY, getActivity(), new TypeReference<FbResponse<GetSerieTopChallengeSummary>>() {
            }).start();
        }

        // Computes the "SHA" digest of each signing certificate of the package and logs it in
        // Base64; every failure is only logged, so the screen load carries on.
        try {
            PackageInfo info = this.getContext().getPackageManager().getPackageInfo("com.seldalin.funbridge", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyhash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("hash key", keyhash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the registration made in onStart.
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is the ordinal of an INTERNAL_MESSAGES value; message types without a case
        // leave the screen unchanged.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            //get archives
            case GET_SERIE_TOP_CHALLENGE_SUMMARY:
                listElitesArchives.clear();
                // The response travels in the message data under "RSP"; when it is null nothing on
                // screen changes, but the splash is still switched off below.
                GetSerieTopChallengeSummary summary = (GetSerieTopChallengeSummary) msg.getData().getSerializable("RSP");
                if (summary != null) {
                    // Remaining over total: for example, 10 total and 3 played gives "7/10".
                    tournoisDipo.setText((summary.nbTotalTournaments - summary.nbPlayedTournaments) + "/" + summary.nbTotalTournaments);

                    //affichage resultats archives
                    listElitesArchives.clear();
                    if (summary.archives != null) {
                        listElitesArchives.addAll(summary.archives);
                    }
                    // True when any archive is unfinished; the label then reads Resume instead of
                    // Play.
                    boolean hasTournamentCurrent = false;
                    for (TournamentArchive tournamentArchive : listElitesArchives) {
                        if (tournamentArchive.finished == false) {
                            hasTournamentCurrent = true;
                        }
                    }

                    //bouton jouer
                    if (summary.nbPlayedTournaments < summary.nbTotalTournaments) {
                        // Reached only while some tournaments remain unplayed.
                        boutonJouer.setText(getString(hasTournamentCurrent ? R.string.Resume : R.string.Play));
                        // Resume targets the first archive only when some tournament is unfinished
                        // and that first archive has played deals. For example, an unfinished
                        // archive with no deals yet falls to the else branch, which sends a new
                        // play request.
                        if (hasTournamentCurrent && (summary.archives == null || summary.archives.get(0).listPlayedDeals.isEmpty() == false)) {
                            final TournamentArchive currentTournament = summary.archives.get(0);
                            boutonJouer.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    goToResumTournament(currentTournament);
                                }
                            });
                        } else {
                            boutonJouer.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    playElitesTournament();
                                }
                            });
                        }
                    } else {
                        // Once all tournaments are played, the button keeps the Play label but
                        // loses its listener and is no longer clickable.
                        boutonJouer.setText(getString(R.string.Play));
                        boutonJouer.setOnClickListener(null);
                        boutonJouer.setClickable(false);
                    }


                    if (listElitesArchives.isEmpty()) {
                        textNoArchives.setVisibility(View.VISIBLE);
                    } else {
                        textNoArchives.setVisibility(View.GONE);
                    }
                    // Row i shows archive i; the request asked for nbMaxArchivesLines archives, so
                    // the indexes stay within the row pool.
                    for (int i = 0; i < listElitesArchives.size(); i++) {
                        remplirArchiveLine(archivesLines.get(i), listElitesArchives.get(i));
                    }
                    // nbTotalArchives counts all archives, not only the returned ones, so a total
                    // above the row pool means some are not shown, and the button opens the full
                    // list.
                    if (summary.nbTotalArchives > nbMaxArchivesLines) {
                        boutonVoirPlus.setVisibility(View.VISIBLE);
                        boutonVoirPlus.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                gotoArchivesLight();
                            }
                        });
                    } else {
                        boutonVoirPlus.setVisibility(View.GONE);
                    }

                }
                // The splash goes off in every outcome of the summary reply.
                getParent().splashOFF();
                break;
            case PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT:
                PlayTournamentResponse rsp_tournamentEliteBegin = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                // The game screen opens only when the response carries a table. In both outcomes
                // the splash is switched off here.
                if (rsp_tournamentEliteBegin != null && rsp_tournamentEliteBegin.tableTournament != null) {
                    // Both flags are false because this start comes from a play request, not from
                    // results or archives.
                    Intent newIntent = Utils.getIntentForGameActivity(getActivity());
                    newIntent.putExtra("tableTournament", rsp_tournamentEliteBegin.tableTournament);
                    newIntent.putExtra("isFromResults", false);
                    newIntent.putExtra("isFromArchives", false);
                    startActivityForResult(newIntent, 42);
                }
                getParent().splashOFF();
                break;
        }
    }

    /**
     * Only picks the tablet background again for the new orientation.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBGdrawable();
    }

    private void playElitesTournament() {
        // Guarded because getContext and getParent are needed here, and a delayed row click can
        // arrive after the fragment is detached.
        if(isAdded()) {
            splashON();
            Bundle rqBundle = new Bundle();
            rqBundle.putString("sessionId", CurrentSession.getSessionID());
            SharedPreferences sharedPref = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            // The bidding and card convention profiles from preferences go with the request;
            // missing keys default to 0 and the empty string.
            rqBundle.putInt("conventionProfil", sharedPref.getInt("convention", 0));
            rqBundle.putString("conventionValue", sharedPref.getString("conventionFreeProfile", ""));
            rqBundle.putInt("cardsConventionProfil", sharedPref.getInt("cardsConventionProfile", 0));
            rqBundle.putString("cardsConventionValue", sharedPref.getString("cardsConvValue", ""));
            // Both URLs reply with the same message id, handled in the second case of onHandle.
            if (categoryId.equals((long) 29)) {
                new Communicator<PlayTournamentResponse>(false, rqBundle, getParent().getHandler(), URL.Url.PLAYSERIEEASYCHALLENGETOURNAMENT,
                        INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
                }).start();
            } else {
                new Communicator<PlayTournamentResponse>(false, rqBundle, getParent().getHandler(), URL.Url.PLAYSERIETOPCHALLENGETOURNAMENT,
                        INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
                }).start();
            }
        }
    }

    /**
     * Tablets open the end-of-deal screen on the last played deal, while phones store the
     * tournament id in CurrentSession and open the result screen. Both pass categoryID 29 for easy
     * and 10 otherwise, plus resultType and isFromArchives.
     */
    private void goToResumTournament(TournamentArchive tournament) {
        Bundle argumentsResumTournament = new Bundle();
        if(isTablette()) {
            // Takes the last played deal, so listPlayedDeals must be non-empty; both callers check
            // this before reaching here.
            argumentsResumTournament.putString("dealIDstr", tournament.listPlayedDeals.get(tournament.listPlayedDeals.size() - 1));
            if(this.categoryId.equals((long) 29)) {
                argumentsResumTournament.putLong("categoryID", 29);
            } else {
                argumentsResumTournament.putLong("categoryID", 10);
            }
            argumentsResumTournament.putInt("resultType", tournament.resultType);
            argumentsResumTournament.putBoolean("isFromArchives", true);
            getParent().switchContent(SCREEN.END_OF_DEAL, argumentsResumTournament);
        } else {
            // Phones pass the tournament id through CurrentSession rather than through the
            // arguments.
            CurrentSession.resultScreenTournamentIDstr = tournament.tournamentID;
            if(this.categoryId.equals((long) 29)) {
                argumentsResumTournament.putLong("categoryID", 29);
            } else {
                argumentsResumTournament.putLong("categoryID", 10);
            }
            argumentsResumTournament.putInt("resultType", tournament.resultType);
            argumentsResumTournament.putBoolean("isFromArchives", true);
            getParent().switchContent(SCREEN.RESULT_SCREEN, argumentsResumTournament);
        }
    }

    /**
     * Opens the full archive list for the same category.
     */
    private void gotoArchivesLight() {
        Bundle argumentsResumTournament = new Bundle();
        if(this.categoryId.equals((long) 29)){
            argumentsResumTournament.putLong("categoryID", 29);
        } else {
            argumentsResumTournament.putLong("categoryID", 10);
        }
        getParent().switchContent(SCREEN.ARCHIVES_LIGTH, argumentsResumTournament);
    }

    private void updateBGdrawable() {
        // Phones keep the layout's own background; bg is null until onCreateView has found it.
        if (getResources().getBoolean(R.bool.isTablette) && bg != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                bg.setImageResource(R.drawable.bg_elites_portrait);
            } else {
                bg.setImageResource(R.drawable.bg_elites_paysage);
            }
        }
    }

    /**
     * A row with no played deals starts a play request instead of resuming; otherwise that archive
     * is resumed.
     */
    public void onArchiveLineClick(TournamentArchive tournamentArchive) {
        if (tournamentArchive.listPlayedDeals == null || tournamentArchive.listPlayedDeals.size() == 0) {
            playElitesTournament();
        } else {
            goToResumTournament(tournamentArchive);
        }
    }

    /**
     * Holds one row's views and the archive it shows, and acts as the click listener for its own
     * row.
     */
    private class ArchiveLine implements View.OnClickListener {

        public View line;
        private View layoutTextes;
        private TextView date;
        private TextView rang;
        private TextView resultat;
        private View fleche;
        /**
         * Set by remplirArchiveLine; a row that was never filled keeps null and ignores clicks.
         */
        public TournamentArchive tournamentArchive;

        public void onClick(View v) {
            if (tournamentArchive != null) {
                layoutTextes.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.blink_one_time));
                getParent().splashON();
                // Waits 150 ms for the blink before acting; Timer runs on its own thread, so the
                // action is posted back to the UI thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                afterAnim();
                            }
                        });
                    }
                }, 150);

            }
        }

        public void afterAnim() {
            // Stops the blink before passing the archive to onArchiveLineClick.
            layoutTextes.clearAnimation();
            onArchiveLineClick(tournamentArchive);
        }
    }

    /**
     * Infle une vue d'{@link ArchiveLine}
     *
     * @return L'archive line initialisée
     */
    private ArchiveLine inflateLine(ViewGroup parent) {
        // Rows start GONE and become visible only when remplirArchiveLine fills them.
        ArchiveLine line = new ArchiveLine();
        LayoutInflater inflater = getLayoutInflater();
        line.line = inflater.inflate(R.layout.archives_line, parent, false);
        line.line.setVisibility(View.GONE);
        line.line.setClickable(true);
        line.layoutTextes = line.line.findViewById(R.id.archives_line_texts);
        line.date = (TextView) line.line.findViewById(R.id.archives_line_date);
        line.rang = (TextView) line.line.findViewById(R.id.archives_line_rang);
        line.resultat = (TextView) line.line.findViewById(R.id.archives_line_resultat);
        line.fleche = line.line.findViewById(R.id.archives_line_fleche);
        // Clicks on the row view go to the ArchiveLine itself.
        line.line.setOnClickListener(line);
        return line;
    }

    /**
     * Applique les données de l'archive donnée à la ligne donnée.
     *
     * @param archiveLine         La ligne à initialiser
     * @param tournamentArchive L'archive pour laquelle les données doivent s'appliquer
     */
    private void remplirArchiveLine(ArchiveLine archiveLine, TournamentArchive tournamentArchive) {
        archiveLine.tournamentArchive = tournamentArchive;
        // Clears any animation left from an earlier click on this reused row.
        archiveLine.line.clearAnimation();
        archiveLine.date.setText(Utils.formatDateMessage(getContext(), tournamentArchive.date, true, false));
        // Unfinished archives show the ongoing label on the FunBridgeJauneUltraTransparent color.
        // Finished ones show the rank on a transparent background, which also resets a row that
        // earlier showed an ongoing tournament.
        if (tournamentArchive.finished == false) {
            //tournoi en cours
            archiveLine.rang.setText(getString(R.string.ongoing));
            archiveLine.line.setBackgroundColor(Utils.getColor(getContext(), R.color.FunBridgeJauneUltraTransparent));
        } else {
            archiveLine.rang.setText(Utils.formatRank(getContext(), tournamentArchive.rank, tournamentArchive.nbPlayers));
            archiveLine.line.setBackgroundColor(Color.TRANSPARENT);
        }
        // The result text is set whether the tournament is finished or not.
        archiveLine.resultat.setText(Utils.formatResult(tournamentArchive.resultType, tournamentArchive.result, true, tournamentArchive.rank));
        archiveLine.fleche.setVisibility(View.VISIBLE);

        // Made visible only after every field has been set.
        archiveLine.line.setVisibility(View.VISIBLE);
    }

}
