// Stand-in for SuperToolTips (a fork, not on Maven): what a tooltip shows and how.
package com.nhaarman.supertooltips;

import android.view.View;

public class ToolTip {

	public enum AnimationType {
		FROM_TOP, NONE
	}

	CharSequence mText;
	View mContentView;
	int mColor;
	int mTextColor;
	boolean mShadow;
	AnimationType mAnimationType = AnimationType.FROM_TOP;

	public ToolTip withText(CharSequence text) {
		mText = text;
		return this;
	}

	public ToolTip withContentView(View view) {
		mContentView = view;
		return this;
	}

	public ToolTip withColor(int color) {
		mColor = color;
		return this;
	}

	public ToolTip withTextColor(int color) {
		mTextColor = color;
		return this;
	}

	public ToolTip withShadow() {
		mShadow = true;
		return this;
	}

	public ToolTip withAnimationType(AnimationType type) {
		mAnimationType = type;
		return this;
	}
}
