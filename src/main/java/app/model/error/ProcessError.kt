/*
 * Enum of processing failures, each bundling title, message, icon and button-text resource ids for
 * showing the error. Only ServerError overrides the default button text. Being Serializable, a
 * value can be stored in a Bundle.
 */
package app.model.error

import app.core.LabelIds as ProcessErrorRes
import java.io.Serializable

enum class ProcessError(
    val titleRes: Int,
    val messageRes: Int,
    val iconRes: Int,
    val buttonTextRes: Int = ProcessErrorRes.defaultButtonText
) : Serializable {
    RemoveWatermark(
        ProcessErrorRes.removeWatermarkTitle,
        ProcessErrorRes.removeWatermarkMessage,
        ProcessErrorRes.removeWatermarkIcon
    ),
    GeneratePhoto(
        ProcessErrorRes.generatePhotoTitle,
        ProcessErrorRes.generatePhotoMessage,
        ProcessErrorRes.generatePhotoIcon
    ),
    ServerError(
        ProcessErrorRes.serverErrorTitle,
        ProcessErrorRes.serverErrorMessage,
        ProcessErrorRes.serverErrorIcon,
        ProcessErrorRes.serverErrorButtonText
    )
}
