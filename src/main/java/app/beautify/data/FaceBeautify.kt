/*
 * Declares a suspend call that turns a FaceBeautyRequest into a File or an error.
 */
package app.beautify.data

import java.io.File
import request.FaceBeautyRequest
import result.ApiResult

interface FaceBeautify {
    suspend fun getFaceBeautyAi(request: FaceBeautyRequest): ApiResult<File, Throwable>
}
