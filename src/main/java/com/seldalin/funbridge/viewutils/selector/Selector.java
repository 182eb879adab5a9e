/*
 * Draws a filled shape in FunBridgeJaune: a triangle pointing up, centered horizontally, standing
 * on a rectangle that covers the lower half of the view.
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

public class Selector  extends View{
	Paint paint = new Paint();
	Path path = new Path();
	RectF rect;

	public Selector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public Selector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public Selector(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.FunBridgeJaune));
		paint.setStrokeWidth(2f);
		// Half the triangle's base. For example, with a width of 300 and a dp50 of 50 pixels, the
		// corners are at x 100 and 200 along the bottom edge, with the tip at x 150 on the top
		// edge.
		float halfBase=getResources().getDimension(R.dimen.dp50);
		path.moveTo(getWidth()*0.5f-halfBase, getHeight());
		path.lineTo(getWidth()*0.5f, 0);
		path.lineTo(getWidth()*0.5f+halfBase, getHeight());
		path.lineTo(getWidth()*0.5f-halfBase, getHeight());
		path.close();
		canvas.drawPath(path, paint);
		// The rectangle is built from the size at the first draw and reused on later draws.
		if (rect==null)
			rect = new RectF(0,getHeight()*0.5f, getWidth(), getHeight());
		canvas.drawRect(rect,paint);

	}


}
