/*
 * Lets Jackson deserialize an FbResponse whose payload is a plain Boolean.
 */
package com.seldalin.funbridge.game.gamekt

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.responses.FbResponse

class CallUpdateLessonTypeReference : TypeReference<FbResponse<Boolean>>()
