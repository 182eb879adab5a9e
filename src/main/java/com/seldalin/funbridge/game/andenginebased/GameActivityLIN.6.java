package com.seldalin.funbridge.game.andenginebased;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.network.CommunicatorWS;
import com.seldalin.funbridge.responses.ClaimSpreadResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.GamePlayer;
import com.seldalin.funbridge.webservices.TableTournament;
import java.util.ArrayList;
import java.util.Timer;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener,
		SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener,
		QuizMessageAdapter.OnAnswerClickListener {

	private TextureRegion mMainTextureRegion;

	private BitmapTextureAtlas mTextureCardsGlobal; // global individual cards
													// textures

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private FunBridgeScene scene;

	private com.seldalin.funbridge.game.andenginebased.HandLIN handNorth;
	private com.seldalin.funbridge.game.andenginebased.HandLIN handSouth;
	private com.seldalin.funbridge.game.andenginebased.HandLIN handEast;
	private com.seldalin.funbridge.game.andenginebased.HandLIN handWest;
	private com.seldalin.funbridge.game.andenginebased.HandLIN handPlayed;

	private EncheresJouees encheresJouees;
	private Square square;
	private Sprite mainSprite;
	private View mQuit;

	private LinearLayout mainBottomLayout;
	private View introBtn;

	private Bids bidsStart;

	
	private int GAME_STEP = 0;

	private SparseArray<TextureRegion> listTTRCards = new SparseArray<TextureRegion>();

	private int etatDuPlateau = 1;
	private int decalageEW = 0;
	private char currentColor = ' ';
	private char currentPlayer;

	private final ArrayList<String> listEncheresJouees = new ArrayList<String>();

	private boolean isOkTrick = true;

	private String currentEnchere;

	private TableTournament tableTournament = null;

	private String goodEnchere = "", contract;
	private char declarer;

	// Nombres de levées gagnées.
	private int tricksWinNS;
	private int tricksWinEO;
	private char claimedSpreadPlayer;
	private int claimedSpreadQuantity;

	private boolean claimSpread;

	// --------------------------------------------------------
	// HANDLING REQUEST RESPONSE / CALLBACK
	// --------------------------------------------------------

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// A change to the card back or the card style reloads every card texture; a change to the
		// blink setting only refreshes the current-player indicator.
		if (key != null && key.equalsIgnoreCase("cardBackIndex")) {
			changeCardsFront();
		} else if (key != null && key.equalsIgnoreCase("cardGame")) {
			changeCardsFront();
		} else if (key != null && key.equalsIgnoreCase("playerBlink"))
			square.setCurrentPlayer(currentPlayer);
	}

	private void changeCardsFront() {
		Toast.makeText(this, getString(R.string.pleasewait), 0).show();
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				try {
					String jeu_usa_fr = "us";
					AssetManager mg = getResources().getAssets();
					// At the larger scale the card slot is 212x330 pixels, and a lower scale
					// divides it in integers; with iGeneralScale 2 each slot is 106x165.
					int width = 212 / iGeneralScale;
					int height = 330 / iGeneralScale;

					try {
						jeu_usa_fr = getSharedPreferences("FunBridgePreferences", 0).getString("cardGame",
								"us");
					} catch (ClassCastException ex) {
						ex.printStackTrace();
						// A value of the wrong type under "cardGame" is replaced with "us" so that
						// the next read succeeds; this load keeps the default "us" as well.
						getSharedPreferences("FunBridgePreferences", 0).edit()
								.putString("cardGame", "us").commit();
					}

					// The pref string sets the asset folder: a "fr" prefix picks FR, otherwise US,
					// and a "4c" suffix picks 4C, otherwise 2C. At generalScale 1 only the @2x
					// files match.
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
								// Cards are packed into the shared atlas as a grid nine slots
								// wide, using one slot counter across both loops; for example,
								// with idx 10 the region sits at column 1, row 1, that is x =
								// width and y = height.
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
							// The stored back index counts from zero while the asset names count
							// from one, so index 0 picks the file containing "back-1.png".
							if (list[i].contains("back-"
									+ (getSharedPreferences("FunBridgePreferences", 0).getInt(
											"cardBackIndex", 0) + 1) + ".png")) {
								tr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, mg, list[i],
										(idx % 9) * width, (idx / 9) * height);
								// Back regions are stored under the running slot counter and not
								// under a card index from Utils.getTiledIndexCARD, so their keys
								// follow on from the number of fronts loaded and can share the key
								// space with card indices.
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

	private void zoomBidsOn() {
		// Zooming applies only from the unzoomed state, so repeated calls do not stack the zoom or
		// hide the views twice.
		if (mSmoothCamera.getZoomFactor() == 1f) {
			runOnUiThread(new Runnable() {

				public void run() {
					introBtn.setVisibility(View.INVISIBLE);
					mQuit.setVisibility(View.INVISIBLE);
				}
			});

			bidsStart.bidsZoom();

			mSmoothCamera.setZoomFactor((float) 1.5);
			// At zoom 1.5 the camera centre moves up to 35% of the height so the bidding box fills
			// the view.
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
			mSmoothCamera.setZoomFactor((float) 1f);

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

	public boolean isX1enabled(EnumPlayer currentPlayer) {
		if (currentEnchere == null)
			return false;

		if (currentPlayer == null || currentPlayer.equals(EnumPlayer.ePlayerNorth) || currentPlayer.equals(EnumPlayer.ePlayerSouth)) {
			// currentEnchere is read as a bid code whose third character is the seat that made it,
			// mapped to table seats. A double is refused when that seat is on the asking side,
			// which for a null player is North/South.
			if (switchCurrentPlayerServer2CurrentPlayerTable(currentEnchere.charAt(2)) == 'S'
					|| switchCurrentPlayerServer2CurrentPlayerTable(currentEnchere.charAt(2)) == 'N')
				return false;

			int i = -1;

			// Once currentEnchere has been found in the played list, any X1 or X2 after it means
			// the bid has already been doubled or redoubled. If currentEnchere is not in the list,
			// no later entry is checked and the double stays allowed.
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

	public boolean isX2enabled(EnumPlayer currentPlayer) {
		// Double and redouble are exclusive: redouble is only offered when double is not, and when
		// the asker's own side holds the last bid with an X1 after it and no X2.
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

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionUp()) {
			runOnUiThread(new Runnable() {
				public void run() {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
				}
			});
			if (etatDuPlateau == 1) {
				// While zoomed in on a selected bid, a tap releases that bid: index -1 clears the
				// selection, and indexOLD -2 is set so that it cannot equal any real index or the
				// cleared state.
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
				
				// isOkTrick is checked again on the UI thread because it can change between the
				// touch and the moment the runnable runs.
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

	@Override
	public void handle(Message msg) {
		// msg.what must be a valid ordinal of INTERNAL_MESSAGES; any other value throws before the
		// switch runs.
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
			// For tournament category 4 the claim response is dropped without adding tricks or
			// showing the hands.
			if (tableTournament.tournament.categoryID == 4)
				return;
			// Claimed tricks are credited only if the server accepted the claim and a claim is
			// pending; N/S add to tricksWinNS and E/W add to tricksWinEO.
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
				new FunBridgeActivity.TaskGetEvents().run();
			break;
			
		case START_GAME:
					handSouth.miseEnForme();
					handNorth.miseEnForme();

					handEast.miseEnForme();
					handWest.miseEnForme();

					handPlayed.miseEnForme();
					
						// Events are polled at the slow rate while connected and at the fast rate
						// otherwise; both values are in seconds, hence the multiplication by 1000.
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
		// Both N/S touch areas are unregistered once all hands are shown, so no further card can
		// be played.
		scene.unregisterTouchArea(handNorth);
		scene.unregisterTouchArea(handSouth);
	}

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
		// The previous timer is cancelled before a new one is made, so only one polling timer runs
		// at any time.
		if (getEvents != null) {
			getEvents.cancel();
			getEvents.purge();
		}

		getEvents = new Timer(getLOG_TAG(), true);
		// The first poll is sent at once with delay 0, and the period is the frequency truncated
		// to whole milliseconds.
		getEvents.scheduleAtFixedRate(new FunBridgeActivity.TaskGetEvents(), 0, ((Double) frequency).longValue());
	}

	public float getDecalageEW() {
		return decalageEW;
	}

	public char getCurrentColor() {
		return currentColor;
	}

	public void cardTouched(AndEngineCard value) {
		handSouth.setEnabled(false);
		handNorth.setEnabled(false);
		
						// The card code is the card value followed by the server seat character of
						// the current player, which is the form playCard(String, boolean) expects,
						// with the seat at index 2.
						String v = value.getValue() + Character.valueOf(currentPlayer).toString();
						playCard(v, true);
						if (CommunicatorWS.getInstance().isConnected()) {
							scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.0);
						} else {
							scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventFast * 1000.0);
						}
	}

	public void playCard(String card, boolean front) {
		// Codes shorter than three characters have no seat character, so they are ignored.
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

	public void playCard(final AndEngineCard card, final boolean front) {
		if (card == null)
			return;
		scene.postRunnable(new Runnable() {

			public void run() {
				card.detachSelf();
				// detachSelf() runs on the update thread through postRunnable, so the card is
				// expected to lose its parent before this loop; the loop only waits and adds no
				// work, and if the parent is never cleared it spins forever on the update thread.
				while (card.hasParent()) {
				}
				if (front) {
								// currentColor is the suit led to the current trick: only the
								// first front-facing card played while it is still ' ' sets it,
								// and every later card leaves it unchanged.
								if (currentColor == ' ') 
									currentColor = card.getCardColor();
								
								handPlayed.attachChild(card);
				}
			}
		});
	}

	@Override
	public SharedPreferences getPrefs() {
		return this.getSharedPreferences("FunBridgePreferences", 0);
	}

	@Override
	public float getGeneralScale() {
		return generalScale;
	}

	@Override
	public char getCurrentPlayer() {
		return switchCurrentPlayerServer2CurrentPlayerTable(currentPlayer);
	}

	@Override
	public int getOrientation() {
		return orientation;
	}

	@Override
	public void bidsTouched(AndEngineBid bid) {
		// Only the expected bid moves the step forward; any other bid brings up the wrong-answer
		// popup and the step stays the same.
		if (bid.getEnchere().equalsIgnoreCase(goodEnchere)) {
			zoomBidsOff();
			bidsStart.bidsInitialPosition();
			GAME_STEP++;
			updateCurrentStep();
		} else {
			popupLinMauvaiseReponse();
		}
	}

}
