/*
 * Shows a leading "all folders" row followed by one row per folder, so folder rows sit one adapter
 * position after their index in the list. setFolders replaces the list, caches the sum of all
 * counts for the leading row and redraws everything. Each tap reports to the listener whether that
 * row was already the last one tapped, then records it as the selection.
 */
package app.style.adapter2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import databinding.ItemFolderBinding
import model.FolderItem
import app.config.ErrorStrings

class FolderAdapter(private val listener: FolderListener) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {
    private val folders: ArrayList<FolderItem> = arrayListOf()
    private var totalCount: Int = 0
    /**
     * Starts at 0, the leading row, so the first tap on that row reports selected as true.
     */
    private var selectedIndex: Int = 0
    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        // Position 0 is the synthetic row; for example, position 3 shows folders[2].
        if (position == 0) {
            holder.bindAll(position)
        } else {
            holder.bind(folders[position - 1], position)
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the leading one, so an empty list still yields one row.
        return folders.size + 1;
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val binding = ItemFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FolderViewHolder(binding);
    }

    interface FolderListener {
        fun onFolderSelected(folder: FolderItem, selected: Boolean)
        fun onFolderNameSelected(string: String, selected: Boolean)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFolders(list: List<FolderItem>) {
        folders.clear()
        folders.addAll(list)
        // For example, folders with counts 4 and 6 make the leading row show "(10)".
        totalCount = folders.sumOf { it.count }
        notifyDataSetChanged()
    }

    inner class FolderViewHolder(private val binding: ItemFolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bindAll(position: Int) {
            binding.txtFolderName.setText(ErrorStrings.allFoldersLabel)
            binding.txtCount.text = "(" + totalCount + ")"
            binding.root.setOnClickListener {
                onAllClick(position)
            }
        }

        private fun onAllClick(position: Int) {
            // Compared before the update, so tapping the same row twice reports false and then
            // true.
            val isFolderSelected = selectedIndex == position
            // Passes the label currently shown in the row, not a folder object.
            listener.onFolderNameSelected(binding.txtFolderName.text.toString(), isFolderSelected)
            selectedIndex = position
        }

        @SuppressLint("SetTextI18n")
        fun bind(folder: FolderItem, position: Int) {
            Glide.with(binding.root.context).load(folder.cover).apply(RequestOptions().centerCrop())
                .into(binding.imgFolder)
            binding.txtFolderName.text = folder.name
            binding.txtCount.text = "(" + folder.count + ")"
            binding.root.setOnClickListener { onFolderItemClick(folder, position) }
        }

        private fun onFolderItemClick(folder: FolderItem, position: Int) {
            val isFolderSelected = selectedIndex == position
            listener.onFolderSelected(folder, isFolderSelected)
            selectedIndex = position
        }

    }
}
