/*
 * Lays out one hand of cards inside a sprite batch, either at once or with animation. Each card
 * carries a position code: the hand's own seat code (0 to 3) means in hand, 4 means in the centre
 * and 5 means played. When the thirteenth card is attached, the hand is sorted and drawn. After
 * that, setupToCenter and moveToCenter step through listElements, the cards sent to the centre in
 * order, and lay the hand out again. Every layout depends on the camera size and on centerX and
 * decalageX, which setOrientation derives.
 */
package com.seldalin.funbridge.game.andenginebased;

import android.content.res.Configuration;

import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HandReplay extends SpriteGroup {

	/**
	 * Seat code 0 to 3 of this hand; a card whose own position equals this value counts as still
	 * in hand.
	 */
	private int position;
    private boolean isFront=true ;
	/**
	 * Card strings in the order they were first sent to the centre; reset keeps them, so the order
	 * survives a rewind.
	 */
	private ArrayList<String> listElements = new ArrayList<String>();
	/**
	 * Horizontal centre of the top and bottom rows: 0.25 of the camera width in landscape, 0.5
	 * otherwise.
	 */
	private float centerX;
	/**
	 * Shift to the left applied to the side columns and to centre cards: 0.25 of the camera width
	 * in landscape, 0 otherwise.
	 */
	private float decalageX;
	private int cameraWidth;
	private int cameraHeight;

	public HandReplay(ITexture pTexture, int pCapacity, int position, int cameraWidth, int cameraHeight, int orientation, VertexBufferObjectManager pVertexBufferObjectManager, int newOrientation) {
		super(pTexture, pCapacity, pVertexBufferObjectManager);
		this.position = position ;
		this.cameraWidth = cameraWidth ;
		this.cameraHeight = cameraHeight ;
		// Runs before any card is attached, so the layout call inside it has nothing to move yet.
		setOrientation(newOrientation) ;

	}

	/**
	 * Only the thirteenth attach triggers sorting and an instant layout; cards 1 to 12 stay where
	 * they were added.
	 */
	public void attachChild(Sprite sprite){
		super.attachChild(sprite);
		if(this.getChildCount() == 13 ){
			sortByValue() ;
			sortBySuit() ;
			setup() ;
		}
	}

	/**
	 * Reports true whatever the superclass returned, then animates the remaining cards into their
	 * new spread with no delay.
	 */
	public boolean detachChild(IEntity iEntity){
		super.detachChild(iEntity) ;
		miseEnForme(0.0f);
		return true ;
	}

	/**
	 * Returns the first card in child order whose value is a prefix of valueFormat, so trailing
	 * characters are ignored; returns null when no card matches.
	 */
	public AndEngineCard getCardFromString(String valueFormat){
		for(int i=0; i< this.getChildCount();i++){
			AndEngineCard card = (AndEngineCard) this.getChildByIndex(i);
			if(valueFormat.startsWith(card.getValue())){
				return card ;
			}				
		}
		return null ;
	}
	
	/**
	 * Hides centre cards only until the next layout, since both setup and miseEnForme make every
	 * card visible again.
	 */
	public void hideCenter(){
		for(int i=0; i< this.getChildCount();i++){
			AndEngineCard card = (AndEngineCard) this.getChildByIndex(i);
			// 4 : carte au centre
			if (card.getPosition() == 4){
				card.setVisible(false);
			}
		}
	}
	
	
	/**
	 * Instant counterpart of moveToCenter. Every string in listElements must match a card in this
	 * hand, or the null from getCardFromString is dereferenced.
	 */
	public void setupToCenter(String value){

		// A repeated value keeps its first slot, so stepping back to an earlier card reuses the
		// recorded order.
		if(!listElements.contains(value)){
			listElements.add(value) ;
		}
		
		// Cards sent earlier become played (5), this one goes to the centre (4) and later ones
		// return to the hand. Example with listElements [AS, KH, 2C] and value KH: AS becomes 5,
		// KH becomes 4 and 2C goes back in hand.
		int index = listElements.indexOf(value) ;
		for(int j = 0 ; j < listElements.size(); j++){
			if(j==index){
				this.getCardFromString(listElements.get(j)).setPosition(4);
			}else{				
				if(j<index){
					// cartes précédentes
					this.getCardFromString(listElements.get(j)).setPosition(5);
				}else{
					this.getCardFromString(listElements.get(j)).setPosition(position);
				}
			}
		}
		setup() ;
	}

	/**
	 * Returns every recorded card to the hand but keeps listElements, then animates the new spread
	 * at once.
	 */
	public void reset(){
		for(int j = 0 ; j < listElements.size(); j++){
			this.getCardFromString(listElements.get(j)).setPosition(position);
		}	
		miseEnForme(0.0f);
	}
	
	/**
	 * Same state change as setupToCenter, but animated; newDelay holds back only the centre card,
	 * so the hand closes up first.
	 */
	public void moveToCenter(String value, float delay){

		if(!listElements.contains(value)){
			listElements.add(value) ;
		}
		
		int index = listElements.indexOf(value) ;
		for(int j = 0 ; j < listElements.size(); j++){
			if(j==index){
				this.getCardFromString(listElements.get(j)).setPosition(4);
			}else{				
				if(j<index){
					// cartes précédentes
					this.getCardFromString(listElements.get(j)).setPosition(5);
				}else{
					this.getCardFromString(listElements.get(j)).setPosition(position);
					
				}
			}
		}
		
		miseEnForme(delay) ;
		
	}

	/**
	 * Every card, including centre and played ones, goes back in hand at the new seat and is then
	 * laid out with animation.
	 */
	public void setPosition(int newPosition){
		position = newPosition ;
		for(int i = 0 ; i < this.getChildCount(); i++){
			AndEngineCard ec = (AndEngineCard) this.getChildByIndex(i) ;
			ec.setPosition(position);
		}
		miseEnForme(0.0f);
	}
	
	/**
	 * Only ORIENTATION_LANDSCAPE selects the landscape values; any other value uses the portrait
	 * ones. Example: a 1280-wide camera in landscape gives centerX and decalageX of 320 each.
	 */
	public void setOrientation(int orientation){
		if(orientation == Configuration.ORIENTATION_LANDSCAPE ){
				centerX = 0.25f * cameraWidth ;
				decalageX = 0.25f * cameraWidth ; 
		}else{
			centerX = 0.5f * cameraWidth ;
			decalageX = 0 ; 
		}

		miseEnForme(0.0f) ;
	}


	/**
	 * Places cards at once, without animation. Played cards (5) are moved away, scaled to 0; cards
	 * in any other state are left untouched.
	 */
	private synchronized void setup(){
		
		// Calcul de l'échelle globale en fonction du nombre de cartes placées.

		int nbCartesSelectionnees = 0 ;
		// First pass makes all cards visible and counts n, the cards still in hand, which sizes
		// the fan.
		for(int i = 0 ; i < this.getChildCount(); i++){
			AndEngineCard ec = (AndEngineCard) this.getChildByIndex(i);
			ec.setVisible(true);
			if(ec.getPosition() == position ){
				nbCartesSelectionnees ++ ;
			}
		}		
		// Counts the hand cards already placed in this pass, so each one steps along the fan in
		// child order, which the sorts have fixed.
		int nbCartesApresRotation = 0 ;
		for(int i=0;i<this.getChildCount();i++){
			AndEngineCard ec = (AndEngineCard) this.getChildByIndex(i);
			// Face follows the hand setting; centre cards are turned face up below.
			ec.setFront(isFront);
			
			// Hand cards are drawn 0.15 of the camera width wide. Example: a camera 800 wide and a
			// card 120 px wide give a scale of 1.0.
			float scale = 0.15f*cameraWidth/ec.getWidth();
			// Pivot at the top-left corner, so x and y below place that corner and the rotation
			// turns about it.
			ec.setScaleCenter(0, 0);
			ec.setRotationCenter(0, 0);
			float x=0;
			float y=0;
			float rotation = 0;
			float newScale=scale;
			// seules les cartes effectivement placées sont déplacées
			boolean placed = false;
			if(ec.getPosition()==position){
				switch (position) {
				case 0:
					// Fan offset is (0.5n - k) times 30% of the scaled width. With n = 13, k = 0,
					// a 120 px card and scale 1.0, the first card sits 60 + 234 px left of
					// centerX, and each later card moves 36 px to the right.
					x = centerX - 0.5f * ec.getWidth() * scale - (0.5f*nbCartesSelectionnees - nbCartesApresRotation) * ec.getWidth()*scale*0.3f;
					y= 0.11f * cameraHeight ;
					if(position==2){
						y = 0.75f * cameraHeight ;
					}
					rotation=0;
					placed = true;
					break ;
				case 1:
					// Right-hand column rotated -90 degrees, centred on half the camera height and
					// set decalageX in from the right edge; y grows with k.
					y = 0.5f * cameraHeight + 0.5f * ec.getWidth() * scale - ( 0.5f*nbCartesSelectionnees - nbCartesApresRotation ) * ec.getWidth() * scale * 0.3f;
					x = cameraWidth - ec.getHeight() * scale * 0.5f - decalageX ;
					rotation=-90f;
					placed = true;
					break ;
				case 2:
					x = centerX - 0.5f * ec.getWidth() * scale - (0.5f*nbCartesSelectionnees - nbCartesApresRotation) * ec.getWidth()*scale*0.3f;
					y= 0.11f * cameraHeight ;
					if(position==2){
						y = 0.75f * cameraHeight ;
					}
					rotation=0;
					placed = true;
					break ;
				case 3:
					// Left-hand column rotated 90 degrees; as in case 1, y grows with k, but the
					// run starts one scaled card width lower on the y axis.
					y = 0.5f * cameraHeight - 0.5f * ec.getWidth() * scale - ( 0.5f*nbCartesSelectionnees - nbCartesApresRotation ) * ec.getWidth() * scale * 0.3f;
					x = ec.getHeight() * scale * 0.5f - decalageX ;
					rotation=90f;
					placed = true;
					break ;
				default:
					break;
				}	
				newScale=scale;
				// Only hand cards advance k, so centre and played cards leave no gap in the fan.
				nbCartesApresRotation ++ ;
			}else{
				if(ec.getPosition()==4){
					ec.setFront(true);
					// The centre card is drawn slightly larger, at 0.17 of the camera width, and
					// placed near the middle of the table on this seat's side.
					newScale=0.17f*cameraWidth/ec.getWidth();
					// On déplace ec deplacement pour ne garder que celles du centre + le bout des autres
					switch (position) {
					case 0:
						x = centerX - ec.getWidth()*newScale*0.5f;
						y = 0.53f * cameraHeight - ec.getHeight() * newScale ;
						rotation=0;
						placed = true;
						break ;
					case 1:
						rotation=-90f;
						x = 0.43f * cameraWidth - decalageX ;
						y = 0.49f * cameraHeight + ec.getWidth()*newScale*0.5f;
						placed = true;
						break ;
					case 2:
						x = centerX - ec.getWidth()*newScale/2;
						y = 0.47f * cameraHeight ;
						rotation=0;
						placed = true;
						break ;
					case 3:
						rotation=90f;
						x = 0.57f * cameraWidth - decalageX  ;
						y = 0.49f * cameraHeight - ec.getWidth()*newScale*0.5f;
						placed = true;
						break ;
					default:
						break;
					}	
				}else if(ec.getPosition()==5){
					// carte que l'on a déjà joué
					x=0.75f * cameraWidth ;
					y=0.75f * cameraHeight ;
					rotation= ec.getRotation() ;
					// Scale 0 makes a played card disappear while it stays attached to the batch.
					newScale=0;
					placed = true;
				}
			}

			// Déplacement des cartes

			if(placed){
				ec.setScale(newScale);
				ec.setPosition(x, y) ;	
				ec.setRotation(rotation);
			}

		}

	}

	/**
	 * Animated layout. Like setup, it moves played cards (5) away, scaled to 0.
	 */
	public synchronized void miseEnForme(float newDelay) {
		// Calcul de l'échelle globale en fonction du nombre de cartes placées.

		int nbCartesSelectionnees = 0 ;
		// Same counting pass as setup. Both methods lock this hand, so the two layouts never run
		// at the same time.
		for(int i = 0 ; i < this.getChildCount(); i++){
			AndEngineCard ec = (AndEngineCard) this.getChildByIndex(i);
			ec.setVisible(true);
			if(ec.getPosition() == position ){
				nbCartesSelectionnees ++ ;
			}
		}		
		int nbCartesApresRotation = 0 ;
		// valeurs conservées d'une carte à l'autre si aucun cas ne s'applique
		float x=0;
		float y=0;
		float rotation = 0;
		// delay also carries over from the previous card when no branch sets it.
		float delay = 0.0f ;
		for(int i=0;i<this.getChildCount();i++){
			AndEngineCard ec = (AndEngineCard) this.getChildByIndex(i);
			ec.setFront(isFront);
			
			float scale = 0.15f*cameraWidth/ec.getWidth();
			ec.setScaleCenter(0, 0);
			ec.setRotationCenter(0, 0);

			float newScale=scale;
			// Same geometry as setup, except that seat 0 sits at 0.1 rather than 0.11 of the
			// camera height.
			if(ec.getPosition()==position){
				switch (position) {
				case 0:
					x = centerX - 0.5f * ec.getWidth() * scale - (0.5f*nbCartesSelectionnees - nbCartesApresRotation) * ec.getWidth()*scale*0.3f;
					y= cameraHeight * 0.1f ;
					if(position==2){
						y = 0.75f * cameraHeight ;
					}
					rotation=0;
					break ;
				case 1:
					y = 0.5f * cameraHeight + ec.getWidth() * scale * 0.5f - (0.5f*nbCartesSelectionnees - nbCartesApresRotation) * ec.getWidth()*scale*0.3f;
					x = cameraWidth - ec.getHeight() * scale * 0.5f - decalageX;
					rotation=-90f;
					break ;
				case 2:
					x = centerX - 0.5f * ec.getWidth() * scale - (0.5f*nbCartesSelectionnees - nbCartesApresRotation) * ec.getWidth()*scale*0.3f;
					y= cameraHeight * 0.1f ;
					if(position==2){
						y = 0.75f * cameraHeight ;
					}
					rotation=0;
					break ;

				case 3:
					y = 0.5f * cameraHeight - ec.getWidth() * scale * 0.5f - (0.5f*nbCartesSelectionnees - nbCartesApresRotation) * ec.getWidth()*scale*0.3f;
					x = ec.getHeight() * scale * 0.5f - decalageX;
					rotation=90f;
					break ;


				default:
					break;
				}	
				newScale=scale;
				nbCartesApresRotation ++ ;
				// Hand cards start moving at once.
				delay = 0.0f ;
			}else{
				if(ec.getPosition()==4){
					// Only the centre card waits newDelay before moving.
					delay = newDelay ;
					ec.setFront(true);
					newScale=0.17f*cameraWidth/ec.getWidth();
					// On déplace ec deplacement pour ne garder que celles du centre + le bout des autres

					switch (position) {
					case 0:
						x = centerX - 0.5f * ec.getWidth() * newScale ;
						y = 0.53f * cameraHeight - ec.getHeight() * newScale ;
						rotation=0;
						break ;
					case 1:
						rotation=-90f;
						x = 0.43f * cameraWidth - decalageX ;
						y = 0.49f * cameraHeight + ec.getWidth()*newScale*0.5f;
						break ;
					case 2:
						x = centerX - ec.getWidth()*newScale*0.5f;
						y = 0.47f * cameraHeight ;
						rotation=0;
						break ;
					case 3:
						rotation=90f;
						x = 0.57f * cameraWidth - decalageX ;
						y = 0.49f * cameraHeight - ec.getWidth()*newScale*0.5f;
						break ;
					default:
						break;
					}	
				}else{
					// carte que l'on a déjà joué
					if(ec.getPosition()==5){
						x=0.75f * cameraWidth ;
						y=0.75f * cameraHeight ;
						rotation= ec.getRotation() ;
						delay = 0.0f ;
						newScale=0;
					}
				}
			}

			// Each tween runs for 0.3 s from the card's current x, y, scale and rotation to the
			// targets computed above.
			MoveModifier mm = new MoveModifier(0.3f, ec.getX(), x, ec.getY(), y) ;
			ScaleModifier sm = new ScaleModifier(0.3f, ec.getScaleX(), newScale) ;
			RotationModifier rm = new RotationModifier(0.3f, ec.getRotation(),rotation) ;
			DelayModifier dm = new DelayModifier(delay) ;
			ParallelEntityModifier pl =new ParallelEntityModifier(mm,sm, rm) ;
			// The delay runs first, then the move, scale and rotation play together.
			SequenceEntityModifier sq = new SequenceEntityModifier(dm, pl) ;
			// Clearing first lets a new layout replace an unfinished one instead of both driving
			// the same card.
			ec.clearEntityModifiers() ;
			ec.registerEntityModifier(sq);
		}
	}


	
	
	
	/**
	 * Selection sort into z-order: each pass takes the highest rank from Utils.getIntFromHauteur,
	 * with ties going to the lowest suit index, so the cards run from high to low.
	 */
	public void sortByValue(){
		ArrayList<AndEngineCard> unsortedList = new ArrayList<AndEngineCard>() ;
		ArrayList<AndEngineCard> sortedList = new ArrayList<AndEngineCard>() ;
		for(int i = 0; i<this.getChildCount();i++){
			unsortedList.add((AndEngineCard) this.getChildByIndex(i)) ;
		}
		
		while(unsortedList.size()>0){
			int index_min = 0 ;
			AndEngineCard card_min = unsortedList.get(index_min) ;
			for(int j = 1; j < unsortedList.size();j++){
				AndEngineCard c1 = unsortedList.get(j) ;
				// On prend la carte la plus haute et de la couleur la plus petite. 
				if(Utils.getIntFromHauteur(c1.getHauteur())>Utils.getIntFromHauteur(card_min.getHauteur()) 
						|| (Utils.getIntFromHauteur(c1.getHauteur())==Utils.getIntFromHauteur(card_min.getHauteur()) && Utils.getIntFromColor(c1.getCardColor())<Utils.getIntFromColor(card_min.getCardColor()))){
					card_min=c1 ;
					index_min=j ;
				}
			}
			unsortedList.remove(index_min) ;
			sortedList.add(card_min) ;
		}
		// Z-index i is the sorted rank; sortChildren then reorders the batch, which also sets the
		// child order that the layouts fan through.
		for(int i=0;i<sortedList.size();i++){
			this.getChildByIndex(this.getChildIndex(sortedList.get(i))).setZIndex(i);
		}
		this.sortChildren();
	}
	
	/**
	 * Matches by value ignoring case, so with two equal values the first one wins; falls back to
	 * index 0 when nothing matches.
	 */
	public int getChildIndex(AndEngineCard card){
		for(int i=0;i<this.getChildCount();i++){
			if(((AndEngineCard)this.getChildByIndex(i)).getValue().equalsIgnoreCase(card.getValue())){
				return i ;
			}
		}
		return 0 ;
	}
	
	/**
	 * Same selection sort keyed on ascending suit index, with the highest rank first within a
	 * suit; attachChild calls it after sortByValue, so its order is the one laid out.
	 */
	public void sortBySuit(){
		ArrayList<AndEngineCard> unsortedList = new ArrayList<AndEngineCard>() ;
		ArrayList<AndEngineCard> sortedList = new ArrayList<AndEngineCard>() ;
		for(int i = 0; i<this.getChildCount();i++){
			unsortedList.add((AndEngineCard) this.getChildByIndex(i)) ;
		}
		while(unsortedList.size()>0){
			int index_min = 0 ;
			AndEngineCard card_min = unsortedList.get(index_min) ;
			for(int j = 1; j < unsortedList.size();j++){
				AndEngineCard c1 = unsortedList.get(j) ;
				
				if(Utils.getIntFromColor(c1.getCardColor())<Utils.getIntFromColor(card_min.getCardColor()) 
						|| (Utils.getIntFromColor(c1.getCardColor()) == Utils.getIntFromColor(card_min.getCardColor()) && Utils.getIntFromHauteur(c1.getHauteur())>Utils.getIntFromHauteur(card_min.getHauteur()))){
					card_min=c1 ;
					index_min=j ;
				}
			}
			unsortedList.remove(index_min) ;
			sortedList.add(card_min) ;
		}
		
		for(int i=0;i<sortedList.size();i++){
			this.getChildByIndex(this.getChildIndex(sortedList.get(i))).setZIndex(i);
		}
		this.sortChildren();
	}

        /**
         * Remaps suit order when colorMort is C, D or H: colorMort itself gets 0 and the other
         * three suits take 1 to 3. Example for colorMort D: S is 1, H is 2 and C is 3. Any other
         * colorMort uses Utils.getIntFromColor.
         */
        private int getIntFromColorMort(char color, char colorMort){
            switch(colorMort){
                case 'C':
                    switch(color){
                        case 'S': return 2;
                        case 'H': return 3;
                        case 'D': return 1;
                        case 'C': return 0; //pas valable (mort)
                        default: return 0;
                    }
                case 'D':
                    switch(color){
                        case 'S': return 1;
                        case 'H': return 2;
                        case 'C': return 3;
                        case 'D': return 0; //pas valable (mort)
                        default: return 0;
                    }
                case 'H':
                    switch(color){
                        case 'S': return 3;
                        case 'C': return 1;
                        case 'D': return 2;
                        case 'H': return 0; //pas valable (mort) 
                        default: return 0;
                    }
            }
            return Utils.getIntFromColor(color);

        }


        public void sortBySuitMort(char colorMort, boolean reversed){
            ArrayList<AndEngineCard> unsortedList = new ArrayList<AndEngineCard>() ;
            ArrayList<AndEngineCard> sortedList = new ArrayList<AndEngineCard>() ;
            for(int i = 0; i<this.getChildCount();i++){
                unsortedList.add((AndEngineCard) this.getChildByIndex(i)) ;
            }
            while(unsortedList.size()>0){
                    int index_min = 0 ;
                    AndEngineCard card_min = unsortedList.get(index_min) ;
                    for(int j = 1; j < unsortedList.size();j++){
                            AndEngineCard c1 = unsortedList.get(j) ;
                            // Not reversed puts the lowest remapped suit first, reversed the
                            // highest; either way the highest rank leads within a suit. Example:
                            // colorMort C, not reversed, orders clubs, diamonds, spades, hearts.
                            if(!reversed){
                                if(getIntFromColorMort(c1.getCardColor(),colorMort)<getIntFromColorMort(card_min.getCardColor(),colorMort) 
                                                || (getIntFromColorMort(c1.getCardColor(),colorMort) == getIntFromColorMort(card_min.getCardColor(),colorMort) && Utils.getIntFromHauteur(c1.getHauteur())>Utils.getIntFromHauteur(card_min.getHauteur()))){
                                        card_min=c1 ;
                                        index_min=j ;
                                }
                            }else{
                                if(getIntFromColorMort(c1.getCardColor(),colorMort)>getIntFromColorMort(card_min.getCardColor(),colorMort) 
                                                || (getIntFromColorMort(c1.getCardColor(),colorMort) == getIntFromColorMort(card_min.getCardColor(),colorMort) && Utils.getIntFromHauteur(c1.getHauteur())>Utils.getIntFromHauteur(card_min.getHauteur()))){
                                        card_min=c1 ;
                                        index_min=j ;
                                }
                                
                            }
                    }
                    unsortedList.remove(index_min) ;
                    sortedList.add(card_min) ;
            }

            for(int i=0;i<sortedList.size();i++){
                    this.getChildByIndex(this.getChildIndex(sortedList.get(i))).setZIndex(i);
            }
            this.sortChildren();                
	}

	/**
	 * Stored so that each later layout reapplies it; the layouts still show centre cards face up.
	 */
	public void setFront(boolean b){
		isFront=b ;
		for(int i = 0 ; i < this.getChildCount() ; i ++){
			AndEngineCard ec = (AndEngineCard) this.getChildByIndex(i) ;
			ec.setFront(isFront);
		}		
	}
}
