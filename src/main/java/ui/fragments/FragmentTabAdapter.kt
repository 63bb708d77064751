/*
 * Feeds a ViewPager2 from a caller-supplied fragment list and uses each fragment's hashCode as its
 * stable item id.
 */
package ui.fragments

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentTabAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private var fragments: List<Fragment> = emptyList()

    fun setFragments(newFragments: List<Fragment>) {
        fragments = newFragments
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean {
        // Lets FragmentStateAdapter discard the saved state of fragments that are no longer in the
        // list after setFragments replaces it.
        return fragments.map { it.hashCode().toLong() }.contains(itemId)
    }


    override fun createFragment(position: Int): Fragment = fragments[position]


}
