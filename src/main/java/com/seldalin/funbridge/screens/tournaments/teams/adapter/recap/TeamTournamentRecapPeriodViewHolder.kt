/*
 * Fills one period cell of the team recap from a PeriodResult, which stands either for the team as
 * a whole or for one of its players. The isTeam flag, set when there is no player or the player's
 * ID is 0, decides every branch. Team rows show the team bitmap, the team name on two lines and
 * FBtiret in place of the played-tour count. Player rows show the clickable avatar, the captain
 * icon and the pseudo on one line. The separator is hidden on the last row, and the session
 * player's row is shaded neutral100.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.recap

import android.view.View
import android.widget.ImageView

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
import com.seldalin.funbridge.webservices.PeriodResult
import com.seldalin.funbridge.webservices.PlayerLight

class TeamTournamentRecapPeriodViewHolder (
    itemView: View,
    private val teamName: String,
    private val listener: TeamTournamentRecapListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * itemCount is the adapter's full item count, which is compared with this holder's absolute
     * adapter position to find the last row.
     */
    fun bindView(pr: PeriodResult, itemCount : Int) {

        val avatarTeamSize =
            itemView.context.resources.getDimension(R.dimen.dp32).toInt()

        // A playerID of 0 counts as a team row even when a player object is present, so the later
        // pr.player accesses are reached only when the player is non-null.
        val isTeam = (pr.player == null || pr.player.playerID == 0L)

        // Team rows use blue800 and player rows use neutral500 for the name, played-tour, rank and
        // points text, while the result text keeps the layout's colour.
        val txtColor = ContextCompat.getColor(
            itemView.context,
            if (isTeam) R.color.blue800 else R.color.neutral500
        )

        // EQUIPE
        val teamIv = itemView.findViewById<ShapeableImageView>(R.id.cell_team_tournament_recap_period_team_iv)
        teamIv.visibility = if (isTeam) View.VISIBLE else View.GONE
        if (isTeam) {
            teamIv.setImageBitmap(
                UtilsKT.setTeamBitmap(
                    itemView.context,
                    teamName,
                    avatarTeamSize,
                    avatarTeamSize)
            )
        }

        // JOUEUR
        val playerAvatar = itemView.findViewById<AvatarView>(R.id.cell_team_tournament_recap_period_avatar_iv)
        playerAvatar.visibility = if (isTeam) View.GONE else View.VISIBLE
        if (!isTeam) {
            playerAvatar.setPlayerAvatar(
                PlayerLight(pr.player),
                pr.player.connected
            )
            playerAvatar.setOnClickListener {
                listener.showPlayer(pr.player.playerID, pr.player.pseudo)
            }
        }

        val captainIcon = itemView.findViewById<ImageView>(R.id.cell_team_tournament_recap_period_captain_iv)
        captainIcon.visibility = if (!isTeam && pr.player.captain) View.VISIBLE else View.GONE

        val nameTv = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_recap_period_pseudo_tv)
        nameTv.setTextColor(txtColor)
        nameTv.setLines(if (isTeam) 2 else 1)
        nameTv.text = if (isTeam) teamName else pr.player.pseudo

        itemView.findViewById<NexaBold>(R.id.cell_team_tournament_recap_period_total_imp_tv).text =
            Utils.formatResult(2, pr.result, true, pr.rank)

        val playedToursTv = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_recap_period_played_tour_tv)
        playedToursTv.setTextColor(txtColor)
        playedToursTv.text = if (isTeam) {
            itemView.context.getString(R.string.FBtiret)
        } else {
            pr.nbPlayedTours.toString()
        }


        val rankTv = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_recap_period_played_rank_tv)
        rankTv.setTextColor(txtColor)
        // Built as rank, FBespaceSecable, FBslash, FBespaceSecable, count, so rank 3 out of 12
        // shows 3, the spaced slash, then 12. Any negative rank shows only FBtiret.
        rankTv.text = StringBuilder().apply {
            if (pr.rank >= 0) {
                append(pr.rank)
                append(itemView.context.getString(R.string.FBespaceSecable))
                append(itemView.context.getString(R.string.FBslash))
                append(itemView.context.getString(R.string.FBespaceSecable))
                append(pr.count)
            } else {
                append(itemView.context.getString(R.string.FBtiret))
            }
        }

        val pointsTv = itemView.findViewById<NexaBold>(R.id.cell_team_tournament_recap_period_total_points_tv)
        pointsTv.setTextColor(txtColor)
        pointsTv.text = pr.points.toString()

        // With 5 items, only the holder at absolute position 4 hides its separator.
        itemView.findViewById<View>(R.id.cell_team_tournament_recap_period_separator).visibility =
            if (this.absoluteAdapterPosition == itemCount - 1) View.GONE else View.VISIBLE

        // Team rows without a player are never highlighted, and a player row is highlighted only
        // when its ID equals the player ID in CurrentSession.
        val isMe = pr.player?.let { it.playerID == CurrentSession.getPlayerInfo().playerID } ?: false
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                if (isMe) R.color.neutral100 else R.color.White
            )
        )

    }
}
