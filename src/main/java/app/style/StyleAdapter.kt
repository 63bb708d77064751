/*
 * RecyclerView adapter that shows style items as a Glide-loaded thumbnail and a name, and colors
 * the name when the item is selected. Selection is tracked twice, by position and by the item
 * itself, so a highlight can survive clearSelection, which drops only the position. selectPosition
 * refreshes the old and new rows and, when no position was held, also the row of the remembered
 * item. Clicks go to onItemClick only while selectionEnabled is true; the adapter itself does not
 * change the selection on click.
 */
package app.style

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.AppResources
import app.core.AppTheme
import app.databinding.ItemClothesBinding
import app.fitting.config.FittingSdk
import app.fitting.config.UiConfig
import com.bumptech.glide.Glide
import style.model.StyleItem

class StyleAdapter : RecyclerView.Adapter<StyleAdapter.StyleViewHolder>() {

    private val styleRepository: UiConfig? by lazy { FittingSdk.config.uiConfig }

    private var items: MutableList<StyleItem> = mutableListOf()

    var selectedPosition: Int = -1
        private set
    private var selectedStyle: StyleItem? = null

    var onItemClick: ((StyleItem, Int) -> Unit)? = null

    var selectionEnabled: Boolean = true

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val binding = ItemClothesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return StyleViewHolder(binding)
    }

    fun setItems(data: List<StyleItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    // Bỏ vị trí đang chọn; selectedStyle vẫn được giữ
    fun clearSelection() {
        val prev = selectedPosition
        // NO_POSITION equals -1, so this returns when no position is selected.
        if (prev == RecyclerView.NO_POSITION) return
        selectedPosition = -1
        notifyItemChanged(prev)
    }

    fun selectPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(previous)

        // After clearSelection the position is -1 but selectedStyle may still be set, so that
        // item's row is redrawn to drop its old highlight.
        if (previous == RecyclerView.NO_POSITION) {
            selectedStyle?.let {
                notifyItemChanged(items.indexOf(it))
            }
        }

        // Example: selectPosition(2) stores items[2], and selectPosition(-1) resets it to null.
        selectedStyle = when (position) {
            RecyclerView.NO_POSITION -> null
            else -> items[position]
        }
    }

    inner class StyleViewHolder(private val binding: ItemClothesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(styleItem: StyleItem, position: Int) {
            binding.tvName.text = styleItem.name
            Glide.with(binding.root)
                .load(styleItem.thumbnailUrl)
                .error(AppTheme.thumbnailFallback)
                .placeholder(AppTheme.thumbnailFallback)
                .override(221, 300)
                .into(binding.ivThumbnail)

            // A row counts as selected by position or by an equal item, so a kept selectedStyle
            // still highlights its row after clearSelection.
            val isSelected = selectedPosition == position || styleItem == selectedStyle
            binding.tvName.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (isSelected) AppTheme.textColorSelected else AppTheme.textColorNormal
                )
            )

            binding.root.setOnClickListener { view ->
                if (selectionEnabled) {
                    onItemClick?.invoke(styleItem, position)
                }
            }
        }
    }

    companion object
}
