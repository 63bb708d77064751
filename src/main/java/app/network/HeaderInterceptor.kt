package app.network

import com.elrino.artimindchatbox.utils.AppPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the service key that remote config hands the app (AppPreferences' service_api_key) to each AI call, as the
 * "x-api-key" header; without a key the call goes out as it is.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val key = AppPreferences.getInstance().getServiceApiKey()
        if (key.isEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("x-api-key", key).build())
    }
}
