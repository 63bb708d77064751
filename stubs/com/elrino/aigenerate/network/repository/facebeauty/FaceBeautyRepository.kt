// Stand-in: the face beauty repository interface of the maker's AI generate SDK (not served).
package com.elrino.aigenerate.network.repository.facebeauty

import java.io.File
import request.FaceBeautyRequest
import result.ApiResult

interface FaceBeautyRepository {
    /** Sends the photo and adjustment levels of [faceBeautyRequest]; the retouched photo comes back as a file. */
    suspend fun getFaceBeautyAi(faceBeautyRequest: FaceBeautyRequest): ApiResult<File, Throwable>
}
