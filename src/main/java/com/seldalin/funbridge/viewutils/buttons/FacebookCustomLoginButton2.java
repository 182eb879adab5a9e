/*
 * Inflates facebook_login_button2 into this linear-layout button from its init hook and, on API 21
 * and up, gives it a 6-pixel elevation; it sets no background or orientation of its own.
 */
package com.seldalin.funbridge.viewutils.buttons;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.seldalin.funbridge.R;

/**
 * Button de connexion facebook 2
 */
public class FacebookCustomLoginButton2 extends LinearLayoutButton {
	public FacebookCustomLoginButton2(Context context) {
		super(context);
	}

	public FacebookCustomLoginButton2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();
		inflate(getContext(), R.layout.facebook_login_button2, this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.setElevation(6f);
		}
	}
}
