package synevan.result

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base2.BaseBindingActivity
import com.elrino.synevan.ui.save.SyneVanSaveSuccessActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import synevan.R
import synevan.bitmap.ResultUiHelper
import synevan.databinding.SyneVanResultBinding
import synevan.dialog.ConfirmDialog
import synevan.dialog.LoadingDialog
import synevan.dialog.PromptDialog
import synevan.dialog.RewardSheetFragment
import synevan.model.ScaleValue

/**
 * Shows the generated image with its prompt, lets the user copy the prompt and save the image
 * through the view model, and on back press either closes the screen or asks first, depending on
 * whether a save has succeeded and on isSupported.
 */
class SyneVanResultActivity2: BaseBindingActivity<SyneVanResultBinding>() {

    /**
     * The view model is built by its own factory and scoped to this activity, so its fields set in
     * readIntentArguments are what every later UI step reads.
     */
    private val viewModel: SyneVanResultViewModel by viewModels {
        SyneVanResultViewModel.factory()
    }

    /**
     * Holds the most recent PromptDialog opened from a back press; each back press on a supported
     * screen replaces it with a new one.
     */
    private var saveDialog: PromptDialog? = null
    /**
     * Replaced on every save attempt and dismissed when the save callback arrives in onSaveResult.
     */
    private var loadingDialog: LoadingDialog? = null
    private var rewardSheet: RewardSheetFragment? = null
    /**
     * Set only by handleSaveResult; once true, handleBackPress closes the screen without any
     * dialog, and a later failed save sets it back to false.
     */
    private var saveSucceeded = false

    override val layoutResId: Int
        get() = R.layout.out_painting_result

    override fun onResume() {
        super.onResume()
        // Re-checks isPremium on every resume, so the watermark and download buttons follow
        // changes made while another screen was in front.
        updateWatermarkVisibility()
    }

    override fun onSetupViews() {
        super.onSetupViews()
        configureWindow(true)

        // Arguments must reach the view model first, because updateUi, observeResult, updateBanner
        // and the button logic all read imagePath, displayName, size and the flags it holds.
        readIntentArguments()
        updateUi()
        observeResult()
        updateBanner()
        setupListeners()
    }

    /**
     * Hands the view model the path, a fixed 1024, the canDownload flag, the watermark drawable
     * and false; the callback's success flag and uri go straight to onSaveResult.
     */
    private fun saveImage(path: String) {
        viewModel.download(
            this,
            path,
            1024,
            viewModel.canDownload(),
            R.drawable.watermark,
            { result, uri ->
                onSaveResult(result, uri)
            },
            false
        )
    }

    private fun onSaveResult(success: Boolean, uri: Uri?) {
        // The spinner is closed before the toast and before the save-success screen opens, so it
        // never stays over them.
        dismissLoadingDialog()
        handleSaveResult(success, uri)
    }

