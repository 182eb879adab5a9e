package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetDuelResponse

// TypeReference to parse JSON response for getDuel request
internal class CallGetDuelType : TypeReference<FbResponse<GetDuelResponse?>?>()
