/*
 * Shows TeamLight entries in a RecyclerView, one row per team with its name, captain, pluralised
 * member count and a divider. The caller replaces the whole list through setList, which redraws
 * every row, and registers a callback through setOnTeamClick. Each bound row passes its team to
 * whichever callback is set when the click happens.
 */
package com.seldalin.funbridge.screens.tournaments.teams.interclubs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.TeamLight

class InterclubAllTeamsAdapter : RecyclerView.Adapter<InterclubAllTeamsAdapter.ViewHolder>() {

    var mList = mutableListOf<TeamLight>()
    /**
     * Defaults to a no-op, so clicks before a callback is set do nothing.
     */
    private var onTeamClick: (team: TeamLight) -> Unit = {}

    fun setOnTeamClick(onTeamClick: (team: TeamLight) -> Unit) {
        this.onTeamClick = onTeamClick
    }

    fun setList(list: List<TeamLight>) {
        // Copies the entries into the adapter's own list, so later changes to the argument list
        // don't show here.
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.holder_interclub_all_teams, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]

        holder.teamName.text = item.name
        holder.captainName.text = item.captainPseudo
        // The getQuantityString count picks the plural form, so nbPlayers 1 and 3 may get
        // different words after the number.
        holder.membersNb.text = "${item.nbPlayers} " + holder.itemView.resources.getQuantityString(R.plurals.plural_members, item.nbPlayers)
        // Only the last row hides its divider, and other rows show it again because holders are
        // recycled.
        if (position==itemCount-1) {
            holder.divider.hide()
        } else {
            holder.divider.show()
        }

        with(holder.itemView) {
            this.setOnClickListener {
                onTeamClick(item)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val teamName: TextView = view.findViewById(R.id.holder_interclub_team_name)
        val captainName: TextView = view.findViewById(R.id.holder_interclub_team_captain)
        val membersNb: TextView = view.findViewById(R.id.holder_interclub_team_members_count)
        val divider: View = view.findViewById(R.id.holder_interclub_team_divider)
    }
}
