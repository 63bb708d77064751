/*
 * Holds state for a screen: the chosen aspect ratio lives in saved state, up to sixteen styles of
 * the first category flow into uiState, and the picked style is recorded. Creating the instance
 * seeds the ratio and starts observing the repository. The host calls parseIntent to fill imageUri
 * and positivePrompt, and selectStyle passes the pick on to PhotoManager and
 * NotificationRepository.
 */
package com.elrino.artimindchatbox.classes.main.ui.savesuccessfully

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.editor.state.PhotoManager
import app.fashion.FashionStyleRepository
import com.elrino.artimindchatbox.data.NotificationRepository
import com.main.dalritro.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import fendedex.CategoryEntity

@HiltViewModel
class SaveSuccessfullyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val alleDorRepository: FashionStyleRepository
) : ViewModel() {

    private val _uiState: MutableStateFlow<SaveSuccessfullyUiState> =
        MutableStateFlow(SaveSuccessfullyUiState())
    val uiState: StateFlow<SaveSuccessfullyUiState> = _uiState.asStateFlow()
    /**
     * These stay null until parseIntent runs.
     */
    var imageUri: Uri? = null
        private set
    var positivePrompt: String? = null
        private set
    var selectedStyle: StyleModel? = null
        private set

    init {
        // The init block runs before the ratio property below is initialised, so getLiveData
        // already finds a stored value.
        initRatio()
        startFetchDataStyle()
    }

    private fun initRatio() {
        // Init ratio
        if (!savedStateHandle.contains(KEY_RATIO_SELECTED)) {
            val ratio = PhotoManager.instance.aspectRatio
            savedStateHandle[KEY_RATIO_SELECTED] = "${ratio.first}:${ratio.second}"
        }
    }

    private fun startFetchDataStyle() {
        viewModelScope.launch {
            alleDorRepository.observeCategories()
                .mapLatest { categories ->
                    val firstItem = categories.getOrNull(0)
                    // An empty category list emits nothing and leaves the current style list
                    // unchanged.
                    val categoryId = firstItem?.id ?: return@mapLatest

                    // The inner collect suspends inside mapLatest, so a new category emission
                    // cancels this observation and switches to the new first category.
                    alleDorRepository.observeStylesByCategory(categoryId)
                        .mapLatest { styles ->
                            _uiState.update { state ->
                                state.copy(listStyle = styles.take(16))
                            }
                        }.collect()
                }.collect()
        }
    }

    /**
     * The lookup uses the style's category field, not its id.
     */
    suspend fun fetchStyleDetail(model: StyleModel): CategoryEntity? {
        return alleDorRepository.getStyleDetail(model.category)
    }

    fun parseIntent(intent: Intent) {
        // A missing extra sets the field to null and replaces any earlier value.
        imageUri = intent.extras?.getString("intent_key_uri")?.let { Uri.parse(it) }
        positivePrompt =
            intent.extras?.getString("KEY_POSITIVE_PROMPT")

    }

    fun selectStyle(styleModel: StyleModel) {
        selectedStyle = styleModel
        PhotoManager.instance.styleModel = selectedStyle
        // The !! throws when id is null, after selectedStyle and PhotoManager have already been
        // updated.
        NotificationRepository.getInstance().addExcludedStyleId(styleModel.id!!)
    }

    // Selected ratio stored as "width:height", exposed as a pair of ints
    val ratio: LiveData<Pair<Int, Int>> =
        savedStateHandle.getLiveData<String>(KEY_RATIO_SELECTED)
            .map {
                // "16:9" gives 16 to 9, "16" gives 16 to 16, and non-numeric parts throw
                // NumberFormatException.
                val parts = it.split(":")
                val numerator = parts.first().toInt()
                val denominator = parts.last().toInt()
                numerator to denominator
            }

    data class SaveSuccessfullyUiState(
        val listStyle: List<StyleModel> = emptyList()
    )

    companion object {
        private const val KEY_RATIO_SELECTED = "RATIO_SELECTED"
    }
}
