// Stand-in for AndEngine (GLES2 branch): the visible part of the scene and the size of the surface it fills.
package org.andengine.engine.camera;

public class Camera {

	protected float mCenterX;
	protected float mCenterY;
	protected final float mWidth;
	protected final float mHeight;
	protected int mSurfaceWidth;
	protected int mSurfaceHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth * 0.5f;
		this.mCenterY = pY + pHeight * 0.5f;
	}

	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getWidthRaw() { return this.mWidth; }
	public float getHeightRaw() { return this.mHeight; }
	public float getCenterX() { return this.mCenterX; }
	public float getCenterY() { return this.mCenterY; }
	public float getXMin() { return this.mCenterX - this.getWidth() * 0.5f; }
	public float getYMin() { return this.mCenterY - this.getHeight() * 0.5f; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public int getSurfaceWidth() { return this.mSurfaceWidth; }
	public int getSurfaceHeight() { return this.mSurfaceHeight; }

	public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
		// The surface x and y arguments are ignored in this stub; AndEngine's Camera stores them
		// along with the surface width and height.
		this.mSurfaceWidth = pSurfaceWidth;
		this.mSurfaceHeight = pSurfaceHeight;
	}

	/** A scene point relative to the camera's visible top-left corner. */
	public float[] getCameraSceneCoordinatesFromSceneCoordinates(final float pSceneX, final float pSceneY) {
		return new float[] { pSceneX - this.getXMin(), pSceneY - this.getYMin() };
	}

	/** A point on the surface (pixels) as scene coordinates. */
	public float[] getSceneCoordinatesFromSurfaceCoordinates(final float pSurfaceX, final float pSurfaceY) {
		return new float[] { this.getXMin() + pSurfaceX / this.mSurfaceWidth * this.getWidth(), this.getYMin() + pSurfaceY / this.mSurfaceHeight * this.getHeight() };
	}
}
