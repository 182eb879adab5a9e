// Stand-in for AndEngine (GLES2 branch): the engine's font manager; loading a font only flags it.
package org.andengine.opengl.font;

public class FontManager {

	public void loadFont(final Font pFont) {
		pFont.load();
	}

	public void loadFonts(final Font... pFonts) {
		for (final Font font : pFonts) {
			this.loadFont(font);
		}
	}
}
