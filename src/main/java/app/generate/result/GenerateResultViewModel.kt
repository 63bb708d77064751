/*
 * Backs the generation result screen by keeping the chosen style and a short list of styles to
 * pick next. On creation it starts collecting the first category's styles into uiState and copies
 * the chosen style from the shared PhotoManager singleton. selectStyle writes a new choice back to
 * that singleton, and downloadImage passes saving to the bitmap helper within viewModelScope.
 */
package app.generate.result

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.editor.state.PhotoManager
import app.fashion.FashionStyleRepository
import base.BaseViewModel
import com.elrino.artimindchatbox.data.NotificationRepository
import com.main.dalritro.model.StyleModel
import config.RemoteConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import dalritro.bitmap.BitmapUtils as DownloadHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import storage.prefs.PreferenceStore
import fendedex.CategoryEntity
import javax.inject.Inject

@HiltViewModel
class GenerateResultViewModel @Inject constructor(private val alleDorRepository: FashionStyleRepository) : BaseViewModel() {
    private val mutableUiState = MutableStateFlow(ResultUiState())
    val uiState: StateFlow<ResultUiState> = mutableUiState.asStateFlow()

    val downloadStatus = MutableLiveData(ResultStatus.NONE)

    private var storageHelper: PreferenceStore? = null

    private var styleLocked = false

    private var currentStyle: StyleModel? = null

    /**
     * storageHelper stays null unless RemoteConfig already holds a context.
     */
    init {
        RemoteConfig.getInstance().context?.let {
            storageHelper = PreferenceStore(it)
        }
        initData()
    }

    private fun initData() {
        // currentStyle takes whatever PhotoManager holds when this view model is built.
        loadTrendingStyles(16)
        currentStyle = PhotoManager.instance.styleModel
    }

    fun setStyleLocked(styleLocked: Boolean) {
        this.styleLocked = styleLocked
    }

    fun getStyleLocked(): Boolean {
        return styleLocked
    }

    fun getCurrentStyle(): StyleModel? {
        return currentStyle
    }

    // Shows the first [limit] styles of the first category.
    private fun loadTrendingStyles(limit: Int) {
        // Style updates are collected inside the category collection until viewModelScope ends.
        // With no categories or a null first id, listStyle stays as it was. With 40 styles and a
        // limit of 16, only the first 16 are kept.
        viewModelScope.launch {
            alleDorRepository.observeCategories().collect { categories ->
                categories.getOrNull(0)?.id?.let { firstCategoryId ->
                    alleDorRepository.observeStylesByCategory(firstCategoryId).collect { styles ->
                        mutableUiState.update { currentState ->
                            currentState.copy(listStyle = styles.take(limit))
                        }
                    }
                }
            }
        }
    }

    fun downloadImage(
        context: Context,
        imagePath: String,
        quality: Int,
        showAds: Boolean,
        onComplete: (Boolean, Uri?) -> Unit,
        watermarkResId: Int,
        rewardedAd: Boolean = true,
        applicationId: String = "com.example.imageapp"
    ) {
        viewModelScope.launch {
            // Arguments go in the helper's order, with the callback before rewardedAd. onComplete
            // gets the saved flag and Uri unchanged, and downloadStatus is not set here.
            DownloadHelper.download(
                context,
                imagePath,
                quality,
                showAds,
                watermarkResId,
                applicationId,
                { saved, uri -> onComplete(saved, uri) },
                rewardedAd
            )
        }
    }

    suspend fun fetchStyleDetail(styleModel: StyleModel): CategoryEntity? {
        // Looks up by the style's category, not its id, and null means no match.
        return alleDorRepository.getStyleDetail(styleModel.category)
    }

    fun selectStyle(styleModel: StyleModel) {
        currentStyle = styleModel
        // A null id throws here, before PhotoManager is updated.
        NotificationRepository.getInstance().addExcludedStyleId(styleModel.id!!)
        PhotoManager.instance.styleModel = currentStyle
    }

    companion object {

    }
}
