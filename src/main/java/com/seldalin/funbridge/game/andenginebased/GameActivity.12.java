package com.seldalin.funbridge.game.andenginebased;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.util.SparseArray;
import android.view.inputmethod.InputMethodManager;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.TableTournament;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameActivity extends LoadingGameActivity implements
		IGeneralGameActivity, IOnSceneTouchListener,
		SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {
	private TableTournament tableTournament = null;

	private int currentDealIndex;

	private int etatDuPlateau = 1;

	private char declarer;
	private char vulnerability;

	private RightPanel rightPanel;
	private RectanglePause sPause;
	private Rectangle rectRightPaysage;

	private float pauseLimitRight;

	private Reglette reglette;

	private AndEngineBidsGroup bidsStart;
	private PlayedBidViewGroup playedBidViewGroup;

	private final ArrayList<String> listCardJouees = new ArrayList<String>();

	private float limitLeftPause = 0;

	private Font textFontMedium;
	private Font textFontMediumBold;

	private SparseArray<TextureRegion> listTTRCards = new SparseArray<TextureRegion>();

    private FunBridgeScene scene;

////////////////////////////////////
///// AndEngine RectanglePause Class
	private class RectanglePause extends Sprite {
		private float OFFSET_RECTANGLE_NOIR = 10 / generalScale;
		private boolean isOpened = false;
		private float rectPauseX = 0;
		private float rectPauseY = 0;

		private Rectangle rS, rW, rN, rE;
		private Rectangle innerRectangle;
		private Rectangle rectPause;
		private final float centerN, centerS, centerW, centerE, bidTop;
		private Rectangle nRectText, sRectText, wRectText, eRectText;
		private TextMenuItem nText, sText, wText, eText;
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
						if (getSharedPreferences("FunBridgePreferences", 0).getBoolean("invertNS", true)) {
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
	}

}
