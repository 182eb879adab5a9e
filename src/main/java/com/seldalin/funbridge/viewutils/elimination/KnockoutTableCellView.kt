/*
 * Renders one knockout-bracket match as a two-row cell, with player 1 on top and player 2 below.
 * Each row gets a background, a focus marker, an avatar, a pseudo, a score and a podium medal
 * background, and connector lines link the cell to neighbouring rounds. The layout is inflated
 * once at construction, and setData then fills it for one match. Each setData call sets every
 * child's visibility, text, colours and listeners, so a reused cell keeps nothing from an earlier
 * match. Taps on an avatar or on the cell are passed to KnockoutTableListener.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.databinding.ViewKnockoutTableCellBinding
import com.seldalin.funbridge.responses.KnockoutTournamentRankingPlayer
import com.seldalin.funbridge.screens.tournaments.elimination.adapter.KnockoutTableAdapter
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.PlayerLight

class KnockoutTableCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout,
     * and setData reaches them through binding.
     */
    private val binding: ViewKnockoutTableCellBinding =
        ViewKnockoutTableCellBinding.inflate(LayoutInflater.from(context), this)


    /**
     * playerIdFocus picks the row that shows a focus marker, and podium supplies medal ranks.
     * isTabletMode and isLastColumn only change connector widths.
     */
    fun setData(match: Match, playerIdFocus: Long, podium: List<KnockoutTournamentRankingPlayer>, listener: KnockoutTableAdapter.KnockoutTableListener, isTabletMode: Boolean = false, isLastColumn: Boolean = false) {
        // A match counts as finished once a winner is set, whatever the scores.
        val isFinished = match.winner != null
        // A BYE always advances player 1; otherwise only a strictly higher score does. With scores
        // 3 and 3 this is false, so a finished tie greys player 1 and treats player 2 as
        // qualified.
        val player1Qualified = match.status == Match.MatchStatus.BYE.name || match.scorePlayer1 > match.scorePlayer2
        // The null check stops an absent player from matching any focus id.
        val player1Focus = match.player1 != null && match.player1?.playerID == playerIdFocus
        val player2Focus = match.player2 != null && match.player2?.playerID == playerIdFocus
        // Podium rank of each player, -1 if the player is not on the podium
        val player1Podium = podium.firstOrNull { match.player1 != null && match.player1?.playerID == it.player.playerID }
        // -1 means not on the podium, and only ranks 1 to 3 get a medal background below.
        val player1Rank = player1Podium?.rank ?: -1
        val player2Podium = podium.firstOrNull { match.player2 != null && match.player2?.playerID == it.player.playerID }
        val player2Rank = player2Podium?.rank ?: -1

        // Top container (player 1)
        binding.cellKnockoutTableSectionFirst.apply {
            // The local player's row check comes first, so it keeps neutral100 even after losing.
            val color = when {
                match.player1ItsMe() -> R.color.neutral100
                // Player 1 lost a finished match.
                isFinished && !player1Qualified -> R.color.neutral25
                else -> R.color.White
            }
            setBackgroundResource(color)
            //FOCUS TOP
            binding.cellKnockoutTableSectionFocusTop.visibility = if (player1Focus) { VISIBLE } else { GONE }
            // Avatar
            binding.cellKnockoutTableSectionAvatarFirst.apply {
                if (match.player1 != null) {
                    this.setPlayerAvatar(PlayerLight(match.player1!!))
                    this.setOnClickListener {
                        // The click handler reads match.player1 when tapped and passes its id and
                        // pseudo to the listener.
                        listener.showPlayer(match.player1!!.playerID, match.player1!!.pseudo)
                    }
                } else {
                    this.setAnonymousAvatar()
                    // The listener is cleared so a reused cell with no player 1 does not open a
                    // previous player.
                    this.setOnClickListener(null)
                }
            }

            // Player 1 pseudo
            binding.cellKnockoutTableSectionPseudoFirst.apply {
                // The loser's pseudo is greyed only once the match is finished.
                setTextColor(ContextCompat.getColor(context, if (isFinished && !player1Qualified) R.color.neutral400 else R.color.blue800))
                // In a BYE, an empty slot shows the BYE string in bold italic and a real player
                // shows in bold. Outside a BYE, an empty slot shows "-".
                this.text = if (match.status == Match.MatchStatus.BYE.name) {
                    this.setTypeface(if (match.player1?.pseudo != null) Constants.getTfBold(context) else Constants.getTfBoldItalic(context))
                    match.player1?.pseudo ?: this.context.getString(R.string.BYE)
                } else {
                    this.setTypeface(Constants.getTfBold(context))
                    match.player1?.pseudo ?: "-"
                }
            }

            // Player 1 score
            binding.cellKnockoutTableSectionScoreFirst.apply {
                // A score appears only for a started match that is not a BYE.
                this.text = if (match.isStarted() && match.status != Match.MatchStatus.BYE.name) { match.getScorePlayer1() } else { "-" }
                // A podium loser at rank 2 or 3 gets neutral500 instead of neutral400 on the medal
                // background. For example, the losing finalist ranked 2 gets silver with
                // neutral500 text.
                setTextColor(ContextCompat.getColor(context, if (isFinished && !player1Qualified) {if (player1Rank == 2 || player1Rank == 3) {R.color.neutral500} else {R.color.neutral400} } else { R.color.blue800 }))
                // Resource 0 removes any medal background left from a previous match.
                setBackgroundResource(when(player1Rank) {
                    1 -> { R.drawable.background_gold }
                    2 -> { R.drawable.background_silver }
                    3 -> { R.drawable.background_bronze }
                    else -> {0}
                })
            }
        }

        // Bottom container (player 2)
        binding.cellKnockoutTableSectionSecond.apply {
            // Mirrors the top row with the loser test flipped: player 2 lost when player1Qualified
            // is true.
            val color = when {
                match.player2ItsMe() -> R.color.neutral100
                isFinished && player1Qualified -> R.color.neutral25
                else -> R.color.White
            }
            setBackgroundResource(color)

            //FOCUS BOTTOM
            binding.cellKnockoutTableSectionFocusBottom.visibility = if (player2Focus) { VISIBLE } else { GONE }

            // Avatar
            binding.cellKnockoutTableSectionAvatarSecond.apply {
                if (match.player2 != null) {
                    this.setPlayerAvatar(PlayerLight(match.player2!!))
                    this.setOnClickListener {
                        listener.showPlayer(match.player2!!.playerID, match.player2!!.pseudo)
                    }
                } else {
                    this.setAnonymousAvatar()
                    this.setOnClickListener(null)
                }
            }
            // Player 2 pseudo
            binding.cellKnockoutTableSectionPseudoSecond.apply {
                // Greyed under the same condition as the row background, that is, when player 2
                // lost a finished match.
                setTextColor(ContextCompat.getColor(context, if (isFinished && player1Qualified) R.color.neutral400 else R.color.blue800))
                this.text = if (match.status == Match.MatchStatus.BYE.name) {
                    this.setTypeface(if (match.player2?.pseudo != null) Constants.getTfBold(context) else Constants.getTfBoldItalic(context))
                    match.player2?.pseudo ?: this.context.getString(R.string.BYE)
                } else {
                    this.setTypeface(Constants.getTfBold(context))
                    match.player2?.pseudo ?: "-"
                }
            }

            // Player 2 score
            binding.cellKnockoutTableSectionScoreSecond.apply {
                // Same rule as player 1's score: no score before the start or in a BYE.
                this.text = if (match.isStarted() && match.status != Match.MatchStatus.BYE.name) { match.getScorePlayer2() } else { "-" }
                // Rank 2 or 3 on a losing row gets neutral500, the same as the top row.
                setTextColor(ContextCompat.getColor(context, if (isFinished && player1Qualified) {if (player2Rank == 2 || player2Rank == 3) {R.color.neutral500} else {R.color.neutral400} } else { R.color.blue800 }))
                setBackgroundResource(when(player2Rank) {
                    1 -> { R.drawable.background_gold }
                    2 -> { R.drawable.background_silver }
                    3 -> { R.drawable.background_bronze }
                    else -> {0}
                })
            }
        }

        // Position 1 gives 0 % 2 = 0, so odd positions are false and draw the bottom connectors.
        // Position 2 gives 1, so even positions draw the top connectors.
        val isUpperSide = (match.position - 1) % 2 != 0
        // Start line
        binding.cellKnockoutTableSectionStartLine.apply {
            // The first round has no earlier match to link to. INVISIBLE keeps its space so cells
            // stay aligned.
            visibility = if (match.roundNumber == 1) { View.INVISIBLE } else { View.VISIBLE }
            if (isTabletMode) {
                // Reassigning the same params object makes the view request a new layout with the
                // new width.
                this.layoutParams = this.layoutParams.also { it.width = this.resources.getDimension(com.seldalin.funbridge.R.dimen.dp13).toInt() }
            }
        }
        // Top line
        binding.cellKnockoutTableSectionTopLine.visibility = if (isUpperSide && match.roundNumber != match.nbTotalRound) { View.VISIBLE } else { View.INVISIBLE }
        // Top right line
        binding.cellKnockoutTableSectionTopRightLine.apply {
            // No connector leaves the final round. The side decides which half of the bracket
            // joint this cell draws.
            visibility = if (isUpperSide && match.roundNumber != match.nbTotalRound) { View.VISIBLE } else { View.INVISIBLE }
            if (isTabletMode) {
                // The last column gets the wider dp13 stub instead of dp2.
                this.layoutParams = this.layoutParams.also { it.width = this.resources.getDimension(if (!isLastColumn) {com.seldalin.funbridge.R.dimen.dp2} else {com.seldalin.funbridge.R.dimen.dp13}).toInt() }
            }
        }
        // Bottom line
        binding.cellKnockoutTableSectionBottomLine.visibility = if (!isUpperSide && match.roundNumber != match.nbTotalRound) { View.VISIBLE } else { View.INVISIBLE }
        // Bottom right line
        binding.cellKnockoutTableSectionBottomRightLine.apply {
            // The complement of the top connector: drawn by odd positions outside the final round.
            visibility = if (!isUpperSide && match.roundNumber != match.nbTotalRound) { View.VISIBLE } else { View.INVISIBLE }
            if (isTabletMode) {
                this.layoutParams = this.layoutParams.also { it.width = this.resources.getDimension(if (!isLastColumn) {com.seldalin.funbridge.R.dimen.dp2} else {com.seldalin.funbridge.R.dimen.dp13}).toInt() }
            }
        }
        // Middle end line
        binding.cellKnockoutTableSectionMiddleEndLine.apply {
            // Hidden in the final round, which has no next match.
            visibility = if (match.roundNumber == match.nbTotalRound) { View.INVISIBLE } else { View.VISIBLE }
            if (isTabletMode) {
                this.layoutParams = this.layoutParams.also { it.width = this.resources.getDimension(com.seldalin.funbridge.R.dimen.dp17).toInt() }
            }
        }

        // Tapping a cell with a missing player, as in a BYE, does nothing; otherwise the listener
        // opens the match detail.
        this.setOnClickListener {
            if (match.player1 != null && match.player2 != null) {
                listener.showMatchDetail(match.id!!)
            }
        }
    }
}
