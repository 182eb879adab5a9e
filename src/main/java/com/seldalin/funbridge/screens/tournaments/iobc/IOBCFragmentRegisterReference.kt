/*
 * Captures the full generic type, so Jackson can deserialize an FbResponse wrapping
 * GetIOBCSummaryResponse despite erasure.
 */
package com.seldalin.funbridge.screens.tournaments.iobc

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetIOBCSummaryResponse

class IOBCFragmentRegisterReference : TypeReference<FbResponse<GetIOBCSummaryResponse>>()
