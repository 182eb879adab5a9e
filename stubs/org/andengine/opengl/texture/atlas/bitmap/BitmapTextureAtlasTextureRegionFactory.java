// Stand-in for AndEngine (GLES2 branch): makes texture regions from asset images; a region takes the
// image's size (read from the asset, no pixels kept) at the given place in the atlas.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		return createFromAsset(pBitmapTextureAtlas, pContext.getAssets(), pAssetPath, pTextureX, pTextureY);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			Log.e("AndEngine", "Failed loading Bitmap in asset " + sAssetBasePath + pAssetPath, e);
		}
		// This stub never adds the image to the atlas as a source. In AndEngine, createFromAsset
		// places an asset source in the atlas, and that source supplies the pixels when the atlas
		// loads.
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
	}

	/** One tile per image of the asset folder, in name order. */
	public static TiledTextureRegion createTiledFromAssetDirectory(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetSubdirectory) {
		final String[] names;
		try {
			names = pAssetManager.list(sAssetBasePath + pAssetSubdirectory);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Listing assets subdirectory: '" + sAssetBasePath + pAssetSubdirectory + "' failed.", e);
		}
		Arrays.sort(names);
		final ITextureRegion[] regions = new ITextureRegion[names.length];
		for (int i = 0; i < names.length; i++) {
			// In this stub every tile sits at 0, 0; in AndEngine the atlas build places each tile.
			regions[i] = createFromAsset(pBuildableBitmapTextureAtlas, pAssetManager, pAssetSubdirectory + "/" + names[i], 0, 0);
		}
		return new TiledTextureRegion(pBuildableBitmapTextureAtlas, regions);
	}
}
