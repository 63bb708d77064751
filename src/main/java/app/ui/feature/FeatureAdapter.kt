/*
 * Shows a list of feature cards, each with a title and either a still image (from a URL or a
 * bitmap) or a before/after slider, and lets the user pick one of them. All sliders are driven by
 * one shared ValueAnimator. Binding a before/after item registers a pair of listeners for that
 * slider and records them in a map, so a later rebind or recycle can remove them again. A click
 * stores the chosen position, refreshes the old and new rows and reports through
 * onSelectionChanged. The animator is cancelled only when the adapter is detached from its
 * RecyclerView.
 */
package app.ui.feature

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SliderLayoutBinding
import com.elrino.artimindchatbox.utils.loadGlideImage
import com.elrino.artimindchatbox.widget.SliderView
import features.BeforeAfterItem
import features.BitmapFeature
import features.FeatureItem
import features.ImageFeature

class FeatureAdapter : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {
    private var items: List<FeatureItem> = emptyList()
    /**
     * Position of the picked row, or NO_POSITION before any click; setItems does not reset it, so
     * it keeps pointing at the same index in a new list.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    var onSelectionChanged: (Boolean) -> Unit = {}

    val hasSelection get() = selectedPosition != RecyclerView.NO_POSITION

    /**
     * One animator running from 0f to 100f over five seconds and looping forever, shared by every
     * slider currently bound.
     */
    private var animator = ValueAnimator.ofFloat(0f, 100f).apply {
        duration = 5_000
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }

    /**
     * Keyed by slider view, so each slider holds at most one listener pair on the animator at a
     * time.
     */
    private val sliderListeners =
        mutableMapOf<SliderView, Pair<ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener>>()

    private fun initSliderWithAnimation(slider: SliderView) {
        // Drops any pair left from an earlier bind first, so the slider never gets two updates per
        // frame.
        releaseSlider(slider)
        val updateListener = ValueAnimator.AnimatorUpdateListener { updateSliderProgress(slider, it) }
        // Resets the slider whenever the shared animator starts.
        val listener = object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                slider.resetSlider()
            }
        }
        animator.addUpdateListener(updateListener)
        animator.addListener(listener)
        sliderListeners[slider] = updateListener to listener
        animator.start()
    }

    private fun releaseSlider(slider: SliderView) {
        sliderListeners.remove(slider)?.let { (updateListener, listener) ->
            animator.removeUpdateListener(updateListener)
            animator.removeListener(listener)
        }
    }

    /**
     * Without this, the recycled view would keep receiving updates from the shared animator and
     * would stay in the map.
     */
    override fun onViewRecycled(holder: FeatureViewHolder) {
        super.onViewRecycled(holder)
        holder.releaseSliderListeners()
    }

    /**
     * Passes the interpolated fraction as rawPos and the animated value as fractionPos; halfway
     * through a loop these are 0.5 and 50f with the default interpolator.
     */
    private fun updateSliderProgress(slider: SliderView, animation: ValueAnimator) {
        val progressFraction = animation.animatedFraction
        val rawValue = animation.animatedValue as Float
        slider.updateSlider(rawPos = progressFraction, fractionPos = rawValue)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeatureViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SliderLayoutBinding
            .inflate(inflater, parent, false)
        return FeatureViewHolder(binding)
    }

    fun setItems(newItm: List<FeatureItem>) {
        items = newItm
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        animator.cancel()
    }

    inner class FeatureViewHolder(
        private val binding: SliderLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun releaseSliderListeners() {
            releaseSlider(binding.sliderView)
        }

        private fun onItemClick(index: Int) {
            // Clicking the already picked row does nothing, so a selection can be changed but
            // never cleared from here.
            if (selectedPosition == index) return

            val prevPosition = selectedPosition
            selectedPosition = index
            notifyItemChanged(prevPosition)
            notifyItemChanged(index)
            onSelectionChanged(hasSelection)
        }

        fun bind(item: FeatureItem, index: Int) {
            val selected = hasSelection && selectedPosition == index
            binding.countText.text = binding.root.context.getString(item.titleRes)
            binding.imgTick.visibility = if (selected) View.VISIBLE else View.GONE
            binding.imvOverlay.visibility = if (selected) View.VISIBLE else View.GONE
            binding.contentLayout.setOnClickListener { onItemClick(index) }
            // Cleared before the type checks, so a holder reused for an image item no longer
            // follows the animator.
            releaseSlider(binding.sliderView)

            // Each branch sets both the image and the slider visibility because the holder may
            // have shown the other kind before.
            if (item is ImageFeature) {
                binding.imgFeature.visibility = View.VISIBLE
                binding.sliderView.visibility = View.GONE
                binding.imgFeature.loadGlideImage(item.url)
            }

            if (item is BitmapFeature) {
                binding.imgFeature.visibility = View.VISIBLE
                binding.sliderView.visibility = View.GONE
                binding.imgFeature.setImageBitmap(item.bitmap)
            }

            if (item is BeforeAfterItem) {
                binding.imgFeature.visibility = View.GONE
                binding.sliderView.visibility = View.VISIBLE
                initSliderWithAnimation(binding.sliderView)
                binding.sliderView.setImages(item.before, item.after)
            }
        }
    }
}
