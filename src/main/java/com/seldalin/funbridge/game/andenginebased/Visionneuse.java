/*
 * Replays one finished bridge deal on an AndEngine scene, with Android views for the side panel,
 * the auction and bid explanations. assetsToLoad builds the card, bid, arrow and font textures and
 * picks the viewer's seat. It then turns the play list into Trick objects, deals the decrypted
 * distribution into four HandReplay hands, and creates the compass Square, the sliding pause panel
 * and the right panel. Seats are rotated so that the viewer's seat is drawn at the bottom.
 * onAssetsLoaded attaches everything to the scene, and the two arrows then move iStep between -1
 * (auction shown) and iMax; updateWithTrickNumber and updateDisplay recount the tricks won and
 * animate that trick's cards. Tapping a bid asks the server for its meaning; handle shows the
 * answer in the Reglette overlay and caches it per bid sequence.
 */
package com.seldalin.funbridge.game.andenginebased;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.models.Trick;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetBidInformationResponse;
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse;
import com.seldalin.funbridge.responses.GetPlayerResponse;
import com.seldalin.funbridge.responses.IsSessionValidResponse;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.chatroom.ChatRoomConversationFragment;
import com.seldalin.funbridge.screens.chatroom.object.TempPlayer;
import com.seldalin.funbridge.screens.game.TricksListDialogFragment;
import com.seldalin.funbridge.screens.settings.ReglagesConventions;
import com.seldalin.funbridge.screens.settings.ReglagesConventionsCarte;
import com.seldalin.funbridge.screens.settings.ReglagesConventionsEncheres;
import com.seldalin.funbridge.signalement.Convertion;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.GameView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.adt.list.SmartList;

/**
 * Listens to shared-preference changes so the card faces can be reloaded when "cardGame" changes.
 * Also listens to raw scene touches so that a tap outside any touch area can close the portrait
 * pause panel and the bid overlay.
 */
public class Visionneuse extends LoadingGameActivity implements OnSharedPreferenceChangeListener, IOnSceneTouchListener {
    private FunBridgeScene scene;
    /**
     * Deal, table and tournament data read from the intent's "gameView" extra in onCreate.
     * assetsToLoad and every inner class read it without null checks, so the extra has to be
     * present.
     */
    private GameView gameView;
    //permet d'avoir une seule texture atlas pour toutes les cartes possibles
    private BitmapTextureAtlas mTextureCardsGlobal;
    /**
     * One tiled region over every card face plus the card back. Its tiles follow the key order of
     * listTTRCards, and each AndEngineCard gets its own deepCopy so the cards can show different
     * tiles.
     */
    private TiledTextureRegion tiledRegionCardsGlobal;

    /**
     * Bid images tiled from the "bidscadre" asset folder. They are shared by the contract label in
     * Square and by every AndEngineBid drawn in the pause panel.
     */
    private TiledTextureRegion tiledTextureRegionBidsgeneral;
    /**
     * Arrow sprite region used by Square.sFleche, which updateDisplay moves and turns toward the
     * player who leads the current trick.
     */
    private TextureRegion mFlecheTextureRegion;

    /**
     * Sliding handle whose x position drives the white auction panel, the black landscape
     * rectangle and the Android right panel; see RectanglePause.setPosition.
     */
    private RectanglePause sPause;
    private Font textFontBig, textFontMedium, textFontSmall;

    /**
     * Claim message wrapped by Utils.splitEqually to 25 characters per line at full scale, or 19
     * otherwise, and shown through commentaireTMI.
     */
    private String commentaireSplitted;
    private HandReplay handNorth, handSouth, handWest, handEast;
    private Square square;
    /**
     * Tricks in play order, indexed by iStep. A claim is stored as a Trick whose winner string
     * starts with "!" and holds no cards.
     */
    private List<Trick> listTricks = new ArrayList<>();
    /**
     * Contract level parsed from the first character of the contract and shown as the target
     * iContract+6. For example, a contract starting with "4" gives a target of 10. A failed parse
     * leaves 0, giving 6.
     */
    private int iContract;

    /**
     * Viewer's seat as 'N', 'S', 'E' or 'W'. switchCurrentPlayerServer2CurrentPlayerTable rotates
     * every seat relative to it, so it must be set before the play list and the distribution are
     * read.
     */
    private char myPosition;
    private RightPanel rightPanel;
    /**
     * Card regions keyed by Utils.getTiledIndexCARD for faces and by the running position for the
     * back. SparseArray keeps its keys sorted, so valueAt order, not load order, fixes the tile
     * index of each region in tiledRegionCardsGlobal.
     */
    private SparseArray<TextureRegion> listTTRCards = new SparseArray<>();
    /**
     * Tricks won by each pair up to and including iStep. updateWithTrickNumber recomputes them and
     * updateScore displays them.
     */
    private int tricksWinNS;
    private int tricksWinEO;

    private TextureRegion mArrowTextureRegion;
    private SpriteMenuItem arrowLeft, arrowRight;

    /**
     * Highest index iStep may reach. It is derived from the number of four-entry groups in the
     * play list and capped at 12 in assetsToLoad.
     */
    private int iMax = 0;
    //valeur entre -1 et 12
    private int iStep = -1;
    /**
     * Start offsets passed to HandReplay.moveToCenter for the first to fourth card of a trick.
     * They stagger the four cards in playing order, starting with the leader at 0.
     */
    private static final float first = 0.0f;
    private static final float second = 0.2f;
    private static final float third = 0.4f;
    private static final float forth = 0.6f;

    /**
     * Black cover over the right quarter of the camera, drawn above the hands (z 200).
     * RectanglePause.setPosition keeps its left edge just right of the pause handle.
     */
    private Rectangle rectRightPaysage;
    private Reglette reglette;
    private TextMenuItem commentaireTMI;
    /**
     * Surface widths in pixels for portrait and landscape. RightPanel converts camera x
     * coordinates into Android layout margins with them, so onSurfaceChanged and onAssetsLoaded
     * keep both current.
     */
    private int screenWidth = CAMERA_WIDTH;
    private int screenWidthPaysage = CAMERA_HEIGHT;
    /**
     * x of the pause handle when closed: the camera's right edge minus the handle width and its
     * gap. It is set once in assetsToLoad, right after sPause is built.
     */
    private float pauseLimitRight;
    /**
     * x of the pause handle when open. setOrientation recomputes it for each orientation before
     * openPause or closePause runs, because RectanglePause.setPosition clamps x into
     * [limitLeftPause, pauseLimitRight].
     */
    public float limitLeftPause = 0;
    /**
     * Read by onSceneTouchEvent in portrait: when true, a tap with the panel closed goes to the
     * handle's toggle; otherwise the tap closes the panel.
     */
    public boolean isPauseTouched;


    /**
     * Auction split from bidList on '-'. Each bid is read as a two-character bid followed by the
     * bidder's seat at index 2. The pause panel, CenterBids and the bid click handler all index
     * into this list.
     */
    private ArrayList<String> listEncheresJouees = new ArrayList<>();
    /**
     * Bid explanation responses keyed by the concatenated two-character bids up to the clicked
     * bid. handle fills it and Reglette.getReglette reads it, so a sequence is fetched from the
     * server only once.
     */
    private final Map<String, GetBidInformationResponse> mapReglette = new HashMap<>();
    /**
     * Created on the UI thread from assetsToLoad, so it may still be null when the first layout
     * runs; every user checks for null.
     */
    private CenterBids centerBids;

    private String nbRevendiquer, playerRevendiquer;

