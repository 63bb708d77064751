/*
 * Shows a row of style categories, highlights one selected row, and remembers for each category
 * which style index was last chosen. The public methods and the view holders share the selected
 * row index and a map from category id to style index. When a row is tapped, the holder first
 * reports the category, its styles and its remembered index to the constructor callback, then
 * moves the selection. Fill the list with setCategories before calling any method that reads
 * categories[selectedPosition], because those methods index into the list directly.
 */
package ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.main.dalritro.model.StyleCategory
import com.main.dalritro.model.StyleModel

import coreres.Fonts

import app.ui.binding.SimpleTextBinding

import typeface.FontResources

import app.resources2.ColorRes

class CategoryAdapter(
    private val onCategoryClick: (category: StyleCategory, styles: List<StyleModel>, selectedStyleIndex: Int) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    /**
     * The list reference never changes; setCategories replaces its contents in place.
     */
    val categories: MutableList<StyleCategory> = mutableListOf()

    /**
     * Starts at 0, so the first category counts as selected before any call; setSelectedPosition
     * and setSelectedStyleIndex treat -1 as no selection.
     */
    private var selectedPosition = 0
    /**
     * A category with no entry here reads as style index 0.
     */
    private var selectedStyleIndexes: MutableMap<String, Int> = mutableMapOf()

    fun getSelectedStyleIndex() : Int {
        return selectedStyleIndexes[categories[selectedPosition].id] ?: 0
    }

    fun getSelectedStyles() : List<StyleModel> {
        return categories[selectedPosition].styles
    }

    fun selectCategory(selected: Int, selectedStyleIndex: Int) {
        setSelectedPosition(selected)
        // Negative indexes are stored as 0, so selectCategory(2, -1) leaves categories[2]
        // remembering style 0.
        selectedStyleIndexes[categories[selected].id] = if (selectedStyleIndex <= -1) 0
        else selectedStyleIndex
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int
    ) {
        holder.bind(categories[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        return CategoryViewHolder(
            SimpleTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCategories(categories: List<StyleCategory>) {
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }

    /**
     * Both the new and the old row are notified, so the old row loses its highlight and the new
     * one gains it; -1 on either side skips that notification.
     */
    fun setSelectedPosition(position: Int) {
        val prePos = selectedPosition
        selectedPosition = position
        if (position > -1) notifyItemChanged(position)
        if (prePos > -1) notifyItemChanged(prePos)
    }

    fun setSelectedStyleIndex(position: Int) {
        // Unlike selectCategory, this stores the value without clamping.
        if (selectedPosition > -1) selectedStyleIndexes[categories[selectedPosition].id] = position
    }

    inner class CategoryViewHolder(private val binding: SimpleTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: StyleCategory, position: Int) {
            binding.text.text = category.name
            // Every branch sets the font, the lift and the color, because a recycled holder keeps
            // the values from the row it showed before.
            if (selectedPosition == position) {
                binding.text.typeface = FontResources.getFont(
                    binding.root.context,
                    Fonts.fontSelected
                )
                binding.text.translationY = -4f
                binding.text.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        ColorRes.categorySelected
                    )
                )
            } else {
                binding.text.typeface = FontResources.getFont(
                    binding.root.context,
                    Fonts.fontUnselected
                )
                binding.text.translationY = 0f
                binding.text.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        ColorRes.categoryUnselected
                    )
                )
            }
            binding.layoutItem.setOnClickListener {
                onCategoryItemClick(category, position, it)
            }
        }

        private fun onCategoryItemClick(
            category: StyleCategory,
            position: Int,
            view: View
        ) {
            // Tapping the selected row again does nothing. Otherwise the callback gets the
            // remembered index before the selection moves; a category never chosen before reports
            // 0.
            if (selectedPosition != position) {
                onCategoryClick.invoke(category, category.styles, selectedStyleIndexes[category.id] ?: 0)
                setSelectedPosition(position)
            }
        }
    }
}
