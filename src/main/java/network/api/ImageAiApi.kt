/*
 * Retrofit endpoints under /api/v5/image-ai: a GET returning a link object and a POST submitting
 * an ImageAiRequest, plus the PUT upload inherited from UploadApi.
 */
package network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import network.link.PresignedLink as PresignedLinkResponse
import app.imageai.ImageAiRequest
import app.imageai.ImageAiResponse

internal interface ImageAiApi: UploadApi {
    @GET("/api/v5/image-ai/presigned-link")
    suspend fun getPresignedLink(): Response<PresignedLinkResponse>

    @POST("/api/v5/image-ai")
    suspend fun submitImageAi(@Body request: ImageAiRequest): Response<ImageAiResponse>
}
