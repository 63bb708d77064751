/*
 * Builds one shared Retrofit instance lazily on first use, with a lenient Gson converter,
 * 30-second timeouts and four application interceptors, and hands out StyleApi proxies backed by
 * it.
 */
package app.ai.network

import app.network.BackendUrl
import app.network.HeaderInterceptor
import app.network.HttpLoggingProvider
import app.network.IntegrityListener
import calladapter.ApiCallAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object StyleApiClient {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first callers still get a single
     * Retrofit and OkHttp client.
     */
    private val retrofitLazy = lazy { createRetrofit() }
    private var gson: Gson = GsonBuilder()
        .setLenient()
        .create()

    private fun createHttpClient(): OkHttpClient {
        // Interceptors run in the order they are added, so IntegrityListener sees each request
        // first and BackendUrl last; failed connections are not retried.
        return OkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .addInterceptor(IntegrityListener())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(HttpLoggingProvider.createLoggingInterceptor())
            .addInterceptor(BackendUrl)
            .build()
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api-style-manager.example")
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .build()
    }

    private fun getRetrofit(): Retrofit {
        return retrofitLazy.value
    }

    /**
     * Each call creates a new proxy, but all of them share the same Retrofit and OkHttp client.
     */
    fun getStyleApi(): StyleApi = getRetrofit().create(StyleApi::class.java)
}
