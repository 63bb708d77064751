/*
 * Sealed family of parcelable ad unit id sets ordered by priority, holding one, two or three ids;
 * preloadAd turns Single and Double into preload requests and skips Triple.
 */
package app.ads2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AdUnitId : Parcelable {
    @Parcelize
    data class AdUnitIdTriple(
        val adUnitIdHighPriority: String,
        val adUnitIdMediumPriority: String,
        val adUnitIdLowPriority: String,
    ) : AdUnitId

    @Parcelize
    data class AdUnitIdDouble(
        val adUnitIdHighPriority: String,
        val adUnitIdLowPriority: String,
    ) : AdUnitId

    @Parcelize
    data class AdUnitIdSingle(
        val adUnitId: String,
    ) : AdUnitId
}
