/*
 * Shows a loading screen while an image generation task runs, then moves to the next screen once
 * the view model reports a final status. setContent builds the view, reads intent extras, may
 * first write the shared PhotoManager bitmap to a temp PNG, starts generation and observes the
 * task status. Status handling sets isGenerationDone and errorCode, which navigateToResult reads.
 * Navigation only happens while the activity is resumed, so onResume tries again after a delay.
 * Success opens a video template screen from an on-demand module when it is installed, otherwise
 * an unavailable screen; errors open the result screen with the error code.
 */
package com.elrino.artimindchatbox.classes.india.loading

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.ViewUtils
import app.ui.binding.CardItemBinding
import androidx.core.os.bundleOf
import app.billing.Navigator
import app.editor.state.PhotoManager
import dalritro.bitmap.FileHelper2
import app.config.ErrorStrings
import app.synevan.utils.ToastHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.bumptech.glide.Glide
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.AndroidEntryPoint
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.elrino.artimindchatbox.classes.us.loading.BaseLoadingActivity

@AndroidEntryPoint
class INGenerateLoadingActivity : Hilt_INGenerateLoadingActivity() {
    private lateinit var binding: CardItemBinding
    private var isStopped = false
    private var isGenerationDone = false
    private var isPurchased = false
    /**
     * Null means success; 429, 503 or -1 is chosen per error status and passed to the result
     * screen.
     */
    private var errorCode: Int? = null
    /**
     * Ratio string for ConstraintLayout, also passed on to whichever screen navigateToResult
     * opens.
     */
    private var ratioSize: String = ""
    private lateinit var splitInstallManager: SplitInstallManager
    private val viewModel: INGenerateLoadingViewModel by viewModels()

    private fun applyRatioConstraints() {
        val ratio = PhotoManager.instance.ratio
        // The leading W or H tells ConstraintLayout which side to derive from the ratio; any
        // unlisted ratio falls back to square.
        ratioSize = when (ratio) {
            RatioEnum.RATIO_1_1 -> "W, 1:1"
            RatioEnum.RATIO_4_5 -> "4:5"
            RatioEnum.RATIO_9_16 -> "9:16"
            RatioEnum.RATIO_16_9 -> "H, 16:9"
            else -> "W, 1:1"
        }

        // Cloning copies the layout's current constraints, so applying the set changes only
        // animationView's ratio.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentLayout)

        constraintSet.setDimensionRatio(
            binding.animationView.id,
            ratioSize
        )

        constraintSet.applyTo(binding.contentLayout)
    }

