/*
 * Implements FaceBeautify by checking that an API key is available, setting it on the AI SDK
 * singleton, then passing the request to FaceBeautyRepository.
 */
package app.beautify.data

import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import data.repository.PreferenceStore
import data.repository.Syncable
import aigenerate.setup.AiGenerateSdk
import request.FaceBeautyRequest
import result.ApiResult
import java.io.File

class FaceBeautifyImpl(
    private val sharedPrefs: PreferenceStore,
    private val remoteConfig: Syncable,
    private val faceBeautyRepository: FaceBeautyRepository
) : FaceBeautify {
    override suspend fun getFaceBeautyAi(request: FaceBeautyRequest): ApiResult<File, Throwable> {
        if (sharedPrefs.getValue() == "") {
            // With no stored key and remote config not ready, it returns ApiError code 999 without
            // reaching the repository.
            if (!remoteConfig.isReady()) {
                return ApiResult.ApiError(Throwable("No api key"), 999)
            }
        }
        AiGenerateSdk.instance.setApiKey(sharedPrefs.getValue())
        return faceBeautyRepository.getFaceBeautyAi(request)
    }
}
