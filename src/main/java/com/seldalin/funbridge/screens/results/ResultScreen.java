/*
 * Shows the player's results for one tournament and lets them open the ranking, open a played
 * deal, or go back to playing. onResume registers this fragment as the activity's message listener
 * and then calls refresh, which requests the per-deal results for the tournament id held in
 * CurrentSession. onHandle receives the reply, rebuilds _arrayListDeals for the adapter and fills
 * the header with rank, result, points, colours, title and the resume button. Play requests sent
 * from the resume or next-tournament buttons come back through onHandle too, and that reply starts
 * the game activity. The fields categoryID, _resultType, tournament and _isFromArchives are shared
 * by the click listeners, the adapter and the request builders, and each new result reply
 * overwrites them.
 */
package com.seldalin.funbridge.screens.results;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CacheInfosTdj;
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetResultDealForTournamentResponse;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.ResultDeal;
import com.seldalin.funbridge.webservices.Tournament;

import java.util.ArrayList;
import java.util.List;

/**
 * Ecran Résultat (tournoi terminé)
 */

public class ResultScreen extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {

    /***************************************************************
     *
     *                      Variables
     *
     ***************************************************************/
    private List<ResultDeal> _arrayListDeals = new ArrayList<>();
    /**
     * Backed by _adapterDeals, which reads _arrayListDeals directly, so the list stays empty until
     * a result reply fills that list and notifies the adapter.
     */
    private ListView _listDeals;
    private TextView _title;
    private TextView _rank;
    private TextView _myResult;
    private TextView _dealPlayed;
    private TextView _masterPoints;
    /**
     * Background image behind the header. It is hidden when the category has no federation;
     * otherwise updateBGHeader sizes it to the header's measured height and shows it.
     */
    private ImageView _bgHeader;
    /**
     * One control with three roles: resume the current deal, go to the next deal, or start a new
     * series tournament. It is hidden, with its listener cleared, when none of these applies.
     */
    private TextView _resume;
    /**
     * Shown only for category 15, the only category whose rows show chatroom badges in the
     * adapter.
     */
    private View _legendMarginForChatroomBadges;

    // Indique si les résultats ont été consultés depuis les archives ou au retour de la table
    private boolean _isFromArchives = true;
    /**
     * Defaults to 1 until a result reply brings the tournament's own result type. It is passed on
     * to the ranking screen.
     */
    private int _resultType = 1;
    /**
     * Starts from the "categoryID" argument, or 1 when there is none, and is replaced by the
     * tournament's category on each reply. It drives the title, colours, badges and which play
     * request is sent.
     */
    public long categoryID = 1;
    /**
     * Stays null until a result reply carries a tournament. The ranking click checks it for null
     * before reading the player's rank.
     */
    public Tournament tournament;

    /***************************************************************
     *
     *                      Override inherited methods
     *
     ***************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // global is inherited from the parent class. Later steps and posted runnables look up
        // views through it, so it must be set before anything else.
        global = inflater.inflate(R.layout.resultscreen, container, false);

        // Arguments are optional. Without them categoryID stays 1 and _isFromArchives stays true.
        Bundle arg = this.getArguments();
        if (arg != null)
        {
            categoryID = arg.getLong("categoryID", 1);
            _isFromArchives = arg.getBoolean("isFromArchives", true);
        }

        // The adapter is attached while the list is still empty; rows appear only after the first
        // result reply.
        _listDeals = (ListView) global.findViewById(R.id.resultscreen_deals);
        _listDeals.setAdapter(_adapterDeals);
        _title = (TextView)  global.findViewById(R.id.resultscreen_title);
        _rank = (TextView)  global.findViewById(R.id.resultscreen_rank);
        _myResult = (TextView)  global.findViewById(R.id.resultscreen_myresult);
        _dealPlayed = (TextView)  global.findViewById(R.id.resultscreen_dealsplayed);
        _masterPoints = (TextView) global.findViewById(R.id.resultscreen_points_expert);
        _bgHeader = (ImageView) global.findViewById(R.id.resultscreen_bg_header);
        _resume = (TextView) global.findViewById(R.id.resultscreen_resume);

        // Tapping the ranking label opens the ranking screen. It passes the values at tap time, so
        // a tap before any reply sends the defaults.
        TextView ranking = (TextView)  global.findViewById(R.id.resultscreen_ranking);
        ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle param= new Bundle();
                param.putString("tournamentIDstr", CurrentSession.resultScreenTournamentIDstr);
                param.putLong("categoryID", categoryID);
                param.putInt("resultType", _resultType);
                param.putBoolean("isFromArchives", _isFromArchives);
                // The offset is the start of the 100-player page that holds the player's rank.
                // Rank 250 gives (349/100)*100-100 = 200, rank 100 gives 0, and rank 101 gives
                // 100. Without a known rank no offset is sent.
                if ((tournament != null) && (tournament.resultPlayer != null))
                    param.putInt("offset", ((tournament.resultPlayer.rank + 99) / 100) * 100 - 100);
                // transmet le tournoi courant à l'écran du classement
                param.putSerializable("tournament", tournament);
                // The tournament is passed as a serializable, so it may be null if no reply has
                // arrived yet.
                getParent().switchContent(SCREEN.RESULT_SCREEN_RANKING, param);
            }
        });
        _legendMarginForChatroomBadges = global.findViewById(R.id.legend_margin_for_chatroom_badge);

        return global;
    }


    /**
     * The listener is registered before refresh sends its request, so the reply finds this
     * fragment listening. refresh runs on every resume, so coming back from a game reloads the
     * results.
     */
    public void onResume() {
        super.onResume();
        // enregistre le listener sur l'activity
        getParent().registerHandleListener(this);

        refresh();
    }

