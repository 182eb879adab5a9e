/*
 * Shows a countdown label placed just above a given y position, counting down to an end time
 * measured against the session's server time and hiding itself when the time runs out or when it
 * is stopped. startTimer positions the view, cancels any running countdown and starts a new
 * one-second CountDownTimer whose ticks rewrite the text. stopTimer hides the label and cancels
 * the timer.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.text.NexaXBold

class CountDownLabelView : NexaXBold{
    /**
     * Kept so that a later startTimer or stopTimer can cancel the previous countdown; it stays
     * null until the first timer is created.
     */
    private var countDownTimer : CountDownTimer? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun startTimer(endDate : Long, y : Float, rightPanelWidth : Float = 0f, screenWidth : Float = 0f) {

        show()
        // Lifts the label above the given y by the dp16 dimension, e.g. y 500 with dp16 at 48 px
        // gives 452.
        this.y = y - context.resources.getDimension(R.dimen.dp16)

        // x changes only when both widths are positive and the isTablette flag is set. In
        // landscape the label ends at the right panel's left edge, e.g. screen 1200, panel 300 and
        // width 100 give x 800.
        if (rightPanelWidth > 0f && screenWidth > 0f){
            if (context.resources.getBoolean(R.bool.isTablette)) {
                if (UtilsKT.isLandscape(context)){
                    x = screenWidth- rightPanelWidth - width
                } else {
                    x = screenWidth- width
                }
            }
        }

        val timeLeftInMilliseconds = endDate - CurrentSession.getServerTime()

        // Cancelling first stops two timers from writing to the same text.
        countDownTimer?.cancel()

        // An end date already reached hides the label at once and starts no timer.
        if (timeLeftInMilliseconds > 0) {
            countDownTimer = object: CountDownTimer(timeLeftInMilliseconds, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division: 125000 ms gives 125 s and 2 minutes, so the label shows "2
                    // min"; 59000 ms shows "59 sec".
                    val totalSeconds = millisUntilFinished / 1000
                    val minutes = totalSeconds / 60
                    // Minutes are shown in full, so 61 minutes left shows as "61 min".
                    text = if (minutes > 0){
                        minutes.toString() + " " + context.getString(R.string.min)
                    } else {
                        (totalSeconds % 60).toString() + " " + context.getString(R.string.sec)
                    }
                }

                override fun onFinish() {
                    hide()
                }
            }

            countDownTimer?.start()
        }
        else {
            hide()
        }
    }

    fun stopTimer() {
        hide()
        countDownTimer?.cancel()
    }
}
