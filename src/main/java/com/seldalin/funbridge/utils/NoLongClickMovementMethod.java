/*
 * Makes a held press skip the link's click, while shorter taps and all other events go through the
 * standard link handling.
 */
package com.seldalin.funbridge.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Link movement method that opens a link on a tap only: a press held as long as a long click
 * does not click the link (so the text view's own long click can act).
 */
public class NoLongClickMovementMethod extends LinkMovementMethod {

    private static NoLongClickMovementMethod sInstance;

    /**
     * One shared instance, created on first use.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new NoLongClickMovementMethod();
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The base class clicks the link on release, so swallowing only the ACTION_UP that comes
        // after the long-press timeout is enough. The down event still reaches the base class.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
