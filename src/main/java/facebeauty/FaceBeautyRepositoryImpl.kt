/*
 * Fetches a face-beautified image by handing the shared image handler the image path, a lambda
 * that obtains a presigned link, a lambda that submits the adjustments, and the "face_beauty" tag.
 * The submit lambda builds the API request from the caller's settings plus the image URL it
 * receives, then checks the HTTP response before reading the result URL.
 */
package facebeauty

import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import dto.BeautyAdjustmentRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.BeautyApi
import request.FaceBeautyRequest
import result.ApiResult

internal class FaceBeautyRepositoryImpl(
    private val faceBeautyServiceAi: BeautyApi,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) : FaceBeautyRepository {
    /**
     * Passes all seven adjustment settings through unchanged; only the image URL comes from the
     * handler.
     */
    private fun buildRequest(request: FaceBeautyRequest, imageUrl: String): BeautyAdjustmentRequest {
        return BeautyAdjustmentRequest(
            imageUrl = imageUrl,
            skinSmoothing = request.skinSmoothing,
            acneClearance = request.acneClearance,
            lightening = request.lightening,
            eyeBrightening = request.eyeBrightening,
            eyeBagRemoval = request.eyeBagRemoval,
            browEnhancement = request.browEnhancement,
            teethWhitening = request.teethWhitening
        )
    }

    override suspend fun getFaceBeautyAi(faceBeautyRequest: FaceBeautyRequest): ApiResult<File, Throwable> {
        // Moves the whole handler call, both network lambdas included, onto the IO dispatcher.
        return withContext(Dispatchers.IO) {
            handlerApiWithImageRepo.callApiWithImage(
                faceBeautyRequest.imagePath,
                {
                    faceBeautyServiceAi.getPresignedLink()
                },
                {
                    // Here it is the image URL string the handler supplies to this lambda.
                    val request = buildRequest(faceBeautyRequest, it)
                    val response = faceBeautyServiceAi.submitBeautyAdjustments(request)

                    // A non-successful HTTP status becomes an exception carrying the response
                    // message, so the body is never read in that case.
                    if (!response.isSuccessful) {
                        throw Exception(response.message())
                    }
                    // If the body, its data or resultUrl is null, this yields null, and that null
                    // is still wrapped in ApiSuccess.
                    val body = response.body()?.data?.resultUrl
                    ApiResult.ApiSuccess(body)
                },
                "face_beauty"
            )
        }

    }
}
