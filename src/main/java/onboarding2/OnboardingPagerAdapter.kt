/*
 * Pager adapter that serves fragments from a mutable page list and drives their visibility
 * callbacks. attachToViewPager marks every fragment ready, installs the listener and starts the
 * first page. After that, each selection hides the previous page and shows the new one.
 * updatePages swaps in fragments of a different class, and getItemPosition then reports the
 * swapped-out fragments as POSITION_NONE so the pager drops them. The listener is detached when
 * the owner is destroyed.
 */
package onboarding2

import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

open class OnboardingPagerAdapter<T : OnboardingFragment>(
    fm: FragmentManager,
    val pages: MutableList<OnboardingPageItem<T>>,
    lifecycleOwner: LifecycleOwner
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var viewPager: ViewPager? = null
    /**
     * This is the page last shown: the one hidden on the next selection and the one left untouched
     * by updatePages.
     */
    private var currentPosition = 0

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            pages.getOrNull(currentPosition)?.fragment?.onPageHidden()
            currentPosition = position
            pages.getOrNull(position)?.fragment?.apply {
                updateUiIfNeed(false)
                onPageVisible()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
    private var pageIds: List<Long> = emptyList()

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    viewPager?.removeOnPageChangeListener(pageChangeListener)
                    viewPager = null
                }
            }
        })
    }

    override fun getItem(position: Int): Fragment {
        return pages[position].fragment
    }

    /**
     * FragmentPagerAdapter names its fragments by this id, so a replacing page needs a different
     * pageId, or the old fragment is reattached.
     */
    override fun getItemId(position: Int): Long {
        return pages[position].pageId
    }

    override fun getCount(): Int = pages.size

    override fun getItemPosition(`object`: Any): Int {
        val fragment = `object` as? OnboardingFragment ?: return POSITION_NONE
        // A fragment swapped out by updatePages is no longer in pages, so this yields -1 and the
        // pager removes it.
        val pageIndex = pages.indexOfFirst { it.fragment == fragment }
        if (pageIndex == -1) return POSITION_NONE
        // A page keeps its position unless its id changed since the last update.
        val oldId: Long? = pageIds.getOrNull(pageIndex)
        val newId = pages.getOrNull(pageIndex)?.pageId
        return if (oldId == null || newId == null || oldId == newId) pageIndex else POSITION_NONE
    }

    fun attachToViewPager(
        viewPager: ViewPager, position: Int = 0
    ) {
        this.viewPager = viewPager
        pages.map {
            it.fragment
        }.forEach {
            // This runs before the adapter is set, so no fragment's onViewCreated starts its own
            // update; the pager triggers them instead.
            it.markReady()
        }
        viewPager.addOnPageChangeListener(pageChangeListener)
        viewPager.adapter = this
        // Every page stays within the limit, so swiping away does not destroy off-screen
        // fragments.
        viewPager.offscreenPageLimit = count
        if (position in 0 until count) {
            viewPager.setCurrentItem(position, false)
            pages.getOrNull(position)?.fragment?.updateUiIfNeed(true)
            currentPosition = position
        }
    }

    override fun saveState(): Parcelable? = null

    fun findPageIndex(condition: (T) -> Boolean): Int? {
        return pages.indexOfFirst { condition(it.fragment) }.takeIf { it != -1 }
    }

    fun updatePages(newPages: List<OnboardingPageItem<T>>) {
        if (newPages.size != pages.size) {
            Log.w("TAG", "updateAllPage: Size mismatch, cannot update")
            return
        }

        // This is -1 when out of range, so no index is skipped. With 3 pages and current position
        // 1, only indices 0 and 2 can be replaced.
        val currentPositionSafe = currentPosition.takeIf { it in pages.indices } ?: -1

        for (idx in newPages.indices) {
            if (idx == currentPositionSafe) continue

            val oldPage = pages[idx]
            val newPage = newPages[idx]

            if (oldPage.fragment::class.java != newPage.fragment::class.java) {
                pages[idx] = newPage
                newPage.fragment.markReady()
            }
        }

        pageIds = pages.map { it.pageId }
        notifyDataSetChanged()
    }
}
