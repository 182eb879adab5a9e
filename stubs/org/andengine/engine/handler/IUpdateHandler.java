// Stand-in for AndEngine (GLES2 branch): called by the engine on every update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
