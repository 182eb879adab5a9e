// Stand-in for AndEngine (GLES2 branch): the camera fills the whole surface (the only policy the game uses).
package org.andengine.engine.options.resolutionpolicy;

/**
 * Empty in this stub, unlike AndEngine's class, which measures the render view so that it fills
 * the whole surface.
 */
public class FillResolutionPolicy {
}
