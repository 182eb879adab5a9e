/*
 * Binds one player row of a team tournament ranking from a TeamTournamentRankingsPlayer item,
 * filling rank, avatar, captain mark, pseudo, team name, result and team points into the row's
 * views. The avatar and the team name pass taps to the shared listener, and the row is tinted when
 * the player's team is myTeamID. Each bind sets every visibility, text and background on both
 * branches, so a recycled row never keeps the previous player's state.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.rankings

import android.graphics.Paint
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.tournaments.teams.adapter.rankings.TeamTournamentRankingsAdapter.TeamTournamentRankingsListener
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentRankingsPlayer
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.PlayerLight

class TeamTournamentRankingPlayerViewHolder(itemView: View, private val myTeamID: String?, private val listener: TeamTournamentRankingsListener) : RecyclerView.ViewHolder(
    itemView
) {
    fun bindView(teamTournamentRankingsPlayer: TeamTournamentRankingsPlayer) {
        val resultTournamentPlayer = teamTournamentRankingsPlayer.resultTournamentPlayer

        val rank = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_ranking_rank)
        // A rank of zero or less shows the FBtiret string instead of a number. For example, rank 3
        // shows "3", while rank 0 shows that string.
        rank.text = if (resultTournamentPlayer.rank > 0) resultTournamentPlayer.rank.toString() else itemView.context.getString(R.string.FBtiret)

        val playerImage = itemView.findViewById<AvatarView>(R.id.cell_team_tournament_ranking_player_icon)
        playerImage.setPlayerAvatar(PlayerLight(resultTournamentPlayer), false, true)
        // The click listener is replaced on every bind and captures this row's player, so a
        // recycled view reports the player that is bound now.
        playerImage.setOnClickListener { w: View? ->
            listener.showPlayer(
                resultTournamentPlayer.playerID,
                resultTournamentPlayer.playerPseudo
            )
        }

        val captainIcon = itemView.findViewById<ImageView>(R.id.cell_team_tournament_ranking_player_captain_iv)
        captainIcon.visibility = if (resultTournamentPlayer.captain) View.VISIBLE else View.GONE

        val pseudo = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_ranking_player_pseudo)
        pseudo.text = resultTournamentPlayer.playerPseudo

        val teamName = itemView.findViewById<NexaBoldButton>(R.id.cell_team_tournament_ranking_player_team_name)
        // OR-ing in the underline flag has no further effect once it is set, so rebinding a
        // recycled view leaves the paint flags unchanged.
        teamName.paintFlags = teamName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        teamName.text = resultTournamentPlayer.teamName
        teamName.setOnClickListener { v: View? -> listener.showTeam(resultTournamentPlayer.teamID) }

        val imp = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_ranking_player_imp)
        // The text comes from Utils.formatResult, which receives the rank along with the result.
        imp.text = Utils.formatResult(2, resultTournamentPlayer.result, true, resultTournamentPlayer.rank)

        val totalPoints = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_ranking_player_points)
        totalPoints.text = resultTournamentPlayer.teamPoints.toString()

        // The background is set in both cases to clear any tint from a recycled row. A null
        // myTeamID matches no non-null teamID, so in that case no row is tinted.
        itemView.setBackgroundResource(if (resultTournamentPlayer.teamID == myTeamID) R.color.FunBridgeVertSousbrillanceAlpha04 else R.color.Transparent)
    }
}
