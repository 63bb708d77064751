/*
 * Builds a BeautifyTemplateRepository from the interface returned by norsaRex(), passing it both
 * directly and wrapped in HandlerApiWithImageRepo.
 */
package image2

import api.ApiProvider
import app.beautify2.BeautifyTemplateRepository
import app.beautify2.BeautifyTemplateRepositoryImpl
import imageapi.HandlerApiWithImageRepo

object ImageEngineFactory {

    /**
     * Fetched once, when the object is first used.
     */
    private val sharedProvider: ApiProvider = ApiProvider.get()

    fun createEngine(): BeautifyTemplateRepository {
        val makeupInterface = sharedProvider.norsaRex()
        val imageHandler = HandlerApiWithImageRepo(makeupInterface)
        return BeautifyTemplateRepositoryImpl(makeupInterface, imageHandler)
    }
}
