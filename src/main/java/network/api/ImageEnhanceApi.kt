/*
 * Retrofit endpoints under /api/v5/image-enhance; because each call returns Response, a non-2xx
 * reply does not throw, and callers must check isSuccessful before reading body().
 */
package network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import network.link.PresignedLink as PresignedLinkResponse
import app.enhance.ImageEnhanceRequest
import app.enhance.ImageEnhanceResponse

internal interface ImageEnhanceApi: UploadApi {
    @GET("/api/v5/image-enhance/presigned-link")
    suspend fun getPresignedLink(): Response<PresignedLinkResponse>

    @POST("/api/v5/image-enhance")
    suspend fun submitImageEnhance(@Body request: ImageEnhanceRequest): Response<ImageEnhanceResponse>
}
