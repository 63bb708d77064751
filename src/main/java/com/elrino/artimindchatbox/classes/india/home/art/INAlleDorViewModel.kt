/*
 * Supplies a home art screen with banner styles and category groups, built from the data manager
 * and repository and posted to LiveData, plus a task status read from the data store as a
 * StateFlow. A looping coroutine steps pageNumber through the pages but pauses while isLoading is
 * true, so the screen must keep that flag current. Remote fetching, lookups by style id and saving
 * of notification styles are handed to the repository and data manager. All work runs in
 * viewModelScope and stops when the ViewModel is cleared.
 */
package com.elrino.artimindchatbox.classes.india.home.art

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.elrino.artimindchatbox.data.model.StyleCategoryHorizontal
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import jd.AlleDorRepository
import kd.ApiConfig
import kd.UseCaseRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import n9.BaseViewModel
import qc.AppDataManager
import xc.AppDataStore
import javax.inject.Inject

@HiltViewModel
class INAlleDorViewModel @Inject constructor(
    private val alleDorRepository: AlleDorRepository,
    private val savedStateHandle: SavedStateHandle,
    val dataManager: AppDataManager,
    val dataStore: AppDataStore,
) : BaseViewModel() {

    /**
     * While true, the auto pager skips its step and pageNumber stays as it is.
     */
    var isLoading = false

    val bannerStyles = MutableLiveData<ArrayList<StyleModel>>()
    val categoryStyles = MutableLiveData<ArrayList<StyleCategoryHorizontal>>()
    val pageNumber = MutableLiveData(0)

    /**
     * Collection of the data store continues for 5 seconds after the last subscriber leaves, and
     * IDLE is shown until the store emits.
     */
    val taskStatus: StateFlow<TaskStatus> = dataStore.taskStatusFlow().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        TaskStatus.IDLE
    )

    // Auto update page number every 2 second
    fun autoUpdatePageNumber(pageCount: Int) {
        // Each call launches its own endless loop, which lasts until viewModelScope is cancelled.
        viewModelScope.launch {
            delay(2000L)
            while (true) {
                val current = pageNumber.value
                if (current != null && !isLoading) {
                    // Wraps around: with pageCount 3 the page goes 0, 1, 2, 0. With pageCount 1 or
                    // less it always posts 0.
                    if (current < pageCount - 1) {
                        pageNumber.postValue(current + 1)
                    } else {
                        pageNumber.postValue(0)
                    }
                }
                delay(2000L)
            }
        }
    }

    fun fetchBannerStyle() {
        // Runs on the IO dispatcher, so results are delivered with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val styles = ArrayList<StyleModel>()
                val styleCateList = dataManager.getBannerStyles()
                styleCateList.forEach {
                    styles.add(
                        StyleModel(
                            id = it.id,
                            type = "banner",
                            resources = mapOf("key" to "https://${it.thumbnail}"),
                            actionValue = it.type
                        )
                    )
                }
                bannerStyles.postValue(styles)
            } catch (ex: Exception) {
                // On failure nothing is posted, and bannerStyles keeps its earlier value.
                Log.e(this@INAlleDorViewModel.logTag(), "fetchBannerStyle: ", ex)
            }
        }
    }

    fun getAlleDorDataFromApi() {
        viewModelScope.launch(Dispatchers.IO) {
            UseCaseRunner.usecaseCallback(
                task = {
                    if (ApiConfig.getInstance().baseUrl.isEmpty()) {
                        // These inner launches return at once, so the task lambda ends before the
                        // status update or fetch finishes.
                        viewModelScope.launch(Dispatchers.IO) {
                            dataStore.updateStatus(TaskStatus.ERROR)
                        }
                    } else {
                        viewModelScope.launch(Dispatchers.IO) {
                            alleDorRepository.fetchAlleDorData()
                        }
                    }
                }, onError = {}, onSuccess = {}
            )
        }
    }

    fun getAllCategoryAndFendeDex() {
        viewModelScope.launch {
            val styles = ArrayList<StyleCategoryHorizontal>()
            // Each entry's key supplies the id and name, and its value supplies the styles.
            val styleCateList = alleDorRepository.getAllCategoryAndStyle()
            styleCateList.forEach {
                styles.add(
                    StyleCategoryHorizontal(
                        it.key.id,
                        it.key.name,
                        it.value
                    )
                )
            }
            categoryStyles.postValue(styles)
        }
    }

    fun getStyleModelFromDB(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                // Only the first emission is used. A null result skips onComplete, and an empty
                // flow throws the exception caught below, so onComplete may never run.
                val styleModel = alleDorRepository.getStyleModel(styleId).first()
                if (styleModel != null) {
                    onComplete.invoke(styleModel)
                }
            } catch (e: NoSuchElementException) {
                // The flow emitted nothing; there is no style to hand over
            }
        }
    }

    fun setupStyleForNotificationDaily() {
        viewModelScope.launch {
            // Keeps collecting for the ViewModel's lifetime and saves only non-empty lists.
            alleDorRepository.getNotificationStyles().collectLatest {
                if (it.isNotEmpty()) dataManager.saveStyles(it)
            }
        }
    }

}
