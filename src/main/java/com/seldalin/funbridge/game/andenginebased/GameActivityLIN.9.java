package com.seldalin.funbridge.game.andenginebased;
import android.content.SharedPreferences;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.utils.lin.LINdonne;
import com.seldalin.funbridge.webservices.GamePlayer;
import com.seldalin.funbridge.webservices.TableTournament;
import java.util.Locale;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.list.SmartList;

public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener,
        SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener, QuizMessageAdapter.OnAnswerClickListener
{
    private TableTournament tableTournament = null;
    private TiledTextureRegion tiledTextureRegionBidsgeneral;

    private Font textFontMedium;
    private Font textFontMediumBold;
    private TextureRegion mFlecheTextureRegion;
    private LINdonne donneCourante;

    private char declarer;
    private int tricksWinNS;
    private int tricksWinEO;
    private char vulnerability;
    private String contract;
    private Font textFontCurrentLesson;


    private class Square
    {
        SmartList<Shape> list = new SmartList<Shape>();
        RectangularShape top;
        RectangularShape left;
        RectangularShape bottom;
        RectangularShape right;

        Line l1;
        Line l2;
        Line l3;
        Line l4;
        Line l5;
        Line l6;
        Line l7;
        Line l8;

        float leftX;
        float rightX;
        float rightY;
        float leftY;
        float bottomY;

        Text textNbDeal;
        Text textCurrentLesson;
        Sprite sFleche;
        Line lDealer;

        private final String on = "⇔";
        private final String off = "⇎";

        /**
         * The font is chosen from vulnerability: N/S labels (fontCard) are bold when 'N' or 'A',
         * and E/W labels (fontVuln) are bold when 'E' or 'A'.
         */
        public Square()
        {
            Font fontCard;
            Font fontVuln;
            if (vulnerability == 'N') {
                fontCard = textFontMediumBold;
                fontVuln = textFontMedium;
            } else if (vulnerability == 'E') {
                fontCard = textFontMedium;
                fontVuln = textFontMediumBold;
            } else if (vulnerability == 'A') {
                fontCard = textFontMediumBold;
                fontVuln = textFontMediumBold;
            } else {
                fontCard = textFontMedium;
                fontVuln = textFontMedium;
            }

            // Category 4 labels each seat with its short position, an online marker and the
            // player's pseudo; every other category shows the plain localized compass name. A
            // category-4 seat that getGamePlayerFromPosition returns as null would fail here on
            // player.playerStatus.
            if (tableTournament.tournament.categoryID != 4L) {
                top = new Text(0, 0, fontCard, getString(R.string.North).toUpperCase(Locale.getDefault()), getVertexBufferObjectManager());
            } else {
                GamePlayer player = getGamePlayerFromPosition('N');
                top = new Text(0, 0, fontCard,
                        getStringShortPositionFromChar(switchCurrentPlayerServer2CurrentPlayerTable('N')) + getONorOFF(player.playerStatus) + player.pseudo,
                        getVertexBufferObjectManager());
            }
            // Everything drawn for the square is collected in list. setVisible,
            // getChildrenToAttach and the bid replacements all work through this list.
            list.add(top);

            if (tableTournament.tournament.categoryID != 4L) {
                left = new Text(0, 0,  fontVuln,getString(R.string.West).toUpperCase(Locale.getDefault()),getVertexBufferObjectManager());
            } else {
                GamePlayer player = getGamePlayerFromPosition('W');
                left = new Text(0, 0,  fontVuln,
                        getStringShortPositionFromChar(switchCurrentPlayerServer2CurrentPlayerTable('W')) + getONorOFF(player.playerStatus) + player.pseudo,
                        getVertexBufferObjectManager());
            }
            list.add(left);

            if (tableTournament.tournament.categoryID != 4L) {
                right = new Text(0, 0,  fontVuln,getString(R.string.East).toUpperCase(Locale.getDefault()),getVertexBufferObjectManager());
            } else {
                GamePlayer player = getGamePlayerFromPosition('E');
                right = new Text(0, 0,  fontVuln,
                        getStringShortPositionFromChar(switchCurrentPlayerServer2CurrentPlayerTable('E')) + getONorOFF(player.playerStatus) + player.pseudo,
                        getVertexBufferObjectManager());
            }
            list.add(right);

            if (tableTournament.tournament.categoryID != 4L) {
                bottom = new Text(0, 0, fontCard, getString(R.string.South).toUpperCase(Locale.getDefault()), getVertexBufferObjectManager());
            } else {
                GamePlayer player = getGamePlayerFromPosition('S');
                bottom = new Text(0, 0, fontCard,
                        getStringShortPositionFromChar(switchCurrentPlayerServer2CurrentPlayerTable('S')) + getONorOFF(player.playerStatus) + player.pseudo,
                        getVertexBufferObjectManager());
            }
            list.add(bottom);

            // Each call builds a new line and adds it to list, so the argument it is given is
            // ignored. The line width, 4/generalScale, keeps the on-screen thickness the same
            // whatever the scale.
            l1 = initialiseLine(l1);
            l2 = initialiseLine(l2);
            l3 = initialiseLine(l3);
            l4 = initialiseLine(l4);
            l5 = initialiseLine(l5);
            l6 = initialiseLine(l6);
            l7 = initialiseLine(l7);
            l8 = initialiseLine(l8);

            // The deal counter text stays empty except in categories 5, 6, 8, 12 and 15. The Text
            // is still created so the field is never null.
            String str = "";
            if(tableTournament.tournament.categoryID == 6L
                    ||tableTournament.tournament.categoryID == 5L
                    ||tableTournament.tournament.categoryID == 8L
                    ||tableTournament.tournament.categoryID == 12L
                    ||tableTournament.tournament.categoryID == 15L)
            {
                str = getString(R.string.Deal) + getString(R.string.FBdeuxpoints) + tableTournament.currentDeal.index + "/" + tableTournament.tournament.countDeal;
            }

            textNbDeal = new Text(0, 0,  textFontMedium,str,getVertexBufferObjectManager());
            textNbDeal.setColor(Constants.YELLOW);
            list.add(textNbDeal);


            String espace = getString(R.string.FBespace);
            String str1 = getString(R.string.lin_chapitre) + espace + donneCourante.getChapterInt() + espace + getString(R.string.Deal) + espace + donneCourante.getDonneNumberInt();
            textCurrentLesson = new Text(0,0,textFontCurrentLesson,str1,getVertexBufferObjectManager());
            textCurrentLesson.setColor(Constants.WHITE);
            list.add(textCurrentLesson);

            // The arrow starts at the centre of the camera and is hidden until something positions
            // it.
            sFleche = new Sprite(CAMERA_WIDTH * 0.5f,CAMERA_HEIGHT * 0.5f,mFlecheTextureRegion,getVertexBufferObjectManager());
            sFleche.setVisible(false);
            list.add(sFleche);

            // The dealer marker rotates about its first point. It stays hidden until setDealer
            // places it.
            lDealer = new Line(0,0,0,0,2, getVertexBufferObjectManager());
            lDealer.setRotationCenter(0, 0);
            lDealer.setVisible(false);
            list.add(lDealer);

        }

        public void setVisible(boolean visible)
        {
            for(Shape child : list)
            {
                // A child tagged above zero is shown whenever the square is hidden, and the
                // reverse. Untagged shapes keep the default tag of zero, so they follow the
                // requested visibility.
                child.setVisible(child.getTag() <= 0 ? visible : !visible);
            }
        }

        Text scoreNS;
        Text scoreEO;
        /**
         * Does nothing until a contract of at least two characters exists. The declaring side is
         * shown as tricks won over tricks needed. For example, contract "4S" declared by N or S
         * gives "NS:7/10", because 4 + 6 = 10.
         */
        public void updateScore()
        {
            if (contract == null || contract.length() < 2)
                return;

            // The score texts are created once and then reused. The last constructor argument, 10,
            // is the text's character capacity, so text written later by setText is limited to
            // that length.
            if (scoreEO == null || scoreNS == null)
            {
                scoreNS = new Text(10,0.7f * CAMERA_HEIGHT,textFontMedium,getString(R.string.NS) + ":" + tricksWinNS, 10, getVertexBufferObjectManager());
                scoreEO = new Text(10,scoreNS.getY() + scoreNS.getHeight(),textFontMedium ,getString(R.string.EW) + ":" + tricksWinEO,10, getVertexBufferObjectManager());
                // The vulnerable side's score is drawn in the red shade and the other side in the
                // green one. Both sides are red for 'b' or 'A', and both are green for any other
                // value.
                if(vulnerability == 'E')
                {
                    scoreNS.setColor(0.38039216f, 0.6117647f, 0.21176471f);
                    scoreEO.setColor(0.9882353f, 0.3882353f, 0.3882353f);
                }
                else if(vulnerability == 'N')
                {
                    scoreNS.setColor(0.9882353f, 0.3882353f, 0.3882353f);
                    scoreEO.setColor(0.38039216f, 0.6117647f, 0.21176471f);
                }
                else if(vulnerability == 'b' || vulnerability == 'A')
                {
                    scoreNS.setColor(0.9882353f, 0.3882353f, 0.3882353f);
                    scoreEO.setColor(0.9882353f, 0.3882353f, 0.3882353f);
                }
                else
                {
                    scoreNS.setColor(0.38039216f, 0.6117647f, 0.21176471f);
                    scoreEO.setColor(0.38039216f, 0.6117647f, 0.21176471f);
                }

                list.add(scoreNS);
                list.add(scoreEO);
            }
            scoreEO.setVisible(true);
            scoreNS.setVisible(true);

            // If the first character of contract is not a digit, the exception is caught and
            // contractLvl stays 0. The shown target then becomes 6.
            int contractLvl = 0;
            try{
                contractLvl = Integer.valueOf(contract.substring(0, 1));
            }catch(Exception e){
                e.printStackTrace();
            }

            if (declarer == 'N' || declarer == 'S')
            {
                scoreNS.setText(getString(R.string.NS) + ":" + tricksWinNS + "/" + (contractLvl + 6));
                scoreEO.setText(getString(R.string.EW) + ":" + tricksWinEO);
            }
            else
            {
                scoreNS.setText(getString(R.string.NS) + ":" + tricksWinNS);
                scoreEO.setText(getString(R.string.EW) + ":" + tricksWinEO + "/" + (contractLvl + 6));
            }
            // The score positions rely on leftX, rightX and bottomY being set elsewhere. They are
            // 0 until then.
            scoreNS.setPosition(leftX, bottomY);
            scoreEO.setPosition(rightX - scoreEO.getWidthScaled(), bottomY);
        }

        private Line initialiseLine(Line line) {
            line = new Line(0,0,0,0,4f/generalScale, getVertexBufferObjectManager());
            line.setColor(Constants.YELLOW);
            list.add(line);
            return line;
        }

        public void setContract(String bid, char position)
        {

            // North declarer is shown at the bottom when the "invertNS" preference is on
            if (position == 'N' && getSharedPreferences("FunBridgePreferences", 0).getBoolean("invertNS", true) && tableTournament.tournament.categoryID != 4L)
            {
                RectangularShape tmp = top;
                top = bottom;
                bottom = tmp;

                tmp = right;
                right = left;
                left = tmp;
            }

            // The server seat is mapped to the table seat first. The bid sprite therefore replaces
            // the label drawn on that side of this device's table, which may differ from the raw
            // position letter.
            switch(switchCurrentPlayerServer2CurrentPlayerTable(position))
            {
                case 'S':
                {
                    bottom.setVisible(false);
                    // The bid takes over the slot of the label it replaces, so the order of list
                    // is unchanged. The old label is only hidden and keeps its parent, but it no
                    // longer appears in list.
                    int index = list.indexOf(bottom);
                    bottom = (new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1,false));
                    // Writes to list are guarded by the same lock that getChildrenToAttach holds
                    // while it iterates.
                    synchronized (list) {
                        list.set(index, bottom);
                    }
                }break;

                case 'W':
                {
                    left.setVisible(false);
                    int index = list.indexOf(left);
                    left = (new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1,false));
                    synchronized (list) {
                        list.set(index, left);
                    }
                }break;

                case 'N':
                {
                    top.setVisible(false);
                    int index = list.indexOf(top);
                    top = (new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1,false));
                    synchronized (list) {
                        list.set(index, top);
                    }
                }break;

                case 'E':
                {
                    right.setVisible(false);
                    int index = list.indexOf(right);
                    right = (new AndEngineBid(0,0, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1,false));
                    synchronized (list) {
                        list.set(index, right);
                    }
                }break;
            }
            // The orientation is set again so the new bid shape gets laid out like the other seat
            // shapes.
            setOrientation(orientation);
        }

        /**
         * Only the South label is rebuilt, using the N/S font rule from the constructor. A bid
         * shown on another side stays in place.
         */
        public void resetContrat()
        {
            Font font;
            if (vulnerability == 'N') {
                font = textFontMediumBold;
            } else if (vulnerability == 'E') {
                font = textFontMedium;
            } else if (vulnerability == 'A') {
                font = textFontMediumBold;
            } else {
                font = textFontMedium;
            }
            bottom.setVisible(false);
            int index = list.indexOf(bottom);
            bottom = (new Text(0, 0, font, getString(R.string.South).toUpperCase(Locale.getDefault()), getVertexBufferObjectManager()));
            synchronized (list) {
                list.set(index, bottom);
            }

            if (scoreEO != null && scoreNS != null)
            {
                scoreEO.setVisible(false);
                scoreNS.setVisible(false);
            }

            setOrientation(orientation);
        }

        /**
         * Returns only the non-null shapes that have no parent yet. Calling it repeatedly
         * therefore does not attach the same shape twice, and a bid's attachments are returned
         * along with it.
         */
        public SmartList<Shape> getChildrenToAttach()
        {
            SmartList<Shape> result = new SmartList<Shape>();
            synchronized(list) {
                for (Shape child : list) {
                    if (child != null && ! child.hasParent()) {
                        result.add(child);
                        if (child instanceof AndEngineBid && ((AndEngineBid) child).hasAttachment()) {
                            for (TiledSprite attachment : ((AndEngineBid) child).getAttachment())
                                result.add(attachment);
                        }
                    }
                }
            }
            return result;
        }

        /**
         * The marker goes under the dealer's label: horizontal for N and S, and vertical beside
         * the label for W and E. The W and E cases use leftX/leftY and rightX/rightY and swap
         * width and height, which suggests those labels are drawn rotated.
         */
        public void setDealer(char dealerPos)
        {

            switch(switchCurrentPlayerServer2CurrentPlayerTable(dealerPos))
            {
                case 'S':
                {
                    lDealer.setPosition(bottom.getX(), bottom.getY() + bottom.getHeightScaled(), bottom.getX() + bottom.getWidthScaled(), bottom.getY() + bottom.getHeightScaled());
                    lDealer.setVisible(true);

                }break;

                case 'W':
                {
                    lDealer.setPosition(leftX + left.getHeightScaled() * 0.5f, leftY - left.getWidthScaled() * 0.5f, leftX + left.getHeightScaled() * 0.5f, leftY + left.getWidthScaled() * 0.5f);
                    lDealer.setVisible(true);
                }break;

                case 'N':
                {
                    lDealer.setPosition(top.getX(), top.getY() + top.getHeightScaled(), top.getX() + top.getWidthScaled(), top.getY() + top.getHeightScaled());
                    lDealer.setVisible(true);
                }break;

                case 'E':
                {
                    lDealer.setPosition(rightX - right.getHeightScaled() * 0.5f, rightY - right.getWidthScaled() * 0.5f, rightX - right.getHeightScaled() * 0.5f, rightY + right.getWidthScaled() * 0.5f);
                    lDealer.setVisible(true);
                }break;
            }

            // The marker is red when the dealer's side is vulnerable. Seat label colours follow
            // the same rule. Any vulnerability outside N, E, b, A and L leaves all colours
            // unchanged.
            if (vulnerability == 'N') {
                if(dealerPos == 'N' || dealerPos == 'S')
                    lDealer.setColor(Constants.VULN_RED);
                else
                    lDealer.setColor(Constants.VULN_GREEN);
                changeTextColor(right,Constants.VULN_GREEN);
                changeTextColor(left,Constants.VULN_GREEN);
                changeTextColor(top,Constants.VULN_RED);
                changeTextColor(bottom,Constants.VULN_RED);
            } else if (vulnerability == 'E') {
                if(dealerPos == 'E' || dealerPos == 'W')
                    lDealer.setColor(Constants.VULN_RED);
                else
                    lDealer.setColor(Constants.VULN_GREEN);
                changeTextColor(right,Constants.VULN_RED);
                changeTextColor(left,Constants.VULN_RED);
                changeTextColor(top,Constants.VULN_GREEN);
                changeTextColor(bottom,Constants.VULN_GREEN);
            } else if (vulnerability == 'b' || vulnerability == 'A') {
                lDealer.setColor(Constants.VULN_RED);
                changeTextColor(right,Constants.VULN_RED);
                changeTextColor(left,Constants.VULN_RED);
                changeTextColor(top,Constants.VULN_RED);
                changeTextColor(bottom,Constants.VULN_RED);
            } else if (vulnerability == 'L') {
                lDealer.setColor(Constants.VULN_GREEN);
                changeTextColor(right,Constants.VULN_GREEN);
                changeTextColor(left,Constants.VULN_GREEN);
                changeTextColor(top,Constants.VULN_GREEN);
                changeTextColor(bottom,Constants.VULN_GREEN);
            }
        }

        /**
         * Only Text labels are recoloured, so a seat that already shows an AndEngineBid keeps its
         * own colours.
         */
        private void changeTextColor(RectangularShape shape, org.andengine.util.color.Color color)
        {
            if(shape instanceof Text)
            {
                shape.setColor(color);
            }
        }

        /**
         * Scaling is anchored at the top-left corner so a bid keeps its position while its size
         * changes. Any other kind of shape is left as it is.
         */
        private void applyScaleIfBid(Shape child, float scale)
        {
            if(child instanceof AndEngineBid)
            {
                ((AndEngineBid)child).setScale(scale);
                ((AndEngineBid)child).setScaleCenter(0,0);
            }
        }
    }
}
