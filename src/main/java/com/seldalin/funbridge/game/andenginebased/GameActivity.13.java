package com.seldalin.funbridge.game.andenginebased;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.webservices.TableTournament;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Game screen that hosts the bidding history overlay and the Android right-hand panel; several of
 * its methods are called off the UI thread, so every view change is posted with runOnUiThread.
 */
public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {

	private Reglette reglette;
	private RightPanel rightPanel;

	private TiledTextureRegion tiledTextureRegionBidsgeneral;

	private boolean isReplay = false;
	private TableTournament tableTournament = null;
	/**
	 * Played bids in order. displayBids reads the third character as the seat (N, E, S or W), and
	 * onAreaTouched takes the first getOrder() entries as the auction that precedes a tapped bid.
	 */
	private final ArrayList<String> listEncheresJouees = new ArrayList<>();

	/**
	 * Defaults to camera dimensions until real screen sizes are set; setOrientation and
	 * setLeftMargin scale margins from these values.
	 */
	private int screenWidth = CAMERA_WIDTH;
	private int screenWidthPaysage = CAMERA_HEIGHT;

	private class RectanglePause extends Sprite {

		private Rectangle rN, rE, rS, rW;
		private final float centerN;
		private final float centerS;
		private final float centerE;
		private final float centerW;
		private final float bidTop;

		private LastTrick lastTrick;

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
					AndEngineBid enchere = new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, this.getVertexBufferObjectManager(), strEnchere, false, n, GameActivity.this.getSharedPreferences("FunBridgePreferences", 0).getBoolean("alert", true));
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

			quit.setVisibility(canQuit() ? View.VISIBLE : View.GONE);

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
						Communicator<FbResponse<GetChatroomWithPlayerResponse>> communicator = new Communicator<FbResponse<GetChatroomWithPlayerResponse>>(false, data, GameActivity.this.getHandler(), URL.Url.GETCHATROOMWITHPLAYER, INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER, GameActivity.this.getApplicationContext(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>() {});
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
		private class ApplyMargin implements Runnable {
			RelativeLayout.LayoutParams llp;
			public ApplyMargin(RelativeLayout.LayoutParams llp) {
				this.llp = llp;
			}
			public void run() {
				rightPanel.setLayoutParams(llp);
				RightPanel.this.rightPanel.setVisibility(View.VISIBLE);
			}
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
	}
}
