/*
 * Serves three pages. The first two are views already inside the layout and are returned without
 * being added to the container. The third is a blank View that is created and added on demand.
 * destroyItem removes only that blank page, so the two layout views always stay in place.
 */
package com.seldalin.funbridge.screens.tournaments.federations.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the federation home: the tournaments and the archives are views of the layout itself;
 * the third page is an empty view, swiping onto it opens the rankings screen.
 */
class FederationTrnmtHomePagerAdapter(
    private val tournamentsView: View,
    private val archivesView: View
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        when (position) {
            0 -> tournamentsView
            1 -> archivesView
            else -> View(container.context).also { container.addView(it) }
        }

    override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (position > 1) container.removeView(obj as View?)
    }

    override fun getCount(): Int = 3
}
