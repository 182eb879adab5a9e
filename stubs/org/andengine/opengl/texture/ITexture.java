// Stand-in for AndEngine (GLES2 branch): a texture; nothing reaches a GPU.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();
}
