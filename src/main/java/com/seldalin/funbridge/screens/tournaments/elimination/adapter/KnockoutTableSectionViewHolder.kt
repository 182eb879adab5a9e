/*
 * Draws one knockout match as two stacked player rows, then animates the cell to its target
 * height. bindView first works out from the Match whether it has ended, which side won, which side
 * is the focused player and each side's podium rank. It then uses those flags to style each row's
 * avatar, pseudo, score and background, sets the connector lines by adapter position, and wires
 * taps to the listener. Every view is looked up and set again on each bind, so a recycled cell
 * keeps nothing from its previous match.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.responses.KnockoutTournamentRankingPlayer
import com.seldalin.funbridge.screens.tournaments.elimination.model.MatchData
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.Match
import com.seldalin.funbridge.webservices.PlayerLight

class KnockoutTableSectionViewHolder(
    itemView: View,
    private val playerIdFocus: Long,
    private val podium: ArrayList<KnockoutTournamentRankingPlayer>,
    private val listener: KnockoutTableSectionAdapter.KnockoutTableSectionListener
): RecyclerView.ViewHolder(itemView) {

    fun bindView(
        matchData: MatchData,
        itemCount: Int
    ) {
        // A match counts as ended only once a winner is set; before that, neither row is dimmed.
        val matchEnded: Boolean = matchData.match.winner != null
        // A bye always makes player 1 the winner; otherwise player 1 wins only with a strictly
        // higher score, so a 4 to 4 tie counts as a player 2 win. For example, scores 3 and 5 give
        // false, so once the match has ended row 1 is dimmed.
        val firstWinner = (matchData.match.status == Match.MatchStatus.BYE.name) ||
                (matchData.match.scorePlayer1!! > matchData.match.scorePlayer2!!)
        val player1FocusPlayer = matchData.match.player1 != null && matchData.match.player1!!.playerID == playerIdFocus
        val player2FocusPlayer = matchData.match.player2 != null && matchData.match.player2!!.playerID == playerIdFocus
        // Each side gets its rank from the podium list, or -1 when the slot is empty or the player
        // is not on the podium; ranks 1 to 3 drive the score styling below.
        val player1Podium = podium.firstOrNull { matchData.match.player1 != null && matchData.match.player1!!.playerID == it.player.playerID }?.rank ?: -1
        val player2Podium = podium.firstOrNull { matchData.match.player2 != null && matchData.match.player2!!.playerID == it.player.playerID }?.rank ?: -1

        // Player 1
        itemView.findViewById<ConstraintLayout>(R.id.cell_knockout_table_section_first).setBackgroundResource(
            when {
                // The focus highlight is checked first, so a focused player who lost keeps
                // neutral100 instead of the dimmed neutral25.
                player1FocusPlayer -> R.color.neutral100
                matchEnded && !firstWinner -> R.color.neutral25
                else -> R.color.White
            }
        )

        itemView.findViewById<View>(R.id.cell_knockout_table_section_focus_top).visibility = if (player1FocusPlayer)  View.VISIBLE else View.GONE

        val avatarFirst = itemView.findViewById<AvatarView>(R.id.cell_knockout_table_section_avatar_first)
        if (matchData.match.player1 != null) {
            avatarFirst.setPlayerAvatar(PlayerLight(matchData.match.player1!!))
            avatarFirst.setOnClickListener {
                listener.showPlayer(matchData.match.player1!!.playerID, matchData.match.player1!!.pseudo)
            }
        } else {
            avatarFirst.setAnonymousAvatar()
            avatarFirst.setOnClickListener(null)
        }

        val player1Pseudo = itemView.findViewById<NexaBold>(R.id.cell_knockout_table_section_pseudo_first)
        // An empty slot shows a dash instead of a pseudo.
        player1Pseudo.text = matchData.match.player1?.pseudo ?: "-"
        player1Pseudo.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (matchEnded && !firstWinner) {
                    R.color.neutral400
                } else {
                    R.color.blue800
                }
            )
        )
        val player1Score = itemView.findViewById<NexaBold>(R.id.cell_knockout_table_section_score_first)
        // A score shows only for a started match that is not a bye; otherwise the cell shows a
        // dash.
        player1Score.text = if (matchData.match.isStarted && matchData.match.status != Match.MatchStatus.BYE.name) {
            matchData.match.getScorePlayer1()
        } else {
            "-"
        }
        player1Score.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (matchEnded && !firstWinner) {
                    when {
                        // A losing score is drawn slightly darker when that player holds podium
                        // rank 2 or 3.
                        player1Podium == 2 || player1Podium == 3 -> R.color.neutral500
                        else -> R.color.neutral400
                    }
                } else {
                    R.color.blue800
                }
            )
        )
        player1Score.setBackgroundResource(
            when (player1Podium) {
                1 -> R.drawable.background_gold
                2 -> R.drawable.background_silver
                3 -> R.drawable.background_bronze
                else -> 0
            }
        )

        // Player 2
        itemView.findViewById<ConstraintLayout>(R.id.cell_knockout_table_section_second).setBackgroundResource(
            when {
                // This mirrors player 1 with the win test inverted: row 2 is dimmed when the match
                // has ended and firstWinner is true.
                player2FocusPlayer -> R.color.neutral100
                matchEnded && firstWinner -> R.color.neutral25
                else -> R.color.White
            }
        )

        itemView.findViewById<View>(R.id.cell_knockout_table_section_focus_bottom).visibility = if (player2FocusPlayer)  View.VISIBLE else View.GONE

        val avatarSecond = itemView.findViewById<AvatarView>(R.id.cell_knockout_table_section_avatar_second)
        if (matchData.match.player2 != null) {
            avatarSecond.setPlayerAvatar(PlayerLight(matchData.match.player2!!))
            avatarSecond.setOnClickListener {
                listener.showPlayer(matchData.match.player2!!.playerID, matchData.match.player2!!.pseudo)
            }
        } else {
            avatarSecond.setAnonymousAvatar()
            avatarSecond.setOnClickListener(null)
        }

        val player2Pseudo = itemView.findViewById<NexaBold>(R.id.cell_knockout_table_section_pseudo_second)
        player2Pseudo.text = matchData.match.player2?.pseudo ?: "-"
        player2Pseudo.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (matchEnded && firstWinner) {
                    R.color.neutral400
                } else {
                    R.color.blue800
                }
            )
        )
        val player2Score = itemView.findViewById<NexaBold>(R.id.cell_knockout_table_section_score_second)
        player2Score.text = if (matchData.match.isStarted && matchData.match.status != Match.MatchStatus.BYE.name) {
            matchData.match.getScorePlayer2()
        } else {
            "-"
        }
        player2Score.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (matchEnded && firstWinner) {
                    when {
                        player2Podium == 2 || player2Podium == 3 -> R.color.neutral500
                        else -> R.color.neutral400
                    }
                } else {
                    R.color.blue800
                }
            )
        )
        player2Score.setBackgroundResource(
            when (player2Podium) {
                1 -> R.drawable.background_gold
                2 -> R.drawable.background_silver
                3 -> R.drawable.background_bronze
                else -> 0
            }
        )

        // Connector lines pair rows by position: in the pair at positions 0 and 1, row 0 shows the
        // bottom line and row 1 the top line. A column with a single match shows none of the three
        // lines.
        itemView.findViewById<View>(R.id.cell_knockout_table_section_top_line).visibility = if (absoluteAdapterPosition % 2 != 0 && itemCount != 1) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.cell_knockout_table_section_bottom_line).visibility = if (absoluteAdapterPosition % 2 == 0 && itemCount != 1) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.cell_knockout_table_section_middle_end_line).visibility = if (itemCount == 1) View.GONE else View.VISIBLE


        // Match detail opens only when both slots hold a player; a tap on a cell with an empty
        // slot does nothing.
        itemView.setOnClickListener {
            if (matchData.match.player1 != null && matchData.match.player2 != null) {
                listener.showMatchDetail(matchData.match.id)
            }
        }

        // The animation starts after the rows are styled and grows or shrinks the cell toward the
        // height stored in MatchData.
        setAnimation(matchData.height)
    }

// Animates the item from its current height to the given height
private fun setAnimation(height: Int) {
    // Posting delays the read of itemView.height to a later turn of the main thread's message
    // queue, after bindView has returned.
    itemView.post {
        val valueAnimator = ValueAnimator.ofInt(itemView.height, height)
        valueAnimator.duration = 200
        valueAnimator.interpolator = DecelerateInterpolator()
        // Each frame writes the interpolated value into layoutParams.height and requests layout.
        // Over 200 ms with a decelerating curve, a change from 100 to 300 px moves quickly at
        // first and slows near 300.
        valueAnimator.addUpdateListener { valueAnimator ->
            itemView.layoutParams.height = valueAnimator.animatedValue as Int
            itemView.requestLayout()
        }
        valueAnimator.start()
    }
}


}
