/*
 * Builds a send intent for one recipient and subject, attaching the file at the path through a
 * FileProvider URI under the given authority only if the file exists. One fixed mail package is
 * tried first, and a chooser is used when that package can't resolve the intent or starting it
 * throws.
 */
package app.ads5

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import java.io.File

fun Context.sendEmailWithAttachment(
    recipient: String,
    filePath: String,
    subject: String,
    packageNameProvider: String,
) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "message/rfc822"
        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
        putExtra(Intent.EXTRA_SUBJECT, subject)
    }

    val file = File(filePath)
    if (file.exists()) {
        val contentUri = FileProvider.getUriForFile(
            this,
            packageNameProvider,
            file
        )
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
    }

    intent.setPackage("com.google.android.gm")

    try {
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            // Clearing the package lets the chooser list every app that matches the intent.
            intent.setPackage(null)
            startActivity(Intent.createChooser(intent, "Choose your email app"))
        }
    } catch (e: Exception) {
        startActivity(Intent.createChooser(intent, "Choose your email app"))
    }
}
