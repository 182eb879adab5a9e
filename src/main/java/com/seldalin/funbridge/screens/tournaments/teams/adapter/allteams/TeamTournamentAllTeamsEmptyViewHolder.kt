package com.seldalin.funbridge.screens.tournaments.teams.adapter.allteams

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The placeholder layout needs no data, so binding does nothing.
 */
class TeamTournamentAllTeamsEmptyViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    fun bindView() {}

}
