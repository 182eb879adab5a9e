/*
 * Changes height measuring for a RecyclerView: when the parent gives an UNSPECIFIED height spec
 * with a nonzero size hint, that hint is replaced with 0, and every other spec is passed on
 * unchanged.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/*
 * Custom Recyclerview with auto height
 */
public class RecyclerViewWithAutoFit extends RecyclerView {
    public RecyclerViewWithAutoFit(Context context) {
        super(context);
    }

    public RecyclerViewWithAutoFit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithAutoFit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(heightSpec)!=0) {
            // Only the size changes; the mode stays UNSPECIFIED, so the height is still not
            // bounded.
            super.onMeasure(widthSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED ));
        } else {
            super.onMeasure(widthSpec,heightSpec);
        }
    }
}
