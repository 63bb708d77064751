/*
 * Builds the result screen for a generated photo and connects its buttons to
 * UsGenerateResultActivity. onCreateView inflates the binding, reads the arguments into fields and
 * then calls setupResultState. setupResultState picks one of three layouts: a locked style, a
 * failed generation with no output path, or the finished image. It also publishes the matching
 * ResultStatus through the activity-scoped GenerateResultViewModel. onResume and the public
 * refreshState collapse the upsell controls once PremiumGate reports premium.
 */
package com.elrino.artimindchatbox.classes.us.result

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.config.ErrorStrings
import app.billing.PremiumGate
import app.editor.state.PhotoManager
import app.generate.result.GenerateResultViewModel
import app.generate.result.ResultStatus
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.ResourceIds2
import app.ui.binding.DetailScreenBinding
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.ViewAnimUtils
import com.elrino.artimindchatbox.utils.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UsResultImageFragment : Hilt_UsResultImageFragment() {
    companion object {
        /**
         * A null bundle leaves arguments unset, so readArguments falls back to its defaults:
         * unlocked, ratio "W, 1:1" and a null error code.
         */
        fun newInstance(bundle: Bundle?): UsResultImageFragment {
            val fragment = UsResultImageFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so downloadStatus values set here are shared with the activity
     * and any other fragment using the same view model.
     */
    private val viewModel: GenerateResultViewModel by activityViewModels()
    private lateinit var binding: DetailScreenBinding
    private var styleLocked = false
    private var errorCode: Int? = null
    /**
     * ConstraintLayout dimension-ratio string, applied to both image views in updateConstraints.
     */
    private var ratioSize: String = "W, 1:1"
    private var resultPath: String? = null
    /**
     * Stored in onAttach so setupResultState can resolve colors during onCreateView.
     */
    private lateinit var attachedContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the event's style name comes only from PhotoManager.
        logStyleEvent("secretstyle_result_photo_view")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailScreenBinding.inflate(inflater, container, false)
        // Must run before setupResultState, which branches on styleLocked and sizes views with
        // ratioSize.
        readArguments()
        setupResultState()
        return binding.root
    }

    private fun readArguments() {
        styleLocked = arguments?.getBoolean("isStyleLocked") ?: false
        // Stays null when there are no arguments; a missing key gives -1, which showErrorMessage
        // maps to the generic error text.
        errorCode = arguments?.getInt("key_error_code_generate", -1)
        ratioSize = arguments?.getString("ratio_size") ?: "W, 1:1"
    }

    override fun onResume() {
        super.onResume()
        refreshState()
    }

    /**
     * Public and possibly called before onCreateView, so the binding is checked with isInitialized
     * first. It only hides controls and never shows them again after premium is lost.
     */
    fun refreshState() {
        if (PremiumGate.getInstance().isPremium && ::binding.isInitialized) {
            binding.group.visibility = INVISIBLE
            binding.secondaryButton.visibility = GONE
            binding.primaryButton.setText(ResourceIds2.downloadBestQuality)
        }
    }

    private fun setupResultState() {
        binding.primaryButton.setIconResource(DrawableIds.icDownloadHd)
        if (PremiumGate.getInstance().isPremium) {
            binding.group.visibility = INVISIBLE
        } else {
            binding.group.visibility = VISIBLE
            setupSaveButton()
        }

        val photoManager = PhotoManager.instance
        // The output path alone decides between the success and error layouts in the unlocked
        // branch.
        resultPath = photoManager.outputPath

        if (styleLocked) {
            binding.secondaryButton.setTextColor(
                ContextCompat.getColor(
                    attachedContext,
                    ColorRes.generate_disabled
                )
            )
            binding.photo.visibility = GONE
            binding.avatar.visibility = VISIBLE
            // Only the original photo is shown for a locked style, blurred. Nothing
            // is drawn there when PhotoManager holds no bitmap.
            photoManager.bitmap?.let { bitmap ->
                Glide.with(this)
                    .load(bitmap)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(60)))
                    .into(binding.avatar)
            }
            binding.secondaryButton.visibility = GONE
            // A locked style reuses the loading layout, so the bottom buttons and the sharp result
            // photo stay hidden.
            showLoadingState()
            // setValue is synchronous and runs here on the main thread, inside onCreateView.
            viewModel.downloadStatus.setValue(ResultStatus.LOCKED_STYLE)
        } else {
            binding.secondaryButton.setTextColor(
                ContextCompat.getColor(
                    attachedContext,
                    ColorRes.textPrimary
                )
            )
            binding.photo.visibility = VISIBLE
            binding.avatar.visibility = INVISIBLE

            // A null path is the only failure check here. A path that exists but fails to load
            // still reports SUCCESS.
            if (resultPath == null) {
                showGenerationError()
                viewModel.downloadStatus.setValue(ResultStatus.ERROR)
            } else {
                showResultImage()
                viewModel.downloadStatus.setValue(ResultStatus.SUCCESS)
            }
        }

        // When the standard-save dialog preference is off, the secondary button's icon resource is
        // set to 0.
        if (!AppPreferences.getInstance().getInterDialogSavePhotoStandard()) binding.secondaryButton.setIconResource(
            0
        )

        // Runs after the visibility changes, so both photo and avatar get the ratio whichever one
        // is showing.
        updateConstraints()
        setClickListeners()
    }

    private fun showErrorMessage() {
        // Only 429, 503 and -1 change the label. Any other code, or a null one, leaves the bar's
        // existing text and the title and subtitle visibility as they are.
        when (errorCode) {
            429 -> {
                binding.includedBar.labelText.text = getString(ResourceIds2.errorTooManyRequests)
                binding.subtitle.visibility = VISIBLE
                binding.title.visibility = INVISIBLE
            }

            503 -> {
                binding.includedBar.labelText.text = getString(ResourceIds2.errorServiceUnavailable)
                binding.subtitle.visibility = INVISIBLE
                binding.title.visibility = VISIBLE
            }

            -1 -> {
                binding.includedBar.labelText.text = getString(ErrorStrings.errorGenerate)
                binding.subtitle.visibility = VISIBLE
                binding.title.visibility = INVISIBLE
            }
        }
    }

    private fun updateConstraints() {
        // Each ConstraintSet is cloned from the container's current state. Because of this, the
        // avatar pass keeps the photo ratio applied just before it.
        val set = ConstraintSet()
        set.clone(binding.topContainer)
        set.setDimensionRatio(binding.photo.id, ratioSize)
        set.applyTo(binding.topContainer)

        val setPhoto = ConstraintSet()
        setPhoto.clone(binding.topContainer)
        setPhoto.setDimensionRatio(binding.avatar.id, ratioSize)
        setPhoto.applyTo(binding.topContainer)
    }

    private fun setClickListeners() {
        // Setting an empty listener still makes the bar clickable, so taps on it do nothing.
        binding.includedBar.contentLayout.setOnClickListener {
            // No action on retry
        }
        binding.back.setOnClickListener {
            (activity as UsGenerateResultActivity?)?.onClickRemoveWatermark()
        }
        binding.badge.setOnClickListener {
            (activity as UsGenerateResultActivity?)?.onClickRemoveWatermark()
        }
        binding.secondaryButton.setOnClickListener {
            logStyleEvent("secretstyle_photo_down_standard_click")
            (activity as UsGenerateResultActivity?)?.onDownloadStandardPhoto()
        }
        binding.primaryButton.setOnClickListener {
            logStyleEvent("secretstyle_photo_down_bestquality_click")
            (activity as UsGenerateResultActivity?)?.handleDownloadPhotoFullHd(isClick = true)
        }
        binding.favorite.setOnClickListener {
            (activity as UsGenerateResultActivity?)?.showRegenerateDialog()
        }
        binding.subtitle.setOnClickListener {
            (activity as UsGenerateResultActivity?)?.onChangePhotoClick()
        }
        binding.includedSlider.actionButton.setOnClickListener {
            (activity as UsGenerateResultActivity?)?.onUpgradeClicked()
        }
        binding.title.setOnClickListener {
            (activity as UsGenerateResultActivity?)?.showChooseStyleDialog()
        }
    }

    private fun logStyleEvent(eventName: String) {
        val styleModel = PhotoManager.instance.styleModel
        // Returns early only for a known non-secret style. With no style model the event is still
        // logged, with a null style_name.
        if (styleModel != null && !styleModel.isSecretStyle) return

        AnalyticsLogger.logEventWithBundle(
            eventName,
            bundleOf("style_name" to styleModel?.name)
        )
    }

    private fun showGenerationError() {
        binding.run {
            includedBar.root.visibility = VISIBLE
            bottomCard.visibility = VISIBLE
            bottomContainer.visibility = INVISIBLE
            secondaryButton.visibility = GONE
            // INVISIBLE keeps the primary button's space in the layout, while GONE drops the
            // secondary button from it.
            primaryButton.visibility = INVISIBLE
            favorite.visibility = INVISIBLE
        }
        showErrorMessage()
    }

    private fun showLoadingState() {
        binding.run {
            topCard.visibility = VISIBLE
            bottomContainer.visibility = INVISIBLE
            secondaryButton.visibility = INVISIBLE
            primaryButton.visibility = INVISIBLE
            favorite.visibility = INVISIBLE
            photo.visibility = INVISIBLE
        }
    }

    private fun showResultImage() {
        // Skipped when the fragment is not attached. The top card is still hidden and favorite
        // shown below, even if no image was requested.
        context?.let { ctx ->
            Glide.with(this)
                .asBitmap()
                .load(resultPath)
                .transform(RoundedCorners(dpToPx(ctx, 16)))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.photo.setImageBitmap(resource)
                    }

                    // Empty, so a cleared request leaves the last bitmap in the photo view.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            // The original photo goes into the avatar view, which the unlocked branch has made
            // INVISIBLE. It is loaded but not on screen.
            PhotoManager.instance.bitmap?.let { bitmap ->
                Glide.with(this)
                    .load(bitmap)
                    .transform(RoundedCorners(dpToPx(ctx, 16)))
                    .into(binding.avatar)
            }
        }

        binding.run {
            topCard.visibility = GONE
            favorite.visibility = VISIBLE
        }
    }

    private fun setupSaveButton() {
        // The delay comes from preferences, so the button's timing can change without a code
        // change.
        val delayMillis = AppPreferences.getInstance().getResultSaveButtonTimeMillis()
        ViewAnimUtils.animateAndThen(
            targetView = binding.secondaryButton,
            delayMillis = delayMillis,
            startAlpha = 1f,
            visibilityDuration = 400,
            onComplete = {
                if (!PremiumGate.getInstance().isPremium && resultPath != null && !styleLocked) {
                    it.visibility = View.VISIBLE
                    binding.secondaryButton.isEnabled = true
                } else {
                    it.visibility = GONE
                }
            }
        )
    }
}
