/*
 * Feeds a ViewPager2 from an in-memory list of ready-made fragments, returned by position. Callers
 * fill the list with setFragments and can later drop the first placeholder banner, which notifies
 * the pager and reports the new count.
 */
package photos

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.banner2.BannerFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Uses the host fragment's view lifecycle, so it must be built while that fragment's view
     * exists.
     */
    constructor(
        fragment: Fragment
    ) : this(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle)
    
    private val fragments = mutableListOf<Fragment>()
    
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
    
    override fun getItemCount(): Int {
        return fragments.size
    }
    
    fun removeSelectedFragment(onRemoveFragment: (Int) -> Unit) {
        val indexToRemove = fragments.indexOfFirst { (it as? BannerFragment)?.let(BannerFragment::isPlaceholder) == true }
        if (indexToRemove > -1) {
            fragments.removeAt(indexToRemove)
            notifyItemRemoved(indexToRemove)
            onRemoveFragment(fragments.size)
        }
    }
    
    /**
     * Replaces the list without notifying, so callers must refresh the pager themselves.
     */
    fun setFragments(fragments: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
    }
}
