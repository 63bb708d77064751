package app.interceptor

import app.network.HttpLoggingProvider
import okhttp3.Interceptor

/**
 * Logs the calls of the timestamp client the way the AI clients log theirs.
 */
class ApiLoggingInterceptor : Interceptor by HttpLoggingProvider.createLoggingInterceptor()
