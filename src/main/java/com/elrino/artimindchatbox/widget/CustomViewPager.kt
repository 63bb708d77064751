/*
 * A ViewPager whose swiping can be switched off: while input is disabled, it neither intercepts
 * nor handles touch events.
 */
package com.elrino.artimindchatbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(
    context: Context?, attrs: AttributeSet?
) : ViewPager(context!!, attrs) {
    /**
     * When false, both touch methods return false without calling the ViewPager handlers.
     */
    var enableUserInput: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (enableUserInput) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (enableUserInput) super.onTouchEvent(event) else false
    }
}
