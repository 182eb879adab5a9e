package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetFederationSummaryResponse

// TypeReference to parse JSON response for getFederationSummary request
internal class RequestGetFederationSummaryType1 : TypeReference<FbResponse<GetFederationSummaryResponse?>?>()
