/*
 * Shows the result screen after a text-to-image save, with the saved image, its prompt, copy and
 * share actions, and an optional sale countdown banner. The view model parses the launching intent
 * in onLoadData. Its image URI, prompt and observed ratio then feed the image view, the share text
 * and the image's aspect ratio. Each share button logs analytics, then passes the URI and the
 * prebuilt share text to a per-app share helper. Tapping the banner opens a paywall through a
 * result launcher, and on return the banner is hidden if the user is now premium.
 */
package com.elrino.artimindchatbox.classes.main.ui.savesuccessfully

import android.view.View
import ads.request.AppAnalytics
import app.analytics.TtmAnalytics
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.ui.base2.BaseActivity
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.applyGradientBackground
import com.elrino.artimindchatbox.utils.copyToClipboard
import com.elrino.artimindchatbox.utils.gradientColors
import com.elrino.artimindchatbox.utils.shareUriToAppWithText
import com.elrino.artimindchatbox.utils.shareUriToFacebook
import com.elrino.artimindchatbox.utils.shareUriToInstagramWithText
import com.elrino.artimindchatbox.utils.shareUriToTikTokWithText
import com.elrino.artimindchatbox.utils.shareUriToTwitterWithText
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ProfileCardBinding3
import app.editor.state.PhotoManager
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import app.synevan.utils.ToastHelper

@AndroidEntryPoint
class SaveSuccessTextToImageActivity : Hilt_SaveSuccessTextToImageActivity() {

