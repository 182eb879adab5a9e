// Stand-in for AndEngine (GLES2 branch): asks the package manager whether the device has a feature.
package org.andengine.util.system;

import android.content.Context;

public class SystemUtils {
	public static boolean hasSystemFeature(final Context pContext, final String pFeature) {
		return pContext.getPackageManager().hasSystemFeature(pFeature);
	}
}
