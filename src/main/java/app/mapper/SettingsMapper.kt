/*
 * Converts a StyleItemEntity to a StyleItem field by field, with thumbnailUrl going into thumbPath
 * and clothType into priority.
 */
package app.mapper

import style.StyleItemEntity
import style.model.StyleItem

object SettingsMapper {
    fun StyleItemEntity.toDomainModel(): StyleItem {
        return StyleItem(
            id = this.styleId,
            name = this.name,
            categoryId = this.categoryId,
            thumbPath = this.thumbnailUrl,
            categoryName = this.categoryName,
            priority = this.clothType,
        )
    }
}
