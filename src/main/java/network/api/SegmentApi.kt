/*
 * Retrofit endpoints under /api/v5/segment: a link GET and a POST whose reply decodes into
 * ResponseSegment, while the inherited uploadToUrl takes an absolute URL per call.
 */
package network.api

import com.elrino.aigenerate.network.model.segment.ResponseSegment
import app.segment.SegmentRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import network.link.PresignedLink as PresignedLinkResponse

internal interface SegmentApi : UploadApi {
    @GET("/api/v5/segment/presigned-link")
    suspend fun getPresignedLink(): Response<PresignedLinkResponse>

    @POST("/api/v5/segment")
    suspend fun submitSegment(@Body request: SegmentRequest): Response<ResponseSegment>
}
