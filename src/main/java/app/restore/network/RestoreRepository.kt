package app.restore.network

import app.restore.api.RestoreApi
import app.restore.network2.ApiResult
import app.restore.handler.HandlerApiWithImageRepo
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
        // Runs on the IO dispatcher so network and file work stay off the caller's thread.
        return withContext(Dispatchers.IO) {
            handlerApiWithImageRepo.callApiWithImage(
                file,
                prepareRequestUrl = { restoreService.fetchRestoreResponse() },
                prepareRequestFileServer = {
                    val response = restoreService.restore(RestoreRequest(it))
                    if (response.isSuccessful) {
                        // A missing body or data still counts as Success, with a null url.
                        ApiResult.Success(response.body()?.data?.url)
                    } else {
                        // HTTP failure keeps the status message and code for the caller.
                        ApiResult.Error(Throwable(response.message()), response.code())
                    }
                },
                "restore"
            )
        }
    }
}
