/*
 * Single Retrofit GET to /timestamp, wrapped in Response so HTTP errors don't throw.
 */
package network.api

import com.elrino.beauty_full.utils.data.network.model.TimeStampResponse
import retrofit2.Response
import retrofit2.http.GET

internal interface TimestampApi {
    @GET("/timestamp")
    suspend fun getTimestamp(): Response<TimeStampResponse>
}
