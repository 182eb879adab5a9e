/*
 * Serves two fixed pages that are views already in the layout. instantiateItem returns them
 * without adding them to the container, and any position other than 1 gives the tournaments
 * container. destroyItem removes the page view from the container. The titles are read through the
 * tournaments container's context.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.seldalin.funbridge.R

/**
 * Two pages of the private tournaments home, both containers of the layout itself: the
 * tournaments and the archives.
 */
class PrivateTournamentsPagerAdapter(
    private val tournamentsContainer: View,
    private val archivesContainer: View
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        if (position == 1) archivesContainer else tournamentsContainer

    override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int = 2

    /** The tab titles of the two pages. */
    override fun getPageTitle(position: Int): CharSequence =
        tournamentsContainer.context.getString(if (position == 1) R.string.Archives else R.string.Tournaments)
}
