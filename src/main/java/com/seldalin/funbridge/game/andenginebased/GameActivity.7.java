package com.seldalin.funbridge.game.andenginebased;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.ClaimResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.LeaveGameResponse;
import com.seldalin.funbridge.screens.popups.ChoosePseudoDialogFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.EventFriendConnected;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.TableTournament;
import com.nhaarman.supertooltips.ToolTip;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.list.SmartList;

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity , IOnSceneTouchListener,
        SharedPreferences.OnSharedPreferenceChangeListener,TextToSpeech.OnInitListener {

    private FunBridgeScene scene;
    private char currentPlayer;

    private boolean isReplay = false;
    private TableTournament tableTournament = null;
    private char currentColor = ' ';
    private String contract;
    private char declarer;
    private String score;
    private String tricksWinner;
    private TextToSpeech mTts;
    private int statusTTS;
    private List<Card> cardListLocal = new ArrayList<Card>();
    private RightPanel rightPanel;
    private RectanglePause sPause;
    private boolean isFromResults;
    private CountDownTimer countDownTimerArgineStuck = null;

    @Override
    public void onDestroy() {
        if (this.mTts != null) {
            this.mTts.stop();
            this.mTts.shutdown();
        }
        if (this.countDownTimerArgineStuck != null) {
            this.countDownTimerArgineStuck.cancel();
            this.countDownTimerArgineStuck = null;
        }
        this.scene = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean is43() {
        return is43;
    }

    @Override
    public char getDeclarer() {
        return this.declarer;
    }

    @Override
    public void onInit(int status) {
        this.statusTTS = status;
    }


    // etape du jeu dans laquelle on se trouve
    private int GAME_STEP = 0;
    private int nombreRevendiquer = 0;
    private final ArrayList<String> listEncheresJouees = new ArrayList<String>();

    private static class LastNorthBid {
        public String bid = "";
        public String text = "";
        public String forcing = "";
        public boolean alert = false;
        public String numPointsText = "";
        public String clubText = "";
        public String diamondText = "";
        public String heartText = "";
        public String spadeText = "";
    }

    private class Square {
        private final float OFFSET = (10 / generalScale);
        float topX;
        float topY;
        float bottomX;
        float bottomY;
        float leftX;
        float leftY;
        float rightX;
        float rightY;

        SmartList<Shape> list = new SmartList<Shape>();

        private String on;
        private String off;

        RectangularShape top;
        RectangularShape left;
        RectangularShape right;
        RectangularShape bottom;
        Line l1;
        Line l2;
        Line l3;
        Line l4;
        Line l5;
        Text scoreEO;
        Text scoreNS;
        Line l6;
        Line l7;
        Line l8;
        Line l9;
    }

    private void demandeRevendiquer(int nbRevendiquer) {
        runOnUiThread(new AskClaimUiRunnable(nbRevendiquer));
    }

    private void claim(int nbRevendiquer) {
        log(String.format("REQUEST CLAIM TO SERVER => %s tricks", nbRevendiquer));
        this.nombreRevendiquer = nbRevendiquer;
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putInt("numTricks", nbRevendiquer);
        params.putString("gameIDstr", tableTournament.gameIDstr);
        params.putInt("step", GAME_STEP);
        new Communicator<FbResponse<ClaimResponse>>(false, params, getHandler(), URL.Url.CLAIM, INTERNAL_MESSAGES.CLAIM, getApplicationContext(), new TypeReference<FbResponse<ClaimResponse>>() {}).start();
    }

    private void leaveGame() {
        if (this.isReplay) {
            finish();
        } else {
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("gameIDstr", tableTournament.gameIDstr);
            params.putLong("categoryID", tableTournament.tournament.categoryID);
            new Communicator<FbResponse<LeaveGameResponse>>(false, params, getHandler(), URL.Url.LEAVEGAME, INTERNAL_MESSAGES.LEAVE_GAME, getApplicationContext(), new TypeReference<FbResponse<LeaveGameResponse>>() {}).start();
        }
    }

    private boolean leaveTournament = false;

    /**
     * Ends the deal and picks the result code and extras by tournament category. The early returns
     * run in order, so a replay in category 4 is still handled as training partner, and category
     * 43 replays fall through to the regular end-of-deal path.
     */
    private synchronized void closeGameActivity() {
        // The timer is cancelled before finish() so its callback cannot run on a closing activity.
        if (this.countDownTimerArgineStuck != null) {
            this.countDownTimerArgineStuck.cancel();
            this.countDownTimerArgineStuck = null;
        }
        // The deal count reported is the one before this deal plus one, because
        // tableTournament.nbPlayedDeals is not updated here.
        sendDealPlayedEventToFacebook(this.tableTournament.nbPlayedDeals + 1);
        if (this.tableTournament.tournament.categoryID == 4) {
            log("TRAINING PARTNER");
            Intent output = new Intent(getIntent());
            this.tableTournament.currentDeal.contract = this.contract;
            this.tableTournament.currentDeal.declarer = Character.toString(this.declarer);
            // bids joined with '-'
            String bidList = "";
            for (String bid : this.listEncheresJouees) {
                bidList = bidList + bid + "-";
            }
            // Drops the trailing separator that the loop always appends after the last bid.
            if (bidList.endsWith("-")) {
                bidList = bidList.substring(0, bidList.length() - 1);
            }
            this.tableTournament.currentDeal.bidList = bidList;
            this.tableTournament.currentDeal.tricksWinner = this.tricksWinner;
            output.putExtra("contract", this.contract);
            output.putExtra("tableTournament", this.tableTournament);
            output.putExtra("score", this.score);
            setResult(RESULT_OK, output);
            finish();
            return;
        }
        // Replay results go back with code 1986 and the deal and category, so the caller can
        // reopen the same deal.
        if (this.isReplay && this.tableTournament.tournament.categoryID != 43) {
            log("IS REPLAY");
            Intent output = new Intent(getIntent());
            output.putExtra("dealIDstr", this.tableTournament.currentDeal.dealIDstr);
            output.putExtra("categoryID", this.tableTournament.tournament.categoryID);
            setResult(1986, output);
            finish();
            return;
        }
        if (this.tableTournament.tournament.categoryID == 5) {
            log("DUEL");
            Intent output = new Intent();
            output.putExtra("adInfo", this.tableTournament.adInfo);
            output.putExtra("dealIDstr", this.tableTournament.currentDeal.dealIDstr);
            setResult(801, output);
            finish();
            return;
        }
        if (this.tableTournament.tournament.categoryID == 9) {
            Bundle args = new Bundle();
            args.putString("dealIDstr", this.tableTournament.currentDeal.dealIDstr);
            args.putInt("countDeal", this.tableTournament.tournament.countDeal);
            Intent output = new Intent();
            output.putExtras(args);
            output.putExtra("fragmentTab", SCREEN.COMMENT_VIEW.toString());
            setResult(798, output);
            finish();
            return;
        }
        if (this.tableTournament.tournament.categoryID == 22) {
            Bundle args = new Bundle();
            args.putString("dealIDstr", this.tableTournament.currentDeal.dealIDstr);
            args.putInt("countDeal", this.tableTournament.tournament.countDeal);
            args.putLong("categoryID", this.tableTournament.tournament.categoryID);
            Intent output = new Intent();
            output.putExtras(args);
            output.putExtra("fragmentTab", SCREEN.COMMENT_VIEW.toString());
            output.putExtra("dealIndex", getIntent().getIntExtra("dealIndex", 0));
            output.putExtra("linDonne", getIntent().getSerializableExtra("linDonne"));
            setResult(798, output);
            finish();
            return;
        }
        // Only regular games reach this point and increment the local played-deal count. The
        // credential prompt frequency above relies on that count.
        if (CurrentSession.getPlayerProfile() != null) {
            CurrentSession.getPlayerProfile().nbDealPlayed++;
        }
        // A placeholder pseudo is resolved first. Its dialog cannot be cancelled, so finishing
        // depends on its success callback.
        if (CurrentSession.getPlayerInfo().isFakePseudo()) {
            displayChoosePseudoPopUp(new Runnable() {
                @Override
                public void run() {
                    goToFinDeDonne();
                }
            });
        } else if (!CurrentSession.getPlayerInfo().isFakeEMail() && !CurrentSession.getPlayerInfo().isFakePassword()) {
            goToFinDeDonne();
        } else {
            displayChooseMailPopupIfNeeded(new Runnable() {
                @Override
                public void run() {
                    goToFinDeDonne();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    goToFinDeDonne();
                }
            });
        }
    }

    private void displayChooseMailPopupIfNeeded(final Runnable onSuccess, final Runnable onSkip) {
        // getPlayerProfile() is dereferenced here without the null check that closeGameActivity
        // uses before incrementing nbDealPlayed.
        int nbDealPlayed = CurrentSession.getPlayerProfile().nbDealPlayed;
        int firstPrompt = CurrentSession.getContextInfo().promptCredentialsFrequency1;
        int promptInterval = CurrentSession.getContextInfo().promptCredentialsFrequency2;
        // prompt after the first threshold, then every promptInterval deals
        if (nbDealPlayed > 0 && nbDealPlayed >= firstPrompt && (nbDealPlayed - firstPrompt) % promptInterval == 0) {
            // The mail step chains into opt-in, then the password check. Every path ends in
            // goToFinDeDonne, so the deal result is always reached whatever the player chooses.
            if (CurrentSession.getPlayerInfo().isFakeEMail()) {
                displayChooseMailPopUp(new Runnable() {
                    @Override
                    public void run() {
                        displayOptInPopUp(new Runnable() {
                            @Override
                            public void run() {
                                displayChoosePasswordPopUpIfNeeded(new Runnable() {
                                    @Override
                                    public void run() {
                                        goToFinDeDonne();
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        goToFinDeDonne();
                                    }
                                });
                            }
                        });
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        goToFinDeDonne();
                    }
                });
            } else {
                displayChoosePasswordPopUpIfNeeded(onSuccess, onSkip);
            }
        } else if (onSkip != null) {
            onSkip.run();
        }
    }

    private void displayChoosePasswordPopUpIfNeeded(Runnable onSuccess, Runnable onSkip) {
        if (CurrentSession.getPlayerInfo().isFakePassword()) {
            displayChoosePasswordPopUp(onSuccess, onSkip);
        } else if (onSkip != null) {
            onSkip.run();
        }
    }

    private void displayChoosePseudoPopUp(Runnable onSuccess) {
        ChoosePseudoDialogFragment dialog = ChoosePseudoDialogFragment.newInstance();
        dialog.setSuccessBehaviour(onSuccess);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "choose_pseudo");
    }

    private void goToFinDeDonne() {
        killGetEvents();
        log("GO TO fin de donne");
        try {
            if (!this.isFromResults) {
                log("IS FROM RESULTS FALSE");
                Intent output = new Intent();
                Bundle args = new Bundle();
                if (tableTournament.tournament.categoryID == 41) {
                    args.putString("fragmentTab", SCREEN.COMMENTED_DEAL_RESULT.toString());
                    args.putString("gameId", tableTournament.gameIDstr);
                    args.putString("dealId", tableTournament.currentDeal.dealIDstr);
                } else {
                    args.putString("fragmentTab", SCREEN.END_OF_DEAL.toString());
                }
                // An empty or missing deal array makes the lookup throw. lastDealIDstr then falls
                // back to null and the current deal is used.
                String lastDealIDstr;
                try {
                    lastDealIDstr = tableTournament.tournament.arrayDealIDstr[tableTournament.tournament.arrayDealIDstr.length - 1];
                } catch (Exception e) {
                    lastDealIDstr = null;
                }
                // When leaving the tournament, the results screen is pointed at its last deal
                // instead of the one just played.
                if (leaveTournament && lastDealIDstr != null) {
                    args.putString("dealIDstr", lastDealIDstr);
                } else {
                    args.putString("dealIDstr", tableTournament.currentDeal.dealIDstr);
                }
                args.putLong("categoryID", tableTournament.tournament.categoryID);
                args.putInt("resultType", tableTournament.tournament.resultType);
                args.putBoolean("isFromArchives", getIntent().getBooleanExtra("isFromArchives", true));
                args.putSerializable("adInfo", tableTournament.adInfo);
                output.putExtras(args);
                setResult(798, output);
            } else {
                log("IS FROM RESULTS TRUE");
                // Reuses the launching Intent, so every extra the caller sent is returned along
                // with the deal id.
                Intent output = getIntent();
                output.putExtra("dealIDstr", tableTournament.currentDeal.dealIDstr);
                if (leaveTournament) {
                    try {
                        // Overwrites the current deal id set just above. If the lookup throws, the
                        // current deal id is kept.
                        output.putExtra("dealIDstr", tableTournament.tournament.arrayDealIDstr[tableTournament.tournament.arrayDealIDstr.length - 1]);
                    } catch (Exception e) {
                        // keeps the current deal
                    }
                }
                setResult(799, output);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


    @Override
    public void switchContent(SCREEN screen, Bundle args, int resultCode) {
        if (args == null) {
            args = new Bundle();
        }
        // An explicit "fragmentTab" in args takes priority over the screen argument.
        if (!args.containsKey("fragmentTab")) {
            args.putString("fragmentTab", screen.toString());
        }
        Intent output = new Intent();
        output.putExtras(args);
        setResult(798, output);
        finish();
    }

    @Override
    protected void onClickPopupChat(com.seldalin.funbridge.webservices.Message message) {
        super.onClickPopupChat(message);
        // Category 33 chat messages neither pause the game nor open the right panel.
        if (this.sPause != null &&  !this.sPause.isOpen() && message.category!=33) {
            this.sPause.openPause();
        }
        if (this.rightPanel != null && this.rightPanel.button2!=null && message.category!=33) {
            this.rightPanel.onClick(this.rightPanel.button2);
        }
    }

    @Override
    protected void friendConnected(String data) {
        // Assumes the friend is already in CachePlayer. An unknown playerID makes playerLight null
        // here.
        EventFriendConnected eventFriendConnected = Utils.deserializeString(data, EventFriendConnected.class);
        PlayerLight playerLight = CachePlayer.getPlayerWithID(eventFriendConnected.playerID);
        playerLight.connected = eventFriendConnected.connected;
        CachePlayer.addPlayer(playerLight);
    }

    @Override
    public void clicErrone(CLIC_ERRONE errone) {
        if (errone == null)
            return;
        switch (errone) {
            case SUD_AULIEUDE_NORD:
            case NORD_AULIEUDE_SUD:
                displayPopup(new SpannableStringBuilder(this.getString(R.string.TheRequestedPlayerIs, this.getCurrentPlayerString())));
                break;
            case COULEUR_DEMANDEE:
                displayPopup(Utils.formatStringArgine(getApplicationContext(), this.getString(R.string.TheRequestedColorIs, "#" + this.currentColor)));
                break;
            case CARTE_AUX_ENCHERES:
                displayPopup(new SpannableStringBuilder(this.getString(R.string.PlayerMustBidInSouth)));
                break;
        }
    }

    private String getCurrentPlayerString() {
        String currentPlayer;
        switch (this.currentPlayer) {
            case 'N':
                currentPlayer = this.getString(R.string.North);
                break;
            case 'E':
                currentPlayer = this.getString(R.string.East);
                break;
            case 'W':
                currentPlayer = this.getString(R.string.West);
                break;
            default:
                // Any seat other than N, E or W, including an unset value, is shown as South.
                currentPlayer = this.getString(R.string.South);
        }
        return currentPlayer;
    }

    private long lastDisplayClicErrone = 0;

    public void displayToastPlaySouth(final int Rtext) {
        // Shares lastDisplayClicErrone with displayPopup. Within 2 seconds of either, further
        // toasts and popups are dropped rather than queued.
        if (System.currentTimeMillis() - lastDisplayClicErrone > 2000) {
            lastDisplayClicErrone = System.currentTimeMillis();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    View layout = getLayoutInflater().inflate(R.layout.game_avousdejouer, (ViewGroup) findViewById(R.id.game_avousdejouer_root));

                    TextView text = (TextView) layout.findViewById(R.id.game_avousdejouer_text);
                    text.setText(Rtext);

                    Toast toast = new Toast(GameActivity.this);
                    // Shown above the bottom edge so it does not cover the player's hand.
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }
            });
        }
    }

    /**
     * Index-based trick winner for the trick at trickIndex, reading cardListLocal in play order,
     * four cards per trick. Trick 2 covers list positions 8 to 11. Needs all four cards of that
     * trick present, or get() throws. Returns ePlayerUndefined only if no card qualifies.
     */
    public Constants.EnumPlayer winnerOfTrick(int trickIndex) {
        Constants.EnumPlayer winner = Constants.EnumPlayer.ePlayerUndefined;
        int startCardIndex = trickIndex * 4;
        // The second character of the contract is taken as the strain, so "3N" gives "N". A
        // contract shorter than two characters throws here.
        String contractSansChiffre = this.contract.substring(1, 2);
        int maxValueInTrick = -1;
        int lastIndex = startCardIndex + 3;

        // In the no-trump case only cards of the colour led can win. The highest value among them
        // takes the trick.
        if (contractSansChiffre.equalsIgnoreCase("N")) {
            Constants.EnumCardColors color = this.cardListLocal.get(startCardIndex).color;
            for (int i = startCardIndex; i <= lastIndex; i++) {
                Card c = cardListLocal.get(i);
                if (c.value.getValue() > maxValueInTrick && c.color == color) {
                    maxValueInTrick = c.value.getValue();
                    winner = c.player;
                }
            }
        } else {
            String c = this.contract;
            Constants.EnumCardColors fc = this.cardListLocal.get(startCardIndex).color;
            boolean winnerIsAtout = false;
            for (int i = startCardIndex; i <= lastIndex; i++) {
                Card card = cardListLocal.get(i);
                // A card of the trump strain beats every non-trump card. The first trump seen
                // resets the maximum to its own value, even if an earlier non-trump card had a
                // higher value.
                if (Card.isSameColorCardColorAndString(card.color, String.valueOf(c.charAt(1)))) {  // this card is atout
                    if (!winnerIsAtout) {
                        winnerIsAtout = true;
                        maxValueInTrick = card.value.getValue();
                        winner = card.player;
                    } else {
                        if (card.value.getValue() > maxValueInTrick) {
                            maxValueInTrick = card.value.getValue();
                            winner = card.player;
                        }
                    }
                } else if (!winnerIsAtout && card.value.getValue() > maxValueInTrick && card.color == fc) {
                    maxValueInTrick = card.value.getValue();
                    winner = card.player;
                }
            }
        }

        return winner;
    }

    public int numberOfTrickPlayed() {
        // Integer division counts complete tricks only. Ten cards give 2, and the two cards of the
        // unfinished trick are not counted.
        return cardListLocal.size() / 4;
    }

    public int numberOfRemainingTrick() {
        // Assumes a full deal of 13 tricks, so 4 complete tricks leave 9.
        return 13 - this.numberOfTrickPlayed();
    }

    /**
     * Recomputes every completed trick on each call, so the cost grows with the number of tricks
     * played.
     */
    public int winCountForNSTeam() {
        int n = 0;
        int nbtrickplayed = this.numberOfTrickPlayed();
        Constants.EnumPlayer winnerOfTrick;
        for (int t = 0; t < nbtrickplayed; t++) {
            winnerOfTrick = this.winnerOfTrick(t);
            if (winnerOfTrick == Constants.EnumPlayer.ePlayerNorth || winnerOfTrick == Constants.EnumPlayer.ePlayerSouth) {
                n++;
            }
        }
        return n;
    }

    /**
     * Counts tricks won by East or West. An undefined winner counts for neither side, so the two
     * team totals can add up to less than numberOfTrickPlayed().
     */
    public int winCountForEOTeam() {
        int n = 0;
        int nbtrickplayed = this.numberOfTrickPlayed();
        Constants.EnumPlayer winnerOfTrick;
        for (int t = 0; t < nbtrickplayed; t++) {
            winnerOfTrick = this.winnerOfTrick(t);
            if (winnerOfTrick == Constants.EnumPlayer.ePlayerEast || winnerOfTrick == Constants.EnumPlayer.ePlayerWest) {
                n++;
            }
        }
        return n;
    }

    public void displayPopup(final Spannable Rtext) {
        // Throttled with the same 2-second window as displayToastPlaySouth.
        if (System.currentTimeMillis() - lastDisplayClicErrone > 2000) {
            lastDisplayClicErrone = System.currentTimeMillis();
            runOnUiThread(new Runnable() {

                android.app.AlertDialog adPopup;

                @Override
                public void run() {
                    View layout = getLayoutInflater().inflate(R.layout.game_clicerrone, (ViewGroup) findViewById(R.id.game_clicerrone_root));

                    final TextView text = (TextView) layout.findViewById(R.id.game_clicerrone_text);

                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(GameActivity.this);
                    builder.setView(layout);

                    text.setText(Rtext, TextView.BufferType.SPANNABLE);

                    View b = layout.findViewById(R.id.game_clicerrone_close);
                    b.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // adPopup is assigned after the listener is set, but before any click
                            // can happen.
                            adPopup.cancel();
                        }
                    });

                    adPopup = builder.create();

                    // Showing a dialog on a finishing activity can throw a window token error, so
                    // it is skipped.
                    if (!isFinishing()) {
                        adPopup.show();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.game;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.xml_rendersurfaceview;
    }

    @Override
    protected String getLOG_TAG() {
        return "GameActivity";
    }


    private ToolTip getToolTip(String text) {


        ToolTip tip = new ToolTip()
                .withText(text)
                .withColor(Color.WHITE)
                .withTextColor(getResources().getColor(R.color.textcolor_invert))
                .withShadow()
                .withAnimationType(ToolTip.AnimationType.FROM_TOP);
        return tip;
    }


    private ToolTip getCustomToolTip(String text) {


        View contentView = LayoutInflater.from(this).inflate(R.layout.tooltip_custom, null);
        TextView vText = (TextView) contentView.findViewById(R.id.tooltip_custom_text);
        vText.setText(text);

        ToolTip tip = new ToolTip()
                .withContentView(contentView)
                .withColor(Color.WHITE)
                .withTextColor(getResources().getColor(R.color.textcolor_invert))
                .withShadow()
                .withAnimationType(ToolTip.AnimationType.FROM_TOP);

        return tip;
    }


    private SharedPreferences getSharedPreferences() {
        return this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
    }

    public static void safedkStartActivityForResult(GameActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/game/andenginebased/GameActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is ignored instead of being passed to startActivityForResult.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safedkStartActivity(GameActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/game/andenginebased/GameActivity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


}
