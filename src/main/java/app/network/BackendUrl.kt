package app.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The AI backend's address is a setting: the JVM property "ai.backend.url" (for example http://localhost:8750/,
 * set by the backend stand-in stubs/aibackend when it starts). When it is set, the AI clients' calls go to that
 * scheme, host and port, keeping the paths and queries the code writes; when it is not, to the hosts the code names.
 */
object BackendUrl : Interceptor {
    const val SETTING = "ai.backend.url"

    override fun intercept(chain: Interceptor.Chain): Response {
        val base = System.getProperty(SETTING)?.toHttpUrlOrNull() ?: return chain.proceed(chain.request())
        val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
