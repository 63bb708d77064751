/*
 * Shows a loading screen while an image is enhanced, then hands off to the result screen. Callers
 * start it through Launcher, which packs the source path and ratio into the intent extras.
 * onPostSetup has the view model read those extras and start the enhancement, and onSetupViews
 * collects the view model's results while the screen is resumed. Each result either finishes with
 * a lost-connection result for the caller or opens EnhanceResultActivity and closes this screen,
 * and back presses do nothing for the screen's whole life.
 */
package com.elrino.artimindchatbox.classes.main.enhance.loading

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TypefaceSpan
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import billing.AppConfig
import com.elrino.artimindchatbox.classes.main.enhance.result.EnhanceResultActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.IncludeHeaderBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import app.resources2.ViewIds
import app.ui.base2.BaseActivity

@AndroidEntryPoint
class EnhanceLoadingActivity :
    Hilt_EnhanceLoadingActivity() {

    companion object Launcher {
        /**
         * These keys must match the ones readExtras in EnhanceLoadingViewModel looks up, because
         * each companion declares its own copy.
         */
        private const val EXTRA_ORIGINAL_PATH = "enhance_original_path"
        private const val EXTRA_RESULT_RATIO = "enhance_result_ratio"

        fun createIntent(from: Context, path: String, ratio: String) =
            Intent(from, EnhanceLoadingActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        EXTRA_ORIGINAL_PATH to path,
                        EXTRA_RESULT_RATIO to ratio
                    )
                )
            }

        fun start(
            from: Context,
            path: String,
            ratio: String
        ) {
            from.startActivity(createIntent(from, path, ratio))
        }
    }

    private val viewModel by viewModels<EnhanceLoadingViewModel>()

    private fun hasNoSubscription(): Boolean =
        !AppPreferences.getInstance().isRegionUs()

    private fun navigateToResult(resultPath: String?) {
        val originalPath = viewModel.originalPath
        // The result path is null when enhancement failed, and a missing original path is passed
        // on as an empty string. The finish call removes the loading screen, so going back from
        // the result screen does not land here again.
        EnhanceResultActivity.start(this@EnhanceLoadingActivity, originalPath ?: "", resultPath)
        finish()
    }

    override fun getLayoutResId(): Int = LayoutIds.ACTIVITY_LOADING_ENHANCE

    override fun onPostSetup() {
        super.onPostSetup()
        setHideNavBar(true)
        if (!AppConfig.getInstance().isPurchased() && AppPreferences.getInstance().getNativeLoadingEnhance()) {
            hasNoSubscription()
        }
        binding.content.container.isVisible = false
        // readExtras has to run before enhanceImage. Otherwise originalPath is still null, and
        // enhanceImage emits null at once, which opens the result screen with no path.
        viewModel.readExtras(intent)
        viewModel.enhanceImage()
    }

    override fun onSetupViews() {
        super.onSetupViews()
        lifecycleScope.launch {
            // Collection pauses whenever the screen drops below RESUMED. Because results replays
            // its latest value, a result emitted while paused still arrives on resume.
            // collectLatest drops handling of an older value once a newer one comes.
            viewModel.results
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    // The view model sets this flag before it emits, so the flag describes the
                    // same result that was just received.
                    if (viewModel.isConnectionLost) {
                        // The caller gets RESULT_OK carrying the LOST_CONNECTION extra rather than
                        // a cancel, so the caller has to check that extra to tell this case apart.
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(
                                "LOST_CONNECTION",
                                1000
                            )
                        )
                        finish()
                    } else {
                        navigateToResult(it)
                    }
                }
        }
        // Back presses are ignored while the image is being enhanced.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        })
    }

    override fun onLoadData() {
        super.onLoadData()
        val textView = binding.content.labelView
        val spannable = SpannableStringBuilder()
        // The loading label gets the font from ViewIds.secondViewId, and Typeface.DEFAULT is used
        // if no typeface comes back.
        val typeface = Typeface.create(
            ResourcesCompat.getFont(this, ViewIds.secondViewId),
            Typeface.NORMAL
        )
        val span = TypefaceSpan(typeface ?: Typeface.DEFAULT)
        val start = spannable.length
        spannable.append(getString(ResourceIds2.loadingMessage))
        // The builder was empty, so start is 0 and the span covers the whole loading message.
        spannable.setSpan(span, start, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // SpannedString makes an immutable copy of the built text for the label.
        textView.text = SpannedString(spannable)
    }
}
