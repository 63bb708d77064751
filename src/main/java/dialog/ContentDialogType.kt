/*
 * Lists the dialog variants, each bundling four string resources that `ContentDialog` shows.
 * `Serializable` lets a value travel in the fragment's argument bundle.
 */
package dialog

import androidx.annotation.StringRes
import app.core.LabelIds
import java.io.Serializable

enum class ContentDialogType(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val iconRes: Int,
    @StringRes val buttonRes: Int,
) : Serializable {
    ServiceFailed(
        LabelIds.serviceFailedTitle,
        LabelIds.serviceFailedMessage,
        LabelIds.serviceFailedPositive,
        LabelIds.serviceFailedNegative,
    ),
    WatchAds(
        LabelIds.watchAdsTitle,
        LabelIds.watchAdsMessage,
        LabelIds.watchAdsPositive,
        LabelIds.watchAdsNegative,
    )
}
