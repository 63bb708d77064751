package util

import android.content.Context
import android.widget.Toast
import app.ads5.sendEmailWithAttachment
import dalritro.bitmap.ImagePartFactory

/**
 * The AI art screen's helpers: the connection check, a short message and the report mail of a
 * generated image.
 */
object NetworkUtils {
    fun isConnected(context: Context): Boolean = ImagePartFactory.isNetworkAvailable(context)

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Mails the image at [path] to [email] under [subject], through the app's file provider. */
    fun sendReport(context: Context, email: String, path: String, subject: String) {
        context.sendEmailWithAttachment(email, path, subject, "${context.packageName}.provider")
    }
}
