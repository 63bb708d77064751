// Stand-in: the remove-object repository interface of the maker's AI generate SDK (not served).
package com.elrino.aigenerate.network.repository.removeobject

import android.util.Size
import java.io.File
import result.ApiResult

interface RemoveObjectRepository {
    /** The photo [file] with the white part of [maskFile] removed, scaled to [size] when given. */
    suspend fun removeObject(file: File, maskFile: File, size: Size?): ApiResult<File, Throwable>
}
