// Stand-in for AndEngine (GLES2 branch): an update handler that logs the frame rate every few seconds.
package org.andengine.entity.util;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {

	private float mSeconds;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSeconds += pSecondsElapsed;
		this.mFrames++;
		if (this.mSeconds >= 5) {
			// This stub logs only the average; AndEngine's FPSLogger also logs the shortest and
			// longest frame times.
			Log.d("AndEngine", "FPS: " + (this.mFrames / this.mSeconds));
			this.reset();
		}
	}

	@Override
	public void reset() {
		this.mSeconds = 0;
		this.mFrames = 0;
	}
}
