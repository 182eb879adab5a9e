/*
 * Entry points for showing an ad and then running a caller's callback; the nested listener posts
 * that callback to the activity's UI thread and clears the manager's stored listener.
 */
package com.seldalin.funbridge.utils;

import android.app.Activity;
import android.util.Log;

public class AdManager
{
	private OnAdDismissListener adInCubeListener = null;

	public AdManager()
	{
	}

	public void init(Activity context)
	{

	}

	public void showAPub(Activity activity, final Runnable afterAdCallback)
	{
		// Fixes ad type 0 and an auto-show delay of 15 for public callers.
		showAPub(activity, afterAdCallback, 0, 15);
	}

	private void showAPub(final Activity activity, final Runnable afterAdCallback, int adType, int autoShowDelay)
	{
		
	}

	

	

	

	

	private class OnAdDismissListener

	{
		private Activity activity;
		private Runnable afterAdCallback;

		OnAdDismissListener(Activity activity, Runnable afterAdCallback)
		{
			this.activity = activity;
			this.afterAdCallback = afterAdCallback;
		}

		

	

		void afterAd()
		{
			this.activity.runOnUiThread(this.afterAdCallback);

			adInCubeListener = null;
		}
	}

	public void log(String text)
	{
		// Debug output is written only when Utils.LOGD is set.
		if (Utils.LOGD)
			Log.d("AdManager", text);
	}

}
