/*
 * Retrofit endpoints for /api/v5/clothes-changing: a GET for a link and a POST submit, plus the
 * inherited timestamp GET and upload PUT, so one proxy serves all four.
 */
package network.api

import clothes2.ClothesChangingResponse
import clothes2.ClothesRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import network.link.PresignedLink as PresignedLinkResponse

internal interface ClothesChangingApi: TimestampApi, UploadApi {
    @GET("/api/v5/clothes-changing/presigned-link")
    suspend fun getPresignedLink(): Response<PresignedLinkResponse>

    @POST("/api/v5/clothes-changing")
    suspend fun submitClothesChanging(@Body request: ClothesRequest): Response<ClothesChangingResponse>
}
