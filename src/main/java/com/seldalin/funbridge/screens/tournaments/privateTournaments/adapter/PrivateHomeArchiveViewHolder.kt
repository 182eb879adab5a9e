/*
 * Fills one archive row with the date, name, rank text and result text. The texts depend on
 * whether the tournament is finished, whether it has started by the session's server time, and
 * whether it has played deals.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.TournamentArchive

class PrivateHomeArchiveViewHolder(
        itemView: View,
        private val listener: PrivateHomeArchiveListener
        ) : RecyclerView.ViewHolder(itemView) {

    fun bindView(tournamentArchive: TournamentArchive) {
        itemView.findViewById<NexaXBold>(R.id.cell_private_home_archive_date).text = Utils.formatDatedMMM(tournamentArchive.date)
        itemView.findViewById<NexaBold>(R.id.cell_private_home_archive_name).text = tournamentArchive.name
        // Started state is computed against the server time from CurrentSession, not the device
        // clock.
        val isStarted: Boolean = tournamentArchive.isStarted(CurrentSession.getServerTime())

        itemView.findViewById<NexaBold>(R.id.cell_private_home_archive_rank).text =
                if (tournamentArchive.finished) {
                    if (tournamentArchive.listPlayedDeals.isEmpty()) "-" else Utils.formatRank(itemView.context, tournamentArchive.rank, tournamentArchive.nbPlayers)
                } else if (!isStarted) {
                    itemView.context.getString(R.string.coming)
                } else {
                    itemView.context.getString(R.string.ongoing)
                }

        itemView.findViewById<NexaBold>(R.id.cell_private_home_archive_result).text =
                if (isStarted || tournamentArchive.finished) {
                    if (!tournamentArchive.listPlayedDeals.isNullOrEmpty()) {
                        // A rank of 0 or less is passed as 1, so a rank of 0 reaches formatResult
                        // as 1.
                        Utils.formatResult(tournamentArchive.resultType, tournamentArchive.result, true, if (tournamentArchive.rank > 0) tournamentArchive.rank else 1)
                    } else {
                        "-"
                    }
                } else {
                    ""
                }

        // Set on every bind, so a recycled row reports the tournament it now shows.
        itemView.setOnClickListener {
            listener.onClickArchiveLight(tournamentArchive)
        }
    }
}
