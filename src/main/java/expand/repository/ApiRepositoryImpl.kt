/*
 * Wraps an ExpandRepository so that each expand request runs only after a non-empty API key from
 * preferences has been set on AiGenerateSdk. genExpandAi delegates through handleIfApikeyEmpty,
 * which triggers a remote config refetch when the stored key is empty.
 */
package expand.repository

import aigenerate.setup.AiGenerateSdk
import app.expand.ExpandAiParams
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import java.io.File
import preferences.EditPreferences
import result.ApiResult
import result.ApiResult.ApiError

class ApiRepositoryImpl(
    private val expandRepository: ExpandRepository,
    private val remoteConfig: RemoteConfigRepo,
    private val sharedPref: EditPreferences,
) :
    ApiRepository {

    /**
     * The key is read from preferences a second time after the refetch, because the first read
     * found it empty.
     */
    private suspend fun <T : Any> handleIfApikeyEmpty(block: suspend () -> ApiResult<T, Throwable>): ApiResult<T, Throwable> {
        if (sharedPref.getApiKey().isNotEmpty()) {
            AiGenerateSdk.instance.setApiKey(sharedPref.getApiKey())
            // has api key, no need to handle
            return block()
        }

        // re fetch
        if (!remoteConfig.reFetchRemote() || sharedPref.getApiKey().isEmpty()) {
            // A failed refetch or a key that is still empty returns code -101, and block is never
            // called.
            return ApiError(Throwable("can't get api key"), -101)
        }

        AiGenerateSdk.instance.setApiKey(sharedPref.getApiKey())
        return block()
    }

    /**
     * Any result other than the key error comes straight from the wrapped repository.
     */
    override suspend fun genExpandAi(params: ExpandAiParams): ApiResult<File, Throwable> {
        return handleIfApikeyEmpty {
            expandRepository.genExpandAi(params)
        }
    }
}
