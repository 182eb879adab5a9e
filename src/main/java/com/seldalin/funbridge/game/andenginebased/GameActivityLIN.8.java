package com.seldalin.funbridge.game.andenginebased;

import android.content.SharedPreferences;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse;
import com.seldalin.funbridge.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.list.SmartList;

public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener, QuizMessageAdapter.OnAnswerClickListener {

    private Bids bidsStart;
    private String currentEnchere;

    private Square square;

    private final ArrayList<String>                         listEncheresJouees         = new ArrayList<>();
    private final Map<String, GetPlayBidInformationResponse> mapReglette                    = new HashMap<>();
    private TiledTextureRegion                   tiledTextureRegionBidsgeneral;

    public class Stop extends TiledSprite {
        private int    tour;
        public  char   player;
        public  boolean isAlert;
        public  String  enchere;
        public  String  sequence;

        public Stop(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject, char player, boolean isAlert, String enchere) {
            super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
            this.player = player;
            this.isAlert = isAlert;
            this.enchere = enchere;
        }

        public int getTour() {
            return tour;
        }

        public void setTour(int tour) {
            this.tour = tour;
        }
    }

    private class Square {
        SmartList<Shape> list = new SmartList<>();

        private String on;
        private String off;
        /**
         * OFFSET is 10 units divided by generalScale, so it stays the same visual size at any
         * scale.
         */
        private final float  OFFSET     = 10 / generalScale;
        RectangularShape top, left, right, bottom;
        Line              l1, l2, l3, l4, l5, l6, l7, l8;
        Text scoreNS;
        Text scoreEO;
        Text rejouer;
        Text textNbDeal;
        Text textCurrentLesson;
        Sprite sFleche;

        Line    lDealer;


        float topX;
        float topY;
        float leftX;
        float leftY;
        float rightX;
        float rightY;
        float bottomX;
        float bottomY;
    }

    private class EncheresJouees extends SpriteGroup {
        float scale;

        private int index = -1;
        private int indexOLD = -2;

        public void addBid(String enchere, boolean animate, boolean flag_reglette) {

            // Bid strings shorter than 3 characters are ignored. Character 2 holds the server-side
            // player, and it is converted to a table seat before any placement.
            if( enchere == null ) return;
            if( enchere.length() < 3 ) return;
            // The bid is added to listEncheresJouees before the AndEngineBid is built, so the list
            // size gives this bid's order and z-index, counting from 1.
            listEncheresJouees.add(enchere);
            AndEngineBid bid = new AndEngineBid(0,0, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), enchere, false, listEncheresJouees.size(), false);
            bid.setZIndex(listEncheresJouees.size());
            char player = switchCurrentPlayerServer2CurrentPlayerTable( enchere.charAt(2) );
            if( player == 'N' ) {
                // il faut recuperer la reglette
                String encheres = "";
                for( int i = 0; i < bid.getOrder(); i++) {
                    encheres += listEncheresJouees.get(i) + "-";
                }
                new GetPlayBidInformation(encheres,true, enchere).start();
            }

            // The key is the previous bids, each followed by "-", then this bid with no trailing
            // dash. It is looked up in mapReglette.
            String reglette = "";
            for( int i = 0; i < bid.getOrder()-1; i++) {
                reglette += listEncheresJouees.get(i) + "-";
            }
            reglette += enchere;
            if( mapReglette.containsKey(reglette) ) {
                // info reglette
                GetPlayBidInformationResponse info = new GetPlayBidInformationResponse();
                info = mapReglette.get(reglette);
                if( info != null ) {
                    boolean alert = info.alert;
                }
            }
            enchere.endsWith("A");


            // Attachments are added as siblings after the bid, so they share the group's
            // z-ordering.
            attachChild(bid);
            if( bid.hasAttachment() ) {
                for( TiledSprite trBid : bid.getAttachment() ) {
                    attachChild(trBid);
                }
            }
            // The position is computed after the bid is attached. setBidPosition also walks the
            // children to compress rows, so the new bid is already counted there.
            float[] tabPosition = setBidPosition(bid, animate);

            // stop
            if( flag_reglette && Utils.isStop( currentEnchere, enchere )  ) {
                bid.setStop(true);
                Stop stop = new Stop(0, 0,tiledTextureRegionBidsgeneral,getVertexBufferObjectManager(),switchCurrentPlayerServer2CurrentPlayerTable(enchere.charAt(2)),false, enchere);
                // tour records how many bids had been played when the stop was placed.
                stop.setTour(listEncheresJouees.size());
                stop.setScaleCenter(0,0);
                stop.setScale(scale);
                stop.setRotationCenter(0,0);
                stop.setCurrentTileIndex(43);
                stop.setPosition(tabPosition[0], tabPosition[1]);
                stop.setRotation(tabPosition[2]);
                stop.setZIndex(0);
                attachChild(stop);
            }

            // bidsStart is optional. When it is absent, the bid is only laid out around the
            // square.
            if( bidsStart != null ) bidsStart.setEnchere(enchere);
        }

        int countTop   = -1;
        int countBottom = -1;
        int countRight  = -1;
        int countLeft   = -1;

        /**
         * Resetting index and indexOLD and then reapplying the current orientation rebuilds every
         * position from scratch.
         */
        public void defautPosition() {
            index = -1;
            indexOLD = -2;
            setOrientation(orientation);
        }

        public float[] setBidPosition(AndEngineBid bid, boolean animate) {
            // flag is true when the bid itself is marked as a stop or is a stop against
            // currentEnchere. plus then pushes the bid one slot further along its row, which
            // leaves the current slot free for the stop sign.
            boolean flag = bid.isStop() ||Utils.isStop( currentEnchere, bid.getEnchere() );
            int plus = flag?1:0;
            // The default of -1000 keeps a caller's sprite off screen when the bid string has 2
            // characters or fewer, or its player is not one of N, E, S, W. Slots 0-2 are x, y and
            // rotation of the current slot. Slots 3-5 are the next slot, or the one after it when
            // flag is set.
            float[] tabPosition = {-1000,-1000,0,-1000,-1000,0};
            float x = 0;
            float y = 0;
            float rotation = 0;
            bid.setScaleCenter(0,0);
            bid.setScale(scale);
            if (bid.getEnchere().length() > 2) {
                if( bidsStart != null ) {
                    IEntity tr = bidsStart.getChildByTag(bid.getCurrentTileIndex());
                    if( tr != null ) {
                        bid.setX( tr.getX() );
                        bid.setY( tr.getY() );
                    }
                }


                char playerServer = bid.getEnchere().charAt(2);

                switch( switchCurrentPlayerServer2CurrentPlayerTable( playerServer ) ) {
                    case 'N' :
                        // Counters start at -1, so the first North bid takes slot 0. For example,
                        // with countTop = 2 after the increment, flag true and bid width w, the
                        // bid goes to leftX + 3w and the stop goes to leftX + 2w.
                        countTop++;
                        x = (square.leftX + (countTop +plus) * bid.getWidthScaled());
                        y = (square.topY - bid.getHeightScaled());
                        tabPosition[0] = (square.leftX + countTop * bid.getWidthScaled());
                        tabPosition[1] = (square.topY - bid.getHeightScaled());
                        tabPosition[2] = 0;
                        tabPosition[3] = (square.leftX + (countTop+(flag?2:1)) * bid.getWidthScaled());
                        tabPosition[4] = (square.topY - bid.getHeightScaled());
                        tabPosition[5] = 0;

                        // From the seventh North bid on, the row is compressed by scaling x to
                        // 75%. The scaling is applied to the absolute x, so it also pulls the row
                        // toward the scene origin. isDeplaced makes sure each bid is shrunk only
                        // once.
                        if( countTop >= 6 ) {
                            x = x * 0.75f;
                            // colonnes
                            bid.isDeplaced = true;
                            for (int i = 0, p = 0; i < getChildCount(); i++) {
                                if( getChildByIndex(i) instanceof AndEngineBid )
                                if ( switchCurrentPlayerServer2CurrentPlayerTable(((AndEngineBid)getChildByIndex(i)).getEnchere().charAt(2)) == 'N' ) {
                                    AndEngineBid temp = (AndEngineBid) getChildByIndex(i);

                                    if( ! temp.isDeplaced ) {
                                        // p counts North bids in child order. The first bid (p ==
                                        // 0) keeps its place, and bids at index countTop or later
                                        // are not moved here.
                                        if (p > 0 && p < countTop) {
                                            temp.isDeplaced = true;
                                            if( animate ) {
                                                temp.registerEntityModifier(
                                                        new MoveModifier(0.3f, temp.getX(), temp.getX() * 0.75f, temp.getY(), temp.getY())
                                                );
                                            } else {
                                                temp.setPosition(temp.getX() * 0.75f, temp.getY());
                                            }
                                        }
                                    }
                                    p++;
                                }
                            }
                        }
                        break;
                    case 'E' :
                        countRight++;
                        x = (square.rightX + bid.getHeightScaled());
                        y = (square.topY + (countRight+plus) * bid.getWidthScaled());
                        tabPosition[0] = (square.rightX + bid.getHeightScaled());
                        tabPosition[1] = (square.topY + countRight * bid.getWidthScaled());
                        tabPosition[2] = 90;
                        tabPosition[3] = (square.rightX + bid.getHeightScaled());
                        tabPosition[4] = (square.topY + (countRight+(flag?2:1)) * bid.getWidthScaled());
                        tabPosition[5] = 90;
                        rotation = 90;
                        // From the eighth East bid on, the column is packed upward by 20% of a bid
                        // width per step. For example, with countRight = 7 and width w, y moves up
                        // by 1.4w.
                        if( countRight >= 7 ) {
                            // colonnes
                            y = y - countRight * bid.getWidthScaled() * 0.2f;
                            bid.isDeplaced = true;
                            int p = 0;
                            for (int i = 0; i < getChildCount(); i++) {
                                if( getChildByIndex(i) instanceof AndEngineBid )
                                if ( switchCurrentPlayerServer2CurrentPlayerTable(((AndEngineBid)getChildByIndex(i)).getEnchere().charAt(2)) == 'E' ) {
                                    AndEngineBid temp = (AndEngineBid) getChildByIndex(i);
                                    if( ! temp.isDeplaced ) {
                                        // An earlier East bid at position p moves up by p * 0.2
                                        // widths, so the shift grows along the column.
                                        if (p > 0 && p < countRight) {
                                            temp.isDeplaced = true;
                                            if( animate ) {
                                                temp.registerEntityModifier(
                                                        new MoveModifier(0.3f, temp.getX(), temp.getX(), temp.getY(), temp.getY() - p * (temp.getWidthScaled() * 0.2f))
                                                );
                                            } else {
                                                temp.setPosition(temp.getX(), temp.getY() - p * (temp.getWidthScaled() * 0.2f));
                                            }
                                        }
                                    }
                                    p++;
                                }
                            }
                        }
                        break;
                    case 'S' :
                        countBottom++;
                        x = (square.leftX + (countBottom+plus) * bid.getWidthScaled());
                        y = (square.bottomY);
                        tabPosition[0] = (square.leftX + countBottom * bid.getWidthScaled());
                        tabPosition[1] = (square.bottomY);
                        tabPosition[2] = 0;
                        tabPosition[3] = (square.leftX + (countBottom+(flag?2:1)) * bid.getWidthScaled());
                        tabPosition[4] = (square.bottomY);
                        tabPosition[5] = 0;
                        // This is the same 75% compression as the North row, applied to the South
                        // row from its seventh bid.
                        if( countBottom >= 6 ) {
                            x = x * 0.75f;
                            bid.isDeplaced = true;
                            // colonnes
                            for (int i = 0, p = 0; i < getChildCount(); i++) {
                                if( getChildByIndex(i) instanceof AndEngineBid )
                                if ( switchCurrentPlayerServer2CurrentPlayerTable(((AndEngineBid)getChildByIndex(i)).getEnchere().charAt(2)) == 'S' ) {
                                    AndEngineBid temp = (AndEngineBid) getChildByIndex(i);
                                    if( ! temp.isDeplaced ) {
                                        if (p > 0 && p < countBottom) {
                                            temp.isDeplaced = true;
                                            if( animate ) {
                                                temp.registerEntityModifier(
                                                        new MoveModifier(0.3f, temp.getX(), temp.getX()*0.75f, temp.getY(), temp.getY())
                                                );
                                            } else {
                                                temp.setPosition(temp.getX()*0.75f, temp.getY());
                                            }
                                        }
                                    }
                                    p++;
                                }
                            }
                        }

                        break;
                    case 'W' :
                        countLeft++;
                        x = (square.leftX - bid.getWidthScaled());
                        y = (square.bottomY - (countLeft+plus) * bid.getWidthScaled());
                        tabPosition[0] = (square.leftX - bid.getWidthScaled());
                        tabPosition[1] = (square.bottomY - countLeft * bid.getWidthScaled());
                        tabPosition[2] = -90;
                        tabPosition[3] = (square.leftX - bid.getWidthScaled());
                        tabPosition[4] = (square.bottomY - (countLeft+(flag?2:1)) * bid.getWidthScaled());
                        tabPosition[5] = -90;
                        rotation = -90;
                        // This is the West version of the East packing. The column runs upward
                        // from bottomY, so the offset is added instead of subtracted.
                        if( countLeft >= 7 ) {
                            // colonnes
                            y = y + countLeft * bid.getWidthScaled() * 0.2f;
                            bid.isDeplaced = true;
                            int p = 0;
                            for (int i = 0; i < getChildCount(); i++) {
                                if( getChildByIndex(i) instanceof AndEngineBid )
                                if ( switchCurrentPlayerServer2CurrentPlayerTable(((AndEngineBid)getChildByIndex(i)).getEnchere().charAt(2)) == 'W' ) {
                                    AndEngineBid temp = (AndEngineBid) getChildByIndex(i);
                                    if( ! temp.isDeplaced ) {
                                        if (p > 0 && p < countLeft) {
                                            temp.isDeplaced = true;
                                            if( animate ) {
                                                temp.registerEntityModifier(
                                                        new MoveModifier(0.3f, temp.getX(), temp.getX(), temp.getY(), temp.getY() + p * (temp.getWidthScaled() * 0.2f))
                                                );
                                            } else {
                                                temp.setPosition(temp.getX(), temp.getY() + p * (temp.getWidthScaled() * 0.2f));
                                            }
                                        }
                                    }
                                    p++;
                                }
                            }
                        }
                        break;
                }
                // Both animated and direct placement end at the same x, y and rotation. The
                // animation only covers the move from the bid's current place, which may be its
                // tile in bidsStart.
                if( animate ) {
                    MoveModifier moveModifier = new MoveModifier(0.3f, bid.getX(), x, bid.getY(), y);
                    RotationModifier rotationModifier = new RotationModifier(0.3f, bid.getRotation(),rotation);
                    bid.registerEntityModifier(new ParallelEntityModifier(moveModifier, rotationModifier));
                } else {
                    bid.setPosition(x, y);
                    bid.setRotation(rotation);
                }
            }

            return tabPosition;
        }

        public void setOrientation( int orientation ) {
            // Counters are reset so that replaying the children recounts each seat from slot 0.
            countTop   = -1;
            countBottom = -1;
            countRight  = -1;
            countLeft   = -1;
            // Orientation 2 uses a slightly smaller scale of 0.49 instead of 0.5.
            if( orientation == 2 )  scale = 0.49f;
            else scale = 0.5f;

            boolean sortEast = false;
            boolean sortNorth = false;
            boolean sortSouth = false;
            boolean sortWest = false;

            // Children are replayed in attach order. A Stop reads the seat counters as they are at
            // that point, so it must follow its own bid among the children to land in the slot
            // next to it.
            for (int i = 0; i < getChildCount(); i++) {
                if( getChildByIndex(i) instanceof AndEngineBid ) {
                    AndEngineBid bid = (AndEngineBid) getChildByIndex(i);
                    // isDeplaced is cleared so that the row compression is recomputed for the new
                    // layout.
                    bid.isDeplaced = false;
                    setBidPosition(bid, false);
                } else if( getChildByIndex(i) instanceof Stop ) {
                    Stop stop = (Stop) getChildByIndex(i);
                    stop.setScale(scale);
                    float[] tabPosition = {-1000,-1000,0,-1000,-1000,0};

                    switch ( stop.player ) {
                        case 'E':
                            if( !stop.isAlert ) sortEast = true;
                            tabPosition[0] = (square.rightX + stop.getHeightScaled());
                            tabPosition[1] = (square.topY + countRight * stop.getWidthScaled());
                            tabPosition[2] = 90;
                            tabPosition[3] = (square.rightX + stop.getHeightScaled());
                            tabPosition[4] = (square.topY + (countRight+(sortEast?2:1)) * stop.getWidthScaled());
                            tabPosition[5] = 90;
                            break;
                        case 'N':
                            if( !stop.isAlert )  sortNorth = true;
                            tabPosition[0] = (square.leftX + countTop * stop.getWidthScaled());
                            tabPosition[1] = (square.topY - stop.getHeightScaled());
                            tabPosition[2] = 0;
                            tabPosition[3] = (square.leftX + (countTop+(sortNorth?2:1)) * stop.getWidthScaled());
                            tabPosition[4] = (square.topY - stop.getHeightScaled());
                            tabPosition[5] = 0;
                            break;
                        case 'W':
                            if( !stop.isAlert ) sortWest = true;
                            tabPosition[0] = (square.leftX - stop.getWidthScaled());
                            tabPosition[1] = (square.bottomY - countLeft * stop.getWidthScaled());
                            tabPosition[2] = -90;
                            tabPosition[3] = (square.leftX - stop.getWidthScaled());
                            tabPosition[4] = (square.bottomY - (countLeft+(sortWest?2:1)) * stop.getWidthScaled());
                            tabPosition[5] = -90;
                            break;
                        case 'S':
                            if( !stop.isAlert )  sortSouth = true;
                            tabPosition[0] = (square.leftX + countBottom * stop.getWidthScaled());
                            tabPosition[1] = (square.bottomY);
                            tabPosition[2] = 0;
                            tabPosition[3] = (square.leftX + (countBottom+(sortSouth?2:1)) * stop.getWidthScaled());
                            tabPosition[4] = (square.bottomY);
                            tabPosition[5] = 0;
                            break;
                    }

                    stop.setScale(scale);
                    // A non-alert stop takes the current slot. An alert stop takes the next slot
                    // instead.
                    if( !stop.isAlert ) {
                        stop.setPosition(tabPosition[0], tabPosition[1]);
                        stop.setRotation(tabPosition[2]);
                    } else {
                        stop.setPosition(tabPosition[3], tabPosition[4]);
                        stop.setRotation(tabPosition[5]);
                    }
                }
            }
        }
    }
}
