// Stand-in: the SDK's fitting repository (not served). It uploads the garment through a presigned link, then
// the person photo with HandlerApiWithImageRepo, and posts both paths to the fitting call.
package com.elrino.aigenerate.network.repository.fitting

import app.fitting.FittingRequest
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import error.PresignedLinkError
import java.io.File
import network.api.FittingApi
import result.ApiResult

internal class FittingRepositoryImpl(
    private val api: FittingApi,
    private val handler: HandlerApiWithImageRepo,
) : FittingRepository {
    override suspend fun fittingImage(pathImage: String, pathCloth: String, clothType: String): ApiResult<File, Throwable> {
        val link = try {
            api.getPresignedLink().body()?.data
        } catch (e: Exception) {
            return ApiResult.ApiError(e, 9999)
        } ?: return ApiResult.ApiError(PresignedLinkError(message = "get link error"), 1004)
        val cloth = handler.pushImageToServer(link.url, pathCloth, "fitting")
        if (cloth is ApiResult.ApiError) return ApiResult.ApiError(cloth.error, 1003)
        return handler.callApiWithImage(pathImage, { api.getPresignedLink() }, { imageUrl ->
            val response = api.submitFitting(FittingRequest(imageUrl, link.path, clothType))
            if (!response.isSuccessful) throw Exception(response.message())
            ApiResult.ApiSuccess(response.body()?.data?.url)
        }, "fitting")
    }
}
