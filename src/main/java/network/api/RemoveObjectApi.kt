/*
 * Retrofit endpoints under /api/v5/remove-object; the request body is written by whatever
 * converter the Retrofit instance is built with, and the link and submit calls keep no shared
 * state.
 */
package network.api

import app.removeobject.RemoveObjectRequest
import app.removeobject.RemoveObjectResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import network.link.PresignedLink as PresignedLinkResponse

internal interface RemoveObjectApi : UploadApi {
    @GET("/api/v5/remove-object/presigned-link")
    suspend fun getPresignedLink(): Response<PresignedLinkResponse>

    @POST("/api/v5/remove-object")
    suspend fun submitRemoveObject(@Body request: RemoveObjectRequest): Response<RemoveObjectResponse>
}
