// Stand-in for AndEngine (GLES2 branch): a texture atlas of a given size; loading only flags it.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

	protected final TextureManager mTextureManager;
	protected final int mWidth;
	protected final int mHeight;
	protected final TextureOptions mTextureOptions;
	protected boolean mLoaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	@Override public int getWidth() { return this.mWidth; }
	@Override public int getHeight() { return this.mHeight; }
	/**
	 * Only sets the flag in this stub; AndEngine's load hands the atlas to its TextureManager,
	 * which loads it to the hardware.
	 */
	@Override public void load() { this.mLoaded = true; }
	@Override public void unload() { this.mLoaded = false; }

	public boolean isLoaded() {
		return this.mLoaded;
	}
}
