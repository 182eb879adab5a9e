/*
 * Turns AndEngine's callback-based resource and scene lifecycle into two plain abstract hooks.
 * Each final override calls its hook and reports completion straight away, so loading counts as
 * finished when the hook returns. The populate step does nothing and reports done immediately.
 */
package com.seldalin.funbridge.game.andenginebased;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;

public abstract class SimpleLayoutGameActivity extends LayoutGameActivity {

	/**
	 * Final, so subclasses can only take part through the no-argument hooks and cannot skip the
	 * completion callback.
	 */
	@Override
	public final void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		this.onCreateResources();

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public final void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		pOnCreateSceneCallback.onCreateSceneFinished(this.onCreateScene());
	}

	@Override
	public final void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

}
