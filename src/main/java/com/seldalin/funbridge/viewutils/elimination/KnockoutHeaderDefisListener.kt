/*
 * Declares a callback that receives a player ID and pseudo on an avatar click.
 */
package com.seldalin.funbridge.viewutils.elimination

interface KnockoutHeaderDefisListener{
    fun onClickAvatar(playerID: Long, pseudo: String)
}
