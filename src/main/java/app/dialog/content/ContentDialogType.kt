/*
 * Lists the dialog variants, each fixing the title, message and two button string resources.
 * ConfirmExpand passes three ids and so gets LabelIds.defaultNegative. Serializable lets a value
 * travel in a fragment's argument Bundle.
 */
package app.dialog.content

import app.core.LabelIds
import java.io.Serializable

enum class ContentDialogType(
val titleRes: Int,
val messageRes: Int,
val primaryButtonRes: Int,
val secondaryButtonRes: Int = LabelIds.defaultNegative,
) : Serializable {
    Exit(LabelIds.exitTitle, LabelIds.exitMessage, LabelIds.exitPositive, LabelIds.exitNegative),
    ConfirmExpand(LabelIds.confirmExpandTitle, LabelIds.confirmExpandMessage, LabelIds.confirmExpandPositive),
    ServiceFailure(LabelIds.serviceFailureTitle, LabelIds.serviceFailureMessage, LabelIds.serviceFailurePositive, LabelIds.serviceFailureNegative)
}
