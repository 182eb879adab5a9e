/*
 * Jackson type token for deserializing JSON into FbResponse<LeaveTeamResponse> with its generic
 * argument kept.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.LeaveTeamResponse

class LeaveTeamTypeReference : TypeReference<FbResponse<LeaveTeamResponse>>()
