// Stand-in for AndEngine (GLES2 branch): a zooming camera; centre and zoom take effect at once
// (the gradual move is a drawing detail).
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {

	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private final float mMaxZoomFactorChange;
	private float mZoomFactor = 1;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
	}

	@Override
	public float getWidth() {
		return this.mWidth / this.mZoomFactor;
	}

	@Override
	public float getHeight() {
		return this.mHeight / this.mZoomFactor;
	}
}
