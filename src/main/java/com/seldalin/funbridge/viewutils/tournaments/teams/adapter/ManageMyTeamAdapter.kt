/*
 * Shows a mixed list of section labels and team players for managing a team. getItemViewType picks
 * the row kind from each element's runtime type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts the element again and hands it to that holder. Player rows receive
 * the interclub flag and the listener, so every tap and switch change goes back to the caller.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.TeamPlayer

/**
 * data may hold only String and TeamPlayer elements; any other type is treated as a player and
 * fails the cast in onBindViewHolder.
 */
class ManageMyTeamAdapter(
    private val data : List<Any>,
    private val isInterclub : Boolean,
    private val listener : ManageMyTeamListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TEAM_TYPE = 0
        const val HEADER_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_manage_my_team_header, parent, false)
            ManageMyTeamHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_manage_my_team, parent, false)
            ManageMyTeamViewHolder(view, isInterclub, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemCount is passed so the player row can hide its separator when it is the last row.
        if ( getItemViewType(position) == TEAM_TYPE ) {
            (holder as ManageMyTeamViewHolder).bindView(data[position] as TeamPlayer, itemCount)
        } else if ( HEADER_TYPE == getItemViewType(position) ) {
            (holder as ManageMyTeamHeaderViewHolder).bindView(data[position] as String)
        }
    }

    override fun getItemCount() = data.size

    /**
     * For example, ["Players", p1, p2] gives HEADER_TYPE, TEAM_TYPE, TEAM_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position] is String) {
            HEADER_TYPE
        } else {
            TEAM_TYPE
        }
    }

    /**
     * Implemented by the caller to handle row actions for the bound player.
     */
    interface ManageMyTeamListener {
        fun removePlayer(teamPlayer : TeamPlayer)
        fun showPLayer(teamPlayer : TeamPlayer)
        fun onSwitchChecked(compoundButton: CompoundButton, isChecked : Boolean, teamPlayer: TeamPlayer)
    }
}
