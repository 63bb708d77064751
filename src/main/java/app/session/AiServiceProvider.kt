/*
 * Builds a timestamp repository around an API service made from the shared ApiClient instance,
 * which is fetched once when this object is initialized.
 */
package app.session

import app.network2.ApiClient
import timestamp.TimeStampRepository2
import timestamp.TimeStampRepositoryImpl

object AiServiceProvider {
    private val serviceConfig = ApiClient.getInstance()

    fun createAiServiceRepository(): TimeStampRepository2 {
        return TimeStampRepositoryImpl(
            serviceConfig.createApiService()
        )
    }
}
