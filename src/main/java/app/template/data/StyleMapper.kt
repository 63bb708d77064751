/*
 * Converts each StyleItem into a UiStyleModel, keeping the list order, and replaces any null field
 * with an empty string.
 */
package app.template.data

import app.style.model.StyleItem
import app.style.model.UiStyleModel

class StyleMapper {

    fun mapStyles(styles: List<StyleItem>): List<UiStyleModel> {
        return styles.map { item ->
            UiStyleModel(
                image = item.image.orEmpty(),
                styleName = item.styleName.orEmpty(),
                serviceStyle = item.serviceStyle.orEmpty(),
                styleConfigImage = item.styleConfigByImage.orEmpty()
            )
        }
    }
}
