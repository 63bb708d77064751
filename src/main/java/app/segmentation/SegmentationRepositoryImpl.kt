/*
 * Runs a segmentation request as three network calls in a fixed order, each depending on the
 * previous one, and turns every outcome into an ApiResult. The presigned link gives an upload URL
 * and a path. The file is uploaded to that URL through HandlerApiWithImageRepo, and the path is
 * then submitted to SegmentApi. Any failure ends the chain at once, so no later call runs after an
 * earlier one fails.
 */
package app.segmentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import app.segment.SegmentRequest
import error.PresignedLinkError
import network.api.SegmentApi
import java.io.File
import java.net.SocketTimeoutException
import result.ApiResult
import logging.Logger

internal class SegmentationRepositoryImpl(
    private val segmentationServiceAI: SegmentApi,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) : SegmentationRepository {

    /**
     * Runs on the Dispatchers.IO dispatcher. Steps: fetch a presigned link, upload the file to
     * it, then submit the returned imageUrl. Failure codes are 1004 for the link, 1003 for the
     * upload, 1002 for a timeout and 9999 for any other exception. A failed submit returns its
     * HTTP status.
     */
    override suspend fun getSegmentObject(file: File): ApiResult<ResponseSegment, Throwable> =
        withContext(Dispatchers.IO) {
            try {
                val responseLink = segmentationServiceAI.getPresignedLink()
                if (responseLink.isSuccessful) {
                    val responseLinkBody = responseLink.body()
                    // Missing data or fields become empty strings instead of an error, so the
                    // upload and submit still run with an empty URL or path.
                    val presignedUrl = responseLinkBody?.data?.url.orEmpty()
                    val imageUrl = responseLinkBody?.data?.path.orEmpty()

                    val responsePushImage = handlerApiWithImageRepo.pushImageToServer(
                        presignedUrl, file.absolutePath, "remove_object"
                    )

                    if (responsePushImage is ApiResult.ApiSuccess) {
                        val response = segmentationServiceAI.submitSegment(SegmentRequest(imageUrl))
                        val body = response.body()

                        // A success status with a null body still counts as an error and is
                        // returned with that success code.
                        if (response.isSuccessful && body != null) {
                            return@withContext ApiResult.ApiSuccess(body)
                        } else {
                            Logger.log("", "responsePushImage: $responsePushImage")
                            return@withContext ApiResult.ApiError(
                                Throwable(response.message()),
                                response.code()
                            )
                        }
                    } else {
                        Logger.log("", "responsePushImage: $responsePushImage")
                        // Takes the error from an ApiError result. It falls back to a generic
                        // Throwable when the result is not an ApiError or holds no error.
                        val err =
                            (responsePushImage as? ApiResult.ApiError<*, *>)?.error as Throwable?
                                ?: Throwable("Unknown error")
                        return@withContext ApiResult.ApiError(err, 1003)
                    }
                } else {
                    Logger.log("", "link: ${responseLink.message()}")
                    // When the status message is empty, builds a message from the status code and
                    // the error body text.
                    val message = responseLink.message().ifEmpty {
                        "get link error ${responseLink.code()}\n ${responseLink.errorBody()?.string()}"
                    }
                    return@withContext ApiResult.ApiError(
                        PresignedLinkError(message = message), 1004
                    )
                }
            } catch (e: SocketTimeoutException) {
                // This catch must stay before the Throwable catch, or timeouts would be reported
                // as 9999.
                return@withContext ApiResult.ApiError(e, 1002)
            } catch (e: Throwable) {
                val message = e.stackTraceToString()
                Logger.log("", message)
                return@withContext ApiResult.ApiError(e, 9999)
            }
        }

}
