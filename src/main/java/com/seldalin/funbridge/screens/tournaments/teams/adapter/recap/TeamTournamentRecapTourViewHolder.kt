/*
 * Fills one tour cell of the team recap from a TourResult, which stands for either the whole team
 * or one player. As in the period cell, isTeam (no player, or player ID 0) chooses between two
 * layouts: the team bitmap with a two-line team name, or the clickable avatar with the captain
 * icon and a one-line pseudo. Player rows also get a group-and-deals line whose layout depends on
 * the isTablette flag. Their result, rank and points views also lose their bottom constraint in
 * the container through removeConstraintBottom. The last row hides its separator, and the session
 * player's row is shaded neutral100.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.recap

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.screens.tournaments.teams.adapter.recap.TeamTournamentRecapAdapter.TeamTournamentRecapListener
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.TourResult

class TeamTournamentRecapTourViewHolder (
    itemView: View,
    private val teamName: String,
    private val listener: TeamTournamentRecapListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * itemCount is the adapter's total and is used only to hide the separator when this holder
     * sits at position itemCount - 1.
     */
    fun bindView(tr: TourResult, itemCount: Int) {

        val avatarSize =
            itemView.context.resources.getDimension(R.dimen.dp32).toInt()
        // Read from resources so that the group-and-deals text is laid out on one line on tablets
        // and on two lines otherwise.
        val isBigScreen = itemView.context.resources.getBoolean(R.bool.isTablette)

        // A player with ID 0 is treated as the team, so the player branches below run only with a
        // non-null player.
        val isTeam = (tr.player == null || tr.player.playerID == 0L)
        val txtColor = ContextCompat.getColor(itemView.context,
            if (isTeam) R.color.blue800 else R.color.neutral500
        )

        val containerCl = itemView.findViewById<ConstraintLayout>(R.id.cell_team_tournament_recap_tour_container)

        // EQUIPE
        val teamIv = itemView.findViewById<ShapeableImageView>(R.id.cell_team_tournament_recap_tour_team_iv)
        teamIv.visibility = if (isTeam) View.VISIBLE else View.GONE
        if (isTeam) {
            teamIv.setImageBitmap(
                UtilsKT.setTeamBitmap(
                itemView.context,
                teamName,
                avatarSize,
                avatarSize)
            )
        }

        // JOUEUR
        val playerAvatar = itemView.findViewById<AvatarView>(R.id.cell_team_tournament_recap_tour_avatar_iv)
        playerAvatar.visibility = if (isTeam) View.GONE else View.VISIBLE
        if (!isTeam) {
            playerAvatar.setPlayerAvatar(
                PlayerLight(tr.player),
                tr.player.connected
            )
            playerAvatar.setOnClickListener {
                listener.showPlayer(tr.player.playerID, tr.player.pseudo)
            }
        }

        val captainIcon = itemView.findViewById<ImageView>(R.id.cell_team_tournament_recap_tour_captain_iv)
        captainIcon.visibility = if (!isTeam && tr.player.captain) View.VISIBLE else View.GONE

        val nameTv = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_recap_tour_pseudo_tv)
        nameTv.setTextColor(txtColor)
        nameTv.setLines(if (isTeam) 2 else 1)
        nameTv.text = if (isTeam) teamName else tr.player.pseudo

        val groupsTv = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_recap_tour_group_and_deals_played_tv)
        groupsTv.visibility = if (isTeam) View.GONE else View.VISIBLE
        if (!isTeam) {
            groupsTv.text = StringBuilder().apply {
                append(itemView.context.getString(R.string.Group))
                append(itemView.context.getString(R.string.FBespace))
                // A missing group shows FBtiret, so group 4 gives Group, FBespace, 4, while null
                // gives Group, FBespace, FBtiret.
                if (tr.player.group == null) {
                    append(itemView.context.getString(R.string.FBtiret))
                } else {
                    append(tr.player.group)
                }
                // On tablets, FBespace, FBtiret, FBespace joins the group and deals parts on one
                // line; elsewhere a newline moves the deals onto a second line. The deals part
                // reads Deal, FBespace, nbPlayedDeals, FBslash, nbDeals, for example 7 of 12 deals
                // played.
                if (isBigScreen) {
                    append(itemView.context.getString(R.string.FBespace))
                    append(itemView.context.getString(R.string.FBtiret))
                    append(itemView.context.getString(R.string.FBespace))
                } else {
                    append("\n")
                }
                append(itemView.context.getString(R.string.Deal))
                append(itemView.context.getString(R.string.FBespace))
                append(tr.nbPlayedDeals)
                append(itemView.context.getString(R.string.FBslash))
                append(tr.nbDeals)
            }
        }

        val impTv = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_recap_tour_result_tv)
        impTv.text = Utils.formatResult(2, tr.result, true, tr.rank)
        // Only player rows lose the bottom constraint of the result view, and team rows leave the
        // container's constraints as they are.
        if (!isTeam) {
            removeConstraintBottom(impTv.id, containerCl)
        }

        val rankTv = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_recap_tour_rank_tv)
        rankTv.setTextColor(txtColor)
        // Rank, spaced FBslash and count appear when the rank is 0 or more, and otherwise only
        // FBtiret appears.
        rankTv.text = StringBuilder().apply {
            if (tr.rank >= 0) {
                append(tr.rank)
                append(itemView.context.getString(R.string.FBespaceSecable))
                append(itemView.context.getString(R.string.FBslash))
                append(itemView.context.getString(R.string.FBespaceSecable))
                append(tr.count)
            } else {
                append(itemView.context.getString(R.string.FBtiret))
            }
        }
        if (!isTeam) {
            removeConstraintBottom(rankTv.id, containerCl)
        }

        val pointsTv = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_recap_tour_points_tv)
        pointsTv.setTextColor(txtColor)
        pointsTv.text = tr.points.toString()
        if (!isTeam) {
            removeConstraintBottom(pointsTv.id, containerCl)
        }

        itemView.findViewById<View>(R.id.cell_team_tournament_recap_tour_separator).visibility =
            if (this.absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE

        // The null-safe check keeps team rows without a player White, and a player row turns
        // neutral100 when its ID matches the one in CurrentSession.
        val isMe = tr.player?.let { it.playerID == CurrentSession.getPlayerInfo().playerID } ?: false
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                if (isMe) R.color.neutral100 else R.color.White
            )
        )
    }

    /**
     * clone copies every current constraint of containerCl into the set, so applyTo changes only
     * the cleared bottom anchor of viewId. Each call builds and applies its own set, so a player
     * row goes through this three times per bind.
     */
    private fun removeConstraintBottom(viewId: Int, containerCl: ConstraintLayout) {
        val set = ConstraintSet()
        set.clone(containerCl)
        set.clear(viewId, ConstraintSet.BOTTOM)
        set.applyTo(containerCl)
    }
}
