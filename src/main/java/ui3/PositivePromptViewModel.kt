/*
 * Holds the state behind a text-to-image prompt screen: typed keyword text and toggled keyword
 * tags join into the prompt, while a ModelState of negative prompt, steps, guidance, seed and
 * model holds the generation settings. Setters edit the working copy promptSettings, and only
 * getAllSettings, resetSettings, saveSettings and updateSettingModelList publish to
 * promptSettingsState, which buildGenerateRequest and the validity check read. fetchData loads
 * saved settings once, starts the prompt history and picks the 1:1 ratio, whose aspect ratio goes
 * into PhotoManager. startGeneratePhoto then sends the form on IO, saves the PNG in the cache dir
 * and records the paths.
 */
package ui3

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.network.NetworkUseCase
import app.ai.network.fold
import app.analytics.TtmAnalytics
import app.billing.PremiumGate
import app.editor.state.PhotoManager
import app.editor.state.SelectedModelStore
import app.fashion.TextToImageRepository
import app.model.AIModel
import app.model.AIModelStyle
import app.mode.Mode
import app.resources2.DrawableIds
import fendedex.ChatDraft
import com.elrino.artimindchatbox.data.model.InspirationStyleModel
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.createTextRequestBody
import com.elrino.artimindchatbox.utils.resizeImageFile
import com.elrino.artimindchatbox.utils.saveResponseBodyAsPng
import com.elrino.artimindchatbox.utils.scaleRatioToMultipleOf8
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.RatioModel
import com.main.dalritro.model.StyleCategory
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import prefs3.TaskStatusStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.InspirationItem
import model.KeywordTag
import model.ModelState
import model.TextToImageModel

/**
 * Hilt injects the repository for settings, inspiration data and prompt history, the network use
 * case that sends the generation form, and the store whose failed statuses feed taskStatus.
 */
