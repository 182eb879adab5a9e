/*
 * Shows the end-of-deal screen for one deal of a tournament. It displays the player's result and
 * rank on that deal and on the whole tournament, the par, analysis and card-play texts, and the
 * most played contracts. The deal id comes in through the intent, and the IS_SESSION_VALID reply
 * triggers getDealResultSummary. That request's reply, handled in handle under
 * GET_DEAL_RESULT_SUMMARY, fills the panels and stores tournament and currentResultDeal. Those two
 * fields gate the buttons that open ranking fragments, replay, view or report the deal, or launch
 * the next tournament. Each button sends another Communicator request whose reply comes back
 * through handle, and text-to-speech, once its data check passes, announces the contract and
 * result.
 */
package com.seldalin.funbridge;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import cache.CacheBids;

import common.AnimListener;
import common.Communicator;
import common.Constants;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.TABS;
import common.URL;
import common.Utils;
import common.WebViewActivity;

import game.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.GetDealResultSummaryResponse;
import responses.GetSerieSummary2Response;
import responses.GetTrainingSummaryResponse;
import responses.IsSessionValidResponse;
import responses.PlayTournamentResponse;
import responses.ReplayResponse;
import responses.ViewGameResponse;

import signalement.Convertion;

import webservices.ResultDeal;
import webservices.Tournament;

/**
 * Implements OnInitListener so that the TextToSpeech built in onActivityResult reports its
 * start-up status to onInit.
 */
public class FinDeDonne extends FunBridgeActivity implements OnInitListener {

    private TextView dealrank,dealresult,tournamentrank,tournamentresult,leftDealPlayed;
    private View topDealNumberZone;
    private TextView voirTousContrats, voirTousJoueurs,jeudelacarte,analysedeladonne,pardeladonne,topSummary;
    private TextView title,currentDeal,totalDeals;
    private View leftpanel,rightpanel,toppanel;
    private TextView resume;
    private View review;
    private View replay;
    private View report;

    /**
     * Every ResultDeal of the tournament result from the last summary reply, in the order the
     * server sent them; cleared and rebuilt on each reply.
     */
    private List<ResultDeal> arrayListDeals = new ArrayList<ResultDeal>();
    /**
     * Copy of the most played contracts from the last summary reply, cleared and refilled on each
     * reply.
     */
    private List<ResultDeal> arrayListDeal = new ArrayList<ResultDeal>();
    /**
     * The ResultDeal whose dealIDstr equals dealID ignoring case. It stays null until a summary
     * reply contains that deal, and the replay, report and training-summary paths all read it.
     */
    private ResultDeal currentResultDeal;

    /**
     * Container that gets one inflated row per most played contract, emptied and refilled on every
     * summary reply.
     */
    private ViewGroup mostPlayedContracts;

    private String dealID;
    /**
     * Starts at 1, is overwritten from the intent in onCreate and again from the tournament in
     * each summary reply. The values 8, 6 and 1 pick colours, titles, help anchors and which
     * tournament request the resume button sends.
     */
    private long categoryID = 1L;
    /**
     * Null until the first summary reply, and the ranking, see-all and resume handlers check it
     * before acting.
     */
    private Tournament tournament;

    /**
     * Passed on to the ranking fragment and to GameActivity. When false for category 8 with no
     * deals left, the series next-tournament button is offered.
     */
    private boolean isFromArchives=true;
    /**
     * Cleared only by the series next-tournament button. When false, the PLAY_TOURNAMENT reply
     * finishes this screen right after starting the game.
     */
    private boolean isFromResults=true;

