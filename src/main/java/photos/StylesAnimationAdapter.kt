/*
 * Shows a grid of style cards, each with a before/after image slider, and drives every on-screen
 * slider from one shared looping animator. onCreateViewHolder sizes each card by view type and
 * starts the animator; onViewAttachedToWindow and onViewDetachedFromWindow add and remove that
 * holder's listeners, so only attached cards receive frames. bind loads the two thumbnails in
 * parallel coroutines on the main scope and hands both bitmaps to the slider together. Detaching
 * the adapter from its RecyclerView cancels the scope, which cancels all pending loads, and
 * cancels the animator.
 */
package photos

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import base.BaseBindingViewHolder
import app.ui.binding.SliderItemBinding2
import com.elrino.artimindchatbox.widget.SliderView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.main.dalritro.model.StyleModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class StylesAnimationAdapter(
    private val context: Context
) : RecyclerView.Adapter<ViewHolder>(), CoroutineScope {

    /**
     * MainScope runs launched work on the main thread, so slider.setBitmaps in loadThumbnails
     * touches the view on the UI thread.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    var clickListener: StyleClickListener? = null
    /**
     * Read from system resources, so it is the full display width. For example, 1080 px gives a
     * thumbWidth of 486 and a thumbHeight of 729.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    private val thumbWidth = screenWidth * 0.45f // 45% chiều rộng màn hình
    private val thumbHeight = thumbWidth * 1.5f

    // Animator dùng chung
    private val animator = ValueAnimator.ofFloat(0f, 100f)

    companion object {
        private const val TYPE_LANDSCAPE = 1
        private const val TYPE_PORTRAIT = 2
    }

    private val styles: MutableList<StyleModel> = mutableListOf()

    /**
     * Even positions are portrait and odd positions are landscape. Position 2 matches (2+2)%4,
     * position 4 matches 4%4, and position 3 matches neither, so it is landscape.
     */
    override fun getItemCount(): Int = styles.size

    override fun getItemViewType(position: Int): Int {
        return when {
            (position + 2) % 4 == 0 || position % 4 == 0 -> TYPE_PORTRAIT
            else -> TYPE_LANDSCAPE
        }
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show until it is submitted again. Every row is then rebound.
     */
    fun submitStyles(listStyles: List<StyleModel>) {
        styles.clear()
        styles.addAll(listStyles)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions outside the current list are ignored rather than indexed.
        if (position !in 0 until styles.size) return
        if (holder is StyleViewHolder) {
            holder.bind(styles[position], position)
        }
    }

    private lateinit var bindingStyle: SliderItemBinding2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        bindingStyle = SliderItemBinding2.inflate(
            LayoutInflater.from(context), parent, false
        )
        // Sizing and animator setup happen once per created holder, not on each bind, because the
        // view type of a holder never changes.
        val viewHolder = StyleViewHolder(bindingStyle)
        viewHolder.setupAnimation(viewType)
        return viewHolder
    }

    inner class StyleViewHolder(
        val binding: SliderItemBinding2
    ) : BaseBindingViewHolder<SliderItemBinding2>(binding) {
        /**
         * Kept so that rebinding a recycled holder cancels the previous load before starting a new
         * one, and stale bitmaps never land on the new item.
         */
        private var loadJob: Job? = null
        private lateinit var updateListener: ValueAnimator.AnimatorUpdateListener
        private lateinit var startListener: Animator.AnimatorListener

        /**
         * Must run after setupAnimation, which assigns both lateinit listeners. Otherwise the
         * property access throws.
         */
        fun attachAnimation() {
            animator.addUpdateListener(updateListener)
            animator.addListener(startListener)
        }

        fun detachAnimation() {
            animator.removeUpdateListener(updateListener)
            animator.removeListener(startListener)
        }

        // Cấu hình animation boundary setup cho từng ViewHolder
        fun setupAnimation(viewType: Int) {
            if (viewType == TYPE_LANDSCAPE) {
                // Landscape cards are square: 486 × 486 px on a 1080 px screen.
                binding.slider.layoutParams.width = thumbWidth.toInt()
                binding.slider.layoutParams.height =  thumbWidth.toInt()
            } else {
                binding.slider.layoutParams.width = thumbWidth.toInt()
                binding.slider.layoutParams.height = thumbHeight.toInt()
            }

            animator.duration = 5000L // 5 giây
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            // Thêm listener animation chỉ update slider này
            updateListener = ValueAnimator.AnimatorUpdateListener { updateSlider(it) }


            // onAnimationStart fires whenever the shared animator is started, including the
            // start() call below for a newly created holder, and it resets this slider for each
            // new loop.
            startListener = object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    binding.slider.reset()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

            }

            // This is one animator shared by every holder. Each holder's listeners, added while its
            // view is attached, are driven by the same 0 → 100 value over the same 5-second loop.
            animator.start()
        }

        private fun updateSlider(animation: ValueAnimator) {
            // For ofFloat(0, 100), the value is 100 times the fraction, so a fraction of 0.5
            // arrives with a raw value of 50.
            val progress = animation.animatedFraction
            val rawValue = animation.animatedValue as Float // 0 → 100

            binding.slider.setProgress(progress, rawValue)
        }


        private fun loadThumbnails(before: String, after: String, slider: SliderView) {
            loadJob?.cancel()
            loadJob = launch {
                // Both requests run at the same time, and the awaits only wait for the slower one
                // before both bitmaps are set at once.
                val beforeThumb = async { loadBitmap(before) }
                val afterThumb = async { loadBitmap(after) }

                val beforeBitmap = beforeThumb.await()
                val afterBitmap = afterThumb.await()

                slider.setBitmaps(beforeBitmap, afterBitmap)
            }
        }

        private suspend fun loadBitmap(url: String): Bitmap {
            // Turns Glide's callback into a suspend call. The coroutine resumes once, either with
            // the loaded bitmap or with the blank bitmap on failure.
            return suspendCoroutine { continuation ->
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .override(thumbWidth.toInt(), thumbHeight.toInt())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            continuation.resume(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // On failure the slider gets a blank ARGB_8888 bitmap of the thumbnail
                            // size, so a broken URL still completes the load job.
                            continuation.resume(Bitmap.createBitmap(thumbWidth.toInt(), thumbHeight.toInt(), Bitmap.Config.ARGB_8888))
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            }
        }

        fun bind(style: StyleModel, position: Int) {
            binding.title.text = style.name.toString()
            // A missing key falls back to an empty string instead of null, and that string is
            // still passed to Glide.
            val before = style.thumbnails["before"] ?: ""
            val after = style.thumbnails["after"] ?: ""

            val slider = binding.slider
            loadThumbnails(before, after, slider)

            binding.rootLayout.setOnClickListener {
                // The position captured is the one from the last bind. It is not re-read when the
                // click happens.
                clickListener?.onStyleSelected(style, position)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is StyleViewHolder) holder.attachAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // Listeners are removed before the super call, so a detached card stops getting frames
        // from the shared animator.
        if (holder is StyleViewHolder) holder.detachAnimation()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancelling this scope cancels every thumbnail job launched from it.
        cancel()
        animator.cancel()
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
