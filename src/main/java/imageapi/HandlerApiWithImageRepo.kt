/*
 * Implements the image API by uploading local photos one by one, then calling the caller's
 * processing function with the uploaded paths and downloading the file it points to. The
 * single-image call wraps its path in a one-element list and passes only the first uploaded path
 * on. Any failure returns at once, so the photos after it are not uploaded.
 */
package imageapi

import app.imageapi.ImageApi
import app.network3.CallResult
import com.elrino.beautify_template.internal.utils.FileHelper
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import network.link.PresignedLink
import norsarex.UploadApi
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * Uploads each photo to a presigned link of [uploadApi], hands the uploaded paths to the processing call, and
 * downloads the url that call answers. Error codes: 1004 link, 1003 upload, 9999 anything else; a failed
 * processing call keeps its own.
 */
class HandlerApiWithImageRepo(private val uploadApi: UploadApi) : ImageApi {

    override suspend fun callApiWithImage(
        imagePath: String,
        getPresignedLink: suspend () -> Response<PresignedLink>,
        uploadImage: suspend (presignedUrl: String) -> CallResult<String, Throwable>,
        endPointName: String
    ): CallResult<File, Throwable> =
        callApiWithImages(listOf(imagePath), getPresignedLink, { uploadImage(it[0]) }, endPointName)

    override suspend fun callApiWithImages(
        imagePaths: List<String>,
        getPresignedLink: suspend () -> Response<PresignedLink>,
        uploadImage: suspend (presignedUrl: List<String>) -> CallResult<String, Throwable>,
        endPointName: String
    ): CallResult<File, Throwable> {
        // Holds the uploaded paths in the same order as imagePaths, so the processing call gets
        // them aligned with its input.
        val paths = mutableListOf<String>()
        try {
            for (imagePath in imagePaths) {
                // Each photo asks for its own presigned link; a response with no body or no data
                // ends the whole call.
                val link = getPresignedLink().body()?.data
                    ?: return CallResult.Error(Throwable("$endPointName: get link error"), 1004)
                val uploaded = uploadApi.uploadToUrl(link.url, File(imagePath).asRequestBody(null))
                if (uploaded?.isSuccessful != true) return CallResult.Error(Throwable("$endPointName: upload error"), 1003)
                paths.add(link.path)
            }
            // The processing call runs only after every upload has succeeded; a success whose data
            // is null is reported as error 9999.
            return when (val result = uploadImage(paths)) {
                is CallResult.Error -> result
                is CallResult.Success -> result.data?.let { FileHelper.downloadAndSaveFile(it, endPointName) }
                    ?: CallResult.Error(Throwable("$endPointName: no result"), 9999)
            }
        } catch (e: Exception) {
            // Rethrows cancellation so the coroutine ends as cancelled instead of reporting error
            // 9999.
            if (e is CancellationException) throw e
            return CallResult.Error(e, 9999)
        }
    }
}
