// Stand-in: the remove-object repository of the maker's AI generate SDK (not served). The mask, then the photo,
// go up through presigned links; the remove call takes both uploaded paths and its result is downloaded (scaled to
// the size asked for, when one is given).
package com.elrino.aigenerate.network.repository.removeobject

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import app.removeobject.RemoveObjectRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import error.PresignedLinkError
import java.io.File
import network.api.RemoveObjectApi
import result.ApiResult

internal class RemoveObjectRepositoryImpl(
    private val api: RemoveObjectApi,
    private val handler: HandlerApiWithImageRepo,
) : RemoveObjectRepository {
    override suspend fun removeObject(file: File, maskFile: File, size: Size?): ApiResult<File, Throwable> {
        val maskLink = runCatching { api.getPresignedLink().body()?.data }.getOrNull()
            ?: return ApiResult.ApiError(PresignedLinkError(message = "get link error"), 1004)
        val pushed = handler.pushImageToServer(maskLink.url, maskFile.absolutePath, "remove_object")
        if (pushed is ApiResult.ApiError) return ApiResult.ApiError(pushed.error, 1003)
        val result = handler.callApiWithImage(file.absolutePath, { api.getPresignedLink() }, { path ->
            val response = api.submitRemoveObject(RemoveObjectRequest(path, maskLink.path))
            if (response.isSuccessful) ApiResult.ApiSuccess(response.body()?.data?.url)
            else ApiResult.ApiError(Throwable(response.message()), response.code())
        }, "remove_object")
        val removed = (result as? ApiResult.ApiSuccess)?.data
        if (size == null || removed == null) return result
        val scaled = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(removed.path), size.width, size.height, true)
        removed.outputStream().use { scaled.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return result
    }
}
