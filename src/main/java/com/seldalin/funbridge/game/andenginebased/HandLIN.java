/*
 * Holds one seat's cards, or the cards played to the centre, as children of an AndEngine sprite
 * batch, animates them into place and turns touches into plays. Attaching and detaching cards
 * keeps four per-suit counters in step, and a thirteenth card triggers sorting through z-index.
 * miseEnForme is the layout pass: each card's position code (0 to 3 a seat, 4 the centre, 5 an
 * earlier played card) picks its target, and most state changes end by calling it. The integer
 * etat drives onAreaTouched and defaultAction through values such as 2, 3, 4 and 6 as a card is
 * selected, confirmed and played.
 */
package com.seldalin.funbridge.game.andenginebased;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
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

public class HandLIN extends SpriteBatch implements DefaultAction {

	private static final String LOG_TAG = "Hand";

	private GameActivityLIN context;
	private int position;
	/**
	 * Length in seconds of the played-card animations in applyCardCenterModifications and
	 * confirmPlayedCard; the hand layout in miseEnForme uses its own 0.3 s.
	 */
	private static final float DURATION = 0.223F;

	/**
	 * Touches are ignored until the game sets this true; onAreaTouched returns early while it is
	 * false.
	 */
	private boolean enabled = false;

	/**
	 * Set by contains to the highest-index child under the touch, or -1 when no card was hit;
	 * onAreaTouched only acts when it is not -1.
	 */
	private int indexTouched; // index of touched card

	private int cameraWidth; // largeur Bloc Plateau
	private int cameraHeight; // hauteur Bloc Plateau

	private float centerTopY; // ordonnée du centre de la main au top
	/**
	 * Set from the board state in setOrientation; miseEnForme places South's cards 100 px below
	 * it.
	 */
	protected float centerBottomY; // ordonnée du centrer de la main en bas
	private float centerX;
	private float centerRightX;
	private float centerLeftX;
	private float centerTopX;
	/**
	 * Set to 0 by setOrientation and subtracted from East, West and centre x positions in
	 * miseEnForme.
	 */
	private float decalageX;
	protected float centerBottomX;

	/**
	 * Touch-handling state read by onAreaTouched and defaultAction; it starts at 0, so a
	 * constructor argument of 0 leaves setEtat without effect.
	 */
	private int etat; // Etat of the hand
	private int orientation;


	// Lock objects
	private Object verrou = new Object();
	/**
	 * Kind of misclick to report: any value other than NONE and COULEUR_DEMANDEE is reported on
	 * every touch, while COULEUR_DEMANDEE is reported only when a card of the wrong suit is
	 * touched while the hand can follow suit.
	 */
	private IGeneralGameActivity.CLIC_ERRONE clic = IGeneralGameActivity.CLIC_ERRONE.NONE ;// type of Clic
	/************** drapeau pour connaitre le recto ou verso des cartes*****************************/
	private boolean isFront = false;
	/**************************Liste pour le replacement de la main********************************/
	private ArrayList<String> listElements = new ArrayList<String>() ;

	// Variables for SortBySuit
	// number of suit for each color
	private int numberDiamond = 0;
	/**
	 * Per-suit counters kept by attachChild, detachChild and exchangeCards for hands not at
	 * position 4; getColorCount, hasColor, hasOnlyOneColor and getSingleton read them instead of
	 * scanning the children.
	 */
	private int numberHeart = 0;
	private int numberSpade = 0;
	private int numberClub = 0;

	/**
	 * setOrientation reads context and runs a layout, so context and the camera sizes must be
	 * assigned before it; setEtat runs last and lays out again only if etat differs from 0.
	 */
	public HandLIN(ITexture pTextureRegion, int capacity, int position, int cameraWidth, int cameraHeight, int etat, GameActivityLIN context, VertexBufferObjectManager vbo,int orientation)
	{
		super(pTextureRegion, capacity, vbo);

		this.indexTouched = -1;
		this.context = context;
		this.position = position;
		this.cameraWidth = cameraWidth;
		this.cameraHeight = cameraHeight;
		setOrientation(orientation);
		setEtat(etat);

	}
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public void setOrientation(int orientation) {

		this.orientation = orientation;

		if (orientation==Configuration.ORIENTATION_LANDSCAPE)
		{
			// Board state 1 puts the hand centre at 85% of the camera height, any other state at
			// 67%; e.g. a 1280 px height gives 1088 or about 858.
			this.centerBottomY = context.getEtatDuPlateau()==1 ? cameraHeight*0.85f : cameraHeight*0.67f;

			this.centerX = cameraWidth*0.5f;
			this.decalageX=0;
		} else {

			this.centerBottomY = context.getEtatDuPlateau()==1 ? cameraHeight*0.85f : cameraHeight*0.67f;
			this.centerX = cameraWidth*0.5f;
			this.decalageX=0;

		}

		// Relays the cards so the new centre applies at once.
		miseEnForme();
	}

	protected int getPositionSurPlateau() {
		return position;
	}

	protected void setPositionSurPlateau(int position) {
		this.position = position;

		// Moves every card to the new seat code too, so the next layout treats them all as
		// belonging to this hand.
		for (int k = 0; k < getChildCount(); k++) {
			AndEngineCard c = (AndEngineCard) getChildByIndex(k);
			c.setPosition(position);
		}
	}

	/**
	 * Returns null for an index outside 0 to count-1 instead of calling the parent; it and
	 * getChildCount hold the verrou lock, which attachChild and detachChild also take around their
	 * changes. Most callers cast and dereference the result, so they rely on staying inside the
	 * count.
	 */
	@Override
	public IEntity getChildByIndex (int index) {

		synchronized(verrou) {
			if (index<0 || index>super.getChildCount()-1) return null;
			else
				return super.getChildByIndex(index);
		}
	}

	@Override
	public int getChildCount () {

		synchronized(verrou) {
			return super.getChildCount();
		}
	}

