/*
 * Shows a countdown to a server-side expiration time in one of two text styles and tells a
 * listener when it ends. setData starts a one-second CountDownTimer and keeps a closure that
 * repeats the same call. Leaving the window cancels the timer, and reattaching rebuilds it from
 * that closure unless the countdown has already finished.
 */
package com.seldalin.funbridge.viewutils.duels

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.viewutils.text.NexaBold
import java.util.Calendar
import java.util.TimeZone

class DuelsTimerView : ConstraintLayout {

    internal lateinit var timerWithBackgroundTv: BebasNeueBold
    internal lateinit var timerTv: NexaBold

    private var timer: CountDownTimer? = null

    private var restartTimer: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // restartTimer is null before the first setData and after onFinish, so only an unfinished
        // countdown is rebuilt.
        if (timer == null) restartTimer?.invoke()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    constructor(context: Context): super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        val view = inflate(context, R.layout.view_duels_timer, this)
        timerWithBackgroundTv = view.findViewById(R.id.view_duels_timer_with_background_tv)
        timerTv = view.findViewById(R.id.view_duels_timer_tv)
    }

    fun setData(expirationDate: Long, duelsTimerListener: DuelsTimerListener, withBackground: Boolean = true) {
        timerWithBackgroundTv.visibility = if (withBackground) View.VISIBLE else View.GONE
        timerTv.visibility = if (withBackground) View.GONE else  View.VISIBLE

        // Cancels any earlier countdown so repeated calls never leave two timers writing the same
        // text.
        timer?.let {
            it.cancel()
            timer = null
        }

        // Measured against server time; an expiration already past gives zero or less, and
        // CountDownTimer then finishes right away.
        val millisIUntilFinished: Long = expirationDate - CurrentSession.getServerTime()
        restartTimer = { setData(expirationDate, duelsTimerListener, withBackground) }
        timer = object : CountDownTimer(millisIUntilFinished, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    // Treats the remaining milliseconds as a UTC instant after the epoch so the
                    // calendar fields split them into units; DAY_OF_YEAR starts at 1, hence the
                    // minus one, e.g. 90061000 ms gives 1 day, 1 hour, 1 minute, 1 second.
                    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    calendar.timeInMillis = millisUntilFinished

                    val days = calendar.get(Calendar.DAY_OF_YEAR) - 1
                    val hours = calendar.get(Calendar.HOUR_OF_DAY)
                    val minutes = calendar.get(Calendar.MINUTE)
                    val seconds = calendar.get(Calendar.SECOND)

                    (if (withBackground) timerWithBackgroundTv else timerTv).text = StringBuilder().apply {
                        if (days > 0) {
                            append(days)
                            append(context.getString(R.string.d))
                            append(" ")
                        }
                        if (hours > 0 || days > 0) {
                            append(hours)
                            append(":")
                        }
                        if (minutes > 0 || hours > 0 || days > 0) {
                            if (minutes < 10) {
                                append("0")
                            }
                            append(minutes)
                            append(":")
                        }
                        if (seconds < 10) {
                            append("0")
                        }
                        append(seconds)
                        if (days == 0 && hours == 0 && minutes == 0) {
                            append(context.getString(R.string.sec))
                        }
                    }

                } catch (e: Exception) {}
            }

            // Clearing the closure first stops a later reattach from restarting a finished
            // countdown.
            override fun onFinish() {
                   restartTimer = null
                   duelsTimerListener.timerIsFinnish()
            }

        }.start()

    }
}
