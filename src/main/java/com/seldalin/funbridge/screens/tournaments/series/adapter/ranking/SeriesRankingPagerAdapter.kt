/*
 * Maps page 1 to the friends container and every other position to the series container, returning
 * views already in the layout instead of adding new ones. destroyItem takes the given view out of
 * its container, and isViewFromObject matches by equality.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter.ranking

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Two pages of the series ranking screen, both containers of the layout itself: the serie's
 * players and the friends.
 */
class SeriesRankingPagerAdapter(
    private val seriesContainer: View,
    private val friendsContainer: View
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        if (position == 1) friendsContainer else seriesContainer

    override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int = 2
}
