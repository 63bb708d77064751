/*
 * Holds the state of a beauty edit screen: a list of style items, the chosen position, the current
 * image path and the processing result. Most of this lives in the SavedStateHandle so it survives
 * process recreation, and it is exposed as StateFlows, two of which decode image paths into
 * bitmaps on the IO dispatcher. Selecting a style either reuses the item's stored image path or
 * builds a request from the saved parameters, calls the fetcher in viewModelScope, and then
 * records success or failure along with tracking callbacks. Subclasses supply the hooks for list
 * readiness, selection, completion and cleanup. Ad decisions read counters and flags from the
 * preference store and hand display over to the ad manager.
 */
package beautify.edit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import analytics9.TimingTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.BitmapUtil
import app.config4.AppConfigProvider
import app.core2.AdManager
import app.log.AppLogger
import app.ui.util3.isNetworkAvailable
import app.ui.util3.normalizeKey
import app.ui.util3.toFeatureKey
import core.injection.ServiceLocator
import ads.BannerAd
import ads.PriceTierBannerAd
import data.repository.ItemListener
import data.repository.ListRepository
import data.repository.PreferenceStore
import data.repository.StringFetcher
import adconfig2.RewardAdConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import model.BeautyItemModel
import model.BeautyParams
import model.ParameterValue
import billing.AppConfig
import request.FaceBeautyRequest
import java.lang.ref.WeakReference
import java.net.SocketException
import java.util.Locale

/**
 * Subclasses must implement onStyleListReady, onImageReady, onStyleSelected, onGenerateComplete
 * and onCleanup, while the other open hooks default to doing nothing. The context parameter is not
 * kept as a field; only the bitmap-loading map lambdas use it.
 */
