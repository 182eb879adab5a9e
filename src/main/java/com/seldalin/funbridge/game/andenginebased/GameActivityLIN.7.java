package com.seldalin.funbridge.game.andenginebased;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SetLearningProgression;
import com.seldalin.funbridge.screens.training.lin.LinIntroductionFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.lin.LINdonne;
import com.seldalin.funbridge.utils.lin.LinUtils;
import com.seldalin.funbridge.webservices.EventFriendConnected;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.TableTournament;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener,
                                                                 QuizCardAdapter.OnCardClickListener, QuizMessageAdapter.OnAnswerClickListener{

    //region ENUM

    public enum EnumCardColorsLIN {
        eClub, eDiamond, eHeart, eSpade;

        public char getColorFB() {
            switch (this) {
                case eClub:
                    return 'C';
                case eDiamond:
                    return 'D';
                case eHeart:
                    return 'H';
                default:
                    return 'S';
            }
        }

        public static EnumCardColorsLIN getColorFromChar(char card) {
            switch (card) {
                case 'C':
                case 'c':
                    return eClub;
                case 'D':
                case 'd':
                    return eDiamond;
                case 'H':
                case 'h':
                    return eHeart;
                // Any character that is not C, D or H, including invalid ones, maps to spades, so
                // check with isCardColor first.
                default:
                    return eSpade;
            }
        }

        public static boolean isCardColor(char card) {
            // Only the four suit letters are accepted, in either case.
            return card == 'C' || card == 'D' || card == 'H' || card == 'S' ||
                    card == 'h' || card == 's'|| card == 'c'|| card == 'd';
        }

    }

    //endregion

    private final ArrayList<String> listCardJouees = new ArrayList<>();
    private final LinkedList<CardLIN> listCardLINJouees = new LinkedList<>();
    private int decalageEW = 0;
    private int tricksWinNS;
    private int tricksWinEO;
    private String tricksWinner;
    private com.seldalin.funbridge.game.andenginebased.HandLIN handSouth, handNorth, handEast, handWest, handPlayed;
    private int etatDuPlateau = 1;
    private char currentPlayer;
    private char currentColor = ' ';
    private char declarer;
    private String contract;
    private TableTournament tableTournament = null;
    private FunBridgeScene scene;
    private long lastDisplayClicErrone = 0;
    private Square square;
    private Bids bidsStart;
    private EncheresJouees encheresJouees;
    private Sprite mainSprite;

    //region LIN

    private LINdonne donneCourante;
    private int GAME_STEP = 0;
    private List<CardLIN> listQuizCardAnswers = new ArrayList<>(); // Card answers for last quiz
    private String goodEnchere = ""; // Bid answer for last quiz
    private View introBtn;
    private TextView introBtnTxt;

    //endregion

    private void setEtatDuPlateau(int etat) {
        etatDuPlateau = etat;
        // State 2 is the card play phase. Any other value resets the table to the bidding layout
        // in the else branch.
        if (etatDuPlateau == 2) {
                setOrientation();
                switch (switchCurrentPlayerServer2CurrentPlayerTable(declarer)) {
                    case 'S':
                        // contract.charAt(1) is taken as the trump character, so contract must
                        // have at least two characters whenever state 2 is entered.
                        handNorth.sortBySuitMort(contract.charAt(1), false); // not revert
                        handSouth.sortBySuitMort(contract.charAt(1), false); // not revert
                        handNorth.setEtat(2);
                        handSouth.setEtat(3);
                        break;
                    case 'N':
                        SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
                        // Both branches set the same hand states, so the "invertNS" preference has
                        // no effect on the result here.
                        if (prefs.getBoolean("invertNS", true)) {
                            handNorth.setEtat(1);
                            handSouth.setEtat(2);
                        } else {
                            handNorth.setEtat(1);
                            handSouth.setEtat(2);
                        }
                        handNorth.sortBySuitMort(contract.charAt(1), false); // not revert
                        handSouth.sortBySuitMort(contract.charAt(1), false); // not revert
                        break;
                    case 'W':
                        // Shifts the east-west layout by 140 scaled units. The division happens in
                        // float only if generalScale is a float; the result is truncated to int.
                        decalageEW = -Float.valueOf(140 / generalScale).intValue();
                        handEast.sortBySuitMort(contract.charAt(1), false); // not revert
                        handSouth.sortBySuitMort(contract.charAt(1), false); // not revert
                        handNorth.setEtat(1);
                        handSouth.setEtat(3);
                        break;
                    case 'E':
                        decalageEW = +Float.valueOf(140 / generalScale).intValue();
                        handWest.sortBySuitMort(contract.charAt(1), true); // revert
                        handNorth.setEtat(1);
                        handSouth.setEtat(3);
                        break;
                }
                square.setOrientation(this.orientation);
                square.setContract(contract, declarer);
                square.setCurrentLessonVisible(true);
                encheresJouees.setVisible(false);
                bidsStart.setVisible(false);
                scene.unregisterTouchArea(bidsStart);

                // The table is rebuilt from the server play list when a deal is resumed. With a
                // null or empty list the table starts with no cards played.
                if (tableTournament.currentDeal.playList != null && tableTournament.currentDeal.playList.length() > 0) {
                    String listCard[] = tableTournament.currentDeal.playList.split("-");
                    // Index of the first card of the trick still in progress: whole tricks are
                    // four cards, so with 10 cards played the first 8 are complete and cards 8 and
                    // 9 form the live trick.
                    int startStilLive = (listCard.length / 4) * 4;
                    // completed tricks first, then the cards of the trick in progress
                    for (int i = 0; i < startStilLive; i++)
                        playCard(listCard[i], false);
                    // The live trick is replayed from its last card back to its first, while
                    // completed tricks above are replayed in play order.
                    for (int i = listCard.length - 1; i >= startStilLive; i--)
                        playCard(listCard[i], true);
                    // The raw card strings are recorded only after replay, so listCardJouees holds
                    // exactly the server play list, split on "-".
                    Collections.addAll(listCardJouees, listCard);
                    // The dummy facing the declarer is turned face up once the cards have been
                    // replayed.
                    switch (switchCurrentPlayerServer2CurrentPlayerTable(declarer)) {
                        case 'W':
                            handEast.setEtat(2);
                            handEast.setFront(true);
                            break;
                        case 'E':
                            handWest.setEtat(2);
                            handWest.setFront(true);
                            break;
                        case 'N':
                        case 'S':
                            handNorth.setFront(true);
                            break;
                    }
                }
                this.tricksWinner = tableTournament.currentDeal.tricksWinner;
                // Each character of tricksWinner names the side that won one trick, so "NSE" gives
                // NS 2 and EO 1. Other characters are ignored.
                if (tricksWinner != null && tricksWinner.length() > 0) {
                    tricksWinNS = 0;
                    tricksWinEO = 0;
                    char c;
                    // The counters are reset before recounting so that a repeated call does not
                    // double-count.
                    for (int i = 0; i < tricksWinner.length(); i++) {
                        c = tricksWinner.charAt(i);
                        if (c == 'N' || c == 'S')
                            tricksWinNS++;
                        else if (c == 'E' || c == 'W')
                            tricksWinEO++;
                    }
                } else {
                    // A null winner string is normalised to empty so that later reads need no null
                    // check.
                    this.tricksWinner = "";
                }
                square.updateScore();
                mainSprite.setPosition(square.rightX - mainSprite.getWidthScaled(), square.topY);
        } else {
                square.resetContrat();
                decalageEW = 0;
                setOrientation();
                handNorth.setEtat(1);
                handEast.setEtat(1);
                handWest.setEtat(1);
                handSouth.setEtat(3);
                encheresJouees.setVisible(true);
                bidsStart.setVisible(true);
                scene.registerTouchArea(bidsStart);
        }
        // Every hand is laid out again after a state change, whichever branch ran, because sorting
        // and state changes alter card positions.
        handSouth.miseEnForme();
        handNorth.miseEnForme();
        handEast.miseEnForme();
        handWest.miseEnForme();
        handPlayed.miseEnForme();
        for (Shape spriteToAdd : square.getChildrenToAttach())
            scene.attachChild(spriteToAdd);

        // Children attached above need re-sorting so that z-order applies.
        scene.sortChildren();
    }

    private synchronized void closeGameActivity() {
        killGetEvents();
        setResult(1804);
        finish();
    }

    @Override
    protected void newFunbridgeNotifBar(com.seldalin.funbridge.webservices.Message message) {
        // Notification messages are shown only in category 5 tournaments, and only from the player
        // whose ID came with the launching intent.
        if (tableTournament.tournament.categoryID == 5L && message.senderID == getIntent().getLongExtra("playerID", -1)) {
            super.newFunbridgeNotifBar(message);
        }
    }

    @Override
    protected void friendConnected(String eventFriend) {
        EventFriendConnected eventFriendConnected = Utils.deserializeString(eventFriend, EventFriendConnected.class);
        // This assumes the friend is already cached; if not, the player lookup result is used
        // without a check.
        PlayerLight player = CachePlayer.getPlayerWithID(eventFriendConnected.playerID);
        player.connected = eventFriendConnected.connected;
        CachePlayer.addPlayer(player);
    }

    @Override
    public void clicErrone(CLIC_ERRONE clic_erreur) {
        if (clic_erreur == null)
            return;
        switch (clic_erreur) {
            case NORD_AULIEUDE_SUD:
            case SUD_AULIEUDE_NORD:
                displayPopup(new SpannableStringBuilder(getString(R.string.TheRequestedPlayerIs,
                        getCurrentPlayerString())));
                break;
            case CARTE_AUX_ENCHERES:
                displayPopup(new SpannableStringBuilder(getString(R.string.PlayerMustBidInSouth)));
                break;
            case COULEUR_DEMANDEE:
                displayPopup(Utils.formatStringArgine(getApplicationContext(), getString(R.string.TheRequestedColorIs, "#" + currentColor)));
                break;
        }
    }

    private String getCurrentPlayerString() {
        String player;
        switch (currentPlayer) {
            case 'N':
                player = getString(R.string.North);
                break;
            case 'E':
                player = getString(R.string.East);
                break;
            case 'W':
                player = getString(R.string.West);
                break;
            default:
                player = getString(R.string.South);
                break;
        }
        return player;
    }

    public void displayPopup(Spannable Dtext) {
        displayPopup(null, Dtext);
    }

    public void displayPopup(String title, Spannable Rtext) {
        displayPopup(title, Rtext, null);
    }

    public void displayPopup(final String title, final Spannable Rtext,
                             final DialogInterface.OnCancelListener listener) {

        // At most one popup is shown every 2 seconds. Calls inside that window are dropped, not
        // queued.
        if (System.currentTimeMillis() - lastDisplayClicErrone > 2000) {
            lastDisplayClicErrone = System.currentTimeMillis();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LayoutInflater li = getLayoutInflater();
                    // The popup layout is inflated against the activity's root view and then
                    // handed to the dialog builder.
                    View view = li.inflate(R.layout.game_clicerrone, (ViewGroup) findViewById(R.id.game_clicerrone_root));

                    TextView Ctitle = (TextView) view.findViewById(R.id.game_clicerrone_title);
                    TextView textV = (TextView) view.findViewById(R.id.game_clicerrone_text);

                    AlertDialog.Builder b = new AlertDialog.Builder(GameActivityLIN.this);
                    b.setView(view);

                    if (title != null)
                        Ctitle.setText("" + title);
                    // An empty text hides the text view, which gives a title-only popup as used
                    // for wrong answers.
                    if (Rtext.length() > 0)
                        textV.setText(Rtext, TextView.BufferType.SPANNABLE);
                    else
                        textV.setVisibility(View.GONE);
                    view.findViewById(R.id.game_clicerrone_close).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            adPopup.cancel();
                        }
                    });
                    adPopup = b.create();
                    if (listener != null)
                        adPopup.setOnCancelListener(listener);
                    adPopup.show();
                }

                // Holds the dialog so the close button can cancel it. It is assigned before
                // show(), so it is set by the time a click can arrive.
                AlertDialog adPopup;

            });
        }
    }

    @Override
    public int getEtatDuPlateau() {
        // The board always reports the card play state to callers, whatever etatDuPlateau holds.
        return 2;
    }

    private void setHackVisible(boolean visible) {

    }

    private void setQuestionZoneFull(boolean full) {

    }

    /**
     * Server and table seats coincide here, so the player is returned unchanged.
     */
    private char switchCurrentPlayerServer2CurrentPlayerTable(char player) {
        return player;
    }

    @Override
    public char getDeclarer() {
        return declarer;
    }

    @Override
    public boolean is43() {
        return is43;
    }

    @Override
    public boolean isPauseOpened() {
        return false;
    }

    public int getStepCardPlayed() {
        // Index of the current trick, counted from zero. A full last trick still counts as
        // current: 4 cards give 0 and 5 cards give 1. An empty list gives 0.
        if (listCardLINJouees.size() > 0 && (listCardLINJouees.size() % 4) == 0) {
            return (listCardLINJouees.size() / 4) - 1;
        } else
            return listCardLINJouees.size() / 4;
    }

    //region ==== LIN ====

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.xml_rendersurfaceview;
    }

    @Override
    protected String getLOG_TAG() {
        return "GameActivityLIN";
    }

    @Override
    protected int getLayoutID() {
        return R.layout.game_lin;
    }

    @Override
    protected boolean isMusic() {
        return false;
    }

    @Override
    public void animationTrickWin() {

    }

    @Override
    public void onMessageAnswerClick(int answer) {
        // Answers are zero-based positions while goodEnchere holds a one-based number, so answer 2
        // matches "3". Integer.valueOf throws NumberFormatException if goodEnchere is empty or not
        // numeric.
        if ((answer + 1) == Integer.valueOf(goodEnchere)) {
            GAME_STEP++;
            updateCurrentStep();
        } else {
            popupLinMauvaiseReponse();
        }
    }

    @Override
    public void onCardAnswerClick(int answer) {
        CardLIN card = listQuizCardAnswers.get(answer);
        // For a card quiz goodEnchere must hold at least two characters, suit first and then
        // value. A shorter string throws StringIndexOutOfBoundsException.
        EnumCardColorsLIN cardColorsLIN = EnumCardColorsLIN.getColorFromChar(goodEnchere.charAt(0));
        EnumCardValuesLIN cardValuesLIN = EnumCardValuesLIN.getCardWithValue(goodEnchere.charAt(1));
        CardLIN cardEncheree = new CardLIN(cardColorsLIN, cardValuesLIN);
        // The step advances only when the chosen card compares equal to the expected suit and
        // value.
        if (card.compareTo(cardEncheree) == 0) {
            GAME_STEP++;
            updateCurrentStep();
        } else {
            popupLinMauvaiseReponse();
        }
    }

    @Override
    public void switchContent(SCREEN screen, Bundle bundle, int mode) {

    }

    /**
     * Rend visible ou invisible le bouton "?" en fonction de la disponibilité d'un introduction deal.
     */
    private void updateIntroBtn() {
        // Check if we have an intro deal
        LINdonne introDeal = getIntroDeal();

        // Update text
        if (introDeal != null && introBtnTxt != null) {
            introBtnTxt.setText(introDeal.name);
        }

        // Update visibility
        introBtn.setVisibility(introDeal == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Retourne le deal d'introduction associé au chapitre deu deal en cours.
     */
    private LINdonne getIntroDeal() {
        // Without a chapter key there is no introduction deal, and the "?" button is hidden.
        String chapterKey = donneCourante.getChapterKey();

        return chapterKey != null
                ? LinUtils.getIntroductionDealForChapter(this, donneCourante.SBx, chapterKey, getSharedPreferences("FunBridgeLinPreferences", MODE_PRIVATE))
                : null;
    }

    /**
     * Action effectuée lorsque le bouton de l'introduction deal est cliqué.
     */
    private void onIntroBtnClicked() {
        // Get our deal
        LINdonne introDeal = getIntroDeal();

        if (introDeal != null) {
            // Build arguments
            Bundle args = new Bundle();
            // The deal is passed both to newInstance and in these arguments; setArguments replaces
            // whatever arguments newInstance attached.
            args.putSerializable("linDonne", introDeal);    // Deal
            args.putBoolean("dialogMode", true);            // Display as a Dialog

            // Create fragment
            LinIntroductionFragment fragIntro = LinIntroductionFragment.newInstance(introDeal);
            fragIntro.setArguments(args);

            // Show it!
            fragIntro.show(getSupportFragmentManager(), "lin_intro");

        } else {
            log("No introduction deal found for this chapter");
        }
    }

    private void popupLinMauvaiseReponse() {
        displayPopup(getString(R.string.lin_mauvaise_reponse), new SpannableStringBuilder(""));
    }

    private void setLearningProgression(LINdonne currentDeal) {
        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        args.putString("sb_id", currentDeal.SBx);
        // Every '0' is removed from the chapter, not just leading ones, so "0102" becomes "12".
        args.putString("chapterID", currentDeal.chapter.replaceAll("0","")); // Suppression de tous les 0 du numéro du chapitre
        args.putInt("dealID", currentDeal.getDonneNumberInt());
        // The request sends a fixed progression status of 2.
        args.putInt("status_ordinal", 2);

        (new Communicator<FbResponse<SetLearningProgression>>(false, args, getHandler(), URL.Url.SETLEARNINGPROGRESSION, INTERNAL_MESSAGES.SET_LEARNING_PROGRESSION, this, new TypeReference<FbResponse<SetLearningProgression>>() {
        })).start();
    }

    //endregion

    private class EncheresJouees extends SpriteGroup {
        /**
         * The two indexes start at different values so that the first comparison between them
         * never finds them equal.
         */
        private int index = -1, indexOLD = -2;
        int countTop = -1, countBottom = -1, countRight = -1, countLeft = -1;
        float scale;
        private boolean enabled = true;

        public EncheresJouees(ITexture spriteGroupTexture,
                              VertexBufferObjectManager vertexBufferObjectManager) {
            // The group holds at most 100 sprites.
            super(spriteGroupTexture, 100, vertexBufferObjectManager);
            setOrientation(GameActivityLIN.this.orientation);
        }

        @Override
        public void reset() {
            // Resetting only removes the child sprites; the counters and indexes keep their
            // values.
            this.detachChildren();
        }

    }

}
