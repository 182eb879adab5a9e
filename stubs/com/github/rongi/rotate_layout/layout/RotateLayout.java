// Stand-in for rotate-layout (JitPack only): a FrameLayout holding its child unrotated.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotateLayout extends FrameLayout {

	public RotateLayout(Context context) {
		super(context);
	}

	public RotateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
