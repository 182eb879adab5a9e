/*
 * Binds a column's matches to cell_knockout_table_section rows. Each view holder receives the
 * focused player id, the podium, and a listener it calls when a player avatar or a match cell is
 * tapped. The adapter only inflates rows and forwards data; all styling happens in the holder.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.responses.KnockoutTournamentRankingPlayer
import com.seldalin.funbridge.screens.tournaments.elimination.model.MatchData

class KnockoutTableSectionAdapter(
    private var data: ArrayList<MatchData>,
    private val playerIdFocus: Long,
    private val podium: ArrayList<KnockoutTournamentRankingPlayer>,
    private val listener: KnockoutTableSectionListener
): RecyclerView.Adapter<KnockoutTableSectionViewHolder>() {

    /**
     * Callbacks raised from the cells: one for a tapped avatar, carrying the player's id and
     * pseudo, and one for a tapped match, carrying the match id.
     */
    interface KnockoutTableSectionListener {
        fun showPlayer(playerID: Long, pseudo: String)
        fun showMatchDetail(matchId: Long)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnockoutTableSectionViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.cell_knockout_table_section, parent, false)

        return KnockoutTableSectionViewHolder(view, playerIdFocus, podium, listener)
    }

    override fun onBindViewHolder(holder: KnockoutTableSectionViewHolder, position: Int) {
        // The total row count is passed along so the holder can hide the connector lines when the
        // column holds a single match.
        holder.bindView(data[position], itemCount)
    }

    override fun getItemCount() = data.size
}
