// Stand-in for AndEngine (GLES2 branch): a line from (x, y) to (x2, y2) with a width (state only).
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stores end points and width only; AndEngine's Line also writes them into a vertex buffer.
 */
public class Line extends Shape {

	protected float mX2;
	protected float mY2;
	protected float mLineWidth;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, pVertexBufferObjectManager);
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mLineWidth = pLineWidth;
	}

	public float getX2() { return this.mX2; }
	public float getY2() { return this.mY2; }
	public float getLineWidth() { return this.mLineWidth; }
	public void setLineWidth(final float pLineWidth) { this.mLineWidth = pLineWidth; }

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		this.mX2 = pX2;
		this.mY2 = pY2;
		super.setPosition(pX1, pY1);
	}
}
