/*
 * Feeds a RecyclerView of styles in which most cells show a before/after image slider and a style
 * whose id is "secret_style_id" shows a plain icon cell. updateStyles fills the list,
 * getItemViewType picks the cell kind, and onCreateViewHolder inflates the matching binding. For
 * slider cells it also sizes the slider and hooks it to the adapter's single ValueAnimator.
 * onBindViewHolder then sets the title, click forwarding and thumbnails, which load through Glide
 * in coroutines of the adapter's main scope. Detaching the adapter cancels that scope and stops
 * and clears the shared animator.
 */
package ai.tools.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingViewHolder
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.ImageSizes
import com.elrino.artimindchatbox.widget.SliderView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.main.dalritro.model.StyleModel
import app.databinding.ImageTextItemBinding
import app.ui.binding.SliderItemBinding2 as SliderItemBinding
import photos.StyleClickListener as StyleSelectListener
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The adapter is its own CoroutineScope, so the launch calls in its inner holders run in the
 * adapter's MainScope on the main thread.
 */
class StyleAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope {
    private lateinit var styleBinding: SliderItemBinding
    private val scope = MainScope()
    var listener: StyleSelectListener? = null
    /**
     * One animator drives every slider cell: each created StyleViewHolder adds its own listeners
     * to it, so every tick updates all registered sliders at once.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)
    private val styles = arrayListOf<StyleModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateStyles(listStyles: ArrayList<StyleModel>) {
        // The list is only filled while it is empty; once styles are present, later calls are
        // ignored and the first list stays in place.
        if (styles.isEmpty()) {
            styles.clear()
            styles.addAll(listStyles)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return styles.size
    }

    // 4: secret style, 2: tall item, 1: regular item
    override fun getItemViewType(position: Int): Int {
        // Outside the secret style, every even position is tall: position 0 gives 0 % 4 == 0 and
        // type 2, position 2 gives (2 + 2) % 4 == 0 and type 2, while positions 1 and 3 match
        // neither test and give type 1.
        val item = styles[position]
        return when {
            item.id == "secret_style_id" -> 4
            (position + 2) % 4 == 0 || position % 4 == 0 -> 2
            else -> 1
        }
    }

    /**
     * Delegating to scope means cancelling scope in onDetachedFromRecyclerView also cancels every
     * thumbnail job the holders launched.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= 0 && position < styles.size) {
            if (holder is StyleViewHolder) {
                val item = styles[position]
                holder.bind(item, position)
            } else {
                // Any holder that is not a StyleViewHolder came from the viewType 4 branch of
                // onCreateViewHolder, so it is cast to SecretStyleViewHolder.
                val item = styles[position]
                (holder as SecretStyleViewHolder).bind(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 4) {
            SecretStyleViewHolder(
                ImageTextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            // styleBinding is overwritten on each slider inflation and so keeps the latest one;
            // the inflater here uses the adapter's context rather than the parent's.
            styleBinding = SliderItemBinding.inflate(LayoutInflater.from(context), parent, false)
            StyleViewHolder(styleBinding).apply {
                // Sizing and animator wiring happen once per holder at creation, since they depend
                // only on the view type and not on the bound item.
                startAnimation(viewType)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        scope.cancel()
        animator.cancel()
        // Removing the listeners drops the references the shared animator holds to every slider
        // view it was driving.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    inner class StyleViewHolder(
        val binding: SliderItemBinding,
    ) : BaseBindingViewHolder<SliderItemBinding>(binding) {
        /**
         * Tracks this holder's current load so a rebind can cancel it before starting a new one.
         */
        private var thumbnailJob: Job? = null

        fun startAnimation(viewType: Int) {
            val slider = binding.slider
            // Type 1 cells get the medium size when the home UI preference is "new" and the square
            // size otherwise; every other type reaching here (type 2) gets the tall size.
            if (viewType == 1) {
                if (AppPreferences.getInstance().getHomeUi() == "new") {
                    slider.layoutParams.width = ImageSizes.mediumSize.width
                    slider.layoutParams.height = ImageSizes.mediumSize.height
                } else {
                    slider.layoutParams.width = ImageSizes.squareSize.width
                    slider.layoutParams.height = ImageSizes.squareSize.height
                }
            } else {
                slider.layoutParams.width = ImageSizes.tallSize.width
                slider.layoutParams.height = ImageSizes.tallSize.height
            }

            // These settings are reapplied on the shared animator by every new slider holder: a
            // 5000 ms pass from 0 to 100, restarting forever.
            animator.duration = 5000
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.addUpdateListener {
                // The fraction runs from 0 to 1 and the value from 0 to 100; the Float cast holds
                // because the animator was built with ofFloat.
                slider.setProgress(it.animatedFraction, it.animatedValue as Float)
            }

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Each registered slider resets when the shared animator starts.
                    slider.reset()
                }

                // AnimatorListener requires all four callbacks; only the start callback does
                // anything here.
                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            animator.start()
        }

        fun bind(style: StyleModel, position: Int) {
            binding.title.text = style.name.toString()
            // A style without a "before" or "after" entry passes an empty URL on to
            // loadThumbnails.
            val beforeUrl = style.thumbnails["before"] ?: ""
            val afterUrl = style.thumbnails["after"] ?: ""
            loadThumbnails(beforeUrl, afterUrl, binding.slider)
            binding.rootLayout.setOnClickListener {
                listener?.onStyleSelected(style, position)
            }
        }

        private fun loadThumbnails(beforeUrl: String, afterUrl: String, view: SliderView) {
            // Cancelling first stops a slower load for a previously bound item from finishing
            // later and showing its images in this recycled cell.
            thumbnailJob?.cancel()
            thumbnailJob = launch {
                val beforeBitmap = async { loadBitmap(beforeUrl) }
                val afterBitmap = async { loadBitmap(afterUrl) }
                // Both downloads run in parallel, and the slider receives its bitmaps only after
                // both have completed.
                view.setBitmaps(beforeBitmap.await(), afterBitmap.await())
            }
        }

        private suspend fun loadBitmap(url: String): Bitmap {
            // Before layout the slider reports a width or height of 0, so the tall cell size is
            // used as the Glide target size instead.
            val width = if (binding.slider.width != 0) binding.slider.width else {
                ImageSizes.tallSize.width
            }
            val height = if (binding.slider.height != 0) binding.slider.height else {
                ImageSizes.tallSize.height
            }
            // This resumes in onResourceReady. If a load fails, the coroutine is cancelled, and
            // setBitmaps is never reached.
            return suspendCancellableCoroutine { continuation ->
                Glide
                    .with(binding.root)
                    .asBitmap()
                    .load(url)
                    .override(width, height)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            continuation.resume(resource)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            continuation.cancel()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }
    }

    inner class SecretStyleViewHolder(private val binding: ImageTextItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(style: StyleModel, position: Int) {
            // The secret cell only gets a square icon size and click forwarding; the style's name
            // and thumbnails are not applied to it here.
            binding.icon.layoutParams.width = ImageSizes.squareSize.width
            binding.icon.layoutParams.height = ImageSizes.squareSize.height
            binding.root.setOnClickListener {
                listener?.onStyleSelected(style, position)
            }
        }
    }

    companion object {}
}
