/*
 * Captures the full generic type, so Jackson can deserialize an FbResponse wrapping
 * BICRankingResponse despite erasure.
 */
package com.seldalin.funbridge.screens.tournaments.iobc

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.BICRankingResponse
import com.seldalin.funbridge.responses.FbResponse

class IOBCRankingFragmentCountryRankingReference : TypeReference<FbResponse<BICRankingResponse>>()
