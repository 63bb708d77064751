/*
 * Retrofit GET queries for style lists, with no upload call.
 */
package network.api

import aigenerate.setup.AiGenerateSdk
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import app.common.ListResponse
import app.imageai.StyleCategory

internal interface StyleApi {
    /**
     * Without a leading slash, this path resolves against the base URL's path.
     */
    @GET("style-external/styles")
    suspend fun getExternalStyles(
        @Query("appName") appName: String,
        @Query("sheet") sheet: String
    ): Response<List<Any>>

    /**
     * segmentValue has no default and comes last, so callers who keep the other defaults must pass
     * it by name.
     */
    @GET("category")
    suspend fun getAiStyles(
        @Query("project") project: String = AiGenerateSdk.instance.projectName,
        @Query("styleType") styleType: String = "imageToImage",
        @Query("isApp") isApp: Boolean = true,
        @Query("segmentValue") segmentValue: String,
    ): Response<ListResponse<StyleCategory>>
}
