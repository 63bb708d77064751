/*
 * Declares suspend calls that send one or several local images to a named endpoint, given
 * callbacks that fetch a presigned link and upload to it, and yield a File or a Throwable.
 */
package app.imageapi

import app.network3.CallResult
import network.link.PresignedLink as PresignedLinkResponse
import java.io.File
import retrofit2.Response

interface ImageApi {
    suspend fun callApiWithImage(
        imagePath: String,
        getPresignedLink: suspend () -> Response<PresignedLinkResponse>,
        uploadImage: suspend (presignedUrl: String) -> CallResult<String, Throwable>,
        endPointName: String
    ): CallResult<File, Throwable>

    /**
     * Same as the single-image call, but the upload callback receives a list.
     */
    suspend fun callApiWithImages(
        imagePaths: List<String>,
        getPresignedLink: suspend () -> Response<PresignedLinkResponse>,
        uploadImage: suspend (presignedUrl: List<String>) -> CallResult<String, Throwable>,
        endPointName: String
    ): CallResult<File, Throwable>

}