    /**
     * Created only in onActivityResult after a passing voice-data check, and stopped and shut down
     * in onDestroy.
     */
    private TextToSpeech mTts;
    /**
     * Last status handed to onInit. Speech runs only when it equals TextToSpeech.SUCCESS and mTts
     * exists.
     */
    private int statusTTS;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findedonne);

        // The close button returns result code 1804 to the caller. onActivityResult treats the
        // same code as carrying a new deal id when a child screen returns it with a dealIDstr
        // extra.
        findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1804);
                finish();
            }});

        leftpanel=findViewById(R.id.findedonne_leftpanel);
        rightpanel=findViewById(R.id.findedonne_rightpanel);
        toppanel=findViewById(R.id.findedonne_top);
        topDealNumberZone=findViewById(R.id.findedonne_top_dealnumberzone);
        // If dealIDstr is absent, getDealResultSummary sends nothing and the panels stay at their
        // layout defaults.
        dealID=getIntent().getStringExtra("dealIDstr");
        categoryID = getIntent().getLongExtra("categoryID", 1);
        isFromArchives=getIntent().getBooleanExtra("isFromArchives", true);
        mostPlayedContracts=(ViewGroup) findViewById(R.id.findedonne_mostPlayedContracts);
        currentDeal=(TextView) findViewById(R.id.findedonne_dealnumber);
        totalDeals=(TextView) findViewById(R.id.findedonne_dealtotal);
        title=(TextView) findViewById(R.id.findedonne_tourID);
        dealrank=(TextView) findViewById(R.id.findedonne_dealrank);
        dealresult=(TextView) findViewById(R.id.findedonne_dealresult);
        tournamentrank=(TextView) findViewById(R.id.findedonne_tournamentrank);
        tournamentresult=(TextView) findViewById(R.id.findedonne_tournamentresult);
        leftDealPlayed=(TextView) findViewById(R.id.findedonne_dealnumberleft);
        replay = findViewById(R.id.findedonne_replay);
        // Replay needs a loaded deal with an id. It asks the server to replay it with the stored
        // bidding and card convention profiles, and the REPLAY reply opens GameActivity in replay
        // mode.
        replay.setOnClickListener(new OnClickListener() { 
            public void onClick(View view) {
                if ((currentResultDeal!=null) && (currentResultDeal.dealIDstr!=null)){
                    Bundle data = new Bundle();
                    data.putString("sessionId", CurrentSession.getSessionID());
                    data.putString("dealIDstr", currentResultDeal.dealIDstr);
                    data.putLong("categoryID", categoryID);
                    SharedPreferences settings = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                    data.putInt("conventionProfil", settings.getInt("convention",0));
                    data.putString("conventionValue", settings.getString("conventionFreeProfile",""));
                    data.putInt("cardsConventionProfil", settings.getInt("cardsConventionProfile",0));
                    data.putString("cardsConventionValue", settings.getString("cardsConvValue",""));
                    new Communicator<ReplayResponse>(false, data, getHandler(), URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY,
                            FinDeDonne.this, new TypeReference<Response<ReplayResponse>>(){}).start();    
                }
            }});
        resume = (TextView) findViewById(R.id.findedonne_resume);
        report=findViewById(R.id.report);
        report.setOnClickListener(new ViewGameForReport());
        jeudelacarte=(TextView) findViewById(R.id.findedonne_jeudelacarte);
        analysedeladonne=(TextView) findViewById(R.id.findedonne_analysedumoteur);
        pardeladonne=(TextView) findViewById(R.id.findedonne_pardeladonne);
        topSummary = (TextView) findViewById(R.id.findedonne_top_summary);
        voirTousContrats=(TextView) findViewById(R.id.findedonne_voirtouslescontrats);
        // Both see-all links open FinDeDonneAllContracts with the same arguments. This one adds
        // displayContractsRanking true, while the players link leaves it unset. Nothing happens
        // until a summary reply has set tournament.
        voirTousContrats.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tournament!=null){
                    Fragment f= new FinDeDonneAllContracts();
                    Bundle b=new Bundle();    
                    b.putString("dealIDstr", dealID);
                    b.putLong("categoryID", categoryID);
                    b.putInt("resultType", tournament.resultType);
                    b.putSerializable("resultDeal", currentResultDeal);
                    b.putSerializable("tournament", tournament);
                    b.putBoolean("displayContractsRanking",true);
                    f.setArguments(b);
                    // The fragment replaces the whole content view and goes on the back stack, so
                    // back returns to this screen.
                    getSupportFragmentManager().beginTransaction().replace(android.R.id.content,f).addToBackStack(null).commit(); 
                }

            }});
        voirTousJoueurs=(TextView)findViewById(R.id.findedonne_voirtouslesjoueurs);
        voirTousJoueurs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tournament!=null) {
                    Fragment f= new FinDeDonneAllContracts();
                    Bundle b=new Bundle();
                    b.putString("dealIDstr", dealID);
                    b.putLong("categoryID", categoryID);
                    b.putInt("resultType", tournament.resultType);
                    b.putSerializable("resultDeal", currentResultDeal);
                    b.putSerializable("tournament", tournament);
                    f.setArguments(b);
                    getSupportFragmentManager().beginTransaction().replace(android.R.id.content,f).addToBackStack(null).commit(); 
                }

            }});
        review = findViewById(R.id.findedonne_review);

        // Classement du tournoi
        rightpanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {                        
                // Opens the tournament ranking with offset -1 and the archive flag. In training,
                // the GET_TRAINING_SUMMARY reply removes this listener so the panel no longer
                // reacts.
                if (tournament!=null) {
                    Fragment f= new ResultScreenRanking();
                    Bundle data=new Bundle();
                    data.putString("tournamentIDstr", tournament.tourIDstr);
                    data.putLong("categoryID", categoryID);
                    data.putInt("resultType", tournament.resultType);
                    data.putBoolean("isFromArchives", isFromArchives);
                    data.putInt("offset", -1);
                    data.putSerializable("tournament", tournament);
                    f.setArguments(data);
                    getSupportFragmentManager().beginTransaction().replace(android.R.id.content,f).addToBackStack(null).commit();
                }
            }
        });

        findViewById(R.id.help).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {    
                Intent intent = new Intent(FinDeDonne.this, WebViewActivity.class);
                // Help page anchor by category: 8 gives "#2a", 6 gives "#2b", 1 gives "#2c", and
                // any other category adds no anchor. The base URL is formatted with the device
                // language.
                String url="";
                if (categoryID == 8)
                    url = "#2a";
                else if (categoryID == 6)
                    url = "#2b";
                else if (categoryID == 1)
                    url = "#2c";
                intent.putExtra("url", String.format(URL.getUrl(URL.Url.HELP_TOUCH),Utils.getLocalLanguage().toString()) + url);
                startActivityForResult(intent,42);
            }
        });

        // Je par de la donne
        findViewById(R.id.findedonne_pardeladonne_help).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain dialog with the maxContract title and its explanation; Ok or back
                // dismisses it.
                AlertDialog.Builder b = new AlertDialog.Builder(FinDeDonne.this);
                b.setTitle(getString(R.string.maxContract));
                b.setMessage(getString(R.string.maxContractExpl));
                b.setPositiveButton(getString(R.string.Ok),null);
                b.setCancelable(true);
                AlertDialog d = b.create();
                d.show();
            }
        });

        // Voice output is on unless the playVoices preference turns it off. The data-check
        // activity reports back through onActivityResult with request code 321, and a failure to
        // start it is only logged.
        SharedPreferences settings = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        if (settings.getBoolean("playVoices",true)) {
            try{
                Intent checkIntent = new Intent();
                checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                startActivityForResult(checkIntent, 321);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // A child screen that ends with code 1804 and a dealIDstr extra switches this screen to
        // that deal. The splash stays until a later summary reply. The new id is used the next
        // time the IS_SESSION_VALID handler calls getDealResultSummary.
        if ((resultCode == 1804) && (data != null) && (data.hasExtra("dealIDstr"))) {
            log("new dealID");
            splashON();
            dealID = data.getStringExtra("dealIDstr");
        }
        // With voice data present, one TextToSpeech is created and any existing one is kept.
        // Otherwise the platform install activity is started, and a failure to launch it is only
        // logged.
        if (requestCode == 321) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                if (mTts == null) {
                    mTts = new TextToSpeech(this, this);
                }
            } else {
                try{
                    Intent installIntent = new Intent();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        } 

    }
    @Override
    protected void onStop(){
        super.onStop();
        // Stops what startGetEvents began in the IS_SESSION_VALID handler, so the two calls stay
        // paired across stop and restart.
        killGetEvents();
    }

    @Override
    public void handle(android.os.Message msg){
        // msg.what holds the ordinal of an INTERNAL_MESSAGES value, and each reply carries its
        // response under "RSP".
        switch(INTERNAL_MESSAGES.values()[msg.what]){
        case GET_SERIE_SUMMARY2:
        {
            // The label counts the next tournament of the series. With nbTournamentPlayed 4 it
            // shows NextTournament, then " (5", the suffix formatEME gives for 5, and ")".
            resume.setText(this.getString(R.string.NextTournament)+
                    " (" + (CurrentSession.getSerieSummary().nbTournamentPlayed+1)+ Utils.formatEME(getApplicationContext(), CurrentSession.getSerieSummary().nbTournamentPlayed+1)+")");
        }
        break;
        case GET_TRAINING_SUMMARY:
        {
            GetTrainingSummaryResponse gtsr=(GetTrainingSummaryResponse)msg.getData().getSerializable("RSP");
            if (gtsr!=null) {
                TextView rightPanelTitle=(TextView)findViewById(R.id.findedonne_rightpanel_title);
                // resultType 1 titles the right panel Average, and any other type Total_IMP. This
                // request is only sent from the summary reply after its deal loop, so
                // currentResultDeal is read after that loop.
                switch (currentResultDeal.resultType) {
                case 1:
                    rightPanelTitle.setText(getString(R.string.Average));
                    break;
                default:
                    rightPanelTitle.setText(getString(R.string.Total_IMP));
                    break;
                }
                // The tournament result becomes the cumulated training result, formatted with the
                // deal's result type.
                tournamentresult.setText(Utils.formatResult(currentResultDeal.resultType, gtsr.trainingSummary.cumulResult, true, 1));
                // Training has no tournament rank, so the rank text, the arrow and the click to
                // the ranking are removed.
                tournamentrank.setVisibility(View.GONE);
                // hide arrow on tournament panel
                findViewById(R.id.findedonne_rightpanel_fleche).setVisibility(View.INVISIBLE);
                rightpanel.setOnClickListener(null);
            }
        }
        break;
        case REPORT_DEAL:
        {
            ViewGameResponse vgr= (ViewGameResponse) msg.getData().getSerializable("RSP");
            if ((vgr!=null) && (vgr.gameView!=null) && (vgr.gameView.game!=null)){

                // Converts the fetched game to PBN, passing true when the deal's resultType is 2.
                // It then hands the PBN to argineReport with the player, tournament, deal,
                // contract and both convention profiles.
                String pbn = Convertion.dealToPBN(vgr.gameView.game, (currentResultDeal.resultType == 2), CurrentSession.getPlayerInfo().pseudo);
                log("pbn:"+pbn);

                argineReport(CurrentSession.getPlayerInfo().playerID, vgr.gameView.game.conventionValue, vgr.gameView.game.conventionProfil,
                        categoryID, tournament.tourIDstr, currentResultDeal.dealIndex, 
                        tournament.engineVersion, pbn, vgr.gameView.game.contract,
                        vgr.gameView.game.dealIDstr, currentResultDeal.nbTricks,
                        vgr.gameView.game.cardsConventionValue,vgr.gameView.game.cardsConventionProfil);
            }
        }
        break;
        case REPLAY:
        {
            ReplayResponse rr= (ReplayResponse) msg.getData().getSerializable("RSP");
            if (rr!=null){

                // Opens the game screen flagged isReplay and isFromResults with the replay table,
                // using request code 42 like the other game launches here.
                Intent intent = new Intent(this, GameActivity.class);
                intent.putExtra("isReplay", true);
                intent.putExtra("isFromResults", true);
                intent.putExtra("tableTournament", rr.tableTournament);
                startActivityForResult(intent, 42);
            }
        }
        break;
        case GET_DEAL_RESULT_SUMMARY:
        {
            GetDealResultSummaryResponse gdrsr=(GetDealResultSummaryResponse)msg.getData().getSerializable("RSP");
            if (gdrsr!=null){
                // categoryID and tournament now come from the server, overriding the category from
                // the intent.
                categoryID=gdrsr.result.tournament.categoryID;
                tournament=gdrsr.result.tournament;
                CurrentSession.resultScreenTournamentIDstr=gdrsr.result.tournament.tourIDstr;
                pardeladonne.setText(Utils.formatStringFinDeDonne(getApplicationContext(),gdrsr.par));
                analysedeladonne.setText(Utils.formatStringFinDeDonne(getApplicationContext(), gdrsr.analysis));
                jeudelacarte.setText(Utils.formatStringFinDeDonne(getApplicationContext(),gdrsr.cardPlay));
                voirTousContrats.setText(getString(R.string.VoirTousLesContrats)+" ("+gdrsr.nbContracts+")");
                voirTousJoueurs.setText(getString(R.string.VoirTousLesJoueurs)+" ("+gdrsr.nbPlayers+")");
                // Both lists are cleared first so a reply for another deal does not append to the
                // previous deal's data.
                arrayListDeal.clear();
                arrayListDeal.addAll(gdrsr.mostPlayedContracts);
                arrayListDeals.clear();
                for (ResultDeal rd:gdrsr.result.listResultDeal){
                    arrayListDeals.add(rd);
                    // Only the deal matching dealID, ignoring case, fills the deal panels and the
                    // top summary. If none matches, currentResultDeal keeps its previous value.
                    if (rd.dealIDstr.compareToIgnoreCase(dealID)==0){
                        currentResultDeal=rd;
                        dealrank.setText(Utils.formatRank(getApplicationContext(), rd.rank, rd.nbTotalPlayer,false,true));
                        dealresult.setText(Utils.formatResult(rd.resultType, rd.result, true, rd.rank));
                        // The same dealIndex fills both the left panel and the deal-number zone.
                        leftDealPlayed.setText(""+rd.dealIndex);
                        currentDeal.setText(""+rd.dealIndex);

                        // A score of -32000 (the value that shows the forfait drawable in the
                        // contract list) or a "PA" contract gives a top summary of the bid image
                        // alone. In both cases review is disabled, loses its listener and fades
                        // through hide20.
                        if (rd.score==-32000){
                            String sTop="#";
                            int positionDieze=sTop.indexOf("#");
                            // The "#" is a placeholder that an ImageSpan replaces with the
                            // contract's bid bitmap, scaled to a square of the dp30 dimension.
                            SpannableStringBuilder spannable = new SpannableStringBuilder(sTop);
                            int dimen = Float.valueOf(getResources().getDimension(R.dimen.dp30)).intValue();
                            Bitmap bitmap = CacheBids.loadBitmap(getApplicationContext(), rd.contract);
                            bitmap = Bitmap.createScaledBitmap(bitmap, dimen, dimen, true);
                            spannable.setSpan(new ImageSpan(getApplicationContext(), bitmap,ImageSpan.ALIGN_BOTTOM), positionDieze, positionDieze+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);      
                            topSummary.setText(spannable, BufferType.SPANNABLE);   
                            review.setOnClickListener(null);
                            review.setEnabled(false);
                            review.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.hide20));
                        } else if (rd.contract.compareToIgnoreCase("PA")==0){
                            String sTop="#";
                            int positionDieze=sTop.indexOf("#");
                            SpannableStringBuilder spannable = new SpannableStringBuilder(sTop);
                            int dimen = Float.valueOf(getResources().getDimension(R.dimen.dp30)).intValue();
                            Bitmap bitmap = CacheBids.loadBitmap(getApplicationContext(), rd.contract);
                            bitmap = Bitmap.createScaledBitmap(bitmap, dimen, dimen, true);
                            spannable.setSpan(new ImageSpan(getApplicationContext(), bitmap,ImageSpan.ALIGN_BOTTOM), positionDieze, positionDieze+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);      
                            topSummary.setText(spannable, BufferType.SPANNABLE);   
                            review.setOnClickListener(null);
                            review.setEnabled(false);
                            review.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.hide20));
                        } else {
                            // A played contract re-enables review, clears any earlier fade and
                            // binds a ViewGame for this deal.
                            review.setEnabled(true);
                            review.clearAnimation();
                            review.setOnClickListener(new ViewGame(rd));
                            String declarer=Utils.formatDeclarerLong(rd.declarer, getApplicationContext());
                            String result=Utils.formatNbTricks(getApplicationContext(), rd.nbTricks, rd.declarer, rd.contract);
                            // replace bids png
                            String sTop=declarer+" "+getString(R.string.hasplayed)+" # "
                                    +getString(R.string.Result)+" "+result;
                            if (getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("levFrenchDisplay", true))
                                sTop=sTop+" "+getString(R.string.trick_s_);
                            int positionDieze=sTop.indexOf("#");
                            SpannableStringBuilder spannable = new SpannableStringBuilder(sTop);
                            int dimen = Float.valueOf(getResources().getDimension(R.dimen.dp30)).intValue();
                            Bitmap bitmap = CacheBids.loadBitmap(getApplicationContext(), rd.contract);
                            bitmap = Bitmap.createScaledBitmap(bitmap, dimen, dimen, true);
                            spannable.setSpan(new ImageSpan(getApplicationContext(), bitmap,ImageSpan.ALIGN_BOTTOM), positionDieze, positionDieze+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);      
                            topSummary.setText(spannable, BufferType.SPANNABLE);

                            // text to speak
                            if (getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("playVoices",true)) {
                                if (statusTTS==TextToSpeech.SUCCESS && mTts!=null) {
                                    String tricks="";
                                    if (getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("levFrenchDisplay", true)){
                                        int iContract=0;
                                        try {
                                            // The trick word follows the contract level plus six:
                                            // "3N" gives 9 and the plural tricksmin string. If the
                                            // first character is not a digit, the exception is
                                            // logged, iContract stays 0 and the singular trick
                                            // string is used.
                                            iContract=Integer.valueOf(rd.contract.substring(0,1)).intValue()+6;
                                        } catch(Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (iContract>1) 
                                            tricks=getString(R.string.tricksmin);
                                        else 
                                            tricks=getString(R.string.trick);
                                    }
                                    // Spoken text is Result, the spoken form of the bid, the
                                    // tricks result and the trick word. The word is empty when
                                    // levFrenchDisplay is off.
                                    String textADire=getString(R.string.Result)+" "+Utils.getTextForBid(getApplicationContext(), rd.contract)+" "+result+tricks;
                                    log(textADire);
                                    // QUEUE_ADD places this after anything already being spoken
                                    // instead of cutting it off.
                                    mTts.speak(textADire, TextToSpeech.QUEUE_ADD, null);
                                }
                            }
                        }
                    }
                }
                // Resume appears when the player has deals left (nbDealPlayed below countDeal,
                // e.g. 3 of 5) or in training. A click shows the splash, plays the clic animation
                // and only sends the play request when that animation ends.
                if (((gdrsr.result.tournament.resultPlayer!=null)&&(gdrsr.result.tournament.resultPlayer.nbDealPlayed<gdrsr.result.tournament.countDeal))||(categoryID==1)) {                        
                    resume.setVisibility(View.VISIBLE);
                    resume.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {                  
                            splashON();                                
                            Animation a = AnimationUtils.loadAnimation(FinDeDonne.this, R.anim.clic);
                            a.setAnimationListener(new AnimListener() {
                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    // start new tournament
                                    Bundle data=new Bundle();
                                    data.putString("sessionId", CurrentSession.getSessionID());
                                    SharedPreferences settings;
                                    URL.Url url;
                                    INTERNAL_MESSAGES im;
                                    // Category 8 plays a series tournament, and 6 plays the
                                    // timezone tournament identified by tourIDstr. Any other
                                    // category plays training with the same resultType. The reply
                                    // comes back as the matching PLAY_TOURNAMENT message.
                                    switch ((int)categoryID) {
                                    case 8 :
                                        url = URL.Url.PLAYTOURNAMENTSERIE2;
                                        im = INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2;
                                        break;
                                    case 6 :
                                        url = URL.Url.PLAYTOURNAMENTTIMEZONE;
                                        im = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE;
                                        data.putString("tournamentIDstr", tournament.tourIDstr);
                                        break;
                                    default:
                                        url = URL.Url.PLAYTOURNAMENTTRAINING;
                                        im = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING;
                                        data.putInt("resultType", tournament.resultType);
                                        break;
                                    }

                                    // The same four convention preferences as the replay request,
                                    // with the same defaults of 0 and empty text.
                                    settings = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                                    data.putInt("conventionProfil", settings.getInt("convention",0));
                                    data.putString("conventionValue", settings.getString("conventionFreeProfile",""));
                                    data.putInt("cardsConventionProfil", settings.getInt("cardsConventionProfile",0));
                                    data.putString("cardsConventionValue", settings.getString("cardsConvValue",""));
                                    new Communicator<PlayTournamentResponse>(false, data, getHandler(), 
                                            url, im, 
                                            FinDeDonne.this, new TypeReference<Response<PlayTournamentResponse>>(){}).start();
                                }
                            });                                
                            v.startAnimation(a);
                        }});
                } else if ((categoryID==8)&&(!isFromArchives)){
                    Bundle data=new Bundle();
                    data.putString("sessionId", CurrentSession.getSessionID());
                    new Communicator<GetSerieSummary2Response>(false, data, getHandler(), URL.Url.GETSERIESUMMARY2, INTERNAL_MESSAGES.GET_SERIE_SUMMARY2,
                            getApplicationContext(), new TypeReference<Response<GetSerieSummary2Response>>(){}).start();
                    resume.setText(getString(R.string.NextTournament));
                    resume.setOnClickListener(new OnClickListener() { 
                        public void onClick(View view) {                                
                            splashON();
                            // Clearing isFromResults makes the PLAY_TOURNAMENT reply close this
                            // screen once the game is opened.
                            isFromResults=false;
                            Bundle data=new Bundle();
                            data.putString("sessionId", CurrentSession.getSessionID());
                            SharedPreferences settings = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                            data.putInt("conventionProfil", settings.getInt("convention",0));
                            data.putString("conventionValue", settings.getString("conventionFreeProfile",""));
                            data.putInt("cardsConventionProfil", settings.getInt("cardsConventionProfile",0));
                            data.putString("cardsConventionValue", settings.getString("cardsConvValue",""));
                            new Communicator<PlayTournamentResponse>(false, data, getHandler(), URL.Url.PLAYTOURNAMENTSERIE2, INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2,
                                    FinDeDonne.this, new TypeReference<Response<PlayTournamentResponse>>(){}).start();
                        }});
                    resume.setVisibility(View.VISIBLE);
                } else {       
                    // Otherwise the button is hidden and loses any listener left from a previous
                    // reply.
                    resume.setVisibility(View.GONE);
                    resume.setOnClickListener(null);        
                }
                if (tournament!=null) {
                    Tournament t=tournament;
                    if (t.resultPlayer!=null) {
                        tournamentrank.setText(Utils.formatRank(this, t.resultPlayer.rank, t.resultPlayer.nbTotalPlayer,false,true));
                        // A non-positive player count or rank -1 replaces the formatted rank with
                        // the short not-ranked text.
                        if (t.resultPlayer.nbTotalPlayer<=0 || t.resultPlayer.rank == -1)
                            tournamentrank.setText(getString(R.string.FBnotrankingshort));
                        // The tournament result is formatted with nbDealPlayed as last argument,
                        // where the deal panel passes the deal rank.
                        tournamentresult.setText(Utils.formatResult(t.resultType, t.resultPlayer.result, true, t.resultPlayer.nbDealPlayed));
                    }
                    topDealNumberZone.setVisibility(View.VISIBLE);

                    // The category sets panel backgrounds, the deal-number colour and the title.
                    // Training hides the deal-number zone and requests the summary of the last 100
                    // training tournaments, whose reply rewrites the right panel.
                    switch ((int)categoryID) {
                    case 8 :
                        leftpanel.setBackgroundResource(R.drawable.rectangle_vertserie_with_stroke);
                        rightpanel.setBackgroundResource(R.drawable.rectangle_vertserie_with_stroke);
                        toppanel.setBackgroundResource(R.drawable.rectangle_vertserie_with_stroke);
                        topDealNumberZone.setBackgroundColor(Constants.COLOR_FUNBRIDGE_VERT);
                        resume.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
                        title.setText(getString(R.string.TournoiDeSerie));
                        break;
                    case 6 :
                        leftpanel.setBackgroundResource(R.drawable.rectangle_bleutdj_with_stroke);
                        rightpanel.setBackgroundResource(R.drawable.rectangle_bleutdj_with_stroke);
                        toppanel.setBackgroundResource(R.drawable.rectangle_bleutdj_with_stroke);
                        topDealNumberZone.setBackgroundColor(Constants.COLOR_FUNBRIDGE_BLEU_CLAIR);
                        resume.setBackgroundResource(R.drawable.rectangle_bleuclair_with_shadow);
                        title.setText(getString(R.string.TournoiDuJour));
                        break;
                    case 1 :
                        leftpanel.setBackgroundResource(R.drawable.rectangle_jaune_with_stroke);
                        rightpanel.setBackgroundResource(R.drawable.rectangle_jaune_with_stroke);
                        toppanel.setBackgroundResource(R.drawable.rectangle_jaune_with_stroke);
                        topDealNumberZone.setVisibility(View.GONE);
                        resume.setBackgroundResource(R.drawable.rectangle_jaune_with_shadow);
                        title.setText(getString(R.string.training));
                        topDealNumberZone.setVisibility(View.GONE);
                        Bundle bTraing=new Bundle();
                        bTraing.putString("sessionId", CurrentSession.getSessionID());
                        bTraing.putInt("nbLastTournament", 100);
                        bTraing.putInt("resultType", tournament.resultType);
                        new Communicator<GetTrainingSummaryResponse>(false, bTraing, getHandler(), URL.Url.GETTRAININGSUMMARY, INTERNAL_MESSAGES.GET_TRAINING_SUMMARY,
                                getApplicationContext(), new TypeReference<Response<GetTrainingSummaryResponse>>(){}).start();
                        break;
                    default:
                        leftpanel.setBackgroundResource(R.drawable.rectangle_jaune_with_stroke);
                        rightpanel.setBackgroundResource(R.drawable.rectangle_jaune_with_stroke);
                        toppanel.setBackgroundResource(R.drawable.rectangle_jaune_with_stroke);
                        topDealNumberZone.setBackgroundColor(Constants.COLOR_FUNBRIDGE_ROUGE);
                        resume.setBackgroundResource(R.drawable.rectangle_rouge_with_shadow);
                        title.setText(getString(R.string.Tournament));
                        break;
                    }
                    // Total deal count, shown next to the current deal index; in training its zone
                    // is hidden.
                    totalDeals.setText(""+t.countDeal);
                }
                // Rebuilds the contract list from scratch. Each row is inflated without attaching,
                // filled, then added once.
                mostPlayedContracts.removeAllViews();
                int indexMPC=0;
                for (ResultDeal rd:gdrsr.mostPlayedContracts){
                    View convertView = getLayoutInflater().inflate(R.layout.findedonne_element_mostplayedcontract, mostPlayedContracts, false);
                    ViewHolderDeal vhd = new ViewHolderDeal();
                    vhd.contract=(ImageView)convertView.findViewById(R.id.findedonne_element_mostplayedcontract_contract);        
                    vhd.declarer=(TextView)convertView.findViewById(R.id.findedonne_element_mostplayedcontract_declarer);        
                    vhd.rank=(TextView)convertView.findViewById(R.id.findedonne_element_mostplayedcontract_rank);
                    vhd.score=(TextView)convertView.findViewById(R.id.findedonne_element_mostplayedcontract_score);
                    vhd.container=convertView.findViewById(R.id.findedonne_element_mostplayedcontract_container);
                    vhd.result=(TextView)convertView.findViewById(R.id.findedonne_element_mostplayedcontract_result);
                    vhd.tricks=(TextView)convertView.findViewById(R.id.findedonne_element_mostplayedcontract_tricks);
                    vhd.nbPlayers=(TextView)convertView.findViewById(R.id.findedonne_element_mostplayedcontract_players);
                    convertView.setTag(vhd);
                    // rank -1 shows the not-ranked text, as in the tournament panel.
                    if (rd.rank==-1)
                        vhd.rank.setText(getString(R.string.FBnotrankingshort));
                    else
                        vhd.rank.setText(""+rd.rank);
                    // Rows with score -32000 show the forfait image with blank declarer, tricks
                    // and score, and get no click listener. Other rows load the bid image and
                    // format tricks, score and declarer.
                    if (rd.score==-32000){
                        vhd.contract.setImageResource(R.drawable.forfait);
                        vhd.declarer.setText("");
                        vhd.tricks.setText("");
                        convertView.setOnClickListener(null);
                        vhd.score.setText("");
                    } else {
                        CacheBids.loadBitmap(this,rd.contract, vhd.contract);
                        Utils.formatNbTricks(this, vhd.tricks, rd.nbTricks, rd.declarer, rd.contract);
                        vhd.score.setText(""+rd.score);
                        vhd.declarer.setText(Utils.formatDeclarer(rd.declarer,this));
                    }
                    // Result and player count are filled for every row, including the -32000 ones.
                    vhd.result.setText(Utils.formatResult(rd.resultType, rd.result, true, 1));
                    vhd.nbPlayers.setText(""+rd.nbPlayerSameGame);
                    // The row whose position equals indexPlayerResult gets the category's
                    // highlight colour, with the yellow one for unknown categories. That row's
                    // score also decides whether report is enabled, so a -32000 row leaves it
                    // disabled and faded. Other rows are transparent.
                    if (gdrsr.indexPlayerResult==indexMPC){
                        int color=getResources().getColor(R.color.FunBridgeJauneTransparent);
                        switch ((int)categoryID) {
                        case 8 :
                            color=getResources().getColor(R.color.FunBridgeVertSousbrillance);
                            break;
                        case 6 :
                            color=getResources().getColor(R.color.FunBridgeBleuClairTransparent);
                            break;
                        case 1 :
                            color=getResources().getColor(R.color.FunBridgeJauneTransparent);
                            break;
                        default:
                            break;
                        }
                        vhd.container.setBackgroundColor(color);
                        if (rd.score == -32000) {
                            report.setEnabled(false);
                            report.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.hide20));
                        } else {
                            report.setEnabled(true);
                            report.clearAnimation();
                        }
                    } else 
                        vhd.container.setBackgroundColor(Color.TRANSPARENT);

                    mostPlayedContracts.addView(convertView);
                    indexMPC++;
                }
            }
            // Hides the splash whether or not the reply was null.
            splashOFF();
        }
        break;
        case PLAY_TOURNAMENT_TRAINING:
        case PLAY_TOURNAMENT_TIMEZONE:
        case PLAY_TOURNAMENT_DUEL:
        case PLAY_TOURNAMENT_SERIE2:
        {
            // All four play replies open GameActivity with the table and both origin flags, using
            // request code 42.
            PlayTournamentResponse ptr= (PlayTournamentResponse) msg.getData().getSerializable("RSP");
            if (ptr!=null){
                Intent intentDay = new Intent(this, GameActivity.class);
                intentDay.putExtra("isFromResults", isFromResults);
                intentDay.putExtra("tableTournament", ptr.tableTournament);
                intentDay.putExtra("isFromArchives", isFromArchives);
                startActivityForResult(intentDay, 42);
                if (!isFromResults)
                    finish();
            }
            splashOFF();
        }
        break;
        case IS_SESSION_VALID:
        {
            IsSessionValidResponse isvr=(IsSessionValidResponse)msg.getData().getSerializable("RSP");
            // A null or false reply goes to errorAndTryToReconnect. A valid one starts events and
            // then requests the summary for dealID, the only call to getDealResultSummary here.
            if ((isvr==null)||(!isvr.result))
                errorAndTryToReconnect(null);
            else {
                startGetEvents();
                getDealResultSummary(dealID);
            }
        }
        break;
        default:
            // Any other message only hides the splash.
            splashOFF();
            break;
        }
    }

    /**
     * Asks for the deal summary with at most five most played contracts. A null id sends nothing
     * and leaves the splash as it was.
     */
    private void getDealResultSummary(String dealIDstr) {
        if (dealIDstr!=null) {
            splashON();
            Bundle dT=new Bundle();
            dT.putString("sessionId", CurrentSession.getSessionID());
            dT.putString("dealID", dealIDstr);
            dT.putLong("categoryID", categoryID);
            dT.putInt("nbMaxMostPlayedContracts", 5);
            new Communicator<GetDealResultSummaryResponse>(false, dT, getHandler(), URL.Url.GETDEALRESULTSUMMARY,
                    INTERNAL_MESSAGES.GET_DEAL_RESULT_SUMMARY,
                    this,new TypeReference<Response<GetDealResultSummaryResponse>>(){}).start();
        }
    }



    /**
     * The row views for one most played contract, kept as the row's tag.
     */
    private class ViewHolderDeal {
        ImageView contract;
        TextView score;
        TextView declarer;
        TextView rank;
        TextView result;
        TextView tricks;
        TextView nbPlayers;
        View container;
    }

    /**
     * Fetches the full game of the current deal so it can be reported. It uses gameIDstr when
     * present, otherwise the deal id, score and contract, and both replies arrive as REPORT_DEAL.
     */
    private class ViewGameForReport implements OnClickListener {

        public ViewGameForReport() {
        }

        public void onClick(View v) {
            ResultDeal rd=currentResultDeal;
            if (rd!=null){
                Bundle data = new Bundle();
                data.putString("sessionId", CurrentSession.getSessionID());
                if (tournament!=null) {
                	// Deal label such as Deal " : 3/5" for index 3 of 5, added with result and
                	// score only once tournament is loaded.
                	String dealText = getString(R.string.Deal)+" : "+rd.dealIndex+"/"+tournament.countDeal;
                	data.putString("data", dealText);
                    data.putInt("resultType", rd.resultType);
                    data.putDouble("result", rd.result);
					// "key" is the score followed by the points word, e.g. "420 points".
					data.putString("key",rd.score+" "+getString(R.string.points));
				}
				if ((rd.gameIDstr!=null)&&(rd.gameIDstr.length()>0)){
					data.putString("gameIDstr", rd.gameIDstr);
                    data.putLong("categoryID", categoryID);
                    new Communicator<ViewGameResponse>(false, data, getHandler(), URL.Url.VIEWGAME, 
                            INTERNAL_MESSAGES.REPORT_DEAL, FinDeDonne.this, new TypeReference<Response<ViewGameResponse>>(){}).start();
				}
				else {
					data.putString("dealIDstr", rd.dealIDstr);
					data.putLong("score", rd.score);
					data.putString("contract", rd.contract);
                    data.putLong("categoryID", categoryID);
                    new Communicator<ViewGameResponse>(false, data, getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, 
                            INTERNAL_MESSAGES.REPORT_DEAL, FinDeDonne.this, new TypeReference<Response<ViewGameResponse>>(){}).start();
				}
			}
		}
	}

	/**
	 * Keeps the ResultDeal it was bound to, so a click views that deal even if currentResultDeal
	 * later changes.
	 */
	private class ViewGame implements OnClickListener {
		private ResultDeal rd;
		public ViewGame(ResultDeal rd) {
			this.rd=rd;
		}
		@Override
		public void onClick(View v) {
			Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
			if (tournament!=null) {
				data.putInt("resultType", rd.resultType);
                data.putDouble("result", rd.result);
				data.putString("key",rd.score+" "+getString(R.string.points));
				data.putString("tourIDstr", tournament.tourIDstr);
                data.putLong("categoryID", categoryID);
				data.putInt("engineVersion", tournament.engineVersion);
			}
			// A non-empty gameIDstr fetches that game, replied as VIEW_GAME. Otherwise the game is
			// looked up by the activity's dealID with this deal's score and contract, replied as
			// VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT.
			if ((rd.gameIDstr!=null)&&(rd.gameIDstr.length()>0)) {
				data.putString("gameIDstr", rd.gameIDstr);
                data.putLong("categoryID", categoryID);
				new Communicator<ViewGameResponse>(false, data, getHandler(), URL.Url.VIEWGAME, 
                        INTERNAL_MESSAGES.VIEW_GAME, FinDeDonne.this, new TypeReference<Response<ViewGameResponse>>(){}).start();
			} else {
				data.putString("dealIDstr", dealID);
				data.putLong("score", rd.score);
				data.putString("contract", rd.contract);
                data.putLong("categoryID", categoryID);
				new Communicator<ViewGameResponse>(false, data, getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, 
                        INTERNAL_MESSAGES.VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT, FinDeDonne.this, new TypeReference<Response<ViewGameResponse>>(){}).start();
			}
		}
	}
	@Override
	public void switchContent(TABS tab, Bundle args) {
		// Only MY_ACCOUNT acts: this screen returns result code 123 and closes. Other tabs are
		// ignored.
		switch(TABS.values()[tab.ordinal()]){
		case MY_ACCOUNT:
			setResult(123);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onInit(final int status) {
		// Only records the status; the summary handler checks it before speaking.
		statusTTS = status;
	}
	@Override
    public void onDestroy() {
		// Stops any queued speech and releases the engine before the activity itself is destroyed.
		if (mTts!=null) {
			mTts.stop();
			mTts.shutdown();
		}
		super.onDestroy();
	}    

}
