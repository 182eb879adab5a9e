/*
 * Finds the item nearest the middle of the screen when the scroll state reaches controlState.
 * onScrollStateChanged measures each attached child's distance from the display's midpoint and
 * hands the nearest adapter position to MiddleItemCallback.scrollFinished.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that reports the adapter position of the item closest to the middle of the
 * screen when the scroll state becomes controlState (e.g. SCROLL_STATE_IDLE, 0), or on every
 * state change with ALL_STATES.
 */
public class MiddleItemFinder extends RecyclerView.OnScrollListener {

    /**
     * Lies outside RecyclerView's scroll states 0 to 2, so it cannot be mistaken for a real state.
     */
    public static final int ALL_STATES = 10;

    public interface MiddleItemCallback {
        void scrollFinished(int middleElement);
    }

    private final Context context;
    private final LinearLayoutManager layoutManager;
    private final MiddleItemCallback callback;
    private final int controlState;

    public MiddleItemFinder(Context context, LinearLayoutManager layoutManager, MiddleItemCallback callback, int controlState) {
        this.context = context;
        this.layoutManager = layoutManager;
        this.callback = callback;
        this.controlState = controlState;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (controlState != ALL_STATES && newState != controlState) {
            return;
        }
        boolean vertical = layoutManager.getOrientation() == RecyclerView.VERTICAL;
        // Uses the whole display's height or width, not the list's, so the distance is measured to
        // the screen's middle.
        int screenCenter = (vertical ? context.getResources().getDisplayMetrics().heightPixels
                : context.getResources().getDisplayMetrics().widthPixels) / 2;
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int minCenterOffset = Integer.MAX_VALUE;
        // Stays 0 when the list has no children, so an empty list still reports position 0.
        int middleItemIndex = 0;
        int[] location = new int[2];
        for (int index = 0; index < layoutManager.getChildCount(); index++) {
            View listItem = layoutManager.getChildAt(index);
            // A missing child ends the pass without calling the callback.
            if (listItem == null) {
                return;
            }
            listItem.getLocationOnScreen(location);
            int start = vertical ? location[1] : location[0];
            int size = vertical ? listItem.getHeight() : listItem.getWidth();
            // For example, a 200 px row at screen y 900 on a 2000 px display has its center at
            // 1000, so its offset is 0.
            int centerOffset = Math.abs(start + size / 2 - screenCenter);
            if (centerOffset < minCenterOffset) {
                minCenterOffset = centerOffset;
                // The child index plus the first visible position gives the adapter position. The
                // strict < keeps the first of two equally close items.
                middleItemIndex = index + firstVisible;
            }
        }
        callback.scrollFinished(middleItemIndex);
    }
}
