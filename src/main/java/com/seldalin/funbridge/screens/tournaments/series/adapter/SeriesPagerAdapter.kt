/*
 * Returns one of two views already in the layout for each page, without adding it. Position 1
 * gives the friends view and any other position gives the serie view. destroyItem removes the
 * given view from the container.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Two pages of the series general ranking, both views of the layout itself: the serie ranking and
 * the friends ranking.
 */
class SeriesPagerAdapter(
    private val serieView: View,
    private val friendsView: View
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        if (position == 1) friendsView else serieView

    override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int = 2
}
