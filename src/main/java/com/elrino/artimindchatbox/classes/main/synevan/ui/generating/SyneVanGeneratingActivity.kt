/*
 * Full-screen loading step that reads the generation arguments from its intent, asks
 * SyneVanGeneratingViewModel to produce the picture, and then hands off. onPostSetup fills the
 * lateinit fields first and only then starts generation, because startGeneration reads those
 * fields. On success it bumps the expand counter, preloads an interstitial, and forwards every
 * original extra plus the generated file path to SyneVanResultActivity. On failure it only
 * finishes with RESULT_OK. Back presses are swallowed while it runs.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.generating

import app.analytics.TtmAnalytics
import android.content.Intent
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.ui.base2.BaseActivity
import com.elrino.artimindchatbox.classes.main.synevan.ui.result.SyneVanResultActivity
import com.elrino.artimindchatbox.utils.AdDisplayManager
import com.elrino.artimindchatbox.utils.AppPreferences
import app.ui.binding.LottieOverlayBinding
import model.ScaleValue
import app.resources2.LayoutIds
import java.io.File
import java.lang.ref.WeakReference

class SyneVanGeneratingActivity: BaseActivity<LottieOverlayBinding>() {
    /**
     * Built through the shared initializer so the repository gets the style API client.
     */
    private val viewModel by viewModels<SyneVanGeneratingViewModel>(factoryProducer = {
        SyneVanGeneratingViewModel.viewModelInitializer
    })

    private lateinit var scaleRatioSide: ScaleValue
    private lateinit var prompt: String
    private lateinit var ratioWidth: String
    private lateinit var ratioHeight: String
    private lateinit var pathPhotoOriginal: String
    override fun getLayoutResId(): Int {
        return LayoutIds.lottieOverlay
    }

    override fun onPostSetup() {
        super.onPostSetup()
        readArguments()
        startGeneration()
    }

    private fun readArguments() {
        intent.extras?.let {
            // On API 33 and above, the typed getParcelable overload is used. A missing value falls
            // back to a default ScaleValue.
            scaleRatioSide =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                    "ARG_SCALE_VALUE",
                    ScaleValue::class.java
                )
                else it.getParcelable<ScaleValue>("ARG_SCALE_VALUE"))
                    ?: ScaleValue()

            // Missing strings default to empty instead of leaving these lateinit fields unset.
            prompt = it.getString("ARG_PHOTO_PROMPT", "")
            ratioWidth = it.getString("ratioWidth", "")
            ratioHeight = it.getString("ratioHeight", "")
            pathPhotoOriginal = it.getString("ARG_PHOTO_PATH_ORIGIN", "")
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun onLoadData() {
        setHideNavBar(true)
        TtmAnalytics.logTtmAiGenerateLoading()
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }


    private fun openResultScreen(photoGenerated: File) {
        // Writes the generated path into the extras bundle, copies the whole bundle into the
        // result intent, and finishes so this screen does not stay behind the result.
        intent.extras?.run {
            putString("ARG_PHOTO_GENERATED", photoGenerated.absolutePath)
            Intent(
                this@SyneVanGeneratingActivity,
                SyneVanResultActivity::class.java
            ).apply {
                putExtras(this@run)
            }.also {
                startActivity(it)
                finish()
            }
        }
    }

    private fun startGeneration() {
        // The view model stores these callbacks and may outlive this screen. So they hold the
        // activity only weakly and skip it once it is destroyed.
        val weakActivity = WeakReference(this)
        viewModel.generatePhoto(
            this,
            pathPhotoOriginal,
            scaleRatioSide,
            prompt,
            onSuccess = { file ->
                weakActivity.get()?.takeIf { !it.isDestroyed }?.let {
                    it.onPhotoGenerated(it, file, weakActivity)
                }
            },
            onFail = {
                weakActivity.get()?.takeIf { !it.isDestroyed }?.let {
                    it.onGenerationFailed(it)
                }
            },
        )
    }

    private fun onPhotoGenerated(
        activity: SyneVanGeneratingActivity,
        file: File,
        weakActivity: WeakReference<SyneVanGeneratingActivity>
    ) {
        // The outcome is applied on the UI thread, whichever thread the repository calls back on,
        // before preferences and startActivity are touched.
        activity.runOnUiThread {
            AppPreferences.getInstance().apply {
                // Incremented only here, after a successful generation.
                setExpandGenCount(getExpandGenCount() + 1)
            }
            weakActivity.get()?.let {
                AdDisplayManager.getInstance().preloadInterstitialAd(it)
            }
            activity.openResultScreen(file)
        }
    }

    private fun onGenerationFailed(activity: SyneVanGeneratingActivity) {
        activity.runOnUiThread {
            // No result screen opens, and the caller gets control back through finishWithResult.
            activity.finishWithResult()
        }
    }
}
