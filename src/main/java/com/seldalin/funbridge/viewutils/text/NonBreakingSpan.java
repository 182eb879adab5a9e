/*
 * Draws the covered text unchanged at the baseline and reports its rounded measured width, so the
 * text is measured and painted as one replacement block.
 */
package com.seldalin.funbridge.viewutils.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class NonBreakingSpan extends ReplacementSpan {

    public NonBreakingSpan() {
    }

    @Override
    public void draw( Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint ) {
        canvas.drawText( text, start, end, x, y, paint );
    }

    @Override
    public int getSize( Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm ) {
        return Math.round( paint.measureText( text, start, end ) );
    }
}
