package com.seldalin.funbridge.game.andenginebased;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.game.andenginebased.bids.Stop;
import com.seldalin.funbridge.utils.Utils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;

public class GameActivity  extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener,
        SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {

    private AndEngineBidsGroup bidsStart;
    //--position enchere, netoyage, touch tactile
    private String currentEnchere;
    //Square, base pour positionnement enchere jouee
    private Square square;

    private class PlayedBidViewGroup extends SpriteGroup {
        int countTop = -1;
        int countBottom = -1;
        int countRight = -1;
        int countLeft = -1;

        float scale;

        public float[] setBidPosition(AndEngineBid pBid, boolean pAnimate) {
            // A bid counts as alerted when it is a stop itself or when Utils.isStop matches it
            // against currentEnchere. An alerted bid is shifted one slot further along its row to
            // leave room for the stop.
            boolean isAlert = pBid.isStop() || Utils.isStop(currentEnchere,pBid.getEnchere());
            log("SetBidPosition:"+pBid.getEnchere()+" "+isAlert);
            // Layout result: [0..2] are x, y and rotation for a stop drawn before this bid, [3..5]
            // for one drawn after it. The -1000 entries stay when the bid string has no seat
            // character, which keeps an unplaced stop off screen.
            float tabPos[] = {-1000 , -1000 , 0, -1000 , -1000 , 0};
            float dx=0,dy=0,da=0;
            pBid.setScaleCenter(0, 0);
            pBid.setScale(scale);
            // Only bid strings of at least three characters are placed; charAt(2) holds the
            // server-side seat. A shorter bid keeps its position and all six tabPos values stay as
            // initialised.
            if(pBid.getEnchere().length()>2) {
                // When the bid tile exists in the bidding box, the animation starts from that
                // tile's spot, so the bid looks like it flies from the box to the table.
                if(bidsStart!=null) {
                    IEntity startTile = bidsStart.getChildByTag(pBid.getCurrentTileIndex());
                    if (startTile != null) {
                        pBid.setX(startTile.getX());
                        pBid.setY(startTile.getY());
                    }
                }
                // The server seat is mapped to the table seat, so N is always the top row, S the
                // bottom, E the right and W the left, whatever the local player's seat is.
                char player = switchCurrentPlayerServer2CurrentPlayerTable(pBid.getEnchere().charAt(2));
                switch (player) {
                    case 'N':
                        // Each counter starts at -1 and is increased before use, so a seat's first
                        // bid takes slot 0. For example, with a scaled width of 40, North's third
                        // bid lands at leftX + 80, or at leftX + 120 if alerted.
                        countTop++;
                        dx = square.leftX + (countTop + (isAlert?1:0)) * pBid.getWidthScaled();
                        dy = square.topY - pBid.getHeightScaled();
                        tabPos[0] = square.leftX + (countTop + 0) * pBid.getWidthScaled();
                        tabPos[1] = square.topY - pBid.getHeightScaled();
                        tabPos[2] = 0;
                        tabPos[3] = square.leftX + (countTop + (isAlert?2:1)) * pBid.getWidthScaled();
                        tabPos[4] = square.topY - pBid.getHeightScaled();
                        tabPos[5] = 0;

                        // From the seventh horizontal bid on, positions are squeezed to 75% to
                        // keep the row inside the screen. The new bid's x is scaled here, and
                        // older bids of the same seat are scaled in the loop below.
                        if (countTop >= 6) {
                            dx = dx * 0.75f;
                            pBid.isDeplaced = true;
                            int decal = 0;
                            for (int i = 0; i < getChildCount(); i++) {
                                if( getChildByIndex(i) instanceof AndEngineBid) {
                                    AndEngineBid child = (AndEngineBid) getChildByIndex(i);
                                    char childPlayer = switchCurrentPlayerServer2CurrentPlayerTable(child.getEnchere().charAt(2));
                                    if (childPlayer == 'N') {
                                        // decal counts this seat's bids in child order. The first
                                        // bid (decal 0) is never moved, and isDeplaced makes sure
                                        // each bid is squeezed only once, even though this block
                                        // runs again for every later bid.
                                        if (!child.isDeplaced && (decal > 0) && decal < countTop) {
                                            child.isDeplaced = true;
                                            if (pAnimate) {
                                                // The 0.75 factor applies to the absolute x, not to
                                                // the offset from square.leftX, so a bid moves
                                                // toward the scene origin as well as toward its
                                                // neighbours.
                                                MoveModifier moveChild = new MoveModifier(0.3f,
                                                        child.getX(), child.getX() * 0.75f,
                                                        child.getY(), child.getY());
                                                child.registerEntityModifier(moveChild);
                                            } else {
                                                child.setPosition(child.getX() * 0.75f, child.getY());
                                            }
                                        }
                                        decal++;
                                    }
                                }
                            }
                        }
                        break;
                    case 'S':
                        countBottom++;
                        dx = square.leftX + (countBottom + (isAlert?1:0)) * pBid.getWidthScaled();
                        dy = square.bottomY;
                        tabPos[0] = square.leftX + (countBottom + 0) * pBid.getWidthScaled();
                        tabPos[1] = square.bottomY;
                        tabPos[2] = 0;
                        tabPos[3] = square.leftX + (countBottom + (isAlert?2:1)) * pBid.getWidthScaled();
                        tabPos[4] = square.bottomY;
                        tabPos[5] = 0;
                        if (countBottom >= 6) {
                            dx = dx * 0.75f;
                            pBid.isDeplaced = true;
                            int decal = 0;
                            for (int i = 0; i < getChildCount(); i++) {
                                if( getChildByIndex(i) instanceof AndEngineBid) {
                                    AndEngineBid child = (AndEngineBid) getChildByIndex(i);
                                    char childPlayer = switchCurrentPlayerServer2CurrentPlayerTable(child.getEnchere().charAt(2));
                                    if (childPlayer == 'S') {
                                        if (!child.isDeplaced && (decal > 0) && decal < countBottom) {
                                            child.isDeplaced = true;
                                            if (pAnimate) {
                                                MoveModifier moveChild = new MoveModifier(0.3f,
                                                        child.getX(), child.getX() * 0.75f,
                                                        child.getY(), child.getY());
                                                child.registerEntityModifier(moveChild);
                                            } else {
                                                child.setPosition(child.getX() * 0.75f, child.getY());
                                            }
                                        }
                                        decal++;
                                    }
                                }
                            }
                        }
                        break;
                    case 'E':
                        countRight++;
                        // The right column is rotated 90 degrees about the sprite's rotation
                        // centre, so x is offset by the height rather than the width.
                        dx = square.rightX + pBid.getHeightScaled();
                        dy = square.topY + (countRight + (isAlert?1:0)) * pBid.getWidthScaled();
                        tabPos[0] = square.rightX + pBid.getHeightScaled();
                        tabPos[1] = square.topY + (countRight + 0) * pBid.getWidthScaled();
                        tabPos[2] = 90;
                        tabPos[3] = square.rightX + pBid.getHeightScaled();
                        tabPos[4] = square.topY + (countRight + (isAlert?2:1)) * pBid.getWidthScaled();
                        tabPos[5] = 90;

                        // The vertical columns hold one more bid before packing. From the eighth
                        // bid on, the new bid moves up by 20% of a width for each earlier bid, and
                        // older bid number decal moves up by decal times that step.
                        if (countRight >= 7) {
                            dy = dy - (countRight * pBid.getWidthScaled() * 0.2f);
                            pBid.isDeplaced = true;
                            int decal = 0;
                            for (int i = 0; i < getChildCount(); i++) {
                                if( getChildByIndex(i) instanceof AndEngineBid) {
                                    AndEngineBid child = (AndEngineBid) getChildByIndex(i);
                                    char childPlayer = switchCurrentPlayerServer2CurrentPlayerTable(child.getEnchere().charAt(2));
                                    if (childPlayer == 'E') {
                                        if (!child.isDeplaced && (decal > 0) && decal < countRight) {
                                            child.isDeplaced = true;
                                            if (pAnimate) {
                                                MoveModifier moveChild = new MoveModifier(0.3f,
                                                        child.getX(), child.getX(),
                                                        child.getY(), child.getY() - (decal * (child.getWidthScaled() * 0.2f)));
                                                child.registerEntityModifier(moveChild);
                                            } else {
                                                child.setPosition(child.getX(), child.getY() - (decal * (child.getWidthScaled() * 0.2f)));
                                            }
                                        }
                                        decal++;
                                    }
                                }
                            }
                        }
                        da = 90;
                        break;
                    case 'W':
                        countLeft++;
                        // The left column grows upward from square.bottomY and is rotated -90
                        // degrees, the mirror of the right column.
                        dx = square.leftX - pBid.getWidthScaled();
                        dy = square.bottomY - (countLeft + (isAlert?1:0)) * pBid.getWidthScaled();
                        tabPos[0] = square.leftX - pBid.getWidthScaled();
                        tabPos[1] = square.bottomY - (countLeft + 0) * pBid.getWidthScaled();
                        tabPos[2] = -90;
                        tabPos[3] = square.leftX - pBid.getWidthScaled();
                        tabPos[4] = square.bottomY - (countLeft + (isAlert?2:1)) * pBid.getWidthScaled();
                        tabPos[5] = -90;
                        da = -90;
                        if (countLeft >= 7) {
                            // This is the mirror of the East packing: the bids move down, since
                            // the West column grows upward.
                            dy = dy + (countLeft * pBid.getWidthScaled() * 0.2f);
                            pBid.isDeplaced = true;
                            int decal = 0;
                            for (int i = 0; i < getChildCount(); i++) {
                                if( getChildByIndex(i) instanceof AndEngineBid) {
                                    AndEngineBid child = (AndEngineBid) getChildByIndex(i);
                                    char childPlayer = switchCurrentPlayerServer2CurrentPlayerTable(child.getEnchere().charAt(2));
                                    if (childPlayer == 'W') {
                                        if (!child.isDeplaced && (decal > 0) && decal < countLeft) {
                                            child.isDeplaced = true;
                                            if (pAnimate) {
                                                MoveModifier moveChild = new MoveModifier(0.3f,
                                                        child.getX(), child.getX(),
                                                        child.getY(), child.getY() + (decal * (child.getWidthScaled() * 0.2f)));
                                                child.registerEntityModifier(moveChild);
                                            } else {
                                                child.setPosition(child.getX(), child.getY() + (decal * (child.getWidthScaled() * 0.2f)));
                                            }
                                        }
                                        decal++;
                                    }
                                }
                            }
                        }
                        break;
                     // An unmapped seat sends the bid to the origin with no rotation, and tabPos
                     // stays off screen.
                     default:
                        dx = 0;
                        dy = 0;
                        break;
                }
                // Moving and rotating run in parallel over the same 0.3 s, so the bid turns while
                // it travels to its seat.
                if (pAnimate) {
                    MoveModifier moveBid = new MoveModifier(0.3f, pBid.getX(), dx, pBid.getY(), dy);
                    RotationModifier rotModif = new RotationModifier(0.3f, pBid.getRotation(), da);
                    ParallelEntityModifier parallelEntityModifier = new ParallelEntityModifier(moveBid, rotModif);
                    pBid.registerEntityModifier(parallelEntityModifier);
                } else {
                    pBid.setPosition(dx, dy);
                    pBid.setRotation(da);
                }
            }
            return tabPos;
        }

        /**
         * Returns the first North bid in child order, that is the oldest one still attached, or
         * null if North has no bid on the table.
         */
        public IEntity getLastNorth() {
            for (int i = 0; i < getChildCount(); i++) {
                if( getChildByIndex(i) instanceof AndEngineBid) {
                    AndEngineBid child = (AndEngineBid) getChildByIndex(i);
                    char player = switchCurrentPlayerServer2CurrentPlayerTable(child.getEnchere().charAt(2));
                    if(player=='N'){
                        return child;
                    }
                }
            }
            return null;
        }

        /**
         * Rebuilds the whole layout after an orientation change. The counters must be reset before
         * the loop, because setBidPosition increases them again for every bid in child order.
         */
        public void setOrientation(int pOrientation) {
            countTop = -1;
            countBottom = -1;
            countRight = -1;
            countLeft = -1;
            // Bids are drawn smaller in landscape (0.49) than in portrait (0.7).
            if(pOrientation==Configuration.ORIENTATION_LANDSCAPE) {
                scale = 0.49f;
            }
            else{
                scale = 0.7f;
            }
            // set once a non-alert stop of that player has been seen
            boolean northAlert=false,eastAlert=false,southAlert=false,westAlert=false;
            // Bids and stops are handled in child order. A stop therefore uses the seat counter as
            // it stands after the bids added before it, which keeps it next to the bid it
            // followed.
            for (int i = 0; i < getChildCount(); i++) {
                if( getChildByIndex(i) instanceof AndEngineBid) {
                    AndEngineBid child = (AndEngineBid) getChildByIndex(i);
                    // The packing flags are cleared so the packing can run again at the new scale;
                    // otherwise the bids already packed would keep their old x.
                    child.isDeplaced=false;
                    setBidPosition(child,false);
                }
                else if( getChildByIndex(i) instanceof Stop) {
                    Stop child = (Stop) getChildByIndex(i);
                    child.setScale(scale);
                    boolean isAlert = child.isAlert;
                    float tabPos[] = {-1000, -1000, 0, -1000, -1000, 0};
                    switch (child.player){
                        case 'N':
                            if (!isAlert) {
                                northAlert = true;
                            }
                            tabPos[0] = square.leftX + (countTop + 0) * child.getWidthScaled();
                            tabPos[1] = square.topY - child.getHeightScaled();
                            tabPos[2] = 0;
                            tabPos[3] = square.leftX + (countTop + (northAlert?2:1)) * child.getWidthScaled();
                            tabPos[4] = square.topY - child.getHeightScaled();
                            tabPos[5] = 0;
                            break;
                        case 'S':
                            if (!isAlert) {
                                southAlert = true;
                            }
                            tabPos[0] = square.leftX + countBottom * child.getWidthScaled();
                            tabPos[1] = square.bottomY;
                            tabPos[2] = 0;
                            tabPos[3] = square.leftX + (countBottom + (southAlert?2:1)) * child.getWidthScaled();
                            tabPos[4] = square.bottomY;
                            tabPos[5] = 0;
                            break;
                        case 'E':
                            if (!isAlert) {
                                eastAlert = true;
                            }
                            tabPos[0] = square.rightX + child.getHeightScaled();
                            tabPos[1] = square.topY + countRight * child.getWidthScaled();
                            tabPos[2] = 90;
                            tabPos[3] = square.rightX + child.getHeightScaled();
                            tabPos[4] = square.topY + (countRight + (eastAlert?2:1)) * child.getWidthScaled();
                            tabPos[5] = 90;
                            break;
                        case 'W':
                            if (!isAlert) {
                                westAlert = true;
                            }
                            tabPos[0] = square.leftX - child.getWidthScaled();
                            tabPos[1] = square.bottomY - (countLeft) * child.getWidthScaled();
                            tabPos[2] = -90;
                            tabPos[3] = square.leftX - child.getWidthScaled();
                            tabPos[4] = square.bottomY - (countLeft + (westAlert?2:1)) * child.getWidthScaled();
                            tabPos[5] = -90;
                            break;
                    }
                    child.setScale(scale);
                    // A non-alert stop is placed in the slot before the last bid, and an alerted
                    // stop in the slot after it.
                    if(!child.isAlert) {
                        child.setPosition(tabPos[0], tabPos[1]);
                        child.setRotation(tabPos[2]);
                    }
                    else{
                        child.setPosition(tabPos[3], tabPos[4]);
                        child.setRotation(tabPos[5]);
                    }
                }
            }
        }
    }

    private class RectanglePause extends Sprite {
        /**
         * The offset is divided by generalScale so it keeps the same on-screen size at every
         * global scale.
         */
        private float OFFSET_RECTANGLE_NOIR = 10f / generalScale;
        private boolean isOpened = false;
        private float rectPauseX = 0;
        private float rectPauseY = 0;
        private Rectangle innerRectangle;
        private Rectangle rectPause;
        private TextMenuItem sText;
        private Rectangle sRectText;
        private TextMenuItem wText;
        private Rectangle wRectText;
        private TextMenuItem nText;
        private Rectangle nRectText;
        private TextMenuItem eText;
        private Rectangle eRectText;

        private final float bidTop;
        private final float centerN;
        private final float centerS;
        private final float centerW;
        private final float centerE;

        private Rectangle rS;

        private Rectangle rW;

        private Rectangle rN;

        private Rectangle rE;

        private EncheresDroite encheresDroite;
        private LastTrick lastTrick;
    }

}
