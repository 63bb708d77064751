/*
 * Shows interest items as text rows in a RecyclerView, giving selected rows a different font,
 * color and selected state. DIFF_CALLBACK matches rows by category and, when only the selection
 * flipped, returns a marker payload, so the partial bind restyles the row without resetting its
 * text and click listener. Clicks are forwarded to onItemClick, which the owner assigns.
 */
package app.interests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import res.R.color as ColorRes
import app.resources2.ViewIds
import app.ui.binding.LinearTextBinding3

class InterestAdapter : ListAdapter<InterestsViewModel.InterestItemUiState, InterestAdapter.InterestViewHolder>(
    DIFF_CALLBACK
) {

    /**
     * Defaults to a no-op; it is read at click time, so reassigning it also affects rows that are
     * already bound.
     */
    var onItemClick: (InterestsViewModel.InterestItemUiState) -> Unit = {}

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Only the first payload is checked: a list holding the marker gives a restyle only, and any
     * other payload gives a full bind. With no payloads at all, super falls back to the full
     * two-argument bind.
     */
    override fun onBindViewHolder(holder: InterestViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val payload = payloads.first()
            val isSelectionPayload = (payload as? List<*>)?.contains("PAYLOAD_SELECTED") == true

            if (isSelectionPayload) {
                val item = getItem(position)
                holder.updateSelection(item)
            } else {
                val item = getItem(position)
                holder.bind(item)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
        val binding = LinearTextBinding3.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return InterestViewHolder(binding)
    }

    inner class InterestViewHolder(
        private val binding: LinearTextBinding3
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InterestsViewModel.InterestItemUiState) {
            updateSelection(item)

            binding.text.text = binding.root.context.getString(
                item.interestItem.labelRes
            )

            // The listener is set again on every bind, so a click reports the item that was last
            // bound to this row.
            binding.root.setOnClickListener { v ->
                dispatchClick(this@InterestAdapter, item, v)
            }
        }

        fun updateSelection(item: InterestsViewModel.InterestItemUiState) {
            val selected = item.isSelected
            binding.root.isSelected = selected
            // Both the font and the text color switch on isSelected, so a partial update is enough
            // to restyle the row.
            binding.text.typeface = ResourcesCompat.getFont(binding.root.context, if (selected) ViewIds.secondViewId else ViewIds.firstViewId)
            binding.text.setTextColor(ContextCompat.getColor(binding.root.context, if (selected) ColorRes.selected else ColorRes.unselected))
        }

        private fun dispatchClick(adapter: InterestAdapter, item: InterestsViewModel.InterestItemUiState, v: View) {
            adapter.onItemClick.invoke(item)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InterestsViewModel.InterestItemUiState>() {
            override fun areContentsTheSame(
                oldItem: InterestsViewModel.InterestItemUiState,
                newItem: InterestsViewModel.InterestItemUiState
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: InterestsViewModel.InterestItemUiState,
                newItem: InterestsViewModel.InterestItemUiState
            ): Boolean {
                // Rows are matched by category alone, so toggling selection updates the existing
                // row instead of replacing it.
                return oldItem.interestItem == newItem.interestItem
            }

            override fun getChangePayload(
                oldItem: InterestsViewModel.InterestItemUiState,
                newItem: InterestsViewModel.InterestItemUiState
            ): Any {
                // For example, Anime going from unselected to selected yields
                // ["PAYLOAD_SELECTED"]. When the selection is unchanged the list is empty, and
                // onBindViewHolder then does a full bind.
                return buildList {
                    if (oldItem.isSelected != newItem.isSelected) {
                        add("PAYLOAD_SELECTED")
                    }
                }
            }
        }
    }
}
