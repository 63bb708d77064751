/*
 * Turns style category DTOs into clothes category models, keeping each group's category and
 * copying every item's name and thumbnail.
 */
package app.outfit.mapper

import app.style.dto.ClothesCategoryModel
import app.style.dto.StyleCategoryDto
import app.style.dto.StyleClothesModel

/**
 * Maps outfit style groups to clothes categories; item ids count up across all groups.
 */
class OutfitStyleMapper {

    fun mapStyles(outfitStyles: List<StyleCategoryDto>): List<ClothesCategoryModel> {
        val targets = mutableListOf<ClothesCategoryModel>()
        // Incremented before use, so ids start at "1"; groups of 2 and 3 items give ids 1–2 and
        // 3–5. An empty group still yields a category with no items.
        var runningCounter = 0
        for (group in outfitStyles) {
            val inflated = group.items.map { src ->
                runningCounter += 1
                StyleClothesModel(
                    id = runningCounter.toString(),
                    displayName = src.name,
                    thumbnail = src.thumbnail
                )
            }
            targets += ClothesCategoryModel(group.category, inflated)
        }
        return targets
    }
}
