/*
 * Shows style items as tappable cards with a name and a thumbnail that Glide loads at a size taken
 * from the screen width. submitStyles replaces the data, onBindViewHolder hands each item to its
 * holder, and the holder reports taps through the listener stored on the adapter. Each holder owns
 * one shimmer drawable that fills the image until loading ends.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AppTheme
import app.databinding.ItemStyleBinding
import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import style.model.StyleItem

class StyleAdapter : RecyclerView.Adapter<StyleAdapter.StyleViewHolder>() {

    private val styles = mutableListOf<StyleItem>()
    private var clickListener: ((StyleItem) -> Unit)? = null

    inner class StyleViewHolder(private val binding: ItemStyleBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Multiplication runs before division: a 1080 px wide screen gives a width of 540 and a
         * height of 540 * 4 / 3 = 720, which is a 3:4 portrait box.
         */
        private val height by lazy {
            width * 4 / 3
        }

        /**
         * Half the screen width in pixels, read once per holder on first use.
         */
        private val width by lazy {
            binding.root.context.resources.displayMetrics.widthPixels / 2
        }

        // Shimmer shown while the thumbnail loads
        private val shimmer = Shimmer.AlphaHighlightBuilder()
            .setDuration(1800)
            .setBaseAlpha(0.7f)
            .setHighlightAlpha(0.6f)
            .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setAutoStart(true)
            .build()

        private val shimmerDrawable: ShimmerDrawable = ShimmerDrawable().apply {
            setShimmer(shimmer)
        }

        private fun onItemClicked(item: StyleItem, view: View) {
            clickListener?.invoke(item)
        }

        fun bind(item: StyleItem) {
            // Shows the shimmer at once, so a recycled holder drops the previous item's picture
            // before the new request starts.
            binding.imageThumbnail.setImageDrawable(shimmerDrawable)

            // Loads at the fixed card size. If loading fails, the themed fallback image replaces
            // the shimmer.
            Glide.with(binding.root.context)
                .load(item.thumbnailUrl)
                .placeholder(shimmerDrawable)
                .override(width, height)
                .error(AppTheme.thumbnailFallback)
                .into(binding.imageThumbnail)

            binding.textName.text = item.name
            // Set again on each bind, so a tap reports the item now bound to this recycled holder.
            // The adapter's listener is read at tap time, so a later setOnStyleClickListener call
            // still applies.
            binding.root.setOnClickListener {
                onItemClicked(item, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val binding = ItemStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        holder.bind(styles[position])
    }

    override fun getItemCount(): Int = styles.size

    fun setOnStyleClickListener(listener: ((StyleItem) -> Unit)?) {
        clickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitStyles(newStyles: List<StyleItem>) {
        styles.clear()
        styles.addAll(newStyles)
        notifyDataSetChanged()
    }
}
