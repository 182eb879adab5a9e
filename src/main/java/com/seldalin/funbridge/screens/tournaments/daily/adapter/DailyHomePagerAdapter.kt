/*
 * Pages through daily tournaments, building one detail fragment per list entry, each wired to the
 * same pager listener; only the visible page is moved to the resumed state.
 */
package com.seldalin.funbridge.screens.tournaments.daily.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.seldalin.funbridge.screens.tournaments.daily.model.DailyHomeTournament

class DailyHomePagerAdapter(
    fragmentManager: FragmentManager,
    private val tournamentList: List<DailyHomeTournament>,
    private val dailyHomePagerListener: DailyHomePagerListener
  ) :
  FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  override fun getCount(): Int {
    return this.tournamentList.size
  }

  override fun getItem(position: Int): Fragment {
    val fragment = DailyHomeDetailFragment.newInstance(tournamentList[position])
    fragment.setListener(this.dailyHomePagerListener)
    return fragment
  }

  override fun getItemPosition(`object`: Any): Int {
    // POSITION_NONE makes the pager treat every page as gone on a data change, so all fragments
    // are rebuilt.
    return POSITION_NONE
  }
}
