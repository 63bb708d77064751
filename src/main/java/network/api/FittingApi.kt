/*
 * Retrofit endpoints under /api/v5/fitting; the leading slash makes each path resolve from the
 * host root, discarding any path segment in the base URL.
 */
package network.api

import app.fitting.FittingRequest
import app.fitting.FittingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import network.link.PresignedLink as PresignedLinkResponse

internal interface FittingApi : UploadApi {
    @GET("/api/v5/fitting/presigned-link")
    suspend fun getPresignedLink(): Response<PresignedLinkResponse>

    @POST("/api/v5/fitting")
    suspend fun submitFitting(@Body request: FittingRequest): Response<FittingResponse>
}
