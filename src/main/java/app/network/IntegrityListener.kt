package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The integrity step of the AI clients. Its token comes from the maker's integrity SDK, which no registry serves
 * and which has no token here, so each call goes out unchanged.
 */
class IntegrityListener : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
