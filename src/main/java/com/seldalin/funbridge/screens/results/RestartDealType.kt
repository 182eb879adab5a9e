package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.ReplayResponse

// TypeReference to parse JSON response for ReplayDeal request
internal class RestartDealType : TypeReference<FbResponse<ReplayResponse?>?>()
