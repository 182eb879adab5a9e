// Stand-in for AndEngine (GLES2 branch): the OpenGL state handed to surface callbacks (inert: nothing is drawn).
package org.andengine.opengl.util;

/**
 * Empty here, unlike AndEngine's GLState, which tracks and sets OpenGL state.
 */
public class GLState {
}
