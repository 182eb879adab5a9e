/*
 * Sets up an AndEngine game screen whose camera size and asset folder depend on screen density and
 * aspect ratio, then shows a coloured placeholder scene while subclass assets load in the
 * background. onCreateEngineOptions must run first: it fills the static camera sizes and the scale
 * fields that onCreateResources and onCreateScene later read. onCreateScene returns the
 * placeholder at once and hands a callback to AsyncTaskLoader. The callback runs assetsToLoad and
 * then installs the scene built by onAssetsLoaded.
 */
package com.seldalin.funbridge.game.andenginebased;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.game.AsyncTaskLoader;
import com.seldalin.funbridge.game.IAsyncCallback;
import com.seldalin.funbridge.utils.Utils;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public abstract class LoadingGameActivity extends SimpleLayoutGameActivity
{
	/**
	 * Holds a Configuration.ORIENTATION_* value. It is set at engine setup and on every
	 * configuration change, but onCreateScene reads it only once, when it builds the scene.
	 */
	protected int orientation;

	/**
	 * Static, so these values are shared by every instance. They keep these defaults only until
	 * onCreateEngineOptions copies the FINAL_ values into them.
	 */
	protected static int CAMERA_HEIGHT = 640;
	protected static int CAMERA_WIDTH = 400;

	protected static int FINAL_CAMERA_HEIGHT;
	protected static int FINAL_CAMERA_WIDTH;

	protected SmoothCamera mSmoothCamera;

	/**
	 * Non-HD screens get 2 for both generalScale fields and 0.6 for the divisor. HD screens keep
	 * 1; onCreateResources relies on this to choose the asset folder.
	 */
	protected float generalScale = 1;
	protected float generalScaleDiviser = 1;
	protected int iGeneralScale = 1;
	protected boolean is43 = false;
	protected boolean is1610 = false;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		getResources().getDisplayMetrics();
        WindowManager wm = getWindowManager();
        Display d = wm.getDefaultDisplay();
        Point p = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            d.getRealSize(p);
        else
            d.getSize(p);

        float screenWidth = p.y;
        float screenHeight = p.x;
		// Compares the longer side with the shorter side in either direction. For example,
		// 1280x800 gives 1.6, so is1610 is true.
		is1610 = screenWidth / screenHeight >= 1.6f || screenHeight / screenWidth >= 1.6f;

		// aspect ratio below 3:2 in either orientation
		if (screenWidth > screenHeight)
		{
			// For example, 1024x768 gives 1.33, below 1.5, so is43 is true; 1280x800 gives 1.6, so
			// it is false.
			is43 = screenWidth / screenHeight < 1.5f;
		}
		else is43 = screenHeight / screenWidth < 1.5f;

		// 4:3 screens get a camera 25% wider (800 to 1000, or 400 to 500), and the height stays
		// fixed.
		if (Utils.isHD(this))
		{
			FINAL_CAMERA_WIDTH = 800;
			if (is43) FINAL_CAMERA_WIDTH = 1000;
			FINAL_CAMERA_HEIGHT = 1240;
		}
		else
		{
			FINAL_CAMERA_WIDTH = 400;			
			if (is43) FINAL_CAMERA_WIDTH = 500;
			FINAL_CAMERA_HEIGHT = 620;
			generalScale = 2f;
			iGeneralScale = 2;
			generalScaleDiviser = 0.6f;
		}
		orientation = getResources().getConfiguration().orientation;

		// Copies the computed sizes into the fields that the camera and onCreateScene read.
		CAMERA_HEIGHT = FINAL_CAMERA_HEIGHT;
		CAMERA_WIDTH = FINAL_CAMERA_WIDTH;

	    EngineOptions eo = getEngineOptions();
		mEngine = new Engine(eo);
		return mEngine.getEngineOptions();
	}

	private EngineOptions getEngineOptions()
	{
		{
			// SmoothCamera arguments after the size are max X velocity 10, max Y velocity 5000 and
			// max zoom factor change 2.
			mSmoothCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 10, 5000, 2.0f);
			
			log("camera:" + mSmoothCamera.getWidth() + " " + mSmoothCamera.getHeight());
			// small and normal screens stay in portrait
			final ScreenOrientation regularOrientation = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL
			|| (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL ? ScreenOrientation.PORTRAIT_SENSOR
					: ScreenOrientation.SENSOR;
			// false means not fullscreen. FillResolutionPolicy stretches the camera to fill the
			// whole render surface.
			return new EngineOptions(false, regularOrientation, new FillResolutionPolicy(), mSmoothCamera);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfiguration)
	{
		super.onConfigurationChanged(newConfiguration);
		log("onConfigurationChanged");
		// Only records the new orientation; a scene already built keeps the scaling it was created
		// with.
		orientation = newConfiguration.orientation;
	}


	protected abstract void assetsToLoad();

	protected abstract Scene onAssetsLoaded();

	@Override
	protected void onCreateResources()
	{
		// generalScale is 1 only on the HD path of onCreateEngineOptions, so non-HD devices load
		// from the low folder.
		if (generalScale == 1)
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		else
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/low/");
	}

	@Override
	protected Scene onCreateScene()
	{
		Scene scene = new Scene();
		scene.setScaleCenter(CAMERA_WIDTH * 0.5f, CAMERA_HEIGHT * 0.5f);

		// In landscape the scene is stretched 1.6x vertically and squeezed to 0.625x horizontally
		// around the camera centre.
		if (this.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			scene.setScaleY(1.6f);
			scene.setScaleX(1f/1.6f);
		}
		else
		{
			scene.setScaleX(1f);
			scene.setScaleY(1f);
		}
		float[] mHSL_Tapis = new float[3];
		Color.RGBToHSV(47, 68, 3, mHSL_Tapis);
		// Turns the fixed base colour into HSV and replaces the V (brightness) component with the
		// stored preference, which defaults to 0.25. The colour is then converted back and each
		// channel divided by 255 into AndEngine's 0–1 range.
		mHSL_Tapis[2] = getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getFloat("prefs_tapis_saturation", 0.25f);
		int Tapis = Color.HSVToColor(mHSL_Tapis);
		int red = Color.red(Tapis);
		int green = Color.green(Tapis);
		int blue = Color.blue(Tapis);
		scene.getBackground().setColor(red / 255.0f, green / 255.0f, blue / 255.0f);

		// workToDo shows the splash and loads the assets; a NullPointerException there only
		// produces a toast. onComplete installs the real scene. If onAssetsLoaded throws a
		// NullPointerException, the activity finishes, and the splash is hidden in either case.
		final IAsyncCallback c = new IAsyncCallback()
		{

			@Override
			public void workToDo()
			{
				LoadingGameActivity.this.splashON();
				try
				{
					assetsToLoad();
				}
				catch (NullPointerException e)
				{
					LoadingGameActivity.this.toast(getString(R.string.errorHasOccured) + "\nError on loading");
					e.printStackTrace();
				}
			}

			@Override
			public void onComplete()
			{
				unloadLoadingScene();
				try
				{
					mEngine.setScene(onAssetsLoaded());
				}
				catch (NullPointerException e)
				{
					LoadingGameActivity.this.toast(getString(R.string.errorHasOccured) + "\nError loaded");
					e.printStackTrace();
					finish();
				}
				LoadingGameActivity.this.splashOFF();
			}
		};
		// Starts the loader from a Runnable posted to the UI thread rather than from the calling
		// thread.
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AsyncTaskLoader().execute(c);
			}
		});

		return scene;
	}

	private void unloadLoadingScene()
	{

	}
}
