/*
 * Shows an ad dialog whose close button stays hidden behind a countdown. Each onResume hides the
 * close button, records a start time and starts a java.util.Timer. The timer fires every second
 * and posts onTimerTick to the handler from getHandler(), so view updates run on that handler's
 * thread rather than the timer thread. A tick shows the remaining seconds; once the time runs out
 * it cancels the timer and shows the close button. Both buttons dismiss the dialog and then
 * forward the click to an optional listener, and onDestroyView clears those listeners.
 */
package com.seldalin.funbridge.screens.ad;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class FunbridgeAdDialogFragment extends FunBridgeDialogFragment {
    /**
     * Not final; updateCountDown adds another 1000 ms to it, so the close button appears roughly
     * six seconds after the countdown starts.
     */
    private static int COUNTDOWN_DURATION_IN_MS = 5000;

    private View btnClose;
    private TextView countdown;
    private View btnDiscoverOffer;
    private Timer globalTimer;
    /**
     * Overwritten in startCountDown before the timer starts, so ticks never read this initial
     * value.
     */
    private long countdownStartTimestamp = -12345;
    private View.OnClickListener onBtnClosePressedListener;
    private View.OnClickListener onDiscoverOffersBtnPressedListener;

    @Override
    public void refreshParentState() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.pub_fb_abo, container, false);
        findViewsIn(global);
        return global;
    }

    private void findViewsIn(View view) {
        btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The forwarded click happens only while the fragment is still added and a
                // listener has been set through setOnClosePressedListener.
                if (isAdded() && onBtnClosePressedListener != null) {
                    onBtnClosePressedListener.onClick(v);
                }
            }
        });
        countdown = (TextView) view.findViewById(R.id.countdown);
        btnDiscoverOffer = view.findViewById(R.id.btn_discover_offers);
        btnDiscoverOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (isAdded() && onDiscoverOffersBtnPressedListener != null)
                    onDiscoverOffersBtnPressedListener.onClick(v);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startCountDown();
    }


    // **********************************************************************************
    // region countdown

    private void startCountDown() {
        log("PUB FUNBRIDGE : startCountDown()");
        btnClose.setVisibility(View.GONE);
        countdown.setText(getString(R.string.FBtroispoints));
        countdown.setVisibility(View.VISIBLE);
        // This is the reference point for every later tick, so a resume restarts the full
        // countdown.
        countdownStartTimestamp = Calendar.getInstance().getTimeInMillis();
        startTimer();
    }

    private void stopCountdown() {
        log("PUB FUNBRIDGE : stopCountdown()");
        stopTimer();
        countdown.setText(getString(R.string.FBtroispoints));
        countdown.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
    }

    private void stopTimer() {
        if (globalTimer != null) {
            globalTimer.cancel();
            globalTimer.purge();
            globalTimer = null;
        }
    }

    private void startTimer() {
        // Cancelling any previous timer first keeps repeated resumes from leaving two timers
        // ticking at once.
        stopTimer();

        globalTimer = new Timer();
        globalTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // If no handler is available, this tick is dropped and the next one tries again a
                // second later.
                Handler h = getHandler();
                if (h != null) {
                    h.post(new Runnable() {

                        @Override
                        public void run() {
                            onTimerTick();
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    public void onTimerTick() {
        log("PUB FUNBRIDGE : onTimerTick()");
        long currentTimestamp = Calendar.getInstance().getTimeInMillis();
        boolean shouldStop = updateCountDown(currentTimestamp);
        if (shouldStop) {
            stopCountdown();
        }
    }

    private boolean updateCountDown(long currentTimestamp) {
        // Remaining time is start + 5000 + 1000 - now. At 2300 ms after the start, diff is 3700
        // and "3" is shown. Integer division truncates toward zero, so a slightly negative diff
        // still displays "0" on the tick that stops the countdown.
        long diff = countdownStartTimestamp + COUNTDOWN_DURATION_IN_MS + 1000 - currentTimestamp;
        String str = "" + (diff / 1000);
        countdown.setText(str);
        return diff < 0;
    }

    // **********************************************************************************
    // region listener

    public void setOnClosePressedListener(View.OnClickListener onBtnClosePressedListener) {
        this.onBtnClosePressedListener = onBtnClosePressedListener;
    }

    public void setOnDiscoverOffersBtnPressedListener(View.OnClickListener onDiscoverOffersBtnPressedListener) {
        this.onDiscoverOffersBtnPressedListener = onDiscoverOffersBtnPressedListener;
    }

    // endregion
    // **********************************************************************************


    @Override
    public void onDestroyView() {
        // Stops the timer so it stops posting ticks that would touch views being torn down.
        stopTimer();
        onBtnClosePressedListener = null;
        onDiscoverOffersBtnPressedListener = null;
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        log("onBackPressed()");
        // Back presses only log here and return true; the dialog is not dismissed.
        return true;
    }

}
