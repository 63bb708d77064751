/*
 * Provides a ViewPager that can block swipes in either direction. Both touch paths record x at
 * ACTION_DOWN and measure the change on each ACTION_MOVE. A positive change is refused when
 * backward swipes are off, and a negative change when forward swipes are off. An optional listener
 * is told about touch-downs.
 */
package com.elrino.firstopen.pelletix

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class VslCustomViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    /**
     * Both flags start true, so the pager acts like a plain ViewPager until setSwipeEnabled is
     * called.
     */
    private var allowSwipeBackward = true
    private var allowSwipeForward = true
    /**
     * Shared by both handlers and reset on each ACTION_DOWN.
     */
    private var touchStartX = 0f
    private var onTouchDownCallback: (() -> Unit)? = null

    fun setSwipeEnabled(allowSwipeForward: Boolean, allowSwipeBackward: Boolean) {
        this.allowSwipeForward = allowSwipeForward
        this.allowSwipeBackward = allowSwipeBackward
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                // Only the intercept path calls the touch-down listener.
                onTouchDownCallback?.invoke() // Notify the listener of a touch down
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchStartX
                // For example, a down at x=100 and a move to 140 gives dx=40, which is refused
                // when backward swipes are off; a move to 60 gives -40, refused when forward
                // swipes are off. A dx of 0 goes to super.
                if (dx > 0 && !allowSwipeBackward) return false
                if (dx < 0 && !allowSwipeForward) return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchStartX
                // Returning false here skips ViewPager's own drag handling for that move.
                if (dx > 0 && !allowSwipeBackward) return false
                if (dx < 0 && !allowSwipeForward) return false
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnTouchDownListener(onTouchDown: () -> Unit) {
        onTouchDownCallback = onTouchDown
    }
}
