package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse

// TypeReference to parse JSON response for playTournament request
internal class RequestPlayTournamentType : TypeReference<FbResponse<PlayTournamentResponse?>?>()
