/*
 * Keeps FbResponse<ClaimResponse> as a full runtime type for Jackson deserialization.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.ClaimResponse
import com.seldalin.funbridge.responses.FbResponse

class ClaimTypeReference1 : TypeReference<FbResponse<ClaimResponse>>()
