/*
 * Wraps the empty-result cell; its bindView changes nothing, so the cell shows exactly as
 * inflated.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.researchplayer

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TeamTournamentResearchPlayerEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView() {}
}
