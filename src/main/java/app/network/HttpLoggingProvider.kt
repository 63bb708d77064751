package app.network

import okhttp3.logging.HttpLoggingInterceptor

/**
 * The logging step of the AI clients: one line per request and per answer (images are not written out).
 */
object HttpLoggingProvider {
    fun createLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
}
