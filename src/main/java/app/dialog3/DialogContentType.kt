/*
 * Lists the dialog variants that ContentDialogFragment can show. Each one bundles string resource
 * ids for the title, the message and both buttons, plus an optional drawable. Constants that leave
 * out negativeRes use LabelIds.defaultNegative, and those that leave out iconRes show no icon.
 * Being Serializable lets a constant travel in the fragment's argument Bundle.
 */
package app.dialog3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.core.AppTheme
import app.core.LabelIds
import java.io.Serializable

enum class DialogContentType(
    @param:StringRes val titleRes: Int,
    @param:StringRes val messageRes: Int,
    @param:StringRes val positiveRes: Int,
    @param:StringRes val negativeRes: Int = LabelIds.defaultNegative,
    @param:DrawableRes val iconRes: Int? = null
) : Serializable {

    ChangePhoto(
        titleRes = LabelIds.changePhotoTitle,
        messageRes = LabelIds.changePhotoMessage,
        positiveRes = LabelIds.changePhotoPositive
    ),

    /**
     * Exit is also the fallback when the Bundle holds no type. Its negative label is
     * commonNegative rather than the default.
     */
    Exit(
        titleRes = LabelIds.exitTitle,
        messageRes = LabelIds.exitMessage,
        positiveRes = LabelIds.exitPositive,
        negativeRes = LabelIds.commonNegative
    ),

    /**
     * DownloadNow and WatchAdsToGen are the only constants with an icon, and both use
     * AppTheme.actionIcon.
     */
    DownloadNow(
        titleRes = LabelIds.downloadNowTitle,
        messageRes = LabelIds.downloadNowMessage,
        positiveRes = LabelIds.downloadNowPositive,
        iconRes = AppTheme.actionIcon
    ),

    ConfirmBeauty(
        titleRes = LabelIds.confirmBeautyTitle,
        messageRes = LabelIds.confirmBeautyMessage,
        positiveRes = LabelIds.confirmBeautyPositive
    ),

    ServerError(
        titleRes = LabelIds.serverErrorTitle,
        messageRes = LabelIds.serverErrorMessage,
        positiveRes = LabelIds.serverErrorPositive,
        negativeRes = LabelIds.serverErrorNegative
    ),

    ApplyStyle(
        titleRes = LabelIds.applyStyleTitle,
        messageRes = LabelIds.applyStyleMessage,
        positiveRes = LabelIds.applyStylePositive,
        negativeRes = LabelIds.commonNegative
    ),

    GotoSetting(
        titleRes = LabelIds.gotoSettingTitle,
        messageRes = LabelIds.gotoSettingMessage,
        positiveRes = LabelIds.gotoSettingPositive,
        negativeRes = LabelIds.gotoSettingNegative
    ),

    WatchAdsToGen(
        titleRes = LabelIds.watchAdsToGenTitle,
        messageRes = LabelIds.watchAdsToGenMessage,
        positiveRes = LabelIds.watchAdsToGenPositive,
        iconRes = AppTheme.actionIcon
    )
}