    /**
     * Missing string extras leave the matching field null; missing width or height fall back to
     * the view model's current values, so setSize then gets the size it already had.
     */
    private fun readIntentArguments() {
        viewModel.imagePath = intent.getStringExtra(ARG_PHOTO_PATH)
        viewModel.description = intent.getStringExtra(ARG_PHOTO_PROMPT)
        // The typed getParcelable overload exists only from API 33, so older devices use the
        // untyped call; in both cases the value under ARG_SCALE_VALUE is stored as listener.
        viewModel.listener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable(ARG_SCALE_VALUE, ScaleValue::class.java)
        } else {
            intent.extras?.getParcelable(ARG_SCALE_VALUE)
        }
        viewModel.displayName = intent.getStringExtra(ARG_ORIGIN_PATH)
        // These keys match the ones openSaveSuccess writes, so the size carries forward unchanged
        // to the next screen.
        val width = intent.getIntExtra("ratioWidth", viewModel.width)
        val height = intent.getIntExtra("ratioHeight", viewModel.height)
        viewModel.setSize(width, height)
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; whatever the result, the watermark and buttons are refreshed.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        updateWatermarkVisibility()
    }

    private fun updateWatermarkVisibility() {
        binding.groupPhotoWatermark.isVisible = !viewModel.isPremium
        updateDownloadButtons()
    }

    private fun handleSaveResult(success: Boolean, uri: Uri?) {
        // Both parts are needed: success with a null uri, for example, counts as a failure, shows
        // save_failed and clears saveSucceeded.
        if (success && uri != null) {
            saveSucceeded = true
            ResultUiHelper.showToast(this, R.string.save_success)
            openSaveSuccess(uri)
        } else {
            saveSucceeded = false
            ResultUiHelper.showToast(this, R.string.save_failed)
        }
    }

    private fun observeResult() {
        // Each emission first closes the reward sheet; a non-null file replaces the shown image
        // with that file's path, while null shows the failure text for two seconds.
        viewModel.downloadedFiles().onEach { file ->
            dismissRewardSheet()
            if (file != null) {
                binding.imgPhotoResult.isVisible = true
                ResultUiHelper.loadImage(binding.imgPhotoResult, file.path)
            } else {
                showGenerateFailed()
            }
        }.flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }

    private fun setupListeners() {
        // The enabled callback makes system back go through the same handleBackPress as the
        // on-screen back button.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
        binding.imgCopyPrompt.setOnClickListener(this::onShareButtonClick)
        binding.imgBack.setOnClickListener(this::onCloseClick)
        binding.tvPrompt.setOnClickListener(this::onSharePromptClick)
        ResultUiHelper.applyToViews(binding.groupPhotoWatermark, this::setWatermarkClickListener)
        binding.cslDownloadStandard.setOnClickListener(this::onDownloadStandardClick)
        binding.cslDownloadQuality.setOnClickListener(this::onDownloadQualityClick)
    }

    private fun onDownloadStandardClick(view: View) {
        downloadImage()
    }

    private fun onDownloadQualityClick(view: View) {
        downloadImage()
    }

    private fun onShareButtonClick(view: View) {
        sharePrompt()
    }

    private fun onCloseClick(view: View) {
        handleBackPress()
    }

    private fun onSharePromptClick(view: View) {
        sharePrompt()
    }

    private fun setWatermarkClickListener(view: View) {
        view.setOnClickListener(this::onWatermarkClick)
    }

    private fun onWatermarkClick(view: View) {
        onRemoveWatermarkClick()
    }

    /**
     * Passes the saved uri as a string plus the current width and height; this activity is not
     * finished, so it stays under the new screen.
     */
    private fun openSaveSuccess(uri: Uri) {
        val intent = Intent(this, SyneVanSaveSuccessActivity::class.java)
        val args = bundleOf(
            "resultUri" to uri.toString(),
            "ratioWidth" to viewModel.width,
            "ratioHeight" to viewModel.height,
        )
        intent.putExtras(args)
        startActivity(intent)
    }

    private fun onRemoveWatermarkClick() {
        if (viewModel.isSupported) {
            showRemoveWatermarkDialog()
        } else if (!viewModel.isSupported) {
            showRemoveWatermarkDialog()
        }
    }

    /**
     * Used as the exit dialog's confirm action; a null or blank path saves nothing and leaves the
     * screen open.
     */
    private fun onSavePhoto() {
        val path = viewModel.imagePath
        if (path.isNullOrBlank()) return
        if (!viewModel.isSupported) {
            downloadImage()
        } else {
            startSaveFlow(path)
        }
    }

    private fun closeScreen() {
        finish()
    }

    companion object {

        private const val ARG_PHOTO_PATH = "ARG_PHOTO_PATH"
        private const val ARG_PHOTO_PROMPT = "ARG_PHOTO_PROMPT"
        private const val ARG_SCALE_VALUE = "ARG_SCALE_VALUE"
        private const val ARG_ORIGIN_PATH = "ARG_ORIGIN_PATH"

    }

    /**
     * Clones the current constraints of ctlPhoto, changes only the given view's dimension ratio to
     * sizeLabel and applies them back, so all other constraints are kept; it runs after setSize so
     * sizeLabel reflects the intent's size.
     */
    private fun applyRatioConstraint(view: ImageView) {
        ConstraintSet().apply {
            clone(binding.ctlPhoto)
            setDimensionRatio(view.id, viewModel.sizeLabel)
        }.also {
            it.applyTo(binding.ctlPhoto)
        }
    }

    private fun updateDownloadButtons() {
        // Both flags equal !isPremium, so in each branch exactly one of the two inner ifs runs.
        val showQuality = !viewModel.isPremium
        val showStandard = !viewModel.isPremium
        // Supported and premium hides the standard container and the quality icon; supported and
        // not premium shows both; the standard background tint is set either way.
        if (viewModel.isSupported) {
            if (viewModel.isPremium) {
                binding.cslDownloadStandard.isGone = true
                binding.imgDownloadQuality.isGone = true
            }
            if (showQuality) {
                binding.cslDownloadStandard.isVisible = true
                binding.imgDownloadQuality.isVisible = true
            }
            binding.cslDownloadStandard.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.download_standard_background))
        } else {
            // When unsupported, premium hides the standard icon and relabels it download_premium,
            // non-premium shows the icon, and the quality container is always invisible, keeping
            // its layout space unlike gone.
            if (viewModel.isPremium) {
                binding.imgDownloadStantard.isGone = true
                binding.tvDownloadStandard.text = getString(R.string.download_premium)
            }
            if (showStandard) {
                binding.imgDownloadStantard.isVisible = true
            }
            binding.cslDownloadQuality.isInvisible = true
        }
    }

    private fun updateBanner() {
        // The banner shows only when isSupported is false.
        binding.ctlBanner.isVisible = !viewModel.isSupported
        if (viewModel.isSupported) {
        } else {
        }
    }

    private fun downloadImage() {
        // A null path starts nothing, not even the loading dialog.
        viewModel.imagePath?.let { startSaveFlow(it) }
    }

    private fun hideWatermarkGroup() {
        binding.groupPhotoWatermark.isGone = true
    }

    private fun showGenerateFailed() {
        binding.tvGenerateFailed.isVisible = true
        // The failure text is hidden again 2000 ms later on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            hideGenerateFailed()
        }, 2000L)
    }

    private fun hideGenerateFailed() {
        binding.tvGenerateFailed.isGone = true
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is dismissed before a new one is made, so repeated saves do not stack
        // spinners and only the latest is referenced.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog(this)
        loadingDialog?.show()
    }

    private fun showExitConfirm() {
        ConfirmDialog(
            context = this,
            onConfirm = { onSavePhoto() },
            onCancel = { closeScreen() },
            title = getString(R.string.exit_dialog_title),
            message = getString(R.string.exit_dialog_message),
            confirmText = getString(R.string.exit_dialog_save),
            cancelText = getString(R.string.exit_dialog_leave),
            cancelable = true,
            canceledOnTouchOutside = true,
            tag = ""
        ).show()
    }

    private fun showPromptDialog() {
        saveDialog = createSaveDialog().apply {
            show()
        }
    }

    private fun showRemoveWatermarkDialog() {
        // Confirm hides the watermark group only until updateWatermarkVisibility runs again, which
        // shows it again for a non-premium user on the next resume.
        ConfirmDialog(this, {
            hideWatermarkGroup()
        }, { }, cancelable = true, canceledOnTouchOutside = true, tag = "").show()
    }

    private fun createSaveDialog(): PromptDialog {
        // The first action closes the screen; the second does nothing, leaving the user on this
        // screen.
        return PromptDialog(this, {
            closeScreen()
        }, { })
    }

    private fun handleBackPress() {
        // Order matters: an empty path or an earlier successful save closes at once; otherwise
        // isSupported picks the dialog, and the last two cases together cover every remaining
        // state.
        when {
            viewModel.isImagePathEmpty || saveSucceeded -> {
                closeScreen()
            }
            viewModel.isSupported -> {
                showPromptDialog()
            }

            !viewModel.isSupported -> {
                showExitConfirm()
            }
        }
    }

    private fun sharePrompt() {
        val prompt = getString(R.string.prompt_copied)
        // Copies the text shown in tvPrompt, which is displayName rather than description, passing
        // prompt_copied along with it.
        ResultUiHelper.copyToClipboard(this, prompt, binding.tvPrompt.text.toString())
        ResultUiHelper.showToast(this, R.string.prompt_copied)
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun dismissRewardSheet() {
        // Dismisses only a sheet that is currently added to a fragment manager.
        rewardSheet?.takeIf { it.isAdded }?.dismiss()
    }

    private fun startSaveFlow(path: String) {
        // The spinner appears first and the save starts 500 ms later on the main looper;
        // onSaveResult closes the spinner when the view model reports back.
        showLoadingDialog()
        Handler(mainLooper).postDelayed({
            saveImage(path)
        }, 500L)
    }

    private fun updateUi() {
        val hasImage = !viewModel.isImagePathEmpty
        binding.groupPrompt.isVisible = hasImage
        binding.tvPrompt.text = viewModel.displayName
        // The watermark here depends on canDownload, while later refreshes in
        // updateWatermarkVisibility use isPremium.
        binding.groupPhotoWatermark.isVisible = !viewModel.canDownload()
        binding.imgPhotoResult.isVisible = hasImage
        applyRatioConstraint(binding.imgPhotoResult)
        if (hasImage) {
            // Relies on isImagePathEmpty being false only when imagePath holds a value.
            val path = viewModel.imagePath!!
            ResultUiHelper.loadImage(binding.imgPhotoResult, path)
        }
        updateDownloadButtons()
    }

}
