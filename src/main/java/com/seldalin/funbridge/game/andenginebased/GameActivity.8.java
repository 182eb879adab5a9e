package com.seldalin.funbridge.game.andenginebased;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.utils.Utils;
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

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {

    private boolean isReplay = false;
    private TableTournament tableTournament = null;

    //nombre de points d'honneur
    private int pointHonneurs = 0;

    //is claimSpread for claimedSpreadPlayer ( revendiqué )
    private boolean claimSpread;
    private char claimedSpreadPlayer;

    //le numéro de la donne en cours
    private int currentDealIndex;

    //le contract
    private String contract;

    //la vulnerability en cours
    private char vulnerability;

    // le declarer
    private char declarer;

    // résultat d'une revendication et nombre de plis revendiqués
    private boolean resultRevendiquer = false;
    private int nbTrickClaimed = -1;

    //nombre de plis gagnés par chacune des équipes
    private int tricksWinNS;
    private int tricksWinEO;

    //mediumBold
    private Font textFontMediumBold;
    private Font textFontMedium;

    //image de la fleche 
    private TextureRegion mFlecheTextureRegion;

    // image des contract
    private TiledTextureRegion tiledTextureRegionBidsgeneral;


    private class Square {

        private final String on = "\u21d4";
        private final String off = "\u21ce";

        // formes de la table ; celles dont le tag est positif sont visibles quand les autres sont cachées
        SmartList<Shape> list = new SmartList<>();

        RectangularShape top;
        RectangularShape left;
        RectangularShape right;
        RectangularShape bottom;

        float leftX;
        float rightX;
        float topY;
        float bottomY;

        Line l1;
        Line l2;
        Line l3;
        Line l4;
        Line l5;
        Line l6;
        Line l7;
        Line l8;

        //tag 2
        Line l9;
        //tag 3
        Line l10;
        //0 textPointHonneurs
        Text textPointHonneurs;
        //1 textPointHonneurs zoom
        Text textPointHonneursZoom;

        Text textNbDeal; // le texte du nombre de la donne
        Sprite sFleche; // l'image de la flèche qui se trouve au milieu de la table
        Line lDealer; // la petite ligne
        Text rejouer; // le texte modereplay
        Text vulnerabilityTxtView; //la vulnerability
        Text scoreNS;
        Text scoreEO;

        public Square() {

            Font fontCenter1, fontCenter2;
            // Vulnerability 'A' bolds both axes, 'N' only North/South (top and bottom), 'E' only
            // East/West; any other value, 'O' included, leaves all four seat labels in medium.
            switch (vulnerability) {
                case 'A':
                    fontCenter1 = textFontMediumBold;
                    fontCenter2 = textFontMediumBold;
                    break;
                case 'N':
                    fontCenter1 = textFontMediumBold;
                    fontCenter2 = textFontMedium;
                    break;
                case 'E':
                    fontCenter1 = textFontMedium;
                    fontCenter2 = textFontMediumBold;
                    break;
                case 'O':
                default:
                    fontCenter1 = textFontMedium;
                    fontCenter2 = textFontMedium;
                    break;
            }

            GamePlayer gamePLayer;
            // Category 4 labels each seat with its table position, online status and pseudo
            // instead of the plain compass name; getGamePlayerFromPosition must then return a
            // player for every seat.
            if (tableTournament.tournament.categoryID != 4L) {
                top = new Text(0f, 0f, fontCenter1, getString(R.string.North).toUpperCase(Locale.getDefault()), getVertexBufferObjectManager());
            } else {
                gamePLayer = getGamePlayerFromPosition('N');
                top = new Text(0f, 0f, fontCenter1, getStringShortPositionFromChar(switchCurrentPlayerServer2CurrentPlayerTable('N')) + getONorOFF(gamePLayer.playerStatus) + gamePLayer.pseudo, getVertexBufferObjectManager());
            }
            list.add(top);

            if (tableTournament.tournament.categoryID != 4L) {
                left = new Text(0f, 0f, fontCenter2, getString(R.string.West).toUpperCase(Locale.getDefault()), getVertexBufferObjectManager());
            } else {
                gamePLayer = getGamePlayerFromPosition('W');
                left = new Text(0f, 0f, fontCenter2, getStringShortPositionFromChar(switchCurrentPlayerServer2CurrentPlayerTable('W')) + getONorOFF(gamePLayer.playerStatus) + gamePLayer.pseudo, getVertexBufferObjectManager());
            }
            list.add(left);

            if (tableTournament.tournament.categoryID != 4L) {
                right = new Text(0f, 0f, fontCenter2, getString(R.string.East).toUpperCase(Locale.getDefault()), getVertexBufferObjectManager());
            } else {
                gamePLayer = getGamePlayerFromPosition('E');
                right = new Text(0f, 0f, fontCenter2, getStringShortPositionFromChar(switchCurrentPlayerServer2CurrentPlayerTable('E')) + getONorOFF(gamePLayer.playerStatus) + gamePLayer.pseudo, getVertexBufferObjectManager());
            }
            list.add(right);

            if (tableTournament.tournament.categoryID != 4L) {
                bottom = new Text(0f, 0f, fontCenter1, getString(R.string.South).toUpperCase(Locale.getDefault()), getVertexBufferObjectManager());
            } else {
                gamePLayer = getGamePlayerFromPosition('S');
                bottom = new Text(0f, 0f, fontCenter1, getStringShortPositionFromChar(switchCurrentPlayerServer2CurrentPlayerTable('S')) + getONorOFF(gamePLayer.playerStatus) + gamePLayer.pseudo, getVertexBufferObjectManager());
            }
            list.add(bottom);

            l1 = initialiseLine(l1);
            l2 = initialiseLine(l2);
            l3 = initialiseLine(l3);
            l4 = initialiseLine(l4);
            l5 = initialiseLine(l5);
            l6 = initialiseLine(l6);
            l7 = initialiseLine(l7);
            l8 = initialiseLine(l8);

            l9 = initialiseLine(l9);
            // Tags 2 and 3 are positive, so setVisible shows these two lines only when the
            // untagged shapes are hidden.
            l9.setTag(2);
            l9.setVisible(false);
            l10 = initialiseLine(l10);
            l10.setTag(3);
            l10.setVisible(false);

            textPointHonneurs = new Text(0f, 0f, textFontMedium, String.valueOf(pointHonneurs) + " " + getString(R.string.HCP), getVertexBufferObjectManager());
            textPointHonneurs.setColor(Constants.YELLOW);
            list.add(textPointHonneurs);

            textPointHonneursZoom = new Text(0f, 0f, textFontMedium, String.valueOf(pointHonneurs) + " " + getString(R.string.HCP), getVertexBufferObjectManager());
            textPointHonneursZoom.setTag(1);
            textPointHonneursZoom.setVisible(false);
            textPointHonneursZoom.setColor(Constants.YELLOW);
            list.add(textPointHonneursZoom);

            String str = "";
            // Only the listed categories show "Deal: n/count"; for every other category the text
            // stays empty but is still added to list.
            switch ((int)tableTournament.tournament.categoryID) {
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 17:
                case 18:
                case 19:
                case 29:
                case 32:
                case 38:
                    str = getString(R.string.Deal) + getString(R.string.FBdeuxpoints) + currentDealIndex + "/" + tableTournament.tournament.countDeal;
                    break;
            }

            textNbDeal = new Text(0f, 0f, textFontMedium, str, getVertexBufferObjectManager());
            textNbDeal.setColor(Constants.YELLOW);
            list.add(textNbDeal);


            //Information sur le jeu

            sFleche = new Sprite(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, mFlecheTextureRegion, getVertexBufferObjectManager());
            sFleche.setVisible(false);
            list.add(sFleche);

            lDealer = new Line(0f, 0f, 0f, 0f, 2f, getVertexBufferObjectManager());
            lDealer.setRotationCenter(0f, 0f);
            lDealer.setVisible(false);
            list.add(lDealer);

            // The replay label exists only in replay mode, so rejouer stays null otherwise and
            // must be checked before use.
            if (isReplay) {
                rejouer = new Text(0f, 0f, textFontMedium, getString(R.string.moderejouer), getVertexBufferObjectManager());
                rejouer.setColor(Constants.YELLOW);
                list.add(rejouer);
            }

            String localizedStr = getString(R.string.Vulnerability_) + " " + Utils.formatVulnerabilityStr(GameActivity.this, vulnerability);
            vulnerabilityTxtView = new Text(0f, 0f, textFontMedium, localizedStr, getVertexBufferObjectManager());
            vulnerabilityTxtView.setColor(Constants.YELLOW);
            list.add(vulnerabilityTxtView);
        }


        /**
         * Shapes with a tag of 0 or less follow typeAttached, while the tagged ones (l9, l10, the
         * zoomed honour points) take the opposite state, so the two sets are never shown together.
         */
        public void setVisible(boolean typeAttached) {

            for (Shape rda : list) {
                if (rda.getTag() <= 0)
                    rda.setVisible(typeAttached);
                else
                    rda.setVisible(!typeAttached);
            }// for
        }

        // faire la mise à jour en fonction des players connecter ou déconnecter
        public void changePresence(long playerID, int playerStatus) {
            // Only seat shapes that are still Text carry a status symbol; a seat already replaced
            // by a bid is left as it is, and if one player ID sits in several seats the last
            // matching check wins.
            Text firstAttach = null;

            if (getGamePlayer('N').playerID == playerID && top instanceof Text) firstAttach = (Text) top;
            if (getGamePlayer('S').playerID == playerID && bottom instanceof Text) firstAttach = (Text) bottom;
            if (getGamePlayer('E').playerID == playerID && right instanceof Text) firstAttach = (Text) right;
            if (getGamePlayer('W').playerID == playerID && left instanceof Text) firstAttach = (Text) left;
            if (firstAttach != null) {
                // Status 0 swaps the on symbol for the off one; any other status turns it back on,
                // and a label without the symbol is left unchanged.
                if (playerStatus == 0) {
                    firstAttach.setText(firstAttach.getText().toString().replace(on, off));
                } else {
                    firstAttach.setText(firstAttach.getText().toString().replace(off, on));
                }
            }
        }

        /**
         * calculer et mettre à jour le score en temps réel en fonction des trucs gagnés par chaque équipe.
         */
        public void updateScore() {
            // Nothing is drawn before a contract of at least two characters exists, since its
            // first character is read as the level below.
            if (contract != null && contract.length() >= 2) {
                //à chaque demande de mise à jour vérifie, sinon crée le score quand c'est vide
                if (scoreNS == null || scoreEO == null) {
                    //construire le scoreNS
                    scoreNS = new Text(10, CAMERA_HEIGHT * 0.7f, textFontMedium, getString(R.string.NS) + ":" + tricksWinNS, 10, getVertexBufferObjectManager());
                    scoreEO = new Text(10, scoreNS.getY() + scoreNS.getHeight(), textFontMedium, getString(R.string.EW) + ":" + tricksWinEO, 10, getVertexBufferObjectManager());

                    scoreNS.setColor(Constants.YELLOW);
                    scoreEO.setColor(Constants.YELLOW);
                    list.add(scoreNS);
                    list.add(scoreEO);
                }
                // retrouver la valeur du contract en cour du jeu.Nombre de mains à remporter ' nombre de plis à gagner (base 0)
                int biddingValue = 0;
                try {
                    biddingValue = Integer.valueOf(contract.substring(0, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //le declarer est NS
                if (declarer == 'N' || declarer == 'S') {
                    // The target is the contract level plus the six-trick book, so a contract
                    // starting with "3" shows "/9" next to the declaring side only.
                    scoreNS.setText(getString(R.string.NS) + ":" + winCountForNSTeam() + "/" + (biddingValue + 6));
                    scoreEO.setText(getString(R.string.EW) + ":" + winCountForEOTeam());
                } else {
                    //le declarer est EO
                    scoreNS.setText(getString(R.string.NS) + ":" + winCountForNSTeam());
                    scoreEO.setText(getString(R.string.EW) + ":" + winCountForEOTeam() + "/" + (biddingValue + 6));
                }
                // On a claim the claiming side is shown as if it wins every trick left,
                // overwriting the plain count set just above; other values of claimedSpreadPlayer
                // leave both texts unchanged.
                if (claimSpread) {
                    switch (claimedSpreadPlayer) {
                        case 'N':
                        case 'S':
                            if (declarer == 'N' || declarer == 'S') {
                                scoreNS.setText(getString(R.string.NS) + ":" + (winCountForNSTeam() + numberOfRemainingTrick()) + "/" + (biddingValue + 6));
                            } else {
                                scoreNS.setText(getString(R.string.NS) + ":" + (winCountForNSTeam() + numberOfRemainingTrick()));
                            }
                            break;
                        case 'E':
                        case 'W':
                            if (declarer == 'N' || declarer == 'S') {
                                scoreEO.setText(getString(R.string.EW) + ":" + (winCountForEOTeam() + numberOfRemainingTrick()));
                            } else {
                                scoreEO.setText(getString(R.string.EW) + ":" + (winCountForEOTeam() + numberOfRemainingTrick()) + "/" + (biddingValue + 6));
                            }
                            break;
                    }
                }

                // nbTrickClaimed of -1 means no claim result is known, so this block runs only
                // after a claim has been answered and counted.
                if (resultRevendiquer && nbTrickClaimed != -1) {
                    int tEO, tNS;
                    if (declarer == 'N' || declarer == 'S') {
                        tNS = winCountForNSTeam() + nbTrickClaimed;
                        scoreNS.setText(getString(R.string.NS) + ":" + tNS + "/" + (biddingValue + 6));
                        tEO = winCountForEOTeam();
                    } else {
                        // The claimed tricks are added to North-South whoever declared; only the
                        // "/target" suffix depends on the declaring side.
                        tNS = winCountForNSTeam() + nbTrickClaimed;
                        scoreNS.setText(getString(R.string.NS) + ":" + tNS);
                        tEO = winCountForEOTeam();
                    }
                    // East-West receive whatever is left of the 13 tricks; with tNS = 8 and tEO =
                    // 2 they are shown 2 + (13 - 10) = 5. When the total already reaches 13 the
                    // East-West text keeps its earlier value.
                    if (tNS + winCountForEOTeam() < 13) {
                        if (declarer == 'N' || declarer == 'S') {
                            scoreEO.setText(getString(R.string.EW) + ":" + (tEO + (13 - (tNS + tEO))));
                        } else {
                            scoreEO.setText(getString(R.string.EW) + ":" + (tEO + (13 - (tNS + tEO))) + "/" + (biddingValue + 6));
                        }
                    }
                }
                SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", 0);
                // The scores go above the table only when North declares and the invertNS
                // preference is explicitly off; the preference defaults to true, so otherwise they
                // sit under the table.
                if ((declarer == 'N') && !prefs.getBoolean("invertNS", true)) {
                    scoreNS.setPosition(leftX, topY - scoreNS.getHeightScaled());
                    scoreEO.setPosition(rightX - scoreEO.getWidthScaled(), topY - scoreEO.getHeightScaled());
                } else {
                    scoreNS.setPosition(leftX, bottomY);
                    scoreEO.setPosition(rightX - scoreEO.getWidthScaled(), bottomY);
                }
                log("scoreNS:" + tricksWinNS + " scoreEO:" + tricksWinEO);
            }
        }


        private Line initialiseLine(Line l) {

            // The line width is divided by generalScale so it keeps a steady width on screen once
            // the scene is scaled.
            l = new Line(0f, 0f, 0f, 0f, 4f / generalScale, getVertexBufferObjectManager());
            l.setColor(Constants.YELLOW);
            list.add(l);
            return l;
        }

        public void setContract(String bid, char position) {
            //faire le changement entre north et sud si les préférences est coché
            if (position == 'N' && getSharedPreferences("FunBridgePreferences", 0).getBoolean("invertNS", true) && tableTournament.tournament.categoryID != 4L) {
                RectangularShape bUp;
                bUp = top;
                top = bottom;
                bottom = bUp;

                bUp = right;
                right = left;
                left = bUp;
            }
            //faire le changement de position Server/table
            char positionTable = switchCurrentPlayerServer2CurrentPlayerTable(position);
            switch (positionTable) {
                case 'N':
                    top.setVisible(false);
                    // The bid replaces the label at the same index in list, keeping the order the
                    // shapes were added in; the old label is hidden first because it may already
                    // be attached to the scene.
                    int i = list.indexOf(top);
                    top = new AndEngineBid(0f, 0f, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1, getSharedPreferences("FunBridgePreferences", 0).getBoolean("alert", true));
                    // list is also walked under this lock in getChildrenToAttach, so the
                    // replacement never happens in the middle of that copy.
                    synchronized (list) {
                        list.set(i, top);
                    }
                    break;
                case 'E':
                    right.setVisible(false);
                    i = list.indexOf(right);
                    right = new AndEngineBid(0f, 0f, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1, getSharedPreferences("FunBridgePreferences", 0).getBoolean("alert", true));
                    synchronized (list) {
                        list.set(i, right);
                    }
                    break;
                case 'S':
                    bottom.setVisible(false);
                    i = list.indexOf(bottom);
                    bottom = new AndEngineBid(0f, 0f, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1, getSharedPreferences("FunBridgePreferences", 0).getBoolean("alert", true));
                    synchronized (list) {
                        list.set(i, bottom);
                    }
                    break;
                case 'W':
                    left.setVisible(false);
                    i = list.indexOf(left);
                    left = new AndEngineBid(0f, 0f, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1, getSharedPreferences("FunBridgePreferences", 0).getBoolean("alert", true));
                    synchronized (list) {
                        list.set(i, left);
                    }
                    break;
            }
            // Reapplying the orientation places the new bid sprite where the replaced label was.
            setOrientation(orientation);
        }

        /**
         * retourne une copy des shapes d'enfants.
         */
        public SmartList<Shape> getChildrenToAttach() {
            SmartList<Shape> sList = new SmartList<>();
            synchronized (list) {
                for (Shape s : list) {
                    if (s != null && !s.hasParent()) {
                        sList.add(s);
                        if (s instanceof AndEngineBid && ((AndEngineBid) s).hasAttachment()) {
                            for (TiledSprite t : ((AndEngineBid) s).getAttachment()) {
                                sList.add(t);
                            }
                        }
                    }
                }
            }
            return sList;
        }


    }
}
