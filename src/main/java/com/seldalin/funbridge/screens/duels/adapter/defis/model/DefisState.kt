/*
 * Pairs a DuelHistory with a mutable isUpdate flag that starts false.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis.model

import com.seldalin.funbridge.webservices.DuelHistory

data class DefisState(
    val duelHistory: DuelHistory,
    var isUpdate: Boolean = false
)
