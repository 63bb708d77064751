/*
 * setViewPager rebuilds the strip from the pager's adapter, giving each tab a click handler and
 * registering a page callback that marks the matching tab selected. setOnTabClickListener and
 * setEnableClick only set fields that those handlers read at click time, so they take effect
 * whether called before or after it.
 */
package com.elrino.beauty_full.common.fitting.ui.view.tabtrip

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.adapter2.TitledAdapter

/**
 * The fitting editor's category tab strip: one tab per page of its ViewPager2, titled by the pager's
 * TitledAdapter. A tap selects the page and tells the click listener, unless clicks are disabled.
 */
class SmartTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    private val tabStrip = LinearLayout(context).also { addView(it) }
    private var onTabClick: ((Int) -> Unit)? = null
    private var clickEnabled = true

    fun setOnTabClickListener(listener: (Int) -> Unit) {
        onTabClick = listener
    }

    fun setEnableClick(enabled: Boolean) {
        clickEnabled = enabled
    }

    fun setViewPager(pager: ViewPager2) {
        tabStrip.removeAllViews()
        // If the pager's adapter is not a TitledAdapter, the strip stays empty and no page
        // callback is registered.
        val adapter = pager.adapter as? TitledAdapter<*> ?: return
        for (position in 0 until adapter.itemCount) {
            tabStrip.addView(TextView(context).apply {
                text = adapter.getItemTitle(position)
                setOnClickListener {
                    if (!clickEnabled) return@setOnClickListener
                    // Setting currentItem also triggers the page callback below, which is what
                    // marks the tapped tab selected.
                    pager.currentItem = position
                    onTabClick?.invoke(position)
                }
            })
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selection follows the pager itself, so swipes mark tabs as well as taps do; tab
                // index equals page index.
                for (i in 0 until tabStrip.childCount) tabStrip.getChildAt(i).isSelected = i == position
            }
        })
    }
}
