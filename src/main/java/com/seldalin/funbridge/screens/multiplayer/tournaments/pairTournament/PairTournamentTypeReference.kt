/*
 * Captures the generic type of a pair tournament response so Jackson can deserialize it despite
 * erasure.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPairTournamentResponse

class PairTournamentTypeReference : TypeReference<FbResponse<GetPairTournamentResponse?>?>()
