/*
 * Keeps FbResponse<ReadyResponse> available to Jackson at runtime despite generic type erasure.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.webservices.ReadyResponse

class CallStartTimerTypeReference : TypeReference<FbResponse<ReadyResponse>>()
