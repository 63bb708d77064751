/*
 * Shows style thumbnails with their names and reports the tapped style through a listener. Each
 * holder loads its image with Glide at a size fixed from the screen width. A shimmer drawable is
 * shown while loading, and a theme fallback is shown on error.
 */
package app.ui.picker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import databinding.StyleBinding
import category.StyleItem
import app.core.AppTheme

class StyleAdapter : RecyclerView.Adapter<StyleAdapter.StyleViewHolder>() {
    private var onStyleClick: ((StyleItem) -> Unit)? = null

    private val styles = mutableListOf<StyleItem>()

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        holder.bind(styles[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StyleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = StyleBinding.inflate(
            inflater, parent, false
        )
        return StyleViewHolder(binding)
    }

    fun setOnStyleClickListener(listener: ((StyleItem) -> Unit)?) {
        onStyleClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStyles(newStyles: List<StyleItem>) {
        styles.clear()
        styles.addAll(newStyles)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return styles.size
    }

    inner class StyleViewHolder(private val binding: StyleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val width by lazy {
            // Half the screen width in pixels, computed once per holder on first bind; on a
            // 1080-pixel screen this is 540.
            val displayWidth = binding.root.context.resources.displayMetrics.widthPixels
            displayWidth / 2
        }

        private val height by lazy {
            // Keeps a 3:4 width-to-height shape with integer math, so a width of 540 gives 720.
            width * 4 / 3
        }

        /**
         * Built once per holder and reused on every bind, both as the initial image and as Glide's
         * placeholder.
         */
        private val shimmer = Shimmer.AlphaHighlightBuilder()
            .setDuration(1800)
            .setBaseAlpha(0.7f)
            .setHighlightAlpha(0.6f)
            .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setAutoStart(true)
            .build().let { ShimmerDrawable().apply { setShimmer(it) } }

        private fun onItemClick(view: View, style: StyleItem) {
            this@StyleAdapter.onStyleClick?.invoke(style)
        }

        fun bind(style: StyleItem) {
            // Set directly first, so a recycled view shows the shimmer instead of its previous
            // thumbnail until Glide takes over.
            binding.image.setImageDrawable(shimmer)
            // Loads at the computed width and height rather than the view's measured size, and
            // shows AppTheme.thumbnailFallback if the load fails.
            Glide.with(binding.root.context)
                .load(style.thumbnail)
                .placeholder(shimmer)
                .override(width, height)
                .error(AppTheme.thumbnailFallback)
                .into(binding.image)
            binding.title.text = style.name
            // Rebound on each bind, so a reused holder reports the style it now shows.
            binding.root.setOnClickListener { view -> onItemClick(view, style) }
        }
    }
}
