/*
 * Shows a small busy indicator whose background is the mini_progress frame animation, which starts
 * after the view is inflated. Only views inflated from XML get this background and animation,
 * because onFinishInflate is not called for views built in code.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.seldalin.funbridge.R;

public class PleaseWaitMiniView extends View {

    public PleaseWaitMiniView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public PleaseWaitMiniView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PleaseWaitMiniView(final Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setBackgroundResource(R.drawable.mini_progress);

        if (!isInEditMode()) {
            // The animation is started from a posted runnable, so it runs on the UI thread after
            // inflation has finished; the layout editor skips it. The cast requires mini_progress
            // to be an AnimationDrawable.
            post(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable frameAnimation =
                            (AnimationDrawable) getBackground();
                    frameAnimation.start();

                }
            });
        }
    }
}
