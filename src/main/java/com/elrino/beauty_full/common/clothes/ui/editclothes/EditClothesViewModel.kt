/*
 * Drives a screen that applies clothes or hair styles to a photo. It collects style categories
 * from a remote item flow and keeps both a display-formatted list and a raw list. It also holds
 * the selected category tag and style, runs a generation request on the IO dispatcher, and
 * publishes the result path and status through resultFlow. Categories, the tag and the source
 * image path live in SavedStateHandle, so they survive recreation. Call selectStyle before
 * changeBeautyStyle, because style lookup and reporting only search the raw category whose name
 * equals the selected tag; updateHairStyle picks which free-use counter and ad a success advances.
 */
package com.elrino.beauty_full.common.clothes.ui.editclothes

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.store.KoinStarter
import app.ads5.InterstitialAdManager
import app.beauty.state.BeautyDataState
import app.beauty.state.BeautyState
import app.beauty.state.DataSelectedState
import app.clothes.ClothesPrefs
import app.remote.RemoteItemsSource
import app.style.dto.ClothesCategoryModel
import app.style.dto.StyleClothesModel
import app.util.capitalizeWords
import app.util.formatDressName
import dalritro.bitmap.ImagePartFactory.isNetworkAvailable
import ads.BannerAd
import ads.PriceTierBannerAd
import analytics5.TimingTracker
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import feature.clothes.ClothesConfigHolder
import feature.clothes.ClothesModule
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import config.AiGenerateService
import prefs.AppPrefs
import analytics5.TimingTracker as EventTracker
import billing.AppConfig
import result.ApiResult

