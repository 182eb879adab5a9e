package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.RegisterTournamentFederationResponse

// TypeReference to parse JSON response for Federation registration
internal class HandleFederationResponseType : TypeReference<FbResponse<RegisterTournamentFederationResponse?>?>()
