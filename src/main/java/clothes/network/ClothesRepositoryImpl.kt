/*
 * Implements ClothesRepository on top of ClothesChangingApi. genClothesChangingAi gives
 * HandlerApiWithImageRepo the image path, a presigned-link fetch and a submit step.
 * getPreSignedLink and pushImageToServer run the link fetch and the upload on their own on
 * Dispatchers.IO, and turn failed responses into ApiError carrying the HTTP code.
 */
package clothes.network

import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.utils.FileHelper
import clothes2.ClothesRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.link.Link as PreloadFlags
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import result.ApiResult
import network.api.ClothesChangingApi
import java.io.File
import java.util.Locale

internal class ClothesRepositoryImpl(
    private val clothesServiceAI: ClothesChangingApi,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) :
    ClothesRepository {

    /**
     * Chooses the media type from the lower-cased extension, so "photo.JPG" maps to image/jpeg.
     * Any other extension, or none, throws IllegalArgumentException before any upload starts.
     */
    private fun File.toRequestBody(): RequestBody {
        val extension = this.extension.lowercase(Locale.ROOT)
        val mediaType = when (extension) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            else -> throw IllegalArgumentException("Only PNG or JPG files are supported")
        }.toMediaTypeOrNull()
        return this.asRequestBody(mediaType)
    }

    override suspend fun genClothesChangingAi(
        path: String,
        prompt: String,
        quality: String,
        aspectRatio: String
    ): ApiResult<File, Throwable> {
        // The quality argument is sent as style and aspectRatio as contentStyle.
        return handlerApiWithImageRepo.callApiWithImage(
            path,
            { clothesServiceAI.getPresignedLink() },
            { link ->
                val response = clothesServiceAI.submitClothesChanging(
                    ClothesRequest(
                        file = link,
                        prompt = prompt,
                        style = quality,
                        contentStyle = aspectRatio
                    )
                )
                if (response.isSuccessful) {
                    // A successful response with no body or data gives ApiSuccess holding null; a
                    // failed one throws with the HTTP message instead of returning ApiError.
                    ApiResult.ApiSuccess(response.body()?.data?.url)
                } else throw Exception(response.message())
            },
            "clothes"
        )
    }


    override suspend fun getPreSignedLink(): ApiResult<PreloadFlags, Throwable> =
        withContext(Dispatchers.IO) {
            val response = clothesServiceAI.getPresignedLink()
            // Both checks are needed for the !! below to hold; anything else reports the status
            // code.
            if (response.isSuccessful && response.body() != null)
                ApiResult.ApiSuccess(response.body()!!.data)
            else ApiResult.ApiError(Throwable("Error"), response.code())

        }

    override suspend fun pushImageToServer(uploadUrl: String, imagePath: String): ApiResult<String, Throwable> =
        withContext(Dispatchers.IO) {
            // The file extension is checked in toRequestBody, whose exception is not caught here.
            val path = FileHelper.preProcessingPath(imagePath, "clothes")
            val file = File(path)
            val response =
                clothesServiceAI.uploadToUrl(uploadUrl, file.toRequestBody())
            if (response.isSuccessful) {
                ApiResult.ApiSuccess("Success")
            } else ApiResult.ApiError(Throwable("Error"), response.code())
        }


}
