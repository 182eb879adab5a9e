/*
 * Shows a mixed list of items in a RecyclerView, one row per element. getItemViewType decides each
 * row's kind: a TournamentDuelResult becomes a cell_duel row and any other element becomes a
 * cell_duel_empty row. onCreateViewHolder and onBindViewHolder both follow that decision. The
 * listener and the total row count go to each result row, which handles taps and separator
 * visibility.
 */
package com.seldalin.funbridge.screens.duels.adapter.duels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.TournamentDuelResult

class DuelsAdapter constructor(
    private val listTournamentDuelResults: List<Any>,
    private val duelsListener: DuelsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val cellView: View

        // Any view type other than TOURNAMENT_TYPE, including EMPTY_TYPE, inflates the empty cell.
        return if (viewType == TOURNAMENT_TYPE) {
            val layoutInflater = LayoutInflater.from(parent.context)
            cellView = layoutInflater.inflate(R.layout.cell_duel, parent, false)
            DuelsViewHolder(cellView, duelsListener)
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            cellView = layoutInflater.inflate(R.layout.cell_duel_empty, parent, false)
            DuelsEmptyViewHolder(cellView)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Both casts depend on getItemViewType having chosen the holder class for this same
        // position.
        if (getItemViewType(position) == TOURNAMENT_TYPE) {
            (holder as DuelsViewHolder).bindView(
                listTournamentDuelResults[position] as TournamentDuelResult,
                itemCount
            )
        } else if (EMPTY_TYPE == getItemViewType(position)) {
            (holder as DuelsEmptyViewHolder).bindView()
        }
    }

    override fun getItemCount(): Int {
        return listTournamentDuelResults.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, the list [result, anything else] gives view types 0 and then 1.
        return if (listTournamentDuelResults[position] is TournamentDuelResult) TOURNAMENT_TYPE else EMPTY_TYPE
    }

    companion object {
        const val TOURNAMENT_TYPE = 0
        const val EMPTY_TYPE = 1
    }
}
