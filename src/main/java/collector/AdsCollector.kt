package collector

import android.view.View
import android.widget.FrameLayout
import com.ads.control.helper.adnative.params.NativeAdLoadState
import kotlinx.coroutines.flow.FlowCollector
import nativead.NativeAdHelper
import photopicker.NativeAdManager

/**
 * Follows the picker's native ad after it started loading: a loaded ad is shown in place of the
 * shimmer, a failure hides the ad's container.
 */
class AdsCollector(
    private val manager: NativeAdManager,
    private val shimmeringView: View,
    private val nativeAdHelper: NativeAdHelper,
    private val container: FrameLayout,
) : FlowCollector<NativeAdLoadState> {
    override suspend fun emit(value: NativeAdLoadState) {
        when (value) {
            is NativeAdLoadState.Loaded -> manager.dismissAdAndReport(value, shimmeringView, nativeAdHelper)
            NativeAdLoadState.Failed -> container.visibility = View.GONE
            else -> {}
        }
    }
}
