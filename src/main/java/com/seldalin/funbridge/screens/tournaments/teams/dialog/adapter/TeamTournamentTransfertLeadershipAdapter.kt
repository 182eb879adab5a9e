/*
 * Binds a list of leadership entries to a RecyclerView, one cell per entry. Each view holder gets
 * the listener, so row taps go straight back to it. The list is held by reference and never
 * changed here. Its owner changes the entries and then notifies the adapter.
 */
package com.seldalin.funbridge.screens.tournaments.teams.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentPlayerLeadership

class TeamTournamentTransfertLeadershipAdapter(
    private val teamPlayers: List<TeamTournamentPlayerLeadership>,
    private val listener: TeamTournamentTransfertLeadershipListener
) : RecyclerView.Adapter<TeamTournamentTransfertLeadershipViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamTournamentTransfertLeadershipViewHolder {
        return TeamTournamentTransfertLeadershipViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cell_transfert_leadership, parent, false),
            listener
        )
    }
    override fun onBindViewHolder(holder: TeamTournamentTransfertLeadershipViewHolder, position: Int) {
        // The item count is passed along so the holder can tell whether it is the last row and
        // hide its separator.
        holder.bindView(teamPlayers[position], itemCount)
    }
    override fun getItemCount(): Int {
        return teamPlayers.size
    }


    interface TeamTournamentTransfertLeadershipListener {
        fun onSelectedPlayer(ttpl: TeamTournamentPlayerLeadership)
    }
}
