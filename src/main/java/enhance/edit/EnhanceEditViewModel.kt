/*
 * Runs an image-enhance screen. It builds the banner ad, and it counts uses in EnhancePreferences
 * to decide when a rewarded ad is shown. It sends the original image path to the repository and
 * publishes the result path. It also scales input bitmaps down. enhanceImage reads the path that
 * SavedStateHandle holds under its key and calls genEnhanceImageAi on the IO dispatcher. It then
 * records a timed success or failure event, clears processing, and emits the returned path, or
 * null, into a shared flow that replays its last value. Construction resets the generation failure
 * count to zero and calls resetDailyCount on the ad helper.
 */
package enhance.edit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.BannerAd
import ads.PriceTierBannerAd
import ui.adapter.AiGenerateService
import app.common.AdShowHelper
import app.common.BitmapUtil
import app.container.AppContainer
import app.prefs.EnhancePreferences
import analytics9.TimingTracker
import analytics8.EventTimer
import config.AppConfig
import app.remoteconfig4.ApiRepository
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import result.ApiResult
import org.koin.core.context.GlobalContext
import prefs.AppPrefs

class EnhanceEditViewModel(
    private val aiServiceRepository: ApiRepository,
    private val savedStateHandle: SavedStateHandle,
    private val pref: EnhancePreferences,
    private val rewardAdUtils: AdShowHelper
) : ViewModel() {
    init {
        pref.setNumberGenFailureCount(0)
        rewardAdUtils.resetDailyCount()
    }

    /**
     * Set to false in enhanceImage only after a successful response; nothing in this class sets it
     * to true.
     */
    var isGenerating = false

    var isAdShown = false

    /**
     * Both repositories come from the global Koin container on first access, not through the
     * constructor.
     */
    val beautifyRepo: AiGenerateService by lazy {
        GlobalContext.get().get<AiGenerateService>()
    }
    val subscriptionRepo: AppPrefs by lazy {
        GlobalContext.get().get<AppPrefs>()
    }
    /**
     * Holds an empty string until the key is written; enhanceImage sends whatever value is present
     * when it runs.
     */
    val originPathState: StateFlow<String> = savedStateHandle.getStateFlow(
        "KEY_BUNDLE_PATH_IMAGE_ORIGIN", ""
    )
    /**
     * replay = 1 keeps the last emitted path for late collectors; null means the call failed or
     * returned no path.
     */
    private val generatedPathFlow = MutableSharedFlow<String?>(replay = 1)
    val resultFlow: SharedFlow<String?> = generatedPathFlow.asSharedFlow()
    /**
     * This class only ever sets this flag to false, when a response arrives.
     */
    val processing = AtomicBoolean(false)
    private val initialPath = pref.cropSavedPath
    /**
     * Premium users get null. Otherwise the two style flags choose the ad: both on gives a
     * price-tier banner with both units, only isStyleABanner gives the all-price unit, only
     * isStyleABannerHigh gives the high-floor unit, and neither gives null.
     */
    fun buildEnhanceRequest(): BannerAd? {
        return if (AppConfig.getInstance().isPremium()) {
            null
        } else {
            when {
                subscriptionRepo.isStyleABanner && subscriptionRepo.isStyleABannerHigh -> {
                    PriceTierBannerAd(
                        beautifyRepo.allPriceAdUnit, beautifyRepo.highFloorAdUnit, true, true
                    )
                }

                subscriptionRepo.isStyleABanner && !subscriptionRepo.isStyleABannerHigh -> {
                    BannerAd(beautifyRepo.allPriceAdUnit, true, true)
                }

                subscriptionRepo.isStyleABannerHigh && !subscriptionRepo.isStyleABanner -> {
                    BannerAd(beautifyRepo.highFloorAdUnit, true, true)
                }

                else -> null
            }
        }
    }

    fun maybeShowInterstitial(weakActivity: WeakReference<Activity>) {
        // Tests the count before it is incremented. For example, with free times 3 and count 2, 3
        // >= 3 shows the ad when either reward flag is on; the count goes up by one every time.
        if (pref.enhanceGenCount + 1 >= pref.enhanceGenFreeTimes) {
            if (pref.isShowRewardHigh || pref.isShowReward) {
                rewardAdUtils.showAdIfReady(weakActivity)
            }
        }
        pref.setEnhanceGenCount(pref.enhanceGenCount + 1)
    }

    fun enhanceImage() {
        TimingTracker.instance.markStart("generate_result_time_to_solution")
        viewModelScope.launch(Dispatchers.IO) {
            val response = aiServiceRepository.genEnhanceImageAi(
                originPathState.value
            )
            when (response) {
                is ApiResult.ApiError -> {
                    AppContainer.actionConfig.recordDuration(
                        "failed",
                        "server_not_responding",
                        EventTimer.getOrCreate().elapsedSince("generate_result")
                    )

                    // processing is cleared before the emit, so by the time a collector gets the
                    // value the flag already reads false.
                    processing.set(false)
                    generatedPathFlow.emit(null)
                }

                is ApiResult.ApiSuccess -> {
                    AppContainer.actionConfig.recordDuration(
                        "success",
                        "",
                        EventTimer.getOrCreate().elapsedSince("generate_result")
                    )
                    processing.set(false)
                    // data can be null, so a success may still emit null.
                    generatedPathFlow.emit(response.data?.path)
                    isGenerating = false
                }
            }
        }
    }


    /**
     * Free when the count is below the free limit, when both reward flags are off, or when the
     * user is premium. For example, with count 5, limit 5 and isShowReward on, the result is false
     * unless the user is premium.
     */
    fun canEnhanceFree(): Boolean =
        pref.enhanceGenCount < pref.enhanceGenFreeTimes
                || !pref.isShowRewardHigh && !pref.isShowReward
                || AppConfig.getInstance().isPremium()

    /**
     * Whether the generation failure count has reached the configured free limit.
     */
    fun isUsageLimitReached(): Boolean {
        // The limit comes from the UI config's spanCount, not from the preferences; reaching it
        // exactly counts as reached.
        val freeLimit = AppContainer.uiConfig.spanCount
        return (pref.numberGenFailureCount) >= freeLimit
    }

    /**
     * Check if rewarded ad should be shown before enhancing.
     */
    fun shouldShowRewardAd(): Boolean {
        // isShowReward alone never triggers this; only the high flag combined with no free use
        // does.
        return !canEnhanceFree() && pref.isShowRewardHigh
    }

    /**
     * Show rewarded ad.
     */
    fun showRewardAd(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.showAdIfReady(weakActivity)
    }

    /**
     * Shows reward ad then triggers callback.
     */
    fun showRewardAdThen(
        weakActivity: WeakReference<Activity>,
        onNextAction: () -> Unit
    ) {
        rewardAdUtils.showAdThen(weakActivity, onNextAction)
    }

    /**
     * Resizes input image to max dimension 1024.
     *
     * Uses BitmapUtil.loadBitmapInto() to load the image.
     */
    fun resizePathInput(
        context: Context,
        path: String,
        onSuccess: ((Bitmap) -> Unit)
    ) {
        // The longer side is capped at 1024 and the aspect ratio is kept; images with both sides
        // at most 1024 pass through unscaled.
        viewModelScope.launch(Dispatchers.Default) {
            BitmapUtil.loadBitmapInto(
                context = context,
                path = path,
                onResourceReady = { bitmap ->
                    val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
                    val maxDimen = 1024f

                    var resizeImage = bitmap

                    if (bitmap.width > maxDimen || bitmap.height > maxDimen) {
                        // For 2048x1536, the ratio is 1.333, giving 1024x768. A square above 1024
                        // has ratio 1, takes the else branch and becomes 1024x1024. A 1000x3000
                        // image becomes about 341x1024.
                        if (aspectRatio > 1) {
                            val width = maxDimen
                            val height = width / aspectRatio
                            resizeImage = BitmapUtil.scaleBitmap(bitmap, width, height)
                        } else {
                            val height = maxDimen
                            val width = height * aspectRatio
                            resizeImage = BitmapUtil.scaleBitmap(bitmap, width, height)
                        }
                    }

                    // Callback on Main thread
                    viewModelScope.launch(Dispatchers.Main) {
                        // The result is posted to the main dispatcher because the load runs on
                        // Default.
                        onSuccess(resizeImage)
                    }
                },
                onLoadCleared = { }
            )
        }
    }
}
