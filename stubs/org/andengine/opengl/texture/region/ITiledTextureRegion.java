// Stand-in for AndEngine (GLES2 branch): a region made of tiles, with a current tile.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int pTileIndex);

	int getCurrentTileIndex();

	void setCurrentTileIndex(int pCurrentTileIndex);

	@Override
	ITiledTextureRegion deepCopy();
}
