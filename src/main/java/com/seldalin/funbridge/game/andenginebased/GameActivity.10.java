package com.seldalin.funbridge.game.andenginebased;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid;
import com.seldalin.funbridge.game.andenginebased.bids.Stop;
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity,IOnSceneTouchListener,SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener  {

	private Reglette reglette;
	private RectanglePause sPause;
	private AndEngineBidsGroup bidsStart;
	private int etatDuPlateau=1; // Contrôle l'état du plateau affiché (1 = vue globale)
	private String currentEnchere;
	private char currentPlayer;
	private char dealer;
	private TiledTextureRegion tiledTextureRegionBidsgeneral;
	private final ArrayList<String> listEncheresJouees=new ArrayList<String>();
	private final Map<String,GetPlayBidInformationResponse> mapReglette=new HashMap<String, GetPlayBidInformationResponse>();	
	private int decalageEW=0;
	private String contract;	

	private class Square
	{
		// Coordonnees
		float leftX ;
		float leftY ;
		float rightX ;
		float rightY ;
		float topX;
		float topY;
		float bottomX;
		float bottomY;
		private final float OFFSET=10/generalScale;
		// Mes rectangles
		RectangularShape top, bottom, left, right ;
		// Texte pour indiquer celui qui rejoue et la flèche pour le côté blinkant
		Text rejouer;
		Sprite sFleche;
		// View pour tout ce texte
		Text textPointHonneurs;
		Text textPointHonneursZoom;
		Text textNbDeal;
		Text vulnerabilityTxtView;
		// Lignes de part et d'autre du texte des points honneurs (zoom)
		Line l9;
		Line l10;
		// Mes lines
		Line l2 ; 
		Line l3 ;
		Line l4 ; 
		Line l5 ; 
		Line l6 ;
		Line l7 ; 
		Line l8 ;
		Line l1;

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
	}// private class Square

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
	}// private class PlayedBidViewGroup extends SpriteGroup
	////////////////////////////////////////////////////////////////
}// public GameActivity extends LoadingGameActivity
