package com.seldalin.funbridge.screens.tournaments.privateTournaments.model

/*
 The purpose of this model is to materialize the empty item added in lists
 */
class PrivateTournamentEmpty()
