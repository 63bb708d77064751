/*
 * Holds the state for a home art screen. Task status and categories come from stores as shared
 * StateFlows, while banner styles and the banner page index are LiveData. A coroutine loop
 * auto-scrolls the banner by advancing pageNumber every two seconds unless paused. Starting the
 * loop again while a job is held does nothing, so stopAutoScroll must run before a restart with a
 * new maxPage. The closing one-line members expose the same state and actions under a second set
 * of names.
 */
package com.elrino.artimindchatbox.classes.us.home.art

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import prefs3.TaskStatusStore as AppDataStore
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
import com.elrino.artimindchatbox.data.NotificationRepository as AppDataManager
import fendedex.CategoryType as StyleSummary
import app.fashion.FashionStyleRepository as AlleDorRepository

@HiltViewModel
class UsAlleDorViewModel @Inject constructor(
    private val alleDorRepository: AlleDorRepository,
    private val dataManager: AppDataManager,
    dataStore: AppDataStore
) : BaseViewModel() {

    private var autoUpdateJob: Job? = null
    /**
     * Reads IDLE until the store emits, and keeps collecting for 5 seconds after the last
     * subscriber leaves.
     */
    val taskStatus: StateFlow<TaskStatus> =
        dataStore.observeActiveStatuses().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            TaskStatus.IDLE
        )

    var selectedStyle: StyleModel? = null

    /**
     * Created once, so every read returns the same flow and shares one upstream collection.
     */
    val styleFlow: StateFlow<List<StyleSummary>> =
        alleDorRepository.observeCategories().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    val bannerStyles = MutableLiveData<List<StyleModel>>()
    fun rememberStyle(styleModel: StyleModel) {
        // The style must have a non-null id, or this throws.
        dataManager.addExcludedStyleId(styleModel.id!!)
    }

    val pageNumber = MutableLiveData(0)
    var paused = false
    var selectedPage: Int = 0

    // Advances the page every 2 seconds, wrapping back to the first page
    fun autoUpdateAlleDorPageNumber(maxPage: Int) {
        // The job field is the guard, so a later call with a different maxPage keeps the old
        // maxPage until the job is stopped.
        if (autoUpdateJob == null) {
            autoUpdateJob = viewModelScope.launch {
                delay(2000)
                while (true) {
                    // A null page skips this tick. With maxPage 3, pages run 0, 1, 2, 0; with
                    // maxPage 0 or 1, each tick posts 0.
                    pageNumber.value?.let { currentPage ->
                        if (!paused) {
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
        // Resets the banner to the first page after cancelling.
        pageNumber.postValue(0)
    }

    fun fetchBannerStyle() {
        // This runs off the main thread, which is why the result is posted rather than set.
        viewModelScope.launch(Dispatchers.IO) {
            alleDorRepository.getAllStyles().let {
                bannerStyles.postValue(it)
            }
        }
    }

    fun getAlleDorDataFromApi() {
        viewModelScope.launch {
            // This only clears the repository's style cache and returns nothing to the caller.
            alleDorRepository.clearStyleCache()
        }
    }

    fun getStyleModelFromDB(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                // Takes just the first emission, and a null style skips the callback. If the flow
                // completes without emitting, first throws, and that is logged instead of
                // crashing.
                alleDorRepository.observeStyle(styleId).first()?.let { onComplete.invoke(it) }
            } catch (ex: NoSuchElementException) {
                Log.e(tag, "getStyleModelFromDB: ", ex)
            }
        }
    }

    fun setupStyleForNotificationDaily() {
        viewModelScope.launch {
            // Each call starts another collector for the life of the ViewModel. Every non-empty
            // list overwrites the saved daily style, and empty lists are ignored.
            alleDorRepository.observeMaleStyles().collectLatest {
                if (it.isNotEmpty()) {
                    dataManager.saveDailyNotificationStyle(it)
                }
            }
        }
    }

    // The forms UsAlleDorFragment calls these members by.
    @JvmName("taskStatusFlow")
    fun getTaskStatus() = taskStatus
    fun getCategories() = styleFlow
    /**
     * The JvmName keeps this getter's JVM signature apart from the one generated for the
     * bannerStyles property.
     */
    @JvmName("bannerStylesData")
    fun getBannerStyles() = bannerStyles
    fun getBannerPosition() = pageNumber
    @JvmName("rememberSelectedStyle")
    fun setSelectedStyle(styleModel: StyleModel) = rememberStyle(styleModel)
    fun getPendingStyle() = selectedStyle
    fun setPendingStyle(styleModel: StyleModel?) { selectedStyle = styleModel }
    fun getSelectedCategoryPosition() = selectedPage
    fun setSelectedCategoryPosition(position: Int) { selectedPage = position }
    fun setAutoScrollPaused(paused: Boolean) { this.paused = paused }
    fun startAutoScroll(maxPage: Int) = autoUpdateAlleDorPageNumber(maxPage)
    /**
     * If banner styles have not loaded yet, maxPage is 0, so the page stays at 0 while the job
     * still occupies the guard.
     */
    fun startDefaultAutoScroll() = autoUpdateAlleDorPageNumber(bannerStyles.value?.size ?: 0)
    fun stopAutoScroll() = stopAutoUpdatePageNumber()
    fun reloadData() = getAlleDorDataFromApi()
    fun loadStyles() = fetchBannerStyle()
    fun fetchStyleById(styleId: String, onComplete: (StyleModel) -> Unit) = getStyleModelFromDB(styleId, onComplete)
}