    val viewModel: SaveSuccessfullyViewModel by viewModels()

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. The returned result only serves as a cue to recheck premium
     * status.
     */
    private val intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onIntentResult(result)
    }

    /**
     * Stays empty until buildShareText runs in onLoadData, and every share button sends this
     * value.
     */
    private var shareText: String = ""

    override fun getLayoutResId() = LayoutIds.activity_save_success_text_to_image

    override fun onLoadData() {
        super.onLoadData()
        // Load the saved image data from the intent
        viewModel.parseIntent(intent)
        // Must come after parseIntent, because the text embeds the prompt the view model has just
        // parsed.
        buildShareText()
        // Show the sale countdown if eligible
        updateCountdownVisibility()
    }

    override fun onPostSetup() {
        super.onPostSetup()
        binding.imgBack.setOnClickListener {
            finish()
        }
        // The copy icon and the prompt text behave the same way: both put the prompt on the
        // clipboard and confirm with a toast.
        binding.imgCopyLink.setOnClickListener {
            copyToClipboard(viewModel.positivePrompt.toString())
            ToastHelper.show(this, ResourceIds2.copied_to_clipboard)
        }
        binding.txtShareLink.setOnClickListener {
            copyToClipboard(viewModel.positivePrompt.toString())
            ToastHelper.show(this, ResourceIds2.copied_to_clipboard)
        }
        // Only this path sets the save-success trigger and RESULT_OK. The back arrow finishes
        // without setting a result, so the caller receives RESULT_CANCELED.
        binding.btnDone.setOnClickListener {
            AppPreferences.getInstance().setTriggerT2mSaveSuccessScreen(true)
            setResult(RESULT_OK)
            finish()
        }
        // The tap is tracked before the URI check. A tap with no image URI is still logged, while
        // the share itself is silently skipped.
        binding.imgShareFacebook.setOnClickListener {
            trackShareTarget("facebook")
            AppAnalytics.getInstance().logShareClick()
            val currentShareUri = viewModel.imageUri ?: return@setOnClickListener
            shareUriToFacebook(this@SaveSuccessTextToImageActivity, currentShareUri, shareText)
        }
        binding.imgShareInstagram.setOnClickListener {
            trackShareTarget("instagram")
            AppAnalytics.getInstance().logShareClick()

            val currentShareUri = viewModel.imageUri ?: return@setOnClickListener
            shareUriToInstagramWithText(
                this@SaveSuccessTextToImageActivity, currentShareUri, shareText, "image/*"
            )
        }
        binding.imgShareTwitter.setOnClickListener {
            trackShareTarget("twitter")
            AppAnalytics.getInstance().logShareClick()
            val currentShareUri = viewModel.imageUri ?: return@setOnClickListener
            shareUriToTwitterWithText(this@SaveSuccessTextToImageActivity, currentShareUri, shareText, "image/*")
        }
        binding.imgShareTikTok.setOnClickListener {
            trackShareTarget("tiktok")
            AppAnalytics.getInstance().logShareClick()
            val currentShareUri = viewModel.imageUri ?: return@setOnClickListener
            shareUriToTikTokWithText(this@SaveSuccessTextToImageActivity, currentShareUri, shareText, "image/*")
        }
        binding.imgShareOther.setOnClickListener {
            trackShareTarget("others")
            AppAnalytics.getInstance().logShareClick()
            val currentShareUri = viewModel.imageUri ?: return@setOnClickListener
            // Unlike the app-specific helpers, the generic share receives an empty string before
            // the MIME type and takes the share text as its final argument.
            shareUriToAppWithText(this@SaveSuccessTextToImageActivity, currentShareUri, "", "image/*", shareText)
        }

        // The paywall opens through intentLauncher rather than startActivity, so onIntentResult
        // can hide the banner once the user returns.
        binding.layoutSaleCountdown.clRoot.setOnClickListener {
            val intent = Navigator.getInstance()
                .createPaywallIntent(this@SaveSuccessTextToImageActivity, "")
            intentLauncher.launch(intent)
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        setHideNavBar(true)
        binding.avatarImage.setImageURI(viewModel.imageUri)
        binding.txtShareLink.text = viewModel.positivePrompt

        // Show either the TikTok or the Twitter share button depending on the setting
        val isTiktokEnabled = AppPreferences.getInstance().getRemoteEnableShareTiktok()

        // Exactly one of the TikTok and Twitter buttons is visible, chosen by the remote setting.
        if (isTiktokEnabled) {
            binding.imgShareTikTok.visibility = View.VISIBLE
            binding.imgShareTwitter.visibility = View.GONE
        } else {
            binding.imgShareTikTok.visibility = View.GONE
            binding.imgShareTwitter.visibility = View.VISIBLE
        }
        observeShareUri()
    }

    private fun buildShareText() {
        // Fills the share format resource with three arguments: a fixed link-and-hashtag string,
        // the prompt, and an empty string.
        shareText = getString(
            ResourceIds2.share_content_format, "https://studio.example/mindsync #MindSync",
            viewModel.positivePrompt,
            ""
        )
    }

    private fun updateCountdownVisibility() {
        // The banner is shown only when all three hold: the region is US, the user is eligible for
        // the sale, and the sale has not finished. Otherwise only clRoot is hidden, and the outer
        // root keeps its layout visibility.
        if (AppPreferences.getInstance().isRegionUs() && SaleCountdownTimer.isEligibleForSale() && !SaleCountdownTimer.isSaleFinished()) {
            binding.layoutSaleCountdown.root.isVisible = true
            binding.layoutSaleCountdown.clRoot.isVisible = true
            startCountdown()
            binding.layoutSaleCountdown.clRoot.applyGradientBackground(gradientColors)
        } else {
            binding.layoutSaleCountdown.clRoot.isVisible = false
        }
    }

    private fun startCountdown() {
        // The timer is not kept in a field; instead it is tied to the activity lifecycle through
        // attachLifecycle.
        SaleCountdownTimer().apply {
            setListener(object : SaleCountdownTimer.CountdownListener {
                override fun onTick2(minutesUntilFinish: String, secondsUntilFinish: String) {
                    // Each two-character time string is split across two digit views, e.g. minutes
                    // "07" gives tens "0" and ones "7".
                    binding.layoutSaleCountdown.minuteTens.text = minutesUntilFinish.first().toString()
                    binding.layoutSaleCountdown.minuteOnes.text = minutesUntilFinish.last().toString()
                    binding.layoutSaleCountdown.secondTens.text = secondsUntilFinish.first().toString()
                    binding.layoutSaleCountdown.secondOnes.text = secondsUntilFinish.last().toString()
                }

                // When the countdown ends the banner is hidden, the same outcome as the
                // finished-sale case in updateCountdownVisibility.
                override fun onFinish() {
                    binding.layoutSaleCountdown.clRoot.isVisible = false
                }
            })
            attachLifecycle(lifecycle)
        }
    }

    private fun trackShareTarget(target: String) {
        TtmAnalytics.logTtmSaveSuccessShare(target)
    }

    private fun onIntentResult(result: ActivityResult) {
        // The result code is ignored; only the current premium status decides whether the banner
        // is hidden.
        if (PremiumGate.getInstance().isPremium()) {
            binding.layoutSaleCountdown.clRoot.isVisible = false
        }
    }

    private fun applyImageAspectRatio(imageSize: Pair<Int, Int>) {
        PhotoManager.instance.aspectRatio = imageSize
        // Clones the header's current constraints, changes only the image's dimension ratio, and
        // reapplies them. A size of Pair(3, 4) becomes the ratio string "3:4".
        ConstraintSet().apply {
            clone(binding.headerLayout)
            setDimensionRatio(binding.avatarImage.id, "${imageSize.first}:${imageSize.second}")
            applyTo(binding.headerLayout)
        }
    }

    private fun observeShareUri() {
        viewModel.ratio.observe(this) { imageSize ->
            PhotoManager.instance.aspectRatio = imageSize
            applyImageAspectRatio(imageSize)
        }
    }
}
