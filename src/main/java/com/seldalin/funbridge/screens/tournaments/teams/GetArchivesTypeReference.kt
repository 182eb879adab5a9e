/*
 * Jackson type token that keeps the generic argument of FbResponse<GetTournamentArchivesResponse>
 * when deserializing.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse

class GetArchivesTypeReference : TypeReference<FbResponse<GetTournamentArchivesResponse>>()
