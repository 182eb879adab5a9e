/*
 * Holds the card sprites of one seat at the table, or of the central trick area when position is
 * 4, and lays them out and animates them by an integer state and the screen orientation. The
 * constructor stores the camera size and then calls setOrientation, which computes anchor points
 * and runs miseEnForme. setEtat runs miseEnForme only when the state changes. attachChild and
 * detachChild keep per-suit counters that drive the layouts, the follow-suit checks and helpers
 * such as hasColor. A touch first goes through contains, which records the index of the hit card,
 * and then through onAreaTouched, which uses that index to move between states or to hand the card
 * to the context.
 */
package com.seldalin.funbridge.game.andenginebased.cards;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.DefaultAction;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * Also implements DefaultAction, so the context can call defaultAction to step a hand back from a
 * transient state and defaultPosition to replay the deal-in animation.
 */
public class AndEngineHand  extends SpriteBatch implements DefaultAction {
	
	private static final String		LOG_TAG = "Hand";
	/**
	 * Duration in seconds of most move, scale and rotation modifiers; the fan layout uses 0.2 s
	 * instead.
	 */
	private static final float		DURATION = 0.223f;

	/**
	 * Seat index: 0 'N', 1 'E', 2 'S', 3 'W' per getPositionChar, or 4 for cards played to the
	 * centre, which skips suit counting and uses the trick-area layout.
	 */
	private int						position;
	/**
	 * onAreaTouched ignores every touch until this is set true.
	 */
	private boolean					enabled=false;
	/**
	 * Lock held around reads and changes of the child list; the suit counters are updated outside
	 * it.
	 */
	private Object 					verrou = new Object();
	/**
	 * Layout state that picks the branch in miseEnForme; it starts at 0, which matches no branch,
	 * so a constructor value of 0 lays out nothing.
	 */
	private int						etat;
	/**
	 * Pending wrong-click kind; any value other than NONE and COULEUR_DEMANDEE is reported on
	 * every touch, and COULEUR_DEMANDEE only when a card of another suit is picked while the led
	 * suit is held.
	 */
	private IGeneralGameActivity.CLIC_ERRONE 			clic=IGeneralGameActivity.CLIC_ERRONE.NONE;
	private IGeneralGameActivity	context;
	/**
	 * State that goToDefaultState returns to; onAreaTouched treats it as the suit-choosing state.
	 */
	private int						defaultShapeState=1;
	/**
	 * Index of the child hit by the last contains call, or -1; read by state 4, state 6,
	 * setEtatToColor and onAreaTouched.
	 */
	private int						index=-1;
	/**
	 * Per-suit counts kept by attachChild and detachChild for seats 0 to 3 only; they are never
	 * recomputed from the children.
	 */
	private int						numberDiamond=0;
	private int						numberHeart=0;
	private int						numberSpade=0;
	private int						numberClub=0;
	private int						orientation=0;
	
	private int						cameraHeight=0;
	private int						cameraWidth=0;

	/**
	 * Anchors derived from the camera size in setOrientation; bottom and top anchor the
	 * North/South layouts, left and right the side seats.
	 */
	public float					centerBottomX=0;
	public float					centerBottomY=0;
	private float					centerTopX=0;
	private float					centerTopY=0;
	private float					centerLeftX=0;
	private float					centerRightX=0;
	
	public AndEngineHand(ITexture pTexture, int pCapacity, int position, int width, int height,int etat,IGeneralGameActivity context,VertexBufferObjectManager vbo,int orientation) {
		super(pTexture, pCapacity, vbo);
		this.context = context;
		this.position = position;
		this.cameraWidth = width;
		this.cameraHeight = height;
		this.setOrientation(orientation);
		setEtat(etat);
	}
	
	public void setEnabled(boolean e) {
		enabled = e;
	}
	
