package com.seldalin.funbridge.screens.rankings

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetMainRankingResponse

// TypeReference to parse JSON response for getMainRanking request
internal class RequestGetMainRankingType : TypeReference<FbResponse<GetMainRankingResponse?>?>()
