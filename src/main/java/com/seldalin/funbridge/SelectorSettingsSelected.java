/*
 * A view that fills one colour (FunBridgeJaune unless setColor changes it). It draws a downward
 * triangle from the mid-height line to the bottom centre, plus a rectangle from the top down to
 * the height minus the double settings padding. setColor schedules a redraw.
 */
package com.seldalin.funbridge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SelectorSettingsSelected extends View 
{
	RectF rect;

	private Paint paint = new Paint();
	private Path path = new Path();
	int color = getResources().getColor(R.color.FunBridgeJaune);
	
	public SelectorSettingsSelected(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public SelectorSettingsSelected(Context context, AttributeSet attrs) {
        super(context, attrs);
	}
	public SelectorSettingsSelected(Context context) {
        super(context);
	}
	
	public void setColor(int color)
	{
		paint.setColor(color);
		this.color = color;
		postInvalidate();
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
 
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2f);
		
        // Example: width 100 and height 40 give a triangle through (0,20), (100,20) and (50,40).
        path.moveTo(0, getHeight()/2);
        path.lineTo(getWidth(),getHeight()/2);
       	path.lineTo((float)(getWidth()*0.5), getHeight());
        path.close();

        canvas.drawPath(path, paint);
	    
        // The rectangle is sized on the first draw and reused afterwards, so later size changes do
        // not resize it.
        if ( rect == null)
        	rect = new RectF(0, 0, getWidth(), getHeight() - getResources().getDimension(R.dimen.settings_padding_double));
        canvas.drawRect(rect, paint);
        
    }
}
