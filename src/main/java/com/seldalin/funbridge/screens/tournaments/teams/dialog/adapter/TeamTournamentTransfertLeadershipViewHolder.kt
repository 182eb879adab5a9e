/*
 * Fills one leadership cell with the player's avatar and connection state, pseudo, a check box
 * that mirrors the entry's checked flag, and a separator that is hidden on the last row. A tap
 * forwards the bound entry to the listener. The click handler is set again on every bind, so a
 * recycled holder reports the entry it currently shows.
 */
package com.seldalin.funbridge.screens.tournaments.teams.dialog.adapter

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentPlayerLeadership
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight

class TeamTournamentTransfertLeadershipViewHolder(itemView: View,
                                                  private val listener: TeamTournamentTransfertLeadershipAdapter.TeamTournamentTransfertLeadershipListener
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(ttpl: TeamTournamentPlayerLeadership, itemCount: Int) {
        val teamPlayer = ttpl.teamPlayer
        itemView.findViewById<AvatarView>(R.id.cell_transfert_leadership_avatar)
            .setPlayerAvatar(PlayerLight(teamPlayer), teamPlayer.connected)
        itemView.findViewById<NexaBold>(R.id.cell_transfert_leadership_pseudo).text = teamPlayer.pseudo
        // The check box only reflects the flag. The flag changes through the listener and the
        // rebind that follows.
        itemView.findViewById<CheckBox>(R.id.cell_transfert_leadership_cb).isChecked = ttpl.checked

        // With an itemCount of 3, the row at position 2 hides its separator and rows 0 and 1 show
        // theirs.
        itemView.findViewById<View>(R.id.cell_transfert_leadership_separator).visibility = if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
        itemView.setOnClickListener {
            listener.onSelectedPlayer(ttpl)
        }
    }
}
