/*
 * Holds the ratio list the screen hands in and a selected index that starts at the first entry and
 * is not reset by setItems. A tap moves the selection, redraws the two affected rows and then
 * passes the newly selected ratio to the one registered listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import app.core.ViewIds
import layout.ExpandRatio

/** The expand editor's ratios: each with its icon and name; the tapped one is shown selected. */
class RatioAdapter : RecyclerView.Adapter<RatioAdapter.RatioHolder>() {
    private val items = mutableListOf<ExpandRatio>()
    private var selected = 0
    private var onItemClick: ((ExpandRatio) -> Unit)? = null

    fun setItems(ratios: List<ExpandRatio>) {
        items.clear()
        items.addAll(ratios)
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (ExpandRatio) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatioHolder =
        RatioHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.vsl_expand_item_ratio_expand, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RatioHolder, position: Int) {
        val ratio = items[position]
        // Only a ratio with an iconRes sets the icon image.
        ratio.iconRes?.let { holder.icon.setImageResource(it) }
        holder.name.text = ratio.displayName
        holder.itemView.isSelected = position == selected
        // The selected row is drawn at full opacity and marked selected; every other row is half
        // transparent.
        holder.itemView.alpha = if (position == selected) 1f else 0.5f
        holder.itemView.setOnClickListener {
            val previous = selected
            selected = holder.bindingAdapterPosition
            // Rebinding the old and new rows is enough to move the highlight, since no other row
            // changes.
            notifyItemChanged(previous)
            notifyItemChanged(selected)
            onItemClick?.invoke(items[selected])
        }
    }

    class RatioHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(ViewIds.imgRatio)
        val name: TextView = view.findViewById(ViewIds.tvRatio)
    }
}
