/*
 * Exposes lists of clothes categories as a Flow for collectors to observe.
 */
package app.remote

import app.style.dto.ClothesCategoryModel
import kotlinx.coroutines.flow.Flow

interface RemoteItemsSource {
    val itemsFlow: Flow<List<ClothesCategoryModel>>
}
