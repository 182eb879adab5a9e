// Stand-in for SuperToolTips (a fork, not on Maven): the tooltip box, shown in a ToolTipRelativeLayout
// just below its anchor view and horizontally centred on it (no pointer, shadow or animation).
package com.nhaarman.supertooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ToolTipView extends FrameLayout {

	ToolTipView(Context context, ToolTip toolTip) {
		super(context);
		setBackgroundColor(toolTip.mColor);
		if (toolTip.mContentView != null) {
			addView(toolTip.mContentView);
		} else {
			TextView text = new TextView(context);
			text.setText(toolTip.mText);
			text.setTextColor(toolTip.mTextColor);
			addView(text);
		}
	}

	/** Places this view under the anchor, in the coordinates of the layout it is in. */
	void placeUnder(View anchor) {
		int[] parent = new int[2];
		int[] target = new int[2];
		((View) getParent()).getLocationInWindow(parent);
		anchor.getLocationInWindow(target);
		setX(target[0] - parent[0] + (anchor.getWidth() - getWidth()) / 2f);
		setY(target[1] - parent[1] + anchor.getHeight());
	}

	public void remove() {
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
