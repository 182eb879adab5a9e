/*
 * Binds a list of TournamentArchive items to cell_private_home_archive rows, one row per item.
 * Each holder receives the shared listener when it is created and does all text setting and click
 * wiring in bindView. The adapter itself only inflates rows and forwards items by position.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.TournamentArchive

class PrivateHomeArchiveAdapter(
        private val archiveList: List<TournamentArchive>,
        private val listener: PrivateHomeArchiveListener
) : RecyclerView.Adapter<PrivateHomeArchiveViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivateHomeArchiveViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.cell_private_home_archive, parent, false)

        return PrivateHomeArchiveViewHolder(view, listener)
    }

    override fun getItemCount(): Int = archiveList.size

    override fun onBindViewHolder(holder: PrivateHomeArchiveViewHolder, position: Int) = holder.bindView(archiveList[position])
}
