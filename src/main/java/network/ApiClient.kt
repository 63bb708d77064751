package network

import api.AudioApiService
import app.network.BackendUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The video templates' Retrofit client of the AI backend (its address is the backend setting, see [BackendUrl]). */
object ApiClient {
    fun createService(): AudioApiService = Retrofit.Builder()
        .baseUrl("https://aivideo.example/")
        .client(OkHttpClient.Builder().addInterceptor(BackendUrl).build())
        .build()
        .create(AudioApiService::class.java)
}
