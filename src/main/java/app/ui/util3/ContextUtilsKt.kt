/*
 * Context helpers for building a locale-specific context, checking for a network through the
 * Koin-provided Context, emailing a file and showing a short toast. sendEmail targets the Gmail
 * app first. It falls back to a chooser when Gmail cannot resolve the intent or launching throws.
 */
package app.ui.util3

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.core.content.FileProvider
import app.core2.KoinManager
import app.log.AppLogger
import java.io.File
import java.util.Locale

fun Context?.wrapLocale(language: String): Context? {
    // A tag such as "pt-BR" becomes Locale("pt", "BR"); any part after the second is ignored.
    val locale = if (language.contains("-")) {
        val parts = language.split("-")
        Locale(parts[0], parts[1])
    } else {
        Locale(language)
    }
    // This also changes the process-wide default locale, not only the returned context.
    Locale.setDefault(locale)
    val config = Configuration(this?.resources?.configuration)
    config.setLocale(locale) // Set the locale
    return this?.createConfigurationContext(config)  // Create a context with the new config
}

fun isNetworkAvailable(): Boolean {
    val connectivityManager = KoinManager.koin.get<Context>().getSystemService(ConnectivityManager::class.java)

    // Get the default network
    val network = connectivityManager.activeNetwork ?: return false

    // Get the network capabilities
    val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false

    // Check if the network has any specified capability (e.g., Wi-Fi, Cellular, or Ethernet)
    return when {
        // Other transports, such as Bluetooth, return false; whether the network actually reaches
        // the internet is not checked.
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
}



fun Context.sendEmail(
    recipient: String,
    filePath: String,
    subject: String,
    packageNameProvider: String
) {

    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "message/rfc822" // MIME type for email
        putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient)) // Recipient email
        putExtra(Intent.EXTRA_SUBJECT, subject)

        // Attach file
        val file = File(filePath)
        if (file.exists()) {
            // The authority in packageNameProvider must match a FileProvider declared in the
            // manifest, or getUriForFile throws outside the try below; a missing file only skips
            // the attachment.
            val fileUri = FileProvider.getUriForFile(
                this@sendEmail,
                packageNameProvider,
                file
            )
            putExtra(Intent.EXTRA_STREAM, fileUri)
        } else {
            AppLogger.logDebug(null, "File does not exist at the provided path: $filePath")
        }

        // Restrict the intent to Gmail
        setPackage("com.google.android.gm") // Gmail package name
    }


    try {
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            // Clearing the package lets the chooser offer every app that handles the intent.
            intent.setPackage(null)
            startActivity(Intent.createChooser(intent, "Choose your email app"))
        }

    } catch (e: Exception) {
        startActivity(Intent.createChooser(intent, "Choose your email app"))
        AppLogger.logError(e)
    }
}


fun Context.showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
