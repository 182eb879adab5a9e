/*
 * Adapter over a mixed list in which each ResultTournamentPlayer becomes a ranking row and any
 * other element becomes an empty-state cell. getItemViewType decides the type from the element's
 * runtime class, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder based on that same type, so the three must stay in agreement. Ranking rows receive the
 * ranking type and the avatar listener, plus the item count so the last row can drop its
 * separator.
 */
package com.seldalin.funbridge.viewutils.privatetournaments.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.ResultTournamentPlayer

class PrivateTournamentRankAdapter(
    private val resultTournamentPlayerList: List<Any>,
    private val rankingType: Int,
    private val listener: PrivateTournamentRankAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val PRIVATE_TOURNAMENT_TYPE = 0
        const val PRIVATE_TOURNAMENT_EMPTY_TYPE = 1
    }

    interface PrivateTournamentRankAdapterListener {
        fun onClickAvatar(playerID: Long, playerPseudo: String)
    }

    /**
     * For the placeholder list [""] position 0 is not a player, so it returns the empty type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.resultTournamentPlayerList[position] is ResultTournamentPlayer)
            PRIVATE_TOURNAMENT_TYPE else PRIVATE_TOURNAMENT_EMPTY_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than the player type gets the empty layout, matching the holder cast used
        // when binding.
        return when (viewType) {
            PRIVATE_TOURNAMENT_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_private_tournament_rank, parent, false)
                PrivateTournamentRankViewHolder(view, this.rankingType, this.listener)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_private_tournament_rank_empty, parent, false)
                PrivateTournamentRankEmptyViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The full item count is passed so the holder can tell whether it is the last row.
            PRIVATE_TOURNAMENT_TYPE -> (holder as PrivateTournamentRankViewHolder).bindView(
                (this.resultTournamentPlayerList[position] as ResultTournamentPlayer),
                this.itemCount,
            )
            PRIVATE_TOURNAMENT_EMPTY_TYPE -> (holder as PrivateTournamentRankEmptyViewHolder).bindView()
        }
    }

    override fun getItemCount(): Int = this.resultTournamentPlayerList.size
}
