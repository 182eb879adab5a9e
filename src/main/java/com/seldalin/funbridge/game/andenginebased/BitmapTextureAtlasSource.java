/*
 * Wraps an Android Bitmap as an AndEngine texture atlas source, so an in-memory image can be
 * loaded into a texture. The constructor stores a mutable ARGB_8888 copy and places the source at
 * atlas offset 0,0. The reported texture size is the width and height of that copy, and
 * onLoadBitmap hands back the stored copy whatever config is requested.
 */
package com.seldalin.funbridge.game.andenginebased;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class BitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
    // ===========================================================
    // Fields
    // ===========================================================

    public Bitmap mBitmap;

    // ===========================================================
    // Constructors
    // ===========================================================
   
    public BitmapTextureAtlasSource(Bitmap bitmap){	  	        
        super(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Copying means later changes to the caller's bitmap do not reach the texture.
        mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public int getTextureWidth() {
        return this.mBitmap.getWidth();
    }

    @Override
    public int getTextureHeight() {
        return this.mBitmap.getHeight();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

	@Override
	public BitmapTextureAtlasSource clone() {
		// The constructor copies again, so the clone ends up with its own bitmap.
		return new BitmapTextureAtlasSource(Bitmap.createBitmap(mBitmap));
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		return mBitmap;
	}

	@Override
	public IBitmapTextureAtlasSource deepCopy() {
		// Passes the stored bitmap; the constructor's copy keeps the two sources from sharing
		// pixels.
		return new BitmapTextureAtlasSource(mBitmap);
	}


}
