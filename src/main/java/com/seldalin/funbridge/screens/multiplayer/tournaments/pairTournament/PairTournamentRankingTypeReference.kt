/*
 * Holds the generic type of a pair tournament result response so Jackson can deserialize it.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.PairTournamentResult

class PairTournamentRankingTypeReference : TypeReference<FbResponse<PairTournamentResult?>?>()
