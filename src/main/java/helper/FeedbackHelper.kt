package helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import config.AppInfoConfig

/**
 * The rating prompt and the feedback mail of the home and save screens. The prompt offers the
 * store page; on an exit prompt, declining closes the app.
 */
object FeedbackHelper {

    /** Mails the chosen options, the text and the device line to support, with the photos attached. */
    fun sendFeedback(
        options: ArrayList<String>?,
        images: ArrayList<String>?,
        text: String?,
        deviceInfo: String,
        activity: Activity
    ) {
        val body = listOfNotNull(options?.joinToString(", "), text, deviceInfo).joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(AppInfoConfig().supportEmail))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback")
            putExtra(Intent.EXTRA_TEXT, body)
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images.orEmpty().map { Uri.parse(it) }))
        }
        runCatching { activity.startActivity(Intent.createChooser(intent, null)) }
    }

    /**
     * Asks for a rating. Rating opens the app's store page; on an exit prompt, declining finishes
     * the task. The feedback screen answers through feedbackLauncher.
     */
    fun showRatingDialog(activity: Activity, isExit: Boolean, feedbackLauncher: ActivityResultLauncher<Intent>) {
        AlertDialog.Builder(activity)
            .setTitle(com.elrino.artimindchatbox.R.string.rate_title)
            .setPositiveButton(com.elrino.artimindchatbox.R.string.rate_now) { _, _ ->
                runCatching {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
                    )
                }
            }
            .setNegativeButton(if (isExit) com.elrino.artimindchatbox.R.string.rate_exit else android.R.string.cancel) { _, _ ->
                if (isExit) activity.finishAndRemoveTask()
            }
            .show()
    }
}
