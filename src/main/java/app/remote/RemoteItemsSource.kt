package app.remote

import app.style.dto.ClothesCategoryModel
import kotlinx.coroutines.flow.Flow as h_2

/**
 * Supplies clothes categories, exposed through the itemsFlow property below.
 */
interface RemoteItemsSource {
    val itemsFlow: h_2<List<ClothesCategoryModel>>
}