@HiltViewModel
class PositivePromptViewModel @Inject constructor(
    private val repository: TextToImageRepository,
    private val useCase: NetworkUseCase,
    private val dataStore: TaskStatusStore,
) : ViewModel() {

    /**
     * startGeneratePhoto sets this to true after both success and error. cancelRequest resets it
     * to false, and setGenerating writes it directly.
     */
    private var isGenerating = false
    /**
     * Absolute path of the PNG from the last successful generation. It is set to null on error and
     * left as it was when a job is cancelled.
     */
    private var resultPath: String? = null
    /**
     * Written only when the generation ran with isPremium false. Nothing in this class clears it.
     */
    private var watermarkPath: String? = null

    private var selectedRatio: RatioModel? = null
    private var selectedStyleCategory: StyleCategory? = null
    private var requestDisposable: Disposable? = null
    private var generateJob: Job? = null
    private var inspirationStylesJob: Job? = null
    private val uiState = MutableStateFlow(PositivePromptUiState())
    private val uiStateFlow: StateFlow<PositivePromptUiState> = uiState.asStateFlow()
    /**
     * The published settings, read by buildGenerateRequest, by isPromptValid for the negative
     * prompt and by analytics for the model name. After resetSettings or getAllSettings it holds
     * the very same object as promptSettings.
     */
    private val promptSettingsState = MutableStateFlow(ModelState())
    val promptSettingsFlow = promptSettingsState.asStateFlow()
    /**
     * Stays empty until updateSettingModelList fills it. Its isNotEmpty check makes later calls to
     * that method return at once.
     */
    private val settingModelsState = MutableStateFlow(persistentListOf<AIModel>())
    val settingModelsFlow = settingModelsState.asStateFlow()
    private val enableGenerateLiveData = MutableLiveData(false)
    private var needsReload = true
    private val enableGenerate: LiveData<Boolean> = enableGenerateLiveData
    /**
     * Free text typed by the user. buildFullPrompt trims it and places it before the joined tags.
     */
    private val keywordText = MutableStateFlow("")
    /**
     * Filled by fetchData on the IO dispatcher. Until then, resetSettings finds no 1:1 entry and
     * leaves the selected ratio unchanged.
     */
    var ratioModels: List<RatioModel> = emptyList()
    private val keywordTextFlow = keywordText.asStateFlow()
    private var selectedSettingModel = AIModel()
    private val preferences = AppPreferences.getInstance()
    /**
     * Working copy of the settings. Some setters replace it with a copy, while setStepsValue,
     * setGuidanceValue and setSeedValue write into the nested draft's value in place. Because of
     * that, those writes also show in promptSettingsState whenever both refer to the same object,
     * yet no new emission follows.
     */
    var promptSettings = ModelState()
        private set
    /**
     * Source label passed to analytics on each generation. setSource maps null to "none".
     */
    private var source: String = "none"
    private var settingsChanged = false

    /**
     * Lazy, so the CompositeDisposable is created only on first access. onCleared accesses it, so
     * it exists by then at the latest.
     */
    private val compositeDisposableLazy = lazy { CompositeDisposable() }
    private fun getCompositeDisposable(): CompositeDisposable = compositeDisposableLazy.value

    private val inspirationStyles = MutableStateFlow<List<InspirationStyleModel>>(emptyList())
    private val inspirationStylesFlow = inspirationStyles.asStateFlow()
    private val styleCategories = MutableStateFlow<List<StyleCategory>>(emptyList())
    private val styleCategoriesFlow = styleCategories.asStateFlow()
    private val keywordTags = MutableStateFlow<List<KeywordTag>>(mutableListOf())
    private val keywordTagsFlow = keywordTags.asStateFlow()
    /**
     * Mirrors the history prompts emitted by repository.getAllHistoryPrompts while
     * loadPromptsHistory is collecting.
     */
    private val drataNia = MutableStateFlow<List<InspirationItem>>(mutableListOf())
    private val drataNiaFlow = drataNia.asStateFlow()
    /**
     * Lets getAllSettings apply only the first settings emission. Later writes such as
     * saveSettings then do not overwrite the working copy.
     */
    private var isFirstLoad = true
    /**
     * The combine ignores its three values and calls isPromptValid, which reads the flows
     * directly. It therefore reruns on any change to tags, text or published settings, but not on
     * edits to promptSettings alone. It replays the latest result and keeps the upstream alive for
     * 5 seconds after the last subscriber leaves.
     */
    private val canGenerate: SharedFlow<Boolean> =
        combine(
            keywordTags, keywordText, promptSettingsState
        ) { _, _, _ ->
            isPromptValid()
        }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 1)
    /**
     * Failed task statuses as a StateFlow that starts at TaskStatus.IDLE. It uses the same 5
     * second keep-alive as canGenerate.
     */
    val taskStatus = dataStore.observeFailedStatuses()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TaskStatus.IDLE)

    fun setNeedsReload(reload: Boolean) {
        needsReload = reload
    }

    fun getKeywordTextFlow(): StateFlow<String> {
        return keywordTextFlow
    }

    fun getEnableGenerateFlow(): LiveData<Boolean> {
        return enableGenerate
    }

    fun setKeywordText(text: String) {
        keywordText.value = text
    }

    fun setSettingsChanged(changed: Boolean) {
        settingsChanged = changed
    }

    /**
     * Appends the API path unless baseUrl already ends with it. For example, baseUrl "x" gives
     * "x/api/v4/image-ai", and "x/api/v4/image-ai" stays as it is. Steps, guidance and seed are
     * copied unchanged, and zeros are replaced later in startGeneratePhoto.
     */
    fun buildGenerateRequest(): TextToImageModel {
        val value = promptSettingsState.value
        val baseUrl = value.model.baseUrl
        val suffix = "/api/v4/image-ai"
        val fullUrl = if (baseUrl.endsWith(suffix)) baseUrl else baseUrl + suffix
        return TextToImageModel(
            url = fullUrl,
            model = value.model.modelId,
            prompt = buildFullPrompt(),
            negativePrompt = value.prompt.text,
            steps = value.steps.value,
            guidance = value.guidance.value,
            seed = value.seed.value,
            variant = 0,
            style = "sd1.5",
        )
    }

    fun setSelectedStyleCategory(value: StyleCategory?) {
        selectedStyleCategory = value
    }

    /**
     * Collects categories for the whole life of viewModelScope. Each call starts another
     * collector, and none of them is cancelled here.
     */
    fun loadInspirationCategory() {
        viewModelScope.launch {
            repository.getInspirationCategoryStyle().collectLatest {
                styleCategories.value = it.toList()
            }
        }
    }

    /**
     * Cancels the previous job, so only one category's styles feed inspirationStyles. Without an
     * id it takes the first category of the first emission, and falls back to an empty id when
     * there is none.
     */
    fun loadInspirationStyles(categoryId: String? = null) {
        inspirationStylesJob?.cancel()
        inspirationStylesJob = viewModelScope.launch {
            val id = categoryId ?: repository.getInspirationCategoryStyle().firstOrNull()?.getOrNull(0)?.id ?: ""
            repository.getInspirationStyleByCateId(id).collectLatest {
                inspirationStyles.value = it
            }
        }
    }

    /**
     * Toggles by keyword. If any tag has the same keyword, remove(tag) drops the first element
     * equal to the given tag; otherwise the tag is appended at the end.
     */
    fun updateKeywordTags(tag: KeywordTag) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentList = keywordTags.value.toMutableList()
            if (currentList.any { it.keyword == tag.keyword }) {
                currentList.remove(tag)
            } else {
                currentList.add(tag)
            }
            keywordTags.value = currentList
        }
    }

    /**
     * Clears the tag flow and also the tag list and tag string held in uiState.
     */
    fun clearKeywordTags() {
        viewModelScope.launch(Dispatchers.IO) {
            keywordTags.value = mutableListOf()
            uiState.update {
                it.copy(keywordTags = persistentListOf(), keyWordTagsString = "")
            }
        }
    }


    /**
     * Stops the running generation coroutine, so its result callbacks never run and resultPath and
     * watermarkPath keep their earlier values.
     */
    fun cancelRequest() {
        requestDisposable?.dispose()
        generateJob?.cancel()
        isGenerating = false
    }

    /**
     * Reversing puts the most recently added tag first. A leading comma is added only when there
     * are tags and the text is not blank, so the result can be appended straight after the text.
     * For example, text "cat" with tags [a, b] gives ",b,a".
     */
    fun joinKeywordTags(): String {
        return keywordTags.value.reversed().joinToString(
            separator = ",",
            prefix = if (keywordTags.value.isNotEmpty() && keywordText.value.isNotBlank()) "," else ""
        ) { it.keyword }
    }

    /**
     * Returns text alone, text plus tags, or tags alone. With blank text the tags get no leading
     * comma, so tags [a, b] give "b,a", while text " cat " with those tags gives "cat,b,a".
     */
    private fun buildFullPrompt(): String {
        return if (keywordText.value.trim().isNotBlank()) {
            if (joinKeywordTags().isNotBlank()) {
                keywordText.value.trim() + joinKeywordTags()  // có keyword
            } else {
                keywordText.value.trim()
            }
        } else {
            joinKeywordTags()
        }
    }

    /**
     * Measures the same string that buildGenerateRequest sends as the prompt.
     */
    fun getPromptLength(): Int = buildFullPrompt().length

    /**
     * Valid when the full prompt is not blank and both it and the published negative prompt have a
     * trimmed length of at most 800. An empty negative prompt passes, and an 801-character prompt
     * fails.
     */
    private fun isPromptValid(): Boolean {
        val full = buildFullPrompt()
        val fullOk =
            full.isNotBlank() && TextUtils.getTrimmedLength(full) <= 800
        val negativeOk =
            TextUtils.getTrimmedLength(promptSettingsState.value.prompt.text) <= 800
        return fullOk && negativeOk
    }

    /**
     * Picks the list entry whose name equals the display name from modelTypeFor for the saved
     * segment. If none matches, it builds an AIModel from artTypeFor's modelId. The model is
     * published to promptSettingsState only, not to promptSettings.
     */
    fun updateSettingModelList(settingModels: List<AIModel>) {
        if (settingModelsState.value.isNotEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            val placeHolderStyle = settingModels.find {
                it.name == AIModelStyle.LOOKUP.modelTypeFor(preferences.getSegmentTtom())
                    .displayName
            }
            selectedSettingModel = placeHolderStyle ?: AIModel(
                AIModelStyle.LOOKUP.artTypeFor(preferences.getSegmentTtom()).modelId
            )
            promptSettingsState.update {
                it.copy(model = selectedSettingModel)
            }

            settingModelsState.value = settingModels.toPersistentList()
        }
    }

    /**
     * Like the other setters below, this changes only the working copy. The change is published
     * when promptSettings is passed to saveSettings, or when resetSettings or getAllSettings
     * assign it.
     */
    fun updatePrompt(prompt: String) {
        promptSettings = promptSettings.copy(prompt = promptSettings.prompt.copy(text = prompt))
    }

    fun setPromptEnabled(enabled: Boolean) {
        promptSettings = promptSettings.copy(prompt = promptSettings.prompt.copy(enabled = enabled))
    }

    fun setStepsEnabled(enabled: Boolean) {
        promptSettings = promptSettings.copy(steps = promptSettings.steps.copy(enabled = enabled))
    }

    /**
     * Writes into the existing steps draft instead of replacing promptSettings, so it never
     * triggers a new emission.
     */
    fun setStepsValue(value: Int) {
        promptSettings.steps.value = value
    }

    fun setGuidanceEnabled(enabled: Boolean) {
        promptSettings =
            promptSettings.copy(guidance = promptSettings.guidance.copy(enabled = enabled))
    }

    fun setGuidanceValue(value: Int) {
        promptSettings.guidance.value = value
    }

    fun setSeedValue(value: Int) {
        promptSettings.seed.value = value
    }

    fun updateSettingModel(model: AIModel){
        promptSettings = promptSettings.copy(model = model)
    }

    /**
     * Each call adds another collector on viewModelScope.
     */
    private fun loadPromptsHistory() {
        viewModelScope.launch {
            repository.getAllHistoryPrompts().collectLatest {
                drataNia.value = it.toMutableList()
            }
        }
    }

    /**
     * The history list is not edited here. It changes only when the flow collected by
     * loadPromptsHistory emits.
     */
    fun deleteDrataNia(drataNia: InspirationItem) {
        viewModelScope.launch {
            repository.deletePrompt(drataNia)
        }
    }

    /**
     * getAllSettings and loadPromptsHistory launch their own coroutines on viewModelScope, which
     * defaults to the main dispatcher, and return at once. The ratio list and the 1:1 selection
     * can therefore be set before the settings arrive, and selectRatio runs on an IO thread here.
     */
    fun fetchData() {
        viewModelScope.launch(Dispatchers.IO) {
            getAllSettings()
            loadPromptsHistory()
            ratioModels = buildRatioModels()
            val defaultRatio = ratioModels.find { it.ratio == RatioEnum.RATIO_1_1 }
            defaultRatio?.let { selectRatio(it) }
        }
    }

    /**
     * Turns the prompt, steps and guidance toggles off and sets the default negative prompt, steps
     * 10, guidance 30, seed 0 and the default model. The seed's enabled flag is left as it is, and
     * nothing is published.
     */
    fun resetToDefaults() {
        val defaultModel = resolveDefaultSettingModel()
        promptSettings = promptSettings.copy(
            prompt = promptSettings.prompt.copy(
                enabled = false,
                text = "ugly, deformed, noisy, blurry, distorted, grainy, bad hands, realistic, (no distorted fingers1.2), no ugly hands, no creepy hands, unnatural hands, blurry hands, extra limbs, disfigured, malformed limbs, extra legs, mutated hands, (fused fingers1.2), (too many fingers:1.2),(worst quality:1.2), (low quality:1.2), (normal quality:1.2), deformed fingers"
            ),
            steps = promptSettings.steps.copy(enabled = false, value = 10),
            guidance = promptSettings.guidance.copy(enabled = false, value = 30),
            seed = promptSettings.seed.copy(value = 0),
            model = defaultModel
        )
    }

    /**
     * Clears text and tags, selects 1:1 again if ratios are loaded, keeps each value whose toggle
     * is on and otherwise restores its default, and always resets the model. Once published,
     * canGenerate turns false because the prompt is now blank.
     */
    fun resetSettings() {
        keywordText.value = ""
        keywordTags.value = mutableListOf()
        val defaultRatio = ratioModels.find { it.ratio == RatioEnum.RATIO_1_1 }
        defaultRatio?.let { selectRatio(it) }
        promptSettings = promptSettings.copy(
            prompt = promptSettings.prompt.copy(
                text = if (promptSettings.prompt.enabled) promptSettings.prompt.text
                else "ugly, deformed, noisy, blurry, distorted, grainy, bad hands, realistic, (no distorted fingers1.2), no ugly hands, no creepy hands, unnatural hands, blurry hands, extra limbs, disfigured, malformed limbs, extra legs, mutated hands, (fused fingers1.2), (too many fingers:1.2),(worst quality:1.2), (low quality:1.2), (normal quality:1.2), deformed fingers"
            ),
            steps = promptSettings.steps.copy(value = if (promptSettings.steps.enabled) promptSettings.steps.value else 10),
            guidance = promptSettings.guidance.copy(value = if (promptSettings.guidance.enabled) promptSettings.guidance.value else 30),
            seed = promptSettings.seed.copy(value = if (promptSettings.seed.enabled) promptSettings.seed.value else 0),
            model = resolveDefaultSettingModel()
        )
        promptSettingsState.value = promptSettings
    }

    /**
     * Compares the working copy's model name, ignoring case, with the display name from artTypeFor
     * for the saved segment.
     */
    fun isDefaultSettingModel(): Boolean {
        val defaultModel = AIModelStyle.LOOKUP.artTypeFor(preferences.getSegmentTtom())
            .displayName
        return promptSettings.model.name.equals(defaultModel, ignoreCase = true)
    }

    /**
     * Disposes the lazily created composite and cancels viewModelScope, which stops every
     * collector started above.
     */
    override fun onCleared() {
        super.onCleared()
        getCompositeDisposable().dispose()
        viewModelScope.cancel()
    }

    fun getStyleCategoryOrNull(): StyleCategory? = selectedStyleCategory

    fun getCanGenerate(): SharedFlow<Boolean> = canGenerate

    /**
     * True when the generation count has reached the free limit and the user is not premium. For
     * example, with a limit of 3 and 3 generations a non-premium user is blocked, while a premium
     * user never is.
     */
    val isQuotaExceeded: Boolean
        get() = preferences.getTextImageGenTimes() >= preferences.getFreeTime() && !PremiumGate.instance.isPremium()

    /**
     * Always false once the quota is exceeded; otherwise it follows the reward preference flag.
     */
    val isFreeEditEligible: Boolean
        get() = !isQuotaExceeded && preferences.getRewardGenerateTtm()

    /**
     * Always false once the quota is exceeded; otherwise it follows the interstitial preference
     * flag.
     */
    val isAdFreeEligible: Boolean
        get() = !isQuotaExceeded && preferences.getInterGenT2m()

    fun getMaxGenerations(): Int = preferences.getFreeTime()

    fun getDrataNiaFlow(): StateFlow<List<InspirationItem>> {
        return drataNiaFlow
    }

    fun getKeywordTagsFlow(): StateFlow<List<KeywordTag>> = keywordTagsFlow

    fun getInspirationStylesFlow(): StateFlow<List<InspirationStyleModel>> = inspirationStylesFlow

    fun getStyleCategoriesFlow(): StateFlow<List<StyleCategory>> {
        return styleCategoriesFlow
    }

    fun getResultPath(): String? {
        return resultPath
    }

    fun getWatermarkPath(): String? {
        return watermarkPath
    }

    fun setGenerating(generating: Boolean) {
        isGenerating = generating
    }

    fun isGenerating(): Boolean {
        return isGenerating
    }

    fun getSelectedRatio(): RatioModel? {
        return selectedRatio
    }

    /**
     * The first and last entries of the ratio value become PhotoManager's shared aspectRatio.
     * startGeneratePhoto reads that value to size the output.
     */
    fun selectRatio(ratioModel: RatioModel) {
        selectedRatio = ratioModel
        val ratioValue = ratioModel.getRatioValue()
        PhotoManager.instance.aspectRatio = ratioValue.first() to ratioValue.last()
    }

    fun setSource(source: String?) {
        this.source = source ?: "none"
    }

    fun getSource(): String {
        return this.source
    }

    /**
     * Ten ratios, all built with the same flags. fetchData and resetSettings both search it for
     * 1:1 as the default.
     */
    private fun buildRatioModels(): List<RatioModel> {
        return listOf(
            RatioModel(true, RatioEnum.RATIO_1_1, false),
            RatioModel(true, RatioEnum.RATIO_3_1, false),
            RatioModel(true, RatioEnum.RATIO_2_3, false),
            RatioModel(true, RatioEnum.RATIO_3_2, false),
            RatioModel(true, RatioEnum.RATIO_3_4, false),
            RatioModel(true, RatioEnum.RATIO_4_3, false),
            RatioModel(true, RatioEnum.RATIO_4_5, false),
            RatioModel(true, RatioEnum.RATIO_5_4, false),
            RatioModel(true, RatioEnum.RATIO_9_16, false),
            RatioModel(true, RatioEnum.RATIO_16_9, false),
        )
    }

    /**
     * Returns the Job so the caller can wait for the write to finish.
     */
    fun saveSettingProperty(settingValue: ChatDraft): Job {
        return viewModelScope.launch {
            repository.insertOrUpdateAllSettings(settingValue)
        }
    }

    /**
     * Saves the prompt, steps and guidance drafts but not the seed or the model. A disabled draft
     * is saved with its default (negative list, 10 or 30), while the given values are published
     * unchanged, so the stored and published settings can differ. The returned Job completes after
     * both the write and the publish.
     */
    fun saveSettings(promptSettings: ModelState): Job {
        return viewModelScope.launch {
            val newPromptSettings = promptSettings
            val promptModels = mutableListOf<ChatDraft>()
            promptModels.add(
                if (newPromptSettings.prompt.enabled) {
                    newPromptSettings.prompt
                } else {
                    newPromptSettings.prompt.copy(text = "ugly, deformed, noisy, blurry, distorted, grainy, bad hands, realistic, (no distorted fingers1.2), no ugly hands, no creepy hands, unnatural hands, blurry hands, extra limbs, disfigured, malformed limbs, extra legs, mutated hands, (fused fingers1.2), (too many fingers:1.2),(worst quality:1.2), (low quality:1.2), (normal quality:1.2), deformed fingers")
                },
            )
            promptModels.add(
                if (newPromptSettings.steps.enabled) {
                    newPromptSettings.steps
                } else {
                    newPromptSettings.steps.copy(value = 10)
                },
            )
            promptModels.add(
                if (newPromptSettings.guidance.enabled) {
                    newPromptSettings.guidance
                } else {
                    newPromptSettings.guidance.copy(value = 30)
                },
            )
            if (promptModels.isNotEmpty()) repository.insertOrUpdateAllSettings(*promptModels.toTypedArray())
            promptSettingsState.update {
                it.copy(
                    prompt = newPromptSettings.prompt,
                    steps = newPromptSettings.steps,
                    guidance = newPromptSettings.guidance,
                    seed = newPromptSettings.seed,
                    model = newPromptSettings.model
                )
            }
        }
    }

    /**
     * MutableLiveData.value must be set on the main thread.
     */
    fun setPreferenceFlag(value: Boolean) {
        enableGenerateLiveData.value = value
    }

    /**
     * The default arguments are evaluated at call time from the published settings and the current
     * premium status. Each call replaces generateJob without cancelling the previous job, so
     * cancelRequest stops only the latest one.
     */
    fun startGeneratePhoto(
        context: Context,
        modelGenerate: TextToImageModel = buildGenerateRequest(),
        isPremium: Boolean = PremiumGate.instance.isPremium(),
    ) {
        generateJob = viewModelScope.launch(Dispatchers.IO) {
            TtmAnalytics.logTtmAiGenerate(promptSettingsFlow.value.model.name, source)
            modelGenerate.apply {

                // Zero means unset: steps 0 becomes 10, guidance 0 becomes 30 and seed 0 becomes
                // 5. A seed of 0 set by resetToDefaults is therefore sent as 5.
                val (newSteps, newGuidance, newSeed) = Triple(
                    if (steps != 0) steps else 10,
                    if (guidance != 0) guidance else 30,
                    if (seed != 0) seed else 5,
                )
                val url = url
                val prompt = createTextRequestBody(prompt)
                val negativePrompt = createTextRequestBody(negativePrompt)
                val variant1 = variant
                val style1 = createTextRequestBody(style)
                val model1 = createTextRequestBody(model)
                // Width and height come from the aspect ratio last set by selectRatio, passed
                // through scaleRatioToMultipleOf8.
                val (width, height) = scaleRatioToMultipleOf8(PhotoManager.instance.aspectRatio)

                val result = useCase.generateTextToImageForm(
                    url,
                    prompt,
                    negativePrompt,
                    variant1,
                    style1,
                    model1,
                    newSteps,
                    newGuidance,
                    newSeed,
                    width,
                    height
                )
                // Both callbacks run on the IO dispatcher. On success the count rises by one,
                // which feeds isQuotaExceeded, and on error it does not. The error branch leaves
                // watermarkPath untouched.
                result.fold(
                    onSuccess = {
                        val responseBodyData = it
                        // Handle success
                        val resultFile =
                            responseBodyData.saveResponseBodyAsPng(context.cacheDir)
                        if (!isPremium) {
                            // A second file with the watermark drawable is written, while
                            // resultPath still points to the unmarked PNG.
                            val watermarkFile = resultFile.resizeImageFile(
                                context,
                                "response_with_watermark.png",
                                DrawableIds.watermark
                            )
                            watermarkPath = watermarkFile.absolutePath
                        }
                        val resultPathData = resultFile.absolutePath
                        resultPath = resultPathData
                        AppPreferences.getInstance().setTextImageGenTimes(
                            AppPreferences.getInstance().getTextImageGenTimes() + 1,
                        )
                        setGenerating(true)
                    },
                    onError = {
                        // Handle failure
                        resultPath = null
                        setGenerating(true)
                    },
                )
            }
        }
    }

    // Saved settings are applied only on the first emission.
    private fun getAllSettings(): Job {
        // fetchData ignores the returned Job.
        return viewModelScope.launch {
            repository.getAllSettings().collectLatest { settings ->
                if (!isFirstLoad) return@collectLatest
                isFirstLoad = false
                // Drafts are looked up by label: the prompt by Mode.Prompt, stepsSetting by
                // Mode.Scale and guidanceSetting by Mode.Step. The defaults created for missing
                // drafts use the same labels.
                val promptSetting = settings.firstOrNull { it.label == Mode.Prompt.label }
                val stepsSetting = settings.firstOrNull { it.label == Mode.Scale.label }
                val guidanceSetting = settings.firstOrNull { it.label == Mode.Step.label }
                val noAd = preferences.isImageArtGenerated
                // The saved text is used only when the saved prompt draft is enabled. Otherwise
                // preferences.isImageArtGenerated picks one of the two built-in negative lists,
                // and the same flag sets the default seed to 5 instead of 0.
                val promptValue = if (promptSetting?.enabled == true) promptSetting.text else if (noAd) "Lipstick, blurry, low quality, blurry, bad anatomy, extra limbs, poorly drawn face, poorly drawn hands, missing fingers, ugly, deformed, noisy, blurry, distorted, grainy, deformed face" else "ugly, deformed, noisy, blurry, distorted, grainy, bad hands, realistic, (no distorted fingers1.2), no ugly hands, no creepy hands, unnatural hands, blurry hands, extra limbs, disfigured, malformed limbs, extra legs, mutated hands, (fused fingers1.2), (too many fingers:1.2),(worst quality:1.2), (low quality:1.2), (normal quality:1.2), deformed fingers"
                val currentSettingModel = resolveDefaultSettingModel()
                val referencePrompt = ChatDraft(Mode.Prompt.label, promptSetting?.enabled == true, promptValue)
                // Saved steps and guidance drafts are reused whole, enabled flag included. The
                // prompt draft, by contrast, is always rebuilt.
                val referenceStep = stepsSetting ?: ChatDraft(Mode.Scale.label, value = 10)
                val referenceGuidance = guidanceSetting ?: ChatDraft(Mode.Step.label, value = 30)
                val referenceSeed = ChatDraft(value = if (noAd) 5 else 0)
                promptSettings = ModelState(
                    prompt = referencePrompt, steps = referenceStep, guidance = referenceGuidance, seed = referenceSeed, model = currentSettingModel
                )
                promptSettingsState.value = promptSettings
            }
        }
    }

    /**
     * Builds an AIModel from modelTypeFor's modelId, then prefers the SelectedModelStore entry
     * with the same name, returning the built model when none matches.
     */
    private fun resolveDefaultSettingModel(): AIModel {
        val selectedStyle = AIModel(AIModelStyle.LOOKUP.modelTypeFor(preferences.getSegmentTtom()).modelId)
        val activeStyle = SelectedModelStore.models.find { it.name == selectedStyle.name }
        return activeStyle ?: selectedStyle
    }

    companion object {
    }
}
