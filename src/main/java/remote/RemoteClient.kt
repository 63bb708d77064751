package remote

import android.content.Context
import app.network.BackendUrl
import app.restore.api.RestoreApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The restore module's network client: the restore API at the host's base URL, each request
 * carrying the host's key and token (the context is the SDK's, unused by this client).
 */
object RemoteClient {
    lateinit var httpClient: OkHttpClient
        private set
    lateinit var restoreApi: RestoreApi
        private set

    fun initialize(key: String, token: String, context: Context, baseUrl: String) {
        httpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("x-api-key", key)
                        .header("x-app-token", token)
                        .build(),
                )
            }
            .addInterceptor(BackendUrl)
            .build()
        restoreApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RestoreApi::class.java)
    }
}
