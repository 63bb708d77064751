// Stand-in: the SDK's expand repository: the photo and its scales go as one multipart call to the
// AI backend's image-ai route (aiFamily out-painting), whose PNG answer is saved to a file.
package com.elrino.aigenerate.network.repository.expand

import app.expand.ExpandAiParams
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import result.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ExpandApi {
    @POST("/api/v4/image-ai")
    suspend fun expand(@Body body: MultipartBody): Response<ResponseBody>
}

class ExpandRepositoryImpl(private val api: ExpandApi) : ExpandRepository {
    override suspend fun genExpandAi(params: ExpandAiParams): ApiResult<File, Throwable> = withContext(Dispatchers.IO) {
        try {
            val photo = File(params.file)
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                addFormDataPart("aiFamily", params.aiFamily)
                params.prompt?.let { addFormDataPart("prompt", it) }
                params.negativePrompt?.let { addFormDataPart("negativePrompt", it) }
                addFormDataPart("leftScale", params.leftScale.toString())
                addFormDataPart("rightScale", params.rightScale.toString())
                addFormDataPart("upScale", params.upScale.toString())
                addFormDataPart("downScale", params.downScale.toString())
                addFormDataPart("maxSize", params.maxSize.toString())
                addFormDataPart("guidanceScale", params.guidanceScale.toString())
                addFormDataPart("numInferenceSteps", params.numInferenceSteps.toString())
                addFormDataPart("seed", params.seed.toString())
                addFormDataPart("acceptNSFW", params.acceptNSFW.toString())
                addFormDataPart("files", photo.name, photo.asRequestBody(null))
            }.build()
            val response = api.expand(body)
            val result = response.body()
            if (!response.isSuccessful || result == null) {
                return@withContext ApiResult.ApiError(Throwable("expand failed: ${response.code()}"), response.code())
            }
            val file = File.createTempFile("expand_", ".png")
            file.outputStream().use { out -> result.byteStream().copyTo(out) }
            ApiResult.ApiSuccess(file)
        } catch (e: Exception) {
            ApiResult.ApiError(e, 9999)
        }
    }
}
