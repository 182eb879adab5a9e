/*
 * Keeps FbResponse<InvitationResponse> as a full runtime type so Jackson can deserialize the
 * response of an invitation cancellation.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.webservices.InvitationResponse

class CallCancelInvitationTypeReference : TypeReference<FbResponse<InvitationResponse>>()
