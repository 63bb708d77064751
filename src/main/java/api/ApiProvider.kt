package api

import app.network.BackendUrl
import norsarex.NorsaRex
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The AI backend's Retrofit clients, over one OkHttp client that sends the calls to the backend setting's address. */
class ApiProvider private constructor() {
    private val retrofit = Retrofit.Builder()
        .baseUrl("https://aigenerate.example/")
        .client(OkHttpClient.Builder().addInterceptor(BackendUrl).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun norsaRex(): NorsaRex = retrofit.create(NorsaRex::class.java)

    companion object {
        private val instance by lazy { ApiProvider() }

        fun get(): ApiProvider = instance
    }
}
