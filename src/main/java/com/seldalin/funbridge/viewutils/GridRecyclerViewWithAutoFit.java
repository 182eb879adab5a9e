/*
 * Lays a RecyclerView out as a grid whose column count follows its measured width. The standard
 * columnWidth attribute is read once when the view is built. Each measure pass divides the
 * measured width by that value and sets the result as the span count of the grid manager created
 * in init.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*
 * Custom Recyclerview with auto fit number of columns
 */
public class GridRecyclerViewWithAutoFit extends RecyclerView {
    private GridLayoutManager gridLayoutManager;
    private int columnWidth;

    public GridRecyclerViewWithAutoFit(Context context) {
        super(context);
        init(context, null);
    }

    public GridRecyclerViewWithAutoFit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GridRecyclerViewWithAutoFit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // The value is -1 when the attribute is absent, and any value of zero or less leaves
            // the grid at one column.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0 && gridLayoutManager != null) {
            // Example: 1080 px wide with 300 px columns gives 3 spans, since integer division
            // drops the remainder; a width smaller than one column still gives 1 span.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            gridLayoutManager.setSpanCount(spanCount);
        }
    }
}
