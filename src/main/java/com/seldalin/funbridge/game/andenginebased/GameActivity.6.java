package com.seldalin.funbridge.game.andenginebased;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineHand;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.ClaimSpreadResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.ViewGameResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.signalement.Convertion;
import com.seldalin.funbridge.tracking.DataDogManager;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.GameDeal;
import com.seldalin.funbridge.webservices.GamePlayer;
import com.seldalin.funbridge.webservices.ResultDeal;
import com.seldalin.funbridge.webservices.TableTournament;
import com.seldalin.funbridge.webservices.Tournament;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener
{
    private TableTournament tableTournament = null;

    private FunBridgeScene scene;
    private char currentColor = ' ';
    private boolean isOkTrick = true, isOkEvents, isOkEndBids = true;

    private TiledTextureRegion tiledRegionCardsGlobal;
    private TextureRegion mMainTextureRegion;

    private AndEngineHand handNorth;
    private AndEngineHand handSouth;
    private AndEngineHand handEast;
    private AndEngineHand handWest;
    private AndEngineHand handPlayed;

    private Square square;
    private RightPanel rightPanel;

    private int currentDealIndex, decalageEW;

    private ResultDeal currentResultDeal;
    private String contract;
    private String distribution;
    private char declarer, winner;
    private int tricksWinNS, tricksWinEO;

    private char claimedSpreadPlayer;
    private int claimedSpreadQuantity;

    private Sprite mainSprite;

    private RectanglePause sPause;

    private final ArrayList<String> listEncheresJouees = new ArrayList<>();
    private final ArrayList<String> listCardJouees = new ArrayList<>();
    private CountDownTimer countDownTimerArgineStuck = null;

    /**
     * Asks the server for the finished game to report; gameIDstr is used when present, otherwise
     * the deal, score and contract.
     */
    private void reportDeal()
    {
        if (currentResultDeal != null)
        {
            Bundle bundle1 = new Bundle();
            bundle1.putString("sessionId", CurrentSession.getSessionID());
            if (tableTournament != null && tableTournament.tournament != null)
            {
                bundle1.putString("data", getString(R.string.Deal) + " : " + currentResultDeal.dealIndex + "/" + tableTournament.tournament.countDeal);
                bundle1.putInt("resultType", tableTournament.tournament.resultType);
                bundle1.putDouble("results", currentResultDeal.result);
                bundle1.putString("key", currentResultDeal.score + " " + getString(R.string.points));
            }

            if (currentResultDeal.gameIDstr != null && currentResultDeal.gameIDstr.length() > 0)
            {
                bundle1.putString("gameIDstr", currentResultDeal.gameIDstr);
                // Reads tableTournament.tournament without the null check applied above.
                bundle1.putLong("categoryID", tableTournament.tournament.categoryID);

                new Communicator<>(false, bundle1, getHandler(), URL.Url.VIEWGAME, INTERNAL_MESSAGES.REPORT_DEAL, this,
                        new TypeReference<FbResponse<ViewGameResponse>>()
                        {
                        }).start();
            }
            else
            {
                bundle1.putString("dealIDstr", currentResultDeal.dealIDstr);
                bundle1.putLong("score", currentResultDeal.score);
                bundle1.putString("contract", currentResultDeal.contract);
                bundle1.putLong("categoryID", tableTournament.tournament.categoryID);
                new Communicator<>(false, bundle1, getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, INTERNAL_MESSAGES.REPORT_DEAL, this,
                        new TypeReference<FbResponse<ViewGameResponse>>()
                        {
                        }).start();
            }
        }
    }

    /**
     * Builds a PBN text of the deal for the report; resultType 2 changes the conversion.
     */
    private void afficherSignalerDonne(GameDeal gameDeal)
    {
        if (currentResultDeal != null && gameDeal != null && tableTournament != null && tableTournament.tournament != null)
        {
            Tournament tour = tableTournament.tournament;
            String donnePBN = Convertion.dealToPBN(gameDeal, tour.resultType == 2, CurrentSession.getPlayerInfo().pseudo);
            argineReport(CurrentSession.getPlayerInfo().playerID, gameDeal.conventionValue, gameDeal.conventionProfil,
                    tour.categoryID, tour.tourIDstr, tour.currentDealIndex, gameDeal.engineVersion, donnePBN,
                    gameDeal.contract, gameDeal.dealIDstr, gameDeal.step, gameDeal.cardsConventionValue, gameDeal.cardsConventionProfil);
        }
    }


    /**
     * Restarts a 30 second watchdog on every call, so it only fires if the robot player (playerID
     * -2) has not acted for 30 seconds while it is not the local player's turn.
     */
    private void checkIfArgineIsStuck(Character c)
    {
        if(countDownTimerArgineStuck != null)
        {
            countDownTimerArgineStuck.cancel();
            countDownTimerArgineStuck = null;
        }

        if(getGamePlayer(c).playerID == -2 && !isMyTurn()) {
            countDownTimerArgineStuck = new CountDownTimer(30000, 1000) {
                @Override
                public void onFinish() {
                    // tableTournament is checked because the timer can finish after the table was
                    // cleared.
                    if(tableTournament != null)
                        DataDogManager.Companion.sendArgineStuck(
                                getApplicationContext(),
                                tableTournament.tournament.categoryID,
                                tableTournament.gameIDstr,
                                tableTournament.tournament.tourIDstr,
                                tableTournament.currentDeal.dealIDstr,
                                listEncheresJouees,
                                listCardJouees
                        );
                    // onFinish runs once; cancelling here does not reset the field to null.
                    countDownTimerArgineStuck.cancel();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            }.start();
        }
    }

    @Override
    protected void newChallengeResponse(String gameIDstr)
    {
        log("NCR" + getClass().getName());
    }


    /**
     * Requires tableTournament.table to be set.
     */
    private boolean isIAmLeader()
    {
        return CurrentSession.getPlayerInfo().playerID == tableTournament.table.leaderID;
    }


    /**
     * Any position other than N, E or W maps to South.
     */
    private GamePlayer getMyGamePlayer()
    {
        GamePlayer gamePlayer;
        switch (getMyPosition())
        {
            case 'N':
                gamePlayer = tableTournament.table.playerNorth;
                break;
            case 'E':
                gamePlayer = tableTournament.table.playerEast;
                break;
            case 'W':
                gamePlayer = tableTournament.table.playerWest;
                break;
            default:
                gamePlayer = tableTournament.table.playerSouth;
                break;
        }
        return gamePlayer;
    }


    /**
     * Shows all four hands face up and disables play on North and South. With animation true the
     * hands are cleared and rebuilt from distribution.
     */
    protected void affichageToutesLesMains(final boolean animation)
    {
        // Resets the East/West offset that getDecalageEW reports.
        decalageEW = 0;
        setOrientation();

        if (animation)
        {
            try
            {
                handNorth.detachChildren();
                handSouth.detachChildren();
                handEast.detachChildren();
                handWest.detachChildren();
                handPlayed.detachChildren();

                AndEngineCard card;
                char initiale;
                // distribution must hold at least 52 characters, one per card position, each
                // giving the owner's server seat; the seat is mapped to the table seat before
                // placement.
                for (int i = 0; i <= 51; i++)
                {
                    initiale = distribution.charAt(i);
                    // Characters other than N, E, S or W leave that card out of every hand.
                    initiale = switchCurrentPlayerServer2CurrentPlayerTable(initiale);
                    switch (initiale)
                    {
                        case 'N':
                            card = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 0, getVertexBufferObjectManager());
                            card.setFront(true);
                            handNorth.attachChild(card);
                            break;
                        case 'E':
                            card = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 1, getVertexBufferObjectManager());
                            card.setFront(true);
                            card.setRotation(-90);
                            handEast.attachChild(card);
                            break;
                        case 'S':
                            card = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 2, getVertexBufferObjectManager());
                            card.setPosition(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f);
                            card.setFront(true);
                            handSouth.attachChild(card);
                            break;
                        case 'W':
                            card = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 3, getVertexBufferObjectManager());
                            card.setFront(true);
                            card.setRotation(90);
                            handWest.attachChild(card);
                            break;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        handEast.setEtat(1);
        handWest.setEtat(1);

        handNorth.miseEnForme();
        handWest.miseEnForme();
        handEast.miseEnForme();
        handSouth.miseEnForme();

        handNorth.setFront(true);
        handWest.setFront(true);
        handEast.setFront(true);
        handSouth.setFront(true);


        handNorth.setEnabled(false);
        handSouth.setEnabled(false);

        square.sFleche.setVisible(false);

        rightPanel.updateClaimBtn();

        // Removes North and South as touch targets so no more cards can be played.
        scene.unregisterTouchArea(handNorth);
        scene.unregisterTouchArea(handSouth);
    }

    private void endGame(final String score)
    {
        log("--------------------------------------------------------------------------------------------------\n\t\t\t\tEND GAME\n\t\t\tPoints : "
                + score
                + "\n--------------------------------------------------------------------------------------------------\n");
        // Stops the stuck-robot watchdog so it cannot report a game that has already ended.
        if(countDownTimerArgineStuck != null) {
            countDownTimerArgineStuck.cancel();
            countDownTimerArgineStuck = null;
        }

        rightPanel.revendique.setVisibility(View.GONE);
        rightPanel.signalerDonne.setVisibility(View.VISIBLE);
        // Polling continues after the game at the slow frequency, given in seconds and converted
        // to milliseconds.
        isOkEvents = false;
        scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.0);

        // Redraws the existing cards face up without recreating them.
        affichageToutesLesMains(false);
        mainSprite.setVisible(false);

        SpriteMenuItem endButton = new SpriteMenuItem(0, mMainTextureRegion, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Closes only on finger release, so a press that is dragged off does not close the
                // screen.
                if(pSceneTouchEvent.isActionUp()){
                    closeGameActivity();
                }
                return true;
            }
        };
        square.sFleche.setVisible(false);
        endButton.setScaleCenter(endButton.getWidth()*0.5f, endButton.getHeight()*0.5f);
        endButton.setScale(0.5f);
        // Centres the half-scale button on the square's centre point.
        endButton.setPosition(square.topX - (endButton.getWidth() * 0.5f), square.leftY - (endButton.getHeight() * 0.5f));

        scene.attachChild(endButton);
        scene.registerTouchArea(endButton);
    }

    /**
     * Asks the local player to accept or refuse a claim; must build the dialog on the UI thread.
     */
    private void gameSpread(final char player)
    {
        claimedSpreadPlayer = player;
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                builder.setTitle(R.string.Finish);
                builder.setCancelable(false);

                switch (player)
                {
                    // East's claim also counts West's remaining cards as the claimed quantity.
                    case 'E':
                        claimedSpreadQuantity = handWest.getChildCount();
                        builder.setMessage(getString(R.string.claimEW));
                        break;
                    case 'W':
                        claimedSpreadQuantity = handWest.getChildCount();
                        builder.setMessage(getString(R.string.claimEW));
                        break;
                    case 'N':
                    case 'S':
                        // North and South claims both count South's remaining cards.
                        claimedSpreadQuantity = handSouth.getChildCount();
                        builder.setMessage(getString(R.string.claimNS));
                        break;
                }

                builder.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        new GameSpreadResponse(false).run();
                        // After a refusal the board goes back to play state 2.
                        setEtatDuPlateau(2);
                    }
                });

                builder.setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        new GameSpreadResponse(true).run();
                    }
                });

                AlertDialog alert = builder.create();
                // In category 4 the question is shown only to the leader when the opponents
                // declare, or to the declarer when our side declares; everyone else answers
                // nothing.
                if (tableTournament.tournament.categoryID == 4)
                {
                    if ((isAdversairesDeclarer() && isIAmLeader()) || (isMyPartnerOrIAreDeclarer() && declarer == getMyPosition()))
                        alert.show();
                }
                else
                {
                    alert.show();

                    if (!isTablette())
                    {
                        Window window = alert.getWindow();
                        if (window != null)
                        {
                            DisplayMetrics displaymetrics = Resources.getSystem().getDisplayMetrics();
                            // On phones the dialog takes two thirds of the screen width, for
                            // example 720 px on a 1080 px wide screen.
                            int w = (int) (displaymetrics.widthPixels * 2.0f / 3.0f);
                            window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }
                }
            }
        });

    }

    /**
     * Records the trick winner, blocks trick and event handling until the collect animation
     * finishes, and schedules that animation after the user's auto-collect delay.
     */
    private void endTrick(final char player)
    {
        isOkTrick = false;
        isOkEvents = false;
        winner = player;
        currentColor = ' ';
        // Any winner other than N, E, S or W leaves both trick counters unchanged.
        switch (player)
        {
            case 'E':
            case 'W':
                tricksWinEO++;
                break;
            case 'N':
            case 'S':
                tricksWinNS++;
                break;

        }
        square.updateScore();

        long delai = 1000;
        try
        {
            SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
            // The preference holds seconds as a float; for example 1.5 becomes a 1500 ms delay.
            delai = Float.valueOf(prefs.getFloat("autoCollectTricks", 1) * 1000f).longValue();
        } catch (ClassCastException e) {
            SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
            prefs.edit().putFloat("autoCollectTricks", 1).apply();
            delai = 1000;
        }

        // With a zero delay the trick is never collected automatically; the sprite is shown so the
        // user can collect it.
        if (delai == 0) // pas d'animation
        {
            mainSprite.setVisible(true);
            return;
        }
        else if (delai >= 1000)
        {
            mainSprite.setVisible(true);
        }

        // A non-daemon Timer per trick; its task runs off the UI thread.
        Timer taskStartGame = new Timer(false);
        TimerTask taskA = new TimerTask()
        {
            @Override
            public void run()
            {
                // Skips the animation when it already ran, for example after a manual collect.
                if (!isOkTrick)
                {
                    animationTrickWin();
                }
            }
        };
        taskStartGame.schedule(taskA, delai);
    }

    /**
     * Shows the end-of-bidding dialog with the final contract.
     *
     * @param passe true to show only a Continue button
     */
    private void endBids(boolean passe)
    {
        runOnUiThread(new Runnable()
        {
            AlertDialog alertDialog;

            @Override
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.game_endbids, null, false);
                builder.setView(dialogView);
                builder.setCancelable(false);

                dialogView.findViewById(R.id.game_endbids_container).setMinimumHeight((int) getResources().getDimension(R.dimen.dp0));

                if (passe)
                {
                    TextView t = (TextView) dialogView.findViewById(R.id.game_endbids_play);
                    t.setText(getString(R.string.Continue));
                    dialogView.findViewById(R.id.game_endbids_play).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            isOkEndBids = true;
                            alertDialog.cancel();
                        }
                    });
                }
                else
                {
                    dialogView.findViewById(R.id.game_endbids_play).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Starting play hides South's hand, moves the board to play state 2,
                            // and enables scene and pause touches.
                            handSouth.setVisible(false);

                            isOkEndBids = true;
                            setEtatDuPlateau(2);
                            scene.setOnSceneTouchListener(GameActivity.this);
                            scene.registerTouchArea(sPause);
                            alertDialog.cancel();
                        }
                    });

                    String decl = "";
                    switch (declarer)
                    {
                        case 'N':
                            decl = getString(R.string.North);
                            break;
                        case 'E':
                            decl = getString(R.string.East);
                            break;
                        case 'W':
                            decl = getString(R.string.West);
                            break;
                        default:
                            decl = getString(R.string.South);
                            break;
                    }

                    TextView t = (TextView) dialogView.findViewById(R.id.game_endbids_declarer);
                    t.setText(getString(R.string.playedBy, decl));
                    t.setVisibility(View.VISIBLE);

                    t = (TextView) dialogView.findViewById(R.id.game_endbids_nbTournoi);
                    long catID = tableTournament.tournament.categoryID;
                    // Deal number n/count is shown only for the listed categories and federation
                    // tournaments.
                    if(catID == 6 || catID == 5
                    || catID == 8 || catID == 12
                    || catID == 15
                    || catID == 32 || catID == 38
                    || FEDERATION.isFederationTournamentCategory(catID))
                    {
                        t.setText(getString(R.string.Deal) + " : " + currentDealIndex + "/" + tableTournament.tournament.countDeal);
                    }
                    else
                    {
                        t.setText("");
                    }

                    // With invertNS on (default true), a North declarer gets a taller dialog with
                    // a warning shown.
                    if (declarer == 'N' && getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getBoolean("invertNS", true))
                    {
                        dialogView.findViewById(R.id.game_endbids_container).setMinimumHeight((int) getResources().getDimension(R.dimen.dp260));
                        dialogView.findViewById(R.id.game_endbids_warning).setVisibility(View.VISIBLE);
                    }
                }

                ImageView image = (ImageView) dialogView.findViewById(R.id.game_endbids_contract);
                CacheBids.loadBitmap(getApplicationContext(), contract, image);

                alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                alertDialog.show();
            }
        });
    }

    /**
     * Replaces the polling timer; the first poll starts at once, then repeats every frequencyEvent
     * ms.
     */
    private void scheduleGetEvents(double frequencyEvent)
    {
        if (getEvents != null)
        {
            // annule toutes les taches en attente ; celle en cours d'exécution n'est pas interrompue
            getEvents.cancel();
            getEvents.purge();
        }
        // Daemon timer, so it never keeps the process alive on its own.
        getEvents = new Timer(getLOG_TAG(), true);
        getEvents.scheduleAtFixedRate(new FunBridgeActivity.TaskGetEvents(), 0, (long) frequencyEvent);
    }

    @Override
    public float getDecalageEW()
    {
        return decalageEW;
    }

    /**
     * Synchronized so two collect requests cannot animate the same played cards at once; sets
     * isOkTrick first so a pending endTrick timer that fires afterwards skips its own call.
     */
    @Override
    public synchronized void animationTrickWin()
    {
        isOkTrick = true;
        log("ANIMATION END TRICK");
        playSound(R.raw.pli);
        mainSprite.setVisible(false);

        float duration = Utils.getMoveDurationF(0.3f, getSharedPreferences("FunBridgePreferences", MODE_PRIVATE));
        try
        {
            log("END TRICK hand played child count " + (handPlayed.getChildCount() - 1));
            // Walks the played cards from last to first; each slides toward the winning side's
            // score label over half the duration, then shrinks to zero scale over the other half.
            for (int i = handPlayed.getChildCount() - 1; i >= 0; i--)
            {
                final IEntity c = handPlayed.getChildByIndex(i);
                if (c == null)
                {
                    log("END TRICK c null");
                }
                else
                {
                    // Defaults to the NS score label; replaced below when East or West won the
                    // trick.
                    MoveModifier move = new MoveModifier(duration * 0.5f, c.getX(), square.scoreNS.getX(), c.getY(), square.scoreNS.getY());
                    if (winner == 'E' || winner == 'W')
                    {
                        move = new MoveModifier(duration * 0.5f, c.getX(), square.scoreEO.getX(), c.getY(), square.scoreEO.getY());
                    }
                    ScaleModifier scale = new ScaleModifier(duration * 0.5f, c.getScaleX(), 0);
                    SequenceEntityModifier s = new SequenceEntityModifier(move, scale);
                    s.addModifierListener(new IModifier.IModifierListener<IEntity>()
                    {
                        @Override
                        public void onModifierFinished(IModifier<IEntity> modifier, final IEntity pItem)
                        {

                            // Hiding is posted to the scene so the visibility change happens on
                            // the engine update thread, not inside the modifier callback.
                            scene.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    pItem.setVisible(false);

                                }
                            });
                        }

                        @Override
                        public void onModifierStarted(IModifier<IEntity> modifier, IEntity pItem)
                        {
                        }
                    });
                    c.registerEntityModifier(s);
                }
            }
        }
        catch (Exception e)
        {
            log("END TRICK EXCEPTION");
            e.printStackTrace();
        }

        // The last-trick view may not exist yet; a missing one is logged and the animation result
        // is kept.
        try
        {
            sPause.lastTrick.refreshLastTrick();
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }

        // Blocks the calling thread until the collect animation has had time to run (duration in
        // seconds to ms, plus 100 ms); only then is event polling re-enabled, so the next trick's
        // events cannot arrive while cards are still flying.
        SystemClock.sleep((long) (duration * 1000) + 100);
        isOkEvents = true;
    }

    @Override
    public char getCurrentColor() {
        return currentColor;
    }

    /**
     * Sends the claim answer to the server and records it in claimSpread before the request
     * starts.
     */
    private class GameSpreadResponse implements Runnable
    {
        private boolean response;

        public GameSpreadResponse(boolean response)
        {
            this.response = response;
        }

        @Override
        public void run()
        {
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putString("gameIDstr", tableTournament.gameIDstr);
            b.putBoolean("response", response);
            claimSpread = response;
            new Communicator<>(false, b, getHandler(), URL.Url.SETCLAIMSPREADRESPONSE, INTERNAL_MESSAGES.SET_CLAIM_SPREAD_RESPONSE, getApplicationContext(),
                    new TypeReference<FbResponse<ClaimSpreadResponse>>()
                    {
                    }
            ).start();
        }
    }
}
