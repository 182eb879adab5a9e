package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetChatroomForPlayerResponse

// TypeReference to parse JSON response
internal class CallGetChatroomForPlayerType : TypeReference<FbResponse<GetChatroomForPlayerResponse>>()
