/*
 * Shows a loading screen while an image generation runs, then opens the result screen with the
 * outcome. setContent reads the intent extras and starts generation, first writing the shared
 * bitmap to a temp PNG when no PATH extra is given. Task status updates set the finished flag,
 * error code and style lock, and navigate right away unless a paywall opened from the faster
 * button or the sale banner is pending. In that case navigation waits until the paywall returns or
 * the screen resumes. Free users also get the faster button, the countdown banner and the
 * background animations.
 */
package com.elrino.artimindchatbox.classes.us.loading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.applyGradientBackground
import com.elrino.artimindchatbox.utils.gradientColors
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ItemCardBinding2
import app.editor.state.PhotoManager
import dalritro.bitmap.FileHelper2
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config.ErrorStrings
import resources.ResourceIds1
import app.resources2.ResourceIds2
import app.analytics.FashionLoadingEvents
import app.synevan.utils.ToastHelper

@AndroidEntryPoint
class UsGenerateLoadingActivity : BaseLoadingActivity<Any>() {
    /**
     * Assigned in setContent; every view access depends on that having run first.
     */
    private lateinit var binding: ItemCardBinding2


    /**
     * True while a paywall started from the faster button or the banner is open; status handling
     * then records the outcome without navigating, and onGenerationReady clears it.
     */
    private var isGenerateClicked = false

    /**
     * Set by every terminal status, FAKE_COMPLETE included; cleared by PROCESSING and when
     * onGenerationReady restarts a style-locked run.
     */
    private var isGenerateFinished = false

    /**
     * Set by FAKE_COMPLETE and cleared by COMPLETED; sent as style_locked only for non-premium
     * users.
     */
    private var isStyleLocked: Boolean = false

    /**
     * Read from the PURCHASED extra; decides whether the exit icon opens home or goes back.
     */
    private var isPurchased = false

    /**
     * Null after PROCESSING or COMPLETED; 429 for a server error, 503 for a style error, -1 for a
     * generic or network error. A non-null value is also what marks the result screen call as
     * failed.
     */
    private var errorCode: Int? = null


    val viewModel: UsGenerateLoadingViewModel by viewModels()

    /**
     * Filled by applyRatio and sent to the result screen unchanged, "W, " prefix included.
     */
    private var ratioSize: String = ""

    /**
     * Any paywall result, whatever its code, is handled the same way by onGenerationReady.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResultReceived(result)
    }

    override fun setContent() {
        super.setContent()
        // The binding must exist before the click listeners are set and before any view is touched
        // below.
        binding = ItemCardBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindow(true)
        AnalyticsLogger.logEvent("loading_generate_view")
        AnalyticsLogger.logEvent("ai_generate_loading")
        isPurchased = intent.getBooleanExtra("PURCHASED", false)
        setupClickListeners()
        // Must run before onGenerateClick and loadBackgroundImage, which both read values it
        // loads.
        viewModel.loadIntentExtras(intent)
        if (intent.getStringExtra("PATH") == null) {
            // The coroutine suspends at the IO switch in getImagePath, so loadBackgroundImage
            // usually runs before updateImageUri and falls back to the in-memory bitmap. If there
            // is no shared bitmap, the coroutine returns and no generation is started.
            lifecycleScope.launch {
                val bitmap = PhotoManager.instance.bitmap ?: return@launch
                val imagePath = getImagePath(this@UsGenerateLoadingActivity, bitmap)
                viewModel.updateImageUri(imagePath)
                viewModel.onGenerateClick(this@UsGenerateLoadingActivity)
            }
        } else {
            viewModel.onGenerateClick(this)
        }


        loadBackgroundImage()
        // Only show the faster button for free users
        binding.btnFaster.visibility = if (PremiumGate.getInstance().isPremium()) View.GONE else View.VISIBLE
        applyRatio()
        startBackgroundAnimation()
        updateTextLoading()
    }


    /**
     * The cast needs the container background to be an AnimationDrawable; any other drawable
     * throws here.
     */
    private fun startBackgroundAnimation() {
        // Only start animations for free users
        if (PremiumGate.getInstance().isPremium()) return

        // Start the background animation
        val animationDrawable = binding.containerLayout.background as AnimationDrawable
        // Frames fade in over 10 ms and fade out over 2000 ms.
        animationDrawable.setEnterFadeDuration(10)
        animationDrawable.setExitFadeDuration(2000)
        animationDrawable.start()

        // Start the animation on the actions layout
        val alphaAnim = AnimationUtils.loadAnimation(this, ResourceIds1.BG_ANIM)
        binding.actionsLayout.startAnimation(alphaAnim)
    }


