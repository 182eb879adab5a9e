package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.ViewGameResponse

// TypeReference to parse JSON response for viewGame request
internal class OnContractClickType3 : TypeReference<FbResponse<ViewGameResponse?>?>()
