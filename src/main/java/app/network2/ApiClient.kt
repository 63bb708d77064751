/*
 * Creates the Retrofit TimestampApi service over one shared OkHttpClient. The process-wide
 * instance comes from getInstance, and the client is built lazily on first use. Each
 * createApiService call builds a new Retrofit around that same client and a lenient Gson.
 */
package app.network2

import app.interceptor.ApiLoggingInterceptor
import app.network.BackendUrl
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import data.api.TimestampApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * API Client - Quản lý việc tạo và cấu hình Retrofit instance
 */
class ApiClient {

    /**
     * The JvmName keeps the lazy property's generated getter from clashing on the JVM with the
     * getOkHttpClient method below.
     */
    @get:JvmName("okHttpClientLazy")
    private val okHttpClient by lazy { buildOkHttpClient() }
    private val gson: Gson = GsonBuilder().setLenient().create()

    /**
     * Tạo TimestampApi service
     */
    fun createApiService(): TimestampApi {
        val retrofit = createRetrofit("https://image-service.example")
        return retrofit.create(TimestampApi::class.java)
    }

    private fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun getOkHttpClient(): OkHttpClient {
        return okHttpClient
    }

    /**
     * Interceptors run in the order added, logging first and then BackendUrl. With
     * retryOnConnectionFailure off, OkHttp does not retry a failed connection.
     */
    private fun buildOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(ApiLoggingInterceptor())
            .addInterceptor(BackendUrl)
            .retryOnConnectionFailure(false)
            .build()
    }

    companion object {
        @Volatile
        private var instance: ApiClient? = null

        fun getInstance(): ApiClient {
            // Double-checked locking: the volatile read skips the lock once an instance is set.
            // The second check inside synchronized stops two threads from each creating a client.
            return instance ?: synchronized(this) {
                instance ?: ApiClient().also { instance = it }
            }
        }
    }
}
