/*
 * Jackson type token for deserializing JSON into FbResponse<GetTeamResponse> without losing its
 * generic argument.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTeamResponse

class CallGetTeamTypeReference : TypeReference<FbResponse<GetTeamResponse>>()
