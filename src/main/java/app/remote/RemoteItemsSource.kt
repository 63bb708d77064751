package app.remote

import app.style.dto.ClothesCategoryModel
import fg0.h_2

/**
 * Supplies clothes categories, exposed through the itemsFlow property below.
 */
interface RemoteItemsSource {
    val itemsFlow: h_2<List<ClothesCategoryModel>>
}
