/*
 * Fills one team cell from a TeamLight: an icon generated from the name, the name and captain
 * labels, a member count with an optional friends line, and, outside interclub mode, a country
 * flag and a division badge. Every view is looked up again on each bind, and the click listener is
 * replaced each time, so a recycled row reports the team most recently bound to it.
 */
package com.seldalin.funbridge.screens.tournaments.teams.adapter.allteams

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.TeamLight

class TeamTournamentAllTeamsViewHolder(
    itemView: View,
    private val isInterclub: Boolean,
    private val listener: TeamTournamentAllTeamsAdapter.TeamTournamentAllTeamsListener
) : RecyclerView.ViewHolder(itemView) {
    fun bindView(teamLight: TeamLight) {

        // getDimension returns pixels; after truncation to Int, the value serves as both width and
        // height of the generated icon.
        val s =  itemView.context.resources.getDimension(R.dimen.dp32).toInt()


        (itemView.findViewById<ShapeableImageView>(R.id.cell_team_tournament_all_teams_icon)).setImageBitmap(
            UtilsKT.setTeamBitmap(itemView.context, teamLight.name.trimStart(), s, s)
        )

        itemView.findViewById<NexaBold>(R.id.cell_team_tournament_all_teams_name).text =
            teamLight.name

        itemView.findViewById<NexaXBold>(R.id.cell_team_tournament_all_teams_capitaine).text =
            teamLight.captainPseudo

        // The count is written before the quantity string, which is chosen by nbPlayers; for
        // example, 3 players gives "3 " followed by the plural form of members.
        val stringBuilder = StringBuilder()
            .append(teamLight.nbPlayers)
            .append(" ")
            .append(
                itemView.context.resources.getQuantityString(
                    R.plurals.plural_members,
                    teamLight.nbPlayers
                )
            )
        // The friends line appears only when nbFriends is positive; nbFriends is passed twice,
        // once to pick the plural form and once as the format argument.
        if (teamLight.nbFriends > 0)
            stringBuilder
                .append("\n")
                .append(
                    itemView.context.resources.getQuantityString(
                        R.plurals.plural_friends_including, teamLight.nbFriends,
                        teamLight.nbFriends
                    )
                )

        itemView.findViewById<NexaXBold>(R.id.cell_team_tournament_all_teams_member_count).text =

            stringBuilder

        // In interclub mode, the flag container is hidden and no flag is loaded, so its image view
        // keeps whatever an earlier bind left, out of sight.
        itemView.findViewById<FrameLayout>(R.id.cell_team_tournament_all_teams_flag_container).visibility =
            if (isInterclub) View.GONE
            else View.VISIBLE

        itemView.findViewById<ImageView>(R.id.cell_team_tournament_all_teams_flag).also {
            if (!isInterclub)
                CacheDrapeau.loadBitmap(it.context, teamLight.countryCode, it)
        }

        itemView.findViewById<FrameLayout>(R.id.cell_team_tournament_all_teams_division_container).visibility =
            if (isInterclub) View.GONE
            else View.VISIBLE

        // Same rule as the flag: in interclub mode, the badge is neither set nor shown.
        itemView.findViewById<ImageView>(R.id.cell_team_tournament_all_teams_division).also { iv ->
            if (!isInterclub)
                iv.setImageResource(
                    Utils.getTeamDivisionResID(teamLight.division)
                )
        }
        itemView.findViewById<View>(R.id.cell_team_tournament_all_teams_separator)

        // The lambda captures this bind's teamLight, replacing the listener from any earlier bind
        // of the same row.
        itemView.setOnClickListener {
            listener.openTeamDetail(teamLight)
        }

    }
}
