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
	private Square square;
	private View viewTuto;
	private FunBridgeScene scene;
	private RightPanel rightPanel;
	private BitmapTextureAtlas mTextureCardsGlobal;
	private TiledTextureRegion tiledRegionCardsGlobal;
	private AlertDialog adBoiteAEnchere;
	private View askArgineAdvice;
	protected AlertDialog alertR;
	private TextureRegion mFlecheTextureRegion;
	/**
	 * Texture de la main du bas
	 */
	private TextureRegion mMainTextureRegion;
	private Sprite mainSprite;
	private AndEngineHand handNorth;
	private SparseArray<TextureRegion> listTTRCards = new SparseArray<TextureRegion>();
	private List<Card> cardListLocal = new ArrayList<Card>();
	private AndEngineHand handSouth;
	private AndEngineHand handWest;
	private AndEngineHand handEast;
	private AndEngineHand handPlayed;
	private char myPosition = 'S';
	private boolean isReplay = false;
	private TableTournament tableTournament = null;
	private char currentColor = ' ';
	private Font textFontMedium;
	private Font textFontMediumBold;
	private AndEngineBidsGroup bidsStart;
	private PlayedBidViewGroup playedBidViewGroup;

	// variables pour l'etat des encheres
	private char currentPlayer;
	private String currentEnchere;
	private char declarer;
	private char dealer;
	private char vulnerability;
	private int pointHonneurs=0;
	private String distribution;

	// etat de jeu
	private LastNorthBid lastNorthBid = new LastNorthBid();
	private int etatDuPlateau = 1;
	private int GAME_STEP=0;
	private int nombreRevendiquer=0;
	private boolean resultRevendiquer=false;
	private ResultDeal currentResultDeal;
	private String contract;
	private char winner;
	private String score;

	// liste des encheres et des cartes jouees
	private final ArrayList<String> listEncheresJouees = new ArrayList<String>();
	private final ArrayList<String> listCardJouees = new ArrayList<String>();
	private final LinkedList<Event> listEvents = new LinkedList<Event>();

	private RectanglePause sPause;
	private boolean isOkEvents;
	private boolean isFromResults;
	private float pauseLimitRight;

	private float limitLeftPause = 0.0f;
	
	private TiledTextureRegion tiledTextureRegionBidsgeneral;


	private final Map<String, GetPlayBidInformationResponse> mapReglette = new HashMap<String, GetPlayBidInformationResponse>();
	private Reglette reglette;
	private Rectangle rectRightPaysage;
	private boolean isOkEndBids=true;
	private boolean isOkTrick=true;
	private int screenWidth = CAMERA_WIDTH;
	private int screenWidthPaysage = CAMERA_HEIGHT;
	private boolean displayPlayerHandInLine = false;
	private int decalageEW=0;


	private boolean claimSpread;


	private char claimedSpreadPlayer;


	private int claimedSpreadQuantity;


	private int currentDealIndex;


	private String tricksWinner;


	private int tricksWinEO;


	private int tricksWinNS;

	private TextToSpeech mTts;

	private int statusTTS;

	private long lastDisplayClicErrone = 0L;

	private int nbTrickClaimed = -1;

	private CountDownTimer countDownTimerArgineStuck = null;

	private Timer tick = new Timer(getLOG_TAG(), true);

	private boolean leaveTournament = false;


	@Override
	protected Scene onAssetsLoaded() {

		if(Utils.LOGD) {
			this.mEngine.registerUpdateHandler(new FPSLogger());
		}

		scene = new FunBridgeScene();

		// orientation 2 is the rotated layout: the surface's width is the landscape width and its
		// height is the portrait width, so the two values are swapped here compared with the else
		// branch.
		if(this.orientation == 2)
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
			if(orientation == 1) {
				if(sPause != null && !this.sPause.isOpen()) {	
					this.sPause.openPause();
					return true;
				}
			}
			if(orientation == 1) {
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
		if(orientation == 1) {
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

		if(orientation == 2) { // PAYSAGE DROITE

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
		if(this.orientation == 2) {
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
}
