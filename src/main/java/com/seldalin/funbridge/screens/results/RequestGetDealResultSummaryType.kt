package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse

// TypeReference to parse JSON response for getDealResultSummary request
internal class RequestGetDealResultSummaryType : TypeReference<FbResponse<GetDealResultSummaryResponse?>?>()
