/*
 * Callback through which a selected player is handed on.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.dialog.adapter

import com.seldalin.funbridge.webservices.PlayerLight

interface KnockoutTableSearchPlayerListener {
    fun showUser(playerLight: PlayerLight)
}
