/*
 * Captures the generic type FbResponse<GetPlayerInfoResponse> so Jackson can deserialize into it
 * despite erasure.
 */
package com.seldalin.funbridge.screens.home

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPlayerInfoResponse

class PlayerInfoTypeReference: TypeReference<FbResponse<GetPlayerInfoResponse>>() {
}
