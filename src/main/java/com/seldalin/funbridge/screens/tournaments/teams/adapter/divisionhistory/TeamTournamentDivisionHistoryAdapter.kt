/*
 * Binds a team's division history into a RecyclerView, one row per entry. The adapter only reads
 * the list it was given, so the screen changes that list and then notifies the adapter before rows
 * update. Each bind looks up the row's views, fills them from one DivisionHistory entry and tells
 * the row whether it is the last one.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.divisionhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.DivisionHistory

/**
 * One row per period of the team's division history: the period, the division badge and the
 * evolution arrow. Reads the screen's list, which the screen fills and notifies.
 */
class TeamTournamentDivisionHistoryAdapter(
    private val divisionList: List<DivisionHistory>
) : RecyclerView.Adapter<TeamTournamentDivisionHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_team_tournament_division_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // itemCount is read at bind time, so with 3 entries only position 2 counts as last. When
        // entries are appended, the old last row keeps its hidden separator until it is bound
        // again.
        holder.bindView(divisionList[position], position == itemCount - 1)
    }

    override fun getItemCount(): Int = divisionList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(divisionHistory: DivisionHistory, isLast: Boolean) {
            itemView.findViewById<NexaBold>(R.id.cell_team_tournament_division_history_period).text =
                Utils.formatDateMMMMYYYY(divisionHistory.date)
            itemView.findViewById<ImageView>(R.id.cell_team_tournament_division_history_division_iv)
                .setImageResource(Utils.getTeamDivisionResID(divisionHistory.division))
            Utils.formatProjection(itemView.context, divisionHistory.evolution,
                itemView.findViewById(R.id.cell_team_tournament_division_history_projection_iv))
            // Both branches are set because holders are recycled: a holder that once showed the
            // last row may later show a middle row and must show its separator again.
            itemView.findViewById<View>(R.id.cell_team_tournament_division_history_separator).visibility =
                if (isLast) View.GONE else View.VISIBLE
        }
    }
}
