/*
 * A span that swaps the paint's typeface for the text it covers, both when that text is measured
 * and when it is drawn.
 */
package com.seldalin.funbridge.viewutils.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span drawing its text with the given typeface (e.g. the app's Nexa fonts).
 */
public class CustomTypeFaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public CustomTypeFaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Both passes must set the typeface: if only drawing changed it, the text would be laid out
     * with the old font's widths.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
