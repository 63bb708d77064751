package app.home.tools

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SliderItemBinding
import com.elrino.artimindchatbox.widget.SliderView
import com.bumptech.glide.RequestManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Adapter listing AI tools; items show a slider preview between an original and an AI-generated image.
 */
class PreviewToolAdapter(
    private val glide: RequestManager,
    private val onClick: (AiToolItem) -> Unit,
) : RecyclerView.Adapter<PreviewToolAdapter.ToolViewHolder>(), CoroutineScope by MainScope() {

    /**
     * Resumes the continuation with the loaded bitmap.
     */
    private class BitmapTarget(private val continuation: Continuation<Bitmap>) : CustomTarget<Bitmap>() {
        /**
         * Resumes the suspended loadBitmap call with the decoded bitmap, which is what lets
         * launchPreview's await calls return.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            continuation.resume(resource)
        }

        /**
         * Left empty because the bitmap is handed straight to the continuation and no reference is
         * kept here to release.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Loads a resource as a bitmap of the given size with Glide.
     */
    private suspend fun loadBitmap(@DrawableRes resId: Int, width: Int, height: Int): Bitmap =
        suspendCoroutine { continuation ->
            glide.asBitmap()
                .load(resId)
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(BitmapTarget(continuation))
        }

    /**
     * Load bitmaps and set them to the slider view when loaded
     */
    private fun launchPreview(@DrawableRes badgeRes: Int, @DrawableRes drawableRes: Int, slider: SliderView) {
        // Runs in the adapter's MainScope, so the work stays on the main thread and is cancelled
        // by cancel() in onDetachedFromRecyclerView.
        launch {
            // Both async loads are started before either await, so the two Glide requests run at
            // the same time, each sized to the slider's current width and height.
            val badgeBitmapDeferred = async { loadBitmap(badgeRes, slider.width, slider.height) }
            val subtitleBitmapDeferred = async { loadBitmap(drawableRes, slider.width, slider.height) }

            val badgeBitmap = badgeBitmapDeferred.await()
            // The subtitle bitmap is passed first and the badge bitmap second, so the argument
            // order is the reverse of the load order.
            slider.setImages(subtitleBitmapDeferred.await(), badgeBitmap)
        }
    }

    // local data of tools
    private val tools = mutableListOf<AiToolItem>()

    // animator shared by the slider previews
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0F, 100F)

    /**
     * Declared inner so each holder can reach the adapter's shared animator and its onClick
     * callback.
     */
    inner class ToolViewHolder(private val binding: SliderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Sets up the one animator shared by all holders: it runs from 0 to 100 over 5000 ms and
        // restarts forever, so at 2500 ms the slider gets fraction 0.5 and value 50.
        fun startAnimation() {
            animator.duration = 5000
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            // Each call adds another update listener to the shared animator, so every holder that
            // started the animation receives the same ticks.
            animator.addUpdateListener { animation ->
                binding.slider.setProgress(animation.animatedFraction, animation.animatedValue as Float)
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.slider.onSlideStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            animator.start()
        }

        /**
         * Binds icon, texts and preview image; when both slider resources are set, loads them into the slider.
         */
        fun bind(tool: AiToolItem) {
            binding.imageView.setImageResource(tool.iconRes)
            binding.captionView.setText(tool.nameRes)
            binding.titleView.setText(tool.position)

            // Type 1 shows the rounded image with its hint drawable; other types hide it with
            // INVISIBLE, which keeps its layout space.
            if (tool.type == 1) {
                binding.roundedImage.visibility = View.VISIBLE
                tool.hintRes?.let { binding.roundedImage.setImageResource(it) }
            } else {
                binding.roundedImage.visibility = View.INVISIBLE
            }

            // The slider preview is loaded only when both drawables are present; otherwise the
            // slider keeps whatever it already shows.
            if (tool.badgeRes != null && tool.subtitleRes != null) {
                launchPreview(tool.badgeRes, tool.subtitleRes, binding.slider)
            }

            // GONE removes the view from the layout entirely, unlike the INVISIBLE used for the
            // rounded image.
            binding.subtitleView.visibility = if (tool.isHot) View.VISIBLE else View.GONE

            // The listener is replaced on every bind, so it always captures the tool currently
            // bound to this holder.
            binding.root.setOnClickListener { onClick(tool) }
        }
    }

    override fun getItemCount(): Int = tools.size

    /**
     * The view type is the tool's type, so onCreateViewHolder can tell type 1 items apart when
     * deciding whether to animate.
     */
    override fun getItemViewType(position: Int): Int = tools[position].type

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        holder.bind(tools[position])
    }

    /**
     * Inflates the item layout; holders of any type other than 1 start the slider animation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val binding = SliderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ToolViewHolder(binding)
        // Holders created for type 1 never start the slider animation.
        if (viewType != 1) holder.startAnimation()
        return holder
    }

    /**
     * Replaces the list wholesale and keeps duplicate items as given.
     */
    fun submitTools(aiTools: List<AiToolItem>) {
        tools.clear()
        tools.addAll(aiTools)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels the MainScope, stopping any pending bitmap loads; once the scope is cancelled,
        // later launch calls do not run their work.
        cancel()
        animator.cancel()
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
