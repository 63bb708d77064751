// Stand-in: the AI art repository of the maker's AI generate SDK (not served). It sends the photo
// and the style id to the AI backend's image-ai call and keeps the restyled photo it answers.
package com.elrino.aigenerate.network.repository.alledor

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import request.GenerateRequest
import result.ApiResult

interface AlleDorRepository {
    /** The photo of [request] in its style, as a new file. */
    suspend fun genArtAi(request: GenerateRequest): ApiResult<File, Throwable>
}

class AlleDorRepositoryImpl(private val client: OkHttpClient) : AlleDorRepository {
    override suspend fun genArtAi(request: GenerateRequest): ApiResult<File, Throwable> = withContext(Dispatchers.IO) {
        try {
            val photo = File(request.pathImage)
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", photo.name, photo.asRequestBody("image/*".toMediaTypeOrNull()))
                .addFormDataPart("styleId", request.style)
                .addFormDataPart("aiFamily", "ai-art")
                .build()
            val call = Request.Builder().url("https://aigenerate.example/api/v4/image-ai").post(body).build()
            client.newCall(call).execute().use { response ->
                if (!response.isSuccessful) return@withContext ApiResult.ApiError(Throwable("ai art: ${response.code}"), response.code)
                val file = File.createTempFile("ai_art_", ".png")
                file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
                ApiResult.ApiSuccess(file)
            }
        } catch (e: Exception) {
            ApiResult.ApiError(e, 9999)
        }
    }
}
