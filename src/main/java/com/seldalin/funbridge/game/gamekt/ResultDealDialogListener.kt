/*
 * Handles the end-of-deal result dialog through a ResultDealEvent held in a shared Ref. The Ref is
 * read at click time, so each button sees whatever the caller stored last. The first button goes
 * to the next deal on success and restarts the deal otherwise. The second button goes to the next
 * deal whenever an event is present.
 */
package com.seldalin.funbridge.game.gamekt

import com.seldalin.funbridge.screens.training.minibridge.MiniBridgeDialogFragment
import com.seldalin.funbridge.webservices.ResultDealEvent

import kotlin.jvm.internal.Ref

class ResultDealDialogListener(private val resultEndGame : Ref.ObjectRef<ResultDealEvent>, private val activity : KTGameActivity) : MiniBridgeDialogFragment.MiniBridgeDialogListener {
    override fun onClickFirstBtn() {
        val element = resultEndGame.element
        // A null event, or a success value that is false or null, leads to a restart.
        if (element != null && element.success == true) {
            activity.nextDeal(element.nextDealId)
        } else {
            activity.onRestartClicked()
        }
    }

    override fun onClickSecondBtn() {
        // When no event is set, this button does nothing.
        resultEndGame.element?.apply {
            activity.nextDeal(nextDealId)
        }
    }

    override fun onClickBackToMenuBtn() {
        activity.finish()
    }
}
