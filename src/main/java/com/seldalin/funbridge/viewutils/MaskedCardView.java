/*
 * Clips everything the card's children draw to a rounded rectangle that matches the card's radius,
 * rebuilt on each draw.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * CardView whose children are clipped ("masked") to the card's rounded corners.
 */
public class MaskedCardView extends CardView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public MaskedCardView(Context context) {
        super(context);
    }

    public MaskedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilt from the current size and getRadius() every time, so a resize or a radius change
        // takes effect at once. The same Path and RectF fields are reused each time.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, getRadius(), getRadius(), Path.Direction.CW);
        // Saving and restoring to this count limits the clip to the children. The card's own
        // background is drawn before dispatchDraw and is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
