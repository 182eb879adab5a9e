/*
 * Makes a RelativeLayout square by measuring it with one chosen spec for both width and height.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Square layout; both measure specs become the smaller one, as in LinearLayoutSquare.
 */
public class RelativeLayoutSquare extends RelativeLayout {
    public RelativeLayoutSquare(Context context) {
        super(context);
    }

    public RelativeLayoutSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure (int widthMeasureSpec,
                    int heightMeasureSpec) {
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;

        // The width spec is kept when the height is UNSPECIFIED, or when the width is bounded and
        // no larger than the height; otherwise the height spec is used. Example: EXACTLY 400 wide
        // and AT_MOST 300 high gives 300 for both sides.
        width = MeasureSpec.getMode(height) == MeasureSpec.UNSPECIFIED || MeasureSpec.getMode(width) != MeasureSpec.UNSPECIFIED
                && MeasureSpec.getSize(width) <= MeasureSpec.getSize(height) ? width : height;
        height = width;
        super.onMeasure(width, height);
    }
}
