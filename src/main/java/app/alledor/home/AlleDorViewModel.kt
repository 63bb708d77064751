/*
 * Feeds a home screen through LiveData and a StateFlow: a rotating page index for a banner pager,
 * banner styles built from config, styles grouped into categories, and the current task status.
 * Each method launches its own coroutine in viewModelScope and publishes results with postValue,
 * so the config and repository work on Dispatchers.IO can update LiveData from that thread. The
 * auto-advance loop shares pageNumber and updatePaused with the UI. Each call to
 * startAutoUpdatePageNumber starts another loop, so it is meant to be called once.
 */
package app.alledor.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.data.model.StyleCategoryHorizontal
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.RemoteConfigManager
import com.main.dalritro.model.StyleModel
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import prefs3.TaskStatusStore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.fashion.FashionStyleRepository

@HiltViewModel
class AlleDorViewModel @Inject constructor(
    private val alleDorRepository: FashionStyleRepository,
    private val savedStateHandle: SavedStateHandle,
    val dataManager: NotificationRepository,
    val dataStore: TaskStatusStore,
) : BaseViewModel() {
    /**
     * Checked by the auto-advance loop on every tick; while true the page stays put but the loop
     * keeps running.
     */
    var updatePaused = false

    val styleModels = MutableLiveData<ArrayList<StyleModel>>()
    val categoryStyles = MutableLiveData<ArrayList<StyleCategoryHorizontal>>()
    val pageNumber = MutableLiveData(0)

    /**
     * Shares the store's active-status flow, starting from IDLE until the store emits, and stays
     * subscribed for 5 seconds after the last collector leaves.
     */
    val taskStatus = dataStore
        .observeActiveStatuses()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TaskStatus.IDLE)

    fun startAutoUpdatePageNumber(pageCount: Int) {
        viewModelScope.launch {
            // Advances the page every 2 seconds, wrapping to the first page, unless paused
            while (true) {
                delay(2_000L)

                val currentPage = pageNumber.value
                if (currentPage != null && !updatePaused) {
                    // Example with pageCount 3: pages go 0, 1, 2, then back to 0; with pageCount 0
                    // or 1 this test never passes and 0 is posted on every tick.
                    if (currentPage < pageCount - 1) {
                        pageNumber.postValue(currentPage + 1)
                    } else {
                        pageNumber.postValue(0)
                    }
                }
            }
        }
    }

    fun fetchBannerStyle() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = ArrayList(
                    dataManager.getStylesFromConfig().map {
                        StyleModel(
                            it.id,
                            "banner",
                            thumbnails = mapOf("key" to "https://" + it.thumbnail),
                            type = it.type
                        )
                    }
                )
                styleModels.postValue(list)
            } catch (e: Exception) {
                Log.e(tag, "fetchBannerStyle: ", e)
            }
        }
    }

    fun getAlleDorDataFromApi() {
        viewModelScope.launch(Dispatchers.IO) {
            RemoteConfigManager.fetchRemoteConfig(
                onSuccess = {
                    if (AppPreferences.getInstance().getServiceApiKey().isEmpty()) {
                        viewModelScope.launch(Dispatchers.IO) { dataStore.deleteStatus(TaskStatus.ERROR) }
                    } else {
                        viewModelScope.launch(Dispatchers.IO) { alleDorRepository.clearStyleCache() }
                    }
                },
                onCompleted = {},
                onFailure = {}
            )
        }
    }

    fun getAllCategoryAndFendeDex() {
        viewModelScope.launch {
            val list = arrayListOf<StyleCategoryHorizontal>()
            // Each map key supplies a category id and name and its value supplies that category's
            // styles, kept in the map's iteration order.
            alleDorRepository.getStylesGroupedByType().forEach { map ->
                list.add(StyleCategoryHorizontal(map.key.id, map.key.name, map.value))
            }
            categoryStyles.postValue(list)
        }
    }

    fun getStyleModelFromDB(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                // Only the first emission is used; a null style or an empty flow
                // (NoSuchElementException) leaves onComplete uncalled.
                val style = alleDorRepository.observeStyle(styleId).first()

                if (style != null) {
                    onComplete(style)
                }
            } catch (_: NoSuchElementException) {
            }
        }
    }

    fun setupStyleForNotificationDaily() {
        viewModelScope.launch {
            // Runs for the view model's lifetime, saving each new non-empty male style list and
            // skipping empty ones.
            alleDorRepository.observeMaleStyles().collectLatest {
                if (it.isNotEmpty()) dataManager.saveDailyNotificationStyle(it)
            }
        }
    }
}
