/*
 * Shows three ellipse views that pulse forever between faint and full opacity. Their start times
 * are staggered, so the pulse runs from the third ellipse to the first. Every constructor inflates
 * the layout and starts the animation. animAlphaMore and animAlphaLess pass the same view back and
 * forth through their end listeners, so the loop never stops by itself.
 */
package com.seldalin.funbridge.viewutils.duels

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldalin.funbridge.R

class DuelsSearchPlayerView : ConstraintLayout {

    private lateinit var ellipse1: View
    private lateinit var ellipse2: View
    private lateinit var ellipse3: View


    constructor(context: Context): super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        val view = inflate(context, R.layout.view_duels_search_player, this)
        ellipse1 = view.findViewById(R.id.view_duels_search_player_ellipse_1)
        ellipse2 = view.findViewById(R.id.view_duels_search_player_ellipse_2)
        ellipse3 = view.findViewById(R.id.view_duels_search_player_ellipse_3)

        // Ellipse 3 starts at once, ellipse 2 after 400 ms and ellipse 1 after 800 ms, because the
        // second delay is posted only when the first one fires.
        animAlphaMore(ellipse3)
        Handler(Looper.getMainLooper()).postDelayed({
            animAlphaMore(ellipse2)
            Handler(Looper.getMainLooper()).postDelayed({
                animAlphaMore(ellipse1)
            }, 400)
        }, 400)
    }

    private fun animAlphaMore(view: View) {
        view.animate().alpha(1f).setDuration(900).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
               animAlphaLess(view)
            }

        })
    }

    private fun animAlphaLess(view: View) {
        // Fades down to 0.2, not 0, so each ellipse stays faintly visible between pulses.
        view.animate().alpha(0.2f).setDuration(900).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animAlphaMore(view)
            }

        })
    }

}
