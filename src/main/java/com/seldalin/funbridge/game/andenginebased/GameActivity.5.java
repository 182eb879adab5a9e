package com.seldalin.funbridge.game.andenginebased;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.game.andenginebased.bids.Stop;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineHand;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.network.FunBridgeException;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.ClaimResponse;
import com.seldalin.funbridge.responses.ClaimSpreadResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetArgineAdviceResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse;
import com.seldalin.funbridge.responses.GetPlayerResponse;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.responses.ViewGameResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.chatroom.ChatRoomConversationFragment;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.InvitationResponse;
import com.seldalin.funbridge.webservices.ResultDeal;
import com.seldalin.funbridge.webservices.TableTournament;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener,
        SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {

    private boolean isReplay = false;
    private TableTournament tableTournament = null;
    private char currentPlayer;
    private char declarer;
    private String contract;
    private char currentColor = ' ';
    private LastNorthBid lastNorthBid = new LastNorthBid();
    private int etatDuPlateau = 1;
    private int GAME_STEP = 0;
    private int tricksWinNS;
    private int tricksWinEO;
    private int claimedSpreadQuantity;
    private boolean claimSpread;
    private boolean resultRevendiquer = false;
    private ResultDeal currentResultDeal;
    private String score;
    private final ArrayList<String> listEncheresJouees = new ArrayList<>();
    private final ArrayList<String> listCardJouees = new ArrayList<>();
    private final LinkedList<Event> listEvents = new LinkedList<>();
    private String tricksWinner;
    private final Map<String, GetPlayBidInformationResponse> mapReglette = new HashMap<>();

    private boolean isOkEvents;
    private boolean isOkEndBids = true;
    private boolean isOkTrick = true;
    private boolean isFromResults;
    private int nbTrickClaimed = -1;

    private AndEngineBidsGroup bidsStart;
    private AndEngineHand handEast;
    private AndEngineHand handNorth;
    private AndEngineHand handPlayed;
    private AndEngineHand handSouth;
    private AndEngineHand handWest;
    private TextToSpeech mTts;
    private Sprite mainSprite;
    private PlayedBidViewGroup playedBidViewGroup;
    private Reglette reglette;
    private RightPanel rightPanel;
    private RectanglePause sPause;
    private Square square;
    private int statusTTS;

    private CountDownTimer countDownTimerArgineStuck = null;

    private Timer tick = new Timer(getLOG_TAG(), true);

    private boolean leaveTournament = false;

    protected class Tick extends TimerTask {

        @Override
        public void run() {
            if (GameActivity.this.listEvents.size() > 0) {
                GameActivity.this.getHandler().sendEmptyMessage(INTERNAL_MESSAGES.INTERNAL_TICK.ordinal());
            }
        }
    }

    @Override
    public void handle(final Message msg) {
        // msg.what is taken as an INTERNAL_MESSAGES ordinal. A value outside the enum throws
        // ArrayIndexOutOfBoundsException, so senders must use ordinal() of the same enum.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case INTERNAL_CLOSE_GAMEACTIVITY:
                finish();
                break;
            case BIDS_TOUCHED: {
                log("bid touched");
            }
            break;
            case INTERNAL_TICK: {
                if (square != null) {
                    if (playedBidViewGroup != null) {
                        synchronized (listEvents) {
                            // The poll runs only while all three gates are open: isOkEvents is
                            // cleared here and set back below, while isOkEndBids and isOkTrick are
                            // cleared by END_BIDS and END_TRICK and must be reopened elsewhere. A
                            // gate left closed freezes the event stream, because later events stay
                            // queued.
                            if (isOkEvents && isOkEndBids && isOkTrick) {
                                Event event = listEvents.poll();
                                if (event == null) {
                                    // The queue can be drained between the tick and this poll, so
                                    // an empty queue just ends the tick with isOkEvents still
                                    // true.
                                    return;
                                }
                                isOkEvents = false;
                                int curExtendedGameStep = -1;
                                for (EventField field : event.fields) {
                                    if (field.name.compareToIgnoreCase("GAME_ID") == 0) {
                                        String gameId = field.value;
                                        if (!tableTournament.gameIDstr.equalsIgnoreCase(gameId)) {
                                            // An event for another game is consumed and dropped.
                                            // isOkEvents stays false after this return, so the
                                            // gate depends on something else reopening it.
                                            return;
                                        }
                                    }

                                    if (field.name.compareToIgnoreCase("CATEGORY") == 0
                                            && field.value.compareToIgnoreCase("GAME") == 0 && isInteger(field.data)) {
                                        curExtendedGameStep = Integer.valueOf(field.data);
                                        log("GAMESTEP:" + curExtendedGameStep);
                                        // Events are identified by a rising game step. A step
                                        // lower than the last applied one is a replay of an event
                                        // already shown, so it is dropped and the gate reopens at
                                        // once.
                                        if (curExtendedGameStep < GAME_STEP) {
                                            isOkEvents = true;
                                            log("GAMESTEP old");
                                            return;
                                        }
                                    }

                                    if (field.name.compareToIgnoreCase("TYPE") == 0) {
                                        // Each TYPE field pauses the handler thread briefly before
                                        // acting, and for longer at the end of the field, so
                                        // events are paced for animation. These sleeps block
                                        // whatever thread runs handle().
                                        SystemClock.sleep(17);
                                        // debut de partie
                                        if (field.value.compareTo("BEGIN_GAME") == 0) {
                                            log("beginGame");
                                            if (field.data != null) {
                                                // BEGIN_GAME may come without data, and then the
                                                // previous current player is kept.
                                                currentPlayer = field.data.charAt(0);
                                            }

                                            // Entity changes go through the engine update thread,
                                            // not the thread that runs this handler.
                                            runOnUpdateThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    rightPanel.setCurrentPlayer(currentPlayer);
                                                    square.setCurrentPlayer(currentPlayer);
                                                }
                                            });
                                        }

                                        // joueur courant
                                        if (field.value.compareTo("CURRENT_PLAYER") == 0) {
                                            log("currentPlayer");
                                            currentPlayer = field.data.charAt(0);
                                            checkIfArgineIsStuck(currentPlayer);

                                            runOnUpdateThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    rightPanel.setCurrentPlayer(currentPlayer);
                                                    square.setCurrentPlayer(currentPlayer);


                                                    // Tooltips are shown only when it is South's turn
                                                    // during bidding, and not after a claim or spread.
                                                    // The launch count picks one tooltip per game:
                                                    // launch 1 shows two, launches 2 to 5 show one each,
                                                    // and later launches show none.
                                                    if (currentPlayer == 'S' && etatDuPlateau == 1) {
                                                        List<ShowTutoInfo> tuto = new ArrayList<>();

                                                        if (!claimSpread && !resultRevendiquer) {
                                                            if (getGameLaunchCount() == 1) {
                                                                tuto.add(new ShowTutoInfo(square.sFleche, "tutoGameTraitAlreadyShown", getString(R.string.tooltipTrait)));

                                                                tuto.add(new ShowTutoInfo(bidsStart.getChildByTag(0), "tutoGameBidsAlreadyShown", getString(R.string.tooltipPlayBid)));
                                                            } else {
                                                                if (getGameLaunchCount() == 2) {
                                                                    tuto.add(new ShowTutoInfo(square.lDealer, "tutoGameDealerAlreadyShown", getString(R.string.tooltipDealer)));
                                                                } else {
                                                                    if (getGameLaunchCount() == 3) {
                                                                        tuto.add(new ShowTutoInfo(square.textPointHonneurs, "tutoGameHCPAlreadyShown", getString(R.string.tooltipHCP)));
                                                                    } else {
                                                                        if (getGameLaunchCount() == 4) {
                                                                            tuto.add(new ShowTutoInfo(square.top, "tutoGameVulnerabilityAlreadyShown", getString(R.string.tooltipVulnerability)));
                                                                        } else {
                                                                            if (getGameLaunchCount() == 5) {
                                                                                tuto.add(new ShowTutoInfo(square.top, "tutoGameRobotsAlreadyShown", getString(R.string.tooltipRobots)));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            runOnUiThread(new ShowTuto(tuto));
                                                        }
                                                    }

                                                    // Bidding has gone round at least once, with four or
                                                    // more bids played, so North has a bid to point at.
                                                    if (currentPlayer == 'S' && etatDuPlateau == 1 && (listEncheresJouees.size() >= 4)) {
                                                        List<ShowTutoInfo> tuto = new ArrayList<>();

                                                        IEntity lastNorth = playedBidViewGroup.getLastNorth();
                                                        if ((lastNorth != null)) {

                                                            if (getGameLaunchCount() == 3 && !claimSpread && !resultRevendiquer) {
                                                                tuto.add(new ShowTutoInfo(lastNorth, "tutoGameCheckRegletteAlreadyShown", GameActivity.this.getString(R.string.tooltipCheckReglette)));

                                                                runOnUiThread(new ShowTuto(tuto));
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }


                                        if (field.value.compareTo("BID_PLAYED") == 0) {
                                            log("bidPlayed");
                                            // Only a step strictly greater than GAME_STEP is
                                            // applied. A duplicate at the same step passes the
                                            // earlier check but changes nothing here.
                                            if (curExtendedGameStep > GAME_STEP) {
                                                GAME_STEP = curExtendedGameStep;
                                                log("GAMESTEP new");

                                                // le joueur vient de jouer n'importe quelle enchère
                                                if (etatDuPlateau == 1) {
                                                    if (playedBidViewGroup != null) {
                                                        for (int i = 0; i < playedBidViewGroup.getChildCount(); i++) {
                                                            if (playedBidViewGroup.getChildByIndex(i) instanceof Stop) {
                                                                Stop bidView = (Stop) playedBidViewGroup.getChildByIndex(i);
                                                                // A Stop marker fades out once three or more bids
                                                                // have followed the bid it was attached to. For
                                                                // example, with 7 bids played and a Stop on round 4,
                                                                // 7 - 4 = 3 and the marker fades. The bids before it
                                                                // then lose their stop flag and the group is laid
                                                                // out again.
                                                                if ((listEncheresJouees.size() - bidView.getTour()) >= 3) {

                                                                    AlphaModifier alphaModifierEffet = new AlphaModifier(0.2f, 1.0f, 0.0f);
                                                                    alphaModifierEffet.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                                                                        public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
                                                                            // nothing
                                                                        }

                                                                        public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                                                                            item.setVisible(false);
                                                                        }
                                                                    });
                                                                    bidView.registerEntityModifier(alphaModifierEffet);

                                                                    for (int y = 0; y < i; y++) {
                                                                        if (playedBidViewGroup.getChildByIndex(y) instanceof AndEngineBid) {
                                                                            AndEngineBid b = (AndEngineBid) playedBidViewGroup.getChildByIndex(y);
                                                                            b.setStop(false);
                                                                        }
                                                                    }
                                                                    playedBidViewGroup.defautPosition();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // si combiné est activé on lit l'enchère
                                                SharedPreferences settings = getSharedPreferences("FunBridgePreferences", 0);
                                                boolean bCombineVocale = settings.getBoolean("playVoices", false);
                                                // Speech is used only when the user enabled voices
                                                // and the TTS engine reported SUCCESS in onInit.
                                                // Otherwise mTts may not be ready.
                                                if (bCombineVocale && statusTTS == TextToSpeech.SUCCESS) {
                                                    mTts.speak(Utils.getTextForBid(getApplicationContext(), field.data, false), TextToSpeech.QUEUE_ADD,
                                                            null);
                                                }

                                                // ajout de l'enchère sur le plateau
                                                playedBidViewGroup.addBid(field.data, true, true);
                                                sPause.encheresDroite.displayBids();
                                                playSound(getCardSound());
                                            }
                                        }

                                        if (field.value.compareTo("END_BIDS") == 0) {
                                            log("endBids");
                                            if (countDownTimerArgineStuck != null) {
                                                countDownTimerArgineStuck.cancel();
                                                countDownTimerArgineStuck = null;
                                            }

                                            // Event processing stops here until the end-of-bidding
                                            // sequence reopens isOkEndBids.
                                            isOkEndBids = false;
                                            bidsStart.setEnabled(false);
                                            playedBidViewGroup.setEnable(false);
                                            contract = field.data;
                                            // l'enchère passe ==> fin du coup
                                            if (field.data.startsWith("PA")) {
                                                endBids(true);
                                            } else {
                                                // Otherwise the data holds a 4-character contract,
                                                // then '-' and the declarer letter. For example, a
                                                // contract part of 4 characters followed by "-N"
                                                // gives declarer 'N'. Shorter data or data without
                                                // '-' would throw here.
                                                contract = field.data.substring(0, 4);
                                                declarer = field.data.split("-")[1].charAt(0);
                                                endBids(false);
                                                // si combiné est activé on lit la fin des enchères
                                                SharedPreferences settings = getSharedPreferences("FunBridgePreferences", 0);
                                                boolean bCombineVocale = settings.getBoolean("playVoices", false);
                                                if (bCombineVocale && statusTTS == TextToSpeech.SUCCESS) {
                                                    mTts.speak(getString(R.string.Contract)
                                                            + Utils.getTextForBid(getApplicationContext(), field.data, false)
                                                            + getString(R.string.playedBy, Utils
                                                            .formatDeclarerLong(String.valueOf(declarer), getApplicationContext())),
                                                            TextToSpeech.QUEUE_ADD, null);
                                                }
                                            }
                                        }

                                        if (field.value.compareTo("CARD_PLAYED") == 0) {
                                            log("cardPlayed");
                                            if (curExtendedGameStep > GAME_STEP) {
                                                GAME_STEP = curExtendedGameStep;
                                                log("GAMESTEP new");
                                                listCardJouees.add(field.data);
                                                playCard(field.data, true);
                                                playSound(getCardSound());


                                                // on lit l'entame si combiné est activé
                                                if (listCardJouees.size() == 1) {
                                                    SharedPreferences settings = getSharedPreferences("FunBridgePreferences", 0);
                                                    boolean bCombineVocale = settings.getBoolean("playVoices", false);
                                                    if (bCombineVocale && statusTTS == TextToSpeech.SUCCESS) {
                                                        mTts.speak(getString(R.string.entame) + " " + Utils.getTextForCard(getApplicationContext(), field.data),
                                                                TextToSpeech.QUEUE_ADD, null);
                                                    }
                                                }
                                            }
                                        }

                                        // fin d'un pli
                                        if (field.value.compareTo("END_TRICK") == 0) {
                                            log("endTrick");

                                            if (countDownTimerArgineStuck != null) {
                                                countDownTimerArgineStuck.cancel();
                                                countDownTimerArgineStuck = null;
                                            }

                                            int cardsPlayedVisible = 0;
                                            for (int y = 0; y < handPlayed.getChildCount(); y++) {
                                                if (handPlayed.getChildByIndex(y).isVisible()) {
                                                    cardsPlayedVisible++;
                                                }
                                            }
                                            log("end trick cardsPlayedVisible " + cardsPlayedVisible);
                                            // The trick is closed at once only when all four
                                            // played cards are visible. Otherwise the collect
                                            // animation is retried after the user's auto-collect
                                            // delay.
                                            if (cardsPlayedVisible == 4 && handPlayed.getChildCount() > 0) {
                                                log("end trick");
                                                isOkTrick = false;
                                                // tricksWinner gains one letter per trick, so its
                                                // length counts finished tricks. This assumes
                                                // tricksWinner was given a value before the first
                                                // trick, or concatenation yields "null" plus the
                                                // letter.
                                                tricksWinner += field.data;
                                                endTrick(field.data.charAt(0));
                                            } else {
                                                if (cardsPlayedVisible > 0) {
                                                    log("end trick restart animationTricksWin");
                                                    // alors on lance un timer qui rappellera l'animation une prochaine fois
                                                    currentColor = ' ';
                                                    isOkTrick = false;
                                                    long time = 1000;
                                                    try {
                                                        // The preference is stored in seconds as a float.
                                                        // For example, 1.5 becomes 1500 ms. If the stored
                                                        // value has another type, it is reset to 1.0.
                                                        time = Float.valueOf(getSharedPreferences("FunBridgePreferences", 0)
                                                                .getFloat("autoCollectTricks", 1.0f) * 1000).longValue();
                                                    } catch (ClassCastException ignore) {
                                                        getSharedPreferences("FunBridgePreferences", 0)
                                                                .edit().putFloat("autoCollectTricks", 1.0f).commit();
                                                    }
                                                    // A delay of 0 means tricks are collected by hand.
                                                    // isOkTrick stays false, so events wait until the
                                                    // user collects the trick.
                                                    if (time == 0) {
                                                        mainSprite.setVisible(true);
                                                        return;
                                                    } else {
                                                        if (time >= 1000) {
                                                            mainSprite.setVisible(true);
                                                        }
                                                        // The retry runs on a plain Timer thread. It runs
                                                        // only if the trick has still not been closed by
                                                        // then.
                                                        new Timer(false).schedule(new TimerTask() {
                                                            @Override
                                                            public void run() {
                                                                // Another path may already have reopened isOkTrick,
                                                                // and then the animation is not started twice.
                                                                if (!isOkTrick) {
                                                                    animationTrickWin();
                                                                }
                                                            }
                                                        }, time);
                                                    }
                                                }
                                            }
                                            // Tooltips are tied to the third or fourth finished
                                            // trick, and only on the matching launch count.
                                            if (tricksWinner.length() == 3) {
                                                if (getGameLaunchCount() == 2 && !claimSpread && !resultRevendiquer) {
                                                    List<ShowTutoInfo> tuto = new ArrayList<>();
                                                    tuto.add(new ShowTutoInfo(square.scoreNS, "tutoGameTricksAlreadyShown", getString(R.string.tooltipTricks)));
                                                    runOnUiThread(new ShowTuto(tuto));
                                                }
                                            } else {
                                                if (tricksWinner.length() == 4 && getGameLaunchCount() == 3 && !claimSpread && !resultRevendiquer) {
                                                    List<ShowTutoInfo> tuto = new ArrayList<>();
                                                    tuto.add(new ShowTutoInfo(sPause, "tutoGameSideBarAlreadyShown", getString(R.string.tooltipSideBar)));

                                                    runOnUiThread(new ShowTuto(tuto));
                                                }
                                            }
                                        }

                                        // gameSpread
                                        if (field.value.compareTo("GAME_SPREAD") == 0) {
                                            log("gameSpread");

                                            if (countDownTimerArgineStuck != null) {
                                                countDownTimerArgineStuck.cancel();
                                                countDownTimerArgineStuck = null;
                                            }

                                            gameSpread(field.data.charAt(0));
                                            affichageToutesLesMains(false);
                                        }


                                        // gameSpread acceptée
                                        if (field.value.compareTo("GAME_SPREAD_RESULT") == 0) {
                                            log("gameSpreadResult");
                                            if (countDownTimerArgineStuck != null) {
                                                countDownTimerArgineStuck.cancel();
                                                countDownTimerArgineStuck = null;
                                            }

                                            // No message is shown to the player who asked for the
                                            // spread, either the leader on defence or the declarer
                                            // himself. Everyone else is told it was accepted.
                                            if ((isAdversairesDeclarer() && isIAmLeader()) || (isMyPartnerOrIAreDeclarer() && declarer == getMyPosition())) {

                                            } else {
                                                info(getString(R.string.Information), getString(R.string.AdminHasAcceptedToSpread));
                                            }
                                            claimSpread = true;
                                            // Every remaining claimed trick goes to the claiming
                                            // side. Each trick adds one letter to tricksWinner,
                                            // 'S' for North-South and 'W' for East-West, so its
                                            // length stays the trick count.
                                            switch (field.data.charAt(0)) {
                                                case 'N':
                                                case 'S':
                                                    tricksWinNS += claimedSpreadQuantity;
                                                    for (int i = 0; i < claimedSpreadQuantity; i++) {
                                                        tricksWinner += Character.toString('S');
                                                    }
                                                    break;
                                                case 'E':
                                                case 'W':
                                                    tricksWinEO += claimedSpreadQuantity;
                                                    for (int i = 0; i < claimedSpreadQuantity; i++) {
                                                        tricksWinner += Character.toString('W');
                                                    }
                                                    break;
                                            }

                                            affichageToutesLesMains(true);
                                            square.updateScore();
                                        }

                                        // fin de partie
                                        if (field.value.compareTo("END_GAME") == 0) {
                                            if (countDownTimerArgineStuck != null) {
                                                countDownTimerArgineStuck.cancel();
                                                countDownTimerArgineStuck = null;
                                            }
                                            ClevertapManager.Companion.tagGameEnded(getApplicationContext(), tableTournament, isReplay);
                                            log("endGame");
                                            Utils.handleCommentedDealId(tableTournament.currentDeal.dealIDstr);
                                            try {
                                                score = field.data;
                                            } catch (Exception e) {
                                                //nothing
                                            }
                                            // A deal played to the end closes the activity
                                            // directly. After an accepted spread or claim, endGame
                                            // shows the result instead.
                                            if (!claimSpread && !resultRevendiquer) {
                                                closeGameActivity();
                                            } else {
                                                endGame(field.data);
                                            }
                                        }

                                        // fin de partie : quelqu'un quitte la table
                                        if (field.value.compareTo("GAME_LEAVE") == 0) {
                                            log("gameLeave");
                                            // field.data must be a numeric player id, or this
                                            // throws. A leave by anyone closes the game, but only
                                            // the other player's leave is announced.
                                            if (Long.valueOf(field.data).longValue() != getMyGamePlayer().playerID) {
                                                toast(getString(R.string.TableAdminHasWithdraw));
                                            }
                                            closeGameActivity();
                                        }

                                        // fin de tournoi
                                        if (field.value.compareTo("END_TOURNAMENT") == 0) {
                                            log("endTournament");
                                        }

                                        if (field.value.compareTo("GAME_ENGINE_ERROR") == 0) {
                                            log("gameEngineError");
                                            errorAndQuit(new FunBridgeException(getString(R.string.Gameengineerror), "GAME_ENGINE_ERROR", INTERNAL_MESSAGES.FAIL_CRITIC));
                                        }

                                        // changement de statut des joueurs
                                        if (field.value.compareTo("CHANGE_PLAYER_STATUS_2") == 0) {
                                            log("changePlayerStatusZ");
                                            try {
                                                // The data holds "id;status" pairs separated by ';'.
                                                // For example, "12;1;34;0" gives two updates. A
                                                // malformed or odd-length list stops at the first
                                                // bad pair, and the error is swallowed.
                                                String[] tabPlayer = field.data.split(";");
                                                int i = 0;
                                                while (i < tabPlayer.length) {
                                                    square.changePresence(Long.valueOf(tabPlayer[i]), Integer.valueOf(tabPlayer[i + 1]));
                                                    i = i + 2;
                                                }
                                            } catch (Exception ignored) {
                                            }
                                        }

                                        if (field.value.compareTo("ADVICE") == 0) {
                                            onArgineAdviceReceive(field.data);
                                        }
                                        if (field.value.equalsIgnoreCase("INVITATION")) {
                                            InvitationResponse invitationResponse = Utils.deserializeString(field.data, InvitationResponse.class);
                                            com.seldalin.funbridge.webservices.Message message = new com.seldalin.funbridge.webservices.Message();
                                            message.body = getString(R.string.invitationPartnerToPlay, invitationResponse.sender.pseudo);
                                            message.senderID = invitationResponse.sender.id;
                                            message.senderPseudo = invitationResponse.sender.pseudo;
                                            message.category = (int) invitationResponse.category;
                                            message.invitationId = invitationResponse.invitationId;
                                            newFunbridgeNotifBar(message);
                                        }
                                        SystemClock.sleep(250);
                                    }
                                }
                                // The events just handled are acknowledged to the server only
                                // after all fields are processed, and then the queue is reopened.
                                new FunBridgeActivity.TaskGetEventsConsomme().run();
                                isOkEvents = true;
                            }
                        }
                    }
                }
            }
            break;
            case GET_EVENTS: {
                GetEventsResponse response = (GetEventsResponse) msg.getData().getSerializable("RSP");
                synchronized (listEvents) {
                    if (response.listEvent != null && !response.listEvent.isEmpty()) {
                        for (Event r : response.listEvent) {
                            listEvents.offer(r);

                        }
                    }
                    // Batches can overlap or arrive out of order, so the whole queue is sorted
                    // again by timestamp after each fetch. Duplicate events are not removed here,
                    // and the game-step check filters them later.
                    Collections.sort(listEvents, new Comparator<Event>() {
                        @Override
                        public int compare(Event lhs, Event rhs) {
                            return lhs.timestamp < rhs.timestamp ? -1 : (lhs.timestamp == rhs.timestamp ? 0 : 1);
                        }
                    });
                }
            }
            break;
            case GET_PLAY_BID_INFORMATION: {
                GetPlayBidInformationResponse rsp = (GetPlayBidInformationResponse) msg.getData().getSerializable("RSP");
                if (rsp != null && rsp.text != null) {
                    if (msg.getData().containsKey("bids")) {
                        // Bid explanations are cached by bid sequence so the same ruler text is
                        // not fetched again.
                        mapReglette.put(msg.getData().getString("bids"), rsp);
                    }
                    if (msg.getData().getBoolean("fromRightPanel", false)) {
                        rightPanel.refreshBidInfo(false, msg.getData().getString("bid"), rsp.text, rsp.forcing, rsp.alert, rsp.numPointsText,
                                rsp.clubText, rsp.diamondText, rsp.heartText, rsp.spadeText);
                    } else {
                        reglette.setText(rsp.text, rsp.forcing, rsp.alert, rsp.numPointsText, rsp.clubText, rsp.diamondText, rsp.heartText, rsp.spadeText);
                    }
                    // The explanation of North's last bid is also kept apart so it can be shown
                    // again without a request.
                    if (msg.getData().getBoolean("isLastNorth", false)) {
                        lastNorthBid.bid = msg.getData().getString("bid");
                        lastNorthBid.text = rsp.text;
                        lastNorthBid.forcing = rsp.forcing;
                        lastNorthBid.alert = rsp.alert;
                        lastNorthBid.numPointsText = rsp.numPointsText;
                        lastNorthBid.clubText = rsp.clubText;
                        lastNorthBid.diamondText = rsp.diamondText;
                        lastNorthBid.heartText = rsp.heartText;
                        lastNorthBid.spadeText = rsp.spadeText;
                    }
                }
            }
            break;
            case GET_PLAY_BID_INFORMATION_RPANEL: {
                GetPlayBidInformationResponse rsp = (GetPlayBidInformationResponse) msg.getData().getSerializable("RSP");
                if (rsp != null && rsp.text != null) {
                    if (msg.getData().containsKey("bids")) {
                        mapReglette.put(msg.getData().getString("bids"), rsp);
                    }
                    rightPanel.refreshBidInfo(false, msg.getData().getString("bid"), rsp.text, rsp.forcing, rsp.alert, rsp.numPointsText, rsp.clubText,
                            rsp.diamondText, rsp.heartText, rsp.spadeText);
                }
            }
            break;
            case FAIL_GET_BID_INFO:
                reglette.setText(getString(R.string.noinfo), "-", false, "-", "-", "-", "-", "-");
                break;

            case START_GAME:
                if (etatDuPlateau == 1) {
                    ScaleModifier modifierApparition = new ScaleModifier(0.3f, 0.0f, 1f);
                    modifierApparition.addModifierListener(new ModifierListenerSetVisible());
                    if (bidsStart != null) {
                        bidsStart.setScaleCenter(bidsStart.centerX, bidsStart.centerY);
                        bidsStart.registerEntityModifier(modifierApparition);
                    }
                }

                handSouth.miseEnForme();
                handNorth.miseEnForme();
                handEast.miseEnForme();
                handWest.miseEnForme();
                handPlayed.miseEnForme();
                // Events are polled at the slow rate while the WebSocket is connected and at the
                // fast rate otherwise. The context values are in seconds.
                if (CommunicatorWS.getInstance().isConnected()) {
                    scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.0);
                } else {
                    scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast * 1000.0);
                }
                isOkEvents = true;
                // The tick runs every 300 ms as a daemon timer and only posts when the queue is
                // not empty.
                tick.scheduleAtFixedRate(new Tick(), 0, 300);
                playSound(R.raw.distri);
                break;

            // Nous venons de jouer une enchère debut
            case PLAY_BID:
                new FunBridgeActivity.TaskGetEvents().run();
                break;

            // Nous venons de jouer une carte
            case PLAY_CARD:
                new FunBridgeActivity.TaskGetEvents().run();
                break;

            case REPLAY:
                ReplayResponse replayRsp = (ReplayResponse) msg.getData().getSerializable("RSP");
                if (replayRsp != null) {
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    intent.putExtra("isReplay", true);
                    intent.putExtra("isFromResults", isFromResults);
                    intent.putExtra("tableTournament", replayRsp.tableTournament);
                    // The replay opens as a new GameActivity carrying the new table, and this
                    // activity finishes first.
                    finish();
                    startActivity(intent);
                }
                break;

            case SET_CLAIM_SPREAD_RESPONSE:
                ClaimSpreadResponse response = (ClaimSpreadResponse) msg.getData().getSerializable("RSP");
                // Category 4 tables ignore this response.
                if (tableTournament.tournament.categoryID == 4) {
                } else if (response != null && response.status) {
                    if (claimSpread) {
                        square.updateScore();
                        affichageToutesLesMains(true);
                    }
                }
                break;
            case CLAIM:
                ClaimResponse claimResponse = (ClaimResponse) msg.getData().getSerializable("RSP");
                nbTrickClaimed = msg.getData().getInt("numTricks");
                if (claimResponse != null) {
                    resultRevendiquer = claimResponse.result;
                    if (claimResponse.result) {
                        square.updateScore();
                        affichageToutesLesMains(true);
                    } else {
                        info(getString(R.string.Information), getString(R.string.ClaimRefused));
                    }
                }
                break;
            // This case falls through on purpose: it sets the flag and then closes the game like
            // LEAVE_GAME.
            case LEAVE_TOURNAMENT:
                leaveTournament = true;
            case LEAVE_GAME:
                closeGameActivity();
                break;
            case PLAY_TOURNAMENT_DUEL:
                finish();
                break;
            case GET_DEAL_RESULT_SUMMARY:
                GetDealResultSummaryResponse getDealResultSummaryResponse = (GetDealResultSummaryResponse) msg.getData()
                        .getSerializable("RSP");
                if (getDealResultSummaryResponse != null && getDealResultSummaryResponse.result != null
                        && getDealResultSummaryResponse.result.listResultDeal != null) {
                    // If several results share the deal id, the last one wins. If none matches,
                    // currentResultDeal keeps its previous value, and the report still goes ahead.
                    for (ResultDeal rd : getDealResultSummaryResponse.result.listResultDeal) {
                        if (rd.dealIDstr.compareToIgnoreCase(tableTournament.currentDeal.dealIDstr) == 0) {
                            currentResultDeal = rd;
                        }
                    }
                }
                reportDeal();

                break;
            case REPORT_DEAL:
                ViewGameResponse viewGameResponse = (ViewGameResponse) msg.getData().getSerializable("RSP");
                if (viewGameResponse != null && viewGameResponse.gameView != null && viewGameResponse.gameView.game != null) {
                    afficherSignalerDonne(viewGameResponse.gameView.game);
                }
                break;
            case GET_ARGINE_ADVICE:
                GetArgineAdviceResponse getArgineAdviceResponse = (GetArgineAdviceResponse) msg.getData().getSerializable("RSP");
                if (getArgineAdviceResponse != null && getArgineAdviceResponse.result != null) {
                    onArgineAdviceReceive(getArgineAdviceResponse.result);
                }
                break;
            case GET_CHATROOM_WITH_PLAYER:
                GetChatroomWithPlayerResponse rsp = (GetChatroomWithPlayerResponse) msg.getData()
                        .getSerializable("RSP");
                if (rsp != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ChatRoomConversationFragment conversationFragment = new ChatRoomConversationFragment();
                    Bundle bundle = new Bundle();
                    // When the server returns no chatroom, category 4 opens a chat with the
                    // partner at the table. Other categories first fetch the player named by the
                    // intent's playerID and open the chat when GET_PLAYER_FOR_CHATROOM arrives.
                    if (rsp.getChatroom() != null) {
                        bundle.putSerializable("chatroom", rsp.getChatroom());
                        bundle.putBoolean("hideOption", true);
                        conversationFragment.setArguments(bundle);

                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        try {
                            // A commit after the activity state is saved throws, and that error is
                            // only logged.
                            transaction.add(R.id.game_panel1, conversationFragment).commit();
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    } else {
                        if (tableTournament.tournament.categoryID == 4) {
                            bundle.putSerializable("player", new TempPlayer(getMyPartnerGamePlayer()));
                            bundle.putSerializable("chatroom", rsp.getChatroom());
                            bundle.putBoolean("hideOption", true);
                            conversationFragment.setArguments(bundle);

                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            try {
                                transaction.add(R.id.game_panel1, conversationFragment).commit();
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }
                        } else {
                            bundle.putString("sessionId", CurrentSession.getSessionID());
                            bundle.putLong("playerID", getIntent().getLongExtra("playerID", -1));
                            Communicator<GetPlayerResponse> communicator = new Communicator<GetPlayerResponse>(false, bundle,
                                    getHandler(),
                                    URL.Url.GETPLAYER,
                                    INTERNAL_MESSAGES.GET_PLAYER_FOR_CHATROOM, getApplicationContext(),
                                    new TypeReference<FbResponse<GetPlayerResponse>>() {
                                    });
                            communicator.start();
                        }
                    }
                }
                break;
            case GET_PLAYER_FOR_CHATROOM:
                GetPlayerResponse getPlayerResponse = (GetPlayerResponse) msg.getData()
                        .getSerializable("RSP");
                if (getPlayerResponse != null && getPlayerResponse.player != null) {
                    // On utilise le player
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ChatRoomConversationFragment conversationFragment = new ChatRoomConversationFragment();
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("player", new TempPlayer(getPlayerResponse.player));
                    bundle.putSerializable("chatroom", null);
                    bundle.putBoolean("hideOption", true);
                    conversationFragment.setArguments(bundle);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    try {
                        transaction.add(R.id.game_panel1, conversationFragment).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Holds a tooltip target, the preference key that marks it as shown, and its text.
     */
    private class ShowTutoInfo {
        private final IEntity mEntity;
        private final String prefs;
        private final String text;

        private ShowTutoInfo(IEntity entity, String pref, String text) {
            mEntity = entity;
            prefs = pref;
            this.text = text;

        }
    }

    /**
     * Makes the entity visible when the animation starts and again when it ends. It skips entities
     * that were removed from the scene in the meantime.
     */
    private class ModifierListenerSetVisible implements IModifier.IModifierListener<IEntity> {
        public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
            if (item != null && item.hasParent()) {
                item.setVisible(true);
            }
        }

        public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
            if (item != null && item.hasParent()) {
                item.setVisible(true);
            }
        }
    }
}
