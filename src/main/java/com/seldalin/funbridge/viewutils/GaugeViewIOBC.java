package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seldalin.funbridge.R;

/**
 * IOBC progress gauge: the front bar covers the share of the back bar given by value / max
 * (finished tournaments out of the total).
 */
public class GaugeViewIOBC extends RelativeLayout {

    public View mViewGaugeReal;
    private View mViewGaugeBack;

    public GaugeViewIOBC(Context context) {
        super(context);
        init();
    }

    public GaugeViewIOBC(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GaugeViewIOBC(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_gauge_iobc, this);
        mViewGaugeBack = findViewById(R.id.view_gauge_back_iobc);
        mViewGaugeReal = findViewById(R.id.view_gauge_iobc);
    }

    /** Runs after layout via post, because the back bar's width is 0 before the first measure. */
    public void setWidth(final Float value, final Float max) {
        mViewGaugeBack.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = mViewGaugeReal.getLayoutParams();
                float ratio = max > 0 ? Math.min(value / max, 1f) : 0f;
                lp.width = (int) (mViewGaugeBack.getMeasuredWidth() * ratio);
                mViewGaugeReal.requestLayout();
            }
        });
    }
}
