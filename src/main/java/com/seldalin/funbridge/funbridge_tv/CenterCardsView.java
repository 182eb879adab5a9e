/*
 * Marks the middle of the table where played cards go; the View draws nothing itself and only
 * supplies its size and position. It keeps a list of CardViews, and shapeCards works out one scale
 * from the first card and this view's size, then animates each card that needs shaping, or all
 * when forced, to the top, left, right or bottom quarter point of the area. The quarter point is
 * chosen by offsetting the player's seat from the screen position of north, so
 * setNorthPositionOnScreen must be called before shaping or setCardViewStartPosition. When a
 * card's animation starts, its listener moves the card from its current parent into the given
 * CardsLayer.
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

import com.seldalin.funbridge.constants.CenterCardsEnumState;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.SitPositionOnScreen;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CenterCardsView extends View {

    /**
     * Only CLASSIC is handled in shapeCards; any other state makes shaping do nothing.
     */
    private CenterCardsEnumState currentCardsDisplayState = CenterCardsEnumState.CLASSIC;

    /**
     * The first entry alone decides the scale in defineCardsScale.
     */
    public List<CardView> cardViews = new ArrayList<>();

    private SitPositionOnScreen northPositionOnScreen;

    /**
     * -12345 is the sentinel for no usable scale yet; shapeCardsInClassicMode returns without
     * moving cards while it holds.
     */
    private float cardsScale = -12345;

    public CenterCardsView(Context context) {
        super(context);
        init();
    }

    public CenterCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CenterCardsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    ///////////////////////private methods////////////////////

    private void init() {

    }

    ///////////////////////public methods////////////////////

    public void addCardView(CardView cv) {
        cardViews.add(cv);
    }

    public boolean removeCardView(CardView cv) {
        return cardViews.remove(cv);
    }

    public void removeAllCardViews()
    {
        cardViews.clear();
    }

    private void log(String str) {
        if (Utils.LOGD)
            Log.d("HandView", str);
    }

    public void shapeCards(CardsLayer cardsLayer, boolean recalculateScale, boolean forceShape)
    {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        shapeCards(cardsLayer, w, h, recalculateScale, forceShape);
    }

    private void shapeCards(CardsLayer cardsLayer, int w, int h, boolean recalculateScale, boolean forceShape) {
        // The scale is computed once and then reused, even after a size change, unless
        // recalculateScale is true.
        if (cardsScale == -12345 || recalculateScale)
            defineCardsScale(w, h);

        switch (currentCardsDisplayState) {
            case CLASSIC:
                shapeCardsInClassicMode(cardsLayer, forceShape);
        }
    }

    private void defineCardsScale(int w, int h) {
        if (cardViews.isEmpty())
            cardsScale = -12345;
        else {
            CardView cv = cardViews.get(0);
            // The card is fitted into 1/1.6 of this view on each axis. Example: a 800x600 view and
            // a 100x150 card give 500/100 = 5 and 375/150 = 2.5, so the scale is 2.5 and the
            // scaled card is 250x375.
            float scwidth = (w / 1.6f) / cv.getMeasuredWidth();
            float scheight = (h / 1.6f) / cv.getMeasuredHeight();
            cardsScale = Math.min(scwidth, scheight);
        }
        // Zero, negative or not finite, such as when this view or the card measures 0 wide,
        // resets to the sentinel.
        if (cardsScale <= 0 || Float.isNaN(cardsScale) || Float.isInfinite(cardsScale))
            cardsScale = -12345;
    }

    private void shapeCardsInClassicMode(CardsLayer cardsLayer, boolean forceShape) {
        float scale = cardsScale;
        if (scale == -12345)
            return;

        float xInMainLayout = getXInMainLayout();
        float yInMainLayout = getYInMainLayout();
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        for (int i = 0; i < cardViews.size(); i++) {
            CardView cv = cardViews.get(i);

            if (forceShape || cv.needToShape) {
                // Clearing the flag first means later calls skip this card unless forceShape is
                // set or the flag is raised again.
                cv.needToShape = false;
                int cvw = cv.getMeasuredWidth();
                int cvh = cv.getMeasuredHeight();
                int cvwscale = (int) (scale * cvw);
                int cvhscale = (int) (scale * cvh);

                // Scaling pivots on the view's centre by default, so the visible left edge sits (1
                // - scale) * cvw / 2 from x; subtracting xshift cancels that. With cvw 100 and
                // scale 2.5, xshift is -75, so x is moved 75 right and the visible left edge lands
                // on the target.
                float xshift = (1 - scale) * cvw / 2f;
                float yshift = (1 - scale) * cvh / 2f;
                // Each card is centred on a quarter point of this view in main-layout coordinates:
                // top (w/2, h/4), left (w/4, h/2), right (3w/4, h/2), bottom (w/2, 3h/4).
                switch (getPositionOnScreenForPlayer(cv.getEnumPlayer())) {
                    case TOP:
                        cv.animate().scaleX(scale).scaleY(scale).alpha(1)
                                .rotation(0)
                                .x(xInMainLayout - xshift + w / 2f - cvwscale / 2f)
                                .y(yInMainLayout - yshift + h / 4f - cvhscale / 2f)

                                .setStartDelay(cv.animationStartDelay)

                                .setListener(new CardViewAnimatorListener(cardsLayer, cv));
                        break;
                    case LEFT:
                        // A quarter turn swaps the visible width and height, so the shifts move by
                        // half the difference between scaled height and width to keep the rotated
                        // box centred on the target.
                        xshift -= (cvhscale - cvwscale) / 2f;
                        yshift += (cvhscale - cvwscale) / 2f;
                        cv.animate().scaleX(scale).scaleY(scale).alpha(1)
                                .rotation(90)
                                .x(xInMainLayout - xshift + w / 4f - cvhscale / 2f)
                                .y(yInMainLayout - yshift + h / 2f - cvwscale / 2f)
                                .setStartDelay(cv.animationStartDelay)
                                .setListener(new CardViewAnimatorListener(cardsLayer, cv));

                        break;
                    case RIGHT:
                        xshift -= (cvhscale - cvwscale) / 2f;
                        yshift += (cvhscale - cvwscale) / 2f;
                        cv.animate().scaleX(scale).scaleY(scale).alpha(1)
                                .rotation(-90)
                                .x(xInMainLayout - xshift + 3 * w / 4f - cvhscale / 2f)
                                .y(yInMainLayout - yshift + h / 2f - cvwscale / 2f)
                                .setStartDelay(cv.animationStartDelay)
                                .setListener(new CardViewAnimatorListener(cardsLayer, cv));
                        break;
                    case BOTTOM:
                        cv.animate().scaleX(scale).scaleY(scale).alpha(1)
                                .rotation(0)
                                .x(xInMainLayout - xshift + w / 2f - cvwscale / 2f)
                                .y(yInMainLayout - yshift + 3 * h / 4f - cvhscale / 2f)
                                .setStartDelay(cv.animationStartDelay)
                                .setListener(new CardViewAnimatorListener(cardsLayer, cv));
                        break;
                }
            }
        }
    }

    public float getXInMainLayout() {
        // Adds the x of this view and of each ancestor up to, but not including, the first
        // GridLayout, giving a position relative to that GridLayout.
        float x = getX();

        ViewParent g = getParent();
        if (g == null)
            return x;

        while (g != null) {
            if (g instanceof GridLayout)
                break;
            else {
                x += ((View) g).getX();
                g = g.getParent();
            }
        }

        return x;
    }

    public float getYInMainLayout() {
        // Same walk as getXInMainLayout, summing y offsets up to the first GridLayout ancestor.
        float y = getY();

        ViewParent g = getParent();
        if (g == null)
            return y;

        while (g != null) {
            if (g instanceof GridLayout)
                break;
            else {
                y += ((View) g).getY();
                g = g.getParent();
            }
        }

        return y;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // A zero-width or zero-height layout is ignored.
            if (right == left || bottom == top) return;
            if (northPositionOnScreen != null)
                log("CenterCardsView (north position:" + northPositionOnScreen.toString() + ") ON LAYOUT ");
        }
    }

    /**
     * One listener is made for each card animation; isAnimationValid turns false on end or cancel,
     * and only a valid start moves the card into the layer.
     */
    private class CardViewAnimatorListener implements Animator.AnimatorListener {
        private CardView cv;
        private boolean isAnimationValid;
        private CardsLayer cardsLayer;

        public CardViewAnimatorListener(CardsLayer layer, CardView cv) {
            super();
            isAnimationValid = true;
            this.cardsLayer = layer;
            this.cv = cv;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isAnimationValid = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnimationValid = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The card view must hold a card here, since its image key is read for the log.
            log("anim started " + cv.getCard().getImageKey() + " valid:" + isAnimationValid);
            //Starting animation => move card into the cards layer
            synchronized (this) {
                ViewParent parent = cv.getParent();
                if (isAnimationValid && parent != null && !parent.equals(cardsLayer)) {
                    ((ViewGroup) parent).removeView(cv);

                    cardsLayer.addCardView(cv);
                }
            }
        }
    }

    public void setNorthPositionOnScreen(SitPositionOnScreen northPositionOnScreen) {
        this.northPositionOnScreen = northPositionOnScreen;
    }

    public void setCardViewStartPosition(CardView cv, int w, int h) {
        Constants.EnumPlayer player = cv == null ? Constants.EnumPlayer.ePlayerUndefined : cv.getEnumPlayer();
        // Places the card 1000 px beyond the area's edge on its player's side, so the later
        // shaping animation slides it in from there.
        switch (getPositionOnScreenForPlayer(player)) {
            case TOP:
                cv.setX(w / 2f);
                cv.setY(-1000);
                break;
            case LEFT:
                cv.setX(-1000);
                cv.setY(h / 2f);
                break;
            case RIGHT:
                cv.setX(w + 1000);
                cv.setY(h / 2f);
                break;
            case BOTTOM:
                cv.setX(w / 2f);
                cv.setY(h + 1000);
                break;
        }
    }

    public boolean containsCardView(CardView cv) {
        return cardViews.contains(cv);
    }


    public SitPositionOnScreen getPositionOnScreenForPlayer(Constants.EnumPlayer player)
    {
        int offset;
        switch (player)
        {
            case ePlayerEast:
                offset = 1;
                break;
            case ePlayerSouth:
                offset = 2;
                break;
            case ePlayerWest:
                offset = 3;
                break;
            default:
                offset = 0;
                break;
        }
        //set position on screen according to north position
        return SitPositionOnScreen.values()[(northPositionOnScreen.ordinal() + offset) % 4];
    }

    public float getXforRightInMainLayout() {
        // Right edge in main-layout coordinates: the left x plus the measured width.
        return getXInMainLayout() + getMeasuredWidth();
    }

    public float getYforBottomInMainLayout() {
        // Bottom edge in main-layout coordinates: the top y plus the measured height.
        return getYInMainLayout() + getMeasuredHeight();
    }

}
