/*
 * Shows a gauge made of a full-width bar and a blue bar whose width compares a local score with a
 * visitor score. Width changes are posted to the full bar, so they run after that bar has a
 * measured width. A subclass can supply another layout through getLayoutResId if that layout keeps
 * both ids.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seldalin.funbridge.R;

public class GaugeView extends RelativeLayout {

    private View mViewGaugeReal, mViewGaugeBlue;

    public GaugeView(Context context) {
        super(context);
        init();
    }

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GaugeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), getLayoutResId(), this);
        mViewGaugeReal = findViewById(R.id.view_gauge);
        mViewGaugeBlue = findViewById(R.id.view_gauge_blue);
        setWidth(0f,0f);
    }


    public void setWidth(final Float localScore, final Float visitorScore) {
        mViewGaugeReal.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = mViewGaugeBlue.getLayoutParams();
                // A local score above the visitor score hides the blue bar; a local score of zero
                // fills it, and that is the state set by init.
                if (localScore>visitorScore) {
                    lp.width = 0;
                } else if (localScore.equals(0f)) {
                    lp.width = mViewGaugeReal.getWidth();
                } else {
                    // Example: local 30 and visitor 60 give p = 50, so the blue bar gets |50 −
                    // 100| / 100, which is half the full width; equal scores give zero width.
                    Float p = (localScore/visitorScore)*100;
                    lp.width = Float.valueOf(mViewGaugeReal.getMeasuredWidth() * (Math.abs(p-100)/100)).intValue();
                }
                mViewGaugeBlue.requestLayout();
            }
        });
    }

    protected int getLayoutResId() {
        return R.layout.view_gauge;
    }

}
