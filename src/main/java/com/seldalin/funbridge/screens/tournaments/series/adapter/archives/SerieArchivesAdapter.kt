/*
 * Turns a fixed list of tournament archives into RecyclerView rows inflated from
 * cell_serie_archive. Each row is bound with its own item and the item just before it, so the view
 * holder can decide whether to start a new period header. Row taps go to the listener given at
 * construction.
 */
package com.seldalin.funbridge.screens.tournaments.series.adapter.archives

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.TournamentArchive

class SerieArchivesAdapter(
    private val tournamentsList: List<TournamentArchive>,
    private val serieArchivesListener: SerieArchivesListener
) : RecyclerView.Adapter<SerieArchivesViewHolder>() {

    /* *********************************
    *        OVERRIDE METHODS           *
    **********************************/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SerieArchivesViewHolder {
        return SerieArchivesViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cell_serie_archive, parent, false),
            serieArchivesListener
        )
    }

    override fun onBindViewHolder(holder: SerieArchivesViewHolder, position: Int) {
        // Position 0 passes null as the previous item, so the first row always gets a visible
        // header.
        holder.bindView(
            tournamentsList[position],
            if (position > 0) tournamentsList[position - 1] else null
        )
    }

    override fun getItemCount(): Int {
        return tournamentsList.size
    }

    /* *********************************
    *             GET DATA            *
    **********************************/
    fun getList(): List<TournamentArchive> {
        // Returns the same list reference the adapter was built with.
        return tournamentsList
    }

}
