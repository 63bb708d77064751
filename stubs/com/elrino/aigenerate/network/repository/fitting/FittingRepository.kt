// Stand-in: the fitting repository interface of the maker's AI generate SDK (not served).
package com.elrino.aigenerate.network.repository.fitting

import java.io.File
import result.ApiResult

interface FittingRepository {
    /** Dresses the person of the photo at [pathImage] in the garment at [pathCloth] of [clothType]; the result as a file. */
    suspend fun fittingImage(pathImage: String, pathCloth: String, clothType: String): ApiResult<File, Throwable>
}
