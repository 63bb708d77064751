/*
 * Binds each style's name and Glide-loaded thumbnail, and marks at most one position with a
 * visible divider. Unlike the category tabs, a tap does not move the mark itself: it only reports
 * the style and its index, and the owner then calls selectPosition or clearSelection. setItems
 * starts over with nothing selected, and setItemsEnabled rebinds all rows so the enabled flag
 * shows.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ClothesItemBinding
import app.style.dto.StyleClothesModel
import com.bumptech.glide.Glide

/**
 * The styles of the chosen category: thumbnail and name, the selected one marked by its divider.
 * A tap hands the style and its position on; while disabled, taps are ignored.
 */
class StyleToolsAdapter : RecyclerView.Adapter<StyleToolsAdapter.ViewHolder>() {
    private var items: List<StyleClothesModel> = emptyList()
    private var selected = RecyclerView.NO_POSITION
    private var enabled = true
    private var onClick: (StyleClothesModel, Int) -> Unit = { _, _ -> }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(styles: List<StyleClothesModel>) {
        items = styles
        selected = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun setOnStyleClickListener(listener: (StyleClothesModel, Int) -> Unit) {
        onClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemsEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        notifyDataSetChanged()
    }

    fun clearSelection() = selectPosition(RecyclerView.NO_POSITION)

    fun selectPosition(position: Int) {
        val previous = selected
        selected = position
        // NO_POSITION is skipped on either side, so clearing with nothing selected redraws
        // nothing, and selecting position 2 after 0 rebinds just rows 0 and 2.
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ClothesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val style = items[position]
        holder.binding.titleText.text = style.displayName
        Glide.with(holder.binding.imageView).load(style.thumbnail).into(holder.binding.imageView)
        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height
        // whether selected or not.
        holder.binding.divider.visibility = if (position == selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.isEnabled = enabled
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // Taps while disabled, or on a holder without a current position, are dropped.
            if (!enabled || index == RecyclerView.NO_POSITION) return@setOnClickListener
            onClick(items[index], index)
        }
    }

    class ViewHolder(val binding: ClothesItemBinding) : RecyclerView.ViewHolder(binding.root)
}
