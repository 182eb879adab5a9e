package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetIOBCSummaryResponse

// TypeReference to parse JSON response for IOBC summary request
internal class RequestGetFederationSummaryType2 : TypeReference<FbResponse<GetIOBCSummaryResponse?>?>()
