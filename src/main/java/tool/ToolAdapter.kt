/*
 * Holds the style list plus three pieces of display state that each bind reads: the selected
 * position, the processing id and the click gate. Each setter that changes what a row shows calls
 * notifyDataSetChanged, so every visible row rebinds. setEnabledClick and setOnItemClick skip
 * that, because the row's listener reads the gate and the callback only when tapped. setSelectedId
 * turns an id into a position in the current list, so it only marks a row once setStyles has run.
 */
package tool

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AppTheme
import category.StyleItem
import com.bumptech.glide.Glide
import databinding.StyleBinding

/**
 * The AI art screen's row of styles: a thumbnail and name each. The selected style is marked, the
 * style being generated is dimmed, and taps are reported only while clicks are enabled.
 */
class ToolAdapter : RecyclerView.Adapter<ToolAdapter.StyleViewHolder>() {

    private val styles = mutableListOf<StyleItem>()
    private var onItemClick: ((StyleItem, Int) -> Unit)? = null
    /**
     * A position, not an id: after setStyles replaces the list, the same index marks whatever
     * style now sits there.
     */
    private var selectedIndex = -1
    private var processingId: String? = null
    private var clickEnabled = true

    fun setOnItemClick(listener: (StyleItem, Int) -> Unit) {
        onItemClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStyles(list: List<StyleItem>) {
        styles.clear()
        styles.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        styles.clear()
        notifyDataSetChanged()
    }

    /** -1 selects nothing. */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    fun setSelectedId(id: String?) = setSelectedIndex(indexOfId(id))

    /**
     * indexOfFirst gives the first match, and -1 when no style has the id, so setSelectedId with
     * an unknown id clears the mark.
     */
    fun indexOfId(id: String?): Int = styles.indexOfFirst { it.id == id }

    @SuppressLint("NotifyDataSetChanged")
    fun setProcessingId(id: String?) {
        processingId = id
        notifyDataSetChanged()
    }

    fun setEnabledClick(enabled: Boolean) {
        clickEnabled = enabled
    }

    override fun getItemCount(): Int = styles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder =
        StyleViewHolder(StyleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        holder.bind(styles[position], position)
    }

    inner class StyleViewHolder(private val binding: StyleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(style: StyleItem, position: Int) {
            Glide.with(binding.root).load(style.thumbnail).error(AppTheme.thumbnailFallback).into(binding.image)
            binding.title.text = style.name
            binding.root.isSelected = position == selectedIndex
            // Compared by id rather than position, so the dimmed row follows the style wherever it
            // sits in the list.
            binding.root.alpha = if (style.id == processingId) 0.5f else 1f
            binding.root.setOnClickListener {
                // bindingAdapterPosition is read at tap time instead of the bound position, so the
                // reported index matches the list when the tap happens.
                if (clickEnabled) onItemClick?.invoke(style, bindingAdapterPosition)
            }
        }
    }
}
