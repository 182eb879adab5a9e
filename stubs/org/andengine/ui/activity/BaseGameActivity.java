// Stand-in for AndEngine (GLES2 branch): the game activity base. It extends the app's FunBridgeActivity
// (the app's AndEngine activities are FunBridgeActivity screens: FunBridgeActivity tests
// "this instanceof GameActivity", and they call its toast/log/splashON/handle/switchContent).
// onCreate builds the engine from onCreateEngineOptions() and sets the content view; once resumed it
// sizes the camera's surface, builds the game once (onCreateResources, onCreateScene, onPopulateScene),
// calls onSurfaceChanged and starts the engine's updates; onPause stops them.
package org.andengine.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.seldalin.funbridge.screens.FunBridgeActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends FunBridgeActivity implements IGameInterface {

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private final GLState mGLState = new GLState();
	private boolean mGameCreated;
	private boolean mResumed;

	@Override
	public void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.setRequestedOrientation(this.mEngine.getEngineOptions().getScreenOrientation().mActivityInfoScreenOrientation);
		this.onSetContentView();
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected abstract void onSetContentView();

	@Override
	protected synchronized void onResume() {
		super.onResume();
		this.mResumed = true;
		// the real engine starts from its render thread once the surface exists: run after this resume
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BaseGameActivity.this.onSurfaceReady();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mResumed = false;
		this.mEngine.stop();
	}

	private void onSurfaceReady() {
		if (!this.mResumed) {
			return;
		}
		int width = this.mRenderSurfaceView != null ? this.mRenderSurfaceView.getWidth() : 0;
		int height = this.mRenderSurfaceView != null ? this.mRenderSurfaceView.getHeight() : 0;
		// Falls back to the display size while the view is not yet laid out; AndEngine takes the
		// size from its GL surface.
		if (width <= 0 || height <= 0) {
			final DisplayMetrics metrics = this.getResources().getDisplayMetrics();
			width = metrics.widthPixels;
			height = metrics.heightPixels;
		}
		this.mEngine.getCamera().setSurfaceSize(0, 0, width, height);
		if (!this.mGameCreated) {
			this.mGameCreated = true;
			this.onCreateGame();
		}
		this.onSurfaceChanged(this.mGLState, width, height);
		this.mEngine.start();
	}

	private void onCreateGame() {
		final OnPopulateSceneCallback populated = new OnPopulateSceneCallback() {
			// Does nothing here, whereas AndEngine goes on to call onGameCreated.
			@Override
			public void onPopulateSceneFinished() {
			}
		};
		final OnCreateSceneCallback sceneCreated = new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(final Scene pScene) {
				BaseGameActivity.this.mEngine.setScene(pScene);
				try {
					BaseGameActivity.this.onPopulateScene(pScene, populated);
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		try {
			this.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					try {
						BaseGameActivity.this.onCreateScene(sceneCreated);
					} catch (final Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	public synchronized void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
