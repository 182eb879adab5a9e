/*
 * Fills one ranking row from a player's result: rank, avatar, pseudo, formatted result and number
 * of deals played. A tap on the avatar reports the player's id and pseudo to the adapter's
 * listener. The row background marks the signed-in player, and the bottom separator is hidden on
 * the last row. Child views are looked up by id on each bind rather than cached.
 */
package com.seldalin.funbridge.viewutils.privatetournaments.adapter

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultTournamentPlayer

class PrivateTournamentRankViewHolder(
    itemView: View,
    private val rankingType: Int,
    private val listener: PrivateTournamentRankAdapter.PrivateTournamentRankAdapterListener
) : RecyclerView.ViewHolder(itemView) {
    /**
     * itemCount is the adapter's total size, used only to detect the last row.
     */
    fun bindView(result: ResultTournamentPlayer, itemCount: Int) {
        this.itemView.findViewById<NexaBold>(R.id.cell_private_tournament_rank_rank).text =
            result.rank.toString()
        val avatarView =
            this.itemView.findViewById<AvatarView>(R.id.cell_private_tournament_rank_player_avatar)
        avatarView.setPlayerAvatar(PlayerLight(result))
        // Set again on every bind, so a recycled row reports the player it currently shows.
        avatarView.setOnClickListener {
            listener.onClickAvatar(
                result.playerID,
                result.playerPseudo
            )
        }
        this.itemView.findViewById<NexaBold>(R.id.cell_private_tournament_rank_player_pseudo).text =
            result.playerPseudo
        this.itemView.findViewById<NexaBold>(R.id.cell_private_tournament_rank_result).text =
            Utils.formatResult(this.rankingType, result.result, true, result.nbDealPlayed)
        this.itemView.findViewById<NexaBold>(R.id.cell_private_tournament_rank_deals).text =
            result.nbDealPlayed.toString()
        // Both colours are always assigned because holders are recycled; setting only the
        // highlight would leave it on rows of other players. The row is highlighted when its
        // player id equals the session player's id.
        this.itemView.setBackgroundColor(
            ContextCompat.getColor(
                this.itemView.context,
                if (result.playerID == CurrentSession.getPlayerInfo().playerID) R.color.neutral100 else R.color.White
            )
        )
        // With 5 rows, only position 4 hides its separator; every other row shows it.
        this.itemView.findViewById<View>(R.id.cell_private_tournament_rank_separators).visibility =
            if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE

    }
}