    /**
     * Records the new surface width for the current orientation. The relayout is skipped until
     * onAssetsLoaded has created the scene, because setOrientation dereferences it.
     */
    @Override
    public synchronized void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
        super.onSurfaceChanged(pGLState, pWidth, pHeight);
        log("onSurfaceChanged");
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidthPaysage = pWidth;

        } else {
            screenWidth = pWidth;

        }
        if(scene != null)
            setOrientation();
    }

    /**
     * Reads the deal from the intent and turns the cancel image into a red close button that
     * simply finishes the activity.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameView = (GameView) this.getIntent().getSerializableExtra("gameView");


        ImageView returnLobby = (ImageView) this.findViewById(R.id.game_cancel);
        returnLobby.setBackgroundColor(this.getResources().getColor(R.color.FunBridgeRouge));
        returnLobby.setVisibility(View.VISIBLE);
        returnLobby.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Back closes one layer at a time: first an open pause panel in portrait, then a visible bid
     * overlay. Only when neither is showing does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        if(orientation == Configuration.ORIENTATION_PORTRAIT && sPause!= null && sPause.isOpen()) {
            sPause.closePause();
        } else if(reglette != null && reglette.isVisible()) {
            reglette.setVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Registers for preference changes only while in the foreground; onPause unregisters the same
     * listener on the same preferences file, so the two must stay paired.
     */
    protected synchronized void onResume() {
        super.onResume();
        this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
    }


    protected void onPause() {
        super.onPause();
        this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Stops the event polling from the base class when the activity is no longer visible.
     * scheduleGetEvents only replaces a timer that still exists.
     */
    protected void onStop() {
        super.onStop();
        killGetEvents();
    }

    /**
     * Unloads the card atlas created in assetsToLoad once the activity is destroyed; the null
     * check covers a destroy before the assets were loaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTextureCardsGlobal != null)
            mTextureCardsGlobal.unload();
    }

    /**
     * Only the "cardGame" key, compared case-insensitively, reloads the card faces; the card back
     * index is read again there as well.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(key != null && key.equalsIgnoreCase("cardGame"))
            changeCardsFront();
    }

    /**
     * Reloads the card faces and back into the existing atlas on the engine's update thread,
     * repeating the file selection and cell layout of assetsToLoad. Regions are replaced in
     * listTTRCards, but tiledRegionCardsGlobal is not rebuilt, so new bitmaps show through the
     * cells that the existing tiles point at. Any exception shows a toast and leaves the previous
     * textures.
     */
    private void changeCardsFront() {
        Toast.makeText(this, getString(R.string.pleasewait), Toast.LENGTH_SHORT).show();
        runOnUpdateThread(new Runnable() {
            public void run() {
                try {
                    AssetManager am = getResources().getAssets();
                    // Cells are placed with x = (position % 9) * tileHeight and y = (position / 9)
                    // * tileWidth, that is nine 212-wide columns and 330-high rows at full scale.
                    // For example, position 20 lands at column 2, row 2, giving x 424 and y 660.
                    int tileWidth = 330 / iGeneralScale;
                    int tileHeight = 212 / iGeneralScale;
                    String cardGameValue = "us";
                    // A value stored under "cardGame" that is not a string raises
                    // ClassCastException. In that case the preference is rewritten to "us" and the
                    // default is used.
                    try {
                        cardGameValue = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("cardGame", "us");
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putString("cardGame", "us").commit();
                    }
                    String country = "US";
                    if (cardGameValue.startsWith("fr"))
                        country = "FR";
                    String colors = "2C";
                    String color = generalScale==1.0f?"2c@2x.png":"2c.png";
                    if (cardGameValue.endsWith("4c")) {
                        color = generalScale==1.0f?"4c@2x.png":"4c.png";
                        colors = "4C";
                    }

                    int position = 0;
                    // The listing path includes "gfx/", while the createFromAsset path does not,
                    // because assetsToLoad already set the factory's asset base path to gfx/ or
                    // gfx/low/.
                    String[] listOfFiles = am.list("gfx/"+country+"/"+colors);
                    if(listOfFiles != null) {
                        for (int i = 0; i < listOfFiles.length; i++) {
                            if (listOfFiles[i].contains(color)) {
                                int index = Utils.getTiledIndexCARD(listOfFiles[i]);
                                TextureRegion ttr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, am, country+"/"+colors+"/" + listOfFiles[i], (position % 9) * tileHeight, (position / 9) * tileWidth);
                                listTTRCards.put(index, ttr);
                                position++;
                            }
                        }
                    }

                    // The back is looked up among top-level files by the name "back-" +
                    // (cardBackIndex + 1) + ".png", so index 0 matches back-1.png. It is stored
                    // under the running position, right after the faces.
                    listOfFiles = am.list("gfx" + (generalScale == 1.0f ? "" : "/low"));
                    if (listOfFiles != null) {
                        for (int i = 0; i < listOfFiles.length; i++) {
                            if (listOfFiles[i].contains("back-" + (getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("cardBackIndex", 0) + 1) + ".png")) {
                                TextureRegion ttr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, am, listOfFiles[i], (position % 9) * tileHeight, (position / 9) * tileWidth);
                                listTTRCards.put(position, ttr);
                                position++;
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

    @Override
    protected void assetsToLoad() {
            // Sets the base folder for every later createFromAsset call. Low-scale devices read
            // gfx/low/, and all relative asset names below depend on it.
            if(generalScale == 1.0f)
                BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
            else
                BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/low/");
            AssetManager am = getAssets();
            mTextureCardsGlobal = new BitmapTextureAtlas(this.getTextureManager(), 2048/iGeneralScale, 2048/iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            // On HD devices, a full-size blank asset is drawn into the whole atlas before the card
            // cells are drawn over it. A failure here is only logged.
            if(Utils.isHD(getApplicationContext())) {
                try {
                    BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, this, "blank-2048-2048.png", 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                int tileWidth = 330 / iGeneralScale;
                int tileHeight = 212 / iGeneralScale;
                String cardGameValue = "us";
                try {
                    cardGameValue = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("cardGame", "us");
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putString("cardGame", "us").commit();
                }
                String country = "US";
                if (cardGameValue.startsWith("fr"))
                    country = "FR";
                String color = generalScale==1.0f?"2c@2x.png":"2c.png";
                String colors = "2C";
                if (cardGameValue.endsWith("4c")) {
                    color = generalScale==1.0f?"4c@2x.png":"4c.png";
                    colors = "4C";
                }

                int position = 0;
                String[] listOfFiles = am.list("gfx/"+country+"/"+colors);
                if(listOfFiles != null) {
                    for (int i = 0; i < listOfFiles.length; i++) {
                        if (listOfFiles[i].contains(color)) {
                            int index = Utils.getTiledIndexCARD(listOfFiles[i]);
                            TextureRegion ttr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, this, country + "/" + colors + "/" + listOfFiles[i], (position % 9) * tileHeight, (position / 9) * tileWidth);
                            listTTRCards.put(index, ttr);
                            position++;
                        }
                    }
                }

                listOfFiles = am.list("gfx" + (generalScale == 1.0f ? "" : "/low"));
                if(listOfFiles != null) {
                    for (int i = 0; i < listOfFiles.length; i++) {
                        if (listOfFiles[i].contains("back-" + (getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("cardBackIndex", 0) + 1) + ".png")) {
                            TextureRegion ttr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureCardsGlobal, this, listOfFiles[i], (position % 9) * tileHeight, (position / 9) * tileWidth);
                            listTTRCards.put(position, ttr);
                            position++;
                        }
                    }
                }

                // Copies the regions in key order, so tile i of the tiled region is the i-th
                // smallest key. Card face indices from Utils.getTiledIndexCARD therefore only
                // select the right tile if they line up with that order.
                List<TextureRegion> list = new ArrayList<>(listTTRCards.size());
                for (int i = 0; i < listTTRCards.size(); i++) {
                    list.add(listTTRCards.valueAt(i));
                }
                tiledRegionCardsGlobal = new TiledTextureRegion(mTextureCardsGlobal, list.toArray(new TextureRegion[list.size()]));

                // The atlas is loaded only after every region has been placed. Any failure in this
                // block turns the "enableHD" preference off and shows two toasts; the card region
                // may then be missing.
                mTextureCardsGlobal.load();
            } catch (Exception e) {
                getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putBoolean("enableHD", false).commit();
                toast("an error occured, please contact the support team");
                toast("error for the cards");
                e.printStackTrace();
            }

            String sourceFolder = "bidscadre";
            // The buildable atlas packs every image of the bids folder with the BlackPawn builder
            // (the 0, 1, 1 arguments are its spacing and padding). build must run before load, or
            // the regions have no coordinates.
            BuildableBitmapTextureAtlas mBidsTexture = new BuildableBitmapTextureAtlas(this.getTextureManager(), 1024/iGeneralScale,2048/iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            try {
                tiledTextureRegionBidsgeneral = BitmapTextureAtlasTextureRegionFactory.createTiledFromAssetDirectory(mBidsTexture, am, sourceFolder);
                mBidsTexture.build(new BlackPawnTextureAtlasBuilder<>(0, 1, 1));
                mBidsTexture.load();
            } catch (Exception e) {
                getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putBoolean("enableHD", false).commit();
                toast("an error occured, please contact the support team");
                toast("error for the bids");
                e.printStackTrace();
            }

            // The blank image is drawn first at the origin and the arrow image is then drawn over
            // the same origin.
            BitmapTextureAtlas mTextureFleche = new BitmapTextureAtlas(this.getTextureManager(), 64/iGeneralScale, 64/iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureFleche, this, "blank-64-64.png", 0, 0);
            mFlecheTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTextureFleche, this, "trait.png", 0, 0);
            mTextureFleche.load();

            BitmapTextureAtlas mArrowTexture = new BitmapTextureAtlas(this.getTextureManager(), 256/iGeneralScale, 256/iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(mArrowTexture, this, "blank-256-256.png", 0, 0);
            mArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mArrowTexture, this, "view_arrow.png", 0, 0);
            mArrowTexture.load();


            // Each font gets its own 256x256 atlas. Each atlas is first drawn with the same blank
            // asset; they are loaded later, together with loadFonts.
            BitmapTextureAtlas mFontTexture1 = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFontTexture1, this, "blank-policies.png", 0, 0);
            BitmapTextureAtlas mFontTexture2 = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFontTexture2, this, "blank-policies.png", 0, 0);
            BitmapTextureAtlas mFontTexture3 = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFontTexture3, this, "blank-policies.png", 0, 0);


            // Font sizes are 50, 30 and 20 at full scale; otherwise each is multiplied by
            // generalScaleDiviser and truncated. For example, with a diviser of 0.5 they would be
            // 25, 15 and 10.
            if(generalScale == 1.0f) {
                textFontBig = new Font(getFontManager(), mFontTexture1, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 50, true, Color.WHITE);
                textFontMedium = new Font(getFontManager(), mFontTexture2, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 30, true, Color.WHITE);
                textFontSmall = new Font(getFontManager(), mFontTexture3, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20, true, Color.WHITE);
            } else {
                textFontBig = new Font(getFontManager(), mFontTexture1, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), ((Float) (50 * generalScaleDiviser)).intValue(), true, Color.WHITE);
                textFontMedium = new Font(getFontManager(), mFontTexture2, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), ((Float) (30 * generalScaleDiviser)).intValue(), true, Color.WHITE);
                textFontSmall = new Font(getFontManager(), mFontTexture3, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), ((Float) (20 * generalScaleDiviser)).intValue(), true, Color.WHITE);
            }

        // The viewer's seat is found by comparing the session's player ID with each seat's player,
        // in the order South, North, East, West. A viewer who is not at the table is treated as
        // South.
        if(CurrentSession.getPlayerInfo().playerID == gameView.table.playerSouth.playerID)
            setMyPosition('S');
        else if(CurrentSession.getPlayerInfo().playerID == gameView.table.playerNorth.playerID)
            setMyPosition('N');
        else if(CurrentSession.getPlayerInfo().playerID == gameView.table.playerEast.playerID)
            setMyPosition('E');
        else if(CurrentSession.getPlayerInfo().playerID == gameView.table.playerWest.playerID)
            setMyPosition('W');
        else {
            setMyPosition('S');
        }
        // When North declared and "invertNS" is on (default true), the viewer is moved to North.
        // Because the rotation always maps myPosition to South, the declarer then sits at the
        // bottom. The Android auction headings are swapped to match, and a dialog tells the user
        // about the inversion.
        if(gameView.game.declarer.charAt(0) == 'N' && getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS", true)){
            setMyPosition('N');
            this.runOnUiThread(new Runnable() {
                // Kept as a field of the Runnable so that the Close listener, created before
                // builder.create(), can still reach the dialog once it exists.
                AlertDialog dialog;
                public void run() {
                    if(!isFinishing()) {
                        ((TextView) Visionneuse.this.findViewById(R.id.game_centerbids_north)).setText(Visionneuse.this.getString(R.string.South));
                        ((TextView) Visionneuse.this.findViewById(R.id.game_centerbids_sud)).setText(Visionneuse.this.getString(R.string.North));
                        ((TextView) Visionneuse.this.findViewById(R.id.game_centerbids_east)).setText(Visionneuse.this.getString(R.string.West));
                        ((TextView) Visionneuse.this.findViewById(R.id.game_centerbids_west)).setText(Visionneuse.this.getString(R.string.East));
                        AlertDialog.Builder builder = new AlertDialog.Builder(Visionneuse.this);
                        LayoutInflater inflater = Visionneuse.this.getLayoutInflater();
                        View v = inflater.inflate(R.layout.game_endbids, null, false);
                        builder.setView(v);
                        builder.setCancelable(true);
                        ((TextView) v.findViewById(R.id.game_endbids_nbTournoi)).setText(Visionneuse.this.getString(R.string.viewerInvertNSMessage));
                        TextView play = (TextView) v.findViewById(R.id.game_endbids_play);
                        play.setText(Visionneuse.this.getString(R.string.Close));
                        play.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog = builder.create();
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.show();
                    }
                }
            });

        }

        // The play list is split on '-' and copied into a 60-slot array. Reading split2[i+1..i+3]
        // past the last real entry then yields null instead of throwing, which the claim and card
        // checks below rely on.
        String playList = gameView.game.playList;
        log(playList);

        String[] split = playList.split("-");
        String[] split2 = new String[60];
        System.arraycopy(split, 0, split2, 0, split.length);

        // One step per four entries. For example, 30 entries give iMax 7, and 52 entries give 13,
        // which the next lines cap to 12 so that iStep stays a valid trick index.
        iMax = split.length/4;
        log("iMax "+iMax);
        //au plus 13 plis (indices 0 à 12)
        if(iMax >= 13)
            iMax = 12;

        // Each group of four entries is one trick. If any of the four contains "!", that entry is
        // copied into the first slot so the whole group is read as a claim; when several match,
        // the last one wins.
        for(int i=0;i<split.length;i+=4) {
            String str = "" + split2[i]+split2[i+1]+split2[i+2]+split2[i+3];
            if(str.contains("!")) {
                if (split2[i] != null && split2[i].contains("!")) {
                    split2[i] = split2[i];
                }
                if (split2[i+1] != null && split2[i+1].contains("!")) {
                    split2[i] = split2[i+1];
                }
                if (split2[i+2] != null && split2[i+2].contains("!")) {
                    split2[i] = split2[i+2];
                }
                if (split2[i+3] != null && split2[i+3].contains("!")) {
                    split2[i] = split2[i+3];
                }
            }
            // A claim entry is "!", then the claimant seat at index 1, then an optional trick
            // count. For example, "!N3" gives North claiming 3 tricks. "!E" has no count, so nb
            // stays -1 and the text names the East/West pair instead.
            if(split2[i].startsWith("!")) {
                //demande de revendication
                Trick t = new Trick(split2[i],null,null,null,null,null);
                listTricks.add(t);
                // South is the default claimant name when the entry holds only "!" and carries no
                // seat character.
                String who = getString(R.string.South);
                if(split2[i].length()>1) {
                    switch (t.winner.charAt(1)) {
                        case 'N':
                            who = getString(R.string.North);
                            break;
                        case 'S':
                            who = getString(R.string.South);
                            break;
                        case 'E':
                            who = getString(R.string.East);
                            break;
                        case 'W':
                            who = getString(R.string.West);
                            break;
                    }
                }
                int nb = -1;
                if(split2[i].length()>2)
                    nb = Integer.parseInt(split2[i].substring(2));
                String request;
                if (nb > 0) {
                    request = getString(R.string.playerhasclaimedtricks2, who, String.valueOf(nb));
                } else {
                    String who2 = "";
                    switch (t.winner.length() > 1 ? t.winner.charAt(1) : ' ') {
                        case 'E':
                        case 'W':
                            who2 = String.format("%s/%s",getString(R.string.East), getString(R.string.West));
                            break;
                        default:
                            who2 = String.format("%s/%s",getString(R.string.North), getString(R.string.South));
                            break;
                    }
                    request = getString(R.string.trickclaimedby)+" "+who2;
                }
                if(generalScale == 1.0f)
                    commentaireSplitted = Utils.splitEqually(request, 25);
                else
                    commentaireSplitted = Utils.splitEqually(request, 19);
                // Only one claim text item exists; a later claim entry replaces the item built for
                // an earlier one. setOrientation and updateDisplay position it and show it.
                commentaireTMI = new TextMenuItem(0, textFontMedium, commentaireSplitted, this.getVertexBufferObjectManager());
                commentaireTMI.setPosition(CAMERA_WIDTH * 0.5f - ((commentaireTMI.getWidthScaled() * 0.5f)), CAMERA_HEIGHT * 0.4f);
                commentaireTMI.setHorizontalAlign(HorizontalAlign.CENTER);

            } else {
                // nbTrick is the trick number of this group. The remainingCards check holds while
                // (nbTrick + 1) * 4 <= 60, so groups up to trick 14 are read; for example, i = 48
                // gives trick 12 and 8 remaining.
                int nbTrick = (i/4);
                int remainingCards = 60 - ((nbTrick+1)*4);
                if(remainingCards>=0) {
                    String north = null, south = null, east = null, west = null;
                    // Each card entry carries its player's seat at index 2, after the
                    // two-character card. The seat is rotated to the table's view before the entry
                    // is stored in the matching slot; shorter or missing entries are skipped.
                    for (int j = 0; j < 4; j++) {
                        if (split2[i + j] != null && split2[i + j].length() > 2) {
                            char origin = switchCurrentPlayerServer2CurrentPlayerTable(split2[i + j].charAt(2));
                            switch (origin) {
                                case 'N':
                                    north = split2[i + j];
                                    break;
                                case 'E':
                                    east = split2[i + j];
                                    break;
                                case 'S':
                                    south = split2[i + j];
                                    break;
                                case 'W':
                                    west = split2[i + j];
                                    break;
                            }
                        }
                    }
                    // The winner stays in server seats, taken from tricksWinner at the trick
                    // number, so pair counts later match the server's declarer. Only the leader is
                    // rotated to table seats, because updateDisplay uses it to pick the hands.
                    if (split2[i] != null && split2[i].length() > 2) {
                        listTricks.add(new Trick("" + gameView.game.tricksWinner.charAt(nbTrick), north, south, east, west, "" + switchCurrentPlayerServer2CurrentPlayerTable(split2[i].charAt(2))));
                    }
                }
            }
        }

        //création des mains de la donne
        handNorth = new HandReplay(mTextureCardsGlobal, 15, 0,CAMERA_WIDTH, CAMERA_HEIGHT, 0,this.getVertexBufferObjectManager(), orientation);
        // The third argument is the hand's seat code: 0 north, 1 east, 2 south, 3 west. The same
        // codes are passed to each AndEngineCard below. All four hands share the card atlas.
        handSouth = new HandReplay(mTextureCardsGlobal, 15, 2,CAMERA_WIDTH, CAMERA_HEIGHT, 0, this.getVertexBufferObjectManager(), orientation);
        handWest = new HandReplay(mTextureCardsGlobal, 15, 3,CAMERA_WIDTH, CAMERA_HEIGHT, 0, this.getVertexBufferObjectManager(), orientation);
        handEast = new HandReplay(mTextureCardsGlobal, 15, 1,CAMERA_WIDTH, CAMERA_HEIGHT, 0, this.getVertexBufferObjectManager(), orientation);
        // The decrypted distribution has one character per card. Position i names the card through
        // Utils.getStringFromPosition, and the character is the server seat holding it, which is
        // rotated before the card is added to the matching hand.
        String distribution = SimpleCrypto.decrypt(gameView.game.distribution, Utils.getPASSWORD_DEAL());
        for(int i=0;i<distribution.length();i++) {
            char From = switchCurrentPlayerServer2CurrentPlayerTable(distribution.charAt(i));
            switch (From) {
                case 'E':
                    AndEngineCard cardEst = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 1, this.getVertexBufferObjectManager());
                    handEast.attachChild(cardEst);
                    break;
                case 'N':
                    AndEngineCard cardNord = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 0, this.getVertexBufferObjectManager());
                    handNorth.attachChild(cardNord);
                    break;
                case 'S':
                    AndEngineCard cardSud = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 2, this.getVertexBufferObjectManager());
                    handSouth.attachChild(cardSud);
                    break;
                case 'W':
                    AndEngineCard cardOuest = new AndEngineCard(Utils.getStringFromPosition(i), tiledRegionCardsGlobal.deepCopy(), true, 3, this.getVertexBufferObjectManager());
                    handWest.attachChild(cardOuest);
                    break;
            }
        }

        // The declarer is rotated to table seats and the hand opposite is sorted with the
        // contract's second character. For example, a declarer shown at East sorts handWest.
        char declarer =  switchCurrentPlayerServer2CurrentPlayerTable(gameView.game.declarer.charAt(0));
        switch (declarer) {
            case 'S':
                handNorth.sortBySuitMort(gameView.game.contract.charAt(1), false);
                break;
            case 'N':
                handSouth.sortBySuitMort(gameView.game.contract.charAt(1), false);
                break;
            case 'E':
                handWest.sortBySuitMort(gameView.game.contract.charAt(1), true);
                break;
            case 'W':
                handEast.sortBySuitMort(gameView.game.contract.charAt(1), false);
                break;
        }

        // Font textures are loaded and registered with the engine only here, after all three fonts
        // exist.
        mFontTexture1.load();
        mFontTexture2.load();
        mFontTexture3.load();
        mEngine.getFontManager().loadFonts(textFontBig, textFontMedium, textFontSmall);

        // A second arrow texture provides the region shared by the pause handle and the right
        // panel sprite.
        BitmapTextureAtlas mFlecheTexture = new BitmapTextureAtlas(this.getTextureManager(), 64/iGeneralScale, 64/iGeneralScale, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFlecheTexture, this, "blank-64-64.png", 0, 0);
        TextureRegion mFlecheTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFlecheTexture, this, "fleche_reverted.png", 0/iGeneralScale, 0/iGeneralScale);
        mFlecheTexture.load();
        // Square reads textFontMedium and tiledTextureRegionBidsgeneral, so it can only be built
        // once both exist. setContract also runs its first layout.
        square = new Square();
        square.setContract(gameView.game.contract, gameView.game.declarer.charAt(0));

        // A contract whose first character is not a digit leaves iContract at 0; the exception is
        // only logged.
        iContract = 0;
        try {
            iContract = Integer.parseInt(gameView.game.contract.substring(0, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On release, while visible, the left arrow closes an open portrait pause panel and the
        // bid overlay, then steps back one trick. updateWithTrickNumber undoes the step if it
        // falls below -1.
        arrowLeft = new SpriteMenuItem(0,mArrowTextureRegion.deepCopy(), this.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp() && isVisible()) {
                    if(sPause!= null && sPause.isOpen() && orientation == Configuration.ORIENTATION_PORTRAIT) {
                        sPause.closePause();
                    }
                    if(reglette != null && reglette.isVisible())
                        reglette.setVisible(false);
                    iStep--;
                    updateWithTrickNumber();
                }
                return true;
            }
        };
        arrowLeft.setFlippedHorizontal(true);
        arrowLeft.setScale(0.5f);
        arrowLeft.setVisible(false);

        // Same as the left arrow but steps forward. updateWithTrickNumber caps iStep at iMax, and
        // hides this arrow on the last step.
        arrowRight = new SpriteMenuItem(0,mArrowTextureRegion.deepCopy(), this.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp() && isVisible()) {
                    if(sPause!= null && sPause.isOpen() && orientation == Configuration.ORIENTATION_PORTRAIT) {
                        sPause.closePause();
                    }
                    if(reglette != null && reglette.isVisible())
                        reglette.setVisible(false);
                    iStep++;
                    updateWithTrickNumber();
                }
                return true;
            }
        };
        arrowRight.setScale(0.5f);
        arrowRight.setVisible(false);
        // Negative z-order keeps the right arrow under the other scene children once sortChildren
        // runs.
        arrowRight.setZIndex(-1);

        // Starts at three quarters of the camera width and is drawn above the hands;
        // RectanglePause.setPosition moves it with the handle.
        rectRightPaysage = new Rectangle(CAMERA_WIDTH * 0.75f, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.getVertexBufferObjectManager());
        rectRightPaysage.setColor(0, 0, 0);
        rectRightPaysage.setZIndex(200);

        // Building the panel wires the Android side panel's buttons and fills the deal summary;
        // the sprite itself is not attached to the scene here.
        rightPanel = new RightPanel(CAMERA_WIDTH, 0, mFlecheTextureRegion1, this.getVertexBufferObjectManager());

        // pauseLimitRight needs the handle's width, so it is computed between construction and the
        // first setPosition, which clamps x to it.
        sPause = new RectanglePause(CAMERA_WIDTH * 0.87f, CAMERA_HEIGHT * 0.7f, mFlecheTextureRegion1, this.getVertexBufferObjectManager());
        pauseLimitRight = CAMERA_WIDTH -sPause.getWidthScaled()-sPause.OFFSET_RECTANGLE_NOIR;
        sPause.setPosition(pauseLimitRight, CAMERA_HEIGHT * 0.7f);

        // The auction exists only when bidList is set. CenterBids creates Android views, so it is
        // built on the UI thread, while displayBids draws the same bids into the scene's pause
        // panel.
        if(gameView.game.bidList != null) {
            String bids = gameView.game.bidList;
            String[] splitted = bids.split("-");
            Collections.addAll(listEncheresJouees, splitted);
            runOnUiThread(new Runnable() {
                public void run() {
                    centerBids = new CenterBids();
                }
            });
            this.sPause.displayBids();

        }
        reglette = new Reglette();

    }



    /**
     * Rotates a server seat so that myPosition becomes South, keeping the clockwise order. For
     * example, with myPosition 'E', E becomes S, N becomes E, S becomes W and W becomes N. An
     * unknown seat or myPosition gives ' '.
     */
    private char switchCurrentPlayerServer2CurrentPlayerTable(char From) {
        char To = ' ';
        switch (getMyPosition()) {
            case 'N':
                switch (From) {
                    case 'E':
                        To = 'W';
                        break;
                    case 'N':
                        To = 'S';
                        break;
                    case 'S':
                        To = 'N';
                        break;
                    case 'W':
                        To = 'E';
                        break;
                }
                break;
            case 'S':
                To = From;
                break;
            case 'E':
                switch (From) {
                    case 'E':
                        To = 'S';
                        break;
                    case 'N':
                        To = 'E';
                        break;
                    case 'S':
                        To = 'W';
                        break;
                    case 'W':
                        To = 'N';
                        break;
                }
                break;
            case 'W':
                switch (From) {
                    case 'E':
                        To = 'N';
                        break;
                    case 'N':
                        To = 'W';
                        break;
                    case 'S':
                        To = 'E';
                        break;
                    case 'W':
                        To = 'S';
                        break;
                }
        }
        return To;
    }

    public char getMyPosition() {
        return myPosition;
    }

    public void setMyPosition(char myPosition) {
        this.myPosition = myPosition;
    }

    @Override
    protected  Scene onAssetsLoaded() {
        if(Utils.LOGD)
            this.mEngine.registerUpdateHandler(new FPSLogger());
        scene = new FunBridgeScene();

        // In landscape the surface width belongs to screenWidthPaysage and the height becomes the
        // portrait width, so both values are known whatever the starting orientation.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenWidthPaysage = this.mSmoothCamera.getSurfaceWidth();
            screenWidth = this.mSmoothCamera.getSurfaceHeight();
        } else {
            screenWidth = this.mSmoothCamera.getSurfaceWidth();
            screenWidthPaysage = this.mSmoothCamera.getSurfaceHeight();
        }

        setOrientation();
        // The felt colour keeps the hue and saturation of RGB 47, 68, 3. Its value comes from the
        // "prefs_tapis_saturation" preference, default 0.25, and the result is converted back to
        // 0–1 floats for the scene background.
        float[] hsv = new float[3];
        Color.RGBToHSV(47, 68, 3, hsv);
        hsv[2] = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getFloat("prefs_tapis_saturation", 0.25f);
        int newColor = Color.HSVToColor(hsv);
        int r = Color.red(newColor);
        int g = Color.green(newColor);
        int b = Color.blue(newColor);
        scene.getBackground().setColor(r/255f, g/255f, b/255f);

        for(Shape s:square.getChildrenToAttach()) {
            this.scene.attachChild(s);
        }

        scene.attachChild(handSouth);
        handSouth.miseEnForme(0);
        scene.registerTouchArea(handSouth);
        scene.attachChild(handNorth);
        scene.registerTouchArea(handNorth);
        scene.attachChild(handEast);
        scene.attachChild(handWest);
        scene.attachChild(rectRightPaysage);
        scene.attachChild(sPause);
        scene.registerTouchArea(sPause);
        scene.setOnSceneTouchListener(this);
        scene.attachChild(arrowLeft);
        scene.registerTouchArea(arrowLeft);
        scene.attachChild(arrowRight);
        scene.registerTouchArea(arrowRight);

        // The claim text exists only when the play list held a claim.
        if(commentaireTMI != null)
            scene.attachChild(commentaireTMI);

        // iStep is still -1 here, so the first display shows the auction with all hands reset.
        updateWithTrickNumber();

        scene.sortChildren();

        return scene;
    }

    /**
     * Lays out the scene for the current orientation. Landscape squeezes the scene horizontally
     * and stretches it vertically (0.7 by 1.4 on 4:3, else 0.625 by 1.6), hides the handle and
     * opens the panel. Portrait restores scale 1 and closes the panel. limitLeftPause is set
     * before openPause or closePause, which clamp to it. updateDisplay runs before and after the
     * hands learn the new orientation.
     */
    public void setOrientation() {
        scene.setScaleCenter(CAMERA_WIDTH*0.5f,CAMERA_HEIGHT*0.5f);
        // The view with id gamecenter_hack is shown only in landscape; its visibility is changed
        // on the UI thread because this method also runs on the engine thread.
        final View hack = findViewById(R.id.gamecenter_hack);
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sPause.setVisible(false);
            if(is43)
                limitLeftPause = CAMERA_HEIGHT*0.58f -sPause.getWidthScaled()-sPause.OFFSET_RECTANGLE_NOIR;
            else
                limitLeftPause = CAMERA_WIDTH *0.75f -sPause.getWidthScaled()-sPause.OFFSET_RECTANGLE_NOIR;

            sPause.openPause();

            if(is43)
                scene.setScaleX(0.7f);
            else
                scene.setScaleX(0.625f);

            if(is43)
                scene.setScaleY(1.4f);
            else
                scene.setScaleY(1.6f);

            if(is43)
                arrowRight.setPosition(CAMERA_WIDTH -20-arrowRight.getWidthScaled() - CAMERA_WIDTH *0.33f,CAMERA_HEIGHT*0.75f);
            else
                arrowRight.setPosition(CAMERA_WIDTH -20-arrowRight.getWidthScaled() - CAMERA_WIDTH *0.30f,CAMERA_HEIGHT*0.7f);

            if(is43)
                arrowLeft.setPosition(-CAMERA_WIDTH *0.25f,CAMERA_HEIGHT *0.75f);
            else
                arrowLeft.setPosition(-CAMERA_WIDTH *0.3f,CAMERA_HEIGHT*0.7f);

            if(commentaireTMI != null)
                commentaireTMI.setPosition(CAMERA_WIDTH*0.2f-(commentaireTMI.getWidthScaled()*0.5f), CAMERA_HEIGHT*0.4f);

            runOnUiThread(new Runnable() {
                public void run() {
                    hack.setVisibility(View.VISIBLE);
                }
            });
        } else {
            sPause.setVisible(true);
            limitLeftPause = CAMERA_WIDTH * 0.5f -sPause.getWidthScaled()-sPause.OFFSET_RECTANGLE_NOIR;
            sPause.closePause();

            scene.setScaleX(1);

            scene.setScaleY(1);

            arrowRight.setPosition(CAMERA_WIDTH * 0.91f -20-arrowRight.getWidthScaled(),CAMERA_HEIGHT*0.75f);

            arrowLeft.setPosition(0,CAMERA_HEIGHT *0.75f);

            if(commentaireTMI != null)
                commentaireTMI.setPosition(CAMERA_WIDTH * 0.5f -(commentaireTMI.getWidthScaled()*0.5f), CAMERA_HEIGHT*0.4f);

            runOnUiThread(new Runnable() {
                public void run() {
                    hack.setVisibility(View.GONE);
                }
            });
        }

        square.setOrientation(orientation);

        updateDisplay();

        handEast.setOrientation(orientation);
        handWest.setOrientation(orientation);
        handNorth.setOrientation(orientation);
        handSouth.setOrientation(orientation);
        updateDisplay();
    }


    /**
     * Compass drawn around the trick. It holds four seat labels, eight yellow lines joining them,
     * the leader arrow, a dealer underline and the two score texts. Every shape is kept in list so
     * getChildrenToAttach can hand them to the scene in one pass.
     */
    private class Square {
        float topX, topY;
        float leftX, leftY;
        float rightX, rightY;
        float bottomX, bottomY;
        /**
         * Gap left between each label and the lines that end at it.
         */
        private final float OFFSET = 10/generalScale;
        RectangularShape top, left, bottom, right;
        Line lineTopLeft, lineTopRight, lineRightTop, lineRightBottom, lineBottomRight, lineBottomLeft, lineLeftBottom, lineLeftTop;
        SmartList<Shape> list = new SmartList<>();
        Text scoreNS, scoreEO;

        Sprite sFleche;
        Line lDealer;

        /**
         * Labels are added first in the order top, left, right, bottom. setContract replaces the
         * declarer's label at its list index, so this order also fixes draw order.
         */
        public Square() {
            top = new Text(0, 0, textFontMedium, getString(R.string.North).toUpperCase(Locale.getDefault()), Visionneuse.this.getVertexBufferObjectManager());
            list.add((Shape)top);
            left = new Text(0, 0, textFontMedium, getString(R.string.West).toUpperCase(Locale.getDefault()), Visionneuse.this.getVertexBufferObjectManager());
            list.add((Shape)left);
            right = new Text(0, 0, textFontMedium, getString(R.string.East).toUpperCase(Locale.getDefault()), Visionneuse.this.getVertexBufferObjectManager());
            list.add((Shape)right);
            bottom = new Text(0, 0, textFontMedium, getString(R.string.South).toUpperCase(Locale.getDefault()), Visionneuse.this.getVertexBufferObjectManager());
            list.add((Shape)bottom);

            lineTopLeft = initialiseLine(lineTopLeft);
            lineTopRight = initialiseLine(lineTopRight);

            lineRightTop = initialiseLine(lineRightTop);
            lineRightBottom = initialiseLine(lineRightBottom);

            lineBottomRight = initialiseLine(lineBottomRight);
            lineBottomLeft = initialiseLine(lineBottomLeft);

            lineLeftBottom = initialiseLine(lineLeftBottom);
            lineLeftTop = initialiseLine(lineLeftTop);

            sFleche = new Sprite(CAMERA_WIDTH*0.5f,CAMERA_HEIGHT*0.5f,mFlecheTextureRegion, Visionneuse.this.getVertexBufferObjectManager());
            sFleche.setVisible(false);
            list.add(sFleche);

            lDealer = new Line(0, 0, 0, 0, 2, Visionneuse.this.getVertexBufferObjectManager());
            lDealer.setRotationCenter(0, 0);
            lDealer.setVisible(false);
            list.add(lDealer);
        }

        public void setVisible(boolean visible) {
            for(Shape s : list) {
                s.setVisible(visible);
            }
        }

        /**
         * Score texts are created on the first call, with room for 10 characters, and coloured by
         * vulnerability: 'A' makes both red, 'N' only NS, 'E' only EW, anything else both green.
         * They are created during setContract's layout, before onAssetsLoaded collects the
         * children, so they are attached with the rest. The declarer's side shows the target; for
         * example, East declaring at level 3 shows "EW:4/9".
         */
        public void updateScore() {
            if(gameView.game.contract != null && gameView.game.contract.length()>=2) {
                if (scoreNS == null || scoreEO == null) {
                    scoreNS = new Text(10,0.7f*CAMERA_HEIGHT, textFontMedium, getString(R.string.NS) + ":" + tricksWinNS, 10, Visionneuse.this.getVertexBufferObjectManager());
                    scoreEO = new Text(10,scoreNS.getY()+scoreNS.getHeight(), textFontMedium, getString(R.string.EW) + ":" + tricksWinEO, 10, Visionneuse.this.getVertexBufferObjectManager());

                    char vuln = gameView.game.vulnerability.charAt(0);
                    switch (vuln) {
                        case 'A':
                            scoreNS.setColor(0.9882353f, 0.3882353f, 0.3882353f);
                            scoreEO.setColor(0.9882353f, 0.3882353f, 0.3882353f);
                            break;
                        case 'N':
                            scoreNS.setColor(0.9882353f, 0.3882353f, 0.3882353f);
                            scoreEO.setColor(0.38039216f, 0.6117647f, 0.21176471f);
                            break;
                        case 'E':
                            scoreNS.setColor(0.38039216f, 0.6117647f, 0.21176471f);
                            scoreEO.setColor(0.9882353f, 0.3882353f, 0.3882353f);
                            break;
                        default:
                            scoreNS.setColor(0.38039216f, 0.6117647f, 0.21176471f);
                            scoreEO.setColor(0.38039216f, 0.6117647f, 0.21176471f);
                            break;
                    }
                    list.add(scoreNS);
                    list.add(scoreEO);
                }

                if(gameView.game.declarer.charAt(0) == 'N' || gameView.game.declarer.charAt(0) == 'S') {
                    scoreNS.setText(getString(R.string.NS) + ":" + tricksWinNS+"/"+(iContract+6));
                    scoreEO.setText(getString(R.string.EW) + ":" + tricksWinEO);
                } else {
                    scoreNS.setText(getString(R.string.NS) + ":" + tricksWinNS);
                    scoreEO.setText(getString(R.string.EW) + ":" + tricksWinEO+"/"+(iContract+6));
                }

                scoreNS.setPosition(leftX,bottomY);
                scoreEO.setPosition(rightX-scoreEO.getWidthScaled(),bottomY);
                log("scoreNS:" + tricksWinNS + " scoreEO:" + tricksWinEO);
            }
        }

        /**
         * The argument is ignored; a new 4/generalScale-wide yellow line is created, added to list
         * and returned for assignment.
         */
        private Line initialiseLine(Line line) {
            line = new Line(0,0,0,0,4/generalScale, Visionneuse.this.getVertexBufferObjectManager());
            line.setColor(Constants.YELLOW);
            list.add(line);
            return line;
        }

        /**
         * When North declared, "invertNS" is on and the tournament category is not 4, the
         * top/bottom and left/right labels are swapped so the names match the inverted table. The
         * declarer's rotated label is then replaced by an AndEngineBid of the contract at the same
         * list index, and the layout is redone.
         */
        public void setContract(String contract, char declarer) {
            if(declarer == 'N' && getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS", true) && gameView.tournament.categoryID != 4L) {
                RectangularShape temp = top;
                top = bottom;
                bottom = temp;
                temp = right;
                right = left;
                left = temp;
            }
            char who = switchCurrentPlayerServer2CurrentPlayerTable(declarer);
            switch (who) {
                case 'N' :
                    top.setVisible(false);
                    int ind = list.indexOf(top);
                    top = new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, Visionneuse.this.getVertexBufferObjectManager(), contract, false, -1, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("alert", true));
                    synchronized (list) {
                        list.set(ind, top);
                    }
                    break;
                case 'S' :
                    bottom.setVisible(false);
                    ind = list.indexOf(bottom);
                    bottom = new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, Visionneuse.this.getVertexBufferObjectManager(), contract, false, -1, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("alert", true));
                    synchronized (list) {
                        list.set(ind, bottom);
                    }
                    break;
                case 'E' :
                    right.setVisible(false);
                    ind = list.indexOf(right);
                    right = new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, Visionneuse.this.getVertexBufferObjectManager(), contract, false, -1, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("alert", true));
                    synchronized (list) {
                        list.set(ind, right);
                    }
                    break;
                case 'W' :
                    left.setVisible(false);
                    ind = list.indexOf(left);
                    left = new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, Visionneuse.this.getVertexBufferObjectManager(), contract, false, -1, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("alert", true));
                    synchronized (list) {
                        list.set(ind, left);
                    }
                    break;
            }
            setOrientation(orientation);
        }


        /**
         * Collects only shapes that have no parent yet, plus any attachment sprites of
         * AndEngineBid shapes, so that calling it again does not attach a shape twice. It locks
         * list, like the replacements in setContract.
         */
        public SmartList<Shape> getChildrenToAttach() {
            SmartList<Shape> fin = new SmartList<>();
            synchronized (list) {
                for (Shape shape : list) {
                    if (shape != null && !shape.hasParent()) {
                        fin.add(shape);
                        if (shape instanceof AndEngineBid) {
                            if (((AndEngineBid) shape).hasAttachment()) {
                                for (TiledSprite s : ((AndEngineBid) shape).getAttachment()) {
                                    fin.add(s);
                                }
                            }
                        }
                    }
                }
            }
            return fin;
        }

        /**
         * Draws a 2-pixel line under the dealer's rotated label, vertical beside the turned side
         * labels. It then colours the dealer line and the text labels from the vulnerability char
         * ('A', 'N', 'E' or 'L'); any other char changes no colours.
         */
        public void setDealer(char dealer) {
            char who = switchCurrentPlayerServer2CurrentPlayerTable(dealer);
            switch (who) {
                case 'N' :
                    lDealer.setPosition(top.getX(), top.getY()+top.getHeightScaled(), top.getX()+top.getWidthScaled(), top.getY() + top.getHeightScaled());
                    lDealer.setVisible(true);
                    break;
                case 'S' :
                    lDealer.setPosition(bottom.getX(), bottom.getY()+bottom.getHeightScaled(), bottom.getX()+bottom.getWidthScaled(), bottom.getY() + bottom.getHeightScaled());
                    lDealer.setVisible(true);
                    break;
                case 'E' :
                    lDealer.setPosition(rightX - (right.getHeightScaled() * 0.5f), rightY - (right.getWidthScaled() * 0.5f), rightX - (right.getHeightScaled() * 0.5f), rightY + (right.getWidthScaled() * 0.5f));
                    lDealer.setVisible(true);
                    break;
                case 'W' :
                    lDealer.setPosition(leftX + (left.getHeightScaled() * 0.5f), leftY - (left.getWidthScaled() * 0.5f), leftX + (left.getHeightScaled() * 0.5f), leftY + (left.getWidthScaled() * 0.5f));
                    lDealer.setVisible(true);
                    break;
            }

            char vuln = gameView.game.vulnerability.charAt(0);
            switch (vuln) {
                case 'A':
                    lDealer.setColor(Constants.VULN_RED);
                    changeTextColor(right, Constants.VULN_RED);
                    changeTextColor(left, Constants.VULN_RED);
                    changeTextColor(top, Constants.VULN_RED);
                    changeTextColor(bottom, Constants.VULN_RED);
                    break;
                case 'N':
                    if(dealer == 'N' || dealer == 'S')
                        lDealer.setColor(Constants.VULN_RED);
                    else
                        lDealer.setColor(Constants.VULN_GREEN);
                    changeTextColor(right, Constants.VULN_GREEN);
                    changeTextColor(left, Constants.VULN_GREEN);
                    changeTextColor(top, Constants.VULN_RED);
                    changeTextColor(bottom, Constants.VULN_RED);
                    break;
                case 'E':
                    if(dealer == 'E' || dealer == 'W')
                        lDealer.setColor(Constants.VULN_RED);
                    else
                        lDealer.setColor(Constants.VULN_GREEN);
                    changeTextColor(right, Constants.VULN_RED);
                    changeTextColor(left, Constants.VULN_RED);
                    changeTextColor(top, Constants.VULN_GREEN);
                    changeTextColor(bottom, Constants.VULN_GREEN);
                    break;
                case 'L':
                    lDealer.setColor(Constants.VULN_GREEN);
                    changeTextColor(right, Constants.VULN_GREEN);
                    changeTextColor(left, Constants.VULN_GREEN);
                    changeTextColor(top, Constants.VULN_GREEN);
                    changeTextColor(bottom, Constants.VULN_GREEN);
                    break;
            }
        }

        /**
         * Only plain Text labels are recoloured; an AndEngineBid that replaced a label keeps its
         * own colours.
         */
        private void changeTextColor(RectangularShape topTMI, org.andengine.util.color.Color color) {
            if(topTMI instanceof Text) {
                topTMI.setColor(color);
            }
        }

        private void applyScaleIfBid(Shape s, float scale) {
            if(s instanceof AndEngineBid) {
                ((AndEngineBid)s).setScale(scale);
                ((AndEngineBid)s).setScaleCenter(0,0);
            }
        }

        /**
         * Anchors sit at 30%, 71% and 50.5% of the camera height. Landscape centres them at 0.2W
         * with sides at -0.1W and 0.5W and bid scale 0.49; portrait uses 0.5W with sides at 0.23W
         * and 0.77W and scale 0.7. Side labels are rotated by ±90° about their origin, so their
         * height offsets x and their width offsets y. setDealer and updateScore run last, because
         * they read the new positions.
         */
        public void setOrientation(int orientation) {
            float scale;
            topY = CAMERA_HEIGHT * 0.30f;
            bottomY = CAMERA_HEIGHT * 0.71f;
            leftY = rightY = CAMERA_HEIGHT * 0.505f;

            if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
                topX = CAMERA_WIDTH * 0.2f;
                bottomX = CAMERA_WIDTH * 0.2f;
                rightX = CAMERA_WIDTH *0.5f;
                leftX = -CAMERA_WIDTH *0.1f;
                scale = 0.49f;
            } else {
                topX = CAMERA_WIDTH * 0.5f;
                bottomX = CAMERA_WIDTH * 0.5f;
                rightX = CAMERA_WIDTH *0.77f;
                leftX = CAMERA_WIDTH *0.23f;
                scale = 0.7f;
            }

            left.setRotationCenter(0,0);
            left.setRotation(-90);

            right.setRotationCenter(0,0);
            right.setRotation(90);

            applyScaleIfBid(top, scale);
            applyScaleIfBid(bottom, scale);
            applyScaleIfBid(left, scale);
            applyScaleIfBid(right, scale);

            top.setPosition(topX, topY);
            bottom.setPosition(bottomX, bottomY);
            right.setPosition(rightX, rightY);
            left.setPosition(leftX, leftY);

            // Centres each label on its anchor after the plain move. For the rotated side labels
            // the half height shifts x and the half width shifts y.
            top.setPosition(top.getX() - top.getWidthScaled()*0.5f, top.getY() - top.getHeightScaled()*0.5f);
            bottom.setPosition(bottom.getX() - bottom.getWidthScaled()*0.5f, bottom.getY() - bottom.getHeightScaled()*0.5f);
            right.setPosition(right.getX() + right.getHeightScaled()*0.5f, right.getY() - right.getWidthScaled()*0.5f);
            left.setPosition(left.getX() - left.getHeightScaled()*0.5f, left.getY() + left.getWidthScaled()*0.5f);


            // The lines fill the gaps between labels, stopping OFFSET short of each label and
            // running 1/generalScale past the corners so the joints close.
            lineTopLeft.setPosition(leftX -1 /generalScale, topY, topX -top.getWidthScaled()*0.5f -OFFSET, topY);
            lineTopRight.setPosition(topX +top.getWidthScaled()*0.5f +OFFSET, topY, rightX +1 /generalScale, topY);
            lineRightTop.setPosition(rightX, topY -1 /generalScale, rightX, rightY -right.getWidthScaled() *0.5f -OFFSET);
            lineRightBottom.setPosition(rightX, rightY +right.getWidthScaled() *0.5f +OFFSET, rightX, bottomY +1 /generalScale);
            lineBottomRight.setPosition(bottomX +bottom.getWidthScaled() *0.5f +OFFSET, bottomY, rightX +1 /generalScale, bottomY);
            lineBottomLeft.setPosition(leftX -1 /generalScale, bottomY, bottomX -bottom.getWidthScaled() *0.5f -OFFSET, bottomY);
            lineLeftBottom.setPosition(leftX, bottomY +1 /generalScale, leftX, leftY +left.getWidthScaled() *0.5f +OFFSET);
            lineLeftTop.setPosition(leftX, leftY -left.getWidthScaled() *0.5f -OFFSET, leftX, topY -1 /generalScale);


            setDealer(gameView.game.dealer.charAt(0));

            updateScore();
        }

    }

    /**
     * Sprite subclass used to control the Android side panel rather than to draw. Its constructor
     * wires the panel's buttons and fills the deal summary on the UI thread; setOrientation and
     * setLeftMargin move the panel.
     */
    private class RightPanel  extends Sprite implements OnClickListener {
        private float leftMargin = 0;
        private TextView pseudo, declarer, tricks, score, resultat;
        private ImageView avatar, contract;
        /**
         * These views are looked up when the object is created, so the panel can only be built
         * after the activity's layout is set, as in assetsToLoad.
         */
        private ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.game_viewFlipper);
        private View rightPanel = findViewById(R.id.game_rightpanel);
        private View button1 =  findViewById(R.id.game_button1);
        private View button2;
        private View quit;
        private View report;

        public RightPanel(float v, float y, ITextureRegion pTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
            super(v, y, pTextureRegion, vertexBufferObjectManager);

            /*
             right panel menu
             */
            button1.setOnClickListener(this);
            button2 =  findViewById(R.id.game_button2);
            button2.setOnClickListener(this);

            quit = findViewById(R.id.game_exit);
            quit.setOnClickListener(this);

            report = findViewById(R.id.report);
            report.setOnClickListener(this);

            pseudo = (TextView) findViewById(R.id.game_rightpanelvisionneuseinfo_pseudo);
            declarer = (TextView) findViewById(R.id.game_rightpanelvisionneuseinfo_declarer);
            tricks = (TextView) findViewById(R.id.game_rightpanelvisionneuseinfo_tricks);
            score = (TextView) findViewById(R.id.game_rightpanelvisionneuseinfo_score);
            resultat = (TextView) findViewById(R.id.game_rightpanelvisionneuseinfo_resultat);
            avatar = (ImageView) findViewById(R.id.game_rightpanelvisionneuseinfo_avatar);
            contract = (ImageView) findViewById(R.id.game_rightpanelvisionneuseinfo_contract);

            // Replay is offered only when Utils.isReplayEnable accepts the tournament category. If
            // cards-only replay is possible, the user chooses through askRestartType; otherwise a
            // full replay starts directly.
            findViewById(R.id.game_rightpanelvisionneuseinfo_replay).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Utils.isReplayEnable(gameView.tournament.categoryID)) {
                        if(Utils.canReplayOnlyCards()) {
                            askRestartType();
                        } else {
                            restartDeal(false);
                        }
                    } else {
                        Utils.popupInfo(Visionneuse.this, getString(R.string.errorReplayUnavailable));
                    }
                }
            });

            // For category 5 the two tab buttons are shown and the chat room with the intent's
            // "playerID" (default -1) is requested; handle receives the reply.
            if(gameView.tournament.categoryID == 5L) {
                runOnUiThread(new Runnable() {
                    public void run() {

                        button1.setVisibility(View.VISIBLE);
                        button2.setVisibility(View.VISIBLE);

                        Bundle bundle = new Bundle();
                        bundle.putString("sessionId", CurrentSession.getSessionID());
                        bundle.putLong("playerID", Visionneuse.this.getIntent().getLongExtra("playerID", -1));
                        new Communicator<GetChatroomWithPlayerResponse>(false, bundle, Visionneuse.this.getHandler(), URL.Url.GETCHATROOMWITHPLAYER, INTERNAL_MESSAGES.GET_CHATROOM_WITH_PLAYER, Visionneuse.this.getApplicationContext(), new TypeReference<FbResponse<GetChatroomWithPlayerResponse>>(){}).start();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                    }
                });
            }
            runOnUiThread(new Runnable() {
                public void run() {
                    findViewById(R.id.game_button3).setVisibility(View.GONE);
                    findViewById(R.id.game_revendiquer).setVisibility(View.GONE);
                    findViewById(R.id.game_rightpanelbidinfo).setVisibility(View.GONE);
                    findViewById(R.id.game_rightpanelvisionneuseinfo).setVisibility(View.VISIBLE);

                    pseudo.setText(gameView.table.playerSouth.pseudo);

                    // The declarer's name falls back to South for any character other than E, N
                    // and W.
                    char declarerPosition = gameView.game.declarer.charAt(0);
                    switch (declarerPosition) {
                        case 'E':
                            declarer.setText(getString(R.string.East));
                            break;
                        case 'N':
                            declarer.setText(getString(R.string.North));
                            break;
                        default:
                            declarer.setText(getString(R.string.South));
                            break;
                        case 'W':
                            declarer.setText(getString(R.string.West));
                            break;
                    }

                    // Counts the tricks won by the declarer's pair in tricksWinner. For example,
                    // declarer W with winners "NEWS" counts E and W, giving 2.
                    int nbTricks = 0;
                    for (int i = 0; i < gameView.game.tricksWinner.length(); i++) {
                        char w = gameView.game.tricksWinner.charAt(i);
                        switch (declarerPosition) {
                            case 'E':
                            case 'W':
                                if (w == 'E' || w == 'W')
                                    nbTricks++;
                                break;
                            case 'N':
                            case 'S':
                                if (w == 'N' || w == 'S')
                                    nbTricks++;
                                break;
                        }
                    }
                    // The "levFrenchDisplay" preference, default true, appends the trick(s) word
                    // to the text written by Utils.formatNbTricks.
                    Utils.formatNbTricks(getApplicationContext(), tricks, nbTricks, gameView.game.contract);
                    if (Visionneuse.this.getSharedPreferences("FunBridgePreferences", MODE_PRIVATE).getBoolean("levFrenchDisplay", true))
                        tricks.setText(tricks.getText() + " " + getString(R.string.trick_s_));


                    // The result is shown only when the intent has "resultType" and the tournament
                    // holds a player result. It is formatted with the tournament's own resultType,
                    // not the extra's value.
                    if (getIntent().hasExtra("resultType") && gameView.tournament.resultPlayer != null) {
                        resultat.setText(Utils.formatResult(gameView.tournament.resultType, gameView.tournament.resultPlayer.result, true, 1));
                    } else {
                        resultat.setVisibility(View.INVISIBLE);
                    }

                    // A non-null "key" extra replaces the score line entirely.
                    if (getIntent().hasExtra("key") && getIntent().getStringExtra("key") != null) {
                        score.setText("" + getIntent().getStringExtra("key"));
                    } else {
                        score.setText(getString(R.string.Score) + getString(R.string.FBdeuxpoints) + gameView.game.score);
                    }

                    CacheAvatar.loadBitmap(getApplicationContext(), gameView.table.playerSouth.playerID, avatar, gameView.table.playerSouth.avatar);
                    CacheBids.loadBitmap(getApplicationContext(), gameView.game.contract, contract);
                }
            });
            setOrientation(orientation);
        }

        /**
         * In landscape the panel starts at 66% of the surface width; in portrait the margin is the
         * full width, which places the panel past the right edge.
         */
        public void setOrientation(int orientation) {

            RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if(orientation == Configuration.ORIENTATION_LANDSCAPE)
                leftMargin = screenWidthPaysage * 0.66f;
            else
                leftMargin = screenWidth;
            llp.setMargins(Float.valueOf(leftMargin).intValue(), 0, 0, 0);

            runOnUiThread(new ApplyMargin(llp));
        }

        /**
         * Converts a camera x coordinate to a pixel margin. coef is the surface width over the
         * camera size, and landscape uses CAMERA_HEIGHT because the camera is portrait-sized. For
         * example, with surface 1920 and camera height 1280, x 800 becomes 1200 px, which the
         * landscape minimum raises to 0.66 × 1920 ≈ 1267.
         */
        public void setLeftMargin(float left) {
            RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            float screenSize;
            int camerasize;
            if(Visionneuse.this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenSize = screenWidthPaysage;
                camerasize = CAMERA_HEIGHT;
            } else {
                screenSize = screenWidth;
                camerasize = CAMERA_WIDTH;
            }
            float coef = screenSize / camerasize;
            left = left * coef;
            if(Visionneuse.this.orientation == Configuration.ORIENTATION_LANDSCAPE && left < screenWidthPaysage*0.66f)
                left = screenWidthPaysage*0.66f;
            leftMargin = left;
            llp.setMargins(Float.valueOf(left).intValue(), 0, 0, 0);
            runOnUiThread(new ApplyMargin(llp));
        }

        /**
         * Applies the layout params on the UI thread and makes the panel visible, since the margin
         * is computed on the engine thread.
         */
        private class ApplyMargin implements Runnable {
            RelativeLayout.LayoutParams llp;

            public ApplyMargin(RelativeLayout.LayoutParams llp) {
                this.llp = llp;
            }

            public void run() {
                rightPanel.setLayoutParams(llp);
                rightPanel.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The two tabs flip the ViewFlipper to child 0 or 1 and swap their highlight colours; quit
         * finishes. Report builds the deal's PBN text and counts the tricks won by the declarer's
         * pair. Tournament category, id and engine default to 0, null and 0 without a tournament.
         * All of this is passed to argineReport.
         */
        @Override
        public void onClick(View view) {
            if(view.getId() == button1.getId()) {
                viewFlipper.setDisplayedChild(0);
                button1.setBackgroundColor(Visionneuse.this.getResources().getColor(R.color.MenuBackgroundSelected));
                button2.setBackgroundColor(Visionneuse.this.getResources().getColor(R.color.Transparent));
            } else if(view.getId() == button2.getId()) {
                viewFlipper.setDisplayedChild(1);
                button2.setBackgroundColor(Visionneuse.this.getResources().getColor(R.color.MenuBackgroundSelected));
                button1.setBackgroundColor(Visionneuse.this.getResources().getColor(R.color.Transparent));
            } else if(view.getId() == quit.getId()) {
                finish();
            } else if(view.getId() == report.getId()) {
                String pbn = Convertion.dealToPBN(gameView.game, true, gameView.table.playerSouth.pseudo);
                Visionneuse.this.log("pbn:" + pbn);
                long categoryID = 0;
                String tourIDstr = null;
                int engine = 0;
                if (gameView.tournament != null) {
                    categoryID = gameView.tournament.categoryID;
                    tourIDstr = gameView.tournament.tourIDstr;
                    engine = gameView.game.engineVersion;
                }
                String contract = gameView.game.contract;
                char declarer = gameView.game.declarer.charAt(0);
                int objectif = 0;

                for (int i =0;i<gameView.game.tricksWinner.length();i++) {
                    char w = gameView.game.tricksWinner.charAt(i);
                    switch (declarer) {
                        case 'N':
                        case 'S':
                            if (w == 'N' || w == 'S')
                                objectif++;
                            break;
                        case 'E':
                        case 'W':
                            if (w == 'E' || w == 'W')
                                objectif++;
                            break;
                    }
                }

                argineReport(gameView.table.playerSouth.playerID, gameView.game.conventionValue, gameView.game.conventionProfil, categoryID, tourIDstr, gameView.game.index, engine, pbn, contract, gameView.game.dealIDstr, objectif, gameView.game.cardsConventionValue, gameView.game.cardsConventionProfil);
            }
        }
    }


    /**
     * Android view of the auction, built on the UI thread. It colours the four seat headings by
     * vulnerability and adds one ImageView per bid into its seat's column. Each bid's view id is
     * 18 plus its list index, which onClick uses to find the bid again.
     */
    private class CenterBids implements OnClickListener {
        View container = Visionneuse.this.findViewById(R.id.game_centerbids);
        public CenterBids() {
            RelativeLayout sudRL = (RelativeLayout) Visionneuse.this.findViewById(R.id.game_s);
            RelativeLayout ouestRL = (RelativeLayout) Visionneuse.this.findViewById(R.id.game_w);
            RelativeLayout nordRL = (RelativeLayout) Visionneuse.this.findViewById(R.id.game_n);
            RelativeLayout estRL = (RelativeLayout) Visionneuse.this.findViewById(R.id.game_e);
            TextView sudTV = (TextView) Visionneuse.this.findViewById(R.id.game_sText);
            TextView ouestTV = (TextView) Visionneuse.this.findViewById(R.id.game_wText);
            TextView nordTV = (TextView) Visionneuse.this.findViewById(R.id.game_nText);
            TextView estTV = (TextView) Visionneuse.this.findViewById(R.id.game_eText);
            int colorRed = Visionneuse.this.getResources().getColor(R.color.FunBridgeRouge);
            int colorGreen = Visionneuse.this.getResources().getColor(R.color.FunBridgeVert);
            char vuln = gameView.game.vulnerability.charAt(0);
            switch (vuln) {
                case 'A':
                    sudTV.setTextColor(colorRed);
                    ouestTV.setTextColor(colorRed);
                    nordTV.setTextColor(colorRed);
                    estTV.setTextColor(colorRed);
                    break;
                case 'N':
                    sudTV.setTextColor(colorRed);
                    ouestTV.setTextColor(colorGreen);
                    nordTV.setTextColor(colorRed);
                    estTV.setTextColor(colorGreen);
                    break;
                case 'E':
                    sudTV.setTextColor(colorGreen);
                    ouestTV.setTextColor(colorRed);
                    nordTV.setTextColor(colorGreen);
                    estTV.setTextColor(colorRed);
                    break;
                default:
                    sudTV.setTextColor(colorGreen);
                    ouestTV.setTextColor(colorGreen);
                    nordTV.setTextColor(colorGreen);
                    estTV.setTextColor(colorGreen);
                    break;
            }

            if(listEncheresJouees != null && listEncheresJouees.size()>0) {
                // Each bid image is a square of the dp50 dimension, converted to pixels.
                Float size = Visionneuse.this.getResources().getDimension(R.dimen.dp50);
                int iSize = size.intValue();

                // une nouvelle ligne après chaque enchère d'Est
                int w=0;

                // The top margin is iSize * w * 0.7, where w counts the East bids placed so far,
                // so rows overlap by 30%. For example, with iSize 150 and w = 2, a bid sits 210 px
                // down.
                int i=0;
                for (String b : listEncheresJouees) {
                    Float margin = iSize * w * 0.7f;
                    int iMargin = margin.intValue();

                    ImageView bidImg = new ImageView(Visionneuse.this.getApplicationContext());
                    bidImg.setMaxHeight(iSize);
                    bidImg.setMaxWidth(iSize);
                    bidImg.setAdjustViewBounds(true);
                    bidImg.setId(18+i);
                    bidImg.setOnClickListener(this);
                    i++;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iSize, iSize);
                    params.topMargin = iMargin;
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    bidImg.setLayoutParams(params);
                    // Bids shorter than three characters get no image and are not added to any
                    // column, but still take up an id.
                    if (b != null && b.length() >= 3) {
                        CacheBids.loadBitmap(getApplicationContext(), b.substring(0, 2), bidImg);
                        char from = b.charAt(2);
                        switch (from) {
                            case 'N':
                                nordRL.addView(bidImg);
                                break;
                            case 'S':
                                sudRL.addView(bidImg);
                                break;
                            case 'E':
                                estRL.addView(bidImg);
                                w++;
                                break;
                            case 'W':
                                ouestRL.addView(bidImg);
                                break;
                        }
                    }
                }
            }
            // The conventions line appears only for a nonzero convention profile. Its tap menu
            // opens the cards conventions at the DETAIL window for item 1, otherwise the bids
            // conventions at SOUSCATEGORIES. Each is passed the deal's profile and value.
            if(gameView.game.conventionProfil != 0) {
                TextView convention = (TextView) Visionneuse.this.findViewById(R.id.game_centerbids_playeretconvention);
                convention.setVisibility(View.VISIBLE);
                String path = ConventionsUtils.getCurrentBidsConventionFullName(Visionneuse.this.getApplicationContext(), gameView.game.conventionProfil);
                convention.setText(gameView.table.playerSouth.pseudo + " - "+path);
                convention.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Visionneuse.this);
                        builder.setTitle(R.string.Conventions)
                                .setItems(new String[]{Visionneuse.this.getString(R.string.bidsConventions), Visionneuse.this.getString(R.string.cardsConventions)}, new DialogInterface.OnClickListener() {
                                   @Override
                                   public void onClick(DialogInterface dialog, int which) {
                                       Bundle args = new Bundle();
                                       if (which == 1) {
                                           ReglagesConventionsCarte fragment = new ReglagesConventionsCarte();
                                           args.putInt("jumpToWindow", ReglagesConventions.ReglagesConventionsArgineWindow.DETAIL.ordinal());
                                           args.putInt("otherConventionInt", gameView.game.cardsConventionProfil);
                                           if (gameView.game.cardsConventionValue != null && gameView.game.cardsConventionValue.length() > 0)
                                               args.putCharArray("otherConventionProfile", gameView.game.cardsConventionValue.toCharArray());
                                           fragment.setArguments(args);
                                           fragment.show(getSupportFragmentManager(), null);
                                       } else {
                                           ReglagesConventionsEncheres fragment2 = new ReglagesConventionsEncheres();
                                           args.putInt("jumpToWindow", ReglagesConventions.ReglagesConventionsArgineWindow.SOUSCATEGORIES.ordinal());
                                           args.putInt("otherConventionInt", gameView.game.conventionProfil);
                                           args.putBoolean("displayTitleBar", true);
                                           if (gameView.game.conventionValue != null && gameView.game.conventionValue.length() > 0)
                                               args.putCharArray("otherConventionProfile", gameView.game.conventionValue.toCharArray());
                                           fragment2.setArguments(args);
                                           fragment2.show(getSupportFragmentManager(), null);
                                       }
                                   }
                                })
                                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                });
            }
            updateBtnShowAllTricks();
        }

        /**
         * Visibility is changed on the UI thread because updateDisplay and openPause call this
         * from the engine thread.
         */
        public void setVisibily(final boolean isVisible) {
            Visionneuse.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isVisible) {
                        container.setVisibility(View.VISIBLE);
                    } else {
                        container.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * Rebuilds the sequence up to the tapped bid from the first two characters of each bid.
         * For example, bids "1CS" and "2DW" with the second tapped give "1C2D" and lastBid "2DW".
         */
        @Override
        public void onClick(View view) {
            int ind = view.getId()-18;
            String lastBid = listEncheresJouees.get(ind);
            String listBid="";
            for(int i=0;i<=ind;i++) {
                listBid += listEncheresJouees.get(i).substring(0,2);
            }
            reglette.getReglette(listBid, lastBid);
        }
    }



    /**
     * Background thread that sends one bid explanation request. The reply arrives in handle as
     * GET_BID_INFORMATION, which caches it under its "bids" entry when present and fills the
     * overlay.
     */
    private class GetBidInformation extends Thread {
        private String sequenceEncheres, bid;
        private boolean isLastNorth;

        public GetBidInformation(String sequenceEncheres, boolean isLastNorth, String bid) {
            super();
            this.sequenceEncheres = sequenceEncheres;
            this.isLastNorth = isLastNorth;
            this.bid = bid;
        }

        public void run() {
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putString("bids", sequenceEncheres);
            bundle.putString("bid", bid);
            bundle.putBoolean("isLastNorth", isLastNorth);
            bundle.putString("dealIDstr", gameView.game.dealIDstr);
            bundle.putLong("playerID", gameView.table.playerSouth.playerID);
            bundle.putString("lang", Locale.getDefault().getLanguage());
            bundle.putLong("tournamentCategory", gameView.tournament.categoryID);
            new Communicator<GetBidInformationResponse>(false, bundle, Visionneuse.this.getHandler(), URL.Url.GETBIDINFORMATION, INTERNAL_MESSAGES.GET_BID_INFORMATION, Visionneuse.this.getApplicationContext(),  new TypeReference<FbResponse<GetBidInformationResponse>>(){
            }).start();
        }
    }

    /**
     * Overlay explaining one bid: suit length ranges, point range with forcing text, a meaning
     * paragraph, and an alert title. getReglette shows it and starts a fetch; handle calls setText
     * when the answer comes.
     */
    private class Reglette {
        private boolean isVisible = false;
        private View global = findViewById(R.id.game_reglette);
        private View wait;
        private View titleLayout = global.findViewById(R.id.reglette_title_layout);
        private TextView title = (TextView) global.findViewById(R.id.reglette_title);
        private TextView trefles = (TextView) global.findViewById(R.id.reglette_trefles);
        private TextView carreaux = (TextView) global.findViewById(R.id.reglette_carreau);
        private TextView coeurs = (TextView) global.findViewById(R.id.reglette_coeur);
        private TextView piques = (TextView) global.findViewById(R.id.reglette_piques);
        private TextView honneursforcing =(TextView) global.findViewById(R.id.reglette_honneursforcing);
        private TextView signification = (TextView) global.findViewById(R.id.reglette_explanations);
        private ImageView enchere;

        public Reglette() {
            signification.setMovementMethod(new ScrollingMovementMethod());
            enchere  = (ImageView) global.findViewById(R.id.reglette_enchere);
            final View cancel = global.findViewById(R.id.reglette_cancel);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancel.setVisibility(View.VISIBLE);
                    cancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setVisible(false);
                        }
                    });
                }
            });
            wait = global.findViewById(R.id.reglette_wait);
        }

        /**
         * Does nothing when "displayBidsAdvices" is off. A cached sequence is posted to the
         * handler as a GET_BID_INFORMATION message, so cached and network answers take the same
         * path through handle. Otherwise the fields are cleared, the wait view is shown and a
         * request is scheduled. In both cases the bid image is loaded and the overlay is shown.
         */
        public void getReglette(final String sequenceEncheres, final String bid) {
            if(getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("displayBidsAdvices", true)) {
                if (mapReglette.containsKey(sequenceEncheres)) {
                    GetBidInformationResponse reglette = new GetBidInformationResponse();
                    reglette = mapReglette.get(sequenceEncheres);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sessionId", CurrentSession.getSessionID());
                    bundle.putSerializable("RSP", reglette);
                    bundle.putString("bid", bid);
                    bundle.putString("bids", sequenceEncheres);
                    Message mess = Message.obtain(Visionneuse.this.getHandler(), INTERNAL_MESSAGES.GET_BID_INFORMATION.ordinal());
                    mess.setData(bundle);
                    getHandler().sendMessage(mess);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            trefles.setText("-");
                            carreaux.setText("-");
                            coeurs.setText("-");
                            piques.setText("-");
                            honneursforcing.setText(" ");
                            signification.setText(" ");
                            wait.setVisibility(View.VISIBLE);
                            DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.darkBlueGrey));
                        }
                    });
                    // The request is sent 100 ms later, and only if the device is in landscape or
                    // the overlay is visible by then; otherwise no request goes out.
                    Timer t = new Timer();
                    t.schedule(new TimerTask() {
                        public void run() {
                            if(orientation == Configuration.ORIENTATION_LANDSCAPE || global.getVisibility() == View.VISIBLE)
                                new GetBidInformation(sequenceEncheres, false, bid).start();
                        }
                    }, 100);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Bid strings longer than two characters carry the bidder's seat, so only
                        // the first two characters select the bid image.
                        String theBid = bid;
                        if(theBid != null && theBid.length()>2)
                            theBid = bid.substring(0,2);
                        CacheBids.loadBitmap(getApplicationContext(), theBid, enchere);
                    }
                });
                setY();
                setVisible(true);
            }
        }

        /**
         * Centres the overlay vertically and aligns it left in its RelativeLayout.
         */
        private void setY() {
            Visionneuse.this.runOnUiThread(new Runnable() {
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) global.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    global.setLayoutParams(layoutParams);
                }
            });
        }

        /**
         * information is split on ';' and needs at least 13 fields. Fields 0–7 are min/max pairs
         * for clubs, diamonds, hearts and spades, and 8–9 are the point range. With fewer fields
         * every box shows "-". For example, "4" and "4" read as exactly four cards. The alert flag
         * switches the title and tint.
         */
        public void setText(final String text, final String sforcing, final boolean isAlert, final String information) {
            runOnUiThread(new Runnable() {
                public void run() {
                    signification.setText(text);
                    String[] splitted = information.split(";");
                    if(splitted!=null && splitted.length>=13) {
                        trefles.setText(getTextForCards(splitted[0],splitted[1]));
                        carreaux.setText(getTextForCards(splitted[2],splitted[3]));
                        coeurs.setText(getTextForCards(splitted[4],splitted[5]));
                        piques.setText(getTextForCards(splitted[6],splitted[7]));
                        String forcing = getTextForPoints(splitted[8],splitted[9],sforcing);
                        signification.scrollTo(0, 0);
                        signification.setText(text);
                        signification.scrollTo(0, 0);
                        honneursforcing.setText(forcing);
                    } else {
                        trefles.setText("-");
                        carreaux.setText("-");
                        coeurs.setText("-");
                        piques.setText("-");
                        honneursforcing.setText("-");
                        signification.setText("-");
                    }
                    wait.setVisibility(View.GONE);
                    if(isAlert) {
                        title.setText(getString(R.string.Alert));
                        DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.alertBidColor));
                    } else {
                        title.setText(getString(R.string.meaning));
                        DrawableCompat.setTint(titleLayout.getBackground(), ContextCompat.getColor(getApplicationContext(), R.color.darkBlueGrey));
                    }

                }
            });
        }

        /**
         * Equal bounds, compared ignoring case, give the exact-points string, otherwise the range
         * string. The forcing text follows on a new line.
         */
        private String getTextForPoints(String minPoints, String maxPoints, String forcing) {
            return ((minPoints.equalsIgnoreCase(maxPoints))?getString(R.string.Exactementxpoints, maxPoints):getString(R.string.Entrexetypoint_s_, minPoints, maxPoints))+"\n"+forcing;
        }

        private String getTextForCards(String min, String max) {
            return (min.equalsIgnoreCase(max)?getString(R.string.Exactementxcarte_s_, min):getString(R.string.Entrexetycarte_s_, min, max));
        }

        /**
         * The flag changes at once, but the view only changes when the UI thread runs, so
         * isVisible can be true a moment before the overlay appears.
         */
        public void setVisible(final boolean isVisible) {
            this.isVisible = isVisible;
            Visionneuse.this.runOnUiThread(new Runnable() {
                public void run() {
                    if(isVisible)
                        global.setVisibility(View.VISIBLE);
                    else
                        global.setVisibility(View.GONE);
                }
            });
        }


        public boolean isVisible() {
            return isVisible;
        }
    }

    /**
     * Handle sprite that slides a white auction panel (rectPause) beside it. Its x is clamped
     * between limitLeftPause (open) and pauseLimitRight (closed) and mapped to a rotation from
     * 180° to 0°. Moving it also moves the black landscape cover and the Android right panel.
     */
    private class RectanglePause extends Sprite {
        private float OFFSET_RECTANGLE_NOIR = 10/generalScale;
        /**
         * Horizontal centres of the four auction columns and the y where the bid images start, all
         * fixed once the column headers are placed.
         */
        private final float centerN, centerS, centerE, centerW, bidTop;
        private Rectangle rN,rS,rE,rW,rectPause;
        private Rectangle innerRectangle;
        private TextMenuItem nText, eText, sText, wText;
        private boolean isOpened = false;
        private float rectPauseX = 0, rectPauseY=0;

        public RectanglePause(float pX, float pY, final ITextureRegion textureRegion, final VertexBufferObjectManager pVBO) {
            super(pX, pY, textureRegion, pVBO);
            setRotationCenter(getWidthScaled() * 0.5f, getHeightScaled() * 0.5f);

            // Translucent backing 10/generalScale larger than the handle on each side, drawn just
            // under the handle (z 199 versus 200).
            this.innerRectangle = new Rectangle(getX()-10/generalScale, getY()-10/generalScale, getWidthScaled()+20/generalScale,getHeightScaled()+20/generalScale,getVertexBufferObjectManager());
            this.innerRectangle.setColor(0.0f,0.0f,0.0f,0.5f);
            innerRectangle.setZIndex(199);

            // Full-camera white panel that reports every touch on it as handled.
            rectPause = new Rectangle(rectPauseX, rectPauseY, CAMERA_WIDTH, CAMERA_HEIGHT, Visionneuse.this.getVertexBufferObjectManager()) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    return true;
                }
            };
            rectPause.setColor(1,1,1);
            rectPause.setZIndex(200);


            Text identifiant = null;
            // A non-empty "data" extra is shown as a small black line at the top of the panel, and
            // the column headers then go 5 units below it instead of at 20/generalScale.
            if (Visionneuse.this.getIntent().hasExtra("data") && Visionneuse.this.getIntent().getStringExtra("data") != null && Visionneuse.this.getIntent().getStringExtra("data").length()>0) {
                identifiant = new Text(0,0, textFontSmall, Visionneuse.this.getIntent().getStringExtra("data"), Visionneuse.this.getVertexBufferObjectManager());
                identifiant.setPosition(CAMERA_WIDTH * 0.22f - identifiant.getWidthScaled() * 0.5f, 10/generalScale);
                identifiant.setColor(0, 0, 0);
            }
            if(identifiant != null)
                rectPause.attachChild(identifiant);

            sText = new TextMenuItem(0,textFontMedium, Visionneuse.this.getString(R.string.S),Visionneuse.this.getVertexBufferObjectManager());
            float y;
            if(identifiant != null)
                y = identifiant.getY()+identifiant.getHeight()+5;
            else
                y = 20/generalScale;
            // Headers sit at 7%, 19%, 31% and 43% of the camera width, in the order S, W, N, E, so
            // the auction columns start with South.
            sText.setPosition(CAMERA_WIDTH * 0.07f - sText.getWidthScaled() * 0.5f, y);

            wText = new TextMenuItem(0,textFontMedium, Visionneuse.this.getString(R.string.W),Visionneuse.this.getVertexBufferObjectManager());
            wText.setPosition(CAMERA_WIDTH * 0.19f - wText.getWidthScaled() * 0.5f, y);

            nText = new TextMenuItem(0,textFontMedium, Visionneuse.this.getString(R.string.N),Visionneuse.this.getVertexBufferObjectManager());
            nText.setPosition(CAMERA_WIDTH * 0.31f - nText.getWidthScaled() * 0.5f, y);

            eText = new TextMenuItem(0,textFontMedium, Visionneuse.this.getString(R.string.E),Visionneuse.this.getVertexBufferObjectManager());
            eText.setPosition(CAMERA_WIDTH * 0.43f - eText.getWidthScaled() * 0.5f, y);


            org.andengine.util.color.Color colorNS, colorEW;
            char vuln = gameView.game.vulnerability.charAt(0);
            switch (vuln) {
                case 'A':
                    colorNS = Constants.VULN_RED;
                    colorEW = Constants.VULN_RED;
                    break;
                case 'N':
                    colorNS = Constants.VULN_RED;
                    colorEW = Constants.VULN_GREEN;
                    break;
                case 'E':
                    colorNS = Constants.VULN_GREEN;
                    colorEW = Constants.VULN_RED;
                    break;
                default:
                    colorNS = Constants.VULN_GREEN;
                    colorEW = Constants.VULN_GREEN;
                    break;
            }

            sText.setColor(colorNS);
            nText.setColor(colorNS);
            eText.setColor(colorEW);
            wText.setColor(colorEW);

            rectPause.attachChild(sText);
            rectPause.attachChild(wText);
            rectPause.attachChild(nText);
            rectPause.attachChild(eText);

            // bidTop and the column centres are read from the placed headers, so they must follow
            // the setPosition calls above.
            bidTop = nText.getY()+nText.getHeight();
            centerN = nText.getX()+(nText.getWidthScaled()*0.5f);
            centerS = sText.getX()+(sText.getWidthScaled()*0.5f);
            centerW = wText.getX()+(wText.getWidthScaled()*0.5f);
            centerE = eText.getX()+(eText.getWidthScaled()*0.5f);

            // Each column gets a translucent background 0.1W wide and centred on it, starting 0.2H
            // tall; displayBids resizes the heights to fit the rows.
            rS = new Rectangle(centerS- (CAMERA_WIDTH*0.05f),bidTop,CAMERA_WIDTH*0.1f,CAMERA_HEIGHT*0.2f, Visionneuse.this.getVertexBufferObjectManager());
            rS.setColor(0.0f,0.0f,0.0f, 0.5f);
            rectPause.attachChild(rS);
            rW = new Rectangle(centerW- (CAMERA_WIDTH*0.05f),bidTop,CAMERA_WIDTH*0.1f,CAMERA_HEIGHT*0.2f, Visionneuse.this.getVertexBufferObjectManager());
            rW.setColor(0.0f,0.0f,0.0f, 0.5f);
            rectPause.attachChild(rW);
            rN = new Rectangle(centerN- (CAMERA_WIDTH*0.05f),bidTop,CAMERA_WIDTH*0.1f,CAMERA_HEIGHT*0.2f, Visionneuse.this.getVertexBufferObjectManager());
            rN.setColor(0.0f,0.0f,0.0f, 0.5f);
            rectPause.attachChild(rN);
            rE = new Rectangle(centerE- (CAMERA_WIDTH*0.05f),bidTop,CAMERA_WIDTH*0.1f,CAMERA_HEIGHT*0.2f, Visionneuse.this.getVertexBufferObjectManager());
            rE.setColor(0.0f,0.0f,0.0f, 0.5f);
            rectPause.attachChild(rE);

        }

        /**
         * Draws each non-empty bid at half scale in its seat's column. The row index i grows after
         * every East bid, and rows are 0.7 of a bid height apart. All four backgrounds become (i ×
         * 0.7 + 1) bid heights tall; for example, after the second East bid, 2.4 heights. A seat
         * char other than N, S, E or W leaves the bid at the origin.
         */
        public void displayBids() {
            int i=0;
            for (String b : listEncheresJouees) {
                if (!b.isEmpty()) {
                    AndEngineBid bid = new AndEngineBid(0, 0, tiledTextureRegionBidsgeneral, Visionneuse.this.getVertexBufferObjectManager(), b, false, 0, getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("alert", true));
                    bid.setScale(0.5f);
                    bid.setScaleCenter(0,0);
                    char who = b.charAt(2);
                    switch (who) {
                        case 'N' :
                            bid.setPosition(centerN - (bid.getWidthScaled() * 0.5f), (bidTop + (i * bid.getHeightScaled() * 0.7f)));
                            break;
                        case 'S' :
                            bid.setPosition(centerS - (bid.getWidthScaled() * 0.5f), (bidTop + (i * bid.getHeightScaled() * 0.7f)));
                            break;
                        case 'E' :
                            bid.setPosition(centerE - (bid.getWidthScaled() * 0.5f), (bidTop + (i * bid.getHeightScaled() * 0.7f)));
                            i++;
                            rN.setHeight(bid.getHeightScaled() * (i * 0.7f + 1));
                            rE.setHeight(bid.getHeightScaled() * (i * 0.7f + 1));
                            rW.setHeight(bid.getHeightScaled() * (i * 0.7f + 1));
                            rS.setHeight(bid.getHeightScaled() * (i * 0.7f + 1));
                            break;
                        case 'W' :
                            bid.setPosition(centerW - (bid.getWidthScaled() * 0.5f), (bidTop + (i * bid.getHeightScaled() * 0.7f)));
                            break;
                    }

                    rectPause.attachChild(bid);
                    if (bid.hasAttachment()) {
                        for (TiledSprite s : bid.getAttachment()) {
                            rectPause.attachChild(s);
                        }
                    }
                }
            }
        }

        /**
         * When the handle is attached, its backing and the white panel are attached to the scene
         * too, and the panel becomes a touch area; sortChildren applies the z-orders.
         */
        @Override
        public void onAttached() {
            super.onAttached();

            setZIndex(200);
            Visionneuse.this.scene.attachChild(innerRectangle);
            Visionneuse.this.scene.attachChild(rectPause);
            Visionneuse.this.scene.registerTouchArea(rectPause);
            Visionneuse.this.scene.sortChildren();
        }

        /**
         * Hides or shows the translucent backing with the handle; the white panel keeps its own
         * visibility.
         */
        @Override
        public void setVisible(boolean pVisible) {
            super.setVisible(pVisible);

            if(innerRectangle != null)
                innerRectangle.setVisible(pVisible);
        }

        /**
         * x is clamped and turned into a rotation with a = -180/(right - left) and b = 180 - left
         * × a. For example, with left 300 and right 600, x 300 gives 180°, 450 gives 90° and 600
         * gives 0°. y is ignored in favour of the handle's current y. The cover, right panel and
         * white panel follow the handle's right edge, and in landscape the panel drops to 0.18W
         * (4:3) or 0.3W.
         */
        @Override
        public void setPosition(float x, float y) {
            if(x>pauseLimitRight) {
                x = pauseLimitRight;
            } else if(x<limitLeftPause) {
                x = limitLeftPause;
            }
            float a=(-180f/(pauseLimitRight -limitLeftPause));
            float b=180f-(limitLeftPause*a);
            setRotation((a*x)+b);
            if(innerRectangle != null)
                innerRectangle.setPosition(x-10/generalScale,this.innerRectangle.getY());
            super.setPosition(x, sPause.getY());
            if(rectRightPaysage != null) {
                rectRightPaysage.setPosition(this.getWidthScaled()+x+OFFSET_RECTANGLE_NOIR, 0);
            }
            if(rightPanel != null) {
                rightPanel.setLeftMargin(this.getWidthScaled()+x+OFFSET_RECTANGLE_NOIR);
            }
            if(rectPause != null) {
                float y1=0;
                if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if(is43)
                        y1 = 0.18f*CAMERA_WIDTH;
                    else
                        y1 = 0.3f*CAMERA_WIDTH;
                }
                rectPause.setPosition(x+ this.getWidthScaled()+OFFSET_RECTANGLE_NOIR, y1);
            }
        }

        /**
         * Opening hides the Android auction and the bid overlay so they do not show over the
         * panel.
         */
        private void openPause() {
            setPosition(limitLeftPause,0);
            isOpened = true;
            if(centerBids != null)
                centerBids.setVisibily(false);
            if(reglette != null)
                reglette.setVisible(false);
        }

        /**
         * Closing calls updateDisplay, which brings the Android auction back when iStep is -1.
         */
        private void closePause() {
            setPosition(pauseLimitRight,0);
            isOpened = false;
            updateDisplay();
        }

        public boolean isOpen() {
            return isOpened;
        }

        /**
         * A hidden handle (landscape) ignores touches. Otherwise each release toggles the panel,
         * and every event on the handle is reported as handled.
         */
        @Override
        public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            if(!isVisible())
                return false;
            if(pAreaTouchEvent.isActionUp()) {
                if(!isOpen()) {
                    openPause();
                } else {
                    closePause();
                }
            }
            return true;
        }
    }


    @Override
    public void handle(android.os.Message msg) {
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case REPLAY:
                ReplayResponse replayResponse = (ReplayResponse)msg.getData().getSerializable("RSP");
                if(replayResponse != null) {
                    Intent intent = new Intent(getApplicationContext(), GameActivity.class);
                    intent.putExtra("isReplay", true);
                    intent.putExtra("isFromResults", true);
                    intent.putExtra("tableTournament", replayResponse.tableTournament);
                    this.startActivityForResult(intent, 42);
                }
                break;
            case GET_BID_INFORMATION:
                GetBidInformationResponse getBidInformationResponse = (GetBidInformationResponse)msg.getData().getSerializable("RSP");
                if (getBidInformationResponse != null && getBidInformationResponse.text != null) {
                    if(msg.getData().containsKey("bids"))
                        mapReglette.put(msg.getData().getString("bids"),getBidInformationResponse);
                    reglette.setText(getBidInformationResponse.text, getBidInformationResponse.forcing, getBidInformationResponse.alert, getBidInformationResponse.information);
                }
                break;
            case IS_SESSION_VALID:
                IsSessionValidResponse isSessionValidResponse = (IsSessionValidResponse)msg.getData().getSerializable("RSP");
                if(isSessionValidResponse == null || !isSessionValidResponse.result) {
                    errorAndTryToReconnect(null);
                } else {
                    scheduleGetEvents(CurrentSession.getContextInfo().frequencyEventSlow * 1000.0);
                }
                break;
            case GET_CHATROOM_WITH_PLAYER:
                GetChatroomWithPlayerResponse getChatroomWithPlayerResponse = (GetChatroomWithPlayerResponse) msg.getData().getSerializable("RSP");
                if(getChatroomWithPlayerResponse != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ChatRoomConversationFragment tchat = new ChatRoomConversationFragment();
                    Bundle data = new Bundle();
                    if(getChatroomWithPlayerResponse.getChatroom() == null) {
                        data.putString("sessionId", CurrentSession.getSessionID());
                        data.putLong("playerID", getIntent().getLongExtra("playerID", -1));
                        Communicator<GetPlayerResponse> communicatorGetPlayer = new Communicator<>(false, data, this.getHandler(), URL.Url.GETPLAYER, INTERNAL_MESSAGES.GET_PLAYER_FOR_CHATROOM, getApplicationContext(), new TypeReference<FbResponse<GetPlayerResponse>>() {});
                        communicatorGetPlayer.start();
                    } else {
                        data.putSerializable("chatroom", getChatroomWithPlayerResponse.getChatroom());
                        data.putBoolean("hideOption", true);
                        tchat.setArguments(data);
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        try {
                            fragmentTransaction.add(R.id.game_panel1, tchat).commit();
                        } catch (Exception e) {
                            Log.e(getClass().getName(), e.getMessage());
                        }
                    }
                }
                break;
            case GET_PLAYER_FOR_CHATROOM:
                GetPlayerResponse getPlayerResponse = (GetPlayerResponse) msg.getData().getSerializable("RSP");
                if(getPlayerResponse != null && getPlayerResponse.player != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    ChatRoomConversationFragment tchat = new ChatRoomConversationFragment();
                    Bundle data = new Bundle();
                    data.putSerializable("player", new TempPlayer(getPlayerResponse.player));
                    data.putSerializable("chatroom", null);
                    data.putBoolean("hideOption", true);
                    tchat.setArguments(data);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    try {
                        fragmentTransaction.add(R.id.game_panel1, tchat).commit();
                    } catch (Exception e) {
                        Log.e(getClass().getName(), e.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * Replaces the polling timer only when one already exists: the old one is cancelled and
     * purged, and a daemon timer named by the log tag runs TaskGetEvents at once and then every
     * interval ms. For example, frequencyEventSlow 30 gives 30000 ms.
     */
    private void scheduleGetEvents(double interval) {
        if(this.getEvents != null) {
            this.getEvents.cancel();
            this.getEvents.purge();
            this.getEvents = new Timer(this.getLOG_TAG(), true);
            this.getEvents.scheduleAtFixedRate(new FunBridgeActivity.TaskGetEvents(), 0, Double.valueOf(interval).longValue());
        }
    }

    /**
     * Layout inflated for this activity; the views looked up by RightPanel, CenterBids and
     * Reglette come from it.
     */
    protected int getLayoutID() {
        return R.layout.game;
    }

    protected int getRenderSurfaceViewID() {
        return R.id.xml_rendersurfaceview;
    }
    @Override
    public void switchContent(SCREEN screen, Bundle args, int flag) {

    }

    /**
     * Called after each arrow step. An iStep below -1 or above iMax is reset and the method
     * returns without redrawing. Otherwise it sets both arrows' visibility and stops early when no
     * Trick exists at iStep. Step -1 shows the auction. Any other step recounts the pair scores
     * and redraws.
     */
    private void updateWithTrickNumber() {
        if(iStep<(-1)) {
            iStep=-1;
            return;
        }
        if(iStep>iMax) {
            iStep= iMax;
            return;
        }
        if(iStep<0)
            arrowLeft.setVisible(false);
        else
            arrowLeft.setVisible(true);
        if(iStep>=iMax)
            arrowRight.setVisible(false);
        else
            arrowRight.setVisible(true);

        log("iStep:"+iStep);
        // Steps past the last parsed trick keep the arrows updated but leave the scores and cards
        // as they were.
        if(iStep>=listTricks.size())
            return;

        if(iStep == -1) {
            if(centerBids != null)
                centerBids.setVisibily(true);
            square.setVisible(false);
            handNorth.reset();
            handSouth.reset();
            handEast.reset();
            handWest.reset();
            square.sFleche.setVisible(false);
            if(commentaireTMI != null)
                commentaireTMI.setVisible(false);
            return;
        } else {
            if(centerBids != null)
                centerBids.setVisibily(false);
            square.setVisible(true);
        }


        Trick trick = listTricks.get(iStep);
        log("trick : " + trick.winner + " " + trick.north + " " + trick.south + " " + trick.west + " " + trick.east + " " + trick.firstToPlay);
        // A claim with a count adds it to the claimant's pair and gives the other pair the rest of
        // 13. For example, NS 5 and EW 4 with "!N3" give NS 8 and EW 4 + (13 - 8 - 4) = 5. Without
        // a count, the claimant's pair gains 13 - listTricks.size() + 1; for example, 10 tricks
        // then a claim add 3.
        if(trick.winner.startsWith("!")) {
            if(trick.winner.length()> 2) {
                int nb = Integer.valueOf(trick.winner.substring(2));
                char whoClaimed = trick.winner.charAt(1);
                switch (whoClaimed) {
                    case 'N':
                    case 'S':
                        tricksWinNS += nb;
                        tricksWinEO += (13-tricksWinNS-tricksWinEO);
                        break;
                    case 'E':
                    case 'W':
                        tricksWinEO += nb;
                        tricksWinNS += (13-tricksWinNS-tricksWinEO);
                        break;
                }
            } else {
                char whoClaimed = trick.winner.charAt(1);

                switch (whoClaimed) {
                    case 'N':
                    case 'S':
                        tricksWinNS += (13-listTricks.size()+1);
                        break;
                    case 'E':
                    case 'W':
                        tricksWinEO += (13-listTricks.size()+1);
                        break;
                }
            }
            updateScore();
        } else {
            // A normal trick recounts from zero over tricks 0..iStep by the first character of
            // each winner. Stepping backward or forward therefore always gives the counts for
            // exactly those tricks.
            tricksWinNS = 0;
            tricksWinEO = 0;
            for(int i=0;i<=iStep && i<listTricks.size();i++) {
                char w = listTricks.get(i).winner.charAt(0);
                switch (w) {
                    case 'E':
                    case 'W':
                        tricksWinEO++;
                        break;
                    case 'N':
                    case 'S':
                        tricksWinNS++;
                        break;
                }
            }
            updateScore();
        }

        updateDisplay();
    }


    /**
     * Redraws the current step without touching the scores. -1 shows the auction, resets all hands
     * and hides the arrow and claim text. A claim hides the centre cards and shows its text. A
     * trick turns the leader arrow toward the leader and moves each hand's card to the centre in
     * play order.
     */
    private void updateDisplay() {
        if(iStep == -1) {
            if(centerBids != null)
                centerBids.setVisibily(true);
            square.setVisible(false);
            handNorth.reset();
            handSouth.reset();
            handEast.reset();
            handWest.reset();
            square.sFleche.setVisible(false);
            if(commentaireTMI != null)
                commentaireTMI.setVisible(false);
            return;
        } else {
            if(centerBids != null)
                centerBids.setVisibily(false);
            square.setVisible(true);
        }

        if(iStep>=listTricks.size())
            return;

        Trick trick = listTricks.get(iStep);
        ParallelEntityModifier m = null;
        if(trick.winner.startsWith("!")) {
            //demande de revendication
            handNorth.hideCenter();
            handSouth.hideCenter();
            handEast.hideCenter();
            handWest.hideCenter();
            square.sFleche.setVisible(false);
            if(commentaireTMI != null)
                commentaireTMI.setVisible(true);
        } else {
            square.sFleche.setVisible(true);
            if(commentaireTMI != null)
                commentaireTMI.setVisible(false);
            // The arrow moves next to the leader and turns to 270° for East, 180° for North, 0°
            // for South and 90° for West. The duration comes from Utils.getMoveDurationF with 0.4
            // and the preferences.
            switch (trick.firstToPlay.charAt(0)) {
                case 'E':
                    m = new ParallelEntityModifier(new MoveModifier(Utils.getMoveDurationF(0.4f,getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)), square.sFleche.getX(), square.rightX-(100/generalScale), square.sFleche.getY(), square.rightY+(100/generalScale)), new RotationModifier(Utils.getMoveDurationF(0.4f,getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)), square.sFleche.getRotation(), 270));
                    break;
                case 'N':
                    m = new ParallelEntityModifier(new MoveModifier(Utils.getMoveDurationF(0.4f,getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)), square.sFleche.getX(), square.topX+(100/generalScale), square.sFleche.getY(), square.topY+(50/generalScale)),new RotationModifier(Utils.getMoveDurationF(0.4f,getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)), square.sFleche.getRotation(), 180));
                    break;
                case 'S':
                    m = new ParallelEntityModifier(new MoveModifier(Utils.getMoveDurationF(0.4f,getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)), square.sFleche.getX(), square.bottomX-(150/generalScale), square.sFleche.getY(), square.bottomY-(100/generalScale)),new RotationModifier(Utils.getMoveDurationF(0.4f,getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)), square.sFleche.getRotation(), 0));
                    break;
                case 'W':
                    m = new ParallelEntityModifier(new MoveModifier(Utils.getMoveDurationF(0.4f,getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)), square.sFleche.getX(), square.leftX+(50/generalScale), square.sFleche.getY(), square.leftY-(150/generalScale)),new RotationModifier(Utils.getMoveDurationF(0.4f,getSharedPreferences("FunBridgePreferences", MODE_PRIVATE)), square.sFleche.getRotation(), 90));
                    break;
            }

            // Cards go in clockwise order from the leader (N, E, S, W) with offsets 0, 0.2, 0.4
            // and 0.6. Z-order 10 to 13 keeps later cards on top, and sortChildren applies it
            // before the arrow animation starts.
            switch (trick.firstToPlay.charAt(0)) {
                case 'E':
                    handEast.moveToCenter(trick.east, first);
                    handEast.setZIndex(10);
                    handSouth.moveToCenter(trick.south, second);
                    handSouth.setZIndex(11);
                    handWest.moveToCenter(trick.west, third);
                    handWest.setZIndex(12);
                    handNorth.moveToCenter(trick.north, forth);
                    handNorth.setZIndex(13);
                    break;
                case 'N':
                    handNorth.moveToCenter(trick.north, first);
                    handNorth.setZIndex(10);
                    handEast.moveToCenter(trick.east, second);
                    handEast.setZIndex(11);
                    handSouth.moveToCenter(trick.south, third);
                    handSouth.setZIndex(12);
                    handWest.moveToCenter(trick.west, forth);
                    handWest.setZIndex(13);
                    break;
                case 'S':
                    handSouth.moveToCenter(trick.south, first);
                    handSouth.setZIndex(10);
                    handWest.moveToCenter(trick.west, second);
                    handWest.setZIndex(11);
                    handNorth.moveToCenter(trick.north, third);
                    handNorth.setZIndex(12);
                    handEast.moveToCenter(trick.east, forth);
                    handEast.setZIndex(13);
                    break;
                case 'W':
                    handWest.moveToCenter(trick.west, first);
                    handWest.setZIndex(10);
                    handNorth.moveToCenter(trick.north, second);
                    handNorth.setZIndex(11);
                    handEast.moveToCenter(trick.east, third);
                    handEast.setZIndex(12);
                    handSouth.moveToCenter(trick.south, forth);
                    handSouth.setZIndex(13);
                    break;
            }
            scene.sortChildren();
            square.sFleche.registerEntityModifier(m);
        }
    }

    /**
     * Refreshes the score texts with the current counts, putting the target on the declarer's pair
     * as in Square.updateScore. It expects the score texts created by that method. Only the EW
     * text is moved, to stay right-aligned after its width changes.
     */
    public void updateScore() {
            if(gameView.game.declarer.charAt(0) == 'N' || gameView.game.declarer.charAt(0) == 'S') {
                square.scoreNS.setText(getString(R.string.NS) + ":" + tricksWinNS+"/"+(iContract+6));
                square.scoreEO.setText(getString(R.string.EW) + ":" + tricksWinEO);
            } else {
                square.scoreNS.setText(getString(R.string.NS) + ":" + tricksWinNS);
                square.scoreEO.setText(getString(R.string.EW) + ":" + tricksWinEO+"/"+(iContract+6));
            }

        square.scoreEO.setPosition(square.rightX - square.scoreEO.getWidthScaled(), square.scoreEO.getY());
    }

    /**
     * The full trick list button is shown only when Utils.canShowTrickList allows it; the dialog
     * receives listTricks as it is when tapped.
     */
    private void updateBtnShowAllTricks() {
        final View btn = findViewById(R.id.game_btn_show_all_tricks);
        if (Utils.canShowTrickList()) {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTrickListFragment(listTricks);
                }
            });
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * Passes a copy of the tricks and the viewer's seat, boxed as a Character, to the trick list
     * dialog.
     */
    private void openTrickListFragment(List<Trick> listTricks) {
        TricksListDialogFragment dialog = new TricksListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("trickList", new ArrayList<>(listTricks));
        args.putSerializable("position", myPosition);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * The first choice replays the whole deal and the second replays the cards only.
     */
    private void askRestartType() {
        Utils.replayPopupDialog(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                restartDeal(false);
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                restartDeal(true);
            }
        });
    }

    /**
     * Shows the splash and asks the server to replay this deal with the user's own convention
     * preferences (defaults 4, "", 1 and ""). skipBids is set for a cards-only replay. handle's
     * REPLAY case opens the game when the reply arrives.
     */
    private void restartDeal(boolean cardsOnly) {
        splashON();
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("dealIDstr", gameView.game.dealIDstr);
        data.putLong("categoryID", gameView.tournament.categoryID);
        SharedPreferences prefs = Visionneuse.this.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        data.putInt("conventionProfil", prefs.getInt("convention", 4));
        data.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));

        data.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 1));
        data.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));

        data.putBoolean("skipBids", cardsOnly);
        new Communicator<ReplayResponse>(false, data, this.getHandler(), URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY, getApplicationContext(), new TypeReference<FbResponse<ReplayResponse>>() {}).start();
    }


    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent pSceneTouchEvent) {
        if(pSceneTouchEvent.isActionUp()) {
            log("onSceneTouchEvent");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
                }
            });
            if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (sPause.isOpen())
                    sPause.closePause();
                else {
                    if (isPauseTouched)
                        sPause.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
                    else
                        sPause.closePause();
                }
            }
        }
        if(reglette != null)
            reglette.setVisible(false);

        return true;
    }
}
