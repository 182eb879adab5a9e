/*
 * Holds one duel history row. Its views are looked up once when the holder is built, and bindView
 * fills them from a PlayerDuel each time the row is reused. Binding also hides the bottom
 * separator on the final row and makes the avatar open that player's profile through the listener.
 */
package com.seldalin.funbridge.screens.duels.adapter.history

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerDuel
import com.seldalin.funbridge.webservices.PlayerLight

class DuelsHistoryViewHolder(itemView: View, private val duelsHistoryListener: DuelsHistoryListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * These lookups run once per holder, so later rebinds skip the cost of searching the view
     * tree.
     */
    private val avatar = itemView.findViewById<AvatarView>(R.id.defis_history_line_avatar)
    private val pseudo = itemView.findViewById<NexaBold>(R.id.defis_history_line_pseudo)
    private val defisDefaites = itemView.findViewById<NexaBold>(R.id.defis_history_line_losses)
    private val defisNuls = itemView.findViewById<NexaBold>(R.id.defis_history_line_draws)
    private val defisVictoires = itemView.findViewById<NexaBold>(R.id.defis_history_line_wins)
    private val separator = itemView.findViewById<View>(R.id.defis_history_line_separator)

    //region FUNCTIONS
    fun bindView(playerDuel: PlayerDuel, itemCount: Int) {
        avatar.setPlayerAvatar(PlayerLight(playerDuel), playerDuel.connected, true)
        pseudo.text = playerDuel.pseudo
        defisVictoires.text = playerDuel.nbDuelWin.toString()
        defisNuls.text = playerDuel.nbDuelDraw.toString()
        defisDefaites.text = playerDuel.nbDuelLost.toString()
        // With itemCount 5, the row at position 4 hides its separator and rows 0 to 3 show it. The
        // else branch matters because a recycled row keeps its previous visibility.
        separator.visibility = if(absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE
        // The click listener is replaced on every bind, so a recycled row never opens the profile
        // from an earlier duel.
        avatar.setOnClickListener {
            duelsHistoryListener.openPlayerProfile(playerDuel.playerID, playerDuel.pseudo)
        }
    }
    //endregion
}
