// Stand-in for AndEngine (GLES2 branch): a drawable entity that is also a touch area; nothing is drawn.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity implements ITouchArea {

	protected final VertexBufferObjectManager mVertexBufferObjectManager;
	/**
	 * Both blend factors start at 0 in this stub, unlike AndEngine, where shapes start with source
	 * alpha and one minus source alpha.
	 */
	protected int mBlendFunctionSource;
	protected int mBlendFunctionDestination;

	public Shape(final float pX, final float pY, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
