/*
 * Shows a list of style categories, and each row hosts its own StyleItemAdapter with that
 * category's styles. The row's position picks its view type. That type becomes the nested
 * adapter's layout type and also decides whether the row title shows. Taps on nested styles go out
 * through onStyleClick.
 */
package app.style.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListContainerBinding
import com.elrino.artimindchatbox.data.model.FendeDexModel
import com.elrino.artimindchatbox.data.model.StyleCategoryHorizontal

class StyleCategoryAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val categories = ArrayList<StyleCategoryHorizontal>()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list stay
     * hidden until this is called again.
     */
    fun setCategories(data: ArrayList<StyleCategoryHorizontal>) {
        categories.clear()
        categories.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Each nested adapter reads this at click time, so assigning it after rows exist still takes
     * effect.
     */
    var onStyleClick: (FendeDexModel) -> Unit = { }

    override fun getItemCount(): Int = categories.size

    /**
     * Example: positions 2, 5 and 8 give (position + 1) % 3 == 0 and get type 2, while positions
     * 0, 1 and 3 get type 1.
     */
    override fun getItemViewType(position: Int): Int {
        // every third item uses layout type 2
        return if ((position + 1) % 3 == 0) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) holder.bind(categories[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ListContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding, viewType)
    }

    inner class CategoryViewHolder(private val binding: ListContainerBinding, private val viewType: Int) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder with that holder's view type. RecyclerView reuses a holder only
         * for rows of the same view type, so the nested layout matches the row.
         */
        private val styleAdapter = StyleItemAdapter(onChooseStyle = { style -> onStyleClick(style) }, viewType)

        fun bind(styleCategory: StyleCategoryHorizontal) {
            binding.container.visibility = View.GONE
            binding.recyclerView.adapter = styleAdapter
            binding.emptyText.text = styleCategory.name
            binding.title.isVisible = viewType != 1
            styleAdapter.updateStyles(styleCategory.name, styleCategory.styles)
        }
    }
}
