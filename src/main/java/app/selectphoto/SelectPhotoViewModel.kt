/*
 * Holds the select-photo screen's native ad state in resultFlow, filled from the ad cache when the
 * view model is created.
 */
package app.selectphoto

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.nativead.NativeAdRepository
import nativead.AdRequestBuilder
import nativead.NativeAdRepository as AdCache
import app.ads8.AdsIdRepository
import config.AiGenerateService
import com.ads.control.helper.adnative.params.NativeAdLoadState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SelectPhotoViewModel(
    private val handle: SavedStateHandle,
    private val aiGenerateService: AiGenerateService,
    private val adsIdRepository: AdsIdRepository
) : ViewModel() {

    /**
     * A replay of 1 lets a screen that subscribes late still receive the latest ad state.
     */
    internal val resultFlow = MutableSharedFlow<NativeAdLoadState>(replay = 1)

    init {
        // Use an already loaded native ad if there is one, else follow its loading events.
        viewModelScope.launch {
            // If there is no cached request under this key, nothing is emitted and resultFlow
            // stays empty.
            val cached = AdCache.adCacheView["key_native_select_photo"]
                ?: return@launch
            val loaded = NativeAdRepository.instance.getLoaded(cached)
            if (loaded != null) {
                // tryEmit does not suspend, and a flow with a replay buffer of 1 always accepts
                // the value.
                resultFlow.tryEmit(NativeAdLoadState.Loaded(loaded))
            } else {
                // When observe returns null, the collect call is skipped, so no state is ever
                // emitted.
                NativeAdRepository.instance.observe(cached)?.collect(
                    NativeResultCollector(cached, this@SelectPhotoViewModel)
                )
            }
        }
    }

}
