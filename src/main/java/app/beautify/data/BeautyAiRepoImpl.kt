/*
 * Turns a face-beauty request into the local path of a generated image, wrapped in Kotlin's
 * Result. It picks one of two injected repositories from a stored preference value and the
 * readiness of a syncable config. It then maps the ApiResult success or error into Result.success
 * or Result.failure.
 */
package app.beautify.data

import aigenerate.setup.AiGenerateSdk
import request.FaceBeautyRequest
import result.ApiResult
import app.log.AppLogger
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.beauty_full.common.beautify.core.data.repository.ServerException
import data.repository.PreferenceStore
import data.repository.StringFetcher
import data.repository.Syncable
import java.io.File

class BeautyAiRepoImpl(
    private val sharedPrefRepo: PreferenceStore,
    private val remoteConfig: Syncable,
    private val aiRepository: FaceBeautyRepository,
    private val aiRepositoryV2: FaceBeautify,
) : StringFetcher {
    override suspend fun fetchResult(request: FaceBeautyRequest): Result<String> {
        // When the stored value is empty and the config is not ready, the second repository is
        // called and the SDK is left untouched; otherwise the stored value is set as the SDK API
        // key first.
        val aiResult =
            if (sharedPrefRepo.getValue() == "" && !remoteConfig.isReady()) {
                aiRepositoryV2.getFaceBeautyAi(request)
            } else {
                AiGenerateSdk.setApiKey(sharedPrefRepo.getValue())
                aiRepository.getFaceBeautyAi(request)
            }
        return when (aiResult) {
            is ApiResult.ApiSuccess<*, *> -> {
                // A success whose data is null ends as an IllegalStateException failure.
                val imagePath = (aiResult.data as File?)?.path
                if (imagePath != null) {
                    Result.success(imagePath)
                } else {
                    Result.failure(IllegalStateException("No image path returned"))
                }
            }

            is ApiResult.ApiError<*, *> -> {
                AppLogger.logDebug(null, "generateBeautyAi: ${aiResult.error} ${aiResult.code}")
                // The error is logged, then wrapped in a ServerException carrying the response
                // code and the error's message, or "No message" when that is null.
                Result.failure(
                    ServerException(
                        aiResult.code,
                        (aiResult.error as Throwable).message ?: "No message",
                    ),
                )
            }
        }
    }
}
