/*
 * Shows the outcome of an image generation, either the result image or an error view. It reads an
 * error code and an aspect ratio from the arguments, then decides between the two views by whether
 * PhotoManager has an output path. That outcome is written as SUCCESS or ERROR into the
 * activity-scoped GenerateResultViewModel. AppConfig's premium flag decides whether group is
 * shown, and it is checked again on every resume. Button clicks are forwarded to the host
 * INGenerateResultActivity.
 */
package com.elrino.artimindchatbox.classes.india.result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import billing.AppConfig
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.dpToPx
import app.ui.util3.loadImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.binding.DetailScreenBinding
import app.editor.state.PhotoManager
import app.generate.result.GenerateResultViewModel
import app.generate.result.ResultStatus
import app.config.ErrorStrings
import app.resources2.DrawableIds
import app.resources2.ResourceIds2

/**
 * Screen that shows the generated result image, or an error state when generation failed.
 * Reads the "key_error_code_generate" and "ratio_size" arguments.
 */
class ResultPhotoFragment : Fragment() {

    private var attachedContext: Context? = null

    companion object {
        /**
         * A null bundle leaves arguments unset, so readArguments falls back to a null errorCode
         * and the "W, 1:1" ratio.
         */
        fun newInstance(bundle: Bundle?): ResultPhotoFragment = ResultPhotoFragment().apply {
            bundle?.let { this.arguments = it }
        }
    }

