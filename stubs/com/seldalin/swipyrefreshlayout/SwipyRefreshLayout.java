// Stand-in for SwipyRefreshLayout (the publisher's own library): a layout around a scrolling child that
// keeps its refresh state, direction and listener; no pull gesture or spinner is drawn.
package com.seldalin.swipyrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipyRefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh(SwipyRefreshLayoutDirection direction);
	}

	private OnRefreshListener mListener;
	private boolean mRefreshing;
	private SwipyRefreshLayoutDirection mDirection = SwipyRefreshLayoutDirection.TOP;

	public SwipyRefreshLayout(Context context) {
		super(context);
	}

	public SwipyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public boolean isRefreshing() {
		return mRefreshing;
	}

	public void setRefreshing(boolean refreshing) {
		mRefreshing = refreshing;
	}

	public SwipyRefreshLayoutDirection getDirection() {
		return mDirection;
	}

	public void setDirection(SwipyRefreshLayoutDirection direction) {
		mDirection = direction;
	}
}
