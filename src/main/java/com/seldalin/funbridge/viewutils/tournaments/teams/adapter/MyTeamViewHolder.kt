/*
 * Fills one row of a team roster, where a MyTeamPlayer with a null teamPlayer is drawn as an open
 * spot. bindView sets the captain highlight and icon, the avatar and its click, and the name or
 * open-spot text. It also sets the serie icon outside interclub and a search button that only
 * captains see on open spots outside interclub, then hides the separator on the last row.
 */
package com.seldalin.funbridge.viewutils.tournaments.teams.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.tournaments.teams.model.MyTeamPlayer
import com.seldalin.funbridge.webservices.PlayerLight

class MyTeamViewHolder(
    itemView: View,
    private val isInterclub: Boolean,
    private val iAmTheCaptain: Boolean,
    private val listener: MyTeamAdapter.MyTeamListener
) : RecyclerView.ViewHolder(itemView) {
    fun bindView(myTeamPlayer: MyTeamPlayer, itemCount: Int) {
        val teamPlayer = myTeamPlayer.teamPlayer

        // Both captain views need captain == true, so a null player counts as not captain.
        itemView.findViewById<View>(R.id.cell_my_team_background).visibility =
            if(teamPlayer?.captain == true) View.VISIBLE else View.GONE

        val avatarView = itemView.findViewById<AvatarView>(R.id.cell_my_team_avatar_view)

        if(teamPlayer == null) {
            // Open spots get an avatar built from a fixed id, shown as not connected.
            avatarView.setPlayerAvatar(
                PlayerLight(-987654321),
                isConnected = false
            )
            avatarView.setOnClickListener(null)
        }
        else {
            avatarView.setPlayerAvatar(PlayerLight(teamPlayer), teamPlayer.connected)
            // Only filled slots get an avatar click listener; the open-spot branch clears it, so a
            // recycled row does not keep the previous player's listener.
            avatarView.setOnClickListener {
                listener.showPLayer(teamPlayer)
            }
        }

        itemView.findViewById<ImageView>(R.id.cell_my_team_capitaine_iv).visibility =
            if(teamPlayer?.captain == true) View.VISIBLE else View.GONE

        itemView.findViewById<NexaBold>(R.id.cell_my_team_pseudo_tv).text =
            teamPlayer?.pseudo ?: itemView.context.getString(
                R.string.teamAvailableSpot
            )

        val serie = itemView.findViewById<ImageView>(R.id.cell_my_team_serie_iv)
        // The serie icon is loaded only for a filled slot outside interclub; otherwise it is
        // hidden.
        if(teamPlayer != null && !isInterclub) {
            serie.show()
            CacheSerie.loadBitmapWithNewIcon(itemView.context, teamPlayer.serie, serie)
        }
        else {
            serie.hide()
        }

        val searchBtn = itemView.findViewById<NexaBoldButton>(R.id.cell_my_team_search_btn)
        // For example, a captain outside interclub sees the button on an empty slot but not on a
        // filled one.
        searchBtn.visibility =
            if (teamPlayer == null && iAmTheCaptain && !isInterclub) View.VISIBLE else View.GONE

        // The listener is set even while the button is gone, and it can only fire once the button
        // is visible.
        searchBtn.setOnClickListener {
            listener.onClickSearchMembers()
        }

        // Hidden only on the last position, as in the tournament list rows.
        itemView.findViewById<View>(R.id.cell_my_team_separator).visibility =
            if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
    }
}
