/*
 * Holds the generic type of a response that carries a deal's results within a tournament, for
 * Jackson deserialization.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetResultDealForTournamentResponse

class ResultDealForTournamentTypeReference : TypeReference<FbResponse<GetResultDealForTournamentResponse?>?>()
