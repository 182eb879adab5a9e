// Stand-in for AndEngine (GLES2 branch): a typeface at a size and colour, used to measure text (no glyph texture).
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * Loading only sets a flag; AndEngine's Font also loads its texture and renders glyphs into it.
 */
public class Font {

	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final Paint mPaint = new Paint();
	private boolean mLoaded;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public void load() {
		this.mLoaded = true;
	}

	public float getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return (float) Math.ceil(metrics.descent - metrics.ascent);
	}

	public float measureText(final String pText) {
		return this.mPaint.measureText(pText);
	}
}
