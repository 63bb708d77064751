package com.elrino.beautify_template.internal.utils

import app.network3.CallResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object FileHelper {
    private val client = OkHttpClient()

    /** Downloads [url] into a new temporary file named after [tag]; a failed download is an Error with its HTTP code. */
    suspend fun downloadAndSaveFile(url: String, tag: String): CallResult<File, Throwable> = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return@withContext CallResult.Error(Throwable("download ${response.code}"), response.code)
                val file = File.createTempFile("${tag}_", ".png")
                file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                CallResult.Success(file)
            }
        } catch (e: Exception) {
            CallResult.Error(e, 9999)
        }
    }
}
