package app.restore.network

import app.restore.network2.ApiResult
import java.io.File

interface RestoreService {
    /**
     * Takes the image as a String; success holds a File, failure a Throwable.
     */
    suspend fun genRestoreAi(
        file: String
    ): ApiResult<File, Throwable>
}
