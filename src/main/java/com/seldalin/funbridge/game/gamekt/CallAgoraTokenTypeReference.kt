/*
 * Keeps the full generic type FbResponse<AgoraTokenResponse> so Jackson can deserialize it despite
 * type erasure.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.AgoraTokenResponse
import com.seldalin.funbridge.responses.FbResponse

class CallAgoraTokenTypeReference : TypeReference<FbResponse<AgoraTokenResponse>>()
