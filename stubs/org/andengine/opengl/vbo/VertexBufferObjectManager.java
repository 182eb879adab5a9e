// Stand-in for AndEngine (GLES2 branch): the vertex buffer manager handed to every shape (inert holder).
package org.andengine.opengl.vbo;

/**
 * Empty here, unlike AndEngine, whose manager tracks vertex buffers to load and unload.
 */
public class VertexBufferObjectManager {
}
