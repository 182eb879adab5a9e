/*
 * Captures the generic type FbResponse<GetTeamSummaryResponse> so Jackson can deserialize into it
 * despite type erasure.
 */
package com.seldalin.funbridge.screens.home

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTeamSummaryResponse

class TeamSummaryTypeReference: TypeReference<FbResponse<GetTeamSummaryResponse>>() {
}
