/*
 * Serves two views that already exist as the two pages of a ViewPager: position 1 is the research
 * view and every other position is the friends view.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.researchplayer

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Two pages of the player search for a team, both containers of the layout itself: the friends
 * and the search among all players.
 */
class TeamTournamentResearchPlayerPagerAdapter(
    private val friendsContainer: View,
    private val researchContainer: View
) : PagerAdapter() {

    /**
     * Returns the view itself as the page key and does not add it to the container.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        if (position == 1) researchContainer else friendsContainer

    /**
     * The page keys are the views themselves, so comparing them directly is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = (view == obj)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int = 2
}
