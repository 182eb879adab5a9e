package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTrainingSummary2Response

// TypeReference to parse JSON response for GetTrainingSummary request
internal class RequestGetTrainingSummaryType : TypeReference<FbResponse<GetTrainingSummary2Response?>?>()
