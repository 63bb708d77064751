/*
 * Retrofit endpoints under /api/v5/beauty; each returns a Response, so HTTP error codes arrive as
 * unsuccessful responses rather than exceptions.
 */
package network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import network.link.PresignedLink as PresignedLinkResponse
import dto.BeautyAdjustmentRequest as BeautyAdjustmentsRequest
import app.beauty.BeautyRequest
import app.beauty.BeautyResponse

internal interface BeautyApi : UploadApi {
    @GET("/api/v5/beauty/presigned-link")
    suspend fun getPresignedLink(): Response<PresignedLinkResponse>

    @POST("/api/v5/beauty")
    suspend fun submitBeauty(@Body request: BeautyRequest): Response<BeautyResponse>

    /**
     * Same path as submitBeauty with a different body type; both decode into BeautyResponse.
     */
    @POST("/api/v5/beauty")
    suspend fun submitBeautyAdjustments(@Body request: BeautyAdjustmentsRequest): Response<BeautyResponse>
}
