/*
 * Drives the result preview screen by collecting the view model's UI state while the activity is
 * started and pushing each non-null bitmap into the slider, generating, AI and lock views. When an
 * AI or lock bitmap arrives, sizing work waits for the next pre-draw pass, when drawables and
 * measured sizes are ready. The show*State methods switch which overlays and buttons are visible.
 * Only the processing state starts the looping slide animator; every other state cancels it. The
 * open/share methods just forward URLs to the view model, and their results come back through the
 * same collector.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.billing.PremiumGate
import app.ui.binding.ListItemBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UsResultPreviewManager(
    val binding: ListItemBinding,
    val viewModel: UsResultViewModel,
    val activity: UsResultActivity
) {

    /**
     * Fade-in length in milliseconds for views revealed by the result state.
     */
    private val animDuration = 400L
    /**
     * Shared by every sizeImageOnPreDraw listener: after one has sized the image, later listeners
     * only unregister.
     */
    private var isImageSized = false
    /**
     * Keeps the slider size fixed from the first read of the content height.
     */
    private var layoutApplied = false
    /**
     * Values run 0 to 100 and drive the slider sweep during processing.
     */
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)

    init {
        setupAnimator()
        observeState()
    }

    private fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        // A null listener drops any listener left by an earlier animate() call on the same view.
        view.animate().alpha(1f).setDuration(animDuration).setListener(null)
    }

    private fun setupAnimator() {
        // One sweep lasts five seconds and restarts forever until a non-processing state cancels
        // it.
        animator.duration = 5000L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener { anim ->
            val rawProgress = anim.animatedFraction
            val fraction = anim.animatedValue as Float
            binding.layoutPreview.sliderView.updateSlide(rawProgress, fraction)
        }
        animator.addListener(object : Animator.AnimatorListener {
            // With RESTART repeats this fires once per start call, not on every loop.
            override fun onAnimationStart(animation: Animator) {
                binding.layoutPreview.sliderView.startSlide()
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun observeState() {
        activity.lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, and every emission
            // reapplies all non-null bitmaps.
            viewModel.uiState.flowWithLifecycle(activity.lifecycle).collectLatest { state ->
                state.sliderBitmaps()?.let { (origin, blurred) ->
                    binding.layoutPreview.sliderView.setImages(origin, blurred)
                }
                state.generatingBitmap()?.let { bitmap ->
                    binding.layoutPreview.imgGenerating.setImageBitmap(bitmap)

                }
                state.aiBitmap()?.let { bitmap ->
                    binding.layoutPreview.imgAi.setImageBitmap(bitmap)
                    // The sizing calls follow setImageBitmap so the pre-draw listeners see the new
                    // drawable.
                    resizePreviewOnPreDraw()
                    sizeSliderContainer()
                    sizeImageOnPreDraw(binding.layoutPreview.imgAi)
                }

                // Handled like the AI bitmap, except the image-size listener measures the lock
                // view; if the image was already sized, it just unregisters.
                state.lockBitmap()?.let { bitmap ->
                    binding.layoutPreview.imgLock.setImageBitmap(bitmap)
                    resizePreviewOnPreDraw()
                    sizeSliderContainer()
                    sizeImageOnPreDraw(binding.layoutPreview.imgLock)
                }
            }
        }
    }

    /**
     * Adds a new listener on each call, which posts a resize check on every pre-draw until the AI
     * view has a drawable.
     */
    private fun resizePreviewOnPreDraw() {
        binding.layoutPreview.imgAi.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Inside the posted lambda, this still means the listener object, so resizePreview
                // can unregister exactly it.
                binding.layoutPreview.imgAi.post {
                    resizePreview(this)
                }
                return true
            }
        })
    }

    private fun resizePreview(listener: ViewTreeObserver.OnPreDrawListener) {
        // With no drawable nothing is removed, so the listener retries on the next pre-draw.
        if (binding.layoutPreview.imgAi.drawable != null) {
            binding.layoutPreview.imgAi.viewTreeObserver.removeOnPreDrawListener(listener)
            val intrinsicWidth = binding.layoutPreview.imgAi.drawable.intrinsicWidth
            val intrinsicHeight = binding.layoutPreview.imgAi.drawable.intrinsicHeight
            val targetWidth = binding.layoutPreview.imgAi.measuredWidth
            val targetHeight = binding.layoutPreview.imgAi.measuredHeight
            // Fit the drawable inside the measured bounds, keeping its aspect ratio
            val scale = (targetWidth / intrinsicWidth.toFloat())
                .coerceAtMost(targetHeight / intrinsicHeight.toFloat())
            // Example: a 1000x500 drawable in an 800x800 view gives scale min(0.8, 1.6) = 0.8, so
            // the frame becomes 800x400.
            val scaledWidth = (intrinsicWidth * scale).roundToInt()
            val scaledHeight = (intrinsicHeight * scale).roundToInt()
            binding.layoutPreview.viewAiFrame.layoutParams.width = scaledWidth
            binding.layoutPreview.viewAiFrame.layoutParams.height = scaledHeight
            binding.layoutPreview.viewAiFrame.requestLayout()
        }
    }

    private fun sizeImageOnPreDraw(imageView: ImageView) {
        imageView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Listeners registered after the first sizing remove themselves without touching
                // any layout params.
                if (isImageSized) {
                    imageView.viewTreeObserver.removeOnPreDrawListener(this)
                } else if (imageView.drawable != null) {
                    imageView.viewTreeObserver.removeOnPreDrawListener(this)

                    val intrinsicWidth = imageView.drawable.intrinsicWidth
                    val intrinsicHeight = imageView.drawable.intrinsicHeight
                    val targetWidth = imageView.measuredWidth
                    val targetHeight = imageView.measuredHeight
                    // Fit the drawable inside the measured bounds, keeping its aspect ratio
                    val scale = (targetWidth / intrinsicWidth.toFloat())
                        .coerceAtMost(targetHeight / intrinsicHeight.toFloat())
                    // Same fit as resizePreview, measured on the given view but written to the
                    // generating image's layout params.
                    val scaledWidth = (intrinsicWidth * scale).roundToInt()
                    val scaledHeight = (intrinsicHeight * scale).roundToInt()
                    binding.layoutPreview.imgGenerating.layoutParams.width = scaledWidth
                    binding.layoutPreview.imgGenerating.layoutParams.height = scaledHeight
                    binding.layoutPreview.imgRecreate.requestLayout()
                    binding.layoutPreview.imgWatermark.requestLayout()
                    binding.layoutPreview.btnCloseWaterMark.requestLayout()
                    binding.layoutPreview.btnOpenVideo.requestLayout()

                    isImageSized = true
                }
                return true
            }
        })
    }

    private fun sizeSliderContainer() {
        if (layoutApplied) return

        // Reads the content layout's current height; for example, 1200 px gives a slider width of
        // 804 px (0.67 of the height).
        val sliderHeight = binding.layoutPreview.layoutContent.height
        val sliderWidth = (sliderHeight * 0.67f).toInt()

        binding.layoutPreview.sliderView.layoutParams.width = sliderWidth
        binding.layoutPreview.sliderView.layoutParams.height = sliderHeight

        layoutApplied = true
    }


    /**
     * The open and share calls only start view-model loads; results arrive through the uiState
     * collector.
     */
    fun openAiResult(aiUrl: String) {
        viewModel.loadOriginalBitmap(activity, aiUrl)
    }

    fun openGenResult(genUrl: String) {
        viewModel.updateGeneratingImage(activity, genUrl)
    }

    fun shareAiResult(aiUrl: String) {
        viewModel.loadBlurredBitmap(activity, aiUrl)
    }

    fun openBeforeAfter(beforeUrl: String, afterUrl: String) {
        // The target size is the slider's layout-param size, which sizeSliderContainer sets after
        // the first AI or lock bitmap; before that it is the layout's own value.
        viewModel.updateSlider(
            activity,
            beforeUrl,
            afterUrl,
            binding.layoutPreview.sliderView.layoutParams.width,
            binding.layoutPreview.sliderView.layoutParams.height,
        )
    }

    /**
     * Stops the sweep and reveals the result; the video button is hidden for AI-generated results,
     * and the watermark with its close button shows only for non-premium users.
     */
    fun showResultState(isAiGenerate: Boolean) {
        animator.cancel()
        binding.layoutPreview.imgAi.isVisible = true
        binding.layoutPreview.viewAiFrame.isVisible = true
        binding.layoutPreview.layoutAction.isVisible = true
        fadeIn(binding.layoutPreview.imgRecreate)
        if (isAiGenerate) {
            // isInvisible keeps the button's space, so the action row does not shift.
            binding.layoutPreview.btnOpenVideo.isInvisible = true
        } else {
            fadeIn(binding.layoutPreview.btnOpenVideo)
        }

        if (PremiumGate.getInstance().isPremium())
        {
            binding.layoutPreview.btnCloseWaterMark.isInvisible = true
            binding.layoutPreview.imgWatermark.isInvisible = true
        } else {
            fadeIn(binding.layoutPreview.btnCloseWaterMark)
            fadeIn(binding.layoutPreview.imgWatermark)
        }
        binding.layoutPreview.layoutError.isVisible = false
        binding.layoutPreview.layoutLoading.isVisible = false
        binding.layoutPreview.layoutProcessing.isVisible = false
    }

    /**
     * Loading, failure and processing hide the same buttons and differ only in which overlay
     * layout shows and whether the animator runs.
     */
    fun showLoadingState() {
        animator.cancel()
        binding.layoutPreview.layoutAction.isInvisible = true
        binding.layoutPreview.btnOpenVideo.isInvisible = true
        binding.layoutPreview.imgRecreate.isInvisible = true
        binding.layoutPreview.btnCloseWaterMark.isInvisible = true
        binding.layoutPreview.imgWatermark.isInvisible = true
        binding.layoutPreview.layoutError.isVisible = false
        binding.layoutPreview.layoutLoading.isVisible = true
        binding.layoutPreview.layoutProcessing.isVisible = false

    }

    fun showFailureState() {
        animator.cancel()
        binding.layoutPreview.layoutAction.isInvisible = true
        binding.layoutPreview.btnOpenVideo.isInvisible = true
        binding.layoutPreview.imgRecreate.isInvisible = true
        binding.layoutPreview.btnCloseWaterMark.isInvisible = true
        binding.layoutPreview.imgWatermark.isInvisible = true
        binding.layoutPreview.layoutError.isVisible = true
        binding.layoutPreview.layoutLoading.isVisible = false
        binding.layoutPreview.layoutProcessing.isVisible = false
    }

    fun showProcessingState(isProcessing: Boolean) {
        // The only state that starts the looping sweep.
        animator.start()
        binding.layoutPreview.layoutAction.isInvisible = true
        binding.layoutPreview.btnOpenVideo.isInvisible = true
        binding.layoutPreview.imgRecreate.isInvisible = true
        binding.layoutPreview.btnCloseWaterMark.isInvisible = true
        binding.layoutPreview.imgWatermark.isInvisible = true
        binding.layoutPreview.layoutError.isVisible = false
        binding.layoutPreview.layoutLoading.isVisible = false
        binding.layoutPreview.layoutProcessing.isVisible = true

    }
}
