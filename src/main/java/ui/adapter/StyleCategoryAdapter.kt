/*
 * Shows style category names in a BaseQuickAdapter list and highlights the row at selectedPosition
 * with a selected background and text color. The category text view is registered for child
 * clicks. Assigning a new selectedPosition rebinds the old row and the new row.
 */
package ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.main.dalritro.model.StyleCategory

import coreres.Colors
import coreres.Drawables
import coreres.Ids

import app.resources2.LayoutIds

class StyleCategoryAdapter : BaseQuickAdapter<StyleCategory, BaseViewHolder>(LayoutIds.itemStyleCategory) {

    init {
        addChildClickViewIds(Ids.txtCategory)
    }

    var selectedPosition: Int = 0
        set(value) {
            val prevField = field
            // Assigning the current value does nothing; moving from 0 to 2 rebinds rows 2 and 0.
            if (prevField != value) {
                field = value
                notifyItemChanged(value)
                notifyItemChanged(prevField)
            }
        }

    override fun convert(
        holder: BaseViewHolder,
        item: StyleCategory
    ) {
        // Compares against the holder's layout position for the row being drawn; the else branch
        // clears the background with resource 0 because holders are reused.
        if (selectedPosition == holder.layoutPosition) {
            holder.setBackgroundResource(Ids.txtCategory, Drawables.bgCategorySelected)
            holder.setTextColor(
                Ids.txtCategory,
                holder.itemView.context.getColor(Colors.textSelected)
            )
        } else {
            holder.setBackgroundResource(
                Ids.txtCategory,
                0
            )
            holder.setTextColor(
                Ids.txtCategory,
                holder.itemView.context.getColor(Colors.textUnselected)
            )
        }
        holder.setText(Ids.txtCategory, item.name)
    }
}
