/*
 * Shows beauty style options in a RecyclerView whose rows come from an AsyncListDiffer list.
 * submitStyles hands the differ a new list and a selected index; once the diff commits, it
 * notifies the old and new selected rows and then every row, so each ViewHolder rebinds with
 * current positions. Each bind loads the image, colors the title by comparing its position with
 * selectedIndex, and marks the selection view from the model's own isSelected flag. Clicks pass
 * the item and its bound position to onItemClick.
 */
package beauty.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.arch.ModuleFactory
import app.databinding.BeautyOptionBinding
import app.ui.util3.applyTextStyleWithText
import app.ui.util3.loadImageCenterCrop
import model.BeautyItemModel

class BeautyOptionAdapter(private val uiConfig: ModuleFactory<*, *, *, *, *>) :
    RecyclerView.Adapter<BeautyOptionAdapter.BeautyOptionViewHolder>() {
    /**
     * Position whose title uses the accent color; it is -1 until submitStyles sets one, so no
     * title is accented.
     */
    private var selectedIndex: Int = -1


    /**
     * While null, row clicks do nothing.
     */
    var onItemClick: ((BeautyItemModel, Int) -> Unit)? = null


    private val differ = AsyncListDiffer(this, BeautyOptionDiffCallback())


    override fun onBindViewHolder(holder: BeautyOptionViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position, so that row is left unbound.
        differ.currentList.getOrNull(position)?.let { holder.bind(it, position) }
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyOptionViewHolder {
        val binding = BeautyOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BeautyOptionViewHolder(binding)
    }

    fun submitStyles(styles: List<BeautyItemModel>, selectedIndex: Int) {
        val previous = this.selectedIndex
        this.selectedIndex = selectedIndex
        // The diff compares items only, so neither a selection change nor a row that only moved
        // rebinds a row, though each row's title and click use its position. All rows are
        // refreshed after the list is committed.
        differ.submitList(styles) {
            refreshSelection(previous)
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * Notifies the row that lost the accent title and the row that gained it.
     */
    private fun refreshSelection(previous: Int) {
        notifyItemChanged(previous)
        notifyItemChanged(selectedIndex)
    }


    inner class BeautyOptionViewHolder(private val binding: BeautyOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(beautyModel: BeautyItemModel, position: Int) {
            binding.imvOption.loadImageCenterCrop(beautyModel.imagePath, 400, 500)
            binding.tvTitleOption.applyTextStyleWithText(
                uiConfig.router.fontRes,
                if (selectedIndex == position)
                    uiConfig.config.accentColor
                else
                    uiConfig.config.primaryColor,
                beautyModel.name.replaceFirstChar { it.uppercase() })
            binding.viewSelected.isActivated = beautyModel.isSelected
            // The listener captures this bind's position, which stays current because submitStyles
            // rebinds every row after each commit.
            binding.root.setOnClickListener { view ->
                onOptionClicked(beautyModel, position, view)
            }
        }

        private fun onOptionClicked(beautyModel: BeautyItemModel, position: Int, view: View) {
            onItemClick?.invoke(beautyModel, position)
        }

    }

    companion object {
        const val itemSpacing = 8
    }

    private class BeautyOptionDiffCallback : DiffUtil.ItemCallback<BeautyItemModel>() {
        override fun areItemsTheSame(
            oldItem: BeautyItemModel,
            newItem: BeautyItemModel
        ): Boolean {
            // Rows are matched by name, and full equality decides whether a matched row rebinds.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: BeautyItemModel,
            newItem: BeautyItemModel
        ): Boolean {
            // Relies on BeautyItemModel's equals, so any differing field rebinds the matched row.
            return oldItem == newItem
        }
    }

}
