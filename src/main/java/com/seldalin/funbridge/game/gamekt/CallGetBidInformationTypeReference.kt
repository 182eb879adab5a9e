/*
 * Subclassing TypeReference keeps FbResponse<GetPlayBidInformationResponse> available to Jackson
 * at runtime for deserialization.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPlayBidInformationResponse

class CallGetBidInformationTypeReference : TypeReference<FbResponse<GetPlayBidInformationResponse>>()
