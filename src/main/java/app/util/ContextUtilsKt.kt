package app.util

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.util.Locale

fun setAppLocale(context: Context?,language: String ): Context? {
        // Split the locale string
        val locale = if (language.contains("-")) {
            // Only the first two parts are used: "pt-BR" gives language "pt" and country "BR", and
            // anything after a second hyphen is dropped.
            val parts = language.split("-")
            Locale(parts[0], parts[1]) // Language and country
        } else {
            Locale(language) // Just language
        }

        // Set the default locale
        Locale.setDefault(locale)

        // Update the configuration
        val config = Configuration(context?.resources?.configuration)
        config.setLocale(locale)

        // Create a new context with the updated configuration
        val newContext = context?.createConfigurationContext(config)

    // The locale lives only in the returned context; the passed context keeps its old
    // configuration.
    return newContext
}
/**
 * Only Wi-Fi, cellular or Ethernet count as available.
 */
fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(ConnectivityManager::class.java)!!
    // No active network or no capabilities both mean false.
    val network = cm.activeNetwork ?: return false
    val caps = cm.getNetworkCapabilities(network) ?: return false
    return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}
