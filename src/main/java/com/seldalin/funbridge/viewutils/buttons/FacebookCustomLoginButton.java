/*
 * In its init hook, inflates the facebook_login_button layout into this linear-layout button, sets
 * its background drawable and horizontal orientation, and on API 21 and up adds a 6-pixel
 * elevation.
 */
package com.seldalin.funbridge.viewutils.buttons;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.seldalin.funbridge.R;

/**
 * Button de connexion facebook
 */
public class FacebookCustomLoginButton extends LinearLayoutButton {

	public FacebookCustomLoginButton(Context context) {
		super(context);
	}

	public FacebookCustomLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init() ;
		inflate(getContext(), R.layout.facebook_login_button, this);
		this.setBackgroundResource(R.drawable.facebook_login_button_bg);

		this.setOrientation(HORIZONTAL);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.setElevation(6f);
		}
	}
}
