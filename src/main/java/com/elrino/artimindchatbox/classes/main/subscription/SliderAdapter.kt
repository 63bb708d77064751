/*
 * Fills a pager with promo pages. Every page uses the same layout, which has an "after" panel
 * holding a single image and a "before" panel holding a comparison slider. Positions 0 to 2 show
 * the three drawables in their list order with only the after panel visible. The one extra last
 * position shows only the before panel. On that page, each drag state the slider reports is passed
 * on to the listener given to the constructor.
 */
package com.elrino.artimindchatbox.classes.main.subscription

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BeforeAfterSliderBinding
import resources.R
import spans.ColorAlphaSpan

class SliderAdapter(
    private val listener: OnSliderChangeListener
) : RecyclerView.Adapter<SliderAdapter.SliderViewHolder>() {

    // Danh sách drawable
    private val sliderImages: List<Int> = listOf(
        R.drawable.img_subscription_1,
        R.drawable.img_subscription_2,
        R.drawable.img_subscription_3
    )

    /**
     * Gets the flag the comparison slider reports as isDragging, so true while the user is
     * dragging it.
     */
    interface OnSliderChangeListener {
        fun onSliderChanged(value: Boolean)
    }

    inner class SliderViewHolder(private val binding: BeforeAfterSliderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled between both page kinds, so both panels' visibility is set on every
         * bind rather than relying on the defaults in the layout.
         */
        fun bindImage(drawableResId: Int) {
            binding.afterPanel.visibility = View.VISIBLE
            binding.beforePanel.visibility = View.GONE
            binding.beforeAfterImage.setImageResource(drawableResId)
        }

        /**
         * Every bind resets the slider to 0.53. Calling notifyItemChanged on this position
         * therefore puts the slider back there.
         */
        fun bindBeforeAfter() {
            binding.afterPanel.visibility = View.GONE
            binding.beforePanel.visibility = View.VISIBLE

            bindText()
            binding.seekBar.setSliderPosition(0.53)
        }

        /**
         * Both labels carry the same span instance, a colour from resources at alpha 1f. The
         * slider listener is set again on every bind.
         */
        private fun bindText() {
            val context = itemView.context

            // One span shared by both labels
            val labelSpan = ColorAlphaSpan(
                ContextCompat.getColor(context, R.color.subscription_label),
                1f
            )

            // phần "before"
            val afterSpan = SpannableStringBuilder().append(
                binding.root.resources.getString(R.string.before),
                labelSpan,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // phần "after"
            val beforeSpan = SpannableStringBuilder().append(
                binding.root.resources.getString(R.string.after),
                labelSpan,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.afterText.text = afterSpan
            binding.beforeText.text = beforeSpan

            binding.seekBar.setSliderListener { isDragging ->
                listener.onSliderChanged(isDragging)
            }
        }
    }

    /**
     * With three drawables, positions 0 to 2 are in range and get images. Position 3 is outside
     * the list's indices and gets the comparison page.
     */
    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        if (position in sliderImages.indices) {
            holder.bindImage(sliderImages[position])
        } else {
            holder.bindBeforeAfter()
        }
    }

    /**
     * There is only one view type, so viewType is ignored. The binding is inflated without
     * attaching because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val binding = BeforeAfterSliderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SliderViewHolder(binding)
    }

    /**
     * The extra slot is the comparison page, so three drawables give 4 pages.
     */
    override fun getItemCount(): Int {
        return sliderImages.size + 1
    }
}
