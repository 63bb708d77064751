/*
 * Backs the result screen and wires its state together at construction. It creates a FileSaver if
 * ContextProvider has a context, starts loading trending styles into uiState, and restores the
 * selected style from AppPreferences. Trending styles come from a two-step lookup: the first style
 * category, then that category's styles, truncated to a limit. Selecting a style writes it to
 * memory, AppDataManager and AppPreferences. Downloads are handed to ImageDownloader inside
 * viewModelScope.
 */
package com.elrino.artimindchatbox.classes.main.ui.result

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.main.dalritro.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import iu.ContextProvider
import javax.inject.Inject
import jd.AlleDorRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ku.CoreViewModel
import pu.AppPreferences
import qb.DownloadStatus
import qb.ResultUiState
import qc.AppDataManager
import tu.ImageDownloader
import uc.StyleCategoryResult
import uu.FileSaver

@HiltViewModel
class GenerateResultViewModel @Inject constructor(
    private val alleDorRepository: AlleDorRepository
) : CoreViewModel() {

    /**
     * Exposed read-only below, so only this class can update the state.
     */
    private val mutableState = MutableStateFlow(ResultUiState())
    val uiState: StateFlow<ResultUiState> = mutableState.asStateFlow()

    val downloadStatus = MutableLiveData(DownloadStatus.NONE)

    /**
     * Stays null if ContextProvider returned no context when init ran.
     */
    private var fileSaver: FileSaver? = null

    /**
     * Changed only by loadInitialData and selectStyle.
     */
    var selectedStyle: StyleModel? = null
        private set

    var isStyleSelected = false

    init {
        ContextProvider.getInstance().getContext()?.let { context ->
            fileSaver = FileSaver(context)
        }
        loadInitialData()
    }

    /**
     * For each category emission, the inner collect suspends inside onEach, so later category
     * emissions wait until the styles flow completes. An empty list or a null id skips that
     * emission. Example: with limit 16, 40 styles become the first 16, and 5 styles stay 5.
     */
    private fun getTrendingStyleByLimit(limit: Int) {
        viewModelScope.launch {
            alleDorRepository.getStyleCategories()
                .onEach { list ->
                    val firstCategory = list.getOrNull(0)?.categoryId
                    if (firstCategory != null) {
                        alleDorRepository.getStylesByCategory(firstCategory)
                            .onEach { trendingList ->
                                mutableState.update { currentState ->
                                    currentState.copy(trendingList.take(limit))
                                }
                            }
                            .collect()
                    }
                }
                .collect()
        }
    }

    /**
     * getTrendingStyleByLimit only launches a coroutine, so selectedStyle is restored before any
     * trending data arrives.
     */
    private fun loadInitialData() {
        getTrendingStyleByLimit(16)
        selectedStyle = AppPreferences.getInstance().getSelectedStyle()
    }

    suspend fun getStyleCategory(styleModel: StyleModel): StyleCategoryResult? {
        return alleDorRepository.getStyleCategory(styleModel.category)
    }

    fun selectStyle(styleModel: StyleModel) {
        selectedStyle = styleModel
        // Requires a non-null id; a null id throws after selectedStyle is already assigned, so
        // AppPreferences is left unchanged.
        AppDataManager.getInstance().setStyleId(styleModel.id!!)
        AppPreferences.getInstance().setSelectedStyle(selectedStyle)
    }

    /**
     * The result reaches the caller only through success, and the launch is cancelled with
     * viewModelScope if the view model is cleared.
     */
    fun download(
        context: Context,
        path: String,
        index: Int,
        originSave: Boolean,
        success: (Boolean, Uri?) -> Unit,
        dpi: Int,
        sendEvent: Boolean = true,
        applicationId: String = "com.example.aiphoto.alledor.photoeditor"
    ) {
        viewModelScope.launch {
            ImageDownloader.download(
                context, path, index, originSave, dpi, applicationId,
                success, sendEvent,
            )
        }
    }

    companion object
}
