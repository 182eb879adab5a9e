/*
 * Feeds a RecyclerView with a mixed list of team and player ranking items and picks the row kind
 * for each position from the item's runtime type. getItemViewType, onCreateViewHolder and
 * onBindViewHolder have to agree: a player item gets the player layout and holder, and every other
 * item gets the team layout and holder. myTeamID and the listener go to both holder kinds, while
 * isInterclub goes only to team rows.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.rankings

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentRankings
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentRankingsPlayer

/**
 * data may hold only TeamTournamentRankingsPlayer and TeamTournamentRankings items, because every
 * non-player item is cast to TeamTournamentRankings when it is bound.
 */
class TeamTournamentRankingsAdapter(
    private val data: MutableList<Any>,
    private val myTeamID: String?,
    private val isInterclub: Boolean,
    private val listener: TeamTournamentRankingsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Any viewType other than TEAM_PLAYER_TYPE falls through to the team row. Layouts are inflated
     * with attachToRoot false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        if (viewType == TEAM_PLAYER_TYPE) {
            val mView = LayoutInflater.from(parent.context).inflate(
                R.layout.cell_team_tournament_ranking_player,
                parent,
                false
            )
            viewHolder = TeamTournamentRankingPlayerViewHolder(mView, myTeamID, listener)
        } else {
            val mView = LayoutInflater.from(parent.context).inflate(
                R.layout.cell_team_tournament_ranking,
                parent,
                false
            )
            viewHolder = TeamTournamentRankingViewHolder(mView, myTeamID, isInterclub, listener)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was created for the view type of this same position, so the casts hold as
        // long as the item at that position has not changed type since creation.
        if (getItemViewType(position) == TEAM_TYPE) {
            (holder as TeamTournamentRankingViewHolder).bindView(data.get(position) as TeamTournamentRankings)
        } else if (TEAM_PLAYER_TYPE == getItemViewType(position)) {
            (holder as TeamTournamentRankingPlayerViewHolder).bindView(data.get(position) as TeamTournamentRankingsPlayer)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it appear only after the
     * caller notifies the adapter.
     */
    fun getList(): MutableList<Any> {
        return data
    }

    override fun getItemViewType(position: Int): Int {
        return if (data.get(position) is TeamTournamentRankingsPlayer) TEAM_PLAYER_TYPE else TEAM_TYPE
    }

    /**
     * showTeam is called from a team name tap in either row kind, and showPlayer from an avatar
     * tap in a player row.
     */
    interface TeamTournamentRankingsListener {
        fun showTeam(teamID: String)
        fun showPlayer(playerID: Long, playerPseudo: String)
    }

    companion object {
        const val TEAM_TYPE = 0
        const val TEAM_PLAYER_TYPE = 1
    }
}
