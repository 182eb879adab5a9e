/*
 * Replays a bridge lesson, stored as a LIN text asset, step by step on an AndEngine table, with
 * bidding, card and multiple-choice quizzes. onCreate reads the asset and keeps the pipe-separated
 * command/value pairs that lie between the "qx" marker holding this deal's key and the next "qx".
 * It groups them into steps that each end at a "pg" or "lb" command and builds the opening deal.
 * assetsToLoad then creates textures, fonts, drawn hands, the bidding box and the navigation
 * arrows, and onAssetsLoaded attaches them and posts START_GAME. That handler, every arrow tap and
 * every correct answer call updateCurrentStep, which reads the step's quiz and then rebuilds the
 * table by replaying every instruction from the first step up to GAME_STEP, so stepping back gives
 * the same state as stepping forward. Nested types model cards, ranks, suits, seats, logical
 * hands, the bid display, the bidding box and the table frame.
 */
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
import android.content.Context;
import android.util.Log;
import com.seldalin.funbridge.R;
import java.util.Collections;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import androidx.core.content.ContextCompat;
import com.seldalin.funbridge.screens.popups.LinLexiqueDialogFragment;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.seldalin.funbridge.utils.FileUtils;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.webservices.GameDeal;
import com.seldalin.funbridge.webservices.TableGame;
import com.seldalin.funbridge.webservices.Tournament;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.util.HorizontalAlign;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.responses.ClaimSpreadResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.webservices.GamePlayer;
import java.util.Timer;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SetLearningProgression;
import com.seldalin.funbridge.screens.training.lin.LinIntroductionFragment;
import com.seldalin.funbridge.utils.lin.LinUtils;
import com.seldalin.funbridge.webservices.EventFriendConnected;
import com.seldalin.funbridge.webservices.PlayerLight;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.list.SmartList;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity is its own scene touch listener, its own preference listener and the click listener
 * of both quiz adapters. onCreate hands `this` to QuizCardAdapter and QuizMessageAdapter, so taps
 * on their rows arrive in onCardAnswerClick and onMessageAnswerClick, which compare the choice
 * against goodEnchere.
 */
