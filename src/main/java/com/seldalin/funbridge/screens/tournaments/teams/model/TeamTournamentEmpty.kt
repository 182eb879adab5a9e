package com.seldalin.funbridge.screens.tournaments.teams.model

//region Teams Tournament Empty
class TeamTournamentEmpty {}
//endregion
