package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetResultForDealResponse

// TypeReference to parse JSON response for getResultForDeal request
internal class CallGetResultForDealType : TypeReference<FbResponse<GetResultForDealResponse?>?>()
