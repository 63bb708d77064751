/*
 * Turns style groups into CategoryItem lists in the same order. Each StyleItem takes styleId as
 * its id and the group name as categoryName.
 */
@file:JvmName("StyleCategoryHorizontalKt")

package com.elrino.artimindchatbox.data.model

import category.CategoryItem
import category.StyleItem

/**
 * An empty list gives an empty list, and a group with no styles gives a CategoryItem with no
 * items.
 */
fun List<StyleCategoryHorizontal>.toStyleCategoryList(): List<CategoryItem> {
    return this.map { styleCategory ->
        CategoryItem(
            id = styleCategory.id,
            name = styleCategory.name,
            styleItems = styleCategory.styles.map { style ->
                StyleItem(
                    id = style.styleId,
                    name = style.name,
                    thumbnail = style.thumbnails["key"] ?: "",
                    categoryName = styleCategory.name,
                    categoryId = style.categoryId,
                    cmsStyleName = style.cmsStyleName
                )
            }
        )
    }
}
