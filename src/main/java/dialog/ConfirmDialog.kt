package dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.elrino.artimindchatbox.R

/**
 * The expand result's save and watermark dialog: the first option confirms, the second (shown when
 * [supportFlag] is set) goes back. With [forceRewardRemoveWatermark] the first option is marked as
 * going through a rewarded ad.
 */
class ConfirmDialog(
    context: Context,
    onConfirm: () -> Unit,
    onBack: () -> Unit,
    messageLeft: String = "",
    titleLeft: String = "",
    titleRight: String = "",
    messageRight: String = "",
    forceRewardRemoveWatermark: Boolean,
    activity: Activity,
    supportFlag: Boolean = false,
) : AlertDialog(activity) {
    init {
        setTitle(titleLeft.ifEmpty { context.getString(R.string.remove_watermark) })
        setMessage(listOf(messageLeft, messageRight).filter { it.isNotEmpty() }.joinToString("\n"))
        if (forceRewardRemoveWatermark) setIcon(R.drawable.ic_enhance_eligible)
        setButton(BUTTON_POSITIVE, titleLeft.ifEmpty { context.getString(R.string.remove_watermark) }) { _, _ -> onConfirm() }
        if (supportFlag) setButton(BUTTON_NEGATIVE, titleRight) { _, _ -> onBack() }
    }
}
