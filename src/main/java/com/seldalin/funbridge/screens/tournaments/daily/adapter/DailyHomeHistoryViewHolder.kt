/*
 * Fills one row of the daily tournament history list from a TournamentArchive, showing its
 * timezone label, date, rank or an ongoing label, and result. It also hides the row separator at
 * one position and sends taps on the row to DailyHomeListener.showDetailTournament with the
 * tournament's id, result type and finished flag.
 */
package com.seldalin.funbridge.screens.tournaments.daily.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.TournamentArchive

class DailyHomeHistoryViewHolder(
        itemView: View,
        private val dailyHomeListener: DailyHomeListener
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(tournamentArchive: TournamentArchive, itemCount: Int) {
        // valueOf throws IllegalArgumentException when the archive name is not exactly the name of
        // a TIMEZONE constant.
        val timezone: Constants.TIMEZONE = Constants.TIMEZONE.valueOf(tournamentArchive.name)
        itemView.findViewById<NexaBold>(R.id.cell_daily_home_history_zone).text = Utils.getNewStringForTimezone(timezone, itemView.context)
        itemView.findViewById<NexaBold>(R.id.cell_daily_home_history_date).text =
                Utils.formatDateMessage(itemView.context, tournamentArchive.date, true, false)
        // Finished tournaments show rank out of nbPlayers; unfinished ones show the ongoing label
        // instead.
        itemView.findViewById<NexaBold>(R.id.cell_daily_home_history_rank).text =
                if (tournamentArchive.finished) Utils.formatRank(itemView.context,
                        tournamentArchive.rank,
                        tournamentArchive.nbPlayers)
                else itemView.context.getString(R.string.ongoing)
        // A result appears only when at least one deal was played, otherwise "-"; the last
        // argument is the rank when positive, else 1.
        itemView.findViewById<NexaBold>(R.id.cell_daily_home_history_result).text =
                if (tournamentArchive.listPlayedDeals != null && !tournamentArchive.listPlayedDeals.isEmpty())
                Utils.formatResult(tournamentArchive.resultType,
                        tournamentArchive.result,
                        true,
                        if (tournamentArchive.rank > 0) tournamentArchive.rank else 1
                )
                else "-"

        // The separator is hidden only for the row whose zero-based adapter position equals the
        // passed itemCount, e.g. position 4 when the caller passes 4.
        itemView.findViewById<View>(R.id.cell_daily_home_history_separator).visibility =
                if (absoluteAdapterPosition == itemCount) View.GONE else View.VISIBLE
        // The listener receives the finished flag so it can handle ongoing and finished
        // tournaments differently.
        itemView.setOnClickListener {
            dailyHomeListener.showDetailTournament(
                    tournamentArchive.tournamentID,
                    tournamentArchive.resultType,
                    tournamentArchive.finished
            )
        }
    }
}
