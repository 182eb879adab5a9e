/*
 * Captures the same generic type as ChatroomForPlayerTypeReference, so Jackson can deserialize a
 * chatroom response without losing it to erasure.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse

class ChatroomTypeReference : TypeReference<FbResponse<GetChatroomWithPlayerResponse?>?>()
