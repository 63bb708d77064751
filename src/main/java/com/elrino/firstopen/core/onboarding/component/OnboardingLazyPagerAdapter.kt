/*
 * Adapts a list of onboarding pages to a ViewPager and tells their fragments when they become
 * shown, hidden or the initial page. attachWithViewPager wires in the adapter and a page-change
 * listener, which notifies the fragments and then forwards each event to an optional
 * OnboardingPageChangeListener. The listener is detached from the pager when the given lifecycle
 * owner is destroyed.
 */
package com.elrino.firstopen.core.onboarding.component

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import onboarding.OnboardingFragment
import onboarding.OnboardingPage
import onboarding.OnboardingPageChangeListener

open class OnboardingLazyPagerAdapter<T : OnboardingFragment>(
    fm: FragmentManager,
    val pages: List<OnboardingPage<T>>,
    lifecycleOwner: LifecycleOwner
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = pages[position].getFragment()

    override fun getItemId(position: Int): Long = pages[position].getPageId()

    override fun getCount(): Int = pages.size

    private var viewPager: ViewPager? = null
    /**
     * -1 means no page is selected; getOrNull then yields null, so the first selection hides
     * nothing.
     */
    private var selectedPosition: Int = -1
    private var listener: OnboardingPageChangeListener? = null
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            listener?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // The old page is hidden before the new one is shown, so a fragment sees onPageHidden
            // before the next page's onPageShown.
            pages.getOrNull(selectedPosition)?.getFragment()?.onPageHidden()
            selectedPosition = position
            pages.getOrNull(position)?.getFragment()?.apply {
                setInitialPage(false)
                onPageShown()
            }

            listener?.onPageSelected(position)
        }

    }

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    viewPager?.removeOnPageChangeListener(pageChangeListener)

                    // Clearing the reference lets the pager be released along with the destroyed
                    // owner.
                    viewPager = null
                }
            }
        })
    }

    fun attachWithViewPager(viewPager: ViewPager, position: Int = 0) {
        this.viewPager = viewPager
        pages.map { it.getFragment() }.forEach { it.onAttachedToPager() }
        viewPager.addOnPageChangeListener(pageChangeListener)
        viewPager.adapter = this
        // Keeping every page offscreen means page fragments are kept rather than recreated while
        // swiping.
        viewPager.offscreenPageLimit = count
        // An out-of-range position leaves the pager's current item and selectedPosition unchanged,
        // so no page is marked as initial.
        if (position in 0 until count) {
            viewPager.setCurrentItem(position, false)
            pages.getOrNull(position)?.getFragment()?.apply {
                setInitialPage(true)
            }
            selectedPosition = position
        }
    }

    /**
     * Returning null means the adapter saves no fragment state, so none of it is restored after
     * recreation.
     */
    override fun saveState(): Parcelable? = null

    fun indexOfFirstPage(condition: (page: T) -> Boolean): Int? {
        val pageIndex = pages.indexOfFirst { condition(it.getFragment()) }
        // Returns null instead of -1 when no fragment matches.
        return pageIndex.takeIf { it != -1 }
    }

    fun setListener(listener: OnboardingPageChangeListener) {
        this.listener = listener
    }
}
