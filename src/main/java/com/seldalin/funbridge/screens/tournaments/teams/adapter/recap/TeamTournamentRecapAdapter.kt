/*
 * Shows a team tournament recap as one list that mixes tour rows and period rows. getItemViewType
 * sorts each element of data by its runtime type, onCreateViewHolder inflates the matching cell
 * layout, and onBindViewHolder casts the element and passes it to that holder's bindView. Both
 * holder types share the adapter's teamName and listener. Each holder also gets itemCount so it
 * can tell whether it is the last row.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.recap

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.PeriodResult
import com.seldalin.funbridge.webservices.TourResult

/**
 * data may hold only TourResult or PeriodResult objects, because any other element is typed as a
 * period row and then fails the PeriodResult cast when bound.
 */
class TeamTournamentRecapAdapter(
    private val data: List<Any>,
    private val teamName: String,
    private val listener: TeamTournamentRecapListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called when a row's avatar is clicked, and only on rows that show a player rather than the
     * team, with that player's ID and pseudo.
     */
    interface TeamTournamentRecapListener {
        fun showPlayer(playerID: Long, playerPseudo: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TOUR_TYPE -> {
                TeamTournamentRecapTourViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_team_tournament_recap_tour, parent, false),
                    teamName,
                    listener
                )
            } else -> {
                TeamTournamentRecapPeriodViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_team_tournament_recap_period, parent, false),
                    teamName,
                    listener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            getItemViewType(position) == TOUR_TYPE -> {
                (holder as TeamTournamentRecapTourViewHolder).bindView(data[position] as TourResult, itemCount)
            }
            getItemViewType(position) == PERIOD_TYPE -> {
                (holder as TeamTournamentRecapPeriodViewHolder).bindView(data[position] as PeriodResult, itemCount)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Any element that is not a TourResult maps to PERIOD_TYPE, so this else branch and the else
     * branch in onCreateViewHolder must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return when(data[position] ) {
            is TourResult -> { TOUR_TYPE }
            else -> { PERIOD_TYPE }
        }
    }

    companion object {
        const val TOUR_TYPE = 0
        const val PERIOD_TYPE = 1
    }
}
