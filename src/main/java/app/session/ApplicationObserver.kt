/*
 * On every lifecycle resume, starts a coroutine in the given scope that asks the server for its
 * time and passes it to TimeSync. Later server-time reads then correct for the local clock.
 */
package app.session

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timestamp.TimeStampRepository2

class ApplicationObserver(
    private val applicationScope: CoroutineScope,
    private val aiServiceRepository: TimeStampRepository2,
) : DefaultLifecycleObserver {

    private fun configAppResumeState() {
        applicationScope.launch {
            val result = aiServiceRepository.getTimeStampFromServer()
            if (result.isSuccess) {
                // A failed or null result leaves the previous offset unchanged.
                val serverTime = result.getOrNull() ?: return@launch
                TimeSync.setServerTime(serverTime)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        configAppResumeState()
    }

}
