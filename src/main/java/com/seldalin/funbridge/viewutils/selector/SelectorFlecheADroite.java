/*
 * Draws a filled arrow pointing right: a rectangle from the left edge up to a margin before the
 * right edge, plus a triangle filling that margin, its tip at the middle of the right edge.
 */
package com.seldalin.funbridge.viewutils.selector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.seldalin.funbridge.R;

public class SelectorFlecheADroite  extends View {
	/**
	 * Starts as FunBridgeJaune; setColor only changes this field, so the new color is used on the
	 * next draw.
	 */
	int color = getResources().getColor(R.color.FunBridgeJaune);
	Paint paint = new Paint();
	Path path = new Path();
	RectF rect;

	public SelectorFlecheADroite(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public SelectorFlecheADroite(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SelectorFlecheADroite(Context context) {
		super(context);
	}

	public void setColor(int nColor) {
		color = nColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final float marginRight = getResources().getDimension(R.dimen.selector_deal_padding);
		
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(2f);
		
		// For example, with a width of 200, a margin of 20 and a height of 40, the triangle runs
		// through (180,0), (200,20) and (180,40), and the rectangle spans x 0 to 180.
		path.moveTo(getWidth()-marginRight, 0);
		// getHeight()/2 is integer division, so a height of 41 puts the tip at y 20.
		path.lineTo(getWidth(), getHeight()/2);
		path.lineTo(getWidth()-marginRight, getHeight());
		path.close();
		
		canvas.drawPath(path, paint);
		
		if (rect==null) {
			rect = new RectF();
		}
		// The rectangle's bounds are set again on every draw, so they always follow the current
		// size.
		rect.set(0, 0, getWidth() - marginRight, getHeight());
		canvas.drawRect(rect, paint);
	}
}
