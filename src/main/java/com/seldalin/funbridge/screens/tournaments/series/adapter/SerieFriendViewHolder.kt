/*
 * Binds one friend's series standing, looking up the friend's player record in CachePlayer by ID
 * and reading rank, result, tournament count and trend from the item's serieStatus. A missing
 * cache entry still yields a row, with a placeholder avatar, the FBtiret string as pseudo, and no
 * tap action. getRank builds the rank text and wraps it in portrait.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CachePlayer
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.screens.tournaments.series.model.RankingFriendSerie
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight

class SerieFriendViewHolder(
        itemView: View,
        private val isViewDetail: Boolean,
        private val serieListener: SerieListener?
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(rankingFriendSerie: RankingFriendSerie) {
        val player = CachePlayer.getPlayerWithID(rankingFriendSerie.playerId)
        // Highlights the row when the cached player is the session's own player; an uncached
        // player always gets the White background.
        itemView.setBackgroundResource(
                if (player != null && player.playerID == CurrentSession.getPlayerInfo().playerID) {
                    R.color.neutral100
                } else {
                    R.color.White
                }
        )
        // Column labels appear only on the first row and only in the detail view.
        itemView.findViewById<ConstraintLayout>(R.id.cell_friend_serie_header_container)
                .visibility = if (absoluteAdapterPosition == 0 && isViewDetail) View.VISIBLE else View.GONE

        val avatarView = itemView.findViewById<AvatarView>(R.id.cell_friend_serie_avatar)
        if (player != null) {
            avatarView.setPlayerAvatar(player, player.connected, true)
        } else {
            // Placeholder avatar when the player is not in the cache
            avatarView.setPlayerAvatar(PlayerLight(-12345L), false, false)
        }
        itemView.findViewById<NexaBold>(R.id.cell_friend_serie_pseudo)
                .setText(player?.pseudo ?: itemView.context.getString(R.string.FBtiret))
        CacheSerie.loadBitmapWithNewIcon(
                itemView.context,
                rankingFriendSerie.serieStatus.serie,
                itemView.findViewById(R.id.cell_friend_serie_iv)
        )

        // A result of zero or below shows the not-ranked text instead of a formatted score.
        itemView.findViewById<NexaBold>(R.id.cell_friend_serie_result_tv).text =
                if (rankingFriendSerie.serieStatus.result > 0) {
                    Utils.formatResult(
                            1, rankingFriendSerie.serieStatus.result, true,
                            rankingFriendSerie.serieStatus.nbTournamentPlayed
                    )
                } else {
                    itemView.context.getString(R.string.FBnotrankingshort)
                }

        itemView.findViewById<NexaBold>(R.id.cell_friend_serie_rank_tv).text = getRank(rankingFriendSerie)
        itemView.findViewById<NexaBold>(R.id.cell_friend_serie_played_tournaments_tv).text =
                rankingFriendSerie.serieStatus.nbTournamentPlayed.toString()

        Utils.formatProjection(
                itemView.context,
                rankingFriendSerie.serieStatus.trend,
                itemView.findViewById(R.id.cell_friend_serie_rank_projection_iv)
        )
        // Taps do nothing when the player was not in the cache or no listener was given.
        itemView.setOnClickListener {
            player?.let {
                serieListener?.showPlayerDetail(it.playerID, it.pseudo)
            }
        }
    }

    /**
     * Builds the formatted rank plus "/total" when the rank lies between 1 and Integer.MAX_VALUE -
     * 1, and otherwise keeps the not-ranked text.
     */
    private fun getRank(rankingFriendSerie: RankingFriendSerie): String {
        val isLandscape = UtilsKT.isLandscape(itemView.context)
        return run {
            var rank = itemView.context.getString(R.string.FBnotrankingshort)
            if (rankingFriendSerie.serieStatus.rank > 0 && rankingFriendSerie.serieStatus.rank < Integer.MAX_VALUE) {
                rank = Utils.formatRank(
                        itemView.context,
                        rankingFriendSerie.serieStatus.rank,
                        0,
                        false,
                        false
                )
            }
            // The total is appended only for a valid rank and a positive nbPlayerInSerie, so a
            // count of 0 leaves the bare rank.
            if (rankingFriendSerie.serieStatus.rank > 0 && rankingFriendSerie.serieStatus.rank < Integer.MAX_VALUE && rankingFriendSerie.serieStatus.nbPlayerInSerie > 0) {
                rank += "/" + rankingFriendSerie.serieStatus.nbPlayerInSerie
            }
            // In portrait, text longer than five characters breaks before the slash. For example,
            // if formatRank gives "12" and the serie has 350 players, "12/350" has six characters
            // and becomes "12" over "/350".
            if (rank.length > 5 && !isLandscape) {
                rank = rank.replace("/", "\n/")
            }
            rank
        }
    }
}