abstract class BaseEditViewmodel(
    private val savedStateHandle: SavedStateHandle,
    private val beautifyPlusRepo: ListRepository,
    private val apiRepo: StringFetcher,
    private val sharedPrefRepo: PreferenceStore,
    private val eventTracker: ItemListener,
    private val rewardAdUtils: AdManager,
    context: Context
) : ViewModel() {
    companion object

    @get:JvmName("selectedStyleValue")
    private val selectedStyle: String? = savedStateHandle["tools_beauty_selected"]
    /**
     * Resolved through the service locator only on the first getBeautyModule call.
     */
    private val beautyModule: Lazy<AppConfigProvider<*, *, *, *, *>> =
        ServiceLocator.lazyInject(AppConfigProvider::class.java)

    /**
     * Reads primaryConfig once, which also forces the module lookup, and caches it for the banner
     * ad unit ids.
     */
    private val configLazy = lazy {
        getBeautyModule().primaryConfig
    }
    /** Tham số hiện tại */
    private val currentBeautyParams: BeautyParams = savedStateHandle["currentBeautyParams"]!!
    /**
     * Decodes again whenever image_edit changes. runCatching turns any load exception into a null
     * bitmap so the flow keeps going, and the Eagerly start begins loading before anyone collects.
     */
    private val previewBitmap: StateFlow<Bitmap?> =
        savedStateHandle.getStateFlow("image_edit", "")
            .map { path -> runCatching { BitmapUtil.loadBitmapFromFile(context, path) }.getOrNull() }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * These keys address saved-state entries, so renaming one would drop state that was saved
     * under the old name.
     */
    private val styleListKey = "keyListStyle"
    private val generateFailCountKey = "keyCountNumberGenFail"

    /**
     * Copied into EditResult by buildTrackingInfo, pendingStyleName as styleGeneratedNames and
     * lastStyleName as optionGeneratedNames.
     */
    var pendingStyleName: String = ""
    protected var lastStyleName: String = ""

    /**
     * Vị trí cuối cùng của effect được chọn.
     * -1 nếu không có effect nào được chọn.
     */
    private var lastPosition: Int = -1

    /**
     * Held only in memory, unlike LAST_POSITION, so after recreation it is back at -1 until a
     * selection or success sets it.
     */
    private val styleIndexState = MutableStateFlow(-1)
    /**
     * Writes go only through saveStyleState, which replaces the whole StyleState at once.
     */
    private val stylesState = savedStateHandle.getStateFlow(styleListKey, StyleState())
    /**
     * Null until the first save, then Loading, Success or Error as a generation moves along.
     */
    private val processState = savedStateHandle.getStateFlow<ResultState?>("process_state", null)

    /** Đường dẫn ảnh hiện tại (ảnh gốc hoặc ảnh đã xử lý) */
    private val currentImagePath =
        savedStateHandle.getStateFlow("current_image", currentBeautyParams.toQuery())
    /**
     * Whatever string is stored is passed to the loader, including the params query used as the
     * default, and a failed load yields null.
     */
    private val processedBitmap: StateFlow<Bitmap?> = currentImagePath
        .map { path -> runCatching { BitmapUtil.loadBitmapFromFile(context, path) }.getOrNull() }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * isOpenReportScreen is a nullable flag with three states: null, false and true.
     */
    private val rewardState = MutableStateFlow(StyleReportState())
    private val rewardStateFlow: StateFlow<StyleReportState> = rewardState.asStateFlow()
    private var startTimeMillis: Long = 0L
    /**
     * Returns the in-memory lastPosition, which selectStyle sets before generating, not the saved
     * LAST_POSITION.
     */
    protected val currentStyleIndex: Int get() = lastPosition

    init {
        // Runs once for each view model instance.
        rewardAdUtils.checkDayReset()
    }

    /** Lấy danh sách style cho lần đầu tiên */
    private suspend fun getInitialStyles(): List<BeautyItemModel>? {
        // Returns null when styles were already restored from saved state, so initDataBeautyStyle
        // does not overwrite them. Otherwise it takes only the first emission of the repository
        // flow, querying with the selected style (empty when null) and the params query.
        return withContext(Dispatchers.Default) {
            if (stylesState.value.styles.isNotEmpty()) null
            else beautifyPlusRepo.queryItems(
                selectedStyle.orEmpty(),
                currentBeautyParams.toQuery()
            ).first()
        }
    }

    /** Áp dụng style đã chọn */
    private fun applySelectedStyle(result: String, index: Int, weakActivity: WeakReference<Activity>) {
        // If index is outside the list, the set throws IndexOutOfBoundsException. Only the item at
        // index is changed; the other items are copied as they are.
        val currentEffects = stylesState.value.styles.toMutableList()
        currentEffects[index] = currentEffects[index].copy(imagePath = result, isSelected = true)
        // The subclass is told about success before the list, position and index are stored, so at
        // that moment it still sees the earlier saved state.
        onGenerateComplete(true)
        saveStyleState(currentEffects, index)
        saveLastPosition(index)
        styleIndexState.value = index
        // May request an app-open ad once the usage counter reaches its limit.
        countRewardShow(weakActivity)
        // Success is stored before the image path, and writing current_image makes processedBitmap
        // load the result.
        saveProcessState(ResultState.Success(result))

        // Cập nhật ảnh
        saveCurrentImagePath(result)
    }

    /** Xử lý lỗi khi generate */
    private fun handleGenerateError(
        error: Throwable,
        beautyName: String,
        startTime: Long
    ) {
        // 100: không có kết nối mạng
        val errorCode: Int? = if (error is SocketException) 100 else null
        // Capitalises the first character for tracking, so "eyes" becomes "Eyes", and a null or
        // blank style becomes an empty string.
        val feature = selectedStyle?.let { style ->
            if (style.isBlank()) "" else style.replaceFirstChar { firstChar -> firstChar.uppercase(Locale.ROOT) }
        } ?: ""
        // Code 100 is used only for a SocketException, which is also what generateBeautyEffect
        // creates when it finds no network.
        val errorReasonKey = when (errorCode) {
            100 -> "no_internet_connection"
            else -> "server_not_responding"
        }
        // Track failed event
        getBeautyModule().secondaryConfig.onResultReady?.invoke(
            "beautify", "1.2.1-alpha08", feature, beautyName, "failed", errorReasonKey,
            System.currentTimeMillis() - startTime
        )

        // The message falls back to "Unknown error" when the exception has none.
        val errMsg = error.message ?: "Unknown error"
        onGenerateComplete(false, error)
        // Rewrites the same list with the saved LAST_POSITION. For example, if selectStyle had
        // marked position 3 and the last success was at 1, selectedPosition returns to 1.
        saveStyleState(stylesState.value.styles, getLastPosition())

        // Gán trạng thái lỗi
        saveProcessState(ResultState.Error(errMsg, errorCode))
    }

    private fun getBeautyModule(): AppConfigProvider<*, *, *, *, *> = beautyModule.value

    /**
     * The first call forces configLazy, which in turn forces the module lookup.
     */
    private fun getDefaultBeautyConfig(): RewardAdConfig {
        return configLazy.value
    }

    /** Lưu số lần generate bị lỗi */
    private fun saveFailureCount(count: Int) {
        // Stored in the SavedStateHandle, so the count survives recreation of the view model.
        savedStateHandle[generateFailCountKey] = count
    }

    private fun markStartTime() {
        startTimeMillis = System.currentTimeMillis()
    }

    /** Optional status hooks */
    protected open fun onStatusStart(status: String) { /* default no-op */
    }

    protected open fun onStatusEnd(status: String) { /* default no-op */
    }
    protected open fun onBeautyCancelled() { /* default no-op */
    }
    protected open fun onStyleApplied(style: String, position: Int) { /* default no-op */
    }
    protected open fun onOptionSelected(option: String) { /* default no-op */
    }

    /** Getter cho tracking */
    protected fun getEventTracker(): ItemListener = eventTracker
    /**
     * The integer division truncates, so 2999 ms gives 2.
     */
    protected fun getElapsedSeconds(): Long = (System.currentTimeMillis() - startTimeMillis) / 1000

    /** Tạo params dựa trên style đang chọn */
    private fun buildParamsForStyle(param: ParameterValue): FaceBeautyRequest {

        // These three type names are used only to build the exception messages below.
        val booleanTypeName = Boolean::class.javaObjectType.kotlin.qualifiedName
        val intTypeName = Int::class.javaObjectType.kotlin.qualifiedName
        val stringTypeName = String::class.java.kotlin.qualifiedName

        // Every branch starts from the original currentBeautyParams, so only the selected style's
        // field differs from them and earlier requests do not add up.
        val params = currentBeautyParams
        // Each style accepts one ParameterValue subtype and throws IllegalArgumentException for
        // the others. For example, "lips" with a StringValue sets lips, while "lips" with an
        // IntValue throws. A null or unknown style falls to else, which takes a BoolValue into
        // skin. The throw happens before fetchResult runs, so it does not pass through the
        // onSuccess and onFailure chain.
        return when (selectedStyle) {
            "v line" -> when (param) {
                is ParameterValue.IntValue -> params.copy(vLine = param.value)
                is ParameterValue.BoolValue -> throw IllegalArgumentException(
                    "Cannot cast BooleanParam to ${intTypeName}"
                )

                is ParameterValue.StringValue -> throw IllegalArgumentException(
                    "Cannot cast StringParam to ${intTypeName}"
                )
            }

            "eyes" -> when (param) {
                is ParameterValue.IntValue -> params.copy(eyes = param.value)
                is ParameterValue.BoolValue -> throw IllegalArgumentException(
                    "Cannot cast BooleanParam to ${intTypeName}"
                )

                is ParameterValue.StringValue -> throw IllegalArgumentException(
                    "Cannot cast StringParam to ${intTypeName}"
                )
            }

            "lips" -> when (param) {
                is ParameterValue.IntValue -> throw IllegalArgumentException(
                    "Cannot cast IntParam to ${stringTypeName}"
                )

                is ParameterValue.BoolValue -> throw IllegalArgumentException(
                    "Cannot cast BooleanParam to ${stringTypeName}"
                )

                is ParameterValue.StringValue -> params.copy(lips = param.value)
            }

            "smile" -> when (param) {
                is ParameterValue.IntValue -> params.copy(smile = param.value)
                is ParameterValue.BoolValue -> throw IllegalArgumentException(
                    "Cannot cast BooleanParam to ${intTypeName}"
                )

                is ParameterValue.StringValue -> throw IllegalArgumentException(
                    "Cannot cast StringParam to ${intTypeName}"
                )
            }

            "teeth" -> when (param) {
                is ParameterValue.IntValue -> throw IllegalArgumentException(
                    "Cannot cast IntParam to ${booleanTypeName}"
                )

                is ParameterValue.BoolValue -> params.copy(teeth = (param.value))
                is ParameterValue.StringValue -> throw IllegalArgumentException(
                    "Cannot cast StringParam to ${booleanTypeName}"
                )
            }

            "denoise" -> when (param) {
                is ParameterValue.IntValue -> throw IllegalArgumentException(
                    "Cannot cast IntParam to ${booleanTypeName}"
                )

                is ParameterValue.BoolValue -> params.copy(denoise = param.value)
                is ParameterValue.StringValue -> throw IllegalArgumentException(
                    "Cannot cast StringParam to ${booleanTypeName}"
                )
            }

            else -> when (param) {
                is ParameterValue.IntValue -> throw IllegalArgumentException(
                    "Cannot cast IntParam to ${booleanTypeName}"
                )

                is ParameterValue.BoolValue -> params.copy(skin = param.value)
                is ParameterValue.StringValue -> throw IllegalArgumentException(
                    "Cannot cast StringParam to ${booleanTypeName}"
                )
            }

        }.toRequest()
    }

    /** Gọi API generate và trả về kết quả */
    private suspend fun generateBeautyImage(param: ParameterValue) =
        apiRepo.fetchResult(buildParamsForStyle(param))

    /** Logic generate style */
    private fun generateBeautyEffect(
        beautyItem: BeautyItemModel,
        position: Int,
        weakActivity: WeakReference<Activity>,
        beautyName: String
    ) {
        // The local startTime measures the durations sent to tracking, while markStartTime feeds
        // getElapsedSeconds.
        val startTime: Long = System.currentTimeMillis()
        markStartTime()
        // Loading is stored before the network check, so observers see Loading and then Error when
        // offline.
        saveProcessState(ResultState.Loading)
        // Kiểm tra mạng
        val isNetWork = !isNetworkAvailable()
        // isNetWork is true when there is no network.
        if (isNetWork) {
            handleGenerateError(
                SocketException("No network connection"),
                beautyItem.name,
                startTime
            )
            // The offline path returns without launching a request and without raising the failure
            // count.
            return
        }
        // Init Time
        TimingTracker.instance.markStart("generate_result_time_to_solution")
        viewModelScope.launch {
            // fetchResult yields a Result that is handled through onSuccess and onFailure.
            generateBeautyImage(beautyItem.selectedParam)
                .onSuccess { result ->
                    val feature = getSelectedStyle()?.let { style ->
                        if (style.isBlank()) "" else style.replaceFirstChar { firstChar -> firstChar.uppercase(Locale.ROOT) }
                    } ?: ""
                    // The style is applied and its state saved before the success event is
                    // tracked.
                    applySelectedStyle(result, position, weakActivity)
                    // Track success
                    getBeautyModule().secondaryConfig.onResultReady?.invoke(
                        "beautify", "1.2.1-alpha08", feature, beautyItem.name, "success", "",
                        System.currentTimeMillis() - startTime
                    )
                }
                .onFailure {
                    AppLogger.logError(it)
                    // The check looks at the cause, not the exception itself. A SocketException
                    // thrown directly with a null cause is therefore still counted, while a
                    // failure wrapping one is not.
                    if (it.cause !is SocketException)
                        saveFailureCount(getFailureCount() + 1)
                    // Runs after the counter update, so isFailureLimitReached already sees the new
                    // count.
                    handleGenerateError(it, beautyItem.name, startTime)
                }
        }
    }

    /** Lấy key style hiện tại */
    val selectedStyleKey: String
        get() {
            // With no saved position, getOrNull(-1) gives null and the key becomes "eyes|". A null
            // selectedStyle prints as "null" in the template.
            val style =
                stylesState.value.styles.getOrNull(getLastPosition())?.name.orEmpty()
            return "${this.selectedStyle}|$style"
        }

    /** Save vị trí style cuối cùng */
    protected fun saveLastPosition(position: Int) {
        // Saved across recreation and read by getLastPosition, buildTrackingInfo and the error
        // path.
        savedStateHandle["LAST_POSITION"] = position
    }

    /** Lấy vị trí style cuối cùng */
    protected fun getLastPosition(): Int {
        // -1 means nothing has been applied yet.
        return savedStateHandle["LAST_POSITION"] ?: -1
    }

    /** Lấy số lần generate gặp lỗi */
    private fun getFailureCount(): Int {
        // Counts from 0 when nothing is stored.
        return savedStateHandle[generateFailCountKey] ?: 0
    }

    /** Cho phép init data khi gọi ở Activity */
    fun initDataBeautyStyle() {
        viewModelScope.launch {
            // Saves the initial list with the default position of -1.
            getInitialStyles()?.let { saveStyleState(it) }
        }
    }

    fun requestAppOpen(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.onAppOpenRequested(weakActivity)
    }

    protected abstract fun onStyleListReady()
    abstract fun onImageReady()
    protected abstract fun onStyleSelected(item: BeautyItemModel)

    fun runPendingAction() {
        // Invoked directly without a null check, unlike onResultReady, which is optional.
        getBeautyModule().secondaryConfig.onBackClickFromOption.invoke()
    }

    private fun resetRewardState() {
        // Clears only isReported and leaves isOpenReportScreen unchanged.
        rewardState.update { it.copy(isReported = false) }
    }

    fun setRewardLoading() {
        rewardState.update { it.copy(isOpenReportScreen = null) }
    }

    fun setRewardIdle() {
        rewardState.update { it.copy(isOpenReportScreen = false) }
    }

    fun setRewardReady() {
        rewardState.update { it.copy(isReported = true, isOpenReportScreen = true) }
    }

    /**
     * styleIndexState is returned as a MutableStateFlow, so callers can also write it.
     */
    fun getStylesFlow() = stylesState
    fun getStyleIndexFlow() = styleIndexState
    fun getProcessStateFlow() = processState
    fun getCurrentImagePathFlow() = currentImagePath
    fun getProcessedBitmapFlow() = processedBitmap
    fun getPreviewBitmapFlow() = previewBitmap

    fun getRewardStateFlow() = rewardStateFlow
    /**
     * True only after setRewardReady, because setRewardLoading stores null and setRewardIdle
     * stores false.
     */
    fun isRewardLoading(): Boolean = rewardState.value.isOpenReportScreen == true
    fun isRewardReady(): Boolean = rewardState.value.isReported

    fun getSelectedStyle() = selectedStyle

    /** Kiểm tra số lần generate lỗi đã vượt giới hạn chưa */
    fun isFailureLimitReached(): Boolean {
        // Strictly greater than: with getIndex() at 2, this becomes true from the third counted
        // failure.
        return getFailureCount() > sharedPrefRepo.getIndex()
    }

    fun canShowAd(): Boolean {
        // True when premium, when getLimit() is below getCount() (limit 2 with count 3 gives
        // true), or when both gen reward flags are off.
        val isLimitReached = sharedPrefRepo.getLimit() < sharedPrefRepo.getCount()
        val canShowBanner = (!sharedPrefRepo.isShowBeautifyGenOReward() && !sharedPrefRepo.isShowBeautifyGenORewardHigh())
        return (isLimitReached || canShowBanner) || AppConfig.instance.isPremium()
    }

    /**
     * Tạo banner ad dựa trên các cờ cấu hình
     * Logic:
     * - Nếu người dùng có premium: không hiển thị ads
     * - Nếu cả flagV và flagG đều bật: price tier ads
     * - Nếu chỉ flagV bật: normal ads
     * - Nếu chỉ flagG bật: high ads
     * - Còn lại: không hiển thị ads
     */
    fun getAdRequest(): BannerAd? {
        // Premium is checked first, so premium users get null whatever the flags say. When both
        // flags are on, both ids go into a price-tier banner.
        return when {
            AppConfig.instance.isPremium()
            -> null
            sharedPrefRepo.isShowStyleABanner() && sharedPrefRepo.isShowStyleABannerHigh() -> {
                PriceTierBannerAd(
                    getDefaultBeautyConfig().bannerStyleNormalId,
                    getDefaultBeautyConfig().bannerStyleHighId,
                    allPriceRefreshEnabled = true,
                    highFloorCloseable = true
                )
            }
            sharedPrefRepo.isShowStyleABanner() && !sharedPrefRepo.isShowStyleABannerHigh() -> {
                BannerAd(getDefaultBeautyConfig().bannerStyleNormalId, true, true)
            }
            !sharedPrefRepo.isShowStyleABanner() && sharedPrefRepo.isShowStyleABannerHigh() -> {
                BannerAd(getDefaultBeautyConfig().bannerStyleHighId, true, true)
            }

            else -> null
        }
    }

    protected abstract fun onGenerateComplete(success: Boolean, error: Throwable? = null)
    fun startEditing() = onStyleListReady()
    fun dispatchStatusStart(status: String) = onStatusStart(status)
    fun dispatchStatusEnd(status: String) = onStatusEnd(status)
    fun dispatchBeautyCancelled() = onBeautyCancelled()

    abstract fun onCleanup()

    /** Lưu trữ danh sách style và vị trí được chọn */
    private fun saveStyleState(new: List<BeautyItemModel>, position: Int = -1) {
        // Replaces the whole state. When the position is omitted it is -1, which clears the
        // selection.
        savedStateHandle[styleListKey] =
            StyleState(styles = new, selectedPosition = position)
    }

    /** Lưu trạng thái xử lý */
    fun saveProcessState(new: ResultState?) {
        // Accepts null, which brings processState back to its initial value.
        savedStateHandle["process_state"] = new
    }

    fun buildTrackingInfo(): BaseEditActivity.EditResult {
        // Uses the saved LAST_POSITION, so with -1 the style is empty and param is null.
        val imagePath = currentImagePath.value
        val feature = selectedStyle.orEmpty()
        val selectedItem = stylesState.value.styles.getOrNull(getLastPosition())
        val featureItem = selectedItem?.let { it.toFeatureKey(selectedStyle) }.orEmpty()
        val params = selectedItem?.selectedParam
        return BaseEditActivity.EditResult(
            imagePath = imagePath,
            option = feature,
            style = featureItem,
            param = params,
            styleGeneratedNames = pendingStyleName,
            optionGeneratedNames = lastStyleName
        )
    }

    /**
     * Chọn một style mới
     */
    fun selectStyle(
        item: BeautyItemModel,
        position: Int,
        weakActivity: WeakReference<Activity>,
    ) {
        // The subclass hook runs first. With a null selectedStyle the method then returns before
        // any state is saved.
        onStyleSelected(item)
        onOptionSelected(selectedStyle ?: return)
        // Marks the new position right away, even before generation finishes.
        saveStyleState(stylesState.value.styles, position)

        val imagePath = item.imagePath
        // An item that already has a result path is shown again without a request.
        if (imagePath != null) {
            saveCurrentImagePath(imagePath)
            saveLastPosition(position)
            styleIndexState.value = position
        } else {
            // Only the in-memory position is set here; LAST_POSITION is updated later by
            // applySelectedStyle on success.
            this.lastPosition = position
            onStyleApplied(
                item.toFeatureKey(selectedStyle),
                position
            )
            // Clears isReported before each new generation.
            resetRewardState()
            generateBeautyEffect(
                beautyItem = item,
                position = position,
                weakActivity = weakActivity,
                beautyName = item.name
            )
        }
    }

    /**
     * Tăng bộ đếm số lần hiển thị ads, khi đạt giới hạn thì yêu cầu hiển thị ads
     */
    fun countRewardShow(weakActivity: WeakReference<Activity>) {
        // Kiểm tra điều kiện
        val isLimitNotReached = sharedPrefRepo.getLimit() < sharedPrefRepo.getCount()
        // Continues only when getLimit() is below getCount() and at least one gen reward flag is
        // on.
        val isInterstitialEnabled = sharedPrefRepo.isShowBeautifyGenOReward() || sharedPrefRepo.isShowBeautifyGenORewardHigh()

        // Chỉ xử lý khi chưa đạt giới hạn và có bật cờ hiển thị ads
        if (!isLimitNotReached || !isInterstitialEnabled) return

        // Tăng số lần sử dụng
        sharedPrefRepo.setSize(sharedPrefRepo.getLimit() + 1)

        // Kiểm tra đã đạt giới hạn chưa
        val hasReachedLimit = sharedPrefRepo.getLimit() == sharedPrefRepo.getCount()
        // For example, with getLimit 2 and getCount 3 this calls setSize(3). The app-open request
        // follows only if getLimit() then equals getCount().
        if (hasReachedLimit) {
            requestAppOpen(weakActivity)
        }
    }

    /**
     * Hiển thị ad rồi thực hiện hành động tiếp theo
     *
     * @param weakActivity Màn hình Activity để trình bày ad
     * @param onNextAction Hành động tiếp theo
     */
    fun showRewardWithAction(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        // The ad manager receives onNextAction as the callback.
        rewardAdUtils.showAppOpen(weakActivity, onNextAction)
    }

    /** Đưa trạng thái style về ban đầu */
    fun resetStyles() {
        // Keeps the items and their stored image paths, so reselecting a generated style needs no
        // request. The in-memory lastPosition is left as it is, so retryLastStyle still has a
        // target.
        styleIndexState.value = -1
        saveLastPosition(-1)
        saveStyleState(stylesState.value.styles)
        saveCurrentImagePath(currentBeautyParams.toQuery())
    }

    /** Thử lại style trước đó */
    fun retryLastStyle(weakActivity: WeakReference<Activity>) {
        // Acts only when a generation was started earlier. It goes through selectStyle, which
        // reuses the item's path if one was stored meanwhile.
        if (lastPosition != -1) {
            val effect = stylesState.value.styles.getOrNull(lastPosition) ?: return
            selectStyle(effect, lastPosition, weakActivity)
        }
    }

    /** Getter lấy repository */
    protected fun getBeautyRepo(): ListRepository = beautifyPlusRepo

    /**
     * Tên hiển thị của style hiện tại, rỗng khi không có
     */
    fun getStyleDisplayName(): String {
        // Returns an empty string when no style was selected.
        return selectedStyle?.let { key -> key.normalizeKey() } ?: ""
    }

    /** Lưu đường dẫn ảnh hiện tại */
    fun saveCurrentImagePath(path: String) {
        // Writing this key makes processedBitmap load the new path.
        savedStateHandle["current_image"] = path
    }
}