    /**
     * Clears the generated images and calls the view model's onCleared directly before the
     * activity is torn down.
     */
    override fun onDestroy() {
        viewModel.clearGeneratedImages()
        viewModel.onCleared()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the banner hides once the sale ends or the user is no
        // longer eligible.
        updateCountdownBanner()

        // Hides the free-only controls after a purchase made on a paywall while this screen was
        // paused.
        if (PremiumGate.getInstance().isPremium()) {
            if (binding.btnFaster.visibility == View.VISIBLE) {
                binding.btnFaster.visibility = View.GONE
            }
            if (binding.countdownBanner.clRoot.visibility == View.VISIBLE) {
                binding.countdownBanner.clRoot.visibility = View.GONE
            }
        }
        // navigateToResult does nothing unless the activity is resumed. This delayed retry covers
        // a run that finished while the screen was away and has no paywall pending.
        if (isGenerateFinished && !isGenerateClicked) {
            lifecycleScope.launch {
                delay(1000)
                navigateToResult()
            }
        }
    }

    private fun setupClickListeners() {
        binding.iconImage.setOnClickListener(this::onExitClick)
        binding.btnFaster.setOnClickListener(this::onFasterClick)
    }

    private fun onExitClick(view: View) {
        AnalyticsLogger.logEvent("loading_generate_exit_click")
        if (isPurchased) {
            showExitScreen()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun onFasterClick(view: View) {
        // Set before the paywall opens, so a status that arrives meanwhile is recorded without
        // leaving the screen.
        isGenerateClicked = true
        val styleModel = PhotoManager.instance.styleModel
        if (styleModel != null) {
            // A missing category is logged as an empty name, and the premium flag comes from the
            // style's type string.
            FashionLoadingEvents.trackLoadingGenerateFasterClick(
                PhotoManager.instance.category?.name ?: "",
                styleModel.type == "premium",
                false
            )
        }
        AnalyticsLogger.logEvent("loading_generate_faster_click")
        triggerFasterAd()
    }

    /**
     * A file URI is loaded directly; otherwise the shared bitmap is decoded at 200 px. Both paths
     * use 16 px rounded corners.
     */
    private fun loadBackgroundImage() {
        if (viewModel.state.value.imageUri != null) {
            Glide.with(this)
                .load(viewModel.state.value.imageUri)
                .transform(RoundedCorners(16))
                .into(binding.roundedImage)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(PhotoManager.instance.bitmap)
                .override(200)
                .transform(RoundedCorners(16))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.roundedImage.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

        }
        // The status observer is bound to this activity's lifecycle and is registered once, from
        // setContent.
        viewModel.state.value.taskStatus.observe(this) { status ->
            onTaskStatusChanged(status)
        }
    }

    /**
     * Example: ERROR_SERVER_GEN while a paywall is open sets finished and errorCode 429, then
     * returns. When the paywall closes, onGenerationReady opens the result screen with 429 and the
     * failure flag set.
     */
    private fun onTaskStatusChanged(status: TaskStatus?) {
        when (status) {
            TaskStatus.PROCESSING -> {
                isGenerateFinished = false
                errorCode = null
            }

            TaskStatus.COMPLETED -> {
                isStyleLocked = false
                AnalyticsLogger.logEventWithParam(
                    "ai_generate_status", "status", "Successful"
                )
                isGenerateFinished = true
                errorCode = null
                if (isGenerateClicked) return
                navigateToResult()
            }

            TaskStatus.ERROR_SERVER_GEN -> {
                AnalyticsLogger.logEventWithParam(
                    "ai_generate_status", "status", "Failed"
                )
                isGenerateFinished = true
                // errorCode is set before the clicked check, so it is passed along even when
                // navigation is delayed.
                errorCode =  429
                if (isGenerateClicked) return

                navigateToResult()
            }

            TaskStatus.ERROR_STYLE_GEN -> {
                isGenerateFinished = true
                errorCode = 503
                if (isGenerateClicked) return
                navigateToResult()
            }

            TaskStatus.ERROR, TaskStatus.NETWORK_ERROR -> {
                AnalyticsLogger.logEventWithParam(
                    "ai_generate_status", "status", "Failed"
                )
                isGenerateFinished = true
                // As in the other error branches, -1 is stored before the clicked check, so it is
                // passed along even when navigation is delayed.
                errorCode = -1
                if (isGenerateClicked) {
                    return
                }
                navigateToResult()
                // The toast is shown after the navigation call, choosing the message by status.
                if (status == TaskStatus.ERROR) {
                    ToastHelper.show(
                        this,
                        getString(ErrorStrings.GENERIC_ERROR)
                    )
                } else {
                    ToastHelper.show(
                        this,
                        getString(ErrorStrings.NETWORK_ERROR)
                    )
                }
            }


            // A preview-only finish. If the view model does not report a premium lock, generation
            // is restarted at once; otherwise the result opens with the style marked as locked.
            TaskStatus.FAKE_COMPLETE -> {
                isGenerateFinished = true
                isStyleLocked = true
                if (isGenerateClicked) return

                if (!viewModel.isPremiumLocked()) {
                    viewModel.onGenerateClick(this)
                } else {
                    navigateToResult()
                }
            }

            else -> {}
        }
    }

    private fun showExitScreen() {
        Navigator.getInstance().openHome(this)
    }

    /**
     * Premium users always get style_locked false. The fourth argument is true for a premium style
     * or a premium user, and the last is true whenever an error code was recorded.
     */
    private fun navigateToResult() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Navigator.getInstance().openResultScreen(
                this, bundleOf(
                    "style_locked" to if (PremiumGate.getInstance().isPremium()) false else isStyleLocked,
                    "key_error_code_generate" to errorCode,
                    "ratio_size" to ratioSize,
                    "PATH" to viewModel.state.value.imageUri,
                    "is_not_save_for_work" to viewModel.isNsfw()
                ),
                true,
                viewModel.state.value.selectedStyle?.type == "premium" || PremiumGate.getInstance().isPremium(),
                errorCode != null
            )
        }
    }

