// Stand-in for AndEngine (GLES2 branch): a rectangle of a texture (position and size only).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Position and size are fixed here; AndEngine's TextureRegion also has setters for them and
 * computes UV coordinates.
 */
public class TextureRegion implements ITextureRegion {

	protected final ITexture mTexture;
	protected final float mTextureX;
	protected final float mTextureY;
	protected final float mTextureWidth;
	protected final float mTextureHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pTextureWidth, final float pTextureHeight) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	@Override public ITexture getTexture() { return this.mTexture; }
	@Override public float getTextureX() { return this.mTextureX; }
	@Override public float getTextureY() { return this.mTextureY; }
	@Override public float getWidth() { return this.mTextureWidth; }
	@Override public float getHeight() { return this.mTextureHeight; }

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(this.mTexture, this.mTextureX, this.mTextureY, this.mTextureWidth, this.mTextureHeight);
	}
}
