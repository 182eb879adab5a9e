/*
 * Shows one playing card as an image chosen by a string value whose bitmap comes from CacheCards,
 * and rebuilds a Card model from the same string on request. The other setters place the card with
 * fill-after view animations that start from its laid-out position: rotation about its center,
 * translation by pixel offsets, scaling, or these combined in one set. Each call starts a new
 * animation from the identity transform, so a second call replaces the placement of the first one.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheCards;
import com.seldalin.funbridge.models.Card;

public class CardView extends AppCompatImageView {

    /**
     * Card string passed to setValue; it stays null when one of the three plain constructors is
     * used and setValue is never called.
     */
    private String value;

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, String _value) {
            super(context);
            setValue(_value);
    }

    /**
     * Builds a new Card on each call by parsing the stored string.
     */
    public Card getCard() {
        return new Card().initWithServerString(value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setValue(String _value) {
        value = _value;

        // The width is fixed to the card_width dimension, and adjustViewBounds lets the height
        // follow the bitmap's aspect ratio.
        setImageBitmap(CacheCards.loadBitmap(getContext(), value));
        // getDimension returns pixels as a float, and intValue truncates it, so 52.7 becomes 52.
        setMaxWidth(Float.valueOf(getResources().getDimension(R.dimen.card_width)).intValue());
        setMinimumWidth(Float.valueOf(getResources().getDimension(R.dimen.card_width)).intValue());
        setAdjustViewBounds(true);

    }

    public void setAngle(float angle) {
        // The pivot is at 50% of the view's own width and height, so the card turns about its
        // center; fillAfter keeps the final angle after the animation ends.
        RotateAnimation an = new RotateAnimation(0f, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an.setFillAfter(true);
        startAnimation(an);
    }

    public void setPosition(int x, int y) {
        // Moves from offset (0,0) to (x,y) in pixels from the laid-out position; only the drawing
        // moves, and the layout bounds stay where they are.
        TranslateAnimation an = new TranslateAnimation(0.0f, x, 0.0f, y);
        an.setFillAfter(true);
        startAnimation(an);
    }

    public void setAnglePosition(float angle, int x, int y) {
        RotateAnimation animRotate = new RotateAnimation(0f, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animRotate.setFillAfter(true);
        TranslateAnimation animTrans = new TranslateAnimation(0.0f, x, 0.0f, y);
        animTrans.setFillAfter(true);

        // Passing true makes both children share the set's interpolator, so the card rotates while
        // it moves.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(animRotate);
        animSet.addAnimation(animTrans);
        animSet.setFillAfter(true);
        startAnimation(animSet);
    }

    public void setScaleAnglePosition(float angle, int x, int y, float scale) {
        // This scale pivots at the default top-left corner, while the rotation pivots at the
        // center.
        ScaleAnimation animScale = new ScaleAnimation(1.0f,scale,1.0f,scale);
        animScale.setFillAfter(true);
        RotateAnimation animRotate = new RotateAnimation(0f, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animRotate.setFillAfter(true);
        TranslateAnimation animTrans = new TranslateAnimation(0.0f, x, 0.0f, y);
        animTrans.setFillAfter(true);

        // All three parts share the set's timing; at scale 1.3, a card laid out 100 px wide is
        // drawn 130 px wide.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(animScale);
        animSet.addAnimation(animRotate);
        animSet.addAnimation(animTrans);
        animSet.setFillAfter(true);
        startAnimation(animSet);
    }


    public void setScale(float scale) {
        ScaleAnimation animScale = new ScaleAnimation(1.0f,scale,1.0f,scale);
        animScale.setFillAfter(true);
        startAnimation(animScale);
    }


    public String getValue() {
        return value;
    }

    /**
     * Returns the raw value, which is null before setValue has been called.
     */
    public String toString() {
        return value;
    }
}
