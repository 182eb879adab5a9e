/*
 * Binds one row of the series ranking straight from a RankingSeriePlayer, which already carries
 * rank, pseudo, result, tournament count, trend and connection flag, so no cache lookup is needed.
 * Taps go to the optional SerieListener.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.RankingSeriePlayer

class SerieViewHolder(
        itemView: View,
        private val isViewDetail: Boolean,
        private val serieListener: SerieListener?
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(rankingSeriePlayer: RankingSeriePlayer) {
        // Shows the column labels only at the first adapter position and only in the detail view.
        itemView.findViewById<ConstraintLayout>(R.id.cell_serie_header_label_container)
                .visibility = if (absoluteAdapterPosition == 0 && isViewDetail) View.VISIBLE else View.GONE
        // Highlights the session's own player by comparing IDs.
        itemView.setBackgroundResource(
                if (rankingSeriePlayer.playerID == CurrentSession.getPlayerInfo().playerID) {
                    R.color.neutral100
                } else {
                    R.color.White
                }
        )
        // Unlike the friend row, the rank is formatted without a range check and with no total
        // appended.
        itemView.findViewById<NexaBold>(R.id.cell_serie_rank_tv).text =
                Utils.formatRank(itemView.context, rankingSeriePlayer.rank, 0, false, false)

        val avatarView = itemView.findViewById<AvatarView>(R.id.cell_serie_avatar)
        avatarView.setPlayerAvatar(
                PlayerLight(rankingSeriePlayer),
                rankingSeriePlayer.connected,
                true
        )
        // Guests show the guest label, yet a tap still passes the stored playerPseudo.
        itemView.findViewById<NexaBold>(R.id.cell_serie_pseudo).text =
                if (rankingSeriePlayer.guest) {
                    itemView.context.getString(R.string.guest)
                } else {
                    rankingSeriePlayer.playerPseudo
                }
        // The result is formatted even when it is zero or negative; there is no not-ranked
        // fallback here.
        itemView.findViewById<NexaBold>(R.id.cell_serie_result_tv).text =
                Utils.formatResult(
                        1,
                        rankingSeriePlayer.result,
                        true,
                        rankingSeriePlayer.nbTournamentPlayed
                )
        itemView.findViewById<NexaBold>(R.id.cell_serie_played_tournaments_tv).text =
                rankingSeriePlayer.nbTournamentPlayed.toString()
        Utils.formatProjection(
                itemView.context, rankingSeriePlayer.trend, itemView.findViewById(R.id.cell_serie_rank_projection_iv)
        )
        itemView.setOnClickListener {
            serieListener?.showPlayerDetail(rankingSeriePlayer.playerID, rankingSeriePlayer.playerPseudo)
        }
    }
}
