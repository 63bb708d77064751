/*
 * Shows icon-and-label rows built from pairs of resource ids and keeps a single picked row. A
 * click stores the position and refreshes the previous and new rows, so bind redraws their tick
 * and background. It then calls onSelectionChanged.
 */
package app.ui.feature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import app.ui.binding.ImageTextBinding5

class IconLabelAdapter : RecyclerView.Adapter<IconLabelAdapter.IconLabelViewHolder>() {
    /**
     * first is a drawable resource id for the icon, second a string resource id for the label.
     */
    private var items: List<Pair<Int, Int>> = emptyList()
    private var selectedPosition = RecyclerView.NO_POSITION
    var onSelectionChanged: (Boolean) -> Unit = {}

    val hasSelection get() = selectedPosition != RecyclerView.NO_POSITION

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: IconLabelViewHolder,
        position: Int
    ) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): IconLabelViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageTextBinding5.inflate(
            inflater, parent, false
        )
        return IconLabelViewHolder(binding)
    }

    fun setItems(newItems: List<Pair<Int, Int>>) {
        items = newItems
        notifyDataSetChanged()
    }

    inner class IconLabelViewHolder(
        private val binding: ImageTextBinding5
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun onItemClick(index: Int) {
            // A repeat click on the picked row is ignored, so the selection cannot be cleared by
            // tapping it again.
            if (selectedPosition == index) return

            val prevPosition = selectedPosition
            selectedPosition = index
            notifyItemChanged(prevPosition)
            notifyItemChanged(selectedPosition)
            onSelectionChanged(hasSelection)
        }

        fun bind(item: Pair<Int, Int>, index: Int) {
            val icon = item.first
            val title = item.second

            val selected = hasSelection && selectedPosition == index
            binding.secondImage.setImageResource(icon)
            binding.secondText.text = binding.root.context.getString(title)
            // INVISIBLE keeps the tick's space in the layout whether or not the row is picked.
            binding.imgTick.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            binding.root.setBackgroundResource(if (selected) DrawableIds.selectedBackground else DrawableIds.unselectedBackground)
            // The listener captures the index from this bind; the next bind replaces it.
            binding.root.setOnClickListener { onItemClick(index) }
        }
    }
}
