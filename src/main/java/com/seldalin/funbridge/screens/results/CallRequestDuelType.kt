package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.RequestDuelResponse

// TypeReference to parse JSON response for requestDuel request
internal class CallRequestDuelType : TypeReference<FbResponse<RequestDuelResponse?>?>()
