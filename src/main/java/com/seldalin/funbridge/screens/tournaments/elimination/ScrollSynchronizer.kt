/*
 * Keeps any number of RecyclerViews scrolling together through state shared by the whole process:
 * one bound list, one scroll listener and the last resting vertical offset. When a bound list
 * scrolls, the same dx and dy are applied to every other bound list. When a list comes to rest,
 * its offset is stored so scrollToLastOffset can bring another list to the same place. Bound lists
 * drop out on detach and rejoin on attach, and disable or enable stops or restarts the mirroring.
 */
package com.seldalin.funbridge.screens.tournaments.elimination

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollSynchronizer {
    companion object {
        private val boundRecyclerViews: ArrayList<RecyclerView> = arrayListOf()
        private var verticalOffset = 0
        private var enabled = true
        // A list leaves the shared list while detached from its window and rejoins when attached again.
        private val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val rv = v as RecyclerView
                if (!boundRecyclerViews.contains(rv)) {
                    if (enabled) rv.addOnScrollListener(scrollListener)
                    boundRecyclerViews.add(rv)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                val rv = v as RecyclerView
                rv.removeOnScrollListener(scrollListener)
                boundRecyclerViews.remove(rv)
            }
        }
        private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val otherRecyclerViews =
                    boundRecyclerViews.filter { view -> view != recyclerView }
                // Detach the listener while mirroring the scroll so the other lists don't echo it back
                otherRecyclerViews.forEach { otherRecyclerView ->
                    otherRecyclerView.removeOnScrollListener(this)
                }
                otherRecyclerViews.forEach { otherRecyclerView ->
                    otherRecyclerView.scrollBy(dx, dy)
                }
                otherRecyclerViews.forEach { otherRecyclerView ->
                    otherRecyclerView.addOnScrollListener(this)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val state = newState
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only the list that went idle is measured, so the stored offset reflects
                    // whichever list stopped last.
                    verticalOffset = recyclerView.computeVerticalScrollOffset()
                }
            }
        }

        /**
         * Removing before adding keeps a list from holding the listener twice or appearing twice
         * in the bound list, so calling add again for the same view is harmless.
         */
        fun add(view: RecyclerView) {
            if (boundRecyclerViews.contains(view)) {
                view.removeOnScrollListener(scrollListener)
                boundRecyclerViews.remove(view)
            }
            view.addOnScrollListener(scrollListener)
            boundRecyclerViews.add(view)
            // The attach listener is handled the same way, since otherwise it would be added once
            // per call.
            view.removeOnAttachStateChangeListener(attachListener)
            view.addOnAttachStateChangeListener(attachListener)
        }

        fun scrollToLastOffset(rv: RecyclerView) {
            rv.removeOnScrollListener(scrollListener)
            val currentVerticalOffset = rv.computeVerticalScrollOffset()
            // Scrolls by the difference. With a stored offset of 500 and a current one of 200, the
            // list scrolls 300 pixels further. The listener is off during this, so other lists
            // don't follow.
            if (currentVerticalOffset != verticalOffset) {
                rv.scrollBy(0, verticalOffset - currentVerticalOffset)
            }
            rv.addOnScrollListener(scrollListener)
        }

        fun disable() {
            enabled = false
            boundRecyclerViews.forEach { it.removeOnScrollListener(scrollListener) }
        }


        fun enable() {
            enabled = true
            boundRecyclerViews.forEach { it.addOnScrollListener(scrollListener) }
        }

        fun addAll(recyclerViews: List<RecyclerView>) {
            recyclerViews.forEach { add(it) }
        }

    }
}
