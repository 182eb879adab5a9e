/*
 * Binds one team row of the ranking list from a TeamTournamentRankings item. It shows the rank, a
 * bitmap drawn from the team name, the underlined team name that reports the team ID to the
 * listener, and total points. Outside interclub mode it also shows the country flag and, when the
 * item asks for it, a trend projection. isInterclub is fixed for each holder, so all team rows
 * from one adapter either show or hide the flag. As in player rows, the background is tinted when
 * the team is myTeamID and reset otherwise.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.rankings

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.screens.tournaments.teams.adapter.rankings.TeamTournamentRankingsAdapter.TeamTournamentRankingsListener
import com.seldalin.funbridge.screens.tournaments.teams.model.TeamTournamentRankings
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton

class TeamTournamentRankingViewHolder(
    itemView: View,
    private val myTeamID: String?,
    private val isInterclub: Boolean,
    private val listener: TeamTournamentRankingsListener
) : RecyclerView.ViewHolder(
    itemView
) {
    fun bindView(teamTournamentRankings: TeamTournamentRankings) {
        // getDimension returns pixels as a float, and toInt below drops any fraction. The same
        // value is used for width and height, so the team bitmap is square.
        val avatarSize = itemView.context.resources.getDimension(R.dimen.dp32)
        val teamResult = teamTournamentRankings.teamResult

        val rank = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_ranking_rank)
        // Ranks of zero or less show the FBtiret string rather than a number.
        rank.text = if (teamResult.rank > 0) teamResult.rank.toString() else itemView.context.getString(R.string.FBtiret)

        val teamIcon = itemView.findViewById<ShapeableImageView>(R.id.cell_team_tournament_ranking_team_icon)
        teamIcon.setImageBitmap(UtilsKT.setTeamBitmap(itemView.context, teamResult.name, avatarSize.toInt(), avatarSize.toInt()))

        val teamName = itemView.findViewById<NexaBoldButton>(R.id.cell_team_tournament_ranking_team_name)
        teamName.paintFlags = teamName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        teamName.text = teamResult.name
        teamName.setOnClickListener { v: View? -> listener.showTeam(teamResult.teamID) }

        val flagContainer = itemView.findViewById<FrameLayout>(R.id.cell_team_tournament_ranking_team_flag_container)
        // In interclub mode the whole container is hidden and no flag is loaded, so a flag left
        // over from an earlier bind stays out of sight.
        flagContainer.visibility = if (isInterclub) View.GONE else View.VISIBLE
        val teamFlag = itemView.findViewById<ImageView>(R.id.cell_team_tournament_ranking_team_flag)
        if (!isInterclub) {
            CacheDrapeau.loadBitmap(teamFlag.context, teamResult.countryCode, teamFlag)
        }

        val totalPoints = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_ranking_team_total)
        totalPoints.text = teamResult.points.toString()

        val projectionView = itemView.findViewById<ImageView>(R.id.cell_team_tournament_ranking_team_projection)
        // The projection shows only when both conditions hold. Otherwise it is hidden, which also
        // clears a projection left on a recycled row.
        if (!isInterclub && teamTournamentRankings.displayProjection) {
            projectionView.show()
            // The icon is set by Utils.formatProjection from the team's trend.
            Utils.formatProjection(projectionView.context, teamResult.trend, projectionView)
        } else {
            projectionView.hide()
        }

        // Only the row whose teamID equals myTeamID is tinted. Every other row is reset to
        // transparent, so a recycled view loses an old tint.
        itemView.setBackgroundResource(if (teamResult.teamID == myTeamID) R.color.FunBridgeVertSousbrillanceAlpha04 else R.color.Transparent)
    }
}
