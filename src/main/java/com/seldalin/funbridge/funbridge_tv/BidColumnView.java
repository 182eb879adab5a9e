/*
 * Custom RelativeLayout that keeps an ordered list of BidView objects and stacks them top to
 * bottom in one column when shapeBids is called. Every bid becomes a square whose side is 90% of
 * this view's measured width, and each top margin is 60% of that side further down than the last,
 * with one slot skipped when firstBidInSecondRow is set. needToShape guards the work: it is
 * cleared when shaping starts and set again whenever no positive size can be found, so a later
 * call after layout retries. show and hide change this view's alpha and clickability and pass the
 * call on to each bid in the list.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BidColumnView extends RelativeLayout {

    // bidViews
    public List<BidView> bidViews = new ArrayList<>();

    /*Attributes liés à la vue*/
    private float bidsSize = -12345;
    /**
     * When true, shapeBidsInColumn starts the first bid one interval lower, leaving the top slot
     * empty.
     */
    private boolean firstBidInSecondRow = false;

    /**
     * Cleared at the start of shaping and set back to true when no size could be computed; while
     * it is false, shapeBids without force does nothing.
     */
    public boolean needToShape = true;

    /*Constructors 3*/
    public BidColumnView(Context context) {
        super(context);
        init();
    }

    public BidColumnView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BidColumnView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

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
        if(Utils.LOGD)Log.d("HandView",msg);
    }

    /**
     * Falls back to the sentinel when the list is empty or the first bid has not been measured yet
     * (width or height 0); otherwise the side is 90% of parentWidth, e.g. 200 px gives 180 px.
     * parentHeight does not enter the result.
     */
    private void defineBidsSize(int parentWidth,int parentHeight){
        if(bidViews.isEmpty()){
            bidsSize = -12345;
        }else{
            BidView firstBid = bidViews.get(0);
            int sizex = firstBid.getMeasuredWidth();
            int sizey = firstBid.getMeasuredHeight();
            if(sizex == 0 || sizey == 0) {
                // C'est qu'il n'y a pas encore eu d'onLayout...
                bidsSize = -12345;
            }
            else{
                bidsSize = parentWidth * 0.9f;
            }
        }
    }

    public void shapeBids(boolean recomputeBidsSize){
        shapeBids(recomputeBidsSize,false);
    }
    public void shapeBids(boolean recomputeBidsSize,boolean force){
        shapeBids(getMeasuredWidth(), getMeasuredHeight(), recomputeBidsSize,force);
    }

    /**
     * Once a shape succeeds, later calls without force are no-ops until needToShape is set again.
     * On a first call bidsSize is still the sentinel, so it is computed; if the bids are not
     * measured yet it stays the sentinel and needToShape goes back to true for a retry.
     */
    private void shapeBids(int parentWidth,int parentHeight,boolean recomputeBidsSize,boolean force){
        if(needToShape || force) {
            needToShape = false;
            if(recomputeBidsSize || bidsSize == -12345)defineBidsSize(parentWidth,parentHeight);
            if(bidsSize > 0){
                shapeBidsInColumn();
            }else {
                needToShape = true;
            }
        }
    }

    /**
     * Animates each bid back to no rotation, unit scale and position 0,0.
     */
    private void shapeBidsInOrigin(){
        for(BidView bidView : bidViews){
            ViewPropertyAnimator vp = bidView.animate();
            vp.rotation(0).scaleX(1).scaleY(1).x(0).y(0);
        }
    }

    /**
     * Each bid gets new LayoutParams of bidsSize by bidsSize and a top margin of (i + offset) *
     * 0.6 * bidsSize, so consecutive squares overlap by 40%. E.g. bidsSize 180 gives an interval
     * of 108: tops at 0, 108, 216, or at 108, 216, 324 when the first bid is in the second row.
     * The left, right and bottom margins are those of the freshly built params, so earlier margins
     * on the bid are replaced.
     */
    private void shapeBidsInColumn(){
        boolean isFirstInSecondRow = firstBidInSecondRow;
        int wMax = getMeasuredWidth();
        int hMax = getMeasuredHeight();

        float intraBidInterval = -12345;

        // IL FAUT METTE MARGIN. OSEF DU PADDING ICI.

        for(int i=0; i < bidViews.size(); i++){
            BidView bidView = bidViews.get(i);
            ViewPropertyAnimator vp = bidView.animate();

            /*On détermine la taille de la première*/
            if(intraBidInterval == -12345){
                intraBidInterval = bidsSize * 0.6f;
            }

            float paddingTop = 0;

            float currentBidMarginTop = paddingTop +
                        ((i + (isFirstInSecondRow?1:0)) * intraBidInterval);

            float width = bidsSize;
            float height = bidsSize;

            LayoutParams params = new LayoutParams(((int) width), ((int) height));
            params.setMargins(params.leftMargin,(int) currentBidMarginTop, params.rightMargin,params.bottomMargin);

            bidView.setLayoutParams(params);
            // Only alpha is animated here; the position comes from the layout margins set just
            // above.
            vp.alpha(1);
        }

    }


    public void show(){
        // Acces direct
        setAlpha(1);
        setClickable(true);
        // Acces indirect
        for(BidView bid : bidViews) bid.show();
    }

    public void hide(){
        // Accés direct
        setAlpha(0);
        setClickable(false);
        // Acces indirect
        for(BidView hand : bidViews) hand.hide();
    }

    public boolean containsBidView(BidView bidView){
        return bidViews.contains(bidView);
    }

    public boolean isFirstBidInSecondRow() {
        return firstBidInSecondRow;
    }

    public void setFirstBidInSecondRow(boolean firstBidInSecondRow) {
        this.firstBidInSecondRow = firstBidInSecondRow;
    }
}
