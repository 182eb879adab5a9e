// Stand-in for AndEngine (GLES2 branch): a text's alignment and wrapping.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {

	HorizontalAlign mHorizontalAlign;
	AutoWrap mAutoWrap = AutoWrap.NONE;
	float mAutoWrapWidth;

	public TextOptions() {
		this(HorizontalAlign.LEFT);
	}

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		this.mHorizontalAlign = pHorizontalAlign;
	}
}
