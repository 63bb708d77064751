// Stand-in: the expand (out-painting) repository interface of the maker's AI generate SDK (not served).
package com.elrino.aigenerate.network.repository.expand

import app.expand.ExpandAiParams
import java.io.File
import result.ApiResult

interface ExpandRepository {
    /** The photo of [params] on a larger canvas, each side grown by its scale; it comes back as a file. */
    suspend fun genExpandAi(params: ExpandAiParams): ApiResult<File, Throwable>
}
