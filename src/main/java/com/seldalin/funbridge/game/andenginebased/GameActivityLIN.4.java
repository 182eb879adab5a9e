package com.seldalin.funbridge.game.andenginebased;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.models.Lexique;
import com.seldalin.funbridge.utils.FileUtils;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.lin.LINdonne;
import com.seldalin.funbridge.viewutils.GaugeView;
import com.seldalin.funbridge.webservices.GameDeal;
import com.seldalin.funbridge.webservices.TableGame;
import com.seldalin.funbridge.webservices.TableTournament;
import com.seldalin.funbridge.webservices.Tournament;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.andengine.entity.scene.IOnSceneTouchListener;

public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener, QuizMessageAdapter.OnAnswerClickListener {

    public enum EnumCardColorsLIN {

        eClub,
        eDiamond,
        eHeart,
        eSpade;

        public char getColorFB(){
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

        /**
         * Accepts both cases of the four suit letters, which getColorFromChar relies on.
         */
        public static boolean isCardColor(char colorChar) {
            if (colorChar == 'C' ||colorChar == 'D' ||colorChar == 'H' ||colorChar == 'S' ||colorChar == 'h' ||colorChar == 's' ||colorChar == 'c' ||colorChar == 'd' ) {
                return true;
            } else {
                return false;
            }
        }
        public static EnumCardColorsLIN getColorFromChar(char colorChar) {
            switch(colorChar) {
                case 'C':
                case 'c':
                    return EnumCardColorsLIN.eClub;
                case 'D':
                case 'd':
                    return EnumCardColorsLIN.eDiamond;
                case 'H':
                case 'h':
                    return EnumCardColorsLIN.eHeart;
                // Any character not recognised as a suit falls back to spades.
                default:
                    return EnumCardColorsLIN.eSpade;
            }
        }
    }

    public class Instruction {
        public String cmd;
        public String value;
        public boolean isNewInstruction = false;

        public Instruction(String cmd, String value) {
            this.cmd = cmd;
            this.value = value;
        }

        public String toString() {
            return cmd + ":" + value;
        }
    }

    public class Step {
        public List<Instruction> listInstructions = new ArrayList<>();
    }

    public class AllCards {

        private final List<CardLIN> allCards = new ArrayList<>();

        public AllCards() {
            for (int couleur = 0; couleur < EnumCardColorsLIN.values().length; couleur++) {
                for (int types = 0; types < EnumCardValuesLIN.values().length; types++) {
                    allCards.add(new CardLIN(EnumCardColorsLIN.values()[couleur], EnumCardValuesLIN.values()[types]));
                }
            }
        }

    }

    private LINdonne donneCourante;
    private List<Step> listStep = new ArrayList<>();
    private QuizCardAdapter mAdapterQuizCard;
    private QuizMessageAdapter mAdapterQuizMessage;

    //Les mains
    private com.seldalin.funbridge.game.andenginebased.HandLIN handNorth;
    private com.seldalin.funbridge.game.andenginebased.HandLIN handWest;
    private com.seldalin.funbridge.game.andenginebased.HandLIN handEast;
    private com.seldalin.funbridge.game.andenginebased.HandLIN handSouth;

    private TextView textBottomQuizCard;
    private TextView textBottomQuizMessage;
    private TextView textBottomQuestion;
    private TextView textBottomExplication;

    private GaugeView gauge;
    private View questionZone;
    private LinearLayout mainBottomLayout;
    private RecyclerView mRecyclerViewQuizCard;
    private RecyclerView mRecyclerViewQuizMessage;

    private AllHands allHands = new AllHands();
    private String linPrefKey;
    private int GAME_STEP = 0;
    //1 en cours 2 terminee
    private int etatDuPlateau = 1;
    private TableTournament tableTournament = null;	// TableTournament de la table
    private List<CardLIN> listQuizCardAnswers = new ArrayList<>();
    private List<String> listQuizMessageAnswers = new ArrayList<>();

    private String nextChapter = null;
    private List<String> highlightedCards = new ArrayList<>();
    private View introBtn;
    private View mQuit;
    private List<Lexique> mLexiqueList = new ArrayList<>();
    private TextView introBtnTxt;

    private String contract;
    private char declarer;
    private String distribution;
    private char dealer;
    private char vulnerability;
    private char currentPlayer;

    private List<Instruction> lIntructs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedBundle) {

        super.onCreate(savedBundle);

        // Makes the camera square on the shorter side, then adds 150 px of height below the board.
        if (CAMERA_WIDTH < CAMERA_HEIGHT) {
            CAMERA_HEIGHT = CAMERA_WIDTH;
        } else {
            CAMERA_WIDTH = CAMERA_HEIGHT;
        }
        CAMERA_WIDTH = CAMERA_WIDTH;
        CAMERA_HEIGHT = CAMERA_HEIGHT+150;
        mQuit = findViewById(R.id.game_lin_cancel);
        mQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        introBtn = findViewById(R.id.intro_btn);
        introBtnTxt = (TextView)findViewById(R.id.game_lin_introduction_btn_text);
        introBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onIntroBtnClicked();
            }
        });

        mainBottomLayout = (LinearLayout)findViewById(R.id.game_lin_main_bottom_view);
        textBottomQuestion = (TextView)findViewById(R.id.game_lin_bottomtextquestion);
        textBottomExplication = (TextView)findViewById(R.id.game_lin_bottomtextexplication);
        textBottomExplication.setMovementMethod(new ScrollingMovementMethod());

        mRecyclerViewQuizCard = (RecyclerView)findViewById(R.id.game_lin_quizcard_recyclerView);
        LinearLayoutManager layoutManagerQuizCard = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewQuizCard.setLayoutManager(layoutManagerQuizCard);
        mAdapterQuizCard = new QuizCardAdapter(getApplicationContext(), listQuizCardAnswers, this);
        mRecyclerViewQuizCard.setAdapter(mAdapterQuizCard);
        textBottomQuizCard = (TextView)findViewById(R.id.game_lin_quizcard_text);

        mRecyclerViewQuizMessage = (RecyclerView)findViewById(R.id.game_lin_quizmessage_recyclerView);
        LinearLayoutManager layoutManagerQuizMessage = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewQuizMessage.setLayoutManager(layoutManagerQuizMessage);
        mAdapterQuizMessage = new QuizMessageAdapter(this, listQuizMessageAnswers, this);
        mRecyclerViewQuizMessage.setAdapter(mAdapterQuizMessage);
        textBottomQuizMessage = (TextView)findViewById(R.id.game_lin_quizmessage_text);

        questionZone = findViewById(R.id.game_lin_question_zone);

        //table tournament (dealer dans donne)
        tableTournament = new TableTournament();
        tableTournament.currentDeal = new GameDeal();
        tableTournament.table = new TableGame();
        tableTournament.tournament = new Tournament();


        if (isTablette()) {
            ViewGroup.LayoutParams params = questionZone.getLayoutParams();
            int height = getResources().getDimensionPixelSize(R.dimen.dp120);
            params.height = height;
            questionZone.setLayoutParams(params);
        }

        gauge = (GaugeView)findViewById(R.id.game_lin_gauge);

        final SharedPreferences sharedPreferences = this.getSharedPreferences("FunBridgeLinPreferences", MODE_PRIVATE);
        BufferedReader reader = null;
        InputStream is = null;
        try {
            donneCourante = (LINdonne) getIntent().getSerializableExtra("linDonne");
            updateIntroBtn();
            String urlStr = donneCourante.getLinPathFromLinDonne(getApplicationContext());
            String donneKey = donneCourante.key;
            linPrefKey = donneCourante.getPreferenceKey();
            // Registers the lesson key as false (not done) the first time only, so an existing
            // value is never overwritten.
            if (!sharedPreferences.contains(linPrefKey)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(linPrefKey, false);
                editor.apply();
            }

            is = getAssets().open(urlStr);

            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String line;

            StringBuffer buffer = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                // Blank lines are dropped, and the remaining lines are joined with no separator,
                // so a field may continue onto the next line of the file.
                if (line.trim().length() == 0) {
                    continue;
                }
                line = line.replace("\r", "");
                // Doubling each empty field keeps split("\\|") from merging "||" into nothing, so
                // every command still pairs with its value and the cmd/value alternation stays
                // aligned.
                line = line.replace("||", "| |");
                buffer.append(line);
            }
            // The buffer alternates command and value, so "md|3S..,..|sv|b|" splits into
            // ["md","3S..,..","sv","b"]; even indexes are commands and odd ones are values.
            String[] lsplitLine = buffer.toString().split("\\|");
            List<String> listLin = new ArrayList<String>();
            for (String s : lsplitLine) {
            }
            Collections.addAll(listLin, lsplitLine);

            // keep only the instructions between the "qx" of this deal and the next "qx"
            boolean bDonne = false;
            // Steps by two over command/value pairs. An odd-sized list makes get(i + 1) throw, and
            // the catch below then abandons the rest of the parsing.
            for (int i = 0; i < listLin.size(); i += 2) {
                Instruction inst = new Instruction(listLin.get(i), listLin.get(i + 1));
                // This check runs before the one for this deal's own "qx", so the opening "qx" of
                // the deal does not end the capture. The first field of the following "qx" is kept
                // as the next chapter.
                if (bDonne && inst.cmd.contains("qx")) {
                    String[] split = inst.value.split(",");
                    nextChapter = split[0];
                    bDonne = false;
                }
                // Matches with contains, so a deal key that is a substring of another "qx" value
                // also starts a capture.
                if (inst.value.contains(donneKey) && inst.cmd.contains("qx")){
                    bDonne = true;
                }
                if (bDonne) {
                    lIntructs.add(inst);
                }
            }

            // A "pg" or "lb" instruction closes the current step and is the last entry in it.
            // Instructions after the final "pg"/"lb" are never added to listStep.
            Step step = new Step();
            for (Instruction instruction : lIntructs) {
                if (instruction.cmd.equalsIgnoreCase("pg") || instruction.cmd.equalsIgnoreCase("lb") ) {
                    step.listInstructions.add(instruction);
                    listStep.add(step);
                    step = new Step();
                } else {
                    step.listInstructions.add(instruction);
                }
            }

            Instruction mdInfo = getInstrWithCmd("md");
            if ((mdInfo != null) && (mdInfo.value !=null)) {
                // The first character of the "md" value names the dealer, and the rest is the
                // comma-separated hands. For example, "3S..,.." gives dealer '3' and hands "S..",
                // "..".
                EnumPlayer mdPlayer = EnumPlayer.getPlayerForChar(mdInfo.value.charAt(0));
                tableTournament.currentDeal.dealer = mdPlayer.getStringForPlayer();
                currentPlayer = mdPlayer.getFBchar();
                makeDeal(mdInfo.value.substring(1).split(","));
            }
            // Builds one letter per card in the enum order, suit by suit and rank by rank, naming
            // the holder. Any card not found in N, W or E is counted as South.
            String distrib = "";
            for (int couleur = 0; couleur < EnumCardColorsLIN.values().length; couleur++) {
                for (int types = 0; types < EnumCardValuesLIN.values().length; types++) {
                    CardLIN card = new CardLIN(EnumCardColorsLIN.values()[couleur], EnumCardValuesLIN.values()[types]);
                    if (allHands.north.hasCard(card)) {
                        distrib += "N";
                        continue;
                    }
                    if (allHands.west.hasCard(card)) {
                        distrib += "W";
                        continue;
                    }
                    if (allHands.east.hasCard(card)) {
                        distrib+= "E";
                        continue;
                    }
                    distrib += "S";
                }
            }
            // The distribution is stored encrypted and then decrypted again below, because the
            // shared deal fields are read back through the same path used for server tables.
            tableTournament.currentDeal.distribution = SimpleCrypto.crypt(distrib, Utils.getPASSWORD_DEAL());
            Instruction svInfo =  getInstrWithCmd("sv");
            if ((svInfo != null) && (svInfo.value !=null)) {
                // "B" is rewritten to "A" and "0" to "L". Any other value is stored uppercased as
                // it is.
                String sv = svInfo.value.toUpperCase(Locale.getDefault());
                switch(sv) {
                    case "B":
                        sv = "A";
                        break;
                    case "0":
                        sv = "L";
                        break;
                }
                tableTournament.currentDeal.vulnerability = sv;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These objects are all created just above, so this check always passes, and the error
        // branch is not reached from this method.
        if ((tableTournament != null)
                && (tableTournament.currentDeal != null)
                && (tableTournament.table != null)
                && (tableTournament.tournament != null))
        {
            this.tableID = tableTournament.table.tableID;
            // Contract and declarer are never set from the file here, so the board normally keeps
            // state 1, which means in progress.
            if ((tableTournament.currentDeal.contract != null) && (!  "".equalsIgnoreCase(tableTournament.currentDeal.contract))) {
                this.contract = tableTournament.currentDeal.contract;
                if ((tableTournament.currentDeal.declarer != null) && (tableTournament.currentDeal.declarer.trim().length() > 0)) {
                    this.declarer = tableTournament.currentDeal.declarer.charAt(0);
                }
                this.etatDuPlateau = 2;
            }
            // North is the default dealer and 'L' the default vulnerability when the deal leaves
            // them empty.
            this.dealer = 'N';
            if ((tableTournament.currentDeal.dealer != null && !tableTournament.currentDeal.dealer.isEmpty())) {
                this.dealer = tableTournament.currentDeal.dealer.charAt(0);
            }
            this.distribution = SimpleCrypto.decrypt(tableTournament.currentDeal.distribution, Utils.getPASSWORD_DEAL());
            this.vulnerability = 'L';
            if ((tableTournament.currentDeal.vulnerability != null && !tableTournament.currentDeal.vulnerability.isEmpty())) {
                this.vulnerability = tableTournament.currentDeal.vulnerability.charAt(0);
            }
            if ((tableTournament.currentDeal.currentPlayer != null) && (tableTournament.currentDeal.currentPlayer.length() > 0)) {
                this.currentPlayer = tableTournament.currentDeal.currentPlayer.charAt(0);
            }
            // A nonzero step passed in the intent resumes the lesson at that step. The gauge runs
            // from 0 to listStep.size() - 1.
            int step = getIntent().getIntExtra("linDonneStep", 0);
            if (step!=0) {
                this.GAME_STEP = step;
                gauge.setWidth((float) step, listStep.size() - 1.0F);
            }
            loadLexique();
            splashOFF();
        } else {
            Toast.makeText(getApplicationContext(), this.getString(R.string.errorHasOccured), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
    }

    private void loadLexique(){
        String text = FileUtils.getStringForFile(getResources().openRawResource(R.raw.lexique));
        // Captures each double-quoted string whose opening quote is not escaped. Backslash escapes
        // inside the string are allowed.
        Pattern regex = Pattern.compile("(?s)(?<!\\\\)((?:\\\\{2})*)\"([^\"\\\\]*(?:\\\\.[^\"\\\\]*)*)\"");
        Matcher regexMatcher = regex.matcher(text);
        while (regexMatcher.find()) {
            // Each entry reads "word1,word2=definition". With no '=' present, res[1] throws.
            String[] res = regexMatcher.group(2).split("=", 2);
            ArrayList<String> mots = new ArrayList<>();
            mots.addAll(Arrays.asList(res[0].split(",")));
            mLexiqueList.add(new Lexique(mots, res[1]));
        }
    }

    /**
     * Hands are given in the order South, West, North, East. With three hands, East receives every
     * card that has not been dealt.
     */
    private void makeDeal(String[] t_cards){
        if (t_cards.length == 3){
            this.addCardToHand(allHands.south, t_cards[0]);
            this.addCardToHand(allHands.west, t_cards[1]);
            this.addCardToHand(allHands.north, t_cards[2]);

            AllCards allCards = new AllCards();
            for (CardLIN card : allCards.allCards) {
                if (!allHands.hasCard(card)) {
                    allHands.east.addCard(card);
                }
            }
        } else {
            // When four fields are present, the hand whose field is empty receives the undealt
            // cards. If several are empty, the last one wins, and if none is empty it defaults to
            // East.
            HandLIN handWithoutCard = allHands.east;
            // Four or more fields are assumed here; fewer than three causes an index exception.
            if (t_cards[0].equals("")) {
                handWithoutCard = allHands.south;
            } else {
                this.addCardToHand(allHands.south, t_cards[0]);
            }
            if (t_cards[1].equals("")) {
                handWithoutCard = allHands.west;
            } else {
                this.addCardToHand(allHands.west, t_cards[1]);
            }
            if (t_cards[2].equals("")) {
                handWithoutCard = allHands.north;
            } else {
                this.addCardToHand(allHands.north, t_cards[2]);
            }

            if (t_cards[3].equals("")) {
                handWithoutCard = allHands.east;
            } else {
                this.addCardToHand(allHands.east, t_cards[3]);
            }
            AllCards allCards = new AllCards();
            for (CardLIN card : allCards.allCards) {
                if (!allHands.hasCard(card)) {
                    handWithoutCard.addCard(card);
                }
            }
        }
    }

    /**
     * The input is pairs of player letter and suit letter, for example "NSEH". Each pair adds
     * every card of that suit in that hand.
     */
    private void hightLightForColor(String colorInfo) {
        for (int cardPosition = 0; cardPosition < colorInfo.length(); cardPosition += 2) {
            EnumPlayer player = EnumPlayer.getPlayerFromString(colorInfo.substring(cardPosition, cardPosition + 1));
            EnumCardColorsLIN color = EnumCardColorsLIN.getColorFromChar(colorInfo.charAt(cardPosition + 1));
            switch (player) {
                case ePlayerNorth: {
                    highlightedCards.addAll(handNorth.getCardsForColor(color));
                    break;
                }
                case ePlayerEst: {
                    highlightedCards.addAll(handEast.getCardsForColor(color));
                    break;
                }
                case ePlayerSouth: {
                    highlightedCards.addAll(handSouth.getCardsForColor(color));
                    break;
                }
                case ePlayerWest: {
                    highlightedCards.addAll(handWest.getCardsForColor(color));
                    break;
                }
            }
        }
    }
    /**
     * A suit letter sets the current suit, and the rank letters after it name cards in that suit,
     * for example "SAKHQ" gives AS, KS and QH. Ranks that appear before any suit are ignored.
     */
    private void hightLightForCard(String colorInfo) {
        EnumCardColorsLIN color = null;
        for (int cardPosition = 0; cardPosition < colorInfo.length(); cardPosition++) {
            char cardName = colorInfo.charAt(cardPosition);
            if (EnumCardColorsLIN.isCardColor(cardName)) {
                color = EnumCardColorsLIN.getColorFromChar(cardName);
            } else {
                EnumCardValuesLIN card = EnumCardValuesLIN.getCardWithValue(cardName);
                if (color != null) {
                    // The highlight key is the rank character followed by the suit letter,
                    // matching the form the hands compare against.
                    String newCard = card.getCardFunBridge() + color.getColorFB();
                    highlightedCards.add(newCard);
                }
            }
        }
    }

    /**
     * This reverses hightLightForColor using the same pair format.
     */
    private void lowLightForColor(String colorInfo) {
        for (int cardPosition = 0; cardPosition < colorInfo.length(); cardPosition += 2) {
            EnumPlayer player = EnumPlayer.getPlayerFromString(colorInfo.substring(cardPosition, cardPosition + 1));
            EnumCardColorsLIN color = EnumCardColorsLIN.getColorFromChar(colorInfo.charAt(cardPosition + 1));
            switch (player) {
                case ePlayerNorth: {
                    highlightedCards.removeAll(handNorth.getCardsForColor(color));
                    break;
                }
                case ePlayerEst: {
                    highlightedCards.removeAll(handEast.getCardsForColor(color));
                    break;
                }
                case ePlayerSouth: {
                    highlightedCards.removeAll(handSouth.getCardsForColor(color));
                    break;
                }
                case ePlayerWest: {
                    highlightedCards.removeAll(handWest.getCardsForColor(color));
                    break;
                }
            }
        }
    }

    private void lowLightForCard(String colorInfo) {
        EnumCardColorsLIN color = null;
        for (int cardPosition = 0; cardPosition < colorInfo.length(); cardPosition++) {
            char cardName = colorInfo.charAt(cardPosition);
            if (EnumCardColorsLIN.isCardColor(cardName)) {
                color = EnumCardColorsLIN.getColorFromChar(cardName);
            } else {
                EnumCardValuesLIN card = EnumCardValuesLIN.getCardWithValue(cardName);
                if (color != null) {
                    String newCard = card.getCardFunBridge() + color.getColorFB();
                    // remove(Object) drops only one copy, so a card highlighted twice stays lit
                    // after a single lowlight.
                    highlightedCards.remove(newCard);
                }
            }
        }
    }

    /**
     * Pushes the same shared list to all four hands. Each hand picks out its own cards from it.
     */
    private void updateCardsHighLight() {
        handNorth.updateHighLight(highlightedCards);
        handWest.updateHighLight(highlightedCards);
        handSouth.updateHighLight(highlightedCards);
        handEast.updateHighLight(highlightedCards);
    }
}
