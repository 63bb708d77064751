/*
 * Wraps an EnhanceRepository so that an image-enhance request runs only when an API key is stored
 * in preferences. Before each request, the key is copied into AiGenerateSdk's global apiKey. When
 * no key is stored, the remote-config source is asked first, and the request fails with an
 * ApiError if the key is still missing.
 */
package app.remoteconfig4

import aigenerate.setup.AiGenerateSdk
import app.prefs.EnhancePreferences
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import java.io.File
import result.ApiResult

class ApiRepositoryImpl(
    private val enhanceRepository: EnhanceRepository,
    private val remoteConfig: RemoteConfigSource,
    private val sharedPref: EnhancePreferences
) : ApiRepository {
    override suspend fun genEnhanceImageAi(imagePath: String): ApiResult<File, Throwable> {
        return handleIfApikeyEmpty {
            enhanceRepository.genEnhanceImageAi(imagePath)
        }
    }

    /**
     * Returns the result of block, or an error result without ever calling block.
     */
    private suspend fun <T : Any> handleIfApikeyEmpty(block: suspend () -> ApiResult<T, Throwable>): ApiResult<T, Throwable> {
        return if (sharedPref.apiKey.isNotEmpty()) {
            AiGenerateSdk.apiKey = sharedPref.apiKey
            block()
        } else {
            // Reached only when the stored key is empty. The preference is read again after the
            // remote check, so block runs only if a key is present by then.
            if (remoteConfig.isApiKeyAvailable() && sharedPref.apiKey.isNotEmpty()) {
                AiGenerateSdk.apiKey = sharedPref.apiKey
                block()
            } else {
                // Error code -101 marks the missing-key case to callers.
                ApiResult.ApiError(Throwable("can't get api key"), -101)
            }
        }
    }
}
