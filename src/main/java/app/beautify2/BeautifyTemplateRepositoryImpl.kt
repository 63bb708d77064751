/*
 * Produces a beautified image file by running an upload-then-request flow through ImageApi on the
 * IO dispatcher. When a style is given, the user image goes through callApiWithImage and the
 * request carries that style. With "no_style", the makeup reference at url is first downloaded to
 * a local file, and both paths go through callApiWithImages. In both branches the presigned link
 * comes from the NorsaRex service, and the upload callback posts a BeautifyTemplateRequest to
 * createMakeup and maps the HTTP response to a CallResult.
 */
package app.beautify2

import beautify.api.BeautifyTemplateRequest
import com.elrino.beautify_template.internal.utils.FileHelper
import app.imageapi.ImageApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network3.CallResult
import java.io.File

class BeautifyTemplateRepositoryImpl(
    private val beautifyTemplateService: norsarex.NorsaRex,
    private val handlerApiWithImageRepo: ImageApi,
) : BeautifyTemplateRepository {

    override suspend fun genRestoreAi(imagePath: String, url: String, style: String): CallResult<File, Throwable> =
        withContext(Dispatchers.IO) {

            // Any value other than the exact string "no_style" is sent as the style.
            if (style != "no_style") {
                handlerApiWithImageRepo.callApiWithImage(
                    imagePath = imagePath,
                    getPresignedLink = { beautifyTemplateService.getPresignedLink() },
                    uploadImage = { imagePathS3 ->

                        val response = beautifyTemplateService.createMakeup(
                            body = beautify.api.BeautifyTemplateRequest(
                                file = imagePathS3,
                                style = style,
                            ),
                        )
                        if (response.isSuccessful) {
                            val body = response.body()
                            // A successful response with no body or data still yields Success,
                            // holding a null url.
                            CallResult.Success(body?.data?.url)
                        } else {
                            CallResult.Error(Throwable(response.message()), response.code())
                        }
                    },
                    endPointName = "beautify_template",
                )
            } else {
                val makeupImagePath = FileHelper.downloadAndSaveFile(url, "beautify_template")

                // This null-and-empty check is what makes the !! on the next call hold; a failed
                // or empty download skips to the 500 error below.
                if (makeupImagePath is CallResult.Success && !makeupImagePath.data?.absolutePath.isNullOrEmpty()) {
                    // return@withContext is needed because this if is not the block's last
                    // expression; without it the result would be dropped and the error below
                    // returned.
                    return@withContext handlerApiWithImageRepo.callApiWithImages(
                        imagePaths = listOf(imagePath, makeupImagePath.data!!.absolutePath),
                        getPresignedLink = { beautifyTemplateService.getPresignedLink() },
                        uploadImage = { imagePathS3 ->

                            val response = beautifyTemplateService.createMakeup(
                                body = BeautifyTemplateRequest(
                                    file = imagePathS3[0],
                                    makeupImage = imagePathS3[1]
                                ),
                            )
                            if (response.isSuccessful) {
                                val body = response.body()
                                CallResult.Success(body?.data?.url)
                            } else {
                                CallResult.Error(Throwable(response.message()), response.code())
                            }
                        },
                        endPointName = "beautify_template",
                    )
                }

                CallResult.Error(Throwable("Failed to download makeup image"), 500)
            }

        }
}
