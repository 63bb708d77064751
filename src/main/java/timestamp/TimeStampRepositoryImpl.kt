/*
 * Calls the timestamp API on the IO dispatcher and folds each outcome into a Result rather than
 * throwing.
 */
package timestamp

import data.api.TimestampApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimeStampRepositoryImpl(private val timeStampService: TimestampApi) : TimeStampRepository2 {

    override suspend fun getTimeStampFromServer(): Result<Long> =
        withContext(Dispatchers.IO) {
            try {
                val response = timeStampService.fetchTimestamp()
                if (response.isSuccessful) {
                    // Any null along body, data or timestamp yields a failure below, even on a
                    // successful HTTP response.
                    val timestamp = response.body()?.data?.timestamp
                    if (timestamp != null) {
                        Result.success(timestamp)
                    } else {
                        Result.failure(NullPointerException("time_stamp_null"))
                    }
                } else {
                    // Non-successful responses carry the response message as the failure.
                    Result.failure(Throwable(response.message()))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
}
