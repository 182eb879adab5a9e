/*
 * Fills one row of a team's tournament list, using a regular or an interclub layout chosen by the
 * holder's fixed isInterclub flag. The adapter calls bindView per position: it toggles the two
 * view groups, writes the texts of the visible one only, hides the last row's separator and routes
 * row clicks to the listener with the bound tournament.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams.adapter

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.Period
import com.seldalin.funbridge.webservices.TournamentArchive

class MyTeamLastTournamentViewHolder(
    itemView: View,
    private val isInterclub: Boolean,
    private val listener: MyTeamLastTournamentAdapter.MyTeamLastTournamentsRvListener
) : RecyclerView.ViewHolder(itemView) {
    /**
     * itemCount is the adapter's current size and is used only to detect the last row.
     */
    fun bindView(tournament: TournamentArchive, itemCount: Int) {
        // Both groups are set on every bind so a holder shows exactly one layout; the hidden
        // group's texts are left as they were.
        itemView.findViewById<Group>(R.id.cell_my_team_last_tournaments_group).visibility =
            if (isInterclub) View.GONE else View.VISIBLE

        itemView.findViewById<Group>(R.id.cell_my_team_last_tournaments_interclub_group).visibility =
            if (isInterclub) View.VISIBLE else View.GONE

        if (!isInterclub) {
            itemView.findViewById<NexaBold>(R.id.cell_my_team_last_tournaments_period).text =
                Period.getStrMonthFirstLetterMaj(tournament.teamPeriodID)

            itemView.findViewById<NexaBold>(R.id.cell_my_team_last_tournaments_round).text =
                "${tournament.tourID}"

            itemView.findViewById<NexaBold>(R.id.cell_my_team_last_tournaments_result).text =
                if(tournament.listPlayedDeals.isNullOrEmpty()) {
                    itemView.context.getString(R.string.FBtiret)
                } else {
                    Utils.formatResult(
                        tournament.resultType,
                        tournament.result,
                        true,
                        if(tournament.rank <= 0) 1 else tournament.rank
                    )
                }

            // Unfinished tournaments show the ongoing string instead of a rank.
            itemView.findViewById<NexaBold>(R.id.cell_my_team_last_tournaments_rank).text =
                if(tournament.finished) Utils.formatRank(itemView.context,tournament.rank,tournament.nbPlayers) else itemView.context.getString(
                    R.string.ongoing
                )

            // Negative points show the FBtiret string, while 0 shows "0".
            itemView.findViewById<NexaBold>(R.id.cell_my_team_last_tournaments_points).text =
                if(tournament.teamPoints < 0) itemView.context.getString(R.string.FBtiret) else "${tournament.teamPoints}"
        }
        else {
            itemView.findViewById<NexaBold>(R.id.cell_my_team_last_tournaments_date_interclub).text =
                Utils.formatDateddMMMHHmm(tournament.date)

            itemView.findViewById<NexaBold>(R.id.cell_my_team_last_tournaments_rank_interclub).text =
                if(tournament.rank < 1) "-" else String.format("%d/%d", tournament.rank, tournament.nbPlayers)

            val result = itemView.findViewById<NexaBold>(R.id.cell_my_team_last_tournaments_result_interclub)
            result.text = Utils.formatResult(tournament.resultType, tournament.result, true, 1)
            result.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (tournament.result < 0.0) R.color.red500 else R.color.green500
                )
            )

            // Unlike the regular branch, negative points are printed as they are.
            itemView.findViewById<NexaBold>(R.id.cell_my_team_last_tournaments_points_interclub).text =
                "${tournament.teamPoints}"
        }

        // With itemCount 5, only position 4 hides its separator.
        itemView.findViewById<View>(R.id.cell_my_team_last_tournaments_separator).visibility =
            if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE

        // Set again on each bind, so a recycled row reports the tournament it now shows.
        itemView.setOnClickListener {
            listener.showTournament(tournament)
        }
    }
}
