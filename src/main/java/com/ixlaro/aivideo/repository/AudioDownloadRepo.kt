/*
 * Downloads an audio file from a URL through the API service and saves the body in the app's audio
 * cache folder as an .mp3 file. downloadAudio checks the response, builds the target path, and
 * hands the body to the cache writer. onDownloadResult reports the path to onSuccess only after
 * the writer says all progress is done.
 */
package com.ixlaro.aivideo.repository

import android.content.Context
import api.AudioApiService
import com.elrino.artimindchatbox.utils.CacheFileManager
import utils.FileNameHelper

class AudioDownloadRepo(
    private val apiService: AudioApiService
) {
    /**
     * Reports that are not complete are dropped. They never reach onError.
     */
    private fun onDownloadResult(
        onSuccess: (String) -> Unit, filePath: String, isCompletedAllProgress: Boolean
    ) {
        if (isCompletedAllProgress) {
            onSuccess.invoke(filePath)
        }
    }

    suspend fun downloadAudio(
        url: String,
        context: Context,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            val response = apiService.downloadFile(url)
            if (response.isSuccessful) {
                if (response.body() == null) {
                    // A successful response with no body reports an empty error message.
                    onError.invoke("")
                    return
                }

                val folderPath = CacheFileManager.getAudioCacheDir(context)
                val fileName = FileNameHelper.fileNameFromUrl(url)
                // The file name comes from the URL, so two downloads whose URLs give the same name
                // share one path.
                val filePath = "$folderPath/$fileName.mp3"
                CacheFileManager.writeResponseBodyToFile(
                    response.body()!!, filePath
                ) { isCompletedAll ->
                    onDownloadResult(
                        onSuccess,
                        filePath,
                        isCompletedAll,
                    )
                }
            } else {
                // On an HTTP failure the error text is just the status code, for example "404".
                onError.invoke("${response.code()}")
            }
        } catch (e: Exception) {
            // Exceptions from the request and from writing the file both end here. A null message
            // arrives as the text "null".
            onError.invoke(e.message.toString())
        }
    }
}