    private fun triggerFasterAd() {
        val intent = Navigator.getInstance().createPaywallIntent(this, "TRIGGER_AT_GENERATE_FASTER")
        resultLauncher.launch(intent)
    }

    /**
     * The result contents are ignored; returning from the paywall is the only signal used.
     */
    private fun onActivityResultReceived(result: ActivityResult) {
        onGenerationReady()
    }


    /**
     * Each of the four strings is shown once for 2 s; the loop stops on the last one, and
     * lifecycleScope cancels it with the activity.
     */
    private fun updateTextLoading() {
        val listText = getTextLoadingIds().iterator()

        lifecycleScope.launch {
            while (listText.hasNext()) {
                binding.labelText.setText(listText.next())
                delay(2000)
            }
        }
    }

    private var countdownTimer: SaleCountdownTimer? = null

    /**
     * The timer is created only once per activity; later resumes leave it running and only the
     * hide branch can change visibility.
     */
    private fun updateCountdownBanner() {
        if (SaleCountdownTimer.isEligibleForSale() && !SaleCountdownTimer.isSaleFinished()) {
            if (countdownTimer == null) {
                countdownTimer = SaleCountdownTimer().apply {
                    setListener(object : SaleCountdownTimer.CountdownListener {
                        // Each value is split into its first and last character, so "07" shows 0
                        // and 7.
                        override fun onTick2(minutesUntilFinish: String, secondsUntilFinish: String) {
                            binding.countdownBanner.minuteTens.text = minutesUntilFinish.first().toString()
                            binding.countdownBanner.minuteOnes.text = minutesUntilFinish.last().toString()
                            binding.countdownBanner.secondTens.text = secondsUntilFinish.first().toString()
                            binding.countdownBanner.secondOnes.text = secondsUntilFinish.last().toString()
                        }

                        override fun onFinish() {
                            binding.countdownBanner.clRoot.visibility = View.GONE
                        }
                    })
                    // The timer is tied to this activity's lifecycle.
                    attachLifecycle(this@UsGenerateLoadingActivity.lifecycle)
                }
                binding.countdownBanner.clRoot.applyGradientBackground(gradientColors)
                binding.countdownBanner.clRoot.setOnClickListener(this::onBannerClick)
                binding.countdownBanner.clRoot.visibility = View.VISIBLE
            }
        } else {
            binding.countdownBanner.clRoot.visibility = View.GONE
        }
    }