    /**
     * After onStop the fragment is no longer registered, so replies that arrive while it is
     * stopped are not handled here.
     */
    public void onStop() {
        super.onStop();
        // supprime le listener sur l'activity
        getParent().unregisterHandleListener(this);
    }

    /***************************************************************
     *
     *              Implements FunBridgeDialogFragment methods
     *
     ***************************************************************/

    @Override
    public void refreshParentState() {
        // Header controls are set only when the host is a MenusActivity; any other parent is left
        // as is.
        if (getParent() instanceof MenusActivity)
        {
            MenusActivity fb = (MenusActivity) getParent();
            fb.setHamburgerVisible(true);
            fb.setBack(true);
            fb.setHamburgerBlack(true);
            fb.setHome(true);
            fb.setBackTextVisible(false);
            fb.set_currentTab(SCREEN.RESULT_SCREEN);
        }
    }

    /***************************************************************
     *
     *                      implements OnHandleListener methods
     *
     ***************************************************************/

    /**
     * Receptionne les messages internes
     * Annule le splash screen si besoin et réagit en fonction du message recu
     *
     * @param msg
     */
    @Override
    public void onHandle(final Message msg) {

        // msg.what is used as an index into INTERNAL_MESSAGES.values(), so it must match the
        // ordinal of the message kind given to the Communicator.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            // Every play reply is handled the same way. The game activity opens with the table
            // from the reply.
            case PLAY_TOURNAMENT_FEDERATION:
            case PLAY_TOURNAMENT_TRAINING:
            case PLAY_TOURNAMENT_TIMEZONE:
            case PLAY_TOURNAMENT_DUEL:
            case PLAY_TOURNAMENT_SERIE2:
            case PLAY_TOURNAMENT_BIC:
            case PLAY_TOURNAMENT_COMMENTED:
            case PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT:
            case PLAY_TEAM_TOURNAMENT:
            case PLAY_INTERCLUB_TOURNAMENT:
            case PLAY_PRIVATE_TOURNAMENT:
                // Replies are read from the message data under the "RSP" key. A null reply skips
                // the launch but still removes the splash.
                final PlayTournamentResponse playTournamentResponse = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                if(playTournamentResponse!=null)
                {
                    // The launch is posted to the root view, so it runs on that view's UI thread
                    // after the current handling returns.
                    global.post(new Runnable() {
                        @Override
                        public void run() {

                            // The game is started with request code 42 and told the results screen
                            // did not open it. The archives flag is carried through.
                            Intent intent = Utils.getIntentForGameActivity(ResultScreen.this.getContext());
                            intent.putExtra("isFromResults", false);
                            intent.putExtra("tableTournament", playTournamentResponse.tableTournament);
                            intent.putExtra("isFromArchives", ResultScreen.this._isFromArchives);
                            if (intent != null)
                                ResultScreen.this.startActivityForResult(intent, 42);

                        }
                    });

                }
                // Reached for every play reply, null or not, so the splash opened by the button is
                // always removed.
                splashOFF();
                break;

            case GET_RESULT_DEAL_FOR_TOURNAMENT:

                // The splash is removed before the reply is checked, so a null reply still clears
                // it.
                splashOFF();
                GetResultDealForTournamentResponse getResultDealForTournamentResponse = (GetResultDealForTournamentResponse) msg.getData().getSerializable("RSP");
                if (getResultDealForTournamentResponse != null)
                {
                    if (getResultDealForTournamentResponse.resultDealTournament != null)
                    {
                        // initialise la liste
                        _arrayListDeals.clear();
                        // lastRealDone ends as the highest dealIndex among played deals, or -1 if
                        // none were played. nbDeals is the number of deals in the reply, or 0 when
                        // the list is null.
                        int lastRealDone = -1;
                        int nbDeals = 0;
                        if (getResultDealForTournamentResponse.resultDealTournament.listResultDeal != null)
                        {
                            nbDeals = getResultDealForTournamentResponse.resultDealTournament.listResultDeal.size();
                            for (ResultDeal resultDeal : getResultDealForTournamentResponse.resultDealTournament.listResultDeal)
                            {
                                _arrayListDeals.add(resultDeal);
                                if (resultDeal.played && resultDeal.dealIndex > lastRealDone)
                                    lastRealDone = resultDeal.dealIndex;
                            }
                        }
                        // Without a tournament in the reply, only the deal list and badge margin
                        // are updated and the header keeps its previous content.
                        if (getResultDealForTournamentResponse.resultDealTournament.tournament != null)
                        {
                            // mise à jour du libellé du titre et du rank.
                            categoryID = getResultDealForTournamentResponse.resultDealTournament.tournament.categoryID;
                            _resultType = getResultDealForTournamentResponse.resultDealTournament.tournament.resultType;
                            tournament = getResultDealForTournamentResponse.resultDealTournament.tournament;
                            // The formatted rank is set first, then replaced by a short "not
                            // ranked" text when the total player count is zero or negative.
                            _rank.setText(Utils.formatRank(getContext(),tournament.resultPlayer.rank, tournament.resultPlayer.nbTotalPlayer, false, true));
                            if (tournament.resultPlayer.nbTotalPlayer <= 0)
                                _rank.setText(getString(R.string.FBnotrankingshort));

                            // Affichage du nombre de points qualificatifs
                            FEDERATION federation = FEDERATION.parseFederationFromCategoryID(categoryID);
                            String pointsText = "";
                            // A category with no federation hides both the points text and the
                            // header background. Otherwise negative points show a dash instead of
                            // a number.
                            if (federation == null)
                            {
                                // Pas de casier pour ce tournoi
                                _masterPoints.setVisibility(View.GONE);
                                _bgHeader.setVisibility(View.GONE);
                            }
                            else {
                                if (tournament.resultPlayer.masterPoints >= 0)
                                    pointsText = federation.formatNbPointsWon(getContext(), tournament.resultPlayer.masterPoints);
                                else
                                    pointsText = getString(R.string.FBtiret);
                                _masterPoints.setText(pointsText);
                                _masterPoints.setVisibility(View.VISIBLE); // It can be GONE due to a previous display
                                // The background height can only be set after the header is laid
                                // out, so updateBGHeader defers it.
                                updateBGHeader();
                            }

                            // Mise à jour du result du joueur
                            _myResult.setText(Utils.formatResult(tournament.resultType, tournament.resultPlayer.result, true, tournament.resultPlayer.nbDealPlayed));
                            // mise à jour du nombre de donnes jouées
                            String text = getString(R.string.Playeddeals);
                            // For example, 12 of 20 deals played gives the label followed by "
                            // 12/20".
                            text = text + " " + tournament.resultPlayer.nbDealPlayed + "/" + tournament.countDeal;
                            _dealPlayed.setText(text);

                            // mise à jour du header
                            View v = global.findViewById(R.id.resultscreen_top);

                            // The colour checks are tried in order and the first match wins; any
                            // category no helper claims falls to the red default.
                            if (Utils.isGreenTournamentCategory(categoryID)) {
                                v.setBackgroundColor(ContextCompat.getColor(global.getContext(), R.color.FunBridgeVert));
                                _resume.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
                            } else if (Utils.isYellowTournamentCategory(categoryID)) {
                                v.setBackgroundColor(ContextCompat.getColor(global.getContext(),R.color.FunBridgeJaune));
                                _resume.setBackgroundResource(R.drawable.rectangle_jaune_with_shadow);
                            } else if (Utils.isBlueTournamentCategory(categoryID)) {
                                // The blue colour comes from home tile 39. Its first colour,
                                // converted from RGBA to RGB, paints the header and also tints the
                                // resume background through SRC_ATOP. If there is no tile or
                                // colour, fixed blue resources are used.
                                HomeTilesConfiguration.HomeSubItem item = Utils.getHomeItem(CurrentSession.home, 39);
                                if ((item != null) && (item.colors != null) && (item.colors.length > 0)) {
                                    v.setBackgroundColor(Utils.colorRGBAToRGB(item.colors[0]));
                                    _resume.setBackgroundResource(R.drawable.rectangle_blue700_with_shadow);
                                    if (_resume.getBackground() != null)
                                        _resume.getBackground().setColorFilter(Utils.colorRGBAToRGB(item.colors[0]), PorterDuff.Mode.SRC_ATOP);
                                } else {
                                    // color not exist
                                    v.setBackgroundColor(ContextCompat.getColor(global.getContext(), R.color.blue700));
                                    _resume.setBackgroundResource(R.drawable.rectangle_blue700_with_shadow);
                                }
                            } else if (Utils.isColorInterclubTournamentCategory(categoryID)) {
                                // Interclub colours come from home tile 49 the same way. The
                                // fallback uses a fixed green resource for both the header and the
                                // resume tint.
                                HomeTilesConfiguration.HomeSubItem item = Utils.getHomeItem(CurrentSession.home, 49);
                                if ((item != null) && (item.colors != null) && (item.colors.length > 0)) {
                                    v.setBackgroundColor(Utils.colorRGBAToRGB(item.colors[0]));
                                    _resume.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
                                    if (_resume.getBackground() != null)
                                        _resume.getBackground().setColorFilter(Utils.colorRGBAToRGB(item.colors[0]), PorterDuff.Mode.SRC_ATOP);
                                } else {
                                    // color not exist
                                    v.setBackgroundResource(R.color.ffbGreenBackground);
                                    _resume.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
                                    if ((_resume.getBackground() != null) && (getContext() != null))
                                        _resume.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.ffbGreenBackground), PorterDuff.Mode.SRC_ATOP);
                                }
                            } else {
                                // Any other category uses the red header and the red resume
                                // background.
                                v.setBackgroundColor(Constants.COLOR_FUNBRIDGE_ROUGE);
                                _resume.setBackgroundResource(R.drawable.rectangle_rouge_with_shadow);
                            }

                            // categoryID is cast to int for the switch. Categories not listed get
                            // the generic tournament title.
                            switch ((int) categoryID) {
                                case 1:
                                    _title.setText(getString(R.string.donneslibres));
                                    break;
                                case 6:
                                    _title.setText(getString(R.string.DayTournament));
                                    break;
                                case 8:
                                    _title.setText(getString(R.string.TournoiDeSerie));
                                    break;
                                case 9:
                                    _title.setText(getString(R.string.CommentedTournaments));
                                    break;
                                case 10:
                                    _title.setText(getString(R.string.defierleselites));
                                    break;
                                case 11:
                                    _title.setText(R.string.title_FFB);
                                    break;
                                case 12:
                                    _title.setText(getString(R.string.teamChampionship));
                                    break;
                                case 13:
                                    _title.setText(R.string.title_FSB);
                                    break;
                                case 14:
                                    _title.setText(R.string.title_NBF);
                                    break;
                                case 17:
                                    _title.setText(R.string.title_WBF);
                                    break;
                                case 18:
                                    _title.setText(R.string.title_EBU);
                                    break;
                                case 19:
                                    _title.setText(R.string.title_TBF);
                                    break;
                                case 29:
                                    _title.setText(getString(R.string.easyTournaments));
                                    break;
                                // Private tournaments show the name sent by the server instead of
                                // a fixed string.
                                case 15: //CATEGORY_PRIVATE_TOURNAMENT:
                                    _title.setText(getResultDealForTournamentResponse.resultDealTournament.tournament.name);
                                    break;
                                case 38: // CATEGORY_INTERCLUB
                                    // The interclub title is the home tile 49 title when it is
                                    // non-empty, and the generic tournament title otherwise.
                                    HomeTilesConfiguration.HomeSubItem item = Utils.getHomeItem(CurrentSession.home, (int) 49);
                                    if ((item != null) && (item.title != null) && !item.title.isEmpty())
                                        _title.setText(item.title);
                                    else
                                        _title.setText(getString(R.string.Tournament));
                                    break;
                                default:
                                    _title.setText(getString(R.string.Tournament));
                            }

                            // Bouton reprendre
                            if ((tournament.resultPlayer != null) && (tournament.resultPlayer.nbDealPlayed < tournament.countDeal)) {
                                // This runs when fewer deals were played than the tournament
                                // holds, for example 5 of 20. A positive currentDealIndex offers
                                // to resume; otherwise it offers the next deal.
                                if (tournament.currentDealIndex > 0) {
                                    _resume.setText(getString(R.string.Resume));
                                } else {
                                    _resume.setText(getString(R.string.NextDeal));
                                }
                                _resume.setVisibility(View.VISIBLE);
                                // The listener is set again on each reply, so it always uses the
                                // latest categoryID and tournament.
                                _resume.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onResumeBtnClicked(view);
                                    }
                                });
                            } else if ((categoryID == 8) && !_isFromArchives) {
                                // Le joueur a joué tous les tournois disponible
                                // Proposer un nouveau tournoi (seulement le tournoi de série 2 !)
                                _resume.setText(getString(R.string.NextTournament));
                                // Only series tournaments (category 8), reached from a game rather
                                // than the archives, offer a new tournament once all deals are
                                // played. The PLAY_TOURNAMENT_SERIE2 reply then launches the game
                                // in onHandle.
                                _resume.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // splash on
                                        splashON();
                                        // prepare parameters
                                        Bundle parameters = new Bundle();
                                        parameters.putString("sessionId", CurrentSession.getSessionID());
                                        // Convention preferences are added only when a context is
                                        // available; without it the request carries only the
                                        // session id.
                                        if (ResultScreen.this.getContext() != null) {
                                            SharedPreferences prefs = ResultScreen.this.getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                                            parameters.putInt("conventionProfil", prefs.getInt("convention", 0));
                                            parameters.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
                                            parameters.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
                                            parameters.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
                                        }
                                        // creates communicator
                                        new Communicator<>(false, parameters, getHandler(), URL.Url.PLAYTOURNAMENTSERIE2,
                                                INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2, getContext(),
                                                new TypeReference<FbResponse<PlayTournamentResponse>>() {
                                        }).start();
                                    }
                                });
                                // Shown here because an earlier reply may have hidden it.
                                _resume.setVisibility(View.VISIBLE);
                            } else {
                                // Hiding the control and clearing its listener stops an action
                                // left from an earlier reply from still firing.
                                _resume.setVisibility(View.GONE);
                                _resume.setOnClickListener(null);
                            }
                        }
                        // Marge de légende pour les badges de chatroom (tournois privés)
                        if (categoryID == 15)
                            _legendMarginForChatroomBadges.setVisibility(View.VISIBLE);
                        else
                            _legendMarginForChatroomBadges.setVisibility(View.GONE);

                        // The adapter is notified only after _arrayListDeals is fully rebuilt, so
                        // it never reads a half-filled list.
                        _adapterDeals.notifyDataSetChanged();
                        // Set the selection of the list view
                        if (lastRealDone > 5)
                            _listDeals.setSelection(lastRealDone - 5);
                        // dealIndex is used as a list position. With 20 deals and lastRealDone 10,
                        // the list scrolls to 5. With lastRealDone 19, it scrolls first to 14 and
                        // then to 18, because this later call overrides the first.
                        if (lastRealDone > nbDeals - 3)
                            _listDeals.setSelection(lastRealDone - 1);
                    }
                }
                break;
       // Any other message kind only removes the splash.
       default:
           splashOFF();
           break;
        }
    }

    /**
     * Builds a play request from the session id and the stored convention preferences. It picks
     * the URL and message kind from the federation when the category has one, and from categoryID
     * otherwise; the reply is handled in onHandle's play cases.
     */
    private void onResumeBtnClicked(View v) {
        // splash on
        splashON();
        // prepare parameters
        Bundle parameters = new Bundle();
        parameters.putString("sessionId", CurrentSession.getSessionID());
        // Uses the same preference file and keys as the next-tournament button, read through the
        // clicked view's context.
        SharedPreferences prefs = v.getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        parameters.putInt("conventionProfil", prefs.getInt("convention", 0));
        parameters.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
        parameters.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
        parameters.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
        // Launch proper Communicator
        INTERNAL_MESSAGES internalMessages;
        URL.Url url;
        // The federation check comes first, so any category that maps to a federation never
        // reaches the switch below.
        FEDERATION federation = FEDERATION.parseFederationFromCategoryID(categoryID);
        if (federation != null) {
            parameters.putString("federation", federation.toString());
            parameters.putString("tournamentID", tournament.tourIDstr);
            internalMessages = INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION;
            url = URL.Url.PLAYTOURNAMENTFEDERATION;
        }
        else {
            switch ((int) categoryID) {
                case 6: // CATEGORY_TDJ:
                    // The daily-tournament request uses the tournament id stored in CurrentSession
                    // and marks its info cache for refresh.
                    parameters.putString("tournamentIDstr", CurrentSession.resultScreenTournamentIDstr);
                    internalMessages = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE;
                    url = URL.Url.PLAYTOURNAMENTTIMEZONE;
                    CacheInfosTdj.hasToRefresh = true;
                    break;
                case 8: // CATEGORY_TOURNAMENT_SERIE2:
                    internalMessages = INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2;
                    url = URL.Url.PLAYTOURNAMENTSERIE2;
                    break;
                case 9:
                    parameters.putString("authorID", CurrentSession.authorID);
                    internalMessages = INTERNAL_MESSAGES.PLAY_TOURNAMENT_COMMENTED;
                    url = URL.Url.PLAYTOURNAMENTCOMMENTED;
                    break;
                case 10: // CATEGORY_SERIE_TOP_CHALLENGE:
                    internalMessages = INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT;
                    url = URL.Url.PLAYSERIETOPCHALLENGETOURNAMENT;
                    break;
                case 12: // CATEGORY_TEAM_CHAMPIONSHIP:
                    // The team cache is flagged with category 12 so its summary is reloaded later.
                    CacheTeamSummary.setHasToRefresh(12L);
                    internalMessages = INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT;
                    url = URL.Url.PLAYTEAMTOURNAMENT;
                    break;
                case 29: // CATEGORY_SERIE_EASY_CHALLENGE:
                    // Category 29 reuses the top-challenge message kind with its own URL; onHandle
                    // treats both replies the same way.
                    internalMessages = INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT;
                    url = URL.Url.PLAYSERIEEASYCHALLENGETOURNAMENT;
                    break;
                case 32: // CATEGORY_TOURNAMENT_BIC:
                    internalMessages = INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC;
                    url = URL.Url.PLAYTOURNAMENTBIC;
                    break;
                case 15: // CATEGORY_PRIVATE_TOURNAMENT:
                    // Private tournaments send the tournament's own id and flag the private
                    // summary cache for refresh.
                    parameters.putString("tournamentID", tournament.tourIDstr);
                    internalMessages = INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT;
                    url = URL.Url.PLAYPRIVATETOURNAMENT;
                    CachePrivateTournamentsSummary.setHasToRefresh(true);
                    break;
                case 38: // CATEGORY_INTERCLUB
                    // Interclub flags the team cache under category 38.
                    CacheTeamSummary.setHasToRefresh(38L);
                    internalMessages = INTERNAL_MESSAGES.PLAY_INTERCLUB_TOURNAMENT;
                    url = URL.Url.PLAYINTERCLUBTOURNAMENT;
                    break;
                default:
                    // Every other category sends the tournament's result type and uses the
                    // training request.
                    parameters.putInt("resultType", tournament.resultType);
                    internalMessages = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING;
                    url = URL.Url.PLAYTOURNAMENTTRAINING;
                    break;
            }
        }
        // creates communicator
        new Communicator<>(false, parameters, getHandler(), url, internalMessages, getContext(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
        }).start();
    }

    /*
     * Envoi une demande d'infos pour afficher le tournoi
     */
    private void refresh() {
        // Without a tournament id in CurrentSession, nothing is requested and no splash is shown.
        if (CurrentSession.resultScreenTournamentIDstr != null)
        {
            // splash on
            splashON();
            Bundle param = new Bundle();
            param.putString("sessionId", CurrentSession.getSessionID());
            param.putString("tournamentIDstr", (CurrentSession.resultScreenTournamentIDstr));
            // On the first call categoryID comes from the arguments, or 1; later calls send the
            // value from the last reply.
            param.putLong("categoryID", categoryID);
            new Communicator<>(false, param, getHandler(), URL.Url.GETRESULTDEALFORTOURNAMENT, INTERNAL_MESSAGES.GET_RESULT_DEAL_FOR_TOURNAMENT, getContext(),new TypeReference<FbResponse<GetResultDealForTournamentResponse>>(){}).start();
        }
    }

    /**
     * adapter de _listDeals
     */
    private BaseAdapter _adapterDeals = new BaseAdapter() {

        // Builds one deal row. A new row is inflated only when none is being reused, and the view
        // lookups are stored in a holder kept as the view's tag.
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderDeals viewHolder;
            // Positions come from the list view and match _arrayListDeals, so getItem returns the
            // deal at that index.
            ResultDeal resultDeal = (ResultDeal) getItem(position);

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.resultscreen_element_grdft, parent, false);

                viewHolder = new ViewHolderDeals();
                // récupère les objets graphiques
                viewHolder.contract = (ImageView) convertView.findViewById(R.id.resultscreen_element_deals_contract);
                viewHolder.dealNumber = (TextView) convertView.findViewById(R.id.resultscreen_element_deals_dealNumber);
                viewHolder.declarer = (TextView) convertView.findViewById(R.id.resultscreen_element_deals_declarer);
                viewHolder.rank = (TextView) convertView.findViewById(R.id.resultscreen_element_deals_rank);
                viewHolder.score = (TextView) convertView.findViewById(R.id.resultscreen_element_deals_score);
                viewHolder.tricks = (TextView) convertView.findViewById(R.id.resultscreen_element_deals_tricks);
                viewHolder.next = convertView.findViewById(R.id.resultscreen_element_deals_view);
                viewHolder.badgeDealChatroom = convertView.findViewById(R.id.badge_deal_chatroom);
                // The badge text view is looked up inside the badge view, not the whole row.
                viewHolder.badgeDealChatroomText = viewHolder.badgeDealChatroom.findViewById(R.id.badge_deal_chatroom_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderDeals) convertView.getTag();
            }

            // mise à jour des objets graphiques
            String dealNum = "" + resultDeal.dealIndex;
            // Every reused field is reset on each call, because a reused row may hold another
            // deal's values.
            viewHolder.dealNumber.setText(dealNum);
            // par défaut le nombre de levées est vide (sera remplis ensuite si la donne a été jouée)
            viewHolder.tricks.setText("");

            // formatage en fonction de si la donnée a été réalisée par le joueur ou non
            if (resultDeal.played) {
                // A played deal shows its contract image, declarer, rank, tricks, score and a next
                // marker, and the row opens that deal's end screen.
                viewHolder.contract.setVisibility(View.VISIBLE);
                // CacheBids fills the contract image for this deal's contract.
                CacheBids.loadBitmap(getContext(), resultDeal.contract, viewHolder.contract);

                viewHolder.declarer.setVisibility(View.VISIBLE);

                String rank = Utils.formatRank(getContext(), resultDeal.rank, resultDeal.nbTotalPlayer);
                viewHolder.rank.setText(rank);

                // définit le listener derrière la ligne
                convertView.setOnClickListener(new OpenFinDeDonne(resultDeal.dealIDstr));

                // The tricks text, emptied just above, is filled again only for played deals.
                viewHolder.tricks.setVisibility(View.VISIBLE);
                Utils.formatNbTricks(getContext(), viewHolder.tricks, resultDeal.nbTricks, resultDeal.contract);

                viewHolder.next.setVisibility(View.VISIBLE);

                // The count of 1 formats the result as a single deal, unlike the header, which
                // passes the player's number of deals played.
                String result = Utils.formatResult(resultDeal.resultType, resultDeal.result, true, 1);
                viewHolder.score.setText(result);
                viewHolder.score.setVisibility(View.VISIBLE);

                // The declarer text is set in both branches, so a reused row never keeps the
                // previous deal's declarer.
                if (resultDeal.score == -32000) {
                    viewHolder.declarer.setText(""); // Donne blanchie
                } else {
                    viewHolder.declarer.setText(Utils.formatDeclarer(resultDeal.declarer, getContext()));
                }
            } else {
                // INVISIBLE rather than GONE keeps the columns aligned with played rows.
                viewHolder.contract.setVisibility(View.INVISIBLE);

                viewHolder.declarer.setVisibility(View.INVISIBLE);

                viewHolder.tricks.setVisibility(View.INVISIBLE);
                // The rank column shows the "unplayed" text, and the listener is removed so a
                // reused row cannot open another deal.
                viewHolder.rank.setText(getString(R.string.unplayed));

                // supprime le listener derrière la ligne
                convertView.setOnClickListener(null);

                viewHolder.next.setVisibility(View.INVISIBLE);
                viewHolder.score.setVisibility(View.INVISIBLE);
            }

            // Badges appear only for private tournaments. There, an unread count above zero shows
            // the badge and zero keeps its space empty; other categories remove the badge from the
            // layout.
            if(categoryID == 15)
            {
                int nbUnreadeMessages = resultDeal.nbUnreadMessages;
                if (nbUnreadeMessages > 0)
                {
                    viewHolder.badgeDealChatroomText.setText(TextUtils.formatBadge(nbUnreadeMessages));
                    viewHolder.badgeDealChatroom.setVisibility(View.VISIBLE);
                }
                else
                    viewHolder.badgeDealChatroom.setVisibility(View.INVISIBLE);
            }
            else
                viewHolder.badgeDealChatroom.setVisibility(View.GONE);
            return convertView;
        }

        // Caches one row's views so reused rows skip findViewById. One holder exists per inflated
        // row.
        class ViewHolderDeals {

            ImageView contract;
            TextView dealNumber;
            TextView declarer;
            TextView rank;
            TextView score;
            TextView tricks;
            View next;
            View badgeDealChatroom;
            TextView badgeDealChatroomText;
        }

        @Override
        public Object getItem(int position) {
            // Reads the shared list directly, so the list must not change between
            // notifyDataSetChanged and the rows being drawn.
            return _arrayListDeals.get(position);
        }

        /**
         * retourne le nombre d'objet dans la liste
         */

        @Override
        public int getCount() {
            // The row count is the current size of _arrayListDeals, which is 0 before any reply.
            return _arrayListDeals.size();
        }


        /**
         * retourne l'id
         */

        @Override
        public long getItemId(int arg0) {
            // Every row reports id 0.
            return 0;
        }
    };

    /**
     * Listener qui ouvre l'écran FIN_DE_DONNE_ avec la donne sélectionnée par l'utilisateur en paramètre
     */
    private class OpenFinDeDonne implements View.OnClickListener {

        /**
         * Server id of the deal this row opens, fixed when the row is bound.
         */
        private String dealIDstr;

        OpenFinDeDonne(String dealIDstr) {
            super();
            this.dealIDstr = dealIDstr;
        }

        @Override
        public void onClick(View v) {
            Bundle param= new Bundle();
            param.putString("dealIDstr", dealIDstr);
            param.putLong("categoryID", tournament.categoryID);
            param.putInt("resultType", tournament.resultType);
            param.putBoolean("isFromArchives", _isFromArchives);
            // Tablets open the tablet end-of-deal screen; other devices open the legacy one.
            if (getResources().getBoolean(R.bool.isTablette) == true) {
                getParent().switchContent(SCREEN.FIN_DE_DONNE_TABLETTE, param);
            } else {
                getParent().switchContent(SCREEN.FIN_DE_DONNE_LEGACY, param);
            }
        }
    }

    /*
     * Met à jour la hauteur du fond du header une fois la vue mesurée
     */
    private void updateBGHeader() {
        // Posting to the image view delays the work until after the current layout pass, when the
        // header's measured height is available.
        _bgHeader.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is done if the fragment has been removed or hidden before the post runs.
                // Otherwise the image height is set to the header height and the image is shown.
                if (ResultScreen.this.isAdded() && ResultScreen.this.isVisible()) {
                    View v = global.findViewById(R.id.resultscreen_top);
                    ResultScreen.this._bgHeader.getLayoutParams().height = v.getMeasuredHeight();
                    _bgHeader.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
