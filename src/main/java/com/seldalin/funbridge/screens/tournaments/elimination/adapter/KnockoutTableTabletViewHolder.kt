/*
 * Binds one tablet row that lays out three bracket rounds side by side in columns of 4, 2 and 1
 * cells. The rounds come from MatchTablet.matchMap, which maps a round index to that round's
 * matches. The last key in the map picks the final column, and the two keys just before it fill
 * the first two columns. Each match is handed to its cell together with the focus, the podium and
 * the listener.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.responses.KnockoutTournamentRankingPlayer
import com.seldalin.funbridge.screens.tournaments.elimination.model.MatchTablet
import com.seldalin.funbridge.viewutils.elimination.KnockoutTableCellView
import com.seldalin.funbridge.webservices.Match

class KnockoutTableTabletViewHolder(itemView: View, private val listener: KnockoutTableAdapter.KnockoutTableListener) : RecyclerView.ViewHolder(itemView)
{
    /**
     * Four cells for the earliest of the three rounds; each later column has half as many.
     */
    private val firstColumn = arrayListOf(
        itemView.findViewById<KnockoutTableCellView>(R.id.cell_table_tablet_view_1_1),
        itemView.findViewById<KnockoutTableCellView>(R.id.cell_table_tablet_view_1_2),
        itemView.findViewById<KnockoutTableCellView>(R.id.cell_table_tablet_view_1_3),
        itemView.findViewById<KnockoutTableCellView>(R.id.cell_table_tablet_view_1_4))

    private val secondColumn = arrayListOf(
        itemView.findViewById<KnockoutTableCellView>(R.id.cell_table_tablet_view_2_1),
        itemView.findViewById<KnockoutTableCellView>(R.id.cell_table_tablet_view_2_2))

    private val thirdColumn = arrayListOf(
        itemView.findViewById<KnockoutTableCellView>(R.id.cell_table_tablet_view_3_1))

    fun bindView(matchTablet: MatchTablet, playerIdFocus: Long, podium: List<KnockoutTournamentRankingPlayer>)
    {
        // The three columns show the last three rounds of the map
        val firstMatchColumnIndex = matchTablet.matchMap.keys.last() - 2
        // For example, with keys 0 to 4 the last key is 4, so the columns show rounds 2, 3 and 4.
        // "Last" follows the map's iteration order. A missing round gives null, and that column is
        // then left with whatever this recycled holder showed before.
        val firstMatches = matchTablet.matchMap[firstMatchColumnIndex]
        // A round's list must not hold more matches than its column has cells (4, 2 and 1), or the
        // index lookup throws.
        firstMatches?.forEachIndexed { index, match -> firstColumn[index].setData(match, playerIdFocus, podium, listener, true)}

        val secondMatches = matchTablet.matchMap[firstMatchColumnIndex + 1]
        secondMatches?.forEachIndexed { index, match -> secondColumn[index].setData(match, playerIdFocus, podium, listener, true)}

        val thirdMatches = matchTablet.matchMap[firstMatchColumnIndex + 2]
        // Only this last column passes one more true flag to setData.
        thirdMatches?.forEachIndexed { index, match -> thirdColumn[index].setData(match, playerIdFocus, podium, listener, true, true)}
    }
}
