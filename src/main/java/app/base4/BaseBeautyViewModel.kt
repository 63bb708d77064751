/*
 * Holds the shared state of a beauty-editing screen in a SavedStateHandle, so it survives process
 * recreation, and exposes it as flows and getters. Edit results arrive through onEditResult, which
 * records the generated image path, the tool and option names, and a typed change to BeautyParams,
 * then marks the last selected tool. Subclasses get lifecycle hooks such as onOriginChanged,
 * onSaveComplete and onDownloadFinished. Ad and premium decisions combine BeautifyPreferences
 * counters with AppConfig premium status and the Koin-provided config engine. Saving copies the
 * generated file through the image repository and then media-scans it to publish a content Uri.
 */
package app.base4

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import ads.BannerAd
import ads.PriceTierBannerAd
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.AppConfig
import app.config4.AppConfigProvider
import beautify.edit.BaseEditActivity.EditResult
import beautify.edit.StyleReportState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import model.BeautyParams
import model.BeautyToolModel
import model.ParameterValue.BoolValue
import model.ParameterValue.IntValue
import model.ParameterValue.StringValue
import app.core2.AdManager
import org.koin.java.KoinJavaComponent
import app.beautify.prefs2.BeautifyPreferences
import data.repository.ItemListener
import data.repository.ListRepository
import data.repository.StringProvider
import app.ui.util3.normalizeKey
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.resume

