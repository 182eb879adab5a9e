/*
 * Lists tournament archives in a RecyclerView, one cell_daily_home_history row per archive, and
 * gives each holder the shared listener when it is created.
 */
package com.seldalin.funbridge.screens.tournaments.daily.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.TournamentArchive

class DailyHomeAdapter(private val tournamentArchives : List<TournamentArchive>,
                       private val dailyHomeListener: DailyHomeListener)
    :RecyclerView.Adapter<DailyHomeHistoryViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyHomeHistoryViewHolder {
        val layout = LayoutInflater.from(parent.context)
        val cell = layout.inflate(R.layout.cell_daily_home_history, parent, false)
        return DailyHomeHistoryViewHolder(cell,dailyHomeListener)
    }

    override fun onBindViewHolder(holder: DailyHomeHistoryViewHolder, position: Int) {
        // Besides the archive at this position, the holder gets the total row count, which equals
        // the archive list size.
        holder.bindView(tournamentArchives[position],itemCount)
    }

    override fun getItemCount(): Int {
        return tournamentArchives.size
    }

}
