// Stand-in: the segmentation repository interface of the maker's AI generate SDK (not served).
package com.elrino.aigenerate.network.repository.segmentation

import com.elrino.aigenerate.network.model.segment.ResponseSegment
import java.io.File
import result.ApiResult

interface SegmentationRepository {
    /** The objects found in the photo [file]. */
    suspend fun getSegmentObject(file: File): ApiResult<ResponseSegment, Throwable>
}
