/*
 * PUTs a raw RequestBody to a full URL given per call, replacing the base URL.
 */
package network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Url

internal interface UploadApi {
    @PUT
    suspend fun uploadToUrl(@Url url: String, @Body body: RequestBody): Response<ResponseBody>
}
