/*
 * Renders text in the italic typeface that Constants.getTfItalic returns. Each constructor calls
 * init after the superclass constructor, and setClickable keeps focusability equal to
 * clickability.
 */
package com.seldalin.funbridge.viewutils.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.seldalin.funbridge.constants.Constants;

public class NexaRegularItalic extends AppCompatTextView {
    public NexaRegularItalic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public NexaRegularItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NexaRegularItalic(Context context) {
        super(context);
        init();
    }

    /**
     * init is private, so no subclass can extend it. The typeface is skipped in the layout editor,
     * and a thrown lookup is printed while the default typeface stays.
     */
    private void init() {
        if (!isInEditMode()) {
            try {
                Typeface tf = Constants.getTfItalic(getContext());
                setTypeface(tf);
                getPaint().setAntiAlias(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // A non-clickable view is also made non-focusable, so focus navigation passes it by.
        setFocusable(clickable);
    }
}
