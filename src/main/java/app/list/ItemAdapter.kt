/*
 * Shows suggested photos in a RecyclerView. Each row has the photo's thumbnail and a valid or
 * invalid status icon from the app theme. setItems replaces the whole backing list and redraws
 * every row.
 */
package app.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AppTheme
import app.databinding.GuidelineLayoutBinding
import app.suggest.SuggestedPhoto

class ItemAdapter: RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
    /**
     * The adapter's own copy of the shown items; setItems copies into it, so later changes to the
     * caller's list are not seen.
     */
    private val items = mutableListOf<SuggestedPhoto>()

    class ItemViewHolder(private val binding: GuidelineLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SuggestedPhoto) {
            binding.apply {
                endIcon.setImageResource(item.thumbRes)
                if (item.isValidPhoto) {
                    startIcon.setImageResource(AppTheme.iconValid)
                } else {
                    startIcon.setImageResource(AppTheme.iconInvalid)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = GuidelineLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    /**
     * Redraws all rows, since no per-item difference is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<SuggestedPhoto>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
