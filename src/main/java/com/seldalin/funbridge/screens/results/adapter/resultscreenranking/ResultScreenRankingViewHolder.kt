/*
 * Binds one player's row in a tournament results ranking list shown in a RecyclerView. The holder
 * is built with tournament-wide settings: category, tournament type, federation, result type, deal
 * count, target players and whether the tournament is over. bindView then fills every cell from
 * one ResultTournamentPlayer, choosing by federation category whether to show master points, FB
 * points, section and serie. The current session player's row is handled differently, and in
 * instant tournaments other players' point and section values are masked with a dash. Taps on a
 * row are passed to the ResultScreenRankingListener.
 */
package com.seldalin.funbridge.screens.results.adapter.resultscreenranking

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultTournamentPlayer

/**
 * The constructor values stay the same for every row this holder binds; only the
 * ResultTournamentPlayer passed to bindView changes from one bind to the next.
 */
class ResultScreenRankingViewHolder(
    itemView: View,
    private val categoryID: Long,
    private val tournamentType: String?,
    private val federation: FEDERATION?,
    private val resultType: Int,
    private val countDeal: Int,
    private val resultScreenRankingListener: ResultScreenRankingListener,
    private val resultTournamentTargetPlayerList: List<Long>,
    private val tournamentOver: Boolean
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Sets every cell on each call, because a recycled holder keeps the texts, colours and
     * visibilities of the row it showed before.
     */
    fun bindView(resultTournamentPlayer: ResultTournamentPlayer) {

        with(itemView) {

            with(resultTournamentPlayer) {
                // This flag from a boolean resource is read only for the ACBL case of the FB
                // points column.
                val isTabletDevice = context.resources.getBoolean(R.bool.isTablette)
                findViewById<NexaBold>(R.id.cell_result_screen_ranking_rank).text =
                    if (nbDealPlayed < countDeal && playerID == CurrentSession.getPlayerInfo().playerID) {
                        context.getString(R.string.FBtiret)
                    } else {
                        Utils.formatRank(context, rank, nbTotalPlayer, false, false)
                    }

                findViewById<AvatarView>(R.id.cell_result_screen_ranking_player_avatar).setPlayerAvatar(
                    PlayerLight(this),
                    this.connected,
                    true
                )
                // Guest rows show the localized guest label in place of the pseudo.
                findViewById<NexaBold>(R.id.cell_result_screen_ranking_player_pseudo).text =
                    if (guest) context.getString(R.string.guest) else this.playerPseudo

                // Categories 20 and 24 keep the serie shown even once the tournament is over
                findViewById<FrameLayout>(R.id.cell_result_screen_ranking_serie_container).visibility =
                    if (FEDERATION.isFederationTournamentCategory(categoryID) && tournamentOver && categoryID != 20L && categoryID != 24L) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                // The serie icon is loaded even when the container above has been set to GONE.
                CacheSerie.loadBitmapWithNewIcon(
                    itemView.findViewById<ImageView>(R.id.cell_result_screen_ranking_serie).context,
                    this.playerSerie,
                    itemView.findViewById(R.id.cell_result_screen_ranking_serie)
                )

                findViewById<NexaBold>(R.id.cell_result_screen_ranking_result).text = Utils.formatResult(
                    resultType,
                    result,
                    true,
                    nbDealPlayed
                )

                val playedDealTextView =
                    findViewById<NexaBold>(R.id.cell_result_screen_ranking_played_deals)
                // The neutral colour is reset on every bind so that the red set below for a
                // previous row does not carry over.
                playedDealTextView.setTextColor(Utils.getColor(context, R.color.neutral500))

                // A negative masterPoints value drops to the deal-count branch; for example, -1
                // shows nbDealPlayed instead of points.
                if (FEDERATION.isFederationTournamentCategory(categoryID) && masterPoints >= 0) {
                    playedDealTextView.text =
                        if (tournamentType != null && tournamentType.equals(
                                "instant",
                                true
                            )
                            && playerID != CurrentSession.getPlayerInfo().playerID
                        ) {
                            context.getString(R.string.FBtiret)
                        } else {
                            // The listener is called on every bind that reaches this branch, even
                            // when federation is null and only a dash is shown.
                            resultScreenRankingListener.setEnablePointsExpertsMode()
                            federation?.formatFederationMasterPointsDoubleScore(masterPoints)
                                ?: context.getString(R.string.FBtiret)
                        }

                } else {
                    playedDealTextView.text = nbDealPlayed.toString()
                    // Rows with fewer deals played than countDeal are shown in red.
                    if (resultTournamentPlayer.nbDealPlayed < countDeal) {
                        playedDealTextView.setTextColor(
                            Utils.getColor(context, R.color.FunBridgeRouge)
                        )
                    }
                }

                val fbPointTextView =
                    findViewById<NexaBold>(R.id.cell_result_screen_ranking_fb_points)
                // The column shows for federation categories other than PF and RBBF; the second
                // clause also admits ACBL when running on a tablet.
                if ((FEDERATION.isFederationTournamentCategory(categoryID) && categoryID != FEDERATION.PF.categoryId && categoryID != FEDERATION.RBBF.categoryId) || (FEDERATION.isFederationTournamentCategory(
                        categoryID
                    ) && categoryID == FEDERATION.ACBL.categoryId && isTabletDevice)
                ) {
                    fbPointTextView.show()
                    fbPointTextView.text = if (tournamentType != null && tournamentType.equals(
                            "instant",
                            true
                        )
                        && playerID != CurrentSession.getPlayerInfo().playerID
                    ) {
                        context.getString(R.string.FBtiret)
                    } else {
                        federation?.formatFederationMasterPointsDoubleScore(fbPoints)
                            ?: context.getString(R.string.FBtiret)
                    }
                } else {
                    fbPointTextView.hide()
                }

                // The section is visible only for the ACBL category, but its text is set on every
                // row.
                findViewById<NexaBold>(R.id.cell_result_screen_ranking_section).apply {
                    this.visibility =
                        if (FEDERATION.isFederationTournamentCategory(categoryID) && categoryID == FEDERATION.ACBL.categoryId) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    text = if (tournamentType != null && tournamentType.equals(
                            "instant",
                            true
                        )
                        && playerID != CurrentSession.getPlayerInfo().playerID
                    ) {
                        context.getString(R.string.FBtiret)
                    } else {
                        resultTournamentPlayer.section
                    }
                }

                // The current player's highlight takes priority over the target-player colour; all
                // other rows are reset to white.
                setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            if (CurrentSession.getPlayerInfo().playerID == playerID) R.color.neutral100
                            else if (resultTournamentTargetPlayerList.contains(playerID)) R.color.red50 else R.color.White
                        )
                    )

                setOnClickListener {
                    // The callback receives the real playerPseudo even for guest rows that display
                    // the guest label.
                    resultScreenRankingListener.onClickResultScreenRanking(
                        playerID,
                        playerPseudo
                    )
                }
            }
        }
    }
}
