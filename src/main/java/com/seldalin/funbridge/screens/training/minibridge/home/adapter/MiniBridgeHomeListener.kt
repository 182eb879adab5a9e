/*
 * Receives the stage behind a tapped tile.
 */
package com.seldalin.funbridge.screens.training.minibridge.home.adapter

import com.seldalin.funbridge.webservices.minibridge.Stage

interface MiniBridgeHomeListener {

    fun onClickStage(stage: Stage)
}
