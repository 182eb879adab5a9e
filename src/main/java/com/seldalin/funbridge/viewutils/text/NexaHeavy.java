/*
 * Renders text in the heavy typeface that Constants.getTfHeavy returns. init runs at the end of
 * every constructor, and setClickable ties focusability to clickability.
 */
package com.seldalin.funbridge.viewutils.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.seldalin.funbridge.constants.Constants;

public class NexaHeavy extends AppCompatTextView {

    public NexaHeavy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public NexaHeavy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NexaHeavy(Context context) {
        super(context);
        init();
    }

    protected void init() {
        // The lookup is skipped in the layout editor. An exception from it is printed and leaves
        // the default typeface in place.
        try {
            if (!isInEditMode()) {
                setTypeface(Constants.getTfHeavy(getContext()));
                getPaint().setAntiAlias(true);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // A view that is not clickable also stops taking focus, which keeps it out of focus
        // navigation.
        setFocusable(clickable);
    }
}
