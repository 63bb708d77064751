/*
 * Option text with a mutable selection flag, unselected by default.
 */
package app.ui.options

data class OptionItem(
    val text: String,
    var isSelected: Boolean = false
)
