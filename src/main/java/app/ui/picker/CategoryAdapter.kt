/*
 * Shows one row per category, each row hosting a nested list of that category's styles through its
 * own StyleAdapter. A click on any style in any row is forwarded to the single listener set with
 * setOnItemClickListener. getItemTitle exposes each category name to the base adapter.
 */
package app.ui.picker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.TitledAdapter as SelectableAdapter
import databinding.CategoryBinding
import category.CategoryItem
import category.StyleItem

class CategoryAdapter :
    SelectableAdapter<CategoryAdapter.CategoryViewHolder>() {
    private var onItemClick: ((StyleItem) -> Unit)? = null

    fun setOnItemClickListener(listener: ((StyleItem) -> Unit)?) {
        onItemClick = listener
    }

    private val categories = mutableListOf<CategoryItem>()
    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    override fun getItemTitle(position: Int): String {
        return categories.get(position).name
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CategoryBinding.inflate(
            inflater,
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCategories(categories: List<CategoryItem>) {
        // Copies the entries into the adapter's own list, so later edits to the caller's list do
        // not reach it until this is called again.
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    inner class CategoryViewHolder(binding: CategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder owns one inner adapter; onItemClick is read at click time, so a listener set
         * after the holder is created is still used.
         */
        private val stylesAdapter: StyleAdapter by lazy {
            StyleAdapter().apply {
                setOnStyleClickListener { style -> this@CategoryAdapter.onItemClick?.invoke(style) }
            }
        }

        init {
            // Reading stylesAdapter here creates it when the holder is built, not on first bind.
            binding.recyclerView.adapter = stylesAdapter
        }


        /**
         * Replaces the nested adapter's contents; a recycled holder keeps its StyleAdapter and
         * just receives the new styles.
         */
        fun bind(category: CategoryItem) {
            stylesAdapter.setStyles(category.styleItems)
        }
    }
}
