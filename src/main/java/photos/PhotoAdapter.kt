/*
 * Lists photos in a RecyclerView behind one or two header rows: an add row at position 0 and, when
 * samples are off, a style row. Adapter positions include these headers, so every photo lookup
 * subtracts headerCount. One photo row is selected at a time, shown with a checked radio and a
 * visible divider, and tapping another row moves the selection. Each holder stores its image path
 * at bind time; Glide loads it when the holder attaches and clears it when the holder detaches.
 */
package photos

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.PhotoAddItemBinding
import app.resources2.PhotoPlaceholder
import base.BaseBindingViewHolder
import app.ui.binding.ImageTextItemBinding5
import app.ui.binding.RadioItemBinding2
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.main.dalritro.model.Photo
import com.makeramen.roundedimageview.RoundedImageView
import java.lang.ref.WeakReference

class PhotoAdapter(private val glide: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val photos: ArrayList<Photo> by lazy { createPhotoList() }

  /**
   * Set by setPhotos and cleared after the first photo row fades its divider in.
   */
  private var shouldAnimateFirst = false
  /**
   * Adapter position of the checked row, not a photo index; the photo index is this value minus
   * headerCount.
   */
  private var selectedPosition = 1

  /**
   * Edge length, in pixels, that Glide decodes each thumbnail to.
   */
  private val imageSize = 200
  /**
   * Never reassigned in this class, so the add row always sits at position 0.
   */
  private var hasHeader = true

  /**
   * Set by addPhotos and setPhotos; when false, an extra style row comes before the photos.
   */
  private var showSamples = true

  // Number of items shown before the photos.
  private val headerCount get() = if (hasHeader) {
    // With the header, samples on gives one row (add) and photos start at 1; samples off gives two
    // rows (add, style) and photos start at 2.
    if (showSamples) 1 else 2
  } else {
    if (showSamples) 0 else 1
  }

  /**
   * Notifies both the old and the new row, so the old one unchecks and the new one checks when
   * they rebind.
   */
  private fun setSelectedPosition(position: Int) {
    notifyItemChanged(selectedPosition)
    selectedPosition = position
    notifyItemChanged(selectedPosition)
  }

  @SuppressLint("NotifyDataSetChanged")
  fun addPhotos(images: List<Photo>, samples: Boolean) {
    showSamples = samples
    if (photos.isEmpty()) {
      resetSelection()
      photos.addAll(images)
      notifyDataSetChanged()
    } else {
      val start = photos.size + headerCount
      photos.addAll(images)
      notifyItemRangeInserted(start, images.size)
    }
  }

  override fun getItemCount(): Int = photos.size + headerCount

  /**
   * Type 3 is the add row, 1 the style row and 2 a photo; these values must match
   * onCreateViewHolder.
   */
  override fun getItemViewType(position: Int): Int = when {
    hasHeader && position == 0 -> 3
    !showSamples &&position == 1 && hasHeader || position == 0 && !showSamples && !hasHeader -> 1
    else -> 2
  }

  /**
   * Empties the list without notifying, so the caller must refresh the view.
   */
  fun clear2() {
    photos.clear()
  }

  /**
   * Turns the adapter position back into a photo index; with no photos this throws, so check
   * hasPhotos first.
   */
  fun getSelectedPhoto(): Photo = photos[selectedPosition - headerCount]

  fun hasPhotos(): Boolean = photos.isNotEmpty()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder) {
    // Photo index of this row; only meaningful for photo holders, whose positions start at
    // headerCount.
    val internalPosition = position - headerCount
    if (this is PhotoViewHolder) {
      photos[internalPosition].let { photo ->
        binding.root.setOnClickListener { onItemClick(position, this@PhotoAdapter, it) }
        // A null path is stored as empty; the stored value is read when the view attaches and
        // Glide loads it.
        setPicturePath(photo.picturePath ?: "")
        if (selectedPosition == position) {
          // The fade-in runs once per setPhotos, on the selected row at the first photo position.
          if (position == headerCount && shouldAnimateFirst) {
            shouldAnimateFirst = false
            binding.divider.run {
              alpha = 0f
              visibility = View.VISIBLE
              animate().alpha(1f).duration = 200L
            }
          } else {
            binding.divider.visibility = View.VISIBLE
          }
          binding.radio.isChecked = true
        } else {
          binding.divider.visibility = View.INVISIBLE
          binding.radio.isChecked = false
        }
        // The label appears only on sample photos.
        binding.label.visibility = if (photo.photoIsSample()) View.VISIBLE else View.GONE
      }
    } else if (this is StyleViewHolder) {
      // Tapping the style row passes its adapter position to the onPhotoClick listener.
      binding.root.setOnClickListener { dispatchPhotoClick(this@PhotoAdapter, position, it) }
    } else if (this is AddViewHolder) {
      binding.root.setOnClickListener { dispatchAddClick(this@PhotoAdapter, it) }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      when (viewType) {
        1 -> StyleViewHolder(
            ImageTextItemBinding5.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
                                              ))

        3 -> AddViewHolder(PhotoAddItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
                                              ))

        else -> PhotoViewHolder(RadioItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
                                              ))
      }

  /**
   * Loads the stored path as a 200-pixel centre-cropped bitmap with the shared placeholder, and
   * skips the load if the weakly held view is gone.
   */
  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    super.onViewAttachedToWindow(holder)
    if (holder is PhotoViewHolder) {
      holder.getImageRef().get()?.let { view ->
        glide.asBitmap()
            .load(holder.getPicturePath())
            .centerCrop()
            .override(imageSize, imageSize)
            .apply(RequestOptions.placeholderOf(PhotoPlaceholder.placeholder))
            .into(view)
      }
    }
  }

  /**
   * Cancels the Glide request so a recycled view does not receive another row's image.
   */
  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    super.onViewDetachedFromWindow(holder)
    if (holder is PhotoViewHolder) {
      holder.getImageRef().get()?.let { view ->
        glide.clear(view)
      }
    }
  }

  fun refresh() {
    resetSelection()
    notifyDataSetChanged()
  }

  /**
   * Selects the first photo row, whose position equals headerCount.
   */
  fun resetSelection() {
    selectedPosition = headerCount
  }

  @SuppressLint("NotifyDataSetChanged")
  fun setPhotos(list: ArrayList<Photo>, samples: Boolean) {
    showSamples = samples
    photos.apply {
      clear()
      addAll(list)
    }
    resetSelection()
    shouldAnimateFirst = true
    notifyDataSetChanged()
  }

  private var onPhotoClick: ((Int) -> Unit)? = null
  private var onAddClick: (() -> Unit)? = null

  fun setOnAddClickListener(listener: (() -> Unit)?) {
    onAddClick = listener
  }

  fun setOnPhotoClickListener(listener: ((Int) -> Unit)?) {
    onPhotoClick = listener
  }

  inner class AddViewHolder(val binding: PhotoAddItemBinding) :
      BaseBindingViewHolder<PhotoAddItemBinding>(binding)

  inner class StyleViewHolder(val binding: ImageTextItemBinding5) :
      BaseBindingViewHolder<ImageTextItemBinding5>(binding)

  inner class PhotoViewHolder(val binding: RadioItemBinding2) :
      BaseBindingViewHolder<RadioItemBinding2>(binding) {
    /**
     * Held weakly; the attach and detach callbacks skip the load or clear once the view has been
     * collected.
     */
    private val imageRef = WeakReference(binding.avatar)
    
    private var picturePath = ""
    
    fun getPicturePath() = picturePath
    
    fun setPicturePath(picturePath: String) {
      this.picturePath = picturePath
    }

    
    fun getImageRef(): WeakReference<RoundedImageView> {
      return imageRef
    }
  }

  companion object {
    private fun onItemClick(position: Int, adapter: PhotoAdapter, view: View) {
      if (position == adapter.selectedPosition) {
        return
      }
      adapter.setSelectedPosition(position)
    }

    private fun dispatchPhotoClick(adapter: PhotoAdapter, position: Int, view: View) {
      adapter.onPhotoClick?.invoke(position)
    }

    private fun dispatchAddClick(adapter: PhotoAdapter, view: View) {
      adapter.onAddClick?.invoke()
    }
    
    private fun createPhotoList(): ArrayList<Photo> {
      return ArrayList()
    }
  }
}
