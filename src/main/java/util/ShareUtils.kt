package util

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/** The restore screen's share of its result: the photo through the app's file provider, under a title. */
object ShareUtils {
    fun shareImage(context: Context, authority: String, path: String, title: String) {
        val uri = FileProvider.getUriForFile(context, authority, File(path))
        val send = Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, title))
    }
}
