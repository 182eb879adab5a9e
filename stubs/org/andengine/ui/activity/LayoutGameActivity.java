// Stand-in for AndEngine (GLES2 branch): a game activity whose content is a layout holding the render view.
package org.andengine.ui.activity;

public abstract class LayoutGameActivity extends BaseGameActivity {

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		this.setContentView(this.getLayoutID());
		this.mRenderSurfaceView = this.findViewById(this.getRenderSurfaceViewID());
		// Passes only the engine; AndEngine's setRenderer also takes a renderer listener.
		this.mRenderSurfaceView.setRenderer(this.mEngine);
	}
}
