/*
 * Subclasses Jackson's TypeReference so deserialization keeps the full generic type
 * FbResponse<HomeTilesConfiguration> despite erasure.
 */
package com.seldalin.funbridge.screens.home

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.HomeTilesConfiguration

internal class HomeTilesConfigurationTypeReference : TypeReference<FbResponse<HomeTilesConfiguration>>()
