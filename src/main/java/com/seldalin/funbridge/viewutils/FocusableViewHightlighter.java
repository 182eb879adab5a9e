package com.seldalin.funbridge.viewutils;

import android.view.View;

/**
 * D-pad focus feedback (Smart TV): the view grows slightly while it has the focus.
 */
public class FocusableViewHightlighter implements View.OnFocusChangeListener {

    private static final float FOCUSED_SCALE = 1.1f;

    public FocusableViewHightlighter(View view) {
        view.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        float scale = hasFocus ? FOCUSED_SCALE : 1f;
        v.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
