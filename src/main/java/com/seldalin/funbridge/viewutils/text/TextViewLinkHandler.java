/*
 * Movement method that acts on finger release: it finds the URLSpan under the touch and passes its
 * URL to the subclass's onLinkClick.
 */
package com.seldalin.funbridge.viewutils.text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class TextViewLinkHandler extends LinkMovementMethod {

    public abstract void onLinkClick(String url);

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is removed and scroll offset added, which makes the touch point relative to
            // the text layout. The line and character offset found then match what is shown.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            if (link.length != 0) {
                onLinkClick(link[0].getURL());
            }
            // The release is consumed even when no link lies under it, and only the first matching
            // span is reported. Every other action goes to LinkMovementMethod.
            return true;
        } else {
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
