/*
 * Fills one search result cell with a player's avatar and pseudo, and wires its button to report
 * that same player through the listener.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.dialog.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.PlayerLight

class KnockoutTableSearchPlayerViewHolder(itemView : View, private val listener : KnockoutTableSearchPlayerListener) : RecyclerView.ViewHolder(itemView) {

    fun bindView(playerLight : PlayerLight, itemCount : Int) {
        val avatar = itemView.findViewById<AvatarView>(R.id.knockout_search_player_avatar)
        avatar.setPlayerAvatar(playerLight, isConnected = false)

        val pseudo = itemView.findViewById<NexaBold>(R.id.knockout_search_player_pseudo)
        pseudo.text = playerLight.pseudo

        val showBtn = itemView.findViewById<NexaBoldButton>(R.id.knockout_search_player_show_btn)
        showBtn.setOnClickListener {
            listener.showUser(playerLight)
        }

        // Hides the separator only on the last row: with 5 players, position 4 equals itemCount
        // minus 1 and gets GONE, while rows 0 to 3 stay VISIBLE. Both branches are set because
        // holders are reused.
        itemView.findViewById<View>(R.id.knockout_search_player_separator).visibility =
            if (absoluteAdapterPosition == itemCount - 1) { View.GONE } else { View.VISIBLE }
    }
}
