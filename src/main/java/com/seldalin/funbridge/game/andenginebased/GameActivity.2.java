package com.seldalin.funbridge.game.andenginebased;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.ad.AdManager;
import com.seldalin.funbridge.argine.ConventionsArgine;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineHand;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetArgineAdviceResponse;
import com.seldalin.funbridge.tracking.AppsFlyerManager;
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.TableTournament;
import org.andengine.entity.scene.IOnSceneTouchListener;

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity,IOnSceneTouchListener,SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {

    private TextToSpeech mTts;
    private boolean isReplay = false;
    private boolean isFromResults;

    private TableTournament tableTournament = null;
    private int GAME_STEP = 0;
    // 1 = bidding, 2 = card play
    private int etatDuPlateau = 1;

    private String contract;
    private char declarer;
    private char dealer;
    private char vulnerability;
    private char currentPlayer;
    private int currentDealIndex;
    private String distribution;
    
    private AndEngineHand handSouth;
    private AndEngineHand handNorth;
    private AndEngineHand handEast;
    private AndEngineHand handWest;

    private View viewTuto;

    private AndEngineBidsGroup bidsStart;

    private View askArgineAdvice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppsFlyerManager.Companion.tagScreen("GAME","");

        incrementGameLaunchCount();

        isFromResults = getIntent().getBooleanExtra("isFromResults", false);
        log("isFromResults:"+isFromResults);
        
        tableTournament = (TableTournament) getIntent().getSerializableExtra("tableTournament");

        if (tableTournament != null && tableTournament.adInfo != null) {
            AdManager.INSTANCE.loadInterstitialWithId(tableTournament.adInfo.adId, this);
        }

        isReplay = getIntent().getBooleanExtra("isReplay", false);

        // Everything after this reads currentDeal, table and tournament without null checks, so a
        // missing piece ends the activity with an error toast instead of crashing.
        if(tableTournament==null || tableTournament.currentDeal==null || tableTournament.table==null || tableTournament.tournament==null) {
            Toast.makeText(getApplicationContext(), getString(R.string.errorHasOccured), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // On pousse des logs avec clevertap
        ClevertapManager.Companion.tagGameStarted(getApplicationContext(),tableTournament,isReplay);

        CurrentSession.updateIsReplayEnabled(tableTournament.replayEnabled);

        GAME_STEP = tableTournament.currentDeal.step;
        tableID = tableTournament.table.tableID;
        // A deal that already has a non-empty contract has finished bidding, so the board starts
        // in card play (state 2) and the declarer is read from its first character when present.
        if(tableTournament.currentDeal.contract!=null && !"".equalsIgnoreCase(tableTournament.currentDeal.contract)) {
            contract = tableTournament.currentDeal.contract;
            if(tableTournament.currentDeal.declarer!=null && tableTournament.currentDeal.declarer.trim().length()>0)
                declarer = tableTournament.currentDeal.declarer.charAt(0);
            etatDuPlateau = 2;
        }

        // Convention warnings are best effort: any failure reading the raw JSON or indexing
        // profiles is printed and the game still loads.
        try{
            if(tableTournament.tournament.categoryID == 9) {
                // The session flag makes this category-9 warning appear once per session rather
                // than on every deal.
                if(!CurrentSession.hasShownAlertDonnesCommentees){

                    ObjectMapper objectMapper = new ObjectMapper();
                    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    ConventionsArgine conventionsArgine = objectMapper.readValue(new JsonFactory().createParser(getResources().openRawResource(R.raw.conventions_bids)),ConventionsArgine.class);

                    // conventionProfil is 1-based while the profiles list is 0-based, so profile 1
                    // maps to index 0; a value of 0 or one past the list throws, which the catch
                    // below absorbs and only the warning is lost.
                    String conventionName = conventionsArgine.profiles.get(tableTournament.conventionProfil - 1).name;

                    String infoTxt = getString(R.string.TDCConventionWarning) + getString(R.string.FBdeuxpoints) + conventionName;

                    info(getString(R.string.Information), infoTxt);
                    CurrentSession.hasShownAlertDonnesCommentees = true;
                }
            }
            else if(tableTournament.tournament.categoryID != 4L && tableTournament.tournament.categoryID != 7L && tableTournament.tournament.categoryID != 43L) {
                // Default 0 matches no 1-based profile, so a player who never stored a convention
                // sees the message whenever this branch runs.
                int conventionProfil = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getInt("convention", 0);
                //Message changement de convention
                if(tableTournament.conventionProfil != conventionProfil) {

                    ObjectMapper objectMapper = new ObjectMapper();
                    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    ConventionsArgine conventionsArgine = objectMapper.readValue(new JsonFactory().createParser(getResources().openRawResource(R.raw.conventions_bids)),ConventionsArgine.class);

                    String conventionName = conventionsArgine.profiles.get(tableTournament.conventionProfil - 1).name;

                    String infoTxt = getString(R.string.Youhavestartedthedealwiththefollowingconventionprofile_) + " " + conventionName;
                    infoTxt += "\n" + getString(R.string.willKeepProfileTilDealEnd);
                    info(getString(R.string.Information), infoTxt);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        dealer = tableTournament.currentDeal.dealer.charAt(0);
        // The distribution arrives encrypted and is decrypted here with the deal password before
        // the hands can be built.
        distribution = SimpleCrypto.decrypt(tableTournament.currentDeal.distribution, Utils.getPASSWORD_DEAL());
        vulnerability = tableTournament.currentDeal.vulnerability.charAt(0);
        if(tableTournament.currentDeal.currentPlayer!=null && tableTournament.currentDeal.currentPlayer.length()>0)
            currentPlayer = tableTournament.currentDeal.currentPlayer.charAt(0);

        // position
        if(CurrentSession.getPlayerInfo().playerID==tableTournament.table.playerNorth.playerID) setMyPosition('N');
        else if(CurrentSession.getPlayerInfo().playerID==tableTournament.table.playerEast.playerID) setMyPosition('E');
        else if(CurrentSession.getPlayerInfo().playerID==tableTournament.table.playerWest.playerID) setMyPosition('W');
        else setMyPosition('S');

        // check if TTS available
        SharedPreferences preferences = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
        boolean play_voices = preferences.getBoolean("playVoices", false);
        if(play_voices) {
            try {
                Intent checkIntent = new Intent();
                checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                // Request code 321 must match the check in onActivityResult, which creates the
                // TextToSpeech engine only if voice data is present.
                safedk_GameActivity_startActivityForResult_fe0ba4c90dcc90ec756b0e49dc63928a(this, checkIntent, 321);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        viewTuto = findViewById(R.id.game_view_tuto);

        currentDealIndex = tableTournament.tournament.currentDealIndex;
        // When the tournament gives no index (negative), it is found by matching this deal's ID;
        // the stored index is 1-based, so the third entry yields 3. If no entry matches it stays
        // negative.
        if(currentDealIndex<0 && tableTournament.tournament.arrayDealIDstr!=null) {
            for (int i=0; i < tableTournament.tournament.arrayDealIDstr.length; i++) {
                if (tableTournament.currentDeal.dealIDstr.equals(tableTournament.tournament.arrayDealIDstr[i])) {
                    currentDealIndex = i + 1;
                }
            }
        }

        askArgineAdvice = findViewById(R.id.game_ask_argine_advice);
        // The advice button is shown only in replay or when server switching and MODE_TRICHE are
        // both on; requestArgineAdvice checks the same condition again.
        if(isArgineAdviceEnable()){
            askArgineAdvice.setVisibility(View.VISIBLE);
            askArgineAdvice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestArgineAdvice();
                }
            });
            askArgineAdvice.setClickable(true);
        }
        else{
            askArgineAdvice.setVisibility(View.GONE);
        }
    }

    /**
     * Read and write are not atomic, so two quick launches could read the same count; apply()
     * saves asynchronously.
     */
    public void incrementGameLaunchCount(){
        SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int gameLaunch = prefs.getInt("gameLaunchCount", 0);
        editor.putInt("gameLaunchCount", gameLaunch + 1).apply();
    }

    public int getGameLaunchCount(){
        SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
        return prefs.getInt("gameLaunchCount", 0);
    }

    /**
     * Shared by the button setup and the request path so both use one rule.
     */
    private boolean isArgineAdviceEnable(){
        return isReplay || (Utils.canChangeServer() && Utils.MODE_TRICHE);
    }

    private void requestArgineAdvice(){
        if(isArgineAdviceEnable()){
            // Clicks are blocked while a request is pending; onArgineAdviceReceive re-enables the
            // button even when the advice is empty.
            askArgineAdvice.setClickable(false);
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            new Communicator<>(false, params, getHandler(), URL.Url.GETARGINEADVICE, INTERNAL_MESSAGES.GET_ARGINE_ADVICE, this,
                    new TypeReference<FbResponse<GetArgineAdviceResponse>>() {}).start();
        }
    }

    /**
     * The advice string is a bid during bidding (state 1) and a card key during card play (state
     * 2); empty or null advice shows nothing.
     */
    private void onArgineAdviceReceive(final String cardOrBid){
        log("onArgineAdviceReceive("+cardOrBid+")");
        if(cardOrBid!=null && !cardOrBid.isEmpty()) {
            if(etatDuPlateau==1) {
                Utils.customPopupDialogBid(this, getString(R.string.Help), getString(R.string.argineAdviceBid), cardOrBid,
                        getString(R.string.Play),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The bid is played only if it exists in the bidding box;
                                // otherwise the click does nothing.
                                AndEngineBid andEngineBid = bidsStart.findAndEngineBid(cardOrBid);
                                if (andEngineBid != null)
                                    bidsStart.playBid(andEngineBid);
                            }
                        },
                        getString(R.string.Refuse),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        true);
            }
            else if(etatDuPlateau==2) {
                Utils.customPopupDialogCard(this, getString(R.string.Help), getString(R.string.argineAdviceCard), cardOrBid,
                        getString(R.string.Play),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The card key is tried in South, North, East and West order and
                                // the first hand that holds it is played, so the advice can target
                                // the dummy or any visible hand.
                                AndEngineCard card = null;
                                card = handSouth.getAndEngineCardForKey(cardOrBid);
                                if(card!=null) {
                                    cardTouched(card);
                                    return;
                                }
                                card = handNorth.getAndEngineCardForKey(cardOrBid);
                                if(card!=null) {
                                    cardTouched(card);
                                    return;
                                }
                                card = handEast.getAndEngineCardForKey(cardOrBid);
                                if(card!=null) {
                                    cardTouched(card);
                                    return;
                                }
                                card = handWest.getAndEngineCardForKey(cardOrBid);
                                if(card!=null) {
                                    cardTouched(card);
                                    return;
                                }
                                log("card : "+cardOrBid+" not found");
                            }
                        },
                        getString(R.string.Refuse),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        true);
            }
        }
        // Runs on every path, including no advice or an unknown board state, so the button never
        // stays disabled.
        askArgineAdvice.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 321) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // OK, propose le service
                if(mTts==null)
                    mTts = new TextToSpeech(this, this);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
