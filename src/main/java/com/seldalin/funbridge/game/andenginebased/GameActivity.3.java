package com.seldalin.funbridge.game.andenginebased;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.SparseArray;
import android.widget.Toast;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineHand;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.TableTournament;

import java.util.ArrayList;
import java.util.List;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {    
		
	private FunBridgeScene scene;		
    private TableTournament tableTournament = null;
    private float pauseLimitRight;

    // ---------------------------------------------
    // Elements carres de bids en cours
    // ---------------------------------------------
    private TiledTextureRegion tiledTextureRegionBidsgeneral;
    private PlayedBidViewGroup playedBidViewGroup;
    private Reglette reglette;
    private AndEngineBidsGroup bidsStart;

    // analyse de la distribution
    // -------------------------------    
	private int pointHonneurs = 0;
	private String distribution;
	
	// textures
    private TextureRegion mMainTextureRegion;
    private TextureRegion mFlecheTextureRegion;
	private BitmapTextureAtlas mTextureCardsGlobal;
    private TiledTextureRegion tiledRegionCardsGlobal;
    private SparseArray<TextureRegion> listTTRCards = new SparseArray<TextureRegion>();
    	
	//hands
	private AndEngineHand handSouth;
	private AndEngineHand handNorth;
	private AndEngineHand handEast;	
	private AndEngineHand handWest;
	private AndEngineHand handPlayed;

    private Sprite mainSprite;    
    
    private Square square;  
    
    private char currentPlayer;
    
    private Rectangle rectRightPaysage;
    private RightPanel rightPanel;
    
    private Font textFontMedium;
    private Font textFontMediumBold;
    private RectanglePause sPause;    
    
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
               SharedPreferences preferences = this.getSharedPreferences("FunBridgePreferences", 0);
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
            SharedPreferences preferences = this.getSharedPreferences("FunBridgePreferences", 0);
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
            	carddeck = getSharedPreferences("FunBridgePreferences", 0).getString("cardGame", "us");

            } catch (ClassCastException e) {
                // Switch back to string to fix.
                e.printStackTrace();
                // The stored value was not a String, so it is overwritten with the default deck.
                // Later reads then succeed, and this load goes on with "us".
                getSharedPreferences("FunBridgePreferences", 0).edit().putString("cardGame", "us").apply();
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
                    if (files[i].contains("back" + "-" + (getSharedPreferences("FunBridgePreferences", 0).getInt("cardBackIndex", 0) + 1) + ".png")) {                    			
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
            SharedPreferences preferences = this.getSharedPreferences("FunBridgePreferences", 0);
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
		            	carddeck = getSharedPreferences("FunBridgePreferences", 0).getString("cardGame", "us");
		
		            } catch (ClassCastException e) {
		                // Switch back to string to fix.
		                e.printStackTrace();
		                getSharedPreferences("FunBridgePreferences", 0).edit().putString("cardGame", "us").commit();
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
		                    if (files[i].contains("back" + "-" + (getSharedPreferences("FunBridgePreferences", 0).getInt("cardBackIndex", 0) + 1) + ".png")) {
		                    	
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

  		new Communicator<FbResponse<GetPlayBidInformationResponse>>(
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

  		new Communicator<FbResponse<GetPlayBidInformationResponse>>(
  				false, bundle, this.getHandler(),
  				URL.Url.GETPLAYBIDINFORMATION,
  				INTERNAL_MESSAGES.GET_PLAY_BID_INFORMATION_RPANEL,
  				this.getApplicationContext(),
  				new TypeReference<FbResponse<GetPlayBidInformationResponse>>() {}).start();
  	}
	
}
