/*
 * Creates a style grid fragment per category with its id and page index, attaching the shared
 * scroll callback. Page ids come from the category id's hash, so after updateData a page whose
 * category remains keeps its fragment, and containsItem lets removed categories' fragments go.
 */
package adapters

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import callbacks2.ActionCallbacks
import com.elrino.artimindchatbox.classes.us.home.StyleGridFragment
import fendedex.CategoryType

/**
 * One style grid a category for the home's style pager; each page reports its scrolling to the
 * given callbacks.
 */
class StylePagerAdapter(
    fragment: Fragment,
    private val categories: MutableList<CategoryType>,
    private val scrollCallback: ActionCallbacks?
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
        StyleGridFragment.newInstance(categories[position].id, position).apply {
            setScrollCallback(scrollCallback)
        }

    override fun getItemCount(): Int = categories.size

    override fun getItemId(position: Int): Long = categories[position].id.hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        categories.any { it.id.hashCode().toLong() == itemId }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(categories: List<CategoryType>) {
        // The list is the one the caller passed in, cleared and refilled in place.
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }
}
