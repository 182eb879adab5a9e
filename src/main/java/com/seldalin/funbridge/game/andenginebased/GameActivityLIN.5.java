package com.seldalin.funbridge.game.andenginebased;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.SparseArray;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.lin.LINdonne;
import com.seldalin.funbridge.viewutils.GaugeView;
import com.seldalin.funbridge.webservices.TableTournament;
import java.util.ArrayList;
import java.util.List;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.HorizontalAlign;

public class GameActivityLIN extends LoadingGameActivity  implements IGeneralGameActivity, IOnSceneTouchListener,
		SharedPreferences.OnSharedPreferenceChangeListener, QuizCardAdapter.OnCardClickListener,
		QuizMessageAdapter.OnAnswerClickListener{

	private int GAME_STEP = 0;
	private LINdonne donneCourante;
	private String distribution;
	private TextureRegion mFlecheTextureRegion;
	private BitmapTextureAtlas mTextureCardsGlobal;
	private TiledTextureRegion tiledRegionCardsGlobal;

	private com.seldalin.funbridge.game.andenginebased.HandLIN handSouth;
	private com.seldalin.funbridge.game.andenginebased.HandLIN handNorth;
	private com.seldalin.funbridge.game.andenginebased.HandLIN handEast;
	private com.seldalin.funbridge.game.andenginebased.HandLIN handWest;
	private com.seldalin.funbridge.game.andenginebased.HandLIN handPlayed;
	private SpriteMenuItem arrowLeft, arrowRight, arrowEnd;
	private TextureRegion mArrowTextureRegion, mArrowEndTextureRegion, mMainTextureRegion;
	private Sprite mainSprite;
	private GaugeView gauge;
	private Text previous, next, nextDeal;
	private Square square;
	private TiledTextureRegion tiledTextureRegionBidsgeneral;
	private Bids bidsStart;
	private EncheresJouees encheresJouees;
	private Font textFontMedium, textFontCurrentLesson, textFontMediumBold;
	private SparseArray<TextureRegion> listTTRCards = new SparseArray<TextureRegion>();
	private TableTournament tableTournament = null;
	private String nextChapter = null;
	private List<Step> listStep = new ArrayList<Step>();


    @Override
    protected void assetsToLoad() {
		String cardGame;
		int cardWidth, cardHeight;
		TextureRegion cardTexture;

		//CREATION DU BACKGROUND
		if(generalScale == 1) {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		}
		else {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/low/");
		}
		// The 64-pixel textures shrink with the scale factor, for example 32 when iGeneralScale is
		// 2.
		int tailleTexture = 64/ iGeneralScale;
		BitmapTextureAtlas mTextureTrait = new BitmapTextureAtlas( getTextureManager(), tailleTexture, tailleTexture, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas mTextureCercle = new BitmapTextureAtlas( getTextureManager(), tailleTexture, tailleTexture, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The blank image is drawn first at the same origin as the real image, which is then
		// written over it in the atlas.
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

		if(generalScale == 1) {
			this.textFontMedium = new Font(this.getFontManager(), textureFontMedium, Typeface.createFromAsset(getAssets(), "fonts/NexaRegular.otf"), 30, true, -1);
			this.textFontMediumBold = new Font(this.getFontManager(), textureFontMediumBold, Typeface.createFromAsset(getAssets(), "fonts/NexaXBold.otf"), 30, true, -1);
			this.textFontCurrentLesson = new Font(this.getFontManager(), textureFontHuge, Typeface.createFromAsset(getAssets(), "fonts/NexaRegular.otf"), 22, true, -1);
		}
		else {
			// The scaled size is truncated to an int, so 30 times the diviser is rounded down.
			this.textFontMedium = new Font(this.getFontManager(), textureFontMedium, Typeface.createFromAsset(getAssets(), "fonts/NexaRegular.otf"), Float.valueOf(30*generalScaleDiviser).intValue(), true, -1);
			this.textFontMediumBold = new Font(this.getFontManager(), textureFontMediumBold, Typeface.createFromAsset(getAssets(), "fonts/NexaXBold.otf"), Float.valueOf(30*generalScaleDiviser).intValue(), true, -1);
			this.textFontCurrentLesson = new Font(this.getFontManager(), textureFontHuge, Typeface.createFromAsset(getAssets(), "fonts/NexaRegular.otf"), Float.valueOf(22*generalScaleDiviser).intValue(), true, -1);
		}


		textureFontMedium.load();
		textureFontMediumBold.load();
		textureFontHuge.load();
		// The font atlases must be loaded before the fonts are handed to the font manager.
		mEngine.getFontManager().loadFonts(this.textFontMedium, this.textFontMediumBold, this.textFontCurrentLesson);

		//CREATION DES TEXTURES DES ENCHERES
		AssetManager mgr = getResources().getAssets();

		BuildableBitmapTextureAtlas mTextureBIDSgeneral = new BuildableBitmapTextureAtlas(getTextureManager(), 1024/ iGeneralScale, 2048/ iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		try {
			tiledTextureRegionBidsgeneral = BitmapTextureAtlasTextureRegionFactory.createTiledFromAssetDirectory(
					mTextureBIDSgeneral, mgr, "bidscadre");
			// The builder arguments are the atlas border spacing, the source spacing and the
			// source padding. The one pixel between bid tiles keeps bilinear filtering from
			// bleeding neighbouring tiles into each other.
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
		// HD is also turned off when no exception was thrown but no bid region was produced, so
		// the next launch uses the low assets.
		if(tiledTextureRegionBidsgeneral==null) {
			SharedPreferences sharedpreferences = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putBoolean("enableHD", false);
			editor.commit();
		}

		// mTextureBIDSgeneral is used here even when the build above failed.
		bidsStart = new Bids(mTextureBIDSgeneral, 200, 1.0f, getVertexBufferObjectManager());
		bidsStart.setVisible(false);

		mTextureCardsGlobal = new BitmapTextureAtlas(getTextureManager(), 2048/ iGeneralScale, 2048/ iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		if(Utils.isHD(getApplicationContext())) {
			try {
				// The blank 2048 image is only drawn in HD. A failure there is only logged and
				// card loading continues.
				BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, this, "blank-2048-2048.png", 0, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			cardHeight = 330/ iGeneralScale;
			cardWidth = 212/ iGeneralScale;
			/*
			 * Load card assets : only the card corresponding to active card game will be loaded.
			 */
			int index = 0;
			try{
				cardGame = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("cardGame", "us");
			} catch(ClassCastException e) {
				//The stored value has the wrong type : reset it to the default card game
				e.printStackTrace();
				getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putString("cardGame", "us").commit();
				cardGame = "us";
			}
			String cardDecksName;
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

			// Only the directory of the active deck is listed, so just one card set is uploaded to
			// the atlas.
			String[] cardsCollection = mgr.list("gfx/"+cardDir);
			if(cardsCollection!=null) {
				int tiledIndex;
				for(int i=0;i<cardsCollection.length;i++) {
					if (cardsCollection[i].contains(cardPattern)) {
						// Faces are keyed by the tiled index taken from the file name, not by load
						// order. The tile order therefore does not depend on the order in which
						// mgr.list returns the files.
						tiledIndex = com.seldalin.funbridge.utils.Utils.getTiledIndexCARD(cardsCollection[i]);
						// Card faces sit on a 9-column grid in the shared atlas. Slot index 10,
						// for example, goes to column 1, row 1, which is x=212, y=330 at full
						// scale, or 106, 165 when iGeneralScale is 2. Nine columns take 1908 of
						// the 2048 width, and six rows fit vertically, so the grid holds 54 slots
						// for the 52 faces plus the back.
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
					// cardBackIndex is stored zero-based and the back files are numbered from 1. A
					// stored 0 selects "back-1.png".
					int cardBackNum = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("cardBackIndex",0) + 1;
					if(backCollection[i].contains("back-"+cardBackNum+".png")) {
						cardTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, this, backCollection[i], (index%9)*cardWidth, (index/9)*cardHeight);
						// The back is keyed by the running slot counter, while the faces use their
						// tiled index. Both share one SparseArray key space.
						listTTRCards.put(index, cardTexture);
						index++;
					}
				}

			}

			List<TextureRegion> arrayTTR = new ArrayList<TextureRegion>(listTTRCards.size());
			// SparseArray.valueAt walks the keys in ascending order, so the tiles of
			// tiledRegionCardsGlobal follow the key order, not the insertion order.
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
		handNorth.setZIndex( 23 );
		handEast.setZIndex( 21 );
		handWest.setZIndex( 21 );

		handPlayed = new com.seldalin.funbridge.game.andenginebased.HandLIN(mTextureCardsGlobal, 100, 4, CAMERA_WIDTH, CAMERA_HEIGHT,0, this, this.mEngine.getVertexBufferObjectManager(),orientation);
		handPlayed.setZIndex(25);

		for(int i = 0; i < 52 ; i++) {
			try {

				// distribution holds one seat character per card position, 52 in all. The server
				// seat is mapped to the table seat before choosing the hand.
				char player = switchCurrentPlayerServer2CurrentPlayerTable( distribution.charAt( i ));
				AndEngineCard card;

				switch(player){
					case 'N' :
						// The integer passed to each card is its seat: 0 north, 1 east, 2 south, 3
						// west. It matches the seat given to the HandLIN of the same name.
						card = new AndEngineCard( Utils.getStringFromPosition( i ), tiledRegionCardsGlobal.deepCopy(), true, 0, this.mEngine.getVertexBufferObjectManager());
						card.setFront( false );
						handNorth.attachChild(card);
						break;

					case 'E' :
						card = new AndEngineCard( Utils.getStringFromPosition( i ), tiledRegionCardsGlobal.deepCopy(), true, 1, this.mEngine.getVertexBufferObjectManager());
						card.setFront(false);
						// East and west cards are turned a quarter turn in opposite directions so
						// that both side hands face the table.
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
				// One bad position ends the whole activity. The loop stops instead of building
				// incomplete hands.
				finish();
				break;
			}
		}
		square = new Square();


		encheresJouees = new EncheresJouees(mTextureBIDSgeneral, this.mEngine.getVertexBufferObjectManager());
		// An empty or absent bid list leaves encheresJouees with no bids.
		if(tableTournament.currentDeal.bidList!=null && tableTournament.currentDeal.bidList.length()>0) {
			String[] listBid = tableTournament.currentDeal.bidList.split("-");
			for(int i=0;i<listBid.length;i++) {
				// Only the last three bids get the flag. With 10 bids, i > 6 marks indices 7, 8
				// and 9.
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
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp() && isVisible()) {
					// Going back is only handled while the arrow is visible, so the step counter
					// is not lowered from a hidden button.
					GAME_STEP --;
					updateCurrentStep();
					// The gauge maximum is the index of the last step, size minus one.
					gauge.setWidth(GAME_STEP, listStep.size()-1.0f);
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
					// On the last step the right arrow stops stepping. It saves the learning
					// progression and then leaves the deal.
					if(GAME_STEP>=listStep.size()-1) {
						splashON();
						setLearningProgression(donneCourante);

						// The activity change runs on the UI thread because touch callbacks arrive
						// on the engine thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Only a chapter key containing "kap" opens a new GameActivityLIN.
								// Any other value, or null, just closes the current one.
								if(nextChapter != null && nextChapter.contains("kap")) {
									Intent i = new Intent(GameActivityLIN.this, GameActivityLIN.class);
									LINdonne linToSend = new LINdonne();
									linToSend.key = nextChapter;
									linToSend.SBx = donneCourante.SBx;
									linToSend.chapter = donneCourante.chapter;
									i.putExtra("linDonne", linToSend);
									// The current activity is finished before the next one starts,
									// so the stack never holds two lesson screens.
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
						gauge.setWidth(GAME_STEP, listStep.size()-1.0f);
					}
				}
				return true;
			}

		};
		arrowEnd = new SpriteMenuItem(0, mArrowEndTextureRegion.deepCopy(), this.mEngine.getVertexBufferObjectManager());
		arrowRight.setScale(0.5f);
		arrowEnd.setScale(0.5f);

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

		// On phones the text labels are hidden and only the arrows remain.
		if(!isTablette()) {
			next.setVisible(false);
			previous.setVisible(false);
		}
    }

}
