/*
 * Contract for a flow that yields the UI style list.
 */
package app.template.data

import app.style.model.UiStyleModel
import kotlinx.coroutines.flow.Flow

interface StyleRepo {
    fun getDataStyleFromRemote(): Flow<List<UiStyleModel>>
}
