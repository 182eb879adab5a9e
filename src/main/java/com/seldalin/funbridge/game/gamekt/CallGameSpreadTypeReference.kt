/*
 * Keeps FbResponse<ClaimSpreadResponse> available to Jackson at runtime despite generic type
 * erasure.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.ClaimSpreadResponse
import com.seldalin.funbridge.responses.FbResponse

class CallGameSpreadTypeReference : TypeReference<FbResponse<ClaimSpreadResponse>>()
