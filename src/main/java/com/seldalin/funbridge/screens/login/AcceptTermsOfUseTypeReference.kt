/*
 * Subclassing TypeReference keeps FbResponse<LoginResponse> available at runtime, so Jackson can
 * deserialize into that generic type.
 */
package com.seldalin.funbridge.screens.login

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.LoginResponse

class AcceptTermsOfUseTypeReference: TypeReference<FbResponse<LoginResponse>>() {
}
