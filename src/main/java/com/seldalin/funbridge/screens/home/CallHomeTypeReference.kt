/*
 * Captures FbResponse<HomeTilesConfiguration> as a full generic type so Jackson can deserialize
 * into it despite erasure.
 */
package com.seldalin.funbridge.screens.home

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.HomeTilesConfiguration

class CallHomeTypeReference: TypeReference<FbResponse<HomeTilesConfiguration>>() {
}
