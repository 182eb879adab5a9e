/*
 * Shows or hides this LinearLayout with slide animations from the bottom edge. The starting open
 * state is read from the first attribute of the BottomExpandableMenu styleable, and init() turns
 * it into VISIBLE or GONE. open() makes the view visible and then starts the enter animation.
 * close() starts the exit animation, marks the menu closed when that animation ends and then posts
 * an optional callback to the view's handler.
 */
package com.seldalin.funbridge.viewutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.seldalin.funbridge.R;

public class BottomExpandableMenu extends LinearLayout {
    /**
     * Set in the constructors and otherwise changed only from animation end callbacks.
     */
    private boolean isOpen = false;

    public BottomExpandableMenu(Context context) {
        super(context);
        init();
    }

    public BottomExpandableMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttr(context, attrs, 0);
        init();
    }

    public BottomExpandableMenu(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        parseAttr(context, attrs, style);
        init();
    }

    private void parseAttr(Context context, AttributeSet attrs, int style) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.BottomExpandableMenu,
                style,
                0
        );

        try {
            // Index 0 is the first attribute in the BottomExpandableMenu styleable; if it is
            // absent, the menu starts closed.
            this.isOpen = a.getBoolean(0, false);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading it throws.
            a.recycle();
        }
    }


    private void init() {
        this.setVisibility(isOpen ? VISIBLE : GONE);
    }


    public void open() {
        // Stops any animation still running on this view before the new one is loaded.
        this.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_bottom);
        anim.setAnimationListener(new AnimListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The open flag is only set when the enter animation ends, so
                // isOpen() stays false while it slides in.
                isOpen = true;
                clearAnimation();
                setVisibility(VISIBLE);
            }
        });
        // Made visible before the animation starts, because a GONE view is not drawn and would
        // show nothing while sliding in.
        this.setVisibility(VISIBLE);
        this.startAnimation(anim);

    }

    public void close() {
        close(null);
    }

    public void close(final Runnable afterCloseCallback) {

        this.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_bottom);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility becomes GONE as soon as the exit animation starts, not when it ends.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isOpen = false;
                clearAnimation();

                if (afterCloseCallback != null) {
                    // The callback is posted instead of called here, so it runs after this
                    // listener callback has returned.
                    getHandler().post(afterCloseCallback);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.startAnimation(anim);
    }

    /**
     * During close() this stays true until the exit animation ends.
     */
    public boolean isOpen() {
        return isOpen;
    }
}
