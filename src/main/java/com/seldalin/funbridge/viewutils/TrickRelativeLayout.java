/*
 * Lets a ConstraintLayout draw its children in an order driven by card z-indexes instead of
 * insertion order. While manual z management is on, each add or remove rebuilds an array that maps
 * drawing position to child index, sorted by z value. getChildDrawingOrder then reads from that
 * array. Card views, or card views wrapped in a RotateLayout, take their z from getInitialZindex.
 * Other children use their own index as z. Adds, removes and rebuilds made through the card
 * helpers and removeView hold the layout's monitor, so a rebuild happens under the same lock as
 * the child-list change it follows.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.seldalin.funbridge.game.gamekt.CardView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrickRelativeLayout extends ConstraintLayout {

    /**
     * When false, the default drawing order applies and add or remove does not rebuild the order
     * array.
     */
    private boolean isZindexManuallyManaged=false;
    /**
     * drawingOrder[i] is the index of the child drawn at position i. It stays null until the first
     * rebuild and is reset to null whenever the flag is toggled.
     */
    private int[] drawingOrder=null;

    /**
     * Pairs a child position with the z value used to sort it, so the sorted list still knows
     * which child each entry refers to.
     */
    private static class PairChildIndexZValue {
        public int childIndex;
        public int zValue;

        public PairChildIndexZValue(int index, int value){
            childIndex=index;
            zValue=value;
        }
    }

    public TrickRelativeLayout(Context context) {
        super(context);
        init();
    }

    public TrickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrickRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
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
        // ViewGroup routes the one- and two-argument addView variants into this three-argument
        // form, so children added through them also trigger a rebuild.
        if (isZindexManuallyManaged) {
            redefineDrawingOrder();
        }
    }

    @Override
    public void removeView(View view) {
        // CardView removals go through removeCardView, which rebuilds the order under the same
        // lock.
        if (view instanceof CardView) {
            removeCardView((CardView)view);
        } else {
            synchronized(this) {
                super.removeView(view);

                if (isZindexManuallyManaged) {
                    redefineDrawingOrder();
                }
            }
        }
    }



    // Project specific methods

    public void addCardView(CardView view) {
        addCardView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    private void addCardView(CardView view, ViewGroup.LayoutParams params) {
        synchronized(this) {
            super.addView(view, params);

            if (isZindexManuallyManaged) {
                redefineDrawingOrder();
            }
        }
    }

    public void removeCardView(CardView view) {
        synchronized(this) {
            super.removeView(view);

            if (isZindexManuallyManaged) {
                redefineDrawingOrder();
            }
        }
    }

    /**
     * Rebuilds the order from each card's current z-index and requests a redraw. Call it after
     * z-indexes change without any child being added or removed.
     */
    public void updateDrawingOrder(){
        redefineDrawingOrder();
        invalidate();
    }


    private void redefineDrawingOrder() {
        // Get indexes and zValues
        List<PairChildIndexZValue> pairsChildIndexesAndZValues = getPairsChildIndexesAndZValues();

        // Sort views index list according to their zValues
        // View with lowest zValue is drawn first, ...., up to highes zValue (drawn last on top)
        Collections.sort(pairsChildIndexesAndZValues, new Comparator<PairChildIndexZValue>(){
            @Override
            public int compare (PairChildIndexZValue o1, PairChildIndexZValue o2) {
            // The comparison sorts by ascending z, and Collections.sort is stable, so equal z
            // values keep child order. For example, children 0, 1, 2 with z 0, 5, 2 give the
            // drawing order [0, 2, 1].
            return o1.zValue - o2.zValue;
        }
        });

        // The array has one entry per pair, and later overwrites the stored order in one
        // assignment, so a half-filled array is never published.
        int[] newDrawingOrder = new int[pairsChildIndexesAndZValues.size()];

        int i = 0;
        for (PairChildIndexZValue pair : pairsChildIndexesAndZValues) {
            newDrawingOrder[i] = pair.childIndex;
            i++;
        }
        drawingOrder=newDrawingOrder;
    }

    public List<PairChildIndexZValue> getPairsChildIndexesAndZValues(){
        List<PairChildIndexZValue> pairsChildIndexesAndZValues= new ArrayList();
        int numberOfViews = getChildCount();

        // Child 0 always gets zValue 0
        pairsChildIndexesAndZValues.add(new PairChildIndexZValue(0, 0));

        // iterate through view to compute the zValue to apply (depending on the card zIndex, player is South before Ouest, ...)
        // Note: CardView are sometime inserted in a RotateLayout parent
        for (int i=1; i<numberOfViews;i++) {
            View view=getChildAt(i);
            if (view instanceof CardView) {
                int zValue = ((CardView)view).getInitialZindex();
                pairsChildIndexesAndZValues.add(new PairChildIndexZValue(i, zValue));
            } else if (view instanceof RotateLayout) {
                // The first child of a RotateLayout is cast to CardView, so a RotateLayout holding
                // anything else throws ClassCastException here.
                int zValue = ((CardView)((RotateLayout)view).getChildAt(0)).getInitialZindex();
                pairsChildIndexesAndZValues.add(new PairChildIndexZValue(i, zValue));
            } else {
                // in case it's not a CardView, its own index is used as zValue
                pairsChildIndexesAndZValues.add(new PairChildIndexZValue(i, i));
            }
        }

        return pairsChildIndexesAndZValues;
    }

    /**
     * A CardView inside a RotateLayout is listed through its parent; other views are skipped.
     */
    public List<CardView> getCardViewsList() {
        List<CardView> cardViewsList = new ArrayList<CardView>();
        int numberOfViews = getChildCount();
        // position 0 is a LinearLayout with no zIndex
        for (int i=1; i<numberOfViews;i++) {
            View view=getChildAt(i);
            if (view instanceof CardView) {
                cardViewsList.add((CardView)view);
            } else if (view instanceof RotateLayout) {
                cardViewsList.add((CardView)((RotateLayout)view).getChildAt(0));
            }
        }

        return cardViewsList;
    }


    public void setZindexManuallyManaged(boolean isZindexManuallyManaged) {
        this.isZindexManuallyManaged=isZindexManuallyManaged;
        // Dropping the old array makes getChildDrawingOrder fall back to the default order until
        // the next rebuild.
        drawingOrder=null;
        // If there's no CardView, function getChildDrawingOrder will not be called by the super.dispatchDraw function...
        // So we have to change this property value
        setChildrenDrawingOrderEnabled(isZindexManuallyManaged);
    }

    private void init() {

    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The stored array is used only when the flag is on and a rebuild has run since the last
        // toggle. Otherwise the ConstraintLayout default order applies.
        if (isZindexManuallyManaged && drawingOrder != null) {
            return drawingOrder[i];
        }
        return super.getChildDrawingOrder(childCount, i);
    }
}
