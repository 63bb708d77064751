/*
 * Backs a text-to-image prompt screen: it keeps the typed prompt, the toggled keyword tags, the
 * generation settings, the model list, the chosen aspect ratio, inspiration styles and prompt
 * history, and it runs one generation request at a time. The prompt text and the tags are joined
 * by buildPromptText. That result drives isPromptValid, enableGenerateFlow and getGenerateRequest.
 * Settings live in two places: setters edit currentSettings, while getGenerateRequest reads
 * _settingsState, and only clearState, getAllSettings, saveSettings and updateSettingModelList
 * write that state. Call fetchData first, so that settings load and a ratio is pushed into
 * GenerationConfig before startGeneratePhoto reads it.
 */
package com.elrino.artimindchatbox.classes.us.text2image.viewmodel

import aimodel.ModelItem
import aimodel.ModelType
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.artimindchatbox.data.model.InspirationStyleModel
import com.elrino.artimindchatbox.manager.SubscriptionManager
import com.main.dalritro.model.RatioEnum
import com.main.dalritro.model.RatioModel
import com.main.dalritro.model.StyleCategory
import com.main.dalritro.model.TaskStatus
import config.GenerationConfig
import config.ModelCatalog
import dagger.hilt.android.lifecycle.HiltViewModel
import datastore.AppDataStore
import domain.GenerateImageUseCase
import domain.download
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import keys.SettingKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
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
import model.GenerateRequest
import model.ImageSettings
import model.KeywordTag
import model.InspirationItem as PromptHistory
import repository.TextToImageRepository
import resources.Drawables
import setting.SettingValue
import state.PromptState
import tracking.GenerateTracker
import utils.AppPreferences
import utils.addWatermark
import utils.createPartFromString
import utils.getImageSize
import utils.saveResponseBody

/**
 * Hilt supplies the repository for settings, categories and history, the use case that performs
 * the network generation, and the data store that feeds taskStatus.
 */
