/*
 * Callback fired when the user taps a deal duel entry.
 */
package com.seldalin.funbridge.viewutils.duels

import com.seldalin.funbridge.webservices.DealDuel

interface AllResultDuelsViewListener {

    fun onClickDonne(dealDuel: DealDuel)

}
