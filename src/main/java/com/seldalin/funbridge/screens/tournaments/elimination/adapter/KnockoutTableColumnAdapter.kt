/*
 * Supplies a pager with one KnockoutTableSectionFragment per column of the knockout table. It uses
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed. Every page gets the
 * same subscription plan, match name, header colors, focused player and podium.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.seldalin.funbridge.responses.KnockoutTournamentRankingPlayer
import com.seldalin.funbridge.screens.tournaments.elimination.KnockoutTableSectionFragment
import com.seldalin.funbridge.screens.tournaments.elimination.model.ColumnData

class KnockoutTableColumnAdapter(
    fragmentManager: FragmentManager,
    private val sectionList: List<ColumnData>,
    private val subscriptionPlanRequired: String?,
    private val matchName: String,
    private val colorsHeader: ArrayList<String>?,
    private val playerIdFocus: Long,
    private val podium: List<KnockoutTournamentRankingPlayer>
):FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position:Int): Fragment {
        // Each column gets the match count of the column before it, except the first, which uses
        // its own. With counts 8, 4 and 2, positions 0, 1 and 2 receive 8, 8 and 4.
        val numberOfSections: Int = if (position == 0) {
            sectionList[position].matches.size
        } else {
            sectionList[position-1].matches.size
        }

        return KnockoutTableSectionFragment.newInstance(
            sectionList[position],
            position,
            numberOfSections,
            subscriptionPlanRequired,
            matchName,
            colorsHeader,
            playerIdFocus,
            podium as ArrayList<KnockoutTournamentRankingPlayer>
        )
    }

    override fun getCount():Int {
        return sectionList.size
    }
}