internal class EditClothesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dataUiRepo: RemoteItemsSource,
    private val aiServiceRepository: ClothesRepository,
    private val rewardAdUtils: InterstitialAdManager,
    private val pref: ClothesPrefs,
) : ViewModel() {

    /**
     * Set only by selectStyleTools, together with the selected style; it stays null until that
     * first call.
     */
    var selectedIndex: Int? = null
        private set
    private var selectedStyleTools: StyleClothesModel? = null

    /**
     * Resolved from KoinStarter on first access; it supplies the banner unit ids that
     * buildOptionConfig uses.
     */
    val config: AiGenerateService by lazy {
        KoinStarter.get<AiGenerateService>()
    }
    /**
     * Resolved lazily; buildOptionConfig reads its two style banner flags.
     */
    val premium: AppPrefs by lazy {
        KoinStarter.get<AppPrefs>()
    }

    var selectedCategory: ClothesCategoryModel? = null
    var isProcessing = false
    /**
     * Read from saved state; a null path becomes an empty string both in the initial result and in
     * the generate request.
     */
    val imageOriginPath = savedStateHandle.getStateFlow<String?>("path_image_origin", null)

    /**
     * Restored from saved state when present; updateBeautyData writes every new value back under
     * the same key.
     */
    private val _beautyData = MutableStateFlow(
        savedStateHandle.get<BeautyDataState>("beauty_data") ?: BeautyDataState()
    )
    /**
     * Until selectStyle runs, the tag is the default, so findStyleById can only match a raw
     * category with exactly that name.
     */
    private val _selectData = MutableStateFlow(
        savedStateHandle.get<DataSelectedState>("data_select_state") ?: DataSelectedState(tagStyleSelected = "")
    )

    val beautyData = _beautyData.asStateFlow()

    /**
     * Starts with the source image as the result and a null status, meaning no generation has run
     * yet.
     */
    private val _resultFlow = MutableStateFlow(
        BeautyState(resultImagePath = imageOriginPath.value.orEmpty(), status = null)
    )
    val resultFlow = _resultFlow.asStateFlow()
    val selectStateFlow = _selectData.asStateFlow()

    var isAdRequired = false
    private var isHairStyle = false

    val isHair: Boolean get() = isHairStyle
    val selectedStyle: StyleClothesModel? get() = selectedStyleTools

    /**
     * Each time the ViewModel is created, the failure counters are zeroed, category collection
     * starts and the ad manager's daily count is checked.
     */
    init {
        clearData()
        loadOptions()
        rewardAdUtils.resetDailyCountIfNewDay()
    }

    private fun loadOptions() {
        viewModelScope.launch {
            dataUiRepo.itemsFlow.collect { result ->
                // Display copy of the categories with formatted names; the raw list is kept alongside
                val categories = result.map { category ->
                    ClothesCategoryModel(
                        capitalizeWords(category.category),
                        category.items.map { style ->
                            StyleClothesModel(style.id, formatDressName(style.displayName), style.thumbnail)
                        }
                    )
                }
                // Goes through updateBeautyData so each emission is also saved to saved state.
                updateBeautyData(
                    BeautyDataState(categories, result)
                )

                // Runs on every emission of itemsFlow, so each refresh resets selectedCategory to
                // the first raw category. An empty result leaves it null.
                selectedCategory = _beautyData.value.beautyDataOriginState.firstOrNull()
            }
        }
    }

    /**
     * Only the failure counters are reset; the free-use counters persist across ViewModel
     * instances.
     */
    private fun clearData() {
        pref.hairFailureCount = 0
        pref.outfitFailureCount = 0
    }

    // Counts a successful generation and shows the ad once the free limit is reached
    private fun onActivityChanged(activity: WeakReference<Activity>) {
        // A counter grows only while the gate allows it, and the ad fires only on the exact step
        // where it reaches the limit. For example, with hairFreeTimes 3 the count goes 1, 2, 3 and
        // the ad shows on the third success.
        if (isHairStyle) {
            if (canShowInterstitial()) {
                pref.hairFreeCount++
                if (pref.hairFreeCount == pref.hairFreeTimes) {
                    showInterstitialAd(activity)
                }
            }
        } else {
            if (canShowRewarded()) {
                pref.outfitFreeCount++
                if (pref.outfitFreeCount == pref.outfitFreeTimes) {
                    showRewardedAd(activity)
                }
            }
        }
    }

    /**
     * The interstitial and rewarded helpers below map to the manager's first-ad and second-ad
     * calls.
     */
    fun showInterstitialAd(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.tryShowFirstAd(weakActivity)
    }

    fun showInterstitialAdWithAction(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtils.onFirstAdAction(weakActivity, onNextAction)
    }

    fun showRewardedAd(weakActivity: WeakReference<Activity>) {
        rewardAdUtils.tryShowSecondAd(weakActivity)
    }

    fun showRewardedAdWithAction(weakActivity: WeakReference<Activity>, onNextAction: () -> Unit) {
        rewardAdUtils.onSecondAdAction(weakActivity, onNextAction)
    }

    /**
     * Called from the IO coroutine; the status becomes Ready(true) even when the path is empty.
     */
    fun setResultImage(resultImagePath: String) {
        _resultFlow.update { it.copy(resultImagePath = resultImagePath) }
        setResultState(ArtUiState.Ready(true))
    }

    fun updateBeautyData(newData: BeautyDataState) {
        _beautyData.value = newData
        savedStateHandle["beauty_data"] = newData
    }

    /**
     * Saves the whole selection state after the update, so the saved copy matches the flow.
     */
    fun selectStyle(styleSelected: String) {
        _selectData.update { it.copy(tagStyleSelected = styleSelected) }
        savedStateHandle["data_select_state"] = _selectData.value
    }

    fun selectStyleTools(styleToolsModel: StyleClothesModel, position: Int) {
        this.selectedStyleTools = styleToolsModel
        this.selectedIndex = position
    }

    private fun setResultState(state: ArtUiState<Boolean>) {
        _resultFlow.update { it.copy(status = state) }
    }

    /**
     * Searches the raw list, not the formatted one, so the returned model carries the unformatted
     * display name sent to the server.
     */
    fun findStyleById(id: String): StyleClothesModel? {
        val selectedCatName = _selectData.value.tagStyleSelected
        // Gives null when no raw category is named exactly like the selected tag, or when the id
        // is missing inside that category.
        return _beautyData.value.beautyDataOriginState
            .firstOrNull { it.category == selectedCatName }
            ?.items?.let { list -> list.firstOrNull { it.id == id } }
    }

    /**
     * Only the exact string "Hair" selects the hair branch; null or any other value means outfit.
     */
    fun updateHairStyle(name: String?) {
        isHairStyle = name == "Hair"
    }

    /**
     * With neither reward flag set, this is always true. Otherwise, for example, a count of 2
     * against 3 free times gives true, and a count of 3 gives false unless billing is VIP.
     */
    fun canShowInterstitial(): Boolean {
        if (pref.isReward442 || pref.isReward442High) {
            return pref.hairFreeCount < pref.hairFreeTimes || AppConfig.getInstance().isVipBilling()
        }
        return true
    }

    fun canShowRewarded(): Boolean {
        if (pref.isOutfitReward || pref.isOutfitRewardHigh) {
            return pref.outfitFreeCount < pref.outfitFreeTimes || AppConfig.getInstance().isVipBilling()
        }
        return true
    }

    /**
     * Sets Loading at once on the caller's thread, then does the network check, style lookup and
     * request on IO. The activity is held weakly so the coroutine does not keep it alive.
     */
    fun changeBeautyStyle(activity: Activity, stylesClothesModel: StyleClothesModel, typeOption: String) {
        setResultState(ArtUiState.Loading)
        val activityRecall = WeakReference(activity)

        // EventTracker is an import alias of TimingTracker, so both marks go to the same instance;
        // reportGenerate reads the elapsed time for the first key.
        EventTracker.getInstance().markStart("generate_result")
        TimingTracker.getInstance().markStart("generate_result_time_to_solution")

        viewModelScope.launch(Dispatchers.IO) {
            // Without a network, the job ends with an error state; it is reported only if the
            // style lookup in reportGenerate succeeds.
            if (!isNetworkAvailable(ClothesModule.application)) {
                setResultState(ArtUiState.Error("Network error occurred"))
                reportGenerate(typeOption, "failed", "no_internet_connection", stylesClothesModel)
                return@launch
            }

            // A style missing from the selected category ends the job with an error state, without
            // a request or any report.
            val style = findStyleById(stylesClothesModel.id) ?: run {
                setResultState(ArtUiState.Error("Style not found"))
                return@launch
            }
            // The category sent is the selected tag, the same raw name under which the style was
            // just found.
            val styleCategor = _selectData.value.tagStyleSelected

            val result = aiServiceRepository.generate(
                inputPath = imageOriginPath.value.orEmpty(),
                category = styleCategor,
                displayName = style.displayName
            )

            when (result) {
                is ApiResult.ApiSuccess -> {
                    // A null data payload gives an empty path.
                    val path = result.data?.path.orEmpty()
                    setResultImage(path)

                    // Switches to Main because the counters may trigger an ad that needs the
                    // activity.
                    withContext(Dispatchers.Main) {
                        onActivityChanged(activityRecall)
                    }

                    reportGenerate(typeOption, "success", "",stylesClothesModel)
                }
                is ApiResult.ApiError -> {
                    // Code 400 maps to inappropriate_result and every other error code maps to
                    // server_not_responding; the UI shows the server's own message.
                    val error = if(result.code == 400) "inappropriate_result" else "server_not_responding"

                    setResultState(ArtUiState.Error(result.error.message))
                    reportGenerate(
                        typeOption = typeOption,
                        result = "failed",
                        error = error,
                        styleClothes = stylesClothesModel
                    )
                }
            }
        }
    }

    fun buildOptionConfig(): BannerAd? {
        // VIP billing is checked first and gives no banner whatever the flags are. Both flags give
        // a tiered banner with both ids; one flag gives a plain banner with that id.
        val optionConfig = if (AppConfig.getInstance().isVipBilling()) {
            null
        } else if (premium.isStyleABanner && premium.isStyleABannerHigh) {
            PriceTierBannerAd(config.styleBannerId(), config.styleBannerHighId(), true, true)
        } else if (premium.isStyleABanner) {
            BannerAd(config.styleBannerId(), true, true)
        } else if (premium.isStyleABannerHigh) {
            BannerAd(config.styleBannerHighId(), true, true)
        } else {
            null
        }
        return optionConfig
    }

    private fun reportGenerate(typeOption: String, result: String, error: String, styleClothes: StyleClothesModel) {
        // Any value other than "Hair" is reported as outfit.
        val type = if (typeOption == "Hair") "hair" else "outfit"
        // When the style cannot be found in the selected category, nothing is reported.
        val style = findStyleById(styleClothes.id) ?: return
        val requireConfig = ClothesConfigHolder.getConfig()
            .tracking.onGenerateResult
        // The duration is the time since markStart in changeBeautyStyle; the second argument is
        // always passed as an empty string.
        requireConfig(type, "", style.displayName, result, error, EventTracker.getInstance().elapsedSince("generate_result"))
    }
}
