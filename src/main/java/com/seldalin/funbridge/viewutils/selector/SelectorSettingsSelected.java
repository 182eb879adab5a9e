/*
 * Draws a filled pointer in a settable color: a rectangle across the full width, ending
 * settings_padding_double above the bottom, plus a triangle pointing down from the middle height
 * to the bottom center. setColor stores the color and asks for a redraw, and onDraw rebuilds the
 * path each time.
 */
package com.seldalin.funbridge.viewutils.selector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.seldalin.funbridge.R;

public class SelectorSettingsSelected  extends View {


	int color = getResources().getColor(R.color.FunBridgeJaune);
	private Paint paint = new Paint();
	private Path path = new Path();

	RectF rect;

	public SelectorSettingsSelected(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SelectorSettingsSelected(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectorSettingsSelected(Context context) {
		super(context);
	}

	/**
	 * postInvalidate schedules a redraw, and it can be called from a thread other than the UI
	 * thread.
	 */
	public void setColor(int c) {
		paint.setColor(c);
		color = c;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.TRANSPARENT);
		canvas.drawColor(Color.TRANSPARENT);

		paint.setAntiAlias(true);
		// The stored color is applied after the transparent setting above, so both shapes use it.
		paint.setColor(color);
		paint.setStrokeWidth(2f);
		// Clearing the path first stops earlier triangles from building up across draws.
		path.reset();
		// For example, with a width of 100 and a height of 60, the triangle runs through (0,30),
		// (100,30) and (50,60).
		path.moveTo(0, getHeight()/2);
		path.lineTo(getWidth(), getHeight()/2);
		path.lineTo(getWidth()*0.5f, getHeight());
		path.close();

		canvas.drawPath(path, paint);

		// The rectangle is rebuilt only when the width changes; a change in height alone keeps the
		// old bottom edge.
		if (rect==null || rect.right != getWidth()) {
			rect = new RectF(0,0, getWidth(), getHeight() - getResources().getDimension(R.dimen.settings_padding_double));
		}
		canvas.drawRect(rect,paint);
	}
}
