/*
 * Holds a tournamentIMP and tournamentMP pair; Serializable, so it can go into a Bundle.
 */
package com.seldalin.funbridge.screens.tournaments.daily.model

import com.seldalin.funbridge.webservices.Tournament
import java.io.Serializable

class DailyHomeTournament(val tournamentIMP: Tournament, val tournamentMP: Tournament) :
  Serializable
