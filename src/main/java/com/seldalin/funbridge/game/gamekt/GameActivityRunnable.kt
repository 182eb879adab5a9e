/*
 * Holds the arguments of one animation step so that KTGameActivity.runAnimationStep can be run
 * later as a Runnable. The two FloatRef values are references, not copies, so the step reads the
 * values the caller holds at run time and may change them.
 */
package com.seldalin.funbridge.game.gamekt

import android.view.ViewPropertyAnimator
import kotlin.jvm.internal.Ref

class GameActivityRunnable(
    private val activity: KTGameActivity,
    private val animator: ViewPropertyAnimator,
    private val delay: Long,
    private val view: CardView,
    private val first: Ref.FloatRef,
    private val second: Ref.FloatRef,
    private val flag: Boolean,
    private val duration: Long
) : Runnable {
    override fun run() {
        activity.runAnimationStep(animator, delay, view, first, second, flag, duration)
    }
}
