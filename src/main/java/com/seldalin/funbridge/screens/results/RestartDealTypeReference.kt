/*
 * Jackson type token that keeps the generic FbResponse<ReplayResponse?>? type at runtime for the
 * replay request.
 */
package com.seldalin.funbridge.screens.results

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.ReplayResponse

class RestartDealTypeReference : TypeReference<FbResponse<ReplayResponse?>?>()
