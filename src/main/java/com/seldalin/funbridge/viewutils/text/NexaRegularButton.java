/*
 * A regular-weight text view used as a button, with NexaRegular's underline and tag attributes.
 * When the Utils animation flag is on, setOnClickListener wraps the listener so each click plays
 * R.anim.clic before the real listener runs. init adds a FocusableViewHightlighter for this view.
 * setClickable also dims the button while it is not clickable.
 */
package com.seldalin.funbridge.viewutils.text;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.AnimListener;
import com.seldalin.funbridge.viewutils.FocusableViewHightlighter;

public class NexaRegularButton extends NexaRegular {
    /**
     * Holds the most recent listener. The runnable posted after the animation reads this field at
     * run time, so a listener replaced mid-animation is the one that fires.
     */
    private OnClickListener afterClickListener;
    /**
     * Set in init while NexaRegular's constructor runs. Giving this field an initializer would
     * overwrite it afterwards.
     */
    private FocusableViewHightlighter focusableViewHightLighter;


    public NexaRegularButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The super constructor has already read the attributes and run this class's init.
    }

    public NexaRegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NexaRegularButton(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // When this runs from NexaRegular's constructor, parseArguments has already set the
        // underline and tag flags that super.init uses.
        super.init();
        focusableViewHightLighter = new FocusableViewHightlighter(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (l == null || !Utils.ANIM_CLIC_BOUTON_ACTIVATED) {
            // A null listener, or a disabled animation flag, is installed as given, with no
            // animation or delay.
            super.setOnClickListener(l);
        }
        else {
            afterClickListener = l;
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.clic);
                    a.setAnimationListener(new AnimListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The listener is posted rather than called inside onAnimationEnd, so
                            // it runs on a later pass of the view's message queue.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    afterClickListener.onClick(NexaRegularButton.this);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        // On API 19 and later, this cancels deferred click events
                                        // still queued for the view after the listener has run.
                                        cancelPendingInputEvents();
                                    }
                                }
                            });
                        }
                    });
                    v.startAnimation(a);
                }
            });
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (clickable) {
            // Fully opaque while clickable. At 0.2 (20 % opacity) when not, the button stays
            // faintly visible.
            setAlpha(1f);
        }
        else {
            setAlpha(0.2f);
        }
        // Focusability follows clickability, so a dimmed button cannot take focus.
        setFocusable(clickable);
    }
}
