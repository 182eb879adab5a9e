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
        // The spec of the smaller size is kept for both sides; an unspecified side sets no bound,
        // so the other one is kept.
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;

        width = MeasureSpec.getMode(height) == MeasureSpec.UNSPECIFIED || MeasureSpec.getMode(width) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getSize(width) <= MeasureSpec.getSize(height) ? width : height;
        height = width;
        super.onMeasure(width, height);
    }
}
