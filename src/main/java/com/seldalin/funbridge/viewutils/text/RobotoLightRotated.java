/*
 * Text view that paints its text in white with the regular typeface from Constants, rotated 45
 * degrees counterclockwise inside a square box.
 */
package com.seldalin.funbridge.viewutils.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.seldalin.funbridge.constants.Constants;

public class RobotoLightRotated extends AppCompatTextView {

    public RobotoLightRotated(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    public RobotoLightRotated(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public RobotoLightRotated(Context context){
        super(context);
        init();
    }

    private void init(){
        // Setup is skipped in the layout editor preview. Any failure while setting the typeface or
        // paint is printed and otherwise ignored.
        if (!isInEditMode()) {
            try {
                setTypeface( Constants.getTfRegular( this.getContext() ) );
                TextPaint tp = this.getPaint();
                tp.setAntiAlias(true);
                tp.setColor(Color.WHITE);
                tp.drawableState = this.getDrawableState();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        // The width and height specs are passed swapped. Both sides are then set to 99% of the
        // measured width, truncated, so a measured width of 200 gives a 198 by 198 view.
        super.onMeasure( heightMeasureSpec, widthMeasureSpec );
        setMeasuredDimension(
                Float.valueOf( getMeasuredWidth() * 0.99f ).intValue(),
                Float.valueOf( getMeasuredWidth() * 0.99f ).intValue() );
    }

    @Override
    protected void onDraw( Canvas canvas ) {
        // Moving down by height minus text size before rotating by -45 degrees puts the text
        // origin near the bottom left, so the text rises diagonally.
        canvas.translate( 0, getHeight()-getTextSize() );
        canvas.rotate( -45 );
        super.onDraw( canvas );
    }

    @Override
    public void setClickable( boolean clickable ) {
        super.setClickable( clickable );
        // Focusability is kept equal to clickability.
        setFocusable( clickable );
    }
}
