/*
 * Holds the generic type of a boolean-result response so Jackson can deserialize an unregister
 * reply.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GenericBooleanResponse

class UnregisterTourTypeReference : TypeReference<FbResponse<GenericBooleanResponse?>?>()
