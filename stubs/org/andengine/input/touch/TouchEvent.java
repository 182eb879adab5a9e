// Stand-in for AndEngine (GLES2 branch): a touch at scene coordinates with its MotionEvent action.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	private final float mX;
	private final float mY;
	private final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public int getAction() { return this.mAction; }
	public boolean isActionDown() { return this.mAction == MotionEvent.ACTION_DOWN; }
	public boolean isActionUp() { return this.mAction == MotionEvent.ACTION_UP; }
	public boolean isActionMove() { return this.mAction == MotionEvent.ACTION_MOVE; }
}
