package app.template.data

import app.style.model.UiStyleModel
import fg0.Flow

/**
 * Supplies UI style models as a Flow of lists.
 */
interface StyleRepo {
    fun getDataStyleFromRemote(): Flow<List<UiStyleModel>>
}
