/*
 * Gives Jackson the complete generic type FbResponse<GetChatroomWithPlayerResponse>, which type
 * erasure would otherwise lose.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse

class InitChatFragmentTypeReference3 :
    TypeReference<FbResponse<GetChatroomWithPlayerResponse>>()