    private fun onBannerClick(view: View) {
        // Like the faster button, this holds back navigation until the paywall returns.
        isGenerateClicked = true
        val intent = Navigator.getInstance().createPaywallIntent(this, "banner_countdown")
        resultLauncher.launch(intent)
    }


    /**
     * Runs when the paywall closes. If generation already finished, a premium lock or an unlocked
     * style opens the result. A style-locked preview instead clears the finished flag and
     * regenerates, so the next status decides what follows.
     */
    private fun onGenerationReady() {
        isGenerateClicked = false
        if (PremiumGate.getInstance().isPremium()) {
            binding.btnFaster.visibility = View.GONE
        }
        if (isGenerateFinished) {
            if (viewModel.isPremiumLocked()) {
                navigateToResult()
            } else {
                if (isStyleLocked) {
                    isGenerateFinished = false
                    viewModel.onGenerateClick(this)
                } else {
                    navigateToResult()
                }
            }
        }

    }

    /**
     * Unknown ratios fall back to "W, 1:1", a square whose width is computed from the height; the
     * same string becomes ratioSize.
     */
    private fun applyRatio() {
        val ratio = PhotoManager.instance.ratio
        ratioSize = when (ratio) {
            RatioEnum.RATIO_4_5 -> "4:5"
            RatioEnum.RATIO_9_16 -> "9:16"
            RatioEnum.RATIO_2_3 -> "2:3"
            else -> "W, 1:1"
        }
        // Cloning, changing and applying the ConstraintSet resizes the animation view to the
        // chosen ratio.
        ConstraintSet().apply {
            clone(binding.contentLayout)
            setDimensionRatio(
                binding.animationView.id, ratioSize
            )
            applyTo(binding.contentLayout)
        }
    }

    /**
     * Writes the bitmap on the IO dispatcher as a PNG, where the quality value 100 has no effect.
     * The stream is closed on both paths, and the file path is returned even if compression threw.
     */
    private suspend fun getImagePath(context: Context, bitmap: Bitmap): String {
        return withContext(Dispatchers.IO) {
            val file = FileHelper2.tempFile(context)
            val fos = FileOutputStream(file)
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
            } catch (e: Exception) {
                fos.close()
                e.printStackTrace()
            }
            file.path
        }
    }

    /**
     * Shown in this order by updateTextLoading.
     */
    private fun getTextLoadingIds() = listOf(
        ResourceIds2.TEXT_LOADING_1,
        ResourceIds2.TEXT_LOADING_2,
        ResourceIds2.TEXT_LOADING_3,
        ResourceIds2.TEXT_LOADING_4,
    )


}
