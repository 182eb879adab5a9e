/*
 * Receives the manage-my-team dialog's callbacks and hands them to the given team fragment; of the
 * three callbacks shown, only the exit-team one acts, by calling the fragment's leaveTeam.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import com.seldalin.funbridge.screens.tournaments.teams.dialog.TeamTournamentManageMyTeamDialogFragment
import com.seldalin.funbridge.webservices.TeamPlayer

class ManageMyTeamDialogListener(val fragment: TeamTournamentMyTeamFragment) :
    TeamTournamentManageMyTeamDialogFragment.TeamTournamentManageMyTeamDialogListener {


    override fun onClickDissolveTeam() {
    }

    override fun onClickExcludePlayer(player: TeamPlayer) {

    }

    override fun onClickExitTeam() {
        fragment.leaveTeam()
    }


}
