// Stand-in for AndEngine (GLES2 branch): a list of regions of one texture; its size is the current tile's size.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * The constructor never checks that each tile lies on pTexture; AndEngine's TiledTextureRegion
 * does by default and throws IllegalArgumentException when one does not.
 */
public class TiledTextureRegion implements ITiledTextureRegion {

	protected final ITexture mTexture;
	protected final ITextureRegion[] mTextureRegions;
	protected int mCurrentTileIndex;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		this.mTexture = pTexture;
		this.mTextureRegions = pTextureRegions;
	}

	@Override public ITexture getTexture() { return this.mTexture; }
	@Override public int getTileCount() { return this.mTextureRegions.length; }
	@Override public ITextureRegion getTextureRegion(final int pTileIndex) { return this.mTextureRegions[pTileIndex]; }
	@Override public int getCurrentTileIndex() { return this.mCurrentTileIndex; }
	@Override public void setCurrentTileIndex(final int pCurrentTileIndex) { this.mCurrentTileIndex = pCurrentTileIndex; }

	private ITextureRegion current() {
		return this.mTextureRegions[this.mCurrentTileIndex];
	}

	@Override public float getTextureX() { return this.current().getTextureX(); }
	@Override public float getTextureY() { return this.current().getTextureY(); }
	@Override public float getWidth() { return this.current().getWidth(); }
	@Override public float getHeight() { return this.current().getHeight(); }

	@Override
	public TiledTextureRegion deepCopy() {
		final ITextureRegion[] regions = new ITextureRegion[this.mTextureRegions.length];
		for (int i = 0; i < regions.length; i++) {
			regions[i] = this.mTextureRegions[i].deepCopy();
		}
		final TiledTextureRegion copy = new TiledTextureRegion(this.mTexture, regions);
		copy.mCurrentTileIndex = this.mCurrentTileIndex;
		return copy;
	}
}
