/*
 * Gives Jackson the complete generic type FbResponse<PlayCardResponse>, which type erasure would
 * otherwise lose.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.PlayCardResponse

class CallCardPlayedTypeReference : TypeReference<FbResponse<PlayCardResponse>>()
