/*
 * Serves two ready-made views as the pages of a ViewPager: position 1 is the friends list and
 * every other position the challenges list. The pager gets a page from instantiateItem, matches it
 * back through isViewFromObject, and destroyItem removes it from the container.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.seldalin.funbridge.R

/**
 * Two pages of the challenges screen, both lists of the layout itself: the challenges and the
 * friends.
 */
class DefisPagerAdapter(
    private val challengeView: View,
    private val friendsView: View
) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        if (position == 1) friendsView else challengeView

    override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    /**
     * The count is fixed, so only positions 0 and 1 are ever asked for.
     */
    override fun getCount(): Int = 2

    /** The tab titles of the two pages. */
    override fun getPageTitle(position: Int): CharSequence =
        challengeView.context.getString(if (position == 1) R.string.friends else R.string.Challenges)
}
