package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetKnockoutTournamentMatchResponse

// TypeReference to parse JSON response for getMatch request
internal class CallGetMatchType : TypeReference<FbResponse<GetKnockoutTournamentMatchResponse>>()
