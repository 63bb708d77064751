/*
 * Retrofit endpoints for the makeup service: fetch a presigned link and create a makeup from a
 * template request, plus the inherited PUT upload to any URL.
 */
package norsarex

import beautify.api.BeautifyTemplateRequest
import beautify.api.RestoreResponse
import network.link.PresignedLink as PresignedLinkResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NorsaRex : UploadApi {
    @GET("/api/v5/makeup/presigned-link")
    suspend fun getPresignedLink(): Response<PresignedLinkResponse>

    @POST("/api/v5/makeup")
    suspend fun createMakeup(@Body body: BeautifyTemplateRequest): Response<RestoreResponse>
}
