/*
 * Draws its single line of text turned a quarter turn counter-clockwise, reading from bottom to
 * top, in the regular typeface from Constants. onMeasure lets the superclass measure the text
 * lying flat, then swaps width and height into _width and _height. onDraw rotates and positions
 * the canvas from those fields, so a measure pass must happen before drawing.
 */
package com.seldalin.funbridge.viewutils.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.seldalin.funbridge.constants.Constants;

public class NexaRegularVertical extends AppCompatTextView
{
	private final Rect _bounds = new Rect();

	public NexaRegularVertical(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public NexaRegularVertical(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NexaRegularVertical(Context context) {
		super(context);
        init();
	}

    protected void init() {
        try {
            // The lookup runs even in the layout editor. If it fails, the exception is printed and
            // the default typeface remains.
            setTypeface(Constants.getTfRegular(getContext()));
            getPaint().setAntiAlias(true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: text measured at 120 wide and 30 high makes the view 30 wide and 120 high.
		_height = getMeasuredWidth();
		_width = getMeasuredHeight();
		setMeasuredDimension(_width, _height);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.save();
		// After translating to the bottom-right corner and rotating by -90 degrees, the drawing x
		// axis runs upward from the bottom edge. The glyph tops face the left edge.
		canvas.translate(_width, _height);
		canvas.rotate(-90);

		// Draw the text
		TextPaint textPaint = getPaint();
		// super.onDraw is not called, so only this rotated drawing appears. It uses the default
		// colour of the text colour list.
		textPaint.setColor(getTextColors().getDefaultColor());

		// Draw the text centered
		final String text = text();
		textPaint.getTextBounds(text, 0, text.length(), _bounds);
        // The baseline at (bounds height - _width) / 2 centres the glyphs across the view. With
        // _width 30 and a bounds height of 10, it is -10, which lands 20 pixels from the left
        // edge, so the glyphs fill 10 to 20. The text starts the compound left padding above the
        // bottom edge.
        canvas.drawText(text, getCompoundPaddingLeft(), (_bounds.height() - _width)/2, textPaint);
		canvas.restore();
	}

	private String text()
	{
        return super.getText().toString();
	}

	/**
	 * The rotated size, written by onMeasure and read by onDraw.
	 */
	private int _width, _height;

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        setFocusable(clickable);
    }
}
