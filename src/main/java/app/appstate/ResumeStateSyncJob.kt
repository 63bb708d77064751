/*
 * Fetches a server timestamp through the observer's repository and hands it to AiGenerateSdk as
 * the time offset; a failed fetch leaves the offset untouched.
 */
package app.appstate

import aigenerate.setup.AiGenerateSdk
import com.elrino.aigenerate.utils.ApplicationObserver

class ResumeStateSyncJob(private val applicationObserver: ApplicationObserver) {

    suspend fun syncTimeStamp() {
        val timeStampRepository = applicationObserver.timeStampRepository

        val result = timeStampRepository.getTimeStampFromServer()

        if (result.isSuccess) {
            val rs = result.getOrThrow()
            AiGenerateSdk.setTimeOffset(rs)
        }
    }
}
