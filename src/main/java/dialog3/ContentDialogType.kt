/*
 * Lists the dialogs as title and content string ids. buttonRes falls back to
 * LabelIds.defaultButton.
 */
package dialog3

import app.core.LabelIds
import java.io.Serializable

enum class ContentDialogType(
    val titleRes: Int,
    val contentRes: Int,
    val buttonRes: Int = LabelIds.defaultButton
): Serializable {
    ShowAdsReward(
        LabelIds.adsRewardTitle,
        LabelIds.adsRewardContent
    )
}
