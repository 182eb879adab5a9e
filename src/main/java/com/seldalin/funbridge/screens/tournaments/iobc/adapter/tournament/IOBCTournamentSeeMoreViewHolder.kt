/*
 * Binds the see-more row so that tapping its button or the rest of the row calls
 * onClickMoreTournament.
 */
package com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.text.NexaBoldButton

class IOBCTournamentSeeMoreViewHolder(
    itemView: View,
    private val iOBCTournamentListener: IOBCTournamentListener
) :
    RecyclerView.ViewHolder(itemView) {

    fun bindView() {
        // The button is looked up on every bind instead of being kept in a field, and both tap
        // targets call the same callback.
        itemView.findViewById<NexaBoldButton>(R.id.item_iobc_tournament_see_more_btn)
            .setOnClickListener {
                iOBCTournamentListener.onClickMoreTournament()
            }
        itemView.setOnClickListener {
            iOBCTournamentListener.onClickMoreTournament()
        }
    }
}
