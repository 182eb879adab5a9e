package com.seldalin.funbridge.game.andenginebased;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.webservices.TableTournament;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.text.Text;

public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener, QuizMessageAdapter.OnAnswerClickListener
{
    public enum EnumCardColorsLIN
    {
        eClub,
        eDiamond,
        eHeart,
        eSpade;

        public char getColorFB()
        {
            switch(this)
            {
                case eClub:
                {
                    return 'C';
                }
                case eDiamond:
                {
                    return 'D';
                }
                case eHeart:
                {
                    return 'H';
                }
            }
            return 'S';
        }

        public static EnumCardColorsLIN getColorFromChar(char c)
        {
            switch (c)
            {
                case 'C':
                case 'c': {
                    return EnumCardColorsLIN.eClub;
                }
                case 'D':
                case 'd': {
                    return EnumCardColorsLIN.eDiamond;
                }
                case 'H':
                case 'h': {
                    return EnumCardColorsLIN.eHeart;
                }
            }
            return EnumCardColorsLIN.eSpade;
        }

        public static boolean isCardColor(char c)
        {
            if (c == 'C')
                return true;
            if (c == 'D')
                return true;
            if (c == 'H')
                return true;
            if (c == 'S')
                return true;
            if (c == 'h')
                return true;
            if (c == 's')
                return true;
            if (c == 'c')
                return true;
            if (c == 'd')
                return true;
            return false;
        }
    }

    public class Instruction
    {
        public String cmd;
        public String value;
        public boolean isNewInstruction = false;

        public Instruction(String c,String v)
        {
            cmd = c;
            value = v;
        }

        @Override
        public String toString()
        {
            return cmd+":"+value;
        }
    }

    private AllHands allHands = new AllHands();
    private String goodEnchere = "";
    private int GAME_STEP = 0;
    private char dealer;
    private char currentPlayer;
    private EnumPlayer currentEnumPlayer;
    private int etatDuPlateau = 1;
    private final ArrayList<String> listEncheresJouees = new ArrayList<>();
    private final ArrayList<String> listCardJouees = new ArrayList<>();
    private final LinkedList<CardLIN> listCardLINJouees = new LinkedList<>();
    private int tricksWinNS, tricksWinEO;
    private int passeDaffile;
    private char declarer;
    private String nextChapter = null;
    private String contract;
    private String currentEnchere;
    private String distribution;
    private String linPrefKey;
    private TableTournament tableTournament = null;

    private List<CardLIN> listQuizCardAnswers = new ArrayList<>();
    private List<String> listQuizMessageAnswers = new ArrayList<>();
	private QuizCardAdapter mAdapterQuizCard;
	private QuizMessageAdapter mAdapterQuizMessage;

    private FunBridgeScene scene;
    private Square square;
    private Bids bidsStart;
    private com.seldalin.funbridge.game.andenginebased.HandLIN handSouth, handWest, handNorth, handEast;
    private EncheresJouees encheresJouees;

    private SpriteMenuItem arrowLeft;
    private SpriteMenuItem arrowRight;
    private SpriteMenuItem arrowEnd;
    private Text nextDeal;
    private Text previous;
    private Text next;

    private List<String> highlightedCards = new ArrayList<>();
    private List<Step> listStep = new ArrayList<>();

    private void updateCurrentStep()
    {
        long l = System.currentTimeMillis();
        arrowEnd.setVisible(false);

        if (GAME_STEP < 0)
            GAME_STEP = 0;
        if (GAME_STEP > (listStep.size()-1))
            GAME_STEP = listStep.size()-1;
        if (GAME_STEP <= 0) {
            arrowLeft.setVisible(false);
            previous.setVisible(false);
        }
        else {
            arrowLeft.setVisible(true);
            if (isTablette())
				previous.setVisible(true);
        }

        if (GAME_STEP >= (listStep.size()-1)) {
            arrowRight.setVisible(false);
            final SharedPreferences linPreferences = getSharedPreferences("FunBridgeLinPreferences", Context.MODE_PRIVATE);
            final SharedPreferences.Editor linPreferencesEditor = linPreferences.edit();
            linPreferencesEditor.putBoolean(linPrefKey, true);
            linPreferencesEditor.commit();
            if (nextChapter != null) {
                arrowRight.setVisible(false);
                arrowEnd.setVisible(true);
                next.setVisible(false);
				if (isTablette())
					nextDeal.setVisible(true);
            }
        }
        else {
            arrowRight.setVisible(true);
            arrowEnd.setVisible(false);
			nextDeal.setVisible(false);
			if (isTablette())
				next.setVisible(true);
        }
        goodEnchere = "";
		if (bidsStart != null)
        	bidsStart.reset();
        handSouth.setEnabled(false);
        highlightedCards.clear();
        listQuizCardAnswers.clear();
        listQuizMessageAnswers.clear();

        boolean bUserBid = false;
        for (final Instruction instruction : listStep.get(GAME_STEP).listInstructions) {
            log("currentStep(" + GAME_STEP + "):" + instruction.cmd + ";" + instruction.value);
            if (instruction.cmd.equalsIgnoreCase("lb"))
			{
                // An "lb" value is split on '^'. The first field holds a two-character question
                // type followed by the question text, field 2 holds the expected answer, and field
                // 3 holds the card data for card and point questions.
                String[] arrayElement = instruction.value.split("\\^");
				String strQuestion = arrayElement[0].substring(2, arrayElement[0].length());
				updateTextBottomQuestion(formatString(strQuestion));
				updateTextBottomQuizCard(formatString(strQuestion));
				updateTextBottomQuizMessage(formatString(strQuestion));
				String strTypeQuestion = arrayElement[0].substring(0, 2);
                // Bid questions map the single letters p, x and r to the internal bid codes "pa",
                // "x1" and "x2", so that they can be compared with what the bidding box returns.
                if (strTypeQuestion.equalsIgnoreCase("*b"))
				{
                    goodEnchere = arrayElement[2];
                    if (goodEnchere.equalsIgnoreCase("p"))
						goodEnchere = "pa";
					if (goodEnchere.equalsIgnoreCase("x"))
						goodEnchere = "x1";
					if (goodEnchere.equalsIgnoreCase("r"))
						goodEnchere = "x2";
                    bUserBid = true;
                }
                // Card questions read field 3 as a suit letter followed by its values, for example
                // "SAKH2" for the spade ace, spade king and heart two. Each non-suit character
                // takes the last suit seen before it.
                if (strTypeQuestion.equalsIgnoreCase("*c"))
				{
                    handSouth.setEnabled(true);
                    goodEnchere = arrayElement[2];
					EnumCardColorsLIN currentColor = null;
					for (int i = 0; i < arrayElement[3].length(); i++)
					{
						if (EnumCardColorsLIN.isCardColor(arrayElement[3].charAt(i)))
							currentColor = EnumCardColorsLIN.getColorFromChar(arrayElement[3].charAt(i));
						else
						{
							EnumCardValuesLIN cardValue = EnumCardValuesLIN.getCardWithValue(arrayElement[3].charAt(i));
							CardLIN quizCard = new CardLIN(currentColor,cardValue);
							log(quizCard.toString());
							listQuizCardAnswers.add(quizCard);
						}
					}
				}
				if (strTypeQuestion.equalsIgnoreCase("*m"))
				{
					handSouth.setEnabled(true);
					goodEnchere = arrayElement[2];
					String[] arrayAnswers = arrayElement[1].split("~");
					Collections.addAll(listQuizMessageAnswers, arrayAnswers);
				}
				// Point questions build five consecutive choices around the hand's honour points,
				// offset by a random amount from 0 to 4. The correct choice is the one where the
				// offset reaches zero. For example, with 12 points and an offset of 2, the choices
				// are 10, 11, 12, 13 and 14, and the answer is "3".
				if (strTypeQuestion.equalsIgnoreCase("*p"))
				{
					String strCard = arrayElement[3];
					HandLIN handForPoint = new HandLIN();
					addCardToHand(handForPoint,strCard);
					int currentNbrPoint = handForPoint.getPointHonneur();
					int point = Double.valueOf(Math.random()*5).intValue();
					for (int i=0;i<5;i++)
					{
						int response = currentNbrPoint-point;
						listQuizMessageAnswers.add(""+response);
						if (response == currentNbrPoint)
							goodEnchere = ""+(i+1);
						point--;
					}
				}
				// Yes/no questions store the answer as the position in the list that follows: "1"
				// for Yes and "2" for No.
				if (strTypeQuestion.equalsIgnoreCase("*y"))
				{
					if (arrayElement[2].equalsIgnoreCase("y"))
						goodEnchere = "1";
					else
						goodEnchere = "2";
					listQuizMessageAnswers.add(getString(R.string.Yes));
					listQuizMessageAnswers.add(getString(R.string.No));
				}
            }
            else {
                bUserBid = false;
            }
        }
        bidsStart.setVisible(bUserBid);
        displayTextBottomQuestion(bUserBid);
        // All table state is reset before the loop below, because the current position is rebuilt
        // by replaying every step from the first one, not by applying a difference.
        listEncheresJouees.clear();
        listCardJouees.clear();
        listCardLINJouees.clear();
        if (encheresJouees != null) {
            encheresJouees.detachChildren();
        }
        tricksWinEO = 0;
        tricksWinNS = 0;
        passeDaffile = 0;
        // The player to act starts from the dealer stored on the deal. An "md" instruction in the
        // replay may change it.
        currentEnumPlayer = EnumPlayer.getPlayerFromString(tableTournament.currentDeal.dealer);
        handSouth.exchangeCards(allHands.south.listCards);
        handWest.exchangeCards(allHands.west.listCards);
        handNorth.exchangeCards(allHands.north.listCards);
        handEast.exchangeCards(allHands.east.listCards);

        int iFirst = 0;
        int iLast = GAME_STEP;

        String valueK = "";
        String valueHTML = "";
		// Replay every instruction from the first step up to the current one
		for (int currentStep = iFirst; currentStep <= iLast; currentStep++)
		{
			for (final Instruction instruction : listStep.get(currentStep).listInstructions) {
				if (instruction.cmd.equalsIgnoreCase("md"))
				{
					// A value longer than 30 characters is treated as a complete deal: the first
					// character is the dealer and four comma-separated hands follow. A shorter
					// value only adds cards to the hands it lists. Missing hands count as empty.
					if (instruction.value.length() > 30) {
						allHands.east.removeAllCard();
						allHands.north.removeAllCard();
						allHands.west.removeAllCard();
						allHands.south.removeAllCard();
						char c = instruction.value.charAt(0);
						EnumPlayer enumPlayer = EnumPlayer.getPlayerForChar(c);
						tableTournament.currentDeal.dealer = enumPlayer.getStringForPlayer();
						currentPlayer = enumPlayer.getFBchar();
						makeDeal(instruction.value.substring(1).split(","));
					} else {
						String s2 = instruction.value.substring(1, instruction.value.length());
						String[] arrayElement = s2.split(",");
						String[] strings = new String[4];
						for (int i1 = 0; i1 < 4; i1++) {
							if (i1 >= arrayElement.length)
								strings[i1] = "";
							else
								strings[i1] = arrayElement[i1];
						}
						char c = instruction.value.charAt(0);
						EnumPlayer enumPlayer = EnumPlayer.getPlayerForChar(c);
						if (enumPlayer != EnumPlayer.ePlayerUndefined)
							tableTournament.currentDeal.dealer = enumPlayer.getStringForPlayer();
						final List<CardLIN> s0Cards = addCardToHand(allHands.south, strings[0]);
						final List<CardLIN> s1Cards = addCardToHand(allHands.west, strings[1]);
						final List<CardLIN> s2Cards = addCardToHand(allHands.north, strings[2]);
						final List<CardLIN> s3Cards = addCardToHand(allHands.east, strings[3]);
						// A card given to one hand is removed from the other three, so each card
						// is held by exactly one hand after a partial "md".
						for (CardLIN card : s0Cards) {
							allHands.west.removeCard(card);
							allHands.north.removeCard(card);
							allHands.east.removeCard(card);
						}
						for (CardLIN card : s1Cards) {
							allHands.south.removeCard(card);
							allHands.north.removeCard(card);
							allHands.east.removeCard(card);
						}
						for (CardLIN card : s2Cards) {
							allHands.west.removeCard(card);
							allHands.south.removeCard(card);
							allHands.east.removeCard(card);
						}
						for (CardLIN card : s3Cards) {
							allHands.west.removeCard(card);
							allHands.north.removeCard(card);
							allHands.south.removeCard(card);
						}
						// The distribution has one letter per card, going suit by suit in enum
						// order and value by value within each suit. A card held by no hand is
						// recorded as "S".
						final StringBuilder builder = new StringBuilder();
						for (int i1 = 0; i1 < EnumCardColorsLIN.values().length; i1++) {
							for (int i2 = 0; i2 < EnumCardValuesLIN.values().length; i2++) {
								final CardLIN card = new CardLIN(EnumCardColorsLIN.values()[i1], EnumCardValuesLIN.values()[i2]);
								if (allHands.north.hasCard(card)) {
									builder.append("N");
								} else if (allHands.west.hasCard(card)) {
									builder.append("W");
								} else if (allHands.east.hasCard(card)) {
									builder.append("E");
								} else {
									builder.append("S");
								}
							}
						}
						distribution = builder.toString();
					}
				}
				if (instruction.cmd.equalsIgnoreCase("nt")) {
					valueK = instruction.value;
					valueHTML = "";
				}
				// Each "at" first moves the text that is still pending into valueK, separated by a
				// space when both parts are non-empty, and then becomes the new pending part. This
				// keeps the last fragment in valueHTML when it is passed on at the end of the
				// method.
				if (instruction.cmd.equalsIgnoreCase("at")) {
					final StringBuilder builder = new StringBuilder();
					builder.append(valueK);
					if (!valueK.isEmpty() && valueK.length() > 0) {
						if (!valueHTML.isEmpty() && valueHTML.length() > 0) {
							builder.append(" ");
						}
					}
					builder.append(valueHTML);
					valueK = builder.toString();
					valueHTML = instruction.value;
				}
				if (instruction.cmd.equalsIgnoreCase("sk")) {
					handSouth.setFront(false);
					handEast.setFront(false);
					handWest.setFront(false);
					handNorth.setFront(false);
					// A value of a single space shows all four hands. Otherwise only the hands
					// whose letters appear in the value are shown face up.
					if (instruction.value.equalsIgnoreCase(" ")) {
						handSouth.setFront(true);
						handEast.setFront(true);
						handWest.setFront(true);
						handNorth.setFront(true);
					}
					if (instruction.value.contains("n")) {
						handNorth.setFront(true);
					}
					if (instruction.value.contains("s")) {
						handSouth.setFront(true);
					}
					if (instruction.value.contains("e")) {
						handEast.setFront(true);
					}
					if (instruction.value.contains("w")) {
						handWest.setFront(true);
					}
				}
				if (instruction.cmd.equalsIgnoreCase("mb")) {
					// Bids are read in turn. The letters p, x and r take one character each, a
					// level-and-suit bid takes two, and '?' is skipped. Each bid is tagged with
					// the character of the player who makes it.
					for (int pos = 0; pos < instruction.value.length(); pos++) {
						if (instruction.value.charAt(pos) != '?') {
							if (instruction.value.charAt(pos) == 'p') {
								currentEnumPlayer = jouerEnchere("PA" + Character.valueOf(currentEnumPlayer.getFBchar()).toString(), currentEnumPlayer);
							} else if (instruction.value.charAt(pos) == 'x') {
								currentEnumPlayer = jouerEnchere("X1" + Character.valueOf(currentEnumPlayer.getFBchar()).toString(), currentEnumPlayer);
							} else if (instruction.value.charAt(pos) == 'r') {
								currentEnumPlayer = jouerEnchere("X2" + Character.valueOf(currentEnumPlayer.getFBchar()).toString(), currentEnumPlayer);
							} else {
								passeDaffile = 0;
								currentEnumPlayer = jouerEnchere(instruction.value.substring(pos, pos + 2).toUpperCase() + Character.valueOf(currentEnumPlayer.getFBchar()).toString(), currentEnumPlayer);
								pos++;
							}
						}
					}
				}
				if (instruction.cmd.equalsIgnoreCase("pc")) {
					for (int pos = 0; pos < instruction.value.length(); pos++) {
						EnumCardColorsLIN enumCardColorsLIN = EnumCardColorsLIN.getColorFromChar(instruction.value.charAt(pos));
						EnumCardValuesLIN enumCardValuesLIN;
						// A card is normally a suit letter followed by its value. When the suit
						// letter is followed by another suit letter, or ends the string, the
						// lowest card of that suit in the current player's hand is played. If that
						// hand holds no card of the suit, nothing is played.
						if (pos < (instruction.value.length()-1) && !EnumCardColorsLIN.isCardColor(instruction.value.charAt(pos+1)))
						{
							pos++;
							enumCardValuesLIN = EnumCardValuesLIN.getCardWithValue(instruction.value.charAt(pos));
						}
						else
						{
							HandLIN hand;
							switch (currentEnumPlayer) {
								case ePlayerNorth: {
									hand = allHands.north;
									break;
								}
								case ePlayerEst: {
									hand = allHands.east;
									break;
								}
								case ePlayerWest: {
									hand = allHands.west;
									break;
								}
								default: {
									hand = allHands.south;
									break;
								}
							}
							CardLIN lowestCard = hand.getLowestCard(enumCardColorsLIN);
							if (lowestCard != null)
								enumCardValuesLIN = lowestCard.value;
							else
								continue;
						}
						// Raising the z-index of the player's hand with each card played keeps
						// later cards drawn above earlier ones once the scene's children are
						// sorted.
						switch (currentEnumPlayer) {
							case ePlayerNorth: {
								handNorth.setZIndex(listCardLINJouees.size() + 10);
								break;
							}
							case ePlayerEst: {
								handEast.setZIndex(listCardLINJouees.size() + 10);
								break;
							}
							case ePlayerWest: {
								handWest.setZIndex(listCardLINJouees.size() + 10);
								break;
							}
							default: {
								handSouth.setZIndex(listCardLINJouees.size() + 10);
								break;
							}
						}

                        scene.sortChildren();
                        CardLIN card = new CardLIN(enumCardColorsLIN,enumCardValuesLIN);
						card.player = currentEnumPlayer;
						card.played = false;
						listCardLINJouees.add(card);
						// Every fourth card completes a trick. pos2 is the index of the trick's
						// first card, for example 4 when 8 cards have been played. The trick
						// winner leads next. The second character of the contract is passed to the
						// winner calculation as the trump suit.
						if (listCardLINJouees.size() > 0 && (listCardLINJouees.size() % 4) == 0)
                        {
							int pos2;

							pos2 = (listCardLINJouees.size() / 4 - 1) * 4;
							// The contract is taken from the last bid the first time a trick is
							// evaluated, if it has not been set before.
							if (contract == null)
								contract = currentEnchere;
							CardLIN winnerCard = getWinner(listCardLINJouees.get(pos2),
									listCardLINJouees.get(pos2+1),
									listCardLINJouees.get(pos2+2),
									listCardLINJouees.get(pos2+3),
									contract.substring(1,2));
							currentEnumPlayer = winnerCard.player;
							switch (winnerCard.player) {
								case ePlayerEst:
								case ePlayerWest: {
									tricksWinEO++;
									break;
								}
								default: {
									tricksWinNS++;
									break;
								}
							}
						}
						else {
							currentEnumPlayer = currentEnumPlayer.getNext();
						}
					}
				}
				// "ub" removes the last N bids (1 when no number is given). The remaining bids are
				// then replayed from scratch, starting with the player whose letter is the third
				// character of the first kept bid, or with the dealer when no bids are left.
				if (instruction.cmd.equalsIgnoreCase("ub")) {
					try
					{
						Integer ubNbCards;
						if (instruction.value != null && !instruction.value.trim().isEmpty())
							ubNbCards = Integer.valueOf(instruction.value);
						else
							ubNbCards = 1;
						List<String> newListEncheresJouees = new ArrayList<>();
						newListEncheresJouees.addAll(listEncheresJouees);
						log("ub("+ubNbCards+") - avant - newListEncheresJouees:"+newListEncheresJouees.toString());
						int size = newListEncheresJouees.size();
						for (int i=size-1;i>=(size-ubNbCards);i--)
						{
							newListEncheresJouees.remove(i);
							currentEnumPlayer = currentEnumPlayer.getPrevious();
						}
						log("ub("+ubNbCards+") - apres - newListEncheresJouees:"+newListEncheresJouees.toString());
						if (newListEncheresJouees.size() > 0)
							currentEnumPlayer = EnumPlayer.getPlayerFromString(Character.valueOf(newListEncheresJouees.get(0).charAt(2)).toString());
						else
							currentEnumPlayer = EnumPlayer.getPlayerFromString(Character.valueOf(dealer).toString());
						listEncheresJouees.clear();
						encheresJouees.reset();
						passeDaffile = 0;
						// If play has already started, undoing a bid clears the contract and
						// returns the board to the bidding state.
						if (etatDuPlateau != 1) {
							contract = null;
							bidsStart.setEnabled(true);
							encheresJouees.setVisible(true);
							setEtatDuPlateau(1);
						}
						log("ub on repasse sur les enchere, currentPlayer = "+currentEnumPlayer.toString());
						bidsStart.bidsInitialPosition();
						bidsStart.setAllBidsVisible();
						for (String enchere:newListEncheresJouees)
						{
							log("ub enchere ("+enchere+") jouee par "+currentEnumPlayer);
							currentEnumPlayer = jouerEnchere(enchere,currentEnumPlayer);
						}
						log("ub termine, currentPlayer = "+currentEnumPlayer.toString());
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				// "up" removes the last N played cards (1 when the value is not a number). The
				// player to act becomes whoever played the first removed card, or the player after
				// the declarer when no cards remain. Tricks won are then recounted from the
				// complete tricks that are left.
				if (instruction.cmd.equalsIgnoreCase("up")) {
					Integer ubNbCards;
					try
					{
						ubNbCards = Integer.parseInt(instruction.value);
					}
					catch (Exception e) {
						ubNbCards = new Integer(1);
					}
					if (ubNbCards > 0)
					{
						int iLockIndex = listCardLINJouees.size() - ubNbCards;
						final CardLIN firstOfRemoved = listCardLINJouees.get(iLockIndex < 0?0:iLockIndex);
						int size = listCardLINJouees.size();
						for (int i=size-1;i>=(size-ubNbCards) && i >= 0;i--)
						{
							// Cards that are removed are marked as not played, so the display loop
							// below does not treat them as already moved to the centre.
							listCardLINJouees.remove(i).played = false;
						}
						log("-up("+ubNbCards+")"+"listCardLINJoueesSize:"+listCardLINJouees.size());
						log("-up("+ubNbCards+")"+"firstOfremoved:"+firstOfRemoved.toString());

						if (listCardLINJouees.size() > 0)
							currentEnumPlayer = firstOfRemoved.player;
						else
							currentEnumPlayer = EnumPlayer.getPlayerFromString(Character.valueOf(declarer).toString()).getNext();
						tricksWinNS = 0;
						tricksWinEO = 0;
						if (listCardLINJouees.size()>3)
						{
							if (contract == null)
								contract = currentEnchere;
							for (int i=0;i<(listCardLINJouees.size()/4);i++)
							{
								CardLIN cardLIN = getWinner(listCardLINJouees.get(i*4),
										listCardLINJouees.get((i*4)+1),
										listCardLINJouees.get((i*4)+2),
										listCardLINJouees.get((i*4)+3),
										contract.substring(1,2));
								switch(cardLIN.player)
								{
									case ePlayerEst:
									case ePlayerWest:
									{
										tricksWinEO++;
										break;
									}
									default:
									{
										tricksWinNS++;
										break;
									}
								}
							}
						}
					}

				}
				if (instruction.cmd.equalsIgnoreCase("hs")) {
					hightLightForColor(instruction.value);
				}
				if (instruction.cmd.equalsIgnoreCase("ls")) {
					lowLightForColor(instruction.value);
				}
				if (instruction.cmd.equalsIgnoreCase("hc")) {
					hightLightForCard(instruction.value);
				}
				if (instruction.cmd.equalsIgnoreCase("lc")) {
					lowLightForCard(instruction.value);
				}
			}
		}
        // The full layout reset is used only when no card has been played. Otherwise the hands are
        // reset without their layout.
        if (listCardLINJouees.isEmpty())
        {
            handEast.reset();
            handWest.reset();
            handSouth.reset();
            handNorth.reset();
        }
        else
        {
            handEast.resetNoMiseEnForme();
            handWest.resetNoMiseEnForme();
            handSouth.resetNoMiseEnForme();
            handNorth.resetNoMiseEnForme();
        }
        // The hand sprites are rebuilt from the replayed card model, so the display matches the
        // position reached after the replay.
        handEast.clearListElements();
        handWest.clearListElements();
        handSouth.clearListElements();
        handNorth.clearListElements();
        handSouth.exchangeCards(allHands.south.listCards);
        handWest.exchangeCards(allHands.west.listCards);
        handNorth.exchangeCards(allHands.north.listCards);
        handEast.exchangeCards(allHands.east.listCards);
        // Each replayed card not yet marked as played is moved to the centre from its player's
        // hand and added to listCardJouees as its card code followed by the player character.
        for (CardLIN cardLIN2 : listCardLINJouees) {
            if (!cardLIN2.played)
            {
                cardLIN2.played = true;
                String cardLIN = new CardLIN(cardLIN2.color, cardLIN2.value).getCardLIN() + Character.valueOf(cardLIN2.player.getFBchar()).toString();
                listCardJouees.add(cardLIN);
                switch(cardLIN2.player)
                {
                    case ePlayerNorth:
                    {
                        handNorth.moveToCenter(cardLIN,getStepCardPlayed(),0);
                        break;
                    }
                    case ePlayerEst:
                    {
                        handEast.moveToCenter(cardLIN,getStepCardPlayed(),0);
                        break;
                    }
                    case ePlayerSouth:
                    {
                        handSouth.moveToCenter(cardLIN,getStepCardPlayed(),0);
                        break;
                    }
                    case ePlayerWest:
                    {
                        handWest.moveToCenter(cardLIN,getStepCardPlayed(),0);
                        break;
                    }
                }
            }
        }
        // Once play has started under a contract, North's hand is shown face up.
        if ((contract != null) && (listCardJouees.size() > 0))
        {
            handNorth.setFront(true);
        }
        updateCardsHighLight();
        handEast.miseEnForme();
        handWest.miseEnForme();
        handNorth.miseEnForme();
        handSouth.miseEnForme();
        // The explanation text is shown only when the step asks no question of any kind.
        displayTextBottomExplication(!bUserBid && listQuizCardAnswers.size() == 0 && listQuizMessageAnswers.size() == 0);
		displayTextBottomQuizCard(listQuizCardAnswers.size() > 0);
		displayTextBottomQuizMessage(listQuizMessageAnswers.size() > 0);
		manageClickAndColorOnSpecificWord(valueK.trim(),valueHTML.trim());
        char playerChar = this.currentEnumPlayer.getFBchar();
        this.currentPlayer = playerChar;
        if (square != null) {
            square.setCurrentPlayer(playerChar);
            square.updateScore();
        }

        // The adapters are notified on the UI thread because the answer lists have been rebuilt in
        // this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapterQuizCard.notifyDataSetChanged();
                mAdapterQuizMessage.notifyDataSetChanged();
            }
        });
        Log.e("temps", String.valueOf(System.currentTimeMillis()-l));
    }

}
