/*
 * Binds category names into label rows, tracks the selected index and an enabled flag, and
 * forwards taps to one listener. setItems replaces the list and selects the first category again;
 * setItemsEnabled rebinds every row so each one's enabled state follows the flag. A tap on an
 * enabled row moves the highlight before the listener runs.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import app.core.ViewIds
import app.style.dto.ClothesCategoryModel

/**
 * The clothes editor's category tabs: one label per category, the chosen one highlighted. While
 * disabled, taps are ignored.
 */
class StyleCategoryAdapter : RecyclerView.Adapter<StyleCategoryAdapter.ViewHolder>() {
    private var items: List<ClothesCategoryModel> = emptyList()
    private var selected = 0
    private var enabled = true
    private var onClick: (ClothesCategoryModel) -> Unit = {}

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(categories: List<ClothesCategoryModel>) {
        items = categories
        selected = 0
        notifyDataSetChanged()
    }

    fun setOnCategoryClickListener(listener: (ClothesCategoryModel) -> Unit) {
        onClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemsEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        notifyDataSetChanged()
    }

    fun isItemsEnabled(): Boolean = enabled

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.imageTextItem, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val label = holder.itemView.findViewById<TextView>(ViewIds.itemLabel)
        label.text = items[position].category
        // The selected label is at full opacity, the rest at half.
        label.alpha = if (position == selected) 1f else 0.5f
        holder.itemView.isEnabled = enabled
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // The flag is read when the tap happens, not when the row was bound, and a holder with
            // no adapter position, such as one being removed, is ignored.
            if (!enabled || index == RecyclerView.NO_POSITION) return@setOnClickListener
            val previous = selected
            selected = index
            // Only the old and new rows are rebound.
            notifyItemChanged(previous)
            notifyItemChanged(index)
            onClick(items[index])
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
