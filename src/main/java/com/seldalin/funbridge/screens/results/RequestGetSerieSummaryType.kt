package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetSerieSummary2Response

// TypeReference to parse JSON response for getSerieSummary request
internal class RequestGetSerieSummaryType : TypeReference<FbResponse<GetSerieSummary2Response?>?>()
