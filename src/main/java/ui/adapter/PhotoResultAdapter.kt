/*
 * Shows a list of photo results, draws each one according to its status, and tracks one selected
 * result. The mark methods replace an item with a copy that carries the new status, plus the
 * generated path for finished items, and rebind only that row. Taps are routed by status: a failed
 * item asks the listener to retry, a loading item is ignored, and any other status moves the
 * selection and reports it. Call setItems before marking positions.
 */
package ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.elrino.artimindchatbox.data.model.ItemPhotoResult
import com.bumptech.glide.Glide

import app.ui.binding.ItemCardLottieBinding

import extensions.hide
import extensions.show

import app.resources2.DrawableIds

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

// Item status: -1 shows the reload button, 0 the loading animation, 1 the finished result.
class PhotoResultAdapter : RecyclerView.Adapter<PhotoResultAdapter.PhotoResultViewHolder>() {

    /**
     * When no listener is set, taps still move the selection, but nothing is reported.
     */
    private var listener: PhotoResultListener? = null
    private val items: MutableList<ItemPhotoResult> = mutableListOf()

    /**
     * This field and previousSelectedPosition both start at 0 and are equal after every selection
     * change, so the next tap clears the highlight of the row that holds it now.
     */
    private var selectedPosition = 0
    private var previousSelectedPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ItemPhotoResult>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setListener(listener: PhotoResultListener) {
        this.listener = listener
    }

    fun markLoading(position: Int) {
        // A position at or past the end of the current list is ignored.
        if (items.size <= position) return
        // copy keeps the item's other fields, such as its paths and ratio, unchanged.
        items[position] =
            items[position].copy(status = 0)
        notifyItemChanged(position)
    }

    fun markFailed(position: Int) {
        if (items.size <= position) return
        items[position] =
            items[position].copy(status = -1)
        notifyItemChanged(position)
    }

    fun markGenerated(generatePath: String, position: Int) {
        if (items.size <= position) return
        items[position] =
            items[position].copy(
                generatePath = generatePath,
                status = 1
            )
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: PhotoResultViewHolder,
        position: Int
    ) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhotoResultViewHolder {
        return PhotoResultViewHolder(
            ItemCardLottieBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class PhotoResultViewHolder(
        private val binding: ItemCardLottieBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(
            item: ItemPhotoResult, position: Int, view: View
        ) {
            when (item.status) {
                -1 -> {
                    listener?.onRetry(item, position)
                }

                0 -> {

                }

                else -> {
                    // Tapping the selected result again does nothing. Otherwise both rows are
                    // rebound so the highlight moves; for example, selecting 3 after 1 rebinds
                    // rows 3 and 1.
                    if (selectedPosition == position) return
                    selectedPosition = position
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(previousSelectedPosition)
                    previousSelectedPosition = position
                    listener?.onSelect(item, position)
                }
            }
        }

        fun bind(item: ItemPhotoResult, position: Int) {
            // Every branch sets the visibility of both the animation and the end image, because
            // recycled holders keep the previous row's state; a status other than -1, 0 or 1
            // leaves the images as they were.
            when (item.status) {
                -1 -> {
                    Glide.with(binding.rootLayout)
                        .load(item.originalPath)
                        .transform(RoundedCorners(60))
                        .into(binding.startImage)
                    binding.animationView.hide()
                    binding.endImage.show()
                }

                0 -> {
                    Glide.with(binding.rootLayout)
                        .load(item.originalPath)
                        .transform(RoundedCorners(60))
                        .into(binding.startImage)
                    binding.animationView.playAnimation()
                    binding.animationView.show()
                    binding.endImage.hide()
                }

                1 -> {
                    Glide.with(binding.rootLayout)
                        .load(DrawableIds.generatedPlaceholder)
                        .into(binding.startImage)
                    binding.animationView.hide()
                    binding.endImage.hide()

                }
            }


            if (selectedPosition == position) {
                binding.rootLayout.setBackgroundResource(DrawableIds.bgSelectedResult)
            } else {
                // Resource 0 clears the highlight left over from a selected row.
                binding.rootLayout.setBackgroundResource(0)
            }

            applyAspectRatio(item)

            binding.root.setOnClickListener {
                onItemClick(item, position, it)
            }

        }

        private fun applyAspectRatio(
            result: ItemPhotoResult,
        ) {

            val constraintSet = ConstraintSet()
            // Cloning the current constraints and changing only the card's dimension ratio leaves
            // every other constraint as it was when applied back.
            constraintSet.clone(binding.rootLayout)

            constraintSet.setDimensionRatio(
                binding.cardView.id,
                result.ratioSizeInString
            )

            constraintSet.applyTo(binding.rootLayout)
        }
    }
}
