/*
 * Draws a white rectangle across the full width, ending settings_padding_double above the bottom.
 * It uses the same rectangle as SelectorSettingsSelected but has no pointer and no settable color.
 */
package com.seldalin.funbridge.viewutils.selector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.seldalin.funbridge.R;

public class SelectorSettingsUnselected extends View {


	private Paint paint = new Paint();
	RectF rect;

	public SelectorSettingsUnselected(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SelectorSettingsUnselected(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectorSettingsUnselected(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2f);

		// The rectangle is rebuilt only when the width differs from the last one. For example,
		// with a height of 60 and a padding of 16 pixels, its bottom edge is at 44.
		if (rect==null || rect.right != getWidth()) {
			rect = new RectF(0,0, getWidth(), getHeight() - getResources().getDimension(R.dimen.settings_padding_double));
		}
		canvas.drawRect(rect,paint);
	}
}
