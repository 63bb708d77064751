/*
 * Sends images and form fields to StyleApi for out-painting, segmentation and object removal, and
 * turns each ApiResult variant into either callbacks or a Result2. Each public method first builds
 * a multipart form from files and request values, then makes one service call and branches on the
 * result. Error codes follow one pattern: the server's own code for ApiError, 1000 for network
 * failures, and 1001 for unknown errors and local save or decode failures. The one exception is
 * generateSyneVan, which reports a failed save as -1. Image responses are written to a PNG file
 * named by a random UUID in a folder the caller supplies.
 */
package app.ai.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import android.webkit.MimeTypeMap
import app.ai.model.SyneVanRequest
import model.SegmentObject
import app.imageio.BitmapScaler
import app.imageio.FileDownloader
import app.result.Result2
import app.result.ResultFactory
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class ApiServiceAIRepo(
    private val apiService: StyleApi
) {
    private val tag = "ApiServiceAIRepo"

    /**
     * The prompt, negativePrompt and file parts are added only when they are non-null, so an
     * absent value is left out of the form rather than sent empty. The four scale values and
     * maxSize are always sent as their toString text, and aiFamily is fixed to "out-painting".
     */
    private fun buildSyneVanBody(request: SyneVanRequest): MultipartBody {
        val image = request.file
        return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("aiFamily", "out-painting")
            request.prompt?.let { addFormDataPart("prompt", it) }
            request.negativePrompt?.let { addFormDataPart("negativePrompt", it) }
            addFormDataPart("leftScale", request.leftScale.toString())
            addFormDataPart("rightScale", request.rightScale.toString())
            addFormDataPart("upScale", request.upScale.toString())
            addFormDataPart("downScale", request.downScale.toString())
            addFormDataPart("maxSize", request.maxSize.toString())
            image?.let {
                addFormDataPart(
                    "files",
                    image.name,
                    image.asRequestBody(resolveMimeType(image).toMediaTypeOrNull())
                )
            }
        }.build()
    }

    /**
     * Both parts are always sent, under the field names "file" and "mask", each with a MIME type
     * guessed from its own path.
     */
    private fun buildImageMaskBody(image: File, mask: File): MultipartBody {
        return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart(
                "file",
                image.name,
                image.asRequestBody(resolveMimeType(image).toMediaTypeOrNull())
            )
            addFormDataPart(
                "mask",
                mask.name,
                mask.asRequestBody(resolveMimeType(mask).toMediaTypeOrNull())
            )
        }.build()
    }

    /**
     * This is a member extension, so it can be called only where an ApiServiceAIRepo is the
     * receiver in scope. It sends the receiver file as the single "file" part.
     */
    fun File.buildFileBody(): MultipartBody {
        return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart(
                "file",
                name,
                asRequestBody(resolveMimeType(this@buildFileBody).toMediaTypeOrNull())
            )
        }.build()
    }

    /**
     * The extension is taken from the path string. For example, "photo.JPG" gives "JPG", which is
     * lowercased to "jpg" and maps to "image/jpeg". A missing or unknown extension makes
     * getMimeTypeFromExtension return null, so the fallback is used.
     */
    private fun resolveMimeType(file: File, fallback: String = "image/*"): String {
        var type: String? = fallback
        val extension = MimeTypeMap.getFileExtensionFromUrl(file.toString())
        extension?.run {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            type = mimeTypeMap.getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        }
        return type ?: fallback
    }

    private fun decodeAndSaveBitmap(
        result: ApiResult.Success<ResponseBody>,
        targetSize: Size,
        outputFile: File
    ): File {
        // decodeStream returns null for a body it cannot decode, and the !! then throws; removeObject
        // turns that into an error result.
        val bitmap = result.body.use { BitmapFactory.decodeStream(it.byteStream()) }
        // The bitmap is scaled to targetSize through BitmapScaler before it is written, so the
        // saved file has the caller's dimensions rather than the server's.
        val resizedBitmap = BitmapScaler.scaleBitmap(bitmap!!, targetSize)

        // FileOutputStream creates or truncates outputFile, and use closes the stream even if
        // compress throws.
        val outputStream = FileOutputStream(outputFile)
        outputStream.use { resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Cleanup
        bitmap.recycle()
        resizedBitmap.recycle()

        return outputFile
    }

    /**
     * Adapts the callback-based FileDownloader to a suspend call. It resumes with the file on
     * success and with null on failure. The callback must fire exactly once, because a second
     * resume throws IllegalStateException.
     */
    private suspend fun saveResponseBody(body: ResponseBody, outputFile: File): File? {
        return suspendCoroutine { continuation ->
            FileDownloader.saveResponseBody(body, outputFile.absolutePath) {
                if (it) {
                    continuation.resume(outputFile)
                } else {
                    continuation.resume(null)
                }
            }
        }
    }

    /**
     * Results arrive through onSuccess or onFail rather than a return value. On success the
     * response is saved to a UUID-named PNG in request.outputDir.
     */
    suspend fun generateSyneVan(
        request: SyneVanRequest,
        onSuccess: (File) -> Unit,
        onFail: (Int, String) -> Unit

    ) {
        val body = buildSyneVanBody(request)
        when (val result = apiService.generateSyneVan(body = body)) {
            is ApiResult.Success -> {
                val outputFile = File(request.outputDir, "${UUID.randomUUID()}.png")
                FileDownloader.saveResponseBody(
                    body = result.body,
                    pathFile = outputFile.absolutePath,
                ) {
                    if (it) {
                        onSuccess(outputFile)
                    } else {
                        onFail(-1, "Error when saving response body")
                    }
                }
            }

            is ApiResult.ApiError -> {
                // The HTTP error code is passed through unchanged, so callers can tell it apart
                // from the local codes 1000, 1001 and -1.
                onFail(result.code, "Server return error with code ${result.code}")
            }

            is ApiResult.NetworkError -> {
                onFail(1000, "Network error ${result.error}")
            }

            is ApiResult.UnknownError -> {
                onFail(1001, "Unknown error ${result.error}")
            }

            else -> onFail(1001, "Unknown error")
        }
    }

    suspend fun getSegmentObject(
        file: File
    ): Result2<Pair<Int, String>, List<SegmentObject>> {
        val body = file.buildFileBody()

        return when (val result = apiService.getSegmentationObject(body)) {
            is ApiResult.ApiError -> {
                // The message is the error body's toString text, not a parsed error.
                ResultFactory.error(
                    Pair(
                        result.code,
                        result.body.toString()
                    )
                )
            }

            is ApiResult.NetworkError -> {
                ResultFactory.error(Pair(1000, result.error.toString()))
            }

            is ApiResult.Success -> {
                // A null data list becomes an empty list, so a missing list and an empty list both
                // reach the caller as a success with no objects.
                ResultFactory.success(result.body.data ?: emptyList())
            }

            is ApiResult.UnknownError -> {
                ResultFactory.error(Pair(1001, result.error.toString()))
            }
        }
    }

    /**
     * Runs on Dispatchers.IO because decoding, compressing and writing files all block.
     */
    suspend fun removeObject(
        destinationFolder: File,
        image: File,
        mask: File,
        targetSize: Size?
    ): Result2<Pair<Int, String>, File> = withContext(Dispatchers.IO) {
        val body = buildImageMaskBody(image, mask)

        when (val result = apiService.removeObject(body = body)) {
            is ApiResult.ApiError -> {
                ResultFactory.error(
                    Pair(
                        result.code,
                        result.body.toString()
                    )
                )
            }

            is ApiResult.NetworkError -> {
                ResultFactory.error(Pair(1000, result.error.toString()))
            }

            is ApiResult.UnknownError -> {
                ResultFactory.error(Pair(1001, result.error.toString()))
            }

            is ApiResult.Success -> {
                val outputFile = File(destinationFolder, "${UUID.randomUUID()}.png")
                // A non-null targetSize selects the decode, scale and re-encode path; otherwise
                // the response bytes are stored unchanged.
                if (targetSize != null) {
                    // runCatching turns any exception into null, including a body that cannot be
                    // decoded as a bitmap, a scaling error or a write error, and each of these is
                    // reported as 1001.
                    val savedFile = runCatching { decodeAndSaveBitmap(result, targetSize, outputFile) }.getOrNull()
                    if (savedFile != null) {
                        ResultFactory.success(savedFile)
                    } else {
                        ResultFactory.error(Pair(1001, "Error when decoding response body"))
                    }
                } else {
                    // The raw bytes are written under a .png name whatever format the server
                    // actually returned.
                    val newPathFile = saveResponseBody(result.body, outputFile)
                    if (newPathFile != null) {
                        ResultFactory.success(newPathFile)
                    } else {
                        ResultFactory.error(Pair(1001, "Error when saving response body"))
                    }
                }
            }
        }
    }
}
