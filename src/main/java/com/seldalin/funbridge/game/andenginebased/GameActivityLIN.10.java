package com.seldalin.funbridge.game.andenginebased;

import android.content.SharedPreferences;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.webservices.TableTournament;
import java.util.ArrayList;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener, QuizMessageAdapter.OnAnswerClickListener {
    private final ArrayList<String> listCardJouees = new ArrayList<>();
    private HandLIN handNorth;
    private HandLIN handSouth;
    private char declarer;
    private char dealer;
    private int etatDuPlateau = 1;
    private Bids bidsStart;
    private HandLIN handPlayed;
    private EncheresJouees encheresJouees;
    private char currentPlayer;
    private int decalageEW = 0;
    private TableTournament tableTournament = null;

    private class Square {
        RectangularShape top, bottom, left, right;
        float topX, bottomX, rightX, leftX, topY, bottomY, rightY, leftY;
        private final float OFFSET = 10 / generalScale;
        Line l1, l2, l3, l4, l5, l6, l7, l8;
        Text textNbDeal;
        Text textCurrentLesson;
        Sprite sFleche;
        Text rejouer;

        public void setCurrentPlayer(Character cCurrentPlayer) {
            float rotation;
            if (cCurrentPlayer == null) {
                return;
            }
            // Event polling rate: the slow frequency is used when the table's current player maps
            // to South outside category 4, or whenever the communicator is connected; the fast
            // frequency is used otherwise. The context frequencies are in seconds, so a value of 3
            // becomes a 3000 ms schedule.
            if (switchCurrentPlayerServer2CurrentPlayerTable(currentPlayer) == 'S' && tableTournament.tournament.categoryID != 4L) {
                scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.);
            } else if (CommunicatorWS.getInstance().isConnected()) {
                scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.);
            } else {
                scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast * 1000.);
            }
            // Both hands start with no click-error state; only the branches below for the player
            // to move set a specific one.
            handNorth.setClicErrone(CLIC_ERRONE.NONE);
            handSouth.setClicErrone(CLIC_ERRONE.NONE);

            float x, y;
            switch (switchCurrentPlayerServer2CurrentPlayerTable(cCurrentPlayer)) {
                case 'S':
                    x = bottom.getX() - sFleche.getWidthScaled();
                    y = bottomY - sFleche.getHeightScaled() * 0.5f;
                    rotation = 0;
                    // etatDuPlateau == 1 is the bidding phase: only the X1 and X2 buttons for the
                    // player to move are updated, and the bidding boxes are reset to their default
                    // position when they exist.
                    if (etatDuPlateau == 1) {
                        handSouth.setClicErrone(CLIC_ERRONE.CARTE_AUX_ENCHERES);
                        bidsStart.enableX1(isX1enabled(EnumPlayer.ePlayerSouth));
                        bidsStart.enableX2(isX2enabled(EnumPlayer.ePlayerSouth));

                        if (encheresJouees != null) {
                            encheresJouees.defautPosition();
                            bidsStart.defaultPosition();
                        }
                    } else {
                        // In category 4 the specific wrong-click messages are not set, so the NONE
                        // states from above remain for South's turn.
                        if (tableTournament.tournament.categoryID != 4L) {

                            handNorth.setClicErrone(CLIC_ERRONE.NORD_AULIEUDE_SUD);
                            handSouth.setClicErrone(CLIC_ERRONE.COULEUR_DEMANDEE);
                        }
                        handSouth.setEnabled(true);
                        handNorth.setEnabled(false);
                        // Autoplay when a lead is on the table: listCardJouees holds more than one
                        // card, handPlayed holds an unfinished trick (its child count is not a
                        // multiple of 4), and its first child, the led card, gives the suit South
                        // must follow.
                        if ((listCardJouees.size() > 1) && (handPlayed.getChildCount() % 4 > 0) && (handPlayed.getChildByIndex(0) != null)) {
                            SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
                            boolean autoplay = prefs.getBoolean("autoPlaySingleCard", true);
                            if (autoplay) {
                                // getSingleton is called with the led card's suit; when it returns
                                // a card, that card is played at once through cardTouched,
                                // otherwise the hand is only restricted to that suit.
                                AndEngineCard card = handSouth.getSingleton(((AndEngineCard) handPlayed.getChildByIndex(0)).getCardColor());
                                if (card != null) {
                                    cardTouched(card);
                                } else {
                                    handSouth.setEtatToColor((AndEngineCard) handPlayed.getChildByIndex(0));
                                }
                            } else
                                handSouth.setEtatToColor((AndEngineCard) handPlayed.getChildByIndex(0));

                        } else if ((listCardJouees.size() > 1)) {
                            SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
                            boolean autoplay = prefs.getBoolean("autoPlaySingleCard", true);
                            if (autoplay) {
                                AndEngineCard card = handSouth.getSingleton(' ');
                                if (card != null)
                                    cardTouched(card);
                            }

                        }
                    }
                    break;
                case 'N':
                    x = top.getX() - sFleche.getWidthScaled();
                    y = topY - sFleche.getHeightScaled() * 0.5f;
                    rotation = 0;
                    if (etatDuPlateau == 1) {
                        bidsStart.enableX1(isX1enabled(EnumPlayer.ePlayerNorth));
                        bidsStart.enableX2(isX2enabled(EnumPlayer.ePlayerNorth));
                        if (encheresJouees != null) {
                            encheresJouees.defautPosition();
                            bidsStart.defaultPosition();
                        }
                    } else {
                        // During play North's hand is used only when North or South is declarer;
                        // with East or West declaring, neither table hand is enabled.
                        switch (switchCurrentPlayerServer2CurrentPlayerTable(declarer)) {
                            case 'N':
                                if (tableTournament.tournament.categoryID != 4L) {
                                    handNorth.setClicErrone(CLIC_ERRONE.COULEUR_DEMANDEE);
                                    handSouth.setClicErrone(CLIC_ERRONE.SUD_AULIEUDE_NORD);
                                }
                                // North-South declarer: North's hand is played as well
                            case 'S':
                                handSouth.setClicErrone(CLIC_ERRONE.SUD_AULIEUDE_NORD);
                                handNorth.setClicErrone(CLIC_ERRONE.COULEUR_DEMANDEE);
                                handNorth.setEnabled(true);
                                if ((listCardJouees.size() > 1) && (handPlayed.getChildCount() % 4 > 0) && (handPlayed.getChildByIndex(0) != null)) {
                                    SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
                                    boolean autoplay = prefs.getBoolean("autoPlaySingleCard", true);
                                    if (autoplay) {
                                        AndEngineCard card = handNorth.getSingleton(((AndEngineCard) handPlayed.getChildByIndex(0)).getCardColor());
                                        if (card != null) {
                                            cardTouched(card);
                                        } else {
                                            handNorth.setEtatToColor((AndEngineCard) handPlayed.getChildByIndex(0));
                                        }
                                    } else
                                        handNorth.setEtatToColor((AndEngineCard) handPlayed.getChildByIndex(0));

                                } else if ((listCardJouees.size() > 1)) {
                                    SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
                                    boolean autoplay = prefs.getBoolean("autoPlaySingleCard", true);
                                    if (autoplay) {
                                        AndEngineCard card = handNorth.getSingleton(' ');
                                        if (card != null)
                                            cardTouched(card);
                                    }

                                }
                                break;
                            // A declarer outside N/S leaves both hands disabled while North is to
                            // move.
                            default:
                                handNorth.setEnabled(false);
                                handSouth.setEnabled(false);
                                break;
                        }
                    }
                    break;
                case 'E':
                    x = rightX - sFleche.getWidthScaled() * 0.5f;
                    // The arrow is rotated 90 degrees for East, so its width lies along the
                    // vertical axis; it is placed above the East box, at the box's half width plus
                    // OFFSET.
                    y = rightY - right.getWidthScaled() * 0.5f - OFFSET - sFleche.getWidthScaled();
                    rotation = 90;
                    if (etatDuPlateau == 1) {
                        bidsStart.enableX1(isX1enabled(EnumPlayer.ePlayerEst));
                        bidsStart.enableX2(isX2enabled(EnumPlayer.ePlayerEst));
                        if (encheresJouees != null) {
                            encheresJouees.defautPosition();
                            bidsStart.defaultPosition();
                        }
                    } else {
                        handSouth.setEnabled(false);
                        handNorth.setEnabled(false);
                    }
                    break;
                case 'W':
                    x = leftX - sFleche.getWidthScaled() * 0.5f;
                    y = leftY + left.getWidthScaled() * 0.5f;
                    rotation = 270;
                    if (etatDuPlateau == 1) {
                        bidsStart.enableX1(isX1enabled(EnumPlayer.ePlayerWest));
                        bidsStart.enableX2(isX2enabled(EnumPlayer.ePlayerWest));
                        if (encheresJouees != null) {
                            encheresJouees.defautPosition();
                            bidsStart.defaultPosition();
                        }
                    } else {
                        handSouth.setEnabled(false);
                        handNorth.setEnabled(false);
                    }
                    break;
                // An unknown seat leaves the arrow at the scene origin with no rotation, but it is
                // still made visible and animated.
                default:
                    x = 0;
                    y = 0;
                    rotation = 0;
                    break;
            }
            sFleche.setVisible(true);
            // Old modifiers are removed first so an earlier move or blink loop does not fight with
            // the new one.
            sFleche.clearEntityModifiers();
            // The arrow slides and rotates to its new seat over 0.1 s rather than jumping there.
            MoveModifier mm = new MoveModifier(0.1f, sFleche.getX(), x, sFleche.getY(), y);
            RotationModifier rm = new RotationModifier(0.1f, sFleche.getRotation(), rotation);
            ParallelEntityModifier pm = new ParallelEntityModifier(mm, rm);
            sFleche.registerEntityModifier(pm);
            // The playerBlink preference defaults to true; when it is off, noblink restores full
            // alpha and white colour in case a blink loop had left the arrow faded.
            if (getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getBoolean("playerBlink", true))
                sFleche.registerEntityModifier(blink());
            else
                sFleche.registerEntityModifier(noblink());


        }

        /**
         * One blink cycle lasts 1 s: 0.5 s fading out while going white to black, then 0.5 s
         * fading in back to white, repeated without end.
         */
        private LoopEntityModifier blink() {
            FadeOutModifier fm = new FadeOutModifier(0.5f);
            ColorModifier cm = new ColorModifier(0.5f, org.andengine.util.color.Color.WHITE, org.andengine.util.color.Color.BLACK);
            FadeInModifier fim = new FadeInModifier(0.5f);
            ColorModifier cim = new ColorModifier(0.5f, org.andengine.util.color.Color.BLACK, org.andengine.util.color.Color.WHITE);
            ParallelEntityModifier pm = new ParallelEntityModifier(fm, cm);
            ParallelEntityModifier pim = new ParallelEntityModifier(fim, cim);
            SequenceEntityModifier sm = new SequenceEntityModifier(pm, pim);
            LoopEntityModifier lm = new LoopEntityModifier(sm);
            return lm;

        }

        private ParallelEntityModifier noblink() {
            // The 0.01 s duration makes the restore to alpha 1 and white effectively immediate.
            AlphaModifier fm = new AlphaModifier(0.01f, sFleche.getAlpha(), 1);
            ColorModifier cm = new ColorModifier(0.01f, org.andengine.util.color.Color.BLACK, org.andengine.util.color.Color.WHITE);
            ParallelEntityModifier pm = new ParallelEntityModifier(fm, cm);
            return pm;

        }

        /**
         * typeJeu is not read; the layout depends only on the camera size and decalageEW.
         */
        public void setOrientation(int typeJeu) {
            topX = CAMERA_WIDTH * 0.5f;
            topY = CAMERA_HEIGHT * 0.3f;

            bottomX = CAMERA_WIDTH * 0.5f;
            bottomY = CAMERA_HEIGHT * 0.70f;

            // East and West are centred vertically between North at 30% and South at 70% of the
            // camera height, so they sit at 50%.
            rightY = (topY + bottomY) * 0.5f;
            rightX = CAMERA_WIDTH * 0.77f;

            leftY = rightY;
            leftX = CAMERA_WIDTH * 0.23f;

            // decalageEW moves the whole square horizontally while keeping its proportions.
            bottomX += decalageEW;
            topX += decalageEW;
            leftX += decalageEW;
            rightX += decalageEW;

            // Side boxes rotate about their top-left corner, so the centring at 277-278 has to
            // swap width and height and use opposite signs for left and right.
            left.setRotationCenter(0, 0);
            left.setRotation(-90);

            right.setRotationCenter(0, 0);
            right.setRotation(90);

            float bidsScale = 0.7f;
            applyScaleIfBid(top, bidsScale);
            applyScaleIfBid(bottom, bidsScale);
            applyScaleIfBid(left, bidsScale);
            applyScaleIfBid(right, bidsScale);

            // Positioning happens in two passes: first the corner is placed at the anchor, then
            // shifted by half the scaled size so the box is centred on it. Scaling has to come
            // before this.
            this.top.setPosition(this.topX, this.topY);
            this.bottom.setPosition(this.bottomX, this.bottomY);
            this.right.setPosition(this.rightX, this.rightY);
            this.left.setPosition(this.leftX, this.leftY);

            this.top.setPosition(this.top.getX() - this.top.getWidthScaled() * 0.5f, this.top.getY() - this.top.getHeightScaled() * 0.5f);
            this.bottom.setPosition(this.bottom.getX() - this.bottom.getWidthScaled() * 0.5f, this.bottom.getY() - this.bottom.getHeightScaled() * 0.5f);
            this.right.setPosition(this.right.getX() + this.right.getHeightScaled() * 0.5f, this.right.getY() - this.right.getWidthScaled() * 0.5f);
            this.left.setPosition(this.left.getX() - this.left.getHeightScaled() * 0.5f, this.left.getY() + this.left.getWidthScaled() * 0.5f);

            // The eight lines join the four boxes into a square and stop OFFSET short of each box.
            // The 1/generalScale overhang at the corners closes the joins.
            l1.setPosition(leftX - (1 / generalScale), topY, topX - this.top.getWidthScaled() * 0.5f - OFFSET, topY);
            l2.setPosition(topX + this.top.getWidthScaled() * 0.5f + OFFSET, topY, rightX + (1 / generalScale), topY);
            l3.setPosition(rightX, topY - (1 / generalScale), rightX, rightY - this.right.getWidthScaled() * 0.5f - OFFSET);
            l4.setPosition(rightX, rightY + this.right.getWidthScaled() * 0.5f + OFFSET, rightX, bottomY + (1 / generalScale));
            l5.setPosition(bottomX + this.bottom.getWidthScaled() * 0.5f + OFFSET, bottomY, rightX + (1 / generalScale), bottomY);
            l6.setPosition(leftX - (1 / generalScale), bottomY, bottomX - this.bottom.getWidthScaled() * 0.5f - OFFSET, bottomY);
            l7.setPosition(leftX, bottomY + (1 / generalScale), leftX, leftY + this.left.getWidthScaled() * 0.5f + OFFSET);
            l8.setPosition(leftX, leftY - this.left.getWidthScaled() * 0.5f - OFFSET, leftX, topY - (1 / generalScale));

            this.textNbDeal.setPosition(rightX - this.textNbDeal.getWidth() - OFFSET, bottomY - this.textNbDeal.getHeightScaled());

            this.textCurrentLesson.setPosition(leftX + (rightX - leftX) / 2.0f - (this.textCurrentLesson.getWidthScaled() / 2.0f), topY - this.textCurrentLesson.getHeightScaled() - 22);
            if (rejouer != null)
                rejouer.setPosition(bottomX - rejouer.getWidthScaled() * 0.5f, bottomY + (10 / iGeneralScale));

            // Setting the orientation replays the current player and dealer so the arrow and
            // markers follow the new positions.
            setCurrentPlayer(currentPlayer);


            setDealer(dealer);
            updateScore();

        }

        public void setCurrentLessonVisible(boolean isVisible) {
            textCurrentLesson.setVisible(isVisible);
        }

        /**
         * Returns one arrow glyph for option 0 and another for any other value.
         */
        private String getONorOFF(int option) {
            if (option == 0) {
                return "\u21ce";
            } else {

                return "\u21d4";
            }
        }

    }
}
