package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetInstantTournamentResponse

// TypeReference to parse JSON response for getInstantTournament request
internal class RequestNextInstantTournamentType : TypeReference<FbResponse<GetInstantTournamentResponse?>?>()
