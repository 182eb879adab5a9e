// Stand-in for AndEngine (GLES2 branch): the engine's texture manager (inert holder).
package org.andengine.opengl.texture;

public class TextureManager {
}
