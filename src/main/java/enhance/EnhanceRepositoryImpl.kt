/*
 * Runs an image-enhancement request by handing a shared helper two callbacks: one fetches a
 * presigned link and one submits a path string to the enhance endpoint. The helper decides how and
 * when those callbacks run, and its ApiResult<File, Throwable> is returned unchanged. This class
 * only maps the submit response into ApiResult.
 */
package enhance

import network.api.ImageEnhanceApi
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.enhance.ImageEnhanceRequest
import result.ApiResult
import java.io.File

internal class EnhanceRepositoryImpl(
    private val enhanceServiceAI: ImageEnhanceApi,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) : EnhanceRepository {
    override suspend fun genEnhanceImageAi(path: String): ApiResult<File, Throwable> {
        // withContext moves the whole helper call, including both callbacks, onto Dispatchers.IO,
        // off the caller's thread.
        return withContext(Dispatchers.IO) {
            return@withContext handlerApiWithImageRepo.callApiWithImage(
                pathImage = path,
                getPresignedLink = {
                    return@callApiWithImage enhanceServiceAI.getPresignedLink()
                },
                callApiWithImage = { pathImage ->
                    val response = enhanceServiceAI.submitImageEnhance(
                        ImageEnhanceRequest(
                            imagePath = pathImage
                        )
                    )
                    return@callApiWithImage if (response.isSuccessful) {
                        // A successful response can still yield a null url when the body, its data
                        // or the url is missing; a failed response becomes ApiError with its HTTP
                        // message and status code.
                        ApiResult.ApiSuccess(
                            response.body()?.data?.url
                        )
                    } else ApiResult.ApiError(Throwable(response.message()), response.code())
                },
                suffixTag = "enhance"
            )
        }
    }
}
