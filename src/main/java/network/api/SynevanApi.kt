/*
 * Retrofit endpoints under /api/v5/image-synevan: a link GET, a POST taking ExpandAiParams and
 * returning ExpandResponse, and the PUT upload inherited from UploadApi.
 */
package network.api

import app.expand.ExpandAiParams
import app.expand.ExpandResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import network.link.PresignedLink as PresignedLinkResponse

internal interface SynevanApi: UploadApi {
    @GET("/api/v5/image-synevan/presigned-link")
    suspend fun getPresignedLink(): Response<PresignedLinkResponse>

    @POST("/api/v5/image-synevan")
    suspend fun submitSynevan(@Body request: ExpandAiParams): Response<ExpandResponse>
}
