/*
 * Holds the state of an image-expand editing screen: it loads the source image, tracks the chosen
 * aspect ratio, runs the AI expand request and decides which ads and usage limits apply. getExtra
 * reads the origin path from the activity intent and loads the bitmap through Glide. That load may
 * resize the image and replace originPath with a cached copy. generatePhoto sends the image and
 * per-side scales to the repository, reports the outcome through callbacks, and stores the result
 * path in SavedStateHandle. Generation counting and limit checks go through EditPreferences, and
 * events reach the UI through a replaying shared flow.
 */
package expand.edit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.BannerAd
import ads.PriceTierBannerAd
import analytics.events.AnalyticsTracker
import analytics.events.EventTimer
import billing.AppConfig
import prefs.AppPrefs
import app.crop.AspectRatios
import com.elrino.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.di2.AppContainer
import app.ads.store.KoinStarter
import ui.adapter.AiGenerateService as HistoryItem
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import app.expand.ExpandAiParams
import preferences.EditPreferences
import layout.ExpandRatio
import expand.repository.ApiRepository
import result.ApiResult
import model.ScaleValue as ExpandScale
import analytics9.TimingTracker
import app.media.AdController
import app.media.BitmapUtils
import app.media.ImageFileSaver

class ExpandEditViewModel(
    private val aiServiceRepository: ApiRepository,
    private val pref: EditPreferences,
    private val rewardAdUtil: AdController,
    private val saveStateHandler: SavedStateHandle
) : ViewModel() {

    companion object

    @set:JvmName("setProcessingValue")
    private var isProcessing = false
    private var isRewardReady = false

    private var selectedRatio: ExpandRatio? = null
    private var originPath: String? = null

    // DI lazy injections
    private val aiServiceDelegate = lazy { provideAiService() }

    private val subscriptionDelegate = lazy { provideSubscription() }

    private fun provideAiService(): HistoryItem =
        KoinStarter.run { GlobalContext.get().get<HistoryItem>() }

    private fun provideSubscription(): AppPrefs =
        KoinStarter.run { GlobalContext.get().get<AppPrefs>() }

    // Event / LiveData
    private val eventFlow = MutableSharedFlow<String>(replay = 1)
    val events = eventFlow.asSharedFlow()

    val bitmapLiveData = MutableLiveData<Bitmap?>()

    private var pendingSize: Pair<Int, Int> = 0 to 0
    private var lastSize: Pair<Int, Int> = 0 to 0
    private var targetSize: Pair<Int, Int> = 0 to 0

    /**
     * Filled only by setRatioAndPath; a ratio may map to a null path.
     */
    private val pathsByRatio = mutableMapOf<ExpandRatio, String?>()

    /**
     * Runs each time the ViewModel is created, so the daily ad count and the session count start
     * from zero for every new screen instance.
     */
    init {
        // preload ad
        rewardAdUtil.resetDailyCount()
        pref.setSessionCount(0)
    }

    fun getAiService(): HistoryItem = aiServiceDelegate.value

    fun getSubscription(): AppPrefs = subscriptionDelegate.value

    // -- Image loading

    fun getExtra(activity: ExpandEditActivity) {
        // A missing extra publishes null synchronously and skips loading; otherwise the load runs
        // on IO, and any load failure also ends as null through runCatching.
        originPath = activity.intent.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")
        val path = originPath ?: run {
            bitmapLiveData.value = null
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            val bitmap = runCatching { loadBitmap(activity, path) }.getOrNull()
            withContext(Dispatchers.Main) {
                bitmapLiveData.postValue(bitmap)
            }
        }
    }

    /**
     * Suspends until Glide calls back. Disk caching is turned off, so each call decodes from the
     * path again.
     */
    private suspend fun loadBitmap(activity: ExpandEditActivity, path: String): Bitmap =
        suspendCoroutine { continuation ->
            Glide
                .with(activity)
                .asBitmap()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Example with screenWidth 1080, which gives maxSide 1080 and minSide 270.
                        // A 4000x3000 image has ratio 1.33 and exceeds maxSide, so it becomes
                        // 1080x810. A 200x100 image has ratio 2 and is under minSide, so it
                        // becomes 540x270. A 100x200 image has ratio 0.5, so it becomes 270x540. A
                        // square image has ratio 1 and takes the else-side formulas, which give
                        // equal sides.
                        val ratioSource = resource.width.toFloat() / resource.height.toFloat()
                        val maxSide = AspectRatios.screenWidth.toFloat()
                        val minSide = (AspectRatios.screenWidth / 4f).toFloat()
                        var resized = true

                        val bitmap = when {
                            resource.width > maxSide || resource.height > maxSide -> {
                                if (ratioSource > 1) BitmapUtils.resize(resource, maxSide, maxSide / ratioSource)
                                else BitmapUtils.resize(resource, maxSide * ratioSource, maxSide)
                            }
                            resource.width < minSide || resource.height < minSide -> {
                                if (ratioSource > 1) BitmapUtils.resize(resource, ratioSource * minSide, minSide)
                                else BitmapUtils.resize(resource, minSide, minSide / ratioSource)
                            }
                            else -> {
                                resized = false
                                resource
                            }
                        }

                        // only a resized bitmap is cached and replaces the origin path
                        if (resized) {
                            // If the save returns null, originPath keeps its previous value, so
                            // later steps still point at the unresized file.
                            val file = ImageFileSaver.saveBitmap(activity, bitmap, "expand_cache_folder")
                            originPath = file?.absolutePath ?: originPath
                        }

                        // onLoadCleared does nothing, so the continuation is resumed only from
                        // this callback or from onLoadFailed.
                        continuation.resume(bitmap)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // This exception surfaces in getExtra's runCatching and becomes a null
                        // bitmap.
                        continuation.resumeWithException(IllegalStateException("Image load failed"))
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

    // -- State updates

    fun setRatio(ratio: ExpandRatio) {
        this.selectedRatio = ratio
    }

    /**
     * Records the path produced for a ratio so the activity can reuse it through getPathsByRatio.
     */
    fun setRatioAndPath(ratio: ExpandRatio, path: String?) {
        this.selectedRatio = ratio
        pathsByRatio[ratio] = path
    }

    fun setProcessing(value: Boolean) {
        isProcessing = value
    }

    fun setRewardReady(value: Boolean) {
        isRewardReady = value
    }

    // -- Reward / ad

    fun showRewardAdThen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtil.showAd(weakActivity, onNextAction)
    }

    fun showInterstitial(weakActivity: WeakReference<Activity>) {
        // The interstitial is triggered through the controller's onResume with the same weak
        // activity reference.
        rewardAdUtil.onResume(weakActivity)
    }

    fun shouldShowPaywall(): Boolean {
        return false
    }

    fun showAdAndIncrement(weakActivity: WeakReference<Activity>) {
        // Counts a generation only while under the limit and while a free or reward limit is
        // enabled. With limit 3 and count 1, the count becomes 2 and no ad is shown. The next call
        // sees 2 + 1 >= 3, shows the interstitial and sets the count to 3. Any later call changes
        // nothing.
        if (pref.getGenerateCount() < pref.getGenerateLimit() &&
            (pref.isFreeLimitEnabled() || pref.isRewardLimitEnabled())
        ) {
            if (pref.getGenerateCount() + 1 >= pref.getGenerateLimit()) {
                // the last free generation was reached
                showInterstitial(weakActivity)
            }
            pref.setGenerateCount(pref.getGenerateCount() + 1)
        }
    }

    // -- Expand AI flow

    fun buildGenerateConfig(): BannerAd? {
        // Premium users get no banner, and the subscription flags are not read.
        if (AppConfig.getInstance().isPremium()) {
            return null
        }
        return when {
            // Both flags give a price-tier banner with both ad units. Exactly one flag gives a
            // plain banner with that flag's unit. Neither flag gives null.
            subscriptionDelegate.value.isShowAllABanner && subscriptionDelegate.value.isShowAllABannerHigh -> {
                PriceTierBannerAd(
                    aiServiceDelegate.value.allPriceAdUnit,
                    aiServiceDelegate.value.highFloorAdUnit,
                    true,
                    true
                )
            }
            subscriptionDelegate.value.isShowAllABanner && !subscriptionDelegate.value.isShowAllABannerHigh -> BannerAd(aiServiceDelegate.value.allPriceAdUnit, true, true)
            subscriptionDelegate.value.isShowAllABannerHigh && !subscriptionDelegate.value.isShowAllABanner -> BannerAd(aiServiceDelegate.value.highFloorAdUnit, true, true)
            else -> null
        }
    }

    fun buildRatioList(): List<ExpandRatio> {
        // The five ratios are always added in this order. An icon is null if its key is missing
        // from ratioIconIds.
        return buildList {
            add(
                ExpandRatio(
                    displayName = "1:1",
                    size = AspectRatios.squareSize,
                    iconRes = AspectRatios.ratioIconIds["1:1"]
                )
            )
            add(
                ExpandRatio(
                    displayName = "2:3",
                    size = AspectRatios.portrait23Size,
                    iconRes = AspectRatios.ratioIconIds["2:3"]
                )
            )
            add(
                ExpandRatio(
                    displayName = "3:2",
                    size = AspectRatios.landscape32Size,
                    iconRes = AspectRatios.ratioIconIds["3:2"]
                )
            )
            add(
                ExpandRatio(
                    displayName = "4:5",
                    size = AspectRatios.portrait45Size,
                    iconRes = AspectRatios.ratioIconIds["4:5"]
                )
            )
            add(
                ExpandRatio(
                    displayName = "5:4",
                    size = AspectRatios.landscape54Size,
                    iconRes = AspectRatios.ratioIconIds["5:4"]
                )
            )
        }
    }

    fun generatePhoto(
        imagePath: String,
        scale: ExpandScale,
        prompt: String,
        onSuccess: (String) -> Unit,
        onFailure: (Int) -> Unit
    ) {
        // style is the selected ratio's name, or empty when no ratio was chosen yet.
        // time_to_action is measured from the "generate" mark set elsewhere.
        AnalyticsTracker.logEvent(
            "generate",
            "feature_name" to "synevan",
            "sdk_version" to "1.2.1-alpha08",
            "option" to "",
            "style" to selectedRatio?.displayName.orEmpty(),
            "time_to_action" to EventTimer.getOrCreate().elapsedSince("generate")
        )
        // Both success and failure below measure their elapsed time from this mark.
        EventTimer.getOrCreate().markTime("generate_result")
        TimingTracker.instance.markStart("generate_result_time_to_solution")
        // Emitted before the request starts, so the UI can show progress at once.
        emitEvent("loading")
        viewModelScope.launch(Dispatchers.IO) {
            // Both callbacks run on the IO dispatcher, so callers must switch to the main thread
            // before touching views.
            when (val result = aiServiceRepository.genExpandAi(
                ExpandAiParams(
                    file = imagePath,
                    prompt = prompt,
                    leftScale = scale.left,
                    rightScale = scale.right,
                    upScale = scale.top,
                    downScale = scale.bottom
                )
            )) {
                is ApiResult.ApiSuccess -> {
                    val elapsed = EventTimer.getOrCreate().elapsedSince("generate_result")
                    AppContainer.actionConfig.logEvent("success", "", elapsed, selectedRatio?.displayName)
                    // A success with a null path skips onSuccess, but still stores null as the
                    // saved result path.
                    result.data?.path?.let { onSuccess(it) }
                    saveAfterGenPath(result.data?.path)
                }
                is ApiResult.ApiError -> {
                    val elapsed = EventTimer.getOrCreate().elapsedSince("generate_result")
                    AppContainer.actionConfig.logEvent("failed", "server_not_responding", elapsed, selectedRatio?.displayName)
                    // The error code from the result is passed on to onFailure.
                    onFailure(result.code)
                }
            }
        }
    }

    // -- Helpers

    fun canGenerateMore(): Boolean {
        // True if any one of three holds: the count is under the limit, no limit is enabled, or
        // the user is premium. For example, count 5 with limit 3 and the free limit on is still
        // allowed for a premium user.
        return pref.getGenerateCount() < pref.getGenerateLimit() ||
                !(pref.isFreeLimitEnabled() || pref.isRewardLimitEnabled()) ||
                AppConfig.getInstance().isPremium()
    }

    fun emitEvent(string: String) {
        // tryEmit does not suspend, so this can be called from any thread or callback.
        eventFlow.tryEmit(string)
    }

    fun saveAfterGenPath(path: String?) {
        // Kept in SavedStateHandle so the result path survives the activity being recreated.
        // getAfterGenPath reads the same key.
        saveStateHandler["KEY_BUNDLE_PATH_IMAGE_AFTER_GEN"] = path
    }

    fun getAfterGenPath(): String? = saveStateHandler["KEY_BUNDLE_PATH_IMAGE_AFTER_GEN"]

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    // -- Getters for Activity

    fun getPathsByRatio(): Map<ExpandRatio, String?> = pathsByRatio

    fun getOriginPath(): String? = originPath

    fun getSelectedRatio(): ExpandRatio? = selectedRatio
}
