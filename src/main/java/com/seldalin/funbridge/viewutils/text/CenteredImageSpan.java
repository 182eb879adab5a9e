/*
 * An image span that centres its picture vertically on the text line instead of resting it on the
 * baseline. getSize reports the image width and hands back the paint's own font metrics. draw
 * shifts the image by half the gap between the image height and the text height. Both go through
 * getCachedDrawable, which holds the drawable in a weak reference and fetches it again once the
 * reference has been collected.
 */
package com.seldalin.funbridge.viewutils.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, final Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, final int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        // fm is null when only the width is wanted. Otherwise, copying the paint's metrics lets
        // the text, not the image, decide the line height.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        // The right edge of the bounds serves as the span width; it equals the drawable's width
        // when the left bound is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getCachedDrawable();
        // save and restore keep the translation from affecting anything else drawn on the shared
        // canvas.
        canvas.save();
        int height = d.getIntrinsicHeight();
        int ascent = paint.getFontMetricsInt().ascent;
        int descent = paint.getFontMetricsInt().descent;
        // Example: ascent -30 and descent 10 give a text height of 40. A 20-pixel image then gives
        // delta (20 - 10 - 30) / 2 = -10.
        int delta = (height - descent + ascent) / 2;

        // Continuing the example with a bounds bottom of 20, this is bottom - 30. The image spans
        // bottom - 30 to bottom - 10, so its centre sits 20 above bottom, the middle of a 40-pixel
        // text box ending there.
        int transY = bottom - d.getBounds().bottom + delta;

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    private WeakReference<Drawable> mDrawableRef;

    /**
     * A weak reference lets the drawable be collected. When that has happened, getDrawable is
     * called again and the new result is cached.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }
}
