/*
 * Holds the full generic response type for a chatroom result so Jackson can deserialize it despite
 * type erasure.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse

class ChatroomForPlayerTypeReference : TypeReference<FbResponse<GetChatroomWithPlayerResponse?>?>()