abstract class BaseBeautyViewModel(
    private val stateHandle: SavedStateHandle,
    private val imageRepo: StringProvider,
    protected val eventTracker: ItemListener,
    private val beautyRepository: ListRepository,
    private val rewardAdUtils: AdManager,
    private val preferences: BeautifyPreferences
) : ViewModel() {

    // #region Variables
    val toolsBeauty = stateHandle.getStateFlow("list_tools_beauty", emptyList<BeautyToolModel>())
    private var toolNames = ""
    private var toolLabels = ""
    /**
     * Injected lazily through Koin, so the AppConfigProvider is only resolved on the first
     * getToolsEngine call.
     */
    private val toolsEngine: Lazy<AppConfigProvider<*, *, *, *, *>> =
        KoinJavaComponent.inject(AppConfigProvider::class.java)
    /**
     * Lazy as well, and it resolves the injected provider the first time the banner ids are read.
     */
    private val engine = lazy { getToolsEngine().primaryConfig }
    private val flag = MutableStateFlow(false)
    private val flagState: StateFlow<Boolean> = flag
    private val _editState = MutableStateFlow(StyleReportState())
    val editState = _editState.asStateFlow()
    val originPath: String = stateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_ORIGIN") ?: ""
    /**
     * Starts out equal to the origin path until onEditResult writes a generated path under this
     * key.
     */
    val generatedPath = stateHandle.getStateFlow("KEY_BUNDLE_PATH_IMAGE_WAS_GEN", originPath)
    /**
     * Set by scanMedia after a download and stays null until a scan completes.
     */
    val bitmapUri = stateHandle.getStateFlow<Uri?>("KEY_BUNDLE_BITMAP_ORIGIN", null)
    /**
     * Prefers params restored from saved state, so a recreated ViewModel keeps earlier edits.
     */
    private var beautyParams: BeautyParams =
        stateHandle.get<BeautyParams>("currentBeautyParams") ?: BeautyParams(originPath = originPath)
    var firstCoords: Pair<Int, Int> =  Pair(0, 0)
        private set
    var currentCoords: Pair<Int, Int> =  Pair(0, 0)
        private set
    var initialCoords: Pair<Int, Int> =  Pair(0, 0)
        private set

    var isFirstEdit: Boolean = true
        private set

    /**
     * Maps a normalized option key to the style of its latest result, so a repeated option
     * overwrites its earlier entry.
     */
    private val editResults = HashMap<String, String>()
    // #endregion

    // #region Initialization
    companion object {}

    init {
        // Runs once for each ViewModel instance, before any ad decision made through
        // rewardAdUtils.
        this.rewardAdUtils.checkDayReset()
    }

    private fun getToolsEngine() = toolsEngine.value

    private fun getEngine() = engine.value

    fun getLastToolSelected(): String? = stateHandle.get<String>("last_tools_selected")

    // #endregion

    //#region Logic
    private fun saveToolsBeauty(tools: List<BeautyToolModel>) {
        stateHandle["list_tools_beauty"] = tools
    }

    /**
     * Reads the stored params again for each option and changes only one field. "v line", "eyes"
     * and "smile" need an IntValue, "skin", "teeth" and "denoise" need a BoolValue, and "lips"
     * needs a StringValue. A mismatched type throws IllegalArgumentException, and a null param
     * returns without any change.
     */
    private fun applyEditResult(editResult: EditResult) {

        val param = editResult.param ?: return

        when (editResult.option) {
            "v line" -> {
                val params = getCurrentBeautyParams()
                val vLine = when (param) {
                    is IntValue -> param.value
                    is BoolValue -> throw IllegalArgumentException("Cannot cast BooleanParam to ${Int::class.simpleName}")
                    is StringValue -> throw IllegalArgumentException("Cannot cast StringParam to ${Int::class.simpleName}")
                }
                setBeautyParams(params.copy(vLine = vLine))
            }
            "eyes" -> {
                val params = getCurrentBeautyParams()
                val eyes = when (param) {
                    is IntValue -> param.value
                    is BoolValue -> throw IllegalArgumentException("Cannot cast BooleanParam to ${Int::class.simpleName}")
                    is StringValue -> throw IllegalArgumentException("Cannot cast StringParam to ${Int::class.simpleName}")
                }
                setBeautyParams(params.copy(eyes = eyes))
            }
            "skin" -> {
                val params = getCurrentBeautyParams()
                val skin = when (param) {
                    is IntValue -> throw IllegalArgumentException("Cannot cast IntParam to ${Boolean::class.simpleName}")
                    is BoolValue -> param.value
                    is StringValue -> throw IllegalArgumentException("Cannot cast StringParam to ${Boolean::class.simpleName}")
                }
                setBeautyParams(params.copy(skin = skin))
            }
            "smile" ->  {
                val params = getCurrentBeautyParams()
                val smile = when (param) {
                    is IntValue -> param.value
                    is BoolValue -> throw IllegalArgumentException("Cannot cast BooleanParam to ${Int::class.simpleName}")
                    is StringValue -> throw IllegalArgumentException("Cannot cast StringParam to ${Int::class.simpleName}")
                }
                setBeautyParams(params.copy(smile = smile))
            }
            "teeth" -> {
                val params = getCurrentBeautyParams()
                val teeth = when (param) {
                    is IntValue -> throw IllegalArgumentException("Cannot cast IntParam to ${Boolean::class.simpleName}")
                    is BoolValue -> param.value
                    is StringValue -> throw IllegalArgumentException("Cannot cast StringParam to ${Boolean::class.simpleName}")
                }
                setBeautyParams(params.copy(teeth = teeth))
            }
            "lips" -> {
                val params = getCurrentBeautyParams()
                val lips = when (param) {
                    is IntValue -> throw IllegalArgumentException("Cannot cast IntParam to ${String::class.simpleName}")
                    is BoolValue -> throw IllegalArgumentException("Cannot cast BooleanParam to ${String::class.simpleName}")
                    is StringValue -> param.value
                }
                setBeautyParams(params.copy(lips = lips))
            }
            "denoise" -> {
                val params = getCurrentBeautyParams()
                val denoise = when (param) {
                    is IntValue -> throw IllegalArgumentException("Cannot cast IntParam to ${Boolean::class.simpleName}")
                    is BoolValue -> param.value
                    is StringValue -> throw IllegalArgumentException("Cannot cast StringParam to ${Boolean::class.simpleName}")
                }
                setBeautyParams(params.copy(denoise = denoise))
            }
            else -> {
                // Unknown option, ignore
            }
        }
    }

    /**
     * Builds pipe-separated lists without duplicates. For example, "" plus "A" gives "A", then "B"
     * gives "A|B", and "A" again leaves it unchanged. The check is a substring match, so a name
     * that already appears inside an earlier entry is not appended.
     */
    private fun accumulateToolNames(editResult: EditResult) {
        toolNames += when {
            toolNames.isEmpty() -> editResult.styleGeneratedNames
            !toolNames.contains(editResult.styleGeneratedNames) ->
                "|${editResult.styleGeneratedNames}"
            else -> ""
        }
        toolLabels += when {
            toolLabels.isEmpty() -> editResult.optionGeneratedNames
            !toolLabels.contains(editResult.optionGeneratedNames) ->
                "|${editResult.optionGeneratedNames}"
            else -> ""
        }
    }

    // Scans the saved file and stores the resulting content Uri
    private suspend fun scanMedia(context: Context, path: String) {
        // Suspends until the scanner callback fires, so the caller does not continue before the
        // Uri is known.
        val scannedUri = suspendCancellableCoroutine<Uri?> { continuation ->
            MediaScannerConnection.scanFile(
                context,
                arrayOf(path),
                null
            ) { _, uri ->
                // The Uri is stored on the caller's context before downloadImage returns. The
                // scanner passes a null Uri when the scan fails, and that null is stored as well.
                continuation.resume(uri)
            }
        }
        // Writing under this key makes the bitmapUri flow emit the scanned Uri.
        stateHandle["KEY_BUNDLE_BITMAP_ORIGIN"] = scannedUri
    }

    /**
     * Clears both accumulated lists. onOriginImageChanged calls it for each new non-null origin.
     */
    fun resetToolNames() {
        toolNames = ""
        toolLabels = ""
    }
    //#endregion

    //#region API - ViewModel Exposed Logic
    fun setBeautyParams(value: BeautyParams) {
        // Keeps the saved state and the in-memory copy in step. Readers go through
        // getCurrentBeautyParams, which reads the saved state.
        stateHandle["currentBeautyParams"] = value
        beautyParams = value
    }

    fun updateCoords(rXStart: Int, rYStart: Int, finalX: Int, finalY: Int) {
        // Only the first call records firstCoords and initialCoords. Every call replaces
        // currentCoords.
        if(isFirstEdit) {
            firstCoords = Pair(rXStart, rYStart)
            isFirstEdit = false
            initialCoords = Pair(finalX, finalY)
        }
        currentCoords = Pair(rXStart, rYStart)

    }

    fun onEditResult(editResult: EditResult) {
        // Stored before anything else, so generatedPath emits the new image even if
        // applyEditResult throws later.
        stateHandle["KEY_BUNDLE_PATH_IMAGE_WAS_GEN"] = editResult.imagePath

        accumulateToolNames(editResult)
        // A result with an empty option or a null param still updates the path and names, but it
        // is not recorded in editResults.
        val isOk = editResult.option.isNotEmpty() && editResult.param != null
        if (isOk) editResults[editResult.option.normalizeKey()] = editResult.style

        applyEditResult(editResult)
        // Marks only the tool whose label matches the last selection. Other tools keep their
        // current flag, so earlier selections stay set.
        val updatedTools = toolsBeauty.value.map { tool ->
            if (tool.label == getLastToolSelected()) {
                tool.copy(isSelected = true)
            } else {
                tool
            }
        }
        saveToolsBeauty(updatedTools)
    }

    fun onOriginImageChanged(originPath: String?, pathWasGen: String?) {
        // The subclass hook runs before the new origin is saved. A null origin is still written,
        // but it leaves the params and tool names as they are.
        onOriginChanged(originPath, pathWasGen)
        stateHandle["KEY_BUNDLE_PATH_IMAGE_ORIGIN"] = originPath
        originPath?.let {
            // Only the saved-state params get the new origin. The originPath property was read
            // once at construction and does not change.
            setBeautyParams(getCurrentBeautyParams().copy(originPath= it))
            resetToolNames()
        }
    }

    fun onToolSelected(tool: String?) {
        stateHandle["last_tools_selected"] = tool
        onLastToolSelected(tool)
    }

    fun showRewardAdThen(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtils.showInterstitial(weakActivity, onNextAction)
    }

    fun onResultReady(pathGen: String?) {
        // The tag is "result" when at least one tool is marked selected, and "beautify" otherwise.
        val subAuxEvent = if(anyToolPending()) "result" else "beautify"
        onSaveComplete(pathGen, subAuxEvent)
    }

    fun notifyLoading(isLoading: Boolean) {
        onLoadingChanged(isLoading)
    }

    fun trackDownload(status: String, origin: String? = null, uriEvent: Boolean = false) {
        // Success holds only for the exact string "success". Any other status reports a failure.
        onDownloadFinished((status == "success"), uriEvent, origin)
    }

    fun onNoAdsClick() {
        getToolsEngine().secondaryConfig.onBackClick.invoke()
    }

    fun canShowAd(): Boolean{
        // True while the free download count is below its limit, when both reward options are off,
        // or when the user is premium.
        return preferences.getCountOptionDownloadsSuccess() < preferences.getBeautyDownFreeTimes()
                || (!preferences.isShowOptionDownOReward() && !preferences.isShowOptionDownORewardHigh()) || AppConfig.getInstance().isPremium()
    }

    fun createBeautyConfig(): BannerAd? {
        if (AppConfig.getInstance().isPremium()) return null
        // Both banner flags give a two-tier banner. A single flag gives a plain banner with the
        // matching id, and no flag gives null.
        return if (preferences.isShowOptionABanner() && preferences.isShowOptionABannerHigh()) {
            PriceTierBannerAd(
                getEngine().bannerOptionNormalId,
                getEngine().bannerOptionHighId,
                allPriceRefreshEnabled = true, highFloorCloseable = true
            )
        } else if (preferences.isShowOptionABanner() && !preferences.isShowOptionABannerHigh()) {
            BannerAd(
                getEngine().bannerOptionNormalId,
                refreshEnabled = true, closeable = true
            )
        } else if (preferences.isShowOptionABannerHigh() && !preferences.isShowOptionABanner()) {
            // The second argument is the high-banner flag, which is always true in this branch.
            BannerAd(
                getEngine().bannerOptionHighId,
                preferences.isShowOptionABannerHigh(), closeable = true
            )
        } else null
    }

    fun incrementAdCounter(weakActivity: WeakReference<Activity>) {
        // Counts up only while under the free limit and with a reward option enabled. For example,
        // with a limit of 3 and a count of 2, the count becomes 3, which equals the limit, so
        // showRewardAd runs. After that the condition fails and the counter stops.
        if (preferences.getCountOptionDownloadsSuccess() < preferences.getBeautyDownFreeTimes() && (preferences.isShowOptionDownOReward() || preferences.isShowOptionDownORewardHigh())) {
            preferences.setCountOptionDownloadsSuccess(preferences.getCountOptionDownloadsSuccess() + 1)
            if (preferences.getCountOptionDownloadsSuccess() == preferences.getBeautyDownFreeTimes()) {
                showRewardAd(weakActivity)
            }
        }
    }

    suspend fun downloadImage(context: Context): String? {
        val imagePath = generatedPath.value
        // Returns null when there is no generated path or the file no longer exists, without
        // calling the repository.
        if (imagePath.isEmpty() || !File(imagePath).exists()) return null

        val savedPath = imageRepo.downloadImage(imagePath)
        // The scan runs only for a non-null saved path and finishes before the path is returned.
        savedPath?.let { scanMedia(context, it) }
        return savedPath
    }

    fun fetchToolsBeauty(){
        // Use viewModelScope.launch to start the suspend function
        viewModelScope.launch {
            // Loads only when no tools are held yet at launch. The collect keeps saving each later
            // emission until viewModelScope is cancelled.
            if (toolsBeauty.value.isEmpty()) {
                beautyRepository.items.collect { mList ->
                    saveToolsBeauty(mList)
                }
            }
        }
    }

    // #endregion

    // #region Abstract Functions
    protected abstract fun onOriginChanged(originPath: String?, pathWasGen: String?)

    // Called when the last tool selected changes
    protected abstract fun onLastToolSelected(tool: String?)

    // Called when the result is ready
    protected abstract fun onSaveComplete(pathGen: String?, tag: String)

    // Called when loading state changes
    protected open fun onLoadingChanged(isLoading: Boolean) {}

    /**
     * Receives the download outcome from trackDownload.
     */
    protected abstract fun onDownloadFinished(
        isSuccess: Boolean,
        isUriEvent: Boolean,
        originEvent: String?
    )

    // #endregion

    // #region State Management

    protected fun getEditResults(): String = editResults.values.joinToString(",")
    /**
     * Both strings iterate the same HashMap, so names and styles line up by position, but their
     * order is not insertion order.
     */
    protected fun getEditToolNames(): String = editResults.keys.joinToString(",")

    // Whether any tool in the list is selected
    protected fun anyToolPending() = toolsBeauty.value.any { it.isSelected }

    fun getCurrentBeautyParams(): BeautyParams {
        // Falls back to fresh params for the origin path when nothing has been saved yet.
        return stateHandle.get<BeautyParams>("currentBeautyParams") ?: BeautyParams(originPath = originPath)
    }

    // #endregion

    /**
     * Whether the report screen is open
     */
    fun isProcessing(): Boolean = _editState.value.isOpenReportScreen == true

    /**
     * Runs the premium action of the secondary config
     */
    fun openPremium() {
        getToolsEngine().secondaryConfig.onDownload.invoke()
    }

    fun stopEditing() {
        // A null flag makes isProcessing false, the same as stopEditingAndClear.
        _editState.update { it.copy(isOpenReportScreen = null) }
    }

    fun stopEditingAndClear() {
        _editState.update { it.copy(isOpenReportScreen = false) }

    }

    fun showRewardAd(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.onInterstitialRequested(weakActivity)
    }
}
