/*
 * Declares the Retrofit endpoints for style catalogues, image generation, object removal,
 * segmentation, outpainting and a server timestamp, each one aimed at an absolute URL. The
 * catalogue GETs fill the project, type and app flags from Kotlin defaults. The generation calls
 * are multipart POSTs whose target URL is passed at call time, while the remove, segment and
 * outpaint calls take a prebuilt MultipartBody as the whole request body. Every method but
 * generateAiImage suspends and returns ApiResult.
 */
package app.ai.network

import com.elrino.inappservice.model.BaseResponse
import com.elrino.inappservice.model.CategoryResponse
import model.SegmentObject
import model.TimestampData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface StyleApi {
    /**
     * An absolute URL in the annotation replaces the client's base URL; the defaults request
     * image-to-image styles for segment IN.
     */
    @GET("https://api-style-manager.example/category")
    suspend fun getListCategory(
        @Query("project") project: String = "AI_Mindsync_Android",
        @Query("segmentValue") segmentValue: String = "IN",
        @Query("styleType") styleType: String = "imageToImage",
        @Query("isApp") isApp: Boolean = true,
    ): ApiResult<BaseResponse<CategoryResponse>, Error>

    /**
     * segmentValue has no default and comes after defaulted parameters, so Kotlin callers must
     * pass it by name.
     */
    @GET("https://api-style-manager.example/category")
    suspend fun getListInspiration(
        @Query("project") project: String = "AI_Mindsync_Android",
        @Query("type") type: String = "inspirations",
        @Query("isApp") isApp: Boolean = true,
        @Query("segmentValue") segmentValue: String
    ): ApiResult<BaseResponse<CategoryResponse>, Error>

    /**
     * Retrofit leaves null parts out of the request, so each field here may be omitted; the Int
     * parts are converted by the registered converter rather than passed as RequestBody.
     */
    @Multipart
    @POST
    suspend fun generateImage(
        @Url url: String,
        @Part("styleId") styleId: RequestBody?,
        @Part("aiFamily") aiFamily: RequestBody?,
        @Part("mode") mode: Int?,
        @Part("prompt") prompt: RequestBody?,
        @Part("negative_prompt") negativePrompt: RequestBody?,
        @Part("guidanceScale") guidanceScale: Int?,
        @Part("numInferenceSteps") numInferenceSteps: Int?,
        @Part("width") width: Int?,
        @Part("height") height: Int?,
    ): ApiResult<ResponseBody, Error>

    /**
     * Unlike generateImage, the prompts are sent under positivePrompt and negativePrompt, and a
     * seed part is added.
     */
    @Multipart
    @POST
    suspend fun generateImageWithSeed(
        @Url url: String,
        @Part("styleId") styleId: RequestBody?,
        @Part("aiFamily") aiFamily: RequestBody?,
        @Part("mode") mode: Int?,
        @Part("positivePrompt") prompt: RequestBody?,
        @Part("negativePrompt") negativePrompt: RequestBody?,
        @Part("guidanceScale") guidanceScale: Int?,
        @Part("numInferenceSteps") numInferenceSteps: Int?,
        @Part("seed") seed: Int?,
        @Part("width") width: Int?,
        @Part("height") height: Int?,
    ): ApiResult<ResponseBody, Error>

    /**
     * The image is a MultipartBody.Part, which carries its own name and filename, so the
     * annotation gives none.
     */
    @Multipart
    @POST
    suspend fun generateForm(
        @Url url: String = "https://api-img-gen-wrapper.example/api/v4/image-ai",
        @Part image: MultipartBody.Part?,
        @Part("styleId") styleId: RequestBody?,
        @Part("prompt") prompt: RequestBody,
    ): ApiResult<ResponseBody, Error>

    /**
     * Same parts and default URL as generateForm, but it returns a Call that the caller must
     * execute or enqueue instead of suspending.
     */
    @Multipart
    @POST
    fun generateAiImage(
        @Url url: String = "https://api-img-gen-wrapper.example/api/v4/image-ai",
        @Part image: MultipartBody.Part?,
        @Part("styleId") styleId: RequestBody?,
        @Part("prompt") prompt: RequestBody,
    ): Call<ResponseBody>

    @POST
    suspend fun removeObject(
        @Url url: String = "https://objectremoval-core.example/api/v1/remove-object/remove",
        @Body body: MultipartBody
    ): ApiResult<ResponseBody, Error>

    @GET
    suspend fun getTimestamp(
        @Url url: String = "https://api-img-gen-wrapper.example/timestamp"
    ): ApiResult<BaseResponse<TimestampData>, Error>

    /**
     * The body comes first and the URL second, so a caller can pass only the body positionally and
     * keep the default URL.
     */
    @POST
    suspend fun getSegmentationObject(
        @Body body: MultipartBody,
        @Url url: String = "https://segment-core.example/api/v1/remove-object/segment"
    ): ApiResult<BaseResponse<List<SegmentObject>>, Error>

    @POST
    suspend fun generateSyneVan(
        @Url url: String = "https://core-outpaint.example/api/v4/image-ai",
        @Body body: MultipartBody
    ): ApiResult<ResponseBody, Error>

    @GET("https://api-style-manager.example/category")
    suspend fun getListModelOfTextToImage(
        @Query("segmentValue") segmentValue: String,
        @Query("project") project: String = "AI_Mindsync_Android",
        @Query("isApp") isApp: Boolean = true,
        @Query("type") type: String = "textToImage",
        @Query("property") property: String = "model",
    ): ApiResult<BaseResponse<CategoryResponse>, Error>

}
