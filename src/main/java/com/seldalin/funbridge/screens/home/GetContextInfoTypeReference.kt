/*
 * Subclasses Jackson's TypeReference so deserialization keeps the full generic type
 * FbResponse<GetContextInfoResponse> despite erasure.
 */
package com.seldalin.funbridge.screens.home

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetContextInfoResponse

internal class GetContextInfoTypeReference : TypeReference<FbResponse<GetContextInfoResponse>>()
