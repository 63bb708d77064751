/*
 * Declares the suspend call that turns a file string into an ApiResult.
 */
package app.restore.network

import result.ApiResult
import java.io.File

interface RestoreService {
    suspend fun genRestoreAi(
        file: String
    ): ApiResult<File, Throwable>
}
