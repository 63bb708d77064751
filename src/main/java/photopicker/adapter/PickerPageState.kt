/*
 * Backs the folder list, with an extra first row for all photos whose count comes from totalCount,
 * which the caller sets along with items. Tapping a row stores its position in selectedPosition
 * and tells the listener. For the all-photos row the listener gets a null folder, and for every
 * row it also gets the label shown.
 */
package photopicker.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.ErrorStrings
import app.images.model.PhotoFolder
import app.lifecycle.FolderSelectionCallback
import com.bumptech.glide.Glide
import databinding.ItemFolderBinding
import photopicker.config.PhotoPickerUIConfig

/**
 * The picker's folder list: row 0 is every photo (the folders' total), folder i is row i + 1.
 */
class PickerPageState(
    private val listener: FolderSelectionCallback,
    private val uiConfig: PhotoPickerUIConfig,
) : RecyclerView.Adapter<PickerPageState.FolderViewHolder>() {
    val items = ArrayList<PhotoFolder>()
    var totalCount = 0
    var selectedPosition = 0
        private set

    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder =
        FolderViewHolder(ItemFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        // Row 0 gives index -1, and getOrNull returns null there, which marks the all-photos row;
        // row 3 maps to items[2].
        val folder = items.getOrNull(position - 1)
        with(holder.binding) {
            if (folder == null) {
                txtFolderName.setText(ErrorStrings.allFoldersLabel)
                txtCount.text = "($totalCount)"
                imgFolder.setImageDrawable(null)
            } else {
                txtFolderName.text = folder.name
                txtCount.text = "(${folder.count})"
                Glide.with(root).load(folder.cover).centerCrop().into(imgFolder)
            }
            txtFolderName.setTextColor(uiConfig.colors.textPrimary)
            txtCount.setTextColor(uiConfig.colors.textSecondary)
            root.setOnClickListener {
                // Takes the position at click time, so it matches the row even after later
                // inserts; selectedPosition is only stored here, and no row is redrawn because of
                // it.
                selectedPosition = holder.bindingAdapterPosition
                listener.onFolderSelected(folder, txtFolderName.text.toString())
            }
        }
    }

    class FolderViewHolder(val binding: ItemFolderBinding) : RecyclerView.ViewHolder(binding.root)
}
