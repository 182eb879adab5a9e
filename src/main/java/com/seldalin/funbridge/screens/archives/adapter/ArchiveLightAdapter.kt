/*
 * Supplies RecyclerView rows for tournament archives, picking one cell layout and view holder for
 * the whole list from the category ID. Each holder binds the archive at its index and forwards
 * taps to the shared listener.
 */
package com.seldalin.funbridge.screens.archives.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.TournamentArchive

class ArchiveLightAdapter(private val archiveList: List<TournamentArchive>, private val categoryID: Long, private val archiveLightListener: ArchiveLightListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ARCHIVES_TYPE: Int = 0
        const val ARCHIVES_PRIVATE_TOURNAMENT_TYPE: Int = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ARCHIVES_PRIVATE_TOURNAMENT_TYPE) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cell_archive_light_private_tournament, parent, false)
            ArchiveLightPrivateTournamentViewHolder(itemView, archiveLightListener)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cell_archive_light, parent, false)
            ArchiveLightViewHolder(itemView, archiveLightListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // Each cast holds because the same view type chose the holder class in
            // onCreateViewHolder. itemCount is passed so the holder can hide the separator on the
            // last row.
            getItemViewType(position) == ARCHIVES_TYPE -> (holder as ArchiveLightViewHolder).bindView(archiveList[position], itemCount)
            ARCHIVES_PRIVATE_TOURNAMENT_TYPE == getItemViewType(position) -> (holder as ArchiveLightPrivateTournamentViewHolder).bindView(archiveList[position], itemCount)
        }
    }

    override fun getItemCount(): Int {
        return archiveList.size
    }

    /**
     * The result ignores position, so every row in one adapter shares a single type.
     */
    override fun getItemViewType(position: Int): Int {
        // Category 15 lists private tournaments
        return if (categoryID == 15L) {
            ARCHIVES_PRIVATE_TOURNAMENT_TYPE
        } else ARCHIVES_TYPE
    }
}
