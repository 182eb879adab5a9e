/*
 * Feeds a RecyclerView from a mixed list. Each TeamTournamentEmpty entry renders as an empty cell,
 * and every other entry is treated as a TeamPlayer. getItemViewType picks the kind by inspecting
 * the item, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * and item back by the same type. The listener goes to each player holder so taps reach the
 * caller. getList returns the backing list itself, so changes made through it appear only once the
 * adapter is notified.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.researchplayer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentEmpty
import com.seldalin.funbridge.webservices.TeamPlayer

class TeamTournamentResearchPlayerAdapter(private val data: MutableList<Any>, private val listener: TeamTournamentResearchPlayerListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val PLAYER_TYPE = 0
        const val EMPTY_TYPE = 1
    }

    interface TeamTournamentResearchPlayerListener {
        fun onInvitePlayerInMyTeamPressed(player: TeamPlayer)
        fun showPlayer(playerID: Long, playerPseudo: String)
    }

    /**
     * Any view type other than EMPTY_TYPE gets a player cell, so a new type added to
     * getItemViewType needs its own branch here too.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == EMPTY_TYPE) {
            val emptyView = LayoutInflater.from(parent.context).inflate(R.layout.cell_team_tournament_research_player_empty, parent,false)
            TeamTournamentResearchPlayerEmptyViewHolder(emptyView)
        } else {
            val resultView = LayoutInflater.from(parent.context).inflate(R.layout.cell_team_tournament_research_player, parent,false)
            TeamTournamentResearchPlayerViewHolder(resultView, listener)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items that are not TeamTournamentEmpty must be TeamPlayer, or the cast below throws.
        if (PLAYER_TYPE == getItemViewType(position)) {
            (holder as TeamTournamentResearchPlayerViewHolder).bindView(data[position] as TeamPlayer)
        } else if (EMPTY_TYPE == getItemViewType(position)) {
            (holder as TeamTournamentResearchPlayerEmptyViewHolder).bindView()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a list of [player, TeamTournamentEmpty] yields types 0 then 1.
        return if (data[position] is TeamTournamentEmpty) EMPTY_TYPE else PLAYER_TYPE
    }

    fun getList(): MutableList<Any> {
        return data
    }

}
