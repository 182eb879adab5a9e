/*
 * Lays out a hand of Card models as overlapping CardView children. addHand sorts the cards by suit
 * ordinal and then by descending value, adds one CardView per card and counts the cards in each
 * suit. On each layout pass, every child is placed by a combined scale, rotate and translate
 * animation that starts from its laid-out spot. For the north and south positions the cards form a
 * horizontal row; for west and east they are turned by -90 degrees and stacked vertically. setEtat
 * chooses which arrangement onLayout applies.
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

public class LinHandView extends RelativeLayout {

    /**
     * onLayout has a branch for each of these four values.
     */
    public enum POSITION {
        SOUTH_COLONNE,
        EAST_COLONNE,
        WEST_COLONNE,
        NORTH_COLONNE
    };

    /**
     * Arrangement used when setEtat has not been called.
     */
    private POSITION etat = POSITION.SOUTH_COLONNE;
    /**
     * Per-suit card counts that addHand adds to.
     */
    private int numberClub;
    private int numberDiamond;
    private int numberHeart;
    private int numberSpade;
    private Card entame;
    private static final boolean colorerEntame = false;

    public LinHandView(Context context) {
        super(context);
    }

    public LinHandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinHandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEtat(POSITION etat) {
        // Only a real change triggers postInvalidate, which redraws but does not request a new
        // layout, so the new arrangement is applied at the next layout pass.
        if (this.etat != etat) {
            this.etat = etat;
            postInvalidate();
        }
    }

    protected void onMeasure (int widthMeasureSpec,
                int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addView(CardView cv) {
        super.addView(cv);
    }

    public void addHand(Hand _hand, Card _entame) {
        this.entame = _entame;
        List<Card> cards = _hand.getCards();
        // Sorts the list returned by getCards in place: cards of the same suit go higher value
        // first, and otherwise the lower suit ordinal comes first.
        Collections.sort(cards, new Comparator<Card>() {
            public int compare(Card a, Card b) {
                if (a.color == b.color)
                    return b.value.getValue() - a.value.getValue();
                else return a.color.ordinal()-b.color.ordinal();
            }
        });

        // Each call adds to the existing children and counters; nothing is cleared first.
        for (Card carte :cards) {
            CardView cv = new CardView(getContext(), carte.getOldString());
            addView(cv);
            switch (carte.color) {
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

    /**
     * Every child is expected to be a CardView; adding any other view makes this cast throw
     * ClassCastException.
     */
    @Override
    public CardView getChildAt(int index) {
        return ((CardView)super.getChildAt(index));
    }

    /**
     * Offers the event to each child in index order and stops at the first child that consumes it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = 0; i<getChildCount(); i++){
            if (getChildAt(i)!=null && getChildAt(i).onTouchEvent(event))
                return true;
        }
        return false;
    }

    protected void onLayout (boolean changed,
                int l,
                int t,
                int r,
                int b) {
        super.onLayout(changed, l, t, r, b);
        log("onLayout");
        int decal = getChildCount();
        // Example: with 13 cards, pos_x runs from -7.5 to 4.5 in steps of 1, so the row is
        // centered one and a half steps left of the middle.
        float pos_x = -decal/2.0f -1;
        float other_x ;
        float scale = 1;
        // Cards are drawn at 1.3 times their size when the isTablette bool resource is true, and
        // at normal size otherwise.
        boolean isTab = getResources().getBoolean(R.bool.isTablette);
        if (isTab) scale=1.3f;
        switch (etat) {

            case NORTH_COLONNE:
            case SOUTH_COLONNE:
                for (int i = 0; i < getChildCount(); i++) {
                    CardView child = getChildAt(i);
                    other_x = getWidth() * 0.5f;
                    float y = child.getHeight() * scale*0.1f;
                    // Each card is offset from the previous one by 30% of its scaled width, so the
                    // cards overlap; a 100 px card on a tablet gives 39 px steps.
                    float x = pos_x*child.getWidth()*scale*0.3f;
                    x = other_x+x;
                    log("x:"+x+ " y:"+y);
                    child.setScaleAnglePosition(0f,new Float(x).intValue(),new Float(y).intValue(),scale);
                    pos_x += 1.0f;
                }
                break;

            case WEST_COLONNE:
                for (int i = 0; i < getChildCount(); i++) {
                    CardView child = getChildAt(i);
                    // Half of the size added by scaling; for example, a height of 150 at scale 1.3
                    // gives 22.5 px.
                    float other_x2 = (child.getHeight()*scale - child.getHeight())/2;
                    float other_y = (child.getWidth()*scale - child.getWidth() )/2;
                    // On a phone the card is moved left by 35% of its scaled height; on a tablet
                    // the negative factor moves it right by 10%.
                    float x = 0 - child.getHeight()*scale*(isTab ? -0.1f : 0.35f) + other_x2; //hauteur/largeur inversees
                    // The stack is centered on half the view height minus the dp20 dimension and
                    // moves down by 30% of the scaled card width for each card.
                    float y = getHeight()*0.5f-getResources().getDimension(R.dimen.dp20)  + pos_x*child.getWidth()*scale*0.3f+other_y;
                    log("x:"+x+ " y:"+y);
                    child.setScaleAnglePosition(-90f,new Float(x).intValue(),new Float(y).intValue(),scale);
                    pos_x += 1.0f;
                }
                break;

            case EAST_COLONNE:
                for (int i = 0; i < getChildCount(); i++) {
                    CardView child = getChildAt(i);
                    float other_x2 = (child.getHeight()*scale - child.getHeight())/2;
                    float other_y = (child.getWidth()*scale - child.getWidth() )/2;
                    // The card is placed from the right edge, 35% of its scaled height in on a
                    // phone and 105% on a tablet.
                    float x = getWidth() - child.getHeight()*scale*(isTab ? 1.05f : 0.35f) + other_x2; //hauteur/largeur inversees
                    float y = getHeight()*0.5f-getResources().getDimension(R.dimen.dp20)  + pos_x*child.getWidth()*scale*0.3f +other_y;
                    log("x:"+x+ " y:"+y);
                    child.setScaleAnglePosition(-90f,new Float(x).intValue(),new Float(y).intValue(),scale);
                    pos_x += 1.0f;
                }
                break;


        }
    }
    private void log(String s) {
        // Writes debug output only when Utils.LOGD is set.
        if (Utils.LOGD)
            Log.d("Hand",s);
    }
}
