/*
 * RelativeLayout that arranges a list of BidView objects along one side of the table, either in a
 * line (LISTE) or a column (COLONNE), by animating each bid's scale, rotation, x and y. Positions
 * are derived from this view's offset relative to its nearest GridLayout ancestor, which
 * getXInMainLayout and getYInMainLayout build by summing offsets up the parent chain. shapeBids
 * first derives one scale factor from this view's size and the first bid's measured size, then
 * dispatches on currentDisplayState. needToShape is cleared on entry and restored when no positive
 * scale exists, so shaping is retried after measurement.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import androidx.gridlayout.widget.GridLayout;

import com.seldalin.funbridge.constants.BidSequenceEnumState;
import com.seldalin.funbridge.constants.SitPositionOnScreen;
import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BidSequenceView extends RelativeLayout {

    // bidViews
    public List<BidView> bidViews = new ArrayList<>();

    /*Attributes liés à la vue*/
    private SitPositionOnScreen positionOnScreen = null;
    /**
     * Scale factor applied to every bid; -12345 means it has not been computed.
     */
    private float bidsScale = -12345;

    public boolean needToShape = true;

    /*Constructors 3*/
    public BidSequenceView(Context context) {
        super(context);
        init();
    }
    public BidSequenceView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public BidSequenceView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /*Etat courant d'affichage*/
    private BidSequenceEnumState currentDisplayState = BidSequenceEnumState.LISTE;

    /*Create*/
    private void init() {
        bidViews.clear();
    }

    public void addBidView(BidView bidView){
        bidViews.add(bidView);
    }
    public void removeBidView(BidView bidView){
        bidViews.remove(bidView);
    }
    public void removeAllBidViews(){bidViews.clear();}

    private void log(String msg){
        if(Utils.LOGD)Log.d("BidSequenceView",msg);
    }

    /*Position cumulée jusqu'au premier parent GridLayout*/
    public float getXInMainLayout(){
        float x = getX();
        // Stops at the first GridLayout ancestor, whose own x is not added, or at a parent that is
        // not a View, such as the view root. E.g. this view at x=10 inside a layout at x=40 that
        // sits in the GridLayout gives 50.
        for (ViewParent parent = getParent(); parent != null && (parent instanceof View) && !(parent instanceof GridLayout); parent = parent.getParent()) {
            x += ((View) parent).getX();
        }
        return x;
    }
    public float getYInMainLayout(){
        float y = getY();
        for(ViewParent parent = getParent(); parent != null && (parent instanceof View) && !(parent instanceof GridLayout); parent = parent.getParent()){
            y += ((View) parent).getY();
        }
        return y;

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only logs; the new bounds are not used here, since shaping happens only through
        // shapeBids calls.
        if (changed && r != l && b != t) {
            if(positionOnScreen != null){
                log("BidSequenceView (" + positionOnScreen.toString() + ") ON LAYOUT ");
            }
        }
    }

    /**
     * Both dimensions and at least one bid are required; otherwise the scale falls back to the
     * sentinel.
     */
    private void defineBidsScale(int wMax,int hMax){
        if(wMax > 0 && hMax > 0 && !bidViews.isEmpty()){
            BidView firstBid = bidViews.get(0);
            int sizex = firstBid.getMeasuredWidth();
            int sizey = firstBid.getMeasuredHeight();
            if(sizex == 0 || sizey == 0) {
                // C'est qu'il n'y a pas encore eu d'onLayout...
                bidsScale = -12345;
            }
            else{
                // For TOP and BOTTOM, six bids must fit across the width and one bid's height must
                // fit the height; for LEFT and RIGHT the six-bid run uses the height and a single
                // bid spans the width, matching the quarter-turn rotation used there. E.g. TOP
                // with wMax 600, hMax 100 and a 100x80 bid gives min(100/100, 100/80) = 1.0.
                bidsScale = positionOnScreen == SitPositionOnScreen.TOP || positionOnScreen == SitPositionOnScreen.BOTTOM ? Math.min((wMax / 6.0f) / sizex, (hMax / 1.0f) / sizey)
                        : Math.min((hMax / 6.0f) / sizex, (wMax / 1.0f) / sizey) ;

            }
        }
        else{
            bidsScale = -12345;
        }
    }

    /**
     * The boolean is passed on as the recompute flag, not as a scale value.
     */
    public void shapeBids(boolean bidsScale){
        shapeBids(bidsScale,false);
    }
    public void shapeBids(boolean bidsScale,boolean force){
        shapeBids(getMeasuredWidth(),getMeasuredHeight(),bidsScale,force);
    }
    /**
     * An unknown display state leaves the bids where they are but still counts as shaped, because
     * needToShape stays false when the scale is positive.
     */
    private void shapeBids(int parentWidth,int parentHeight,boolean recomputeBidsScale,boolean force){
        if(needToShape || force) {
            needToShape = false;
            if(recomputeBidsScale || bidsScale == -12345)defineBidsScale(parentWidth,parentHeight);
            log("shape in progress "+positionOnScreen+" scale:"+bidsScale);
            if(bidsScale > 0){
                switch(currentDisplayState){
                    case LISTE:
                        shapeBidsInList();
                        break;
                    case COLONNE:
                        shapeBidsInColumn();
                        break;
                    default:
                        break;
                }
            }else{
                needToShape = true;
            }
        }
    }

    private void shapeBidsInOrigin(){
        for(BidView bidView : bidViews){
            ViewPropertyAnimator vp = bidView.animate();
            vp.rotation(0).scaleX(1).scaleY(1).x(0).y(0);
        }
    }

    /**
     * Lays the bids out in a row along the side given by positionOnScreen, rotated a quarter turn
     * on LEFT and RIGHT so they read along the vertical edge.
     */
    private void shapeBidsInList(){
        float scaler = bidsScale;
        float startAbscissa = getXInMainLayout();
        float startOrdinate = getYInMainLayout();
        int wMax = getMeasuredWidth();
        int hMax = getMeasuredHeight();

        float rotationAngle = 0;
        switch(positionOnScreen){
            case TOP:
                rotationAngle = 0;break;
            case LEFT:
                rotationAngle = -90;break;
            case RIGHT:
                rotationAngle = +90;break;
            case BOTTOM:
                rotationAngle = 0;break;
        }

        float intraBidInterval = -12345;
        for(int i=0; i < bidViews.size(); i++){
            BidView bidView = bidViews.get(i);
            ViewPropertyAnimator vp = bidView.animate();
            // Number of gaps between bids, used to spread the free space.
            int un_sur_remaining = bidViews.size() - 1;
            int bidWidth = bidView.getMeasuredWidth();
            int bidHeight = bidView.getMeasuredHeight();
            int bidScaledWidth = (int) (bidWidth * scaler);
            int bidScaledHeight = (int) (bidHeight * scaler);
            /*On détermine la taille de la première*/
            if(intraBidInterval == -12345){
                // The spacing is computed once, from the first bid's sizes. A single bid is offset
                // by half the free space; several bids split it over the gaps, using integer
                // division, and the spacing is then capped at one scaled width. E.g. wMax 600,
                // scaled width 100 and 4 bids give 500/3 = 166, capped to 100. On LEFT and RIGHT
                // the scaled width is taken from hMax because the bids are rotated.
                if(bidViews.size() < 2){
                    intraBidInterval = (positionOnScreen == SitPositionOnScreen.TOP
                            || positionOnScreen == SitPositionOnScreen.BOTTOM)
                            ? (wMax - bidScaledWidth)/2
                            : (hMax - bidScaledWidth)/2;
                }else{
                    intraBidInterval = (positionOnScreen == SitPositionOnScreen.TOP
                            || positionOnScreen == SitPositionOnScreen.BOTTOM)
                            ? (wMax - bidScaledWidth)/un_sur_remaining
                            : (hMax - bidScaledWidth)/un_sur_remaining;
                }
                if(intraBidInterval > bidScaledWidth)intraBidInterval = bidScaledWidth;
            }

            // ViewPropertyAnimator x and y place the unscaled box, and with the default centre
            // pivot the scaling shrinks it around its middle, so subtracting bidWidth*(1-scale)/2
            // lands the visible edge on the target. E.g. bidWidth 100 and scale 0.6 shift x back
            // by 20. The same applies to height on y.
            switch(positionOnScreen){
                case TOP:
                    // TOP: left to right from this view's x, with the bottom of each scaled bid on
                    // this view's bottom edge.
                    vp.scaleX(scaler).scaleY(scaler).rotation(rotationAngle).x((i * intraBidInterval) + startAbscissa - (bidWidth * (1 - bidsScale) / 2)).y(hMax - bidScaledHeight  + startOrdinate - (bidHeight * (1 - bidsScale) / 2)).alpha(1);
                    break;
                case LEFT:
                    // LEFT: the (scaledHeight - scaledWidth)/2 terms correct for the box turning
                    // -90°, the bids sit against this view's right edge and step upward from its
                    // bottom as i grows.
                    vp.scaleX(scaler).scaleY(scaler).rotation(rotationAngle).x(startAbscissa + ((bidScaledHeight - bidScaledWidth) / 2f) + (wMax - bidScaledHeight) - bidWidth * (1 - bidsScale) / 2).y(hMax - bidScaledHeight + startOrdinate - ((bidScaledHeight - bidScaledWidth) / 2f) - i * intraBidInterval - (bidHeight * (1 - bidsScale) / 2)).alpha(1);
                    break;
                case RIGHT:
                    // RIGHT: rotated +90°, against this view's left edge and stepping downward
                    // from its top as i grows.
                    vp.scaleX(scaler).scaleY(scaler).rotation(rotationAngle).x(startAbscissa + ((bidScaledHeight - bidScaledWidth) / 2f) - bidWidth * (1 - bidsScale) / 2).y(startOrdinate - ((bidScaledHeight - bidScaledWidth) / 2f) + (i * intraBidInterval) - (bidHeight * (1 - bidsScale) / 2)).alpha(1);
                    break;
                case BOTTOM:
                    // BOTTOM: left to right, with the top of each scaled bid on this view's top
                    // edge.
                    vp.scaleX(scaler).scaleY(scaler).rotation(rotationAngle).x((i * intraBidInterval) + startAbscissa - (bidWidth * (1 - bidsScale) / 2)).y(startOrdinate - (bidHeight * (1 - bidsScale) / 2)).alpha(1);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Uses the same spacing rule as the list, applied to the height only, and stacks the unrotated
     * bids downward from this view's top with the same x and y terms as the RIGHT case.
     */
    private void shapeBidsInColumn(){
        float scaler = bidsScale;
        float startAbscissa = getXInMainLayout();
        float startOrdinate = getYInMainLayout();
        int wMax = getMeasuredWidth();
        int hMax = getMeasuredHeight();

        float intraBidInterval = -12345;
        for(int i=0; i < bidViews.size(); i++){
            BidView bidView = bidViews.get(i);
            ViewPropertyAnimator vp = bidView.animate();
            int un_sur_remaining = bidViews.size() - 1;
            int bidWidth = bidView.getMeasuredWidth();
            int bidHeight = bidView.getMeasuredHeight();
            int bidScaledWidth = (int) (bidWidth * scaler);
            int bidScaledHeight = (int) (bidHeight * scaler);
            /*On détermine la taille de la première*/
            if(intraBidInterval == -12345){
                if(bidViews.size() < 2){
                    intraBidInterval = (hMax - bidScaledWidth)/2;
                }else{
                    intraBidInterval = (hMax - bidScaledWidth)/un_sur_remaining;
                }
                if(intraBidInterval > bidScaledWidth)intraBidInterval = bidScaledWidth;
            }

            vp.scaleX(scaler).scaleY(scaler)
                    .rotation(0)
                    .x(startAbscissa + ((bidScaledHeight - bidScaledWidth) / 2f) - bidWidth * (1 - bidsScale) / 2)
                    .y(startOrdinate - ((bidScaledHeight - bidScaledWidth) / 2f) + (i * intraBidInterval) - (bidHeight * (1 - bidsScale) / 2))
                    .alpha(1);
        }

    }


    public SitPositionOnScreen getPositionOnScreen() {
        return positionOnScreen;
    }
    public void setPositionOnScreen(SitPositionOnScreen positionOnScreen) {
        this.positionOnScreen = positionOnScreen;
    }

    public boolean containsBidView(BidView bidView){
        return bidViews.contains(bidView);
    }

    public BidSequenceEnumState getCurrentDisplayState() {
        return currentDisplayState;
    }

    public void setCurrentDisplayState(BidSequenceEnumState currentDisplayState) {
        this.currentDisplayState = currentDisplayState;
    }
}
