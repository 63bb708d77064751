/*
 * Wraps Glide loading, toasts, the clipboard and ACTION_SEND sharing for result screens. Every
 * share builds the same send intent carrying the image stream, the text and a read grant. The
 * Instagram and Twitter variants pin a package and fall back to the chooser when that app is
 * missing, while the other share variants go straight to the chooser.
 */
package synevan.bitmap

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide

/**
 * What the expand result and save screens do with a result: show it, copy its prompt, and share it
 * with a text, to all apps or to one.
 */
object ResultUiHelper {
    fun loadImage(imageView: ImageView, path: String) {
        Glide.with(imageView).load(path).into(imageView)
    }

    fun showToast(context: Context, messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }

    fun copyToClipboard(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    fun shareToAll(activity: Activity, uri: Uri, text: String) = shareToMore(activity, uri, text, "image/*")

    fun shareImage(activity: Activity, uri: Uri, text: String, mimeType: String) =
        share(activity, sendIntent(uri, text, mimeType).setPackage("com.instagram.android"))

    fun shareToTwitter(activity: Activity, uri: Uri, text: String, mimeType: String) =
        share(activity, sendIntent(uri, text, mimeType).setPackage("com.twitter.android"))

    fun shareToMore(activity: Activity, uri: Uri, text: String, mimeType: String) {
        activity.startActivity(Intent.createChooser(sendIntent(uri, text, mimeType), null))
    }

    private fun sendIntent(uri: Uri, text: String, mimeType: String) = Intent(Intent.ACTION_SEND).apply {
        type = mimeType
        putExtra(Intent.EXTRA_STREAM, uri)
        putExtra(Intent.EXTRA_TEXT, text)
        // Grants the receiving app read access to the Uri in the intent, so it can open the image.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** Without the app installed, the share goes to the chooser instead. */
    private fun share(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Clearing the package turns the same intent into a general share, so a missing app
            // still leaves the user a choice of targets.
            activity.startActivity(Intent.createChooser(intent.setPackage(null), null))
        }
    }
}
