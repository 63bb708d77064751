/*
 * Shows style categories as rows, each row holding its own nested StyleAdapter that lists that
 * category's items. submitCategories replaces the rows, binding feeds a row's items to its nested
 * adapter, and the item click listener stored here is passed to each nested adapter when its row
 * holder is built.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.TitledAdapter
import app.databinding.ItemCategoryBinding
import style.model.StyleCategory as StyleCategory2
import style.model.StyleItem

class CategoryAdapter : TitledAdapter<CategoryAdapter.CategoryViewHolder>() {

    private val categories = mutableListOf<StyleCategory2>()
    private var onItemClick: ((StyleItem) -> Unit)? = null

    /**
     * The holder is inner so its nested adapter can read onItemClick from this adapter.
     */
    inner class CategoryViewHolder(binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Takes the click listener set on this adapter when the holder is created
        private val styleAdapter by lazy {
            StyleAdapter().apply {
                setOnStyleClickListener(onItemClick)
            }
        }

        init {
            binding.styleList.apply {
                adapter = styleAdapter
            }
        }

        fun bind(category: StyleCategory2) {
            styleAdapter.submitStyles(category.items)
        }
    }

    override fun getItemTitle(position: Int): String = categories[position].categoryName

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    /**
     * Only row holders created after this call get the new listener, so set it before categories
     * are first shown.
     */
    fun setOnCategoryClickListener(listener: ((StyleItem) -> Unit)?) {
        onItemClick = listener
    }

    /**
     * Replaces every row and redraws all of them; the elements are copied into categories, so
     * later changes to the caller's list are not seen.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitCategories(newCategories: List<StyleCategory2>) {
        categories.clear()
        categories.addAll(newCategories)
        notifyDataSetChanged()
    }
}
