/*
 * An AppCompat radio button whose constructors each attach a FocusableViewHightlighter to it and
 * keep that object in a field; apart from that, the radio button behaves as its parent does.
 */
package com.seldalin.funbridge.viewutils.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.seldalin.funbridge.viewutils.FocusableViewHightlighter;

/**
 * Radio button qui réagi au pad de la SMART TV en mettant en focus le composant
 */
public class RadioButtonHightlightable extends AppCompatRadioButton {

	/**
	 * Only assigned in init and kept for the life of the view.
	 */
	private FocusableViewHightlighter focusableViewHightLighter ;

	public RadioButtonHightlightable(Context context) {
		super(context);
		init();
	}

	public RadioButtonHightlightable(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RadioButtonHightlightable(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		focusableViewHightLighter = new FocusableViewHightlighter(this) ;
	}

}
