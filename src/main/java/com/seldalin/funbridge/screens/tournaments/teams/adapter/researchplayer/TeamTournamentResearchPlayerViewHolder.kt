/*
 * Fills one player search cell from a TeamPlayer: the avatar with its connection state, the
 * pseudo, the serie icon, the formatted average performance and an invite button. Views are looked
 * up on each bind. Click listeners are reassigned on every bind, so a recycled cell always reports
 * the player it currently shows. Avatar taps go to showPlayer and invite taps go to
 * onInvitePlayerInMyTeamPressed on the adapter's listener.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.researchplayer

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.TeamPlayer

class TeamTournamentResearchPlayerViewHolder(itemView: View, private val listener: TeamTournamentResearchPlayerAdapter.TeamTournamentResearchPlayerListener) : RecyclerView.ViewHolder(itemView) {
    fun bindView(player: TeamPlayer) {
        // Avatar view
        val avatarView = itemView.findViewById<AvatarView>(R.id.cell_team_tournament_research_player_avatar)
        avatarView.setPlayerAvatar(PlayerLight(player), player.connected, true)
        avatarView.setOnClickListener {
            listener.showPlayer(player.playerID, player.pseudo)
        }

        // Pseudo
        val playerPseudo = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_research_player_pseudo)
        playerPseudo.text = player.pseudo

        // Serie icon
        val serieIcon = itemView.findViewById<ImageView>(R.id.cell_team_tournament_research_player_serie)
        // The icon is loaded through the cache by the player's serie straight into the ImageView.
        CacheSerie.loadBitmapWithNewIcon(serieIcon.context, player.serie, serieIcon)

        // Performance
        val playerPerformance = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_research_player_performance)
        playerPerformance.text = TextUtils.formatAveragePerformance(1, player.averagePerformance, true)

        // Invite button
        val playerInviteBtn = itemView.findViewById<NexaBoldButton>(R.id.cell_team_tournament_research_player_invite_btn)

        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift.
        // The listener is still set below, but an invisible view receives no taps.
        if (player.requestPending) {
            playerInviteBtn.visibility = View.INVISIBLE
        } else {
            playerInviteBtn.visibility = View.VISIBLE
        }

        playerInviteBtn.setOnClickListener {
            listener.onInvitePlayerInMyTeamPressed(player)
        }
    }
}
