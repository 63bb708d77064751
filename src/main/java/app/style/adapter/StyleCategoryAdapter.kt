/*
 * Shows StyleCategory names in a list and highlights exactly one selected row with a background
 * and text color. convert styles each row by comparing its layout position with selectedPosition,
 * and setSelectedPosition rebinds only the old and new rows. Taps on layoutCategory are delivered
 * as child clicks.
 */
package app.style.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.main.dalritro.model.StyleCategory
import style.R

class StyleCategoryAdapter: BaseQuickAdapter<StyleCategory, BaseViewHolder>(R.layout.item_style_category) {
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private var selectedPosition = 0

    init {
        addChildClickViewIds(R.id.layoutCategory)
    }

    override fun convert(holder: BaseViewHolder, item: StyleCategory) {
        if (selectedPosition == holder.layoutPosition) {
            holder.setBackgroundResource(R.id.layoutCategory, R.drawable.bg_category_selected)
            holder.setTextColor(R.id.tvCategoryName, holder.itemView.context.getColor(R.color.category_text_selected))
        } else {
            // Resource 0 clears the highlight left on a recycled row.
            holder.setBackgroundResource(R.id.layoutCategory, 0)
            holder.setTextColor(R.id.tvCategoryName, holder.itemView.context.getColor(R.color.category_text_normal))
        }

        holder.setText(R.id.tvCategoryName, item.name)
    }

    /**
     * Throws IndexOutOfBoundsException when data is empty or the position is out of range.
     */
    fun getSelectedCategory() = data[selectedPosition]

    fun setSelectedPosition(position: Int) {
        if (selectedPosition != position) {
            val lastPosition = selectedPosition
            this.selectedPosition = position
            // Both rows are rebound so the old highlight clears, e.g. moving 0 to 3 redraws rows 3
            // and 0.
            notifyItemChanged(position)
            notifyItemChanged(lastPosition)
        }
    }
}
