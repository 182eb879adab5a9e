/*
 * Jackson type token that keeps the generic argument of FbResponse<GetTeamSummaryResponse> when
 * deserializing.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTeamSummaryResponse

class RequeterGetTeamSummaryTypeReference : TypeReference<FbResponse<GetTeamSummaryResponse>>() {
}
