/*
 * A fixed set of dialog kinds, each holding the title, description, icon and button resource ids
 * that a dialog shows. Because the enum is Serializable, a value can be put in a Bundle or Intent
 * extra.
 */
package app.dialog2

import app.core.LabelIds
import java.io.Serializable

/**
 * buttonRes falls back to LabelIds.defaultButton, and only Exit and ServerError give their own
 * button label.
 */
enum class DialogAction(
    val titleRes: Int,
    val descriptionRes: Int,
    val iconRes: Int,
    val buttonRes: Int = LabelIds.defaultButton
) : Serializable {
    ChangePhoto(LabelIds.changePhotoTitle, LabelIds.changePhotoDescription, LabelIds.changePhotoIcon),
    Exit(LabelIds.exitTitle, LabelIds.exitDescription, LabelIds.exitIcon, LabelIds.exitButton),
    DownloadNow(LabelIds.downloadNowTitle, LabelIds.downloadNowDescription, LabelIds.downloadNowIcon),
    RemoveWatermark(LabelIds.removeWatermarkTitle, LabelIds.removeWatermarkDescription, LabelIds.removeWatermarkIcon),
    GeneratePhoto(LabelIds.generatePhotoTitle, LabelIds.generatePhotoDescription, LabelIds.generatePhotoIcon),
    ServerError(LabelIds.serverErrorTitle, LabelIds.serverErrorDescription, LabelIds.serverErrorIcon, LabelIds.serverErrorButton)
}
