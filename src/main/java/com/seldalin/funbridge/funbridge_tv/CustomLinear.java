/*
 * A LinearLayout subclass with no behaviour of its own; each constructor passes its arguments to
 * the matching LinearLayout constructor.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinear extends LinearLayout
{
    public CustomLinear(Context context) {
        super(context);
    }

    public CustomLinear(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CustomLinear(Context context, AttributeSet attr, int p) {
        super(context, attr, p);
    }
}
