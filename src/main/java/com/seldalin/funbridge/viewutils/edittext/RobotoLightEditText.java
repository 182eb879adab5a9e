/*
 * TextInputEditText whose init method applies the app's regular typeface with antialiasing; the
 * constructors shown only forward to the superclass.
 */
package com.seldalin.funbridge.viewutils.edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.seldalin.funbridge.constants.Constants;

public class RobotoLightEditText extends TextInputEditText {

	public RobotoLightEditText(Context context) {
		super(context);
	}

	public RobotoLightEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RobotoLightEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The typeface is skipped in the layout editor preview, and any exception while loading it is
	 * printed so the field keeps its default font.
	 */
	protected void init() {
		if (!isInEditMode()) {
			try {
				setTypeface(Constants.getTfRegular(getContext()));
				getPaint().setAntiAlias(true);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
