/*
 * Binds one Match into the row's single cell and sizes the row by how close that match is to the
 * end of the bracket. The final round takes the full recycler height, the round before it takes
 * half, and all earlier rounds wrap their content.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.responses.KnockoutTournamentRankingPlayer
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.elimination.KnockoutTableCellView
import com.seldalin.funbridge.webservices.Match

class KnockoutTableViewHolder(itemView: View, private val listener: KnockoutTableAdapter.KnockoutTableListener) : RecyclerView.ViewHolder(itemView)
{
    fun bindView(match: Match, heightRecycler: Int, playerIdFocus: Long, podium: List<KnockoutTournamentRankingPlayer>)
    {
        itemView.findViewById<KnockoutTableCellView>(R.id.cell_table_cell_view).setData(match, playerIdFocus, podium, listener)

        // For example, with nbTotalRound 5, round 4 gives 1 and so half the height, while round 5
        // gives 0 and the full height. A negative difference also takes the full height. If
        // setHeightRecycler was never called, the height used here is 0.
        if (match.nbTotalRound - match.roundNumber < 2)
        {
            // The height change is posted to the view's message queue rather than applied during
            // the bind.
            itemView.post {
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = if (match.nbTotalRound - match.roundNumber == 1)
                        heightRecycler/2
                    else heightRecycler
                }

                itemView.requestLayout()
                itemView.show()
            }
        }
        else
        {
            // Resetting to WRAP_CONTENT is needed because a recycled holder that last showed a
            // final-round row would otherwise keep that fixed height.
            itemView.layoutParams = itemView.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            itemView.requestLayout()
            itemView.show()
        }
    }
}
