/*
 * Shows a list of categories with a single selection, highlighting the selected row with the
 * selected text color and a visible header. selectedIndex starts at 0 and is changed only by a row
 * click, not by setCategories. A click on a different row redraws both the old and the new row,
 * then passes that row's category to the listener set through setOnSelectCategoryListener.
 */
package app.dratania

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ColorRes
import app.ui.binding.LinearTextBinding
import model.KeywordCategory as Category

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private var onSelectCategory: (Category) -> Unit = {}
    private var selectedIndex: Int = 0
    private var categories: List<Category> = emptyList()

    fun setCategories(categories: List<Category>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    fun setOnSelectCategoryListener(onSelectCategory: (Category) -> Unit) {
        this.onSelectCategory = onSelectCategory
    }

    override fun getItemCount(): Int = categories.size

    /**
     * Reads by the stored index, so on an empty list this throws instead of returning a value.
     */
    fun getSelectedCategory(): Category = categories[selectedIndex]

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.bind(category)
        holder.bindClick(category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = LinearTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(
        private val binding: LinearTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Category) {
            val context = binding.root.context
            // indexOf returns the first equal category, so with duplicates only the first
            // occurrence's position is compared with selectedIndex.
            val colorResId =
                if (selectedIndex == categories.indexOf(category)) ColorRes.categorySelected
                else ColorRes.categoryUnselected
            binding.titleText.text = context.getString(category.nameRes)
            binding.titleText.setTextColor(ContextCompat.getColor(context, colorResId))
            binding.header.visibility = if (selectedIndex == categories.indexOf(category)) View.VISIBLE
            else View.INVISIBLE
        }

        fun bindClick(category: Category) {
            binding.root.setOnClickListener {
                // A tap on the row that is already selected neither redraws anything nor calls the
                // listener.
                if (selectedIndex == absoluteAdapterPosition) {
                    return@setOnClickListener
                }
                // Both rows are marked changed so the old one loses the highlight and the new one
                // gains it. For example, with row 0 selected and row 2 tapped, rows 0 and 2 rebind
                // and the listener receives the category bound to row 2.
                notifyItemChanged(selectedIndex)
                selectedIndex = absoluteAdapterPosition
                notifyItemChanged(selectedIndex)
                onSelectCategory(category)
            }
        }
    }
}
