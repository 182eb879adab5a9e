/*
 * Shows the player's current series: the period, tournaments played, rank, result, a trend arrow
 * and a short ranking extract, and lets the player play or resume the series tournament. onResume
 * redraws from any summary already held, registers the fragment as the parent's handle listener
 * and starts an asynchronous GETSERIESUMMARY2 request. The reply comes back through onHandle,
 * which stores the summary, calls update and copies the series into the session and the player
 * cache. Play either opens the result screen for a partly played tournament or sends
 * PLAYTOURNAMENTSERIE2, whose reply launches the game activity. onPause unregisters the listener
 * that onResume registered.
 */
package com.seldalin.funbridge.screens.tournaments.series;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetSerieSummary2Response;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.Player;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.RankingSeriePlayer;
import com.seldalin.funbridge.webservices.SerieStatus;
import com.seldalin.funbridge.webservices.SerieSummary;
import com.seldalin.funbridge.webservices.Tournament;

import java.sql.Date;
import java.text.DateFormat;

/**
 * Implements OnHandleListener so that the parent activity can pass network reply messages to
 * onHandle while the fragment is registered.
 */
public class Series extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener{
    /**
     * Shared formatters used only by update to build the period text: a medium-style date and a
     * short-style time for both the start and the end of the period.
     */
    private static final DateFormat dfDate = DateFormat.getDateInstance(DateFormat.MEDIUM);
    private static final DateFormat dfTime = DateFormat.getTimeInstance(DateFormat.SHORT);
    private TextView tvPeriod;
    private TextView playedTournaments;
    private TextView rankTotalPlayers;
    private TextView result;
    private ImageView currentSerie;
    private ImageView currentSerieTitle;
    private ImageView equalSerie;
    /**
     * Arrow that update tints and rotates from the summary's trend sign.
     */
    private ImageView equalFleche;
    private TextView forecast;
    private TextView play;
    private ViewGroup rankingExtract;
    /**
     * Last summary received; null until the first GET_SERIE_SUMMARY2 reply, and update does
     * nothing while it is null.
     */
    private SerieSummary serieSummary;
    /**
     * Set by update from the summary's current tournament; it picks the Play or Resume label and
     * the branch the play button takes.
     */
    private Tournament tournament;
    private TextView bonusText;
    private TextView bonusDescription;
    /**
     * Filled from each summary reply; while it is null or empty the previous-ranking button does
     * nothing.
     */
    private String previousPlayerSerie = null;
    /**
     * Built once in the constructor and shared by the ranking zone and the green header.
     */
    private OnClickListener generalRankingClickListener;
    public Series() {
        generalRankingClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // récupère le rang du joueur pour récupérer les 50 personnes autour
                int offset = 0;
                if (serieSummary != null){
                    // Starts the ranking 50 places before the player: with playerOffset 120 the
                    // ranking screen gets 70, and before any summary arrives it gets 0.
                    offset = serieSummary.playerOffset - 50;
                }
                bundle.putInt("offset", offset);
                getParent().switchContent(SCREEN.SERIES_RANKING, bundle);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stored in the inherited global field, which is also the view returned at the end.
        global = inflater.inflate(R.layout.series, container, false);
        tvPeriod = global.findViewById(R.id.series_period);
        playedTournaments = global.findViewById(R.id.series_nbtournaments);
        result = global.findViewById(R.id.series_score);
        rankTotalPlayers = global.findViewById(R.id.series_ranktotalplayers);
        currentSerie = global.findViewById(R.id.series_serieactuelle);
        currentSerieTitle = global.findViewById(R.id.series_currentserie);
        equalSerie = global.findViewById(R.id.series_seriecenter);
        forecast = global.findViewById(R.id.series_forecast);
        play = global.findViewById(R.id.series_play);
        rankingExtract = global.findViewById(R.id.series_rankingextract);
        equalFleche = global.findViewById(R.id.series_centerfleche);

        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks once the fragment is detached, because both branches below need
                // getActivity or getParent.
                if( isAdded() == false)
                    return;
                // A partly played tournament has nbDealPlayed strictly between 0 and countDeal,
                // e.g. 3 of 5 deals, and goes to the result screen; no tournament, 0 deals played
                // or all deals played instead asks the server to play.
                if ((tournament!=null)&&(tournament.resultPlayer!=null)&&(tournament.resultPlayer.nbDealPlayed>0)&&(tournament.resultPlayer.nbDealPlayed<tournament.countDeal)){
                    Bundle bundle = new Bundle();
                    CurrentSession.resultScreenTournamentIDstr = tournament.tourIDstr;
                    // Same category ID that the archives button passes.
                    bundle.putLong("categoryID", 8L);
                    bundle.putInt("resultType", tournament.resultType);
                    bundle.putBoolean("isFromArchives", false);
                    FunBridgeActivity activity = getParent();
                    if(activity != null){
                        activity.switchContent(SCREEN.RESULT_SCREEN, bundle);
                    }
                } else {
                    // The splash stays up until onHandle calls splashOFF for the reply or for a
                    // failure message.
                    splashON();
                    Bundle b = new Bundle();
                    b.putString("sessionId", CurrentSession.getSessionID());
                    // Convention settings come from private preferences, with 0 or an empty string
                    // when a key was never saved.
                    SharedPreferences preferences = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                    b.putInt("conventionProfil", preferences.getInt("convention", 0));
                    b.putString("conventionValue", preferences.getString("conventionFreeProfile", ""));
                    b.putInt("cardsConventionProfil", preferences.getInt("cardsConventionProfile", 0));
                    b.putString("cardsConventionValue", preferences.getString("cardsConvValue", ""));
                    // The reply goes to the parent's handler tagged PLAY_TOURNAMENT_SERIE2, and
                    // the TypeReference gives the response type used to read it.
                    Communicator c = new Communicator(false, b, getParent().getHandler(), URL.Url.PLAYTOURNAMENTSERIE2, INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
                    });
                    c.start();
                }

            }
        });
        global.findViewById(R.id.series_rankingzone).setOnClickListener(generalRankingClickListener);
        global.findViewById(R.id.series_green_header).setOnClickListener(generalRankingClickListener);
        global.findViewById(R.id.series_archives).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("categoryID", 8L);
                getParent().switchContent(SCREEN.ARCHIVES_LIGTH, bundle);
            }
        });
        global.findViewById(R.id.series_see_previous_ranking).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Needs a series name from a previous summary reply; before one arrives the click
                // is ignored.
                if(previousPlayerSerie != null && !previousPlayerSerie.equals("")){
                    Bundle bundle = new Bundle();
                    bundle.putString("serie", previousPlayerSerie);
                    getParent().switchContent(SCREEN.SERIES_PREVIOUS, bundle);
                }
            }
        });

        bonusText = global.findViewById(R.id.series_bonus_text);
        bonusDescription = global.findViewById(R.id.series_bonus_description);


        global.findViewById(R.id.help).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpForAncre("series");
            }
        });

        return global;
    }

    /**
     * Decodes the arrow drawable again on each call and copies it rotated by the given degrees
     * with filtering on; -45 turns it 45° counterclockwise and 45 turns it clockwise, and 0 leaves
     * it as drawn.
     */
    private void rotate(float degrees, ImageView imageView){
        Bitmap bMap = BitmapFactory.decodeResource(getResources(),R.drawable.arrow);

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bMap = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), matrix, true);
        imageView.setImageBitmap(bMap);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws whatever summary is already held so that the screen is not blank while the new
        // request runs.
        update();
        // Registers before the request starts so that its reply reaches onHandle.
        getParent().registerHandleListener(this);
        getParent().splashON();
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        // Asks for a ranking extract of five entries along with the summary.
        b.putBoolean("rankingExtract", true);
        b.putInt("nbRankingItems", 5);
        Communicator c = new Communicator(false, b, getParent().getHandler(), URL.Url.GETSERIESUMMARY2, INTERNAL_MESSAGES.GET_SERIE_SUMMARY2, getActivity(), new TypeReference<FbResponse<GetSerieSummary2Response>>() {});
        c.start();

    }

    @Override
    public void refreshParentState() {
        // The toolbar is set up only when the parent is a MenusActivity; other parents are left as
        // they are.
        if(getParent() instanceof MenusActivity){
            MenusActivity parent = (MenusActivity)getParent();
            parent.setBackTextVisible(false);
            parent.setHamburgerVisible(true);
            parent.setBack(true);
            parent.setHamburgerBlack(true);
            parent.setHome(true);
            parent.set_currentTab(SCREEN.SERIES);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so each resume registers once and each pause
        // removes it.
        getParent().unregisterHandleListener(this);
    }

    private void update(){
        if (serieSummary == null) {
            return ;
        }

        // A null bonus text or description leaves the text the view already shows.
        if (serieSummary.bonusText != null) {
            bonusText.setText(serieSummary.bonusText);
        }
        if (serieSummary.bonusDescriptionText != null) {
            bonusDescription.setText(serieSummary.bonusDescriptionText);
        }

        // The period bounds are epoch milliseconds, formatted in the device's default locale and
        // time zone.
        Date dateStart = new Date(serieSummary.datePeriodStart);
        String datePeriodStart = dfDate.format(dateStart);
        String textTimeStart = dfTime.format(dateStart);
        Date dateEnd = new Date(serieSummary.datePeriodEnd);
        String datePeriodEnd = dfDate.format(dateEnd);
        String textTimeEnd = dfTime.format(dateEnd);
        tvPeriod.setText(getString(R.string.periodFrom)+" "+datePeriodStart+" "+getString(R.string.at)+" "+textTimeStart+" "+
                getString(R.string.tothe)+" "+datePeriodEnd+" "+ getString(R.string.at)+" "+textTimeEnd);
        // The plural string is used only above 1, so 0 and 1 tournaments both take the singular
        // form.
        playedTournaments.setText(""+serieSummary.nbTournamentPlayed+" "+(serieSummary.nbTournamentPlayed>1?getString(R.string.playedTournaments):getString(R.string.playedTournament)));
        // Shows the formatted rank over the number of players in the series; when rank is -1 this
        // text is replaced just below by the short not-ranked string.
        rankTotalPlayers.setText(Utils.formatRank(getActivity(), serieSummary.rank, serieSummary.nbPlayerSerie, false, false)+"/"+serieSummary.nbPlayerSerie);
        result.setText(Utils.formatResult(1,serieSummary.resultPlayer, true, serieSummary.nbTournamentPlayed));
        if (serieSummary.rank == -1){
            rankTotalPlayers.setText(getString(R.string.FBnotrankingshort));
        }
        // The player's series image is loaded into both the main image and the title image.
        CacheSerie.loadBitmap(getActivity(),serieSummary.playerSerie,currentSerie, true);
        CacheSerie.loadBitmap(getActivity(),serieSummary.playerSerie, currentSerieTitle, true, true);
        if (serieSummary.currentTournament != null) {
            tournament = serieSummary.currentTournament;
        }
        else {
            tournament = null;
        }
        // Resume is shown only when the current tournament's deal index is above 0; otherwise,
        // including when there is no tournament, the label is Play.
        if ((tournament!=null)&&(tournament.currentDealIndex>0)){
            play.setText(getString(R.string.Resume));
        }
        else {
            play.setText(getString(R.string.Play));
        }

        // Trend sign picks the arrow: 0 gives a yellow flat arrow, positive a green arrow turned
        // -45°, negative a red arrow turned 45°.
        if (serieSummary.trend == 0) {
            equalFleche.setColorFilter(getResources().getColor(R.color.FunBridgeJaune));
            rotate(0f, equalFleche);
        }
        else if (serieSummary.trend > 0) {
            equalFleche.setColorFilter(getResources().getColor(R.color.FunBridgeVert));
            rotate(-45f, equalFleche);
            if (serieSummary.playerSerie.compareToIgnoreCase("SNC") != 0) {

            }
        }
        else {
            equalFleche.setColorFilter(getResources().getColor(R.color.FunBridgeRouge));
            rotate(45f, equalFleche);
        }
        // The image next to the arrow shows the trend series sent by the server.
        CacheSerie.loadBitmap(getActivity(), serieSummary.trendSerie, equalSerie, true);
        updateUpText(serieSummary.trendText);
        // Clears the old rows first, because update runs on every resume and on every reply and
        // would otherwise add duplicates.
        rankingExtract.removeAllViews();
        // A null or empty extract shows the no-ranking layout in place of the rows.
        if ((serieSummary.rankingExtract != null) && (serieSummary.rankingExtract.size()>0)){
            for (int i=0;i<serieSummary.rankingExtract.size();i++){
                RankingSeriePlayer player = serieSummary.rankingExtract.get(i);
                View view = getLayoutInflater().inflate(R.layout.series_rankingextractline, rankingExtract, false);
                AvatarView avatar = view.findViewById(R.id.series_rankingextractline_avatar);

                TextView pseudo = view.findViewById(R.id.series_rankingextractline_name);
                TextView result = view.findViewById(R.id.series_rankingextractline_resultat);
                TextView tournaments = view.findViewById(R.id.series_rankingextractline_nbtournaments);
                TextView tvRank = view.findViewById(R.id.series_rankingextractline_rank);
                ImageView upDownRightFleche = view.findViewById(R.id.series_rankingextractline_prevision);
                // Each row is built from one extract entry: avatar, pseudo, result, tournament
                // count and rank, with the rank formatted without a total.
                avatar.setPlayerAvatar(new PlayerLight(player), true, true);
                pseudo.setText(player.playerPseudo);
                result.setText(Utils.formatResult(1,player.result, true, player.nbTournamentPlayed));
                tournaments.setText(""+player.nbTournamentPlayed);
                tvRank.setText(Utils.formatRank(getContext(), player.rank, 0, false, false));
                // Same trend-to-arrow mapping as the player's own arrow above.
                if (player.trend == 0) {
                    upDownRightFleche.setColorFilter(getResources().getColor(R.color.FunBridgeJaune));
                    rotate(0f, upDownRightFleche);
                }
                else if (player.trend > 0) {
                    upDownRightFleche.setColorFilter(getResources().getColor(R.color.FunBridgeVert));
                    rotate(-45f, upDownRightFleche);
                }
                else {
                    upDownRightFleche.setColorFilter(getResources().getColor(R.color.FunBridgeRouge));
                    rotate(45f, upDownRightFleche);
                }
                // Highlights the row whose player ID matches the session player.
                if (player.playerID == CurrentSession.getPlayerInfo().playerID){
                    view.findViewById(R.id.series_rankingextractline_container).setBackgroundColor(getResources().getColor(R.color.FunBridgeVertSousbrillance));
                }

                rankingExtract.addView(view);
                // Separators go only between rows, so five rows get four separators.
                if (i<serieSummary.rankingExtract.size()-1){
                    View separator = getLayoutInflater().inflate(R.layout.line_separator, rankingExtract, false);
                    rankingExtract.addView(separator);
                }
            }
        }
        else {
            View view = getLayoutInflater().inflate(R.layout.series_noranking, rankingExtract, false);
            rankingExtract.addView(view);
        }
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is read as the index of an INTERNAL_MESSAGES value; messages not listed below
        // are ignored here.
        switch (INTERNAL_MESSAGES.values()[msg.what]){
            case PLAY_TOURNAMENT_SERIE2:
                // The deserialized response travels in the message data under the key RSP.
                PlayTournamentResponse r1 = (PlayTournamentResponse) msg.getData().getSerializable("RSP");

                // The game activity starts only when the reply holds a table tournament; the
                // splash is hidden either way.
                if ((r1!=null)&&(r1.tableTournament!=null)){
                    Intent i = Utils.getIntentForGameActivity(getActivity());
                    i.putExtra("tableTournament", r1.tableTournament);
                    i.putExtra("isFromResults", false);
                    i.putExtra("isFromArchives", false);
                    startActivityForResult(i, 42);
                }
                getParent().splashOFF();
                break;
            case GET_SERIE_SUMMARY2:
                GetSerieSummary2Response r2 = (GetSerieSummary2Response) msg.getData().getSerializable("RSP");
                // A null reply keeps the previous summary and display, and only hides the splash.
                if (r2 != null) {
                    serieSummary = r2.serieSummary;
                    update();
                    //Récupérer la série du joueur pour mettre dans la fiche joueur
                    CurrentSession.getPlayerInfo().serie = serieSummary.playerSerie;
                    CurrentSession.getPlayerProfile().serie = serieSummary.playerSerie;
                    //mettre à jour la série dans le player cache
                    Player me = new Player();
                    me.serieStatus = new SerieStatus();
                    me.serieStatus.rank = r2.serieSummary.rank;
                    me.serieStatus.result = r2.serieSummary.resultPlayer;
                    me.serieStatus.nbTournamentPlayed = r2.serieSummary.nbTournamentPlayed;
                    me.serieStatus.nbPlayerInSerie = r2.serieSummary.nbPlayerSerie;
                    me.serieStatus.trend = r2.serieSummary.trend;
                    me.serieStatus.serie = r2.serieSummary.playerSerie;
                    me.playerID = CurrentSession.getPlayerInfo().playerID;
                    me.pseudo = CurrentSession.getPlayerInfo().pseudo;
                    me.avatar = CurrentSession.getPlayerInfo().avatar;
                    me.connected = true;
                    CachePlayer.addMe(me.getPlayerLight());

                    // Stored last, so the previous-ranking button works only after a reply has
                    // been handled.
                    previousPlayerSerie = r2.serieSummary.previousPlayerSerie;

                }
                getParent().splashOFF();
                break;
            // Failure messages only hide the splash; the screen keeps its last data.
            case FAIL_CRITIC:
            case FAIL_CREDIT:
            case FAIL_INFO:
                getParent().splashOFF();
                break;
        }
    }

    /**
     * The trend text arrives as HTML and is parsed with Html.fromHtml; a null text or a missing
     * summary leaves the forecast unchanged.
     */
    private void updateUpText(String textBrut) {
        if (serieSummary == null || textBrut == null){
            return;
        }
        forecast.setText(Html.fromHtml(textBrut));
    }


}
