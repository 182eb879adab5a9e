/*
 * Subclassing TypeReference keeps FbResponse<GetArgineAdviceResponse> available to Jackson at
 * runtime for deserialization.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetArgineAdviceResponse

class CallArgineAdviceTypeReference : TypeReference<FbResponse<GetArgineAdviceResponse>>()
