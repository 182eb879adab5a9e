/*
 * Lays out text as an ordinary TextView with width and height swapped, then rotates the canvas
 * when drawing. The constructor fixes the direction once from the gravity.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view drawn rotated by 90 degrees: read top to bottom, or bottom to top when the gravity
 * is BOTTOM.
 */
public class VerticalTextView extends AppCompatTextView {

    private final boolean topDown;

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int gravity = getGravity();
        // The BOTTOM bit is swapped for TOP and the horizontal bits are kept. From here on, only
        // topDown remembers the bottom choice.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with the specs exchanged lays the text out along the view's height. The result
        // is swapped back, so text 300 wide and 40 tall gives a view 40 wide and 300 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        canvas.save();
        if (topDown) {
            // Moving to the right edge and turning 90° clockwise puts the top of the text on the
            // right, so it reads downward.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            // Moving to the bottom-left corner and turning counter-clockwise makes the lines read
            // upward.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        // Paddings are applied after the rotation, so they follow the text's own axes.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        if (getLayout() != null) {
            getLayout().draw(canvas);
        }
        canvas.restore();
    }
}
