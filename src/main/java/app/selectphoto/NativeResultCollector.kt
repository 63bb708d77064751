/*
 * Bridges one native ad request's loading events into NativeAdLoadState values on
 * SelectPhotoViewModel's shared result flow. Each event emitted by the source flow is mapped and
 * forwarded at once.
 */
package app.selectphoto

import app.ads.nativead.NativeAdEvent
import app.ads.nativead.NativeAdRepository
import nativead.AdRequestBuilder
import com.ads.control.helper.adnative.params.NativeAdLoadState
import kotlinx.coroutines.flow.FlowCollector

internal class NativeResultCollector(
    private val adRequest: AdRequestBuilder,
    private val viewModel: SelectPhotoViewModel
) : FlowCollector<NativeAdEvent> {

    override suspend fun emit(value: NativeAdEvent) {
        handleResult(value)
    }

    private suspend fun handleResult(event: NativeAdEvent) = when (event) {
        is NativeAdEvent.NativeAdLoaded -> {
            // A loaded event carries no ad itself, so the ad is fetched again from the repository
            // with the same request, and a null lookup is reported as Empty.
            val loaded = NativeAdRepository.instance.getLoaded(adRequest)
            if (loaded != null) {
                viewModel.resultFlow.emit(NativeAdLoadState.Loaded(loaded))
            } else {
                viewModel.resultFlow.emit(NativeAdLoadState.Empty)
            }
        }

        is NativeAdEvent.NativeAdFailed -> viewModel.resultFlow.emit(NativeAdLoadState.Failed)
        else -> {
            // Any event other than loaded or failed is reported as Loading.
            viewModel.resultFlow.emit(NativeAdLoadState.Loading)
        }
    }
}
