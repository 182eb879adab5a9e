package com.seldalin.funbridge.game.andenginebased;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.utils.Utils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import javax.microedition.khronos.opengles.GL10;

	public class GameActivityLIN extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener,
			SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener,
			QuizMessageAdapter.OnAnswerClickListener
	{
		private String							currentEnchere;
		private EncheresJouees					encheresJouees;
		private TiledTextureRegion				tiledTextureRegionBidsgeneral;

		private int								etatDuPlateau					= 1;					// etatDuPlateau = 1 pour enchères

		private class Bids extends SpriteGroup implements DefaultAction
		{
			private boolean		firstSetup	= true;

			float				centerX, centerY;
			float				scale;
			float				scaleZoom	= 1f;
			private static final float	zoomSpeed	= 0.2f;

			private int			index;
			private int			indexOLD;
			private boolean		isEnabled;
			private float		alpha;

			public Bids(ITexture pSpriteGroupTexture, int pCapacity, float alpha,
				VertexBufferObjectManager pVertexBufferObjectManager)
			{
				super(pSpriteGroupTexture, pCapacity, pVertexBufferObjectManager);
				isEnabled = true;
				index = -1;
				indexOLD = -2;
				this.alpha = alpha;

				setOrientation(orientation);

				// The constructor's call to setOrientation creates and attaches the bids while
				// firstSetup is true. Clearing it here makes every later layout call reuse the
				// children found by tag instead of creating new ones.
				firstSetup = false;

				// A group built with alpha other than 1 is dimmed and also never reports a touch,
				// because contains and onAreaTouched both require alpha == 1.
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

			public void setEnchere(String enchere)
			{
				// Hiding bids only applies while etatDuPlateau is 1. Passes, doubles and redoubles
				// never change the visible range, and neither does a dimmed group.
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

			@Override
			public boolean contains(float pX, float pY)
			{
				if (!isEnabled())
					return false;

				if (alpha != 1)
					return false;

				// The previously selected bid is tested first. It is scaled up and raised in z
				// order, so it may overlap its neighbours and should win the hit test.
				if (this.index != -1)
					if (this.getChildByTag(this.index) != null)
						if (((TiledSprite) this.getChildByTag(this.index)).contains(pX, pY)) {
							return true;
						}

				for (int i = 0; i < 38; i++) {
					TiledSprite curentBids = (TiledSprite) this.getChildByTag(i);
					// Hidden bids are skipped, so a bid made unreachable by setEnchere cannot be
					// selected. The first visible hit in tag order becomes the selection.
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

				// Tags 35..37 are recoloured inside the same loop, so all 38 bids share one
				// enabled or disabled look: full colour, or 0.33 grey at 0.2 alpha.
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

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// A selection takes two taps. The first tap on a bid enlarges and raises it. A
				// second tap on the same index submits it through bidsTouched, then clears both
				// indexes so the next tap starts over.
				if (pSceneTouchEvent.isActionUp() && (this.index != -1) && alpha == 1f && this.isVisible()
					&& this.isEnabled())
					if (this.index > -1 && this.index < 38) {
						boolean justeZoome = false;
						// On small and normal screens the first tap while the camera is unzoomed
						// also zooms the bid grid. The justeZoome flag then keeps the zoomed
						// layout for this same tap.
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

							// indexOLD starts at -2 and index at -1, so they can never match
							// before a real first tap. This keeps a reset from looking like a
							// second tap.
							if (this.index != indexOLD) {
								if (mSmoothCamera.getZoomFactor() != 1f || justeZoome == true)
									bidsZoom();
								else
									bidsInitialPosition();
								// The chosen bid grows by zoomSpeed over zoomSpeed seconds, from
								// scaleZoom to scaleZoom + 0.2. For example, at a zoom scale of 1
								// it ends at 1.2.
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

					// Bids are laid out in five columns of seven, one column per level: i / 7 is
					// the level (0..4) and i % 7 the row within it. The subtraction puts the
					// lowest level rightmost, so for i = 0 the column offset is (0 - 2) = -2,
					// shifting it two bid widths right of centre.
					float posX = centerX - bids.getWidth() * scale * 0.5f - (i / 7 - 2) * bids.getWidth() * scale * 1.05f;
					// Rows step upward from centerY: (i % 7) - 7 runs from -7 for the first row to
					// -1 for the seventh, each step being 0.67 of a scaled bid height.
					float posY = centerY + ((i % 7) - 7) * bids.getHeight() * scale * 0.67f;
					bids.setScale(scale);
					bids.setTag(i);
					bids.setZIndex(i);
					bids.setPosition(posX, posY);
					if (firstSetup)
						this.attachChild(bids);

					// Tags 35, 36 and 37 sit below the last bid of the first, second and fifth
					// columns. This is why loops that touch every bid use 38, while loops over
					// ordinary bids stop at 35.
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

						pa.setScaleCenter(bids.getScaleCenterX(), bids.getScaleCenterY());
						pa.setScale(scale);
						pa.setTag(37);
						pa.setZIndex(37);
						pa.setPosition(posX, posY + bids.getHeightScaled() * 1.05f);
					}
				}

				// Attachments are attached only after all 38 bids exist. This leaves children
				// 0..34 as the ordinary bids in tag order, which the loop below reads back with
				// getChildByIndex.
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

			private void bidsZoom()
			{
				for (int f = 0; f < 35; f++) {
					TiledSprite s = ((TiledSprite) this.getChildByTag(f));
					// The scale makes 5.5 bid widths and 8.5 bid heights fit within 0.9 of two
					// thirds of the camera. It is capped at 1 so bids are never drawn larger than
					// their texture.
					float sX = CAMERA_WIDTH / 1.5f * 0.9f / 5.5f / s.getWidth(), sY = CAMERA_HEIGHT / 1.5f * 0.9f / 8.5f
						/ s.getHeight();
					scaleZoom = Math.min(sX, sY);
					if (scaleZoom > 1f)
						scaleZoom = 1f;
					// The zoomed grid is centred in the middle two thirds of the width, starting
					// one sixth in, and its rows run downward from 15 % of the height.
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

			@Override
			public void defaultPosition()
			{
				// Both selection indexes go back to their distinct starting values, so the next
				// tap counts as a first tap.
				index = -1;
				indexOLD = -2;
				bidsInitialPosition();
				this.sortChildren();
			}

			public void enableX1(boolean enable)
			{
				this.getChildByTag(36).setVisible(enable);
			}

			public void enableX2(boolean enable)
			{
				this.getChildByTag(35).setVisible(enable);
			}
		}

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
			 * A card of the led colour outranks any other card. Apart from that, trump outranks
			 * non-trump. Two cards that are neither led nor trump compare as 0.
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

		public enum EnumCardColorsLIN
		{
			eClub(),
			eDiamond(),
			eHeart(),
			eSpade();

			public char getColorFB()
			{
				// Any colour not listed, which here means eSpade, yields 'S'.
				char result = 'S';
				switch (this) {
					case eClub:
						result = 'C';
						break;
					case eDiamond:
						result = 'D';
						break;
					case eHeart:
						result = 'H';
						break;
					default:
						break;
				}
				return result;
			}

			public static EnumCardColorsLIN getColorFromChar(char color)
			{
				// An unrecognised character falls back to spade, so this never fails. Use
				// isCardColor first to reject bad input.
				EnumCardColorsLIN result = eSpade;
				switch (color) {
					case 'C':
					case 'c':
						result = eClub;
						break;
					case 'H':
					case 'h':
						result = eHeart;
						break;
					case 'D':
					case 'd':
						result = eDiamond;
						break;
				}
				return result;
			}

			public static boolean isCardColor(char c)
			{
				return (c == 'C' || c == 'D' || c == 'H' || c == 'S' || c == 'h' || c == 's' || c == 'c' || c == 'd');
			}
		}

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

			public String getCardLIN()
			{
				String result = "";
				switch (this) {
					// LIN writes the ten as "X", whereas getCardFunBridge writes it as "T".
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
						// The pip cards e2..e9 have ordinals 0..7, so adding 2 gives the printed
						// rank. For example, e7 has ordinal 5 and prints "7".
						result += ((Integer) (ordinal() + 2)).toString();
						break;
				}
				return result;
			}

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
					// Any character that is not recognised, including 'A', maps to the ace. Bad
					// input is therefore never rejected here.
					default:
						result = eAce;
						break;
				}
				return result;
			}
		}

		public class AllHands
		{
			public HandLIN	north;
			public HandLIN	south;
			public HandLIN	east;
			public HandLIN	west;

			public AllHands()
			{
				north = new HandLIN();
				south = new HandLIN();
				east = new HandLIN();
				west = new HandLIN();
			}

			public boolean hasCard(CardLIN card)
			{
				return (north.hasCard(card) || south.hasCard(card) || east.hasCard(card) || west.hasCard(card));
			}

			public EnumPlayer whoHasCard(CardLIN card)
			{
				// Hands are checked in the order north, east, west, south. Undefined is returned
				// when no hand holds the card.
				if (north.hasCard(card))
					return EnumPlayer.ePlayerNorth;
				else if (east.hasCard(card))
					return EnumPlayer.ePlayerEst;
				else if (west.hasCard(card))
					return EnumPlayer.ePlayerWest;
				else if (south.hasCard(card))
					return EnumPlayer.ePlayerSouth;
				return EnumPlayer.ePlayerUndefined;
			}
		}
	}
