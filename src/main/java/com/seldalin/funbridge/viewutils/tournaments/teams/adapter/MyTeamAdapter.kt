/*
 * Shows a team as a mixed list of section labels and players. A String element becomes a header
 * row, and any other element is cast to MyTeamPlayer for a player row. Each player holder gets the
 * interclub flag, whether the current user is captain, and the listener.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.tournaments.teams.model.MyTeamPlayer
import com.seldalin.funbridge.webservices.TeamPlayer

/**
 * data may hold only String and MyTeamPlayer elements; any other type fails the cast in
 * onBindViewHolder.
 */
class MyTeamAdapter(
    private val data: List<Any>,
    private val isInterclub : Boolean,
    private val iAmTheCaptain : Boolean,
    private val listener: MyTeamListener,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TEAM_TYPE = 0
        const val HEADER_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_my_team_header, parent, false)
            MyTeamHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_my_team, parent, false)
            // Player holders receive both flags here, and the same holder may later be rebound to
            // any player position.
            MyTeamViewHolder(view, isInterclub, iAmTheCaptain, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if ( getItemViewType(position) == TEAM_TYPE ) {
            (holder as MyTeamViewHolder).bindView(data[position] as MyTeamPlayer, itemCount)
        } else if ( HEADER_TYPE == getItemViewType(position) ) {
            (holder as MyTeamHeaderViewHolder).bindView(data[position] as String)
        }
    }

    override fun getItemCount() = data.size

    /**
     * The row kind depends only on whether the element is a String, so header positions follow the
     * list order.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position] is String) {
            HEADER_TYPE
        } else {
            TEAM_TYPE
        }
    }

    /**
     * Implemented by the caller to handle the member search action and taps on a player.
     */
    interface MyTeamListener {
        fun onClickSearchMembers()
        fun showPLayer(teamPlayer : TeamPlayer)
    }
}