    /**
     * Compresses the bitmap to PNG in a FileHelper2 temp file on the IO dispatcher and returns its
     * path; a failed compress is printed and the path is still returned.
     */
    private suspend fun getImagePath(context: Context, bitmap: Bitmap): String {
        return withContext(Dispatchers.IO) {
            val file = FileHelper2.tempFile(context)
            val out = FileOutputStream(file)
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.close()
            } catch (e: Exception) {
                out.close()
                e.printStackTrace()
            }
            file.path
        }
    }

    private fun setupCloseButton() {
        binding.imageView.setOnClickListener { view ->
            this@INGenerateLoadingActivity.onCloseClicked(view)
        }
    }

    private fun onCloseClicked(view: View) {
        AnalyticsLogger.logEvent("loading_generate_exit_click")
        // When the PURCHASED extra was true, closing calls showPaywall instead of a normal back
        // press.
        if (isPurchased) {
            showPaywall()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun bindGeneratedImage() {
        val state = viewModel.uiStateFlow.value
        // Prefers the saved or intent-supplied URI and otherwise falls back to the shared bitmap;
        // both get 16px rounded corners.
        if (state.imageUri != null) {
            Glide.with(this)
                .load(state.imageUri)
                .transform(RoundedCorners(16))
                .into(binding.avatarView)
        } else {
            Glide.with(this)
                .load(PhotoManager.instance.bitmap)
                .transform(RoundedCorners(16))
                .into(binding.avatarView)
        }
        // The activity is the lifecycle owner, so statuses arrive only while it is started and the
        // observer goes away on destroy.
        state.taskStatus.observe(this) { status -> onTaskStatusChanged(status) }
    }

    /**
     * Final statuses map to errorCode as COMPLETED to null, ERROR_SERVER_GEN to 429,
     * ERROR_STYLE_GEN to 503, and ERROR or NETWORK_ERROR to -1. Each one sets isGenerationDone so
     * onResume can navigate later.
     */
    private fun onTaskStatusChanged(status: TaskStatus?) {
        when (status) {
            TaskStatus.PROCESSING -> isGenerationDone = false
            TaskStatus.COMPLETED -> {
                AnalyticsLogger.logEventWithParam("ai_generate_status", "status", "Successful")
                isGenerationDone = true
                // While stopped, returns before errorCode is touched or navigation is attempted.
                if (isStopped) {
                    return
                }
                errorCode = null
                navigateToResult()
            }

            TaskStatus.ERROR_SERVER_GEN -> {
                AnalyticsLogger.logEventWithParam("ai_generate_status", "status", "Failed")
                isGenerationDone = true
                if (isStopped) {
                    return
                }
                errorCode = 429
                navigateToResult()
            }

            TaskStatus.ERROR_STYLE_GEN -> {
                isGenerationDone = true
                if (isStopped) {
                    return
                }
                errorCode = 503
                navigateToResult()
            }

            TaskStatus.ERROR, TaskStatus.NETWORK_ERROR -> {
                AnalyticsLogger.logEventWithParam("ai_generate_status", "status", "Failed")
                isGenerationDone = true
                // Unlike the branches above, errorCode is set before the isStopped check.
                errorCode = -1
                if (isStopped) {
                    return
                }
                navigateToResult()
                // The toast is shown right after the navigation request, using this activity as
                // context.
                if (status == TaskStatus.ERROR) {
                    ToastHelper.show(this, getString(ErrorStrings.errorGenerate))
                } else {
                    ToastHelper.show(this, getString(ErrorStrings.errorNetwork))
                }
            }

            else -> {}
        }
    }

    // Video templates ship in the on-demand "aivideo" feature module.
    private fun isDeliveryModuleInstalled(): Boolean {
        val modules = splitInstallManager.installedModules
        return modules.contains("aivideo")
    }

    private fun showPaywall() {
        Navigator.getInstance().openHome(this)
    }

    private fun navigateToResult() {
        // Calls made while not resumed do nothing; onResume repeats the call once isGenerationDone
        // is set.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (errorCode == null) {
                val appPreferences = AppPreferences.getInstance()
                // Only the success path bumps the stored generation count, for example from 3 to
                // 4.
                appPreferences.setArtGenCount(appPreferences.getArtGenCount() + 1)
                if (isDeliveryModuleInstalled()) {
                    AnalyticsLogger.logEvent("delivery_download_available")

                    // A null selectedStyle leaves all three bundle values null.
                    val selectedStyle = (viewModel.uiStateFlow.value).selectedStyle
                    // The target activity lives in the feature module, so it is referenced by name.
                    Navigator.getInstance().startEditorActivity(
                        this,
                        "com.ixlaro.aivideo.ui.india.INVideoTemplateActivity",
                        ratioSize,
                        bundleOf(
                            "template_name" to selectedStyle?.cmsStyleName,
                            "style_name" to selectedStyle?.name,
                            "is_premium" to selectedStyle?.isPremiumStyle,
                        )
                    )
                    // Finishing removes the loading screen, so backing out of the editor does not
                    // land here.
                    finish()
                } else {
                    AnalyticsLogger.logEvent("delivery_download_unavailable")
                    Navigator.getInstance().openVideoUnavailable(
                        this, ratioSize, true
                    )
                }
            } else {
                // The error code travels under key_error_code_generate together with the ratio
                // string.
                Navigator.getInstance().openResultScreen(
                    this, bundleOf(
                        "key_error_code_generate" to errorCode,
                        "ratio_size" to ratioSize,
                    ), true
                )
            }
        }
    }

    override fun setContent() {
        binding = CardItemBinding.inflate(layoutInflater)
        super.setContent()
        setContentView(binding.root)
        setupWindow(true)
        // Must exist before any status reaches navigateToResult, which queries installed modules
        // through it.
        splitInstallManager = SplitInstallManagerFactory.create(this)

        AnalyticsLogger.logEvent("loading_generate_view")
        AnalyticsLogger.logEvent("ai_generate_loading")

        isPurchased = intent.getBooleanExtra("PURCHASED", false)

        setupCloseButton()
        ViewUtils.loadBanner(binding.footerLayout)
        // The view model reads its inputs from the intent before generation starts.
        viewModel.updateFromIntent(intent)
        // Without a PATH extra, the bitmap is saved to a temp file first so the view model has a
        // URI. If there is no bitmap, the coroutine returns and generation is never started.
        if (intent.getStringExtra("PATH") == null) {
            lifecycleScope.launch {
                val bitmap = PhotoManager.instance.bitmap ?: return@launch
                val path = getImagePath(this@INGenerateLoadingActivity, bitmap)
                viewModel.setImageUri(path)
                viewModel.startGenerateForm(this@INGenerateLoadingActivity)
            }
        } else {
            viewModel.startGenerateForm(this)
        }
        // In the no-PATH case, the coroutine is still suspended in getImagePath here, so the
        // preview usually comes from the bitmap fallback.
        bindGeneratedImage()
        applyRatioConstraints()
    }

    override fun onDestroy() {
        // Rotation recreates the activity, so state is kept then and cleared only on a real
        // destroy.
        if (!isChangingConfigurations) {
            viewModel.clearActionUnique()
            viewModel.onCleared()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (isGenerationDone && !isStopped) {
            lifecycleScope.launch {
                // Waits one second after resuming before trying navigation again.
                delay(1000L)
                navigateToResult()
            }
        }
    }
}
