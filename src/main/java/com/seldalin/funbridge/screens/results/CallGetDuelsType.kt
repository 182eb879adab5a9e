package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetDuelsResponse

// TypeReference to parse JSON response for getDuels request
internal class CallGetDuelsType : TypeReference<FbResponse<GetDuelsResponse>>()
