/*
 * Fills one duel result row. The score pair sets the text and the colour scheme. The finish time
 * chooses between a formatted date and a capitalised in-progress label. The separator is hidden on
 * the last row, and each bind sets a click handler that reports the duel's tourIDstr to the
 * listener.
 */
package com.seldalin.funbridge.screens.duels.adapter.duels

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.TournamentDuelResult

import java.util.Calendar
import java.util.Locale

class DuelsViewHolder(
    itemView: View,
    private val duelsListener: DuelsListener
) :
    RecyclerView.ViewHolder(itemView) {

    private val result: NexaBold = itemView.findViewById(R.id.cell_duel_result_tv)
    private val date: NexaBold = itemView.findViewById(R.id.cell_duel_date_tv)
    private val separator: View = itemView.findViewById(R.id.cell_duel_separator)

    fun bindView(tournamentDuelResult: TournamentDuelResult, itemCount: Int) {
        // The colour comparison below uses these converted Int values, not the raw fields.
        val resultPlayer1 = tournamentDuelResult.resultPlayer1.toInt()
        val resultPlayer2 = tournamentDuelResult.resultPlayer2.toInt()

        // A duel whose finish time is still ahead of the current clock counts as in progress.
        val isFinished =
            tournamentDuelResult.dateFinish < Calendar.getInstance().timeInMillis

        result.text = "$resultPlayer1 - $resultPlayer2"
        // An unfinished duel is always purple, whatever its score. A finished one is green when
        // player 1 leads, red when player 1 trails and blue on a tie. For example, a finished 3 -
        // 1 is green.
        if (!isFinished) {
            result.setBackgroundResource(R.drawable.rectangle_purple50_stroke_purple200)
            result.setTextColor(
                ContextCompat.getColor(
                    result.context,
                    R.color.purple800
                )
            )
        } else if (resultPlayer1 > resultPlayer2) {
            result.setBackgroundResource(R.drawable.rectangle_green50_stroke_green200)
            result.setTextColor(
                ContextCompat.getColor(
                    result.context,
                    R.color.green800
                )
            )
        } else if (resultPlayer1 < resultPlayer2) {
            result.setBackgroundResource(R.drawable.rectangle_red50_stroke_red200)
            result.setTextColor(
                ContextCompat.getColor(
                    result.context,
                    R.color.red800
                )
            )
        } else {
            result.setBackgroundResource(R.drawable.rectangle_blue50_stroke_blue200)
            result.setTextColor(
                ContextCompat.getColor(
                    result.context,
                    R.color.blue800
                )
            )
        }

        // The label's first character is capitalised with the default locale, and only when it is
        // lowercase.
        date.text = if (isFinished) {
            Utils.formatDateMessage(
                itemView.context,
                tournamentDuelResult.dateFinish,
                false,
                true
            )
        } else {
            itemView.context.getString(R.string.inProgress)
                .replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
        }

        // With 5 items, the row at position 4 hides its separator and rows 0 to 3 show it.
        separator.visibility =
            if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE

        // Setting the listener again on every bind makes a recycled view report the current row's
        // tourIDstr.
        itemView.setOnClickListener {
            duelsListener.onClickDuels(tournamentDuelResult.tourIDstr)
        }
    }
}
