package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Square layout: both measure specs become the smaller one.
 */
public class LinearLayoutSquare extends LinearLayout {
    public LinearLayoutSquare(Context context) {
        super(context);
    }

    public LinearLayoutSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure (int widthMeasureSpec,
                    int heightMeasureSpec) {
        // Compares raw MeasureSpec ints, mode bits included, so the result is only the smaller
        // side when both specs have the same mode.
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;

        width = Math.min(width, height);
        height = width;
        super.onMeasure(width, height);
    }
}
