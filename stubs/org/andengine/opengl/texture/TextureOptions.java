// Stand-in for AndEngine (GLES2 branch): texture filtering options (inert).
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * This is the only constant in this stub and it holds no settings; AndEngine also defines
	 * NEAREST, BILINEAR and others.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
