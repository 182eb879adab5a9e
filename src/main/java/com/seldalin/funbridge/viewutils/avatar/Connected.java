/*
 * Draws a small filled right triangle in the bottom-left corner of the view, in a fixed
 * yellow-green color. Both legs are one fifth of the view's width.
 */
package com.seldalin.funbridge.viewutils.avatar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public
class Connected extends View {

    Paint       paint   = new Paint ();
    Path        path    = new Path ();
    int			color	= Color.rgb(201, 249, 0);
    public
    Connected (Context context) {
        super (context);
    }

    public
    Connected (Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    public
    Connected (Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
    }

    protected
    void onDraw (Canvas canvas) {
        super.onDraw (canvas);

        // The leg length comes from width/5. For example, a 50 px wide view of height h gets
        // corners (0,h), (10,h) and (0,h-10).
        int min = getWidth () / 5;

        paint.setAntiAlias (true);
        paint.setColor (color);
        paint.setStrokeWidth (2);

        // The shared Path is reset on each draw so the shape is not appended again on every frame.
        path.reset ();
        path.moveTo (0,                     (float) this.getHeight ());
        path.lineTo(min,      this.getHeight ());
        path.lineTo(0 ,       this.getHeight () - min);
        path.close();

        canvas.drawPath(path, paint);
    }
}
