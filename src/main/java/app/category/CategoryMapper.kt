package app.category

import com.elrino.inappservice.model.CategoryItemResponse
import com.main.dalritro.model.StyleCategory
import com.main.dalritro.model.StyleModel

/**
 * Turns a category of the style service's answer into a style category with its styles; missing
 * texts become empty, a missing subscription type "free".
 */
class CategoryMapper {
    fun toStyleCategory(item: CategoryItemResponse) = StyleCategory(
        id = item.id.orEmpty(),
        name = item.name.orEmpty(),
        styles = item.styles.orEmpty().map { style ->
            StyleModel(
                id = style.id,
                name = style.name.orEmpty(),
                category = item.id.orEmpty(),
                thumbnails = style.thumbnails.orEmpty(),
                type = style.subscriptionType ?: "free",
                positivePrompt = style.positivePrompt,
            )
        }.toMutableList()
    )
}
