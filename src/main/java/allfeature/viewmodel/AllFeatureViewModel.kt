/*
 * Holds the state for a screen that shows an original and an edited image, a filtered list of AI
 * edit features and an optional banner ad, and it passes user actions on to the injected services.
 * On construction it resets the daily ad state and seeds the UI state from ImagePrefs. It then
 * watches the current and original image paths, and each change writes the paths into state and
 * restarts a background bitmap load. Saving, sharing and opening a feature all use the result
 * path, falling back to the original when the result is empty. A free-download counter in AppPrefs
 * decides when a save triggers an ad opportunity and what canShowAd reports.
 */
package allfeature.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.store.AdDisplayManager
import app.ads.store.AiFeatureGate
import app.ads.store.AnalyticsLogger
import app.ads.store.ImagePrefs
import app.ai2.EditFeature
import app.media.store.MediaStoreHelper
import ads.BannerAd
import ads.BannerAdHelper
import ads.PriceTierBannerAd
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import adsdk.AdCallback
import config.AiGenerateService
import config.AppInfo
import prefs.AppPrefs
import admodel.AdError as AdError2
import theme.ColorScheme
import billing.AppConfig
import imageloading.GlideOptions
import java.io.File
import java.lang.ref.WeakReference

class AllFeatureViewModel(
    private val torveTixConfig: AiGenerateService,
    private val commonConfig: AppInfo,
    private val savedStateHandle: SavedStateHandle,
    private val mediaStore: MediaStoreHelper,
    private val rewardAdUtils: AdDisplayManager,
    private val pref: AppPrefs,
    private val applicationContext: Context,
) : ViewModel() {

    /**
     * Only this class writes the state; the UI gets the read-only view below.
     */
    private val mutableState = MutableStateFlow(BeautyFeatureUiState())
    val state = mutableState.asStateFlow()

    /**
     * Records the last feature passed to openFeature.
     */
    private var selectedItem: EditFeature? = null

    /**
     * Keeps the running load so that a newer path change can cancel it. Otherwise an older, slower
     * load could overwrite newer bitmaps.
     */
    private var bitmapLoadJob: Job? = null

    init {
        // Runs before any state is built, so later ad checks see the reset daily state.
        rewardAdUtils.resetDailyState()
        // Seeds the paths as they stand now, so the state has them before the combined flow first
        // emits.
        mutableState.update { state ->
            state.copy(
                backButton = torveTixConfig.backButtonRes(),
                changeImageButton = torveTixConfig.changeImageButtonRes(),
                reportButton = torveTixConfig.reportButtonRes(),
                imageOrigin = ImagePrefs.originalImage,
                imageResult = ImagePrefs.currentImage
            )
        }
        // combine waits until both flows have emitted once, then emits again whenever either one
        // changes.
        combine(
            ImagePrefs.currentImageFlow,
            ImagePrefs.originalImageFlow
        ) { current, original ->
            Pair(current, original)
        }
            .onEach { (current, original) ->
                // Load bitmaps in background when paths change
                loadBitmapsInBackground(original, current, applicationContext)
                // Paths are written at once, while bitmaps arrive later from the background job,
                // so for a moment the paths and bitmaps can disagree.
                mutableState.update { it ->
                    it.copy(
                        imageOrigin = original,
                        imageResult = current,
                    )
                }
            }
            .launchIn(viewModelScope)
        // Runs in its own coroutine, alongside the path collection above.
        loadFeatureItems()
    }

    /**
     * Returns null for premium users. Otherwise the two banner flags choose the ad: both on gives
     * a price-tier ad using both units, all-price only or high-floor only gives a single banner on
     * that unit, and neither gives null.
     */
    private fun buildAdConfig(): BannerAd? {
        if (AppConfig.getInstance().isPremium()) {
            return null
        }
        return when {
            pref.isShowAllABanner && pref.isShowAllABannerHigh -> PriceTierBannerAd(
                adUnitIdAllPrice = torveTixConfig.allPriceBannerAdUnit(),
                adUnitIdHighFloor = torveTixConfig.highFloorBannerAdUnit(),
                allPriceRefreshEnabled = true,
                highFloorCloseable = true
            )

            pref.isShowAllABanner && pref.isShowAllABannerHigh.not() -> BannerAd(
                idAds = torveTixConfig.allPriceBannerAdUnit(),
                refreshEnabled = true,
                closeable = true
            )

            pref.isShowAllABanner.not() && pref.isShowAllABannerHigh -> BannerAd(
                idAds = torveTixConfig.highFloorBannerAdUnit(),
                refreshEnabled = true,
                closeable = true
            )

            else -> null
        }
    }

    /**
     * Counts a save only while the count is below beautyDownFreeTimes and a reward flag is on.
     * With a limit of 3, the save that raises the count from 2 to 3 fires onAdOpportunity once,
     * and later saves are no longer counted.
     */
    private fun countAdImpression(activityRef: WeakReference<Activity>) {
        if (pref.countAllFeatureDownFree < pref.beautyDownFreeTimes
            && (pref.isShowAllDownloadReward || pref.isShowAllDownloadRewardHigh)
        ) {
            pref.countAllFeatureDownFree++
            if (pref.countAllFeatureDownFree == pref.beautyDownFreeTimes) {
                rewardAdUtils.onAdOpportunity(activityRef)
            }
        }
    }

    /**
     * Returns false only when the free limit is reached, at least one reward flag is on and the
     * user is not premium. With a limit of 3 and a count of 3, a reward flag on and no premium,
     * the result is false.
     */
    fun canShowAd(): Boolean {
        if (pref.countAllFeatureDownFree < pref.beautyDownFreeTimes || (!pref.isShowAllDownloadReward && !pref.isShowAllDownloadRewardHigh)) {
            return true
        }
        if (AppConfig.getInstance().isPremium()) {
            return true
        }
        return false
    }

    /**
     * With no config, it hides the banner and returns null. Otherwise the callback turns
     * isCanShowBanner on when an ad loads and off when one fails, and the flag keeps its previous
     * value until a callback fires.
     */
    fun createAdView(activity: ComponentActivity): BannerAdHelper? {
        return buildAdConfig()?.let { config ->
            BannerAdHelper(activity, activity, config).apply {
                setAdCallback(object : AdCallback() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        mutableState.update { it.copy(isCanShowBanner = true) }
                    }

                    override fun onAdFailedToLoad(adError: AdError2) {
                        super.onAdFailedToLoad(adError)
                        mutableState.update { it.copy(isCanShowBanner = false) }
                    }

                    override fun onAdFailedToShow(adError: AdError2) {
                        super.onAdFailedToShow(adError)
                        mutableState.update { it.copy(isCanShowBanner = false) }
                    }
                })
            }
        } ?: run {
            mutableState.update { it.copy(isCanShowBanner = false) }
            null
        }
    }

    /**
     * Goes straight to the ad manager, without touching the free-download counter.
     */
    fun showInterstitial(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.onAdOpportunity(weakActivity)
    }

    fun startPrimaryAction(context: Activity) {
        torveTixConfig.startPrimaryFlow(context)
    }

    /**
     * Keeps only the categories whose feature the config enables, and does the filtering on the
     * Default dispatcher.
     */
    private fun loadFeatureItems() {
        viewModelScope.launch(Dispatchers.Default) {
            // The when has no else branch, so it compiles only while these branches cover every
            // EditFeature value.
            val items = AiFeatureGate.categories
                .filter { item ->
                    when (item.categoryBeauty) {
                        EditFeature.OUT_FIT -> torveTixConfig.isOutFitEnabled()
                        EditFeature.BEAUTIFY -> torveTixConfig.isBeautifyEnabled()
                        EditFeature.AI_ENHANCE -> torveTixConfig.isAiEnhanceEnabled()
                        EditFeature.AI_EXPAND -> torveTixConfig.isAiExpandEnabled()
                        EditFeature.AI_REMOVE -> torveTixConfig.isAiRemoveEnabled()
                        EditFeature.AI_FITTING -> torveTixConfig.isAiFittingEnabled()
                        EditFeature.HAIRSTYLE -> torveTixConfig.isHairstyleEnabled()
                        EditFeature.AI_ART -> torveTixConfig.isAlleDorEnabled()
                        EditFeature.MAKEUP -> torveTixConfig.isMakeupEnabled()
                        EditFeature.RESTORE -> torveTixConfig.isRestoreEnabled()
                    }
                }
                .toList()

            mutableState.update { state ->
                state.copy(featureItems = items)
            }
        }
    }

    /**
     * An empty path returns null without doing any IO. A missing file is logged and returns null,
     * and any exception is logged and also returns null.
     */
    private suspend fun loadBitmapWithGlide(context: Context, imagePath: String): Bitmap? {
        if (imagePath.isEmpty()) return null

        return withContext(Dispatchers.IO) {
            try {
                val file = File(imagePath)

                if (!file.exists()) {
                    AnalyticsLogger.log("Bitmap Loading", "File does not exist: $imagePath")
                    return@withContext null
                }
                // submit().get() blocks this IO thread until Glide finishes decoding.
                Glide.with(context)
                    .asBitmap()
                    .load(file)
                    .apply(GlideOptions.loadOptions)
                    .submit()
                    .get()
            } catch (e: Exception) {
                AnalyticsLogger.logException("Bitmap Loading", e)
                e.printStackTrace()
                null
            }
        }
    }

    private fun loadBitmapsInBackground(
        imageOrigin: String,
        imageResult: String,
        context: Context
    ) {
        // Cancels the previous load first, so only the latest pair of paths reaches the state.
        bitmapLoadJob?.cancel()
        bitmapLoadJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // The two loads run one after the other. A null result is still written below,
                // which clears the bitmap shown before.
                val bitmapOrigin = loadBitmapWithGlide(context, imageOrigin)
                val bitmapResult = loadBitmapWithGlide(context, imageResult)
                // The state write happens on Main after both loads have finished, so both bitmaps
                // change in one update.
                withContext(Dispatchers.Main) {
                    mutableState.update {
                        it.copy(
                            bitmapOrigin = bitmapOrigin,
                            bitmapResult = bitmapResult
                        )
                    }
                }
                Log.d("Bitmap Loading", "Bitmaps loaded successfully")
            } catch (e: Exception) {
                AnalyticsLogger.log("Bitmap Loading", "Error in loadBitmapsInBackground: ${e.message}")
            }
        }
    }

    /**
     * Reads the state on the IO thread and prefers the result path over the original. The returned
     * path is built from the storage root, mediaStore.relativePath and the name, not read back
     * from the store. For example, a relative path of Pictures/App and a name of a.jpg gives
     * <root>/Pictures/App/a.jpg.
     */
    private suspend fun saveImage(context: Context, imageName: String): String? {
        return withContext(Dispatchers.IO) {
            val currentState = state.value
            val sourcePath = currentState.imageResult.ifEmpty { currentState.imageOrigin }
            try {
                val file = File(sourcePath)
                if (!file.exists()) {
                    AnalyticsLogger.log("ContentResolver", "File does not exist: ${file.absolutePath}")
                    return@withContext null
                }
                mediaStore.saveImageToGallery(context.applicationContext, file, imageName)
                "${Environment.getExternalStorageDirectory().absolutePath}/${mediaStore.relativePath}/$imageName"
            } catch (e: Exception) {
                AnalyticsLogger.log("ContentResolver", "error when save image : ${e.message}")
                null
            }
        }
    }

    /**
     * The default filename is computed from the clock at each call, so calls made in different
     * milliseconds get different names.
     */
    fun downloadImage(
        weakActivity: WeakReference<Activity>,
        filename: String = "image_${System.currentTimeMillis()}.jpg"
    ) {
        // If the activity is already gone, nothing is saved. Otherwise the coroutine holds a
        // strong reference to it until the download finishes.
        val activity = weakActivity.get() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val savedPath = saveImage(activity, filename)
            withContext(Dispatchers.Main) {
                // Only a successful save counts toward the free-download limit.
                if (savedPath != null) {
                    countAdImpression(weakActivity)
                }
                // Runs even when saving failed, in which case startDownload receives a null path.
                torveTixConfig.startDownload(activity, savedPath)
            }
        }
    }

    fun openResult(context: Activity) {
        torveTixConfig.openResultScreen(context)
    }

    /**
     * Uses the same result-then-original fallback as saving.
     */
    fun shareImage(context: Activity) {
        val imagePath = state.value.let { state ->
            state.imageResult.ifEmpty { state.imageOrigin }
        }
        torveTixConfig.shareResultImage(context, imagePath)
    }

    /**
     * The path fallback is the same one used by saving and sharing.
     */
    fun openFeature(context: Activity, item: EditFeature) {
        selectedItem = item
        val currentState = state.value
        // Use result image if available, otherwise use original
        val imagePath = currentState.imageResult.ifEmpty { currentState.imageOrigin }
        torveTixConfig.openFeatureScreen(context, item, imagePath)
    }

    /**
     * Changes only the two gradient colors of the share button and keeps every other field.
     */
    fun applyColorScheme(colorScheme: ColorScheme) {
        mutableState.update { state ->
            state.copy(
                shareButton = state.shareButton.copy(
                    startColor = colorScheme.startColor,
                    endColor = colorScheme.endColor
                )
            )
        }
    }

    /**
     * Whether and when oneNextAction runs is left to rewardAdUtils.
     */
    fun showAdThen(
        weakActivity: WeakReference<Activity>,
        oneNextAction: () -> Unit
    ) {
        rewardAdUtils.showAdThen(weakActivity, oneNextAction)
    }

    companion object
}
