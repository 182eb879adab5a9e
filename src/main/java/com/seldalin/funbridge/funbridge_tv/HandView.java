/*
 * Lays out a hand of card views inside a view that only marks where the hand sits. It keeps an
 * ordered list of CardViews and derives one shared scale from the first card and the hand's size.
 * It then animates every card to a scale, rotation and position that depend on the seat side. The
 * value -12345 marks the scale or gap as unknown. Shaping runs only when needToShape or forceShape
 * is set, and it re-arms needToShape when the scale cannot yet be derived. setPositionOnScreen
 * must be called before shaping or placing cards, because a switch on a null enum throws.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.gridlayout.widget.GridLayout;

import com.seldalin.funbridge.constants.HandEnumState;
import com.seldalin.funbridge.constants.SitPositionOnScreen;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HandView  extends View {

    private SitPositionOnScreen positionOnScreen;
    /**
     * Only LISTE has a layout. For any other state, shapeCards just clears needToShape.
     */
    private HandEnumState currentHandState = HandEnumState.LISTE;
    /**
     * List order is layout order: index i takes the i-th slot along the hand.
     */
    public List<CardView> cardViews = new ArrayList<>() ;
    /**
     * Sentinel for "scale not derived yet". Shaping refuses to run while it holds.
     */
    private float cardsScale = -12345;
    /**
     * Set true on creation and again whenever shaping could not complete, so the next non-forced
     * shapeCards call retries.
     */
    public boolean needToShape = true;

    public HandView(Context context) {
        super(context);
        init();
    }

    public HandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }

    /* ------------------   ADD , REMOVE, SORT CARDVIEWS ----------------------*/
    public void addCardView(CardView cardView) {
        cardViews.add(cardView);
    }
    public void sortCardViews() {
        Collections.sort(cardViews, new Comparator<CardView>() {
            @Override
            public int compare(CardView obj1, CardView obj2) {
                // Sorts in descending initial z-index, so cards with z 3 and 7 end up as 7 then 3.
                return (obj2.getInitialZindex() - obj1.getInitialZindex());
            }
        });

    }
    public boolean removeCardView(CardView cardView) {
        return cardViews.remove(cardView);
    }

    public void removeAllCardViews() {
        cardViews.clear();
    }


    private class CardViewAnimatorListener implements Animator.AnimatorListener {
        /**
         * Cleared on end or cancel, so a start callback that arrives late does not move the card
         * again.
         */
        private boolean isAnimationValid = true;
        private CardsLayer layer;
        private CardView cv;

        public CardViewAnimatorListener(CardsLayer layer,CardView cardView) {
            this.layer = layer;
            this.cv = cardView;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            // Locks on the hand view, the same lock used by redefineZPositionOfCardViews.
            synchronized (HandView.this) {
                if (isAnimationValid) {
                    ViewGroup layoutTorremoveFrom = (ViewGroup) cv.getParent();
                    // Moves the card only when it is not already in the target layer. A CardsLayer
                    // parent is left through its own removeCardView, and any other parent through
                    // removeView.
                    if (layoutTorremoveFrom == null || !layoutTorremoveFrom.equals(layer)) {
                        if (layoutTorremoveFrom != null) {
                            if (layoutTorremoveFrom instanceof CardsLayer) {
                                ((CardsLayer) layoutTorremoveFrom).removeCardView(cv);
                            } else {
                                layoutTorremoveFrom.removeView(cv);
                            }
                        }
                        layer.addCardView(cv);
                    }
                }
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            isAnimationValid = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            isAnimationValid = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

    }


    /*------------------------   CALCULATE ANIMATION FOR EACH CARD -----------------------*/
    public void shapeCards(CardsLayer cardsLayer, boolean forceRedefineScale) {
        shapeCards(cardsLayer,forceRedefineScale,false);
    }
    public void shapeCards(CardsLayer cardsLayer, boolean forceRedefineScale,boolean forceShape) {
        shapeCards(cardsLayer,getMeasuredWidth(),getMeasuredHeight(),forceRedefineScale,forceShape);
    }
    public void shapeCards(CardsLayer cardsLayer,int width,int height, boolean forceRedefineScale,boolean forceShape) {
        if (forceShape || needToShape) {
            // Cleared before shaping. shapeCardsInList sets it again if the scale is still
            // unknown.
            needToShape = false;
            // The scale is derived once and reused unless the caller forces a recompute.
            if (cardsScale == -12345 || forceRedefineScale) {
                defineCardsScale(width,height);
            }
            switch (currentHandState) {
                case LISTE:
                    shapeCardsInList(cardsLayer);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * The scale makes one card span a quarter of the hand's long side. For example, a TOP hand 800
     * wide with cards 100 wide gives 800/4/100 = 2.0. LEFT and RIGHT use the height, because those
     * cards are turned 90 degrees and their width then lies along the height.
     */
    private void defineCardsScale(int width,int height) {
        if (cardViews.isEmpty()) {
            // With no cards there is nothing to measure, so the scale stays unknown.
            cardsScale = -12345;
        }
        else {
            CardView cardView = cardViews.get(0);
            int cardWidth = cardView.getMeasuredWidth();
            int cardHeight = cardView.getMeasuredHeight();

            if (positionOnScreen == SitPositionOnScreen.TOP || positionOnScreen == SitPositionOnScreen.BOTTOM) {
                cardsScale = (((float)width / 4)  / cardWidth);
            }
            else {
                cardsScale = (((float)height / 4) / cardWidth);
            }
        }
        // Catches a zero card width (Infinity or NaN) and a zero
        // hand size.
        if (cardsScale <= 0 || Float.isInfinite(cardsScale) || Float.isNaN(cardsScale)) {
            cardsScale=-12345;
        }


    }
    private void shapeCardsInList(CardsLayer toLayout) {
        // Retries later rather than laying out with an unknown scale.
        if (cardsScale == -12345) {
            needToShape = true;
            return;
        }
        float scale = cardsScale;
        // Target x and y include the hand's offset summed up to its GridLayout ancestor.
        float leftMarginInMainlayout = getXInMainLayout();
        float topMarginInMainLayout = getYInMainLayout();
        int handWidth = getMeasuredWidth();
        int handHeigth = getMeasuredHeight();

        float rotationToSet;
        // BOTTOM falls into default and is not rotated.
        switch (positionOnScreen) {
            case TOP:
                rotationToSet = 0;
                break;
            case LEFT:
                rotationToSet = -90;
                break;
            case RIGHT:
                rotationToSet = 90;
                break;
            default:
                rotationToSet = 0;
                break;
        }

        // Gap and start offset are computed once, from the first card's scaled width, and then
        // reused for every card.
        float gap = -12345;
        float startOffset = 0;

        for ( int i=0;i<cardViews.size();i++) {
            CardView cardView = cardViews.get(i);
            int cardWidth = cardView.getMeasuredWidth();
            int cardHeight = cardView.getMeasuredHeight();
            int scaledWidth = (int)(((float)cardWidth)*scale);
            int scaledHeigth = (int)(((float)cardHeight)*scale);

            if (gap == -12345) {
                float moyennGap;
                // With a single card the gap is multiplied by zero. handSize is then the card's
                // width, which centres it.
                if (cardViews.size() < 2) {
                    if (positionOnScreen == SitPositionOnScreen.TOP || positionOnScreen == SitPositionOnScreen.BOTTOM) {
                        moyennGap = (handWidth - scaledWidth ) / 2;
                    }
                    else {
                        moyennGap =  (handHeigth - scaledWidth ) / 2;
                    }
                }
                else {
                    if (positionOnScreen == SitPositionOnScreen.TOP || positionOnScreen == SitPositionOnScreen.BOTTOM) {
                        // Integer division. For a hand 800 wide, cards 200 wide after scaling and
                        // 13 cards: 600/12 = 50. Since 200 < 40 is false, the gap is 50, handSize
                        // is 800 and the offset is 0. With 3 cards: 600/2 = 300. Since 200 < 290,
                        // the gap becomes 210, handSize 620 and the offset 90.
                        moyennGap = (handWidth - scaledWidth ) / (cardViews.size() - 1);
                    }
                    else {
                        moyennGap =  (handHeigth - scaledWidth ) / (cardViews.size() - 1);
                    }
                }
                // Caps spacing for small hands, so cards sit 10 px apart instead of spreading over
                // the whole side.
                if (scaledWidth < moyennGap - 10 ) { // set gap to constant size of scaledWidth + 10 px
                    gap = scaledWidth + 10;
                }
                else {
                    gap = moyennGap;
                }
                float handSize = scaledWidth + (gap * (cardViews.size() - 1));
                if (positionOnScreen == SitPositionOnScreen.TOP || positionOnScreen == SitPositionOnScreen.BOTTOM) {
                    startOffset = (handWidth - handSize) / 2;
                }
                else {
                   startOffset = (handHeigth - handSize) / 2;
                }

            }

            // The default centre pivot shifts the scaled card's visible edge by (1 - scale) * size
            // / 2. Subtracting that shift puts the visible edge on the target. A width of 100 at
            // scale 0.5 gives 25.
            float gap2x = ((1 - scale) * ((float) cardWidth)) / 2;
            float gap2y = ((1 - scale) * ((float)cardHeight)) / 2;


            switch (positionOnScreen) {
                case TOP:
                    cardView.animate().
                            scaleX(scale).scaleY(scale).rotation(rotationToSet).
                            x(leftMarginInMainlayout +  startOffset + (i * gap) - gap2x).
                            y(topMarginInMainLayout + 0 - gap2y).
                            alpha(1f).
                            setStartDelay(cardView.getAnimationStartDelay()).
                            setListener(new CardViewAnimatorListener(toLayout, cardView));
                    break;
                case LEFT:
                    // A quarter turn about the centre swaps the visible width and height. This
                    // shift aligns the rotated card's visible box with the hand's left edge and
                    // start of run.
                    float gap3x = (float)(scaledHeigth - scaledWidth) / 2;
                    cardView.animate().
                            scaleX(scale).scaleY(scale).rotation(rotationToSet).
                            x(leftMarginInMainlayout + gap3x  - gap2x).
                            y(topMarginInMainLayout + startOffset - gap3x + (i *gap) - gap2y).
                            alpha(1f).
                            setStartDelay(cardView.getAnimationStartDelay()).
                            setListener(new CardViewAnimatorListener(toLayout, cardView));
                    break;
                case RIGHT:
                    float gap4x = (float)(scaledHeigth - scaledWidth) / 2;
                    cardView.animate().
                            scaleX(scale).scaleY(scale).rotation(rotationToSet).
                            x(leftMarginInMainlayout + gap4x + ((float)(handWidth-scaledHeigth)) - gap2x).
                            y(topMarginInMainLayout + startOffset - gap4x + (i *gap) - gap2y).
                            alpha(1f).
                            setStartDelay(cardView.getAnimationStartDelay()).
                            setListener(new CardViewAnimatorListener(toLayout, cardView));
                    break;
                case BOTTOM:
                    cardView.animate().
                            scaleX(scale).scaleY(scale).rotation(rotationToSet).
                            x(leftMarginInMainlayout + startOffset   +  (i * gap) - gap2x).
                            y(topMarginInMainLayout  - gap2y).
                            alpha(1f).
                            setStartDelay(cardView.getAnimationStartDelay()).
                            setListener(new CardViewAnimatorListener(toLayout, cardView));
                    break;
                default:
                    break;
            }
        }
    }

    /*------------------------   GET TOP, LEFT RELATIVE TO MAINLAYOUT  ----------------*/

    public float getXInMainLayout() {
        // Adds the x of every ancestor below the nearest GridLayout, so the result is relative to
        // that GridLayout.
        float toReturn =  getX();
        ViewParent parent = getParent();
        while ( parent != null && !(parent instanceof GridLayout)) {
            toReturn += ((View)parent).getX();
            parent = parent.getParent();
        }
        return toReturn;
    }
    public float getYInMainLayout() {
        float toReturn =  getY();
        ViewParent parent = getParent();
        while ( parent != null && !(parent instanceof GridLayout)) {
            toReturn += ((View)parent).getY();
            parent = parent.getParent();
        }
        return toReturn;

    }

    @Override
    public void onLayout (boolean changed, int left, int top, int right, int bottom) {
        super.onLayout (changed,left,top,right,bottom);

        if (changed) {

            if (right != left && bottom != top) {
                if (positionOnScreen != null) {
                    log("HandView (" + positionOnScreen.toString() + ") ON LAYOUT ");
                }
            }

        }
    }

    /**
     * Parks the card 1000 px beyond the seat's side of the layout, fully transparent. The
     * shapeCards animation then flies it in and fades it up to alpha 1.
     */
    public void setCardViewStartPosition(CardView cardView,int layoutWidth,int layoutHeight) {
        switch (positionOnScreen) {
            case TOP:
                cardView.setX(layoutWidth/(float)2);
                cardView.setY(-1000);
                break;
            case LEFT:
                cardView.setX(-1000);
                cardView.setY(layoutHeight/(float)2);
                break;
            case RIGHT:
                cardView.setX(layoutWidth + 1000);
                cardView.setY(layoutHeight/(float)2);
                break;
            case BOTTOM:
                cardView.setX(layoutWidth/(float)2);
                cardView.setY(layoutHeight + 1000);
                break;
            default:
                break;
        }
        cardView.setAlpha(0);
    }
    public SitPositionOnScreen getPositionOnScreen() {
        return positionOnScreen;
    }

    public void setPositionOnScreen(SitPositionOnScreen positionOnScreen) {
        this.positionOnScreen = positionOnScreen;
    }

    public boolean containsCardView(CardView cv) {
        return (cardViews.contains(cv));
    }

    private void log(String data) {
        if (Utils.LOGD) {
            Log.d("HandView", data);
        }
    }

    /**
     * Hands the z-indexes now in use, in list order, to the new views by position. Only the
     * shorter of the two lengths is assigned. For example, old indexes [5,4,3] and two new views
     * give them 5 and 4.
     */
    public void redefineZPositionOfCardViews(List<CardView> newCardViews) {
        synchronized (this) {
            int[] allZIndexUsed = getActualZpositionOrder();
            for ( int i=0;i<allZIndexUsed.length && i< newCardViews.size();i++) {
                CardView cardView = newCardViews.get(i);
                cardView.setInitialZindex(allZIndexUsed[i]);
            }
        }
    }

    private CardView getCardViewForCard(Card card) {
        for ( CardView cv : cardViews ) {
            // Matches on getOldString, not object identity. It logs and returns null when no view
            // holds the card.
            if (card.getOldString().equals(cv.getCard().getOldString())) {
                return cv;
            }
        }
        log("CARD NOT FOUND : "+card+" ("+card.getImageKey()+")");
        return null;
    }

    private int[] getActualZpositionOrder() {
        // Empty yields an empty array, so redefineZPositionOfCardViews assigns nothing.
        if (cardViews == null  || cardViews.isEmpty()) {
            return new int[0];
        }
        int[] toReturn = new int[cardViews.size()];
        int ptr = 0;
        for (CardView cardView : cardViews) {

            toReturn[ptr] = cardView.getInitialZindex();
            ptr++;
        }
        return toReturn;
    }

}
