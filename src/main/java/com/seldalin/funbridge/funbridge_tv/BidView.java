/*
 * Clickable button view showing one bid: it inflates bid_view_layout, then draws the bid's image
 * through CacheBids and shows an alert marker when the bid is flagged as alerted. setBid must come
 * before updateImage, which reads the bid without a null check. show and hide switch full opacity
 * and clickability together, while setStartPosition parks the view invisible at half the given
 * coordinates.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.buttons.RelativeLayoutButton;

/**
 * Basée sur RelativeLayoutButton
 */
public class BidView extends RelativeLayoutButton {

    // In VIEW
    private AppCompatImageView bidImageView;
    /**
     * Starts GONE in init and becomes visible only through updateImage when bid.isAlert is true.
     */
    private AppCompatImageView alertMarker;
    private Bid bid = null;
    /**
     * Identifier set by the caller, stored and returned as given.
     */
    private String bidViewKey;

    public BidView(Context context) {
        super(context);
        init();
    }
    public BidView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public BidView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context, attrs);
        init();
    }

    /*Create*/
    private void init() {
        inflate(getContext(), R.layout.bid_view_layout, this);

        bidImageView = (AppCompatImageView) findViewById(R.id.bid_image_view);
        alertMarker = (AppCompatImageView) findViewById(R.id.alert_marker);
        // Hidden by default so a bid with no alert shows only its image.
        alertMarker.setVisibility(GONE);
        bidImageView.setAdjustViewBounds(true);
    }

    /* On met à jour l'image en fonction du mode de jeu */
    public void updateImage(){
        CacheBids.loadBitmap(getContext(), bid.getImageKey(), bidImageView, true);
        // Stops any animation still running on the marker before its visibility is set.
        alertMarker.clearAnimation();
        if(bid.isAlert){
            alertMarker.setVisibility(VISIBLE);
        }
        else{
            alertMarker.setVisibility(GONE);
        }
    }

    /*On redéfinit le truc clic*/
    @Override
    protected Animation getClicAnimation(){
        // Fades from full to 20% opacity over 100 ms, slowing down toward the end; the repeat
        // count is left at its default here, so REVERSE has no effect unless it is changed.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.2f);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setDuration(100);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        return alphaAnimation;
    }
    /*TEST DEPLACEMENT*/

    public void doRandomAnimation(int w,int h){
        // Random rotation in [0, 360) degrees and random scale in [0, 2).
        float rotation = (float) ((Math.random()) * 360);
        float scale = (float) (Math.random() * 200.0 / 100.0);


        ViewPropertyAnimator vp = animate();
        vp.x((int) (w * Math.random())).y((int) (h * Math.random()));
        vp.rotation(rotation);
        vp.scaleX(scale).scaleY(scale);
        vp.setDuration(1000);
    }
    public void goToTheCenterAnimationTest(int w,int h){
        // Top-left corner that centres this view in a w by h area, e.g. w 400 and a measured width
        // of 100 give 150.
        int centerX = (int)((w/2.0f) - (getMeasuredWidth()/2.0f));
        int centerY = (int)((h/2.0f) - (getMeasuredHeight()/2.0f));

        ViewPropertyAnimator vp = animate();
        vp.x(centerX).y(centerY);
        vp.setDuration(1000);
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void show(){
        setAlpha(1f);
        defaultSetClickableBehaviour(true);
    }

    public void hide(){
        setAlpha(0f);
        defaultSetClickableBehaviour(false);
    }

    /* Getters setters*/
    public Bid getBid() {
        return bid;
    }
    public void setBid(Bid bid) {
        this.bid = bid;
    }

    /*Evite d'avoir à copier/coller le "DEBUG" 50 fois ailleurs*/
    private void log(String msg){
        if(Utils.LOGD)Log.d("BidView","("+(bid == null ? "NULL" : "bid.key:"+bid.key)+") "+msg);
    }

    public void setStartPosition(int x,int y){
        // Coordinates are halved: passing 400, 300 places the view at 200, 150, and alpha 0 keeps
        // it invisible until it is shown.
        setX(x/2.0f);
        setY(y/2.0f);
        setAlpha(0f);
    }

    /*Id pour la vue*/
    public void setBidViewKey(String bidViewKey){
        this.bidViewKey = bidViewKey;
    }
    public String getBidViewKey(){
        return bidViewKey;
    }
}
