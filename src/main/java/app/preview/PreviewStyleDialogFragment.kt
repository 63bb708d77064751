/*
 * Shows a preview dialog that loads a before image and an after image into a SliderView and
 * animates the slider in an endless five-second loop. newInstance packs the arguments into a
 * bundle, and onCreate reads them back into fields. onViewCreated wires the listeners, sizes the
 * slider, starts the animator and launches both image loads. The animator feeds each frame to the
 * slider through this fragment's own listener methods, and Glide fetches the images in parallel
 * inside MainScope coroutines. onDestroy cancels both the animator and the scope.
 */
package app.preview

import app.analytics.StyleEvents
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.billing.PremiumGate
import com.elrino.artimindchatbox.utils.WindowVibrationHelper
import com.elrino.artimindchatbox.widget.SliderView
import com.bumptech.glide.Glide
import app.ui.binding.SliderBinding2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import resources.BackgroundRes

class PreviewStyleDialogFragment : DialogFragment(), Animator.AnimatorListener,
  ValueAnimator.AnimatorUpdateListener{

	companion object {

		private const val ARG_TITLE_PREVIEW = "ARG_TITLE_PREVIEW"
		private const val ARG_THUMBNAIL_BEFORE = "ARG_THUMBNAIL_BEFORE"
		private const val ARG_THUMBNAIL_AFTER = "ARG_THUMBNAIL_AFTER"
		private const val ARG_PREMIUM_STYLE = "ARG_PREMIUM_STYLE"

		/**
		 * Null arguments are stored as null entries and fall back to defaults in readArguments.
		 * The callback is set on the instance rather than placed in the bundle.
		 */
		fun newInstance(
			titlePreview: String?,
			thumbnailBefore: String?,
			thumbnailAfter: String?,
			premiumStyle : Boolean?,
			onClickPositive: () -> Unit
		):PreviewStyleDialogFragment {
			val args = bundleOf(
				ARG_TITLE_PREVIEW to titlePreview,
				ARG_THUMBNAIL_BEFORE to thumbnailBefore,
				ARG_THUMBNAIL_AFTER to thumbnailAfter,
				ARG_PREMIUM_STYLE to premiumStyle
			)
			val fragment = PreviewStyleDialogFragment()
			fragment.arguments = args
			fragment.setOnClickPositive(onClickPositive)
			return fragment
		}
	}

	private lateinit var binding: SliderBinding2
	private var onClickPositive: () -> Unit = {}
	/**
	 * Computed once, at construction, and shared by applySize and decodeBitmap, so the slider's
	 * layout size matches the requested bitmap size.
	 */
	private var imageSize = computeSize()
	private var tittlePreview: String = ""
	private var thumbnailBefore: String= ""
	private var thumbnailAfter: String= ""
	private var premiumStyle = false
	/**
	 * Image loads run here on the main thread; cancelling it in onDestroy also cancels any load
	 * still waiting.
	 */
	private val scope = MainScope()
	/**
	 * Runs from 0 to 100; onAnimatorFrame passes both this value and the animated fraction to the
	 * slider.
	 */
	private val animator = ValueAnimator.ofFloat(0f, 100f)
	private val dimAmount = 0.8f
	private val featureEnabled = PremiumGate.getInstance().isPremium()

	/**
	 * Fires once per start() call; later cycles go to onAnimationRepeat, which does nothing.
	 */
	override fun onAnimationStart(animation: Animator) {
		binding.slider.onSlideStart()
	}

	override fun onAnimationCancel(animation: Animator) = Unit

	override fun onAnimationEnd(animation: Animator) = Unit

	override fun onAnimationRepeat(animation: Animator) = Unit

	override fun onAnimationUpdate(animation: ValueAnimator) {
		onAnimatorFrame(animation)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		readArguments()
	}

private fun setupAnimation() {
	applySize()
	startAnimation()
}

private fun bindContent() {
	binding.label.text = tittlePreview
	loadImages(binding.slider, thumbnailBefore, thumbnailAfter)
}

/**
 * Nothing is registered if the fragment has no view. Inside with(binding), the qualified this is
 * needed to pass the fragment rather than the binding as the animator listener.
 */
private fun setupListeners() {
	view?.let {
		with(binding) {
			button.setOnClickListener { v -> onUseClick(v) }
			icon.setOnClickListener { v -> onCloseClick(v) }
			animator.addListener(this@PreviewStyleDialogFragment)
			animator.addUpdateListener(this@PreviewStyleDialogFragment)
		}
	}
}

	/**
	 * The window is made layout-unbounded and immersive, given the dialog background, and dims
	 * what is behind it by 0.8; a tap outside or Back cancels the dialog.
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		dialog.window?.apply {
			WindowVibrationHelper.enableLayoutNoLimits(this)
			WindowVibrationHelper.setImmersiveMode(this)
			decorView.setBackgroundResource(BackgroundRes.dialogBackground)
		}
		dialog.window?.apply {
			setDimAmount(dimAmount)
		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		dialog.setCanceledOnTouchOutside(true)
		dialog.setCancelable(true)
		return dialog
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Every setup step in onViewCreated reads binding, so it must be assigned here first.
		binding = SliderBinding2.inflate(layoutInflater)
		return binding.root
	}

	/**
	 * The animator stops first so no further frame reaches the slider, and scope cancellation
	 * stops any pending image load.
	 */
	override fun onDestroy() {
		animator.cancel()
		scope.cancel()
		super.onDestroy()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Listeners are registered and the size is applied before the animation starts. Content follows.
		setupListeners()
		setupAnimation()
		bindContent()
	}


	/**
	 * Logs the event with the preview title, runs the caller's callback, then dismisses.
	 */
	private fun onUseClick(view: View) {
		StyleEvents.trackAlledorPreviewStyle(tittlePreview)
		onClickPositive()
		dismiss()
	}

	private fun onCloseClick(view: View) {
		dismiss()
	}

	/**
	 * Bridges Glide's callback to a coroutine: it suspends until BitmapTarget resumes it with the
	 * bitmap or with an IllegalStateException. The bitmap is centre-cropped to imageSize, for
	 * example 886 x 1329 on a 1080 px wide screen.
	 */
	private suspend fun decodeBitmap(url: String): Bitmap = suspendCoroutine { continuation ->
		val (width, height) = imageSize
		Glide.with(requireContext())
			.asBitmap()
			.load(url)
			.override(width, height)
			.centerCrop()
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(BitmapTarget(continuation))
	}

	// Resumes the waiting coroutine once the bitmap has been delivered.
	private class BitmapTarget(
		private val continuation: Continuation<Bitmap>
	) : CustomTarget<Bitmap>() {
		override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
			continuation.resume(resource)
		}

		override fun onLoadCleared(placeholder: Drawable?) = Unit

		/**
		 * loadImages catches this exception.
		 */
		override fun onLoadFailed(errorDrawable: Drawable?) {
			continuation.resumeWithException(IllegalStateException("Image load failed"))
		}
	}

	/**
	 * animatedValue is the fraction scaled to the 0 to 100 range, so a fraction of 0.25 comes with
	 * a value of 25f.
	 */
	private fun onAnimatorFrame(animation: ValueAnimator) {
		binding.slider.updateSlide(
			animation.animatedFraction,
			animation.animatedValue as Float
		)
	}

	/**
	 * Both decodes start together, and setImages runs only after both finish. If either load
	 * fails, coroutineScope cancels the other one, and the catch leaves the slider without images.
	 */
	private fun loadImages(view: SliderView, before: String, after: String) {
		scope.launch {
			try {
				coroutineScope {
					val beforeBitmap = async { decodeBitmap(before) }
					val afterBitmap = async { decodeBitmap(after) }
					view.setImages(beforeBitmap.await(), afterBitmap.await())
				}
			} catch (e: IllegalStateException) {
			}
		}
	}

	/**
	 * Each cycle lasts 5000 ms and restarts from 0, and the loop repeats until onDestroy cancels
	 * it.
	 */
	private fun startAnimation() {
		with(animator) {
			duration = 5000
			repeatCount = ValueAnimator.INFINITE
			repeatMode = ValueAnimator.RESTART
			start()
		}
	}

	/**
	 * Changes the existing layout params in place before the animation starts.
	 */
	private fun applySize() {
		val (width, height) = imageSize
		binding.slider.layoutParams.apply {
			this.width = width
			this.height = height
		}
	}

	private fun setOnClickPositive(callback: () -> Unit) {
		onClickPositive = callback
	}

	/**
	 * Missing or null values become empty strings and false.
	 */
	private fun readArguments() {
		arguments?.apply {
			tittlePreview = getString(ARG_TITLE_PREVIEW, "")
			thumbnailAfter = getString(ARG_THUMBNAIL_AFTER, "")
			thumbnailBefore = getString(ARG_THUMBNAIL_BEFORE, "")
			premiumStyle = getBoolean(ARG_PREMIUM_STYLE, false)
		}
	}

	/**
	 * Width is 82% of the screen width and height is 1.5 times that width, each rounded. For
	 * example, 1080 px gives 885.6, rounded to 886, and 886 times 1.5 gives 1329.
	 */
	private fun computeSize(): Pair<Int, Int> {
		val displayMetrics = Resources.getSystem().displayMetrics
		val screenWidth = displayMetrics.widthPixels
		val targetWidth = (screenWidth * 0.82f).roundToInt()
		val targetHeight = (targetWidth * 1.5f).roundToInt()
		return Pair(targetWidth, targetHeight)
	}

}
