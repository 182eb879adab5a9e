/*
 * Lays out one bridge hand as CardView children inside a RelativeLayout. addHand sorts the cards
 * by suit, then by descending rank, and adds one CardView per card in that order, so child index
 * equals display position. onLayout places the children according to etat: a horizontal fan for
 * north and south, or a vertical column of cards rotated 90 degrees for west and east. Touches go
 * to the children in index order.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.Hand;
import com.seldalin.funbridge.utils.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HandView extends RelativeLayout {

	/**
	 * Layout orientation, SOUTH by default; changed through setEtat.
	 */
	private POSITION etat = POSITION.SOUTH_COLONNE;
	/**
	 * Per-suit counters that addHand increments and never resets, so repeated calls accumulate.
	 */
	private int numberClub = 0;
	private int numberHeart = 0;
	private int numberSpade = 0;
	private int numberDiamond = 0;

	private static final boolean colorerEntame = false;
	private Card entame;

	
	public HandView(Context context) {
		super(context);
	}
	public HandView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    public HandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
	/**
	 * Schedules a redraw only when the orientation actually changes.
	 */
	public void setEtat(POSITION e){
		if (this.etat!=e){
			this.etat = e;
			postInvalidate();
		}		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void addView(CardView child){
		super.addView(child);
	}	
	
	public void addHand(Hand hand, Card entame){
		this.entame=entame;
		// The list returned by hand.getCards() is sorted in place.
		List<Card> list = hand.getCards();
		Collections.sort(list, new Comparator<Card>() {
			@Override
			public int compare(Card lhs, Card rhs) {
				// Same suit: higher value first. Otherwise lower suit ordinal first.
				if(lhs.color == rhs.color) {
					return rhs.value.getValue() - lhs.value.getValue();
				}
				return lhs.color.ordinal() - rhs.color.ordinal();
			}
		});
		for (Card c : list)	{
			CardView cv = new CardView(getContext(),c.getOldString());
			addView(cv);
            switch (c.color){
                case eClub:
                    numberClub++;
                    break;
                case eDiamond:
                    numberDiamond++;
                    break;
                case eHeart:
                    numberHeart++;
                    break;
                case eSpade:
                    numberSpade++;
                    break;
            }
		} 
	}
	
	@Override
	public CardView getChildAt(int index) {
		return (CardView)super.getChildAt(index);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The first child, by index, that consumes the event ends the search.
		for (int i=0 ; i<getChildCount() ; i++){
			if (getChildAt(i)!=null){
				if (getChildAt(i).onTouchEvent(event)){
					return true;
				}
			}
		}
		return false;
	}
	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		log("onLayout");		
		final int n = getChildCount();
		// Centres the fan; for n=13, -13/2-1 = -7, so offsets run from -7 to +5 card steps.
		int start = -n/2-1;
		int pourcentage =300;
		
		//DIRECTION DU JEU SUIVANT POSITION
		boolean isTablette= getResources().getBoolean(R.bool.isTablette);
		
		switch(etat){
		
			case NORTH_COLONNE:
			case SOUTH_COLONNE:
				for (int i = 0; i < n; i++) {				
					CardView child = getChildAt(i);
					// Base x is 47% of the view width; each card shifts by 0.3 of its width, since
					// pourcentage/1000 = 0.3.
					float x = (float)getWidth()*0.47f;
					float y;
					
					if(etat==POSITION.NORTH_COLONNE){
						y = (float)child.getHeight()*0.1f*1f ;
					}
					else{
						y =(float)child.getHeight() *1f*0.1f ;
					}
					x+=(child.getWidth() * start)*1f* ((float)pourcentage/1000f);
					
					log("x:"+x+" y:"+y);
					
					child.setScaleAnglePosition(0, (int)x, (int)y, 1);
					start++;
				}
				break;
				
			case WEST_COLONNE:
				int j=0;
				for (int i = 0; i < n; i++) {				
					CardView child = getChildAt(i);
					// Cards rotated 90 degrees are pulled left by 35% of their height.
					float x = -(float)child.getHeight()*1f*0.35f;
					float y =getResources().getDimension(R.dimen.dp12);;
					
					// The west and east columns start 12dp down and step by 0.3 card width per
					// card.
					y += (child.getWidth()*j)*1f*((float)pourcentage/1000f);
					
					log("x:"+x+" y:"+y);
					
					child.setScaleAnglePosition(90, (int)x, (int)y, 1);
					j++;
				}
				break;
			

			case EAST_COLONNE:
				j=0;
				for (int i = 0; i < n; i++) {				
					CardView child = getChildAt(i);					
					// The east column sits 0.3 card height in from the right edge.
					float x = getWidth()-(child.getHeight()*1f*((float)pourcentage/1000f));
					float y = getResources().getDimension(R.dimen.dp12);
					y += (child.getWidth()*j)*1f*((float)pourcentage/1000f);
					child.setScaleAnglePosition(90, (int)x, (int)y, 1);
					j++;
				}
				break;

		}
	}
	
	 /**
	  * Writes only when Utils.LOGD is on.
	  */
	 private void log(String txt){
		 if (Utils.LOGD) Log.d("Hand",txt);
	 }
	
	 public enum POSITION{
		 SOUTH_COLONNE , EAST_COLONNE, WEST_COLONNE , NORTH_COLONNE
	 }
	 
}