@HiltViewModel
class PositivePromptViewModel @Inject constructor(
    private val repository: TextToImageRepository,
    private val useCase: GenerateImageUseCase,
    private val dataStore: AppDataStore,
) : ViewModel() {

    /**
     * Both download callbacks in startGeneratePhoto set this to true. cancelRequest sets it back
     * to false. It starts as false.
     */
    private var isRequestActive = false
    /**
     * Absolute path of the unwatermarked response saved in cacheDir. It is set to null when a
     * request fails.
     */
    private var generatedPath: String? = null
    /**
     * Written only for non-premium users and never cleared here, so it can still hold the path
     * from an earlier run.
     */
    private var watermarkPath: String? = null
    private var isPromptEdited = false
    private var selectedRatio: RatioModel? = null
    private var selectedCategory: StyleCategory? = null
    private var requestDisposable: Disposable? = null
    /**
     * Holds the most recent generation coroutine so cancelRequest can stop it. A new
     * startGeneratePhoto call overwrites it without cancelling the previous one.
     */
    private var generateJob: Job? = null
    /**
     * Cancelled before each new style load, so only the latest category's styles keep collecting.
     */
    private var inspirationStylesJob: Job? = null

    private val _promptState = MutableStateFlow(PromptState())
    private val promptState: StateFlow<PromptState> = _promptState.asStateFlow()

    private val _settingsState = MutableStateFlow(ImageSettings())
    val settingsState: StateFlow<ImageSettings> = _settingsState.asStateFlow()

    private val _modelListState = MutableStateFlow<ImmutableList<ModelItem>>(persistentListOf())
    val modelListState: StateFlow<ImmutableList<ModelItem>> = _modelListState.asStateFlow()

    /**
     * Set only through setGenerateEnabled. It is independent of enableGenerateFlow, which computes
     * validity on its own.
     */
    private val _generateEnabled = MutableLiveData(false)
    val generateEnabled: LiveData<Boolean> = _generateEnabled

    private val _promptText = MutableStateFlow("")
    val promptText: StateFlow<String> = _promptText.asStateFlow()

    private var isFirstLoad = true
    /**
     * Empty until fetchData fills it, so the reset to 1:1 in clearState does nothing before then.
     */
    var ratioList: List<RatioModel> = emptyList()
    private var selectedModel = ModelItem()
    private val preferences = AppPreferences.instance
    /**
     * Working copy of settings that the setters below edit. The generation request is built from
     * _settingsState, so edits here take effect only after clearState or saveSettings publishes
     * them.
     */
    private var currentSettings = ImageSettings()
    private var source = "none"

    /**
     * Lazy, so the first access happens in onCleared if nothing else touched it. That access
     * creates the container and disposes it straight away.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    private val _inspirationStyles =
        MutableStateFlow<List<InspirationStyleModel>>(emptyList())
    val inspirationStyles: StateFlow<List<InspirationStyleModel>> = _inspirationStyles.asStateFlow()

    private val _categories = MutableStateFlow<List<StyleCategory>>(emptyList())
    val categories: StateFlow<List<StyleCategory>> = _categories.asStateFlow()

    /**
     * Changes always assign a new list. StateFlow emits only when the new list is not equal to the
     * old one.
     */
    private val _keywordTags = MutableStateFlow<List<KeywordTag>>(mutableListOf())
    val keywordTagsState: StateFlow<List<KeywordTag>> = _keywordTags.asStateFlow()

    private val _drataNia = MutableStateFlow<List<PromptHistory>>(mutableListOf())
    val drataNia: StateFlow<List<PromptHistory>> = _drataNia.asStateFlow()

    // Stored settings are applied only on the first emission of the settings flow
    private var isSettingsApplied = true

    /**
     * The three combined values are ignored. Any change to tags, text or settings triggers a fresh
     * read of isPromptValid from the current flow values. Replay 1 gives a late collector the last
     * result, and upstream stays active for 5 seconds after the last subscriber leaves.
     */
    val enableGenerateFlow: SharedFlow<Boolean> =
        combine(_keywordTags, _promptText, _settingsState) { _, _, _ ->
            isPromptValid
        }.shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            1
        )

    /**
     * Reads IDLE until the data store flow emits its first value.
     */
    val taskStatus: StateFlow<TaskStatus> = dataStore.flow().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        TaskStatus.IDLE
    )

    /**
     * A plain getter, recomputed on every access.
     */
    val promptLengthFlow: Int
        get() = buildPromptText().length

    val maxGenerations: Int
        get() = preferences.maxGenerations()

    /**
     * Example: the text " cat " with tags a then b added gives "cat" plus ",b,a", so "cat,b,a".
     * With blank text the result is just "b,a".
     */
    private fun buildPromptText(): String {
        val keyword = _promptText.value.trim()
        val keywordTags = keywordTagsString()

        return when {
            keyword.isNotBlank() && keywordTags.isNotBlank() ->
                keyword + keywordTags

            keyword.isNotBlank() ->
                keyword

            else ->
                keywordTags
        }
    }

    /**
     * Tags are listed newest first. The second joinToString argument is a prefix, so the leading
     * comma appears only when both tags and non-blank text exist.
     */
    fun keywordTagsString(): String {
        val tags = _keywordTags.value.reversed()
        val separator = if (_keywordTags.value.isNotEmpty() && _promptText.value.isNotBlank()) "," else ""

        return tags.joinToString(",", separator) { tag ->
            tag.text
        }
    }

    fun getGeneratedPath() = generatedPath

    fun getWatermarkPath() = watermarkPath

    /**
     * The built prompt must be non-blank, and both it and the negative text must be at most 800
     * characters after trimming. An empty negative text passes; 801 trimmed characters in either
     * one fails.
     */
    private val isPromptValid: Boolean
        get() {
            val prompt = buildPromptText()
            val negativeLength = TextUtils.getTrimmedLength(_settingsState.value.prompt.text)
            val promptValid = prompt.isNotBlank() && TextUtils.getTrimmedLength(prompt) <= 800
            val negativeValid = negativeLength <= 800

            return promptValid && negativeValid
        }

    /**
     * Each call starts another collector that keeps running. Earlier collectors are not cancelled.
     */
    fun getInspirationCategory() {
        viewModelScope.launch {
            repository.getInspirationCategory().collectLatest {
                _categories.value = it.toList()
            }
        }
    }

    /**
     * With no id, the first emission of the category flow is used and its first category's id
     * taken. If there are no categories, the fallback is an empty id.
     */
    fun getInspirationStyleByCateId(cateId: String? = null) {
        inspirationStylesJob?.cancel()
        inspirationStylesJob = viewModelScope.launch {
            val id = cateId ?: repository.getInspirationCategory().firstOrNull()?.getOrNull(0)?.id ?: ""
            repository.getInspirationStyleByCateId(id).collectLatest {
                _inspirationStyles.value = it
            }
        }
    }

    fun setGenerateEnabled(enabled: Boolean) {
        _generateEnabled.value = enabled
    }

    fun isRequestActive(): Boolean {
        return isRequestActive
    }

    /**
     * Example: with a maximum of 3 and 3 used, this returns true unless the subscription is
     * premium.
     */
    fun isLimitReached(): Boolean {
        return preferences.usedCount() >= preferences.maxGenerations() && !SubscriptionManager.instance.isPremium()
    }

    /**
     * Compares the current model name, ignoring case, with the key of ModelType.fromKey.
     * findDefaultSettingModel instead matches on ModelType.fromValue(...).title.
     */
    fun isDefaultModel(): Boolean {
        return currentSettings.model.name.equals(ModelType.fromKey(preferences.getModelKey()).key, ignoreCase = true)
    }

    fun setFirstLoad(isFirstLoad: Boolean) {
        this.isFirstLoad = isFirstLoad
    }

    fun getCurrentSettings(): ImageSettings {
        return currentSettings
    }

    fun setPromptText(text: String) {
        _promptText.value = text
    }

    fun setPromptEdited(edited: Boolean) {
        isPromptEdited = edited
    }

    /**
     * Interstitials are allowed only while the free limit is not reached and the preferences
     * permit one.
     */
    fun canShowInterstitial(): Boolean {
        return !isLimitReached()
                && preferences.canShowInterstitial()
    }

    fun canShowBanner(): Boolean {
        return !isLimitReached()
                && preferences.canShowBanner()
    }

    /**
     * The saved paths are left unchanged, so getGeneratedPath can still return an earlier result.
     */
    fun cancelRequest() {
        requestDisposable?.dispose()
        generateJob?.cancel()
        isRequestActive = false
    }

    /**
     * The first and last entries of ratioValue become the size pair read later by getImageSize. An
     * empty ratioValue makes first() throw.
     */
    fun selectRatio(ratioModel: RatioModel) {
        selectedRatio = ratioModel
        val ratios = ratioModel.ratioValue
        GenerationConfig.instance.setRatio(Pair(ratios.first(), ratios.last()))
    }

    fun getSelectedRatio(): RatioModel? {
        return selectedRatio
    }

    /**
     * The default arguments are evaluated at call time, so the request reflects _settingsState and
     * the subscription state at that moment.
     */
    fun startGeneratePhoto(
        context: Context,
        modelGenerate: GenerateRequest = getGenerateRequest(),
        isPremium: Boolean = SubscriptionManager.instance.isPremium()
    ) {
        generateJob = viewModelScope.launch(Dispatchers.IO) {
            GenerateTracker.trackGenerate(settingsState.value.model.name, getSource())
            // A zero means unset. Guidance 0 becomes 10, steps 0 becomes 30 and seed 0 becomes 5,
            // so the seed 0 that clearState assigns is sent as 5.
            val guidance = modelGenerate.guidance.takeIf { it != 0 } ?: 10
            val steps = modelGenerate.steps.takeIf { it != 0 } ?: 30
            val seed = modelGenerate.seed.takeIf { it != 0 } ?: 5

            // Uses whatever ratio selectRatio last stored in GenerationConfig.
            val size = getImageSize(GenerationConfig.instance.getRatio())
            val promptBody = createPartFromString(modelGenerate.prompt)
            val modelBody = createPartFromString(modelGenerate.model)
            val keyBody = createPartFromString(modelGenerate.key)
            // Passed through unchanged. getGenerateRequest always sets it to 0.
            val multiplier = modelGenerate.multiplier
            val negativeBody = createPartFromString(modelGenerate.promptNegative)
            useCase.generate(
                modelGenerate.url,
                promptBody,
                negativeBody,
                multiplier,
                modelBody,
                keyBody,
                guidance,
                steps,
                seed,
                size.first,
                size.second
            ).download(
                { response ->
                    val outputFile = saveResponseBody(response, context.cacheDir)
                    // Non-premium users also get a watermarked copy. generatedPath below still
                    // points at the original file.
                    if (!isPremium) {
                        watermarkPath = addWatermark(
                            outputFile,
                            context,
                            "response_with_watermark.png",
                            Drawables.watermark
                        ).absolutePath
                    }
                    generatedPath = outputFile.absolutePath
                    val appPreferences = AppPreferences.instance
                    // Only a successful download increments the count that isLimitReached compares
                    // against the maximum.
                    appPreferences.setUsedCount(appPreferences.usedCount() + 1)
                    setRequestActive(true)
                },
                {
                    // The failure path sets the same flag as the success path, clears the result
                    // path, and the used count is left unchanged.
                    generatedPath = null
                    setRequestActive(true)
                }
            )
        }
    }

    fun setRequestActive(active: Boolean) {
        isRequestActive = active
    }

    /**
     * Persists a single setting. The returned Job lets the caller wait for the write.
     */
    fun saveSettingProperty(settingValue: SettingValue): Job {
        return viewModelScope.launch {
            repository.saveSettings(settingValue)
        }
    }

    /**
     * Disabled fields are persisted with defaults, but _settingsState receives the caller's values
     * unchanged. Example: disabled guidance of 7 is stored as 10 while the state keeps 7. Seed and
     * model are not persisted.
     */
    fun saveSettings(settings: ImageSettings): Job {
        return viewModelScope.launch {
            val settingValues = ArrayList<SettingValue>()
            settingValues.add(
                if (settings.prompt.enabled) settings.prompt
                else settings.prompt.copy(text = DEFAULT_NEGATIVE_PROMPT)
            )
            settingValues.add(if (settings.guidance.enabled) settings.guidance else settings.guidance.copy(value = 10))
            settingValues.add(if (settings.steps.enabled) settings.steps else settings.steps.copy(value = 30))
            if (settingValues.isNotEmpty()) {
                repository.saveSettings(*settingValues.toTypedArray())
            }
            _settingsState.update {
                // The positional arguments follow the same prompt, guidance, steps, seed, model
                // order as the ImageSettings constructor call in getAllSettings.
                it.copy(settings.prompt, settings.guidance, settings.steps, settings.seed, settings.model)
            }
        }
    }

    /**
     * Returns the catalog entry whose name equals the title for the stored model key, or a fresh
     * ModelItem carrying that title when the catalog has no match.
     */
    private fun findDefaultSettingModel(): ModelItem {
        val defaultModel = ModelItem(ModelType.fromValue(preferences.getModelKey()).title)
        return ModelCatalog.getModels().firstOrNull { it.name == defaultModel.name } ?: defaultModel
    }

    /**
     * Disposes the Rx container and cancels every coroutine started here, including the
     * long-running collectors.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        viewModelScope.cancel()
    }

    fun getGenerateRequest(): GenerateRequest {
        val settings = _settingsState.value
        val url =
            if (settings.model.url.contains("/api/v4/image-ai")) settings.model.url else "${settings.model.url}/api/v4/image-ai"
        return GenerateRequest(
            url = url,
            key = settings.model.key,
            prompt = buildPromptText(),
            promptNegative = settings.prompt.text,
            guidance = settings.guidance.value,
            steps = settings.steps.value,
            seed = settings.seed.value,
            multiplier = 0,
            model = "sd1.5"
        )
    }

    fun getSource(): String {
        return source
    }

    /**
     * Resets text and tags, picks 1:1 if the ratio list is loaded, substitutes defaults for
     * disabled fields, restores the default model, then publishes the result to _settingsState.
     */
    fun clearState() {
        _promptText.value = ""
        _keywordTags.value = mutableListOf()
        val ratio = ratioList.firstOrNull { it.ratio == RatioEnum.RATIO_1_1 }
        if (ratio != null) {
            selectRatio(ratio)
        }
        currentSettings = currentSettings.copy(
            currentSettings.prompt.copy(
                text = if (currentSettings.prompt.enabled) currentSettings.prompt.text else DEFAULT_NEGATIVE_PROMPT
            ),
            currentSettings.guidance.copy(
                value = if (currentSettings.guidance.enabled) currentSettings.guidance.value else 10
            ),
            currentSettings.steps.copy(
                value = if (currentSettings.steps.enabled) currentSettings.steps.value else 30
            ),
            currentSettings.seed.copy(
                value = if (currentSettings.seed.enabled) currentSettings.seed.value else 0
            ),
            findDefaultSettingModel()
        )
        // This publishes the same instance that currentSettings holds, so later in-place value
        // setters change the object inside the state too.
        _settingsState.update { currentSettings }
    }

    /**
     * Disables prompt, guidance and steps and zeroes the seed value, but keeps the seed's enabled
     * flag. Nothing is published to _settingsState.
     */
    fun resetSettings() {
        val defaultModel = findDefaultSettingModel()
        currentSettings = currentSettings.copy(
            currentSettings.prompt.copy(enabled = false, text = DEFAULT_NEGATIVE_PROMPT),
            currentSettings.guidance.copy(enabled = false, value = 10),
            currentSettings.steps.copy(enabled = false, value = 30),
            currentSettings.seed.copy(value = 0),
            defaultModel
        )
    }

    fun setSource(src: String?) {
        source = src ?: "none"
    }

    /**
     * Changes only the working copy. The request still uses the model in _settingsState.
     */
    fun updateModel(modelItem: ModelItem) {
        this.currentSettings = currentSettings.copy(model = modelItem)
    }

    fun getStyleCategory(): StyleCategory? {
        val categoryId = selectedCategory
        return categoryId
    }

    fun setStyleCategory(category: StyleCategory?) {
        selectedCategory = category
    }

    /**
     * getAllSettings and getAllPromptsHistory launch their own coroutines and return at once, so
     * the ratio may be selected before stored settings arrive.
     */
    fun fetchData() {
        viewModelScope.launch(Dispatchers.IO) {
            getAllSettings()
            getAllPromptsHistory()
            ratioList = createRatioList()
            val ratio = ratioList.firstOrNull { it.ratio == RatioEnum.RATIO_1_1 }
            if (ratio != null) {
                selectRatio(ratio)
            }
        }
    }

    private fun getAllPromptsHistory() {
        viewModelScope.launch {
            repository.getAllPromptsHistory().collectLatest { value ->
                _drataNia.value = value.toMutableList()
            }
        }
    }

    /**
     * Because of isSettingsApplied, only the first emission is applied. Negative text comes from
     * the stored setting if it is enabled, otherwise from the portrait default when portrait style
     * is on, otherwise from the general default. The seed is 5 for portrait and 0 otherwise.
     */
    private fun getAllSettings(): Job {
        return viewModelScope.launch {
            repository.getAllSettings().collectLatest { settings ->
                if (!isSettingsApplied) {
                    return@collectLatest
                }
                isSettingsApplied = false
                val negativeSetting = settings.firstOrNull { it.key == SettingKey.NegativePrompt.key }
                val guidanceSetting = settings.firstOrNull { it.key == SettingKey.Guidance.key }
                val stepsSetting = settings.firstOrNull { it.key == SettingKey.Steps.key }
                val isPortraitStyle = preferences.isPortraitStyle()
                val negativeText = if (negativeSetting != null && negativeSetting.enabled) {
                    negativeSetting.text
                } else if (isPortraitStyle) {
                    PORTRAIT_NEGATIVE_PROMPT
                } else {
                    DEFAULT_NEGATIVE_PROMPT
                }
                val defaultModel = findDefaultSettingModel()
                currentSettings = ImageSettings(
                    SettingValue(SettingKey.NegativePrompt.key, negativeSetting?.enabled ?: false, negativeText),
                    guidanceSetting ?: SettingValue(SettingKey.Guidance.key, value = 10),
                    stepsSetting ?: SettingValue(SettingKey.Steps.key, value = 30),
                    SettingValue(value = if (isPortraitStyle) 5 else 0),
                    defaultModel
                )
                _settingsState.update { currentSettings }
            }
        }
    }

    /**
     * Ten fixed ratios with 1:1 first, which is the one fetchData and clearState look up.
     */
    private fun createRatioList(): List<RatioModel> {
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
            RatioModel(true, RatioEnum.RATIO_16_9, false)
        )
    }

    /**
     * The history collector started by fetchData picks up the change if the repository flow
     * re-emits.
     */
    fun deleteDrataNia(drataNia: PromptHistory) {
        viewModelScope.launch {
            repository.deleteDrataNia(drataNia)
        }
    }

    /**
     * Also empties the tag list and prompt stored in _promptState, which nothing else here reads.
     */
    fun clearKeywordTags() {
        viewModelScope.launch(Dispatchers.IO) {
            _keywordTags.value = mutableListOf()
            _promptState.update { it.copy(keywordTags = persistentListOf(), prompt = "") }
        }
    }

    /**
     * Toggles by name. Removal uses equals on the whole tag, so it removes an entry only when that
     * entry equals the passed tag.
     */
    fun updateKeywordTags(keywordTagUpdate: KeywordTag) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentItems = _keywordTags.value.toMutableList()
            if (keywordTagUpdate.name in currentItems.map { it.name }) {
                currentItems.remove(keywordTagUpdate)
                _keywordTags.value = currentItems
            } else {
                currentItems.add(keywordTagUpdate)
                _keywordTags.value = currentItems
            }
        }
    }

    /**
     * Returns early once a list has been stored. The model is the entry whose name matches the
     * ModelType.fromValue key, or else a new ModelItem with the ModelType.fromKey title.
     */
    fun updateSettingModelList(models: List<ModelItem>) {
        if (_modelListState.value.isNotEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            selectedModel = models.firstOrNull { it.name == ModelType.fromValue(preferences.getModelKey()).key }
                ?: ModelItem(ModelType.fromKey(preferences.getModelKey()).title)
            _settingsState.update { it.copy(model = selectedModel) }
            _modelListState.value = models.toImmutableList()
        }
    }

    fun setPrompt(prompt: String) {
        currentSettings = currentSettings.copy(
            prompt = currentSettings.prompt.copy(
                text = prompt,
            )
        )
    }

    fun setPromptEnabled(isPromptEnabled: Boolean) {
        currentSettings =
            currentSettings.copy(prompt = currentSettings.prompt.copy(enabled = isPromptEnabled))
    }

    fun setGuidanceEnabled(guidanceEnabled: Boolean) {
        currentSettings =
            currentSettings.copy(guidance = currentSettings.guidance.copy(enabled = guidanceEnabled))
    }

    /**
     * Writes into the existing SettingValue instead of copying it, so any state holding the same
     * instance sees the change without a new emission.
     */
    fun setGuidanceValue(guidance: Int) {
        currentSettings.guidance.value = guidance
    }

    fun setSeedValue(seed: Int) {
        currentSettings.seed.value = seed
    }

    fun setStepsValue(step: Int) {
        currentSettings.steps.value = step
    }

    fun setStepsEnabled(stepEnable: Boolean) {
        currentSettings =
            currentSettings.copy(steps = currentSettings.steps.copy(enabled = stepEnable))
    }

    /**
     * The portrait text is used by getAllSettings when preferences report portrait style. The
     * default text fills in for every disabled negative prompt.
     */
    companion object {
        private const val DEFAULT_NEGATIVE_PROMPT =
            "ugly, deformed, noisy, blurry, distorted, grainy, bad hands, realistic, (no distorted fingers1.2), no ugly hands, no creepy hands, unnatural hands, blurry hands, extra limbs, disfigured, malformed limbs, extra legs, mutated hands, (fused fingers1.2), (too many fingers:1.2),(worst quality:1.2), (low quality:1.2), (normal quality:1.2), deformed fingers"
        private const val PORTRAIT_NEGATIVE_PROMPT =
            "Lipstick, blurry, low quality, blurry, bad anatomy, extra limbs, poorly drawn face, poorly drawn hands, missing fingers, ugly, deformed, noisy, blurry, distorted, grainy, deformed face"
    }
}
