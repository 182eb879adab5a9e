// Stand-in for AndEngine (GLES2 branch): a shape that draws many sprites of one texture in one go;
// here it only holds the texture and capacity.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteBatch extends Shape {

	protected final ITexture mTexture;
	protected final int mCapacity;

	public SpriteBatch(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pVertexBufferObjectManager);
		this.mTexture = pTexture;
		this.mCapacity = pCapacity;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public int getCapacity() {
		return this.mCapacity;
	}
}
