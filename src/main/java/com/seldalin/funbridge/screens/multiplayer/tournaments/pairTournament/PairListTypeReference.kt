/*
 * Holds the generic type of a pair-list response so Jackson can rebuild it despite erasure.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.ListPairResponse

class PairListTypeReference : TypeReference<FbResponse<ListPairResponse?>?>()
