/*
 * Gives Jackson the complete generic type FbResponse<ViewGameResponse>, which type erasure would
 * otherwise lose.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.ViewGameResponse

class ReportDealTypeReference1 : TypeReference<FbResponse<ViewGameResponse>>()
