/*
 * Shows style cards as either a fixed placeholder card or a before/after slider. Each slider gets
 * its two images from Glide inside coroutines, and its divider moves with one shared
 * ValueAnimator. The view type picks the layout and the slider size. Creating a slider holder
 * sizes it, attaches that holder's update and start listeners to the shared animator and starts
 * it. Recycling removes those listeners, and the next bind adds them back. Image loads run in the
 * adapter's MainScope, so their results reach the views on the main thread. Detaching from the
 * RecyclerView cancels that scope and the animator together.
 */
package app.style.adapter2

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.databinding.ImageTextItemBinding
import app.ui.binding.SliderItemBinding2 as SliderItemBinding
import base.BaseBindingViewHolder
import com.elrino.artimindchatbox.utils.ImageSizes
import com.elrino.artimindchatbox.utils.AppPreferences
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elrino.artimindchatbox.widget.SliderView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.main.dalritro.model.StyleModel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class INStylesAnimationAdapter(
    private val context: Context,
    private val glide: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {
    /**
     * The adapter implements CoroutineScope through this scope, so the launch and async calls in
     * the holders run on the main dispatcher.
     */
    private val coroutineScope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private lateinit var bindingStyle: SliderItemBinding
    var listener: StyleClickListener? = null
    /**
     * One animator serves every holder. Each holder attaches its own listeners while bound, so all
     * sliders advance in step.
     */
    private var animator = ValueAnimator.ofFloat(0f, 100f)

    companion object {
        private const val ANIM_INTERVAL = 5000L
    }

    private var styles = ArrayList<StyleModel>()
    override fun getItemCount() = styles.size

    override fun getItemViewType(position: Int): Int {
        val style = styles[position]
        // The style with this literal id gets the placeholder type. Otherwise every even position
        // is type 2 and every odd one is type 1. For example, position 6 gives (6+2)%4 == 0, so 2,
        // while position 5 fails both tests, so 1.
        return if (style.id == "secret_style_id") {
            4
        } else if ((position + 2) % 4 == 0 || position % 4 == 0) {
            2
        } else {
            1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStyles(listStyles: List<StyleModel>) {
        styles.clear()
        styles.addAll(listStyles)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position returns without binding, so the holder keeps whatever it showed
        // before.
        if (position < 0 || position >= styles.size) {
            return
        }
        if (holder is StyleViewHolder) {
            holder.bind(styles[position],position)
        } else {
            (holder as PlaceholderViewHolder).bind(styles[position],position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 4 is the only non-slider type. Types 1 and 2 both build a slider holder and differ
        // only in size.
        if (viewType == 4) {
            val binding = ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PlaceholderViewHolder(binding)
        } else {
            bindingStyle = SliderItemBinding.inflate(LayoutInflater.from(context), parent, false)
            val styleViewHolder = StyleViewHolder(bindingStyle)
            // The view type, not an adapter position, is passed here, so the size is fixed when
            // the holder is created.
            styleViewHolder.setupAnimation(viewType)
            return styleViewHolder
        }
    }

    inner class PlaceholderViewHolder(
        private val binding: ImageTextItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(style: StyleModel, position: Int) {
            binding.icon.setImageResource(DrawableIds.secretStyleImage)
            // The placeholder icon always takes the tall size, whatever the home UI preference.
            binding.icon.layoutParams.width = ImageSizes.tallSize.width
            binding.icon.layoutParams.height = ImageSizes.tallSize.height
            binding.label.text = context.getString(
                ResourceIds.secretStyleTitle
            )

            binding.root.setOnClickListener {
                dispatchClick(style,position)
            }
        }

        private fun dispatchClick(style: StyleModel,position: Int) {
            listener?.onStyleClick(style,position)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        coroutineScope.cancel()
        // The animator is shared, so cancelling it stops the slide on every slider at once.
        animator.cancel()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? StyleViewHolder)?.releaseAnimation()
        super.onViewRecycled(holder)
    }

    inner class StyleViewHolder(val binding: SliderItemBinding) : BaseBindingViewHolder<SliderItemBinding>(binding){
        private lateinit var updateListener: ValueAnimator.AnimatorUpdateListener
        private lateinit var startListener: Animator.AnimatorListener
        /**
         * Guards against adding the same listeners twice, which would make each frame update this
         * slider more than once.
         */
        private var listening = false
        private var loadJob: Job? = null

        fun bind(style: StyleModel, position: Int) {
            // Re-attaches the listeners that recycling removed before this holder shows its new
            // style.
            resumeAnimation()
            binding.title.text = style.name.toString()
            val originImage = style.thumbnails["before"] ?: ""
            val aiImage = style.thumbnails["after"] ?: ""
            bind(originImage, aiImage, binding.slider)
            binding.rootLayout.setOnClickListener {
                dispatchClick(style, position)
            }

        }

        fun setupAnimation(position: Int) {
            // Type 1 uses the medium size when the home UI preference is "new" and the square size
            // otherwise. All other types use the tall size.
            if (position == 1) {
                if (AppPreferences.getInstance().getHomeUi() == "new") {
                    binding.slider.layoutParams.width = ImageSizes.mediumSize.width
                    binding.slider.layoutParams.height =
                        ImageSizes.mediumSize.height
                } else {
                    binding.slider.layoutParams.width = ImageSizes.squareSize.width
                    binding.slider.layoutParams.height =
                        ImageSizes.squareSize.height
                }
            } else {
                binding.slider.layoutParams.width = ImageSizes.tallSize.width
                binding.slider.layoutParams.height = ImageSizes.tallSize.height
            }
            // Every new slider holder reapplies the same 5000 ms, endlessly restarting settings
            // and then calls start.
            animator.duration = ANIM_INTERVAL
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            updateListener = ValueAnimator.AnimatorUpdateListener {
                onAnimationUpdate(it)
            }
            animator.addUpdateListener(updateListener)
            startListener = object : Animator.AnimatorListener {
                // Only the start callback has a body; the end, cancel and repeat callbacks do
                // nothing.
                override fun onAnimationStart(animation: Animator) {
                   binding.slider.onSlideStart()
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            }
            animator.addListener(startListener)
            listening = true
            animator.start()
        }

        fun releaseAnimation() {
            animator.removeUpdateListener(updateListener)
            animator.removeListener(startListener)
            listening = false
        }

        private fun resumeAnimation() {
            if (!listening) {
                animator.addUpdateListener(updateListener)
                animator.addListener(startListener)
                listening = true
            }
        }

        private fun onAnimationUpdate(animation: ValueAnimator) {
            // The fraction runs from 0 to 1 and the value from 0 to 100 over each 5000 ms cycle,
            // and the slider receives both.
            val fraction = animation.animatedFraction//0 - 1f
            val value = animation.animatedValue as Float//0 - 100f
            binding.slider.updateSlide(fraction, value)
        }


        private fun dispatchClick(style: StyleModel, position: Int) {
            listener?.onStyleClick(style,position)
        }

        /**
         * Suspends until Glide delivers the bitmap; a failed load resumes with a blank bitmap.
         */
        private suspend fun fetchBitmap(url: String): Bitmap = suspendCoroutine { cont ->
            val widthT = if (binding.slider.width != 0) binding.slider.width else ImageSizes.tallSize.width
            val heightT = if (binding.slider.height != 0) binding.slider.height else ImageSizes.tallSize.height
            
            // The bitmap is scaled and center-cropped to the target size.
            // DiskCacheStrategy.RESOURCE caches that transformed result.
            glide.asBitmap()
                .load(url)
                .override(widthT, heightT)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        cont.resume(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // A failure still resumes the coroutine, with a blank bitmap of the same
                        // target size, so setBitmaps always receives two bitmaps.
                        cont.resume(Bitmap.createBitmap(widthT, heightT, Bitmap.Config.ARGB_8888))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

        private fun bind(
            originImage: String,
            aiImage: String,
            sliderView: SliderView
        ) {
            // Cancels this holder's earlier load before starting one for the newly bound style.
            loadJob?.cancel()
            loadJob = launch {
                // Both fetches start before either is awaited, so the two images load at the same
                // time.
                val bitmapOriginDeferred = async { fetchBitmap(originImage) }
                val bitmapAiDeferred = async { fetchBitmap(aiImage) }

                val originBitmap = bitmapOriginDeferred.await()
                val aiBitmap = bitmapAiDeferred.await()

                // Runs only after both bitmaps have arrived, so the slider is given the pair
                // together.
                sliderView.setBitmaps(
                    originBitmap,
                    aiBitmap
                )
            }
        }
    }
}
