/*
 * Binds one division history entry. It sets the division icon, an evolution arrow for every row
 * after the first, and a period count when the entry spans more than one period.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.DivisionHistoryEntry

class MyTeamDivisionHistoryViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bindView(divisionHistoryEntry: DivisionHistoryEntry, itemCount: Int) {

        // With exactly one entry, the row width becomes MATCH_PARENT so it fills the list. With
        // more entries, the width from the layout is kept.
        if (itemCount == 1) {
            val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.layoutParams = layoutParams
        }

        val evolutionIv = itemView.findViewById<ImageView>(R.id.call_my_team_division_history_arrow)
        // Position 0 hides the arrow, as does a holder that has no position. Later rows show it
        // after formatProjection sets it from the entry's evolution.
        if (absoluteAdapterPosition <= 0) {
            evolutionIv.hide()
        } else {
            Utils.formatProjection(itemView.context, divisionHistoryEntry.evolution, evolutionIv)
            evolutionIv.show()
        }

        itemView.findViewById<ImageView>(R.id.call_my_team_division_history_iv)
            .setImageResource(Utils.getTeamDivisionResID(divisionHistoryEntry.division))

        val nbPeriod = itemView.findViewById<NexaXBold>(R.id.call_my_team_division_history_period_count)
        // The count appears only above one. For example, nbPeriode 3 gives "x3", and 1 hides the
        // view.
        if ( divisionHistoryEntry.nbPeriode > 1) {
            nbPeriod.text = String.format("%s%d", "x", divisionHistoryEntry.nbPeriode)
            nbPeriod.show()
        } else {
            nbPeriod.hide()
        }
    }
}
