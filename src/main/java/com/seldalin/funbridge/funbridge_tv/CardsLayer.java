/*
 * Holds CardView children in a FrameLayout and can draw them in an order taken from each card's
 * initial z-index instead of their child order. setZindexManuallyManaged turns custom drawing
 * order on or off; while it is on, addCardView and removeCardView rebuild the drawingOrder array
 * under a lock on the layer, and getChildDrawingOrder maps each drawing slot to a child index
 * through it. removeView sends CardView instances through removeCardView so the order stays in
 * step. Every child is cast to CardView when pairs or lists are built, so adding another view type
 * through the plain addView overloads makes those calls throw ClassCastException.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldalin.funbridge.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CardsLayer extends FrameLayout {
    /**
     * When false, child order decides drawing and drawingOrder is ignored.
     */
    private boolean isZindexManuallyManaged = false;
    /**
     * Together with Utils.LOGD, gates the per-child dump in redefineDrawingOrder.
     */
    private static boolean CARDS_LAYER_LOGS_ENABLE = false;

    /**
     * Ties a child's index to its z value so that sorting by z still remembers which child to
     * draw.
     */
    private static class PairChildIndexZValue {
        public int childIndex;
        public int zValue;

        public PairChildIndexZValue(int childIndex, int zValue) {
            this.childIndex = childIndex;
            this.zValue = zValue;
        }
    }

    /**
     * drawingOrder[i] is the child index drawn in slot i; it is null until first computed and
     * again after each setZindexManuallyManaged call, and then the default order is used.
     */
    private int[] drawingOrder = null;

    public CardsLayer(Context context) {
        super(context);
        init();
    }

    public CardsLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardsLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    @Override
    public void removeView(View view) {
        // Routing CardViews through removeCardView keeps drawingOrder the same length as the child
        // count, which getChildDrawingOrder relies on.
        if (view instanceof CardView)
            removeCardView((CardView) view);
        else
            super.removeView(view);
    }

    public void addCardView(CardView cv) {
        // New cards wrap their content in both directions.
        addCardView(cv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    ///////////////////////private methods///////////////////
    private void init()
    {

    }

    ///////////////////////public methods///////////////////


    private void addCardView(CardView cv, ViewGroup.LayoutParams params) {
        // The lock is the layer itself, shared with removeCardView, so adding and rebuilding the
        // order happen as one step; card animation listeners also add cards here when they
        // reparent them.
        synchronized (this) {
            super.addView(cv, params);

            // Only rebuilt in manual mode; otherwise drawingOrder is left as it was.
            if (isZindexManuallyManaged)
                redefineDrawingOrder();
        }

    }

    public void removeCardView(CardView cv) {
        synchronized (this) {
            super.removeView(cv);

            if (isZindexManuallyManaged)
                redefineDrawingOrder();
        }
    }

    /**
     * Force l'ordre des {@link CardView} selon leurs Z.
     */
    public void updateDrawingOrder() {
        // Rebuilds even when manual mode is off, but getChildDrawingOrder uses the result only in
        // manual mode; invalidate then asks for a redraw with the new order.
        redefineDrawingOrder();

        invalidate();
    }

    private void redefineDrawingOrder() {
        List<PairChildIndexZValue> childIndexesAndZValues = getPairsChildIndexesAndZValues();
        //sort children by Z descending : higher Z first
        Collections.sort(childIndexesAndZValues, new Comparator<PairChildIndexZValue>() {
            @Override
            public int compare(PairChildIndexZValue lhs, PairChildIndexZValue rhs) {
                // Higher z sorts first and is therefore drawn first, under the others. Example:
                // child z values 1, 5, 3 for children 0, 1, 2 give drawingOrder [1, 2, 0], so
                // child 0 is drawn last, on top. Collections.sort is stable, so equal z values
                // keep their child order.
                return rhs.zValue - lhs.zValue;
            }
        });
        drawingOrder = new int[childIndexesAndZValues.size()];
        int i = 0;
        for (PairChildIndexZValue pairChildIndexeZValue : childIndexesAndZValues) {
            drawingOrder[i++] = pairChildIndexeZValue.childIndex;
        }
        if (Utils.LOGD) {
            if (CARDS_LAYER_LOGS_ENABLE) {
                Log.d("CardsLayer", "redefineDrawingOrder : \n[");
                i = 0;
                for (PairChildIndexZValue pairChildIndexeZValue : childIndexesAndZValues) {

                    CardView child = (CardView) getChildAt(pairChildIndexeZValue.childIndex);
                    String text = "drawingOrder[" + i + "] : { z=" + pairChildIndexeZValue.zValue + "\t, child:" + pairChildIndexeZValue.childIndex + " (" + (child == null ? "null" : "card:" + (child.getCard() == null ? "null" : child.getCard().getImageKey())) + ") }" + ((i < childIndexesAndZValues.size() - 1) ? "," : "");
                    Log.d("CardLayer", text);

                    i++;

                }
                Log.d("CardsLayer", "] (end of drawing order)");
            }
        }
    }

    public List<PairChildIndexZValue> getPairsChildIndexesAndZValues() {
        List<PairChildIndexZValue> pairs = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Uses each card's initial z-index, not its current elevation.
            pairs.add(new PairChildIndexZValue(i, ((CardView) getChildAt(i)).getInitialZindex()));
        }
        return pairs;
    }

    public List<CardView> getCardViewsList() {
        List<CardView> cardViews = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            cardViews.add((CardView) getChildAt(i));
        }
        return cardViews;
    }


    public void setZindexManuallyManaged(boolean zindexManuallyManaged) {
        this.isZindexManuallyManaged = zindexManuallyManaged;
        drawingOrder = null;
        // Enabling children drawing order makes the framework call getChildDrawingOrder;
        // drawingOrder was just cleared, so it stays null until the next add, remove or
        // updateDrawingOrder.
        setChildrenDrawingOrderEnabled(zindexManuallyManaged);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int result;
        // Falls back to the default order when the mode is off or no order has been computed yet.
        if (isZindexManuallyManaged && drawingOrder != null) {
            result = drawingOrder[i];
        } else {
            result = super.getChildDrawingOrder(childCount, i);
        }
        return result;
    }
}
