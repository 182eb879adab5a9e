/*
 * Lists a team's division history entries, one row per entry in list order. It gives each bind the
 * item count, so a single entry can be laid out differently.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.DivisionHistoryEntry

class MyTeamDivisionHistoryAdapter(
    private val divisionHistoryEntryList: List<DivisionHistoryEntry>,
) :
    RecyclerView.Adapter<MyTeamDivisionHistoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTeamDivisionHistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_my_team_division_history, parent, false)
        return MyTeamDivisionHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyTeamDivisionHistoryViewHolder, position: Int) {
        // itemCount lets the holder stretch the row when there is only one entry.
        holder.bindView(divisionHistoryEntryList[position], itemCount)
    }

    override fun getItemCount() = divisionHistoryEntryList.size
}
