// Stand-in: the upload helper of the maker's AI generate SDK (not served). It does what the SDK's
// repositories rely on: fetch a presigned link, PUT the photo to it, call the processing endpoint
// with the uploaded path, and download the result the endpoint points to.
package com.elrino.aigenerate.network.repository.common

import error.PresignedLinkError
import java.io.File
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.link.PresignedLink
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import result.ApiResult

class HandlerApiWithImageRepo(private val client: OkHttpClient) {

    /** PUTs the file at [path] to [presignedUrl]; the success carries the url. */
    suspend fun pushImageToServer(presignedUrl: String, path: String, tag: String): ApiResult<String, Throwable> =
        withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(presignedUrl).put(File(path).asRequestBody(null)).build()
                client.newCall(request).execute().use {
                    if (it.isSuccessful) ApiResult.ApiSuccess(presignedUrl)
                    else ApiResult.ApiError(Throwable("$tag upload failed: ${it.code}"), it.code)
                }
            } catch (e: Exception) {
                ApiResult.ApiError(e, 1003)
            }
        }

    /**
     * Uploads the photo at [pathImage] through [getPresignedLink], hands the uploaded path to
     * [callApiWithImage] and downloads the url it answers into a new file. Error codes: 1004 link,
     * 1003 upload, 1002 timeout, 9999 anything else; a failed processing call keeps its own.
     */
    suspend fun callApiWithImage(
        pathImage: String,
        getPresignedLink: suspend () -> Response<PresignedLink>,
        callApiWithImage: suspend (String) -> ApiResult<String?, Throwable>,
        suffixTag: String,
    ): ApiResult<File, Throwable> = withContext(Dispatchers.IO) {
        try {
            val link = getPresignedLink()
            val data = link.body()?.data
            if (!link.isSuccessful || data == null) {
                return@withContext ApiResult.ApiError(PresignedLinkError(message = "get link error ${link.code()}"), 1004)
            }
            val pushed = pushImageToServer(data.url, pathImage, suffixTag)
            if (pushed is ApiResult.ApiError) return@withContext ApiResult.ApiError(pushed.error, 1003)
            when (val result = callApiWithImage(data.path)) {
                is ApiResult.ApiError -> ApiResult.ApiError(result.error, result.code)
                is ApiResult.ApiSuccess -> {
                    val url = result.data ?: return@withContext ApiResult.ApiError(Throwable("$suffixTag: no result"), 9999)
                    // In the temp folder as now set (Android sets it to the app's cache, which its file provider shares).
                    val file = File.createTempFile("${suffixTag}_", ".png", File(System.getProperty("java.io.tmpdir")!!))
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) return@withContext ApiResult.ApiError(Throwable("$suffixTag: download ${response.code}"), response.code)
                        file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                    }
                    ApiResult.ApiSuccess(file)
                }
            }
        } catch (e: SocketTimeoutException) {
            ApiResult.ApiError(e, 1002)
        } catch (e: Exception) {
            ApiResult.ApiError(e, 9999)
        }
    }
}
