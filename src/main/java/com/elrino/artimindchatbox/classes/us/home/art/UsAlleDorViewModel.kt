package com.elrino.artimindchatbox.classes.us.home.art

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import datastore.AppDataStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import manager.AppDataManager
import model.StyleSummary
import repository.AlleDorRepository

@HiltViewModel
class UsAlleDorViewModel @Inject constructor(
    private val alleDorRepository: AlleDorRepository,
    private val dataManager: AppDataManager,
    dataStore: AppDataStore
) : BaseViewModel() {

    private var autoUpdateJob: Job? = null
    /**
     * The upstream stays collected for 5 seconds after the last subscriber leaves. Readers see
     * IDLE until it emits.
     */
    val taskStatus: StateFlow<TaskStatus> =
        dataStore.getTaskStatus().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            TaskStatus.IDLE
        )

    var selectedStyle: StyleModel? = null

    /**
     * As a getter, each read calls stateIn again and starts a separate flow, so two reads never
     * share one upstream collection.
     */
    val styleFlow: StateFlow<List<StyleSummary>>
        get() = alleDorRepository.getStyleSummaries().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    val bannerStyles = MutableLiveData<List<StyleModel>>()
    fun rememberStyle(styleModel: StyleModel) {
        dataManager.setSelectedStyleId(styleModel.id!!)
    }

    val pageNumber = MutableLiveData(0)
    var paused = false
    var selectedPage: Int = 0

    // Advances the page every 2 seconds, wrapping back to the first page
    fun autoUpdateAlleDorPageNumber(maxPage: Int) {
        // Only one loop runs at a time. While it exists, later calls are ignored, including a new
        // maxPage, until stopAutoUpdatePageNumber clears the job.
        if (autoUpdateJob == null) {
            autoUpdateJob = viewModelScope.launch {
                delay(2000)
                while (true) {
                    pageNumber.value?.let { currentPage ->
                        if (!paused) {
                            // With maxPage 3 the pages go 0, 1, 2, 0. A maxPage of 0 or 1 always
                            // posts 0.
                            if (currentPage < maxPage - 1) {
                                pageNumber.postValue(currentPage + 1)
                            } else {
                                pageNumber.postValue(0)
                            }
                        }
                    }
                    delay(2000)
                }
            }
        }
    }

    fun stopAutoUpdatePageNumber() {
        autoUpdateJob?.cancel()
        autoUpdateJob = null
        pageNumber.postValue(0)
    }

    fun fetchBannerStyle() {
        viewModelScope.launch(Dispatchers.IO) {
            alleDorRepository.getBannerStyles().let {
                bannerStyles.postValue(it)
            }
        }
    }

    fun getAlleDorDataFromApi() {
        viewModelScope.launch {
            alleDorRepository.fetchAlleDorData()
        }
    }

    fun getStyleModelFromDB(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                // first() throws NoSuchElementException if the flow ends without a value. A null
                // first value skips onComplete.
                alleDorRepository.getStyleById(styleId).first()?.let { onComplete.invoke(it) }
            } catch (ex: NoSuchElementException) {
                Log.e(getLogTag(), "getStyleModelFromDB: ", ex)
            }
        }
    }

    fun setupStyleForNotificationDaily() {
        viewModelScope.launch {
            alleDorRepository.getAllStyles().collectLatest {
                // An empty list leaves the previously stored notification styles in place.
                if (it.isNotEmpty()) {
                    dataManager.setNotificationStyles(it)
                }
            }
        }
    }
}
