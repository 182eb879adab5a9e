/*
 * A ViewPager that ignores touch swipes until setPagingEnabled(true), since enabled starts false.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoSwipeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var enabled = false

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // When disabled, super is never called and false is returned, so the pager neither scrolls
        // nor claims the touch.
        return enabled && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return enabled && super.onInterceptTouchEvent(ev)
    }

    /**
     * setCurrentItem is not overridden, so code can still change pages while swiping is off.
     */
    fun setPagingEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
