/*
 * Jackson type token that keeps the generic argument of FbResponse<GetChatroomWithPlayerResponse>
 * when deserializing.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetChatroomWithPlayerResponse

class CallChatroomWithPlayersTypeReference : TypeReference<FbResponse<GetChatroomWithPlayerResponse>>()
