/*
 * Starts a fetch of inspiration categories through the text-to-image repository and holds screen
 * state for callers. Task statuses from the store become a StateFlow that begins at IDLE and stays
 * collected for five seconds after its last subscriber leaves. The selected style and the loaded
 * flag change only through their setters.
 */
package com.elrino.artimindchatbox.classes.us.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.fashion.TextToImageRepository
import prefs3.TaskStatusStore
import app.ui.base2.BaseDialogFragment2
import com.elrino.artimindchatbox.data.NotificationRepository
import com.elrino.artimindchatbox.data.model.InspirationStyleModel
import com.main.dalritro.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class UsHomeViewModel @Inject constructor(
    private val textToImageRepo: TextToImageRepository,
    private val dataManager: NotificationRepository,
    private val dataStore: TaskStatusStore,
) : BaseDialogFragment2() {

    fun getInspirationCategoryFromApi() {
        // The call runs in viewModelScope, so it is cancelled along with the model, and its result
        // is not kept here.
        viewModelScope.launch {
            textToImageRepo.getInspirationCategoryFromApi()
        }
    }

    private val imageScale = MutableLiveData<Float>(1f)

    // observe task status
    private val taskStatus = dataStore.observeStatuses().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        TaskStatus.IDLE
    )
    private val prompt = ""
    private var selectedStyle: InspirationStyleModel? = null
    private var inspirationLoaded: Boolean = false

    fun setSelectedStyle(mSelectedStyle: InspirationStyleModel?) {
        selectedStyle = mSelectedStyle
    }

    fun setInspirationLoaded(loaded: Boolean) {
        inspirationLoaded = loaded
    }
}
