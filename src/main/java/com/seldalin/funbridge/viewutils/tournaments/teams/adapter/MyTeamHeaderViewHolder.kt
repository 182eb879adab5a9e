/*
 * Header row holder for the team list that writes a section label into its text view on each bind.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.text.NexaBold

class MyTeamHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(label: String) {
        val tvLabel = itemView.findViewById<NexaBold>(R.id.cell_my_team_header_tv)
        tvLabel.text = label
    }
}
