/*
 * Callback for a tap on the second player's avatar, with that player's ID and pseudo.
 */
package com.seldalin.funbridge.viewutils.duels

interface HeaderResultDuelsListener {

    fun onClickAvatarPlayer2(playerID: Long, pseudo: String)

}
