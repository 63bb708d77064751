/*
 * Retrofit calls for text-to-image generation and raw downloads; both return bodies directly, so a
 * non-2xx reply throws HttpException instead of returning a Response.
 */
package network.api

import com.elrino.aigenerate.network.model.texttoimage.TextToImageOptions
import com.elrino.aigenerate.network.model.texttoimage.TextToImageResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

internal interface TextToImageApi {
    @GET
    suspend fun downloadFromUrl(@Url url: String): ResponseBody

    @POST("/api/v5/premium/text-2-image")
    suspend fun generateImageFromText(@Body options: TextToImageOptions): TextToImageResponse
}
