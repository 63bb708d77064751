/*
 * Holds the collection screen's state; a null styleCategories means no category list has been set
 * yet.
 */
package collection.ui

import style.model.StyleCategory as StyleCategory2

data class CollectionUiState(
    val styleCategories: List<StyleCategory2>? = null,
)
