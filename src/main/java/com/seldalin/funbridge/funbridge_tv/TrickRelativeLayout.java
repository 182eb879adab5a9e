/*
 * A RelativeLayout that can draw its children in z-index order instead of child order.
 * getPairsChildIndexesAndZValues pairs each child index with a z value, redefineDrawingOrder sorts
 * those pairs into drawingOrder, and getChildDrawingOrder returns that array while manual mode is
 * on. Adding or removing views through the overridden paths recomputes the order in manual mode.
 * updateDrawingOrder recomputes and invalidates, for when card z-indexes change without any child
 * being added or removed.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.rongi.rotate_layout.layout.RotateLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A RelativeLayout where we keep track of all Z-indexed CardViews, re-order them and use them for drawing the trick.
 */
public class TrickRelativeLayout extends RelativeLayout
{
    /** when this flag is set, z-indexes are manually managed **/
    private boolean isZindexManuallyManaged = false;

    /** if isZindexManuallyManaged==true, this contains the computed array defining drawing order for children **/
    private int[] drawingOrder = null;

    public TrickRelativeLayout(Context context)
    {
        super(context);
        init();
    }

    public TrickRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public TrickRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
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
    public void addView (View child, int width, int height) {
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
    }

    /**
     * In manual mode the order is rebuilt after each insertion, so drawingOrder again holds one
     * entry per child.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if(isZindexManuallyManaged)
            redefineDrawingOrder();
    }

    @Override
    public void removeView(View view) {
        // Card views are removed through removeCardView; other views are removed under the same
        // lock and then the order is rebuilt.
        if(view instanceof CardView)
            removeCardView((CardView) view);
        else {
            synchronized (this) {
                super.removeView(view);
                if(isZindexManuallyManaged)
                    redefineDrawingOrder();
            }
        }
    }

    public void addCardView(CardView cardView)  {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addCardView(cardView, layoutParams);
    }

    private void addCardView(CardView cardView, ViewGroup.LayoutParams params)   {
        synchronized (this) {
            super.addView(cardView, params);
            if(isZindexManuallyManaged)
                redefineDrawingOrder();
        }
    }

    public void removeCardView(CardView cardView) {
        synchronized (this) {
            super.removeView(cardView);
            if(isZindexManuallyManaged)
                redefineDrawingOrder();
        }
    }

    /**
     * Call this after z-indexes change, since adding and removing views are the only other
     * triggers for a rebuild.
     */
    public void updateDrawingOrder() {
        redefineDrawingOrder();
        invalidate();
    }

    private void redefineDrawingOrder() {
        List<PairChildIndexZValue> listPairs = getPairsChildIndexesAndZValues();

        // Ascending z, so lower values are drawn first and appear underneath; Collections.sort is
        // stable, so equal z values keep child-index order.
        Collections.sort(listPairs, new Comparator<PairChildIndexZValue>() {
            @Override
            public int compare (PairChildIndexZValue lhs, PairChildIndexZValue rhs){
                return lhs.zValue - rhs.zValue;
            }
        });

        // Example: background at 0, a card with z 5 at 1 and a card with z 2 at 2 give pairs
        // (0,0),(1,5),(2,2), which sort to (0,0),(2,2),(1,5) and produce drawingOrder [0,2,1].
        int[] newDrawingOrder = new int[listPairs.size()];
        int i=0;
        for(PairChildIndexZValue p : listPairs) {
            newDrawingOrder[i] = p.childIndex;
            i++;
        }

        // The field is replaced only once the new array is complete.
        drawingOrder = newDrawingOrder;
    }

    /**
     * returns a list of pairs Index child - Z-value
     */
    public List<PairChildIndexZValue> getPairsChildIndexesAndZValues()
    {
        List<PairChildIndexZValue> pairs = new ArrayList<>();

        int childrenCount = getChildCount();

        // This pair is added unconditionally, so the list holds one entry even when the layout has
        // no children.
        pairs.add(new PairChildIndexZValue(0, 0));  // Table background

        //start at index 1 because 0 is the table background
        for(int i=1; i<childrenCount; ++i) {
            View c = getChildAt(i);
            if(c instanceof CardView)
                pairs.add(new PairChildIndexZValue(i, ((CardView) c).getInitialZindex()));
            else if(c instanceof RotateLayout)
                pairs.add(new PairChildIndexZValue(i, ((CardView) ((RotateLayout) c).getChildAt(0)).getInitialZindex()));
            else
                pairs.add(new PairChildIndexZValue(i, i));
        }

        return pairs;
    }

    public List<CardView> getCardViewsList() {
        List<CardView> cvList = new ArrayList<>();
        int childrenCount = getChildCount();

        //start at index 1 because 0 is the table background
        for(int i=1; i<childrenCount; ++i) {
            View c = getChildAt(i);
            if(c instanceof CardView)
                cvList.add((CardView) c);
            else if(c instanceof RotateLayout)
                cvList.add((CardView) ((RotateLayout) c).getChildAt(0));
        }

        return cvList;
    }

    /**
     * Clearing drawingOrder makes drawing fall back to the default order until the next rebuild.
     * Enabling children drawing order is what makes the framework call getChildDrawingOrder.
     */
    public void setZindexManuallyManaged(boolean manuallyManaged) {
        isZindexManuallyManaged = manuallyManaged;
        drawingOrder = null;
        setChildrenDrawingOrderEnabled(manuallyManaged);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // drawingOrder is null right after the mode is set, and this case also uses the default
        // order.
        if(isZindexManuallyManaged && drawingOrder!=null)
            return drawingOrder[i];
        return super.getChildDrawingOrder(childCount, i);
    }

    private void init()
    {

    }


    /**
     * PairChildIndexZValue contains a Z-index value associated with the index of the child view in it has been put in a ViewGroup.
     * These PairChildIndexZValue are supposed to be used temporary, to sort Z-index of children while drawing, and juts after that must be thrown away
     */
    private static class PairChildIndexZValue
    {
        public int childIndex;
        public int zValue;

        public PairChildIndexZValue(int childIndex, int zValue)
        {
            this.childIndex = childIndex;
            this.zValue = zValue;
        }
    }
}
