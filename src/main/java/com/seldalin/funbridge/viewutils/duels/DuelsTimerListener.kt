/*
 * Callback fired once a duel countdown reaches its end.
 */
package com.seldalin.funbridge.viewutils.duels

interface DuelsTimerListener {

    fun timerIsFinnish()

}
