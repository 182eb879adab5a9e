package com.seldalin.funbridge.game.andenginebased;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.models.Lexique;
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.lin.LINdonne;
import com.seldalin.funbridge.viewutils.GaugeView;
import com.seldalin.funbridge.webservices.TableTournament;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;

public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener, QuizMessageAdapter.OnAnswerClickListener {

	private FunBridgeScene scene;
	private Square square;
	private Font textFontMedium;
	private Font textFontMediumBold;
	private Font textFontCurrentLesson;
	private TextureRegion mArrowEndTextureRegion;
	private TextureRegion mArrowTextureRegion;
	private TextureRegion mMainTextureRegion;
	private TextureRegion mFlecheTextureRegion;
	private BitmapTextureAtlas mTextureCardsGlobal;
	private TiledTextureRegion tiledRegionCardsGlobal;
	private TiledTextureRegion tiledTextureRegionBidsgeneral;
	// Top-level HandLIN of this package, not the nested HandLIN
	private com.seldalin.funbridge.game.andenginebased.HandLIN handSouth, handWest, handNorth, handEast, handPlayed;
	private Bids bidsStart;
	private EncheresJouees encheresJouees;
	private Sprite mainSprite;
	private LinearLayout mainBottomLayout;
	private DialogFragment mDialogFragment;
	private SpriteMenuItem arrowLeft,arrowRight,arrowEnd;
	private Text previous,next,nextDeal;
	private AllHands allHands= new AllHands();
	private EnumPlayer currentEnumPlayer;
	/**
	 * Board state; 1 enables the zoomed-bid handling on back press.
	 */
	private int etatDuPlateau = 1;
	private int decalageEW = 0;
	private char currentColor=' ';
	private GaugeView gauge;
	private LINdonne donneCourante;
	private char dealer,vulnerability;
	private char currentPlayer;
	private String tricksWinner;
	private String contract,currentEnchere;
	private int GAME_STEP=0,tricksWinNS,tricksWinEO;
	private int passeDaffile;
	private View introBtn,mQuit;
	private TextView introBtnTxt;
	private final ArrayList<String> listEncheresJouees = new ArrayList<>();
	private final ArrayList<String> listCardJouees = new ArrayList<>();
	private final LinkedList<CardLIN> listCardLINJouees= new LinkedList<>();

	private int screenWidth=CAMERA_WIDTH;
	private int screenWidthPaysage=CAMERA_HEIGHT;
	private float pauseLimitRight,limitLeftPause = 0;
	private char declarer;
	private boolean isOkTrick=true;
	private TextView textBottomQuizCard, textBottomQuizMessage, textBottomQuestion,textBottomExplication;
	private SparseArray<TextureRegion> listTTRCards = new SparseArray<>();
	private TableTournament tableTournament = null;
	private final Map<String, GetPlayBidInformationResponse> mapReglette = new HashMap<>();
	private long lastDisplayClicErrone = 0;
	private QuizCardAdapter mAdapterQuizCard;
	private QuizMessageAdapter mAdapterQuizMessage;
	private RecyclerView mRecyclerViewQuizCard,mRecyclerViewQuizMessage;
	private boolean claimSpread;
	private int claimedSpreadQuantity;
	private char claimedSpreadPlayer;
	private View questionZone;
	private List<CardLIN> listQuizCardAnswers=new ArrayList<>();
    private List<String> listQuizMessageAnswers =new ArrayList<>();
	private String nextChapter=null;
	public boolean cardPlayable=false;
	private List<String> highlightedCards = new ArrayList<>();
	private List<Lexique> mLexiqueList = new ArrayList<>();
	private List<Instruction> lIntructs = new ArrayList<>();
	private List<Step> listStep = new ArrayList<>();
	private String goodEnchere="";
	private String linPrefKey;
	private String distribution;

	@Override
	protected Scene onAssetsLoaded()
	{
		if (Utils.LOGD)
		{
			this.mEngine.registerUpdateHandler(new FPSLogger());
		}

		scene = new FunBridgeScene();

		// In landscape the surface width is the long side, so the two values are swapped to keep
		// screenWidth as the portrait width.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			screenWidthPaysage = mSmoothCamera.getSurfaceWidth();
			screenWidth=mSmoothCamera.getSurfaceHeight();
		}
		else
		{
			screenWidth=mSmoothCamera.getSurfaceWidth();
			screenWidthPaysage= mSmoothCamera.getSurfaceHeight();
		}
		setOrientation();

		// Define background
		float[] hsvColor = new float[3];
		// Only the hue and saturation of this base green are kept; the value component is replaced
		// by the user's preference, which defaults to 0.25.
		android.graphics.Color.RGBToHSV(47, 68, 3, hsvColor);
		SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", 0);
		hsvColor[2] =  prefs.getFloat("prefs_tapis_saturation", 0.25f);
		int backgroundColor = android.graphics.Color.HSVToColor(hsvColor);
		int red=android.graphics.Color.red(backgroundColor);
		int green=android.graphics.Color.green(backgroundColor);
		int blue=android.graphics.Color.blue(backgroundColor);


		// AndEngine expects colour channels in the 0..1 range.
		scene.getBackground().setColor(red/255.0f,green/255.0f,blue/255.0f);

		// --- Le square ---
		for(Shape element : square.getChildrenToAttach())
		{

			scene.attachChild(element);
		}


		// --- Les enchères ---
		scene.attachChild(bidsStart);
		scene.registerTouchArea(bidsStart);

		// --- Les enchères jouées---
		scene.attachChild(encheresJouees);

		// --- Les mains ---
		handSouth.setEnabled(false);
		mainSprite.setVisible(false);
		scene.attachChild(mainSprite);

		// The state must be set before setEtatDuPlateau and miseEnForme lay out the south hand.
		handSouth.setEtat(3);

		setEtatDuPlateau(etatDuPlateau);
		scene.attachChild(handSouth);
		handSouth.miseEnForme();
		scene.registerTouchArea(handSouth);

		scene.attachChild(handNorth);
		scene.registerTouchArea(handNorth);
		handNorth.setEnabled(false);

		scene.attachChild(handEast);

		scene.attachChild(handWest);

		scene.attachChild(handPlayed);
		scene.registerTouchArea(handPlayed);

		// --- Les fleches de navigation ---
		scene.attachChild(arrowLeft);
		scene.registerTouchArea(arrowLeft);
		scene.attachChild(arrowRight);
		scene.registerTouchArea(arrowRight);
		scene.attachChild(arrowEnd);
		scene.attachChild(next);
		scene.attachChild(previous);
		scene.attachChild(nextDeal);

		scene.setOnSceneTouchListener(this);

		// Message pour commencer le jeu
		getHandler().sendEmptyMessage(INTERNAL_MESSAGES.START_GAME.ordinal());

		return scene;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Category 7 tournaments never register for preference changes; onPause applies the same
		// check so that register and unregister stay paired.
		if (tableTournament.tournament.categoryID != 7L) {
			SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", 0);
			prefs.registerOnSharedPreferenceChangeListener(this);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// The step is saved to the LIN preference file, separate from "FunBridgePreferences",
		// under a key derived from the current deal. donneCourante must therefore be set before
		// the first pause.
		SharedPreferences prefs = getSharedPreferences("FunBridgeLinPreferences", 0);
		SharedPreferences.Editor editor =  prefs.edit();
		editor.putInt(donneCourante.getPreferenceKeyStep(), GAME_STEP);
		editor.commit();
		if (tableTournament.tournament.categoryID != 7L) {
			SharedPreferences prefs2 = getSharedPreferences("FunBridgePreferences", 0);
			prefs2.unregisterOnSharedPreferenceChangeListener(this);
		}
	}

	@Override
	public void onBackPressed() {
		// While the board is in state 1 and the camera is zoomed, back only resets the zoom and
		// the bid views and stays in the activity. In every other case the activity finishes with
		// result 1804.
		if(etatDuPlateau == 1 && mSmoothCamera.getZoomFactor()!=1.0f ) {
			handSouth.defaultAction();
			zoomBidsOff();
			bidsStart.defaultPosition();
			encheresJouees.defautPosition();
			return;
		} else {
			setResult(1804);
			finish();
		}
		// This line is reached only on the finishing path, since the zoom-reset path returns
		// early.
		super.onBackPressed();
	}


	@Override
	protected void onStop() {
		// The activity finishes whenever it is stopped, so it is never resumed from the
		// background.
		super.onStop();
		killGetEvents();
		finish();
	}

	@Override
	public void setOrientation() {
		// Scaling is about the camera centre, so the landscape stretch keeps the table centred.
		// The arrows and labels are then placed outside 0..CAMERA_WIDTH, for example at 1.3 or
		// -0.33 times the width, so that after the horizontal shrink they land at the screen
		// edges.
		scene.setScaleCenter(CAMERA_WIDTH*0.5f,CAMERA_HEIGHT*0.5f);
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			if (is43)
			{
				scene.setScaleX(0.6f);
			}
			else
			{
				scene.setScaleX(0.4f);
			}
			scene.setScaleY(1.1f);

			if (is43)
			{
				arrowRight.setPosition(CAMERA_WIDTH*1.3f-arrowRight.getWidth(),CAMERA_HEIGHT*0.7f);
				arrowEnd.setPosition(CAMERA_WIDTH*1.3f-arrowEnd.getWidth(),CAMERA_HEIGHT*0.7f);
				next.setPosition(CAMERA_WIDTH*1.225f-next.getWidth()/2,CAMERA_HEIGHT*0.68f+arrowRight.getHeight());
				nextDeal.setPosition(CAMERA_WIDTH*1.22f-nextDeal.getWidth()/2,CAMERA_HEIGHT*0.66f+arrowRight.getHeight());
				arrowLeft.setPosition(-CAMERA_WIDTH*0.33f,CAMERA_HEIGHT*0.7f);
				previous.setPosition(-CAMERA_WIDTH*0.255f-previous.getWidth()/2,CAMERA_HEIGHT*0.68f+arrowLeft.getHeight());
			}else{
				arrowRight.setPosition(CAMERA_WIDTH*1.7f-arrowRight.getWidth(),CAMERA_HEIGHT*0.8f);
				arrowEnd.setPosition(CAMERA_WIDTH*1.7f-arrowEnd.getWidth(),CAMERA_HEIGHT*0.8f);
				next.setPosition(CAMERA_WIDTH*1.605f-next.getWidth()/2,CAMERA_HEIGHT*0.76f+arrowRight.getHeight());
				nextDeal.setPosition(CAMERA_WIDTH*1.6f-nextDeal.getWidth()/2,CAMERA_HEIGHT*0.75f+arrowRight.getHeight());
				arrowLeft.setPosition(-CAMERA_WIDTH*0.7f,CAMERA_HEIGHT*0.8f);
				previous.setPosition(-CAMERA_WIDTH*0.605f-previous.getWidth()/2,CAMERA_HEIGHT*0.76f+arrowLeft.getHeight());
			}
			setHackVisible(false);
			setQuestionZoneFull(false);
		}
		else
		{
			if (is43) {
				arrowRight.setPosition(CAMERA_WIDTH - arrowRight.getWidth(), CAMERA_HEIGHT * 0.78f);
				arrowEnd.setPosition(CAMERA_WIDTH - arrowEnd.getWidth(), CAMERA_HEIGHT * 0.78f);
				next.setPosition(CAMERA_WIDTH * 0.923f - next.getWidth() / 2, CAMERA_HEIGHT * 0.75f + arrowRight.getHeight());
				nextDeal.setPosition(CAMERA_WIDTH * 0.923f - nextDeal.getWidth() / 2, CAMERA_HEIGHT * 0.75f + arrowRight.getHeight());
				arrowLeft.setPosition(0, CAMERA_HEIGHT * 0.78f);
				previous.setPosition(CAMERA_WIDTH * 0.075f - previous.getWidth() / 2, CAMERA_HEIGHT * 0.75f + arrowRight.getHeight());
				scene.setScaleX(1.0f);
				scene.setScaleY(1.0f);
			}else{
				arrowRight.setPosition(CAMERA_WIDTH * 0.922f - arrowRight.getWidth()/2, CAMERA_HEIGHT * 0.78f);
				arrowEnd.setPosition(CAMERA_WIDTH * 0.922f - arrowEnd.getWidth()/2, CAMERA_HEIGHT * 0.78f);
				next.setPosition(CAMERA_WIDTH * 0.923f - next.getWidth() / 2, CAMERA_HEIGHT * 0.75f + arrowRight.getHeight());
				nextDeal.setPosition(CAMERA_WIDTH * 0.923f - nextDeal.getWidth() / 2, CAMERA_HEIGHT * 0.73f + arrowRight.getHeight());
				arrowLeft.setPosition(-CAMERA_WIDTH*0.020f, CAMERA_HEIGHT * 0.78f);
				previous.setPosition(CAMERA_WIDTH*0.075f - previous.getWidth()/2, CAMERA_HEIGHT * 0.75f+ arrowRight.getHeight());
				scene.setScaleX(1.0f);
				scene.setScaleY(1.0f);
			}
			setHackVisible(false);
			setQuestionZoneFull(false);
		}
		square.setOrientation(orientation);
		bidsStart.setOrientation(orientation);
		bidsStart.defaultPosition();
		encheresJouees.setOrientation(orientation);
		handEast.setOrientation(orientation);
		handWest.setOrientation(orientation);
		handNorth.setOrientation(orientation);
		handPlayed.setOrientation(orientation);
		// The square must already be oriented so that rightX and topY reflect the new layout.
		mainSprite.setPosition(square.rightX-mainSprite.getWidthScaled(),square.topY);
		handSouth.setOrientation(orientation);

	}

	@Override
	public synchronized void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		super.onSurfaceChanged(pGLState, pWidth, pHeight);

		log("onSurfaceChanged");

		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			screenWidthPaysage = pWidth;
		}
		else
		{
			screenWidth=pWidth;
		}

		// The surface can change before onAssetsLoaded has built the scene; only the widths are
		// recorded until then.
		if (scene != null)
		{
			setOrientation();
		}
	}

	public class Instruction {
		public String cmd=null,value=null;
		public boolean isNewInstruction=false;
		public Instruction(String cmd,String value){
			this.cmd=cmd;
			this.value=value;
		}

		@Override
		public String toString() {
			return cmd+":"+value;
		}
	}
	public class Step {
		public List<Instruction> listInstructions = new ArrayList<>();
	}

	public class AllHands {
		public HandLIN north, south, east, west;

		public AllHands() {
			north = new HandLIN();
			south = new HandLIN();
			east = new HandLIN();
			west = new HandLIN();
		}

		public boolean hasCard(CardLIN card) {
			return north.hasCard(card) || south.hasCard(card) || east.hasCard(card) || west.hasCard(card);
		}

		/**
		 * When a card is in several hands, the lookup order is north, east, west, south, and the
		 * first match wins.
		 */
		public EnumPlayer whoHasCard(CardLIN card) {
			if(north.hasCard(card)) return EnumPlayer.ePlayerNorth;
			if(east.hasCard(card)) return EnumPlayer.ePlayerEst;
			if (west.hasCard(card)) return EnumPlayer.ePlayerWest;
			if (south.hasCard(card)) return EnumPlayer.ePlayerSouth;
			return EnumPlayer.ePlayerUndefined;
		}
	}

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
				case eSpade:
				// Any other value falls through to spades.
				default:
					return 'S';
			}
		}

		/**
		 * Accepts suit letters in either case; every other character is treated as a card value by
		 * addCardToHand.
		 */
		public static boolean isCardColor(char c){
			if(c=='C'||c=='D'||c=='H'||c=='S'||c=='h'||c=='s'||c=='c'||c=='d')
				return true;
			return false;
		}

		public static EnumCardColorsLIN getColorFromChar(char c){
			switch (c){
				case 'C':
				case 'c':
					return eClub;
				case 'd':
				case 'D':
					return eDiamond;
				case 'H':
				case 'h':
					return eHeart;
				// Any character that is not a club, diamond or heart letter maps to spades.
				default:
					return eSpade;
			}
		}
	}

	/**
	 * Returns the winning card of a complete trick, or null unless all four cards and the contract
	 * are non-null. The led suit is always af1's colour, so argument order must match play order.
	 * A card replaces the current winner only when compareTo returns -1; ties keep the earlier
	 * card.
	 */
	public CardLIN getWinner(CardLIN af1, CardLIN af2, CardLIN af3, CardLIN af4, String contract) {
		CardLIN cardwin;
		if ((af1 != null) && (af2 != null) && (af3 != null) && (af4 != null) && (contract != null)) {
			cardwin = af1;
			if (af1.compareTo(af2, contract,af1.color) == -1) {
				cardwin = af2;
			}
			// Compares against the running winner, not af1, so each later card must beat the best
			// card so far.
			if (cardwin.compareTo(af3, contract,af1.color) == -1) {
				cardwin = af3;
			}
			if (cardwin.compareTo(af4, contract,af1.color) == -1) {
				cardwin = af4;
			}

			log("card1:" + af1 + " card2:" + af2 + " card3:" + af3 + " card4:" + af4 + " cardWin:" + cardwin+ " contract:" + contract);
			return cardwin;

		}
		return null;
	}

	/**
	 * Parses a suit-grouped card string: each suit letter (either case) sets the suit for the
	 * value characters after it. Values that come before any suit letter are treated as spades.
	 * With "SAKhQ" the result is spade A, spade K, heart Q.
	 */
	private List<CardLIN> addCardToHand(HandLIN handTarget, String listOfCards){

		List<CardLIN> listCardsAdded = new ArrayList<>();
		EnumCardColorsLIN color = EnumCardColorsLIN.eSpade;

		for (int i = 0; i < listOfCards.length(); i++) {
			if(EnumCardColorsLIN.isCardColor(listOfCards.charAt(i))){
				/** CHANGE THE COLOR **/
				color = EnumCardColorsLIN.getColorFromChar(listOfCards.charAt(i));
			} else {
				EnumCardValuesLIN value = EnumCardValuesLIN.getCardWithValue(listOfCards.charAt(i));
				CardLIN card = new CardLIN(color,value);
				// A null hand is allowed; the parsed cards are still returned, so this also works
				// as a pure parser.
				if(handTarget!=null)
					handTarget.addCard(card);
				listCardsAdded.add(card);
			}
		}
		return listCardsAdded;
	}

	/**
	 * Returns the first instruction whose command matches, ignoring case. It never returns null:
	 * when there is no match it returns a new instruction with an empty value that is not added to
	 * lIntructs.
	 */
	private Instruction getInstrWithCmd(String cmd){
		for(Instruction instr: lIntructs ){
			if(instr.cmd.equalsIgnoreCase(cmd))
				return instr;
		}

		return new Instruction(cmd,"");
	}
}
