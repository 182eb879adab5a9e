// Stand-in for SuperToolTips (a fork, not on Maven): the layer tooltips are shown in.
package com.nhaarman.supertooltips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ToolTipRelativeLayout extends RelativeLayout {

	public ToolTipRelativeLayout(Context context) {
		super(context);
	}

	public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** isTablette is what the callers pass (the fork's extra argument); the stand-in lays out the same either way. */
	public ToolTipView showToolTipForView(ToolTip toolTip, final View view, boolean isTablette) {
		final ToolTipView toolTipView = new ToolTipView(getContext(), toolTip);
		addView(toolTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		toolTipView.post(new Runnable() {
			@Override
			public void run() {
				if (toolTipView.getParent() != null) {
					toolTipView.placeUnder(view);
				}
			}
		});
		return toolTipView;
	}
}
