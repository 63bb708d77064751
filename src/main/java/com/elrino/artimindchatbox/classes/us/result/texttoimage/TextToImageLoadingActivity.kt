/*
 * Loading screen for text-to-image generation. On setup it reads a TextToImageModel and two
 * strings from the intent, asks the view model to generate a photo, and observes the view model's
 * loading flow. When that flow emits true while the activity is resumed, it passes the file paths
 * and the same inputs to UsTextToImageResultActivity and finishes. An empty back callback consumes
 * back presses.
 */
package com.elrino.artimindchatbox.classes.us.result.texttoimage

import app.analytics.TtmAnalytics
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.SingleIncludeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.TextToImageModel
import resources.R
import ui3.TextToImageLoadingViewModel

@AndroidEntryPoint
class TextToImageLoadingActivity : Hilt_TextToImageLoadingActivity() {

    private val viewModel: TextToImageLoadingViewModel by viewModels()
    private var textToImageModel: TextToImageModel? = null

    /**
     * Read lazily on first use. A missing extra or any exception yields an empty string, so a
     * non-null name always reaches generatePhoto and the result intent.
     */
    private val modelName: String by lazy {
        try {
            intent.getStringExtra("ARG_MODEL_NAME") ?: ""
        } catch (_: Throwable) {
            ""
        }
    }

    /**
     * Unlike modelName, this stays null when the extra is missing or unreadable, and it is
     * forwarded unchanged.
     */
    private val categoryName: String? by lazy {
        try {
            intent.getStringExtra("ARG_CATEGORY_INSPIRATION_NAME")
        } catch (_: Throwable) {
            null
        }
    }

    override fun getLayoutId(): Int = R.layout.text_to_image_loading_screen

    override fun setupViews() {
        super.setupViews()
        setLoading(true)
        // Must run before the generatePhoto call, which is skipped when no model is found.
        readModelFromIntent()
        textToImageModel?.let { model ->
            viewModel.generatePhoto(this, model, modelName = modelName, extraInfo = categoryName)
        }
        observeState()
    }

    override fun setupBackPress() {
        super.setupBackPress()
        onBackPressedDispatcher.addCallback(TextToImageBackPressCallback())
    }

    override fun releaseAds() {
        TtmAnalytics.logTtmAiGenerateLoading()
    }

    private fun readModelFromIntent() {
        // API 33 and above use the typed getParcelable overload, and older versions use the
        // untyped one. A missing intent, bundle or key leaves the model null.
        textToImageModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getParcelable(
                "ARG_MODEL_TEXT_TO_IMAGE",
                TextToImageModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent?.extras?.getParcelable("ARG_MODEL_TEXT_TO_IMAGE")
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least RESUMED. A true
            // emission opens the result screen.
            viewModel.loading
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { isLoading ->
                    if (isLoading) {
                        launchResultScreen(
                            viewModel.filePath,
                            viewModel.watermarkFilePath,
                            textToImageModel
                        )
                    }
                }
        }
    }

    private fun launchResultScreen(
        filePath: String?,
        watermarkFilePath: String?,
        textToImageModel: TextToImageModel?
    ) {
        val intent = Intent(this, UsTextToImageResultActivity::class.java)
        val extraBundle = bundleOf().apply {
            filePath?.let { mFilePath ->
                putString("TEXT_TO_IMG_RESULT_PATH", mFilePath)
            }
            watermarkFilePath?.let { mWatermarkFilePath ->
                putString("TEXT_TO_IMG_RESULT_PATH_WATERMARK", mWatermarkFilePath)
            }
            // The model and both names are always put, even when null, while the paths are added
            // only when non-null.
            putParcelable("ARG_MODEL_TEXT_TO_IMAGE", textToImageModel)
            putString("ARG_MODEL_NAME", modelName)
            putString("ARG_CATEGORY_INSPIRATION_NAME", categoryName)
        }
        intent.putExtras(extraBundle)
        startActivity(intent)
        finish()
    }
}
