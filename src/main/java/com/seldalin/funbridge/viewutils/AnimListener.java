/*
 * Supplies empty start and repeat callbacks, so a subclass needs to write only onAnimationEnd.
 */
package com.seldalin.funbridge.viewutils;

import android.view.animation.Animation;

public abstract class AnimListener implements Animation.AnimationListener {


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
