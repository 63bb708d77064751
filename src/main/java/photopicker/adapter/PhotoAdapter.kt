/*
 * Shows the picker's grid as up to two header cells followed by the photo list, and exposes the
 * tapped photo through selectedItem. submitList sets whether the access cell shows, then replaces
 * or appends photos, and every change redraws the whole grid. The header cells call onResetClick
 * or onPermissionRequestClick, which the screen assigns. A photo's list index is its position
 * minus headerCount.
 */
package photopicker.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.images.model.PhotoItem
import com.bumptech.glide.Glide
import com.elrino.artimindchatbox.R
import photopicker.config.PhotoPickerConfig
import photopicker.databinding.ItemPickPhotoBinding

/**
 * The picker's grid: the camera cell (when the config shows it), an access cell while photo
 * access is missing, then the sample and the gallery's photos. One photo at a time is selected.
 */
class PhotoAdapter(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val config: PhotoPickerConfig,
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {
    var onResetClick: () -> Unit = {}
    var onPermissionRequestClick: () -> Unit = {}

    private val selected = MutableLiveData<PhotoItem?>(null)
    val selectedItem: LiveData<PhotoItem?> = selected

    private val photos = ArrayList<PhotoItem>()
    private var hasPermission = true

    private val showCamera get() = config.systemConfig.isVisibilityCamera
    /**
     * Counts the cells before the first photo: with the camera shown and access missing it is 2,
     * so position 2 shows photos[0].
     */
    private val headerCount get() = (if (showCamera) 1 else 0) + (if (hasPermission) 0 else 1)

    /** A first page replaces the list (and the selection); a later page is added after it. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<PhotoItem>, replace: Boolean, hasPermission: Boolean) {
        this.hasPermission = hasPermission
        if (replace) {
            photos.clear()
            // Replacing the list also clears the selection, so no photo from the old list stays
            // selected.
            selected.value = null
        }
        photos.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = headerCount + photos.size

    override fun getItemViewType(position: Int): Int = when {
        // The camera cell, when shown, is always first, and any other header position is the
        // access cell.
        showCamera && position == 0 -> TYPE_CAMERA
        position < headerCount -> TYPE_ACCESS
        else -> TYPE_PHOTO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(ItemPickPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_CAMERA -> holder.bindAction(R.string.picker_camera) { onResetClick() }
            TYPE_ACCESS -> holder.bindAction(R.string.picker_allow_access) { onPermissionRequestClick() }
            else -> holder.bindPhoto(photos[position - headerCount])
        }
    }

    inner class PhotoViewHolder(private val binding: ItemPickPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindAction(label: Int, onClick: () -> Unit) {
            // Clears the image and hides the selection mark, because a recycled holder may still
            // show a photo from an earlier bind.
            binding.imgPhoto.setImageDrawable(null)
            binding.txtLabel.setText(label)
            binding.txtLabel.visibility = View.VISIBLE
            binding.viewSelected.visibility = View.GONE
            binding.root.setOnClickListener { onClick() }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun bindPhoto(item: PhotoItem) {
            Glide.with(context).load(item.data).centerCrop().into(binding.imgPhoto)
            binding.txtLabel.setText(R.string.picker_sample)
            binding.txtLabel.visibility = if (item.isSample) View.VISIBLE else View.GONE
            binding.viewSelected.visibility = if (selected.value == item) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                // Tapping the selected photo clears the selection, and tapping another photo moves
                // the selection to it; the full redraw then removes the old mark.
                selected.value = if (selected.value == item) null else item
                notifyDataSetChanged()
            }
        }
    }

    private companion object {
        const val TYPE_CAMERA = 0
        const val TYPE_ACCESS = 1
        const val TYPE_PHOTO = 2
    }
}
