package dalritro.bitmap

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object ImagePartFactory {

    /** True when a store app can open the companion app's page (the home screen's cross-promotion). */
    fun isSupported(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .resolveActivity(context.packageManager) != null

    /** True when the active network is Wi-Fi, cellular or Ethernet. */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * The picked photo as the "file" part of a generation request, made smaller for the AI first (as the India
     * loading screen does).
     */
    fun create(context: Context, path: String): MultipartBody.Part {
        val file = File(BitmapUtils.compressForAi(context, path, 0f).first)
        return MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
    }
}
