// Stand-in: the enhance repository interface of the maker's AI generate SDK (not served).
package com.elrino.aigenerate.network.repository.enhance

import java.io.File
import result.ApiResult

interface EnhanceRepository {
    /** Sends the photo at [path] to be enhanced; the enhanced photo comes back as a file. */
    suspend fun genEnhanceImageAi(path: String): ApiResult<File, Throwable>
}
