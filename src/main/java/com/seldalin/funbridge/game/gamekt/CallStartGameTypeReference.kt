/*
 * Keeps the full generic type FbResponse<StartGameResponse> so Jackson can deserialize it despite
 * type erasure.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.StartGameResponse

class CallStartGameTypeReference : TypeReference<FbResponse<StartGameResponse>>()
