/*
 * Handles segmentation and object removal by passing each call to its network repository inside a
 * wrapper that first makes sure an API key is stored. When the stored key is empty, the wrapper
 * refetches the remote config once and reads the key again. Only then does it pass the key to the
 * SDK and run the request.
 */
package app.removeobject2

import android.util.Size
import aigenerate.setup.AiGenerateSdk
import app.prefs3.RemoveObjectPreferences
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import java.io.File
import result.ApiResult

class RemoveObjectRepoImpl(
    private val sharedPref: RemoveObjectPreferences,
    private val remoteConfig: RemoteConfigRepo,
    private val segmentationRepository: SegmentationRepository,
    private val removeObjectRepository: RemoveObjectRepository
) : EditRepository {

    // Refetches the remote config when no API key is stored, then hands the key to the SDK.
    private suspend fun <T> handleIfApikeyEmpty(block: suspend () -> ApiResult<T, Throwable>): ApiResult<T, Throwable> {
        if (sharedPref.apiKey.isEmpty()) {
            val remoteConfigResult = remoteConfig.reFetchRemote()
            // Returns error code -101 without running the request if the refetch reports failure
            // or still leaves the key empty.
            if (!remoteConfigResult || sharedPref.apiKey.isEmpty()) {
                return ApiResult.ApiError(Throwable("can't get api key"), -101)
            }
        }
        AiGenerateSdk.apiKey = sharedPref.apiKey
        return block.invoke()
    }

    override suspend fun getSegmentObject(file: File): ApiResult<ResponseSegment, Throwable> =
        handleIfApikeyEmpty { segmentationRepository.getSegmentObject(file) }

    override suspend fun removeObject(
        file: File,
        maskFile: File,
        size: Size?
    ): ApiResult<File, Throwable> {
        return handleIfApikeyEmpty {
            removeObjectRepository.removeObject(file, maskFile, size)
        }
    }

}
