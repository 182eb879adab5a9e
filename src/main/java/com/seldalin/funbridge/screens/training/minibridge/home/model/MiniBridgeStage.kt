/*
 * Wraps a Stage together with a large-tile flag, which defaults to false when omitted.
 */
package com.seldalin.funbridge.screens.training.minibridge.home.model

import com.seldalin.funbridge.webservices.minibridge.Stage

class MiniBridgeStage(val stage: Stage, val isLargeTile: Boolean = false)