	@Override
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		
		// 2 = landscape
		if (orientation==Configuration.ORIENTATION_LANDSCAPE) {
			this.centerBottomX = cameraWidth*0.2f;
			
			if (context.is43()) {
				centerBottomY = cameraHeight*0.82f;
			}
			else {
				centerBottomY = cameraHeight*0.797f;
			}			
			
			this.centerTopX = cameraWidth*0.2f;
			if (context.is43()) {
				this.centerTopY = (cameraHeight - cameraWidth)*0.75f;
			}
			else {
				this.centerTopY = (cameraHeight - cameraWidth)*0.55f+1;
			}
			
			if (context.is43()) {
				this.centerLeftX = -cameraWidth*0.2f;
				this.centerRightX = cameraWidth*0.52f;
			}
			else {
				this.centerLeftX = (cameraWidth-cameraHeight)*0.5f;
				this.centerRightX = cameraWidth*0.75f;
			}
		}
		else {
			// Portrait: North and South centred horizontally, South anchored on the bottom edge,
			// North 10 px from the top, side seats on the screen edges.
			this.centerBottomX = cameraWidth*0.5f;
			this.centerBottomY = cameraHeight;
			this.centerTopX = cameraWidth*0.5f;
			this.centerTopY = 10;	
			this.centerLeftX = 0;
			this.centerRightX = cameraWidth;
		}
		miseEnForme();
	}
	
	protected int getPositionSurPlateau() {
		return position;
	}
	
	/**
	 * The seat is also pushed into each card, because the centre layout, the confirm slot and
	 * defaultPosition read the card's own position rather than this hand's.
	 */
	public void setPositionSurPlateau(int pos) {
			this.position = pos;

		for (int i=0;i<this.getChildCount();i++) {
			AndEngineCard c = (AndEngineCard) this.getChildByIndex(i);
			c.setPosition(position);
		}
	}
	
	@Override
	public IEntity getChildByIndex(int pIndex) {
		synchronized(verrou) {
			if (pIndex >= 0 && pIndex < super.getChildCount()) {
				return super.getChildByIndex(pIndex);
			}
			else {
				return null;
			}
		}
	}
	
	@Override
	public int getChildCount() {
		synchronized(verrou) {
			return super.getChildCount();
		}
	}
		
	@Override
	public void attachChild(IEntity pEntity) {
		synchronized(verrou) {	
			super.attachChild(pEntity);
		}
		
		AndEngineCard c = (AndEngineCard) pEntity;
		// position 4 = cards played in the center
		if (this.position == 4) {
			applyCardCenterModifications(c);
		}
		else {
			switch (c.getCardColor()) {
			case 'C' :
				numberClub++;
				break;
			case 'D' :
				numberDiamond++;
				break;
			case 'H' :
				numberHeart++;
				break;
			case 'S' :
				numberSpade++;
				break;
			}
			if (getChildCount()==13) {
				sortByValue();
				sortBySuit();
			}
		}
	}

	
	/**
	 * Moves, scales and turns a card into the trick slot of the seat stored on the card: seat 0
	 * just above mid-height, seat 2 just below, seats 1 and 3 to the sides turned by 90 degrees.
	 * Scale is 0.8 in portrait and 0.59 in landscape. Example, portrait, width 480, card width
	 * 100, seat 0: x = 480*0.48 - 100*0.8*0.5 = 190.4.
	 */
	private void applyCardCenterModifications(final AndEngineCard pDuplicatedCard) {
		// Drops any running layout animation so it cannot keep moving the card after this one is
		// registered.
		pDuplicatedCard.clearEntityModifiers();
		float scale = 0.8f;
		if (this.orientation==Configuration.ORIENTATION_LANDSCAPE) {
			scale = 0.59f;
		}
		
		float rotation=0;
		float x= 0;
		float y = 0;
		if (this.orientation==Configuration.ORIENTATION_LANDSCAPE) {
			switch (pDuplicatedCard.getPosition()) {
			case 0 :
				x = cameraWidth*0.142f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.495f - pDuplicatedCard.getHeight()*scale;
				rotation = 0;
				break;
			case 2 :
				x = cameraWidth*0.142f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.415f;
				rotation = 0;
				break;
			case 3 :
				rotation = 90;			
				// The side cards turn the other way when the context's east-west offset is
				// positive for West or negative for East.
				if (this.context.getDecalageEW()>0) {
					rotation = -90;
				}
				x = cameraWidth*0.06f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.43f - pDuplicatedCard.getWidth()*scale*0.5f;
				break;
			case 1 :
				rotation = -90;
				if (this.context.getDecalageEW()<0) {
					rotation = 90;
				}
				x = cameraWidth*0.24f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.43f - pDuplicatedCard.getWidth()*scale*0.5f;
				break;
			}
		}
		else {
			switch (pDuplicatedCard.getPosition()) {
			case 0 :
				x = cameraWidth*0.48f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.5f - pDuplicatedCard.getHeight()*scale;
				rotation = 0;
				break;
			case 2 :
				x = cameraWidth*0.48f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.44f;
				rotation = 0;
				break;
			case 3 :
				rotation = 90;			
				if (this.context.getDecalageEW()>0) {
					rotation = -90;
				}
				x = cameraWidth*0.38f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.44f - pDuplicatedCard.getWidth()*scale*0.5f;
				break;
			case 1 :
				rotation = -90;
				if (this.context.getDecalageEW()<0) {
					rotation = 90;
				}
				x = cameraWidth*0.57f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.44f - pDuplicatedCard.getWidth()*scale*0.5f;
				break;
			}
		}

		// Turning and scaling about the card centre keeps a card rotated by 90 degrees in its slot
		// instead of swinging it about its corner.
		pDuplicatedCard.setRotationCenter(pDuplicatedCard.getWidth()*0.5f, pDuplicatedCard.getHeight()*0.5f);
		pDuplicatedCard.setScaleCenter(pDuplicatedCard.getWidth()*0.5f, pDuplicatedCard.getHeight()*0.5f);

		// The east-west offset is added after the slot is chosen, so every seat's card shifts by
		// the same amount.
		x += context.getDecalageEW();
		
		MoveModifier m1 = new MoveModifier(DURATION, pDuplicatedCard.getX(), x, pDuplicatedCard.getY(), y);
		ParallelEntityModifier p;
		if (pDuplicatedCard.isFront()) {
			ScaleModifier scaleAfter = new ScaleModifier(DURATION,pDuplicatedCard.getScaleX(),scale);
			RotationModifier rotationAfter = new RotationModifier(DURATION,pDuplicatedCard.getRotation(),rotation);
			p = new ParallelEntityModifier(m1,scaleAfter,rotationAfter);
		}
		else {
			// flip the card: shrink horizontally, turn it face up, then grow back
			ScaleModifier scaleBefore1 = new ScaleModifier(DURATION/2,pDuplicatedCard.getScaleX(),0,pDuplicatedCard.getScaleY(),scale);
			ScaleModifier scaleBefore2 = new ScaleModifier(DURATION/2,0,scale,scale,scale);
			SequenceEntityModifier scaleBefore = new SequenceEntityModifier(scaleBefore1,scaleBefore2);
			// The face changes only at the end of the first half, when the horizontal scale is 0
			// and the card is edge-on.
			scaleBefore1.addModifierListener(new IModifier.IModifierListener<IEntity>() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					pDuplicatedCard.setFront(true);
				}
			});
			RotationModifier rotationAfter = new RotationModifier(DURATION,pDuplicatedCard.getRotation(),rotation);
			p = new ParallelEntityModifier(m1,scaleBefore,rotationAfter);
		}
		pDuplicatedCard.registerEntityModifier(p);
	}
	
	@Override
	public boolean detachChild(IEntity pEntity) {
		if (position != 4) {
			switch (((AndEngineCard)pEntity).getCardColor()) {
			case 'C' :
				numberClub--;
				break;
			case 'D' :
				numberDiamond--;
				break;
			case 'H' :
				numberHeart--;
				break;
			case 'S' :
				numberSpade--;
				break;
			}
		}
		synchronized(verrou) {	
			super.detachChild(pEntity);
		}			
		if (position!=4 && getChildCount()>0) {
			defaultAction();
		}
		return true;
	}

	
	/**
	 * Input longer than two characters is cut to its first two, so "abc" is matched as "ab", and
	 * the comparison ignores case. Returns null when no child matches.
	 */
	public AndEngineCard getCardFromString(String s) {
		log("get card from string "+s);
		if (s.length()>2) {
			s = s.substring(0,2);
		}
		for (int i=0;i<=getChildCount()-1;i++) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(i);
			if (c.getValue().compareToIgnoreCase(s)==0) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * When Utils.MODE_TRICHE is set every card is turned face up whatever b is. A failure on one
	 * card is printed and the loop goes on.
	 */
	synchronized public void setFront(boolean b) {
		for (int i=0;i<this.getChildCount();i++) {
			AndEngineCard c = null;
			try {
				c = (AndEngineCard) getChildByIndex(i);
				c.setFront(Utils.MODE_TRICHE ? true : b);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Dispatches on etat: 1 and 7 stacked list, 2 suit columns, 3 fan, 4 one suit enlarged, 5
	 * bidding row, 6 touched card held for confirmation. An empty hand does nothing, and the
	 * centre hand re-animates each card to its trick slot.
	 */
	public void miseEnForme() {
		if (getChildCount()==0) {
			return;
		}
		
		if (this.position == 4) {
			for (int i=0;i<getChildCount();i++) {
				applyCardCenterModifications((AndEngineCard)getChildByIndex(i));
			}
			return;
		}
		
		log("mise en forme "+this.position);
		
		AndEngineCard c;
		
		switch(etat) {
		case 1 :
			setupListe();
			break;
		case 2 :
			setupColonne();
			break;
		case 3 :
			setupEventail();
			break;
		case 4 :

			// State 4 shows the suit of the last touched card; with no touch it falls back to the
			// suit of a card still waiting for confirmation, and does nothing if there is none.
			if( index!=-1) {
				AndEngineCard card = (AndEngineCard)getChildByIndex(index);
				char color = ' ';
				if (card!=null) {
					color = card.getCardColor();
					switch (color) {
					case 'C' :
						setupColor(color,numberClub);
						break;
					case 'D' :
						setupColor(color,numberDiamond);
						break;
					case 'S' :
						setupColor(color,numberSpade);
						break;
					case 'H' :
						setupColor(color,numberHeart);
						break;
					}
				}
			}
			else {
				if (isWaitingConfirmation()) {
					final char color = hasWaitingConfirmation().getCardColor();
					switch (color) {
					case 'C' :
						setupColor(color,numberClub);
						break;
					case 'D' :
						setupColor(color,numberDiamond);
						break;
					case 'S' :
						setupColor(color,numberSpade);
						break;
					case 'H' :
						setupColor(color,numberHeart);
						break;
					}
				}
			}
			break;
		case 5 :
			setupBids();
			break;
		case 6 :
			// State 6 needs a touched card; with index -1 the cards keep their current layout.
			if (this.index != -1) {
				for (int i=0;i<=getChildCount()-1;i++) {
					c = (AndEngineCard) getChildByIndex(i);
					c.setVisible(false);
				}
				confirmPlayedCard((AndEngineCard) getChildByIndex(index));
			}
			break;
		case 7 :
			setupListe();
			break;
		}
	}
	
	

	
	/**
	 * Lays the cards in one overlapping row at scale 0.6 around 47% of the width and about 75% of
	 * the height, each card 27% of a scaled width from the next. Example, 4 cards, width 100: step
	 * 16.2, card 0 at x = W*0.47 - 30 - 32.4.
	 */
	private void setupBids() {
		for (int i=0;i<getChildCount();i++) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(i);
			
			c.setWaitingConfirmation(false);
			
			float x = cameraWidth*0.47f - c.getWidth()*0.6f*0.5f - c.getWidth()*0.6f*0.27f*(getChildCount()*0.5f-i) ;
			float y = cameraHeight*1.12f/1.5f;
			c.setDestAngle(0);
			c.setScaleCenter(c.getWidth()*0.5f, c.getHeight()*0.5f);
			MoveModifier m1 = new MoveModifier(DURATION, c.getX(), x, c.getY(), y);
			ScaleModifier m2 = new ScaleModifier(DURATION,c.getScaleX(),0.6f);
			RotationModifier m4 = new RotationModifier(DURATION,c.getRotation(),0);
			ParallelEntityModifier p = new ParallelEntityModifier(m1,m2,m4);
			c.setVisible(true);
			c.clearEntityModifiers();
			c.registerEntityModifier(p);
		}	
	}
	
	/**
	 * Same row as setupBids but at scale 0.8, so the step for a width-100 card is 21.6.
	 */
	private void setupLine() {
		for (int i=0;i<getChildCount();i++) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(i);
			
			c.setWaitingConfirmation(false);
			
			float x = cameraWidth*0.47f - c.getWidth()*0.8f*0.5f - c.getWidth()*0.8f*0.27f*(getChildCount()*0.5f-i) ;
			float y = cameraHeight*1.12f/1.5f;
			c.setDestAngle(0);
			c.setScaleCenter(c.getWidth()*0.5f, c.getHeight()*0.5f);
			MoveModifier m1 = new MoveModifier(DURATION, c.getX(), x, c.getY(), y);
			ScaleModifier m2 = new ScaleModifier(DURATION,c.getScaleX(),0.8f);
			RotationModifier m4 = new RotationModifier(DURATION,c.getRotation(),0);
			ParallelEntityModifier p = new ParallelEntityModifier(m1,m2,m4);
			c.setVisible(true);
			c.clearEntityModifiers();
			c.registerEntityModifier(p);
		}	
	}
	
	/**
	 * Stacks the cards with 30% of a scaled width between them: vertically around mid-height for
	 * the side seats, horizontally around centerTopX for North and South. Scale is 0.5 portrait or
	 * 0.4 landscape for the side seats and 0.7 or 0.6 for North and South. Example, 13 cards,
	 * scale 0.7, width 100: step 21, card 0 sits 136.5 left of centre minus half a card, card 12
	 * sits 115.5 right of it.
	 */
	private void setupListe() {
		for (int i=0;i<getChildCount();i++) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(i);
			
			c.setWaitingConfirmation(false);
			c.clearEntityModifiers();
			c.setVisible(true);
			
			float scale = 0.5f;
			if (this.orientation==Configuration.ORIENTATION_LANDSCAPE) {
				scale = 0.4f;
			}
			if (position==0 || position==2) {
				scale = 0.7f;
				if (this.orientation==Configuration.ORIENTATION_LANDSCAPE) {
					scale = 0.6f;
				}
			}
			
			float rotation=0;
			switch(position) {
			case 3 :
				rotation=90;
				break;
			case 1 :
				rotation=-90;
				break;
			}
				
			// The short rotation modifier animates from the old angle even though the angle is
			// also set at once below.
			RotationModifier r1 = new RotationModifier(0.07f,c.getRotation(),rotation);
			c.registerEntityModifier(r1);
			// Scale and rotation pivot on the top-left corner here, which is why the seat-1
			// branches below add one scaled width to y.
			c.setScaleCenter(0, 0);
			c.setScale(scale);
			c.setRotationCenter(0, 0);
			c.setRotation(rotation);
			c.setDestAngle(rotation);
			
			float x = c.getHeight()*scale*0.5f ;
			float y = cameraHeight*0.5f-c.getWidth()*scale*0.5f-(getChildCount()*0.5f-i)*c.getWidth()*scale*0.3f;

			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				
				if (this.position==3) {
					x = centerLeftX + c.getHeight()*scale*0.5f;
					x +=  context.getDecalageEW();
				}
				if (this.position==1) {
					x = centerRightX - c.getHeight()*scale*0.5f;
					x += context.getDecalageEW();
					y += c.getWidth()*scale;
				}
			}
			else {
				if (this.position==3) {
					x +=  context.getDecalageEW();
				}
				if (this.position==1) {
					x = cameraWidth - c.getHeight()*scale*0.5f;
					x += context.getDecalageEW();
					y += c.getWidth()*scale;
				}
			}
			if (this.position==0) {
				x = centerTopX- c.getWidth()*scale*0.5f-(getChildCount()*0.5f-i)*c.getWidth()*scale*0.3f;
				y = this.centerTopY;
			}
			else if (this.position==2) {
				x = centerTopX- c.getWidth()*scale*0.5f-(getChildCount()*0.5f-i)*c.getWidth()*scale*0.3f;
				y = this.centerBottomY - c.getHeight()*scale - 4;
				// In landscape on a tablet with board state 1, South drops by a quarter of a
				// scaled card height.
				if (context.getEtatDuPlateau()==1 && this.orientation==Configuration.ORIENTATION_LANDSCAPE && context.isTablette()) {
					y +=  c.getHeight()*scale*0.25f;
				}
			}
			MoveModifier m3 = new MoveModifier(DURATION, c.getX(), x, c.getY(), y);
			
			ParallelEntityModifier p = new ParallelEntityModifier(m3);
			c.registerEntityModifier(p);

		}
	}
	
	/**
	 * Puts each suit in its own column and relies on the children already being grouped by suit: a
	 * change of suit from the previous card starts a new column, and matching suits overlap along
	 * the column. North and South use horizontal columns under centerTopX; the side seats are
	 * turned by 90 degrees and their columns run down the screen.
	 */
	private void setupColonne() {
		float scale = 0.65f;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			scale = 0.5f;
		}
		if (position!=0 && position!=2) {
			char currentColor = '\0';			
			int rank=0;
			int defaultCountColumn=-1;
			
			AndEngineCard c;
			
			for (int i=0;i<getChildCount();i++) {
				c = (AndEngineCard) getChildByIndex(i);
				
				c.setWaitingConfirmation(false);
				c.setVisible(true);
				
				c.setScaleCenter(0, 0);
				c.setRotationCenter(0, 0);
				
				// Seat 1 is turned by 90 degrees at centerRightX; seat 3 by -90 at centerLeftX,
				// pushed down by one scaled width.
				float x =  centerLeftX;
				float y = cameraHeight*0.5f - c.getWidth()*scale*0.5f;
				
				if (position==1) {
					x = centerRightX;
					c.setRotation(90);
					c.setDestAngle(90);
				}
				else {
					c.setRotation(-90);
					c.setDestAngle(-90);
					y = cameraHeight*0.5f + c.getWidth()*scale*0.5f;
				}
				
				// currentColor starts as '\0', so the first card always opens column 0; cards of a
				// suit step by 15% of a scaled height, forward for seat 3 and backward for seat 1.
				if (c.getCardColor() == currentColor) {
					if (position==3) {
						rank++;
					}
					else if (position==1) {
						rank--;
					}
				}
				else {
					defaultCountColumn++;
					rank=0;
					currentColor = c.getCardColor();
				}
				
				x = x + rank*c.getHeight()*scale*0.15f;
				y = y + defaultCountColumn*c.getWidth()*scale*1.02f;
				int nbColor=0;
				if (numberClub>0) {
					nbColor++;
				}
				if (numberDiamond>0) {
					nbColor++;
				}
				if (numberHeart>0) {
					nbColor++;
				}
				if (numberSpade>0) {
					nbColor++;
				}
				nbColor--;
				
				// Columns are 1.02 scaled widths apart and are shifted back by 0.51 per extra suit
				// to centre the group. Example, four suits: nbColor is 3, the shift is 1.53 widths
				// and the columns land at -1.53, -0.51, 0.51 and 1.53.
				y = y - nbColor*c.getWidth()*scale*0.51f;

				MoveModifier m1 = new MoveModifier(DURATION, c.getX(), x, c.getY(), y);
				ScaleModifier m2 = new ScaleModifier(DURATION,c.getScaleX(),scale);
				ParallelEntityModifier p = new ParallelEntityModifier(m1,m2);
				c.clearEntityModifiers();
				c.registerEntityModifier(p);
			}
		}
		else {
			char currentColor = '\0';

			int rank=0;
			int defaultCountColumn=-1;
			
			AndEngineCard c;
			
			for (int i=0;i<getChildCount();i++) {
				c = (AndEngineCard) getChildByIndex(i);
				
				c.setWaitingConfirmation(false);
				c.setVisible(true);
				
				c.setScaleCenter(0, 0);
				c.clearEntityModifiers();
				RotationModifier r1 = new RotationModifier(0.07f,c.getRotation(),0);
				c.registerEntityModifier(r1);
				if (c.getCardColor() == currentColor) {
					if (position==0) {
						rank++;
					}
					else if (position==2) {
						rank--;
					}
				}
				else {
					defaultCountColumn++;
					rank=0;
					currentColor = c.getCardColor();
				}
				
				float x = centerTopX - c.getWidth()*scale*0.5f + defaultCountColumn*(c.getWidth()*scale*1.02f);
				float y=0;
				if (position == 0) {
					y = this.centerTopY;
				}
				else if (position == 2) {
					y = this.centerBottomY - c.getHeight()*scale;
				}
				// Within a column a card steps 20% of a scaled height, down for North and up for
				// South.
				y = y + rank*c.getHeight()*scale*0.2f;
				int nbColor=0;
				if (numberClub>0) {
					nbColor++;
				}
				if (numberDiamond>0) {
					nbColor++;
				}
				if (numberHeart>0) {
					nbColor++;
				}
				if (numberSpade>0) {
					nbColor++;
				}
				nbColor--;
				x = x - nbColor*c.getWidth()*scale*0.51f;
				
				c.setDestAngle(0);
				
				MoveModifier m1 = new MoveModifier(DURATION, c.getX(), x, c.getY(), y);
				ScaleModifier m2 = new ScaleModifier(DURATION,c.getScaleX(),scale);
				ParallelEntityModifier p = new ParallelEntityModifier(m1,m2);
				c.registerEntityModifier(p);
			}
		}
	}
	
	/**
	 * Shows only the cards of one suit, enlarged to 0.87 portrait or 0.7 landscape, in rows of
	 * four 1.1 scaled widths apart; every other card is hidden and parked off-screen. South rows
	 * rise from 98% of centerBottomY, other seats descend from centerTopY.
	 */
	private void setupColor(char cardColor,int nbCarte) {
		AndEngineCard c;
		int count=0;
		
		for (int i=0;i<getChildCount();i++) {
			c = (AndEngineCard) getChildByIndex(i);
			
			c.setWaitingConfirmation(false);
			
			if (c.getCardColor()== cardColor) {
				c.setVisible(true);
				float scale =0.87f;
				if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
					scale = 0.7f;
				}
				
				c.setScaleCenter(0, 0);
				float x = centerBottomX - c.getWidth()*scale*0.5f + count%4*(c.getWidth()*scale*1.1f);
				float y =0;
				if (position == 2) {
					y = centerBottomY*0.98f - (c.getHeight()*scale + c.getHeight()*scale *(count/4));
				}
				else {
					y = c.getHeight()*scale*(count/4) + centerTopY;
				}
				// Centres the row on centerBottomX: the shift is half the span of the row's cards.
				// Example, 3 cards, scaled width 87: first card 95.7 left of centre, middle card
				// centred, last 95.7 right.
				if (nbCarte==2) {
					x -= c.getWidth()*scale*0.55f;
				}
				else if (nbCarte == 3) {
					x -= c.getWidth()*scale*1.1f;	
				}
				else if (nbCarte>3) {
					x -= c.getWidth()*scale*1.65f;
				}
				
				count++;
				
				MoveModifier m1 = new MoveModifier(DURATION, c.getX(), x, c.getY(), y);
				ScaleModifier m2 = new ScaleModifier(DURATION,c.getScaleX(),scale);
				RotationModifier r1 = new RotationModifier(DURATION,c.getRotation(),0);
				c.setDestAngle(0);
				ParallelEntityModifier p = new ParallelEntityModifier(m1,m2,r1);
				c.clearEntityModifiers();
				c.registerEntityModifier(p);
			}
			else {
				if (position == 2) {
					// Hidden cards wait centred horizontally, 20% of the height below the bottom
					// edge for South or above the top edge for others.
					c.setPosition(cameraWidth/2,1.2f*cameraHeight);
				}
				else {
					c.setPosition(cameraWidth/2,-0.2f*cameraHeight);
				}
				c.setVisible(false);
				c.clearEntityModifiers();
			}
		}
		// Raises the hand one above the centre hand's default of 24, so the enlarged suit draws
		// above the trick.
		this.setZIndex(getDefaultZIndex(4)+1);
	}
	
	/**
	 * Fans the cards on an ellipse below centerBottom, 17 degrees apart under 6 cards, 12.75 from
	 * 6 to 9 and 8.5 from 10 up. startAngle centres the fan: 13 cards give -8.5*6 = -51 degrees
	 * for the first card and +51 for the last.
	 */
	private void setupEventail() {
		float interval = 17f;
		if (this.getChildCount()<6) {
			interval = 17f;
		}
		else if (this.getChildCount()>=6 && this.getChildCount()<10) {
			interval = 12.75f;
		}
		else {
			interval = 8.5f;
		}
		AndEngineCard c;
		float startAngle = -interval * ((this.getChildCount() - 1) * 0.5f);
		for (int i=0;i<=getChildCount()-1;i++) {
			c = (AndEngineCard) getChildByIndex(i);
			
			c.setWaitingConfirmation(false);
		
			// The angle comes from getChildIndex, which matches by card value, so it equals i
			// while card values are unique.
			float rotationValue = (getChildIndex(c) * interval) + startAngle;
			if (this.getChildCount()==1) {	
				rotationValue = 0;
			}
			c.setScaleCenter(0, 0);
			c.setScale(this.orientation==Configuration.ORIENTATION_LANDSCAPE ? 0.7f : 1f);
			c.setRotationCenter(c.getWidth()*0.5f,c.getHeight()*0.5f);
			// Angle 0 maps to 90 degrees, so the middle card sits straight above the centre; radii
			// are 200x300 in portrait and 120x50 in landscape, divided by the context's general
			// scale.
			float rotationInRadians = (float) (Math.toRadians(-rotationValue + 90));
			float x = (float) (centerBottomX - c.getWidthScaled()*0.5f + (this.orientation==Configuration.ORIENTATION_LANDSCAPE ? 120 : 200)/context.getGeneralScale()*Math.cos(rotationInRadians));
			float y = (float) (centerBottomY - (this.orientation==Configuration.ORIENTATION_LANDSCAPE ? 50 : 300)/context.getGeneralScale()*Math.sin(rotationInRadians)) - (this.orientation==Configuration.ORIENTATION_LANDSCAPE ? 120f/context.getGeneralScale() : 0);
			
			if (this.orientation==Configuration.ORIENTATION_LANDSCAPE) {
				// In landscape the right half of the fan is lowered by its angle in degrees
				// divided by the general scale.
				if (rotationValue>0) {
					y += rotationValue/context.getGeneralScale();
				}
			}
			MoveModifier m1 = new MoveModifier(0.2f,c.getX(),x,c.getY(),y);
			RotationModifier r1 = new RotationModifier(0.2f,c.getRotation(),rotationValue);
			c.setDestAngle(rotationValue);
			ParallelEntityModifier p = new ParallelEntityModifier(m1,r1);
			c.setVisible(true);
			c.clearEntityModifiers();
			c.registerEntityModifier(p);
		}	
	}
	
	public int getEtat() {
		return etat;
	}
	/**
	 * Layout runs only on a real change, so setting the current state again does nothing; call
	 * miseEnForme directly to refresh.
	 */
	public void setEtat(int etat) {
		if (this.etat != etat) {
			this.etat = etat;
			miseEnForme();
		}
	}
	public void goToDefaultState() {
		setEtat(defaultShapeState);
	}
	private static void log(String msg) {
		if (Utils.LOGD) {
			Log.d(LOG_TAG,msg);
		}
	}

	@Override
	public boolean contains(float pX, float pY) {
		if (context.isPauseOpened()) {
			return false;
		}
		AndEngineCard c;
		for (int i=getChildCount()-1;i>=0;i--) {
			c = (AndEngineCard) getChildByIndex(i);
			if (c!=null && c.contains(pX, pY) && c.isVisible()) {
				if (position==4) {
					return false;
				}
				index = i;
				return true;
			}
			index = -1;
		}
		return false;
	}
	
	/**
	 * Seat letter compared with the context's current player before a touch is accepted; other
	 * positions give a space.
	 */
	private char getPositionChar() {
		switch (position) {
		case 0 :
			return 'N';
		case 3 :
			return 'W';
		case 2 :
			return 'S';
		case 1 :
			return 'E';
		default : return ' ';
		}
	}
	
	/**
	 * Unlike getCardFromString this compares the whole key with case. A null key or no match logs
	 * and returns null, and any exception during the scan is swallowed.
	 */
	public AndEngineCard getAndEngineCardForKey(String key) {
		IEntity entity;
		
		try {
			if (key!=null) {
				int nb = getChildCount();

				for (int i=0;i<nb;i++) {
					entity = getChildByIndex(i);
					if (entity != null && entity instanceof AndEngineCard) {
						AndEngineCard card = (AndEngineCard) entity;
						if (key.equals(card.getValue())) {
							return card;
						}
					}
				}
			}
		} 
		catch (Exception e) {
			if (Utils.LOGD) {
				e.printStackTrace();
			}
		}
		
		log("card "+key+" not found in hand(pos:"+position+")");
		return null;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (clic != IGeneralGameActivity.CLIC_ERRONE.NONE && clic!=IGeneralGameActivity.CLIC_ERRONE.COULEUR_DEMANDEE) {
			context.clicErrone(clic);
		}
		
		if (!enabled) {
			return true;
		}
		
		if (context.getCurrentPlayer()!=this.getPositionChar()) {
			return true;
		}
		
		if (context.isPauseOpened()) {
			return true;
		}
		
		if (pSceneTouchEvent.isActionUp() && index!=-1 && isVisible()) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(index);
			log("index "+index);
			// The extra case covers North at state 1 when North is declarer and invertNS is stored
			// as false; the preference defaults to true, so it must be explicitly off.
			if (getEtat()==defaultShapeState || (getEtat()==1 && position == 0 && context.getDeclarer()=='N' && !context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS",true))) {
				// If the hand holds the led suit only a card of that suit opens state 4; a void
				// hand may open any suit.
				if (getColorCount(context.getCurrentColor())>0) {
					if (context.getCurrentColor()==c.getCardColor()) {
						setEtat(4);
					}
					else {
						if (clic==IGeneralGameActivity.CLIC_ERRONE.COULEUR_DEMANDEE) {
							context.clicErrone(clic);
						}
					}
				}
				else {
					setEtat(4);
				}
			}
			else if (getEtat()==4) {
				if (context.getPrefs().getBoolean("confirmPlayedCards", false)) {
					setEtat(6);
				}
				else {
					context.cardTouched(c);
				}
			}
			else if (getEtat() == 6) {

				// Touching the held card again confirms it with one short wiggle; touching another
				// card goes back to state 4, which now shows that card's suit.
				if (c.isWaitingConfirmation()) {

					c.clearEntityModifiers();
						
					RotationModifier r1 = new RotationModifier(0.07f,c.getRotation(),c.getDestAngle()-5);
					RotationModifier r2 = new RotationModifier(0.07f,c.getDestAngle()-5,c.getDestAngle()+5);
					RotationModifier r3 = new RotationModifier(0.07f,c.getDestAngle()+5,c.getDestAngle());
					SequenceEntityModifier s = new SequenceEntityModifier(r1,r2,r3);
					// A loop count of 1 runs the wiggle once, unlike the endless loop in
					// confirmPlayedCard.
					LoopEntityModifier l = new LoopEntityModifier(s,1);
					c.registerEntityModifier(l);

					context.cardTouched(c);
				}
				else {
					c.clearEntityModifiers();
					setEtat(4);
				}
			}
			else if (getEtat()==2) {
				if (getColorCount(context.getCurrentColor())>0) {
					if (context.getCurrentColor()==c.getCardColor()) {
						setEtat(4);
					}
					else {
						if (clic==IGeneralGameActivity.CLIC_ERRONE.COULEUR_DEMANDEE) {
							context.clicErrone(clic);
						}
					}
				}
				else {
					setEtat(4);
				}
			}
			else {
				log("carte touchee "+c.getHauteur());
			}
		}
		return true;
	}
	
	/**
	 * Moves the touched card face up to a slot like the trick slot (landscape x for seats 0, 1 and
	 * 2 differ slightly) and marks it waiting, which isWaitingConfirmation detects and each seat
	 * layout clears. The move and scale run first, then the wiggle.
	 */
	private void confirmPlayedCard(AndEngineCard pDuplicatedCard) {
		float scale = 0.8f;
		
		pDuplicatedCard.setVisible(true);
		pDuplicatedCard.setFront(true);
		pDuplicatedCard.setWaitingConfirmation(true);
		
		if (this.orientation==Configuration.ORIENTATION_LANDSCAPE) {
			scale = 0.59f;
		}

		float rotation=0;
		float x= 0;
		float y = 0;
		
		if (this.orientation==Configuration.ORIENTATION_LANDSCAPE) {
			switch (pDuplicatedCard.getPosition()) {
			case 0 :
				x = cameraWidth*0.13f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.47f - pDuplicatedCard.getHeight()*scale;
				rotation = 0;
				break;
			case 2 :
				x = cameraWidth*0.13f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.43f;
				rotation = 0;
				break;
			case 3 :
				rotation = 90;			
				if (this.context.getDecalageEW()>0) {
					rotation = -90;
				}
				x = cameraWidth*0.06f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.43f - pDuplicatedCard.getWidth()*scale*0.5f;
				break;
			case 1 :
				rotation = -90;
				if (this.context.getDecalageEW()<0) {
					rotation = 90;
				}
				x = cameraWidth*0.2f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.43f - pDuplicatedCard.getWidth()*scale*0.5f;
				break;
			}
		}
		else {
			switch (pDuplicatedCard.getPosition()) {
			case 0 :
				x = cameraWidth*0.48f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.5f - pDuplicatedCard.getHeight()*scale;
				rotation = 0;
				break;
			case 2 :
				x = cameraWidth*0.48f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.44f;
				rotation = 0;
				break;
			case 3 :
				rotation = 90;			
				if (this.context.getDecalageEW()>0) {
					rotation = -90;
				}
				x = cameraWidth*0.38f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.44f - pDuplicatedCard.getWidth()*scale*0.5f;
				break;
			case 1 :
				rotation = -90;
				if (this.context.getDecalageEW()<0) {
					rotation = 90;
				}
				x = cameraWidth*0.57f - pDuplicatedCard.getWidth()*scale*0.5f;
				y = cameraHeight*0.44f - pDuplicatedCard.getWidth()*scale*0.5f;
				break;
			}
		}

		pDuplicatedCard.setRotationCenter(pDuplicatedCard.getWidth()*0.5f, pDuplicatedCard.getHeight()*0.5f);
		pDuplicatedCard.setScaleCenter(pDuplicatedCard.getWidth()*0.5f, pDuplicatedCard.getHeight()*0.5f);
		
		x += context.getDecalageEW();

		MoveModifier m1 = new MoveModifier(DURATION, pDuplicatedCard.getX(), x, pDuplicatedCard.getY(), y);
		ScaleModifier scale1 = new ScaleModifier(DURATION,pDuplicatedCard.getScaleX(),scale);
		
		// endless wiggle while the card waits for confirmation
		RotationModifier r1 = new RotationModifier(DURATION,rotation-5,rotation+5);
		RotationModifier r2 = new RotationModifier(DURATION,rotation+5,rotation-5);
		SequenceEntityModifier s1 = new SequenceEntityModifier(r1,r2);
		LoopEntityModifier l1 = new LoopEntityModifier(s1);
		
		ParallelEntityModifier p1 = new ParallelEntityModifier(m1,scale1);
		SequenceEntityModifier s = new SequenceEntityModifier(p1,l1);
		pDuplicatedCard.registerEntityModifier(s);
	}
	
	@Override
	public synchronized void defaultAction() {
		if (isVisible()) {
			switch (getEtat()) {
			case 4 :
				if (position == 0) {
					if (context.getDeclarer()=='N' && !context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS",true)) {
						setEtat(1);
					}
					else {
						setEtat(2);
					}
					return;
				}
				else {
					if (context.getDeclarer()=='N' && !context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS",true)) {
						setEtat(2);
					}
					else {
						goToDefaultState();
					}
					return;
				}
			case 6 :
				if (isWaitingConfirmation()) {
					setEtat(4);
				}
				else {
					if (position == 0) {
						setEtat(2);
					}
					else {
						goToDefaultState();
					}
				}
				return;
			case 5 :
				goToDefaultState();
				return;
			}
			miseEnForme();
		}
	}
	
	/**
	 * True once any child carries the waiting flag set by confirmPlayedCard.
	 */
	public boolean isWaitingConfirmation() {
		for (int i=0;i<(getChildCount());i++) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(i);
			if (c.isWaitingConfirmation()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first waiting card, or null when none waits.
	 */
	private AndEngineCard hasWaitingConfirmation() {
		for (int i=0;i<(getChildCount());i++) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(i);
			if (c.isWaitingConfirmation()) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Selection sort: each pass takes the highest rank left, breaking ties by the lower suit
	 * value, and appends it. The z-index becomes the rank in that order, and sortChildren then
	 * reorders the children by it.
	 */
	synchronized public void sortByValue() {
		ArrayList<AndEngineCard> list1 = new ArrayList<AndEngineCard>();
		ArrayList<AndEngineCard> list2 = new ArrayList<AndEngineCard>();
		
		for (int i=0;i<(getChildCount());i++) {
			list1.add((AndEngineCard) getChildByIndex(i));
		}
		
		while (list1.size()>0) {
			AndEngineCard min = list1.get(0);
			int indice = 0;
			for (int i=1;i<(list1.size());i++) {
				AndEngineCard current = list1.get(i);
				if (Utils.getIntFromHauteur(current.getHauteur())>Utils.getIntFromHauteur(min.getHauteur()) || (Utils.getIntFromHauteur(current.getHauteur())==Utils.getIntFromHauteur(min.getHauteur()) && Utils.getIntFromColor(current.getCardColor())<Utils.getIntFromColor(min.getCardColor()))) {
					min = current;
					indice = i;
				}
			}
			list1.remove(indice);
			list2.add(min);
		}
		
		for (int i=0;i<(list2.size());i++) {
			// getChildIndex finds the first child whose value matches, so this resolves to the
			// card itself while values are unique.
			AndEngineCard currentCard = (AndEngineCard) this.getChildByIndex(this.getChildIndex(list2.get(i)));
			currentCard.setZIndex(i);
		}
		sortChildren();
	}
	
	/**
	 * Ranks suits around dummySuit: for 'C' gives D 1, S 2, H 3; for 'D' gives S 1, H 2, C 3; for
	 * 'H' gives C 1, D 2, S 3. dummySuit itself falls to the default 0, and any other dummySuit
	 * uses Utils.getIntFromColor.
	 */
	private int getIntFromColorMort(char color,char dummySuit) {
		switch (dummySuit) {
		case 'C' :
			switch (color) {	
			case 'D' :
				return 1;
			case 'H' :
				return 3;
			case 'S' :
				return 2;
			default : return 0;
			}
		case 'D' :
			switch (color) {	
			case 'C' :
				return 3;
			case 'H' :
				return 2;
			case 'S' :
				return 1;
			default : return 0;
			}
		case 'H' :
				switch (color) {	
				case 'C' :
					return 1;
				case 'D' :
					return 2;
				case 'S' :
					return 3;
				default : return 0;
				}
		default :
			return Utils.getIntFromColor(color);
		}
	}
	
	/**
	 * Orders suits by getIntFromColorMort, ascending or, with reverse, descending; within a suit
	 * the higher rank always comes first.
	 */
	synchronized public void sortBySuitMort(char dummySuit,boolean reverse) {
		ArrayList<AndEngineCard> list1 = new ArrayList<AndEngineCard>();
		ArrayList<AndEngineCard> list2 = new ArrayList<AndEngineCard>();

		for (int i=0;i<(getChildCount());i++) {
			list1.add((AndEngineCard) getChildByIndex(i));
		}
		
		while (list1.size()>0) {
			AndEngineCard min = list1.get(0);
			int indice = 0;
			for (int i=1;i<(list1.size());i++) {
				AndEngineCard current = list1.get(i);
				if (reverse) {
					if (getIntFromColorMort(current.getCardColor(),dummySuit)>getIntFromColorMort(min.getCardColor(),dummySuit) || (getIntFromColorMort(current.getCardColor(),dummySuit)==getIntFromColorMort(min.getCardColor(),dummySuit) && Utils.getIntFromHauteur(current.getHauteur())>Utils.getIntFromHauteur(min.getHauteur()))) {
						min = current;
						indice = i;
					}					
				}
				else {
					if (getIntFromColorMort(current.getCardColor(),dummySuit)<getIntFromColorMort(min.getCardColor(),dummySuit) || (getIntFromColorMort(current.getCardColor(),dummySuit)==getIntFromColorMort(min.getCardColor(),dummySuit) && Utils.getIntFromHauteur(current.getHauteur())>Utils.getIntFromHauteur(min.getHauteur()))) {
						min = current;
						indice = i;
					}
				}
			}
			list1.remove(indice);
			list2.add(min);
		}
		
		for (int i=0;i<(list2.size());i++) {
			AndEngineCard currentCard = (AndEngineCard) this.getChildByIndex(this.getChildIndex(list2.get(i)));
			currentCard.setZIndex(i);
		}
		sortChildren();
	}
	
	/**
	 * Orders by ascending Utils.getIntFromColor, higher rank first within a suit; columns and suit
	 * counts rely on this grouping.
	 */
	synchronized public void sortBySuit() {
		ArrayList<AndEngineCard> list1 = new ArrayList<AndEngineCard>();
		ArrayList<AndEngineCard> list2 = new ArrayList<AndEngineCard>();
		
		for (int i=0;i<(getChildCount());i++) {
			list1.add((AndEngineCard) getChildByIndex(i));
		}
		
		while (list1.size()>0) {
			AndEngineCard min = list1.get(0);
			int indice = 0;
			for (int i=1;i<(list1.size());i++) {
				AndEngineCard current = list1.get(i);
					if (Utils.getIntFromColor(current.getCardColor())<Utils.getIntFromColor(min.getCardColor()) || (Utils.getIntFromColor(current.getCardColor())==Utils.getIntFromColor(min.getCardColor()) && Utils.getIntFromHauteur(current.getHauteur())>Utils.getIntFromHauteur(min.getHauteur()))) {
						min = current;
						indice = i;
					}					
				}
			list1.remove(indice);
			list2.add(min);
		}
		
		for (int i=0;i<(list2.size());i++) {
			AndEngineCard currentCard = (AndEngineCard) this.getChildByIndex(this.getChildIndex(list2.get(i)));
			currentCard.setZIndex(i);
		}
		sortChildren();
	}
	
	
	/**
	 * Returns the first child of that suit in child order, or null.
	 */
	public AndEngineCard getCardWhichHasColor(char color) {
		for (int i=0;i<(getChildCount());i++) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(i);
			if (c.getCardColor()==color) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Reads the counters, so it is 0 for the centre hand and for any other character.
	 */
	public int getColorCount(char color) {
		switch(color) {
		case 'C' : 
			return numberClub;
		case 'D' : 
			return numberDiamond;
		case 'H' : 
			return numberHeart;
		case 'S' : 
			return numberSpade;
		default : return 0;
		}
	}
	
	public boolean hasColor(char color) {
		switch(color) {
		case 'C' : 
			if (numberClub>0) {
				return true;
			}
			break;
		case 'D' : 
			if (numberDiamond>0) {
				return true;
			}
			break;
		case 'H' : 
			if (numberHeart>0) {
				return true;
			}
			break;
		case 'S' : 
			if (numberSpade>0) {
				return true;
			}
			break;
		}
		return false;
	}
	
	/**
	 * A suit whose count equals the total is the only suit held. An empty hand matches clubs
	 * first, and the clubs lookup returns null.
	 */
	public AndEngineCard hasOnlyOneColor() {
		if (numberClub==numberClub+numberDiamond+numberHeart+numberSpade) {
			return getCardWhichHasColor('C');
		}
		else if (numberDiamond==numberClub+numberDiamond+numberHeart+numberSpade) {
			return getCardWhichHasColor('D');
		}
		else if (numberHeart==numberClub+numberDiamond+numberHeart+numberSpade) {
			return getCardWhichHasColor('H');
		}
		else if (numberSpade==numberClub+numberDiamond+numberHeart+numberSpade) {
			return getCardWhichHasColor('S');
		}
		else {
			return null;
		}
	}
	
	/**
	 * A one-card hand returns its card whatever the colour asked; otherwise only a suit with
	 * exactly one card yields a card.
	 */
	public AndEngineCard getSingleton(char color) {
		if (getChildCount()==1) {
			return (AndEngineCard) getChildByIndex(0);
		}
		switch(color) {
		case 'C' : 
			if (numberClub==1) {
				return getCardWhichHasColor(color);
			}
			break;
		case 'D' : 
			if (numberDiamond==1) {
				return getCardWhichHasColor(color);
			}
			break;
		case 'H' : 
			if (numberHeart==1) {
				return getCardWhichHasColor(color);
			}
			break;
		case 'S' : 
			if (numberSpade==1) {
				return getCardWhichHasColor(color);
			}
			break;
		}
		return null;
	}
	
	/**
	 * Matches values ignoring case and returns 0 when nothing matches, so a missing card maps to
	 * the first child.
	 */
	public int getChildIndex(AndEngineCard card) {
		for (int i=0;i<(getChildCount());i++) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(i);
			if (c.getValue().equalsIgnoreCase(card.getValue())) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Shows the suit of the given card if the hand holds it, else the hand's only suit if it has
	 * just one. When the state is already 4, setEtat skips layout and the new index is used at the
	 * next miseEnForme.
	 */
	public void setEtatToColor(AndEngineCard card) {
		if (hasColor(card.getCardColor())) {
			index = getChildIndex(getCardWhichHasColor(card.getCardColor()));
			setEtat(4);
		}
		else {
			if (hasOnlyOneColor()!=null) {
				index = getChildIndex(getCardWhichHasColor(hasOnlyOneColor().getCardColor()));
				setEtat(4);
			}
		}
	}
	
	@Override
	synchronized public void defaultPosition() {
		// The layout is computed while hidden and its modifiers are run to their end. Each card
		// then animates in from its own seat's screen edge to its laid-out position.
		setVisible(false);
		miseEnForme();
		setVisible(true);
		for (int i=0;i<this.getChildCount();i++) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(i);
			
			// One update of DURATION finishes every layout modifier, including the fan's 0.2 s
			// ones since 0.2 < 0.223, so getX and getY now hold the final spot.
			c.onUpdate(DURATION);
			c.clearEntityModifiers();
			c.setWaitingConfirmation(false);
			// Each move starts off-screen on the edge of the card's own seat: top for 0, left for
			// 3, bottom for 2 and right for 1.
			switch(c.getPosition()) {
			case 0 :
					MoveModifier m1 = new MoveModifier(DURATION,cameraWidth*0.5f-c.getWidthScaled()*0.5f,c.getX(),-c.getHeight(),c.getY());
					c.registerEntityModifier(m1);
					break;
			case 3 :
					MoveModifier m3 = new MoveModifier(DURATION,-c.getHeight(),c.getX(),cameraHeight*0.5f-c.getWidthScaled()*0.5f,c.getY());
					c.registerEntityModifier(m3);
					break;
			case 2 :
				MoveModifier m2 = new MoveModifier(DURATION,cameraWidth*0.5f-c.getWidth()*0.5f,c.getX(),cameraHeight,c.getY());
				c.registerEntityModifier(m2);
				break;
			case 1 :
				MoveModifier m4 = new MoveModifier(DURATION,cameraWidth,c.getX(),cameraHeight*0.5f-c.getWidthScaled()*0.5f,c.getY());
				c.registerEntityModifier(m4);
				break;
			}	
		}
	}
	
	public void setClicErrone(IGeneralGameActivity.CLIC_ERRONE clic) {
		this.clic = clic;
	}
	
	/**
	 * Searches from the last child, so the topmost visible card is returned; null when all are
	 * hidden.
	 */
	public AndEngineCard getFirstVisible() {
		AndEngineCard c;
		for (int i=getChildCount()-1;i>=0;i--) {
			c = (AndEngineCard) getChildByIndex(i);
			if (c.isVisible()) {
				return c;
			}
		}
		return null;
	}
	
	
	@Override
	public void setZIndex(int index) {
		if (index!=this.getZIndex()) {
			super.setZIndex(index);
			IEntity parent = this.getParent();
			if (parent!=null) {
				parent.sortChildren();
			}		
		}
	}
	
	public int getDefaultZIndex() {
		return getDefaultZIndex(this.position);
	}

	public int getDefaultShapeState() {
		return defaultShapeState;
	}

	public void setDefaultShapeState(int defaultShapeState) {
		this.defaultShapeState = defaultShapeState;
	}
	
	/**
	 * South 25 draws above the centre 24, which is above North 23 and the side seats 21; other
	 * values give 20.
	 */
	public int getDefaultZIndex(int position) {
		switch (position) {
		case 0 :
			return 23;
		case 3 :
			return 21;
		case 2 :
			return 25;
		case 1 :
			return 21;
		case 4 :
			return 24;
		default : 
			return 20;
		}	
	}
}