public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener, QuizMessageAdapter.OnAnswerClickListener {

													// textures
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	private FunBridgeScene scene;
    // Le square
    // ----------------------------
	private Square square;
	/**
	 * The three fonts are created in assetsToLoad at sizes 30, 30 and 22, multiplied by
	 * generalScaleDiviser when assets are not at full scale. Square picks the bold one to mark
	 * vulnerable seats.
	 */
	private Font textFontMedium;
	private Font textFontMediumBold;
	private Font textFontCurrentLesson;
	private TextureRegion mArrowEndTextureRegion;
	private TextureRegion mArrowTextureRegion;
	private TextureRegion mMainTextureRegion;
	private TextureRegion mFlecheTextureRegion;
	/**
	 * A single atlas holds every card face plus the chosen card back. assetsToLoad fills it once,
	 * and changeCardsFront writes new images into the same slots when the deck or back preference
	 * changes.
	 */
	private BitmapTextureAtlas mTextureCardsGlobal;
	/**
	 * Built from listTTRCards in ascending key order, so tile n of this region is the texture
	 * stored under the n-th smallest key. Every AndEngineCard receives its own deep copy.
	 */
	private TiledTextureRegion tiledRegionCardsGlobal;
	private TiledTextureRegion tiledTextureRegionBidsgeneral;
	// Top-level HandLIN of this package, not the nested HandLIN
    //Les mains
	private com.seldalin.funbridge.game.andenginebased.HandLIN handSouth, handWest, handNorth, handEast, handPlayed;
    // Encheres jouées
    // -----------------------------
	private Bids bidsStart;
	/**
	 * Bids played so far, drawn around the square. Its addBid is the only place that appends to
	 * listEncheresJouees, and its child count is what jouerEnchere checks before closing the
	 * bidding.
	 */
	private EncheresJouees encheresJouees;
	private Sprite mainSprite;
	private LinearLayout mainBottomLayout;
    // To display lexicon words
	private DialogFragment mDialogFragment;
	/**
	 * arrowLeft and arrowRight move GAME_STEP by one and replay. arrowEnd has no touch handler of
	 * its own; it is shown in place of arrowRight on the last step only when a next chapter
	 * exists.
	 */
	private SpriteMenuItem arrowLeft,arrowRight,arrowEnd;
	/**
	 * Captions under the arrows. updateCurrentStep and assetsToLoad make them visible on tablets
	 * only.
	 */
	private Text previous,next,nextDeal;
	/**
	 * Logical deal used during replay. The md instructions fill it, and updateCurrentStep copies
	 * each seat's list into the matching drawn hand. Played cards stay in these lists;
	 * getLowestCard skips them by checking listCardLINJouees.
	 */
	private AllHands allHands= new AllHands();
	/**
	 * Seat whose turn it is while instructions are replayed. jouerEnchere, the pc trick logic and
	 * the ub/up undo commands advance or rewind it, and updateCurrentStep copies it into
	 * currentPlayer at the end.
	 */
	private EnumPlayer currentEnumPlayer;
	/**
	 * Board state; 1 enables the zoomed-bid handling on back press.
	 */
    //1 en cours 2 terminee
	private int etatDuPlateau = 1;
	/**
	 * Horizontal shift added to every Square position. It is 0 while bidding; setEtatDuPlateau
	 * sets it to minus (declarer West) or plus (declarer East) 140/generalScale, truncated to an
	 * int, so at scale 2 the frame moves 70 units.
	 */
	private int decalageEW = 0;
	/**
	 * Suit of the first card attached to handPlayed, recorded by playCard. A space means no card
	 * has been led yet, and clicErrone shows this value in the wrong-suit popup.
	 */
	private char currentColor=' ';
	private GaugeView gauge;
    //region LIN
	private LINdonne donneCourante;
	/**
	 * onCreate gives dealer the default 'N' and vulnerability the default 'L' unless the parsed
	 * deal supplies values. Square reads vulnerability to choose fonts and colours.
	 */
	private char dealer,vulnerability;
	/**
	 * Seat letter of the player to act. Square.setCurrentPlayer reads it to place the turn arrow,
	 * and cardTouched appends it to the card code.
	 */
	private char currentPlayer;
	private String tricksWinner;
    // Autres trucs de tapis de jeu
    // ----------------------------
	private String contract,currentEnchere;
	// Nombres de levées gagnées.
	private int GAME_STEP=0,tricksWinNS,tricksWinEO;
    // Number of consecutive passes
	private int passeDaffile;
	private View introBtn,mQuit;
	private TextView introBtnTxt;
	/**
	 * Bids as displayed: level and strain, or PA, X1 or X2, followed by the seat letter, such as
	 * "1HN" or "PAE". ub, isX1enabled, isX2enabled and the bid display read the seat back from the
	 * third character.
	 */
	private final ArrayList<String> listEncheresJouees = new ArrayList<>();
    //endregion
	private final ArrayList<String> listCardJouees = new ArrayList<>();
    // order of cards played for a deal with, in first cell the first card played
	private final LinkedList<CardLIN> listCardLINJouees= new LinkedList<>();

	private int screenWidth=CAMERA_WIDTH;
	private int screenWidthPaysage=CAMERA_HEIGHT;
	private float pauseLimitRight,limitLeftPause = 0;
	/**
	 * Declaring seat letter. jouerEnchere sets it to 'S' whenever bidding ends. setEtatDuPlateau,
	 * playCard and Square use it to pick the dummy and to decide which side's score shows the
	 * target.
	 */
	private char declarer;
	/**
	 * Read by onSceneTouchEvent to decide whether to run animationTrickWin during play.
	 */
	private boolean isOkTrick=true;
	private TextView textBottomQuizCard, textBottomQuizMessage, textBottomQuestion,textBottomExplication;
	/**
	 * Card textures keyed by the tile index that Utils.getTiledIndexCARD derives from each face
	 * file name. The back texture is stored under the running count of textures added.
	 */
	private SparseArray<TextureRegion> listTTRCards = new SparseArray<>();
	/**
	 * Skeleton built in onCreate with an empty deal, table and tournament. Parsing stores the
	 * dealer, the encrypted distribution and the vulnerability in its deal, and the rest of the
	 * activity reads them back from there.
	 */
	private TableTournament tableTournament = null;
	/**
	 * Bid meanings keyed by the sequence string built in EncheresJouees.addBid, such as
	 * "1CS-PAW-1HN".
	 */
	private final Map<String, GetPlayBidInformationResponse> mapReglette = new HashMap<>();
	/**
	 * Time of the last popup. displayPopup drops any call made within 2000 ms of it.
	 */
	private long lastDisplayClicErrone = 0;
	/**
	 * Both adapters wrap the same list objects that updateCurrentStep clears and refills, so
	 * refreshing them needs only notifyDataSetChanged.
	 */
	private QuizCardAdapter mAdapterQuizCard;
	private QuizMessageAdapter mAdapterQuizMessage;
	private RecyclerView mRecyclerViewQuizCard,mRecyclerViewQuizMessage;
	/**
	 * Used on SET_CLAIM_SPREAD_RESPONSE. When claimSpread is set and the response succeeds,
	 * claimedSpreadQuantity tricks are added to claimedSpreadPlayer's side.
	 */
	private boolean claimSpread;
	private int claimedSpreadQuantity;
	private char claimedSpreadPlayer;
	/**
	 * onCreate gives it a fixed 120 dp height on tablets.
	 */
	private View questionZone;
	/**
	 * Answer lists for the card and message quizzes. They are the very lists given to the
	 * adapters, so they are cleared and refilled in place rather than reassigned.
	 */
	private List<CardLIN> listQuizCardAnswers=new ArrayList<>();
    private List<String> listQuizMessageAnswers =new ArrayList<>();
	/**
	 * First comma-separated field of the "qx" value that follows this deal's instructions, or null
	 * when none follows. The right arrow opens a new lesson only when it contains "kap".
	 */
	private String nextChapter=null;
	public boolean cardPlayable=false;
	/**
	 * Codes of highlighted cards, rank then suit, such as "TH" or "AS" as built by
	 * hightLightForCard. The hs, ls, hc and lc instructions add and remove entries during replay,
	 * and updateCardsHighLight passes the list to every drawn hand.
	 */
	private List<String> highlightedCards = new ArrayList<>();
	/**
	 * Lexicon entries loaded from the raw lexique resource. manageClickAndColorOnSpecificWord
	 * turns any of their keys found in the bottom text into links.
	 */
	private List<Lexique> mLexiqueList = new ArrayList<>();
	/**
	 * This deal's instructions in file order, from its own "qx" up to, but not including, the next
	 * "qx". getInstrWithCmd searches it.
	 */
	private List<Instruction> lIntructs = new ArrayList<>();
	/**
	 * Lesson steps. Each ends with the "pg" or "lb" instruction that closed it; instructions after
	 * the last "pg" or "lb" belong to no step.
	 */
	private List<Step> listStep = new ArrayList<>();
	/**
	 * Expected answer for the current quiz. For bid quizzes it is a bid code such as "1h", "pa",
	 * "x1" or "x2", compared without case. For message, point and yes/no quizzes it is a 1-based
	 * option number. For card quizzes it is a suit letter plus a rank, such as "SK".
	 */
	private String goodEnchere="";
	/**
	 * Completion flag key for this deal in the LIN preferences. onCreate stores false the first
	 * time the deal is opened, and updateCurrentStep stores true once the last step is shown.
	 */
	private String linPrefKey;
	/**
	 * One seat letter per card, 52 in all, ordered clubs to spades and 2 to ace within each suit.
	 * onCreate decrypts it from the deal, partial md instructions rebuild it, and assetsToLoad
	 * reads letter i to decide which drawn hand receives card i.
	 */
	private String distribution;

	/**
	 * Called once assetsToLoad has built every object. It creates the scene, colours the
	 * background, attaches the frame, bidding box, bid display, hands and arrows, registers those
	 * that take touches, then posts START_GAME. setOrientation runs before anything is attached
	 * and setEtatDuPlateau before the hands, and both need scene to exist already.
	 */
	@Override
	protected Scene onAssetsLoaded()
	{
		// The frame-rate logger is registered only when debug logging is on.
		if (Utils.LOGD)
		{
			this.mEngine.registerUpdateHandler(new FPSLogger());
		}

		scene = new FunBridgeScene();

		// The surface sizes are assigned so that screenWidth holds the portrait width and
		// screenWidthPaysage the landscape width, whichever way the device is held.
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
		// Only the hue and saturation of this base colour are kept. The value channel is replaced
		// by the "prefs_tapis_saturation" preference (default 0.25), and each channel is divided
		// by 255 because AndEngine backgrounds take floats from 0 to 1; a channel of 51 becomes
		// 0.2.
		android.graphics.Color.RGBToHSV(47, 68, 3, hsvColor);
		SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
		hsvColor[2] =  prefs.getFloat("prefs_tapis_saturation", 0.25f);
		int backgroundColor = android.graphics.Color.HSVToColor(hsvColor);
		int red=android.graphics.Color.red(backgroundColor);
		int green=android.graphics.Color.green(backgroundColor);
		int blue=android.graphics.Color.blue(backgroundColor);


		scene.getBackground().setColor(red/255.0f,green/255.0f,blue/255.0f);

		// --- Le square ---
		for(Shape element : square.getChildrenToAttach())
		{

			// getChildrenToAttach returns only shapes without a parent. This call attaches the
			// whole frame, and later calls from setEtatDuPlateau add only shapes that replaced a
			// label.
			scene.attachChild(element);
		}


		// --- Les enchères ---
		scene.attachChild(bidsStart);
		// Registering the area lets the scene call Bids.contains and Bids.onAreaTouched.
		// setEtatDuPlateau unregisters it when play starts and registers it again when bidding
		// resumes.
		scene.registerTouchArea(bidsStart);

		// --- Les enchères jouées---
		scene.attachChild(encheresJouees);

		// --- Les mains ---
		handSouth.setEnabled(false);
		// The card-back sprite is attached hidden; setOrientation pins it to the frame's top-right
		// corner.
		mainSprite.setVisible(false);
		scene.attachChild(mainSprite);

		// South starts disabled in state 3. Only "*c" and "*m" quiz steps, zoomBidsOff and
		// Square.setCurrentPlayer enable it.
		handSouth.setEtat(3);

		// Re-applies the stored board state so that hands, frame and bidding box match bidding (1)
		// or play (2) before the hands are attached.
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
		// Only the left and right arrows are registered; arrowEnd and the three captions receive
		// no touches.
		scene.registerTouchArea(arrowLeft);
		scene.attachChild(arrowRight);
		scene.registerTouchArea(arrowRight);
		scene.attachChild(arrowEnd);
		scene.attachChild(next);
		scene.attachChild(previous);
		scene.attachChild(nextDeal);

		// Background taps go to onSceneTouchEvent. START_GAME is posted rather than calling
		// updateCurrentStep directly, so the first replay runs from handle() after the engine owns
		// the scene.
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
		// The listener is registered for every tournament category except 7 and removed under the
		// same condition in onPause, so deck, card-back and blink changes apply while the screen
		// is shown.
		if (tableTournament.tournament.categoryID != 7L) {
			SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
			prefs.registerOnSharedPreferenceChangeListener(this);
		}
	}

	/**
	 * Saves GAME_STEP under the deal's step key with commit, which writes synchronously, then
	 * removes the preference listener under the same category condition used in onResume.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();

		SharedPreferences prefs = getSharedPreferences("FunBridgeLinPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =  prefs.edit();
		editor.putInt(donneCourante.getPreferenceKeyStep(), GAME_STEP);
		editor.commit();
		if (tableTournament.tournament.categoryID != 7L) {
			SharedPreferences prefs2 = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
			prefs2.unregisterOnSharedPreferenceChangeListener(this);
		}
	}

	/**
	 * While bidding with the camera zoomed on the bidding box, back restores the normal view and
	 * positions and the activity stays. Otherwise it sets result code 1804 and finishes.
	 */
	@Override
	public void onBackPressed() {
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
		super.onBackPressed();
	}


	/**
	 * Stopping the activity cancels the event polling timer and finishes, so leaving the screen
	 * ends the lesson.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		killGetEvents();
		finish();
	}

	/**
	 * Landscape squeezes the scene horizontally (0.6 on 4:3 screens, 0.4 otherwise) and stretches
	 * it 1.1 vertically about the camera centre, so arrows are placed outside 0..CAMERA_WIDTH.
	 * With scale 0.4, x = 1.7 W maps to 0.5 W + 1.2 W × 0.4 = 0.98 W, and x = −0.7 W maps to 0.02
	 * W, both on screen. Portrait resets the scale to 1.
	 */
	@Override
	public void setOrientation() {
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
		// Orientation is pushed to every component after the arrows. The square goes first because
		// the bid display and mainSprite read its coordinates.
		square.setOrientation(orientation);
		bidsStart.setOrientation(orientation);
		bidsStart.defaultPosition();
		encheresJouees.setOrientation(orientation);
		handEast.setOrientation(orientation);
		handWest.setOrientation(orientation);
		handNorth.setOrientation(orientation);
		handPlayed.setOrientation(orientation);
		// Pins the sprite's right edge to the frame's right line at the top line: x = rightX minus
		// its scaled width.
		mainSprite.setPosition(square.rightX-mainSprite.getWidthScaled(),square.topY);
		handSouth.setOrientation(orientation);

	}

	/**
	 * Stores the new surface width for the current orientation. It lays out again only once the
	 * scene exists, because this callback can arrive before onAssetsLoaded.
	 */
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

		if (scene != null)
		{
			setOrientation();
		}
	}

	/**
	 * One LIN command/value pair, such as cmd "mb" and value "1hp"; toString gives "mb:1hp" for
	 * logging.
	 */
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
	/**
	 * Step (bidding, card) in the LIN file
	 */
	public class Step {
		/**
		 * The constructor reassigns an equally empty list. onCreate adds instructions until a "pg"
		 * or "lb" closes the step.
		 */
		public List<Instruction> listInstructions = new ArrayList<>();

		public Step()
		{listInstructions=new ArrayList<Instruction>();
		}
	}

	/**
	 * Logical hands for the four seats, filled by makeDeal and the md replay. whoHasCard checks
	 * North, East, West and South in that order and returns ePlayerUndefined when no seat holds
	 * the card.
	 */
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

		public EnumPlayer whoHasCard(CardLIN card) {
			if(north.hasCard(card)) return EnumPlayer.ePlayerNorth;
			if(east.hasCard(card)) return EnumPlayer.ePlayerEst;
			if (west.hasCard(card)) return EnumPlayer.ePlayerWest;
			if (south.hasCard(card)) return EnumPlayer.ePlayerSouth;
			return EnumPlayer.ePlayerUndefined;
		}
	}

    //region ENUM
	public enum EnumCardColorsLIN {
		/**
		 * Declared as clubs, diamonds, hearts, spades. CardLIN.compareTo sorts by this ordinal,
		 * and AllCards and the distribution string walk the suits in the same order.
		 */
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
				default:
					return 'S';
			}
		}

		/**
		 * Only C, D, H and S in either case count as suit letters. The parsers treat every other
		 * character of a LIN card string as a rank.
		 */
		public static boolean isCardColor(char c){
			if(c=='C'||c=='D'||c=='H'||c=='S'||c=='h'||c=='s'||c=='c'||c=='d')
				return true;
			return false;
		}

		/**
		 * Any character that is not a club, diamond or heart letter maps to spades, so callers
		 * test isCardColor first wherever a rank may appear.
		 */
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
				default:
					return eSpade;
			}
		}
	}

	/**
	 * Keeps the stronger of the running winner and each next card. The strain letter fills
	 * compareTo's firstColor slot and the led suit fills its trump slot, so a strain card beats
	 * the led suit, which beats any other suit. With strain 'S' and the lead ♥K, then ♥A, ♠2 and
	 * ♦A, the winner is ♠2. With strain 'N' no suit matches and the led suit decides. Returns null
	 * if any argument is null.
	 */
	public CardLIN getWinner(CardLIN af1, CardLIN af2, CardLIN af3, CardLIN af4, String contract) {
		CardLIN cardwin;
		if ((af1 != null) && (af2 != null) && (af3 != null) && (af4 != null) && (contract != null)) {
			cardwin = af1;
			if (af1.compareTo(af2, contract,af1.color) == -1) {
				cardwin = af2;
			}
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
	 * Parses a LIN hand string. Each suit letter sets the suit for the ranks after it, ranks
	 * before any suit letter count as spades, and unknown rank characters become aces through
	 * getCardWithValue. "SAKHQ" yields ♠A, ♠K and ♥Q. The cards are returned, and are also added
	 * to handTarget when it is not null.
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
				if(handTarget!=null)
					handTarget.addCard(card);
				listCardsAdded.add(card);
			}
		}
		return listCardsAdded;
	}

	/**
	 * Returns the first instruction of this deal whose command matches, ignoring case. When none
	 * exists it returns a new instruction with an empty value rather than null.
	 */
	private Instruction getInstrWithCmd(String cmd){
		for(Instruction instr: lIntructs ){
			if(instr.cmd.equalsIgnoreCase(cmd))
				return instr;
		}

		return new Instruction(cmd,"");
	}

    /**
     * Core of all navigation. It clamps GAME_STEP, updates the arrows and completion flag, and
     * reads the current step's quiz. It then clears the table state and replays every instruction
     * of steps 0 through GAME_STEP before redrawing hands, played cards, highlights and texts.
     * Because the state is rebuilt from scratch, going back one step gives exactly what going
     * forward produced.
     */
    private void updateCurrentStep()
    {
        // Start time for the elapsed-time log at the end.
        long l = System.currentTimeMillis();
        arrowEnd.setVisible(false);

        // Clamps into 0..size−1: with 12 steps, 15 becomes 11 and −1 becomes 0.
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

        // Reaching the last step marks the deal completed in the LIN preferences through commit.
        // arrowEnd and the next-deal caption replace arrowRight only when a next chapter exists.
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
        // The previous step's quiz state is cleared before this step is read. A step without an
        // "lb" therefore leaves no expected answer and no options.
        goodEnchere = "";
		if (bidsStart != null)
        	bidsStart.reset();
        handSouth.setEnabled(false);
        highlightedCards.clear();
        listQuizCardAnswers.clear();
        listQuizMessageAnswers.clear();

        // Set true by an "*b" question and reset by any later non-"lb" instruction in the step.
        // Since a step ends with its "pg" or "lb", it stays true only when the step ends with a
        // bid question.
        boolean bUserBid = false;
        for (final Instruction instruction : listStep.get(GAME_STEP).listInstructions) {
            log("currentStep(" + GAME_STEP + "):" + instruction.cmd + ";" + instruction.value);
            if (instruction.cmd.equalsIgnoreCase("lb"))
			{
                // An "lb" value splits on '^'. Field 0 is a two-character type followed by the
                // question text, field 1 holds message options separated by '~', field 2 the
                // answer and field 3 a card list. "*bWhat do you bid?^^1h" gives type "*b",
                // question "What do you bid?" and answer "1h".
                String[] arrayElement = instruction.value.split("\\^");
				String strQuestion = arrayElement[0].substring(2, arrayElement[0].length());
				// The same question text is written to all three question views; the display calls
				// at the end decide which one is visible.
				updateTextBottomQuestion(formatString(strQuestion));
				updateTextBottomQuizCard(formatString(strQuestion));
				updateTextBottomQuizMessage(formatString(strQuestion));
				String strTypeQuestion = arrayElement[0].substring(0, 2);
                if (strTypeQuestion.equalsIgnoreCase("*b"))
				{
                    // LIN bid letters p, x and r become "pa", "x1" and "x2" so they match the
                    // bidding box codes, which bidsTouched compares without case.
                    goodEnchere = arrayElement[2];
                    if (goodEnchere.equalsIgnoreCase("p"))
						goodEnchere = "pa";
					if (goodEnchere.equalsIgnoreCase("x"))
						goodEnchere = "x1";
					if (goodEnchere.equalsIgnoreCase("r"))
						goodEnchere = "x2";
                    bUserBid = true;
                }
                // Card quiz. South's hand is enabled, and field 3 is parsed like a hand string
                // into the options. The suit stays null until the first suit letter, so field 3 is
                // expected to start with one. Field 2 holds the answer as suit then rank.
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
				// Message quiz. Field 1 lists the options separated by '~', and field 2 holds the
				// 1-based number of the correct one.
				if (strTypeQuestion.equalsIgnoreCase("*m"))
				{
					handSouth.setEnabled(true);
					goodEnchere = arrayElement[2];
					String[] arrayAnswers = arrayElement[1].split("~");
					Collections.addAll(listQuizMessageAnswers, arrayAnswers);
				}
				// Point-count quiz. The honour points of the field-3 cards are counted (A 4, K 3,
				// Q 2, J 1), and five consecutive candidates start up to four below the true
				// value. With 12 points and a random offset of 3, the options are 9 to 13 and the
				// answer is "4". Low counts can give negative options: 1 point with offset 4
				// starts at −3.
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
				// Yes/no quiz. The options are the localised Yes and No; the answer is "1" when
				// field 2 is "y", otherwise "2".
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
        // The bidding box is shown only for a bid question.
        bidsStart.setVisible(bUserBid);
        displayTextBottomQuestion(bUserBid);
        // Replay state is wiped so the loop below can rebuild bids, cards and trick counts from
        // the first step.
        listEncheresJouees.clear();
        listCardJouees.clear();
        listCardLINJouees.clear();
        if (encheresJouees != null) {
            encheresJouees.detachChildren();
        }
        tricksWinEO = 0;
        tricksWinNS = 0;
        passeDaffile = 0;
        // Replay starts from the dealer stored on the deal. getPlayerFromString maps anything
        // other than N, E or W to South.
        currentEnumPlayer = EnumPlayer.getPlayerFromString(tableTournament.currentDeal.dealer);
        // The drawn hands receive the logical hands before replay, so hs and ls, which query the
        // drawn hands, see the deal.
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
				// md replaces or edits the deal. A value longer than 30 characters is a full deal:
				// all hands are cleared, the first character sets dealer and currentPlayer, and
				// the comma-separated rest goes to makeDeal. A shorter value moves only the cards
				// it lists.
				if (instruction.cmd.equalsIgnoreCase("md"))
				{
					if (instruction.value.length() > 30) {
						allHands.east.removeAllCard();
						allHands.north.removeAllCard();
						allHands.west.removeAllCard();
						allHands.south.removeAllCard();
						// The dealer digit maps as '1' South, '2' West, '3' North and '4' East.
						char c = instruction.value.charAt(0);
						EnumPlayer enumPlayer = EnumPlayer.getPlayerForChar(c);
						tableTournament.currentDeal.dealer = enumPlayer.getStringForPlayer();
						currentPlayer = enumPlayer.getFBchar();
						makeDeal(instruction.value.substring(1).split(","));
					} else {
						// Partial md: after the dealer digit come up to four comma-separated
						// hands, in the order South, West, North, East. Missing fields become
						// empty strings, so every seat has one.
						String handsValue = instruction.value.substring(1, instruction.value.length());
						String[] arrayElement = handsValue.split(",");
						String[] strings = new String[4];
						for (int seat = 0; seat < 4; seat++) {
							if (seat >= arrayElement.length)
								strings[seat] = "";
							else
								strings[seat] = arrayElement[seat];
						}
						char c = instruction.value.charAt(0);
						EnumPlayer enumPlayer = EnumPlayer.getPlayerForChar(c);
						// The dealer changes only when the digit is one of '1' to '4'.
						if (enumPlayer != EnumPlayer.ePlayerUndefined)
							tableTournament.currentDeal.dealer = enumPlayer.getStringForPlayer();
						// addCardToHand appends the listed cards to their target seat. The loops
						// below then remove every copy of each card from all four seats and add
						// one back to the target, so a listed card moves instead of being
						// duplicated.
						final List<CardLIN> s0Cards = addCardToHand(allHands.south, strings[0]);
						final List<CardLIN> s1Cards = addCardToHand(allHands.west, strings[1]);
						final List<CardLIN> s2Cards = addCardToHand(allHands.north, strings[2]);
						final List<CardLIN> s3Cards = addCardToHand(allHands.east, strings[3]);
						for (CardLIN card : s0Cards) {
							allHands.south.removeCard(card);
							allHands.south.addCard(card);
							allHands.west.removeCard(card);
							allHands.north.removeCard(card);
							allHands.east.removeCard(card);
						}
						for (CardLIN card : s1Cards) {
							allHands.west.removeCard(card);
							allHands.west.addCard(card);
							allHands.south.removeCard(card);
							allHands.north.removeCard(card);
							allHands.east.removeCard(card);
						}
						for (CardLIN card : s2Cards) {
							allHands.north.removeCard(card);
							allHands.north.addCard(card);
							allHands.west.removeCard(card);
							allHands.south.removeCard(card);
							allHands.east.removeCard(card);
						}
						for (CardLIN card : s3Cards) {
							allHands.east.removeCard(card);
							allHands.east.addCard(card);
							allHands.west.removeCard(card);
							allHands.north.removeCard(card);
							allHands.south.removeCard(card);
						}
						// Rebuilds the 52-letter distribution after the move. For each suit from
						// clubs to spades and each rank from 2 to ace it writes the holder's
						// letter, and S for a card no other seat holds.
						final StringBuilder builder = new StringBuilder();
						for (int colorIndex = 0; colorIndex < EnumCardColorsLIN.values().length; colorIndex++) {
							for (int valueIndex = 0; valueIndex < EnumCardValuesLIN.values().length; valueIndex++) {
								final CardLIN card = new CardLIN(EnumCardColorsLIN.values()[colorIndex], EnumCardValuesLIN.values()[valueIndex]);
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
				// nt starts a new text block: its value becomes the question part, and the pending
				// explanation is cleared.
				if (instruction.cmd.equalsIgnoreCase("nt")) {
					valueK = instruction.value;
					valueHTML = "";
				}
				// Each at appends the previous pending text to valueK, with a space when both are
				// non-empty, and becomes the new pending text. After nt "A", at "B" and at "C",
				// valueK is "A B" and valueHTML is "C". manageClickAndColorOnSpecificWord colours
				// the two parts differently.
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
				// sk chooses which hands are face up. All are turned down first; a value of one
				// space, produced by the "||" rewrite in onCreate, turns all of them up, and the
				// letters n, s, e and w turn up those seats.
				if (instruction.cmd.equalsIgnoreCase("sk")) {
					handSouth.setFront(false);
					handEast.setFront(false);
					handWest.setFront(false);
					handNorth.setFront(false);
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
				// mb replays bids from a LIN string. '?' is skipped, and p, x and r are pass,
				// double and redouble. Any other character starts a two-character level and
				// strain, which is upper-cased. Each bid gets the current seat letter, so "1hp"
				// starting from North plays "1HN" then "PAE".
				if (instruction.cmd.equalsIgnoreCase("mb")) {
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
				// pc replays cards. Each suit letter is followed by a rank; when the next
				// character is another suit letter, or the string ends, the current player's
				// lowest unplayed card of that suit is used. If the player has none, the suit
				// letter is skipped. "SAH" plays the spade ace, then the lowest heart.
				if (instruction.cmd.equalsIgnoreCase("pc")) {
					for (int pos = 0; pos < instruction.value.length(); pos++) {
						EnumCardColorsLIN enumCardColorsLIN = EnumCardColorsLIN.getColorFromChar(instruction.value.charAt(pos));
						EnumCardValuesLIN enumCardValuesLIN;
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
						// The playing hand's z-index becomes the number of cards played plus 10,
						// so each later hand draws above earlier ones once sortChildren runs.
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
                        // The card is recorded with its player and played=false; the redraw after
                        // the replay moves it to the centre.
                        CardLIN card = new CardLIN(enumCardColorsLIN,enumCardValuesLIN);
						card.player = currentEnumPlayer;
						card.played = false;
						listCardLINJouees.add(card);
						// Every fourth card completes a trick, and pos2 is that trick's first
						// index (8 cards give 4). The winner, found with the contract's strain
						// character, plays next, and the trick is counted for East-West or
						// North-South.
						if (listCardLINJouees.size() > 0 && (listCardLINJouees.size() % 4) == 0)
                        {
							int pos2;

							pos2 = (listCardLINJouees.size() / 4 - 1) * 4;
							// When bidding ended without a stored contract, the last contract bid
							// is used.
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
							// Otherwise play passes clockwise.
							currentEnumPlayer = currentEnumPlayer.getNext();
						}
					}
				}
				// ub undoes the last n bids, with n = 1 when the value is empty. The kept bids are
				// copied, the display is cleared, the board returns to bidding if play had
				// started, and the kept bids are replayed through jouerEnchere. Any failure is
				// logged and the instruction is ignored.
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
						// Removes indexes from the end: 5 bids with n = 2 drops indexes 4 and 3.
						for (int i=size-1;i>=(size-ubNbCards);i--)
						{
							newListEncheresJouees.remove(i);
							currentEnumPlayer = currentEnumPlayer.getPrevious();
						}
						log("ub("+ubNbCards+") - apres - newListEncheresJouees:"+newListEncheresJouees.toString());
						// The replay of kept bids starts from the seat of the first kept bid (its
						// third character), or from the dealer when none remain.
						if (newListEncheresJouees.size() > 0)
							currentEnumPlayer = EnumPlayer.getPlayerFromString(Character.valueOf(newListEncheresJouees.get(0).charAt(2)).toString());
						else
							currentEnumPlayer = EnumPlayer.getPlayerFromString(Character.valueOf(dealer).toString());
						listEncheresJouees.clear();
						encheresJouees.reset();
						passeDaffile = 0;
						if (etatDuPlateau != 1) {
							contract = null;
							bidsStart.setEnabled(true);
							encheresJouees.setVisible(true);
							setEtatDuPlateau(1);
						}
						log("ub on repasse sur les enchere, currentPlayer = "+currentEnumPlayer.toString());
						// The bidding box is reset and fully shown before the replay. Each
						// replayed bid passes through addBid to setEnchere, which hides the lower
						// bids again.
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
				// up undoes the last n cards, with n = 1 when the value is not a number. The cards
				// are removed from the end and marked unplayed. The turn returns to the seat of
				// the earliest removed card, or to declarer's left when no card remains. With 6
				// cards and up 2, 4 cards remain, the player of index 4 is to play, and one trick
				// is recounted.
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
						// Index of the earliest removed card, floored at 0 when n exceeds the
						// number of cards played.
						int iLockIndex = listCardLINJouees.size() - ubNbCards;
						final CardLIN firstOfRemoved = listCardLINJouees.get(iLockIndex < 0?0:iLockIndex);
						int size = listCardLINJouees.size();
						for (int i=size-1;i>=(size-ubNbCards) && i >= 0;i--)
						{
							listCardLINJouees.remove(i).played = false;
						}
						log("-up("+ubNbCards+")"+"listCardLINJoueesSize:"+listCardLINJouees.size());
						log("-up("+ubNbCards+")"+"firstOfremoved:"+firstOfRemoved.toString());

						if (listCardLINJouees.size() > 0)
							currentEnumPlayer = firstOfRemoved.player;
						else
							currentEnumPlayer = EnumPlayer.getPlayerFromString(Character.valueOf(declarer).toString()).getNext();
						// Trick counts restart at zero, and only full groups of four are scored,
						// so 7 remaining cards give one trick.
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
				// Highlight commands: hs and ls add or remove a seat's whole suit, hc and lc
				// individual cards. The list is applied to the hands after the replay.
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
        // Hands are reset with layout when no card has been played, otherwise with
        // resetNoMiseEnForme. Their cards are then replaced by the logical hands.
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
        handEast.clearListElements();
        handWest.clearListElements();
        handSouth.clearListElements();
        handNorth.clearListElements();
        handSouth.exchangeCards(allHands.south.listCards);
        handWest.exchangeCards(allHands.west.listCards);
        handNorth.exchangeCards(allHands.north.listCards);
        handEast.exchangeCards(allHands.east.listCards);
        // Each recorded card not yet moved is marked played and moved from its seat to the centre
        // under a code of LIN rank, suit and seat, such as "XHE". getStepCardPlayed is evaluated
        // on the full list, so every card moved here receives the same trick number.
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
        // Once a card has been played under a contract, North's hand is turned face up.
        if ((contract != null) && (listCardJouees.size() > 0))
        {
            handNorth.setFront(true);
        }
        // Highlights are applied only after the hands hold their final cards.
        updateCardsHighLight();
        handEast.miseEnForme();
        handWest.miseEnForme();
        handNorth.miseEnForme();
        handSouth.miseEnForme();
        // The explanation is shown only when the step asks no bid, card or message question. Each
        // quiz view is shown only when it has options.
        displayTextBottomExplication(!bUserBid && listQuizCardAnswers.size() == 0 && listQuizMessageAnswers.size() == 0);
		displayTextBottomQuizCard(listQuizCardAnswers.size() > 0);
		displayTextBottomQuizMessage(listQuizMessageAnswers.size() > 0);
		manageClickAndColorOnSpecificWord(valueK.trim(),valueHTML.trim());
        // The replay's final seat becomes currentPlayer, and the square moves its turn arrow and
        // refreshes the score.
        char playerChar = this.currentEnumPlayer.getFBchar();
        this.currentPlayer = playerChar;
        if (square != null) {
            square.setCurrentPlayer(playerChar);
            square.updateScore();
        }

        // The quiz lists were refilled on this thread, so the adapters are notified on the UI
        // thread, as RecyclerView requires.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapterQuizCard.notifyDataSetChanged();
                mAdapterQuizMessage.notifyDataSetChanged();
            }
        });
        // Logs the elapsed milliseconds under the "temps" tag.
        Log.e("temps", String.valueOf(System.currentTimeMillis()-l));
    }

    // Plays a bid and returns the next player to bid
    private EnumPlayer jouerEnchere(final String bid, EnumPlayer joueur) {
        // Returns null before the bid display exists, so replays depend on assetsToLoad having
        // built it.
        if (encheresJouees == null)
            return null;

        // A pass increments the consecutive-pass count, and any other bid clears it.
        if (bid.startsWith("PA"))
            passeDaffile++;
        else
            passeDaffile = 0;
        // addBid also appends to listEncheresJouees and updates the bidding box.
        encheresJouees.addBid(bid, false, false);

        // A bid by North hides the lesson title.
        if (joueur.equals(EnumPlayer.ePlayerNorth)) {
            square.setCurrentLessonVisible(false);
        }

        EnumPlayer prochain = joueur.getNext();

        // Bidding ends after three consecutive passes once the bid display has more than three
        // children. South then becomes declarer, the contract is the last contract bid, West is
        // returned as next player, and the board switches to play; "1H P P P" ends the bidding
        // here. Any other bid returns the board to bidding if it had left it.
        if ((passeDaffile >= 3) && (encheresJouees.getChildCount() > 3)) {
            if (etatDuPlateau != 2) {
                prochain = EnumPlayer.ePlayerSouth.getNext();
                declarer = EnumPlayer.ePlayerSouth.getFBchar();
                contract = currentEnchere;
                bidsStart.setEnabled(false);
                bidsStart.setVisible(false);
                encheresJouees.setVisible(false);
                setEtatDuPlateau(2);
            }
        }
        else {
            if (etatDuPlateau != 1) {
                contract = null;
                bidsStart.setEnabled(true);
                encheresJouees.setVisible(true);
                setEtatDuPlateau(1);
            }
        }
        return prochain;
    }

    /**
     * Tests membership in the played list by suit and rank only (compareTo returns 0), ignoring
     * the player.
     */
    private boolean hasAlreadyPlayCard(CardLIN carte) {
        for (Iterator<CardLIN> myIter = listCardLINJouees.iterator(); myIter.hasNext(); ) {
            CardLIN c = myIter.next();
            if (c.compareTo(carte) == 0)
                return true;
        }
        return false;
    }

    /*
    ** Manages the question/explain text boxes
    */
    // Format to replace all symbols and format markers from the Lin text to displayable symbols and styles
    public Spannable formatString(String string) {
        String strCorrect = string;

        // replace @2 by nothing
        strCorrect = strCorrect.replaceAll("@2", "");
        strCorrect = strCorrect.replaceAll("^$6", "");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(strCorrect);
        // Upper- and lower-case markers map by array position to the same four drawables.
        String tabCaracteresASubstitues[] = {"@h", "@c", "@d", "@s", "@H", "@C", "@D", "@S"};
        int tabIntDrawableAafficherAlaPlaceDuCaractere[] = {R.drawable.h, R.drawable.c, R.drawable.d, R.drawable.s, R.drawable.h, R.drawable.c, R.drawable.d, R.drawable.s};

        // Handle images and replacements
        for (int j = 0; j < tabCaracteresASubstitues.length; j++) {
            String caractere = tabCaracteresASubstitues[j];
            // Finds every occurrence; each search resumes one character after the previous match.
            int indexOfStringFound = strCorrect.indexOf(tabCaracteresASubstitues[j]);
           while (indexOfStringFound >= 0) {
                // A bitmap is decoded and scaled to 20 dp for each occurrence.
                int dim20dp = Float.valueOf(getResources().getDimension(R.dimen.dp20)).intValue();
                Bitmap b = BitmapFactory.decodeResource(getResources(), tabIntDrawableAafficherAlaPlaceDuCaractere[j]);
                Bitmap out = Bitmap.createScaledBitmap(b, dim20dp, dim20dp, true);
                // The two-character marker stays in the text under the image span, so lengths and
                // later positions are unchanged.
                spannableString.setSpan(new ImageSpan(getApplicationContext(), out), indexOfStringFound, indexOfStringFound + tabCaracteresASubstitues[j].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                indexOfStringFound = strCorrect.indexOf(caractere, indexOfStringFound+1);
            }
        }

    // Manages bold accross
        int start = strCorrect.indexOf("^*b");
        // "a ^*bX^*N b" becomes "a X b" with X bold: start is 2, the three marker characters are
        // deleted, the end marker is then found at 3 and deleted too, and the span covers 2 to 3.
        // Deleting from the builder shifts the earlier image spans along with the text.
        while (start >= 0) {
            strCorrect = strCorrect.replaceFirst("\\^\\*b", "");
            // the 3 takes care of the ^*b
            spannableString.delete(start, start + 3);
            // The end marker is searched for only after the run start.
            int stop = strCorrect.indexOf("^*N", start);
            if (stop >= 0) {
                // The "^*N" at stop is cut out of strCorrect, matching the delete below.
                strCorrect = strCorrect.substring(0, stop) + strCorrect.substring(stop + 3);
                // the 3 takes care of the ^*N
                spannableString.delete(stop, stop + 3);
            } else {
                // if no end of bold is found, put it up to the end of the string
                stop = strCorrect.length();
            }
            spannableString.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, stop, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The next run is searched after the current start, in the already shortened string.
            start = strCorrect.indexOf("^*b", start + 1);
        }
        // same with ^*B
        start = strCorrect.indexOf("^*B");
        // Same handling for the capital bold marker.
        while (start >= 0) {
            strCorrect = strCorrect.replaceFirst("\\^\\*B", "");
            // the 3 takes care of the ^*B
            spannableString.delete(start, start + 3);
            int stop = strCorrect.indexOf("^*N", start);
            if (stop >= 0) {
                strCorrect = strCorrect.substring(0, stop) + strCorrect.substring(stop + 3);
                // the 3 takes care of the ^*N
                spannableString.delete(stop, stop + 3);
            } else {
                // if no end of bold is found, put it up to the end of the string
                stop = strCorrect.length();
            }
            spannableString.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, stop, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            start = strCorrect.indexOf("^*B", start + 1);
        }

        // Manages italics, starting with ^*I
        start = strCorrect.indexOf("^*I");
        // Italic runs follow the bold pattern, first for ^*I, then for ^*i.
        while (start >= 0) {
            strCorrect = strCorrect.replaceFirst("\\^\\*I", "");
            spannableString.delete(start, start + 3);
            int stop = strCorrect.indexOf("^*N", start);
            if (stop >= 0) {
                strCorrect = strCorrect.substring(0, stop) + strCorrect.substring(stop + 3);
                spannableString.delete(stop, stop + 3);
            } else {
                stop = strCorrect.length();
            }
            spannableString.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.ITALIC), start, stop, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            start = strCorrect.indexOf("^*I", start + 1);
        }
        start = strCorrect.indexOf("^*i");
        while (start >= 0) {
            strCorrect = strCorrect.replaceFirst("\\^\\*i", "");
            spannableString.delete(start, start + 3);
            int stop = strCorrect.indexOf("^*N", start);
            if (stop >= 0) {
                strCorrect = strCorrect.substring(0, stop) + strCorrect.substring(stop + 3);
                spannableString.delete(stop, stop + 3);
            } else {
                stop = strCorrect.length();
            }
            spannableString.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.ITALIC), start, stop, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            start = strCorrect.indexOf("^*i", start + 1);
        }

        return spannableString;
    }
    // Update the bottom text boxes
    // ----------------------------
    private void updateTextBottomQuestion(final Spannable message) {
        // The view update is posted to the UI thread because callers such as the arrow touch
        // handlers run on the engine's update thread.
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBottomQuestion.setText(message);
            }
        });
    }

    private void updateTextBottomQuizCard(final Spannable message) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBottomQuizCard.setText(message);
            }
        });
    }

    private void updateTextBottomQuizMessage(final Spannable message) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textBottomQuizMessage.setText(message);
            }
        });
    }

    // managment of colorisation of specific words (words contained into our lexicon)
    private void manageClickAndColorOnSpecificWord(final String question, final String explication) {
        // Builds the explanation view's text. The question and explanation are joined with a space
        // and formatted. Every lexicon entry with a key found as a whole word becomes a clickable
        // span that opens its definition, and colours then separate the question from the
        // explanation. Runs on the UI thread because it touches the TextView.
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //step 1 get question + explication
                String allText;
                if (question.length() == 0)
                    allText = explication;
                else
                    allText = question.trim() + " " + explication;
                //step 2 create Spannable
                SpannableString spannableString = new SpannableString(formatString(allText));
                Map<Lexique, int[]> map = new HashMap<>();
                //step3 search all lexicon word in this Spannable
                for (Lexique lexique : mLexiqueList) {
                    for (String key : lexique.getKeyList()) {
                        // Keys are lower-cased and wrapped in \b word boundaries, and the text is
                        // lower-cased too, so matching ignores case. Only a key's first match is
                        // linked, and when several keys of one entry match, the map keeps the last
                        // key's position.
                        Pattern p = Pattern.compile("\\b" + key.toLowerCase() + "\\b");
                        Matcher m = p.matcher(spannableString.toString().toLowerCase());
                        if (m.find()) {
                            map.put(lexique, new int[]{m.toMatchResult().start(), m.toMatchResult().end()});
                        }
                    }
                }
                //step 4 : define for each lexicon word with ClickableSpan
                for (final Map.Entry<Lexique, int[]> entry : map.entrySet()) {
                    // The span underlines the word and drops any shadow. A tap opens the lexicon
                    // dialog with the entry's keys and description.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View textView) {
                            showTextDefinition(entry.getKey().keyList(),entry.getKey().getDesc());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {// override updateDrawState
                            ds.setUnderlineText(true); // set to false to remove underline
                            ds.clearShadowLayer();
                        }
                    };
                    spannableString.setSpan(clickableSpan, entry.getValue()[0], entry.getValue()[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                //step 5 : set the color for question / explication (question = Gray, explication = inverted text color)
                String questionFormat = formatString(question).toString();
                String explicationFormat = formatString(explication).toString();
                // With an explanation, the question part is grey and the explanation uses the
                // inverted text colour, starting after the formatted question's length. Without
                // one, the whole text uses the inverted colour.
                if (explication.length() > 0) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, question.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.textcolor_invert)), questionFormat.length(),questionFormat.length()+ explicationFormat.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    //affichage uniquement de la notion
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.textcolor_invert)), 0, questionFormat.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // reset text scrolling
                if(textBottomExplication.getText().length()>spannableString.length())
                    textBottomExplication.scrollTo(0,0);
                // apply spannableStrng to TextView
                textBottomExplication.setText(spannableString);
                // LinkMovementMethod replaces the scrolling method set in onCreate so the
                // clickable spans receive taps; it also scrolls.
                textBottomExplication.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    // method to show word definitions
    private void showTextDefinition(String keyList, String description)
    {
        // Shows the lexicon entry in a dialog fragment and keeps a reference in mDialogFragment.
        mDialogFragment = LinLexiqueDialogFragment.newInstance(0,keyList,description);
        mDialogFragment.show(getSupportFragmentManager(),null);
    }
    /*
    ** Calls to display / undisplay bottom text boxes
    */
    private void displayTextBottomQuestion(final boolean aff) {
        // Visibility changes are posted to the UI thread. GONE removes the view from layout, so
        // the other bottom views take its space.
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aff)
                    textBottomQuestion.setVisibility(View.VISIBLE);
                else
                    textBottomQuestion.setVisibility(View.GONE);
            }
        });
    }

    private void displayTextBottomExplication(final boolean aff) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aff)
                    textBottomExplication.setVisibility(View.VISIBLE);
                else
                    textBottomExplication.setVisibility(View.GONE);
            }
        });
    }

    private void displayTextBottomQuizCard(final boolean aff) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aff)
                    textBottomQuizCard.setVisibility(View.VISIBLE);
                else
                    textBottomQuizCard.setVisibility(View.GONE);
            }
        });
    }

    private void displayTextBottomQuizMessage(final boolean aff) {
        GameActivityLIN.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aff)
                    textBottomQuizMessage.setVisibility(View.VISIBLE);
                else
                    textBottomQuizMessage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The 52 cards ordered clubs to spades and 2 to ace. makeDeal uses it to hand every card not
     * listed in the deal to the seat whose field was empty.
     */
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

    /**
     * Sets up the views and quiz lists, then reads the LIN asset, selects this deal's
     * instructions, splits them into steps and builds the opening deal, storing dealer, encrypted
     * distribution and vulnerability on tableTournament's deal. The last block copies them into
     * fields, picks the starting step from the intent and loads the lexicon. A failure while
     * reading or parsing is logged, and the activity carries on with whatever was built.
     */
    @Override
    public void onCreate(Bundle savedBundle) {

        super.onCreate(savedBundle);

        // The camera is made square on its smaller side, then 150 units are added to the height:
        // 720×1280 becomes 720×720, then 720×870.
        if (CAMERA_WIDTH < CAMERA_HEIGHT) {
            CAMERA_HEIGHT = CAMERA_WIDTH;
        } else {
            CAMERA_WIDTH = CAMERA_HEIGHT;
        }
        CAMERA_WIDTH = CAMERA_WIDTH;
        CAMERA_HEIGHT = CAMERA_HEIGHT+150;
        // The quit button simply finishes the activity; introBtn opens the chapter's introduction
        // deal.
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
        // The explanation scrolls vertically until manageClickAndColorOnSpecificWord switches it
        // to LinkMovementMethod.
        textBottomExplication.setMovementMethod(new ScrollingMovementMethod());

        mRecyclerViewQuizCard = (RecyclerView)findViewById(R.id.game_lin_quizcard_recyclerView);
        LinearLayoutManager layoutManagerQuizCard = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewQuizCard.setLayoutManager(layoutManagerQuizCard);
        // The adapters receive the answer lists themselves, so these lists are never reassigned
        // later.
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
        // Empty deal, table and tournament objects, so later reads of their fields find objects;
        // tournament.categoryID keeps the class default.
        tableTournament.currentDeal = new GameDeal();
        tableTournament.table = new TableGame();
        tableTournament.tournament = new Tournament();


        // Tablets get a fixed 120 dp question zone.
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
            // The deal descriptor is read before updateIntroBtn, which looks up the chapter's
            // introduction deal through it.
            donneCourante = (LINdonne) getIntent().getSerializableExtra("linDonne");
            updateIntroBtn();
            String urlStr = donneCourante.getLinPathFromLinDonne(getApplicationContext());
            String donneKey = donneCourante.key;
            linPrefKey = donneCourante.getPreferenceKey();
            // The completion flag is created as false the first time this deal is opened; apply
            // writes it asynchronously.
            if (!sharedPreferences.contains(linPrefKey)) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(linPrefKey, false);
                editor.apply();
            }

            is = getAssets().open(urlStr);

            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            String line;

            StringBuffer buffer = new StringBuffer();
            // Blank lines are skipped, carriage returns removed and lines joined without a
            // separator. "||" becomes "| |", so an empty value becomes a single space, which the
            // sk command treats as "show all hands".
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0) {
                    continue;
                }
                line = line.replace("\r", "");
                line = line.replace("||", "| |");
                buffer.append(line);
            }
            // The whole file is split on '|' into alternating command and value tokens.
            String[] lsplitLine = buffer.toString().split("\\|");
            List<String> listLin = new ArrayList<String>();
            for (String s : lsplitLine) {
            }
            Collections.addAll(listLin, lsplitLine);

            // keep only the instructions between the "qx" of this deal and the next "qx"
            boolean bDonne = false;
            // Tokens are read in pairs. Capture starts at a "qx" whose value contains the deal key
            // and stops at the next "qx", which is not captured and whose first comma field
            // becomes nextChapter. In "qx|k1|pg| |qx|k2,x|", deal k1 keeps its qx and pg, and
            // nextChapter is "k2".
            for (int i = 0; i < listLin.size(); i += 2) {
                Instruction inst = new Instruction(listLin.get(i), listLin.get(i + 1));
                if (bDonne && inst.cmd.contains("qx")) {
                    String[] split = inst.value.split(",");
                    nextChapter = split[0];
                    bDonne = false;
                }
                if (inst.value.contains(donneKey) && inst.cmd.contains("qx")){
                    bDonne = true;
                }
                if (bDonne) {
                    lIntructs.add(inst);
                }
            }

            // Each "pg" or "lb" closes the step it belongs to; anything after the last one is kept
            // in no step.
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

            // The deal's first md supplies the dealer digit and the hands. getInstrWithCmd returns
            // an empty-valued instruction when there is no md.
            Instruction mdInfo = getInstrWithCmd("md");
            if ((mdInfo != null) && (mdInfo.value !=null)) {
                EnumPlayer mdPlayer = EnumPlayer.getPlayerForChar(mdInfo.value.charAt(0));
                tableTournament.currentDeal.dealer = mdPlayer.getStringForPlayer();
                currentPlayer = mdPlayer.getFBchar();
                makeDeal(mdInfo.value.substring(1).split(","));
            }
            // Builds the 52-letter distribution, suits clubs to spades and ranks 2 to ace, with S
            // for a card no other seat holds. It is stored encrypted on the deal and decrypted
            // below into the distribution field.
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
            tableTournament.currentDeal.distribution = SimpleCrypto.crypt(distrib, Utils.getPASSWORD_DEAL());
            Instruction svInfo =  getInstrWithCmd("sv");
            if ((svInfo != null) && (svInfo.value !=null)) {
                // The sv value is upper-cased; "B" is stored as "A", "0" as "L", and any other
                // value as it is. Only its first character is used below.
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
            // Any failure while reading or parsing is logged; the streams are still closed in
            // finally.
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
        if ((tableTournament != null)
                && (tableTournament.currentDeal != null)
                && (tableTournament.table != null)
                && (tableTournament.tournament != null))
        {
            // The deal's contract is copied only when non-empty, and that also puts the board into
            // play. The dealer defaults to 'N' and the vulnerability to 'L' unless the parsed
            // values replace them.
            this.tableID = tableTournament.table.tableID;
            if ((tableTournament.currentDeal.contract != null) && (!  "".equalsIgnoreCase(tableTournament.currentDeal.contract))) {
                this.contract = tableTournament.currentDeal.contract;
                if ((tableTournament.currentDeal.declarer != null) && (tableTournament.currentDeal.declarer.trim().length() > 0)) {
                    this.declarer = tableTournament.currentDeal.declarer.charAt(0);
                }
                this.etatDuPlateau = 2;
            }
            this.dealer = 'N';
            if ((tableTournament.currentDeal.dealer != null && !tableTournament.currentDeal.dealer.isEmpty())) {
                this.dealer = tableTournament.currentDeal.dealer.charAt(0);
            }
            // The distribution encrypted above is decrypted back into the field that assetsToLoad
            // reads letter by letter.
            this.distribution = SimpleCrypto.decrypt(tableTournament.currentDeal.distribution, Utils.getPASSWORD_DEAL());
            this.vulnerability = 'L';
            if ((tableTournament.currentDeal.vulnerability != null && !tableTournament.currentDeal.vulnerability.isEmpty())) {
                this.vulnerability = tableTournament.currentDeal.vulnerability.charAt(0);
            }
            if ((tableTournament.currentDeal.currentPlayer != null) && (tableTournament.currentDeal.currentPlayer.length() > 0)) {
                this.currentPlayer = tableTournament.currentDeal.currentPlayer.charAt(0);
            }
            // A non-zero "linDonneStep" extra starts the lesson at that step and sets the progress
            // gauge to that step out of size−1.
            int step = getIntent().getIntExtra("linDonneStep", 0);
            if (step!=0) {
                this.GAME_STEP = step;
                gauge.setWidth((float) step, listStep.size() - 1.0F);
            }
            // The lexicon is loaded before the first replay links words, and the splash is then
            // hidden.
            loadLexique();
            splashOFF();
        } else {
            Toast.makeText(getApplicationContext(), this.getString(R.string.errorHasOccured), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
    }

    /**
     * Reads the raw lexicon file and takes every double-quoted string, allowing backslash-escaped
     * characters inside and skipping quotes preceded by an odd number of backslashes. Each string
     * is split at its first '=' into comma-separated keys and a description, so "trump,trumps=..."
     * gives the keys trump and trumps.
     */
    private void loadLexique(){
        String text = FileUtils.getStringForFile(getResources().openRawResource(R.raw.lexique));
        Pattern regex = Pattern.compile("(?s)(?<!\\\\)((?:\\\\{2})*)\"([^\"\\\\]*(?:\\\\.[^\"\\\\]*)*)\"");
        Matcher regexMatcher = regex.matcher(text);
        while (regexMatcher.find()) {
            String[] res = regexMatcher.group(2).split("=", 2);
            ArrayList<String> mots = new ArrayList<>();
            mots.addAll(Arrays.asList(res[0].split(",")));
            mLexiqueList.add(new Lexique(mots, res[1]));
        }
    }

    /**
     * Fills the logical hands from LIN hand fields ordered South, West, North, East. With three
     * fields, East receives every card not listed. Otherwise missing fields are padded to four,
     * and the seat whose field is empty receives the unlisted cards; when several are empty the
     * last one in that order gets them, and with all four given it is East.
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
            HandLIN handWithoutCard = allHands.east;
            // Fewer than three fields are padded with empty hands up to four.
            if (t_cards.length < 4) {
                String[] padded = {"", "", "", ""};
                System.arraycopy(t_cards, 0, padded, 0, t_cards.length);
                t_cards = padded;
            }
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
     * The value holds pairs of seat letter and suit letter, so "NSEH" adds North's spades and
     * East's hearts as held by the drawn hands. An unknown seat letter means South.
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
     * Suit letters set the suit for the ranks after them, and each card is added as rank then
     * suit: "SAKHQ" adds "AS", "KS" and "QH". Ranks before any suit letter are ignored, and tens
     * are written "T".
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
                    String newCard = card.getCardFunBridge() + color.getColorFB();
                    highlightedCards.add(newCard);
                }
            }
        }
    }

    /**
     * Takes the same pairs as hightLightForColor and removes every listed card of that seat's
     * suit.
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

    /**
     * Parses like hightLightForCard; remove drops one occurrence of each code.
     */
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
                    highlightedCards.remove(newCard);
                }
            }
        }
    }

    /**
     * Every drawn hand receives the same list and applies the entries that match its cards.
     */
    private void updateCardsHighLight() {
        handNorth.updateHighLight(highlightedCards);
        handWest.updateHighLight(highlightedCards);
        handSouth.updateHighLight(highlightedCards);
        handEast.updateHighLight(highlightedCards);
    }


    /**
     * Loads textures and fonts and builds the scene objects before onAssetsLoaded attaches them.
     * Order matters: bid tiles must exist before Bids, whose constructor lays them out; fonts and
     * the arrow texture before Square; and Square before EncheresJouees, whose constructor
     * positions bids against the square. Texture sizes are divided by iGeneralScale, so a 64 px
     * atlas becomes 32 at scale 2.
     */
    @Override
    protected void assetsToLoad() {
		String cardGame;
		int cardWidth, cardHeight;
		TextureRegion cardTexture;

		//CREATION DU BACKGROUND
		if(generalScale == 1) {
			// Assets come from gfx/low/ when generalScale is not 1.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		}
		else {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/low/");
		}
		int tailleTexture = 64/ iGeneralScale;
		BitmapTextureAtlas mTextureTrait = new BitmapTextureAtlas( getTextureManager(), tailleTexture, tailleTexture, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas mTextureCercle = new BitmapTextureAtlas( getTextureManager(), tailleTexture, tailleTexture, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// A blank image the size of the atlas is drawn at the origin before the real image is
		// drawn at the same place.
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCercle, this, "blank-64-64.png", 0, 0);

		BitmapTextureAtlas mainAtlas = new BitmapTextureAtlas( getTextureManager(), 512/ iGeneralScale,512/ iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainAtlas, this, "blank-512-512.png", 0, 0);
		mMainTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainAtlas, this, "main.png", 0, 0);
		mainAtlas.load();

		mainSprite = new Sprite(0, 0, mMainTextureRegion, getVertexBufferObjectManager());
		mainSprite.setScaleCenter(0, 0);
		mainSprite.setScale(0.2f);

		BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureTrait, this, "blank-64-64.png", 0, 0);
		mFlecheTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureTrait, this, "trait.png", 0, 0);

		mTextureTrait.load();

		BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCercle, this, "fleche_reverted.png", 0, 0);
		mTextureCercle.load();

		//CREATION DU FONT
		BitmapTextureAtlas textureFontMedium =  new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureFontMedium, this, "blank-policies.png", 0, 0);
		BitmapTextureAtlas textureFontMediumBold =  new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureFontMediumBold, this, "blank-policies.png", 0, 0);
		BitmapTextureAtlas textureFontHuge =  new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureFontHuge, this, "blank-policies.png", 0, 0);

		// Full scale uses sizes 30, 30 and 22; otherwise they are multiplied by
		// generalScaleDiviser and truncated, so 0.5 gives 15, 15 and 11.
		if(generalScale == 1) {
			this.textFontMedium = new Font(this.getFontManager(), textureFontMedium, Typeface.createFromAsset(getAssets(), "fonts/NexaRegular.otf"), 30, true, -1);
			this.textFontMediumBold = new Font(this.getFontManager(), textureFontMediumBold, Typeface.createFromAsset(getAssets(), "fonts/NexaXBold.otf"), 30, true, -1);
			this.textFontCurrentLesson = new Font(this.getFontManager(), textureFontHuge, Typeface.createFromAsset(getAssets(), "fonts/NexaRegular.otf"), 22, true, -1);
		}
		else {
			this.textFontMedium = new Font(this.getFontManager(), textureFontMedium, Typeface.createFromAsset(getAssets(), "fonts/NexaRegular.otf"), Float.valueOf(30*generalScaleDiviser).intValue(), true, -1);
			this.textFontMediumBold = new Font(this.getFontManager(), textureFontMediumBold, Typeface.createFromAsset(getAssets(), "fonts/NexaXBold.otf"), Float.valueOf(30*generalScaleDiviser).intValue(), true, -1);
			this.textFontCurrentLesson = new Font(this.getFontManager(), textureFontHuge, Typeface.createFromAsset(getAssets(), "fonts/NexaRegular.otf"), Float.valueOf(22*generalScaleDiviser).intValue(), true, -1);
		}


		textureFontMedium.load();
		textureFontMediumBold.load();
		textureFontHuge.load();
		// The font textures are loaded, then the fonts are registered with the engine's font
		// manager.
		mEngine.getFontManager().loadFonts(this.textFontMedium, this.textFontMediumBold, this.textFontCurrentLesson);

		//CREATION DES TEXTURES DES ENCHERES
		AssetManager mgr = getResources().getAssets();

		BuildableBitmapTextureAtlas mTextureBIDSgeneral = new BuildableBitmapTextureAtlas(getTextureManager(), 1024/ iGeneralScale, 2048/ iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		try {
			// Every image in the bidscadre asset folder becomes a tile, packed with border spacing
			// 0, source spacing 1 and padding 1.
			tiledTextureRegionBidsgeneral = BitmapTextureAtlasTextureRegionFactory.createTiledFromAssetDirectory(
					mTextureBIDSgeneral, mgr, "bidscadre");
			mTextureBIDSgeneral.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,1,1));
			mTextureBIDSgeneral.load();
		} catch (Exception e) {
			/*
			 * Loading failed: disable HD for the next launch.
			 */
			SharedPreferences sharedpreferences = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putBoolean("enableHD", false);
			editor.commit();
			toast("an error occured, please contact the support team");
			toast("error for the bids");

			e.printStackTrace();
		}
		// A missing bid region also turns HD off for the next launch, even when no exception was
		// thrown.
		if(tiledTextureRegionBidsgeneral==null) {
			SharedPreferences sharedpreferences = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putBoolean("enableHD", false);
			editor.commit();
		}

		// Bidding box with capacity 200 and alpha 1, which keeps it fully opaque and lets contains
		// and onAreaTouched accept touches.
		bidsStart = new Bids(mTextureBIDSgeneral, 200, 1.0f, getVertexBufferObjectManager());
		bidsStart.setVisible(false);

		mTextureCardsGlobal = new BitmapTextureAtlas(getTextureManager(), 2048/ iGeneralScale, 2048/ iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// On HD devices a blank 2048 image is first placed at the origin of the card atlas.
		if(Utils.isHD(getApplicationContext())) {
			try {
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, this, "blank-2048-2048.png", 0, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			// Tiles are 212×330, halved at scale 2, laid out nine per row: texture number 10 goes
			// at column 1, row 1, that is (212, 330). Nine columns use 1908 of 2048 and six rows
			// use 1980, so up to 54 textures fit.
			cardHeight = 330/ iGeneralScale;
			cardWidth = 212/ iGeneralScale;
			/*
			 * Load card assets : only the card corresponding to active card game will be loaded.
			 */
			int index = 0;
			try{
				// The deck preference defaults to "us"; a stored value of the wrong type is reset
				// to "us".
				cardGame = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("cardGame", "us");
			} catch(ClassCastException e) {
				//The stored value has the wrong type : reset it to the default card game
				e.printStackTrace();
				getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putString("cardGame", "us").commit();
				cardGame = "us";
			}
			String cardDecksName;
			// The folder is FR or US from the prefix and 4C or 2C from the suffix, so "fr4c"
			// selects FR/4C. Files must contain the matching pattern, with "@2x" at full scale.
			if(cardGame.startsWith("fr")) cardDecksName = "FR";
			else cardDecksName = "US";
			String cardGameType, cardPattern;
			if(cardGame.endsWith("4c")) {
				cardGameType = "4C";
				cardPattern = (generalScale == 1) ? "4c@2x.png" : "4c.png";
			}
			else {
				cardGameType = "2C";
				cardPattern = (generalScale == 1) ? "2c@2x.png" : "2c.png";
			}
			String cardDir = cardDecksName+"/"+cardGameType;

			String[] cardsCollection = mgr.list("gfx/"+cardDir);
			if(cardsCollection!=null) {
				int tiledIndex;
				for(int i=0;i<cardsCollection.length;i++) {
					if (cardsCollection[i].contains(cardPattern)) {
						tiledIndex = com.seldalin.funbridge.utils.Utils.getTiledIndexCARD(cardsCollection[i]);
						cardTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, this, cardDir+"/"+cardsCollection[i], (index % 9) * cardWidth, (index / 9) * cardHeight);
						listTTRCards.put(tiledIndex, cardTexture);
						index ++;
					}
				}
			}

            /*
             * Load the card back assets
             */
			String CARD_RES = (generalScale == 1) ? "" : "/low";
			String[] backCollection = mgr.list("gfx"+CARD_RES);
			if(backCollection!=null) {
				for(int i=0;i<backCollection.length;i++) {
					// cardBackIndex is 0-based, so index 0 selects back-1.png. The back is stored
					// under the running count, which places it after the faces.
					int cardBackNum = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("cardBackIndex",0) + 1;
					if(backCollection[i].contains("back-"+cardBackNum+".png")) {
						cardTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, this, backCollection[i], (index%9)*cardWidth, (index/9)*cardHeight);
						listTTRCards.put(index, cardTexture);
						index++;
					}
				}

			}

			// SparseArray.valueAt walks keys in ascending order, so tile order in the region
			// follows the keys.
			List<TextureRegion> arrayTTR = new ArrayList<TextureRegion>(listTTRCards.size());
			for(int j = 0; j < listTTRCards.size(); j++) {
				arrayTTR.add(listTTRCards.valueAt(j));
			}
			tiledRegionCardsGlobal = new TiledTextureRegion(mTextureCardsGlobal, arrayTTR.toArray(new TextureRegion[arrayTTR.size()]));
			mTextureCardsGlobal.load();

		} catch (Exception e) {
			/*
			 * Loading failed: disable HD for the next launch.
			 */
			SharedPreferences sharedpreferences = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putBoolean("enableHD", false);
			editor.commit();
			toast("an error occured, please contact the support team");
			toast("error for the cards");

			e.printStackTrace();
		}
		// Seat indexes match EnumPlayer.getIntForPlayer: South 2, North 0, East 1, West 3. All
		// hands share the card atlas.
		handSouth = new com.seldalin.funbridge.game.andenginebased.HandLIN(mTextureCardsGlobal, 150, 2, CAMERA_WIDTH, CAMERA_HEIGHT,1, this, this.mEngine.getVertexBufferObjectManager(),orientation);
		handSouth.setVisible(true);

		handNorth = new com.seldalin.funbridge.game.andenginebased.HandLIN(mTextureCardsGlobal, 150, 0, CAMERA_WIDTH, CAMERA_HEIGHT,1, this, this.mEngine.getVertexBufferObjectManager(),orientation);
		handNorth.setVisible(true);
		handNorth.setFront(false);

		handEast = new com.seldalin.funbridge.game.andenginebased.HandLIN(mTextureCardsGlobal, 150, 1, CAMERA_WIDTH, CAMERA_HEIGHT,1, this, this.mEngine.getVertexBufferObjectManager(),orientation);
		handEast.setVisible(true);
		handEast.setFront(false);

		handWest = new com.seldalin.funbridge.game.andenginebased.HandLIN(mTextureCardsGlobal, 150, 3, CAMERA_WIDTH, CAMERA_HEIGHT,1, this, this.mEngine.getVertexBufferObjectManager(),orientation);
		handWest.setVisible(true);
		handWest.setFront(false);

		//Modification des z-index pour la superposition des cartes
		handSouth.setZIndex( 24 );
		// South draws over North, North over East and West, and handPlayed at 25 over all hands.
		handNorth.setZIndex( 23 );
		handEast.setZIndex( 21 );
		handWest.setZIndex( 21 );

		handPlayed = new com.seldalin.funbridge.game.andenginebased.HandLIN(mTextureCardsGlobal, 100, 4, CAMERA_WIDTH, CAMERA_HEIGHT,0, this, this.mEngine.getVertexBufferObjectManager(),orientation);
		handPlayed.setZIndex(25);

		// One card sprite per distribution letter. North, East and West are face down, with East
		// rotated −90° and West 90°; South is face up. Any failure, such as a missing distribution
		// string, shows toasts and finishes the activity.
		for(int i = 0; i < 52 ; i++) {
			try {

				char player = switchCurrentPlayerServer2CurrentPlayerTable( distribution.charAt( i ));
				AndEngineCard card;

				switch(player){
					case 'N' :
						card = new AndEngineCard( Utils.getStringFromPosition( i ), tiledRegionCardsGlobal.deepCopy(), true, 0, this.mEngine.getVertexBufferObjectManager());
						card.setFront( false );
						handNorth.attachChild(card);
						break;

					case 'E' :
						card = new AndEngineCard( Utils.getStringFromPosition( i ), tiledRegionCardsGlobal.deepCopy(), true, 1, this.mEngine.getVertexBufferObjectManager());
						card.setFront(false);
						card.setRotation(-90);
						handEast.attachChild(card);
						break;

					case 'S' :
						card = new AndEngineCard( Utils.getStringFromPosition( i ), tiledRegionCardsGlobal.deepCopy(), true, 2, this.mEngine.getVertexBufferObjectManager());
						card.setPosition((CAMERA_WIDTH * 0.5f),(CAMERA_HEIGHT*0.5f));
						card.setFront(true);
						handSouth.attachChild(card);
						break;

					case 'W' :
						card = new AndEngineCard( Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 3, this.mEngine.getVertexBufferObjectManager());
						card.setFront(false);
						card.setRotation(90);
						handWest.attachChild(card);
						break;
				}

			} catch(Exception e) {
				toast("an error occured, please contact the support team");
				toast("error for the hands");

				e.printStackTrace();
				finish();
				break;
			}
		}
		// Square is built here because its constructor needs the fonts, the arrow texture, the
		// deal descriptor and the deal's vulnerability.
		square = new Square();


		encheresJouees = new EncheresJouees(mTextureBIDSgeneral, this.mEngine.getVertexBufferObjectManager());
		// A bid list already stored on the deal is displayed, with the flag set for its last three
		// bids.
		if(tableTournament.currentDeal.bidList!=null && tableTournament.currentDeal.bidList.length()>0) {
			String[] listBid = tableTournament.currentDeal.bidList.split("-");
			for(int i=0;i<listBid.length;i++) {
				encheresJouees.addBid(listBid[i], false, i > (listBid.length-4) );
			}
		}

		BitmapTextureAtlas mTextureArrow = new BitmapTextureAtlas( getTextureManager(), 256/ iGeneralScale,256/ iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureArrow, this, "blank-256-256.png", 0, 0);

		mArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureArrow, this, "view_arrow.png", 0, 0);
		mTextureArrow.load();
		BitmapTextureAtlas mTextureArrowEnd = new BitmapTextureAtlas( getTextureManager(), 256/ iGeneralScale,256/ iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mArrowEndTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureArrowEnd, this, "view_nextdeal.png", 0, 0);
		mTextureArrowEnd.load();
		//BOUTONS FLECHES
		arrowLeft  = new SpriteMenuItem(0, mArrowTextureRegion.deepCopy(), this.mEngine.getVertexBufferObjectManager()) {
			// The hidden arrow stays registered as a touch area, so the isVisible check makes taps
			// at step 0 do nothing. Each tap moves back one step, replays and updates the gauge.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp() && isVisible()) {
					GAME_STEP --;
					updateCurrentStep();
					gauge.setWidth((float) GAME_STEP, listStep.size()-1.0f);
				}
				return true;
			}

		};
		arrowLeft.setFlippedHorizontal(true);
		arrowLeft.setScale(0.5f);
		arrowLeft.setVisible(false);
		arrowRight  = new SpriteMenuItem(0, mArrowTextureRegion.deepCopy(), this.mEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()) {
					// On the last step the arrow reports progression, then opens the next chapter
					// in a new instance of this activity when nextChapter contains "kap", copying
					// SBx and chapter; otherwise it just finishes. On any other step it moves
					// forward one step.
					if(GAME_STEP>=listStep.size()-1) {
						splashON();
						setLearningProgression(donneCourante);

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(nextChapter != null && nextChapter.contains("kap")) {
									Intent i = new Intent(GameActivityLIN.this, GameActivityLIN.class);
									LINdonne linToSend = new LINdonne();
									linToSend.key = nextChapter;
									linToSend.SBx = donneCourante.SBx;
									linToSend.chapter = donneCourante.chapter;
									i.putExtra("linDonne", linToSend);
									finish();
									startActivity(i);
								}
								else {
									finish();
								}
							}
						});
					}
					else {
						GAME_STEP ++;
						updateCurrentStep();
						gauge.setWidth((float) GAME_STEP, listStep.size()-1.0f);
					}
				}
				return true;
			}

		};
		arrowEnd = new SpriteMenuItem(0, mArrowEndTextureRegion.deepCopy(), this.mEngine.getVertexBufferObjectManager());
		arrowRight.setScale(0.5f);
		arrowEnd.setScale(0.5f);

		// Captions are drawn at 0.7 scale; nextDeal is centred, word-wrapped and starts hidden.
		this.previous = new Text(0, 0, textFontMedium, getString(R.string.previous), this.mEngine.getVertexBufferObjectManager());
		previous.setColor(Constants.WHITE);
		previous.setScale(0.7f);
		this.next = new Text(0, 0, textFontMedium, getString(R.string.next), this.mEngine.getVertexBufferObjectManager());
		next.setColor(Constants.WHITE);
		next.setScale(0.7f);
		this.nextDeal = new Text(0, 0, textFontMedium, getString(R.string.NextDeal), new TextOptions(HorizontalAlign.CENTER), this.mEngine.getVertexBufferObjectManager());
		nextDeal.setColor(Constants.WHITE);
		nextDeal.setScale(0.7f);
		nextDeal.setAutoWrap(AutoWrap.WORDS);
		nextDeal.setVisible(false);

		// Phones keep the captions hidden; updateCurrentStep shows them on tablets only.
		if(!isTablette()) {
			next.setVisible(false);
			previous.setVisible(false);
		}
    }

	// --------------------------------------------------------
	// HANDLING REQUEST RESPONSE / CALLBACK
	// --------------------------------------------------------

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Changing the card back or deck reloads the card textures. Toggling playerBlink re-runs
		// setCurrentPlayer, so the arrow's blinking follows the new value.
		if (key != null && key.equalsIgnoreCase("cardBackIndex")) {
			changeCardsFront();
		} else if (key != null && key.equalsIgnoreCase("cardGame")) {
			changeCardsFront();
		} else if (key != null && key.equalsIgnoreCase("playerBlink"))
			square.setCurrentPlayer(currentPlayer);
	}

	/**
	 * Rewrites the card images into the same atlas slots on the engine update thread, using the
	 * same folder, file pattern and nine-per-row layout as assetsToLoad, and replaces listTTRCards
	 * entries key by key. Duration 0 is Toast.LENGTH_SHORT.
	 */
	private void changeCardsFront() {
		Toast.makeText(this, getString(R.string.pleasewait), 0).show();
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				try {
					String jeu_usa_fr = "us";
					AssetManager mg = getResources().getAssets();
					int width = 212 / iGeneralScale;
					int height = 330 / iGeneralScale;

					try {
						jeu_usa_fr = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("cardGame",
								"us");
					} catch (ClassCastException ex) {
						ex.printStackTrace();
						getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit()
								.putString("cardGame", "us").commit();
					}

					String jeu = jeu_usa_fr.startsWith("fr") ? "FR" : "US";
					String numero = "";
					String ending = "";
					if (jeu_usa_fr.endsWith("4c")) {
						numero = "4C";
						ending = generalScale == 1 ? "4c@2x.png" : "4c.png";
					} else {
						numero = "2C";
						ending = generalScale == 1 ? "2c@2x.png" : "2c.png";
					}

					String directory = jeu + "/" + numero;
					// display cards
					String[] list = mg.list("gfx/" + directory);
					int idx = 0;
					TextureRegion tr;
					if (list != null) {
						for (int i = 0; i < list.length; i++) {
							if (list[i].contains(ending)) {
								int index = Utils.getTiledIndexCARD(list[i]);
								tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, mg, directory + "/"
										+ list[i], (idx % 9) * width, (idx / 9)
										* height);
								listTTRCards.put(index, tr);
								idx++;
							}
						}
					}
					// select back cards
					list = mg.list("gfx" + (generalScale == 1 ? "" : "/low"));
					if (list != null) {
						for (int i = 0; i < list.length; i++) {
							if (list[i].contains("back-"
									+ (getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt(
											"cardBackIndex", 0) + 1) + ".png")) {
								tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, mg, list[i],
										(idx % 9) * width, (idx / 9) * height);
								listTTRCards.put(idx, tr);
								idx++;
							}
						}
					}

				} catch (Exception e) {
					toast("an error occured, please contact the support team");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Maps a seat letter to the table's player, defaulting to South.
	 */
	private GamePlayer getGamePlayerFromPosition(char position) {
		GamePlayer gp = null;
		switch (position) {
		case 'N':
			gp = tableTournament.table.playerNorth;
			break;
		case 'E':
			gp = tableTournament.table.playerEast;
			break;
		case 'W':
			gp = tableTournament.table.playerWest;
			break;
		case 'S':
		default:
			gp = tableTournament.table.playerSouth;
			break;
		}
		return gp;
	}

	/**
	 * Localised short seat label, defaulting to South.
	 */
	private String getStringShortPositionFromChar(char position) {
		String result = getString(R.string.S);

		switch (position) {
		case 'N':
			result = getString(R.string.N);
			break;
		case 'E':
			result = getString(R.string.E);
			break;
		case 'W':
			result = getString(R.string.W);
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Zooms 1.5 times on the bidding box, centred at 35% of the camera height, and hides hands,
	 * frame, bid display and bottom views. It acts only from the unzoomed state, so repeated calls
	 * change nothing.
	 */
	private void zoomBidsOn() {
		if (mSmoothCamera.getZoomFactor() == 1f) {
			runOnUiThread(new Runnable() {

				public void run() {
					introBtn.setVisibility(View.INVISIBLE);
					mQuit.setVisibility(View.INVISIBLE);
				}
			});

			bidsStart.bidsZoom();

			mSmoothCamera.setZoomFactor((float) 1.5);
			mSmoothCamera.setCenter(mSmoothCamera.getWidthRaw() * 0.5f, mSmoothCamera.getHeightRaw() * 0.35f);

			handSouth.setVisible(false);
			handSouth.setEnabled(false);
			handNorth.setVisible(false);
			encheresJouees.setVisible(false);
			square.setVisible(false);
			displayTextBottomQuestion(false);
			runOnUiThread(new Runnable() {

				public void run() {
					mainBottomLayout.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	/**
	 * Reverses zoomBidsOn and recentres at 65% of the camera height; does nothing when already
	 * unzoomed.
	 */
	private void zoomBidsOff() {
		if (mSmoothCamera.getZoomFactor() != 1f) {
			runOnUiThread(new Runnable() {

				public void run() {
					introBtn.setVisibility(View.VISIBLE);
					mQuit.setVisibility(View.VISIBLE);
				}
			});
			bidsStart.defaultAction();
			handSouth.setVisible(true);
			handSouth.setEnabled(true);
			handNorth.setVisible(true);

			mSmoothCamera.setCenter(GameActivityLIN.CAMERA_WIDTH * 0.5f, GameActivityLIN.CAMERA_HEIGHT * 0.65f);
			mSmoothCamera.setZoomFactor(1f);

			encheresJouees.setVisible(true);
			square.setVisible(true);
			displayTextBottomQuestion(true);
			runOnUiThread(new Runnable() {

				public void run() {
					mainBottomLayout.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Double is offered when a contract bid exists, it was made by the other side from the given
	 * seat (a null seat counts as North-South), and no X1 or X2 follows that bid in
	 * listEncheresJouees. With "1HE", "PAS", "PAW" and North to bid, the 1H is East-West's and no
	 * double follows, so the result is true.
	 */
	public boolean isX1enabled(EnumPlayer currentPlayer) {
		if (currentEnchere == null)
			return false;

		if (currentPlayer == null || currentPlayer.equals(EnumPlayer.ePlayerNorth) || currentPlayer.equals(EnumPlayer.ePlayerSouth)) {
			if (switchCurrentPlayerServer2CurrentPlayerTable(currentEnchere.charAt(2)) == 'S'
					|| switchCurrentPlayerServer2CurrentPlayerTable(currentEnchere.charAt(2)) == 'N')
				return false;

			int i = -1;

			for (int j = 0; j < listEncheresJouees.size(); j++) {
				String str = listEncheresJouees.get(j);
				if (i != -1) {
					if (str.startsWith("X1") || str.startsWith("X2"))
						return false;
				} else {
					if (str.equals(currentEnchere)) {
						i = j;
					}
				}
			}
		} else {

			if (switchCurrentPlayerServer2CurrentPlayerTable(currentEnchere.charAt(2)) == 'W'
					|| switchCurrentPlayerServer2CurrentPlayerTable(currentEnchere.charAt(2)) == 'E')
				return false;

			int i = -1;
			for (int j = 0; j < listEncheresJouees.size(); j++) {
				String str = listEncheresJouees.get(j);
				if (i != -1) {
					if (str.startsWith("X1") || str.startsWith("X2"))
						return false;
				} else {
					if (str.equals(currentEnchere)) {
						i = j;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Redouble is offered only when double is not, the contract bid was made by the given seat's
	 * side, and an X1 follows it with no X2 after. "1HN", "X1E" with South to bid gives true.
	 */
	public boolean isX2enabled(EnumPlayer currentPlayer) {
		if (isX1enabled(currentPlayer))
			return false;
		boolean res = false;

		if (currentEnchere != null) {
			if (currentPlayer == null || currentPlayer.equals(EnumPlayer.ePlayerNorth) || currentPlayer.equals(EnumPlayer.ePlayerSouth)) {
				if (switchCurrentPlayerServer2CurrentPlayerTable(currentEnchere.charAt(2)) == 'N'
						|| switchCurrentPlayerServer2CurrentPlayerTable(currentEnchere.charAt(2)) == 'S') {

					int i = -1;
					for (int j = 0; j < listEncheresJouees.size(); j++) {
						String str = listEncheresJouees.get(j);
						if (i != -1) {
							if (str.startsWith("X2"))
								return false;
							if (str.startsWith("X1"))
								res = true;
						} else {
							if (str.equals(currentEnchere)) {
								i = j;
							}
						}
					}
				}

			} else {

				if (switchCurrentPlayerServer2CurrentPlayerTable(currentEnchere.charAt(2)) == 'W'
						|| switchCurrentPlayerServer2CurrentPlayerTable(currentEnchere.charAt(2)) == 'E') {
					int i = -1;

					for (int j = 0; j < listEncheresJouees.size(); j++) {
						String str = listEncheresJouees.get(j);
						if (i != -1) {
							if (str.startsWith("X2"))
								return false;
							if (str.startsWith("X1"))
								res = true;
						} else {
							if (str.equals(currentEnchere)) {
								i = j;
							}
						}
					}
				}
			}
		}
		return res;
	}

	/**
	 * On release anywhere, the soft keyboard is hidden. During bidding, a zoomed box with a
	 * selected bid is re-laid out and the selection cleared; otherwise hands and box return to
	 * their default layout and the zoom is removed. During play every hand takes its default
	 * action, and a pending trick animation runs. The event is always consumed.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionUp()) {
			runOnUiThread(new Runnable() {
				public void run() {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
				}
			});
			if (etatDuPlateau == 1) {
				if (mSmoothCamera.getZoomFactor() != 1f && bidsStart.index != -1) {
					bidsStart.bidsZoom();
					bidsStart.index = -1;
					bidsStart.indexOLD = -2;
				} else {
					handSouth.defaultAction();
					zoomBidsOff();
					bidsStart.defaultPosition();
					encheresJouees.defautPosition();
				}
			} else {
				handSouth.defaultAction();
				handNorth.defaultAction();
				handEast.defaultAction();
				handWest.defaultAction();
				
				if (!isOkTrick)
					runOnUiThread(new Runnable() {

						public void run() {
							if (!isOkTrick)
								animationTrickWin();
						}
					});
			}
		}
		return true;
	}

	/**
	 * Messages are decoded by ordinal. START_GAME lays out all hands, starts polling at the slow
	 * interval when the socket is connected and the fast one otherwise (seconds × 1000), plays the
	 * deal sound and runs the first replay.
	 */
	@Override
	public void handle(Message msg) {
		switch (INTERNAL_MESSAGES.values()[msg.what]) {
		case BIDS_TOUCHED:
			log("bid touched");
			break;
		case PLAY_TOURNAMENT_DUEL:
		case INTERNAL_CLOSE_GAMEACTIVITY:
			finish();
			break;
			
		case SET_CLAIM_SPREAD_RESPONSE:
			ClaimSpreadResponse csr = (ClaimSpreadResponse) msg.getData().getSerializable("RSP");
			// Claim responses are ignored for category 4. A successful claim adds the claimed
			// tricks to the claimer's side, updates the score and shows all hands.
			if (tableTournament.tournament.categoryID == 4)
				return;
			if (csr != null && csr.status && claimSpread) {
				switch (claimedSpreadPlayer) {
				case 'N':
				case 'S':
					tricksWinNS += claimedSpreadQuantity;
					break;
				case 'E':
					tricksWinEO += claimedSpreadQuantity;
					break;
				case 'W':
					tricksWinEO += claimedSpreadQuantity;
					break;
				}
				square.updateScore();
				affichageToutesLesMains();
			}
			break;
			
		case PLAY_BID:
				// Runs the event task once on this thread.
				new FunBridgeActivity.TaskGetEvents().run();
			break;
			
		case START_GAME:
					handSouth.miseEnForme();
					handNorth.miseEnForme();

					handEast.miseEnForme();
					handWest.miseEnForme();

					handPlayed.miseEnForme();
					
						if (CommunicatorWS.getInstance().isConnected()) {
							scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.0);
						} else {
							scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast * 1000.0);
						}
					
					playSound(R.raw.distri);
					updateCurrentStep();
					break;
					
		default:
			break;
		}
	}

	@Override
	protected void newChallengeResponse(String object) {
		log("NCR" + this.getClass().getName());
	}

	private GamePlayer getMyGamePlayer() {
		return tableTournament.table.playerSouth;
	}

	/**
	 * Shows all four hands face up, hides the turn arrow and stops North and South from receiving
	 * touches.
	 */
	protected void affichageToutesLesMains() {
		decalageEW = 0;
		setOrientation();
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
		square.sFleche.setVisible(false);
		scene.unregisterTouchArea(handNorth);
		scene.unregisterTouchArea(handSouth);
	}

	/**
	 * Switches to slow polling, shows all hands, and adds a tappable sprite centred on
	 * (square.topX, square.leftY) that closes the activity.
	 */
	private void endGame() {
		scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.0);
		affichageToutesLesMains();

		mainSprite.setVisible(false);
		Sprite next = new SpriteMenuItem(0, mMainTextureRegion, getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					closeGameActivity();
				}
				return true;
			}
		};

		square.sFleche.setVisible(false);

		next.setScaleCenter(next.getWidth() * 0.5f, next.getHeight() * 0.5f);
		next.setScale(0.5f);
		next.setPosition(square.topX - next.getWidth() * 0.5f, square.leftY - next.getHeight() * 0.5f);

		scene.attachChild(next);
		scene.registerTouchArea(next);
	}

	// ----------------------------------------------------
	// Group Cards Action
	// ----------------------------------------------------

	private void scheduleGetEvents(double frequency) {
		// Cancels any previous timer so only one polling task runs, then runs the event task at a
		// fixed rate, starting now, on a daemon timer; a frequency of 5000.0 runs it every 5000
		// ms.
		if (getEvents != null) {
			getEvents.cancel();
			getEvents.purge();
		}

		getEvents = new Timer(getLOG_TAG(), true);
		getEvents.scheduleAtFixedRate(new FunBridgeActivity.TaskGetEvents(), 0, ((Double) frequency).longValue());
	}

	public float getDecalageEW() {
		return decalageEW;
	}

	public char getCurrentColor() {
		return currentColor;
	}

	/**
	 * Both playable hands are disabled before the card is played. The code is built from the card
	 * value and currentPlayer, played face up, and polling is restarted.
	 */
	public void cardTouched(AndEngineCard value) {
		handSouth.setEnabled(false);
		handNorth.setEnabled(false);
		
						String v = value.getValue() + Character.valueOf(currentPlayer).toString();
						playCard(v, true);
						if (CommunicatorWS.getInstance().isConnected()) {
							scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.0);
						} else {
							scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast * 1000.0);
						}
	}

	/**
	 * Card codes carry the seat in their third character; shorter codes are ignored. After
	 * playing, the dummy opposite declarer is revealed: North and South for a North-South
	 * declarer, East for West and West for East. An East declarer also re-sorts South by the
	 * contract strain.
	 */
	public void playCard(String card, boolean front) {
		if (card == null || card.length() < 3)
			return;
		switch (switchCurrentPlayerServer2CurrentPlayerTable(card.charAt(2))) {
		case 'N':
			playCard(handNorth.getCardFromString(card), front);
			break;
		case 'S':
			playCard(handSouth.getCardFromString(card), front);
			break;
		case 'W':
			playCard(handWest.getCardFromString(card), front);
			break;
		case 'E':
			playCard(handEast.getCardFromString(card), front);
			break;
		}

		// show the dummy, which sits opposite the declarer
		switch (switchCurrentPlayerServer2CurrentPlayerTable(declarer)) {
		case 'S':
		case 'N':
			handNorth.setFront(true);
			handSouth.setFront(true);

			break;
		case 'W':
			handEast.setEtat(2);
			handEast.setFront(true);
			break;
		case 'E':
			handSouth.sortBySuitMort(contract.charAt(1), false);
			handWest.setEtat(2);
			handWest.setFront(true);

			break;
		default:
			break;
		}
	}

	/**
	 * The detach and attach are posted to the engine update thread. A card played face up moves to
	 * handPlayed and, when no suit is recorded yet, sets currentColor; with front false the card
	 * only leaves its hand.
	 */
	public void playCard(final AndEngineCard card, final boolean front) {
		if (card == null)
			return;
		scene.postRunnable(new Runnable() {

			public void run() {
				card.detachSelf();
				while (card.hasParent()) {
				}
				if (front) {
								if (currentColor == ' ') 
									currentColor = card.getCardColor();
								
								handPlayed.attachChild(card);
				}
			}
		});
	}

	@Override
	public SharedPreferences getPrefs() {
		return this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
	}

	@Override
	public float getGeneralScale() {
		return generalScale;
	}

	/**
	 * Seats are not rotated here, so the stored letter is returned as it is.
	 */
	@Override
	public char getCurrentPlayer() {
		return switchCurrentPlayerServer2CurrentPlayerTable(currentPlayer);
	}

	@Override
	public int getOrientation() {
		return orientation;
	}

	/**
	 * Compares the tapped bid's code to goodEnchere without case, so "1H" matches "1h". A match
	 * unzooms, resets the box and advances one step; anything else shows the wrong-answer popup.
	 */
	@Override
	public void bidsTouched(AndEngineBid bid) {
		if (bid.getEnchere().equalsIgnoreCase(goodEnchere)) {
			zoomBidsOff();
			bidsStart.bidsInitialPosition();
			GAME_STEP++;
			updateCurrentStep();
		} else {
			popupLinMauvaiseReponse();
		}
	}

    //endregion

    private void setEtatDuPlateau(int etat) {
        // State 2 (play) sorts the hands and sets their states by declarer, shifts the frame for
        // an East or West declarer, shows the contract at declarer's seat, hides bidding, replays
        // any play list stored on the deal and counts tricks. Any other state restores the bidding
        // layout. Both paths lay out all hands and attach new frame shapes. State 2 reads
        // contract.charAt(1), so a contract of at least two characters must already be set.
        etatDuPlateau = etat;
        if (etatDuPlateau == 2) {
                setOrientation();
                switch (switchCurrentPlayerServer2CurrentPlayerTable(declarer)) {
                    case 'S':
                        handNorth.sortBySuitMort(contract.charAt(1), false); // not revert
                        handSouth.sortBySuitMort(contract.charAt(1), false); // not revert
                        handNorth.setEtat(2);
                        handSouth.setEtat(3);
                        break;
                    case 'N':
                        SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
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
                        // A West declarer shifts the frame left, and an East declarer right, by
                        // 140/generalScale truncated: 70 at scale 2, 93 at scale 1.5.
                        decalageEW = -Float.valueOf(140 / generalScale).intValue();
                        handEast.sortBySuitMort(contract.charAt(1), false); // not revert
                        handSouth.sortBySuitMort(contract.charAt(1), false); // not revert
                        handNorth.setEtat(1);
                        handSouth.setEtat(3);
                        break;
                    case 'E':
                        decalageEW = +Float.valueOf(140 / generalScale).intValue();
                        // Only West's hand is sorted with the reverse flag set.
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
                // The bidding box stops receiving touches during play.
                scene.unregisterTouchArea(bidsStart);

                if (tableTournament.currentDeal.playList != null && tableTournament.currentDeal.playList.length() > 0) {
                    String listCard[] = tableTournament.currentDeal.playList.split("-");
                    // Complete tricks are the first (n/4)×4 cards. With 10 cards, 8 are taken from
                    // the hands face down, and the last 2 are played to the centre from last to
                    // first.
                    int startStilLive = (listCard.length / 4) * 4;
                    // completed tricks first, then the cards of the trick in progress
                    for (int i = 0; i < startStilLive; i++)
                        playCard(listCard[i], false);
                    for (int i = listCard.length - 1; i >= startStilLive; i--)
                        playCard(listCard[i], true);
                    Collections.addAll(listCardJouees, listCard);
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
                // Each letter of tricksWinner is one trick's winning seat, so "NNES" gives
                // North-South 3 and East-West 1; other letters count for neither side.
                this.tricksWinner = tableTournament.currentDeal.tricksWinner;
                if (tricksWinner != null && tricksWinner.length() > 0) {
                    tricksWinNS = 0;
                    tricksWinEO = 0;
                    char c;
                    for (int i = 0; i < tricksWinner.length(); i++) {
                        c = tricksWinner.charAt(i);
                        if (c == 'N' || c == 'S')
                            tricksWinNS++;
                        else if (c == 'E' || c == 'W')
                            tricksWinEO++;
                    }
                } else {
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
                // The bidding box accepts touches again.
                scene.registerTouchArea(bidsStart);
        }
        handSouth.miseEnForme();
        handNorth.miseEnForme();
        handEast.miseEnForme();
        handWest.miseEnForme();
        handPlayed.miseEnForme();
        // Only shapes not yet attached are added, such as the contract bid that replaced a seat
        // label; sortChildren then applies z-indexes.
        for (Shape spriteToAdd : square.getChildrenToAttach())
            scene.attachChild(spriteToAdd);

        scene.sortChildren();
    }

    /**
     * Stops polling and finishes with result code 1804. It is synchronized on the activity, the
     * same lock as onResume and onSurfaceChanged.
     */
    private synchronized void closeGameActivity() {
        killGetEvents();
        setResult(1804);
        finish();
    }

    @Override
    protected void newFunbridgeNotifBar(com.seldalin.funbridge.webservices.Message message) {
        // The notification is shown only for category 5, and only when the sender matches the
        // "playerID" extra (−1 when absent).
        if (tableTournament.tournament.categoryID == 5L && message.senderID == getIntent().getLongExtra("playerID", -1)) {
            super.newFunbridgeNotifBar(message);
        }
    }

    @Override
    protected void friendConnected(String eventFriend) {
        // Copies the event's connected flag onto the cached player and stores that player back in
        // the cache.
        EventFriendConnected eventFriendConnected = Utils.deserializeString(eventFriend, EventFriendConnected.class);
        PlayerLight player = CachePlayer.getPlayerWithID(eventFriendConnected.playerID);
        player.connected = eventFriendConnected.connected;
        CachePlayer.addPlayer(player);
    }

    @Override
    public void clicErrone(CLIC_ERRONE clic_erreur) {
        // A null kind shows nothing; kinds without a case, such as NONE, show nothing either.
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
                // The wrong-suit message receives "#" plus the led suit letter and is formatted by
                // Utils.formatStringArgine.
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

    /**
     * Shows at most one popup per 2000 ms, so a second call 1500 ms after the first is dropped.
     * The dialog is built on the UI thread from the game_clicerrone layout; the title is set only
     * when given, and an empty message hides the text view. The dialog is kept in the runnable's
     * field so the close button can cancel it, which fires the optional cancel listener.
     */
    public void displayPopup(final String title, final Spannable Rtext,
                             final DialogInterface.OnCancelListener listener) {

        if (System.currentTimeMillis() - lastDisplayClicErrone > 2000) {
            lastDisplayClicErrone = System.currentTimeMillis();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LayoutInflater li = getLayoutInflater();
                    View view = li.inflate(R.layout.game_clicerrone, (ViewGroup) findViewById(R.id.game_clicerrone_root));

                    TextView Ctitle = (TextView) view.findViewById(R.id.game_clicerrone_title);
                    TextView textV = (TextView) view.findViewById(R.id.game_clicerrone_text);

                    AlertDialog.Builder b = new AlertDialog.Builder(GameActivityLIN.this);
                    b.setView(view);

                    if (title != null)
                        Ctitle.setText("" + title);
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

                AlertDialog adPopup;

            });
        }
    }

    @Override
    public int getEtatDuPlateau() {
        return 2;
    }

    private void setHackVisible(boolean visible) {

    }

    private void setQuestionZoneFull(boolean full) {

    }

    /**
     * Identity mapping: this activity keeps seats as given, so server and table seat letters are
     * the same.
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

    /**
     * Zero-based number of the trick the last card belongs to: 4 cards give 0, 5 give 1, 8 give 1
     * and 9 give 2.
     */
    public int getStepCardPlayed() {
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
        // answer is the 0-based row tapped and goodEnchere the 1-based correct option, so row 2
        // matches "3"; goodEnchere must be numeric here.
        if ((answer + 1) == Integer.valueOf(goodEnchere)) {
            GAME_STEP++;
            updateCurrentStep();
        } else {
            popupLinMauvaiseReponse();
        }
    }

    @Override
    public void onCardAnswerClick(int answer) {
        // goodEnchere holds a suit letter then a rank, such as "SK"; the tapped option must equal
        // it in suit and rank.
        CardLIN card = listQuizCardAnswers.get(answer);
        EnumCardColorsLIN cardColorsLIN = EnumCardColorsLIN.getColorFromChar(goodEnchere.charAt(0));
        EnumCardValuesLIN cardValuesLIN = EnumCardValuesLIN.getCardWithValue(goodEnchere.charAt(1));
        CardLIN cardEncheree = new CardLIN(cardColorsLIN, cardValuesLIN);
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
        // Without a chapter key there is no introduction deal, and updateIntroBtn hides the
        // button.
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

        // The introduction deal opens as a dialog fragment tagged "lin_intro"; the arguments set
        // here replace the fragment's arguments.
        if (introDeal != null) {
            // Build arguments
            Bundle args = new Bundle();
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
        // The message is given as the title; the empty text hides the popup's text view.
        displayPopup(getString(R.string.lin_mauvaise_reponse), new SpannableStringBuilder(""));
    }

    /**
     * Sends the session, SBx, chapter, deal number and status ordinal 2 to the
     * learning-progression service on a Communicator thread. The reply arrives at handle() as
     * SET_LEARNING_PROGRESSION, which has no case for it.
     */
    private void setLearningProgression(LINdonne currentDeal) {
        Bundle args = new Bundle();
        args.putString("sessionId", CurrentSession.getSessionID());
        args.putString("sb_id", currentDeal.SBx);
        // Leading '0' characters are removed from the chapter, so "03" becomes "3".
        args.putString("chapterID", currentDeal.chapter.replaceFirst("^0+","")); // Suppression des 0 en tête du numéro du chapitre
        args.putInt("dealID", currentDeal.getDonneNumberInt());
        args.putInt("status_ordinal", 2);

        (new Communicator<>(false, args, getHandler(), URL.Url.SETLEARNINGPROGRESSION, INTERNAL_MESSAGES.SET_LEARNING_PROGRESSION, this, new TypeReference<FbResponse<SetLearningProgression>>() {
        })).start();
    }

    //endregion

    private class EncheresJouees extends SpriteGroup {
        /**
         * index and indexOLD are reset by defautPosition. The count fields hold, per side, the
         * index of the last bid placed there, starting at −1; setOrientation resets them before
         * re-laying every bid.
         */
        private int index = -1, indexOLD = -2;
        int countTop = -1, countBottom = -1, countRight = -1, countLeft = -1;
        float scale;
        private boolean enabled = true;

        /**
         * Capacity is 100 sprites. The constructor lays out with the activity's orientation and
         * reads the square, so Square must exist first.
         */
        public EncheresJouees(ITexture spriteGroupTexture,
                              VertexBufferObjectManager vertexBufferObjectManager) {
            super(spriteGroupTexture, 100, vertexBufferObjectManager);
            setOrientation(GameActivityLIN.this.orientation);
        }

        @Override
        public void reset() {
            this.detachChildren();
        }

        /**
         * Ignores codes shorter than three characters. Otherwise it appends to listEncheresJouees,
         * numbers the sprite by its position, requests the meaning of North bids, attaches the bid
         * and its attachments, places it by seat, and adds a stop marker when asked and
         * Utils.isStop agrees. Finally it passes the bid to the bidding box.
         */
        public void addBid(String enchere, boolean animate, boolean flag_reglette) {

            if( enchere == null ) return;
            if( enchere.length() < 3 ) return;
            listEncheresJouees.add(enchere);
            AndEngineBid bid = new AndEngineBid(0,0, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), enchere, false, listEncheresJouees.size(), false);
            bid.setZIndex(listEncheresJouees.size());
            char player = switchCurrentPlayerServer2CurrentPlayerTable( enchere.charAt(2) );
            if( player == 'N' ) {
                // il faut recuperer la reglette
                String encheres = "";
                // For the third bid this loop includes the bid itself: "1CS-PAW-1HN-". That string
                // goes to GetPlayBidInformation with isLastNorth true.
                for( int i = 0; i < bid.getOrder(); i++) {
                    encheres += listEncheresJouees.get(i) + "-";
                }
                new GetPlayBidInformation(encheres,true, enchere).start();
            }

            // The cache key is the previous bids and this one joined by '-', such as
            // "1CS-PAW-1HN".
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


            attachChild(bid);
            if( bid.hasAttachment() ) {
                for( TiledSprite trBid : bid.getAttachment() ) {
                    attachChild(trBid);
                }
            }
            float[] tabPosition = setBidPosition(bid, animate);

            // stop
            if( flag_reglette && Utils.isStop( currentEnchere, enchere )  ) {
                // The stop marker goes to the unshifted slot returned by setBidPosition with the
                // matching rotation, while the bid itself was drawn one slot further on. Its tour
                // records the number of bids shown.
                bid.setStop(true);
                Stop stop = new Stop(0, 0,tiledTextureRegionBidsgeneral,getVertexBufferObjectManager(),switchCurrentPlayerServer2CurrentPlayerTable(enchere.charAt(2)),false, enchere);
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

            // The bidding box hides the bids below a new contract bid.
            if( bidsStart != null ) bidsStart.setEnchere(enchere);
        }

        /**
         * Clears the selection fields and lays out all children again.
         */
        public void defautPosition() {
            index = -1;
            indexOLD = -2;
            setOrientation(orientation);
        }

        /**
         * Places a bid beside its seat's side of the frame and returns slots: entries 0–2 are x, y
         * and rotation of the normal slot, and entries 3–5 the slot after it (two on with a stop).
         * North runs rightward above the top line, South rightward on the bottom line, East down
         * the right at 90°, and West up the left at −90°. The bid first jumps to its bidding-box
         * tile so the 0.3 s animation starts there.
         */
        public float[] setBidPosition(AndEngineBid bid, boolean animate) {
            boolean flag = bid.isStop() ||Utils.isStop( currentEnchere, bid.getEnchere() );
            int plus = flag?1:0;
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
                        countTop++;
                        // With leftX 100 and scaled width 40, the third North bid (countTop 2)
                        // without a stop lands at x = 100 + 2 × 40 = 180.
                        x = (square.leftX + (countTop +plus) * bid.getWidthScaled());
                        y = (square.topY - bid.getHeightScaled());
                        tabPosition[0] = (square.leftX + countTop * bid.getWidthScaled());
                        tabPosition[1] = (square.topY - bid.getHeightScaled());
                        tabPosition[2] = 0;
                        tabPosition[3] = (square.leftX + (countTop+(flag?2:1)) * bid.getWidthScaled());
                        tabPosition[4] = (square.topY - bid.getHeightScaled());
                        tabPosition[5] = 0;

                        // From the seventh bid in a row, x is multiplied by 0.75 for the new bid
                        // and for the seat's earlier bids except the first, squeezing the row.
                        // isDeplaced keeps any bid from being squeezed twice.
                        if( countTop >= 6 ) {
                            x = x * 0.75f;
                            // colonnes
                            bid.isDeplaced = true;
                            for (int i = 0, p = 0; i < getChildCount(); i++) {
                                if( getChildByIndex(i) instanceof AndEngineBid )
                                if ( switchCurrentPlayerServer2CurrentPlayerTable(((AndEngineBid)getChildByIndex(i)).getEnchere().charAt(2)) == 'N' ) {
                                    AndEngineBid temp = (AndEngineBid) getChildByIndex(i);

                                    if( ! temp.isDeplaced ) {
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
                        if( countRight >= 7 ) {
                            // colonnes
                            y = y - countRight * bid.getWidthScaled() * 0.2f;
                            // From the eighth bid in a column, the new bid moves up by 0.2 width
                            // per bid, and each earlier bid by 0.2 width times its position in the
                            // column.
                            bid.isDeplaced = true;
                            int p = 0;
                            for (int i = 0; i < getChildCount(); i++) {
                                if( getChildByIndex(i) instanceof AndEngineBid )
                                if ( switchCurrentPlayerServer2CurrentPlayerTable(((AndEngineBid)getChildByIndex(i)).getEnchere().charAt(2)) == 'E' ) {
                                    AndEngineBid temp = (AndEngineBid) getChildByIndex(i);
                                    if( ! temp.isDeplaced ) {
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
                        // West mirrors East, moving bids down instead of up.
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

        /**
         * Resets the per-side counters and the scale (0.49 in landscape, 0.5 in portrait), then
         * re-positions the children in attach order, so each counter is rebuilt as its bids are
         * met again. A stop marker uses the counters as they stand after its bid, and takes the
         * shifted slot when it is an alert.
         */
        public void setOrientation( int orientation ) {
            countTop   = -1;
            countBottom = -1;
            countRight  = -1;
            countLeft   = -1;
            if( orientation == Configuration.ORIENTATION_LANDSCAPE )  scale = 0.49f;
            else scale = 0.5f;

            boolean sortEast = false;
            boolean sortNorth = false;
            boolean sortSouth = false;
            boolean sortWest = false;

            for (int i = 0; i < getChildCount(); i++) {
                if( getChildByIndex(i) instanceof AndEngineBid ) {
                    AndEngineBid bid = (AndEngineBid) getChildByIndex(i);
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

	/**
	 * Sprite of the tagged zone
	 *
	 */
    public class Stop extends TiledSprite {
        /**
         * tour is the number of bids shown when the marker was added; player is its seat letter,
         * and isAlert selects the shifted slot in EncheresJouees.setOrientation.
         */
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

    /**
     * Table frame. list holds every shape to attach, and replacing a label means putting the new
     * shape at the same list index. Coordinates are recomputed by setOrientation.
     */
    private class Square {
        SmartList<Shape> list = new SmartList<>();

        private final String on = "⇔";
        private final String off = "⇎";
        /**
         * Gap between frame lines and labels: 10/generalScale, so 5 at scale 2.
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

        public Square()
        {
            Font fontCard;
            Font fontVuln;
            // 'N' bolds the North and South labels, 'E' the East and West labels and 'A' all four;
            // fontCard goes to the N/S labels and fontVuln to the E/W labels.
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

            // Category 4 labels show the short seat, a status arrow and the player's pseudo
            // instead of the full seat name.
            if (tableTournament.tournament.categoryID != 4L) {
                top = new Text(0, 0, fontCard, getString(R.string.North).toUpperCase(Locale.getDefault()), getVertexBufferObjectManager());
            } else {
                GamePlayer player = getGamePlayerFromPosition('N');
                top = new Text(0, 0, fontCard,
                        getStringShortPositionFromChar(switchCurrentPlayerServer2CurrentPlayerTable('N')) + getONorOFF(player.playerStatus) + player.pseudo,
                        getVertexBufferObjectManager());
            }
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

            l1 = initialiseLine(l1);
            l2 = initialiseLine(l2);
            l3 = initialiseLine(l3);
            l4 = initialiseLine(l4);
            l5 = initialiseLine(l5);
            l6 = initialiseLine(l6);
            l7 = initialiseLine(l7);
            l8 = initialiseLine(l8);

            String str = "";
            // The deal counter text is filled only for these categories and stays empty otherwise.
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
            // Lesson title made of localised words with the chapter and deal numbers, such as
            // chapter 3, deal 5.
            String str1 = getString(R.string.lin_chapitre) + espace + donneCourante.getChapterInt() + espace + getString(R.string.Deal) + espace + donneCourante.getDonneNumberInt();
            textCurrentLesson = new Text(0,0,textFontCurrentLesson,str1,getVertexBufferObjectManager());
            textCurrentLesson.setColor(Constants.WHITE);
            list.add(textCurrentLesson);

            // The turn arrow starts hidden at the camera centre; setCurrentPlayer moves it.
            sFleche = new Sprite(CAMERA_WIDTH * 0.5f,CAMERA_HEIGHT * 0.5f,mFlecheTextureRegion,getVertexBufferObjectManager());
            sFleche.setVisible(false);
            list.add(sFleche);

            // The dealer underline has width 2 and rotates about its start; setDealer positions
            // it.
            lDealer = new Line(0,0,0,0,2, getVertexBufferObjectManager());
            lDealer.setRotationCenter(0, 0);
            lDealer.setVisible(false);
            list.add(lDealer);

        }

        public void setVisible(boolean visible)
        {
            for(Shape child : list)
            {
                // Shapes whose tag is positive get the opposite visibility.
                child.setVisible(child.getTag() <= 0 ? visible : !visible);
            }
        }
        /**
         * Does nothing before a contract exists. The score texts are created once and coloured by
         * vulnerability. The declaring side's text shows tricks over the target, level + 6, so
         * "4S" with 7 tricks reads 7/10 for a North-South declarer. An unreadable level leaves the
         * target at 6.
         */
        public void updateScore()
        {
            if (contract == null || contract.length() < 2)
                return;

            if (scoreEO == null || scoreNS == null)
            {
                scoreNS = new Text(10,0.7f * CAMERA_HEIGHT,textFontMedium,getString(R.string.NS) + ":" + tricksWinNS, 10, getVertexBufferObjectManager());
                scoreEO = new Text(10,scoreNS.getY() + scoreNS.getHeight(),textFontMedium ,getString(R.string.EW) + ":" + tricksWinEO,10, getVertexBufferObjectManager());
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
            scoreNS.setPosition(leftX, bottomY);
            scoreEO.setPosition(rightX - scoreEO.getWidthScaled(), bottomY);
        }

        /**
         * The argument is replaced: each call creates a new yellow line of width 4/generalScale
         * and adds it to the list.
         */
        private Line initialiseLine(Line line) {
            line = new Line(0,0,0,0,4f/generalScale, getVertexBufferObjectManager());
            line.setColor(Constants.YELLOW);
            list.add(line);
            return line;
        }

        /**
         * When North declares, invertNS is on (default true) and the category is not 4, the
         * top/bottom and left/right references are swapped, so the labels trade places in layout.
         * The declarer's label is then hidden and replaced at the same list index by a bid sprite
         * showing the contract, which getChildrenToAttach returns later.
         */
        public void setContract(String bid, char position)
        {

            // North declarer is shown at the bottom when the "invertNS" preference is on
            if (position == 'N' && getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS", true) && tableTournament.tournament.categoryID != 4L)
            {
                RectangularShape tmp = top;
                top = bottom;
                bottom = tmp;

                tmp = right;
                right = left;
                left = tmp;
            }

            switch(switchCurrentPlayerServer2CurrentPlayerTable(position))
            {
                case 'S':
                {
                    bottom.setVisible(false);
                    int index = list.indexOf(bottom);
                    bottom = (new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1,false));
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
            setOrientation(orientation);
        }

        /**
         * Rebuilds the bottom slot as a South label, bold for vulnerabilities 'N' and 'A',
         * replacing any contract sprite there, and hides the scores.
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
         * Collects, under the list's lock, the shapes that have no parent plus the attachments of
         * bid sprites, so calling it again after attaching returns only newly added shapes.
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
         * Underlines the dealer's label, horizontally under the N/S labels and vertically through
         * the centre of the E/W labels. Under 'N' a North-South dealer gets VULN_RED and an
         * East-West dealer VULN_GREEN; 'E' mirrors this; 'b' and 'A' are all red and 'L' all
         * green. The labels take their side's colour.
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
         * Only Text labels are recoloured; a bid sprite showing the contract keeps its own
         * colours.
         */
        private void changeTextColor(RectangularShape shape, org.andengine.util.color.Color color)
        {
            if(shape instanceof Text)
            {
                shape.setColor(color);
            }
        }

        private void applyScaleIfBid(Shape child, float scale)
        {
            if(child instanceof AndEngineBid)
            {
                ((AndEngineBid)child).setScale(scale);
                ((AndEngineBid)child).setScaleCenter(0,0);
            }
        }

        /**
         * Restarts polling, clears the wrong-click kinds, then computes the arrow target for the
         * seat and configures input. While bidding it applies X1/X2 availability and re-lays the
         * bid display; during play it enables the hand to be played and may auto-play. The arrow
         * moves and rotates over 0.1 s, then blinks or not according to playerBlink (default on).
         */
        public void setCurrentPlayer(Character cCurrentPlayer) {
            float rotation;
            if (cCurrentPlayer == null) {
                return;
            }
            if (switchCurrentPlayerServer2CurrentPlayerTable(currentPlayer) == 'S' && tableTournament.tournament.categoryID != 4L) {
                scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.);
            } else if (CommunicatorWS.getInstance().isConnected()) {
                scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.);
            } else {
                scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast * 1000.);
            }
            handNorth.setClicErrone(CLIC_ERRONE.NONE);
            handSouth.setClicErrone(CLIC_ERRONE.NONE);

            float x, y;
            switch (switchCurrentPlayerServer2CurrentPlayerTable(cCurrentPlayer)) {
                case 'S':
                    x = bottom.getX() - sFleche.getWidthScaled();
                    y = bottomY - sFleche.getHeightScaled() * 0.5f;
                    rotation = 0;
                    if (etatDuPlateau == 1) {
                        handSouth.setClicErrone(CLIC_ERRONE.CARTE_AUX_ENCHERES);
                        bidsStart.enableX1(isX1enabled(EnumPlayer.ePlayerSouth));
                        bidsStart.enableX2(isX2enabled(EnumPlayer.ePlayerSouth));

                        if (encheresJouees != null) {
                            encheresJouees.defautPosition();
                            bidsStart.defaultPosition();
                        }
                    } else {
                        if (tableTournament.tournament.categoryID != 4L) {

                            handNorth.setClicErrone(CLIC_ERRONE.NORD_AULIEUDE_SUD);
                            handSouth.setClicErrone(CLIC_ERRONE.COULEUR_DEMANDEE);
                        }
                        handSouth.setEnabled(true);
                        handNorth.setEnabled(false);
                        // With more than one card played and a trick in progress, the led card is
                        // handPlayed's first child. With autoPlaySingleCard (default on), a single
                        // card of that suit returned by getSingleton is played at once; otherwise
                        // the hand is limited to that suit.
                        if ((listCardJouees.size() > 1) && (handPlayed.getChildCount() % 4 > 0) && (handPlayed.getChildByIndex(0) != null)) {
                            SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
                            boolean autoplay = prefs.getBoolean("autoPlaySingleCard", true);
                            if (autoplay) {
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
                        // With North to play, North's hand is enabled only when North or South
                        // declares; any other declarer disables both hands.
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
                            default:
                                handNorth.setEnabled(false);
                                handSouth.setEnabled(false);
                                break;
                        }
                    }
                    break;
                case 'E':
                    // East's arrow sits above East's label, rotated 90°; West's sits below West's
                    // label, rotated 270°.
                    x = rightX - sFleche.getWidthScaled() * 0.5f;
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
                default:
                    x = 0;
                    y = 0;
                    rotation = 0;
                    break;
            }
            // Clearing modifiers first stops any earlier blink loop before the new move and blink
            // are registered.
            sFleche.setVisible(true);
            sFleche.clearEntityModifiers();
            MoveModifier mm = new MoveModifier(0.1f, sFleche.getX(), x, sFleche.getY(), y);
            RotationModifier rm = new RotationModifier(0.1f, sFleche.getRotation(), rotation);
            ParallelEntityModifier pm = new ParallelEntityModifier(mm, rm);
            sFleche.registerEntityModifier(pm);
            if (getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getBoolean("playerBlink", true))
                sFleche.registerEntityModifier(blink());
            else
                sFleche.registerEntityModifier(noblink());


        }

        /**
         * One blink cycle lasts 1 s: 0.5 s fading out while going from white to black, then 0.5 s
         * back, looped forever.
         */
        private LoopEntityModifier blink() {
            FadeOutModifier fm = new FadeOutModifier(0.5f);
            ColorModifier cm = new ColorModifier(0.5f, org.andengine.util.color.Color.WHITE, org.andengine.util.color.Color.BLACK);
            FadeInModifier fim = new FadeInModifier(0.5f);
            ColorModifier cim = new ColorModifier(0.5f, org.andengine.util.color.Color.BLACK, org.andengine.util.color.Color.WHITE);
            ParallelEntityModifier pm = new ParallelEntityModifier(fm, cm);
            ParallelEntityModifier pim = new ParallelEntityModifier(fim, cim);
            SequenceEntityModifier sm = new SequenceEntityModifier(pm, pim);
            return new LoopEntityModifier(sm);

        }

        /**
         * Sets alpha to 1 and colour to white within 0.01 s, ending any blink.
         */
        private ParallelEntityModifier noblink() {
            AlphaModifier fm = new AlphaModifier(0.01f, sFleche.getAlpha(), 1);
            ColorModifier cm = new ColorModifier(0.01f, org.andengine.util.color.Color.BLACK, org.andengine.util.color.Color.WHITE);
            return new ParallelEntityModifier(fm, cm);

        }

        /**
         * Lays out the frame in camera units: top at 30% of the height, bottom at 70%, sides at
         * their midpoint, left at 23% of the width and right at 77%, all shifted by decalageEW. A
         * 720×870 camera gives topY 261, bottomY 609, side Y 435, leftX 165.6 and rightX 554.4.
         * Labels are centred on these points and eight lines join them with OFFSET gaps. It ends
         * by refreshing the arrow, dealer line and score.
         */
        public void setOrientation(int typeJeu) {
            topX = CAMERA_WIDTH * 0.5f;
            topY = CAMERA_HEIGHT * 0.3f;

            bottomX = CAMERA_WIDTH * 0.5f;
            bottomY = CAMERA_HEIGHT * 0.70f;

            rightY = (topY + bottomY) * 0.5f;
            rightX = CAMERA_WIDTH * 0.77f;

            leftY = rightY;
            leftX = CAMERA_WIDTH * 0.23f;

            bottomX += decalageEW;
            topX += decalageEW;
            leftX += decalageEW;
            rightX += decalageEW;

            left.setRotationCenter(0, 0);
            left.setRotation(-90);

            right.setRotationCenter(0, 0);
            right.setRotation(90);

            // Bid sprites standing in for labels are drawn at scale 0.7.
            float bidsScale = 0.7f;
            applyScaleIfBid(top, bidsScale);
            applyScaleIfBid(bottom, bidsScale);
            applyScaleIfBid(left, bidsScale);
            applyScaleIfBid(right, bidsScale);

            this.top.setPosition(this.topX, this.topY);
            this.bottom.setPosition(this.bottomX, this.bottomY);
            this.right.setPosition(this.rightX, this.rightY);
            this.left.setPosition(this.leftX, this.leftY);

            // The second pass centres each label on its point; side labels are rotated, so height
            // and width swap roles in their offsets.
            this.top.setPosition(this.top.getX() - this.top.getWidthScaled() * 0.5f, this.top.getY() - this.top.getHeightScaled() * 0.5f);
            this.bottom.setPosition(this.bottom.getX() - this.bottom.getWidthScaled() * 0.5f, this.bottom.getY() - this.bottom.getHeightScaled() * 0.5f);
            this.right.setPosition(this.right.getX() + this.right.getHeightScaled() * 0.5f, this.right.getY() - this.right.getWidthScaled() * 0.5f);
            this.left.setPosition(this.left.getX() - this.left.getHeightScaled() * 0.5f, this.left.getY() + this.left.getWidthScaled() * 0.5f);

            // Each line stops OFFSET short of a label and reaches 1/generalScale past the frame
            // corner so corners close.
            l1.setPosition(leftX - (1 / generalScale), topY, topX - this.top.getWidthScaled() * 0.5f - OFFSET, topY);
            l2.setPosition(topX + this.top.getWidthScaled() * 0.5f + OFFSET, topY, rightX + (1 / generalScale), topY);
            l3.setPosition(rightX, topY - (1 / generalScale), rightX, rightY - this.right.getWidthScaled() * 0.5f - OFFSET);
            l4.setPosition(rightX, rightY + this.right.getWidthScaled() * 0.5f + OFFSET, rightX, bottomY + (1 / generalScale));
            l5.setPosition(bottomX + this.bottom.getWidthScaled() * 0.5f + OFFSET, bottomY, rightX + (1 / generalScale), bottomY);
            l6.setPosition(leftX - (1 / generalScale), bottomY, bottomX - this.bottom.getWidthScaled() * 0.5f - OFFSET, bottomY);
            l7.setPosition(leftX, bottomY + (1 / generalScale), leftX, leftY + this.left.getWidthScaled() * 0.5f + OFFSET);
            l8.setPosition(leftX, leftY - this.left.getWidthScaled() * 0.5f - OFFSET, leftX, topY - (1 / generalScale));

            this.textNbDeal.setPosition(rightX - this.textNbDeal.getWidth() - OFFSET, bottomY - this.textNbDeal.getHeightScaled());

            // The lesson title is centred between the left and right lines, 22 units above the top
            // label's point.
            this.textCurrentLesson.setPosition(leftX + (rightX - leftX) / 2.0f - (this.textCurrentLesson.getWidthScaled() / 2.0f), topY - this.textCurrentLesson.getHeightScaled() - 22);
            if (rejouer != null)
                rejouer.setPosition(bottomX - rejouer.getWidthScaled() * 0.5f, bottomY + (10 / iGeneralScale));

            setCurrentPlayer(currentPlayer);


            setDealer(dealer);
            updateScore();

        }

        public void setCurrentLessonVisible(boolean isVisible) {
            textCurrentLesson.setVisible(isVisible);
        }

        private String getONorOFF(int option) {
            if (option == 0) {
                return "\u21ce";
            } else {

                return "\u21d4";
            }
        }
    }

		/**
		 * The 35 level-strain tiles are tags 0–34, in five columns of seven; X2 (35), X1 (36) and
		 * PA (37) sit under the columns of tiles 6, 13 and 34. A bid is chosen with two taps:
		 * contains records the tile under the finger, the first tap enlarges it, and a second tap
		 * on the same tile calls bidsTouched.
		 */
		private class Bids extends SpriteGroup implements DefaultAction
		{
			/**
			 * True only while the constructor runs, so bidsInitialPosition creates and attaches
			 * the sprites once and later looks them up by tag.
			 */
			private boolean		firstSetup	= true;

			float				centerX, centerY;
			float				scale;
			/**
			 * Current zoomed tile scale; the selected tile grows from it by zoomSpeed over
			 * zoomSpeed seconds.
			 */
			float				scaleZoom	= 1f;
			private static final float	zoomSpeed	= 0.2f;

			/**
			 * index is the tile under the last touch, or −1; indexOLD is the tile last enlarged,
			 * or −2, so the two never match after a reset.
			 */
			private int			index;
			private int			indexOLD;
			private boolean		isEnabled;
			private float		alpha;

			/**
			 * An alpha other than 1 greys every tile and makes contains and onAreaTouched ignore
			 * the box.
			 */
			public Bids(ITexture pSpriteGroupTexture, int pCapacity, float alpha,
				VertexBufferObjectManager pVertexBufferObjectManager)
			{
				super(pSpriteGroupTexture, pCapacity, pVertexBufferObjectManager);
				isEnabled = true;
				index = -1;
				indexOLD = -2;
				this.alpha = alpha;

				setOrientation(orientation);

				firstSetup = false;

				if (alpha != 1) {
					for (int f = 0; f < getChildCount(); f++) {
						getChildByIndex(f).setColor(0.3f, 0.3f, 0.3f, alpha);
					}
					this.setColor(0.3f, 0.3f, 0.3f, alpha);
				}
			}

			@Override
			public void setOrientation(int orientation)
			{
				// Landscape uses scale 0.4 on 16:10 screens and 0.47 otherwise, portrait uses 0.4;
				// the centre sits at 45–46% of the width and 55–56% of the height.
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (is1610)
						scale = 0.4f;
					else
						scale = 0.47f;
					centerX = CAMERA_WIDTH * 0.46f;
					centerY = CAMERA_HEIGHT * 0.56f;
				} else {
					scale = 0.4f;
					centerX = CAMERA_WIDTH * 0.45f;
					centerY = CAMERA_HEIGHT * 0.55f;
				}

				bidsInitialPosition();
			}

			public void setAllBidsVisible()
			{
				for (int i = 0; i < 38; i++) {
					IEntity bidTemp = this.getChildByTag(i);
					if (bidTemp != null)
						bidTemp.setVisible(true);
				}
			}

			/**
			 * Only contract bids, and only while bidding, update currentEnchere. Every tile that
			 * Utils.isInferieurBid reports as below it is hidden and the rest shown; X2, X1 and PA
			 * are left as they are.
			 */
			public void setEnchere(String enchere)
			{
				if (etatDuPlateau == 1) {

					if (!enchere.startsWith("PA") && !enchere.startsWith("X1") && !enchere.startsWith("X2")
						&& alpha == 1f) {
						currentEnchere = enchere;
						// cache les enchères inférieures à l'enchère courante
						for (int i = 0; i < 35; i++) {
							String autre = Utils.getBidFromPositionInBidStart(i);
							if (Utils.isInferieurBid(enchere, autre))
								this.getChildByTag(i).setVisible(false);
							else
								this.getChildByTag(i).setVisible(true);
						}

					}
				}
			}

			@Override
			public void reset()
			{
				// rendre visible les enchéres cachés
				for (int i = 0; i < 35; i++) {
					this.getChildByTag(i).setVisible(true);
				}
			}

			/**
			 * Keeps the current selection while the touch is still on it; otherwise records the
			 * first visible tile of 0–37 under the point. Returns false when disabled or dimmed.
			 */
			@Override
			public boolean contains(float pX, float pY)
			{
				if (!isEnabled())
					return false;

				if (alpha != 1)
					return false;

				if (this.index != -1)
					if (this.getChildByTag(this.index) != null)
						if (((TiledSprite) this.getChildByTag(this.index)).contains(pX, pY)) {
							return true;
						}

				for (int i = 0; i < 38; i++) {
					TiledSprite curentBids = (TiledSprite) this.getChildByTag(i);
					if (curentBids.contains(pX, pY) && curentBids.isVisible()) {
						this.index = i;
						return true;
					}
				}

				return false;
			}

			@Override
			public void setVisible(final boolean pVisible)
			{
				super.setVisible(pVisible);
			}

			/**
			 * Disabled tiles become 33% grey with alpha 0.2. X2, X1 and PA are coloured together
			 * with tiles 6, 13 and 34.
			 */
			public void setEnabled(boolean enable)
			{
				isEnabled = enable;
				float alpha = 1, colord = 1;
				if (enable)
					alpha = 1;
				else
					alpha = 0.2f;
				if (enable)
					colord = 1;
				else
					colord = 0.33f;

				for (int f = 0; f < 35; f++) {
					((TiledSprite) this.getChildByTag(f)).setColor(colord, colord, colord, alpha);
					if (f == 6) {
						((TiledSprite) this.getChildByTag(35)).setColor(colord, colord, colord, alpha);
					}
					if (f == 13) {
						((TiledSprite) this.getChildByTag(36)).setColor(colord, colord, colord, alpha);
					}
					if (f == 34) {
						((TiledSprite) this.getChildByTag(37)).setColor(colord, colord, colord, alpha);
					}
				}
			}

			public boolean isEnabled()
			{
				return isEnabled;
			}

			/**
			 * On release over a selected tile, small and normal screens zoom in on the first tap.
			 * A newly selected tile is enlarged and raised to z 100 after the box is re-laid out;
			 * tapping it again submits it and clears the selection. Always returns true.
			 */
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && (this.index != -1) && alpha == 1f && this.isVisible()
					&& this.isEnabled())
					if (this.index > -1 && this.index < 38) {
						boolean justeZoome = false;
						if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
							|| (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
							if (mSmoothCamera.getZoomFactor() == 1f) {
								zoomBidsOn();
								bidsZoom();
								justeZoome = true;
							}

						AndEngineBid myEnchere = (AndEngineBid) this.getChildByTag(this.index);
						if (myEnchere != null) {
							if (encheresJouees != null)
								encheresJouees.defautPosition();

							if (this.index != indexOLD) {
								if (mSmoothCamera.getZoomFactor() != 1f || justeZoome == true)
									bidsZoom();
								else
									bidsInitialPosition();
								myEnchere.registerEntityModifier(new ScaleModifier(zoomSpeed, scaleZoom, scaleZoom
									+ zoomSpeed));

								myEnchere.setZIndex(100);
								indexOLD = this.index;
							} else { // deuxième clic
								bidsTouched(myEnchere);
								this.index = -1;
								indexOLD = -2;
							}
							this.sortChildren();
						}
					}
				return true;
			}

			/**
			 * Lays out the grid around centerX and centerY. Column i/7 counts from the right with
			 * column 2 centred, and row i%7 stacks upward from seven rows above the centre with
			 * 67% overlap. Tile 9 (column 1, row 2) lands at x = centerX + 0.55·w·s and y =
			 * centerY − 3.35·h·s, for tile width w, height h and scale s.
			 */
			public void bidsInitialPosition()
			{
				AndEngineBid x2 = null;
				AndEngineBid x1 = null;
				AndEngineBid pa = null;

				for (int i = 0; i < 35; i++) {
					AndEngineBid bids = null;
					if (firstSetup) {
						bids = new AndEngineBid(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, tiledTextureRegionBidsgeneral,
							getVertexBufferObjectManager(), Utils.getBidStringFromPosition(i), false, -1, false);
						bids.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

					} else
						bids = (AndEngineBid) this.getChildByTag(i);

					float posX = centerX - bids.getWidth() * scale * 0.5f - (i / 7 - 2) * bids.getWidth() * scale * 1.05f;
					float posY = centerY + ((i % 7) - 7) * bids.getHeight() * scale * 0.67f;
					bids.setScale(scale);
					bids.setTag(i);
					bids.setZIndex(i);
					bids.setPosition(posX, posY);
					if (firstSetup)
						this.attachChild(bids);

					// X2 goes 1.05 scaled heights below the last tile of its column; X1 and PA
					// follow the same rule under tiles 13 and 34.
					if (i == 6) {
						if (firstSetup)
							x2 = new AndEngineBid(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f,
								tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), "X2", false, -1, false);
						else
							x2 = (AndEngineBid) this.getChildByTag(35);

						x2.setScale(scale);
						x2.setTag(35);
						x2.setZIndex(35);
						x2.setPosition(posX, posY + bids.getHeightScaled() * 1.05f);
					}

					if (i == 13) {
						if (firstSetup)
							x1 = new AndEngineBid(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f,
								tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), "X1", false, -1, false);
						else
							x1 = (AndEngineBid) this.getChildByTag(36);

						x1.setScale(scale);
						x1.setTag(36);
						x1.setZIndex(36);
						x1.setPosition(posX, posY + bids.getHeightScaled() * 1.05f);
					}

					if (i == 34) {
						if (firstSetup)
							pa = new AndEngineBid(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f,
								tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), "PA", true, -1, false);
						else
							pa = (AndEngineBid) this.getChildByTag(37);

						// PA shares its column tile's scale centre.
						pa.setScaleCenter(bids.getScaleCenterX(), bids.getScaleCenterY());
						pa.setScale(scale);
						pa.setTag(37);
						pa.setZIndex(37);
						pa.setPosition(posX, posY + bids.getHeightScaled() * 1.05f);
					}
				}

				// First setup attaches the extras and then every tile's attachments. Children 0–34
				// are the tiles because they were attached first.
				if (firstSetup) {
					attachChild(x2);
					if (x2.hasAttachment()) {
						for (TiledSprite atta : x2.getAttachment()) {
							attachChild(atta);
						}
					}
					attachChild(x1);
					if (x1.hasAttachment()) {
						for (TiledSprite atta : x1.getAttachment()) {
							attachChild(atta);
						}
					}
					attachChild(pa);
					if (pa.hasAttachment()) {
						for (TiledSprite atta : pa.getAttachment()) {
							attachChild(atta);
						}
					}

					for (int i = 0; i < 35; i++) {
						AndEngineBid bids = (AndEngineBid) this.getChildByIndex(i);
						if (bids.hasAttachment()) {
							for (TiledSprite atta : bids.getAttachment()) {
								attachChild(atta);
							}
						}
					}
				}
			}

			/**
			 * Zoomed layout without overlap. The scale makes 5.5 columns fit 90% of the zoomed
			 * width and 8.5 rows fit 90% of the height, capped at 1; camera width 720 and tile
			 * width 200 give 720/1.5 × 0.9/5.5/200 ≈ 0.39. Rows start at 15% of the height; tiles
			 * move in 0.01 s, the extras over zoomSpeed.
			 */
			private void bidsZoom()
			{
				for (int f = 0; f < 35; f++) {
					TiledSprite s = ((TiledSprite) this.getChildByTag(f));
					float sX = CAMERA_WIDTH / 1.5f * 0.9f / 5.5f / s.getWidth(), sY = CAMERA_HEIGHT / 1.5f * 0.9f / 8.5f
						/ s.getHeight();
					scaleZoom = Math.min(sX, sY);
					if (scaleZoom > 1f)
						scaleZoom = 1f;
					float posX1 = CAMERA_WIDTH * 0.16666667f + CAMERA_WIDTH / 1.5f * 0.5f - s.getWidth() * 0.5f - (f / 7 - 2)
						* s.getWidth() * scaleZoom * 1.1f, posY1 = CAMERA_HEIGHT * 0.15f + ((f % 7) * s.getHeight() * scaleZoom);

					MoveModifier mmdf = new MoveModifier(0.01f, s.getX(), posX1, s.getY(), posY1);
					s.setScale(scaleZoom);
					s.registerEntityModifier(mmdf);

					if (f == 6) {
						TiledSprite x2 = ((TiledSprite) this.getChildByTag(35));
						x2.setScaleCenter(s.getScaleCenterX(), s.getScaleCenterY());
						x2.setScale(s.getScaleX());
						MoveModifier mmdf2 = new MoveModifier(zoomSpeed, x2.getX(), posX1, x2.getY(), posY1
							+ s.getHeightScaled() * 1.05f);
						x2.registerEntityModifier(mmdf2);
					}

					if (f == 13) {
						TiledSprite x1 = ((TiledSprite) this.getChildByTag(36));
						x1.setScaleCenter(s.getScaleCenterX(), s.getScaleCenterY());
						x1.setScale(s.getScaleX());
						MoveModifier mmdf2 = new MoveModifier(zoomSpeed, x1.getX(), posX1, x1.getY(), posY1
							+ s.getHeightScaled() * 1.05f);
						x1.registerEntityModifier(mmdf2);

					}

					if (f == 34) {
						TiledSprite pa = ((TiledSprite) this.getChildByTag(37));
						pa.setScaleCenter(s.getScaleCenterX(), s.getScaleCenterY());
						pa.setScale(s.getScaleX());
						MoveModifier mmdf2 = new MoveModifier(zoomSpeed, pa.getX(), posX1, pa.getY(), posY1
							+ s.getHeightScaled() * 1.05f);
						pa.registerEntityModifier(mmdf2);
					}
				}
			}

			@Override
			public void defaultAction()
			{
				bidsInitialPosition();
			}

			/**
			 * Clears the selection, re-lays the box and re-sorts children so the enlarged tile's
			 * raised z-index is undone.
			 */
			@Override
			public void defaultPosition()
			{
				index = -1;
				indexOLD = -2;
				bidsInitialPosition();
				this.sortChildren();
			}

			/**
			 * Changes only visibility; contains skips invisible tiles, so a hidden X1 or X2 cannot
			 * be selected.
			 */
			public void enableX1(boolean enable)
			{
				this.getChildByTag(36).setVisible(enable);
			}

			public void enableX2(boolean enable)
			{
				this.getChildByTag(35).setVisible(enable);
			}
		}

		/**
		 * A suit and a rank; equals compares both. played and player serve the replay in
		 * updateCurrentStep.
		 */
		public class CardLIN implements Comparable<CardLIN>
		{
			private final EnumCardColorsLIN	color;
			private final EnumCardValuesLIN	value;
			private boolean					played	= false;
			public EnumPlayer				currentDeclarer;
			public EnumPlayer				player	= EnumPlayer.ePlayerUndefined;

			public CardLIN(EnumCardColorsLIN color, EnumCardValuesLIN value)
			{
				this.color = color;
				this.value = value;
			}

			public EnumCardColorsLIN getColor()
			{
				return color;
			}

			public EnumCardValuesLIN getValue()
			{
				return value;
			}

			@Override
			public String toString()
			{
				return this.color.name() + value.name();
			}

			/**
			 * LIN code is rank then suit, with ten written "X": ♥10 gives "XH" and ♠A gives "AS".
			 */
			public String getCardLIN()
			{
				return value.getCardLIN()
					+ Character.valueOf(color.getColorFB()).toString();
			}

			@Override
			public boolean equals(Object o)
			{
				boolean result = false;
				if (o instanceof CardLIN) {
					CardLIN c = (CardLIN) o;
					result = (c.color == color) && (c.value == value);
				}
				return result;
			}

			/**
			 * Same suit compares rank ordinals; different suits return the difference of suit
			 * ordinals (club against spade gives −3). A sorted hand therefore groups clubs first,
			 * with ranks ascending within each suit.
			 */
			@Override
			public int compareTo(CardLIN another)
			{
				// Same color: order by value, otherwise by color
				if (color == another.color) {
					if (value == another.value) {
						return 0;
					} else if (value.ordinal() < another.value.ordinal()) {
						return -1;
					} else if (value.ordinal() > another.value.ordinal()) {
						return 1;
					}
				}
				return color.ordinal() - another.color.ordinal();
			}

			/**
			 * The firstColor string is compared to the suit letter without case before trump is
			 * checked. It returns 0 when the suits differ and neither rule applies, and getWinner
			 * then keeps its current winner.
			 */
			public int compareTo(CardLIN another, String firstColor, EnumCardColorsLIN trump)
			{
				// Same color: order by value, otherwise first color, then trump
				if (color == another.color)
					return compareTo(another);
				else {
					// Playing first color ?
					if (Character.toString(color.getColorFB()).equalsIgnoreCase(firstColor.toString()))
						return 1;
					else if (Character.toString(another.color.getColorFB()).equalsIgnoreCase(firstColor.toString()))
						return -1;
					else if (color == trump)
						return 1;
					else if (another.color == trump)
						return -1;
				}
				return 0;
			}
		}

		/**
		 * Ordinals 0–12 stand for ranks 2 to ace; getValue returns the ordinal, so eJack gives 9.
		 */
		public enum EnumCardValuesLIN
		{
			e2(),
			e3(),
			e4(),
			e5(),
			e6(),
			e7(),
			e8(),
			e9(),
			e10(),
			eJack(),
			eQueen(),
			eKing(),
			eAce();

			public int getValue()
			{
				return ordinal();
			}

			/**
			 * Digit ranks are ordinal + 2, so e7 (ordinal 5) gives "7".
			 */
			public String getCardLIN()
			{
				String result = "";
				switch (this) {
					case e10:
						result = "X";
						break;
					case eJack:
						result = "J";
						break;
					case eQueen:
						result = "Q";
						break;
					case eKing:
						result = "K";
						break;
					case eAce:
						result = "A";
						break;
					case e2:
					case e3:
					case e4:
					case e5:
					case e6:
					case e7:
					case e8:
					case e9:
						result += ((Integer) (ordinal() + 2)).toString();
						break;
				}
				return result;
			}

			/**
			 * Same as getCardLIN except that ten is written "T".
			 */
			public String getCardFunBridge()
			{
				String result = "";
				switch (this) {
					case e10:
						result = "T";
						break;
					case eJack:
						result = "J";
						break;
					case eQueen:
						result = "Q";
						break;
					case eKing:
						result = "K";
						break;
					case eAce:
						result = "A";
						break;
					case e2:
					case e3:
					case e4:
					case e5:
					case e6:
					case e7:
					case e8:
					case e9:
						result += ((Integer) (ordinal() + 2)).toString();
						break;
				}
				return result;
			}

			/**
			 * Digits 2–9 and T, J, Q, K in either case map directly; any other character,
			 * including 'A', gives eAce.
			 */
			public static EnumCardValuesLIN getCardWithValue(char value)
			{
				EnumCardValuesLIN result;
				switch (value) {
					case '2':
						result = e2;
						break;
					case '3':
						result = e3;
						break;
					case '4':
						result = e4;
						break;
					case '5':
						result = e5;
						break;
					case '6':
						result = e6;
						break;
					case '7':
						result = e7;
						break;
					case '8':
						result = e8;
						break;
					case '9':
						result = e9;
						break;
					case 'T':
					case 't':
						result = e10;
						break;
					case 'J':
					case 'j':
						result = eJack;
						break;
					case 'q':
					case 'Q':
						result = eQueen;
						break;
					case 'K':
					case 'k':
						result = eKing;
						break;
					default:
						result = eAce;
						break;
				}
				return result;
			}
		}

	/**
	 * Logical hand kept sorted by CardLIN.compareTo after every add, so getCard returns the lowest
	 * card of a suit.
	 */
	public class HandLIN
	{private List<CardLIN> listCards;	// list of cards in this hand (sort by color)

		public HandLIN()
		{listCards = new ArrayList<CardLIN>();
		}
		public void addCard(CardLIN card)
		{listCards.add(card);
			Collections.sort(listCards);
		}
		/**
		 * Counts A 4, K 3, Q 2, J 1, so A, K and J give 8.
		 */
		public int getPointHonneur()
		{int h = 0;
			for (CardLIN card : listCards)
			{
				switch (card.getValue())
				{case eAce :	h=h+4;	break;
				case eJack :	h=h+1;	break;
				case eKing :	h=h+3;	break;
				case eQueen :	h=h+2;	break;
				default: break;
				}
			}
			return h;
		}
		public void removeAllCard()
		{listCards.clear();
		}
		/**
		 * Every card equal in suit and rank is collected first and removed afterwards, which
		 * avoids modifying the list while iterating it.
		 */
		public void removeCard(CardLIN card)
		{try
			{List<CardLIN> listCardTmp = new ArrayList<CardLIN>();
				for (CardLIN c : listCards)
				{if (c.compareTo(card) == 0)	listCardTmp.add(c);
				}
				for (CardLIN c : listCardTmp)	listCards.remove(c);
			}
			catch (Exception e)	{e.printStackTrace();}
		}
		public boolean hasCard(CardLIN carte)
		{for (CardLIN card : listCards)
		{if (carte.equals(card))	return true;
		}
			return false;
		}
		/**
		 *  returns the card with the lowest value according to the requested color
		 * @param color	color of the card to search
		 */
		public CardLIN getLowestCard(EnumCardColorsLIN color)
		{CardLIN card=null;
			for (CardLIN tmpCard : listCards)
			{
				// Played cards stay in the logical hands, so the lowest card is searched among
				// cards absent from listCardLINJouees.
				if (hasAlreadyPlayCard(tmpCard))	continue;	// skip the played cards
				if ((tmpCard.color==color) && ((tmpCard.played==false)))
				{
					if ((card==null) || (tmpCard.value.ordinal()<card.value.ordinal()))	card=tmpCard;
				}
			}
			return card;
		}
		/**
		 *  returns the first card of the requested color
		 * @param color	color of the card to search
		 */
		public CardLIN getCard(EnumCardColorsLIN color)
		{
			for (CardLIN tmpCard : listCards)
			{if (tmpCard.color==color)	return tmpCard;
			}
			return null;
		}
	}

	/**
	 * Seat enum. getIntForPlayer numbers N 0, E 1, S 2, W 3, matching the drawn hands' seat
	 * indexes, and getFBchar defaults to 'S'.
	 */
	public enum EnumPlayer
	{ePlayerUndefined, ePlayerNorth, ePlayerEst, ePlayerSouth, ePlayerWest;
		/**
		 *
		 * @return integer with the number used by Andengine for this player
		 */
		public int getIntForPlayer()
		{switch (this)
			{case ePlayerNorth:		return 0;
			case ePlayerEst:		return 1;
			case ePlayerSouth:		return 2;
			case ePlayerWest:		return 3;
			default:
			case ePlayerUndefined: break;
			}
			return -1;
		}
		/**
		 *
		 * @return char for FB for this player
		 */
		public char getFBchar()
		{switch (this)
			{case ePlayerNorth:		return 'N';
			case ePlayerEst:		return 'E';
			case ePlayerSouth:		return 'S';
			case ePlayerWest:		return 'W';
			default: break;
			}
			return 'S';
		}
		public String getStringForPlayer()
		{switch (this)
			{case ePlayerNorth:		return "N";
			case ePlayerEst:		return "E";
			case ePlayerSouth:		return "S";
			case ePlayerWest:		return "W";
			default:
			case ePlayerUndefined: break;
			}
			return "";
		}
		public static EnumPlayer getPlayerForInt(int index)
		{index=index%4;
			// The index is reduced modulo 4 before mapping.
			switch (index)
			{case 0:	return ePlayerNorth;
			case 1:		return ePlayerEst;
			case 2:		return ePlayerSouth;
			case 3:		return ePlayerWest;
			}
			return ePlayerUndefined;
		}
		/**
		 * Get Enum of the player by his digit ('1' to '4')
		 * @param position digit of the player
		 * @return EnumPlayer coresponding to the char, ePlayerUndefined otherwise
		 */
		public static EnumPlayer getPlayerForChar(char position)
		{
			// 49 to 52 are the character codes of '1' to '4'.
			switch (position)
			{case 49:	return ePlayerSouth;
				case 50:	return ePlayerWest;
				case 51:	return ePlayerNorth;
				case 52:	return ePlayerEst;
			}
			return ePlayerUndefined;
		}
		/**
		 * Get Enum of the player by his char String. Character could be lowercase
		 * @param position letter of the player
		 * @return EnumPlayer coresponding to the letter, ePlayerSouth otherwise
		 */
		public static EnumPlayer getPlayerFromString(String position)
		{	if (position.equalsIgnoreCase("N"))	return ePlayerNorth;
			else if (position.equalsIgnoreCase("E"))	return ePlayerEst;
			else if (position.equalsIgnoreCase("W"))	return ePlayerWest;
			// Any string other than N, E or W, ignoring case, yields South.
			return ePlayerSouth;
		}
		/**
		 *
		 * @return EnumPlayer of the next player
		 */
		public EnumPlayer getNext()
		{switch (this)
			{case ePlayerNorth:		return ePlayerEst;
			// Clockwise order North, East, South, West; ePlayerUndefined stays undefined.
			case ePlayerEst:		return ePlayerSouth;
			case ePlayerSouth:		return ePlayerWest;
			case ePlayerWest:		return ePlayerNorth;
			default:
			case ePlayerUndefined: break;
			}
			return ePlayerUndefined;
		}
		/**
		 *
		 * @return EnumPlayer of the player before
		 */
		public EnumPlayer getPrevious()
		{switch (this)
			{case ePlayerNorth:		return ePlayerWest;
			case ePlayerEst:		return ePlayerNorth;
			case ePlayerSouth:		return ePlayerEst;
			case ePlayerWest:		return ePlayerSouth;
			default:
			case ePlayerUndefined: break;
			}
			return ePlayerUndefined;
		}
	}

	/**
	 * Thread that calls the GetPlayBidInformation web service to get the meaning of a bid
	 */
	private class GetPlayBidInformation extends Thread
	{private String sequenceEncheres;
		/**
		 * The bid sequence string ends with '-', the bid is the one just made, and isLastNorth is
		 * sent with the request.
		 */
		private boolean isLastNorth;
		private String bid;
		public GetPlayBidInformation(String sequenceEncheres, boolean isLastNorth, String bid)
		{super();
			this.sequenceEncheres=sequenceEncheres;
			this.isLastNorth=isLastNorth;
			this.bid=bid;
		}

		@Override
		public void run()
		{Bundle b=new Bundle();
			// The bundle carries the session, sequence, bid, the North flag and the table's game
			// id.
			b.putString("sessionId", CurrentSession.getSessionID());
			b.putString("bids", sequenceEncheres);
			b.putString("bid", bid);
			b.putBoolean("isLastNorth", isLastNorth);
			b.putString("gameIDstr", tableTournament.gameIDstr);
			// Results are addressed to the activity handler as GET_PLAY_BID_INFORMATION.
			new Communicator<>(false, b, getHandler(), URL.Url.GETPLAYBIDINFORMATION, INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION, getApplicationContext(), new TypeReference<FbResponse<GetPlayBidInformationResponse>>() {});
		}
	}
}
