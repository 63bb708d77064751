/*
 * Implements RestoreService by calling HandlerApiWithImageRepo on the IO dispatcher with two
 * lambdas. One calls fetchRestoreResponse as getPresignedLink. The other posts a RestoreRequest
 * built from its argument and maps the HTTP response into an ApiResult.
 */
package app.restore.network

import app.restore.api.RestoreApi
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import result.ApiResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import restore.RestoreRequest

class RestoreRepository(
    private val restoreService: RestoreApi,
    private val handlerApiWithImageRepo: HandlerApiWithImageRepo
) :
    RestoreService {

    override suspend fun genRestoreAi(file: String): ApiResult<File, Throwable> {
        return withContext(Dispatchers.IO) {
            handlerApiWithImageRepo.callApiWithImage(
                file,
                getPresignedLink = { restoreService.fetchRestoreResponse() },
                callApiWithImage = {
                    val response = restoreService.restore(RestoreRequest(it))
                    if (response.isSuccessful) {
                        // A successful response whose body or data is missing yields ApiSuccess
                        // holding null, not an error.
                        ApiResult.ApiSuccess(response.body()?.data?.url)
                    } else {
                        // For example, a 500 response gives ApiError with its status message
                        // wrapped in a Throwable and code 500.
                        ApiResult.ApiError(Throwable(response.message()), response.code())
                    }
                },
                "restore"
            )
        }
    }
}
