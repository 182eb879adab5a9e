/*
 * An anonymous-style subclass that records FbResponse<CheckCredentialsResponse> at runtime, so
 * Jackson can deserialize into the full generic type.
 */
package com.seldalin.funbridge.screens.login

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.player.CheckCredentialsResponse

class CheckCredentialsTypeReference: TypeReference<FbResponse<CheckCredentialsResponse>>() {
}
