/*
 * Customises a photo picker for the fitting flow: it sets the locale, colours, sizes, typography
 * and sample image, logs a "choose_image" analytics event, and sends the picked image onward. The
 * PickPhotoArg extra "PICK_PHOTO_ARG" decides the route. An async job started in onCreate reads
 * the arg's action and falls back to Cancel when the extra or action is missing, and logEvent
 * waits for that job. On Success it opens VslGenerationActivity with the action's path and the
 * picked image. On Cancel it returns the picked path as the result. Both branches finish the
 * picker.
 */
package com.elrino.beauty_full.common.fitting.ui.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.analytics5.Analytics
import app.analytics5.EventTimer
import com.elrino.beauty_full.common.fitting.ui.generation.VslGenerationActivity
import app.ui2.hideSystemBars
import app.util.setAppLocale
import app.util.setStatusBarColorRes
import app.fitting.generation.GenerationArg
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import photoaction.PickPhotoAction
import app.photopicker.PickPhotoActivity2 as PickPhotoActivity
import photopicker.config.PhotoPickerConfig
import sample.SampleImage
import config2.ColorsBuilder
import config2.ConfigBuilder
import config2.SizesBuilder
import config2.StylesBuilder
import app.pickphoto.PickPhotoArg
import app.core.AppResources
import app.core.AppTheme
import typography.TextStyles
import app.fitting.config.FittingSdk

class VslPickPhotoActivity: PickPhotoActivity() {
    companion object {
        /**
         * Returns the intent without starting it, so the caller can launch it for a result; the
         * Cancel branch of logEvent fills that result in.
         */
        fun createIntent(context: Context, arg: PickPhotoArg): Intent {
            val intent = Intent(context, VslPickPhotoActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable("PICK_PHOTO_ARG", arg)
                })
            }
            return intent
        }

        fun start(context: Context, arg: PickPhotoArg) {
            val intent = Intent(context, VslPickPhotoActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable("PICK_PHOTO_ARG", arg)
                })
            }
            context.startActivity(intent)
        }

        /**
         * If the extras, the arg or its action is null, the result is PickPhotoAction.Cancel, so
         * awaiting the job never gives null.
         */
        private fun VslPickPhotoActivity.createActionNextJob() =
            lifecycleScope.async {
                intent.extras?.getParcelable<PickPhotoArg>("PICK_PHOTO_ARG")?.action
                    ?: PickPhotoAction.Cancel
            }

        private fun configureUi(activity: VslPickPhotoActivity, builder: ConfigBuilder) {
            // The SDK theme config is read before each UI value is applied
            FittingSdk.config.uiConfig
            builder.run {
                // The sample image shown in the picker comes from AppTheme rather than from the
                // intent.
                image(SampleImage.Resource(AppTheme.pickPhotoSample))
                colors {
                    configureColors(activity, this)
                }
                icons {
                    configureIcons(this)
                }
                typography {
                    configureTypography(this)
                }
            }
        }

        private fun configureColors(activity: VslPickPhotoActivity, colors: ColorsBuilder) {
            colors.run {
                FittingSdk.config.uiConfig
                setBackgroundColor(activity.getColor(AppResources.pickPhotoBackground))
                FittingSdk.config.uiConfig
                setStrokeColor(activity.getColor(AppResources.pickPhotoStroke))
                FittingSdk.config.uiConfig
                setBorderColor(activity.getColor(AppResources.pickPhotoBorder))
            }
        }

        private fun configureIcons(sizes: SizesBuilder) {
            sizes.run {
                FittingSdk.config.uiConfig
                setPaddingTop(AppTheme.pickPhotoPaddingTop)
                FittingSdk.config.uiConfig
                setPaddingBottom(AppTheme.pickPhotoPaddingBottom)
                FittingSdk.config.uiConfig
                setCornerRadius(AppTheme.pickPhotoCornerRadius)
                FittingSdk.config.uiConfig
                setElevation(AppTheme.pickPhotoElevation)
            }
        }

        private fun configureTypography(styles: StylesBuilder) {
            styles.run {
                setLabelStyle(TextStyles.LABEL)
                setBodyStyle(TextStyles.BODY)
                setTitleStyle(TextStyles.BODY)
                setCaptionStyle(TextStyles.CAPTION)
            }
        }
    }

    /**
     * Lazy defers building the job until onCreate first touches it, when the activity and its
     * intent are available.
     */
    private val actionNextJob by lazy { createActionNextJob() }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with the SDK's language code, so the picker's resources resolve
        // in that language instead of the device default.
        val context = setAppLocale(newBase, FittingSdk.config.getLanguageCode())

        super.attachBaseContext(context)
    }

    override fun getPermissionState(): PhotoPickerConfig {
        // The setUIConfig lambda runs with a ConfigBuilder receiver, which configureUi fills with
        // the image, colours, sizes and text styles.
        val builder = PhotoPickerConfig.Builder(this)
            .setUIConfig {
                configureUi(this@VslPickPhotoActivity, this)
            }
        FittingSdk.config.uiConfig
        return builder.build()
    }

    override fun onStart2() {
        setStatusBarColorRes(AppResources.pickPhotoStatusBar)
        // Once the bars are hidden, the insets listener below pads the decor view by the
        // system-bar insets so content does not sit under them.
        hideSystemBars(hideStatusBar = true)
        (window.decorView).let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom)
                // Returning the insets unconsumed lets child views still receive them.
                insets
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionNextJob.start()
    }

    override fun onStart() {
        super.onStart()
        EventTimer.getOrCreate().markStart("choose_image")
    }

    override fun logEvent(imagePath: String?, from: String) {
        // Example: "IMAGE_FROM_CAMERA" maps to "camera", "IMAGE_FROM_GALLERY" maps to "library",
        // and any other source maps to "demo".
        val source = if (from == "IMAGE_FROM_CAMERA") "camera"
        else if (from == "IMAGE_FROM_GALLERY") "library"
        else "demo"
        // A null path means no image was obtained, so the event is logged as "failed".
        val status = if (imagePath == null) "failed" else "success"
        // Logging happens before routing, so the event is recorded even when neither branch sends
        // an image onward.
        Analytics.logEvent(
            "choose_image",
            "feature_name" to "fitting",
            "source" to source,
            "sdk_version" to "1.2.1-alpha08",
            "screen" to "select_photo",
            "time_to_action" to EventTimer.getOrCreate().elapsedSince("choose_image"),
            "status" to status
        )
        lifecycleScope.launch {
            // await suspends until the job started in onCreate has read the action; it does not
            // block the main thread.
            when (val action = actionNextJob.await()) {
                is PickPhotoAction.Success -> {
                    // With a null imagePath, Success opens no generation screen and only finishes
                    // the picker.
                    imagePath?.let {
                        VslGenerationActivity.start(
                            this@VslPickPhotoActivity,
                            GenerationArg(action.path, it)
                        )
                    }
                    finish()
                }

                PickPhotoAction.Cancel -> {
                    // With a null imagePath, no result is set, so the caller receives Android's
                    // default RESULT_CANCELED.
                    imagePath?.let {
                        // The picked path is returned under "path_image_origin"; a caller reading
                        // the result must use this key.
                        val output = Intent().apply { putExtra("path_image_origin", it) }
                        setResult(Activity.RESULT_OK, output)
                    }
                    finish()
                }
            }
        }
    }
}
