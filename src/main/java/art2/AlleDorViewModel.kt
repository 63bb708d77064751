/*
 * Serves style lists and a rotating banner page index for a style screen, backed by a style
 * repository, a notification repository and a task-status store. Repository and store flows become
 * StateFlows in viewModelScope, kept alive five seconds after the last subscriber leaves. The page
 * index advances every two seconds in a single coroutine held in styleJob. stopAutoUpdate cancels
 * that coroutine and resets the page to 0, so a later start can launch it again.
 */
package art2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.fashion.FashionStyleRepository
import app.ui.base2.BaseDialogFragment2
import com.elrino.artimindchatbox.data.NotificationRepository
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import prefs3.TaskStatusStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class AlleDorViewModel @Inject constructor(
    private val alleDorRepository: FashionStyleRepository,
    private val dataManager: NotificationRepository,
    private val dataStore: TaskStatusStore,
) : BaseDialogFragment2() {

    val stylesLiveData = MutableLiveData<List<StyleModel>>()
    private var styleJob: Job? = null
    var selectedStyle: StyleModel? = null
    val pageNumberLiveData = MutableLiveData(0)
    /**
     * Reads TaskStatus.IDLE until the store emits.
     */
    val taskStatus = dataStore.observeActiveStatuses()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = TaskStatus.IDLE
        )

    fun saveStyle(styleModel: StyleModel) {
        // The style id must be non-null, since !! throws otherwise.
        dataManager.addExcludedStyleId(styleModel.id!!)
    }

    var isAutoUpdating = false
    var pageNumber = 0
    fun startAutoUpdatePageNumber(maxPage: Int) {
        // Only one ticker runs, so later calls do nothing until stopAutoUpdate clears styleJob.
        if (styleJob != null) return

        styleJob = viewModelScope.launch {
            delay(2000L)

            while (true) {
                    // While isAutoUpdating is true the page stays put. With maxPage 3, the pages
                    // go 0, 1, 2, 0.
                    if (pageNumberLiveData.value != null && !isAutoUpdating) {
                        if (pageNumberLiveData.value!! < maxPage - 1) {
                            pageNumberLiveData.postValue(pageNumberLiveData.value?.plus(1))
                        } else {
                            pageNumberLiveData.postValue(0)
                        }
                    }
                    delay(2000L)
            }
        }
    }

    fun stopAutoUpdate() {
        styleJob?.cancel()
        styleJob = null
        pageNumberLiveData.postValue(0)
    }

    fun fetchBannerStyle() {
        viewModelScope.launch(Dispatchers.IO) {
            stylesLiveData.postValue(alleDorRepository.getAllStyles())
        }
    }

    fun fetchAlleDorData() {
        viewModelScope.launch {
          alleDorRepository.clearStyleCache()
        }
    }

    /**
     * Each call builds a new StateFlow that starts as an empty list.
     */
    fun getBannerStyles() = alleDorRepository.observeCategories()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )


    fun loadStyleFromDb(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                alleDorRepository.observeStyle(styleId).first().let {
                    // A null style ends the coroutine without calling onComplete.
                    onComplete(it ?: return@launch)
                }
            } catch (e: NoSuchElementException) {
                Log.e(tag, "getStyleModelFromDB: ", e)
            }

        }
    }

    fun setupStyleForNotification() {
        viewModelScope.launch {
            // collect runs for the life of viewModelScope and saves each non-empty list it
            // receives.
            alleDorRepository.observeMaleStyles().collect { list ->
                if (list.isNotEmpty()) {
                    dataManager.saveDailyNotificationStyle(list)
                }
            }
        }
    }
}
