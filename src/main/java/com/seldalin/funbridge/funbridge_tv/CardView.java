/*
 * Image view for one playing card that draws either the card's face from CacheCards or the shared
 * card back, optionally with a green overlay, and can flip between them with a two-stage 3D
 * rotation. setFront acts only when the face actually changes, then either redraws at once or
 * posts an animated flip. The flip turns the card edge-on to 90°, swaps the bitmap, then jumps to
 * -90° and turns back to 0, around Y for upright cards and around X for cards turned a quarter
 * turn. needToShape, animationStartDelay and initialZindex are stored and returned here but not
 * otherwise used by this class.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.AppCompatImageView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheCards;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.bitmaploader.ImageAccess;

public class CardView extends AppCompatImageView {

    /**
     * Must be set before the front is drawn, because updateImage(true) calls card.getImageKey()
     * without a null check.
     */
    private  Card card = null;

    public boolean needToShape = true;

    public long animationStartDelay = 0;

    /*Constructors 3*/
    public CardView(Context context) {
        super(context);
        init();
    }
    public CardView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public CardView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init();
    }

    /*Faces*/
    // Visible faces defaut view = back

    private boolean isFront = false;

    /*Face*/
    // Set a green overlay on the card
    private boolean isHightLighted = false;

    /**
     * -12345 marks a value that has not been set.
     */
    public int initialZindex = -12345;

    /*Create*/
    private void init() {
        setAdjustViewBounds(true);
    }


    /*Caché suivant l'état*/
    private void onFrontStateChanged(boolean isAnimated){
        // The flip is posted to the view's message queue, and isFront is read only when it runs,
        // so the latest face wins if setFront is called again before then.
        if(isAnimated){
           post(new Runnable() {
               @Override
               public void run() {
                    flipCard(isFront);
               }
           });
        }else{
            updateImage();
        }

    }

    /* On met à jour l'image en fonction du mode de jeu */
    public void updateImage(){
        updateImage(isFront);
    }
    /**
     * The overlay is applied after the face is chosen, so a highlighted card shows green on both
     * front and back.
     */
    public void updateImage(boolean isFront){
        Bitmap bitmap ;
        if(isFront) {
            bitmap = CacheCards.loadBitmap(getContext(), card.getImageKey());
        } else {
            bitmap = ImageAccess.getImageDosCartes(getContext());
        }
        if(isHightLighted) {
            bitmap = Utils.overlay(getContext(), bitmap, R.drawable.green_overlay);
        }
        setImageBitmap(bitmap);

    }
    /*TEST DEPLACEMENT*/

    public void doRandomAnimation(int w,int h){
        float rotation = (float) ((Math.random())*360);
        float scale = (float) (Math.random() * 200.0 / 100.0);


        ViewPropertyAnimator vp = animate();
        vp.x((int)(w*Math.random())).y((int)(h*Math.random()));
        vp.rotation(rotation);
        vp.scaleX(scale).scaleY(scale);
        vp.setDuration(1000);
    }
    public void goToTheCenterAnimationTest(int w,int h){
        int centerX = (int)((w/2.0f) - (getMeasuredWidth()/2.0f));
        int centerY = (int)((h/2.0f) - (getMeasuredHeight()/2.0f));

        ViewPropertyAnimator vp = animate();
        vp.x(centerX).y(centerY).alpha(1);
    }

    // flip card animator
    private ObjectAnimator flipAnimator = null;

    public void flipCard(boolean animateToFront) {
        // Java's % keeps the sign, so 270 gives 90 and -270 gives -90 (both treated as
        // horizontal), while 0 or 180 give 0. Any other angle, such as 45, counts as vertical.
        float rotation = getRotation() % 180;
        boolean isVertical = rotation != 90 && rotation != -90; // screen card
        animateCardFlip(isVertical, animateToFront);
    }

    private void animateCardFlip(final boolean isVertical /*vertical or horizontal card*/,final boolean targetFrontState){
        final String animationProperty = (isVertical ? "rotationY" : "rotationX");
        // Only one first-half animator is tracked. If one is already running it is cancelled, its
        // cancel listener clears the field, and the method calls itself to start a fresh one from
        // the current angle.
        if(flipAnimator == null) {
            // Draws the opposite face for the first half, so the real swap happens at 90° where
            // the card is seen edge-on.
            updateImage(!targetFrontState);
            // With a single value, ObjectAnimator animates from the property's current value to
            // 90.
            flipAnimator = ObjectAnimator.ofFloat(this, animationProperty, 90);
            flipAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the field here lets a new flip start as soon as the first half has
                    // finished.
                    flipAnimator.removeAllListeners();
                    flipAnimator = null;
                    // The swap and the second half are posted as two separate messages, so the new
                    // bitmap is set before the rotation jumps.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updateImage(targetFrontState);
                            post( new Runnable() {
                                @Override
                                public void run() {
                                    if (isVertical) {
                                        setRotationX(0);
                                        // Jumping from 90 to -90 is still edge-on, so the second
                                        // animation back to 0 brings the new face into view
                                        // without mirroring it.
                                        setRotationY(-90);
                                        ObjectAnimator.ofFloat(CardView.this, "rotationY", 0).start();
                                    } else {
                                        setRotationX(-90);
                                        setRotationY(0);
                                        ObjectAnimator.ofFloat(CardView.this, "rotationX", 0).start();
                                    }
                                }
                            });
                         }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    flipAnimator.removeAllListeners();
                    flipAnimator = null;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            flipAnimator.start();
        }else {
            flipAnimator.cancel();
            animateCardFlip(isVertical,targetFrontState);
        }
    }

    /* Getters setters */

    private void updateHightlightState() {
        updateImage();
    }

    public void setCard(Card newCard){
        card = newCard;
    }

    public Card getCard() {
        return card;
    }

    public boolean isFront(){
        return isFront;
    }

    // Déjà face avant -> face arrière && Déjà face arrière -> avant

    public void setFront(boolean isFront,boolean isAnimated) {
        // An unchanged value causes no redraw and no flip.
        if(!(this.isFront == isFront)){
            this.isFront = isFront;
            onFrontStateChanged(isAnimated);
        }
    }
    /**
     * Animated by default.
     */
    public void setFront(boolean isFront){
        setFront(isFront,true);
    }

    public boolean isHightLighted() {
        return isHightLighted;
    }

    // Set a green overlay on the card
    public void setHightLighted(boolean isHightLighted) {
        // Redraws at once even if the value is unchanged, drawing whichever face isFront currently
        // selects.
        this.isHightLighted = isHightLighted;
        updateHightlightState();
    }

    /*return EnumPlayer de card*/
    public Constants.EnumPlayer getEnumPlayer()
    {
        // A view without a card reports ePlayerUndefined instead of failing.
        return card == null ? Constants.EnumPlayer.ePlayerUndefined : card.player;
    }

    public long getAnimationStartDelay() {
        return animationStartDelay;
    }

    public void setAnimationStartDelay(long animationStartDelay) {
        this.animationStartDelay = animationStartDelay;
    }

    public int getInitialZindex() {
        return initialZindex;
    }

    public void setInitialZindex(int initialZindex) {
        this.initialZindex = initialZindex;
    }

    /*DEBUG*/
        /*Evite d'avoir à copier/coller le "DEBUG" 50 fois ailleurs*/
    private void log(String msg){
        if(Utils.LOGD)Log.d("CardView","("+(card == null ? "NULL" : "card.key:"+card.getImageKey())+") "+msg);
    }
}
