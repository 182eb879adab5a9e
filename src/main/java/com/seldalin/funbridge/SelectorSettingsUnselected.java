/*
 * A view that fills a white rectangle from the top down to the view height minus the double
 * settings padding; it is the plain counterpart of SelectorSettingsSelected, without the triangle.
 */
package com.seldalin.funbridge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SelectorSettingsUnselected extends View 
{
	RectF rect;
	
	private Paint paint = new Paint();
	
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
		
        // The rectangle is computed once on the first draw; a Paint left at its default FILL style
        // makes drawRect fill it.
        if ( rect == null)
        	rect = new RectF(0, 0, getWidth(), getHeight() - getResources().getDimension(R.dimen.settings_padding_double));
        canvas.drawRect(rect, paint);
        
    }
}