	@Override
	public void attachChild (IEntity pEntity) {

		synchronized(verrou) {
			super.attachChild(pEntity);
		}

		AndEngineCard c = (AndEngineCard)pEntity;
		// A hand at position 4 holds the played cards: incoming cards are animated to the centre
		// and are not counted by suit.
		if (position==4) {
			// card was played on the center : apply modification: 1 rotation and move card on the center
			applyCardCenterModifications (c);
		}
		else {
			// Characters other than S, H, D and C leave the counters unchanged.
			char cc = c.getCardColor();
			switch(cc) {
				case 'S':

					numberSpade++;

					break;
				case 'H':
					numberHeart++;

					break;
				case 'D':
					numberDiamond++;

					break;
				case 'C':
					numberClub++;

					break;
			}
			// Sorting happens only when the thirteenth card arrives; sortBySuit runs last, so its
			// order decides the final z-order.
			if(getChildCount() == 13)
			{
				sortByValue();
				sortBySuit();
			}
		}

	}

	/**
	 * Animates a card to its spot in front of the seat it came from (card position 0 to 3), scaled
	 * to 0.8 and, for East and West, turned 90 degrees one way or the other by the sign of
	 * getDecalageEW, which is also added to x. Any other position leaves x, y and angle at 0.
	 */
	private void applyCardCenterModifications(AndEngineCard c) {
		c.clearEntityModifiers();

		float x=0;
		float y=0;
		float angle=0;

		switch (c.getPosition()) {
			case 0:
				x = cameraWidth*0.48f - c.getWidth()*0.8f*0.5f ;
				y = cameraHeight*0.5f - c.getHeight()*0.8f ;
				break;
			case 1:
				angle = context.getDecalageEW()<0 ? 90 : -90;
				x = cameraWidth*0.57f - c.getWidth()*0.8f*0.5f ;
				y = cameraHeight*0.44f - c.getWidth()*0.8f*0.5f ;
				break;
			case 2:
				x = cameraWidth*0.48f - c.getWidth()*0.8f*0.5f ;
				y = cameraHeight*0.44f ;
				break;
			case 3:
				angle = context.getDecalageEW()>0 ? -90 : 90;
				x = cameraWidth*0.38f - c.getWidth()*0.8f*0.5f ;
				y = cameraHeight*0.44f - c.getWidth()*0.8f*0.5f ;
				break;
			default:
				break;
		}
		// Centred pivots make the rotation and the flip turn around the middle of the card;
		// miseEnForme sets them back to the corner.
		c.setRotationCenter(c.getWidth()*0.5f, c.getHeight()*0.5f);  	// set rotation center
		c.setScaleCenter(c.getWidth()*0.5f, c.getHeight()*0.5f);  	// set scale center
		// E.g. a card from South on a camera 1000 px wide with a card 100 px wide: x = 480 - 40 =
		// 440, plus this offset.
		x += context.getDecalageEW();

		MoveModifier mm = new MoveModifier(DURATION,  // Duration 0.223
				c.getX(),//from x
				x,	// to x
				c.getY(),	// from y
				y);


		RotationModifier rm = new RotationModifier(DURATION, c.getRotation(), angle);
		ParallelEntityModifier em ;

		if (c.isFront()) {

			ScaleModifier sm = new ScaleModifier(DURATION, // Duration
					c.getScaleX(),	// from x
					0.8f);	// to x

			em = new ParallelEntityModifier(mm, sm, rm);

		} else {

			// flip the card during animation
			ScaleModifier sm1 = new ScaleModifier(DURATION * 0.5f, c.getScaleX(), 0, c.getScaleY(), 0.8f);
			// The first half squeezes the width to 0 while the height goes to 0.8; the listener on
			// sm1 turns the card face up at that moment, and this half widens it back to 0.8, so
			// the face appears mid-flip.
			ScaleModifier sm2 = new ScaleModifier(DURATION * 0.5f, 0, 0.8f, 0.8f, 0.8f);
			SequenceEntityModifier sequenceRetourneeCarte = new SequenceEntityModifier(sm1, sm2);
			sm1.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
											  IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
											   IEntity pItem) {
					c.setFront(true);
				}
			});
			em = new ParallelEntityModifier(mm, sequenceRetourneeCarte, rm);

		}
		c.registerEntityModifier(em);
	}

	/**
	 * Decrements the suit counter before removing, then, for seat hands that still hold cards,
	 * runs defaultAction to move etat on and relay. Returns true whatever the parent reported.
	 */
	@Override
	public boolean detachChild (IEntity pEntity) {

		if(this.position != 4){

			char cc = ((AndEngineCard)pEntity).getCardColor();
			switch(cc)
			{
				case 'S':
					numberSpade--;

					break;
				case 'H':
					numberHeart--;

					break;
				case 'D':
					numberDiamond--;

					break;
				case 'C':
					numberClub--;

					break;
			}
		}

		synchronized(verrou) {
			super.detachChild(pEntity);
		}

		if(this.position != 4) {
			if(this.getChildCount() > 0)
			{
				defaultAction();
			}
		}

		return true;
	}

	/**
	 * Matches on the first two characters, with an upper-case X read as T and case ignored
	 * otherwise; e.g. "XH9" becomes "XH", then "TH", and matches a card valued "th" or "TH".
	 * Returns null when no card matches.
	 */
	public AndEngineCard getCardFromString(String cardValue)
	{
		log("get card from string " + cardValue);

		if (cardValue.length() > 2) {
			cardValue = cardValue.substring(0, 2);
		}

		cardValue = cardValue.replace("X", "T");

		for(int i=0;i<=getChildCount()-1;i++){
			AndEngineCard c = (AndEngineCard)getChildByIndex(i);
			if (c.getValue().compareToIgnoreCase(cardValue) == 0 )
				return c;
		}
		return null;
	}
	/*************************Function to set cards front or verso******************/
	public synchronized void setFront(boolean front) {

		// Stored for later layouts, since miseEnForme reapplies isFront to every card; cards at
		// position 4 stay face up regardless. An exception from one card is printed and the loop
		// moves on.
		isFront = front;

		for (int k = 0; k < getChildCount(); k++) {
			try{
				AndEngineCard c = (AndEngineCard) getChildByIndex(k);

				if (c.getPosition()==4) {
					c.setFront(true);
				} else
					c.setFront(front);

			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	public void miseEnForme() {
		miseEnForme(0);
	}

	/**
	 * Counts this seat's cards first so the fan can be centred, then gives each card a target and
	 * starts a 0.3 s move, scale and rotation after a delay that only position-4 cards use. For
	 * North, with is43 false, camera 800 wide, card 100 wide and 13 cards: ecart 1.2, so each card
	 * is 120 px wide and steps 36 px; the first lands at x = 400 - 60 - 6.5*36 + 18 = 124 and the
	 * last at 556.
	 */
	protected synchronized void miseEnForme(float delay) {

		int numberCards = 0;
		for (int k = 0; k < getChildCount(); k++) {
			AndEngineCard c = (AndEngineCard)getChildByIndex(k);
			c.setVisible(true);
			if (c.getPosition()==position) {
				numberCards ++;
			}
		}
		int countCards = 0;
		float angle = 0;
		float ecart = 0;

		float x = 0;
		float y = 0;
		float dureeMouvement = 0;

		for (int k = 0; k < getChildCount(); k++) {
			AndEngineCard c = (AndEngineCard)getChildByIndex(k);
			c.setFront(isFront);

			if (context.is43()) { // =4/3
				// ecart is the scale that makes a card 12% (when is43) or 15% of the camera width.
				ecart = cameraWidth*0.12f / c.getWidth();
			} else
				ecart = cameraWidth*0.15f / c.getWidth();

			// Corner pivots match the x and y computed below; applyCardCenterModifications and
			// confirmPlayedCard leave centred pivots that must be undone here.
			c.setScaleCenter(0 ,0);					// set scale center
			c.setRotationCenter(0 , 0);
			/********************************	Placement de la cartes allouer a la main************************************/

			if (c.getPosition() == position) {

				switch (position) {
					//North
					case 0:
						angle = 0;

						x = centerX - ecart * c.getWidth() * 0.5f - (numberCards * 0.5f - countCards) * ecart * c.getWidth()*0.3f;
						x += 18;
						y = orientation == Configuration.ORIENTATION_LANDSCAPE ? cameraHeight * 0.05f : 0;
						break;
					//East
					case 1:
						// East and West are turned a quarter turn and fanned vertically with the
						// same 30% spacing.
						angle = -90;

						x = cameraWidth-ecart * c.getHeight() * 0.5f - decalageX; 
						y = cameraHeight * 0.5f + ecart * c.getWidth() * 0.5f - (numberCards * 0.5f - countCards) * ecart * c.getWidth()*0.3f;
						break;

					//West
					case 3:
						angle = 90;

						x = ecart * c.getHeight() * 0.5f - decalageX;

						y = cameraHeight * 0.5f - ecart * c.getWidth() * 0.5f - (numberCards * 0.5f - countCards) * ecart * c.getWidth()*0.3f;
						break;

					//South
					case 2:
						angle = 0;

						x = centerX - ecart * c.getWidth() * 0.5f - (numberCards * 0.5f - countCards) * ecart * c.getWidth()*0.3f;
						y = centerBottomY + 100;
						x += 18;
						break;
				}

				// Only this seat's cards advance the counter, so cards sent to positions 4 or 5
				// leave no gap in the fan.
				countCards++;
				dureeMouvement = 0;

			} else if (c.getPosition() == 4) {
				c.setFront(true);
				ecart = cameraWidth*0.15f / c.getWidth();
				switch (position)
				{
					case 0:
						angle = 0;
						x = centerX - ecart * c.getWidth() * 0.5f;
						y = cameraHeight * 0.5f - ecart * c.getHeight();;
						y += 20;
						break;
					case 1:
						angle = -90;
						x = cameraWidth*0.43f - decalageX;
						y = cameraHeight * 0.46f + ecart * c.getWidth() * 0.5f ;
						y += 20;
						break;
					case 3:
						angle = 90;
						x = cameraWidth*0.57f - decalageX;
						y = cameraHeight * 0.46f - ecart * c.getWidth() * 0.5f ;
						y += 20;
						break;
					case 2:
						angle = 0;
						x = centerX - ecart * c.getWidth() * 0.5f;
						y = cameraHeight * 0.44f;
						y += 20;
						break;
				}
				dureeMouvement = delay;
			} else if (c.getPosition() == 5) {
				x = cameraWidth*0.75f;
				y = cameraHeight*0.75f;
				ecart = 0;
				dureeMouvement = 0;
				angle = c.getRotation();
			}

			if (c.isShifted()) {
				// move 20% of the height of the card
				float translation = c.getHeight()*ecart*0.2f;
				switch (position)
				{
					case 0:
						y += translation;
						break;
					case 2:
						y -= translation;
						break;
					case 1:
						x -= translation;
						break;
					case 3:
						x += translation;
						break;

				}
			}

			MoveModifier mm = new MoveModifier(0.3f, c.getX(), x, c.getY(), y);
			ScaleModifier sm = new ScaleModifier(0.3f, c.getScaleX(), ecart);
			RotationModifier rm = new RotationModifier(0.3f, c.getRotation(), angle);

			DelayModifier dm = new DelayModifier(dureeMouvement);
			ParallelEntityModifier em = new ParallelEntityModifier(mm,sm,rm);

			SequenceEntityModifier sem = new SequenceEntityModifier(dm,em);
			// Clearing first stops an earlier animation from running against the new one.
			c.clearEntityModifiers();
			c.registerEntityModifier(sem);

		}
	}


	/*************************Fonctions permettant de gérer les cartes joués puis reset en dafault position si l'utilisateur change de cartes**************/

	public void moveToCenter(String card, int index, float ecart){

		// add card to stack if not already in stack
		if (!hasCard(card))
			listElements.add(card);

		// listElements records the cards passed in, without duplicates; index picks the one shown
		// at the centre (position 4), earlier ones go to position 5 and later ones return to the
		// seat. E.g. [AS, KH, 2C] with index 1 puts AS at 5, KH at 4 and 2C back in hand. A card
		// missing from the hand stops the method before any relayout; ecart serves as the delay
		// for the centre card.
		log("moveToCenter ==> index stepcardplayed:"+index+" card:"+card+" position:"+position);
		for (int i=0;i<listElements.size();i++) {
			AndEngineCard c;
			if (i==index) {
				c = getCardFromString(listElements.get(i));

				if(c==null){log("null normal "+card); return;}

				c.setPosition(4);
			} else if (i<index) {
				c = getCardFromString(listElements.get(i));

				if(c==null){log("null center "+card); return;}

				c.setPosition(5);
			} else {
				c = getCardFromString(listElements.get(i));

				if(c==null){log("null hidden "+card); return;}

				c.setPosition(position);
			}
		}
		miseEnForme(ecart);
	}
	private boolean hasCard (String cardValue) {
		for (String value:listElements) {
			if (value.equalsIgnoreCase(cardValue))
				return true;
		}
		return false;
	}
	@Override
	public void reset() {
		// Returns every recorded card to this seat and relays; the list itself is kept.
		for(int i=0;i<listElements.size();i++){
			AndEngineCard c = getCardFromString(listElements.get(i));
			if(c!=null)
				c.setPosition(position);
			else log("null reset");
		}
		miseEnForme();
	}
	/*
	 * reset the card positions without laying out the hand again
	 */
	public void resetNoMiseEnForme(){	

		// Unlike reset, the first missing card stops the loop, leaving later cards where they
		// were.
		for(int i=0;i<listElements.size();i++){
			AndEngineCard c = getCardFromString(listElements.get(i));
			if(c!=null)
				c.setPosition(position);
			else {log("null"); break;}
		}
	}
	
	/**
	 * Same suit bookkeeping as attachChild and detachChild, with delta +1 or -1.
	 */
	private void addColorCount(char cc, int delta) {
		switch (cc) {
			case 'S': numberSpade += delta; break;
			case 'H': numberHeart += delta; break;
			case 'D': numberDiamond += delta; break;
			case 'C': numberClub += delta; break;
		}
	}

	/**
	 * Changes the hand in place: cards whose value is absent from the new list take, in order, the
	 * values that are new. E.g. hand [AS, KH] and new [AS, QD] keep AS and rename KH to QD, moving
	 * one count from hearts to diamonds. Nothing changes when the sets already match or there are
	 * fewer new values than outgoing ones. Matching here uses exact string equality, while
	 * getCardFromString ignores case.
	 */
	public void exchangeCards(List<GameActivityLIN.CardLIN> cards) {
		List<String> currentCards = new ArrayList<String>();
		for (int i=0;i < getChildCount(); i++) {
			currentCards.add(((AndEngineCard)getChildByIndex(i)).getValue());
		}
		List<String> newCards = new ArrayList<String>();
		for (GameActivityLIN.CardLIN card:cards) {
			newCards.add(card.getValue().getCardFunBridge()+Character.valueOf(card.getColor().getColorFB()).toString());
		}
		List<String> currentFull = new ArrayList<String>(currentCards);
		currentCards.removeAll(newCards);
		newCards.removeAll(currentFull);
		if (currentCards.size()>0 && newCards.size()>=currentCards.size()) {
			for (int i=0;i<currentCards.size();i++) {
				AndEngineCard c = getCardFromString(currentCards.get(i));
				addColorCount(c.getCardColor(), -1);
				c.setValue(newCards.get(i));
				addColorCount(c.getCardColor(), 1);
				c.setFront(c.isFront());
			}
			// The recorded played cards are dropped before the hand is resorted and relaid.
			listElements.clear();
			sortByValue();
			sortBySuit();
			miseEnForme();
		}

	}

	public int getEtat() {
		return etat;
	}

	/**
	 * Relays only on an actual change, so repeating the current state does nothing.
	 */
	public void setEtat(int etat) {

		if (this.etat !=etat) {
			this.etat = etat;

			miseEnForme(0);
		}

	}

	private static void log(String s) {

		if (Utils.LOGD)
			Log.d(LOG_TAG, s);
	}

	/**
	 * stores the index of the touched card, a card of the center is never touchable
	 */
	@Override
	public boolean contains(float pX, float pY) {

		// don't accept touch if popup opened
		if (context.isPauseOpened())
			return false;

		// Scans from the highest index, which the sorts give the highest z-index, and stops at the
		// first card under the point; a position-4 hand reports no hit even then. A miss clears
		// indexTouched, and an empty hand returns false without touching it.
		boolean ret = false;
		for (int i=getChildCount()-1;i>=0;i--) {
			if (((AndEngineCard)getChildByIndex(i)).contains(pX, pY)) {
				if (position==4) {
					ret = false;
				} else {
					indexTouched = i;
					ret = true;
				}
				return ret;
			}
			indexTouched = -1;
		}
		return ret;

	}

	/**
	 * Maps the seat code to the player letter compared with getCurrentPlayer; other codes give a
	 * space.
	 */
	private char getPositionChar() {
		switch (position) {
			case 0 :
				return 'N';
			case 1 :
				return 'E';
			case 2 :
				return 'S';
			case 3 :
				return 'W';
			default: break;
		}
		return ' ';
	}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The error is reported before any other check, so it fires even on a disabled hand or
		// during another player's turn.
		if(clic != IGeneralGameActivity.CLIC_ERRONE.NONE && clic != IGeneralGameActivity.CLIC_ERRONE.COULEUR_DEMANDEE)
			context.clicErrone(clic);

		if(!enabled)
			return true;

		if (context.getCurrentPlayer()!=getPositionChar())
			return true;

		if (context.isPauseOpened())
			return true;

		// Acts only when the finger lifts while contains has found a card.
		if (pSceneTouchEvent.isActionUp() && indexTouched!=-1 && isVisible()) {

			AndEngineCard c= (AndEngineCard)getChildByIndex(indexTouched);
			// The card is clicked ==> could play

			log("index " + indexTouched);

			// State 3, or North in state 1 when North declares and invertNS is off, is a first
			// touch: if the hand can follow the current suit only a card of that suit moves the
			// hand to state 4, otherwise any card does. The relayout from setEtat is the visible
			// response; nothing is played yet.
			if ( getEtat() == 3 || (getEtat() ==1 && position==0

					&& (context.getDeclarer()=='N' && !context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS", true) ))  ) {

				// Play card directly when counter play during declarant

				// verify if can play the color
				if (getColorCount(context.getCurrentColor())>0) {
					if (context.getCurrentColor()==c.getCardColor()) {
						setEtat(4);
					} else
						if(clic == IGeneralGameActivity.CLIC_ERRONE.COULEUR_DEMANDEE)
							context.clicErrone(clic);
				} else {
					setEtat(4);
				}
				return true;
			} else {

				// In state 4 a touch plays the card when context.cardPlayable allows it, directly
				// or, with confirmPlayedCards on, by showing it first and waiting in state 6.
				if (getEtat()==4) {
					boolean confirm = context.getPrefs().getBoolean("confirmPlayedCards", false);
					if (context.cardPlayable) {
						if (confirm) {
							setEtat(6);
							c.clearEntityModifiers();
							confirmPlayedCard(c);
						} else {
							context.cardTouched(c);
						}
					}
					return true;
				}

				else if (getEtat()==6) {
					// Touching the card under confirmation gives it one 0.21 s wobble of three
					// 0.07 s turns (to -5, to +5, back to its destination angle) and plays it; any
					// other card cancels back to state 4.
					if (c.isWaitingConfirmation()) {
						// 2nd click, do the turn animation
						c.clearEntityModifiers();

						final float originalAngle = c.getRotation();
						float angle1 = c.getDestAngle()-5;
						float angle2 = c.getDestAngle()+5;
						RotationModifier rm1 = new RotationModifier(0.07f, originalAngle, angle1);
						RotationModifier rm2 = new RotationModifier(0.07f, angle1, angle2);
						RotationModifier rm3 = new RotationModifier(0.07f, angle2, c.getDestAngle());
						SequenceEntityModifier swing = new SequenceEntityModifier(rm1,rm2,rm3);
						LoopEntityModifier loop = new LoopEntityModifier(swing, 1);
						c.registerEntityModifier(loop);
						context.cardTouched(c);

					} else {
						// 2nd click on another card, reset value
						c.clearEntityModifiers();
						setEtat(4);
					}
					return true;
				}
				else if(getEtat() == 2){
					// State 2 applies the same follow-suit check as the first branch.
					if(getColorCount(context.getCurrentColor())>0){
						if(context.getCurrentColor() == c.getCardColor()) {
							setEtat(4);
						} else {

							if(clic == IGeneralGameActivity.CLIC_ERRONE.COULEUR_DEMANDEE)
								context.clicErrone(clic);
						}
					}else setEtat(4);
					return true;
				} else {
					log("carte touchee "+c.getHauteur());
				}
			}
		}
		return true;
	}

	/**
	 * Shows the chosen card face up at a preview spot in front of its seat, scaled to 0.59 in
	 * landscape or 0.8 otherwise, and marks it as waiting. After the move and scale finish, a
	 * swing of 5 degrees each way around the seat angle loops, so the card keeps swaying until its
	 * modifiers are cleared, as onAreaTouched and defaultPosition do.
	 */
	private void confirmPlayedCard(AndEngineCard card) {
		card.setFront(true); // show card face
		card.setWaitingConfirmation(true);

		float x = 0;
		float y = 0;
		float scale = 0;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
			scale = 0.59f;
		else
			scale = 0.8f;

		float angle = 90;

		if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
			// move the card to a big scale table (table not cached)
			switch (card.getPosition()) {
				case 0:
					angle = 0;
					x = cameraWidth*0.48f  - card.getWidth()*scale*0.5f  ;
					y = cameraHeight*0.5f  - card.getHeight()*scale ;
					break;
				case 1:
					angle = context.getDecalageEW()<0 ? 90 : -90 ;
					x = cameraWidth*0.57f  - card.getWidth()*scale*0.5f;
					y = cameraHeight*0.44f - card.getWidth()*scale*0.5f;
					break;
				case 2:
					angle = 0;
					x = cameraWidth*0.48f  - card.getWidth()*scale*0.5f;
					y = cameraHeight*0.44f ;
					break;
				case 3:
					angle = context.getDecalageEW()>0 ? -90 : 90;
					x = cameraWidth*0.38f  - card.getWidth()*scale*0.5f;
					y = cameraHeight*0.44f - card.getWidth()*scale*0.5f;
					break;
				default:
					angle = 0;
					break;
			}
		} else {

			// Landscape spots sit in the left part of the camera; e.g. South with a width of 1280
			// px and a card 100 px wide: x = 166.4 - 29.5 = 136.9, before getDecalageEW is added.
			switch (card.getPosition()) {
				case 0:
					angle = 0;
					x = cameraWidth*0.13f  - card.getWidth()*scale*0.5f  ;
					y = cameraHeight*0.47f  - card.getHeight()*scale ;
					break;
				case 1:
					angle = context.getDecalageEW()<0 ? 90 : -90 ;
					x = cameraWidth*0.2f  - card.getWidth()*scale*0.5f;
					y = cameraHeight*0.43f - card.getWidth()*scale*0.5f;
					break;
				case 2:
					angle = 0;
					x = cameraWidth*0.13f  - card.getWidth()*scale*0.5f;
					y = cameraHeight*0.43f ;
					break;
				case 3:
					angle = context.getDecalageEW()>0 ? -90 : 90;
					x = cameraWidth*0.06f  - card.getWidth()*scale*0.5f;
					y = cameraHeight*0.43f - card.getWidth()*scale*0.5f;
					break;
				default:
					angle = 0;
					break;
			}
		}

		card.setRotationCenter(card.getWidth()*0.5f, card.getHeight()*0.5f);  	// set rotation center
		card.setScaleCenter(card.getWidth() * 0.5f, card.getHeight() * 0.5f);  	// set scale center

		x += context.getDecalageEW();

		MoveModifier mm = new MoveModifier(DURATION,  // Duration (s)
				card.getX(),	// from x
				x,	// to x
				card.getY(),	// from y
				y);

		ScaleModifier sm = new ScaleModifier(DURATION, // Duration
				card.getScaleX(),	// from x
				scale);	// to x

		RotationModifier rm1 = new RotationModifier(DURATION, angle - 5, angle + 5);
		RotationModifier rm2 = new RotationModifier(DURATION, angle + 5, angle - 5);
		SequenceEntityModifier swing = new SequenceEntityModifier(rm1, rm2);
		LoopEntityModifier loop = new LoopEntityModifier(swing);

		ParallelEntityModifier em = new ParallelEntityModifier(mm, sm);
		SequenceEntityModifier sem = new SequenceEntityModifier(em, loop);
		card.registerEntityModifier(sem);

	}

	/**
	 * Moves etat on after a play or cancellation: 6 returns to 4 while a card still awaits
	 * confirmation, else to 2 for North or 3 for other seats; 4 goes to 1 (North) or 2 (others)
	 * when North declares with invertNS off, otherwise to 2 (North) or 3 (others); 5 goes to 3.
	 * Any other state just relays, and a hidden hand is left untouched.
	 */
	@Override
	public synchronized void defaultAction() {

		if (isVisible()) {

			switch (getEtat()) {

				case 6:

					if (isWaitingConfirmation()) {
						// a card is waiting for confirmation
						setEtat(4);
					} else {
						if (position == 0)
							setEtat(2);
						else
							setEtat(3);
					}
					break;

				case 4:

					if (position == 0) {
						if (context.getDeclarer() == 'N' && !context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS", true))
							setEtat(1);
						else
							setEtat(2);
					} else {
						if (context.getDeclarer() == 'N' && !context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("invertNS", true))
							setEtat(2);
						else
							setEtat(3);
					}
					break;

				case 5:

					setEtat(3);
					break;
				default:
					miseEnForme();
			}
		}
	}

	/**
	 * True when any card is under confirmation, as set by confirmPlayedCard.
	 */
	public boolean isWaitingConfirmation() {
		for (int i=0;i<getChildCount();i++) {
			AndEngineCard c = (AndEngineCard)getChildByIndex(i);
			if (c.isWaitingConfirmation())
				return true;
		}
		return false;
	}

	private AndEngineCard hasWaitingConfirmation() {
		for (int i=0;i<getChildCount();i++) {
			AndEngineCard c = (AndEngineCard)getChildByIndex(i);
			if (c.isWaitingConfirmation())
				return c;
		}
		return null;
	}



	/**
	 * Selection sort that repeatedly takes the highest rank, breaking ties by the lower
	 * getIntFromColor value, then gives each card a z-index equal to its place and lets
	 * sortChildren reorder the children. The z-index goes through getChildIndex, which finds a
	 * child by value and falls back to 0.
	 */
	public synchronized void sortByValue () {

		ArrayList<AndEngineCard> unsortedCards = new ArrayList<AndEngineCard>();
		ArrayList<AndEngineCard> sortedCards = new ArrayList<AndEngineCard>();
		for (int i=0; i<getChildCount();i++)
			unsortedCards.add((AndEngineCard)getChildByIndex(i));

		while (unsortedCards.size() > 0) {

			AndEngineCard maxCard = unsortedCards.get(0);
			int indexMax = 0;

			for (int i = 1; i < unsortedCards.size(); i++) {
				AndEngineCard currCard = unsortedCards.get(i);

				if (Utils.getIntFromHauteur(currCard.getHauteur()) > Utils.getIntFromHauteur(maxCard.getHauteur()))
				{
					maxCard = currCard;
					indexMax = i;
				}
				else if (Utils.getIntFromHauteur(currCard.getHauteur()) == Utils.getIntFromHauteur(maxCard.getHauteur())){

					if (Utils.getIntFromColor(currCard.getCardColor()) < Utils.getIntFromColor(maxCard.getCardColor()))
					{
						maxCard = currCard;
						indexMax = i;
					}
				}
			}

			unsortedCards.remove(indexMax);
			sortedCards.add(maxCard);
		}
		for(int i =0; i<sortedCards.size();i++)
		{
			getChildByIndex(getChildIndex(sortedCards.get(i))).setZIndex(i);
		}
		sortChildren();
	}

	/**
	 * Orders by getIntFromColorMort, ascending when instantSort is false and descending when it is
	 * true, with the highest rank first inside each suit.
	 */
	public synchronized void sortBySuitMort(char declarer, boolean instantSort){
		ArrayList<AndEngineCard> unsortedCards = new ArrayList<AndEngineCard>();
		ArrayList<AndEngineCard> sortedCards = new ArrayList<AndEngineCard>();
		for (int i=0; i<getChildCount();i++)
			unsortedCards.add((AndEngineCard)getChildByIndex(i));

		while (unsortedCards.size() > 0) {
			AndEngineCard maxCard = unsortedCards.get(0);
			int indexMax = 0;

			for (int i=1; i<unsortedCards.size();i++) {
				AndEngineCard currCard = unsortedCards.get(i);

				if (instantSort ==false){
					// lowest suit order first, then highest card first
					if ((getIntFromColorMort(currCard.getCardColor(), declarer) < getIntFromColorMort(maxCard.getCardColor(), declarer)) ||
							getIntFromColorMort(currCard.getCardColor(), declarer) == getIntFromColorMort(maxCard.getCardColor(), declarer)
							&& Utils.getIntFromHauteur(currCard.getHauteur()) > Utils.getIntFromHauteur(maxCard.getHauteur())) {
						maxCard = currCard;
						indexMax = i;

					}


				} else {
					// highest suit order first, then highest card first
					if ((getIntFromColorMort(currCard.getCardColor(), declarer) > getIntFromColorMort(maxCard.getCardColor(), declarer)) ||
							getIntFromColorMort(currCard.getCardColor(), declarer) == getIntFromColorMort(maxCard.getCardColor(), declarer)
							&& Utils.getIntFromHauteur(currCard.getHauteur()) > Utils.getIntFromHauteur(maxCard.getHauteur())) {
						maxCard = currCard;
						indexMax = i;
					}
				}
			}

			unsortedCards.remove(indexMax);
			sortedCards.add(maxCard);
		}
		for (int i=0; i<sortedCards.size(); i++) {
			getChildByIndex(getChildIndex(sortedCards.get(i))).setZIndex(i);
		}
		sortChildren();
	}
	/**
	 * For declarer C, D or H, the suit equal to that character ranks 0 and the others get fixed
	 * ranks, e.g. for H: H 0, C 1, D 2, S 3, so with instantSort false the hearts come first. Any
	 * other declarer falls back to Utils.getIntFromColor.
	 */
	private int getIntFromColorMort(char CoulCard, char Declarer){

		switch (Declarer){
			case 'C': // Treffle

				switch (CoulCard) {
					case 'D': // Carreau
						return 1;
					case 'H': // coeur
						return 3;
					case 'S': // pique
						return 2;
				}
				return 0;

			case 'D': //carreau
				switch (CoulCard) {

					case 'C': // Treffle
						return 3;
					case 'H': // coeur
						return 2;
					case 'S': // pique
						return 1;
				}
				return 0;

			case 'H': // coeur

				switch (CoulCard) {

					case 'C': // Treffle
						return 1;
					case 'D': // Carreau
						return 2;
					case 'S': // Pique
						return 3;
				}
				return 0;
		}
		return Utils.getIntFromColor(CoulCard);
	}
	/**
	 * Lower getIntFromColor first and highest rank first within a suit; for cards that differ in
	 * suit or rank this is a full order, so run after sortByValue it decides the final order.
	 */
	public synchronized void sortBySuit () {

		ArrayList<AndEngineCard> unsortedCards = new ArrayList<AndEngineCard>();
		ArrayList<AndEngineCard> sortedCards = new ArrayList<AndEngineCard>();
		for (int i=0; i<getChildCount();i++)
			unsortedCards.add((AndEngineCard)getChildByIndex(i));

		while (unsortedCards.size() > 0) {

			AndEngineCard maxCard = unsortedCards.get(0);
			int indexMax = 0;

			for (int i=1; i<unsortedCards.size();i++) {
				AndEngineCard currCard = unsortedCards.get(i);

				if (Utils.getIntFromColor(currCard.getCardColor()) < Utils.getIntFromColor(maxCard.getCardColor()) ||
						Utils.getIntFromColor(currCard.getCardColor()) == Utils.getIntFromColor(maxCard.getCardColor()) &&
								Utils.getIntFromHauteur(currCard.getHauteur()) > Utils.getIntFromHauteur(maxCard.getHauteur())) {
					maxCard = currCard;
					indexMax = i;
				}
			}

			unsortedCards.remove(indexMax);
			sortedCards.add(maxCard);
		}
		for(int i =0; i<sortedCards.size();i++)
		{
			getChildByIndex(getChildIndex(sortedCards.get(i))).setZIndex(i);
		}
		sortChildren();
	}

	/**
	 * First card of the suit in child order, or null.
	 */
	public AndEngineCard getCardWhichHasColor(char colorOfCard) {

		for (int i=0;i<getChildCount();i++) {
			AndEngineCard c = (AndEngineCard)getChildByIndex(i);

			if (c.getCardColor()==colorOfCard) {
				return c;
			}
		}
		return null;
	}
	/**
	 * Reads the counters, so it reflects only cards counted by attach, detach and exchange; an
	 * unknown suit gives 0.
	 */
	public int getColorCount(char color) {
		switch (color) {
			case 'C':
				return numberClub;
			case 'D':
				return numberDiamond;
			case 'H':
				return numberHeart;
			case 'S':
				return numberSpade;
			default: break;
		}

		return 0;
	}
	public boolean hasColor(char color) {
		switch (color) {
			case 'C':
				if (numberClub>0) return true;
				break;
			case 'D':
				if (numberDiamond>0) return true;
				break;
			case 'H':
				if (numberHeart>0) return true;
				break;
			case 'S':
				if (numberSpade>0) return true;
				break;
			default: break;
		}

		return false;
	}

	/**
	 * Returns a card of the only suit held, testing C, D, H, S in that order. With all counters at
	 * 0 the clubs test passes and the result is whatever getCardWhichHasColor('C') finds, null for
	 * an empty hand.
	 */
	public AndEngineCard hasOnlyOneColor() {
		if (numberClub==numberClub+numberDiamond + numberHeart+numberSpade) {
			return getCardWhichHasColor('C');
		} else if (numberDiamond==numberClub+numberDiamond + numberHeart+numberSpade) {
			return getCardWhichHasColor('D');
		} else if (numberHeart==numberClub+numberDiamond + numberHeart+numberSpade) {
			return getCardWhichHasColor('H');
		} else if (numberSpade==numberClub+numberDiamond + numberHeart+numberSpade) {
			return getCardWhichHasColor('S');
		}
		return null;
	}

	/**
	 * A one-card hand returns its card whatever suit is asked; otherwise a card is returned only
	 * when that suit's counter is exactly 1.
	 */
	public AndEngineCard getSingleton(char color) {

		if (getChildCount()==1) {
			return (AndEngineCard)getChildByIndex(0);
		}

		switch (color) {
			case 'C':
				if (numberClub==1) {
					return getCardWhichHasColor(color);
				}
				break;
			case 'D':
				if (numberDiamond==1) {
					return getCardWhichHasColor(color);
				}
				break;
			case 'H':
				if (numberHeart==1) {
					return getCardWhichHasColor(color);
				}
				break;
			case 'S':
				if (numberSpade==1) {
					return getCardWhichHasColor(color);
				}
				break;
			default: break;
		}

		return null;
	}
	/**
	 * Starts from the first card of the suit and keeps any lower rank; returns null when the suit
	 * is absent, since the loop then never compares.
	 */
	public AndEngineCard getLowestCard(char color) {

		AndEngineCard lowesCard = getCardWhichHasColor(color);

		for (int i=0;i<getChildCount();i++) {
			AndEngineCard c = (AndEngineCard)this.getChildByIndex(i);

			if (c.getCardColor()==color) {
				if (Utils.getIntFromHauteur(c.getHauteur())<Utils.getIntFromHauteur(lowesCard.getHauteur())) {
					lowesCard  = c;
				}
			}
		}
		return lowesCard;
	}

	/**
	 * Finds a child by value, ignoring case; a missing card yields 0, the first child, rather than
	 * an error value.
	 */
	public int getChildIndex(AndEngineCard c ) {

		for (int i=0;i<getChildCount();i++) {
			if (((AndEngineCard)getChildByIndex(i)).getValue().equalsIgnoreCase(c.getValue()))
				return i;
		}
		return 0;
	}

	/**
	 * Selects the first card of c's suit if the hand has one, else, when the hand holds a single
	 * suit, the first card of it, and moves to state 4; with neither, nothing changes.
	 */
	public void setEtatToColor(AndEngineCard c ) {
		if (hasColor(c.getCardColor())) {
			indexTouched = getChildIndex(getCardWhichHasColor(c.getCardColor()));
			setEtat(4);
		} else if (hasOnlyOneColor()!=null) {
			indexTouched = getChildIndex(getCardWhichHasColor(hasOnlyOneColor().getCardColor()));
			setEtat(4);
		}
	}

	@Override
	public synchronized void defaultPosition() {

		// Relays the hand while hidden, then puts each card off screen by its seat and relays
		// again so the cards move in to their laid-out places.
		setVisible(false);		// hide hand

		miseEnForme();			// place card to final position

		setVisible(true);	// set hand visible

		for (int i=0; i<getChildCount();i++) {

			AndEngineCard c= (AndEngineCard)getChildByIndex(i);
			// Clearing drops the moves the first layout just registered, so each card starts from
			// the off-screen spot set below.
			c.clearEntityModifiers();
			c.setWaitingConfirmation(false);

			// cards come from outside the screen to their final position
			switch (c.getPosition()) {
				case 0: // North
					c.setX(cameraWidth*0.5f-c.getWidthScaled()*0.5f);
					c.setY(-c.getHeight());
					break;
				case 1: // East
					c.setX(cameraWidth);
					c.setY(cameraHeight*0.5f-c.getWidthScaled()*0.5f);
					break;
				case 3: // West
					c.setX(-c.getHeight());
					c.setY(cameraHeight*0.5f-c.getWidthScaled()*0.5f);
					break;
				case 2: // South
					c.setX(cameraWidth*0.5f -c.getWidth()*0.5f);
					c.setY(cameraHeight);
					break;
			}
		}
		miseEnForme();
	}

	public void setClicErrone(IGeneralGameActivity.CLIC_ERRONE clic) {
		// encode the clic
		this.clic = clic;
	}

	/**
	 * Forgets the recorded played cards, so reset and moveToCenter start from an empty list.
	 */
	public void clearListElements() {
		listElements.clear();
	}

	/**
	 * An empty list restores every card to full colour and unshifted. Otherwise listed cards not
	 * at the centre keep full colour and are shifted by the next layout, and all others are dimmed
	 * to 80% grey. Matching uses exact string equality on getValue.
	 */
	public void updateHighLight(List<String> listHighlighted) {
		// if the list is empty reset the color of the cards
		for (int i=0;i<this.getChildCount();i++) {
			AndEngineCard card = (AndEngineCard)getChildByIndex(i);
			if (listHighlighted.isEmpty()) {
				card.setColor(1f, 1f, 1f);
				card.setIsShifted(false);
			} else {
				if (!listHighlighted.contains(card.getValue()) || card.getPosition()==4) {
					card.setColor(0.8f, 0.8f, 0.8f);
					card.setIsShifted(false);
				} else {
					card.setColor(1f, 1f, 1f);
					card.setIsShifted(true);
				}
			}
		}
	}

	/**
	 * Values, in child order, of the cards whose suit equals the colour's getColorFB character.
	 */
	public List<String> getCardsForColor(GameActivityLIN.EnumCardColorsLIN color) {
		char c = color.getColorFB();
		List<String> values = new ArrayList<String>();
		for (int i=0;i<getChildCount();i++) {
			AndEngineCard card = (AndEngineCard) getChildByIndex(i);
			if (card.getCardColor()==c)
				values.add(card.getValue());
		}
		return values;
	}
}
