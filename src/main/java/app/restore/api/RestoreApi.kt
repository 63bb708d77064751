package app.restore.api

import network.link.PresignedLink
import restore.RestoreRequest
import restore.RestoreResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The restore service: a link to upload the photo to, then the restore of the uploaded path. */
interface RestoreApi {
    @GET("api/v5/restore/presigned-link")
    suspend fun fetchRestoreResponse(): Response<PresignedLink>

    @POST("api/v1/restore")
    suspend fun restore(@Body request: RestoreRequest): Response<RestoreResponse>
}
