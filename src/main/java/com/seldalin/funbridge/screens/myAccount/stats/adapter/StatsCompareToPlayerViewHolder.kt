/*
 * Binds one player row: it shows the player's avatar and pseudo, sends a PLAYER compare request
 * with that player's id on click, and hides the separator on the last row.
 */
package com.seldalin.funbridge.screens.myAccount.stats.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.myAccount.stats.StatsTypeEnum
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.PlayerLight

class StatsCompareToPlayerViewHolder(
    itemView: View,
    private val statsCompareToListener: StatsCompareToAdapter.StatsCompareToListener
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(
        playerLight: PlayerLight,
        itemCount: Int
    ) {
        val avatarView: AvatarView =
            itemView.findViewById(R.id.cell_stats_compare_player_avatar)
        avatarView.setPlayerAvatar(playerLight)
        val text: NexaBold = itemView.findViewById(R.id.cell_stats_compare_player_pseudo)
        text.text = playerLight.pseudo
        itemView.findViewById<NexaBoldButton>(R.id.cell_stats_compare_player_btn)
            .setOnClickListener {
                // The lambda captures this bind's playerLight, so rebinding a recycled holder
                // replaces the listener with one for the new player.
                statsCompareToListener.onClickCompareTo(StatsTypeEnum.PLAYER, playerLight.playerId)
            }

        // The last row has adapter position itemCount minus 1, so only that row loses its
        // separator.
        itemView.findViewById<View>(R.id.cell_stats_compare_player_separator).visibility =
            if (absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
    }
}
