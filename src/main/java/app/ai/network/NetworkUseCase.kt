/*
 * Offers suspend functions over one shared StyleApi service, which is obtained from StyleApiClient
 * when the companion object initializes. The category, search and form calls return the service's
 * result unchanged. The timestamp and image-generation calls switch to Dispatchers.IO first. The
 * text-to-image call picks one of two endpoints based on the seed.
 */
package app.ai.network

import com.elrino.inappservice.model.BaseResponse
import com.elrino.inappservice.model.CategoryResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call

class NetworkUseCase {
    companion object {

        private var instance: NetworkUseCase? = null
        /**
         * Public and mutable, so it can be replaced; every instance reads this one shared field.
         */
        var service: StyleApi = StyleApiClient.getStyleApi()
        /**
         * Creates the instance lazily on the first call and reuses it afterwards.
         */
        fun getInstance(): NetworkUseCase {
            if (instance == null) {
                instance = NetworkUseCase()
            }
            return instance!!
        }
    }

     /**
      * Any non-Success result, or a missing data or timestamp, falls back to the local clock in
      * milliseconds.
      */
     suspend fun getTimestamp(): Long = withContext(Dispatchers.IO) {
        when (val timestampResult = service.getTimestamp()) {
            is ApiResult.Success -> timestampResult.body.data?.timestamp ?: System.currentTimeMillis()
            else -> System.currentTimeMillis()
        }
    }
    /**
     * Unlike the generation calls, the category lookups run on the caller's dispatcher with no
     * withContext switch.
     */
    suspend fun fetchCategoryList( segment: String) = service.getListModelOfTextToImage(segment)
    suspend fun fetchCategory(segment: String): ApiResult<BaseResponse<CategoryResponse>, Error> {
        return service.getListInspiration(segmentValue = segment)
    }

    suspend fun searchCategories(type: String, query: String): ApiResult<BaseResponse<CategoryResponse>, Error> {
        return service.getListCategory(styleType = type, segmentValue = query)
    }
    suspend fun generateTextToImageForm(
        url: String,
        prompt: RequestBody?,
        negativePrompt: RequestBody?,
        mode: Int?,
        styleId: RequestBody?,
        aiFamily: RequestBody?,
        steps: Int?,
        guidance: Int?,
        seed: Int?,
        width: Int?,
        height: Int?
    ): ApiResult<ResponseBody, Error>{
        return withContext(Dispatchers.IO) {
            // Only a positive seed selects the seeded endpoint; a seed of null, 0 or -1 uses
            // generateImage, which sends no seed at all.
            if (seed!=null && seed >0) {
                // Arguments are positional and ordered differently from this function's
                // parameters, so this order must match the service declaration.
                service.generateImageWithSeed(
                    url,
                    styleId,
                    aiFamily,
                    mode,
                    prompt,
                    negativePrompt,
                    guidance,
                    steps,
                    seed,
                    width,
                    height,
                )
            }else{
                service.generateImage(
                    url,
                    styleId,
                    aiFamily,
                    mode,
                    prompt,
                    negativePrompt,
                    guidance,
                    steps,
                    width,
                    height,
                )
            }
        }
    }

    suspend fun generateForm(
        image: MultipartBody.Part?,
        id: RequestBody?,
        prompt: RequestBody
    ): ApiResult<ResponseBody, Error> {
        return withContext(Dispatchers.IO) {
            service.generateForm(
                image = image,
                styleId = id,
                prompt = prompt
            )
        }

    }
    /**
     * Returns an unstarted Call; the caller must enqueue or execute it and is responsible for
     * cancelling it.
     */
    fun createPromptCall(
        image: MultipartBody.Part?,
        data: RequestBody?,
        prompt: RequestBody
    ): Call<ResponseBody> {
        return service.generateAiImage(image = image, styleId = data, prompt = prompt)
    }
}
