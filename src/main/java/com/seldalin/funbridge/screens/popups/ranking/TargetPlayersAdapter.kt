/*
 * Lists tournament result players as rows with an avatar, a pseudo and either a see button or a
 * not-ranked label. A tap on the button is forwarded to the listener with the player's id. A
 * ResultTournamentPlayer is wrapped in a PlayerLight for the avatar view. A rank above zero counts
 * as ranked, and zero or below shows the label instead.
 */
package com.seldalin.funbridge.screens.popups.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultTournamentPlayer

class TargetPlayersAdapter(
    val mListener: OnTargetPlayerClickListener,
    var list: List<ResultTournamentPlayer>,
) : RecyclerView.Adapter<TargetPlayersAdapter.ViewHolder>() {

    interface OnTargetPlayerClickListener {
        fun onSeeButtonClick(playerId: Long)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: AvatarView = view.findViewById(R.id.holder_target_avatar)
        val pseudo: TextView = view.findViewById(R.id.holder_target_pseudo)
        val button: TextView = view.findViewById(R.id.holder_target_btn)
        val notRanked: TextView = view.findViewById(R.id.holder_target_not_ranked)
        val divider: View = view.findViewById(R.id.holder_target_divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_target_player, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val player = list[position]
        val ctx = holder.itemView.context

        // Only the first row hides its divider, so dividers appear between rows. Both branches are
        // needed because a recycled holder keeps its previous visibility.
        if (position == 0)
            holder.divider.hide()
        else
            holder.divider.show()

        // Avatar
        holder.avatar.setPlayerAvatar(PlayerLight(player))

        // Pseudo
        holder.pseudo.text = player.playerPseudo

        // Button - hide if not ranked, else set on click listener
        if (player.rank > 0) {
            // Button and label visibility are set in both branches so that a holder reused from
            // the other case shows the right one.
            holder.button.setOnClickListener {
                mListener.onSeeButtonClick(player.playerID)
            }
            holder.button.show()
            holder.notRanked.hide()
        } else {
            // Only the first character of the localized string is uppercased, and the rest keeps
            // its case.
            holder.notRanked.text = ctx.getString(R.string.notranked).replaceFirstChar { it.uppercase() }
            holder.button.hide()
            holder.notRanked.show()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
