package com.seldalin.funbridge.game.andenginebased;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginManager;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineHand;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse;
import com.seldalin.funbridge.responses.StartGameResponse;
import com.seldalin.funbridge.screens.popups.conventions.FirstLaunchChooseConventionBase;
import com.seldalin.funbridge.screens.popups.conventions.OnConventionChooseListener;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.ResultDeal;
import com.seldalin.funbridge.webservices.TableTournament;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import android.content.Intent;
import android.widget.Toast;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.ad.AdManager;
import com.seldalin.funbridge.argine.ConventionsArgine;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.responses.GetArgineAdviceResponse;
import com.seldalin.funbridge.tracking.AppsFlyerManager;
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager;
import com.seldalin.funbridge.utils.SimpleCrypto;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import android.content.DialogInterface;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.webservices.GamePlayer;
import android.os.Message;
import android.os.SystemClock;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.seldalin.funbridge.game.andenginebased.bids.Stop;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.network.FunBridgeException;
import com.seldalin.funbridge.responses.ClaimResponse;
import com.seldalin.funbridge.responses.ClaimSpreadResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.GetPlayerResponse;
import com.seldalin.funbridge.responses.ViewGameResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.chatroom.ChatRoomConversationFragment;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.InvitationResponse;
import java.util.Collections;
import java.util.Comparator;
import java.util.TimerTask;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.IModifier;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.signalement.Convertion;
import com.seldalin.funbridge.tracking.DataDogManager;
import com.seldalin.funbridge.webservices.GameDeal;
import com.seldalin.funbridge.webservices.Tournament;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.input.touch.TouchEvent;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.responses.LeaveGameResponse;
import com.seldalin.funbridge.responses.PlayBidResponse;
import com.seldalin.funbridge.responses.PlayCardResponse;
import com.seldalin.funbridge.screens.popups.ChoosePseudoDialogFragment;
import com.seldalin.funbridge.webservices.EventFriendConnected;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.nhaarman.supertooltips.ToolTip;
import com.safedk.android.utils.Logger;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.list.SmartList;
import java.util.Locale;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import android.view.inputmethod.InputMethodManager;
import org.andengine.opengl.texture.region.ITextureRegion;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import androidx.core.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.Button;
import androidx.fragment.app.Fragment;
import com.seldalin.funbridge.screens.settings.REGLAGES_TAB;
import com.seldalin.funbridge.screens.settings.Reglages;
import androidx.core.graphics.drawable.DrawableCompat;
import java.util.Iterator;
import android.app.Activity;
import android.opengl.GLES20;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener,
		SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {
	
	private static final int[] cardSounds = new int[] {R.raw.carte1, R.raw.carte2, R.raw.carte3, R.raw.carte4, R.raw.carte5, R.raw.carte6, R.raw.carte7};
	
	private static final float RATIO_ECRAN_PAYSAGE = 0.656f;
	
	private static class LastNorthBid {
		public String bid="";
		public String text="";
		public String forcing="";
		public boolean alert=false;
		public String numPointsText="";
		public String clubText="";
		public String diamondText="";
		public String heartText="";
		public String spadeText="";
	}

	// objets du jeu
    //Square, base pour positionnement enchere jouee
	private Square square;
	private View viewTuto;
	private FunBridgeScene scene;
	private RightPanel rightPanel;
	private BitmapTextureAtlas mTextureCardsGlobal;
	private TiledTextureRegion tiledRegionCardsGlobal;
	private AlertDialog adBoiteAEnchere;
	private View askArgineAdvice;
	protected AlertDialog alertR;
    //image de la fleche 
	private TextureRegion mFlecheTextureRegion;
	/**
	 * Texture de la main du bas
	 */
	// textures
	private TextureRegion mMainTextureRegion;
	private Sprite mainSprite;
	private AndEngineHand handNorth;
	private SparseArray<TextureRegion> listTTRCards = new SparseArray<TextureRegion>();
	private List<Card> cardListLocal = new ArrayList<Card>();
	//hands
	private AndEngineHand handSouth;
	private AndEngineHand handWest;
	// HANDS
	private AndEngineHand handEast;
	// PLAYED HAND
	private AndEngineHand handPlayed;
	private char myPosition = 'S';
	private boolean isReplay = false;
	// TABLE GAME
	private TableTournament tableTournament = null;
	private char currentColor = ' ';
	private Font textFontMedium;
    //mediumBold
	private Font textFontMediumBold;
	// BIDS GROUP
	private AndEngineBidsGroup bidsStart;
	private PlayedBidViewGroup playedBidViewGroup;

	// variables pour l'etat des encheres
	private char currentPlayer;
    //--position enchere, netoyage, touch tactile
	private String currentEnchere;
    // le declarer
	private char declarer;
	private char dealer;
    //la vulnerability en cours
	private char vulnerability;
    // analyse de la distribution
    // -------------------------------    
    //nombre de points d'honneur
	private int pointHonneurs=0;
	private String distribution;

	// etat de jeu
	private LastNorthBid lastNorthBid = new LastNorthBid();
    // 1 = bidding, 2 = card play
	// STATUT DU PLATEAU
	// 1 = bidding phase, 2 = card play phase
	private int etatDuPlateau = 1;
    // etape du jeu dans laquelle on se trouve
	private int GAME_STEP=0;
	private int nombreRevendiquer=0;
    // résultat d'une revendication et nombre de plis revendiqués
	private boolean resultRevendiquer=false;
	private ResultDeal currentResultDeal;
    //le contract
	// GENERAL 
	private String contract;
	private char winner;
	private String score;

	// liste des encheres et des cartes jouees
	/**
	 * Played bids in order. displayBids reads the third character as the seat (N, E, S or W), and
	 * onAreaTouched takes the first getOrder() entries as the auction that precedes a tapped bid.
	 */
	private final ArrayList<String> listEncheresJouees = new ArrayList<String>();
	//Contient la liste des cartes jouées
	private final ArrayList<String> listCardJouees = new ArrayList<String>();
	private final LinkedList<Event> listEvents = new LinkedList<Event>();

	private RectanglePause sPause;
	private boolean isOkEvents;
	private boolean isFromResults;
	private float pauseLimitRight;

	private float limitLeftPause = 0.0f;
	
    // ---------------------------------------------
    // Elements carres de bids en cours
    // ---------------------------------------------
    // image des contract
	private TiledTextureRegion tiledTextureRegionBidsgeneral;


	private final Map<String, GetPlayBidInformationResponse> mapReglette = new HashMap<String, GetPlayBidInformationResponse>();
	private Reglette reglette;
	private Rectangle rectRightPaysage;
	private boolean isOkEndBids=true;
	private boolean isOkTrick=true;
	/**
	 * Defaults to camera dimensions until real screen sizes are set; setOrientation and
	 * setLeftMargin scale margins from these values.
	 */
	private int screenWidth = CAMERA_WIDTH;
	private int screenWidthPaysage = CAMERA_HEIGHT;
	private boolean displayPlayerHandInLine = false;
	private int decalageEW=0;


    //is claimSpread for claimedSpreadPlayer ( revendiqué )
    /** the user's last answer to a claimed spread */
	private boolean claimSpread;


	private char claimedSpreadPlayer;


	private int claimedSpreadQuantity;


    //le numéro de la donne en cours
	private int currentDealIndex;


	private String tricksWinner;


	private int tricksWinEO;


    //nombre de plis gagnés par chacune des équipes
	private int tricksWinNS;

	private TextToSpeech mTts;

	private int statusTTS;

	private long lastDisplayClicErrone = 0L;

	private int nbTrickClaimed = -1;

	private CountDownTimer countDownTimerArgineStuck = null;

	private Timer tick = new Timer(getLOG_TAG(), true);

	private boolean leaveTournament = false;
	private long tableID;


	@Override
	protected Scene onAssetsLoaded() {

		if(Utils.LOGD) {
			this.mEngine.registerUpdateHandler(new FPSLogger());
		}

		scene = new FunBridgeScene();

		// orientation 2 is the rotated layout: the surface's width is the landscape width and its
		// height is the portrait width, so the two values are swapped here compared with the else
		// branch.
		if(this.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			screenWidthPaysage = mSmoothCamera.getSurfaceWidth();
			screenWidth = mSmoothCamera.getSurfaceHeight();
		}
		else
		{
			screenWidth = mSmoothCamera.getSurfaceWidth();
			screenWidthPaysage = mSmoothCamera.getSurfaceHeight();
		}

		// Must run after the widths above are set and before any hand is laid out, because it
		// reads sPause, square and the scene scale that the later positioning depends on.
		setOrientation();

		// Preferences and colour conversion run on the UI thread, while the scene is built on the
		// engine thread.
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				float hsv[] = new float[3];
				// The background is a fixed base colour whose HSV value (brightness) is replaced
				// by the user preference, 0.25 by default. Only the hue and saturation of the base
				// colour are kept.
				Color.RGBToHSV(47, 68, 3, hsv);
				hsv[2] = getSharedPreferences().getFloat("prefs_tapis_saturation", 0.25f);
				int coul = Color.HSVToColor(hsv);
				int red = Color.red(coul);
				int green = Color.green(coul);
				int blue = Color.blue(coul);		    						
				scene.getBackground().setColor(red/255f, green/255f, blue/255f);
			}
			
		});
		for(Shape s : square.getChildrenToAttach()) {
			scene.attachChild(s);
		}
		
		// State 1 is the bidding phase: only then are the bidding box and the played-bid list
		// attached, and the south hand is disabled so no card can be played during the auction.
		if(etatDuPlateau == 1) {
			scene.attachChild(bidsStart);
			scene.registerTouchArea(bidsStart);
			
			// ENCHERES JOUEES
			scene.attachChild(playedBidViewGroup);
			scene.registerTouchArea(playedBidViewGroup);
			
			this.handSouth.setEnabled(false);
		}
		
		this.mainSprite.setVisible(false);
		scene.attachChild(this.mainSprite);

		updatePlayerHandDefaultShapeState();
		this.handSouth.goToDefaultState();
		setEtatDuPlateau(this.etatDuPlateau);
		scene.attachChild(handSouth);
		handSouth.miseEnForme();
		scene.registerTouchArea(handSouth);

		scene.attachChild(handNorth);
		scene.registerTouchArea(handNorth);
		this.handNorth.setEnabled(false);
		scene.attachChild(handEast);
		scene.attachChild(handWest);
		scene.attachChild(handPlayed);
		scene.registerTouchArea(handPlayed);

		scene.attachChild(rectRightPaysage);
		scene.attachChild(sPause);
		scene.registerTouchArea(sPause);

		scene.setOnSceneTouchListener(this);

		TableTournament table;
		// Popup de la convention au premier lancement du jeu
		if(getSharedPreferences().getBoolean("conventionAreDefault", true) && !CurrentSession.getPlayerInfo().isFakePseudo() && (table=tableTournament)!=null && table.tournament!=null && table.tournament.categoryID!=43) {
			this.displayConventionChooseBaseScreen(new OnConventionChooseListener() {

				@Override
				public void onBidsConventionsChoose(int convention, String freeConvsName) {
					SharedPreferences.Editor ed = getSharedPreferences().edit();
					// The flag is cleared before saving so that the popup is not shown again on
					// the next game, even if the server update fails.
					ed.putBoolean("conventionAreDefault", false);
					ed.apply();
					ConventionsUtils.saveConventionBidsInLocalStorage(GameActivity.this, convention, freeConvsName);
					// Met à jour le serveur avec le profil d'enchères
					GameActivity.this.requestSetPlayerInfosSettings();
					// Demarre la partie
					GameActivity.this.requestStartGame();
				}

				
			});
		}
		else {
			// Déclenche le lancement de la partie
			this.requestStartGame();
		}
		return scene;
	}

	private void updatePlayerHandDefaultShapeState() {
		SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
		this.displayPlayerHandInLine = prefs.getBoolean("displaySouthInLine", false);
		// Shape state 7 shows the hand in a single line and state 3 is the default layout. North
		// and south share the same setting.
		handSouth.setDefaultShapeState(displayPlayerHandInLine ? 7 : 3);
		handNorth.setDefaultShapeState(displayPlayerHandInLine ? 7 : 3);
	}
	/**
	 * Permet d'afficher l'écran de choix de convention
	 */
	private void displayConventionChooseBaseScreen(OnConventionChooseListener l) {
		FirstLaunchChooseConventionBase base = new FirstLaunchChooseConventionBase();
		base.setCancelable(false);
		base.setFullScreenMode(true);
		base.setOnConventionChooseListener(l);
		base.show(getSupportFragmentManager(), "convention_choose_base");

	}
	/**
	 * Requête la mise à jour des paramètres dans le serveur
	 */
	private void requestSetPlayerInfosSettings() {
		SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
		String tempSettings = Utils.createStringSettings(prefs);
		FunBridgeLoginManager.requestSetPlayerInfoSettings(this, getHandler(), "SETTINGS", tempSettings);
	}
	/**
	 * Requête l'initialisation du jeu
	 */
	private void requestStartGame() {

		Bundle p = new Bundle();
		p.putString("sessionId", CurrentSession.getSessionID());
		p.putString("gameIDstr", tableTournament.gameIDstr);
		SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
		// Convention profile 4 and card convention profile 1 are used when the player never chose
		// any.
		int convProfil = prefs.getInt("convention", 4);
		p.putInt("conventionProfil", convProfil);
		String conv = prefs.getString("conventionFreeProfile", "");
		p.putString("conventionValue", conv);
		p.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 1));
		p.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
		new Communicator<>(false, p, getHandler(), URL.Url.STARTGAME, INTERNAL_MESSAGES.START_GAME, getApplicationContext(),
				new TypeReference<FbResponse<StartGameResponse>>() {}).start();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);		
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();

		// Set while this screen is in the foreground and cleared in onPause.
		CurrentSession.isPlaying = true;

		// Categories 7 and 43 never listen for preference changes. onPause checks the same
		// condition, so every registration is matched by an unregistration.
		if(tableTournament.tournament.categoryID != 7 && tableTournament.tournament.categoryID != 43) {
			SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
			prefs.registerOnSharedPreferenceChangeListener(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		CurrentSession.isPlaying = false;
		if(tableTournament.tournament.categoryID != 7 && tableTournament.tournament.categoryID != 43) {
			SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
			prefs.unregisterOnSharedPreferenceChangeListener(this);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_MENU:
			// In portrait the menu key toggles the pause panel: it opens it if closed and
			// otherwise closes it. The key is consumed in every orientation.
			if(orientation == Configuration.ORIENTATION_PORTRAIT) {
				if(sPause != null && !this.sPause.isOpen()) {	
					this.sPause.openPause();
					return true;
				}
			}
			if(orientation == Configuration.ORIENTATION_PORTRAIT) {
				if(sPause != null && this.sPause.isOpen()) {
					// cacher pause
					sPause.closePause();
				}
			}

			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onBackPressed() {

		// Back goes through these steps in order. First, while bids are zoomed and the reglette is
		// shown, it hides the reglette but keeps the zoom. Next, a zoomed box without the reglette
		// is un-zoomed and reset. Then an open pause panel is closed, and a visible reglette at
		// normal zoom is hidden. Only when none of these applies does it leave with result 1804.
		if(this.etatDuPlateau == 1 && mSmoothCamera.getZoomFactor() != 1f && this.reglette != null && this.reglette.isVisible()) {

			this.reglette.setVisible(false);
			this.bidsStart.bidsZoom();
			// index and indexOLD are set to different values (-1 and -2) so the next selection is
			// always seen as a change.
			this.bidsStart.index = -1;
			this.bidsStart.indexOLD = -2;
			return;
		}
		else if(this.etatDuPlateau == 1 && mSmoothCamera.getZoomFactor() != 1f && this.reglette != null && !this.reglette.isVisible()) {

			this.handSouth.defaultAction();
			zoomBidsOff();
			rightPanel.updateClaimBtn();
			bidsStart.defaultPosition();
			this.playedBidViewGroup.defautPosition();
			this.reglette.setVisible(false);
			// Redraws the info for the last north bid, which the zoom had replaced.
			this.rightPanel.refreshBidInfo(true, lastNorthBid.bid, lastNorthBid.text, lastNorthBid.forcing, lastNorthBid.alert, lastNorthBid.numPointsText, lastNorthBid.clubText, lastNorthBid.diamondText, lastNorthBid.heartText, lastNorthBid.spadeText);
			return;
		}
		if(orientation == Configuration.ORIENTATION_PORTRAIT) {
			if(this.sPause != null && this.sPause.isOpen()) {
				sPause.closePause();
				return;
			}
		}
		if(etatDuPlateau == 1) {
			if(this.reglette!=null && this.reglette.isVisible()) {
				bidsStart.defaultPosition();
				this.playedBidViewGroup.defautPosition();
				this.reglette.setVisible(false);
				return;
			}
		}

		setResult(1804);
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The event polling and the timer stop here. The timer is nulled because a cancelled Timer
		// cannot be rescheduled.
		killGetEvents();
		if(tick != null) {
			tick.cancel();
			tick.purge();
		}
		tick = null;

		// The activity finishes on stop unless the pseudo dialog is showing, so that dialog can
		// come back to this activity.
		if(getSupportFragmentManager().findFragmentByTag("choose_pseudo") == null) {
			this.finish();
		}
	}

	@Override
	public void setOrientation() {

		// Scaling around the camera centre keeps the table centred when the X and Y scales differ.
		scene.setScaleCenter(CAMERA_WIDTH*0.5f, CAMERA_HEIGHT*0.5f);

		if(orientation == Configuration.ORIENTATION_LANDSCAPE) { // PAYSAGE DROITE

			sPause.setVisible(false);

			if(this.is43) {
				// The pause panel stays open in rotated mode. Its left limit is 58% of the height
				// on 4:3 screens and 75% of the width otherwise, minus the panel width and its
				// black margin.
				limitLeftPause = CAMERA_HEIGHT * 0.58f - sPause.getWidthScaled() - sPause.OFFSET_RECTANGLE_NOIR;
			}
			else
				limitLeftPause = (CAMERA_WIDTH*0.75f)- sPause.getWidthScaled() - sPause.OFFSET_RECTANGLE_NOIR;
			sPause.openPause();
			// The X and Y scales differ so the portrait-designed scene fills the rotated surface.
			// 4:3 screens need less stretch.
			if(this.is43)
				scene.setScaleX(0.7f);
			else
				scene.setScaleX(0.625f);
			if(this.is43)
				scene.setScaleY(1.4f);
			else
				scene.setScaleY(1.6f);

		}
		else { // PAYSAGE SIMPLE

			sPause.setVisible(true);
			// A big reglette takes more room, so the pause limit moves right from 30% to 40% of
			// the width.
			if(this.reglette != null && this.reglette.isBig)
				limitLeftPause = (CAMERA_WIDTH*0.40f)- sPause.getWidthScaled() - sPause.OFFSET_RECTANGLE_NOIR;
			else
				limitLeftPause = (CAMERA_WIDTH*0.30f)- sPause.getWidthScaled() - sPause.OFFSET_RECTANGLE_NOIR;
			// replier pause
			sPause.closePause();

			scene.setScaleX(1f);
			scene.setScaleY(1f);

		}


		square.setOrientation(orientation);
		if(etatDuPlateau == 1) {
			bidsStart.setOrientation(orientation);
			this.bidsStart.defaultPosition();
			playedBidViewGroup.setOrientation(orientation);
			this.rightPanel.refreshBidInfo(true, lastNorthBid.bid, lastNorthBid.text, lastNorthBid.forcing, lastNorthBid.alert, lastNorthBid.numPointsText, lastNorthBid.clubText, lastNorthBid.diamondText, lastNorthBid.heartText, lastNorthBid.spadeText);

		}
		else {
			// Once bidding is over, the bidding widgets are detached if they are still attached,
			// and the play hands are positioned instead.
			if(bidsStart.hasParent()) {
				bidsStart.detachSelf();
			}
			if(this.playedBidViewGroup.hasParent()) {
				this.playedBidViewGroup.detachSelf();
			}

			this.handEast.setOrientation(orientation);
			this.handWest.setOrientation(orientation);
			this.handNorth.setOrientation(orientation);
			this.handPlayed.setOrientation(orientation);
			mainSprite.setPosition(square.rightX-mainSprite.getWidthScaled(), square.topY);
		}
		this.handSouth.setOrientation(orientation);
	}

	/*
	 * Prise en compte du changement d'orientation
	 */
	@Override
	public synchronized void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		super.onSurfaceChanged(pGLState, pWidth, pHeight);

		log("onSurfaceChanged");
		if(this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Only the width matching the current orientation is updated. setOrientation is
			// skipped until onAssetsLoaded has created the scene.
			screenWidthPaysage = pWidth;
		}
		else {
			screenWidth = pWidth;
		}
		if(scene != null)
		{
			setOrientation();
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppsFlyerManager.Companion.tagScreen("GAME","");

        incrementGameLaunchCount();

        isFromResults = getIntent().getBooleanExtra("isFromResults", false);
        log("isFromResults:"+isFromResults);
        
        tableTournament = (TableTournament) getIntent().getSerializableExtra("tableTournament");

        if (tableTournament != null && tableTournament.adInfo != null) {
            AdManager.INSTANCE.loadInterstitialWithId(tableTournament.adInfo.adId, this);
        }

        isReplay = getIntent().getBooleanExtra("isReplay", false);

        // Everything after this reads currentDeal, table and tournament without null checks, so a
        // missing piece ends the activity with an error toast instead of crashing.
        if(tableTournament==null || tableTournament.currentDeal==null || tableTournament.table==null || tableTournament.tournament==null) {
            Toast.makeText(getApplicationContext(), getString(R.string.errorHasOccured), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // On pousse des logs avec clevertap
        ClevertapManager.Companion.tagGameStarted(getApplicationContext(),tableTournament,isReplay);

        CurrentSession.updateIsReplayEnabled(tableTournament.replayEnabled);

        GAME_STEP = tableTournament.currentDeal.step;
        tableID = tableTournament.table.tableID;
        // A deal that already has a non-empty contract has finished bidding, so the board starts
        // in card play (state 2) and the declarer is read from its first character when present.
        if(tableTournament.currentDeal.contract!=null && !"".equalsIgnoreCase(tableTournament.currentDeal.contract)) {
            contract = tableTournament.currentDeal.contract;
            if(tableTournament.currentDeal.declarer!=null && tableTournament.currentDeal.declarer.trim().length()>0)
                declarer = tableTournament.currentDeal.declarer.charAt(0);
            etatDuPlateau = 2;
        }

        // Convention warnings are best effort: any failure reading the raw JSON or indexing
        // profiles is printed and the game still loads.
        try{
            if(tableTournament.tournament.categoryID == 9) {
                // The session flag makes this category-9 warning appear once per session rather
                // than on every deal.
                if(!CurrentSession.hasShownAlertDonnesCommentees){

                    ObjectMapper objectMapper = new ObjectMapper();
                    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    ConventionsArgine conventionsArgine = objectMapper.readValue(new JsonFactory().createParser(getResources().openRawResource(R.raw.conventions_bids)),ConventionsArgine.class);

                    // conventionProfil is 1-based while the profiles list is 0-based, so profile 1
                    // maps to index 0; a value of 0 or one past the list throws, which the catch
                    // below absorbs and only the warning is lost.
                    String conventionName = conventionsArgine.profiles.get(tableTournament.conventionProfil - 1).name;

                    String infoTxt = getString(R.string.TDCConventionWarning) + getString(R.string.FBdeuxpoints) + conventionName;

                    info(getString(R.string.Information), infoTxt);
                    CurrentSession.hasShownAlertDonnesCommentees = true;
                }
            }
            else if(tableTournament.tournament.categoryID != 4L && tableTournament.tournament.categoryID != 7L && tableTournament.tournament.categoryID != 43L) {
                // Default 0 matches no 1-based profile, so a player who never stored a convention
                // sees the message whenever this branch runs.
                int conventionProfil = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getInt("convention", 0);
                //Message changement de convention
                if(tableTournament.conventionProfil != conventionProfil) {

                    ObjectMapper objectMapper = new ObjectMapper();
                    objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    ConventionsArgine conventionsArgine = objectMapper.readValue(new JsonFactory().createParser(getResources().openRawResource(R.raw.conventions_bids)),ConventionsArgine.class);

                    String conventionName = conventionsArgine.profiles.get(tableTournament.conventionProfil - 1).name;

                    String infoTxt = getString(R.string.Youhavestartedthedealwiththefollowingconventionprofile_) + " " + conventionName;
                    infoTxt += "\n" + getString(R.string.willKeepProfileTilDealEnd);
                    info(getString(R.string.Information), infoTxt);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        dealer = tableTournament.currentDeal.dealer.charAt(0);
        // The distribution arrives encrypted and is decrypted here with the deal password before
        // the hands can be built.
        distribution = SimpleCrypto.decrypt(tableTournament.currentDeal.distribution, Utils.getPASSWORD_DEAL());
        vulnerability = tableTournament.currentDeal.vulnerability.charAt(0);
        if(tableTournament.currentDeal.currentPlayer!=null && tableTournament.currentDeal.currentPlayer.length()>0)
            currentPlayer = tableTournament.currentDeal.currentPlayer.charAt(0);

        // position
        if(CurrentSession.getPlayerInfo().playerID==tableTournament.table.playerNorth.playerID) setMyPosition('N');
        else if(CurrentSession.getPlayerInfo().playerID==tableTournament.table.playerEast.playerID) setMyPosition('E');
        else if(CurrentSession.getPlayerInfo().playerID==tableTournament.table.playerWest.playerID) setMyPosition('W');
        else setMyPosition('S');

        // check if TTS available
        SharedPreferences preferences = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
        boolean play_voices = preferences.getBoolean("playVoices", false);
        if(play_voices) {
            try {
                Intent checkIntent = new Intent();
                checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                // Request code 321 must match the check in onActivityResult, which creates the
                // TextToSpeech engine only if voice data is present.
                safedk_GameActivity_startActivityForResult_fe0ba4c90dcc90ec756b0e49dc63928a(this, checkIntent, 321);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        viewTuto = findViewById(R.id.game_view_tuto);

        currentDealIndex = tableTournament.tournament.currentDealIndex;
        // When the tournament gives no index (negative), it is found by matching this deal's ID;
        // the stored index is 1-based, so the third entry yields 3. If no entry matches it stays
        // negative.
        if(currentDealIndex<0 && tableTournament.tournament.arrayDealIDstr!=null) {
            for (int i=0; i < tableTournament.tournament.arrayDealIDstr.length; i++) {
                if (tableTournament.currentDeal.dealIDstr.equals(tableTournament.tournament.arrayDealIDstr[i])) {
                    currentDealIndex = i + 1;
                }
            }
        }

        askArgineAdvice = findViewById(R.id.game_ask_argine_advice);
        // The advice button is shown only in replay or when server switching and MODE_TRICHE are
        // both on; requestArgineAdvice checks the same condition again.
        if(isArgineAdviceEnable()){
            askArgineAdvice.setVisibility(View.VISIBLE);
            askArgineAdvice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestArgineAdvice();
                }
            });
            askArgineAdvice.setClickable(true);
        }
        else{
            askArgineAdvice.setVisibility(View.GONE);
        }
    }

    /**
     * Read and write are not atomic, so two quick launches could read the same count; apply()
     * saves asynchronously.
     */
    public void incrementGameLaunchCount(){
        SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        int gameLaunch = prefs.getInt("gameLaunchCount", 0);
        editor.putInt("gameLaunchCount", gameLaunch + 1).apply();
    }

    public int getGameLaunchCount(){
        SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
        return prefs.getInt("gameLaunchCount", 0);
    }

    /**
     * Shared by the button setup and the request path so both use one rule.
     */
    private boolean isArgineAdviceEnable(){
        return isReplay || (Utils.canChangeServer() && Utils.MODE_TRICHE);
    }

    private void requestArgineAdvice(){
        if(isArgineAdviceEnable()){
            // Clicks are blocked while a request is pending; onArgineAdviceReceive re-enables the
            // button even when the advice is empty.
            askArgineAdvice.setClickable(false);
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            new Communicator<>(false, params, getHandler(), URL.Url.GETARGINEADVICE, INTERNAL_MESSAGES.GET_ARGINE_ADVICE, this,
                    new TypeReference<FbResponse<GetArgineAdviceResponse>>() {}).start();
        }
    }

    /**
     * The advice string is a bid during bidding (state 1) and a card key during card play (state
     * 2); empty or null advice shows nothing.
     */
    private void onArgineAdviceReceive(final String cardOrBid){
        log("onArgineAdviceReceive("+cardOrBid+")");
        if(cardOrBid!=null && !cardOrBid.isEmpty()) {
            if(etatDuPlateau==1) {
                Utils.customPopupDialogBid(this, getString(R.string.Help), getString(R.string.argineAdviceBid), cardOrBid,
                        getString(R.string.Play),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The bid is played only if it exists in the bidding box;
                                // otherwise the click does nothing.
                                AndEngineBid andEngineBid = bidsStart.findAndEngineBid(cardOrBid);
                                if (andEngineBid != null)
                                    bidsStart.playBid(andEngineBid);
                            }
                        },
                        getString(R.string.Refuse),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        true);
            }
            else if(etatDuPlateau==2) {
                Utils.customPopupDialogCard(this, getString(R.string.Help), getString(R.string.argineAdviceCard), cardOrBid,
                        getString(R.string.Play),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The card key is tried in South, North, East and West order and
                                // the first hand that holds it is played, so the advice can target
                                // the dummy or any visible hand.
                                AndEngineCard card = null;
                                card = handSouth.getAndEngineCardForKey(cardOrBid);
                                if(card!=null) {
                                    cardTouched(card);
                                    return;
                                }
                                card = handNorth.getAndEngineCardForKey(cardOrBid);
                                if(card!=null) {
                                    cardTouched(card);
                                    return;
                                }
                                card = handEast.getAndEngineCardForKey(cardOrBid);
                                if(card!=null) {
                                    cardTouched(card);
                                    return;
                                }
                                card = handWest.getAndEngineCardForKey(cardOrBid);
                                if(card!=null) {
                                    cardTouched(card);
                                    return;
                                }
                                log("card : "+cardOrBid+" not found");
                            }
                        },
                        getString(R.string.Refuse),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        true);
            }
        }
        // Runs on every path, including no advice or an unknown board state, so the button never
        // stays disabled.
        askArgineAdvice.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 321) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // OK, propose le service
                if(mTts==null)
                    mTts = new TextToSpeech(this, this);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void assetsToLoad() {   	
	// Scene
		if (this.generalScale == 1){
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		}else{
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/low/");
		}
		    	 	
    	// fleche
    	BitmapTextureAtlas mflecheTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64/this.iGeneralScale, 64/this.iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        BitmapTextureAtlas mslidetextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64/this.iGeneralScale, 64/this.iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        
        // slide
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(mslidetextureAtlas, this, "blank-64-64.png", 0, 0);
        
        //caption
    	BitmapTextureAtlas mCaptionTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512/this.iGeneralScale, 512/this.iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
               
        // A blank image is drawn first over the whole atlas, and the real image is drawn over it
        // at the same origin.
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCaptionTextureAtlas, this, "blank-512-512.png", 0, 0);
        
        // main.png is drawn at 0,0 on top of the blank, so this atlas must be loaded only after
        // both are placed.
        this.mMainTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCaptionTextureAtlas, this, "main.png", 0, 0);                
        mCaptionTextureAtlas.load();        
        this.mainSprite = new Sprite(0,0,this.mMainTextureRegion, this.getVertexBufferObjectManager()); 
        this.mainSprite.setScaleCenter(0,0);
        this.mainSprite.setScale(0.2f);   

        BitmapTextureAtlasTextureRegionFactory.createFromAsset(mflecheTextureAtlas, this, "blank-64-64.png", 0, 0);  
        this.mFlecheTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mflecheTextureAtlas, this, "trait.png", 0, 0); 
        mflecheTextureAtlas.load();     
           
        TextureRegion sliderRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mslidetextureAtlas, this, "fleche_reverted.png", 0, 0);
        mslidetextureAtlas.load();             
        
        //fonts
        
        BitmapTextureAtlas mFontTextureAtlasMedium = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);                
    	BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFontTextureAtlasMedium, this, "blank-policies.png", 0, 0);
    	
    	BitmapTextureAtlas mFontTextureAtlasMediumBold = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);                
    	BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFontTextureAtlasMediumBold, this, "blank-policies.png", 0, 0);
                
        if (this.generalScale==1){                               
        	textFontMedium = new Font(getFontManager(), mFontTextureAtlasMedium, Typeface.createFromAsset(getAssets(), "fonts/NexaRegular.otf"), 30, true, Color.WHITE);            
        	textFontMediumBold = new Font(getFontManager(), mFontTextureAtlasMediumBold, Typeface.createFromAsset(getAssets(), "fonts/NexaXBold.otf"), 30, true, Color.WHITE);

        }else{        	
        	// Away from full scale, the 30-pixel font size is multiplied by generalScaleDiviser
        	// and cut to an int.
        	textFontMedium = new Font(getFontManager(), mFontTextureAtlasMedium, Typeface.createFromAsset(getAssets(), "fonts/NexaRegular.otf"), Float.valueOf(30*this.generalScaleDiviser).intValue(), true, Color.WHITE);        	
        	textFontMediumBold = new Font(getFontManager(), mFontTextureAtlasMediumBold, Typeface.createFromAsset(getAssets(), "fonts/NexaXBold.otf"), Float.valueOf(30*this.generalScaleDiviser).intValue(), true, Color.WHITE);        	        
        }

        mFontTextureAtlasMedium.load();
        mFontTextureAtlasMediumBold.load();
                
        // Each font's atlas is loaded before the font is registered with the engine.
        getEngine().getFontManager().loadFonts(textFontMedium, textFontMediumBold);  
        
        AssetManager amIcon = this.getResources().getAssets();
        
      //bids
        BuildableBitmapTextureAtlas mbidsTextureAtlas = new BuildableBitmapTextureAtlas(this.getTextureManager(),  1024/this.iGeneralScale, 2048/this.iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);                
        
        try {

            this.tiledTextureRegionBidsgeneral = BitmapTextureAtlasTextureRegionFactory.createTiledFromAssetDirectory(mbidsTextureAtlas, amIcon,"bidscadre");
            mbidsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
            mbidsTextureAtlas.load(); 
            
           } catch (Exception e) { 
        	   // set HD off
               SharedPreferences preferences = this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
               // The HD preference is turned off whenever the bid atlas fails to build, so the
               // next session can fall back to lower-resolution assets.
               preferences.edit().putBoolean("enableHD", false).apply();
        	   
               toast("an error occured, please contact the support team");
               toast("error for the bids");
               e.printStackTrace();
        }

        // createTiledFromAssetDirectory can leave the region unset without throwing. HD is turned
        // off in that case too.
        if(this.tiledTextureRegionBidsgeneral == null){        	
            SharedPreferences preferences = this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("enableHD", false).apply();
        }
        
        // The bid group is built from the atlas even when the build above has failed.
        this.bidsStart = new AndEngineBidsGroup(mbidsTextureAtlas, 200, 1f, getVertexBufferObjectManager());
        this.bidsStart.setVisible(false);
        
        // Charger les cartes		
        
        this.mTextureCardsGlobal = new BitmapTextureAtlas(this.getTextureManager(), 2048/this.iGeneralScale, 2048/this.iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);  
        
        if(Utils.isHD(this.getApplicationContext())){
            try {
            	// Only HD devices get a full-size blank laid over the card atlas first. A failure
            	// here is only printed, and loading goes on.
            	BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTextureCardsGlobal, this, "blank-2048-2048.png", 0, 0);

            }catch(Exception e){
                e.printStackTrace();
            }                     
        }
        
    	int cardheight;        
    	int cardwidth;
    	
    	String carddeck, carddir, pngfilter;
        AssetManager am = this.getResources().getAssets();
        try {

        	cardheight = 212/this.iGeneralScale;        
        	cardwidth = 330/this.iGeneralScale;
        	
            // find the cards directory            
            try {
            	carddeck = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("cardGame", "us");

            } catch (ClassCastException e) {
                // Switch back to string to fix.
                e.printStackTrace();
                // The stored value was not a String, so it is overwritten with the default deck.
                // Later reads then succeed, and this load goes on with "us".
                getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putString("cardGame", "us").apply();
            	carddeck = "us";
            }
            
            // The deck preference picks the folder. A value starting with "fr" uses FR and any
            // other value uses US. A value ending in "4c" uses the four-colour set and any other
            // value uses the two-colour set. For example, "fr4c" gives "FR/4C".
            carddir = carddeck.startsWith("fr") ? "FR" : "US";
            carddir += carddeck.endsWith("4c") ? "/4C" : "/2C";
                        
            if (carddeck.endsWith("4c")) {
            	// The "@2x" files are only used at full scale. Any other scale reads the plain
            	// files from the same folder.
            	pngfilter = this.generalScale == 1 ? "4c@2x.png" : "4c.png"; // four colors
            }else{
            	pngfilter = this.generalScale == 1 ? "2c@2x.png" : "2c.png";
            }
            
            // create cards texture regions and add to atlas
            int count = 0;
            String filepath = "gfx/" + carddir;
            String[] files = am.list(filepath);
            
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    if (files[i].contains(pngfilter)) {
                    	// Each face texture is keyed by the tiled index that Utils derives from
                    	// the file name, not by loop order, so the tile order of
                    	// tiledRegionCardsGlobal follows that index.
                    	int tiledindex = Utils.getTiledIndexCARD(files[i]);
                        // Cards are packed into the shared atlas 9 per row, placed by count: x =
                        // (count % 9) * cardheight and y = (count / 9) * cardwidth. The height is
                        // used for x and the width for y, so each slot is 212 wide and 330 tall at
                        // full scale. With iGeneralScale 1, card 10 (count 10) lands at x = 212, y
                        // = 330.
                        TextureRegion tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, this, carddir + "/" + files[i], (count % 9) * cardheight, (count / 9) * cardwidth);
                        listTTRCards.put(tiledindex, tr);
                        count++;
                    }
                }
            }

            // read the card backs
            filepath = "gfx"+ (this.generalScale == 1 ? "" : "/low");

            files = am.list(filepath);
            
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    // Only the back chosen by the user is loaded. The stored index is zero-based
                    // and the file names start at 1, so index 0 matches "back-1.png".
                    if (files[i].contains("back" + "-" + (getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("cardBackIndex", 0) + 1) + ".png")) {                    			
                        TextureRegion tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, this, files[i], (count % 9) * cardheight, (count / 9) * cardwidth);
                        // Backs are keyed by count, which keeps rising after the faces. So the
                        // back's key comes right after the number of faces loaded, unless a face's
                        // tiled index has already taken that key, in which case this put replaces
                        // it.
                        listTTRCards.put(count, tr);
                        count++;
                    }
                }
            }
            
            // Make the TiledTextureRegion from the listTTRCards
            List<TextureRegion> ttrs = new ArrayList<TextureRegion>(listTTRCards.size());
            // SparseArray.valueAt walks the values in ascending key order, so tile i of the
            // TiledTextureRegion is the i-th smallest key, not the i-th file read.
            for(int i = 0;  i < listTTRCards.size(); i++) ttrs.add(listTTRCards.valueAt(i));            
    		this.tiledRegionCardsGlobal = new TiledTextureRegion(mTextureCardsGlobal, ttrs.toArray(new TextureRegion[ttrs.size()]));
        	        		    
    		this.mTextureCardsGlobal.load();
        } catch (Exception e) {        	
        	// set HD off
            SharedPreferences preferences = this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            // This failure is saved with commit(), which writes at once. The bid failure above
            // uses apply().
            preferences.edit().putBoolean("enableHD", false).commit();
            
            toast("an error occured, please contact the support team");
            toast("error for the cards");
            e.printStackTrace();
        }
                
        //hands
    	handSouth = new AndEngineHand(this.mTextureCardsGlobal, 150, 2, CAMERA_WIDTH, CAMERA_HEIGHT, 0, this, getVertexBufferObjectManager(), orientation);
    	handSouth.setVisible(false);
    	handNorth = new AndEngineHand(mTextureCardsGlobal, 150, 0, CAMERA_WIDTH, CAMERA_HEIGHT,0, this, getVertexBufferObjectManager(), orientation);     	  	
    	handNorth.setVisible(false);
    	handNorth.setFront(false);
    	handEast = new AndEngineHand(this.mTextureCardsGlobal, 150, 1, CAMERA_WIDTH, CAMERA_HEIGHT,1, this, getVertexBufferObjectManager(), orientation);
    	handEast.setVisible(false);
    	handEast.setFront(false);
    	handWest = new AndEngineHand(this.mTextureCardsGlobal, 150, 3, CAMERA_WIDTH, CAMERA_HEIGHT,1, this, getVertexBufferObjectManager(), orientation);
    	handWest.setVisible(false);
    	handWest.setFront(false);
    	handSouth.setZIndex(handSouth.getDefaultZIndex());
    	handNorth.setZIndex(handNorth.getDefaultZIndex());
    	handEast.setZIndex(handEast.getDefaultZIndex());
    	handWest.setZIndex(handWest.getDefaultZIndex());
    	handPlayed = new AndEngineHand(this.mTextureCardsGlobal, 100, 4, CAMERA_WIDTH, CAMERA_HEIGHT, 0, this, getVertexBufferObjectManager(), orientation);
     	handPlayed.setZIndex(handPlayed.getDefaultZIndex());   	
    	    	    
        // add all cards to their hands and count the high-card points of south
    	for (int i = 0; i < 52; i++) {        
	        try{	
	        	// Position i in the 52-character distribution string is one card. Its character
	        	// names the holder on the server's side, and it is mapped to the table seat before
	        	// the card is placed. A distribution that is null or shorter than 52 characters
	        	// throws here, which ends the activity.
	        	switch (this.switchCurrentPlayerServer2CurrentPlayerTable(distribution.charAt(i))) {
	            case 'N':	            	
	            	AndEngineCard n = new AndEngineCard(Utils.getStringFromPosition(i), this.tiledRegionCardsGlobal.deepCopy(), true, 0, this.getVertexBufferObjectManager()); //i being their position in the distribution string
	            	n.setFront(false);
	            	handNorth.attachChild(n);	                
	                break;
	            case 'S':	            		            	
	            	AndEngineCard s = new AndEngineCard(Utils.getStringFromPosition(i), this.tiledRegionCardsGlobal.deepCopy(), true, 2, this.getVertexBufferObjectManager()); //i being their position in the distribution string	            		            	
					// South cards start at the centre of the camera and face up. The other seats
					// are face down, and East and West are turned -90 and 90 degrees.
					s.setPosition(CAMERA_WIDTH*.5f, CAMERA_HEIGHT*.5f);
	            	s.setFront(true);
	            	handSouth.attachChild(s);
	                
	                // Counts high-card points for South only: ace 4, king 3, queen 2, jack 1. A
	                // hand holding AKQJ in one suit adds 10.
	                switch (s.getValue().charAt(0)){
	        			case 'K' :
	        				this.pointHonneurs += 3;
	        				break;
	        			case 'Q' :
	        				this.pointHonneurs += 2;
	        				break;
	        			case 'J' :
	        				this.pointHonneurs += 1;
	        				break;
	        			case 'A':
	        				this.pointHonneurs += 4;
	        				break;
	        		}
	            	break;
	            case 'E':
	            	AndEngineCard e = new AndEngineCard(Utils.getStringFromPosition(i), this.tiledRegionCardsGlobal.deepCopy(), true, 1, this.getVertexBufferObjectManager()); //i being their position in the distribution string
	            	e.setFront(false);
	            	e.setRotation(-90);
	            	handEast.attachChild(e);
	                
	            	break;
	            case 'W':
	            	AndEngineCard w = new AndEngineCard(Utils.getStringFromPosition(i), this.tiledRegionCardsGlobal.deepCopy(), true, 3, this.getVertexBufferObjectManager()); //i being their position in the distribution string
	            	w.setFront(false);
	            	w.setRotation(90);
	            	handWest.attachChild(w);	                
	                break;
	        	}                            
	        }
	        catch (Exception e) {        	
                toast("an error occured, please contact the support team");
                toast("error for the hands");
                e.printStackTrace();
                this.finish();        	
                // After one failed card, the loop stops at once. The activity is closing, so the
                // later cards are never placed.
                break;
	        }
    	}   	      
    	
    	this.rectRightPaysage = new Rectangle(CAMERA_WIDTH*.75f, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.getVertexBufferObjectManager());
    	this.rectRightPaysage.setColor(0, 0, 0);
    	this.rectRightPaysage.setZIndex(200);
    	
    	this.rightPanel = new RightPanel(CAMERA_WIDTH, 0, sliderRegion, this.getVertexBufferObjectManager());
    	
    	this.sPause = new RectanglePause(CAMERA_WIDTH*.87f, CAMERA_HEIGHT*.72f, sliderRegion, this.getVertexBufferObjectManager(), mbidsTextureAtlas);
    	
    	// The pause panel stops at the right edge of the camera, less its own scaled width and its
    	// black-rectangle offset.
    	this.pauseLimitRight = CAMERA_WIDTH - this.sPause.getWidthScaled() - this.sPause.OFFSET_RECTANGLE_NOIR;

    	this.sPause.setPosition(this.pauseLimitRight,CAMERA_HEIGHT*.72f);
    	
    	this.square = new Square();
    	this.playedBidViewGroup = new PlayedBidViewGroup(mbidsTextureAtlas, getVertexBufferObjectManager());
    	   	
    	this.reglette = new Reglette();
    	    
        // DISPLAY THE BIDS IN THE RIGHT PANEL            
    	if(this.tableTournament.currentDeal.bidList!=null && this.tableTournament.currentDeal.bidList.length()>0){
    		// Bids are stored as one string joined by "-". The flag passed for each bid is true
    		// only for the last three. With 5 bids, i = 2, 3 and 4 pass true.
    		String []bidsIndividual = this.tableTournament.currentDeal.bidList.split("-");			
    		for (int i=0; i<bidsIndividual.length; i++){	    			
    			this.playedBidViewGroup.addBid(bidsIndividual[i], false, i>bidsIndividual.length-4);	
    			
    		}	
    		this.sPause.encheresDroite.displayBids();    		    	
    	}
	}
    
    // process for when the user changes a display setting
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The listener can be called with a null key, for example when preferences are cleared, so
        // that case is ignored.
        if (key == null) {
            return;
        }
        
        if (key.equalsIgnoreCase("cardBackIndex")){
            this.changeCardsFront();
        }else if (key.equalsIgnoreCase("cardGame")){
            this.changeCardsFront();
        }else if (key.equalsIgnoreCase("playerBlink")){
        	this.square.setCurrentPlayer(currentPlayer);
        	
        }else if (key.equalsIgnoreCase("displaySouthInLine")){

        	// The hands' state is read before the default shape changes. Only a hand that was
        	// showing the old default is moved to the new one.
        	boolean southIsInLine = this.handSouth.getEtat() == this.handSouth.getDefaultShapeState();
        	boolean northIsInLine = this.handNorth.getEtat() == this.handNorth.getDefaultShapeState();

    		this.updatePlayerHandDefaultShapeState();
    		
    		if (southIsInLine) this.handSouth.goToDefaultState();
    		if (northIsInLine) this.handNorth.goToDefaultState();
        	
        }
        else if (key.equalsIgnoreCase("prefs_tapis_saturation")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	float[] hsv = new float[3];
                	// The felt colour keeps a fixed hue and saturation, taken from RGB 47, 68, 3.
                	// The preference only sets brightness, which is 0.25 when not set. The engine
                	// takes colour parts from 0 to 1, so each byte is divided by 255.
                	Color.RGBToHSV(47, 68, 3, hsv);
                	hsv[2] = sharedPreferences.getFloat(key, 0.25f);
                	int color = Color.HSVToColor(hsv);
                	
                	int red = Color.red(color);
                	int green = Color.green(color);
                	int blue = Color.blue(color);
                    scene.getBackground().setColor(red/255f, green/255f, blue/255f);
                }
            });
        }
      
    }
    
    /**
     * Card textures are rebuilt on the update thread so the atlas is not changed while a frame is
     * being drawn. The toast runs first, on the calling thread.
     */
    private void changeCardsFront(){
        Toast.makeText(this, getString(R.string.pleasewait),Toast.LENGTH_SHORT).show();
        runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
		        try{
		        	int cardheight;        
		        	int cardwidth; 		            
		        	String carddeck, carddir, pngfilter;
		            AssetManager am = getResources().getAssets();            
		        	cardheight = 212/iGeneralScale;        
		        	cardwidth = 330/iGeneralScale;		            
		            // find the cards directory            
		            try {
		            	carddeck = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("cardGame", "us");
		
		            } catch (ClassCastException e) {
		                // Switch back to string to fix.
		                e.printStackTrace();
		                getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putString("cardGame", "us").commit();
		            	carddeck = "us";
		            }            
		            carddir = carddeck.startsWith("fr") ? "FR" : "US";
		            carddir += carddeck.endsWith("4c") ? "/4C" : "/2C";                        
		            if (carddeck.endsWith("4c")) {
		            	pngfilter = generalScale == 1 ? "4c@2x.png" : "4c.png"; // four colors
		            }else{
		            	pngfilter = generalScale == 1 ? "2c@2x.png" : "2c.png";
		            }		            		            
		            // create cards texture regions and add to atlas
		            int count = 0;
		            String filepath = "gfx/" + carddir;
		            String[] files = am.list(filepath);		            
		            if (files != null) {
		                for (int i = 0; i < files.length; ++i) {
		                    if (files[i].contains(pngfilter)) {
		                    	int tiledindex = Utils.getTiledIndexCARD(files[i]);
		                        // The same layout and keys as the first load are used, so each new
		                        // texture goes into the same atlas slot and takes the place of the
		                        // old entry in listTTRCards.
		                        TextureRegion tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, am, carddir + "/" + files[i], (count % 9) * cardheight, (count / 9) * cardwidth);             	                		                        
		                        listTTRCards.put(tiledindex, tr);
		                        count++;
		                    }
		                }
		            }		       
		            
		            // read the card backs
		            filepath = "gfx"+ (generalScale == 1 ? "" : "/low");

		            files = am.list(filepath);
		            if (files != null) {
		                for (int i = 0; i < files.length; ++i) {
		                    if (files[i].contains("back" + "-" + (getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("cardBackIndex", 0) + 1) + ".png")) {
		                    	
		                        TextureRegion tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, am, files[i], (count % 9) * cardheight, (count / 9) * cardwidth);
		                        listTTRCards.put(count, tr);
		                        count++;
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
    
    // Request to communicator for get playbidinformation
  	// ---------------------------------------------
  	private void requestGetPlayBidInformation(String bids, boolean repeat, String bid) {
  		
  		Bundle bundle = new Bundle();
  		bundle.putString("sessionId", CurrentSession.getSessionID());
  		bundle.putString("bids", bids);
  		bundle.putString("bid", bid);
  		bundle.putBoolean("isLastNorth", repeat);
  		bundle.putString("gameIDstr", tableTournament.gameIDstr);

  		new Communicator<>(
  				false, bundle, this.getHandler(),
  				URL.Url.GETPLAYBIDINFORMATION,
  				INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION,
  				this.getApplicationContext(),
  				new TypeReference<FbResponse<GetPlayBidInformationResponse>>() {}).start();
  	}
  	
  	// Request to communicator for get playbidinformation pour le panneau droit
  	// ---------------------------------------------
  	private void requestGetPlayBidInformationForRightPanel(String bids, boolean repeat, String bid) {
  		
  		Bundle bundle = new Bundle();
  		bundle.putString("sessionId", CurrentSession.getSessionID());
  		bundle.putString("bids", bids);
  		bundle.putString("bid", bid);
  		bundle.putBoolean("isLastNorth", repeat);
  		bundle.putString("gameIDstr", tableTournament.gameIDstr);

  		new Communicator<>(
  				false, bundle, this.getHandler(),
  				URL.Url.GETPLAYBIDINFORMATION,
  				INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION_RPANEL,
  				this.getApplicationContext(),
  				new TypeReference<FbResponse<GetPlayBidInformationResponse>>() {}).start();
  	}

    /**
     * Maps a table seat to the server-side player when the local player is not at S; for example,
     * when myPosition is 'W', table 'S' gives playerWest. An unknown seat or an unknown own
     * position returns null. tableTournament must already be set, otherwise this throws
     * NullPointerException.
     */
    private GamePlayer getGamePlayerFromPosition(char position) {
        GamePlayer getPlayerFromPosition = null;

        switch (getMyPosition()) {
            case 'S':
                if (position == 'E')
                    getPlayerFromPosition = tableTournament.table.playerEast;
                else if (position == 'N')
                    getPlayerFromPosition = tableTournament.table.playerNorth;
                else if (position == 'S')
                    getPlayerFromPosition = tableTournament.table.playerSouth;
                else if (position == 'W')
                    getPlayerFromPosition = tableTournament.table.playerWest;
                break;
            case 'W':
                if (position == 'E')
                    getPlayerFromPosition = tableTournament.table.playerSouth;
                else if (position == 'N')
                    getPlayerFromPosition = tableTournament.table.playerEast;
                else if (position == 'S')
                    getPlayerFromPosition = tableTournament.table.playerWest;
                else if (position == 'W')
                    getPlayerFromPosition = tableTournament.table.playerNorth;
                break;
            case 'N':
                if (position == 'E')
                    getPlayerFromPosition = tableTournament.table.playerWest;
                else if (position == 'N')
                    getPlayerFromPosition = tableTournament.table.playerSouth;
                else if (position == 'S')
                    getPlayerFromPosition = tableTournament.table.playerNorth;
                else if (position == 'W')
                    getPlayerFromPosition = tableTournament.table.playerEast;
                break;
            case 'E':
                if (position == 'E')
                    getPlayerFromPosition = tableTournament.table.playerNorth;
                else if (position == 'N')
                    getPlayerFromPosition = tableTournament.table.playerWest;
                else if (position == 'S')
                    getPlayerFromPosition = tableTournament.table.playerEast;
                else if (position == 'W')
                    getPlayerFromPosition = tableTournament.table.playerSouth;
                break;
        }
        return getPlayerFromPosition;
    }

    private String getStringShortPositionFromChar(char pos) {
        switch (pos) {
            case 'E':
                return getString(R.string.E);
            case 'N':
                return getString(R.string.N);
            case 'W':
                return getString(R.string.W);
            default:
                return getString(R.string.S);
        }
    }

    /**
     * The player also acts for the partner's seat when their side is declarer, so a turn at the
     * partner's seat counts as the player's own.
     */
    private boolean isMyTurn() {
        return getMyPosition() == this.currentPlayer || (isMyPartnerOrIAreDeclarer() && getMyPartner() == this.currentPlayer);
    }

    private boolean isMyPartnerIsDeclarer() {
        switch (this.myPosition) {
            case 'S':
                return (this.declarer == 'N');
            case 'N':
                return (this.declarer == 'S');
            case 'E':
                return (this.declarer == 'W');
            case 'W':
                return (this.declarer == 'E');
        }
        // Reached only when myPosition is not one of the four seat chars.
        return false;
    }

    private boolean isMyPartnerOrIAreDeclarer() {
        return this.isMyPartnerIsDeclarer() || this.declarer == getMyPosition();
    }

    /**
     * Defenders are the table's E and W seats after conversion from server seats, not the raw
     * server E and W.
     */
    private boolean isAdversairesDeclarer() {
        return (this.declarer == switchCurrentPlayerServer2CurrentPlayerTable('E') || this.declarer == switchCurrentPlayerServer2CurrentPlayerTable('W'));
    }

    private void zoomBidsOn() {
        // Acts only from the unzoomed state, so repeated calls do not stack zoom or reset the hand
        // state again.
        if (this.mSmoothCamera.getZoomFactor() == 1) {
            this.bidsStart.bidsZoom();
            this.mSmoothCamera.setZoomFactor(1.5f);
            this.mSmoothCamera.setCenter(0.5f * this.mSmoothCamera.getWidthRaw(), 0.5f * this.mSmoothCamera.getHeightRaw());
            // Hand state 5 is set while zoomed. zoomBidsOff restores the hand through
            // defaultAction, so the two calls must stay paired.
            this.handSouth.setEtat(5);
            this.playedBidViewGroup.setVisible(false);
            this.square.setVisible(false);
        }
    }

    private void zoomBidsOff() {
        if (this.mSmoothCamera.getZoomFactor() != 1) {
            this.bidsStart.defaultAction();
            this.handSouth.defaultAction();

            // The camera is re-centred before the zoom is reset to 1, so both return to the fixed
            // unzoomed layout.
            this.mSmoothCamera.setCenter(0.5f * CAMERA_WIDTH, 0.5f * CAMERA_HEIGHT);
            this.mSmoothCamera.setZoomFactor(1);
            this.playedBidViewGroup.setVisible(true);
            this.square.setVisible(true);
        }
    }

    /**
     * bridge rules : x1 (double) is enabled when the current bid was made by E or W,
     * unless it is already doubled or the recent bids exclude it
     * @return is x1 enabled
     */
    public boolean isX1enabled() {
        // no current bid
        if (this.currentEnchere == null)
            return false;

        // X1 not allowed on a bid made by N or S
        if (switchCurrentPlayerServer2CurrentPlayerTable(this.currentEnchere.charAt(2)) == 'S' || switchCurrentPlayerServer2CurrentPlayerTable(this.currentEnchere.charAt(2)) == 'N') {
            // currentEnchere is read at index 2 as a seat char, so it must hold at least three
            // characters; a shorter string throws StringIndexOutOfBoundsException.
            return false;
        }

        // last bid is already X1 or X2
        if (this.listEncheresJouees.size() >= 1
                && (this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("X1") || this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("X2")))
            return false;

        // previous bidders are X1 and PA (pass !)
        if (this.listEncheresJouees.size() < 2)
            return true;

        // A double followed by a pass closes the double for this side; for example the bids "X1",
        // "PA" give false here.
        if (this.listEncheresJouees.get(this.listEncheresJouees.size() - 2).startsWith("X1")
                && this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("PA"))
            return false;

        if (this.listEncheresJouees.size() < 3)
            return true;

        // Reached only with at least three bids and the last one not X1 or X2. Doubling is still
        // open when the third-to-last is a real contract bid, or when the second-to-last is not a
        // pass.
        if ((!this.listEncheresJouees.get(this.listEncheresJouees.size() - 3).startsWith("X1")
                && !this.listEncheresJouees.get(this.listEncheresJouees.size() - 3).startsWith("X2")
                && !this.listEncheresJouees.get(this.listEncheresJouees.size() - 3).startsWith("PA"))
                || !this.listEncheresJouees.get(this.listEncheresJouees.size() - 2).startsWith("PA"))
            return true;

        // The third-to-last is X1, X2 or PA and the second-to-last is PA, so doubling stays open
        // only while the last bid is not also a pass.
        return !this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("PA");
    }

    /**
     *
     * @return is X2 enabled
     */
    public boolean isX2enabled() {
        // X1 and X2 are never both enabled, so when X1 is enabled this always returns false.
        if (isX1enabled())
            return false;

        if (this.currentEnchere != null) {
            // North's bid has just been doubled
            if (this.listEncheresJouees.size() >= 2
                    && switchCurrentPlayerServer2CurrentPlayerTable(this.currentEnchere.charAt(2)) == 'N'
                    && this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("X1")) {
                // Checks only the last bid and the N seat. A doubled bid by S with no pass after
                // it does not match here.
                return true;
            }

            // bid made by N or S, doubled, with a pass in between
            if (this.listEncheresJouees.size() >= 3
                    && (switchCurrentPlayerServer2CurrentPlayerTable(this.currentEnchere.charAt(2)) == 'S' || switchCurrentPlayerServer2CurrentPlayerTable(this.currentEnchere.charAt(2)) == 'N')
                    && this.listEncheresJouees.get(this.listEncheresJouees.size() - 2).startsWith("PA")
                    && (this.listEncheresJouees.get(this.listEncheresJouees.size() - 3).startsWith("X1")
                    || this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("X1"))) {
                // Either the last or the third-to-last bid is X1, with a pass as the
                // second-to-last, so a redouble is still allowed one turn after the double.
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog is built and shown on the UI thread because this may be called from the engine
     * thread.
     */
    protected void restartConfirmation(final boolean skipBids) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.this).create();
                alertDialog.setTitle(getString(R.string.Warning));
                alertDialog.setMessage(getString(R.string.Restart) + " ?");

                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.No),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The replay request is sent only after the Yes choice. Choosing
                                // No or cancelling just closes the dialog.
                                if (dialog != null)
                                    dialog.cancel();

                                restartDeal(skipBids);
                            }
                        });
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        });
    }

    private void restartDeal(boolean skipBids) {
        // ask the server to replay the current deal
        Communicator<ReplayResponse> worker;
        Bundle params = new Bundle();
        params.putString("sessionId",CurrentSession.getSessionID());
        params.putString("dealIDstr",this.tableTournament.currentDeal.dealIDstr);
        params.putLong("categoryID", this.tableTournament.tournament.categoryID);
        // Mode 0 is private mode. The defaults used when nothing is saved are convention 4, card
        // convention 1, and empty free-profile values.
        SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        params.putInt("conventionProfil", prefs.getInt("convention", 4));
        params.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
        params.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 1));
        params.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
        params.putBoolean("skipBids", skipBids);
        // Passing false as the first argument starts the request on a worker thread; the reply
        // comes back through the activity handler with the REPLAY message.
        worker = new Communicator<ReplayResponse>(false, params, getHandler(), URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY, getApplicationContext(), new TypeReference<FbResponse<ReplayResponse>>() {});
        worker.start();
    }

    private boolean canQuit() {
        // Category 43 can always quit. In other categories the player must have played at least
        // one deal and must not have a fake pseudo.
        return (CurrentSession.getPlayerProfile().nbDealPlayed > 0 && !CurrentSession.getPlayerInfo().isFakePseudo()) || this.tableTournament.tournament.categoryID == 43;
    }

    /**
     * Catching Exception also treats null and out-of-range values as not integers.
     */
    private static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private int getCardSound() {
        // Math.random() is in [0,1), so the index runs from 0 to length-1. With 7 sounds, 0.99 * 7
        // = 6.93 gives index 6.
        return GameActivity.cardSounds[Double.valueOf(Math.random() * GameActivity.cardSounds.length).intValue()];
    }

    /**
     * Runs on the timer thread. It only posts a tick to the UI handler, and only while events are
     * queued, so an idle timer sends no messages.
     */
    protected class Tick extends TimerTask {

        @Override
        public void run() {
            if (GameActivity.this.listEvents.size() > 0) {
                GameActivity.this.getHandler().sendEmptyMessage(INTERNAL_MESSAGES.INTERNAL_TICK.ordinal());
            }
        }
    }

    @Override
    public void handle(final Message msg) {
        // msg.what is taken as an INTERNAL_MESSAGES ordinal. A value outside the enum throws
        // ArrayIndexOutOfBoundsException, so senders must use ordinal() of the same enum.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case INTERNAL_CLOSE_GAMEACTIVITY:
                finish();
                break;
            case BIDS_TOUCHED: {
                log("bid touched");
            }
            break;
            case INTERNAL_TICK: {
                if (square != null) {
                    if (playedBidViewGroup != null) {
                        synchronized (listEvents) {
                            // The poll runs only while all three gates are open: isOkEvents is
                            // cleared here and set back below, while isOkEndBids and isOkTrick are
                            // cleared by END_BIDS and END_TRICK and must be reopened elsewhere. A
                            // gate left closed freezes the event stream, because later events stay
                            // queued.
                            if (isOkEvents && isOkEndBids && isOkTrick) {
                                Event event = listEvents.poll();
                                if (event == null) {
                                    // The queue can be drained between the tick and this poll, so
                                    // an empty queue just ends the tick with isOkEvents still
                                    // true.
                                    return;
                                }
                                isOkEvents = false;
                                int curExtendedGameStep = -1;
                                for (EventField field : event.fields) {
                                    if (field.name.compareToIgnoreCase("GAME_ID") == 0) {
                                        String gameId = field.value;
                                        if (!tableTournament.gameIDstr.equalsIgnoreCase(gameId)) {
                                            // An event for another game is consumed, acknowledged
                                            // and dropped, and the gate reopens at once.
                                            new FunBridgeActivity.TaskGetEventsConsomme().run();
                                            isOkEvents = true;
                                            return;
                                        }
                                    }

                                    if (field.name.compareToIgnoreCase("CATEGORY") == 0
                                            && field.value.compareToIgnoreCase("GAME") == 0 && isInteger(field.data)) {
                                        curExtendedGameStep = Integer.valueOf(field.data);
                                        log("GAMESTEP:" + curExtendedGameStep);
                                        // Events are identified by a rising game step. A step
                                        // lower than the last applied one is a replay of an event
                                        // already shown, so it is dropped and the gate reopens at
                                        // once.
                                        if (curExtendedGameStep < GAME_STEP) {
                                            isOkEvents = true;
                                            log("GAMESTEP old");
                                            return;
                                        }
                                    }

                                    if (field.name.compareToIgnoreCase("TYPE") == 0) {
                                        // Each TYPE field pauses the handler thread briefly before
                                        // acting, and for longer at the end of the field, so
                                        // events are paced for animation. These sleeps block
                                        // whatever thread runs handle().
                                        SystemClock.sleep(17);
                                        // debut de partie
                                        if (field.value.compareTo("BEGIN_GAME") == 0) {
                                            log("beginGame");
                                            if (field.data != null) {
                                                // BEGIN_GAME may come without data, and then the
                                                // previous current player is kept.
                                                currentPlayer = field.data.charAt(0);
                                            }

                                            // Entity changes go through the engine update thread,
                                            // not the thread that runs this handler.
                                            runOnUpdateThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    rightPanel.setCurrentPlayer(currentPlayer);
                                                    square.setCurrentPlayer(currentPlayer);
                                                }
                                            });
                                        }

                                        // joueur courant
                                        if (field.value.compareTo("CURRENT_PLAYER") == 0) {
                                            log("currentPlayer");
                                            currentPlayer = field.data.charAt(0);
                                            checkIfArgineIsStuck(currentPlayer);

                                            runOnUpdateThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    rightPanel.setCurrentPlayer(currentPlayer);
                                                    square.setCurrentPlayer(currentPlayer);


                                                    // Tooltips are shown only when it is South's turn
                                                    // during bidding, and not after a claim or spread.
                                                    // The launch count picks one tooltip per game:
                                                    // launch 1 shows two, launches 2 to 5 show one each,
                                                    // and later launches show none.
                                                    if (currentPlayer == 'S' && etatDuPlateau == 1) {
                                                        List<ShowTutoInfo> tuto = new ArrayList<>();

                                                        if (!claimSpread && !resultRevendiquer) {
                                                            if (getGameLaunchCount() == 1) {
                                                                tuto.add(new ShowTutoInfo(square.sFleche, "tutoGameTraitAlreadyShown", getString(R.string.tooltipTrait)));

                                                                tuto.add(new ShowTutoInfo(bidsStart.getChildByTag(0), "tutoGameBidsAlreadyShown", getString(R.string.tooltipPlayBid)));
                                                            } else {
                                                                if (getGameLaunchCount() == 2) {
                                                                    tuto.add(new ShowTutoInfo(square.lDealer, "tutoGameDealerAlreadyShown", getString(R.string.tooltipDealer)));
                                                                } else {
                                                                    if (getGameLaunchCount() == 3) {
                                                                        tuto.add(new ShowTutoInfo(square.textPointHonneurs, "tutoGameHCPAlreadyShown", getString(R.string.tooltipHCP)));
                                                                    } else {
                                                                        if (getGameLaunchCount() == 4) {
                                                                            tuto.add(new ShowTutoInfo(square.top, "tutoGameVulnerabilityAlreadyShown", getString(R.string.tooltipVulnerability)));
                                                                        } else {
                                                                            if (getGameLaunchCount() == 5) {
                                                                                tuto.add(new ShowTutoInfo(square.top, "tutoGameRobotsAlreadyShown", getString(R.string.tooltipRobots)));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            runOnUiThread(new ShowTuto(tuto));
                                                        }
                                                    }

                                                    // Bidding has gone round at least once, with four or
                                                    // more bids played, so North has a bid to point at.
                                                    if (currentPlayer == 'S' && etatDuPlateau == 1 && (listEncheresJouees.size() >= 4)) {
                                                        List<ShowTutoInfo> tuto = new ArrayList<>();

                                                        IEntity lastNorth = playedBidViewGroup.getLastNorth();
                                                        if ((lastNorth != null)) {

                                                            if (getGameLaunchCount() == 3 && !claimSpread && !resultRevendiquer) {
                                                                tuto.add(new ShowTutoInfo(lastNorth, "tutoGameCheckRegletteAlreadyShown", GameActivity.this.getString(R.string.tooltipCheckReglette)));

                                                                runOnUiThread(new ShowTuto(tuto));
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }


                                        if (field.value.compareTo("BID_PLAYED") == 0) {
                                            log("bidPlayed");
                                            // Only a step strictly greater than GAME_STEP is
                                            // applied. A duplicate at the same step passes the
                                            // earlier check but changes nothing here.
                                            if (curExtendedGameStep > GAME_STEP) {
                                                GAME_STEP = curExtendedGameStep;
                                                log("GAMESTEP new");

                                                // le joueur vient de jouer n'importe quelle enchère
                                                if (etatDuPlateau == 1) {
                                                    if (playedBidViewGroup != null) {
                                                        for (int i = 0; i < playedBidViewGroup.getChildCount(); i++) {
                                                            if (playedBidViewGroup.getChildByIndex(i) instanceof Stop) {
                                                                Stop bidView = (Stop) playedBidViewGroup.getChildByIndex(i);
                                                                // A Stop marker fades out once three or more bids
                                                                // have followed the bid it was attached to. For
                                                                // example, with 7 bids played and a Stop on round 4,
                                                                // 7 - 4 = 3 and the marker fades. The bids before it
                                                                // then lose their stop flag and the group is laid
                                                                // out again.
                                                                if ((listEncheresJouees.size() - bidView.getTour()) >= 3) {

                                                                    AlphaModifier alphaModifierEffet = new AlphaModifier(0.2f, 1.0f, 0.0f);
                                                                    alphaModifierEffet.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                                                                        public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
                                                                            // nothing
                                                                        }

                                                                        public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
                                                                            item.setVisible(false);
                                                                        }
                                                                    });
                                                                    bidView.registerEntityModifier(alphaModifierEffet);

                                                                    for (int y = 0; y < i; y++) {
                                                                        if (playedBidViewGroup.getChildByIndex(y) instanceof AndEngineBid) {
                                                                            AndEngineBid b = (AndEngineBid) playedBidViewGroup.getChildByIndex(y);
                                                                            b.setStop(false);
                                                                        }
                                                                    }
                                                                    playedBidViewGroup.defautPosition();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // si combiné est activé on lit l'enchère
                                                SharedPreferences settings = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                                                boolean bCombineVocale = settings.getBoolean("playVoices", false);
                                                // Speech is used only when the user enabled voices
                                                // and the TTS engine reported SUCCESS in onInit.
                                                // Otherwise mTts may not be ready.
                                                if (bCombineVocale && statusTTS == TextToSpeech.SUCCESS) {
                                                    mTts.speak(Utils.getTextForBid(getApplicationContext(), field.data, false), TextToSpeech.QUEUE_ADD,
                                                            null);
                                                }

                                                // ajout de l'enchère sur le plateau
                                                playedBidViewGroup.addBid(field.data, true, true);
                                                sPause.encheresDroite.displayBids();
                                                playSound(getCardSound());
                                            }
                                        }

                                        if (field.value.compareTo("END_BIDS") == 0) {
                                            log("endBids");
                                            if (countDownTimerArgineStuck != null) {
                                                countDownTimerArgineStuck.cancel();
                                                countDownTimerArgineStuck = null;
                                            }

                                            // Event processing stops here until the end-of-bidding
                                            // sequence reopens isOkEndBids.
                                            isOkEndBids = false;
                                            bidsStart.setEnabled(false);
                                            playedBidViewGroup.setEnable(false);
                                            contract = field.data;
                                            // l'enchère passe ==> fin du coup
                                            if (field.data.startsWith("PA")) {
                                                endBids(true);
                                            } else {
                                                // Otherwise the data holds a 4-character contract,
                                                // then '-' and the declarer letter. For example, a
                                                // contract part of 4 characters followed by "-N"
                                                // gives declarer 'N'. Shorter data or data without
                                                // '-' would throw here.
                                                contract = field.data.substring(0, 4);
                                                declarer = field.data.split("-")[1].charAt(0);
                                                endBids(false);
                                                // si combiné est activé on lit la fin des enchères
                                                SharedPreferences settings = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                                                boolean bCombineVocale = settings.getBoolean("playVoices", false);
                                                if (bCombineVocale && statusTTS == TextToSpeech.SUCCESS) {
                                                    mTts.speak(getString(R.string.Contract)
                                                            + Utils.getTextForBid(getApplicationContext(), field.data, false)
                                                            + getString(R.string.playedBy, Utils
                                                            .formatDeclarerLong(String.valueOf(declarer), getApplicationContext())),
                                                            TextToSpeech.QUEUE_ADD, null);
                                                }
                                            }
                                        }

                                        if (field.value.compareTo("CARD_PLAYED") == 0) {
                                            log("cardPlayed");
                                            if (curExtendedGameStep > GAME_STEP) {
                                                GAME_STEP = curExtendedGameStep;
                                                log("GAMESTEP new");
                                                listCardJouees.add(field.data);
                                                cardListLocal.add(new Card(field.data, true));
                                                playCard(field.data, true);
                                                playSound(getCardSound());


                                                // on lit l'entame si combiné est activé
                                                if (listCardJouees.size() == 1) {
                                                    SharedPreferences settings = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                                                    boolean bCombineVocale = settings.getBoolean("playVoices", false);
                                                    if (bCombineVocale && statusTTS == TextToSpeech.SUCCESS) {
                                                        mTts.speak(getString(R.string.entame) + " " + Utils.getTextForCard(getApplicationContext(), field.data),
                                                                TextToSpeech.QUEUE_ADD, null);
                                                    }
                                                }
                                            }
                                        }

                                        // fin d'un pli
                                        if (field.value.compareTo("END_TRICK") == 0) {
                                            log("endTrick");

                                            if (countDownTimerArgineStuck != null) {
                                                countDownTimerArgineStuck.cancel();
                                                countDownTimerArgineStuck = null;
                                            }

                                            int cardsPlayedVisible = 0;
                                            for (int y = 0; y < handPlayed.getChildCount(); y++) {
                                                if (handPlayed.getChildByIndex(y).isVisible()) {
                                                    cardsPlayedVisible++;
                                                }
                                            }
                                            log("end trick cardsPlayedVisible " + cardsPlayedVisible);
                                            // The trick is closed at once only when all four
                                            // played cards are visible. Otherwise the collect
                                            // animation is retried after the user's auto-collect
                                            // delay.
                                            if (cardsPlayedVisible == 4 && handPlayed.getChildCount() > 0) {
                                                log("end trick");
                                                isOkTrick = false;
                                                // tricksWinner gains one letter per trick, so its
                                                // length counts finished tricks. This assumes
                                                // tricksWinner was given a value before the first
                                                // trick, or concatenation yields "null" plus the
                                                // letter.
                                                tricksWinner += field.data;
                                                endTrick(field.data.charAt(0));
                                            } else {
                                                if (cardsPlayedVisible > 0) {
                                                    log("end trick restart animationTricksWin");
                                                    // alors on lance un timer qui rappellera l'animation une prochaine fois
                                                    currentColor = ' ';
                                                    isOkTrick = false;
                                                    long time = 1000;
                                                    try {
                                                        // The preference is stored in seconds as a float.
                                                        // For example, 1.5 becomes 1500 ms. If the stored
                                                        // value has another type, it is reset to 1.0.
                                                        time = Float.valueOf(getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
                                                                .getFloat("autoCollectTricks", 1.0f) * 1000).longValue();
                                                    } catch (ClassCastException ignore) {
                                                        getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
                                                                .edit().putFloat("autoCollectTricks", 1.0f).commit();
                                                    }
                                                    // A delay of 0 means tricks are collected by hand.
                                                    // isOkTrick stays false, so events wait until the
                                                    // user collects the trick.
                                                    if (time == 0) {
                                                        mainSprite.setVisible(true);
                                                        return;
                                                    } else {
                                                        if (time >= 1000) {
                                                            mainSprite.setVisible(true);
                                                        }
                                                        // The retry runs on a plain Timer thread. It runs
                                                        // only if the trick has still not been closed by
                                                        // then.
                                                        new Timer(false).schedule(new TimerTask() {
                                                            @Override
                                                            public void run() {
                                                                // Another path may already have reopened isOkTrick,
                                                                // and then the animation is not started twice.
                                                                if (!isOkTrick) {
                                                                    animationTrickWin();
                                                                }
                                                            }
                                                        }, time);
                                                    }
                                                }
                                            }
                                            // Tooltips are tied to the third or fourth finished
                                            // trick, and only on the matching launch count.
                                            if (tricksWinner.length() == 3) {
                                                if (getGameLaunchCount() == 2 && !claimSpread && !resultRevendiquer) {
                                                    List<ShowTutoInfo> tuto = new ArrayList<>();
                                                    tuto.add(new ShowTutoInfo(square.scoreNS, "tutoGameTricksAlreadyShown", getString(R.string.tooltipTricks)));
                                                    runOnUiThread(new ShowTuto(tuto));
                                                }
                                            } else {
                                                if (tricksWinner.length() == 4 && getGameLaunchCount() == 3 && !claimSpread && !resultRevendiquer) {
                                                    List<ShowTutoInfo> tuto = new ArrayList<>();
                                                    tuto.add(new ShowTutoInfo(sPause, "tutoGameSideBarAlreadyShown", getString(R.string.tooltipSideBar)));

                                                    runOnUiThread(new ShowTuto(tuto));
                                                }
                                            }
                                        }

                                        // gameSpread
                                        if (field.value.compareTo("GAME_SPREAD") == 0) {
                                            log("gameSpread");

                                            if (countDownTimerArgineStuck != null) {
                                                countDownTimerArgineStuck.cancel();
                                                countDownTimerArgineStuck = null;
                                            }

                                            gameSpread(field.data.charAt(0));
                                            affichageToutesLesMains(false);
                                        }


                                        // gameSpread acceptée
                                        if (field.value.compareTo("GAME_SPREAD_RESULT") == 0) {
                                            log("gameSpreadResult");
                                            if (countDownTimerArgineStuck != null) {
                                                countDownTimerArgineStuck.cancel();
                                                countDownTimerArgineStuck = null;
                                            }

                                            // No message is shown to the player who asked for the
                                            // spread, either the leader on defence or the declarer
                                            // himself. Everyone else is told it was accepted.
                                            if ((isAdversairesDeclarer() && isIAmLeader()) || (isMyPartnerOrIAreDeclarer() && declarer == getMyPosition())) {

                                            } else {
                                                info(getString(R.string.Information), getString(R.string.AdminHasAcceptedToSpread));
                                            }
                                            claimSpread = true;
                                            // Every remaining claimed trick goes to the claiming
                                            // side. Each trick adds one letter to tricksWinner,
                                            // 'S' for North-South and 'W' for East-West, so its
                                            // length stays the trick count.
                                            switch (field.data.charAt(0)) {
                                                case 'N':
                                                case 'S':
                                                    tricksWinNS += claimedSpreadQuantity;
                                                    for (int i = 0; i < claimedSpreadQuantity; i++) {
                                                        tricksWinner += Character.toString('S');
                                                    }
                                                    break;
                                                case 'E':
                                                case 'W':
                                                    tricksWinEO += claimedSpreadQuantity;
                                                    for (int i = 0; i < claimedSpreadQuantity; i++) {
                                                        tricksWinner += Character.toString('W');
                                                    }
                                                    break;
                                            }

                                            affichageToutesLesMains(true);
                                            square.updateScore();
                                        }

                                        // fin de partie
                                        if (field.value.compareTo("END_GAME") == 0) {
                                            if (countDownTimerArgineStuck != null) {
                                                countDownTimerArgineStuck.cancel();
                                                countDownTimerArgineStuck = null;
                                            }
                                            ClevertapManager.Companion.tagGameEnded(getApplicationContext(), tableTournament, isReplay);
                                            log("endGame");
                                            Utils.handleCommentedDealId(tableTournament.currentDeal.dealIDstr);
                                            try {
                                                score = field.data;
                                            } catch (Exception e) {
                                                //nothing
                                            }
                                            // A deal played to the end closes the activity
                                            // directly. After an accepted spread or claim, endGame
                                            // shows the result instead.
                                            if (!claimSpread && !resultRevendiquer) {
                                                closeGameActivity();
                                            } else {
                                                endGame(field.data);
                                            }
                                        }

                                        // fin de partie : quelqu'un quitte la table
                                        if (field.value.compareTo("GAME_LEAVE") == 0) {
                                            log("gameLeave");
                                            // field.data must be a numeric player id, or this
                                            // throws. A leave by anyone closes the game, but only
                                            // the other player's leave is announced.
                                            if (Long.valueOf(field.data).longValue() != getMyGamePlayer().playerID) {
                                                toast(getString(R.string.TableAdminHasWithdraw));
                                            }
                                            closeGameActivity();
                                        }

                                        // fin de tournoi
                                        if (field.value.compareTo("END_TOURNAMENT") == 0) {
                                            log("endTournament");
                                        }

                                        if (field.value.compareTo("GAME_ENGINE_ERROR") == 0) {
                                            log("gameEngineError");
                                            errorAndQuit(new FunBridgeException(getString(R.string.Gameengineerror), "GAME_ENGINE_ERROR", INTERNAL_MESSAGES.FAIL_CRITIC));
                                        }

                                        // changement de statut des joueurs
                                        if (field.value.compareTo("CHANGE_PLAYER_STATUS_2") == 0) {
                                            log("changePlayerStatusZ");
                                            try {
                                                // The data holds "id;status" pairs separated by ';'.
                                                // For example, "12;1;34;0" gives two updates. A
                                                // malformed or odd-length list stops at the first
                                                // bad pair, and the error is swallowed.
                                                String[] tabPlayer = field.data.split(";");
                                                int i = 0;
                                                while (i < tabPlayer.length) {
                                                    square.changePresence(Long.valueOf(tabPlayer[i]), Integer.valueOf(tabPlayer[i + 1]));
                                                    i = i + 2;
                                                }
                                            } catch (Exception ignored) {
                                            }
                                        }

                                        if (field.value.compareTo("ADVICE") == 0) {
                                            onArgineAdviceReceive(field.data);
                                        }
                                        if (field.value.equalsIgnoreCase("INVITATION")) {
                                            InvitationResponse invitationResponse = Utils.deserializeString(field.data, InvitationResponse.class);
                                            com.seldalin.funbridge.webservices.Message message = new com.seldalin.funbridge.webservices.Message();
                                            message.body = getString(R.string.invitationPartnerToPlay, invitationResponse.sender.pseudo);
                                            message.senderID = invitationResponse.sender.id;
                                            message.senderPseudo = invitationResponse.sender.pseudo;
                                            message.category = (int) invitationResponse.category;
                                            message.invitationId = invitationResponse.invitationId;
                                            newFunbridgeNotifBar(message);
                                        }
                                        SystemClock.sleep(250);
                                    }
                                }
                                // The events just handled are acknowledged to the server only
                                // after all fields are processed, and then the queue is reopened.
                                new FunBridgeActivity.TaskGetEventsConsomme().run();
                                isOkEvents = true;
                            }
                        }
                    }
                }
            }
            break;
            case GET_EVENTS: {
                GetEventsResponse response = (GetEventsResponse) msg.getData().getSerializable("RSP");
                synchronized (listEvents) {
                    if (response.listEvent != null && !response.listEvent.isEmpty()) {
                        for (Event r : response.listEvent) {
                            listEvents.offer(r);

                        }
                    }
                    // Batches can overlap or arrive out of order, so the whole queue is sorted
                    // again by timestamp after each fetch. Duplicate events are not removed here,
                    // and the game-step check filters them later.
                    Collections.sort(listEvents, new Comparator<Event>() {
                        @Override
                        public int compare(Event lhs, Event rhs) {
                            return lhs.timestamp < rhs.timestamp ? -1 : (lhs.timestamp == rhs.timestamp ? 0 : 1);
                        }
                    });
                }
            }
            break;
            case GET_PLAY_BID_INFORMATION: {
                GetPlayBidInformationResponse rsp = (GetPlayBidInformationResponse) msg.getData().getSerializable("RSP");
                if (rsp != null && rsp.text != null) {
                    if (msg.getData().containsKey("bids")) {
                        // Bid explanations are cached by bid sequence so the same ruler text is
                        // not fetched again.
                        mapReglette.put(msg.getData().getString("bids"), rsp);
                    }
                    if (msg.getData().getBoolean("fromRightPanel", false)) {
                        rightPanel.refreshBidInfo(false, msg.getData().getString("bid"), rsp.text, rsp.forcing, rsp.alert, rsp.numPointsText,
                                rsp.clubText, rsp.diamondText, rsp.heartText, rsp.spadeText);
                    } else {
                        reglette.setText(rsp.text, rsp.forcing, rsp.alert, rsp.numPointsText, rsp.clubText, rsp.diamondText, rsp.heartText, rsp.spadeText);
                    }
                    // The explanation of North's last bid is also kept apart so it can be shown
                    // again without a request.
                    if (msg.getData().getBoolean("isLastNorth", false)) {
                        lastNorthBid.bid = msg.getData().getString("bid");
                        lastNorthBid.text = rsp.text;
                        lastNorthBid.forcing = rsp.forcing;
                        lastNorthBid.alert = rsp.alert;
                        lastNorthBid.numPointsText = rsp.numPointsText;
                        lastNorthBid.clubText = rsp.clubText;
                        lastNorthBid.diamondText = rsp.diamondText;
                        lastNorthBid.heartText = rsp.heartText;
                        lastNorthBid.spadeText = rsp.spadeText;
                    }
                }
            }
            break;
            case GET_PLAY_BID_INFORMATION_RPANEL: {
                GetPlayBidInformationResponse rsp = (GetPlayBidInformationResponse) msg.getData().getSerializable("RSP");
                if (rsp != null && rsp.text != null) {
                    if (msg.getData().containsKey("bids")) {
                        mapReglette.put(msg.getData().getString("bids"), rsp);
                    }
                    rightPanel.refreshBidInfo(false, msg.getData().getString("bid"), rsp.text, rsp.forcing, rsp.alert, rsp.numPointsText, rsp.clubText,
                            rsp.diamondText, rsp.heartText, rsp.spadeText);
                }
            }
            break;
            case FAIL_GET_BID_INFO:
                reglette.setText(getString(R.string.noinfo), "-", false, "-", "-", "-", "-", "-");
                break;

            case START_GAME:
                if (etatDuPlateau == 1) {
                    ScaleModifier modifierApparition = new ScaleModifier(0.3f, 0.0f, 1f);
                    modifierApparition.addModifierListener(new ModifierListenerSetVisible());
                    if (bidsStart != null) {
                        bidsStart.setScaleCenter(bidsStart.centerX, bidsStart.centerY);
                        bidsStart.registerEntityModifier(modifierApparition);
                    }
                }

                handSouth.defaultPosition();
                handNorth.defaultPosition();
                handEast.defaultPosition();
                handWest.defaultPosition();
                handPlayed.miseEnForme();
                // Events are polled at the slow rate while the WebSocket is connected and at the
                // fast rate otherwise. The context values are in seconds.
                if (CommunicatorWS.getInstance().isConnected()) {
                    scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.0);
                } else {
                    scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast * 1000.0);
                }
                isOkEvents = true;
                // The tick runs every 300 ms as a daemon timer and only posts when the queue is
                // not empty.
                tick.scheduleAtFixedRate(new Tick(), 0, 300);
                playSound(R.raw.distri);
                break;

            // Nous venons de jouer une enchère debut
            case PLAY_BID:
                new FunBridgeActivity.TaskGetEvents().run();
                break;

            // Nous venons de jouer une carte
            case PLAY_CARD:
                new FunBridgeActivity.TaskGetEvents().run();
                break;

            case REPLAY:
                ReplayResponse replayRsp = (ReplayResponse) msg.getData().getSerializable("RSP");
                if (replayRsp != null) {
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    intent.putExtra("isReplay", true);
                    intent.putExtra("isFromResults", isFromResults);
                    intent.putExtra("tableTournament", replayRsp.tableTournament);
                    // The replay opens as a new GameActivity carrying the new table, and this
                    // activity finishes first.
                    finish();
                    startActivity(intent);
                }
                break;

            case SET_CLAIM_SPREAD_RESPONSE:
                ClaimSpreadResponse response = (ClaimSpreadResponse) msg.getData().getSerializable("RSP");
                // Category 4 tables ignore this response.
                if (tableTournament.tournament.categoryID == 4) {
                } else if (response != null && response.status) {
                    if (claimSpread) {
                        square.updateScore();
                        affichageToutesLesMains(true);
                    }
                }
                break;
            case CLAIM:
                ClaimResponse claimResponse = (ClaimResponse) msg.getData().getSerializable("RSP");
                nbTrickClaimed = msg.getData().getInt("numTricks");
                if (claimResponse != null) {
                    resultRevendiquer = claimResponse.result;
                    if (claimResponse.result) {
                        square.updateScore();
                        affichageToutesLesMains(true);
                    } else {
                        info(getString(R.string.Information), getString(R.string.ClaimRefused));
                    }
                }
                break;
            // This case falls through on purpose: it sets the flag and then closes the game like
            // LEAVE_GAME.
            case LEAVE_TOURNAMENT:
                leaveTournament = true;
            case LEAVE_GAME:
                closeGameActivity();
                break;
            case PLAY_TOURNAMENT_DUEL:
                finish();
                break;
            case GET_DEAL_RESULT_SUMMARY:
                GetDealResultSummaryResponse getDealResultSummaryResponse = (GetDealResultSummaryResponse) msg.getData()
                        .getSerializable("RSP");
                if (getDealResultSummaryResponse != null && getDealResultSummaryResponse.result != null
                        && getDealResultSummaryResponse.result.listResultDeal != null) {
                    // If several results share the deal id, the last one wins. If none matches,
                    // currentResultDeal keeps its previous value, and the report still goes ahead.
                    for (ResultDeal rd : getDealResultSummaryResponse.result.listResultDeal) {
                        if (rd.dealIDstr.compareToIgnoreCase(tableTournament.currentDeal.dealIDstr) == 0) {
                            currentResultDeal = rd;
                        }
                    }
                }
                reportDeal();

                break;
            case REPORT_DEAL:
                ViewGameResponse viewGameResponse = (ViewGameResponse) msg.getData().getSerializable("RSP");
                if (viewGameResponse != null && viewGameResponse.gameView != null && viewGameResponse.gameView.game != null) {
                    afficherSignalerDonne(viewGameResponse.gameView.game);
                }
                break;
            case GET_ARGINE_ADVICE:
                GetArgineAdviceResponse getArgineAdviceResponse = (GetArgineAdviceResponse) msg.getData().getSerializable("RSP");
                if (getArgineAdviceResponse != null && getArgineAdviceResponse.result != null) {
                    onArgineAdviceReceive(getArgineAdviceResponse.result);
                }
                break;
            case GET_CHATROOM_WITH_PLAYER:
                GetChatroomWithPlayerResponse rsp = (GetChatroomWithPlayerResponse) msg.getData()
                        .getSerializable("RSP");
                if (rsp != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ChatRoomConversationFragment conversationFragment = new ChatRoomConversationFragment();
                    Bundle bundle = new Bundle();
                    // When the server returns no chatroom, category 4 opens a chat with the
                    // partner at the table. Other categories first fetch the player named by the
                    // intent's playerID and open the chat when GET_PLAYER_FOR_CHATROOM arrives.
                    if (rsp.getChatroom() != null) {
                        bundle.putSerializable("chatroom", rsp.getChatroom());
                        bundle.putBoolean("hideOption", true);
                        conversationFragment.setArguments(bundle);

                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        try {
                            // A commit after the activity state is saved throws, and that error is
                            // only logged.
                            transaction.add(R.id.game_panel1, conversationFragment).commit();
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    } else {
                        if (tableTournament.tournament.categoryID == 4) {
                            bundle.putSerializable("player", new TempPlayer(getMyPartnerGamePlayer()));
                            bundle.putSerializable("chatroom", rsp.getChatroom());
                            bundle.putBoolean("hideOption", true);
                            conversationFragment.setArguments(bundle);

                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            try {
                                transaction.add(R.id.game_panel1, conversationFragment).commit();
                            } catch (Exception ignore) {
                                ignore.printStackTrace();
                            }
                        } else {
                            bundle.putString("sessionId", CurrentSession.getSessionID());
                            bundle.putLong("playerID", getIntent().getLongExtra("playerID", -1));
                            Communicator<GetPlayerResponse> communicator = new Communicator<GetPlayerResponse>(false, bundle,
                                    getHandler(),
                                    URL.Url.GETPLAYER,
                                    INTERNAL_MESSAGES.GET_PLAYER_FOR_CHATROOM, getApplicationContext(),
                                    new TypeReference<FbResponse<GetPlayerResponse>>() {
                                    });
                            communicator.start();
                        }
                    }
                }
                break;
            case GET_PLAYER_FOR_CHATROOM:
                GetPlayerResponse getPlayerResponse = (GetPlayerResponse) msg.getData()
                        .getSerializable("RSP");
                if (getPlayerResponse != null && getPlayerResponse.player != null) {
                    // On utilise le player
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ChatRoomConversationFragment conversationFragment = new ChatRoomConversationFragment();
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("player", new TempPlayer(getPlayerResponse.player));
                    bundle.putSerializable("chatroom", null);
                    bundle.putBoolean("hideOption", true);
                    conversationFragment.setArguments(bundle);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    try {
                        transaction.add(R.id.game_panel1, conversationFragment).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Holds a tooltip target, the preference key that marks it as shown, and its text.
     */
	// CLASS TO DISPLAY INFORMATOR
    private class ShowTutoInfo {
        private final IEntity mEntity;
        private final String prefs;
        private final String text;

        private ShowTutoInfo(IEntity entity, String pref, String text) {
            mEntity = entity;
            prefs = pref;
            this.text = text;

        }
    }

    /**
     * Makes the entity visible when the animation starts and again when it ends. It skips entities
     * that were removed from the scene in the meantime.
     */
    /**
     * Makes the entity visible both when the modifier starts and when it ends, but only while it
     * is still attached to a parent.
     */
    private class ModifierListenerSetVisible implements IModifier.IModifierListener<IEntity> {
        public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
            if (item != null && item.hasParent()) {
                item.setVisible(true);
            }
        }

        public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
            if (item != null && item.hasParent()) {
                item.setVisible(true);
            }
        }
    }

    /**
     * Asks the server for the finished game to report; gameIDstr is used when present, otherwise
     * the deal, score and contract.
     */
    private void reportDeal()
    {
        if (currentResultDeal != null)
        {
            Bundle bundle1 = new Bundle();
            bundle1.putString("sessionId", CurrentSession.getSessionID());
            if (tableTournament != null && tableTournament.tournament != null)
            {
                bundle1.putString("data", getString(R.string.Deal) + " : " + currentResultDeal.dealIndex + "/" + tableTournament.tournament.countDeal);
                bundle1.putInt("resultType", tableTournament.tournament.resultType);
                bundle1.putDouble("results", currentResultDeal.result);
                bundle1.putString("key", currentResultDeal.score + " " + getString(R.string.points));
            }

            if (currentResultDeal.gameIDstr != null && currentResultDeal.gameIDstr.length() > 0)
            {
                bundle1.putString("gameIDstr", currentResultDeal.gameIDstr);
                // Reads tableTournament.tournament without the null check applied above.
                bundle1.putLong("categoryID", tableTournament.tournament.categoryID);

                new Communicator<>(false, bundle1, getHandler(), URL.Url.VIEWGAME, INTERNAL_MESSAGES.REPORT_DEAL, this,
                        new TypeReference<FbResponse<ViewGameResponse>>()
                        {
                        }).start();
            }
            else
            {
                bundle1.putString("dealIDstr", currentResultDeal.dealIDstr);
                bundle1.putLong("score", currentResultDeal.score);
                bundle1.putString("contract", currentResultDeal.contract);
                bundle1.putLong("categoryID", tableTournament.tournament.categoryID);
                new Communicator<>(false, bundle1, getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, INTERNAL_MESSAGES.REPORT_DEAL, this,
                        new TypeReference<FbResponse<ViewGameResponse>>()
                        {
                        }).start();
            }
        }
    }

    /**
     * Builds a PBN text of the deal for the report; resultType 2 changes the conversion.
     */
    private void afficherSignalerDonne(GameDeal gameDeal)
    {
        if (currentResultDeal != null && gameDeal != null && tableTournament != null && tableTournament.tournament != null)
        {
            Tournament tour = tableTournament.tournament;
            String donnePBN = Convertion.dealToPBN(gameDeal, tour.resultType == 2, CurrentSession.getPlayerInfo().pseudo);
            argineReport(CurrentSession.getPlayerInfo().playerID, gameDeal.conventionValue, gameDeal.conventionProfil,
                    tour.categoryID, tour.tourIDstr, tour.currentDealIndex, gameDeal.engineVersion, donnePBN,
                    gameDeal.contract, gameDeal.dealIDstr, gameDeal.step, gameDeal.cardsConventionValue, gameDeal.cardsConventionProfil);
        }
    }


    /**
     * Restarts a 30 second watchdog on every call, so it only fires if the robot player (playerID
     * -2) has not acted for 30 seconds while it is not the local player's turn.
     */
    private void checkIfArgineIsStuck(Character c)
    {
        if(countDownTimerArgineStuck != null)
        {
            countDownTimerArgineStuck.cancel();
            countDownTimerArgineStuck = null;
        }

        if(getGamePlayer(c).playerID == -2 && !isMyTurn()) {
            countDownTimerArgineStuck = new CountDownTimer(30000, 1000) {
                @Override
                public void onFinish() {
                    // tableTournament is checked because the timer can finish after the table was
                    // cleared.
                    if(tableTournament != null)
                        DataDogManager.Companion.sendArgineStuck(
                                getApplicationContext(),
                                tableTournament.tournament.categoryID,
                                tableTournament.gameIDstr,
                                tableTournament.tournament.tourIDstr,
                                tableTournament.currentDeal.dealIDstr,
                                listEncheresJouees,
                                listCardJouees
                        );
                    // onFinish runs once; cancelling here does not reset the field to null.
                    countDownTimerArgineStuck.cancel();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            }.start();
        }
    }

    @Override
    protected void newChallengeResponse(String gameIDstr)
    {
        log("NCR" + getClass().getName());
    }


    /**
     * Requires tableTournament.table to be set.
     */
    private boolean isIAmLeader()
    {
        return CurrentSession.getPlayerInfo().playerID == tableTournament.table.leaderID;
    }


    /**
     * Any position other than N, E or W maps to South.
     */
    private GamePlayer getMyGamePlayer()
    {
        GamePlayer gamePlayer;
        switch (getMyPosition())
        {
            case 'N':
                gamePlayer = tableTournament.table.playerNorth;
                break;
            case 'E':
                gamePlayer = tableTournament.table.playerEast;
                break;
            case 'W':
                gamePlayer = tableTournament.table.playerWest;
                break;
            default:
                gamePlayer = tableTournament.table.playerSouth;
                break;
        }
        return gamePlayer;
    }


    /**
     * Shows all four hands face up and disables play on North and South. With animation true the
     * hands are cleared and rebuilt from distribution.
     */
    protected void affichageToutesLesMains(final boolean animation)
    {
        // Resets the East/West offset that getDecalageEW reports.
        decalageEW = 0;
        setOrientation();

        if (animation)
        {
            try
            {
                handNorth.detachChildren();
                handSouth.detachChildren();
                handEast.detachChildren();
                handWest.detachChildren();
                handPlayed.detachChildren();

                AndEngineCard card;
                char initiale;
                // distribution must hold at least 52 characters, one per card position, each
                // giving the owner's server seat; the seat is mapped to the table seat before
                // placement.
                for (int i = 0; i <= 51; i++)
                {
                    initiale = distribution.charAt(i);
                    // Characters other than N, E, S or W leave that card out of every hand.
                    initiale = switchCurrentPlayerServer2CurrentPlayerTable(initiale);
                    switch (initiale)
                    {
                        case 'N':
                            card = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 0, getVertexBufferObjectManager());
                            card.setFront(true);
                            handNorth.attachChild(card);
                            break;
                        case 'E':
                            card = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 1, getVertexBufferObjectManager());
                            card.setFront(true);
                            card.setRotation(-90);
                            handEast.attachChild(card);
                            break;
                        case 'S':
                            card = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 2, getVertexBufferObjectManager());
                            card.setPosition(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f);
                            card.setFront(true);
                            handSouth.attachChild(card);
                            break;
                        case 'W':
                            card = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 3, getVertexBufferObjectManager());
                            card.setFront(true);
                            card.setRotation(90);
                            handWest.attachChild(card);
                            break;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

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


        handNorth.setEnabled(false);
        handSouth.setEnabled(false);

        square.sFleche.setVisible(false);

        rightPanel.updateClaimBtn();

        // Removes North and South as touch targets so no more cards can be played.
        scene.unregisterTouchArea(handNorth);
        scene.unregisterTouchArea(handSouth);
    }

    private void endGame(final String score)
    {
        log("--------------------------------------------------------------------------------------------------\n\t\t\t\tEND GAME\n\t\t\tPoints : "
                + score
                + "\n--------------------------------------------------------------------------------------------------\n");
        // Stops the stuck-robot watchdog so it cannot report a game that has already ended.
        if(countDownTimerArgineStuck != null) {
            countDownTimerArgineStuck.cancel();
            countDownTimerArgineStuck = null;
        }

        rightPanel.revendique.setVisibility(View.GONE);
        rightPanel.signalerDonne.setVisibility(View.VISIBLE);
        // Polling continues after the game at the slow frequency, given in seconds and converted
        // to milliseconds.
        isOkEvents = false;
        scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.0);

        // Redraws the existing cards face up without recreating them.
        affichageToutesLesMains(false);
        mainSprite.setVisible(false);

        SpriteMenuItem endButton = new SpriteMenuItem(0, mMainTextureRegion, getVertexBufferObjectManager()){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // Closes only on finger release, so a press that is dragged off does not close the
                // screen.
                if(pSceneTouchEvent.isActionUp()){
                    closeGameActivity();
                }
                return true;
            }
        };
        square.sFleche.setVisible(false);
        endButton.setScaleCenter(endButton.getWidth()*0.5f, endButton.getHeight()*0.5f);
        endButton.setScale(0.5f);
        // Centres the half-scale button on the square's centre point.
        endButton.setPosition(square.topX - (endButton.getWidth() * 0.5f), square.leftY - (endButton.getHeight() * 0.5f));

        scene.attachChild(endButton);
        scene.registerTouchArea(endButton);
    }

    /**
     * Asks the local player to accept or refuse a claim; must build the dialog on the UI thread.
     */
    private void gameSpread(final char player)
    {
        claimedSpreadPlayer = player;
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                builder.setTitle(R.string.Finish);
                builder.setCancelable(false);

                switch (player)
                {
                    // East's claim also counts West's remaining cards as the claimed quantity.
                    case 'E':
                        claimedSpreadQuantity = handWest.getChildCount();
                        builder.setMessage(getString(R.string.claimEW));
                        break;
                    case 'W':
                        claimedSpreadQuantity = handWest.getChildCount();
                        builder.setMessage(getString(R.string.claimEW));
                        break;
                    case 'N':
                    case 'S':
                        // North and South claims both count South's remaining cards.
                        claimedSpreadQuantity = handSouth.getChildCount();
                        builder.setMessage(getString(R.string.claimNS));
                        break;
                }

                builder.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        new GameSpreadResponse(false).run();
                        // After a refusal the board goes back to play state 2.
                        setEtatDuPlateau(2);
                    }
                });

                builder.setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        new GameSpreadResponse(true).run();
                    }
                });

                AlertDialog alert = builder.create();
                // In category 4 the question is shown only to the leader when the opponents
                // declare, or to the declarer when our side declares; everyone else answers
                // nothing.
                if (tableTournament.tournament.categoryID == 4)
                {
                    if ((isAdversairesDeclarer() && isIAmLeader()) || (isMyPartnerOrIAreDeclarer() && declarer == getMyPosition()))
                        alert.show();
                }
                else
                {
                    alert.show();

                    if (!isTablette())
                    {
                        Window window = alert.getWindow();
                        if (window != null)
                        {
                            DisplayMetrics displaymetrics = Resources.getSystem().getDisplayMetrics();
                            // On phones the dialog takes two thirds of the screen width, for
                            // example 720 px on a 1080 px wide screen.
                            int w = (int) (displaymetrics.widthPixels * 2.0f / 3.0f);
                            window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }
                }
            }
        });

    }

    /**
     * Records the trick winner, blocks trick and event handling until the collect animation
     * finishes, and schedules that animation after the user's auto-collect delay.
     */
    private void endTrick(final char player)
    {
        isOkTrick = false;
        isOkEvents = false;
        winner = player;
        currentColor = ' ';
        // Any winner other than N, E, S or W leaves both trick counters unchanged.
        switch (player)
        {
            case 'E':
            case 'W':
                tricksWinEO++;
                break;
            case 'N':
            case 'S':
                tricksWinNS++;
                break;

        }
        square.updateScore();

        long delai = 1000;
        try
        {
            SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
            // The preference holds seconds as a float; for example 1.5 becomes a 1500 ms delay.
            delai = Float.valueOf(prefs.getFloat("autoCollectTricks", 1) * 1000f).longValue();
        } catch (ClassCastException e) {
            SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", MODE_PRIVATE);
            prefs.edit().putFloat("autoCollectTricks", 1).apply();
            delai = 1000;
        }

        // With a zero delay the trick is never collected automatically; the sprite is shown so the
        // user can collect it.
        if (delai == 0) // pas d'animation
        {
            mainSprite.setVisible(true);
            return;
        }
        else if (delai >= 1000)
        {
            mainSprite.setVisible(true);
        }

        // A non-daemon Timer per trick; its task runs off the UI thread.
        Timer taskStartGame = new Timer(false);
        TimerTask taskA = new TimerTask()
        {
            @Override
            public void run()
            {
                // Skips the animation when it already ran, for example after a manual collect.
                if (!isOkTrick)
                {
                    animationTrickWin();
                }
            }
        };
        taskStartGame.schedule(taskA, delai);
    }

    /**
     * Shows the end-of-bidding dialog with the final contract.
     *
     * @param passe true to show only a Continue button
     */
    private void endBids(boolean passe)
    {
        runOnUiThread(new Runnable()
        {
            AlertDialog alertDialog;

            @Override
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.game_endbids, null, false);
                builder.setView(dialogView);
                builder.setCancelable(false);

                dialogView.findViewById(R.id.game_endbids_container).setMinimumHeight((int) getResources().getDimension(R.dimen.dp0));

                if (passe)
                {
                    TextView t = (TextView) dialogView.findViewById(R.id.game_endbids_play);
                    t.setText(getString(R.string.Continue));
                    dialogView.findViewById(R.id.game_endbids_play).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            isOkEndBids = true;
                            alertDialog.cancel();
                        }
                    });
                }
                else
                {
                    dialogView.findViewById(R.id.game_endbids_play).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Starting play hides South's hand, moves the board to play state 2,
                            // and enables scene and pause touches.
                            handSouth.setVisible(false);

                            isOkEndBids = true;
                            setEtatDuPlateau(2);
                            handSouth.setVisible(true);
                            scene.setOnSceneTouchListener(GameActivity.this);
                            scene.registerTouchArea(sPause);
                            alertDialog.cancel();
                        }
                    });

                    String decl = "";
                    switch (declarer)
                    {
                        case 'N':
                            decl = getString(R.string.North);
                            break;
                        case 'E':
                            decl = getString(R.string.East);
                            break;
                        case 'W':
                            decl = getString(R.string.West);
                            break;
                        default:
                            decl = getString(R.string.South);
                            break;
                    }

                    TextView t = (TextView) dialogView.findViewById(R.id.game_endbids_declarer);
                    t.setText(getString(R.string.playedBy, decl));
                    t.setVisibility(View.VISIBLE);

                    t = (TextView) dialogView.findViewById(R.id.game_endbids_nbTournoi);
                    long catID = tableTournament.tournament.categoryID;
                    // Deal number n/count is shown only for the listed categories and federation
                    // tournaments.
                    if(catID == 6 || catID == 5
                    || catID == 8 || catID == 12
                    || catID == 15
                    || catID == 32 || catID == 38
                    || FEDERATION.isFederationTournamentCategory(catID))
                    {
                        t.setText(getString(R.string.Deal) + " : " + currentDealIndex + "/" + tableTournament.tournament.countDeal);
                    }
                    else
                    {
                        t.setText("");
                    }

                    // With invertNS on (default true), a North declarer gets a taller dialog with
                    // a warning shown.
                    if (declarer == 'N' && getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getBoolean("invertNS", true))
                    {
                        dialogView.findViewById(R.id.game_endbids_container).setMinimumHeight((int) getResources().getDimension(R.dimen.dp260));
                        dialogView.findViewById(R.id.game_endbids_warning).setVisibility(View.VISIBLE);
                    }
                }

                ImageView image = (ImageView) dialogView.findViewById(R.id.game_endbids_contract);
                CacheBids.loadBitmap(getApplicationContext(), contract, image);

                alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                alertDialog.show();
            }
        });
    }

    /**
     * Replaces the polling timer; the first poll starts at once, then repeats every frequencyEvent
     * ms.
     */
    private void scheduleGetEvents(double frequencyEvent)
    {
        if (getEvents != null)
        {
            // annule toutes les taches en attente ; celle en cours d'exécution n'est pas interrompue
            getEvents.cancel();
            getEvents.purge();
        }
        // Daemon timer, so it never keeps the process alive on its own.
        getEvents = new Timer(getLOG_TAG(), true);
        getEvents.scheduleAtFixedRate(new FunBridgeActivity.TaskGetEvents(), 0, (long) frequencyEvent);
    }

    @Override
    public float getDecalageEW()
    {
        return decalageEW;
    }

    /**
     * Synchronized so two collect requests cannot animate the same played cards at once; sets
     * isOkTrick first so a pending endTrick timer that fires afterwards skips its own call.
     */
    @Override
    public synchronized void animationTrickWin()
    {
        isOkTrick = true;
        log("ANIMATION END TRICK");
        playSound(R.raw.pli);
        mainSprite.setVisible(false);

        float duration = Utils.getMoveDurationF(0.3f, getSharedPreferences("FunBridgePreferences", MODE_PRIVATE));
        try
        {
            log("END TRICK hand played child count " + (handPlayed.getChildCount() - 1));
            // Walks the played cards from last to first; each slides toward the winning side's
            // score label over half the duration, then shrinks to zero scale over the other half.
            for (int i = handPlayed.getChildCount() - 1; i >= 0; i--)
            {
                final IEntity c = handPlayed.getChildByIndex(i);
                if (c == null)
                {
                    log("END TRICK c null");
                }
                else
                {
                    // Defaults to the NS score label; replaced below when East or West won the
                    // trick.
                    MoveModifier move = new MoveModifier(duration * 0.5f, c.getX(), square.scoreNS.getX(), c.getY(), square.scoreNS.getY());
                    if (winner == 'E' || winner == 'W')
                    {
                        move = new MoveModifier(duration * 0.5f, c.getX(), square.scoreEO.getX(), c.getY(), square.scoreEO.getY());
                    }
                    ScaleModifier scale = new ScaleModifier(duration * 0.5f, c.getScaleX(), 0);
                    SequenceEntityModifier s = new SequenceEntityModifier(move, scale);
                    s.addModifierListener(new IModifier.IModifierListener<IEntity>()
                    {
                        @Override
                        public void onModifierFinished(IModifier<IEntity> modifier, final IEntity pItem)
                        {

                            // Hiding is posted to the scene so the visibility change happens on
                            // the engine update thread, not inside the modifier callback.
                            scene.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    pItem.setVisible(false);

                                }
                            });
                        }

                        @Override
                        public void onModifierStarted(IModifier<IEntity> modifier, IEntity pItem)
                        {
                        }
                    });
                    c.registerEntityModifier(s);
                }
            }
        }
        catch (Exception e)
        {
            log("END TRICK EXCEPTION");
            e.printStackTrace();
        }

        // The last-trick view may not exist yet; a missing one is logged and the animation result
        // is kept.
        try
        {
            sPause.lastTrick.refreshLastTrick();
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
        }

        // Blocks the calling thread until the collect animation has had time to run (duration in
        // seconds to ms, plus 100 ms); only then is event polling re-enabled, so the next trick's
        // events cannot arrive while cards are still flying.
        SystemClock.sleep((long) (duration * 1000) + 100);
        isOkEvents = true;
    }

    @Override
    public char getCurrentColor() {
        return currentColor;
    }

    /**
     * Sends the claim answer to the server and records it in claimSpread before the request
     * starts.
     */
        /**
         * Sends the user's answer about a claimed spread to the server.
         */
    private class GameSpreadResponse implements Runnable
    {
        private boolean response;

        public GameSpreadResponse(boolean response)
        {
            this.response = response;
        }

        @Override
        public void run()
        {
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putString("gameIDstr", tableTournament.gameIDstr);
            b.putBoolean("response", response);
            claimSpread = response;
            new Communicator<>(false, b, getHandler(), URL.Url.SETCLAIMSPREADRESPONSE, INTERNAL_MESSAGES.SET_CLAIM_SPREAD_RESPONSE, getApplicationContext(),
                    new TypeReference<FbResponse<ClaimSpreadResponse>>()
                    {
                    }
            ).start();
        }
    }

    @Override
    public void onDestroy() {
        if (this.mTts != null) {
            this.mTts.stop();
            this.mTts.shutdown();
        }
        if (this.countDownTimerArgineStuck != null) {
            this.countDownTimerArgineStuck.cancel();
            this.countDownTimerArgineStuck = null;
        }
        this.scene = null;
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean is43() {
        return is43;
    }

    @Override
    public char getDeclarer() {
        return this.declarer;
    }

    @Override
    public void onInit(int status) {
        this.statusTTS = status;
    }

	// SQUARE
    private class Square {
		/**
		 * Fixed screen gap divided by generalScale so it stays the same after the scene is scaled.
		 */
        private final float OFFSET = (10 / generalScale);
        float topX;
        float topY;
        float bottomX;
        float bottomY;
		// Coordonnees
        float leftX;
        float leftY;
        float rightX;
        float rightY;

        // formes de la table ; celles dont le tag est positif sont visibles quand les autres sont cachées
        SmartList<Shape> list = new SmartList<Shape>();

        private final String on = "\u21d4";
        private final String off = "\u21ce";

		// Mes rectangles
        RectangularShape top;
		/**
		 * Four labels around the table; each may be a Text, and only Text labels get recoloured by
		 * vulnerability.
		 */
        RectangularShape left;
        RectangularShape right;
        RectangularShape bottom;
        Line l1;
		// Mes lines
        Line l2;
        Line l3;
        Line l4;
        Line l5;
        Text scoreEO;
        Text scoreNS;
        Line l6;
        Line l7;
        Line l8;
        //tag 2
		// Lignes de part et d'autre du texte des points honneurs (zoom)
        Line l9;
        //tag 3
        Line l10;
        //0 textPointHonneurs
		// View pour tout ce texte
        Text textPointHonneurs;
        //1 textPointHonneurs zoom
        Text textPointHonneursZoom;

        Text textNbDeal; // le texte du nombre de la donne
        Sprite sFleche; // l'image de la flèche qui se trouve au milieu de la table
		// Ligne pour afficher le donneur 
        Line lDealer; // la petite ligne
		// Texte pour indiquer celui qui rejoue et la flèche pour le côté blinkant
        Text rejouer; // le texte modereplay
        Text vulnerabilityTxtView; //la vulnerability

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
                SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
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
            if (position == 'N' && getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS", true) && tableTournament.tournament.categoryID != 4L) {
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
                    top = new AndEngineBid(0f, 0f, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("alert", true));
                    // list is also walked under this lock in getChildrenToAttach, so the
                    // replacement never happens in the middle of that copy.
                    synchronized (list) {
                        list.set(i, top);
                    }
                    break;
                case 'E':
                    right.setVisible(false);
                    i = list.indexOf(right);
                    right = new AndEngineBid(0f, 0f, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("alert", true));
                    synchronized (list) {
                        list.set(i, right);
                    }
                    break;
                case 'S':
                    bottom.setVisible(false);
                    i = list.indexOf(bottom);
                    bottom = new AndEngineBid(0f, 0f, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("alert", true));
                    synchronized (list) {
                        list.set(i, bottom);
                    }
                    break;
                case 'W':
                    left.setVisible(false);
                    i = list.indexOf(left);
                    left = new AndEngineBid(0f, 0f, tiledTextureRegionBidsgeneral, getVertexBufferObjectManager(), bid, false, -1, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("alert", true));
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

		/**
		 * Places the dealer line under the label of the seat after converting the server seat to
		 * its table position; West and East labels are drawn rotated, so their width and height
		 * are swapped in the line coordinates.
		 */
		public void setDealer(char currentPlayer){
			char currentPlayerTable=switchCurrentPlayerServer2CurrentPlayerTable(currentPlayer);
			switch (currentPlayerTable) {
			case 'S':
				lDealer.setPosition(bottom.getX(), bottom.getY() + bottom.getHeightScaled(), bottom.getX() + bottom.getWidthScaled(), bottom.getY() + bottom.getHeightScaled());
				lDealer.setVisible(true);
				break;
			case 'N':
				lDealer.setPosition(top.getX(), top.getY() + top.getHeightScaled(), top.getX() + top.getWidthScaled(), top.getY() + top.getHeightScaled());
				lDealer.setVisible(true);
				break;
			case 'W':
				lDealer.setPosition(leftX + left.getHeightScaled() * 0.5f, leftY - left.getWidthScaled() * 0.5f, leftX + left.getHeightScaled() * 0.5f, leftY + left.getWidthScaled() * 0.5f);
				lDealer.setVisible(true);
				break;
			case 'E':
				lDealer.setPosition(rightX - right.getHeightScaled() * 0.5f, rightY - right.getWidthScaled() * 0.5f, rightX - right.getHeightScaled() * 0.5f, rightY + right.getWidthScaled() * 0.5f);
				lDealer.setVisible(true);
				break;
			}
			//Pour la vulnerabilité
			switch (vulnerability) {
			case 'N':
				if (currentPlayer == 'S' || currentPlayer == 'N') {
					lDealer.setColor(Constants.VULN_RED);
				} else {
					lDealer.setColor(Constants.VULN_GREEN);
				}
				changeTextColor(right, Constants.VULN_GREEN);
				changeTextColor(left, Constants.VULN_GREEN);
				changeTextColor(top, Constants.VULN_RED);
				changeTextColor(bottom, Constants.VULN_RED);
				break;
			case 'A':
				// TOUT EN ROUGE
				lDealer.setColor(Constants.VULN_RED);
				changeTextColor(right, Constants.VULN_RED);
				changeTextColor(left, Constants.VULN_RED);
				changeTextColor(top, Constants.VULN_RED);
				changeTextColor(bottom, Constants.VULN_RED);
				break;
			case 'E':
				if (currentPlayer == 'E' || currentPlayer == 'W') {
					lDealer.setColor(Constants.VULN_RED);
				} else {
					lDealer.setColor(Constants.VULN_GREEN);
				}
				changeTextColor(right, Constants.VULN_RED);
				changeTextColor(left, Constants.VULN_RED);
				changeTextColor(top, Constants.VULN_GREEN);
				changeTextColor(bottom, Constants.VULN_GREEN);
				break;
			case 'L':
				// TOUT EN VERT
				lDealer.setColor(Constants.VULN_GREEN);
				changeTextColor(right, Constants.VULN_GREEN);
				changeTextColor(left, Constants.VULN_GREEN);
				changeTextColor(top, Constants.VULN_GREEN);
				changeTextColor(bottom, Constants.VULN_GREEN);
				break;
			}
		}
		
		/**
		 * Only Text labels are recoloured; other shapes keep their colour.
		 */
		private void changeTextColor(RectangularShape rec, org.andengine.util.color.Color color) {
			if (rec instanceof Text) {
				rec.setColor(color);
			}
		}
		
		/**
		 * Scale is anchored at the top-left so the bid keeps its position while it shrinks or
		 * grows.
		 */
		private void applyScaleIfBid(Shape s,float scale) {
			if (s instanceof AndEngineBid) {
				AndEngineBid bid=(AndEngineBid)s;
				bid.setScale(scale);
				bid.setScaleCenter(0, 0);
			}
		} 
		//GERE LES REGLES POUR DECLENCHEMENT DES EVENTS
		public void setCurrentPlayer(Character currentPlayer) {
			// A null player leaves the table unchanged, without rescheduling the poll.
			if(currentPlayer == null)
				return;

			// Before any card is played, a North declarer's hand is shown face up, since it sits
			// opposite South on screen.
			if(listCardJouees.size() == 0 && switchCurrentPlayerServer2CurrentPlayerTable(declarer) == 'N')
				handNorth.setFront(true);
			// After the opening lead, the dummy (partner of the declarer) is turned face up. For
			// an East declarer, South's hand is re-sorted using the trump character at index 1 of
			// contract, which assumes at least two characters.
			if(listCardJouees.size() == 1){
				switch (switchCurrentPlayerServer2CurrentPlayerTable(declarer)) {
				case 'S':
					handNorth.setFront(true);
					break;
				case 'N':
					handSouth.setFront(true);
					break;
				case 'E':
					handSouth.sortBySuitMort(contract.charAt(1),false);
					handWest.setEtat(2);
					handWest.setFront(true);
					break;
				case 'W':
					handEast.setEtat(2);
					handEast.setFront(true);
					break;
				}
			}
			
			// Polling is slow while South is to act outside category 4, or while the connection
			// reports connected; otherwise it polls at the fast rate. Frequencies are in seconds
			// and converted to milliseconds.
			if(switchCurrentPlayerServer2CurrentPlayerTable(GameActivity.this.currentPlayer) == 'S' && GameActivity.this.tableTournament.tournament.categoryID != 4L){
				scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow*1000.0);
			}else{
				if(CommunicatorWS.getInstance().isConnected()){
					scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow*1000.0);
				}else{
					scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast*1000.0);
				}
			}
			// desactivation du mode clic
			handNorth.setClicErrone(CLIC_ERRONE.NONE);
			handSouth.setClicErrone(CLIC_ERRONE.NONE);
			char currentPlayerTable=switchCurrentPlayerServer2CurrentPlayerTable(currentPlayer);
			float x=0;
			float y=0;
			float rot=0;
			boolean blink=false;
			switch (currentPlayerTable) {
			case 'S':
				log("PLAYER SOUTH TURN");
				blink=true;
				x=bottom.getX()-sFleche.getWidthScaled();
				y=bottomY-sFleche.getHeightScaled()*0.5f;
				//SI à l'enchère
				if(etatDuPlateau == 1){
					handSouth.setClicErrone(CLIC_ERRONE.CARTE_AUX_ENCHERES);
					bidsStart.setEnabled(true);
					bidsStart.enableX1(isX1enabled());
					bidsStart.enableX2(isX2enabled());
					if(playedBidViewGroup != null && reglette != null && reglette.isVisible() == false){
						playedBidViewGroup.defautPosition();
						bidsStart.defaultPosition();
					}
				//SI en cours de jeu
				}else{
					if(tableTournament.tournament.categoryID != 4L){
						handNorth.setClicErrone(CLIC_ERRONE.NORD_AULIEUDE_SUD);
						handSouth.setClicErrone(CLIC_ERRONE.COULEUR_DEMANDEE);
					}
					// In category 4, when the partner declares, the user plays neither hand, so
					// both are locked and the arrow does not blink.
					if(tableTournament.tournament.categoryID == 4L && isMyPartnerIsDeclarer()){
						handNorth.setEnabled(false);
						handSouth.setEnabled(false);
						blink=false;
					}else{
						if(declarer == 'E' && (tricksWinner == null || tricksWinner.length() == 0) && handPlayed.getChildCount() % 4 == 0){
							displayToastPlaySouth(R.string.PLAY_SOUTH);
						}
						handSouth.setEnabled(true);
						handNorth.setEnabled(false);
						// handPlayed keeps every played card, so count/4*4 is the index of the
						// lead of the current trick. Example: 6 cards played means index 4 is the
						// lead and 2 cards are in the trick. Runs only when a trick is in
						// progress.
						if(listCardJouees.size() > 1 && handPlayed.getChildCount() % 4 > 0 && handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 ) != null){
							SharedPreferences prefs=getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
							boolean autoPlaySingleCard=prefs.getBoolean("autoPlaySingleCard", true);
							//Si cette option est activé
							if(autoPlaySingleCard){
								// If the hand holds exactly one card of the suit led, it is played
								// automatically.
								AndEngineCard c = handSouth.getSingleton(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )).getCardColor());
								if(c != null){
									cardTouched(c);
								}else{
									// Beyond the first trick, hand cards are flagged by the suit
									// led. A tooltip is shown only on the first game launch and
									// when no claim is in progress.
									if(handPlayed.getChildCount() > 4){
										handSouth.setEtatToColor(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )));
									}
									if(getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
										List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
										ShowTutoInfo sTuto=new ShowTutoInfo(handSouth.getFirstVisible(),"tutoGamePlayCardAlreadyShown",getString(R.string.tooltipPlayCard));
										llTuto.add(sTuto);
										runOnUiThread(new ShowTuto(llTuto));
									}
								}
							}else{
								if(handPlayed.getChildCount() > 4){
									handSouth.setEtatToColor(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )));
								}
								if(getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
									List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
									ShowTutoInfo sTuto=new ShowTutoInfo(handSouth.getFirstVisible(),"tutoGamePlayCardAlreadyShown",getString(R.string.tooltipPlayCard));
									llTuto.add(sTuto);
									runOnUiThread(new ShowTuto(llTuto));
								}
							}
						}else{
							if(listCardJouees.size() > 1){
								SharedPreferences prefs=getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
								boolean autoPlaySingleCard=prefs.getBoolean("autoPlaySingleCard", true);
								if(autoPlaySingleCard){
									// Character 32 is passed when no suit was led, so any sole
									// remaining card can be auto-played.
									AndEngineCard c = handSouth.getSingleton((char)32);
									if(c != null){
										cardTouched(c);
									}
								}
							}
						}
						//Tuto
						if(handPlayed.getChildCount() == 0 && getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
							List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
							ShowTutoInfo sTuto=new ShowTutoInfo(handSouth.getFirstVisible(),"tutoGameSelectSuitAlreadyShown",getString(R.string.tooltipSelectSuit));
							llTuto.add(sTuto);
							runOnUiThread(new ShowTuto(llTuto));
						}

					}
				}
				break;
			case 'N':
				x=top.getX()-sFleche.getWidthScaled();
				y=topY-sFleche.getHeightScaled()*0.5f;
				if(etatDuPlateau == 1){
					bidsStart.setEnabled(false);
					if(playedBidViewGroup != null && reglette != null && reglette.isVisible() == false){
						playedBidViewGroup.defautPosition();
						bidsStart.defaultPosition();
					}
				}else{
					char declarerTable= switchCurrentPlayerServer2CurrentPlayerTable(declarer);
					boolean bSetClickable=false;
					// North is playable by the user only when North is the dummy of a South
					// declarer or is itself the declarer; if East or West declares, both hands are
					// locked.
					switch(declarerTable){
						case 'S':
							bSetClickable=true;
							break;
						case 'N':
							if(tableTournament.tournament.categoryID != 4L){
								handNorth.setClicErrone(CLIC_ERRONE.COULEUR_DEMANDEE);
								handSouth.setClicErrone(CLIC_ERRONE.SUD_AULIEUDE_NORD);
							}
							if(tableTournament.tournament.categoryID == 4L && isMyPartnerIsDeclarer()){
								handNorth.setEnabled(false);
								handSouth.setEnabled(false);
								blink=false;
							}else{
								bSetClickable=true;
							}
							break;
					}
					if(bSetClickable){
						blink=true;
						handSouth.setClicErrone(CLIC_ERRONE.SUD_AULIEUDE_NORD);
						handNorth.setClicErrone(CLIC_ERRONE.COULEUR_DEMANDEE);
						handNorth.setEnabled(true);
						if(listCardJouees.size() > 1 && handPlayed.getChildCount() % 4 > 0 && handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 ) != null){
							SharedPreferences prefs=getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
							boolean autoPlaySingleCard=prefs.getBoolean("autoPlaySingleCard", true);
							//Si cette option est activé
							if(autoPlaySingleCard){
								AndEngineCard c = handNorth.getSingleton(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )).getCardColor());
								if(c != null){
									cardTouched(c);
								}else{
									if(handPlayed.getChildCount() > 4){
										handNorth.setEtatToColor(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )));
									}
									if(getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
										List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
										ShowTutoInfo sTuto=new ShowTutoInfo(handNorth.getFirstVisible(),"tutoGamePlayCardAlreadyShown",getString(R.string.tooltipPlayCard));
										llTuto.add(sTuto);
										runOnUiThread(new ShowTuto(llTuto));
									}
								}
							}else{
								if(handPlayed.getChildCount() > 4){
									handNorth.setEtatToColor(((AndEngineCard)handPlayed.getChildByIndex((handPlayed.getChildCount() / 4) * 4 )));
								}
								if(getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
									List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
									ShowTutoInfo sTuto=new ShowTutoInfo(handNorth.getFirstVisible(),"tutoGamePlayCardAlreadyShown",getString(R.string.tooltipPlayCard));
									llTuto.add(sTuto);
									runOnUiThread(new ShowTuto(llTuto));
								}
							}
						}else{
							if(listCardJouees.size() > 1){
								SharedPreferences prefs=getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
								boolean autoPlaySingleCard=prefs.getBoolean("autoPlaySingleCard", true);
								if(autoPlaySingleCard){
									AndEngineCard c = handNorth.getSingleton((char)32);
									if(c != null){
										cardTouched(c);
									}
								}
							}
						}
						//Tuto
						if(handPlayed.getChildCount() == 0 && getGameLaunchCount()==1 && !claimSpread && !resultRevendiquer){
							List<ShowTutoInfo> llTuto=new ArrayList<ShowTutoInfo>();
							ShowTutoInfo sTuto=new ShowTutoInfo(handNorth.getFirstVisible(),"tutoGameSelectSuitAlreadyShown",getString(R.string.tooltipSelectSuit));
							llTuto.add(sTuto);
							runOnUiThread(new ShowTuto(llTuto));
						}
					}else{
						handNorth.setEnabled(false);
						handSouth.setEnabled(false);
					}
				}
				break;
			case 'W':
				// Side seats use a rotated arrow: 270 degrees for West, 90 for East, offset by
				// half the label width.
				x=leftX-sFleche.getWidthScaled()*0.5f;
				y=leftY+left.getWidthScaled()*0.5f;
				rot=270;
				if(etatDuPlateau == 1){
					bidsStart.setEnabled(false);
					if(playedBidViewGroup != null && reglette != null && reglette.isVisible() == false){
						playedBidViewGroup.defautPosition();
						bidsStart.defaultPosition();
					}
				}else{
					handSouth.setEnabled(false);
					handNorth.setEnabled(false);
				}
				break;
			case 'E':
				x=rightX-sFleche.getWidthScaled()*0.5f;
				y=rightY- right.getWidthScaled() * 0.5f - OFFSET - sFleche.getWidthScaled();
				rot=90;
				if(etatDuPlateau == 1){
					bidsStart.setEnabled(false);
					if(playedBidViewGroup != null && reglette != null && reglette.isVisible() == false){
						playedBidViewGroup.defautPosition();
						bidsStart.defaultPosition();
					}
				}else{
					handSouth.setEnabled(false);
					handNorth.setEnabled(false);
				}
				break;
			}
			// on met a jour la fleche qui indique a qui le tour de jeu :)
			sFleche.setVisible(true);
			// Previous moves are cleared so a fast turn change cannot leave two animations
			// fighting over the arrow.
			sFleche.clearEntityModifiers();
			MoveModifier modifierMove = new MoveModifier(0.1f, sFleche.getX(), x, sFleche.getY(), y);
			RotationModifier modifierRot=new RotationModifier(0.1f, sFleche.getRotation(), rot);
			ParallelEntityModifier pem=new ParallelEntityModifier(modifierMove,modifierRot);
			sFleche.registerEntityModifier(pem);
			// Blinking needs both the playerBlink preference (default on) and a user-playable
			// turn; otherwise the arrow stays steady.
			if(getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("playerBlink", true) && blink)
				sFleche.registerEntityModifier(blink());
			else
				sFleche.registerEntityModifier(noblink());
		}

		public void setOrientation(int orientation)
		{
			// Mes rectangles
			float scale;
			if (etatDuPlateau==1)
			{
				scale=0.7f;
				if (orientation==Configuration.ORIENTATION_LANDSCAPE)
				{
					// x de 0 à 1 , y de 0 à 1
					topX =CAMERA_WIDTH*0.2f; topY=CAMERA_HEIGHT*0.24f ; bottomX=CAMERA_WIDTH*0.2f ;bottomY =CAMERA_HEIGHT*0.62f ;  rightX =CAMERA_WIDTH*0.5f ; rightY =CAMERA_HEIGHT*0.42f ;  
					leftX=-CAMERA_WIDTH*0.1f ;  leftY=CAMERA_HEIGHT*0.42f ; 
					scale=0.49f;
				}
				else
				{
					// x de 0 à 1 , y de 0 à 1
					topX =CAMERA_WIDTH*0.5f; topY=CAMERA_HEIGHT*0.15f ; bottomX=CAMERA_WIDTH*0.5f ;bottomY =CAMERA_HEIGHT*0.71f ;  rightX =CAMERA_WIDTH*0.87f ; rightY =CAMERA_HEIGHT*0.43f ;  leftX=CAMERA_WIDTH*0.13f ;  leftY=CAMERA_HEIGHT*0.43f ; 
				}
				// Ne pas cacher le score
				textPointHonneurs.setVisible(true);
				vulnerabilityTxtView.setVisible(true);
			}
			else
			{
				scale=0.7f;
				// x de 0 à 1 , y de 0 à 1
				topX =CAMERA_WIDTH*0.5f; topY=CAMERA_HEIGHT*0.30f ; bottomX=CAMERA_WIDTH*0.5f ;bottomY =CAMERA_HEIGHT*0.71f ;  rightX =CAMERA_WIDTH*0.77f ; rightY =CAMERA_HEIGHT*0.505f ;  leftX=CAMERA_WIDTH*0.23f ;  leftY=CAMERA_HEIGHT*0.505f ; 
				if (orientation==Configuration.ORIENTATION_LANDSCAPE)
				{
					// x de 0 à 1 , y de 0 à 1
					topX =CAMERA_WIDTH*0.2f; topY=CAMERA_HEIGHT*0.4f ;  bottomX=CAMERA_WIDTH*0.2f ;bottomY =CAMERA_HEIGHT*0.62f ;  rightX =CAMERA_WIDTH*0.4f ; rightY =CAMERA_HEIGHT*0.51f ;  leftX=CAMERA_WIDTH*0f; leftY=CAMERA_HEIGHT*0.51f ;scale=0.49f;
				}
				// Ajout d'un décalage si besoin
				topX+=decalageEW;
				bottomX+=decalageEW;
				leftX+=decalageEW;
				rightX+=decalageEW;
				// Cacher le score
				textPointHonneurs.setVisible(false);
				vulnerabilityTxtView.setVisible(false);
			}
			left.setRotationCenter(0, 0);left.setRotation(-90);
			right.setRotationCenter(0, 0);right.setRotation(90);
			applyScaleIfBid(top,scale);
			applyScaleIfBid(bottom,scale);
			applyScaleIfBid(left,scale);
			applyScaleIfBid(right,scale);
			top.setPosition(topX,topY);
			bottom.setPosition(bottomX,bottomY);
			right.setPosition(rightX,rightY);
			left.setPosition(leftX,leftY);
			// Position corrigé pour le rotation center de 0,0
			top.setPosition(top.getX()-top.getWidthScaled()*0.5f,top.getY()-top.getHeightScaled()*0.5f);
			bottom.setPosition(bottom.getX()-bottom.getWidthScaled()*0.5f,bottom.getY()-bottom.getHeightScaled()*0.5f);
			// Rotated by 90 about 0,0, the right shape extends to negative x, so its half height
			// is added instead of subtracted; left, rotated by -90, extends upward, so its half
			// width is added to y.
			right.setPosition(right.getX()+right.getHeightScaled()*0.5f,right.getY()-right.getWidthScaled()*0.5f);
			left.setPosition(left.getX()-left.getHeightScaled()*0.5f,left.getY()+left.getWidthScaled()*0.5f);
			// Mes lines
			l1.setPosition(leftX-1/generalScale,topY,topX-top.getWidthScaled()*0.5f-OFFSET,topY) ; //1)
			l2.setPosition(topX+top.getWidthScaled()*0.5f+OFFSET,topY,rightX+1/generalScale,topY); // 2 )
			l3.setPosition(rightX,topY-1/generalScale,rightX,rightY-right.getWidthScaled()*0.5f-OFFSET) ; //3)
			l4.setPosition(rightX,rightY+right.getWidthScaled()*0.5f+OFFSET,rightX,bottomY+1/generalScale) ; // 4)
			l5.setPosition(bottomX+bottom.getWidthScaled()*0.5f+OFFSET,bottomY,rightX+1/generalScale,bottomY); //5)
			l6.setPosition(leftX-1/generalScale,bottomY,bottomX-bottom.getWidthScaled()*0.5f-OFFSET,bottomY); //6)
			l7.setPosition(leftX,bottomY+1/generalScale,leftX,leftY+left.getWidthScaled()*0.5f+OFFSET) ; //7 )
			l8.setPosition(leftX,leftY-left.getWidthScaled()*0.5f-OFFSET,leftX,topY-1/generalScale) ; //8 )
			// Text pour les points honneurs
			textPointHonneurs.setPosition(leftX+OFFSET,bottomY-this.textPointHonneurs.getHeightScaled());
			// Text pour les points honneurs (zoom)
			textPointHonneursZoom.setPosition(bottomX-0.5f*textPointHonneursZoom.getWidthScaled(),bottomY+this.textPointHonneurs.getHeightScaled());
			l9.setPosition(leftX+OFFSET*6,bottomY+1.5f*this.textPointHonneurs.getHeightScaled(),textPointHonneursZoom.getX()-OFFSET,bottomY+1.5f*this.textPointHonneurs.getHeightScaled());
			l10.setPosition(textPointHonneursZoom.getX()+textPointHonneursZoom.getWidthScaled()+OFFSET,bottomY+1.5f*this.textPointHonneurs.getHeightScaled(),rightX-OFFSET*6,bottomY+1.5f*this.textPointHonneurs.getHeightScaled());
			// Placement du nombre de deal
			textNbDeal.setPosition(rightX-textNbDeal.getWidth()-(OFFSET),bottomY-this.textNbDeal.getHeightScaled());
			// rejouer positionné au milieu du bas
			if (rejouer!=null)
				rejouer.setPosition(
						bottomX-0.5f*rejouer.getWidthScaled(),
						(bottomY+10/iGeneralScale));
			// Joueur courant
			setCurrentPlayer(GameActivity.this.currentPlayer);
			// Dealer
			setDealer(GameActivity.this.dealer);
			// Score et vulnerabilite
			updateScore();
			if (vulnerabilityTxtView!=null) {
				// A contract of at least two characters means bidding is over, so vulnerability is
				// hidden; otherwise it is shrunk and placed just above the highest of the honour
				// points text, the deal number and the bottom seat.
				if (contract!=null && 
						contract.length()>=2)
				{
					vulnerabilityTxtView.setVisible(false);
				}
				else
				{
					// Each call divides the height by 1.4 again, so repeated orientation changes
					// keep shrinking it.
					vulnerabilityTxtView.setHeight(vulnerabilityTxtView.getHeight()/1.4f);
					vulnerabilityTxtView.setPosition(
							bottomX-0.5f*vulnerabilityTxtView.getWidthScaled(),
							Math.min(
									Math.min((textPointHonneurs==null)?CAMERA_HEIGHT:textPointHonneurs.getY(),
											(textNbDeal ==null)?CAMERA_HEIGHT:textNbDeal.getY()),
									bottomY)
									-vulnerabilityTxtView.getHeightScaled()*((getOrientation()==Configuration.ORIENTATION_LANDSCAPE)?1.05f:1.3f));
				}
			}
		} // public void setOrientation(int orientation)

		/**
		 * Returns the not-equivalent arrow for 0 and the double arrow for any other value.
		 */
		private String getONorOFF(int deuxiemeParam2)
		{
			if (deuxiemeParam2==0)
				return ("\u21CE");
			else
				return ("\u21D4");
		}

		/**
		 * Brings the arrow back to full alpha and from black to white in 0.01 s, cancelling the
		 * blink look almost at once.
		 */
		private ParallelEntityModifier noblink()
		{
			// noblink
			AlphaModifier alphaModifier = new AlphaModifier(0.01f,sFleche.getAlpha(),1f);
			ColorModifier colorModifier = new ColorModifier(0.01f,org.andengine.util.color.Color.BLACK,org.andengine.util.color.Color.WHITE);
			return new ParallelEntityModifier(alphaModifier,colorModifier);
		}

		/**
		 * One blink cycle lasts 1 s: 0.5 s fade out to black, then 0.5 s fade in to white, looped
		 * endlessly.
		 */
		private LoopEntityModifier blink()
		{
			// Blink
			FadeOutModifier alphaModifierA = new FadeOutModifier(0.5f);
			ColorModifier colorModifierA = new ColorModifier(0.5f,org.andengine.util.color.Color.WHITE,org.andengine.util.color.Color.BLACK);
			FadeInModifier alphaModifierB = new FadeInModifier(0.5f);
			ColorModifier colorModifierB = new ColorModifier(0.5f,org.andengine.util.color.Color.BLACK,org.andengine.util.color.Color.WHITE);
			ParallelEntityModifier modifierA=new ParallelEntityModifier(alphaModifierA,colorModifierA);
			ParallelEntityModifier modifierB=new ParallelEntityModifier(alphaModifierB,colorModifierB);
			SequenceEntityModifier modifier = new SequenceEntityModifier(modifierA,modifierB);
			return new LoopEntityModifier(modifier);
		}
    }

    private void demandeRevendiquer(int nbRevendiquer) {
        runOnUiThread(new AskClaimUiRunnable(nbRevendiquer));
    }

    private void claim(int nbRevendiquer) {
        log(String.format("REQUEST CLAIM TO SERVER => %s tricks", nbRevendiquer));
        this.nombreRevendiquer = nbRevendiquer;
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        params.putInt("numTricks", nbRevendiquer);
        params.putString("gameIDstr", tableTournament.gameIDstr);
        params.putInt("step", GAME_STEP);
        new Communicator<>(false, params, getHandler(), URL.Url.CLAIM, INTERNAL_MESSAGES.CLAIM, getApplicationContext(), new TypeReference<FbResponse<ClaimResponse>>() {}).start();
    }

    private void leaveGame() {
        if (this.isReplay) {
            finish();
        } else {
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("gameIDstr", tableTournament.gameIDstr);
            params.putLong("categoryID", tableTournament.tournament.categoryID);
            new Communicator<>(false, params, getHandler(), URL.Url.LEAVEGAME, INTERNAL_MESSAGES.LEAVE_GAME, getApplicationContext(), new TypeReference<FbResponse<LeaveGameResponse>>() {}).start();
        }
    }

    /**
     * Ends the deal and picks the result code and extras by tournament category. The early returns
     * run in order, so a replay in category 4 is still handled as training partner, and category
     * 43 replays fall through to the regular end-of-deal path.
     */
    private synchronized void closeGameActivity() {
        // The timer is cancelled before finish() so its callback cannot run on a closing activity.
        if (this.countDownTimerArgineStuck != null) {
            this.countDownTimerArgineStuck.cancel();
            this.countDownTimerArgineStuck = null;
        }
        // The deal count reported is the one before this deal plus one, because
        // tableTournament.nbPlayedDeals is not updated here.
        sendDealPlayedEventToFacebook(this.tableTournament.nbPlayedDeals + 1);
        if (this.tableTournament.tournament.categoryID == 4) {
            log("TRAINING PARTNER");
            Intent output = new Intent(getIntent());
            this.tableTournament.currentDeal.contract = this.contract;
            this.tableTournament.currentDeal.declarer = Character.toString(this.declarer);
            // bids joined with '-'
            String bidList = "";
            for (String bid : this.listEncheresJouees) {
                bidList = bidList + bid + "-";
            }
            // Drops the trailing separator that the loop always appends after the last bid.
            if (bidList.endsWith("-")) {
                bidList = bidList.substring(0, bidList.length() - 1);
            }
            this.tableTournament.currentDeal.bidList = bidList;
            this.tableTournament.currentDeal.tricksWinner = this.tricksWinner;
            output.putExtra("contract", this.contract);
            output.putExtra("tableTournament", this.tableTournament);
            output.putExtra("score", this.score);
            setResult(RESULT_OK, output);
            finish();
            return;
        }
        // Replay results go back with code 1986 and the deal and category, so the caller can
        // reopen the same deal.
        if (this.isReplay && this.tableTournament.tournament.categoryID != 43) {
            log("IS REPLAY");
            Intent output = new Intent(getIntent());
            output.putExtra("dealIDstr", this.tableTournament.currentDeal.dealIDstr);
            output.putExtra("categoryID", this.tableTournament.tournament.categoryID);
            setResult(1986, output);
            finish();
            return;
        }
        if (this.tableTournament.tournament.categoryID == 5) {
            log("DUEL");
            Intent output = new Intent();
            output.putExtra("adInfo", this.tableTournament.adInfo);
            output.putExtra("dealIDstr", this.tableTournament.currentDeal.dealIDstr);
            setResult(801, output);
            finish();
            return;
        }
        if (this.tableTournament.tournament.categoryID == 9) {
            Bundle args = new Bundle();
            args.putString("dealIDstr", this.tableTournament.currentDeal.dealIDstr);
            args.putInt("countDeal", this.tableTournament.tournament.countDeal);
            Intent output = new Intent();
            output.putExtras(args);
            output.putExtra("fragmentTab", SCREEN.COMMENT_VIEW.toString());
            setResult(798, output);
            finish();
            return;
        }
        if (this.tableTournament.tournament.categoryID == 22) {
            Bundle args = new Bundle();
            args.putString("dealIDstr", this.tableTournament.currentDeal.dealIDstr);
            args.putInt("countDeal", this.tableTournament.tournament.countDeal);
            args.putLong("categoryID", this.tableTournament.tournament.categoryID);
            Intent output = new Intent();
            output.putExtras(args);
            output.putExtra("fragmentTab", SCREEN.COMMENT_VIEW.toString());
            output.putExtra("dealIndex", getIntent().getIntExtra("dealIndex", 0));
            output.putExtra("linDonne", getIntent().getSerializableExtra("linDonne"));
            setResult(798, output);
            finish();
            return;
        }
        // Only regular games reach this point and increment the local played-deal count. The
        // credential prompt frequency above relies on that count.
        if (CurrentSession.getPlayerProfile() != null) {
            CurrentSession.getPlayerProfile().nbDealPlayed++;
        }
        // A placeholder pseudo is resolved first. Its dialog cannot be cancelled, so finishing
        // depends on its success callback.
        if (CurrentSession.getPlayerInfo().isFakePseudo()) {
            displayChoosePseudoPopUp(new Runnable() {
                @Override
                public void run() {
                    goToFinDeDonne();
                }
            });
        } else if (!CurrentSession.getPlayerInfo().isFakeEMail() && !CurrentSession.getPlayerInfo().isFakePassword()) {
            goToFinDeDonne();
        } else {
            displayChooseMailPopupIfNeeded(new Runnable() {
                @Override
                public void run() {
                    goToFinDeDonne();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    goToFinDeDonne();
                }
            });
        }
    }

    private void displayChooseMailPopupIfNeeded(final Runnable onSuccess, final Runnable onSkip) {
        // getPlayerProfile() is dereferenced here without the null check that closeGameActivity
        // uses before incrementing nbDealPlayed.
        int nbDealPlayed = CurrentSession.getPlayerProfile().nbDealPlayed;
        int firstPrompt = CurrentSession.getContextInfo().promptCredentialsFrequency1;
        int promptInterval = CurrentSession.getContextInfo().promptCredentialsFrequency2;
        // prompt after the first threshold, then every promptInterval deals
        if (nbDealPlayed > 0 && nbDealPlayed >= firstPrompt && (nbDealPlayed - firstPrompt) % promptInterval == 0) {
            // The mail step chains into opt-in, then the password check. Every path ends in
            // goToFinDeDonne, so the deal result is always reached whatever the player chooses.
            if (CurrentSession.getPlayerInfo().isFakeEMail()) {
                displayChooseMailPopUp(new Runnable() {
                    @Override
                    public void run() {
                        displayOptInPopUp(new Runnable() {
                            @Override
                            public void run() {
                                displayChoosePasswordPopUpIfNeeded(new Runnable() {
                                    @Override
                                    public void run() {
                                        goToFinDeDonne();
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        goToFinDeDonne();
                                    }
                                });
                            }
                        });
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        goToFinDeDonne();
                    }
                });
            } else {
                displayChoosePasswordPopUpIfNeeded(onSuccess, onSkip);
            }
        } else if (onSkip != null) {
            onSkip.run();
        }
    }

    private void displayChoosePasswordPopUpIfNeeded(Runnable onSuccess, Runnable onSkip) {
        if (CurrentSession.getPlayerInfo().isFakePassword()) {
            displayChoosePasswordPopUp(onSuccess, onSkip);
        } else if (onSkip != null) {
            onSkip.run();
        }
    }

    private void displayChoosePseudoPopUp(Runnable onSuccess) {
        ChoosePseudoDialogFragment dialog = ChoosePseudoDialogFragment.newInstance();
        dialog.setSuccessBehaviour(onSuccess);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "choose_pseudo");
    }

    private void goToFinDeDonne() {
        killGetEvents();
        log("GO TO fin de donne");
        try {
            if (!this.isFromResults) {
                log("IS FROM RESULTS FALSE");
                Intent output = new Intent();
                Bundle args = new Bundle();
                if (tableTournament.tournament.categoryID == 41) {
                    args.putString("fragmentTab", SCREEN.COMMENTED_DEAL_RESULT.toString());
                    args.putString("gameId", tableTournament.gameIDstr);
                    args.putString("dealId", tableTournament.currentDeal.dealIDstr);
                } else {
                    args.putString("fragmentTab", SCREEN.END_OF_DEAL.toString());
                }
                // An empty or missing deal array makes the lookup throw. lastDealIDstr then falls
                // back to null and the current deal is used.
                String lastDealIDstr;
                try {
                    lastDealIDstr = tableTournament.tournament.arrayDealIDstr[tableTournament.tournament.arrayDealIDstr.length - 1];
                } catch (Exception e) {
                    lastDealIDstr = null;
                }
                // When leaving the tournament, the results screen is pointed at its last deal
                // instead of the one just played.
                if (leaveTournament && lastDealIDstr != null) {
                    args.putString("dealIDstr", lastDealIDstr);
                } else {
                    args.putString("dealIDstr", tableTournament.currentDeal.dealIDstr);
                }
                args.putLong("categoryID", tableTournament.tournament.categoryID);
                args.putInt("resultType", tableTournament.tournament.resultType);
                args.putBoolean("isFromArchives", getIntent().getBooleanExtra("isFromArchives", true));
                args.putSerializable("adInfo", tableTournament.adInfo);
                output.putExtras(args);
                setResult(798, output);
            } else {
                log("IS FROM RESULTS TRUE");
                // Reuses the launching Intent, so every extra the caller sent is returned along
                // with the deal id.
                Intent output = getIntent();
                output.putExtra("dealIDstr", tableTournament.currentDeal.dealIDstr);
                if (leaveTournament) {
                    try {
                        // Overwrites the current deal id set just above. If the lookup throws, the
                        // current deal id is kept.
                        output.putExtra("dealIDstr", tableTournament.tournament.arrayDealIDstr[tableTournament.tournament.arrayDealIDstr.length - 1]);
                    } catch (Exception e) {
                        // keeps the current deal
                    }
                }
                setResult(799, output);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


    @Override
    public void switchContent(SCREEN screen, Bundle args, int resultCode) {
        if (args == null) {
            args = new Bundle();
        }
        // An explicit "fragmentTab" in args takes priority over the screen argument.
        if (!args.containsKey("fragmentTab")) {
            args.putString("fragmentTab", screen.toString());
        }
        Intent output = new Intent();
        output.putExtras(args);
        setResult(798, output);
        finish();
    }

    @Override
    protected void onClickPopupChat(com.seldalin.funbridge.webservices.Message message) {
        super.onClickPopupChat(message);
        // Category 33 chat messages neither pause the game nor open the right panel.
        if (this.sPause != null &&  !this.sPause.isOpen() && message.category!=33) {
            this.sPause.openPause();
        }
        if (this.rightPanel != null && this.rightPanel.button2!=null && message.category!=33) {
            this.rightPanel.onClick(this.rightPanel.button2);
        }
    }

    @Override
    protected void friendConnected(String data) {
        // Assumes the friend is already in CachePlayer. An unknown playerID makes playerLight null
        // here.
        EventFriendConnected eventFriendConnected = Utils.deserializeString(data, EventFriendConnected.class);
        PlayerLight playerLight = CachePlayer.getPlayerWithID(eventFriendConnected.playerID);
        playerLight.connected = eventFriendConnected.connected;
        CachePlayer.addPlayer(playerLight);
    }

    @Override
    public void clicErrone(CLIC_ERRONE errone) {
        if (errone == null)
            return;
        switch (errone) {
            case SUD_AULIEUDE_NORD:
            case NORD_AULIEUDE_SUD:
                displayPopup(new SpannableStringBuilder(this.getString(R.string.TheRequestedPlayerIs, this.getCurrentPlayerString())));
                break;
            case COULEUR_DEMANDEE:
                displayPopup(Utils.formatStringArgine(getApplicationContext(), this.getString(R.string.TheRequestedColorIs, "#" + this.currentColor)));
                break;
            case CARTE_AUX_ENCHERES:
                displayPopup(new SpannableStringBuilder(this.getString(R.string.PlayerMustBidInSouth)));
                break;
        }
    }

    private String getCurrentPlayerString() {
        String currentPlayer;
        switch (this.currentPlayer) {
            case 'N':
                currentPlayer = this.getString(R.string.North);
                break;
            case 'E':
                currentPlayer = this.getString(R.string.East);
                break;
            case 'W':
                currentPlayer = this.getString(R.string.West);
                break;
            default:
                // Any seat other than N, E or W, including an unset value, is shown as South.
                currentPlayer = this.getString(R.string.South);
        }
        return currentPlayer;
    }

    public void displayToastPlaySouth(final int Rtext) {
        // Shares lastDisplayClicErrone with displayPopup. Within 2 seconds of either, further
        // toasts and popups are dropped rather than queued.
        if (System.currentTimeMillis() - lastDisplayClicErrone > 2000) {
            lastDisplayClicErrone = System.currentTimeMillis();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    View layout = getLayoutInflater().inflate(R.layout.game_avousdejouer, (ViewGroup) findViewById(R.id.game_avousdejouer_root));

                    TextView text = (TextView) layout.findViewById(R.id.game_avousdejouer_text);
                    text.setText(Rtext);

                    Toast toast = new Toast(GameActivity.this);
                    // Shown above the bottom edge so it does not cover the player's hand.
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);
                    toast.show();
                }
            });
        }
    }

    /**
     * Index-based trick winner for the trick at trickIndex, reading cardListLocal in play order,
     * four cards per trick. Trick 2 covers list positions 8 to 11. Needs all four cards of that
     * trick present, or get() throws. Returns ePlayerUndefined only if no card qualifies.
     */
    public Constants.EnumPlayer winnerOfTrick(int trickIndex) {
        Constants.EnumPlayer winner = Constants.EnumPlayer.ePlayerUndefined;
        int startCardIndex = trickIndex * 4;
        // The second character of the contract is taken as the strain, so "3N" gives "N". A
        // contract shorter than two characters throws here.
        String contractSansChiffre = this.contract.substring(1, 2);
        int maxValueInTrick = -1;
        int lastIndex = startCardIndex + 3;

        // In the no-trump case only cards of the colour led can win. The highest value among them
        // takes the trick.
        if (contractSansChiffre.equalsIgnoreCase("N")) {
            Constants.EnumCardColors color = this.cardListLocal.get(startCardIndex).color;
            for (int i = startCardIndex; i <= lastIndex; i++) {
                Card c = cardListLocal.get(i);
                if (c.value.getValue() > maxValueInTrick && c.color == color) {
                    maxValueInTrick = c.value.getValue();
                    winner = c.player;
                }
            }
        } else {
            String c = this.contract;
            Constants.EnumCardColors fc = this.cardListLocal.get(startCardIndex).color;
            boolean winnerIsAtout = false;
            for (int i = startCardIndex; i <= lastIndex; i++) {
                Card card = cardListLocal.get(i);
                // A card of the trump strain beats every non-trump card. The first trump seen
                // resets the maximum to its own value, even if an earlier non-trump card had a
                // higher value.
                if (Card.isSameColorCardColorAndString(card.color, String.valueOf(c.charAt(1)))) {  // this card is atout
                    if (!winnerIsAtout) {
                        winnerIsAtout = true;
                        maxValueInTrick = card.value.getValue();
                        winner = card.player;
                    } else {
                        if (card.value.getValue() > maxValueInTrick) {
                            maxValueInTrick = card.value.getValue();
                            winner = card.player;
                        }
                    }
                } else if (!winnerIsAtout && card.value.getValue() > maxValueInTrick && card.color == fc) {
                    maxValueInTrick = card.value.getValue();
                    winner = card.player;
                }
            }
        }

        return winner;
    }

    public int numberOfTrickPlayed() {
        // Integer division counts complete tricks only. Ten cards give 2, and the two cards of the
        // unfinished trick are not counted.
        return cardListLocal.size() / 4;
    }

    public int numberOfRemainingTrick() {
        // Assumes a full deal of 13 tricks, so 4 complete tricks leave 9.
        return 13 - this.numberOfTrickPlayed();
    }

    /**
     * Recomputes every completed trick on each call, so the cost grows with the number of tricks
     * played.
     */
    public int winCountForNSTeam() {
        int n = 0;
        int nbtrickplayed = this.numberOfTrickPlayed();
        Constants.EnumPlayer winnerOfTrick;
        for (int t = 0; t < nbtrickplayed; t++) {
            winnerOfTrick = this.winnerOfTrick(t);
            if (winnerOfTrick == Constants.EnumPlayer.ePlayerNorth || winnerOfTrick == Constants.EnumPlayer.ePlayerSouth) {
                n++;
            }
        }
        return n;
    }

    /**
     * Counts tricks won by East or West. An undefined winner counts for neither side, so the two
     * team totals can add up to less than numberOfTrickPlayed().
     */
    public int winCountForEOTeam() {
        int n = 0;
        int nbtrickplayed = this.numberOfTrickPlayed();
        Constants.EnumPlayer winnerOfTrick;
        for (int t = 0; t < nbtrickplayed; t++) {
            winnerOfTrick = this.winnerOfTrick(t);
            if (winnerOfTrick == Constants.EnumPlayer.ePlayerEast || winnerOfTrick == Constants.EnumPlayer.ePlayerWest) {
                n++;
            }
        }
        return n;
    }

    public void displayPopup(final Spannable Rtext) {
        // Throttled with the same 2-second window as displayToastPlaySouth.
        if (System.currentTimeMillis() - lastDisplayClicErrone > 2000) {
            lastDisplayClicErrone = System.currentTimeMillis();
            runOnUiThread(new Runnable() {

                android.app.AlertDialog adPopup;

                @Override
                public void run() {
                    View layout = getLayoutInflater().inflate(R.layout.game_clicerrone, (ViewGroup) findViewById(R.id.game_clicerrone_root));

                    final TextView text = (TextView) layout.findViewById(R.id.game_clicerrone_text);

                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(GameActivity.this);
                    builder.setView(layout);

                    text.setText(Rtext, TextView.BufferType.SPANNABLE);

                    View b = layout.findViewById(R.id.game_clicerrone_close);
                    b.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // adPopup is assigned after the listener is set, but before any click
                            // can happen.
                            adPopup.cancel();
                        }
                    });

                    adPopup = builder.create();

                    // Showing a dialog on a finishing activity can throw a window token error, so
                    // it is skipped.
                    if (!isFinishing()) {
                        adPopup.show();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.game;
    }

    @Override
    protected int getRenderSurfaceViewID() {
        return R.id.xml_rendersurfaceview;
    }

    @Override
    protected String getLOG_TAG() {
        return "GameActivity";
    }


    private ToolTip getToolTip(String text) {


        ToolTip tip = new ToolTip()
                .withText(text)
                .withColor(Color.WHITE)
                .withTextColor(getResources().getColor(R.color.textcolor_invert))
                .withShadow()
                .withAnimationType(ToolTip.AnimationType.FROM_TOP);
        return tip;
    }


    private ToolTip getCustomToolTip(String text) {


        View contentView = LayoutInflater.from(this).inflate(R.layout.tooltip_custom, null);
        TextView vText = (TextView) contentView.findViewById(R.id.tooltip_custom_text);
        vText.setText(text);

        ToolTip tip = new ToolTip()
                .withContentView(contentView)
                .withColor(Color.WHITE)
                .withTextColor(getResources().getColor(R.color.textcolor_invert))
                .withShadow()
                .withAnimationType(ToolTip.AnimationType.FROM_TOP);

        return tip;
    }


    private SharedPreferences getSharedPreferences() {
        return this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
    }

    public static void safedkStartActivityForResult(GameActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/game/andenginebased/GameActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is ignored instead of being passed to startActivityForResult.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safedkStartActivity(GameActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/game/andenginebased/GameActivity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

	/////////////////////////////////////////////////////////
	/////// PARTIE ASSOCE AUX ENCHERES JOUEES ///////////////
	private class PlayedBidViewGroup extends SpriteGroup
	{
		float scale;
		/**
		 * index is the child hit by the last contains call, -1 for none; indexOLD starts at -2 so
		 * the first touched bid never matches it.
		 */
		private int index=-1;
		private int indexOLD=-2;
		int countTop=-1;
		int countBottom=-1;
		int countRight=-1;
		int countLeft=-1;
		private boolean enabled=true;

		public PlayedBidViewGroup(ITexture backgroundTexture,VertexBufferObjectManager pVertexBufferObjectManager) 
		{
			super(backgroundTexture, 100,pVertexBufferObjectManager);
			// background en haut
			setOrientation(orientation);
		}


		// Ajout d'une enchere
		public void addBid(String enchereTmpInATY, boolean isReplay,boolean ignoreAlert) 
		{
			// A bid string needs at least three characters because charAt(2) is read as the player
			// seat.
			if (enchereTmpInATY==null || enchereTmpInATY.length()<3)
				return;
			// Sauvegarde de l'enchere jouee
			listEncheresJouees.add(enchereTmpInATY);
			// Fabrication de l'enchere
			AndEngineBid bid = new AndEngineBid(0,0,tiledTextureRegionBidsgeneral,getVertexBufferObjectManager(),enchereTmpInATY,false,listEncheresJouees.size(),getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getBoolean("alert", true));
			// The z index follows the bid order so later bids draw above earlier ones.
			bid.setZIndex(listEncheresJouees.size());
			// Noeud joueur NORD
			char currentPlayerTmp=switchCurrentPlayerServer2CurrentPlayerTable(enchereTmpInATY.charAt(2));
			String strAll="";
			if (currentPlayerTmp=='N')
			{
				// The North request uses the sequence including this bid, each followed by "-",
				// e.g. "1CN-PAE-" style prefixes up to order.
				for (int i=0;i<bid.getOrder();i++)
					strAll+=listEncheresJouees.get(i)+"-";
				// Pas de requete si un passe figure parmi les 4 premieres encheres
				boolean conditionToAff=true;
				// Only within the first four bids does a pass block the request; after four bids
				// it is always sent.
				if (listEncheresJouees.size()<=4)
				{
					for (String str:listEncheresJouees)
					{
						if (str.startsWith("PA"))
							conditionToAff=false;
					}
				}
				if (conditionToAff)
					requestGetPlayBidInformation(strAll,true,enchereTmpInATY);
			}
			// Sequence jusqu'a l'enchere courante
			strAll="";
			// This sequence ends with the current bid without a trailing "-", the key form used in
			// mapReglette.
			for (int i=0;i<bid.getOrder()-1;i++)
				strAll+=listEncheresJouees.get(i)+"-";
			int currentBidOrder=listEncheresJouees.size();
			int orderTmp=bid.getOrder();
			strAll+=enchereTmpInATY;
			// Verification du alpha
			// Vérification de l'alerte des encheres
			boolean statusAlpha=false;
			if (mapReglette.containsKey(strAll))
			{
				GetPlayBidInformationResponse bidTMP = new GetPlayBidInformationResponse();
				bidTMP= mapReglette.get(strAll);
				// Enchere sous alerte selon la reponse de la reglette
				if (bidTMP!=null && bidTMP.alert)
				{
					statusAlpha=true;
				}
			}
			// Enchere sous alerte si elle se termine par A
			if (enchereTmpInATY.endsWith("A"))
			{
				statusAlpha=true;
			}
			// Attaches child
			attachChild(bid);
			// Attaches des elements associes a l'enchere
			if (bid.hasAttachment())
			{
				for (TiledSprite sprite:bid.getAttachment())
				{
					attachChild(sprite);
				}
			}
			// Recuperation coord centre et Rotation
			float [] posOfBid = setBidPosition(bid,isReplay);
			// Position encheres
			// Vérification si STOP c'est à dire si il y a une enchere à stopée
			if (
					GameActivity.this.currentEnchere!=null && 
					ignoreAlert==true &&
					Utils.isStop(GameActivity.this.currentEnchere, enchereTmpInATY))
			{
				bid.setStop(true);
				// STOP
				Stop bidStop = new Stop(0,0,tiledTextureRegionBidsgeneral,getVertexBufferObjectManager(),
						switchCurrentPlayerServer2CurrentPlayerTable(enchereTmpInATY.charAt(2)),
						false,
						enchereTmpInATY);
				bidStop.setTour(listEncheresJouees.size());
				bidStop.setScaleCenter(0,0);
				bidStop.setScale(scale);
				bidStop.setRotationCenter(0, 0);
				bidStop.setCurrentTileIndex(43);
				bidStop.setPosition(posOfBid[0],posOfBid[1]);
				bidStop.setRotation(posOfBid[2]);
				bidStop.setZIndex(0);
				attachChild(bidStop);
			}
			// Alerte en fonction de l'alpha stocke dans les préférences utilisateurs
			if (!getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getBoolean("alert", true))
				statusAlpha=false;
			// Attaches child
			if (ignoreAlert==true && statusAlpha==true) 
			{
				// STOP ALERTE
				Stop bidStop = new Stop(0,0,tiledTextureRegionBidsgeneral,getVertexBufferObjectManager(),
						switchCurrentPlayerServer2CurrentPlayerTable(enchereTmpInATY.charAt(2)),
						true,
						enchereTmpInATY);
				bidStop.sequence=strAll;
				bidStop.setTour(listEncheresJouees.size());
				bidStop.setScaleCenter(0,0);
				bidStop.setScale(scale);
				bidStop.setRotationCenter(0, 0);
				bidStop.setCurrentTileIndex(42);
				// Mise en place de la position
				bidStop.setPosition(posOfBid[3],posOfBid[4]);
				bidStop.setRotation(posOfBid[5]);
				bidStop.setZIndex(0);
				attachChild(bidStop);
			}
			// Mise à jour du groupe d'encheres
			if (bidsStart!=null)
			{
				bidsStart.setEnchere(enchereTmpInATY);
			}
		}// public void addBid(String enchereTmpInATY, boolean isReplay,boolean ignoreAlert) 

		public void setEnable(boolean enable) {
			enabled=enable;
		}

		public boolean isEnabled() {
			return enabled;
		}

		/**
		 * Detection touche sur les encheres
		 */
		@Override
		public boolean contains(float pX, float pY)
		{
			if (!isEnabled())
				return false;
			// The first visible child containing the point wins, so lower child indices take
			// priority when shapes overlap.
			for(int i=0;i<getChildCount();i++)
			{
				// Every child is cast to RectangularShape; a child of another type would throw
				// here.
				if(((RectangularShape) getChildByIndex(i)).contains(pX, pY) && getChildByIndex(i).isVisible())
				{
					index=i;
					return true;
				}
			}
			index=-1;
			return false;
		}
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
		{
			if (!isEnabled())
				return false;
			if(pSceneTouchEvent.isActionUp() && index!=-1)
			{
				// Stops and alerts are checked before bids because Stop children sit in the same
				// group.
				if (getChildByIndex(index) instanceof Stop)
				{
					// Reset des cartes
					bidsStart.defaultPosition();
					setOrientation(orientation);
					// Reglette
					Stop bid= ((Stop)getChildByIndex(index));
					// Explication en cas d'enchere sous alerte
					if (bid.isAlert)
					{
						GameActivity.this.info(
								getString(R.string.Information), 
								getString(R.string.alertExplanation));
						return true;
					}
					// Détails enchère sur la Reglette !
					reglette.getReglette("STOP",bid.getX(), bid.getY(), 	"fl_stop",false,null,false);
					// Taille stop
					float stopSize=scale+0.2f;
					// Sequence pour choisir la direction
					float x = bid.getX();
					float y = bid.getY();
					char current =switchCurrentPlayerServer2CurrentPlayerTable(bid.enchere.charAt(2));
					switch(current)
					{
					case 'E':
						// EAST
						x+= bid.getHeight()*stopSize-bid.getHeightScaled();
						break;
					case 'N':
						// NORTH
						y-= bid.getHeight()*stopSize-bid.getHeightScaled();
						break;
					case 'W':
						// WEST
						x-= bid.getHeight()*stopSize-bid.getHeightScaled();
						break;
					case 'S':
						// SOUTH
						break;
					}
					ScaleModifier scaleModifier = new ScaleModifier(0.3f,scale,stopSize);
					MoveModifier mod = new MoveModifier(0.3f,
							bid.getX(),x,
							bid.getY(),y);
					ParallelEntityModifier modifier = new ParallelEntityModifier(scaleModifier,mod);
					bid.registerEntityModifier(modifier);
					// Both indices are reset so the next touch on any bid, even the same one, acts
					// again.
					index=-1;indexOLD=-2;
					return (true);
				}
				else if (getChildByIndex(index) instanceof AndEngineBid)
				{
					AndEngineBid bid= ((AndEngineBid)getChildByIndex(index));
					// Touching the bid already enlarged does nothing; only a different bid
					// triggers reset and animation.
					if(index!=indexOLD)
					{
						// Reset des cartes
						bidsStart.defaultPosition();
						setOrientation(orientation);
						// Elements nettoyage des modifiers
						bid.clearEntityModifiers();
						ScaleModifier scaleModifier = new ScaleModifier(0.3f,scale,scale+0.2f);
						// Sequence pour choisir la direction
						float x = bid.getX();
						float y = bid.getY();
						char current =switchCurrentPlayerServer2CurrentPlayerTable(bid.getEnchere().charAt(2));
						switch(current)
						{
						case 'E':
							// EAST
							x+= bid.getHeight()*(scale+0.2f)-bid.getHeightScaled();
							break;
						case 'N':
							// NORTH
							y-= bid.getHeight()*(scale+0.2f)-bid.getHeightScaled();
							break;
						case 'W':
							// WEST
							x-= bid.getHeight()*(scale+0.2f)-bid.getHeightScaled();
							break;
						case 'S':
							// SOUTH
							break;
						}
						MoveModifier mod = new MoveModifier(0.3f,
								bid.getX(),x,
								bid.getY(),y);
						ParallelEntityModifier modifier = new ParallelEntityModifier(scaleModifier,mod);
						bid.registerEntityModifier(modifier);
						indexOLD=index;
						// Sequence des encheres jusqu'a celle touchee
						String strAll="";
						for (int i=0;i<bid.getOrder();i++)
							strAll+=listEncheresJouees.get(i)+"-";
						// Reglette
						reglette.getReglette(strAll,bid.getX(), bid.getY(), bid.getEnchere(),true,null,false);
						// Fermer le panneau du pause si on est en portrait
						if (orientation==Configuration.ORIENTATION_PORTRAIT && sPause!=null) 
						{
							sPause.closePause();
						}
					}//if(index!=indexOLD)
				}
			}
			return true;
		}// public boolean onAreaTouched(TouchEvent

		/**
		 * Forgets the touched bid and re-lays the table, so the next touch always reacts.
		 */
		public void defautPosition()
		{
			index=-1;indexOLD=-2;
			setOrientation(orientation);
		}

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
	}// private class PlayedBidViewGroup extends SpriteGroup

////////////////////////////////////
///// AndEngine RectanglePause Class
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

		public RectanglePause(final float pX, final float pY,
				final ITextureRegion pTextureRegion,
				final VertexBufferObjectManager pSpriteVBO,
				ITexture encheres50x200) {
			super(pX, pY, pTextureRegion, pSpriteVBO);
			this.setRotationCenter(getWidthScaled() * 0.5f,
					getHeightScaled() * 0.5f);

			/* On met le rectangle noir sous le rectangle blanc */
			innerRectangle = new Rectangle(getX()
					- OFFSET_RECTANGLE_NOIR, getY()
					- OFFSET_RECTANGLE_NOIR, getWidthScaled()
					+ OFFSET_RECTANGLE_NOIR * 2, getHeightScaled()
					+ OFFSET_RECTANGLE_NOIR * 2, this.getVertexBufferObjectManager());
			innerRectangle.setColor(0, 0, 0, 0.5f);
			innerRectangle.setZIndex(199);
			// On crée le rectangle sur lequel on placera les encheres:
			rectPause = new Rectangle(rectPauseX, rectPauseY,
					CAMERA_WIDTH, CAMERA_HEIGHT, this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					log("RECT PAUSE TOUCHED");
					if (encheresDroite != null) {
						encheresDroite.displayBids();
					}
					// Consumes every touch on the pause area so nothing below it reacts while it
					// is open.
					return true;
				}

				@Override
				public boolean contains(float pX, float pY) {
					// Touches inside encheresDroite are reported as outside rectPause, so
					// rectPause does not take them; encheresDroite is registered as its own touch
					// area.
					if (encheresDroite != null && encheresDroite.contains(pX, pY)) {
						log("RECT PAUSE ENCHEREDROITE CONTAINS");
						return false;
					}
					log("RECT PAUSE CONTAINS");
					return super.contains(pX, pY);
				}
			};
			rectPause.setColor(0.9607843f, 0.9607843f, 0.9607843f);
			rectPause.setZIndex(200);

            // categoryID is narrowed to int, so values outside the int range wrap silently before
            // the category comparisons.
            int category = Long.valueOf(tableTournament.tournament.categoryID).intValue();
			Text tournamentName = null;
			if (category == 5) {
                long playerId = getIntent().getLongExtra("playerID", -1);
				// A missing player id (-1) or an uncached player leaves an empty pseudo in the
				// challenge title.
				String pseudo = CachePlayer.getPlayerWithID(playerId) != null
						? CachePlayer.getPlayerWithID(playerId).pseudo : "";
				String message = String.format(
						getString(R.string.DefiVersus), pseudo);
				tournamentName = new Text(0, 0, textFontMedium,
						message, this.getVertexBufferObjectManager());
				tournamentName.setPosition(CAMERA_WIDTH * 0.30f
						- tournamentName.getWidthScaled() * 0.5f,
						10 / generalScale);
				tournamentName.setColor(0, 0, 0);
			} else if (category == 6
					|| category == 8
					|| category == 10
					|| category == 12
					|| category == 15
					|| category == 32
					|| category == 38
					|| FEDERATION.isFederationTournamentCategory(category)) {
				tournamentName = new TextMenuItem(0, textFontMedium, getString(R.string.Deal) + " : "
						+ currentDealIndex + "/" + tableTournament.tournament.countDeal, this.getVertexBufferObjectManager());
				tournamentName.setPosition(CAMERA_WIDTH * 0.30f
						- tournamentName.getWidthScaled() * 0.5f,
						10 / generalScale);
				tournamentName.setColor(0, 0, 0);
			}
			if (tournamentName != null) {
				rectPause.attachChild(tournamentName);
			}
			final float spaceBetweenText = CAMERA_WIDTH * 0.12f;
			// With no title for this category, the seat labels start at the top of rectPause (y =
			// 0).
			final float yText = tournamentName != null ? tournamentName
					.getY() + tournamentName.getHeight() : 0;
			final float xText = is43 ? CAMERA_WIDTH * 0.07f
					: CAMERA_WIDTH * 0.12f;

			// On charge les différents textes dans les bonnes couleurs

			// Police grasse pour les joueurs vulnérables
			Font northFont, eastFont;
			// Seat names use bold when their side is vulnerable: 'A' both sides, 'N' North-South,
			// 'E' East-West. S shares North's font and W shares East's.
			switch (vulnerability) {
			case 'A':
				northFont = textFontMediumBold;
				eastFont = textFontMediumBold;
				break;
			case 'N':
				northFont = textFontMediumBold;
				eastFont = textFontMedium;
				break;
			case 'E':
				northFont = textFontMedium;
				eastFont = textFontMediumBold;
				break;
			default:
				northFont = textFontMedium;
				eastFont = textFontMedium;
				break;
			}
			sText = new TextMenuItem(0, northFont, getString(R.string.S),
					this.getVertexBufferObjectManager());
			sText.setPosition(xText - sText.getWidthScaled() * 0.5f, yText);
			sRectText = new Rectangle(sText.getX() + sText.getWidthScaled()
					* 0.5f - CAMERA_WIDTH * 0.05f, sText.getY(),
					CAMERA_WIDTH * 0.1f,
					sText.getHeightScaled(), this.getVertexBufferObjectManager());
			sRectText.setColor(Constants.ORANGE);
			sRectText.setVisible(false);

			wText = new TextMenuItem(0, eastFont, getString(R.string.W),
				this.getVertexBufferObjectManager());
			wText.setPosition(xText + spaceBetweenText - wText.getWidthScaled()
					* 0.5f, yText);
			wRectText = new Rectangle(wText.getX() + wText.getWidthScaled()
					* 0.5f - CAMERA_WIDTH * 0.05f, wText.getY(),
					CAMERA_WIDTH * 0.1f,
					wText.getHeightScaled(), this.getVertexBufferObjectManager());
			wRectText.setColor(Constants.ORANGE);
			wRectText.setVisible(false);

			nText = new TextMenuItem(0, northFont, getString(R.string.N),
					this.getVertexBufferObjectManager());
			nText.setPosition(xText + 2 * spaceBetweenText - nText.getWidthScaled()
					* 0.5f, yText);
			nRectText = new Rectangle(nText.getX() + nText.getWidthScaled()
					* 0.5f - CAMERA_WIDTH * 0.05f, nText.getY(),
					CAMERA_WIDTH * 0.10f, nText.getHeightScaled(), this.getVertexBufferObjectManager());
			nRectText.setColor(Constants.ORANGE);
			nRectText.setVisible(false);

			eText = new TextMenuItem(0, eastFont, getString(R.string.E),
					this.getVertexBufferObjectManager());
			eText.setPosition(xText + 3 * spaceBetweenText - eText.getWidthScaled()
					* 0.5f, yText);
			eRectText = new Rectangle(eText.getX() + eText.getWidthScaled()
					* 0.5f - CAMERA_WIDTH * 0.05f, eText.getY(),
					CAMERA_WIDTH * 0.10f, eText.getHeightScaled(), this.getVertexBufferObjectManager());
			eRectText.setColor(Constants.ORANGE);
			eRectText.setVisible(false);

			org.andengine.util.color.Color nsColor, ewColor;
			// Vulnerability is read from the current deal here, not from the vulnerability field
			// used for the fonts, so the two can differ; an empty string throws here.
			switch (tableTournament.currentDeal.vulnerability.charAt(0)) {
			case 'A':
				nsColor = ewColor = Constants.VULN_RED;
				break;
			case 'E':
				ewColor = Constants.VULN_RED;
				nsColor = Constants.VULN_GREEN;
				break;
			case 'N':
				nsColor = Constants.VULN_RED;
				ewColor = Constants.VULN_GREEN;
				break;
			default:
				nsColor = ewColor = Constants.VULN_GREEN;
				break;
			}
			sText.setColor(nsColor);
			nText.setColor(nsColor);
			eText.setColor(ewColor);
			wText.setColor(ewColor);

			// The orange highlight rectangles are attached before the labels so the labels are
			// drawn on top of them.
			rectPause.attachChild(nRectText);
			rectPause.attachChild(sRectText);
			rectPause.attachChild(eRectText);
			rectPause.attachChild(wRectText);
			rectPause.attachChild(sText);
			rectPause.attachChild(wText);
			rectPause.attachChild(nText);
			rectPause.attachChild(eText);

			bidTop = nText.getY() + nText.getHeight();
			centerN = nText.getX() + nText.getWidthScaled() * 0.5f;
			centerS = sText.getX() + sText.getWidthScaled() * 0.5f;
			centerW = wText.getX() + wText.getWidthScaled() * 0.5f;
			centerE = eText.getX() + eText.getWidthScaled() * 0.5f;

			// Création et positionnement des rectangles pour les encheres
			// passees

			rS = new Rectangle(centerS - CAMERA_WIDTH * 0.05f, bidTop,
					CAMERA_WIDTH * 0.1f, CAMERA_HEIGHT * 0.2f,
					this.getVertexBufferObjectManager());
			rS.setColor(0, 0, 0, 0.5f);
			rectPause.attachChild(rS);

			rW = new Rectangle(centerW - CAMERA_WIDTH * 0.05f, bidTop,
					CAMERA_WIDTH * 0.1f, CAMERA_HEIGHT * 0.2f,
					this.getVertexBufferObjectManager());
			rW.setColor(0, 0, 0, 0.5f);
			rectPause.attachChild(rW);

			rN = new Rectangle(centerN - CAMERA_WIDTH * 0.05f, bidTop,
					CAMERA_WIDTH * 0.1f, CAMERA_HEIGHT * 0.2f,
					this.getVertexBufferObjectManager());
			rN.setColor(0, 0, 0, 0.5f);
			rectPause.attachChild(rN);

			rE = new Rectangle(centerE - CAMERA_WIDTH * 0.05f, bidTop,
					CAMERA_WIDTH * 0.1f, CAMERA_HEIGHT * 0.2f,
					this.getVertexBufferObjectManager());
			rE.setColor(0, 0, 0, 0.5f);
			rectPause.attachChild(rE);

			encheresDroite = new EncheresDroite(encheres50x200, this.getVertexBufferObjectManager());
			encheresDroite.setZIndex(201);
			// LastTrick is created with the pause sprite's own position and texture; it is
			// attached to the scene in onAttached and moved with rectPause.
			lastTrick = new LastTrick(pX, pY, pTextureRegion, pSpriteVBO);
		}

		@Override
		public void onAttached() {
			/* On ajoute la rectPause à la scene */
			super.onAttached();
			// Same z-index as rectPause and above innerRectangle (199); sortChildren below applies
			// the order after all parts are attached.
			setZIndex(200);
			// The overlay parts are added to the scene, not to this sprite, so they do not inherit
			// its rotation; setPosition moves them by hand.
			scene.attachChild(innerRectangle);
			scene.attachChild(rectPause);
			scene.registerTouchArea(rectPause);

			scene.attachChild(encheresDroite);
			scene.registerTouchArea(encheresDroite);

			scene.attachChild(lastTrick);
			scene.sortChildren();
		}

		@Override
		public void setVisible(boolean bVisible) {
			/* On actualise les visibilités lors du changement d'état */
			super.setVisible(bVisible);
			// innerRectangle is null while super's constructor runs, so calls made from there must
			// be skipped.
			if (innerRectangle != null)
				innerRectangle.setVisible(bVisible);
		}

		@Override
		public void setPosition(float pX, final float pY) {
			/*
			 * Pour éviter de dépasser les limites de l'écran et que l'on
			 * apparaisse à d'autres endroit que ceux attendus.
			 */
			if (pX > pauseLimitRight) {
				pX = pauseLimitRight;
			} else if (pX < limitLeftPause) {
				pX = limitLeftPause;
			}

			/* On fait tourner le sprite de pause selon sa position */
			final float diff = -180f / (pauseLimitRight - limitLeftPause);
			final float origin = 180 - limitLeftPause * diff;
			final float angle = diff * pX + origin;
			setRotation(angle);

			/* On actualise la position d'innerRectangle */
			if (innerRectangle != null)
				innerRectangle.setPosition(pX - OFFSET_RECTANGLE_NOIR,
						innerRectangle.getY());
			// The requested pY is ignored; the sprite keeps the y of sPause, which is this
			// instance once the field is assigned.
			super.setPosition(pX, sPause.getY());

			/* On positionne rectRightPaysage */
			if (rectRightPaysage != null)
				rectRightPaysage.setPosition(getWidthScaled() + pX
						+ OFFSET_RECTANGLE_NOIR, 0);

			/* On détermine la position du panel de droite */
			if (rightPanel != null)
				rightPanel.setLeftMargin(getWidthScaled() + pX
						+ OFFSET_RECTANGLE_NOIR);

			/* On positionne rectPause et les éléments au dessus */
			if (rectPause != null) {
				// In landscape, the pause content is pushed down by a share of the camera width;
				// 4:3 screens use the smaller share.
				float y = orientation == Configuration.ORIENTATION_LANDSCAPE ? (is43 ? CAMERA_WIDTH * 0.18f
						: CAMERA_WIDTH * 0.29f)
						: 0;
				rectPause.setPosition(getWidthScaled() + pX
						+ OFFSET_RECTANGLE_NOIR, y);
				if (encheresDroite != null) {
					encheresDroite.setPosition(getWidthScaled() + pX
							+ OFFSET_RECTANGLE_NOIR, y);
				}
				if (lastTrick != null) {
					lastTrick.setPosition(pX + getWidthScaled()
							+ OFFSET_RECTANGLE_NOIR, y);
				}
			}
		}

		private void openPause() {
			this.setPosition(limitLeftPause, 0);

			isOpened = true;

			// Board state 1 hides the bidding ruler and resets the bid views when the pause opens.
			if (etatDuPlateau == 1) {
				if (reglette != null) {
					reglette.setVisible(false);
				}
				if (playedBidViewGroup != null) {
					playedBidViewGroup.defautPosition();
				}
				if (bidsStart != null) {
					bidsStart.defaultPosition();
				}
			}
			defaultEncheresDroite();
		}

		public void defaultEncheresDroite() {
			if (encheresDroite != null) {
				encheresDroite.displayBids();
			}
			// The last trick is redrawn only in board state 2.
			if (etatDuPlateau == 2) {
				if (lastTrick != null) {
					lastTrick.refreshLastTrick();
				}
			}
		}

		private void closePause() {
			this.setPosition(pauseLimitRight, 0);

			isOpened = false;

			// The soft keyboard can only be hidden on the UI thread, not from the engine's update
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
				}
			});
		}

		public boolean isOpen() {
			return isOpened;
		}

		@Override
		public boolean contains(float pX, float pY) {
			log("sPAUSE CONTAINS");
			return super.contains(pX, pY);
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			log("sPAUSE TOUCHED");
			if (isVisible() == false) {
				return false;
			}
			// Both down and up events toggle the panel, so one tap raises two events that open and
			// close it again.
			if (pSceneTouchEvent.isActionDown()
					|| pSceneTouchEvent.isActionUp()) {
				if (isOpen() == false) {
					openPause();
				} else {
					closePause();
				}
			}
			return true;
		}

		private class LastTrick extends Sprite {
			/* On passe en paramètres les paramètres du sPause */
			public LastTrick(float pX, float pY, ITextureRegion pTextureRegion,
					VertexBufferObjectManager pSpriteVBO) {
				super(pX, pY, pTextureRegion, pSpriteVBO);

			}

			/*
			 * Enleve de rectPause tous les éléments possédant un tag supérieur
			 * ou égal à 1337.
			 */
			public void unloadLastTrick() {
				// Walks backwards because detachChild shifts the later children down; a forward
				// loop would skip the entry right after each removed one.
				for (int i = rectPause.getChildCount() - 1; i >= 0; i--) {
					IEntity entit = rectPause.getChildByIndex(i);
					if (entit != null && entit.getTag() >= 1337) {
						rectPause.detachChild(entit);
					}
				}

			}

			/**
			 * Rebuilds the last-trick display inside rectPause from listCardJouees; it clears the
			 * previous cards first, so calling it again does not stack duplicates.
			 */
			public void refreshLastTrick() throws NullPointerException {
				if (etatDuPlateau == 2) {
					// rightPanel is not null-checked here, so this throws if the panel has not
					// been created yet while the board is in state 2.
					rightPanel.unloadBidInfo();
				}

				unloadLastTrick();

				if (listCardJouees.size() < 4)
					return;

				// Start of the last complete trick: with 11 cards played, (11/4 - 1)*4 = 4, so
				// cards 4..7 are shown; a partial trick of 3 extra cards is ignored.
				int indexStartDernierPli = ((listCardJouees.size() / 4) - 1) * 4;

				// A trick whose first entry starts with "!" is not drawn, so the panel stays empty
				// after the old cards were removed.
				if (listCardJouees.get(indexStartDernierPli).startsWith("!")) {
					return;
				}

				int premierEntourage = indexStartDernierPli + 4;
				for (int carteActuClavier = indexStartDernierPli; carteActuClavier < premierEntourage; carteActuClavier++) {
					// The third character of a played-card string is taken as the seat (N, E, S or
					// W); strings shorter than 3 characters throw here.
					char positionJoueurDernierPli = listCardJouees.get(carteActuClavier).charAt(2);
					if (declarer == 'N') {
						// With North declaring and "invertNS" on (the default when unset), every
						// seat is swapped with its opposite, so the declarer's side is drawn at
						// the bottom.
						if (getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS", true)) {
							switch (positionJoueurDernierPli) {
							case 'N':
								positionJoueurDernierPli = 'S';
								break;
							case 'E':
								positionJoueurDernierPli = 'W';
								break;
							case 'S':
								positionJoueurDernierPli = 'N';
								break;
							case 'W':
								positionJoueurDernierPli = 'E';
								break;
							}
						}
					}

					/*** AJOUT DE LA CARTE A POSER ***/
					/* On ajoute le texte Dernier pli: */
					TextMenuItem infoText = new TextMenuItem(0, textFontMedium, getString(R.string.LastTrick), this.getVertexBufferObjectManager());
					infoText.setColor(org.andengine.util.color.Color.BLACK);

					SpriteMenuItem card = new SpriteMenuItem(0,
							listTTRCards.get(Utils.getTiledIndexCARD(listCardJouees.get(carteActuClavier))),
							this.getVertexBufferObjectManager());
					// Mise à l'échelle de la carte
					card.setScale(orientation == Configuration.ORIENTATION_LANDSCAPE ? 0.5f : 0.7f);
					card.setScaleCenter(0, 0);

					// Offset below rN that leaves room for the label; the label itself sits only
					// 10 / generalScale below rN.
					int originInX = Float.valueOf(60 / generalScale).intValue();

					// On place la carte
					float posX = wText.getX() + (nText.getX() - wText.getX()) * 0.5f;
					float posY = rN.getY() + rN.getHeight() + originInX;
					infoText.setPosition(posX - infoText.getWidthScaled() * 0.5f, rN.getY() + rN.getHeight() + 10 / generalScale);
					infoText.setTag(1337);
					rectPause.attachChild(infoText);
					switch (positionJoueurDernierPli) {
					case 'N':
						card.setPosition(posX - card.getWidthScaled() * 0.5f, posY);
						break;
					case 'W':
						card.setRotationCenter(0, 0);
						// W and E cards are turned a quarter turn around their top-left corner, so
						// the positions below are corrected for that corner instead of the card
						// centre.
						card.setRotation(90);
						card.setPosition(posX + 20 / generalScale, posY + card.getHeightScaled() * 0.35f);
						break;
					case 'S':
						card.setPosition(posX - card.getWidthScaled() * 0.5f, posY + card.getHeightScaled() * 0.6f);
						break;
					case 'E':
						card.setRotationCenter(0, 0);
						card.setRotation(-90);
						card.setPosition(posX - 20 / generalScale, posY + card.getHeightScaled());
						break;
					}
					// Every tag set here is at least 1337, so unloadLastTrick() removes these
					// cards and the label on the next refresh; other children of rectPause must
					// keep tags below 1337 or they are detached too.
					card.setTag(indexStartDernierPli + 1337);
					rectPause.attachChild(card);
				}
			}
		}

		private class EncheresDroite extends SpriteGroup {

			private final static float scale = 0.5f;
			/**
			 * index is the child last hit by contains(), or -1 for none. indexOLD starts at -2 so
			 * the first tap never equals it and always selects.
			 */
			private int index = -1, indexOLD = -2;

			/**
			 * Guards the child list between hit testing and displayBids, which detaches and
			 * rebuilds the children.
			 */
			private final Object verrouEncheresDroite = new Object();

			public EncheresDroite(ITexture pTexture, VertexBufferObjectManager vertexBufferObjectManager) {
				super(pTexture,100,vertexBufferObjectManager);
			}

			@Override
			public boolean contains(float pX, float pY) {
				// Records which child was hit, so onAreaTouched must follow a successful
				// contains() call to act on the right bid.
				synchronized (verrouEncheresDroite) {
					for (int n = 0; n < this.getChildCount(); n++) {
						if (((RectangularShape) this.getChildByIndex(n)).contains(pX, pY)) {
							index = n;
							return true;
						}
					}
				}

				// A miss resets the highlight, so touching outside any bid clears the selection.
				defaultEncheresDroite();
				index = -1;
				return false;
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				log("ENCHERESDROITES TOUCHED");
				if (pSceneTouchEvent.isActionUp()) {
					// Only the release of a touch selects. Children that are not bids, such as
					// attachments, are ignored.
					if (index == -1) return true;
					if (!(this.getChildByIndex(index) instanceof AndEngineBid)) return true;
					AndEngineBid enchere = (AndEngineBid) this.getChildByIndex(index);
					// Tapping the selected bid again does nothing, which avoids restarting the
					// grow animation and reloading the same info.
					if (index != indexOLD) {
						for (int n = 0; n < this.getChildCount(); n++) {

							if (this.getChildByIndex(n) instanceof AndEngineBid)
								((AndEngineBid) this.getChildByIndex(n)).setScale(EncheresDroite.scale);
						}

						enchere.clearEntityModifiers();
						// Grows the tapped bid from 0.5 to 0.7 over 0.3 seconds; all other bids
						// were reset to 0.5 just before.
						enchere.registerEntityModifier(new ScaleModifier(0.3f, EncheresDroite.scale, scale + 0.2f));
						indexOLD = index;
						String listMessages = "";
						// Builds the prefix of the auction before this bid, each entry followed by
						// "-". Bid 3 yields "b1-b2-". This assumes getOrder() is 1-based and no
						// larger than the list size.
						for (int n =0;n<enchere.getOrder() ; n++) { listMessages+=listEncheresJouees.get(n)+"-";}
						reglette.getReglette(listMessages, enchere.getX(), enchere.getY(), enchere.getEnchere(), false, null, true);
						if (rightPanel != null) rightPanel.loadBidInfo();
						if (lastTrick != null) lastTrick.unloadLastTrick();
					}
				}
				return true;
			}

			public void displayBids() {
				int n = 0;
				int x = 0;
				// Copies the list under the lock, then builds sprites outside it so the lock is
				// held only briefly.
				List<String> copyBids = new ArrayList<>();
				synchronized (verrouEncheresDroite) {
					this.detachChildren();
					copyBids.addAll(listEncheresJouees);
				}
				// Rebuilding invalidates child indices, so the selection is reset. indexOLD is
				// reset to -2 so the next tap is always treated as new.
				index =-1;
				indexOLD = -2 ;
				for (String strEnchere : copyBids) {
					n++;
					// n is the 1-based order passed to the bid, which onAreaTouched later uses as
					// the prefix length.
					AndEngineBid enchere = new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, this.getVertexBufferObjectManager(), strEnchere, false, n, GameActivity.this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("alert", true));
					enchere.setScale(0.5f);
					enchere.isEnchereDroite = true;
					switch (strEnchere.charAt(2)) {
						case 'N':
							// Bids sit in seat columns. x is the current row, and each row is 0.7
							// of a bid height lower, so bids overlap slightly.
							enchere.setPosition(centerN - enchere.getWidthScaled(), bidTop - enchere.getHeightScaled() * 0.49f + (x) * enchere.getHeightScaled() * 0.7f);
							break;

						case 'E':
							enchere.setPosition(centerE - enchere.getWidthScaled(), bidTop - enchere.getHeightScaled() * 0.49f + (x) * enchere.getHeightScaled() * 0.7f);
							// East ends a row in this layout. After East the row advances, and all
							// four column backgrounds grow to (rows × 0.7 + 1) bid heights. After
							// two rows that is 2.4 heights.
							x++;
							rN.setHeight(enchere.getHeightScaled() * (x * 0.7f + 1));
							rE.setHeight(enchere.getHeightScaled() * (x * 0.7f + 1));
							rW.setHeight(enchere.getHeightScaled() * (x * 0.7f + 1));
							rS.setHeight(enchere.getHeightScaled() * (x * 0.7f + 1));
							break;
						case 'S':
							enchere.setPosition(centerS - enchere.getWidthScaled(), bidTop - enchere.getHeightScaled() * 0.49f + (x) * enchere.getHeightScaled() * 0.7f);
							break;
						case 'W':
							enchere.setPosition(centerW - enchere.getWidthScaled(), bidTop - enchere.getHeightScaled() * 0.49f + (x) * enchere.getHeightScaled() * 0.7f);
							break;
					}
					// Z-index rises with order, so later bids draw above earlier overlapping ones.
					enchere.setZIndex(201 + n);

					this.attachChild(enchere);
					// Attachments are added as siblings, so they count as children in hit testing
					// but are skipped by the instanceof checks.
					if (enchere.hasAttachment()) {
						for (TiledSprite tm : enchere.getAttachment()) {
							this.attachChild(tm);
						}
					}
				}
			}
		}
    }

	/**
	 * Binds the Android views beside the game scene. The constructor expects tableTournament to be
	 * set, or the categoryID checks throw.
	 */
	private class RightPanel extends Sprite implements View.OnClickListener {

		private TextView revendique, signalerDonne;
		private View rightPanel, button1, button2, button3, quit, restartSidekick;
		private TextView withdraw, withdrawTournament, restart;
		private TextView trefles, carreaux, coeurs, piques, honneursforcing, signification, meaning, meaningBy;
		private View nbcarteszone, stopshemas;
		private View bidTitleLayout;
		private ImageView enchere;
		private ViewFlipper viewFlipper;
		private float leftMargin = 0f;
		private boolean settingsHasBeenInitialized = false;

		public RightPanel(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {

			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

			rightPanel = GameActivity.this.findViewById(R.id.game_rightpanel);
			button1 = GameActivity.this.findViewById(R.id.game_button1);
			button1.setOnClickListener(this);

			button2 = GameActivity.this.findViewById(R.id.game_button2);
			button2.setOnClickListener(this);

			button3 = GameActivity.this.findViewById(R.id.game_button3);
			button3.setOnClickListener(this);

			quit = GameActivity.this.findViewById(R.id.game_exit);
			quit.setOnClickListener(this);

			runOnUiThread(() -> quit.setVisibility(canQuit() ? View.VISIBLE : View.GONE));

			withdraw = GameActivity.this.findViewById(R.id.game_withdraw);
			withdraw.setOnClickListener(this);

			withdrawTournament = GameActivity.this.findViewById(R.id.game_withdrawtournament);
			withdrawTournament.setOnClickListener(this);

			restart = GameActivity.this.findViewById(R.id.game_restart);
			restart.setOnClickListener(this);

			restartSidekick = GameActivity.this.findViewById(R.id.game_restart_sidekick);

			revendique = GameActivity.this.findViewById(R.id.game_revendiquer);
			revendique.setOnClickListener(this);

			signalerDonne = GameActivity.this.findViewById(R.id.game_signaler_donne);
			signalerDonne.setOnClickListener(this);

			viewFlipper = GameActivity.this.findViewById(R.id.game_viewFlipper);

			if (tableTournament.tournament.categoryID == 7 || tableTournament.tournament.categoryID == 43) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						button3.setVisibility(View.GONE);
					}
				});
			}

			// Categories 4 and 5 outside replay request the chatroom with a player. Category 4
			// uses the partner's id, and category 5 uses the intent's playerID, with -1 if absent.
			// All other cases hide button2.
			if (!isReplay && (tableTournament.tournament.categoryID == 5 || tableTournament.tournament.categoryID == 4)) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Bundle data = new Bundle();
						data.putString("sessionId", CurrentSession.getSessionID());
						if (tableTournament.tournament.categoryID == 4)
							data.putLong("playerID", GameActivity.this.getMyPartnerGamePlayer().playerID);
						else
							data.putLong("playerID", getIntent().getLongExtra("playerID", -1));
						Communicator<?> communicator = new Communicator<>(false, data, GameActivity.this.getHandler(), URL.Url.GETCHATROOMWITHPLAYER, INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER, GameActivity.this.getApplicationContext(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {});
						communicator.start();
					}
				});
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						button2.setVisibility(View.GONE);
					}
				});
			}

			setOrientation(orientation);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					ImageView unpiqueun = GameActivity.this.findViewById(R.id.game_unpiqueun);
					CacheBids.loadBitmap(getApplicationContext(), "1S", unpiqueun);

					ImageView unpiquedeux = GameActivity.this.findViewById(R.id.game_unpiquedeux);
					CacheBids.loadBitmap(getApplicationContext(), "1S", unpiquedeux);

					ImageView deuxk = GameActivity.this.findViewById(R.id.game_deuxk);
					CacheBids.loadBitmap(getApplicationContext(), "2D", deuxk);

					ImageView troisk = GameActivity.this.findViewById(R.id.game_troisk);
					CacheBids.loadBitmap(getApplicationContext(), "3D", troisk);

					if (isReplay) {
						restart.setVisibility(View.VISIBLE);
						restartSidekick.setVisibility(View.INVISIBLE);
					} else {
						withdraw.setVisibility(View.GONE);
						withdrawTournament.setVisibility(View.GONE);
					}
				}
			});
		}

		public void refreshBidInfo(boolean withMeaning, String bid, String pSignification, String sforcing, boolean isAlert, String numPointsText, String clubText, String diamondText, String heartText, String spadeText) {
			// Views are looked up once, on the first call. trefles stands as the marker for the
			// whole group.
			if (trefles == null) {

				bidTitleLayout = GameActivity.this.findViewById(R.id.game_info_bid_title_layout);
				trefles = GameActivity.this.findViewById(R.id.game_trefles);
				carreaux = GameActivity.this.findViewById(R.id.game_carreau);
				coeurs = GameActivity.this.findViewById(R.id.game_coeur);
				piques = GameActivity.this.findViewById(R.id.game_piques);
				honneursforcing = GameActivity.this.findViewById(R.id.game_honneursforcing);
				signification = GameActivity.this.findViewById(R.id.game_explanations);
				meaning = GameActivity.this.findViewById(R.id.game_meaning);
				meaningBy = GameActivity.this.findViewById(R.id.game_meaning_by);
				enchere = GameActivity.this.findViewById(R.id.game_enchere);
				nbcarteszone = GameActivity.this.findViewById(R.id.game_nbcarteszone);
				stopshemas = GameActivity.this.findViewById(R.id.game_stopshemas);
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					trefles.setText(clubText);
					carreaux.setText(diamondText);
					coeurs.setText(heartText);
					piques.setText(spadeText);

					if (isTablette()) honneursforcing.setText(numPointsText + "\n" + sforcing);
					else honneursforcing.setText(numPointsText + " " + sforcing);

					signification.setText(pSignification);

					// Bids longer than two characters carry extra text. Any "fl_" is removed and
					// the first two characters name the icon, so "1SN" becomes "1S".
					String bidIcon = bid;
					if (bid != null && bid.length() > 2 )
					{
						String stripFContract = bid.replace("fl_","");
						bidIcon = stripFContract.substring(0,2);
					}

					CacheBids.loadBitmap(getApplicationContext(), bidIcon, enchere);
					if (isAlert) {
						bidTitleLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.alertBidColor));
						meaning.setText(getString(R.string.Alert));
					} else {
						bidTitleLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.darkBlueGrey));
						meaning.setText(getString(R.string.meaning));
						// This case reads the seat from the last character, while the branch below
						// reads it from the third character.
						if (bid.length() > 2) {
							String direction = bid.substring(bid.length() - 1);
							switch (direction) {
								case "E":
									meaningBy.setText(getString(R.string.byPlayer,getString(R.string.East)));
									break;
								case "W":
									meaningBy.setText(getString(R.string.byPlayer,getString(R.string.West)));
									break;
								case "N":
									meaningBy.setText(getString(R.string.byPlayer,getString(R.string.North)));
									break;
								case "S":
									meaningBy.setText(getString(R.string.byPlayer,getString(R.string.South)));
									break;
							}

						}

						// In Turkish the "by player" text is moved before the label and its own
						// field is cleared.
						if (Locale.getDefault().getLanguage().equalsIgnoreCase("tr"))
						{
							meaning.setText(meaningBy.getText()+" "+meaning.getText());
							meaningBy.setText("");
						}
					}

					// "$" shows the stop diagrams in place of hand details. "#" hides the details
					// and forces the Alert label. Any other value shows points and suit counts.
					if (sforcing.compareTo("$") == 0) {
						nbcarteszone.setVisibility(View.GONE);
						honneursforcing.setVisibility(View.GONE);
						stopshemas.setVisibility(View.VISIBLE);
					} else {
						if (sforcing.compareTo("#") == 0) {
							nbcarteszone.setVisibility(View.GONE);
							honneursforcing.setVisibility(View.GONE);
							meaning.setText(getString(R.string.Alert));
							stopshemas.setVisibility(View.GONE);
						} else {
							nbcarteszone.setVisibility(View.VISIBLE);
							honneursforcing.setVisibility(View.VISIBLE);
							stopshemas.setVisibility(View.GONE);
							if (bid.length() > 2) {
								String direction = String.valueOf(bid.charAt(2));
								switch (direction) {
									case "E":
										meaningBy.setText(getString(R.string.byPlayer,getString(R.string.East)));
										break;
									case "W":
										meaningBy.setText(getString(R.string.byPlayer,getString(R.string.West)));
										break;
									case "N":
										meaningBy.setText(getString(R.string.byPlayer,getString(R.string.North)));
										break;
									case "S":
										meaningBy.setText(getString(R.string.byPlayer,getString(R.string.South)));
										break;
								}

								if (Locale.getDefault().getLanguage().equalsIgnoreCase("tr"))
								{
									// The label is reset first because a Turkish pass above may
									// already have prefixed it, and prefixing twice would repeat
									// the player text.
									if(isAlert) meaning.setText(getString(R.string.Alert));
									else meaning.setText(getString(R.string.meaning));
									meaning.setText(meaningBy.getText() +" "+meaning.getText());
									meaningBy.setText("");
								}
							}
						}
					}
				}
			});
		}

		public void unloadBidInfo() {
			runOnUiThread(new Runnable() {
				public void run() {
					findViewById(R.id.game_rightpanelbidinfo).setVisibility(View.GONE);
				}
			});
		}

		public void loadBidInfo() {
			runOnUiThread(new Runnable() {
				public void run() {
					findViewById(R.id.game_rightpanelbidinfo).setVisibility(View.VISIBLE);
				}
			});
		}

		/**
		 * Posted to the UI thread. The panel becomes visible only once its margin has been
		 * applied.
		 */
		/**
		 * Applies the panel's layout parameters and makes it visible together, as one Runnable.
		 */
		private class ApplyMargin implements Runnable {
			RelativeLayout.LayoutParams llp;
			public ApplyMargin(RelativeLayout.LayoutParams llp) {
				this.llp = llp;
			}
			public void run() {
				rightPanel.setLayoutParams(llp);
				RightPanel.this.rightPanel.setVisibility(View.VISIBLE);
			}
			RelativeLayout.LayoutParams params;
		}

		public void setOrientation(int pOrientation) {
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (pOrientation == Configuration.ORIENTATION_LANDSCAPE) {
				// In landscape the panel starts at 65.6% of the screen width. In portrait it
				// starts at the full width, which places it off the right edge.
				leftMargin = screenWidthPaysage * 0.656f;
			} else {
				leftMargin = screenWidth;
			}
			llp.setMargins(Float.valueOf(leftMargin).intValue(), 0, 0, 0);
			GameActivity.this.runOnUiThread(new ApplyMargin(llp));
		}

		public void setLeftMargin(float pMargin) {
			RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			float width = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? screenWidthPaysage : screenWidth;
			float widthCaseX = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? CAMERA_HEIGHT : CAMERA_WIDTH;

			// scale from camera coordinates to screen pixels
			float margin = pMargin * (width / widthCaseX);
			// In landscape the margin never goes below the 65.6% start, so the panel cannot cover
			// the game area. Portrait is not clamped.
			if (orientation == Configuration.ORIENTATION_LANDSCAPE && margin < screenWidthPaysage * 0.656f)
				margin = screenWidthPaysage * 0.656f;

			leftMargin = margin;
			llp.setMargins(Float.valueOf(margin).intValue(), 0, 0, 0);
			GameActivity.this.runOnUiThread(new ApplyMargin(llp));
		}

		@Override
		public void onClick(View view) {
			ViewGroup.LayoutParams params = this.viewFlipper.getLayoutParams();

			if(view.getId() == button1.getId()) {
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				viewFlipper.setLayoutParams(params);
				viewFlipper.setDisplayedChild(0);
				button1.setBackgroundColor(getResources().getColor(R.color.MenuBackgroundSelected));
				button2.setBackgroundColor(getResources().getColor(R.color.Transparent));
				button3.setBackgroundColor(getResources().getColor(R.color.Transparent));
			} else if(view.getId() == button2.getId()) {
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				viewFlipper.setLayoutParams(params);
				viewFlipper.setDisplayedChild(1);
				button1.setBackgroundColor(getResources().getColor(R.color.Transparent));
				button2.setBackgroundColor(getResources().getColor(R.color.MenuBackgroundSelected));
				button3.setBackgroundColor(getResources().getColor(R.color.Transparent));
			} else if(view.getId() == button3.getId()) {
				// The settings tab fills the full height, while the other two tabs wrap their
				// content.
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				viewFlipper.setLayoutParams(params);
				// The settings fragment is added to game_panel2 only the first time the third tab
				// is opened, so repeated clicks do not stack several Reglages fragments.
				if(!settingsHasBeenInitialized) {
					settingsHasBeenInitialized = true;
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            Fragment fragment2 = new Reglages(); // Create a new Fragment to be placed in the activity layout
                            Bundle args = new Bundle();
                            // These arguments open Reglages on its menu tab in its in-game, thin
                            // layout.
                            args.putInt("mMyAccount", REGLAGES_TAB.MENU.ordinal());
                            args.putBoolean("hasToGoToTheMenu", true);
                            args.putBoolean("from_game", true);
                            args.putBoolean("isThin", true);
                            fragment2.setArguments(args);
                            fragmentManager.beginTransaction().add(R.id.game_panel2, fragment2).commit();
                        }
                    });
				} 

				viewFlipper.setDisplayedChild(2);
				button1.setBackgroundColor(getResources().getColor(R.color.Transparent));
				button2.setBackgroundColor(getResources().getColor(R.color.Transparent));
				button3.setBackgroundColor(getResources().getColor(R.color.MenuBackgroundSelected));
			} else if(view.getId() == withdraw.getId()) {
				withdrawConfirmation();
			} else if(view.getId() == withdrawTournament.getId()) {
				withdrawTournamentConfirmation();
			} else if(view.getId() == restart.getId()) {
				// Category 43 restarts the deal straight away without asking for confirmation.
				if (tableTournament.tournament.categoryID == 43L) {
					restartDeal(false);
				} else {
					restartConfirmation(false);
				}
			} else if(view.getId() == revendique.getId()){
				afficheChoixRevendiquer();
			} else if(view.getId() == signalerDonne.getId()){
				// Category 5 reports the deal from the current deal index, game id and contract;
				// every other category asks the server for a deal result summary of up to 5 most
				// played contracts and shows the splash screen while waiting.
				if (tableTournament.tournament.categoryID == 5) {
					currentResultDeal = new ResultDeal();
					currentResultDeal.dealIndex = tableTournament.currentDeal.index;
					currentResultDeal.gameIDstr = tableTournament.gameIDstr;
					currentResultDeal.contract = contract;
					reportDeal();
				} else {
                    Bundle b = new Bundle();
                    b.putString("sessionId", CurrentSession.getSessionID());
                    b.putString("dealID", tableTournament.currentDeal.dealIDstr);
                    b.putLong("categoryID", tableTournament.tournament.categoryID);
                    b.putInt("nbMaxMostPlayedContracts", 5);
                    new Communicator<>(false, b, getHandler(), URL.Url.GETDEALRESULTSUMMARY, INTERNAL_MESSAGES.GET_DEAL_RESULT_SUMMARY,
                            GameActivity.this, new TypeReference<FbResponse<GetDealResultSummaryResponse>>(){}).start();
                    splashON();
				}
			} else if(view.getId() == quit.getId()){
                // The deal id is passed to Utils.handleCommentedDealId before the activity
                // finishes.
                Utils.handleCommentedDealId(tableTournament.currentDeal.dealIDstr);
				finish();
			}
		}

        /**
         * The clickable state is set on the UI thread and skipped once the activity is finishing.
         */
        protected void updateClaimBtn() {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (!isFinishing()) {
						revendique.setClickable(isClaimEnabled());
					}
				}
			});
		}

        private boolean isClaimEnabled() {
            // Claiming needs all three: claims enabled in the session context, the card play
            // phase, and the player's turn.
            return CurrentSession.getContextInfo().enableClaim && etatDuPlateau == 2 && isMyTurn();
        }

        /**
		 * Lancement de la boite de popup pour l'annonce des trous revendiqués
		 */
		private void afficheChoixRevendiquer() {
			// Claims are offered only during card play; during bidding the call does nothing.
			if (etatDuPlateau != 2) {
				return;
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// North and South are one partnership, so either of them as declarer puts the
					// claim on the player's side.
					boolean isNorthCurrentDeclarer = (declarer == 'N' || declarer == 'S');
					char cardRemaining = currentPlayer;
					// Tricks still to be won: 13 minus tricks already played, e.g. 5 played leaves
					// 8 claimable.
					int maxNbTricksToClaim = (13 - numberOfTrickPlayed());

					// Each hand should still hold at least one card per remaining trick; with 8
					// tricks left, fewer than 28 cards across the four hands is treated as an
					// inconsistent deal and only an error popup is shown.
					if ((handNorth.getChildCount()+handEast.getChildCount()+handSouth.getChildCount()+handWest.getChildCount())
							< (maxNbTricksToClaim-1)*4) {
						Utils.popupInfo(outerActivity(), outerActivity().getString(R.string.errorHasOccured));
					} else {
						AlertDialog.Builder alert = new AlertDialog.Builder(outerActivity());

						LayoutInflater inflater = outerActivity().getLayoutInflater();
						View dialogView= inflater.inflate(R.layout.popup_revendiquer, null);

						ViewGroup rootNestedContainer = (ViewGroup) dialogView.findViewById(R.id.popup_revendiquer_layout);

						alert.setView(dialogView);

						int loopStart;
						int loopEnd;
						int loopIncrement;

						// For a North/South declarer the buttons run from the maximum claim down
						// to 0; otherwise they run from 0 up to the maximum. Either way every
						// count from 0 to maxNbTricksToClaim inclusive gets one button.
						if (isNorthCurrentDeclarer) {
							loopStart = maxNbTricksToClaim;
							loopEnd = 0;
							loopIncrement = -1;
						} else {
							loopStart = 0;
							loopEnd = maxNbTricksToClaim;
							loopIncrement = 1;
						}

						// The loop test flips with the direction, so loopEnd is reached
						// inclusively in both orders.
						for (int nbTricksToClaim = loopStart;
							 isNorthCurrentDeclarer ? nbTricksToClaim >= loopEnd : nbTricksToClaim <= loopEnd;
							 nbTricksToClaim += loopIncrement) {

                            Button btnNbTricks = new Button(outerActivity());
							btnNbTricks.setTextSize(15);
							btnNbTricks.setTypeface(null, Typeface.BOLD);
							String btnNbTricksText = String.format("%s %s:\t\t%s%s", nbTricksToClaim,
									(((nbTricksToClaim == 0) || (nbTricksToClaim == 1)) ? 
											getString(R.string.trick) : getString(R.string.tricksmin)),
											Utils.getContractString(contract, outerActivity()),
											diffWithContract(outerActivity().winCountForNSTeam() + nbTricksToClaim,
													isNorthCurrentDeclarer));

							btnNbTricks.setText(btnNbTricksText);

							// Claiming every remaining trick goes straight to claim() without a
							// confirmation; any smaller count first asks for confirmation through
							// demandeRevendiquer.
							btnNbTricks.setOnClickListener(nbTricksToClaim == maxNbTricksToClaim ?
									new OnClaimNbTricksBtnClicked(nbTricksToClaim, false) :
									new OnClaimNbTricksBtnClicked(nbTricksToClaim, true));

							rootNestedContainer.addView(btnNbTricks);
						}

						// Ajout du bouton cancel
						alert.setNegativeButton(outerActivity().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
							}
						});

						// Affichage de la boite de popup
						alertR = alert.create();
						alertR.show();
					}
				}
			});
		}
		
		/**
		 * Fonction permettant de calculer le différentiel par rapport au contrat
		 */
		private String diffWithContract(int revendique, boolean isNorthCurrentDeclarer) {
			int c = 0;
			// The level is read from the first character of contract; if that cannot be parsed, c
			// stays 0 and the difference is measured from zero tricks.
			try {
				c = Integer.valueOf(contract.substring(0,1))+6;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (isNorthCurrentDeclarer)
				return Utils.FormatOverTrick(revendique-c);
			else
				return Utils.FormatOverTrick((13-revendique)-c);
		}
		
		/**
		 * The argument is not stored; the call only refreshes the claim button.
		 */
		public void setCurrentPlayer(char currentPlayer) {
			updateClaimBtn();
		}
		
		private void setRevendiquerVisible(boolean visible) {
		}

		final GameActivity outerActivity() {
			return GameActivity.this;
		}
	}
		
	private class OnClaimNbTricksBtnClicked implements View.OnClickListener {
		private int nbTricksToClaim;
		private boolean showConfirmPopUp;

		public OnClaimNbTricksBtnClicked(int nbTricksToClaim, boolean showConfirmPopUp) {
			super();
			this.nbTricksToClaim = nbTricksToClaim;
			this.showConfirmPopUp = showConfirmPopUp;
		}  
		
		@Override
        public void onClick  (View v) {
			// Both paths close the claim dialog first; only the direct path marks
			// resultRevendiquer before claiming.
			if (showConfirmPopUp) {
				alertR.cancel();
				demandeRevendiquer(nbTricksToClaim);
			} else {
				alertR.cancel();
				resultRevendiquer = true;
				claim(nbTricksToClaim);
			}
        }
    }

	private class Reglette {
		private View global = findViewById(R.id.game_reglette);
		private View titleLayout = global.findViewById(R.id.reglette_title_layout);
		private TextView title = (TextView)global.findViewById(R.id.reglette_title);
		private TextView trefles = (TextView)global.findViewById(R.id.reglette_trefles);
		private TextView carreaux = (TextView)global.findViewById(R.id.reglette_carreau);
		private TextView coeurs = (TextView)global.findViewById(R.id.reglette_coeur);
		private TextView piques = (TextView)global.findViewById(R.id.reglette_piques);
		private TextView honneursforcing = (TextView)global.findViewById(R.id.reglette_honneursforcing);
		private TextView signification = (TextView)global.findViewById(R.id.reglette_explanations);

		private TextView playBid = (TextView)global.findViewById(R.id.reglette_play_bid);
		private ImageView enchere = (ImageView)global.findViewById(R.id.reglette_enchere);
		private View nbcarteszone;
		private View stopshemas;

		private View wait;
		private boolean isVisible = false;
		private boolean isBig = false;

		public Reglette() {
			nbcarteszone = global.findViewById(R.id.reglette_nbcarteszone);
			stopshemas = global.findViewById(R.id.reglette_stopshemas);

			// Only the big layout contains reglette_isBig, so its presence is how the size is
			// detected.
			isBig = (global.findViewById(R.id.reglette_isBig)==null?false:true);
			wait = global.findViewById(R.id.reglette_wait);
			final View cancel = global.findViewById(R.id.reglette_cancel);
			cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// The cancel button acts only during bidding. When zoomed in with the reglette
					// showing, it just hides the reglette; otherwise it also restores the right
					// panel to the last stored North bid.
					if (etatDuPlateau == 1) {
						if (mSmoothCamera.getZoomFactor() != 1 && reglette.isVisible()) {
							reglette.setVisible(false);
						} else {
							reglette.setVisible(false);
							rightPanel.refreshBidInfo(true, lastNorthBid.bid, lastNorthBid.text, lastNorthBid.forcing, lastNorthBid.alert,
									lastNorthBid.numPointsText, lastNorthBid.clubText, lastNorthBid.diamondText, lastNorthBid.heartText, lastNorthBid.spadeText);
						}
					}
				}
			});
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Failures while setting up the views or loading bid images are logged and
					// never interrupt building the reglette.
					try {
						signification.setMovementMethod(new ScrollingMovementMethod());
						cancel.setVisibility(View.VISIBLE);
						ImageView view1p1 = (ImageView) global.findViewById(R.id.reglette_unpiqueun);
						CacheBids.loadBitmap(getApplicationContext(), "1S", view1p1);
						ImageView view1p2 = (ImageView) global.findViewById(R.id.reglette_unpiquedeux);
						CacheBids.loadBitmap(getApplicationContext(), "1S", view1p2);
						ImageView view2k = (ImageView) global.findViewById(R.id.reglette_deuxk);
						CacheBids.loadBitmap(getApplicationContext(), "2D", view2k);
						ImageView view3k = (ImageView) global.findViewById(R.id.reglette_troisk);
						CacheBids.loadBitmap(getApplicationContext(), "3D", view3k);
					} catch (Exception e) {
						Log.e(this.getClass().getName(), e.getMessage());
					}
				}
			});
		}	

        public void getReglette(final String bids, final float x, final float y, final String bid, final boolean display, final AndEngineBid bidAndEngine, final boolean fromRightPanel)
        {
            log("show Reglette : bidSequence:" + bids + ", bid:" + bid + ", X:" + String.valueOf(x) + ", Y:" + String.valueOf(y) + ", displayReglette:" + String.valueOf(display));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bidAndEngine==null)
                        playBid.setVisibility(View.GONE);
                    else
                        playBid.setVisibility(View.VISIBLE);
                }
            });

            // When the player has turned bid advices off, nothing is fetched or shown, but the
            // play button visibility above has already been updated.
            boolean displayAdvices = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("displayBidsAdvices", true);
            if (!displayAdvices) {
                return;
            }
            // Cached answers, and the fixed texts for "fl_stop" and "fl_alert", are posted through
            // the handler as a GET_PLAY_BID_INFORMATION message, so they are shown by the same
            // path as a server answer.
            if (mapReglette.containsKey(bids)) {
                log("REGLETTE INFOS LOAD FROM CACHE " + bids);
                GetPlayBidInformationResponse rsp=mapReglette.get(bids);
                Bundle b = new Bundle();
                b.putSerializable("RSP", rsp);
                b.putString("bid", bid);
                b.putString("bids", bids);
                b.putBoolean("fromRightPanel", fromRightPanel);
                Message m = Message.obtain(getHandler(), INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION.ordinal());
                m.setData(b);
                getHandler().sendMessage(m);
            }
            else if (bid.compareToIgnoreCase("fl_stop") == 0) {
                GetPlayBidInformationResponse rsp = new GetPlayBidInformationResponse();
                rsp.alert = false;
                rsp.clubText = "-";
                rsp.diamondText = "-";
                rsp.forcing = "$";
                rsp.heartText = "-";
                rsp.spadeText = "-";
                rsp.text = getString(R.string.stopExplication);
                Bundle b = new Bundle();
                b.putSerializable("RSP", rsp);
                b.putString("bid", bid);
                b.putString("bids", bids);
                b.putBoolean("fromRightPanel", fromRightPanel);
                Message m = Message.obtain(getHandler(), INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION.ordinal());
                m.setData(b);
                getHandler().sendMessage(m);
            }
            else if (bid.compareToIgnoreCase("fl_alert") == 0) {
                GetPlayBidInformationResponse rsp = new GetPlayBidInformationResponse();
                rsp.alert = true;
                rsp.clubText = "-";
                rsp.diamondText = "-";
                rsp.forcing = "#";
                rsp.heartText = "-";
                rsp.spadeText = "-";
                rsp.text = getString(R.string.alertExplanation);
                Bundle b = new Bundle();
                b.putSerializable("RSP", rsp);
                b.putString("bid", bid);
                b.putString("bids", bids);
                b.putBoolean("fromRightPanel", fromRightPanel);
                Message m = Message.obtain(getHandler(), INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION.ordinal());
                m.setData(b);
                getHandler().sendMessage(m);
            } else {
                // The panel is cleared to dashes and shows the wait view before the request, so
                // the previous bid's meaning is not left on screen while loading.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        trefles.setText("-");
                        carreaux.setText("-");
                        coeurs.setText("-");
                        piques.setText("-");
                        honneursforcing.setText(" ");
                        signification.setText(" ");
                        DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.darkBlueGrey));
                        wait.setVisibility(View.VISIBLE);
                    }
                });

                // The request is sent 100 ms later, and in portrait it goes out only if the panel
                // is visible or display is false. A bid that is hidden again within that delay
                // therefore makes no request.
                Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE ||
                                global.getVisibility() == View.VISIBLE || !display) {
                            if (fromRightPanel)
                                requestGetPlayBidInformationForRightPanel(bids, false, bid);
                            else
                                requestGetPlayBidInformation(bids, false, bid);
                        }
                    }
                }, 100);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Bid names longer than two characters are cut to their first two characters
                    // after "fl_" is removed, giving the image key; for example "fl_stop" becomes
                    // "st".
                    String bidTrunk = bid;
                    if (bid != null && bid.length() > 2)
                        bidTrunk = bid.replace("fl_", "").substring(0, 2);
                    CacheBids.loadBitmap(getApplicationContext(), bidTrunk, enchere);
                    playBid.setText(Utils.getTextForPlayBid(getApplicationContext(), bid, playBid));
                    playBid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bidAndEngine != null)
                                bidsTouched(bidAndEngine);
                        }
                    });
                }
            });


            // fromRightPanel wins over display: the floating panel is shown and then hidden again,
            // because the right panel shows the information instead.
            setY(x,y);
            if (display)
                setVisible(true);
            if (fromRightPanel)
                setVisible(false);

            if (display) {
                List<ShowTutoInfo> list = new ArrayList<ShowTutoInfo>();
                list.add(new ShowTutoInfo(bidsStart.getChildByIndex(bidsStart.index),"tutoGameConfirmBidAlreadyShown",getString(R.string.tooltipConfirmBid)));

                ShowTutoInfoView v;
                // In landscape the tooltip points at the right panel's spade field, otherwise at
                // the floating panel's spade field.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    v = new ShowTutoInfoView(rightPanel.piques, "tutoGameRegletteAlreadyShown", getString(R.string.tooltipReglette));
                }
                else
                    v = new ShowTutoInfoView(reglette.piques, "tutoGameRegletteAlreadyShown", getString(R.string.tooltipReglette));
                runOnUiThread(new ShowTutoView(v,list));
            }
        }

        private void setY(final float x, final float y)
        {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)global.getLayoutParams();
                    // In the big layout the panel is placed on the side away from the touched bid;
                    // in landscape its right margin leaves about 34.4% of screenWidthPaysage plus
                    // 15 px free. Otherwise it goes to the bottom for bids above square.leftY and
                    // to the top for the rest.
                    if(isBig)
                    {
                        params.topMargin=17;
                        if(x<square.topX) {
                            params.leftMargin=0;
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                                params.rightMargin = (int) (screenWidthPaysage - (screenWidthPaysage * 0.656F)) + 15;
                            else
                                params.rightMargin = 7;
                            // A rule value of 0 removes that alignment, so left and right
                            // alignment never apply at the same time.
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                        }
                        else {
                            params.leftMargin=7;
                            params.rightMargin=0;
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                        }
                    }
                    else {
                        if (y < square.leftY) {
                            // bas
                            log("reglette bottom " + y);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            params.bottomMargin = Float.valueOf(getResources().getDimension(R.dimen.reglettebottompadding)).intValue();
                        } else {
                            //haut
                            log("reglette top " + y);
                            params.topMargin = 2;
                            params.bottomMargin = 0;
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        }
                    }
                    global.setLayoutParams(params);
                }
            });
        }


        /**
         * The forcing marker chooses the layout: "$" shows the stop diagram, "#" shows the alert
         * explanation in the normal colour even when isAlert has set the alert colour, and any
         * other value shows the card counts and honours.
         */
        public void setText(final String text,final  String  sforcing,final  boolean isAlert,final String numPointsText,final String clubText,final  String  diamondText,final String heartText,final String spadeText)
        {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The scroll is reset before and after the new text is set, so a long previous
                    // meaning never leaves the new one scrolled away.
                    signification.scrollTo(0, 0);
                    trefles.setText(clubText);
                    carreaux.setText(diamondText);
                    coeurs.setText(heartText);
                    piques.setText(spadeText);
                    if(isTablette())
                        honneursforcing.setText(numPointsText + "\n" + sforcing);
                    else
                        honneursforcing.setText(numPointsText + " " + sforcing);
                    signification.setText(text);
                    wait.setVisibility(View.GONE);
                    if (isAlert) {
                        title.setText(getString(R.string.Alert));
                        DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.alertBidColor));
                    }
                    else {
                        title.setText(getString(R.string.meaning));
                        DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.darkBlueGrey));
                    }
                    if (sforcing.compareTo("$") == 0) {
                        nbcarteszone.setVisibility(View.GONE);
                        honneursforcing.setVisibility(View.GONE);
                        stopshemas.setVisibility(View.VISIBLE);
                    }
                    else if (sforcing.compareTo("#") == 0) {
                        nbcarteszone.setVisibility(View.GONE);
                        honneursforcing.setVisibility(View.GONE);
                        title.setText(getString(R.string.alertExplanation));
                        stopshemas.setVisibility(View.GONE);
                        DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.darkBlueGrey));
                    }
                    else {
                        nbcarteszone.setVisibility(View.VISIBLE);
                        honneursforcing.setVisibility(View.VISIBLE);
                        stopshemas.setVisibility(View.GONE);
                    }
                    signification.scrollTo(0, 0);

                }
            });
        }

        public void setVisible(final boolean visible)
        {
            // isVisible is updated at once on the calling thread, while the view itself changes
            // later on the UI thread, so isVisible can report the new state before it appears on
            // screen.
            this.isVisible = visible;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(visible)
                        global.setVisibility(View.VISIBLE);
                    else
                        global.setVisibility(View.GONE);
                }
            });
        };

        public boolean isVisible()
        {
            return isVisible;
        }
	}

    private class ShowTutoInfoView {
        private View mEntity;
        private String prefs;
        private String text;
        private ShowTutoInfoView(View entity,String _prefs,String _text)
        {
            mEntity=entity;
            prefs=_prefs;
            text=_text;
        }
    };


    /**
     * Sprite group holding the bid box, tagged 0 to 37 by position. An alpha other than 1 marks a
     * group drawn only as a greyed backdrop that takes no touches or bid updates.
     */
    /**
     * Bidding box. Tags 0..34 are the 35 level/suit bids, and 35, 36 and 37 are the three special
     * bids. All lookups below depend on these tags.
     */
    private class AndEngineBidsGroup extends SpriteGroup implements DefaultAction
    {
        private boolean firstSetup = true;
        private boolean zoomed;
        private int index,indexOLD;
        private boolean isEnabled = true;
        private static final float zoomSpeed = 0.2F;
        float centerX,centerY,scale;

        private float alpha;

        public AndEngineBidsGroup(ITexture t, int bufferSize, float alpha, VertexBufferObjectManager vboManager) {
            super(t, bufferSize, vboManager);
            zoomed=false;
            // -1 means no bid is selected; -2 keeps indexOLD different from any real index, so the
            // first tap is never taken as a confirmation.
            index=-1;indexOLD=-2;
            this.alpha=alpha;

            // setOrientation calls bidsInitialPosition, which needs scale and the centre set here,
            // so it runs before firstSetup is cleared.
            setOrientation(orientation);
            firstSetup=false;
            if (alpha!=1.0F) {
                for (int i = 0; i < getChildCount(); i++) {
                    getChildByIndex(i).setColor(0.3F, 0.3F, 0.3F, alpha);
                }
                setColor(0.3F, 0.3F, 0.3F, alpha);
            }
        }



        @Override
        public void attachChild(Sprite pEntity) {
            super.attachChild(pEntity);
        }

        @Override
        public void attachChildren(ArrayList<? extends Sprite> pSprites) {
            super.attachChildren(pSprites);
        }

        /**
         * Landscape uses a 0.49 scale centred at 15% of camera width and 46% of camera height;
         * portrait uses 0.70 at 47.5% and 48%.
         */
        @Override
        public void setOrientation(final int _orientation)
        {
            if (_orientation == Configuration.ORIENTATION_LANDSCAPE) {
                scale=0.49F;
                centerX = LoadingGameActivity.CAMERA_WIDTH * 0.15F;
                centerY = LoadingGameActivity.CAMERA_HEIGHT * 0.46F;
            }
            else
            {
                scale=0.70F;
                centerX = LoadingGameActivity.CAMERA_WIDTH * 0.475F;
                centerY = LoadingGameActivity.CAMERA_HEIGHT * 0.48F;
            }
            bidsInitialPosition();
        }

        /**
         * Hides every one of the first 35 positions that ranks below the given bid, so only higher
         * bids stay shown. Pass, double and redouble leave the box unchanged, as do a board state
         * other than 1 and a greyed group.
         */
        public void setEnchere(String enchere)
        {
            if(etatDuPlateau!=1)
                return;
            if(enchere.startsWith("PA") || enchere.startsWith("X1")  || enchere.startsWith("X2"))
                return;
            if (alpha!=1.0F)
                return;
            currentEnchere=enchere;
            int max=35;
            for(int i=0;i<max;i++) {
                String encherePosition = Utils.getBidFromPositionInBidStart(i);
                if(Utils.isInferieurBid(enchere,encherePosition)) {
                    this.getChildByTag(i).setVisible(false);
                }
            }
        }

        /**
         * Touches are refused while disabled, while the pause panel is open in portrait, and for a
         * greyed group. The bid already selected is tested first, so that bid keeps the touch even
         * where it overlaps a neighbour after being enlarged.
         */
        @Override
        public boolean contains(float x, float y) {
            if(!isEnabled())
                return false;
            if(sPause!=null && (orientation==Configuration.ORIENTATION_PORTRAIT && sPause.isOpen()))
            {
                log("BIDS CONTAINS SPAUSE OPEN");
                return false;
            }
            if (alpha!=1.0F)
                return false;
            if(index!=-1 && this.getChildByTag(index)!=null)
            {
                TiledSprite s=(TiledSprite) this.getChildByTag(index);
                if(s.contains(x,y))
                    return true;
            }

            // Only visible bids can become selected, so bids hidden by setEnchere cannot be
            // picked.
            for(int i=0;i<38;i++)
            {
                TiledSprite s=(TiledSprite) this.getChildByTag(i);
                if(s!=null && s.contains(x,y) && s.isVisible())
                {
                    index=i;
                    return true;
                }
            }
            return false;
        }

        /**
         * Disabling only dims the sprites to 0.33 colour and 0.20 alpha; every bid is still marked
         * playable. Play is stopped by the isEnabled checks in contains, onAreaTouched and
         * playBid.
         */
        public void setEnabled(boolean isEnabled)
        {
            this.isEnabled=isEnabled;
            float alpha=1.0F,color=1.0F;
            if (!isEnabled) {
                alpha = 0.20f;
                color = 0.33f;
            }
            for(int i=0;i<=37;i++)
            {
                AndEngineBid bid=(AndEngineBid) this.getChildByTag(i);
                if (bid!=null)
                {
                    bid.setColor(color,color,color,alpha);
                    bid.setPlayable(true);
                }
            }
        }

        public boolean isEnabled()
        {
            return this.isEnabled;
        }

        /**
         * Returns the first child whose bid name starts the given string, so a longer entry such
         * as a bid with a position suffix matches its bid. Any exception during the search is
         * swallowed and gives null.
         */
        public AndEngineBid findAndEngineBid(String bids) {
            if (bids != null) {
                try {
                    int count = getChildCount();
                    for (int i = 0; i < count; i++) {
                        IEntity e = getChildByIndex(i);
                        if (e != null && e instanceof AndEngineBid) {
                            AndEngineBid bid = (AndEngineBid) e;
                            if(bids.startsWith(bid.getEnchere())) {
                                return bid;
                            }
                        }
                    }
                } catch (Exception ex) {
                    if (Utils.LOGD) {
                        ex.printStackTrace();
                    }
                }
            }
            log("bid "+bids+" not found");
            return null;
        }


        @Override
        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            // Only the finger lift acts. Other events, and lifts outside the checks below, still
            // return true and are consumed.
            if (pSceneTouchEvent.isActionUp()) {
                if(index!=-1&& alpha==1.0F && isVisible() && isEnabled() )
                {
                    if(index>-1&&index<38) {
                        AndEngineBid bid = (AndEngineBid) this.getChildByTag(index);
                        if (bid!=null && bid.isPlayable()) {
                            zoomed = false;
                            // On small and normal screens the bids are zoomed in on the first
                            // selection, unless the camera is already zoomed.
                            if ((((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) ||
                                    ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)) && (mSmoothCamera.getZoomFactor() == 1.0F)) {
                                zoomBidsOn();
                                bidsZoom();
                                zoomed=true;
                            }
                            onBidPressed(bid);
                            return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        }

        public void onBidPressed(AndEngineBid bid) {
            if(bid.isPlayable()) {
                String bids;
                if (playedBidViewGroup != null)
                    playedBidViewGroup.defautPosition();
                log("bid:" +  bid.getEnchere());

                // A first tap on a bid only selects it and shows its meaning; a second tap on the
                // same bid (index equal to indexOLD) plays it. Resetting indexOLD to -2 after a
                // play makes the next tap a fresh selection again.
                if(index!=indexOLD)
                {
                    log("factor:"+mSmoothCamera.getZoomFactor());
                    if(mSmoothCamera.getZoomFactor()==1.0F && !zoomed)
                        bidsInitialPosition();
                    else
                        bidsZoom();

                    // The selected bid grows by zoomSpeed over zoomSpeed seconds and is raised to
                    // z-index 100; sortChildren below applies that order.
                    bid.registerEntityModifier(new ScaleModifier(zoomSpeed, scale, scale + zoomSpeed));
                    bid.setZIndex(100);
                    indexOLD=index;

                    // The sequence key is every played bid followed by "-", then the candidate bid
                    // with the player's position appended, so the played bids 1C and PA followed
                    // by 1H give "1C-PA-1H" plus the position. The same string is the cache key in
                    // mapReglette.
                    bids="";
                    for (Iterator< String > i = listEncheresJouees.iterator(); i.hasNext(); ) {
                        bids=bids+i.next()+"-";
                    }
                    bids=bids+bid.getEnchere()+getMyPosition();
                    reglette.getReglette(bids,bid.getX(),bid.getY()+(bid.getHeightScaled()*0.625F), bid.getEnchere(), true,bid,false);

                }
                else {
                    playBid(bid);
                }
                this.sortChildren();
            }

        }

        private void playBid(final AndEngineBid finalBid) {
            String bid = finalBid.getEnchere();
            boolean isBidEnabled = isEnabled() && finalBid.isPlayable();
            if (bid != null) {
                // Double and redouble also need their own game-state check on top of the general
                // playable test.
                if (bid.equals("X1")) {
                    isBidEnabled=isX1enabled() && isBidEnabled;
                } else if (bid.equals("X2")) {
                    isBidEnabled=isX2enabled() && isBidEnabled;
                }
            }

            if(isBidEnabled) {
                // Any seven-level bid needs confirmation first; the bid is played and the
                // selection cleared only when the player answers yes, and cancelling leaves the
                // bid selected.
                if(finalBid.getEnchere().startsWith("7"))
                {
                    //Confirm with client
                    final AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
                    builder.setTitle(getString(R.string.Warning))
                            .setMessage(getString(R.string.confirmBid7))
                            .setNegativeButton(getString(R.string.Cancel),null)
                            .setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    bidsInitialPosition();
                                    bidsTouched(finalBid);
                                    index = -1;
                                    indexOLD = -2;
                                }
                            })
                            .setCancelable(true);

                    runOnUiThread(new Runnable() {
                        public void run() {
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    });
                }
                else {
                    bidsInitialPosition();
                    bidsTouched(finalBid);
                    index = -1;
                    indexOLD = -2;
                }
            }
            else {
                toast(getString(R.string.Thebidisnotvalid));
            }
        }

        public void forcePlayBid(AndEngineBid enchere)
        {
            playBid(enchere);
            this.sortChildren();
        }

        /**
         * Not shown at all once the user has chosen "don't show again", which is stored under
         * "notRememberBoiteAEnchere".
         */
        private void displayDialogEnchere(AndEngineBid tiledSprite) {
            SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE);
            if( prefs.getBoolean("notRememberBoiteAEnchere", false)) {
                return;
            }
            final AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
            LayoutInflater inflater = getLayoutInflater();

            View dialoglayoutenchere = inflater.inflate(R.layout.popup_boiteaenchere, null, false);
            builder.setView(dialoglayoutenchere);
            dialoglayoutenchere.findViewById(R.id.popup_boiteaenchere_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( adBoiteAEnchere!=null) {
                        adBoiteAEnchere.cancel();
                    }
                }
            });
            dialoglayoutenchere.findViewById(R.id.popup_boiteaenchere_neplusafficher).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE);
                    // Stored before closing, so the flag survives even if the dialog is never
                    // shown again this session.
                    prefs.edit().putBoolean("notRememberBoiteAEnchere", true).apply();
                    adBoiteAEnchere.cancel();
                }
            });
            // The dialog is created and shown on the UI thread because this method can be reached
            // from the engine thread.
            runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    adBoiteAEnchere = builder.create();
                    adBoiteAEnchere.show();
                }
            });

        }

        /**
         * Lays the bids out in 5 columns of 7. On the first call it creates and attaches the
         * sprites; later calls find them by tag and only reposition and rescale them.
         */
        public void bidsInitialPosition() {
            // tags 35, 36 and 37 hold the X2, X1 and pass bids
            AndEngineBid X1=null, X2=null, PAS=null;
            for(int i=0; i<35; i++) {
                AndEngineBid bid = null;
                if( firstSetup) {
                    bid = new AndEngineBid(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, tiledTextureRegionBidsgeneral, this.getVertexBufferObjectManager(), Utils.getBidStringFromPosition(i), false, -1, getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE).getBoolean("alert",true));
                    bid.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                } else {
                    bid = (AndEngineBid) this.getChildByTag(i);
                }
                if( bid!=null) {
                    // Column runs right to left: i = 0..6 gives column 4, and i = 28..34 gives
                    // column 0. For example, i = 9 gives column 3, row 2.
                    int orderIntern = 4 - i / 7;
                    int posInBid = i%7;
                    // Columns are spaced 1.05 widths apart and centred on centerX, so column 2
                    // sits in the middle.
                    float positionX = centerX-bid.getWidth()*scale*0.5f+(orderIntern-2)*bid.getWidth()*scale*1.05f;
                    // Rows overlap at 0.6 of a height and stack upward from centerY. Row 0 sits 7
                    // × 0.6 = 4.2 scaled heights above centre.
                    float positionY = centerY+(posInBid-7)*bid.getHeight()*scale*0.6f;
                    bid.setScale(scale);
                    bid.setTag(i);
                    bid.setZIndex(i);
                    bid.setPosition(positionX, positionY);
                    if( firstSetup) {
                        this.attachChild(bid);
                    }

                    // The special bids go one scaled height (×1.05) below the last row of their
                    // column. The bid at 6 anchors tag 35, at 13 tag 36, and at 34 tag 37.
                    if (i == 6) {
                        if (firstSetup) {
                            X2 = new AndEngineBid(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, tiledTextureRegionBidsgeneral, this.getVertexBufferObjectManager(), "X2", false, -1, getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE).getBoolean("alert",true));
                        } else {
                            X2 = (AndEngineBid) this.getChildByTag(35);
                        }
                        if( X2!=null) {
                            X2.setScale(scale);
                            X2.setTag(35);
                            X2.setZIndex(35);
                            X2.setPosition(positionX, positionY+bid.getHeightScaled()*1.05f);
                        }
                    }

                    if (i == 13) {
                        if (firstSetup) {
                            X1 = new AndEngineBid(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f, tiledTextureRegionBidsgeneral, this.getVertexBufferObjectManager(), "X1", false, -1, getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE).getBoolean("alert",true));
                        } else {
                            X1 = (AndEngineBid) this.getChildByTag(36);
                        }
                        if( X1!=null) {
                            X1.setScale(scale);
                            X1.setTag(36);
                            X1.setZIndex(36);
                            X1.setPosition(positionX, positionY+bid.getHeightScaled()*1.05f);
                        }
                    }

                    if (i == 34) {
                        if (firstSetup) {
                            PAS = new AndEngineBid(CAMERA_WIDTH*0.5f, CAMERA_HEIGHT*0.5f, tiledTextureRegionBidsgeneral, this.getVertexBufferObjectManager(), "PA", true, -1, getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE).getBoolean("alert",true));
                        } else {
                            // Unlike X1 and X2 there is no null check here, so on later calls a
                            // child tagged 37 must already exist.
                            PAS = (AndEngineBid) this.getChildByTag(37);
                        }
                        PAS.setScaleCenter(bid.getScaleCenterX(), bid.getScaleCenterY());
                        PAS.setScale(scale);
                        PAS.setTag(37);
                        PAS.setZIndex(37);
                        PAS.setPosition(positionX, positionY+bid.getHeightScaled()*1.05f);

                    }
                }
            }


            // The specials and all attachments are attached only after the 35 bids. This keeps
            // child indices 0..34 equal to the bids, which the getChildByIndex loop below relies
            // on.
            if( firstSetup) {
                if (X2 != null) {
                    attachChild(X2);
                    if (X2.hasAttachment()) {
                        for (TiledSprite sprite : X2.getAttachment()) {
                            attachChild(sprite);
                        }
                    }
                }
                attachChild(X1);
                if (X1.hasAttachment()) {
                    for (TiledSprite sprite : X1.getAttachment()) {
                        attachChild(sprite);
                    }
                }
                attachChild(PAS);
                if (PAS.hasAttachment()) {
                    for (TiledSprite sprite : PAS.getAttachment()) {
                        attachChild(sprite);
                    }
                }

                // Attachment sprites are added to this group after their owners so they draw above
                // them in attach order.
                for(int i=0; i<35; i++) {
                    AndEngineBid bid  = (AndEngineBid) this.getChildByIndex(i);
                    if( bid.hasAttachment()) {
                        for(TiledSprite sprite:bid.getAttachment()) {
                            attachChild(sprite);
                        }
                    }
                }
            }
        }

        @Override
        public void defaultAction() {
            bidsInitialPosition();
        }

        /**
         * Resets both indices to the sentinel values -1 and -2, which differ, then relayouts. The
         * children are re-sorted because the relayout set z-indices equal to the tags.
         */
        @Override
        public void defaultPosition() {
            index=-1;
            indexOLD=-2;
            bidsInitialPosition();
            AndEngineBidsGroup.this.sortChildren();
        }

        /**
         * Zoomed layout. The scale fits 5.5 bid widths and 8.5 bid heights into 90% of the camera
         * size divided by 1.5, and is never enlarged beyond 1.
         */
        private void bidsZoom() {
            float posX=CAMERA_WIDTH*0.16666667f+(CAMERA_WIDTH/1.5f)*0.5f;
            float posY=CAMERA_HEIGHT*0.15f;

            for(int i=0; i<35; i++) {
                TiledSprite sprite = (TiledSprite) this.getChildByTag(i);
                if( sprite!=null) {
                    float scaleH = (CAMERA_HEIGHT/1.5f)*0.9f/8.5f/sprite.getHeight();
                    float scaleW = (CAMERA_WIDTH/1.5f)*0.9f/5.5f/sprite.getWidth();

                    log( "scale X:"+scaleW+" scaleY:"+scaleH);
                    float scale = Math.min(scaleW, scaleH);

                    if( scale>1) {
                        scale=1;
                    }

                    // Here the column offset is subtracted, so i = 0..6 lands 2 scaled widths to
                    // the right of centre. Columns are spaced 1.1 widths apart and rows do not
                    // overlap.
                    float positionX=posX-sprite.getWidth()*0.5f-(i/7-2)*sprite.getWidth()*scale*1.1f;
                    float positionY=posY+(i%7)*sprite.getHeight()*scale;

                    // The bids jump almost at once (0.01 s), while the special bids below slide
                    // over 0.2 s.
                    MoveModifier mod = new MoveModifier(0.01f, sprite.getX(), positionX, sprite.getY(), positionY);
                    sprite.setScale(scale);
                    sprite.registerEntityModifier(mod);

                    if( i==6) {
                        TiledSprite pas = (TiledSprite) this.getChildByTag(35);
                        // Each special bid takes the scale centre and scale of its anchor bid, so
                        // it lines up under it exactly.
                        pas.setScaleCenter(sprite.getScaleCenterX(), sprite.getScaleCenterY());
                        pas.setScale(sprite.getScaleX());
                        MoveModifier mod2 = new MoveModifier(0.2f, pas.getX(), positionX, pas.getY(), positionY+sprite.getHeightScaled()*1.05f);
                        pas.registerEntityModifier(mod2);
                    }

                    if( i==13) {
                        TiledSprite pas = (TiledSprite) this.getChildByTag(36);
                        pas.setScaleCenter(sprite.getScaleCenterX(), sprite.getScaleCenterY());
                        pas.setScale(sprite.getScaleX());
                        MoveModifier mod2 = new MoveModifier(0.2f, pas.getX(), positionX, pas.getY(), positionY+sprite.getHeightScaled()*1.05f);
                        pas.registerEntityModifier(mod2);
                    }

                    if( i==34) {
                        TiledSprite pas = (TiledSprite) this.getChildByTag(37);
                        pas.setScaleCenter(sprite.getScaleCenterX(), sprite.getScaleCenterY());
                        pas.setScale(sprite.getScaleX());
                        MoveModifier mod2 = new MoveModifier(0.2f, pas.getX(), positionX, pas.getY(), positionY+sprite.getHeightScaled()*1.05f);
                        pas.registerEntityModifier(mod2);
                    }
                }
            }
        }

        /**
         * A disabled bid is drawn at 33% brightness and 20% opacity and is marked unplayable.
         * Enabling restores full colour.
         */
        public void enableX2(boolean enable) {
            float alpha = enable?1.0f:0.2f;
            float color = enable?1.0f:0.33f;
            AndEngineBid x2 = ((AndEngineBid) getChildByTag(35));
            if( x2!=null) {
                x2.setColor(color,color,color,alpha);
                x2.setPlayable(enable);
            }
        }

        public void enableX1(boolean enable) {
            float alpha = enable?1.0f:0.2f;
            float color = enable?1.0f:0.33f;
            AndEngineBid x1 = ((AndEngineBid) getChildByTag(36));
            if( x1!=null) {
                x1.setColor(color,color,color,alpha);
                x1.setPlayable(enable);
            }
        }
    }

    /**
     * Asks before leaving the deal. "No" and cancelling just close the dialog; only "Yes" leaves
     * the game.
     */
    private class WithdrawPopup implements Runnable {
        @Override
        public void run() {
            AlertDialog ad = new AlertDialog.Builder(GameActivity.this).create();
            ad.setTitle(GameActivity.this.getString(R.string.Warning));
            ad.setMessage(GameActivity.this.getString(R.string.Doyoureallywanttowithdrawonthisdeal));
            ad.setButton(DialogInterface.BUTTON_NEGATIVE, GameActivity.this.getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                }
            });
            ad.setButton(DialogInterface.BUTTON_POSITIVE, GameActivity.this.getString(R.string.Yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // The flag is set before leaveGame() runs so that whatever leaveGame()
                    // triggers sees it already set.
                    isOkEndBids = true;
                    leaveGame();
                }
            });
            ad.setCancelable(true);
            ad.setCanceledOnTouchOutside(true);
            ad.show();
        }
    }

    /**
     * Shows the first tip of the list. The remaining tips are chained through OnClickTuto one tap
     * at a time. If the first tip was already seen, or its entity or key is null, none of the
     * chain is shown.
     */
    private class ShowTuto implements Runnable {
        private final List<ShowTutoInfo> mShowTutoInfo;

        private ShowTuto(List<ShowTutoInfo> entities) {
            mShowTutoInfo=entities;
        }

        @Override
        public void run() {
            if( mShowTutoInfo==null || mShowTutoInfo.isEmpty()) {
                return;
            }
            ShowTutoInfo showTutoInfo = mShowTutoInfo.get(0);
            if( showTutoInfo.prefs == null || showTutoInfo.mEntity==null ) {
                return;
            }
            if( getSharedPreferences().getBoolean(showTutoInfo.prefs, false)) {
                return;
            }

            float[] coordinate;
            IEntity entity = showTutoInfo.mEntity;
            // point in the middle of the top edge of the entity
            if( entity instanceof RectangularShape) {
                RectangularShape sprite = (RectangularShape) entity;
                coordinate = mSmoothCamera.getCameraSceneCoordinatesFromSceneCoordinates(sprite.getX()+sprite.getWidthScaled()*0.5f, sprite.getY());
            } else {
                coordinate = mSmoothCamera.getCameraSceneCoordinatesFromSceneCoordinates(entity.getX(), entity.getY());
            }

            float dw = mSmoothCamera.getWidth();
            float dh = mSmoothCamera.getHeight();

            // Camera-relative position as a fraction of the camera size. It is mapped to pixels by
            // assuming the camera covers the whole display: 0.5 × 1080 px gives a margin of 540.
            float xRatio = coordinate[0]/dw;
            float yRatio = coordinate[1]/dh;

            log("tuto:"+dw+" "+dh+" "+xRatio+" "+yRatio+" "+coordinate[0]+" "+coordinate[1]);

            // calculate coordinates in the display
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // viewTuto must be inside a RelativeLayout, because it is positioned by margins as an
            // invisible anchor for the tooltip.
            ViewGroup.LayoutParams currentLayoutParams = viewTuto.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) currentLayoutParams;

            layoutParams.setMargins((int) (metrics.widthPixels * xRatio), (int) (metrics.heightPixels * yRatio), 0,0 );

            viewTuto.setLayoutParams(layoutParams);
            ToolTipRelativeLayout parent = (ToolTipRelativeLayout) findViewById(R.id.game_tooltip);
            parent.setVisibility(View.VISIBLE);

            ToolTipView toolTipView = parent.showToolTipForView(getCustomToolTip(mShowTutoInfo.get(0).text),viewTuto, false);

            if( mShowTutoInfo.size()>1) {
                // The same handler goes on the tooltip and on the full-screen layout, so a tap
                // anywhere dismisses the tip and moves to the next one.
                toolTipView.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfo.get(0).prefs, mShowTutoInfo.subList(1,mShowTutoInfo.size()), parent));
                parent.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfo.get(0).prefs, mShowTutoInfo.subList(1,mShowTutoInfo.size()), parent));
            } else {
                toolTipView.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfo.get(0).prefs, null, parent));
                parent.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfo.get(0).prefs, null, parent));
            }

        }
    }

    /**
     * Same as ShowTuto, but anchored on an Android view. Afterwards it continues with the given
     * list of scene tips, which may be null.
     */
    private class ShowTutoView implements Runnable {
        private final ShowTutoInfoView mShowTutoInfoView;
        private final List<ShowTutoInfo> mShowTutoInfo;

        private ShowTutoView(ShowTutoInfoView entity, List<ShowTutoInfo> mShowTutoInfo) {
            mShowTutoInfoView = entity;
            this.mShowTutoInfo = mShowTutoInfo;
        }

        @Override
        public void run() {
            if( getSharedPreferences().getBoolean(mShowTutoInfoView.prefs, false)) {
                return;
            }
            ToolTipRelativeLayout parent = (ToolTipRelativeLayout) findViewById(R.id.game_tooltip);
            parent.setVisibility(View.VISIBLE);

            ToolTipView toolTipView = parent.showToolTipForView(getCustomToolTip(mShowTutoInfoView.text),mShowTutoInfoView.mEntity, false);
            toolTipView.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfoView.prefs, mShowTutoInfo, parent));
            parent.setOnClickListener(new OnClickTuto(toolTipView, mShowTutoInfoView.prefs, mShowTutoInfo, parent));
        }
    }

    private class OnClickTuto implements View.OnClickListener {
        private final String prefs;
        private final ToolTipView mToolTipView;
        private final List<ShowTutoInfo> mShowTutoInfoNext;
        private final ToolTipRelativeLayout mTooltipLayout;

        protected OnClickTuto(ToolTipView toolTipView, String prefs, List<ShowTutoInfo> showTutoInfoNext, ToolTipRelativeLayout tooltipLayout ) {
            mToolTipView = toolTipView;
            this.prefs = prefs;
            mShowTutoInfoNext = showTutoInfoNext;
            mTooltipLayout = tooltipLayout;
        }

        /**
         * The tip is marked as seen as soon as it is dismissed, so it is never shown again even if
         * the chain is left unfinished.
         */
        @Override
        public void onClick(View v) {
            mToolTipView.remove();
            mTooltipLayout.setVisibility(View.GONE);
            getSharedPreferences().edit().putBoolean(prefs, true).apply();

            if( mShowTutoInfoNext!=null) {
                runOnUiThread( new ShowTuto(mShowTutoInfoNext));
            }
        }
    }


    /**
     * Confirms a claim of the given number of tricks. resultRevendiquer records the answer, and
     * only "Yes" performs the claim.
     */
    private class AskClaimUiRunnable implements Runnable {
        private int nbTricksToClaim;

        public AskClaimUiRunnable(int nbTricksToClaim) {
            this.nbTricksToClaim = nbTricksToClaim;
        }

        @Override
        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
            builder.setTitle(GameActivity.this.getString(R.string.Warning))
                    .setMessage(GameActivity.this.getString(R.string.claimConfirm, ""+nbTricksToClaim))
                    .setNegativeButton(GameActivity.this.getString(R.string.No), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            resultRevendiquer = false;
                        }
                    })
                    .setPositiveButton(GameActivity.this.getString(R.string.Yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            resultRevendiquer = true;
                            claim(nbTricksToClaim);
                        }
                    });
            builder.create().show();
        }
    }
	////////////////////////////////////////////////////////////////


	/*
	 * Members the pieces of GameActivity call but none of them defines (IGeneralGameActivity,
	 * seat mapping, the play of a card or a bid, the change of board state, the withdrawals),
	 * written after their callers and the same members of GameActivityLIN, Visionneuse and
	 * KTGameActivity.
	 */

	public char getMyPosition() {
		return myPosition;
	}

	public void setMyPosition(char myPosition) {
		this.myPosition = myPosition;
	}

	/** Partners sit opposite: N with S and E with W. */
	private char getMyPartner() {
		switch (myPosition) {
			case 'N':
				return 'S';
			case 'S':
				return 'N';
			case 'E':
				return 'W';
			default:
				return 'E';
		}
	}

	private GamePlayer getMyPartnerGamePlayer() {
		switch (myPosition) {
			case 'N':
				return tableTournament.table.playerSouth;
			case 'E':
				return tableTournament.table.playerWest;
			case 'W':
				return tableTournament.table.playerEast;
			default:
				return tableTournament.table.playerNorth;
		}
	}

	/** The player of a server seat. */
	private GamePlayer getGamePlayer(char player) {
		switch (player) {
			case 'N':
				return tableTournament.table.playerNorth;
			case 'E':
				return tableTournament.table.playerEast;
			case 'W':
				return tableTournament.table.playerWest;
			default:
				return tableTournament.table.playerSouth;
		}
	}

	/** Turns a server seat into the seat on screen, where the local player sits South. */
	private char switchCurrentPlayerServer2CurrentPlayerTable(char from) {
		switch (getMyPosition()) {
			case 'N':
				switch (from) {
					case 'E': return 'W';
					case 'N': return 'S';
					case 'S': return 'N';
					case 'W': return 'E';
				}
				break;
			case 'E':
				switch (from) {
					case 'E': return 'S';
					case 'N': return 'E';
					case 'S': return 'W';
					case 'W': return 'N';
				}
				break;
			case 'W':
				switch (from) {
					case 'E': return 'N';
					case 'N': return 'W';
					case 'S': return 'E';
					case 'W': return 'S';
				}
				break;
			default:
				return from;
		}
		return ' ';
	}

	@Override
	public SharedPreferences getPrefs() {
		return this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
	}

	@Override
	public float getGeneralScale() {
		return generalScale;
	}

	@Override
	public char getCurrentPlayer() {
		return currentPlayer;
	}

	@Override
	public int getOrientation() {
		return orientation;
	}

	@Override
	public int getEtatDuPlateau() {
		return etatDuPlateau;
	}

	@Override
	public boolean isPauseOpened() {
		return sPause != null && sPause.isOpen();
	}

	/**
	 * A tap on the table outside any touch area (same form as GameActivityLIN's): hides the
	 * keyboard, releases the zoomed bid or resets the bid box while bidding, otherwise resets the
	 * hands and collects a trick still on the table.
	 */
	@Override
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
					playedBidViewGroup.defautPosition();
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
	 * A card touched in a hand the player holds is sent to the server; the card moves to the table
	 * when its CARD_PLAYED event comes back.
	 */
	@Override
	public void cardTouched(AndEngineCard card) {
		handSouth.setEnabled(false);
		handNorth.setEnabled(false);
		Bundle data = new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		data.putString("gameIDstr", tableTournament.gameIDstr);
		data.putString("card", card.getValue());
		data.putInt("step", GAME_STEP);
		new Communicator<>(false, data, getHandler(), URL.Url.PLAYCARD, INTERNAL_MESSAGES.PLAY_CARD, getApplicationContext(), new TypeReference<FbResponse<PlayCardResponse>>() {}).start();
	}

	/** The bid chosen in the bidding box is sent to the server; it shows when its event comes back. */
	@Override
	public void bidsTouched(AndEngineBid bid) {
		Bundle data = new Bundle();
		data.putString("sessionId", CurrentSession.getSessionID());
		data.putString("gameIDstr", tableTournament.gameIDstr);
		data.putString("bid", bid.getEnchere());
		data.putInt("step", GAME_STEP);
		new Communicator<>(false, data, getHandler(), URL.Url.PLAYBID, INTERNAL_MESSAGES.PLAY_BID, getApplicationContext(), new TypeReference<FbResponse<PlayBidResponse>>() {}).start();
	}

	/** Plays a card given by its server code (value, then the seat at index 2) onto the table. */
	private void playCard(String card, boolean front) {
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
		// the dummy, opposite the declarer, is shown once the play has started
		switch (switchCurrentPlayerServer2CurrentPlayerTable(declarer)) {
			case 'S':
			case 'N':
				handNorth.setFront(true);
				break;
			case 'W':
				handEast.setEtat(2);
				handEast.setFront(true);
				break;
			case 'E':
				handWest.setEtat(2);
				handWest.setFront(true);
				break;
			default:
				break;
		}
	}

	private void playCard(final AndEngineCard card, final boolean front) {
		if (card == null)
			return;
		scene.postRunnable(new Runnable() {
			public void run() {
				card.detachSelf();
				if (front) {
					// the first card of a trick gives the suit led
					if (currentColor == ' ')
						currentColor = card.getCardColor();
					handPlayed.attachChild(card);
				}
			}
		});
	}

	/**
	 * State 1 is the bidding, state 2 the card play. Entering the play sorts the hands around the
	 * contract, hides the bidding box and counts the tricks already won; going back to the
	 * bidding resets the table.
	 */
	private void setEtatDuPlateau(int etat) {
		etatDuPlateau = etat;
		if (etatDuPlateau == 2) {
			setOrientation();
			switch (switchCurrentPlayerServer2CurrentPlayerTable(declarer)) {
				case 'S':
					handNorth.sortBySuitMort(contract.charAt(1), false);
					handSouth.sortBySuitMort(contract.charAt(1), false);
					handNorth.setEtat(2);
					handSouth.setEtat(3);
					break;
				case 'N':
					// as the hands take touches (AndEngineHand): with "invertNS" on (the default) North
					// is played from columns and South from its own shape, else North from a line
					boolean invertNS = getPrefs().getBoolean("invertNS", true);
					handNorth.setEtat(invertNS ? 2 : 1);
					handSouth.setEtat(invertNS ? handSouth.getDefaultShapeState() : 2);
					handNorth.sortBySuitMort(contract.charAt(1), false);
					handSouth.sortBySuitMort(contract.charAt(1), false);
					break;
				case 'W':
					decalageEW = -Float.valueOf(140 / generalScale).intValue();
					handEast.sortBySuitMort(contract.charAt(1), false);
					handSouth.sortBySuitMort(contract.charAt(1), false);
					handNorth.setEtat(1);
					handSouth.setEtat(3);
					break;
				case 'E':
					decalageEW = +Float.valueOf(140 / generalScale).intValue();
					handWest.sortBySuitMort(contract.charAt(1), true);
					handNorth.setEtat(1);
					handSouth.setEtat(3);
					break;
			}
			square.setOrientation(this.orientation);
			square.setContract(contract, declarer);
			playedBidViewGroup.setVisible(false);
			bidsStart.setVisible(false);
			scene.unregisterTouchArea(bidsStart);
			this.tricksWinner = tableTournament.currentDeal.tricksWinner;
			// each character names the side that won one trick
			if (tricksWinner != null && tricksWinner.length() > 0) {
				tricksWinNS = 0;
				tricksWinEO = 0;
				for (int i = 0; i < tricksWinner.length(); i++) {
					char c = tricksWinner.charAt(i);
					if (c == 'N' || c == 'S')
						tricksWinNS++;
					else if (c == 'E' || c == 'W')
						tricksWinEO++;
				}
			} else {
				this.tricksWinner = "";
			}
			square.updateScore();
		} else {
			decalageEW = 0;
			setOrientation();
			handNorth.setEtat(1);
			handEast.setEtat(1);
			handWest.setEtat(1);
			handSouth.setEtat(3);
			playedBidViewGroup.setVisible(true);
			bidsStart.setVisible(true);
			scene.registerTouchArea(bidsStart);
		}
		handSouth.miseEnForme();
		handNorth.miseEnForme();
		handEast.miseEnForme();
		handWest.miseEnForme();
		handPlayed.miseEnForme();
		for (Shape spriteToAdd : square.getChildrenToAttach())
			scene.attachChild(spriteToAdd);
		scene.sortChildren();
	}

	/** Asks before giving up the deal (WithdrawPopup leaves the game on "Yes"). */
	private void withdrawConfirmation() {
		runOnUiThread(new WithdrawPopup());
	}

	/** Asks before leaving the whole tournament; on "Yes" the server is told and the game closes. */
	private void withdrawTournamentConfirmation() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog ad = new AlertDialog.Builder(GameActivity.this).create();
				ad.setTitle(getString(R.string.Warning));
				ad.setMessage(getString(R.string.Doyoureallywanttowithdrawonthisdeal));
				ad.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.No), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
					}
				});
				ad.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						Bundle params = new Bundle();
						params.putString("sessionId", CurrentSession.getSessionID());
						params.putString("tournamentIDstr", tableTournament.tournament.tourIDstr);
						params.putLong("categoryID", tableTournament.tournament.categoryID);
						new Communicator<>(false, params, getHandler(), URL.Url.LEAVETOURNAMENT, INTERNAL_MESSAGES.LEAVE_TOURNAMENT, getApplicationContext(), new TypeReference<FbResponse<LeaveGameResponse>>() {}).start();
					}
				});
				ad.setCancelable(true);
				ad.setCanceledOnTouchOutside(true);
				ad.show();
			}
		});
	}

	/**
	 * Passes the intent through to startActivityForResult. A null intent is dropped without
	 * starting anything.
	 */
	private static void safedk_GameActivity_startActivityForResult_fe0ba4c90dcc90ec756b0e49dc63928a(GameActivity gameActivity, Intent mIntent, int mode) {
		if (mIntent == null) return;
		gameActivity.startActivityForResult(mIntent, mode);
	}
}
