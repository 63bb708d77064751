/*
 * Serves a ViewPager2 from a replaceable fragment list for an activity; setFragments swaps the
 * reference without notifying, and getFragmentOrNull returns null outside the range.
 */
package photos

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentStateListAdapter(
  fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
  private var fragments = emptyList<Fragment>()

  override fun getItemCount(): Int = fragments.size
  override fun createFragment(position: Int): Fragment {
    return fragments[position]
  }

  fun getFragmentOrNull(index: Int) = fragments.getOrNull(index)

  fun setFragments(fragments: List<Fragment>) {
    this.fragments  = fragments
  }
}
