package com.seldalin.funbridge.game.gamekt

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.seldalin.funbridge.utils.Utils

/**
 * Children are drawn by getChildDrawingOrder; when manual z-index is on, a CardView with higher
 * initial z-index is drawn earlier, so it sits under later ones.
 */
class CardsLayer : FrameLayout {
    private var isZindexManuallyManaged = false
    private var CARDS_LAYER_LOGS_ENABLE = false

    // Indexes of views to be drawn in order
    // (ie drawingOrder[0] is first view to be show first)
    private var drawingOrder: IntArray? = null


    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun addView(child: View) {
        super.addView(child)
    }

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
    }

    override fun addView(child: View, width: Int, height: Int) {
        super.addView(child, width, height)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
    }

    override fun removeView(view: View) {
        if (view is CardView) {
            removeCardView(view)
        } else {
            super.removeView(view)
        }
    }


    /**
     * Cards added here get WRAP_CONTENT in both dimensions, so each card sizes itself inside the
     * frame.
     */
    fun addCardView(cv: CardView) {
        this.addCardView(cv, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun addCardView(cv: CardView, params: ViewGroup.LayoutParams) {
        // The add and the order rebuild share one lock, so the order array is recomputed against
        // the child list it was taken from.
        synchronized(this) {
            super.addView(cv, params)
            if (isZindexManuallyManaged) {
                redefineDrawingOrder()
            }
        }
    }

    fun removeCardView(cv: CardView) {
        // Removing a child shifts the indexes of later children, so the order must be rebuilt
        // before the next draw or it would point past the end.
        synchronized(this) {
            super.removeView(cv)
            if (isZindexManuallyManaged) {
                redefineDrawingOrder()
            }
        }
    }

    /**
     * Use to redefine and refresh view drawing order (based on z index)
     */
    fun updateDrawingOrder() {
        // Needed after a card's z-index changes without an add or remove, since nothing else
        // recomputes the order then.
        redefineDrawingOrder()
        this.invalidate()
    }

    /**
     * Compute drawingOrder based on views z index attribute.
     * Sorted so that views with higher z-index comes first.
     * While drawingOrder is null, the default drawing order is used
     * (first views are drawn first).
     */
    private fun redefineDrawingOrder() {
        val pairs: MutableList<PairChildIndexZValue> = pairsChildIndexesAndZValues
        //sort descending ie : views with higher z value will be beginning of the list(ie first index)
        // => and will be draw first
        pairs.sortWith { o1: PairChildIndexZValue, o2: PairChildIndexZValue -> o2.zValue - o1.zValue }

        // A fresh array sized to the current child count, so getChildDrawingOrder can index it
        // with any draw position.
        drawingOrder = IntArray(pairs.size)
        var i = 0
        for (pair in pairs) {
            drawingOrder!![i++] = pair.childIndex
        }

        if (Utils.LOGD && CARDS_LAYER_LOGS_ENABLE) {
            Log.d("CardsLayer", "redefineDrawingOrder : \n[")
            i = 0
            for (pair in pairs) {
                // Assumes every child is a CardView; any other child makes this cast throw.
                val cv = getChildAt(pair.childIndex) as CardView
                Log.d("CardLayer", ("drawingOrder[" + i + "] : { z=" + pair.zValue
                        + "\t, child:" + pair.childIndex
                        + " (" + ("card:" + (if (cv.card == null) "null" else cv.card.imageKey)) + ") }"
                        + ((if (i < pairs.size - 1) "," else ""))))
                i++
            }
            Log.d("CardsLayer", "] (end of drawing order)")
        }
    }


    // Compute indexes associated z indexes
    val pairsChildIndexesAndZValues: MutableList<PairChildIndexZValue>
        get() {
            val result: MutableList<PairChildIndexZValue> = ArrayList()

            val count = childCount

            for (i in 0 until count) {
                // Same rule: a non-CardView child breaks the cast, so only CardViews may be added
                // while manual z-index is used.
                val cv = getChildAt(i) as CardView
                val zValue = cv.getInitialZindex()
                result.add(PairChildIndexZValue(i, zValue))
            }
            return result
        }



    fun getCardViewsList(): MutableList<CardView> {
        val result: MutableList<CardView> = ArrayList<CardView>()
        val count = childCount

        for (i in 0 until count) {
            result.add(getChildAt(i) as CardView)
        }
        return result
    }

    /**
     * Turning this on only enables custom order; drawingOrder stays null, and the default order is
     * used, until a card is added or removed or updateDrawingOrder is called.
     */
    fun setZindexManuallyManaged(isManuallyManaged: Boolean) {
        isZindexManuallyManaged = isManuallyManaged
        drawingOrder = null
        setChildrenDrawingOrderEnabled(isManuallyManaged)
    }

    override fun getChildDrawingOrder(childCount: Int, index: Int): Int {
        // Falls back to the default order while no order has been computed yet.
        return if (isZindexManuallyManaged && (drawingOrder != null)) {
            //order defined manually
            drawingOrder!![index]
        } else {
            super.getChildDrawingOrder(childCount, index)
        }
    }

    /**
     * Simple holding class
     */
    class PairChildIndexZValue(var childIndex: Int, var zValue: Int)
}
