// Stand-in for AndEngine (GLES2 branch): Base64 encoding, done by android.util.Base64 (same flags).
package org.andengine.util.base64;

public class Base64 {
	public static final int DEFAULT = android.util.Base64.DEFAULT;

	public static String encodeToString(final byte[] pInput, final int pFlags) {
		return android.util.Base64.encodeToString(pInput, pFlags);
	}
}
