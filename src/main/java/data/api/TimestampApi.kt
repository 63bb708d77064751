/*
 * Retrofit endpoint for the server timestamp. HTTP errors come back as an unsuccessful Response,
 * not an exception.
 */
package data.api

import com.elrino.beauty_full.utils.data.network.model.TimeStampResponse
import retrofit2.Response
import retrofit2.http.GET

interface TimestampApi {

    @GET("/timestamp")
    suspend fun fetchTimestamp(): Response<TimeStampResponse>
}
