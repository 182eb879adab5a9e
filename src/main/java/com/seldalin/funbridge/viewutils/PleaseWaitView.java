/*
 * Shows a busy indicator that sets the progress frame animation as its background and starts it
 * once inflation from XML has finished. A PleaseWaitView created in code never gets
 * onFinishInflate, so it has no background and no animation.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.seldalin.funbridge.R;

public class PleaseWaitView extends View {

    public PleaseWaitView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public PleaseWaitView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PleaseWaitView(final Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setBackgroundResource(R.drawable.progress);

        if (!isInEditMode()) {
            // The animation starts from a post after inflation; the layout editor does not run it,
            // and the cast requires progress to be an AnimationDrawable.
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