    /**
     * Scoped to the host activity, so the downloadStatus values set here can be seen by the
     * activity and by any other fragment sharing that scope.
     */
    private val viewModel: GenerateResultViewModel by activityViewModels()
    private lateinit var binding: DetailScreenBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    private var imagePath: String? = null
    /**
     * ConstraintLayout dimension-ratio string; the "W," prefix makes the width the side computed
     * from the height.
     */
    private var ratioSize: String = "W, 1:1"
    /**
     * Becomes -1 when arguments exist but lack the key, and null when there are no arguments at
     * all.
     */
    private var errorCode: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DetailScreenBinding.inflate(inflater, container, false)
        (activity as? INGenerateResultActivity)?.trackResultEvent("result_photo_success_view")
        // Must run before bindResultState, because updateErrorMessage reads errorCode and
        // applyConstraints reads ratioSize.
        readArguments()
        bindResultState()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updatePremiumUi()
    }

    private fun readArguments() {
        // The default of -1 routes a missing code to the generic message. A code such as 500
        // matches no branch in updateErrorMessage, so the label keeps its layout text.
        errorCode = arguments?.getInt("key_error_code_generate", -1)
        ratioSize = arguments?.getString("ratio_size") ?: "W, 1:1"
    }

    private fun bindResultState() {
        setupActionVisibility()
        loadPhoto()
        applyConstraints()
        bindClickListeners()
    }

    private fun setupActionVisibility() {
        // Premium users never see group, and only non-premium users who are eligible for the
        // art-photo download get the watermark icon on the primary button.
        val isPremium = AppConfig.getInstance().isPremium()
        if (isPremium) {
            binding.group.visibility = View.INVISIBLE
        } else {
            binding.group.visibility = View.VISIBLE
        }
        binding.secondaryButton.visibility = View.GONE
        if (AppPreferences.getInstance()
                .isArtPhotoDownEligible() && !isPremium
        ) binding.primaryButton.setIconResource(DrawableIds.il_watermark_icon)
    }

    private fun loadPhoto() {
        imagePath = PhotoManager.instance.outputPath
        binding.photo.visibility = View.VISIBLE
        binding.avatar.visibility = View.INVISIBLE

        // The view is chosen by the output path alone, not by errorCode. For example, a null path
        // with code 429 shows the error view with the too-many-requests text, while a non-null
        // path shows the image whatever the code is.
        if (imagePath == null) {
            showErrorState()
            viewModel.downloadStatus.value = ResultStatus.ERROR
        } else {
            showResultImage()
            viewModel.downloadStatus.value = ResultStatus.SUCCESS
        }
    }

    private fun showResultImage() {
        imagePath?.let { path ->
            binding.photo.loadImage(path)
        }
        // The avatar is loaded only while a context is available, because dpToPx needs it to turn
        // the 16dp corner radius into pixels.
        context?.let {
            PhotoManager.instance.bitmap?.let { bitmap ->
                Glide.with(this)
                    .load(bitmap)
                    .transform(RoundedCorners(dpToPx(it, 16)))
                    .into(binding.avatar)
            }
        }

        // In the success state, topCard is hidden and favorite is shown; the error state hides
        // favorite instead.
        binding.topCard.visibility = View.GONE
        binding.favorite.visibility = View.VISIBLE
    }

    private fun showErrorState() {
        binding.includedBar.root.visibility = View.VISIBLE
        binding.bottomCard.visibility = View.VISIBLE
        binding.bottomContainer.visibility = View.INVISIBLE
        binding.primaryButton.visibility = View.INVISIBLE
        binding.favorite.visibility = View.INVISIBLE
        updateErrorMessage()
    }

    private fun updateErrorMessage() {
        when (errorCode) {
            // For 429 and -1, subtitle is shown and title is hidden. For 503 it is the other way
            // round, so a different action is offered.
            429 -> {
                binding.includedBar.labelText.text = getString(ResourceIds2.error_too_many_requests)
                binding.subtitle.visibility = View.VISIBLE
                binding.title.visibility = View.INVISIBLE
            }

            503 -> {
                binding.includedBar.labelText.text = getString(ResourceIds2.title_text_error_model_overload)
                binding.subtitle.visibility = View.INVISIBLE
                binding.title.visibility = View.VISIBLE
            }

            -1 -> {
                binding.includedBar.labelText.text = getString(ErrorStrings.GENERIC_ERROR)
                binding.subtitle.visibility = View.VISIBLE
                binding.title.visibility = View.INVISIBLE
            }
        }
    }

    // region ------------------------ Constraint Layout --------------------------
    private fun applyConstraints() {
        var set = ConstraintSet()

        set.clone(binding.topContainer)
        set.setDimensionRatio(binding.photo.id, ratioSize)
        set.applyTo(binding.topContainer)

        set = ConstraintSet()

        // Cloning again after the first applyTo picks up the photo ratio just set, so applying
        // this second set does not undo it.
        set.clone(binding.topContainer)
        set.setDimensionRatio(binding.avatar.id, ratioSize)
        set.applyTo(binding.topContainer)
    }

    //endregion ------------------------ Constraint Layout --------------------------

    private fun updatePremiumUi() {
        // Only hides group and relabels the button when the user is premium, which picks up a
        // premium change made while the fragment was paused. Nothing is restored for non-premium
        // users.
        if (AppConfig.getInstance().isPremium()) {
            binding.group.visibility = View.INVISIBLE
            binding.primaryButton.setText(ResourceIds2.text_download)
        }
    }

    // region ------------------------ Action Handling -----------------------------
    private fun bindClickListeners() {
        binding.includedBar.contentLayout.setOnClickListener { onPlaceholderClick(it) }
        binding.back.setOnClickListener { onAdActionClick(it) }
        binding.badge.setOnClickListener { onSecondActionClick(it) }
        binding.primaryButton.setOnClickListener { onEditClick(it) }
        binding.favorite.setOnClickListener { onNewImageClick(it) }
        binding.subtitle.setOnClickListener { onBackClick(it) }
        binding.includedSlider.actionButton.setOnClickListener { onExportClick(it) }
        binding.title.setOnClickListener { onCloseClick(it) }
    }

    /**
     * The click is consumed here so it does not pass through to views underneath.
     */
    private fun onPlaceholderClick(view: View) {
        // Intentionally does nothing.
    }

    /**
     * Both back and badge open the watermark dialog, and its callback hides group.
     */
    private fun onAdActionClick(view: View) {
        (activity as? INGenerateResultActivity)?.showWatermarkDialog {
            binding.group.visibility = View.INVISIBLE
        }
    }

    private fun onSecondActionClick(view: View) {
        (activity as? INGenerateResultActivity)?.showWatermarkDialog {
            binding.group.visibility = View.INVISIBLE
        }
    }

    private fun onEditClick(view: View) {
        (activity as INGenerateResultActivity?)?.downloadPhoto(isOriginalStyle = true)
    }

    private fun onNewImageClick(view: View) {
        (activity as INGenerateResultActivity?)?.showRegenerateDialog()
    }

    private fun onBackClick(view: View) {
        (activity as INGenerateResultActivity?)?.onChangePhotoClick()
    }

    private fun onExportClick(view: View) {
        (activity as INGenerateResultActivity?)?.onUnlockPremiumClick()
    }

    private fun onCloseClick(view: View) {
        (activity as INGenerateResultActivity?)?.showChooseStyleDialog()
    }
    // endregion ------------------------ Action Handling -----------------------------
}
