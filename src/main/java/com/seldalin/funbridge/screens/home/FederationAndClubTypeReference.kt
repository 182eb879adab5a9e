/*
 * Captures the generic type FbResponse<FederationAndClubResponse> so Jackson can deserialize into
 * it despite type erasure.
 */
package com.seldalin.funbridge.screens.home

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.FederationAndClubResponse

class FederationAndClubTypeReference: TypeReference<FbResponse<FederationAndClubResponse>>() {
}
