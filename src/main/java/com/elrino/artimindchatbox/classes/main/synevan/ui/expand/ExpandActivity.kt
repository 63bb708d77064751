/*
 * Hosts the image-expansion screen: it loads the source image into an outpainting view, lets the
 * user edit a prompt, and sends the chosen scale and prompt to the generating screen. setupViews
 * reads the launch extras into the view model, whose bitmap LiveData then feeds the outpainting
 * view. A generate tap checks a permission and shows a rewarded interstitial ad. When the ad
 * closes, it launches the generating activity for a result. A global-layout listener watches the
 * keyboard and dismisses the prompt dialog when the keyboard hides.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.expand

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.analytics.OutpaintEvents
import base.BaseBindingActivity
import app.billing.PremiumGate
import com.elrino.artimindchatbox.classes.main.synevan.ui.generating.SyneVanGeneratingActivity
import com.elrino.artimindchatbox.utils.AdDisplayManager
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.ViewAnimUtils
import adapter.ExpandOptionAdapter
import billing.AppConfig
import databinding.ActivityExpandBinding
import dialog.PromptDialog
import layouts.LayoutIds
import model.ScaleValue
import permission.PermissionUtil
import app.resources2.ResourceIds2

class ExpandActivity(
    private val layoutResId: Int = LayoutIds.activityExpand
) : BaseBindingActivity<ActivityExpandBinding>() {
    /**
     * Built by the factory in ExpandViewModel.viewModelInitializer, so it survives configuration
     * changes along with its bitmap and output path.
     */
    private val viewModel: ExpandViewModel by viewModels { ExpandViewModel.viewModelInitializer }

    override fun getLayoutId(): Int = layoutResId

    /**
     * Outside the US region, this preloads the next rewarded interstitial so it is ready when the
     * user taps generate again.
     */
    override fun onStopCleanup() {
        if (!AppPreferences.getInstance().isRegionUs()) {
            AdDisplayManager.getInstance().preloadRewardedInterstitialAd(this)
        }
        OutpaintEvents.trackOutpaintPregenView()
    }

    override fun setupListeners() {
        super.setupListeners()
        // Back simply finishes the screen, and the toolbar back button goes through this same
        // dispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@ExpandActivity.finish()
            }
        })
        binding.btnBack.setOnClickListener(this::onBackClicked)
        // Observing with this activity as owner means updates arrive only while the screen is
        // started, and the observer is removed on destroy.
        observeOriginBitmap()
        binding.layoutBottom.tvPrompt.setOnClickListener(this::onPromptClicked)
        binding.layoutBottom.btnGenerate.setOnClickListener(this::onGenerateClicked)
    }

    private fun onBackClicked(view: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun observeOriginBitmap() {
        viewModel.bitmapLiveData.observe(
            this
        ) { bitmap -> onOriginBitmapChanged(bitmap) }
    }

    private fun onGenerateClicked(view: View?) {
        OutpaintEvents.trackOutpaintPregenGenerateClick(viewModel.pendingResult.let { "" })
        // Without the permission, no ad is shown and no generation starts; only a fading message
        // appears.
        if (PermissionUtil.hasPermission(this)) {
            showAdThenGenerate()
        } else {
            ViewAnimUtils.showFadingText(
                targetView = binding.tvGenerateFailed,
                context = this,
                content = getString(ResourceIds2.messageGenerateUnavailable)
            )
        }
    }

    private fun showAdThenGenerate() {
        AdDisplayManager.getInstance().showRewardedInterstitialAd(
            activity = this
        ) { onAdClosed() }
    }

    private fun onAdClosed() {
        // Hops to the UI thread because startGenerating reads views and launches an activity,
        // whichever thread the ad callback runs on.
        runOnUiThread { startGenerating() }
    }


    /**
     * Kept as a field so the keyboard listener can dismiss whichever dialog was shown last.
     */
    private var promptDialog: PromptDialog? = null

    private fun onPromptClicked(view: View?) {
        // Each tap builds a new dialog seeded with the current prompt text and replaces the stored
        // reference.
        promptDialog = PromptDialog(this).apply {
            setPrompt(binding.layoutBottom.tvPrompt.text.toString())
            setOnPromptConfirmed { onPromptConfirmed(it) }
            show()
        }
    }

    private fun onPromptConfirmed(promptContent: String) {
        binding.layoutBottom.tvPrompt.setText(promptContent)
    }


    override fun setupViews() {
        super.setupViews()
        setLightStatusBar(true)
        // Runs before the bitmap can arrive, since the view model takes the source image from the
        // launch extras here.
        viewModel.getExtra(this)
        binding.layoutBottom.recyclerView.adapter = ExpandOptionAdapter()
        updateAdVisibility()
        addKeyboardVisibilityListener(::onKeyboardVisibilityChanged)
    }

    private fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        Log.d("Keyboard", "setKeyboardVisibilityListener: $isVisible")
        // Only a keyboard-hidden transition dismisses the dialog; a keyboard-shown transition does
        // nothing.
        if (!isVisible) {
            if (promptDialog != null && promptDialog?.isShowing == true) {
                promptDialog?.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateAdVisibility()
    }


    private fun onOriginBitmapChanged(bitmap: Bitmap?) {
        // A null bitmap leaves the outpainting view unchanged.
        bitmap?.let { binding.outPaintView.setOriginBitmap(it) }
    }

    /**
     * US users see the ad icon only when they are under the limit, reward generation is on, and
     * they are not premium; other regions check reward eligibility and purchase state. This also
     * runs from onResume, so it refreshes after a purchase made elsewhere.
     */
    private fun updateAdVisibility() {
        binding.layoutBottom.imgIconAd.visibility = if (
            if (AppPreferences.getInstance().isRegionUs()) {
                !AppPreferences.getInstance().isSynevanUsLimitExceeded() && AppPreferences.getInstance()
                    .getRewardGenerateOutpaintUs() && !PremiumGate.getInstance().isPremium()
            } else {
                AppPreferences.getInstance().isExpandGenRewardEligible() && !AppConfig.getInstance().isPurchased()
            }
        ) View.VISIBLE else View.GONE
    }

    private fun startGenerating() {
        // The four edge scales describe how far the image is extended on each side of the
        // outpainting view.
        val scaleValue = with(binding.outPaintView) {
            ScaleValue(leftScale, rightScale, topScale, bottomScale)
        }
        val intent = Intent(this, SyneVanGeneratingActivity::class.java)
        val photoPrompt = binding.layoutBottom.tvPrompt.text.toString().trim()
        // No ratio is forwarded; the ratio extras are always null
        val extraData = bundleOf(
            "ARG_SCALE_VALUE" to scaleValue,
            "ARG_PHOTO_PROMPT" to photoPrompt,
            "ARG_PHOTO_PATH_ORIGIN" to viewModel.outputPath,
            "ARG_RATION_DISPLAY_NAME" to viewModel.pendingResult.let { null },
            "ratioWidth" to viewModel.pendingResult.let { null },
            "ratioHeight" to viewModel.pendingResult.let { null },
        )
        intent.putExtras(extraData)
        generatingResultLauncher.launch(intent)
    }

    /**
     * Registered during field initialization, as the result API requires registration before the
     * activity reaches STARTED.
     */
    private val generatingResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGenerateResult(it) }

    private fun onGenerateResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            ViewAnimUtils.showDefaultFadingText(binding.tvGenerateFailed, this)
        }
    }

    private val premiumResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onPremiumResult(it) }

    /**
     * After returning from the premium flow, generation starts right away only if the user is now
     * premium.
     */
    private fun onPremiumResult(result: ActivityResult) {
        if (PremiumGate.getInstance().isPremium()) {
            startGenerating()
        }
    }




    private fun addKeyboardVisibilityListener(onKeyboardVisibilityChanged: (Boolean) -> Unit) {
        val contentView = findViewById<View>(android.R.id.content)

        // The first child of the content frame is the inflated layout, and its height approximates
        // the whole window for the keyboard check.
        val rootView: View = (contentView as ViewGroup).getChildAt(0)
        val viewTreeObserver = rootView.viewTreeObserver
        val keyboardVisibilityListener = KeyboardVisibilityListener(rootView) { keyboardShown ->
            onKeyboardVisibilityChanged(keyboardShown)
        }
        viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)
    }

    // Treats the keyboard as shown when the visible frame is smaller than the root view by the threshold
    private class KeyboardVisibilityListener(
        private val view: View,
        private val callback: (Boolean) -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        private val minHeightDp = 100
        /**
         * The threshold is 148 dp; at a density of 2.75 this converts to about 407 px.
         */
        private val thresholdDp = minHeightDp + 48
        private val visibleFrame = Rect()
        private var keyboardShown = false

        override fun onGlobalLayout() {
            val threshold = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, thresholdDp.toFloat(), view.resources.displayMetrics
            ).toInt()

            view.getWindowVisibleDisplayFrame(visibleFrame)
            // For example, with a root height of 2400 px and a visible frame from 0 to 1700,
            // heightDiff is 700, which is at least 407, so the keyboard counts as shown.
            val heightDiff = view.rootView.height - (visibleFrame.bottom - visibleFrame.top)
            val isShown = heightDiff >= threshold

            // The callback fires only on a change of state, so repeated layout passes with the
            // keyboard still up are ignored.
            if (isShown != keyboardShown) {
                keyboardShown = isShown
                callback(isShown)
            } else {
                Log.i("Keyboard state", "Ignoring global layout change...")
            }
        }
    }
}
