/*
 * Feeds a RecyclerView from a mixed list in which TeamTournamentEmpty entries render as an
 * empty-state cell and every other entry renders as a team cell. getItemViewType chooses the type
 * per position, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * casts holder and item to match. The list passed in is the one the adapter keeps, and list hands
 * that same reference back, so callers who change it must notify the adapter themselves.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.allteams

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentEmpty
import com.seldalin.funbridge.webservices.TeamLight

class TeamTournamentAllTeamsAdapter(
    private val data: MutableList<Any?>,
    private val isInterclub: Boolean,
    private val listener: TeamTournamentAllTeamsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface TeamTournamentAllTeamsListener {
        fun openTeamDetail(teamLight: TeamLight)
    }

    companion object {
        /**
         * View-type codes; getItemViewType returns one of them, and both create and bind branch on
         * them.
         */
        const val TEAM_TYPE: Int = 0
        const val EMPTY_TYPE: Int = 1

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == EMPTY_TYPE) TeamTournamentAllTeamsEmptyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cell_team_tournament_all_teams_empty, parent, false
            )
        )
        else TeamTournamentAllTeamsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.cell_team_tournament_all_teams, parent, false
            ),
            isInterclub,
            listener
        )


    /**
     * Each non-empty entry is cast to TeamLight, so an entry of any other type in data fails here
     * with a cast exception.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TEAM_TYPE) {
            (holder as TeamTournamentAllTeamsViewHolder).bindView(data[position] as TeamLight)
        } else if (EMPTY_TYPE == getItemViewType(position)) {
            (holder as TeamTournamentAllTeamsEmptyViewHolder).bindView()
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Keeps only TeamLight entries, dropping the empty marker and nulls; for example, a list
     * holding just the empty marker yields an empty list.
     */
    val listFiltered: List<TeamLight>
        get() = data.filterIsInstance<TeamLight>()

    val list: MutableList<Any?>
        get() = data

    override fun getItemViewType(position: Int): Int {
        return if (data[position] is TeamTournamentEmpty) EMPTY_TYPE
        else TEAM_TYPE
    }
}
