// Stand-in for AndEngine (GLES2 branch): base of a texture source with a position and size in its atlas.
package org.andengine.opengl.texture.atlas.source;

public abstract class BaseTextureAtlasSource {

	protected int mTextureX;
	protected int mTextureY;
	protected int mTextureWidth;
	protected int mTextureHeight;

	public BaseTextureAtlasSource(final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	public int getTextureX() { return this.mTextureX; }
	public int getTextureY() { return this.mTextureY; }
	public int getTextureWidth() { return this.mTextureWidth; }
	public int getTextureHeight() { return this.mTextureHeight; }
}
