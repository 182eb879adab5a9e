/*
 * Lists a team's archived tournaments, one row per TournamentArchive in list order. Each holder
 * gets the interclub flag and the listener when created, and gets the item count on each bind.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.TournamentArchive

class MyTeamLastTournamentAdapter(
    private val tournamentArchiveList: List<TournamentArchive>,
    private val isInterclub : Boolean,
    private val listener: MyTeamLastTournamentsRvListener,
) :
    RecyclerView.Adapter<MyTeamLastTournamentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTeamLastTournamentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_my_team_last_tournament, parent, false)
        return MyTeamLastTournamentViewHolder(view, isInterclub, listener)
    }

    override fun onBindViewHolder(holder: MyTeamLastTournamentViewHolder, position: Int) {
        holder.bindView(tournamentArchiveList[position], itemCount)
    }

    override fun getItemCount() = tournamentArchiveList.size

    /**
     * Implemented by the caller to open the tournament of a tapped row.
     */
    interface MyTeamLastTournamentsRvListener {
        fun showTournament(tournament: TournamentArchive)
    }
}
